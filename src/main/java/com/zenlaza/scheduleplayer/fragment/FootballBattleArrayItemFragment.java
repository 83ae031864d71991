/*
 * Shows one team's lineup: the coach, the starting, substitute and injured player lists, and the
 * total market value of every listed player. newInstance stores the team object in the arguments
 * bundle, onCreate reads it back into teamDTO, and onCreateView inflates the layout and calls
 * initView, which fills every section from that object. Each player list gets its own adapter,
 * tagged 0, 1 or 2, and its own LoadingLayout, which shows the no-data image when the list is null
 * or empty. The lifecycle overrides at the end pass each event to FragmentTrackHelper after
 * calling super.
 */
package com.zenlaza.scheduleplayer.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.zenlaza.R;
import com.zenlaza.entity.BfFootballBattleArrayEntity;
import com.zenlaza.scheduleplayer.adapter.FootballBattleArrayItemAdapter;
import com.zenlaza.scheduleplayer.utlis.OnAdapterNotDataListener;
import com.zenlaza.ui.CircleImageView;
import com.zenlaza.ui.LoadingLayout;
import com.zenlaza.utils.ImageLoaderUtil;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;

import java.util.List;

/**
 * 足球阵容详情
 */
public class FootballBattleArrayItemFragment extends Fragment {
    /**
     * Bundle keys shared by newInstance, which writes the arguments, and onCreate, which reads
     * them; both must use the same key.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Set in onCreate only when arguments exist; initView dereferences it without a null check, so
     * the fragment needs arguments holding a team before its view is created.
     */
    private BfFootballBattleArrayEntity.DataDTO.AwayTeamDTO teamDTO;
    private String mParam2;

    private TextView tvStartingLineup;
    private RecyclerView rvStartingLineup;
    private TextView tvSubstitute;
    private RecyclerView rvSubstitute;
    private TextView tvInjury;
    private RecyclerView rvInjury;
    /**
     * Each adapter is created only when its list has entries, so it stays null for an empty
     * section.
     */
    FootballBattleArrayItemAdapter startingLineupAdapter, substituteAdapter, injuryAdapter;

    /**
     * Loading layouts 1, 2 and 3 belong to the starting, substitute and injury sections, in that
     * order.
     */
    private LoadingLayout mLoadingLayout1;
    private LoadingLayout mLoadingLayout2;
    private LoadingLayout mLoadingLayout3;

    public FootballBattleArrayItemFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param AwayTeamDTO Team whose lineup is shown.
     * @param param2 Parameter 2.
     * @return A new instance of fragment FootballBattleArrayItemFragment.
     */
    public static FootballBattleArrayItemFragment newInstance(BfFootballBattleArrayEntity.DataDTO.AwayTeamDTO AwayTeamDTO, String param2) {
        FootballBattleArrayItemFragment fragment = new FootballBattleArrayItemFragment();
        Bundle args = new Bundle();
        // Arguments are restored when the system recreates the fragment, so the team survives
        // recreation. putSerializable requires the team type to implement Serializable.
        args.putSerializable(ARG_PARAM1, AwayTeamDTO);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            teamDTO = (BfFootballBattleArrayEntity.DataDTO.AwayTeamDTO) getArguments().getSerializable(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_football_battle_array_item, container, false);
        initView(view);
        return view;
    }

    /**
     * Binds all views and fills them from teamDTO, so it must run after onCreate has read the
     * arguments.
     */
    private void initView(View view) {
        mLoadingLayout1 = view.findViewById(R.id.loading_layout1);
        mLoadingLayout1.setEmptyImage(R.drawable.ic_match_schedule_no_data);
        mLoadingLayout2 = view.findViewById(R.id.loading_layout2);
        mLoadingLayout2.setEmptyImage(R.drawable.ic_match_schedule_no_data);
        mLoadingLayout3 = view.findViewById(R.id.loading_layout3);
        mLoadingLayout3.setEmptyImage(R.drawable.ic_match_schedule_no_data);

        tvStartingLineup = view.findViewById(R.id.tv_starting_lineup);
        rvStartingLineup = view.findViewById(R.id.rv_starting_lineup);
        tvSubstitute = view.findViewById(R.id.tv_substitute);
        rvSubstitute = view.findViewById(R.id.rv_substitute);
        tvInjury = view.findViewById(R.id.tv_injury);
        rvInjury = view.findViewById(R.id.rv_injury);

        LinearLayout ll_coach = view.findViewById(R.id.ll_coach);
        // The coach row is hidden first and shown again only when the team has a coach object.
        ll_coach.setVisibility(View.GONE);
        CircleImageView iv_coach_avatar = view.findViewById(R.id.iv_coach_avatar);
        TextView tv_coach_name = view.findViewById(R.id.tv_coach_name);
        if (teamDTO.getCoach() != null) {
            ll_coach.setVisibility(View.VISIBLE);
            ImageLoaderUtil.loadCacheImg(iv_coach_avatar, teamDTO.getCoach().getLogo(), R.drawable.ic_bf_default_avatar);
            tv_coach_name.setText(teamDTO.getCoach().getName());
        }

        // A null list and an empty list both show the empty image in this section's loading
        // layout; no adapter is built then.
        if (teamDTO.getStartingLineupList() == null || teamDTO.getStartingLineupList().isEmpty()) {
            mLoadingLayout1.showEmpty();
        } else {
            tvStartingLineup.setVisibility(View.VISIBLE);
            rvStartingLineup.setVisibility(View.VISIBLE);
            // The last argument, 0 here, 1 for substitutes and 2 for injuries, tells the shared
            // adapter class which section it serves, while all three use the same row layout.
            startingLineupAdapter = new FootballBattleArrayItemAdapter(R.layout.item_bf_football_battle_array_rv, 0);
            // The listener is not stored; its constructor receives the adapter, the list view and
            // the loading layout of this section, and it is created before setList hands the data
            // to the adapter.
            new OnAdapterNotDataListener(requireActivity(), startingLineupAdapter, rvStartingLineup, mLoadingLayout1);
            startingLineupAdapter.setList(teamDTO.getStartingLineupList());
            rvStartingLineup.setLayoutManager(new LinearLayoutManager(requireActivity()));
            rvStartingLineup.setAdapter(startingLineupAdapter);
        }

        if (teamDTO.getSubstituteList() == null || teamDTO.getSubstituteList().isEmpty()) {
            mLoadingLayout2.showEmpty();
        } else {
            tvSubstitute.setVisibility(View.VISIBLE);
            rvSubstitute.setVisibility(View.VISIBLE);
            substituteAdapter = new FootballBattleArrayItemAdapter(R.layout.item_bf_football_battle_array_rv, 1);
            rvSubstitute.setLayoutManager(new LinearLayoutManager(requireActivity()));
            new OnAdapterNotDataListener(requireActivity(), substituteAdapter, rvSubstitute, mLoadingLayout2);
            substituteAdapter.setList(teamDTO.getSubstituteList());
            rvSubstitute.setAdapter(substituteAdapter);
        }

        if (teamDTO.getInjuryList() == null || teamDTO.getInjuryList().isEmpty()) {
            mLoadingLayout3.showEmpty();
        } else {
            tvInjury.setVisibility(View.VISIBLE);
            rvInjury.setVisibility(View.VISIBLE);
            injuryAdapter = new FootballBattleArrayItemAdapter(R.layout.item_bf_football_battle_array_rv, 2);
            rvInjury.setLayoutManager(new LinearLayoutManager(requireActivity()));
            new OnAdapterNotDataListener(requireActivity(), injuryAdapter, rvInjury, mLoadingLayout3);
            injuryAdapter.setList(teamDTO.getInjuryList());
            rvInjury.setAdapter(injuryAdapter);
        }

        TextView tv_total_worth = view.findViewById(R.id.tv_total_worth);
        // The label is built from all three lists, including sections that showed the empty image,
        // which contribute 0.
        tv_total_worth.setText("总身价：" + getTotalWorth(teamDTO.getStartingLineupList(), teamDTO.getSubstituteList(), teamDTO.getInjuryList()) + "欧元");
    }

    /**
     * Sums the market value of every player in the three lists, which are walked one after
     * another. A null list is skipped. A null or empty value adds 0. Any exception for one entry,
     * such as NumberFormatException from a value that is not a whole number, is caught and only
     * skips that entry. For values "1200000", "" and "1.5", the total is 1200000 + 0 = 1200000,
     * because "1.5" fails to parse. Long addition wraps on overflow without an error.
     */
    public long getTotalWorth(List<BfFootballBattleArrayEntity.DataDTO.AwayTeamDTO.StartingLineupListDTO> startingLineupList, List<BfFootballBattleArrayEntity.DataDTO.AwayTeamDTO.StartingLineupListDTO> substituteList, List<BfFootballBattleArrayEntity.DataDTO.AwayTeamDTO.StartingLineupListDTO> injuryList) {
        long totalWorth = 0L;
        if (startingLineupList != null) {
            for (int i = 0; i < startingLineupList.size(); i++) {
                try {
                    // The value string is parsed as a whole number in the same currency unit the
                    // label shows.
                    totalWorth += StringUtils.isEmpty(startingLineupList.get(i).getMarketValue()) ? 0 : Long.parseLong(startingLineupList.get(i).getMarketValue());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        if (substituteList != null) {
            for (int i = 0; i < substituteList.size(); i++) {
                try {
                    totalWorth += StringUtils.isEmpty(substituteList.get(i).getMarketValue()) ? 0 : Long.parseLong(substituteList.get(i).getMarketValue());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        if (injuryList != null) {
            for (int i = 0; i < injuryList.size(); i++) {
                try {
                    totalWorth += StringUtils.isEmpty(injuryList.get(i).getMarketValue()) ? 0 : Long.parseLong(injuryList.get(i).getMarketValue());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return totalWorth;
    }

    /**
     * Each lifecycle override calls super first and then reports the same event to the analytics
     * helper.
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
     * Reports visibility changes that a pager sets through this hint, alongside the hidden-state
     * and resume and pause reports above.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

}
