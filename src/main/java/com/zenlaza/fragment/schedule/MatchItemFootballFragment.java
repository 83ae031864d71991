/*
 * Shows one football match list for a single match state passed in the arguments, paging it
 * through a presenter and filling a RecyclerView from the presenter's callbacks. The state label
 * maps to a numeric status that decides whether a horizontal strip of eight dates is shown and
 * which date is queried first. Every reload goes through getData, which sends the chosen date, the
 * status and the current league and country id filters to the presenter. The presenter answers
 * through the contract methods, which replace or append to footballList and settle the refresh
 * layout. MatchItemFragment reads the filter entities and pushes new ids through toFilter, which
 * reloads from the start.
 */
package com.zenlaza.fragment.schedule;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.zenlaza.R;
import com.zenlaza.adapter.MatchItemFootballAdapter;
import com.zenlaza.adapter.match.MatchDateSelectAdapter;
import com.zenlaza.entity.MatchCountryFilterEntity;
import com.zenlaza.entity.MatchDateSelectEntity;
import com.zenlaza.entity.MatchItemFootballEntity;
import com.zenlaza.entity.MatchLeaguesFilterEntity;
import com.zenlaza.fragment.schedule.mvp.MatchItemFootballContract;
import com.zenlaza.fragment.schedule.mvp.MatchItemFootballPresenter;
import com.zenlaza.ui.LoadingLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

/**
 * 足球
 */
public class MatchItemFootballFragment extends Fragment implements OnRefreshLoadMoreListener, MatchItemFootballContract.View {
    String TAG = "MatchItemListFragmentTAG";
    // 基本参数

    /**
     * 比分状态
     * 赛程  赛果  进行中
     */
    public static final String KEY_NAME_2 = "matchState";
    private MatchItemFootballPresenter matchItemListPresenter;
    private SmartRefreshLayout mRefreshLayout;
    private LoadingLayout mLoadingLayout;
    private RecyclerView recyclerview, rvDateSelect;
    MatchItemFootballAdapter matchItemFootballAdapter;

    // 筛选参数数据
    MatchLeaguesFilterEntity leaguesData = null;
    MatchCountryFilterEntity countryData = null;
    /**
     * Backing list handed to the adapter; refreshMessageList clears it on a fresh load and appends
     * on load-more, then hands it to the adapter again.
     */
    List<MatchItemFootballEntity.DataDTO.PageInfoDTO.ListDTO> footballList = new ArrayList<>();
    List<MatchDateSelectEntity> dateSelectList;// 周赛数据
    MatchDateSelectAdapter selectAdapter;
    /**
     * Filter ids set only by toFilter; they are null until then and are passed to the presenter as
     * they are on every request.
     */
    int[] leagueIds, countryIds;
    /**
     * matchState is the tab label from the arguments; qryDate is the yyyy-MM-dd date sent with
     * each request, set by the date strip and left null for states without one.
     */
    String matchState, qryDate;

    /**
     * 生成一个Fragment实例
     **/
    public static MatchItemFootballFragment newInstance(String matchStatus) {
        MatchItemFootballFragment fragment = new MatchItemFootballFragment();
        Bundle args = new Bundle();
        args.putString(KEY_NAME_2, matchStatus);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read in onCreate so that getMatchStatus has a label before onCreateView builds the date
        // strip.
        matchState = getArguments().getString(KEY_NAME_2);
        matchItemListPresenter = new MatchItemFootballPresenter(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_match_item_list, container, false);
        initView(view);
        initDateSelect();
        // Runs after initDateSelect so that the first request uses the date it selected; for
        // status 1 or 4 qryDate is still null and getDate falls back to today.
        getData(true);
        return view;
    }

    private void initDateSelect() {
        dateSelectList = new ArrayList<>();
        // 制作周赛日期
        if (getMatchStatus() == 3 || getMatchStatus() == 2) {// 赛程 赛结
            rvDateSelect.setVisibility(View.VISIBLE);
            if (getMatchStatus() == 3) {
                getDateAndWeek();
            } else if (getMatchStatus() == 2) {
                getDateAndWeek2();
            }
        } else {
            rvDateSelect.setVisibility(View.GONE);
        }


        selectAdapter = new MatchDateSelectAdapter(R.layout.item_match_date_select_rv);
        selectAdapter.setList(dateSelectList);
        selectAdapter.setSelectedListener(new MatchDateSelectAdapter.SelectedListener() {
            @Override
            public void selected(MatchDateSelectEntity selectEntity) {
                // Picking a date replaces the query date and reloads from the first page, dropping
                // the list already loaded.
                qryDate = selectEntity.getMatchDate();
                getData(true);
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false);
        rvDateSelect.setLayoutManager(linearLayoutManager);
        rvDateSelect.setAdapter(selectAdapter);
        // In the status 2 strip today is the last of eight items, so the strip scrolls to index 7
        // to bring it to the start; the status 3 strip already begins with today.
        if (getMatchStatus() == 2) {
            //默认滚动到当前选中项
            int selectPos = 0;
            if (dateSelectList != null && dateSelectList.size() > 0) {
                selectPos = dateSelectList.size() - 1;
            }
            toPos(selectPos, rvDateSelect);
        }
    }

    // 获取一周的日期、星期
    private void getDateAndWeek() {
        dateSelectList.clear();
        SimpleDateFormat df4 = new SimpleDateFormat("MM-dd", Locale.getDefault());
        SimpleDateFormat df5 = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        // Offsets 0 to 7 from today; only offset 0 is marked selected and becomes qryDate, so
        // today is both the first item and the first query date.
        for (int i = 0; i < 8; i++) {
            Calendar cal = Calendar.getInstance();
            cal.add(Calendar.DATE, i);
            String date = df4.format(cal.getTime());
            String date1 = df5.format(cal.getTime());
            Log.i(TAG, "获取当前的日期：" + "date：" + date + "----index:" + i);
            System.out.println(date);
            if (i == 0) {
                // The entity gets the full date used for queries, the short MM-dd label for
                // display and the weekday name.
                dateSelectList.add(new MatchDateSelectEntity(date1, date, getWeek(cal), true, true));
                qryDate = date1;
            } else {
                dateSelectList.add(new MatchDateSelectEntity(date1, date, getWeek(cal), false, false));
            }
        }
    }

    private void getDateAndWeek2() {
        dateSelectList.clear();
        SimpleDateFormat df4 = new SimpleDateFormat("MM-dd", Locale.getDefault());
        SimpleDateFormat df5 = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        for (int i = 0; i < 8; i++) {
            // Maps i 0..7 to offsets -7..0, so the list runs oldest first and today (offset 0,
            // reached at i = 7) is last and selected.
            int index = i - 7;
            Calendar cal = Calendar.getInstance();
            cal.add(Calendar.DATE, index);
            String date = df4.format(cal.getTime());
            String date1 = df5.format(cal.getTime());
            Log.i(TAG, "获取当前的日期：" + "date：" + date + "----index:" + index);
            System.out.println(date);
            if (index == 0) {
                dateSelectList.add(new MatchDateSelectEntity(date1, date, getWeek(cal), true, true));
                qryDate = date1;
            } else {
                dateSelectList.add(new MatchDateSelectEntity(date1, date, getWeek(cal), false, false));
            }
        }
    }

    // 获取星期
    public String getWeek(Calendar cal) {
        String[] weekString = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting one indexes the
        // array; a Wednesday gives 4 and returns the fifth entry.
        int week = cal.get(Calendar.DAY_OF_WEEK);
        return weekString[week - 1];
    }

    private void initView(View view) {
        mLoadingLayout = view.findViewById(R.id.loading_layout);
        mRefreshLayout = view.findViewById(R.id.smart_refresh_layout);
        // The fragment itself handles both pull-to-refresh and load-more.
        mRefreshLayout.setOnRefreshLoadMoreListener(this);

        recyclerview = view.findViewById(R.id.recyclerview);
        rvDateSelect = view.findViewById(R.id.rv_date_select);

        mLoadingLayout.setEmptyImage(R.drawable.ic_match_schedule_no_data);
        mLoadingLayout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry reloads from the first page with the current date and filters.
                getData(true);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        initAdapter();
    }

    private void initAdapter() {
        matchItemFootballAdapter = new MatchItemFootballAdapter(R.layout.item_match_item_football_list_rv);
        matchItemFootballAdapter.setList(footballList);
        recyclerview.setLayoutManager(new LinearLayoutManager(requireActivity()));
        recyclerview.setAdapter(matchItemFootballAdapter);
    }

    /**
     * Maps the tab label to the numeric status sent to the presenter: "赛程" is 3, "赛果" is 2, "进行中"
     * is 1, and any other label, such as "全部", is 4.
     */
    private int getMatchStatus() {
        int matchStatus;// 比分状态
        switch (matchState) {
            case "赛程":
                matchStatus = 3;
                break;
            case "赛果":
                matchStatus = 2;
                break;
            case "进行中":
                matchStatus = 1;
                break;
            default:
                matchStatus = 4;
                break;
        }
        return matchStatus;
    }

    private String getDate() {
        // Without a selected date the request uses today's date in the same yyyy-MM-dd form that
        // the date strip produces.
        if (StringUtils.isEmpty(qryDate)) {
            Calendar cal = Calendar.getInstance();
            SimpleDateFormat df5 = new SimpleDateFormat("yyyy-MM-dd");
            String date = df5.format(cal.getTime());
            return date;
        } else {
            return qryDate;
        }
    }

    private void getData(boolean isClean) {
        // isClean true asks for a fresh first page and false for the next page; the same flag
        // comes back through refreshMessageList and refreshFinish.
        matchItemListPresenter.messageList(isClean, getDate(), getMatchStatus(), leagueIds, countryIds);
    }


    // 基本回调
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The presenter is null after onDestroy, so late callbacks from the refresh layout send no
        // request.
        if (matchItemListPresenter == null) return;
        getData(false);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        if (matchItemListPresenter == null) return;
        getData(true);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void refreshMessageList(boolean isClean, final List<MatchItemFootballEntity.DataDTO.PageInfoDTO.ListDTO> messageList) {
        // A null list leaves the shown items unchanged, but the loading layout still switches to
        // content below.
        if (messageList != null) {
            if (isClean) {
                footballList.clear();
                footballList.addAll(messageList);
            } else {
                footballList.addAll(messageList);
            }
            if (matchItemFootballAdapter != null) {
                matchItemFootballAdapter.setList(footballList);
            }
        }

        String str = GsonUtils.toJson(messageList);
        Log.e(TAG, "refreshMessageList:" + str);
        mLoadingLayout.showContent();
    }

    @Override
    public void showEmpty() {
        // Returns quietly when the layout has not been bound yet.
        if (mLoadingLayout == null) return;
        mLoadingLayout.showEmpty();
    }

    @Override
    public void showError(int code, String errorMsg) {
        if (mLoadingLayout == null) return;
        mLoadingLayout.showError(errorMsg);
    }

    @Override
    public void refreshFinish(boolean isClean) {
        if (mRefreshLayout == null) return;
        // Ends the gesture that matches the request: a clean load closes the refresh, otherwise
        // the load-more.
        if (isClean) {
            mRefreshLayout.finishRefresh();
        } else {
            mRefreshLayout.finishLoadMore();
        }
    }

    @Override
    public void hasMore(boolean hasMore) {
        if (mRefreshLayout == null) return;
        mRefreshLayout.setNoMoreData(hasMore);
    }

    // 筛选回调
    @Override
    public void leagues(MatchLeaguesFilterEntity filterEntity) {
        // Stored for getLeaguesData; filled only by this presenter callback.
        this.leaguesData = filterEntity;
    }

    @Override
    public void country(MatchCountryFilterEntity filterEntity) {
        this.countryData = filterEntity;
    }

    public MatchLeaguesFilterEntity getLeaguesData() {
        // Writes the ids of the active filter into the stored entity before returning it, so the
        // caller sees the current selection; leagues must have been called first.
        leaguesData.setLeagueIds(leagueIds);
        return leaguesData;
    }

    public MatchCountryFilterEntity getCountryData() {
        countryData.setCountryIds(countryIds);
        return countryData;
    }

    public void toFilter(int[] leagueIds, int[] countryIds) {
        // The new ids take effect on every later request, including load-more and date changes;
        // the reload here starts from the first page.
        this.leagueIds = leagueIds;
        this.countryIds = countryIds;
        getData(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (matchItemListPresenter != null) {
            // Detaching and clearing the presenter makes the refresh and load-more guards skip any
            // further requests.
            matchItemListPresenter.detachView();
            matchItemListPresenter = null;
        }
    }

    TopSmoothScroller mTopScroller;

    /**
     * Aligns the target item with the start edge of the list on either axis, instead of scrolling
     * only until the item is visible.
     */
    public class TopSmoothScroller extends LinearSmoothScroller {
        TopSmoothScroller(Context context) {
            super(context);
        }

        @Override
        protected int getVerticalSnapPreference() {
            return LinearSmoothScroller.SNAP_TO_START;
        }

        @Override
        protected int getHorizontalSnapPreference() {
            return LinearSmoothScroller.SNAP_TO_START;
        }
    }

    public void toPos(int pos, RecyclerView rv) {
        if (rv != null) {
            // The scroller is created once and reused; its target position is reset on each call.
            if (mTopScroller == null) {
                mTopScroller = new TopSmoothScroller(requireActivity());
            }
            mTopScroller.setTargetPosition(pos);
            // The RecyclerView must already have a layout manager; initDateSelect sets it before
            // calling this.
            Objects.requireNonNull(rv.getLayoutManager()).startSmoothScroll(mTopScroller);
        }
    }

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
