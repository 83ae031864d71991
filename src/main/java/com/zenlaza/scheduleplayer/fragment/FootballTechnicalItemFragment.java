/*
 * Builds a match-analysis page with five vertical lists and, once the view exists, sends five
 * analysis requests for the same match. newInstance stores the ids in the fragment arguments and
 * onCreate reads them back. onCreateView inflates the layout, registers it with the parent pager
 * as position 1, and then calls initView, which wires the lists and starts the requests. Each
 * request's observer passes through addDisposable into mDisposables, and onDestroyView clears that
 * set, so no subscription outlives the view. The remaining lifecycle overrides only call super and
 * then forward the event to FragmentTrackHelper.
 */
package com.zenlaza.scheduleplayer.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlaza.R;
import com.zenlaza.http.RetrofitHttpManager;
import com.zenlaza.scheduleplayer.adapter.FootballTechnicalTimeAdapter;
import com.zenlaza.scheduleplayer.entity.FootballAnalysisGoalTotalEntity;
import com.zenlaza.scheduleplayer.entity.FootballAnalysisGoaltimeEntity;
import com.zenlaza.scheduleplayer.entity.FootballAnalysisHalffullEntity;
import com.zenlaza.scheduleplayer.entity.FootballAnalysisSkillEntity;
import com.zenlaza.scheduleplayer.entity.FootballAnalysisTrendstaEntity;
import com.zenlaza.scheduleplayer.ui.AutoHeightViewPager;
import com.zenlaza.utils.RequestUtils;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 技术分析
 */
public class FootballTechnicalItemFragment extends Fragment {

    /**
     * These four keys are shared by newInstance and onCreate. If a key is changed in only one of
     * the two places, onCreate reads the default value 0 for that id.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";
    private static final String ARG_PARAM4 = "param4";

    /**
     * Filled from the arguments in onCreate; these stay 0 when no arguments were set. Of the four,
     * only matchId is sent with the requests.
     */
    private int matchId;
    private int matchType;
    private int homeTeamId;
    private int awayTeamId;

    /**
     * Parent pager. It is null when the fragment was built through the empty constructor, which is
     * why onCreateView checks it before use.
     */
    AutoHeightViewPager mVpFragment;
    RecyclerView rv_time, rv_total, rv_half_whole, rv_trend, rv_technology_index;
    /**
     * One list is shared by all five adapters, and initView builds a new one on every call.
     */
    List<String> dataList;
    /**
     * Kept final and cleared rather than disposed in onDestroyView, so it still accepts observers
     * when the view is created again.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    public FootballTechnicalItemFragment() {
        // Required empty public constructor
    }

    /**
     * Puts the four ids into the arguments. Only this and the one-argument constructor set
     * mVpFragment; a fragment the system recreates through the empty constructor has none.
     */
    public static FootballTechnicalItemFragment newInstance(AutoHeightViewPager vpFragment, int matchId, int matchType, int homeTeamId, int awayTeamId) {
        // Going through the one-argument constructor sets mVpFragment. Only the arguments Bundle
        // carries the ids through a recreation.
        FootballTechnicalItemFragment fragment = new FootballTechnicalItemFragment(vpFragment);
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, matchId);
        args.putInt(ARG_PARAM2, matchType);
        args.putInt(ARG_PARAM3, homeTeamId);
        args.putInt(ARG_PARAM4, awayTeamId);

        fragment.setArguments(args);
        return fragment;
    }

    public FootballTechnicalItemFragment(AutoHeightViewPager vpFragment) {
        this.mVpFragment = vpFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, all four ids keep their default of 0, and the requests are then sent
        // for matchId 0.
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
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_fooball_technical_item, container, false);
        // Registers this view with the pager as the page at index 1. The call is skipped when the
        // fragment holds no pager reference.
        if (mVpFragment != null) {
            mVpFragment.setObjectForPosition(view, 1);
        }
        // initView also starts the requests, so they are sent again each time the view is rebuilt,
        // for example when the fragment returns from the back stack.
        initView(view);
        return view;
    }

    private void initView(View view) {
        // Eight equal entries, so each of the five lists shows eight rows drawn from the same
        // value.
        dataList = new ArrayList<>();
        dataList.add("1");
        dataList.add("1");
        dataList.add("1");
        dataList.add("1");
        dataList.add("1");
        dataList.add("1");
        dataList.add("1");
        dataList.add("1");
        rv_time = view.findViewById(R.id.rv_time);
        // The time and technology-index lists use the time row layout. The total, half/whole and
        // trend lists use the total row layout. All five use the same adapter class.
        FootballTechnicalTimeAdapter footballTechnicalTimeAdapter = new FootballTechnicalTimeAdapter(R.layout.item_fooball_technical_time_rv_item);
        footballTechnicalTimeAdapter.setList(dataList);
        // requireActivity throws when the fragment is not attached; here it runs inside
        // onCreateView, while the fragment is attached.
        rv_time.setLayoutManager(new LinearLayoutManager(requireActivity()));
        rv_time.setAdapter(footballTechnicalTimeAdapter);

        rv_total = view.findViewById(R.id.rv_total);
        FootballTechnicalTimeAdapter footballTechnicalTotalAdapter = new FootballTechnicalTimeAdapter(R.layout.item_fooball_technical_total_rv_item);
        footballTechnicalTotalAdapter.setList(dataList);
        rv_total.setLayoutManager(new LinearLayoutManager(requireActivity()));
        rv_total.setAdapter(footballTechnicalTotalAdapter);

        rv_half_whole = view.findViewById(R.id.rv_half_whole);
        FootballTechnicalTimeAdapter footballTechnicalHalfwholeAdapter = new FootballTechnicalTimeAdapter(R.layout.item_fooball_technical_total_rv_item);
        footballTechnicalHalfwholeAdapter.setList(dataList);
        rv_half_whole.setLayoutManager(new LinearLayoutManager(requireActivity()));
        rv_half_whole.setAdapter(footballTechnicalHalfwholeAdapter);

        rv_trend = view.findViewById(R.id.rv_trend);
        FootballTechnicalTimeAdapter footballTechnicalTrendAdapter = new FootballTechnicalTimeAdapter(R.layout.item_fooball_technical_total_rv_item);
        footballTechnicalTrendAdapter.setList(dataList);
        rv_trend.setLayoutManager(new LinearLayoutManager(requireActivity()));
        rv_trend.setAdapter(footballTechnicalTrendAdapter);

        rv_technology_index = view.findViewById(R.id.rv_technology_index);
        FootballTechnicalTimeAdapter footballTechnicalTechnologyIndexAdapter = new FootballTechnicalTimeAdapter(R.layout.item_fooball_technical_time_rv_item);
        footballTechnicalTechnologyIndexAdapter.setList(dataList);
        rv_technology_index.setLayoutManager(new LinearLayoutManager(requireActivity()));
        rv_technology_index.setAdapter(footballTechnicalTechnologyIndexAdapter);
        //获取
        getAnalysisGoaltime();
        getAnalysisGoaltotal();
        getAnalysisHalffullstatistic();
        getAnalysisTrendstatistic();
        getAnalysisSkillstatistic();
    }

    /*获取足球的进球统计数据*/
    private void getAnalysisGoaltime() {
        // Body fields: matchId from the arguments, sameHomeAway fixed at 0 and type fixed at 1.
        // RequestUtils.getRequestBody turns the map into the request body, and the same three
        // fields go to all five endpoints.
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("matchId", matchId);
        paramsMap.put("sameHomeAway", 0);
        paramsMap.put("type", 1);
        // addDisposable returns the observer it was given, so the observer is already in
        // mDisposables when toSubscribe subscribes it.
        RetrofitHttpManager.getInstance().toSubscribe(RetrofitHttpManager.getInstance().httpInterface.bfFootballAnalysisGoaltime(RequestUtils.getRequestBody(paramsMap)), addDisposable(new DisposableObserver<FootballAnalysisGoaltimeEntity>() {
            @Override
            public void onNext(FootballAnalysisGoaltimeEntity data) {

            }

            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onComplete() {

            }
        }));
    }

    /* 获取 总进球数据*/
    private void getAnalysisGoaltotal() {
        // Same three parameters as the goal-time request; only the endpoint and the response type
        // differ.
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("matchId", matchId);
        paramsMap.put("sameHomeAway", 0);
        paramsMap.put("type", 1);
        RetrofitHttpManager.getInstance().toSubscribe(RetrofitHttpManager.getInstance().httpInterface.bfFootballAnalysisGoaltotal(RequestUtils.getRequestBody(paramsMap)), addDisposable(new DisposableObserver<FootballAnalysisGoalTotalEntity>() {
            @Override
            public void onNext(FootballAnalysisGoalTotalEntity data) {

            }

            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onComplete() {

            }
        }));
    }

    /*获取 半全场数据*/
    private void getAnalysisHalffullstatistic() {
        // Half/full statistics use the same matchId, sameHomeAway and type values as the other
        // four requests.
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("matchId", matchId);
        paramsMap.put("sameHomeAway", 0);
        paramsMap.put("type", 1);
        RetrofitHttpManager.getInstance().toSubscribe(RetrofitHttpManager.getInstance().httpInterface.bfFootballAnalysisHalffullstatistic(RequestUtils.getRequestBody(paramsMap)), addDisposable(new DisposableObserver<FootballAnalysisHalffullEntity>() {
            @Override
            public void onNext(FootballAnalysisHalffullEntity data) {

            }

            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onComplete() {

            }
        }));
    }


    /*获取 趋势分析数据 */
    private void getAnalysisTrendstatistic() {
        // Trend statistics, again built from the same fixed parameter set.
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("matchId", matchId);
        paramsMap.put("sameHomeAway", 0);
        paramsMap.put("type", 1);
        RetrofitHttpManager.getInstance().toSubscribe(RetrofitHttpManager.getInstance().httpInterface.bfFootballAnalysisTrendstatistic(RequestUtils.getRequestBody(paramsMap)), addDisposable(new DisposableObserver<FootballAnalysisTrendstaEntity>() {
            @Override
            public void onNext(FootballAnalysisTrendstaEntity data) {

            }

            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onComplete() {

            }
        }));
    }

    /*获取 技术指标数据 */
    private void getAnalysisSkillstatistic() {
        // Skill statistics; this is the last of the five requests that initView sends.
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("matchId", matchId);
        paramsMap.put("sameHomeAway", 0);
        paramsMap.put("type", 1);
        RetrofitHttpManager.getInstance().toSubscribe(RetrofitHttpManager.getInstance().httpInterface.bfFootballAnalysisSkillstatistic(RequestUtils.getRequestBody(paramsMap)), addDisposable(new DisposableObserver<FootballAnalysisSkillEntity>() {
            @Override
            public void onNext(FootballAnalysisSkillEntity data) {

            }

            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onComplete() {

            }
        }));
    }

    /**
     * Generic, so the caller gets back the exact observer type it passed and can hand it straight
     * to toSubscribe.
     */
    private <T extends Disposable> T addDisposable(T disposable) {
        mDisposables.add(disposable);
        return disposable;
    }

    @Override
    public void onDestroyView() {
        // clear disposes every registered observer, so responses that arrive after the view is
        // gone reach no callback. Unlike dispose, clear leaves the composite usable for the next
        // onCreateView.
        mDisposables.clear();
        super.onDestroyView();
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reports the hidden-state change to the analytics helper after the base class has handled
        // it.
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
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
