/*
 * Lists the users muted in the anchor's room as a paged list and lets each one be unmuted.
 * onCreate creates the presenter, sets the title and views, then calls onRefresh to load the first
 * page. Each refresh re-enables load-more. Pulling up asks the presenter for the next page, but
 * only when rows already exist. The presenter answers through refreshList, loadMoreList,
 * showContentError, finishRefreshAndLoadMore and deleteSuccess. A remove tap sends the record's
 * _id with the row position, and success drops that row. onDestroy detaches and clears the
 * presenter.
 */
package com.zenlaza.activity.anchor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.zenlaza.R;
import com.zenlaza.activity.ZYTVBaseActivity;
import com.zenlaza.activity.anchor.mvp.RoomForbidContract;
import com.zenlaza.activity.anchor.mvp.RoomForbidPresenter;
import com.zenlaza.adapter.AnchorUserManagerAdapter;
import com.zenlaza.entity.UserForbidDTO;
import com.zenlaza.ui.LoadingLayout;
import com.zenlaza.utils.TitleBarUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.List;

/**
 * 主播禁言管理
 */
public class RoomForbidActivity extends ZYTVBaseActivity implements RoomForbidContract.View, OnRefreshLoadMoreListener {

    private SmartRefreshLayout smartRefreshLayout;

    /**
     * Created first in onCreate because onRefresh and onLoadMore dereference it without a null
     * check.
     */
    private RoomForbidPresenter roomForbidPresenter;

    private AnchorUserManagerAdapter anchorUserManagerAdapter;

    private LoadingLayout loading_layout;

    @Override
    protected int getLayoutId() {
        return R.layout.common_refreshlayout_recyclerview_title;
    }

    public static void launch(Context context) {
        context.startActivity(new Intent(context, RoomForbidActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        roomForbidPresenter = new RoomForbidPresenter(this);
        initTitle();
        initView();
        initData();
    }

    private void initData() {
        // Calls the handler directly, so the first page loads without a pull gesture.
        onRefresh(smartRefreshLayout);
    }

    private void initTitle() {
        new TitleBarUtils(this).setTitle("禁言管理").setLeftImageVisibility(View.VISIBLE).setDefaultLeftImageListener();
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
        // One listener handles both pull-down refresh and pull-up load-more.
        smartRefreshLayout.setOnRefreshLoadMoreListener(this);
        RecyclerView recyclerview = findViewById(R.id.recyclerview);
        recyclerview.setPadding(0, SizeUtils.dp2px(12f), 0, 0);
        // Scrolling is left to the SmartRefreshLayout around the list.
        recyclerview.setNestedScrollingEnabled(false);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        // Same adapter as MyRoomManagerActivity, built with 1 instead of 0.
        anchorUserManagerAdapter = new AnchorUserManagerAdapter(1);
        anchorUserManagerAdapter.addChildClickViewIds(R.id.tv_remove);
        anchorUserManagerAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                removeItem(position);
            }
        });
        recyclerview.setAdapter(anchorUserManagerAdapter);
    }

    /*** 移除选中项 ***/
    private void removeItem(int position) {
        if (anchorUserManagerAdapter == null || roomForbidPresenter == null) {
            return;
        }
        UserForbidDTO userForbidDTO = anchorUserManagerAdapter.getItem(position);
        // Unlike the room-manager screen, this sends the mute record's _id rather than the user's
        // uid, along with the position for the success callback.
        roomForbidPresenter.deleteForbid(userForbidDTO.get_id(), position);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        roomForbidPresenter.refresh();
        // Re-enabled on every refresh, so paging starts again after each pull-down.
        smartRefreshLayout.setEnableLoadMore(true);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Asks for a next page only when there are rows. For example, after a refresh that
        // returned nothing, a pull-up just stops the spinner.
        if (anchorUserManagerAdapter == null || anchorUserManagerAdapter.getItemCount() <= 0) {
            finishRefreshAndLoadMore();
            return;
        }
        roomForbidPresenter.loadMore();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (roomForbidPresenter != null) {
            roomForbidPresenter.detachView();
            roomForbidPresenter = null;
        }
    }

    @Override
    public void finishRefreshAndLoadMore() {
        if (smartRefreshLayout == null) {
            return;
        }
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
    }

    @Override
    public void refreshList(List<UserForbidDTO> data) {
        // Replaces every row with the first page, then picks the content or empty view from the
        // new count.
        anchorUserManagerAdapter.setList(data);
        showLoadingContent();
    }

    @Override
    public void loadMoreList(List<UserForbidDTO> data) {
        // An empty page leaves the rows and the loading state untouched.
        if (data == null || data.isEmpty()) {
            return;
        }
        // Appends after the existing rows, so pages arrive in request order.
        anchorUserManagerAdapter.addData(data);
        showLoadingContent();
    }

    @Override
    public void showContentError() {
        if (loading_layout == null) {
            return;
        }
        loading_layout.showError();
    }

    @Override
    public void deleteSuccess(int position) {
        if (anchorUserManagerAdapter == null) {
            return;
        }
        // Drops the row at the position captured when the remove button was tapped.
        anchorUserManagerAdapter.removeAt(position);
    }

    /*** 加载数据成功之后，显示内容 ***/
    public void showLoadingContent() {
        if (loading_layout == null) {
            return;
        }
        // For example, 0 rows shows the empty view, and 1 or more rows shows the list.
        if (anchorUserManagerAdapter != null && anchorUserManagerAdapter.getItemCount() > 0) {
            loading_layout.showContent();
        } else {
            loading_layout.showEmpty();
        }
    }

}
