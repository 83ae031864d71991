/*
 * Lists community notifications, showing comments and replies for type 0 and likes otherwise in
 * the title, through a NewsCommunityPresenter and NewsCommunityAdapter that are both built with
 * the same type. Refresh asks the presenter for the first page with num. Load-more sends the last
 * row's like id (for type 1) or comment id (otherwise) as a cursor. Tapping a row stores it and
 * asks the presenter for its dynamic, and toDynamicInfo then opens the detail screen from that
 * stored row.
 */
package com.zenlaza.activity.news;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.zenlaza.R;
import com.zenlaza.activity.ZYTVBaseActivity;
import com.zenlaza.activity.community.DynamicInfoActivity;
import com.zenlaza.activity.news.mvp.NewsCommunityContract;
import com.zenlaza.activity.news.mvp.NewsCommunityPresenter;
import com.zenlaza.adapter.NewsCommunityAdapter;
import com.zenlaza.entity.DynamicInfo;
import com.zenlaza.entity.NewsReceiveDTO;
import com.zenlaza.ui.LoadingLayout;
import com.zenlaza.utils.TitleBarUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

/**
 * 消息列表页
 */
public class NewsInfoListCommunityActivity extends ZYTVBaseActivity implements OnRefreshLoadMoreListener, NewsCommunityContract.View {

    private SmartRefreshLayout smartRefreshLayout;
    private LoadingLayout loading_layout;

    private NewsCommunityAdapter newsCommunityAdapter;
    private NewsCommunityPresenter communityUserPresenter;
    /**
     * Null until the first tap; while it is null, toDynamicInfo returns without opening anything.
     */
    private NewsReceiveDTO clickedNewsItem;

    /**
     * Selects the title, the adapter mode and which id serves as the load-more cursor, and is also
     * given to the presenter.
     */
    private int type;
    /**
     * Sent with every refresh and never changed on this screen.
     */
    private int num;

    public static void launch(Context context, int type, int num) {
        Intent i = new Intent(context, NewsInfoListCommunityActivity.class);
        i.putExtra("type", type);
        i.putExtra("num", num);
        context.startActivity(i);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.common_refreshlayout_recyclerview_white_title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        type = getIntent().getIntExtra("type", 0);
        num = getIntent().getIntExtra("num", 0);
        // Built before initView because the retry listener, the refresh listener and initData all
        // call it without a null check.
        communityUserPresenter = new NewsCommunityPresenter(this, type);
        initTitle();
        initView();
        // Must run after initView, since onRefresh uses smartRefreshLayout.
        initData();
    }

    private void initData() {
        onRefresh(smartRefreshLayout);
    }

    private void initTitle() {
        new TitleBarUtils(this)
                .setTitle(type == 0 ? "评论/回复" : "获赞")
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
            }
        });
        smartRefreshLayout.setOnRefreshLoadMoreListener(this);
        RecyclerView recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(newsCommunityAdapter = new NewsCommunityAdapter(type));
        newsCommunityAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
                NewsReceiveDTO newsReceiveDTO = newsCommunityAdapter.getItem(i);
                // The tapped row is kept so that toDynamicInfo uses the same row when the dynamic
                // arrives, even if the list has changed meanwhile.
                clickedNewsItem = newsReceiveDTO;
                // The index goes to the presenter and comes back as clickMsgIndex, but
                // toDynamicInfo relies on clickedNewsItem instead.
                communityUserPresenter.getDynamic(newsReceiveDTO.getDynamicsId(), i);
            }
        });
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        communityUserPresenter.refresh(num);
        // Load-more is switched back on with each refresh.
        smartRefreshLayout.setEnableLoadMore(true);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // With no rows there is nothing to take a cursor from, so the spinners are simply stopped.
        if (newsCommunityAdapter != null && newsCommunityAdapter.getItemCount() > 0) {
            int lastDynamicId;
            if (type == 1) {
                // If the last row has likeId 87, the presenter is asked for the rows after 87.
                lastDynamicId = newsCommunityAdapter.getItem(newsCommunityAdapter.getItemCount() - 1).getLikeId();
            } else {
                lastDynamicId = newsCommunityAdapter.getItem(newsCommunityAdapter.getItemCount() - 1).getCommentId();
            }
            communityUserPresenter.loadMore(lastDynamicId);
        } else finishRefreshAndLoadMore();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (communityUserPresenter != null) {
            communityUserPresenter.detachView();
            communityUserPresenter = null;
        }
    }

    @Override
    public void finishRefreshAndLoadMore() {
        if (smartRefreshLayout == null) return;
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
    }

    @Override
    public void refreshDynamicList(List<NewsReceiveDTO> newsReceiveDTOList) {
        newsCommunityAdapter.setList(newsReceiveDTOList);
        // Shows either the list or the empty view, depending on the new item count.
        showLoadingContent();
    }

    @Override
    public void addDynamicList(List<NewsReceiveDTO> newsReceiveDTOList) {
        // An empty page leaves the current list and view state as they are.
        if (newsReceiveDTOList == null || newsReceiveDTOList.isEmpty()) return;
        newsCommunityAdapter.addData(newsReceiveDTOList);
        showLoadingContent();
    }

    @Override
    public void showContentError() {
        if (loading_layout == null) return;
        loading_layout.showError();
    }

    @Override
    public void toDynamicInfo(int clickMsgIndex, DynamicInfo dynamicInfo) {
        NewsReceiveDTO item = clickedNewsItem;
        if (item == null) return;
        // Passes the stored row's dynamics id and comment id, even for like rows, with "消息页面" as
        // the source label.
        DynamicInfoActivity.launch(this, item.getDynamicsId(), dynamicInfo, item.getCommentId(), "消息页面");
    }

    /***
     * 显示界面内容
     */
    public void showLoadingContent() {
        // Decides by item count, so a refresh that returns an empty list shows the empty view
        // rather than a blank list.
        if (loading_layout == null) return;
        if (newsCommunityAdapter != null && newsCommunityAdapter.getItemCount() > 0) {
            loading_layout.showContent();
        } else {
            loading_layout.showEmpty();
        }
    }
}
