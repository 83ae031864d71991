/*
 * Shows the lineups for one football match. It fetches lineup data by match id, then fills the
 * home and away header views (logo, coach, formation, total market value). It also builds a
 * position-by-position list for a RecyclerView and sets up one child page per team in a tabbed
 * ViewPager. Control runs onCreate, which reads the arguments, then onCreateView, which binds
 * views with initView and calls getData. Its observer's onNext calls initData, which runs isEmpty,
 * initBattleArrayData and the tab and header setup in that order. The observer is kept in
 * mObserver so onDestroyView can dispose it, and the remaining lifecycle overrides only forward to
 * FragmentTrackHelper.
 */
package com.zenlaza.scheduleplayer.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.zenlaza.R;
import com.zenlaza.adapter.HomeTabAdapter;
import com.zenlaza.entity.BfFootballBattleArrayEntity;
import com.zenlaza.http.RetrofitHttpManager;
import com.zenlaza.scheduleplayer.adapter.FootballBattleArrayAdapter;
import com.zenlaza.scheduleplayer.entity.FootballBattleListEntity;
import com.zenlaza.scheduleplayer.ui.HackyViewPager;
import com.zenlaza.ui.CircleImageView;
import com.zenlaza.utils.ImageLoaderUtil;
import com.zenlaza.utils.ToastUtil;
import com.flyco.tablayout.SlidingImgTabLayout;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;

import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FootballBattleArrayFragment extends Fragment {


    private SlidingImgTabLayout mTabView;
    private HackyViewPager mVpFragment;
    /**
     * Rebuilt on every initData call and only created when both teams are present.
     */
    private HomeTabAdapter mViewPagerAdapter;
    /**
     * Keyed by the same title string that is added to tabString, so each tab title maps to the
     * child page built for that team.
     */
    private Map<String, Fragment> mFragmentList = new HashMap<>();
    /**
     * Tab titles in display order: home first, then away, each added only when that team is
     * present.
     */
    private ArrayList<String> tabString = new ArrayList<>();

    CircleImageView iv_home_avatar;
    TextView tv_home_formation;
    TextView tv_home_coach_name;
    CircleImageView iv_home_coach_avatar;
    TextView tv_home_winning_rate;
    TextView tv_home_total_worth;
    CircleImageView iv_away_avatar;
    TextView tv_away_formation;
    TextView tv_away_coach_name;
    CircleImageView iv_away_coach_avatar;
    TextView tv_away_winning_rate;
    TextView tv_away_total_worth;
    RecyclerView rv_battle_array;

    private int matchId;//比赛id
    private int matctType;
    /**
     * Holds the observer of the latest getData call; each call replaces it, and onDestroyView
     * disposes whatever is stored here.
     */
    private DisposableObserver<BfFootballBattleArrayEntity> mObserver;

    LinearLayout llEmptyImage;
    NestedScrollView nv_item;


    public FootballBattleArrayFragment() {
    }


    /**
     * param1 becomes matchId and param2 becomes matctType; they are stored in the argument Bundle
     * so onCreate can read them back when the fragment is recreated.
     */
    public static FootballBattleArrayFragment newInstance(int param1, int param2) {
        FootballBattleArrayFragment fragment = new FootballBattleArrayFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, param1);
        args.putInt(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments both ints keep their default of 0, so the request is sent for match id
        // 0.
        if (getArguments() != null) {
            matchId = getArguments().getInt(ARG_PARAM1);
            matctType = getArguments().getInt(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_battle_array, container, false);
        // Views must be bound before getData, because the response callbacks write straight into
        // these fields.
        initView(view);
        getData();
        return view;
    }

    public void getData() {
        // The new observer is assigned to mObserver inside the call expression, so it is stored
        // before the request is handed to toSubscribe.
        RetrofitHttpManager.getInstance().toSubscribe(RetrofitHttpManager.getInstance().httpInterface.bfFootballBattleArray(matchId), mObserver = new DisposableObserver<BfFootballBattleArrayEntity>() {
            @Override
            public void onNext(BfFootballBattleArrayEntity data) {
                // A response with a null payload is ignored, leaving every view as the layout
                // inflated it.
                if (data.getData() != null) {
                    initData(data);
                }
            }

            @Override
            public void onError(Throwable e) {
                // The activity check keeps the toast from being shown once the fragment is no
                // longer attached.
                if (getActivity() != null) {
                    ToastUtil.showLong(getActivity(), e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }


    /**
     * Appends each player to every row in result that has the same side flag and positionId. For
     * example, a home player with positionId 3 lands in the home row built with id 3. Players
     * whose positionId matches no row are dropped, and a null player list leaves every row empty.
     */
    private void getBallBattleItem(List<FootballBattleListEntity> result, boolean isHome, List<BfFootballBattleArrayEntity.DataDTO.AwayTeamDTO.StartingLineupListDTO> startingLineupListDTO) {
        if (startingLineupListDTO != null) {
            for (int i = 0; i < startingLineupListDTO.size(); i++) {
                for (int j = 0; j < result.size(); j++) {
                    if (isHome == result.get(j).isHome()) {
                        if (result.get(j).getPositionId() == startingLineupListDTO.get(i).getPositionId()) {
                            result.get(j).getStartingLineupList().add(startingLineupListDTO.get(i));
                        }

                    }
                }
            }
        }
    }

    //球员数据
    private void initBattleArrayData(BfFootballBattleArrayEntity data) {
        // If data or its payload is null this list stays empty, so the formation text shows only
        // its prefix and the adapter gets no rows.
        List<FootballBattleListEntity> result = new ArrayList<>();
        if (data != null && data.getData() != null) {
            //主队
            BfFootballBattleArrayEntity.DataDTO.AwayTeamDTO homeTeam = data.getData().getHomeTeam();
            // Home rows run from positionId 5 down to 1, and away rows run from 1 up to 5. The
            // final list of ten rows therefore reads from the home goalkeeper, through both
            // forward lines, to the away goalkeeper.
            result.add(new FootballBattleListEntity(true, 5, "守门员", new ArrayList<>()));
            result.add(new FootballBattleListEntity(true, 4, "后卫", new ArrayList<>()));
            result.add(new FootballBattleListEntity(true, 3, "中场", new ArrayList<>()));
            result.add(new FootballBattleListEntity(true, 2, "中锋", new ArrayList<>()));
            result.add(new FootballBattleListEntity(true, 1, "前锋", new ArrayList<>()));
            if (homeTeam != null) {
                getBallBattleItem(result, true, homeTeam.getStartingLineupList());
            }

            //客队
            BfFootballBattleArrayEntity.DataDTO.AwayTeamDTO awayTeam = data.getData().getAwayTeam();
            result.add(new FootballBattleListEntity(false, 1, "前锋", new ArrayList<>()));
            result.add(new FootballBattleListEntity(false, 2, "中锋", new ArrayList<>()));
            result.add(new FootballBattleListEntity(false, 3, "中场", new ArrayList<>()));
            result.add(new FootballBattleListEntity(false, 4, "后卫", new ArrayList<>()));
            result.add(new FootballBattleListEntity(false, 5, "守门员", new ArrayList<>()));
            if (awayTeam != null) {
                getBallBattleItem(result, false, awayTeam.getStartingLineupList());
            }

        }

        // A failure while building the formation text is only logged, so the list below is still
        // shown.
        try {
            initFormation(result);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A new adapter is created on each response rather than updating an existing one.
        FootballBattleArrayAdapter battleArrayAdapter = new FootballBattleArrayAdapter(R.layout.item_bf_battle_array_top_rv);
        battleArrayAdapter.setList(result);
        rv_battle_array.setLayoutManager(new LinearLayoutManager(rv_battle_array.getContext()));
        rv_battle_array.setAdapter(battleArrayAdapter);
    }

    /**
     * 阵型的数据初始化
     *
     * @param result
     */
    private void initFormation(List<FootballBattleListEntity> result) {
        // Slots 0 to 3 hold the row sizes for positionId 4, 3, 2 and 1. The goalkeeper row
        // (positionId 5) is not counted. A slot stays null when no row with that id exists.
        Integer homeFormation[] = new Integer[4];
        Integer awayFormation[] = new Integer[4];
        for (int i = 0; i < result.size(); i++) {
            FootballBattleListEntity data = result.get(i);
            if (data.getPositionId() == 1) {
                if (data.isHome()) {
                    homeFormation[3] = data.getStartingLineupList().size();
                } else {
                    awayFormation[3] = data.getStartingLineupList().size();
                }
            } else if (data.getPositionId() == 2) {
                if (data.isHome()) {
                    homeFormation[2] = data.getStartingLineupList().size();
                } else {
                    awayFormation[2] = data.getStartingLineupList().size();
                }
            } else if (data.getPositionId() == 3) {
                if (data.isHome()) {
                    homeFormation[1] = data.getStartingLineupList().size();
                } else {
                    awayFormation[1] = data.getStartingLineupList().size();
                }
            } else if (data.getPositionId() == 4) {
                if (data.isHome()) {
                    homeFormation[0] = data.getStartingLineupList().size();
                } else {
                    awayFormation[0] = data.getStartingLineupList().size();
                }
            }
        }


        //主队阵型
        getFormation(homeFormation, tv_home_formation);
        //客队阵型
        getFormation(awayFormation, tv_away_formation);

    }

    /**
     * Joins the non-null, positive counts with hyphens in slot order. For example, counts 4, 3, 2,
     * 1 give "阵型4-3-2-1". Counts 4, 5, 0, 1 give "阵型4-5-1", because the zero slot is skipped and
     * no stray hyphen is left.
     */
    private void getFormation(Integer formation[], TextView textView) {
        StringBuffer homeBuffer = new StringBuffer();
        for (int i = 0; i < formation.length; i++) {
            Integer data = formation[i];
            if (data != null && data > 0) {
                // A hyphen is added only after something has already been appended, so the text
                // never starts with one.
                if (homeBuffer.length() > 0)
                    homeBuffer.append("-");
                homeBuffer.append(data);
            }
        }
        textView.setText("阵型" + homeBuffer.toString());
    }


    /**
     * Shows the empty-state image instead of the scroll content when either side's starting lineup
     * is null or empty. A null payload, home team or away team raises an exception on the chained
     * getters, which the catch turns into the same empty state.
     */
    public void isEmpty(BfFootballBattleArrayEntity data) {
        try {
            if ((data.getData().getHomeTeam().getStartingLineupList() == null || data.getData().getHomeTeam().getStartingLineupList().isEmpty())
                    || (data.getData().getAwayTeam().getStartingLineupList() == null || data.getData().getAwayTeam().getStartingLineupList().isEmpty())) {
                llEmptyImage.setVisibility(View.VISIBLE);
                nv_item.setVisibility(View.GONE);
            } else {
                llEmptyImage.setVisibility(View.GONE);
                nv_item.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            llEmptyImage.setVisibility(View.VISIBLE);
            nv_item.setVisibility(View.GONE);
        }
    }

    //初始化
    private void initData(BfFootballBattleArrayEntity data) {
        // Both collections are cleared first so a repeated response does not add duplicate tabs or
        // keep pages from the previous data.
        tabString.clear();
        mFragmentList.clear();
        isEmpty(data);
        initBattleArrayData(data);
        //主队
        String home = "";
        // getData() is known to be non-null here because onNext calls initData only in that case.
        BfFootballBattleArrayEntity.DataDTO.AwayTeamDTO homeTeam = data.getData().getHomeTeam();
        if (homeTeam != null) {
            FootballBattleArrayItemFragment awayFragment = FootballBattleArrayItemFragment.newInstance(homeTeam, "");
            // The team name becomes the tab title and map key; a missing or empty name falls back
            // to a fixed home label.
            if (homeTeam.getTeams() != null && !StringUtils.isEmpty(homeTeam.getTeams().getName())) {
                home = homeTeam.getTeams().getName();
            } else {
                home = "主队";
            }
            tabString.add(home);
            mFragmentList.put(home, awayFragment);
        }

        //客队
        String away = "";
        BfFootballBattleArrayEntity.DataDTO.AwayTeamDTO awayTeam = data.getData().getAwayTeam();
        if (awayTeam != null) {
            FootballBattleArrayItemFragment homeFragment = FootballBattleArrayItemFragment.newInstance(awayTeam, "");
            // A missing or empty away name falls back to a fixed away label.
            if (awayTeam.getTeams() != null && !StringUtils.isEmpty(awayTeam.getTeams().getName())) {
                away = awayTeam.getTeams().getName();
            } else {
                away = "客队";
            }
            tabString.add(away);
            mFragmentList.put(away, homeFragment);
        }

        // The pager and tab strip are wired only when both teams produced a tab. With a single
        // team the previous adapter, if any, stays in place.
        if (tabString.size() >= 2) {
            // getChildFragmentManager needs the fragment to be attached, so a response that
            // arrives after detach stops here.
            if (!isAdded()) return;
            mViewPagerAdapter = new HomeTabAdapter(getChildFragmentManager(), mFragmentList, tabString);
            mVpFragment.setAdapter(mViewPagerAdapter);
            mTabView.setViewPager(mVpFragment);
        }

        if (homeTeam != null) {
            BfFootballBattleArrayEntity.DataDTO.AwayTeamDTO.TeamsDTO teams = homeTeam.getTeams();
            if (teams != null) {
                // The default avatar drawable is passed to the loader for a missing or failed
                // logo.
                ImageLoaderUtil.loadCacheImg(iv_home_avatar, teams.getLogo(), R.drawable.ic_bf_default_avatar);
            }
            BfFootballBattleArrayEntity.DataDTO.AwayTeamDTO.CoachDTO coach = homeTeam.getCoach();
            if (coach != null) {
                // An empty coach name leaves the coach text view unchanged, while the coach avatar
                // is still loaded.
                if (!StringUtils.isEmpty(coach.getName())) {
                    tv_home_coach_name.setText("教练：" + coach.getName());
                }
                ImageLoaderUtil.loadCacheImg(iv_home_coach_avatar, coach.getLogo(), R.drawable.ic_bf_default_avatar);
                // The winning-rate text is set to a single space whenever coach data exists.
                tv_home_winning_rate.setText(" ");
            }

            // The team value covers starters, substitutes and injured players together.
            long homeTotal = getTotalWorth(homeTeam.getStartingLineupList(), homeTeam.getSubstituteList(), homeTeam.getInjuryList());
            tv_home_total_worth.setText("总身价：" + homeTotal + "欧元");
        }

        if (awayTeam != null) {
            BfFootballBattleArrayEntity.DataDTO.AwayTeamDTO.TeamsDTO teams = awayTeam.getTeams();
            if (teams != null) {
                ImageLoaderUtil.loadCacheImg(iv_away_avatar, teams.getLogo(), R.drawable.ic_bf_default_avatar);
            }
            BfFootballBattleArrayEntity.DataDTO.AwayTeamDTO.CoachDTO coach = awayTeam.getCoach();
            if (coach != null) {
                if (!StringUtils.isEmpty(coach.getName())) {
                    tv_away_coach_name.setText("教练：" + coach.getName());
                }
                ImageLoaderUtil.loadCacheImg(iv_away_coach_avatar, coach.getLogo(), R.drawable.ic_bf_default_avatar);
                tv_away_winning_rate.setText(" ");
            }
            long awayTotal = getTotalWorth(awayTeam.getStartingLineupList(), awayTeam.getSubstituteList(), awayTeam.getInjuryList());
            tv_away_total_worth.setText("总身价：" + awayTotal + "欧元");
        }

    }

    /**
     * Parses each player's market value as a long and adds it to the total. An empty value counts
     * as 0, and a value that fails to parse is logged and skipped. For example, values "1000", ""
     * and "abc" give 1000. A null list contributes nothing, and the sum is ordinary long addition
     * with no overflow check.
     */
    public long getTotalWorth(List<BfFootballBattleArrayEntity.DataDTO.AwayTeamDTO.StartingLineupListDTO> startingLineup, List<BfFootballBattleArrayEntity.DataDTO.AwayTeamDTO.StartingLineupListDTO> substitutes, List<BfFootballBattleArrayEntity.DataDTO.AwayTeamDTO.StartingLineupListDTO> injuryList) {
        long total = 0;

        if (startingLineup != null) {
            for (int i = 0; i < startingLineup.size(); i++) {
                try {
                    total += StringUtils.isEmpty(startingLineup.get(i).getMarketValue()) ? 0 : Long.parseLong(startingLineup.get(i).getMarketValue());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        if (substitutes != null) {
            for (int i = 0; i < substitutes.size(); i++) {
                try {
                    total += StringUtils.isEmpty(substitutes.get(i).getMarketValue()) ? 0 : Long.parseLong(substitutes.get(i).getMarketValue());

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        if (injuryList != null) {
            for (int i = 0; i < injuryList.size(); i++) {
                try {
                    total += StringUtils.isEmpty(injuryList.get(i).getMarketValue()) ? 0 : Long.parseLong(injuryList.get(i).getMarketValue());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }


        return total;
    }


    /**
     * Argument keys shared by newInstance and onCreate.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Looks up every view field from the inflated layout; all later UI writes depend on these
     * lookups having run on the current view.
     */
    public void initView(View view) {
        mTabView = view.findViewById(R.id.tabView);
        mVpFragment = view.findViewById(R.id.vp_fragment);
        llEmptyImage = view.findViewById(R.id.ll_empty_image);
        nv_item = view.findViewById(R.id.nv_item);

        iv_home_avatar = view.findViewById(R.id.iv_home_avatar);
        tv_home_formation = view.findViewById(R.id.tv_home_formation);
        tv_home_coach_name = view.findViewById(R.id.tv_home_coach_name);
        iv_home_coach_avatar = view.findViewById(R.id.iv_home_coach_avatar);
        tv_home_winning_rate = view.findViewById(R.id.tv_home_winning_rate);
        tv_home_total_worth = view.findViewById(R.id.tv_home_total_worth);
        iv_away_avatar = view.findViewById(R.id.iv_away_avatar);
        tv_away_formation = view.findViewById(R.id.tv_away_formation);
        tv_away_coach_name = view.findViewById(R.id.tv_away_coach_name);
        iv_away_coach_avatar = view.findViewById(R.id.iv_away_coach_avatar);
        tv_away_winning_rate = view.findViewById(R.id.tv_away_winning_rate);
        tv_away_total_worth = view.findViewById(R.id.tv_away_total_worth);
        rv_battle_array = view.findViewById(R.id.rv_battle_array);
    }

    /**
     * This override and the remaining lifecycle overrides below do nothing beyond the superclass
     * call and forwarding the event to FragmentTrackHelper.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    public void onDestroyView() {
        // Disposing before the view is torn down keeps a late response from reaching initData and
        // writing into views of a destroyed layout.
        if (mObserver != null) {
            mObserver.dispose();
        }
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    /**
     * Forwards tab visibility changes, as the ViewPager reports them, to the tracking helper.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
