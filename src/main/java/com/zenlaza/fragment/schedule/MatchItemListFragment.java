/*
 * Shows one list of matches for the match state passed in through its arguments, with
 * pull-to-refresh and load-more. onCreate reads the arguments and builds the presenter, and
 * onCreateView asks that presenter for the first page of today's data. The refresh layout's two
 * callbacks send the same request again, differing only in the first flag. The presenter answers
 * through the contract methods, which switch the loading layout between content, empty and error
 * and then end the refresh state. onDestroy detaches and drops the presenter, and the remaining
 * overrides forward lifecycle and visibility changes to the analytics helper.
 */
package com.zenlaza.fragment.schedule;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.GsonUtils;
import com.zenlaza.R;
import com.zenlaza.entity.MatchItemFootballEntity;
import com.zenlaza.fragment.schedule.mvp.MatchItemListContract;
import com.zenlaza.fragment.schedule.mvp.MatchItemListPresenter;
import com.zenlaza.ui.LoadingLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

/**
 * @Description: 赛程类型数据
 */
public class MatchItemListFragment extends Fragment implements OnRefreshLoadMoreListener, MatchItemListContract.View {
    /**
     * Argument keys written by newInstance and read back in onCreate; both values are plain
     * Strings.
     */
    public static final String KEY_NAME = "matchItemType";
    public static final String KEY_NAME_2 = "matchState";
    /**
     * Tag used by the log call in refreshMessageList.
     */
    String TAG = "MatchItemListFragmentTAG";

    private LoadingLayout mLoadingLayout;
    private SmartRefreshLayout mRefreshLayout;
    String matchItemType;
    String matchState;
    /**
     * Created in onCreate and set to null in onDestroy, which is why the refresh callbacks check
     * it for null before use.
     */
    private MatchItemListPresenter matchItemListPresenter;
    private RecyclerView recyclerview;

    /**
     * @param matchType
     * @param matchState 赛程   赛果 进行中
     */
    public static MatchItemListFragment newInstance(String matchType, String matchState) {
        // The values go into the arguments bundle rather than fields, so the framework hands them
        // back when it recreates the fragment. matchState should be one of the three labels that
        // getMatchStatus maps; any other value falls through to code 4.
        MatchItemListFragment fragment = new MatchItemListFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_NAME, matchType);
        bundle.putString(KEY_NAME_2, matchState);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is only non-null if the fragment was built through newInstance, which is
        // required here before the strings are read.
        matchItemType = getArguments().getString(KEY_NAME);
        matchState = getArguments().getString(KEY_NAME_2);
        // Built here, before onCreateView, because onCreateView calls the presenter straight away.
        matchItemListPresenter = new MatchItemListPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_match_item_list, container, false);
        initView(root);
        // The first argument is true for the initial load and pull-to-refresh and false for
        // load-more.
        matchItemListPresenter.messageList(true, getDate(), getMatchStatus());//请求接口
        return root;
    }

    private void initView(View root) {
        mLoadingLayout = root.findViewById(R.id.loading_layout);
        mRefreshLayout = root.findViewById(R.id.smart_refresh_layout);
        // One listener takes both pull-down refresh and pull-up load-more.
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        recyclerview = root.findViewById(R.id.recyclerview);
    }

    /**
     * 将赛程状态转换为请求用的状态码
     *
     * @return
     */
    private int getMatchStatus() {
        // A switch on a String calls matchState.hashCode(), so a null state throws
        // NullPointerException. Example: "赛果" returns 2, while an unknown label such as "全部"
        // returns the default 4.
        switch (matchState) {
            case "赛程":
                return 3;
            case "赛果":
                return 2;
            case "进行中":
                return 1;
        }
        return 4;
    }

    /**
     * 获取 yyyy-MM-dd 格式的时间
     *
     * @return
     */
    private String getDate() {
        // Uses the device's current time and default time zone, so a request made just after
        // midnight asks for the new day, e.g. "2024-03-01" in yyyy-MM-dd form.
        Calendar date = Calendar.getInstance();
        @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(date.getTime());
    }


    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // After onDestroy the presenter is null, so a late callback from the refresh layout is
        // ignored instead of throwing.
        if (matchItemListPresenter == null) return;
        // Same date and status code as a refresh; only the false flag marks this as a request for
        // the next page.
        matchItemListPresenter.messageList(false, getDate(), getMatchStatus());//请求接口
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        if (matchItemListPresenter == null) return;
        matchItemListPresenter.messageList(true, getDate(), getMatchStatus());//请求接口
    }


    /**
     * Does nothing; the visible state is switched only by showContent, showEmpty and showError on
     * the loading layout.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void refreshMessageList(List<MatchItemFootballEntity.DataDTO.PageInfoDTO.ListDTO> rows) {
        //刷新列表
        String jsonRows = GsonUtils.toJson(rows);
        // Writes the received rows to the log as JSON at error level.
        Log.e(TAG, "refreshMessageList:" + jsonRows);
        // Switches the loading layout from its loading, empty or error state to the content view.
        mLoadingLayout.showContent();
    }

    @Override
    public void showEmpty() {
        // mLoadingLayout is only set in initView, so a presenter callback that arrives before the
        // view exists is dropped.
        if (mLoadingLayout == null) return;
        mLoadingLayout.showEmpty();
    }

    @Override
    public void showError(int code, String msg) {
        // Only the message is shown; the code is not used here.
        if (mLoadingLayout == null) return;
        mLoadingLayout.showError(msg);
    }

    @Override
    public void refreshFinish() {
        // finishRefresh only ends the pull-down state; finishLoadMore ends the load-more footer.
        if (mRefreshLayout == null) return;
        // Both are called because this single callback ends whichever request was running, a
        // refresh or a load-more.
        mRefreshLayout.finishRefresh();// 结束下拉刷新
        mRefreshLayout.finishLoadMore();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (matchItemListPresenter != null) {
            // Detached before the field is cleared, so the presenter stops referring to this
            // fragment once it is destroyed.
            matchItemListPresenter.detachView();
            matchItemListPresenter = null;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The remaining overrides call super first and then report the event to the analytics
        // helper.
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
    
}
