/*
 * Lists app version logs with pull-to-refresh and load-more. Fetching is delegated to
 * AppUpdateLogPresenter, which hands results back through the AppUpdateLogContract.View callbacks
 * below. onCreate must create the presenter and bind the views before initData, because the first
 * refresh uses both. LoadingLayout switches between content, empty and error states based on how
 * many items the adapter holds.
 */
package com.zenlaza.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlaza.R;
import com.zenlaza.activity.presenter.AppUpdateLogContract;
import com.zenlaza.activity.presenter.AppUpdateLogPresenter;
import com.zenlaza.adapter.AppUpdateLogAdapter;
import com.zenlaza.entity.AppVersionLog;
import com.zenlaza.ui.LoadingLayout;
import com.zenlaza.utils.TitleBarUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.List;

/**
 * Listens to its own SmartRefreshLayout and acts as the presenter's view.
 */
public class AppUpdateLogActivity extends ZYTVBaseActivity implements OnRefreshLoadMoreListener, AppUpdateLogContract.View {
    private LoadingLayout loading_layout;
    private SmartRefreshLayout smartRefreshLayout;
    private AppUpdateLogPresenter appUpdateLogPresenter;
    private AppUpdateLogAdapter appUpdateLogAdapter;

    public static void launch(Context context) {
        Intent intent = new Intent(context, AppUpdateLogActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_refreshlayout_recyclerview_white_title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appUpdateLogPresenter = new AppUpdateLogPresenter(this);
        initTitle();
        initView();
        initData();
    }

    private void initData() {
        // The first load reuses the pull-to-refresh path, so the retry button and a manual pull
        // behave the same.
        onRefresh(smartRefreshLayout);
    }

    private void initTitle() {
        TitleBarUtils titleBarUtils = new TitleBarUtils(this);
        titleBarUtils.setTitle("更新日志")
                .setLeftImageVisibility(View.VISIBLE)
                .setDefaultLeftImageListener();
    }

    private void initView() {
        smartRefreshLayout = findViewById(R.id.smart_refresh_layout);
        loading_layout = findViewById(R.id.loading_layout);
        loading_layout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRefresh(smartRefreshLayout);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        smartRefreshLayout.setOnRefreshLoadMoreListener(this);
        RecyclerView recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(appUpdateLogAdapter = new AppUpdateLogAdapter());
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        appUpdateLogPresenter.refresh();
        // Every refresh turns load-more back on, whatever state it was left in.
        smartRefreshLayout.setEnableLoadMore(true);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // With nothing loaded yet, a load-more gesture does not reach the presenter; it only ends
        // the spinner.
        if (appUpdateLogAdapter != null && appUpdateLogAdapter.getItemCount() > 0) {
            appUpdateLogPresenter.loadMore();
        } else {
            finishRefreshAndLoadMore();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A null presenter here means it was already released.
        if (appUpdateLogPresenter != null) {
            appUpdateLogPresenter.detachView();
            appUpdateLogPresenter = null;
        }
    }

    @Override
    public void finishRefreshAndLoadMore() {
        // Returns quietly if called before initView has bound the layout.
        if (smartRefreshLayout == null) {
            return;
        }
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
    }

    @Override
    public void refreshList(List<AppVersionLog> list) {
        // Replaces the whole list; an empty result then shows the empty state through
        // showLoadingContent.
        appUpdateLogAdapter.setList(list);
        showLoadingContent();
    }

    @Override
    public void loadMoreList(List<AppVersionLog> list) {
        // An empty page leaves the list and the loading state unchanged.
        if (list == null || list.isEmpty()) {
            return;
        }
        appUpdateLogAdapter.addData(list);
        showLoadingContent();
    }

    @Override
    public void showContentError() {
        if (loading_layout == null) {
            return;
        }
        loading_layout.showError();
    }

    public void showLoadingContent() {
        if (loading_layout == null) {
            return;
        }
        // Decides from the adapter's total item count, not from the latest page, so an empty later
        // page never hides earlier rows.
        if (appUpdateLogAdapter != null && appUpdateLogAdapter.getItemCount() > 0) {
            loading_layout.showContent();
        } else {
            loading_layout.showEmpty();
        }
    }
}
