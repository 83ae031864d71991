/*
 * A fragment that shows a paged list of basketball matches for one match state, with a horizontal
 * strip of selectable dates for two of those states. The state label comes from the arguments and
 * is mapped to a numeric status. That status decides which dates are built and is sent to the
 * presenter with the query date and the league and country filters. The presenter answers through
 * the view callbacks, which replace or append rows and drive the refresh layout and loading
 * layout. Refresh, date taps, the retry button and filter changes all re-request page one.
 */
package com.zenlaza.fragment.schedule;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.zenlaza.R;
import com.zenlaza.adapter.MatchItemBasketbalAdapter;
import com.zenlaza.adapter.match.MatchDateSelectAdapter;
import com.zenlaza.entity.MatchCountryFilterEntity;
import com.zenlaza.entity.MatchDateSelectEntity;
import com.zenlaza.entity.MatchItemBasketbalEntity;
import com.zenlaza.entity.MatchLeaguesFilterEntity;
import com.zenlaza.fragment.schedule.mvp.MatchItemBasketbalContract;
import com.zenlaza.fragment.schedule.mvp.MatchItemBasketbalPresenter;
import com.zenlaza.ui.LoadingLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

/**
 * Acts as the view of the presenter and as the pull-to-refresh and load-more listener of its own
 * refresh layout.
 */
public class MatchItemBasketbalFragment extends Fragment implements OnRefreshLoadMoreListener, MatchItemBasketbalContract.View {

    String TAG = "MatchItemListFragmentTAG";

    private RecyclerView recyclerview;

    private RecyclerView rvDateSelect;

    public static final String KEY_NAME = "matchState";

    /**
     * Must be non-null once onCreate has run, because getMatchStatus switches on it and a switch
     * on a null String throws.
     */
    String matchState;

    /**
     * Stays null until toFilter is called, and is passed to the presenter as it stands.
     */
    int[] leagueIds;//联赛分类

    int[] countryIds;//国家分类


    private SmartRefreshLayout mRefreshLayout;

    private LoadingLayout mLoadingLayout;

    /**
     * Set only by the presenter through leagues(); getLeaguesData dereferences it, so it must have
     * arrived before that call.
     */
    MatchLeaguesFilterEntity leaguesData = null;

    MatchCountryFilterEntity countryData = null;

    MatchItemBasketbalAdapter matchItemBasketbalAdapter;

    List<MatchItemBasketbalEntity.DataDTO.PageInfoDTO.ListDTO> basketbalList = new ArrayList<>();

    List<MatchDateSelectEntity> dateSelectList;

    /**
     * Set by the date builders to today's entry and by each date tap; the format is yyyy-MM-dd,
     * for example 2024-03-05.
     */
    String qryDate;

    private MatchItemBasketbalPresenter matchItemListPresenter;

    TopSmoothScroller mTopScroller;


    /**
     * The only place that puts the state label into the arguments, which onCreate needs, so the
     * fragment should be created through this method.
     */
    public static MatchItemBasketbalFragment newInstance(String matchState) {
        MatchItemBasketbalFragment messageFragment = new MatchItemBasketbalFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_NAME, matchState);
        messageFragment.setArguments(bundle);
        return messageFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the label stored by newInstance; the presenter is built here so it exists before
        // onCreateView asks for the first page.
        matchState = getArguments().getString(KEY_NAME);
        matchItemListPresenter = new MatchItemBasketbalPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_match_item_list, container, false);
        // Order matters: initView finds rvDateSelect, which initDateSelect uses, and
        // initDateSelect sets qryDate before getData sends it.
        initView(view);
        initDateSelect();
        getData(true);
        return view;
    }

    /**
     * Statuses 3 and 2 get a visible strip of eight days; the other statuses hide it and leave the
     * list empty, so getDate falls back to today.
     */
    private void initDateSelect() {

        dateSelectList = new ArrayList<>();

        if (getMatchStatus() == 3 || getMatchStatus() == 2) {
            rvDateSelect.setVisibility(View.VISIBLE);

            if (getMatchStatus() == 3) {
                getDateAndWeek();
            } else if (getMatchStatus() == 2) {
                getDateAndWeek2();
            }
        } else {
            rvDateSelect.setVisibility(View.GONE);
        }


        MatchDateSelectAdapter matchDateSelectAdapter = new MatchDateSelectAdapter(R.layout.item_match_date_select_rv);
        matchDateSelectAdapter.setList(dateSelectList);
        // Each tap stores the tapped day's full date and reloads from page one.
        matchDateSelectAdapter.setSelectedListener(new MatchDateSelectAdapter.SelectedListener() {
            @Override
            public void selected(MatchDateSelectEntity item) {
                qryDate = item.getMatchDate();
                getData(true);
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false);
        rvDateSelect.setLayoutManager(linearLayoutManager);
        rvDateSelect.setAdapter(matchDateSelectAdapter);

        // For status 2 the strip ends on today, so it scrolls to the last entry; with eight
        // entries that is position 7.
        if (getMatchStatus() == 2)
            toPos(dateSelectList != null && dateSelectList.size() > 0 ? dateSelectList.size() - 1 : 0, rvDateSelect);
    }

    /**
     * Builds today and the seven following days, for offsets 0 to 7; only offset 0 is marked
     * selected and becomes qryDate.
     */
    private void getDateAndWeek() {
        dateSelectList.clear();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM-dd", Locale.getDefault());
        SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        for (int i = 0; i < 8; i++) {
            // A new Calendar is taken each pass, so each offset is counted from now and does not
            // add up across passes.
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.DAY_OF_YEAR, i);
            Date date = calendar.getTime();
            String mDateTime = simpleDateFormat.format(date);
            String mDateTime1 = simpleDateFormat1.format(date);
            Log.i(TAG, "获取当前的日期：date：" + mDateTime + "----index:" + i);
            System.out.println(mDateTime);
            if (i == 0) {
                qryDate = mDateTime1;
                dateSelectList.add(new MatchDateSelectEntity(mDateTime1, mDateTime, getWeek(calendar), true, true));
            } else {
                dateSelectList.add(new MatchDateSelectEntity(mDateTime1, mDateTime, getWeek(calendar), false, false));
            }
        }
    }

    /**
     * Builds the seven past days and today: i from 0 to 7 gives offsets -7 to 0, so today is the
     * last entry and the only one marked selected.
     */
    private void getDateAndWeek2() {
        dateSelectList.clear();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM-dd", Locale.getDefault());
        SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        for (int i = 0; i < 8; i++) {
            int index = i - 7;
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.DAY_OF_YEAR, index);
            Date date = calendar.getTime();
            String mDateTime = simpleDateFormat.format(date);
            String mDateTime1 = simpleDateFormat1.format(date);
            Log.i(TAG, "获取当前的日期：date：" + mDateTime + "----index:" + index);
            System.out.println(mDateTime);
            if (index == 0) {
                qryDate = mDateTime1;
                dateSelectList.add(new MatchDateSelectEntity(mDateTime1, mDateTime, getWeek(calendar), true, true));
            } else {
                dateSelectList.add(new MatchDateSelectEntity(mDateTime1, mDateTime, getWeek(calendar), false, false));
            }
        }
    }

    /**
     * Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 gives an
     * index from 0 to 6 into the array; a Wednesday is 4 and reads weeks[3].
     */
    public String getWeek(Calendar calendar) {
        String[] weeks = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六",};

        int week_index = calendar.get(Calendar.DAY_OF_WEEK) - 1;

        return weeks[week_index];
    }

    private void initView(View view) {
        mLoadingLayout = view.findViewById(R.id.loading_layout);
        mRefreshLayout = view.findViewById(R.id.smart_refresh_layout);
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        recyclerview = view.findViewById(R.id.recyclerview);
        rvDateSelect = view.findViewById(R.id.rv_date_select);

        // The retry button on the error or empty state asks for page one again.
        mLoadingLayout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getData(true);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        mLoadingLayout.setEmptyImage(R.drawable.ic_match_schedule_no_data);
        initAdapter();
    }

    /**
     * The three known labels map to 3, 2 and 1, and any other label maps to 4; that number picks
     * the date strip and is sent to the presenter.
     */
    private int getMatchStatus() {
        switch (matchState) {
            case "赛程":
                return 3;
            case "赛果":
                return 2;
            case "进行中":
                return 1;
            default:
                return 4;
        }
    }

    private void initAdapter() {
        matchItemBasketbalAdapter = new MatchItemBasketbalAdapter(R.layout.item_match_item_basketbal_list_rv);
        // The adapter is given the same list object the callbacks later fill.
        matchItemBasketbalAdapter.setList(basketbalList);
        recyclerview.setLayoutManager(new LinearLayoutManager(requireActivity()));
        recyclerview.setAdapter(matchItemBasketbalAdapter);
    }

    /**
     * Uses the selected date when there is one, otherwise today's date in the same yyyy-MM-dd
     * form.
     */
    private String getDate() {
        if (StringUtils.isEmpty(qryDate)) {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            Calendar calendar = Calendar.getInstance();
            return simpleDateFormat.format(calendar.getTime());
        } else
            return qryDate;
    }

    /**
     * isRefresh true asks for the first page and false for the next one; the same flag comes back
     * in refreshMessageList and refreshFinish.
     */
    private void getData(boolean isRefresh) {
        matchItemListPresenter.messageList(isRefresh, getDate(), getMatchStatus(), leagueIds, countryIds);
    }


    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The presenter is set to null in onDestroy, so a refresh gesture that arrives afterwards
        // does nothing.
        if (matchItemListPresenter == null)
            return;

        getData(false);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        if (matchItemListPresenter == null)
            return;

        getData(true);
    }

    @Override
    public void refreshMessageList(boolean isRefresh, List<MatchItemBasketbalEntity.DataDTO.PageInfoDTO.ListDTO> list) {
        if (list != null) {
            if (isRefresh) {
                basketbalList.clear();
                basketbalList.addAll(list);
            } else {
                basketbalList.addAll(list);
            }

            if (matchItemBasketbalAdapter != null)
                matchItemBasketbalAdapter.setList(basketbalList);
        }
        String json = GsonUtils.toJson(list);
        Log.e(TAG, "refreshMessageList:" + json);
        mLoadingLayout.showContent();
    }

    @Override
    public void showEmpty() {
        // The view callbacks can arrive after the view is gone, so each one returns early when its
        // layout was never found.
        if (mLoadingLayout == null)
            return;
        mLoadingLayout.showEmpty();
    }

    @Override
    public void showError(int code, String msg) {
        if (mLoadingLayout == null)
            return;
        mLoadingLayout.showError(msg);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void refreshFinish(boolean isRefresh) {
        if (mRefreshLayout == null)
            return;
        if (isRefresh)
            mRefreshLayout.finishRefresh();
        else
            mRefreshLayout.finishLoadMore();
    }

    @Override
    public void hasMore(boolean hasMore) {
        if (mRefreshLayout == null)
            return;
        // The flag from the presenter goes to setNoMoreData unchanged.
        mRefreshLayout.setNoMoreData(hasMore);
    }

    @Override
    public void leagues(MatchLeaguesFilterEntity data) {
        leaguesData = data;
    }

    @Override
    public void country(MatchCountryFilterEntity data) {
        countryData = data;
    }

    /**
     * Writes the currently applied league ids into the stored entity before returning it, so a
     * caller sees the active selection.
     */
    public MatchLeaguesFilterEntity getLeaguesData() {
        leaguesData.setLeagueIds(leagueIds);
        return leaguesData;
    }

    public MatchCountryFilterEntity getCountryData() {
        countryData.setCountryIds(countryIds);
        return countryData;
    }

    /**
     * Replaces both filters together and reloads from page one with the current date and status.
     */
    public void toFilter(int[] leagueIds, int[] countryIds) {
        this.leagueIds = leagueIds;
        this.countryIds = countryIds;

        getData(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches the presenter so its later callbacks do not reach this fragment, then drops the
        // reference that the refresh listeners check.
        if (matchItemListPresenter != null) {
            matchItemListPresenter.detachView();
            matchItemListPresenter = null;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each lifecycle override below only passes the event on to the analytics tracking helper
        // after calling super.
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

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    /**
     * A smooth scroller that brings its target to the leading edge of the list on both axes; -1 is
     * LinearSmoothScroller.SNAP_TO_START.
     */
    public class TopSmoothScroller extends LinearSmoothScroller {

        TopSmoothScroller(Context context) {
            super(context);
        }

        @Override
        protected int getHorizontalSnapPreference() {
            return SNAP_TO_START;
        }

        @Override
        protected int getVerticalSnapPreference() {
            return -1;
        }
    }


    /**
     * Creates one scroller on first use and keeps it for later calls; the list must already have a
     * layout manager, or requireNonNull throws.
     */
    public void toPos(int pos, RecyclerView rvList) {
        if (rvList != null) {
            if (mTopScroller == null)
                mTopScroller = new TopSmoothScroller(requireActivity());
            mTopScroller.setTargetPosition(pos);
            Objects.requireNonNull(rvList.getLayoutManager()).startSmoothScroll(mTopScroller);
        }
    }
}
