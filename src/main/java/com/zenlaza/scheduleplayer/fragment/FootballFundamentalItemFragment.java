/*
 * Shows a football match's fundamentals page: league ranking, three head-to-head history blocks,
 * and the upcoming fixtures of the home and away sides. newInstance packs the match id, match type
 * and both team ids into the arguments Bundle, and onCreate copies them into fields. onCreateView
 * then calls initView, which binds the views, gives the RecyclerViews adapters fed from local
 * string lists, and starts six Retrofit requests through RetrofitHttpManager that read those
 * fields. This order matters: the ids must be set in onCreate before initView runs, or every
 * request goes out with 0. Lifecycle callbacks and clicks are also forwarded to the Sensors Data
 * auto-track helpers.
 */
package com.zenlaza.scheduleplayer.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlaza.R;
import com.zenlaza.http.RetrofitHttpManager;
import com.zenlaza.scheduleplayer.adapter.FootballAnalysisFutureAdapter;
import com.zenlaza.scheduleplayer.adapter.FootballAnalysisHistoryAdapter;
import com.zenlaza.scheduleplayer.adapter.FootballAnalysisRankingAdapter;
import com.zenlaza.scheduleplayer.entity.FootballAnalysisHistoryEntity;
import com.zenlaza.scheduleplayer.entity.FootballAnalysisRecentEntity;
import com.zenlaza.scheduleplayer.entity.FootballAnalysisStandingsEntity;
import com.zenlaza.scheduleplayer.entity.FootballAnalysisUpcomingEntity;
import com.zenlaza.scheduleplayer.ui.AutoHeightViewPager;
import com.zenlaza.utils.ToastUtil;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 足球基本面
 */
public class FootballFundamentalItemFragment extends Fragment implements View.OnClickListener {

    /**
     * Bundle keys for matchId, matchType, homeTeamId and awayTeamId, in that order. newInstance
     * writes them and onCreate reads them with the same key, so a key changed on only one side
     * leaves that value at getInt's default of 0.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";
    private static final String ARG_PARAM4 = "param4";
    /**
     * Set in onCreate and sent with the standings, history and both recent-form requests.
     */
    private int matchId;
    private int matchType;
    /**
     * Sent as teamId by getAnalysisHomeRecent and as the only argument of getAnalysisHomeUpcoming;
     * awayTeamId plays the same part for the away requests.
     */
    private int homeTeamId;//主队Id
    private int awayTeamId;//客队id
    /**
     * Filled in initView with seven entries and given to both the history adapter and the future
     * adapter, so each of those lists is built from seven items.
     */
    List<String> dataList;
    /**
     * Two entries, given to the ranking adapter only.
     */
    List<String> dataList2;
    /**
     * The pager that hosts this page. It is used only in onCreateView, to hand it the inflated
     * root for position 0.
     */
    AutoHeightViewPager mVpFragment;
    LinearLayout ll_home_standings;
    LinearLayout ll_away_standings;
    TextView tv_home_team_name;
    TextView tv_home_standings;
    RecyclerView rvRanking;
    FootballAnalysisRankingAdapter rankingAdapter;
    LinearLayout ll_history_same_event1;
    ImageView iv_history_same_event1;
    LinearLayout ll_history_host_and_awa1;
    ImageView iv_history_host_and_away1;
    LinearLayout ll_history_select_number1;

    TextView tv_history_select_number1;
    ImageView iv_history_avatar1;
    TextView tv_history_winning_rate1;
    TextView tv_history_win_loss_rate1;
    TextView tv_gains_and_losses1;
    ProgressBar pb_history1;
    TextView tv_history_win1;
    TextView tv_history_big1;
    RecyclerView rv_history;

    LinearLayout ll_history_same_event2;
    ImageView iv_history_same_event2;
    LinearLayout ll_history_host_and_awa2;
    ImageView iv_history_host_and_away2;
    LinearLayout ll_history_select_number2;
    TextView tv_history_select_number2;
    ImageView iv_history_avatar2;
    TextView tv_history_winning_rate2;
    TextView tv_history_win_loss_rate2;
    TextView tv_gains_and_losses2;
    ProgressBar pb_history2;
    TextView tv_history_win2;
    TextView tv_history_big2;
    RecyclerView rv_history2;

    LinearLayout ll_history_same_event3;
    ImageView iv_history_same_event3;
    LinearLayout ll_history_host_and_awa3;
    ImageView iv_history_host_and_away3;
    LinearLayout ll_history_select_number3;
    TextView tv_history_select_number3;
    ImageView iv_history_avatar3;
    TextView tv_history_winning_rate3;
    TextView tv_history_win_loss_rate3;
    TextView tv_gains_and_losses3;
    ProgressBar pb_history3;
    TextView tv_history_win3;
    TextView tv_history_big3;
    RecyclerView rv_history3;

    TextView tv_home_games_number;
    TextView tv_home_win_lose_draw;
    TextView tv_home_gain_and_loss;
    RecyclerView rv_home_future;

    TextView tv_away_team_name;
    TextView tv_away_standings;
    TextView tv_away_games_number;
    TextView tv_away_win_lose_draw;
    TextView tv_away_gain_and_loss;
    RecyclerView rv_away_future;

    TextView tv_home_score;
    TextView tv_away_score;

    /**
     * A single instance set on rv_history, rv_history2 and rv_history3, so all three lists are
     * driven by the same adapter and data.
     */
    FootballAnalysisHistoryAdapter adapter;
    /**
     * Shared in the same way by rv_home_future and rv_away_future.
     */
    FootballAnalysisFutureAdapter futureAdapter;
    /**
     * The framework needs a public no-arg constructor to re-create the fragment. It restores the
     * arguments Bundle, so onCreate still receives the ids, but mVpFragment is left null.
     */
    public FootballFundamentalItemFragment() {

    }

    /**
     * 传入ViewPager及比赛参数创建fragment
     */
    public static FootballFundamentalItemFragment newInstance(AutoHeightViewPager mVpFragment, int matchId, int matchType, int homeTeamId, int awayTeamId) {
        // The ids travel in the Bundle, not in constructor fields, because only the arguments
        // survive when the framework re-creates the fragment.
        FootballFundamentalItemFragment fragment = new FootballFundamentalItemFragment(mVpFragment);
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, matchId);
        args.putInt(ARG_PARAM2, matchType);
        args.putInt(ARG_PARAM3, homeTeamId);
        args.putInt(ARG_PARAM4, awayTeamId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Suppresses lint's check against fragments with non-default constructors; the constructor
     * below is used only by newInstance.
     */
    @SuppressLint("ValidFragment")
    public FootballFundamentalItemFragment(AutoHeightViewPager mVpFragment) {
        this.mVpFragment = mVpFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If no arguments were set, all four ids keep their default of 0, and that value is what
        // the requests in initView send.
        if (getArguments() != null) {
            matchId = getArguments().getInt(ARG_PARAM1);
            matchType = getArguments().getInt(ARG_PARAM2);
            homeTeamId = getArguments().getInt(ARG_PARAM3);
            awayTeamId = getArguments().getInt(ARG_PARAM4);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_football_fundamental, container, false);
        // 系统重建时走无参构造，mVpFragment 为空
        if (mVpFragment != null) {
            mVpFragment.setObjectForPosition(view, 0);
        }
        // initView both binds views and starts the network requests, so the requests run again
        // every time the view is re-created, not only once per fragment.
        initView(view);
        return view;
    }

    private void initView(View view) {
        // Seven equal entries, so the history and future lists each get seven items, e.g.
        // rv_home_future gets seven rows.
        dataList = new ArrayList<>();
        dataList.add("1");
        dataList.add("1");
        dataList.add("1");
        dataList.add("1");
        dataList.add("1");
        dataList.add("1");
        dataList.add("1");

        dataList2 = new ArrayList<>();
        dataList2.add("1");
        dataList2.add("1");

        rvRanking = view.findViewById(R.id.rv_ranking);
        // Rows use item_football_fundamental_ranking_rv, and the two entries of dataList2 give two
        // ranking rows.
        rankingAdapter = new FootballAnalysisRankingAdapter(R.layout.item_football_fundamental_ranking_rv);
        rankingAdapter.setList(dataList2);

        rvRanking.setLayoutManager(new LinearLayoutManager(requireActivity()));
        rvRanking.setAdapter(rankingAdapter);

        ll_history_same_event1 = view.findViewById(R.id.ll_history_same_event1);
        iv_history_same_event1 = view.findViewById(R.id.iv_history_same_event1);
        // Of the three history blocks, only block 1's same-event row gets this listener; the
        // select-number rows of all three blocks get it below.
        ll_history_same_event1.setOnClickListener(this);

        ll_history_host_and_awa1 = view.findViewById(R.id.ll_history_host_and_awa1);
        iv_history_host_and_away1 = view.findViewById(R.id.iv_history_host_and_away1);

        ll_history_select_number1 = view.findViewById(R.id.ll_history_select_number1);
        tv_history_select_number1 = view.findViewById(R.id.tv_history_select_number1);
        ll_history_select_number1.setOnClickListener(this);
        iv_history_avatar1 = view.findViewById(R.id.iv_history_avatar1);
        tv_history_winning_rate1 = view.findViewById(R.id.tv_history_winning_rate1);
        tv_history_win_loss_rate1 = view.findViewById(R.id.tv_history_win_loss_rate1);
        tv_gains_and_losses1 = view.findViewById(R.id.tv_gains_and_losses1);
        pb_history1 = view.findViewById(R.id.pb_history1);
        tv_history_win1 = view.findViewById(R.id.tv_history_win1);
        tv_history_big1 = view.findViewById(R.id.tv_history_big1);
        rv_history = view.findViewById(R.id.rv_history);

        ll_history_same_event2 = view.findViewById(R.id.ll_history_same_event2);
        iv_history_same_event2 = view.findViewById(R.id.iv_history_same_event2);
        ll_history_host_and_awa2 = view.findViewById(R.id.ll_history_host_and_awa2);
        iv_history_host_and_away2 = view.findViewById(R.id.iv_history_host_and_away2);
        ll_history_select_number2 = view.findViewById(R.id.ll_history_select_number2);
        tv_history_select_number2 = view.findViewById(R.id.tv_history_select_number2);
        ll_history_select_number2.setOnClickListener(this);
        iv_history_avatar2 = view.findViewById(R.id.iv_history_avatar2);
        tv_history_winning_rate2 = view.findViewById(R.id.tv_history_winning_rate2);
        tv_history_win_loss_rate2 = view.findViewById(R.id.tv_history_win_loss_rate2);
        tv_gains_and_losses2 = view.findViewById(R.id.tv_gains_and_losses2);
        pb_history2 = view.findViewById(R.id.pb_history2);
        tv_history_win2 = view.findViewById(R.id.tv_history_win2);
        tv_history_big2 = view.findViewById(R.id.tv_history_big2);
        rv_history2 = view.findViewById(R.id.rv_history2);

        ll_history_same_event3 = view.findViewById(R.id.ll_history_same_event3);
        iv_history_same_event3 = view.findViewById(R.id.iv_history_same_event3);
        ll_history_host_and_awa3 = view.findViewById(R.id.ll_history_host_and_awa3);
        iv_history_host_and_away3 = view.findViewById(R.id.iv_history_host_and_away3);
        ll_history_select_number3 = view.findViewById(R.id.ll_history_select_number3);
        tv_history_select_number3 = view.findViewById(R.id.tv_history_select_number3);
        ll_history_select_number3.setOnClickListener(this);
        iv_history_avatar3 = view.findViewById(R.id.iv_history_avatar3);
        tv_history_winning_rate3 = view.findViewById(R.id.tv_history_winning_rate3);
        tv_history_win_loss_rate3 = view.findViewById(R.id.tv_history_win_loss_rate3);
        tv_gains_and_losses3 = view.findViewById(R.id.tv_gains_and_losses3);
        pb_history3 = view.findViewById(R.id.pb_history3);
        tv_history_win3 = view.findViewById(R.id.tv_history_win3);
        tv_history_big3 = view.findViewById(R.id.tv_history_big3);
        rv_history3 = view.findViewById(R.id.rv_history3);

        rv_home_future = view.findViewById(R.id.rv_home_future);
        rv_away_future = view.findViewById(R.id.rv_away_future);

        rv_history = view.findViewById(R.id.rv_history);
        adapter = new FootballAnalysisHistoryAdapter(R.layout.item_football_fundamental_history_rv);
        adapter.setList(dataList);

        // Each RecyclerView is given its own new LinearLayoutManager, because RecyclerView does
        // not allow one LayoutManager instance to serve two views, even though the adapter is
        // shared.
        rv_history.setLayoutManager(new LinearLayoutManager(requireActivity()));
        rv_history.setAdapter(adapter);

        rv_history2.setLayoutManager(new LinearLayoutManager(requireActivity()));
        rv_history2.setAdapter(adapter);

        rv_history3.setLayoutManager(new LinearLayoutManager(requireActivity()));
        rv_history3.setAdapter(adapter);

        futureAdapter = new FootballAnalysisFutureAdapter(R.layout.item_football_fundamental_future_rv);
        futureAdapter.setList(dataList);

        rv_home_future.setLayoutManager(new LinearLayoutManager(requireActivity()));
        rv_home_future.setAdapter(futureAdapter);

        rv_away_future.setLayoutManager(new LinearLayoutManager(requireActivity()));
        rv_away_future.setAdapter(futureAdapter);

        // Each of the six calls builds its own observer, and none reads another's result, so the
        // order of these calls sets no dependency between them.
        getAnalysisStandings();//赛事分析-联赛排名
        getAnalysisHistory();//赛事分析-历史交锋
        getAnalysisHomeRecent();//赛事分析-近期战绩 主
        getAnalysisAwayRecent();//赛事分析-近期战绩 客
        getAnalysisHomeUpcoming();//赛事分析-即将面临 主
        getAnalysisAwayUpcoming();//赛事分析-即将面临 客
    }

    /**
     * 赛事分析-联赛排名
     */
    public void getAnalysisStandings() {
        // The standings endpoint takes only matchId. onError shows the Throwable's message as a
        // long toast; onComplete and onNext do nothing with the response here.
        RetrofitHttpManager.getInstance().toSubscribe(RetrofitHttpManager.getInstance().httpInterface.bfFootballAnalysisStandings(matchId), new DisposableObserver<FootballAnalysisStandingsEntity>() {
            @Override
            public void onError(Throwable e) {
                // getActivity() is null once the fragment is detached, and ToastUtil then shows
                // nothing.
                ToastUtil.showLong(getActivity(), e.getMessage());
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onNext(FootballAnalysisStandingsEntity formVo) {

            }
        });
    }

    /**
     * 赛事分析-历史交锋
     */
    public void getAnalysisHistory() {
        // Query for the head-to-head endpoint: both filters are off and size is 6, which matches
        // the first option, "6", offered by the select-number popup.
        Map<String, Object> map = new HashMap<>();
        map.put("matchId", matchId);//比赛id
        map.put("sameMatch", false);//是否同赛事
        map.put("sameHomeAway", false);//主客相同
        map.put("size", 6);//数量
        RetrofitHttpManager.getInstance().toSubscribe(RetrofitHttpManager.getInstance().httpInterface.bfFootballAnalysisHistory(map), new DisposableObserver<FootballAnalysisHistoryEntity>() {
            @Override
            public void onError(Throwable e) {
                ToastUtil.showLong(getActivity(), e.getMessage());
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onNext(FootballAnalysisHistoryEntity formVo) {

            }
        });
    }

    /**
     * 赛事分析-近期战绩 主
     */
    private void getAnalysisHomeRecent() {
        // Same four keys and values as the history query, plus teamId set to homeTeamId.
        Map<String, Object> map = new HashMap<>();
        map.put("matchId", matchId);//比赛id
        map.put("sameMatch", false);//是否同赛事
        map.put("sameHomeAway", false);//主客相同
        map.put("size", 6);//数量
        map.put("teamId", homeTeamId);//主队id
        RetrofitHttpManager.getInstance().toSubscribe(RetrofitHttpManager.getInstance().httpInterface.bfFootballAnalysisRecent(map), new DisposableObserver<FootballAnalysisRecentEntity>() {
            @Override
            public void onError(Throwable e) {
                ToastUtil.showLong(getActivity(), e.getMessage());
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onNext(FootballAnalysisRecentEntity formVo) {

            }
        });
    }

    /**
     * 赛事分析-近期战绩 客
     */
    private void getAnalysisAwayRecent() {
        // Mirrors getAnalysisHomeRecent with awayTeamId as teamId; both use the same endpoint and
        // entity type.
        Map<String, Object> map = new HashMap<>();
        map.put("matchId", matchId);//比赛id
        map.put("sameMatch", false);//是否同赛事
        map.put("sameHomeAway", false);//主客相同
        map.put("size", 6);//数量
        map.put("teamId", awayTeamId);//客队id
        RetrofitHttpManager.getInstance().toSubscribe(RetrofitHttpManager.getInstance().httpInterface.bfFootballAnalysisRecent(map), new DisposableObserver<FootballAnalysisRecentEntity>() {
            @Override
            public void onError(Throwable e) {
                ToastUtil.showLong(getActivity(), e.getMessage());
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onNext(FootballAnalysisRecentEntity formVo) {

            }
        });
    }

    /**
     * 赛事分析-即将面临 主
     */
    private void getAnalysisHomeUpcoming() {
        // The upcoming endpoint is keyed by team id alone, not by matchId.
        RetrofitHttpManager.getInstance().toSubscribe(RetrofitHttpManager.getInstance().httpInterface.bfFootballAnalysisUpcoming(homeTeamId), new DisposableObserver<FootballAnalysisUpcomingEntity>() {
            @Override
            public void onError(Throwable e) {
                ToastUtil.showLong(getActivity(), e.getMessage());
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onNext(FootballAnalysisUpcomingEntity formVo) {

            }
        });
    }

    /**
     * 赛事分析-即将面临 客
     */
    private void getAnalysisAwayUpcoming() {
        // Same call as getAnalysisHomeUpcoming but keyed by awayTeamId.
        RetrofitHttpManager.getInstance().toSubscribe(RetrofitHttpManager.getInstance().httpInterface.bfFootballAnalysisUpcoming(awayTeamId), new DisposableObserver<FootballAnalysisUpcomingEntity>() {
            @Override
            public void onError(Throwable e) {
                ToastUtil.showLong(getActivity(), e.getMessage());
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onNext(FootballAnalysisUpcomingEntity formVo) {

            }
        });
    }

    @Override
    public void onClick(View view) {
        // The switch has a case only for ll_history_select_number1. Clicks on the other views
        // registered with this listener match no case and only reach the tracking call below.
        switch (view.getId()) {
            case R.id.ll_history_select_number1:
                // The popup is anchored to the clicked row, centred horizontally, drawn without a
                // dimmed background, and destroyed on dismiss, so each click builds a new one.
                new XPopup.Builder(getContext())
                        .hasShadowBg(false) // 去掉半透明背景
                        .isDestroyOnDismiss(true) //对于只使用一次的弹窗，推荐设置这个
                        .popupAnimation(PopupAnimation.ScrollAlphaFromTop) //弹出动画
                        .isCenterHorizontal(true)
                        .atView(view)
                        .asAttachList(new String[]{"6", "10"},
                                new int[]{},
                                new OnSelectListener() {
                                    @Override
                                    public void onSelect(int position, String text) {
                                        // Shows "click " plus the chosen label, e.g. choosing the
                                        // second item shows "click 10". The selection is not
                                        // stored and no request is reissued.
                                        ToastUtil.showLong(requireActivity(), "click " + text);
                                    }
                                }, 0, 0)
                        .show();
                break;
        }
        // Runs after the switch for every click, whatever the view id, so Sensors Data records
        // each click on a view that uses this listener.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
    //全埋点统计
    @Override
    public void onHiddenChanged(boolean hidden) {
        // Calls super first, then passes the fragment and the new hidden state to the auto-track
        // helper, so visibility changes from show/hide transactions are recorded.
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }
    //全埋点统计
    @Override
    public void onPause() {
        // The tracker records the pause after the fragment's own onPause handling has run.
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }
    //全埋点统计
    @Override
    public void onResume() {
        // Paired with onPause so the tracker sees each resume and pause of this page.
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }
    //全埋点统计
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The tracker receives the same root view that onCreateView returned, after initView has
        // bound it.
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    /**
     * fragment从不可见转换为可见
     * fragment从可见转换为不可见
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Older ViewPager adapters report page visibility through this callback instead of
        // lifecycle states, so it is forwarded to the tracker as well.
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
