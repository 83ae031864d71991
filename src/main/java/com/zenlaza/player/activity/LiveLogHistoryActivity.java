/*
 * Shows a browsing-history list grouped by date, with pull-to-refresh and a date header that
 * sticks to the top. onCreate creates the presenter, builds the title bar and views, and then
 * starts the first load. initView must run before that load because onRefresh uses the refresh
 * layout. The presenter answers through refreshList, finishRefreshAndLoadMore and
 * showContentError. refreshList flattens each date group into a title row followed by its entries,
 * and the sticky header reads the title row at the position it is given.
 */
package com.zenlaza.player.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlaza.R;
import com.zenlaza.activity.ZYTVBaseActivity;
import com.zenlaza.adapter.LiveLogHistoryAdapter;
import com.zenlaza.entity.EyeLogEntity;
import com.zenlaza.entity.LiveLogHistoryTitleDTO;
import com.zenlaza.player.mvp.LiveLogHistoryContract;
import com.zenlaza.player.mvp.LiveLogHistoryPresenter;
import com.zenlaza.ui.LoadingLayout;
import com.zenlaza.ui.stickyitemdecoration.StickyHeadContainer;
import com.zenlaza.ui.stickyitemdecoration.StickyItemDecoration;
import com.zenlaza.utils.TitleBarUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class LiveLogHistoryActivity extends ZYTVBaseActivity implements LiveLogHistoryContract.View, OnRefreshListener {

    /**
     * Created in onCreate; onDestroy detaches and clears it.
     */
    private LiveLogHistoryPresenter anchorManagerPresenter;
    private SmartRefreshLayout smartRefreshLayout;
    private LoadingLayout loading_layout;

    /**
     * Holds a mixed list of title objects and entries. It stays null until initView, and the
     * callbacks check for null in case they run before then.
     */
    private LiveLogHistoryAdapter anchorUserManagerAdapter;

    public static void launch(Context context) {
        Intent intent = new Intent(context, LiveLogHistoryActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_refreshlayout_recyclerview_sticky_title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        anchorManagerPresenter = new LiveLogHistoryPresenter(this);

        initTitle();
        initView();
        initData();
    }

    private void initData() {
        // Loads the first data through the same path as a pull-to-refresh, passing the layout
        // itself as the refresh source.
        onRefresh(smartRefreshLayout);
    }

    private void initTitle() {
        new TitleBarUtils(this)
                .setTitle("浏览记录")
                .setLeftImageVisibility(View.VISIBLE)
                .setDefaultLeftImageListener();
    }

    private void initView() {
        smartRefreshLayout = findViewById(R.id.smart_refresh_layout);
        loading_layout = findViewById(R.id.loading_layout);
        // The retry button reruns the same refresh the pull gesture uses.
        loading_layout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onRefresh(smartRefreshLayout);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        smartRefreshLayout.setOnRefreshListener(this);

        StickyHeadContainer shc = findViewById(R.id.shc);
        // The header view is inflated once and reused; the callback only changes its text as the
        // top section changes.
        final TextView tv_title = (TextView) LayoutInflater.from(this).inflate(R.layout.item_live_log_history_title, shc, false);
        shc.addView(tv_title);
        shc.setDataCallback(new StickyHeadContainer.DataCallback() {
            @Override
            public void onDataChange(int pos) {
                if(anchorUserManagerAdapter == null){
                    return;
                }
                // The cast requires pos to point at a title row, which is why refreshList puts a
                // title object at the head of every group.
                LiveLogHistoryTitleDTO titleDTO = (LiveLogHistoryTitleDTO) anchorUserManagerAdapter.getItem(pos);
                if(titleDTO == null){
                    return;
                }
                tv_title.setText(titleDTO.getDate());
            }
        });

        RecyclerView recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        final StickyItemDecoration decoration = new StickyItemDecoration(shc, 2);
        recyclerView.addItemDecoration(decoration);

        anchorUserManagerAdapter = new LiveLogHistoryAdapter();
        recyclerView.setAdapter(anchorUserManagerAdapter);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Each refresh reloads the whole history in one request, so load-more stays off instead of
        // paging.
        anchorManagerPresenter.eyeLogPerson();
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
        // Both are closed so the spinner stops whichever gesture started the request.
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
    }

    /**
     * 刷新浏览记录列表
     */
    @Override
    public void refreshList(List<EyeLogEntity.DataDTO> result) {
        if (anchorUserManagerAdapter == null) {
            return;
        }
        // A null or empty result clears the list, and showLoadingContent then shows the empty
        // state because the item count is zero.
        if (result == null || result.isEmpty()) {
            anchorUserManagerAdapter.setList(null);
        } else {
            // Flattens the groups into one list: two days with 3 and 2 entries give 7 rows, namely
            // a title, 3 entries, a title and 2 entries.
            ArrayList<Object> titleAndItems = new ArrayList<>();
            for (EyeLogEntity.DataDTO dataDTO : result) {
                LiveLogHistoryTitleDTO liveLogHistoryTitleDTO = new LiveLogHistoryTitleDTO();
                liveLogHistoryTitleDTO.setDate(dataDTO.getDate());
                liveLogHistoryTitleDTO.setDateVal(dataDTO.getDateVal());
                titleAndItems.add(liveLogHistoryTitleDTO);
                titleAndItems.addAll(dataDTO.getData());
            }
            // The raw cast lets the adapter take the mixed list of titles and entries.
            anchorUserManagerAdapter.setList((List) titleAndItems);
        }
        showLoadingContent();
    }

    /**
     * 设置presenter请求加载数据失败要展示的view
     */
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
        // The empty state follows the adapter's item count rather than the result, and a missing
        // adapter also counts as empty.
        if(anchorUserManagerAdapter == null || anchorUserManagerAdapter.getItemCount() <= 0){
            loading_layout.showEmpty();
        } else {
            loading_layout.showContent();
        }
    }
}
