/*
 * Lists the room managers of the current user and lets each one be removed. onCreate creates the
 * presenter first, then the title and views, then calls onRefresh directly to start the first
 * load. The presenter reports back through the contract callbacks: refreshList replaces the rows
 * and picks the content or empty state, showContentError shows the retry view, and
 * finishRefreshAndLoadMore stops the spinners. A tap on a row's remove button sends that user's
 * uid, the logged-in user's id and the row position, and delRoomManagerSuccess drops the row at
 * that position. onDestroy detaches and clears the presenter, and the callbacks check their views
 * for null before using them.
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
import com.zenlaza.activity.anchor.mvp.AnchorManagerContract;
import com.zenlaza.activity.anchor.mvp.AnchorManagerPresenter;
import com.zenlaza.adapter.AnchorUserManagerAdapter;
import com.zenlaza.entity.UserForbidDTO;
import com.zenlaza.ui.LoadingLayout;
import com.zenlaza.utils.AccountUtil;
import com.zenlaza.utils.TitleBarUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.List;

/**
 * 管理员管理
 */
public class MyRoomManagerActivity extends ZYTVBaseActivity implements AnchorManagerContract.View, OnRefreshListener {

    private SmartRefreshLayout smartRefreshLayout;

    /**
     * Created first in onCreate because onRefresh dereferences it without a null check.
     */
    private AnchorManagerPresenter anchorManagerPresenter;

    private AnchorUserManagerAdapter anchorUserManagerAdapter;

    private LoadingLayout loading_layout;

    @Override
    protected int getLayoutId() {
        return R.layout.common_refreshlayout_recyclerview_title;
    }

    public static void launch(Context context) {
        context.startActivity(new Intent(context, MyRoomManagerActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        anchorManagerPresenter = new AnchorManagerPresenter(this);
        initTitle();
        initView();
        initData();
    }

    private void initData() {
        // Calls the refresh handler directly, so loading starts without a pull gesture or refresh
        // animation.
        onRefresh(smartRefreshLayout);
    }

    private void initTitle() {
        new TitleBarUtils(this).setTitle("我的房管").setLeftImageVisibility(View.VISIBLE).setDefaultLeftImageListener();
    }

    private void initView() {
        smartRefreshLayout = findViewById(R.id.smart_refresh_layout);
        loading_layout = findViewById(R.id.loading_layout);
        // Retrying from the error view repeats the same full refresh.
        loading_layout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRefresh(smartRefreshLayout);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        smartRefreshLayout.setOnRefreshListener(this);
        RecyclerView recyclerview = findViewById(R.id.recyclerview);
        // Adds a 12dp gap above the first row.
        recyclerview.setPadding(0, SizeUtils.dp2px(12f), 0, 0);
        recyclerview.setNestedScrollingEnabled(false);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        // RoomForbidActivity builds the same adapter with 1 instead of 0.
        anchorUserManagerAdapter = new AnchorUserManagerAdapter(0);
        // The remove view must be registered as a child click id for the child click listener
        // below to fire for it.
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
        if (anchorUserManagerAdapter == null || anchorManagerPresenter == null) {
            return;
        }
        UserForbidDTO userForbidDTO = anchorUserManagerAdapter.getItem(position);
        // Passes the listed user's uid and the logged-in user's id, plus the position, which comes
        // back in delRoomManagerSuccess to pick the row to drop.
        anchorManagerPresenter.delRoomManager(userForbidDTO.getUid(), AccountUtil.instance().getU_id(), position);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        anchorManagerPresenter.refresh();
        // Load-more is turned off on every refresh, so the whole list comes from a single refresh
        // request.
        smartRefreshLayout.setEnableLoadMore(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (anchorManagerPresenter != null) {
            anchorManagerPresenter.detachView();
            anchorManagerPresenter = null;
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
        if (anchorUserManagerAdapter == null) {
            return;
        }
        anchorUserManagerAdapter.setList(data);
        // Updates the loading state after the rows change; a null or empty list ends in the empty
        // view.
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
    public void delRoomManagerSuccess(int position) {
        if (anchorUserManagerAdapter == null) {
            return;
        }
        // Removes the row at the position captured when the remove button was tapped.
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
