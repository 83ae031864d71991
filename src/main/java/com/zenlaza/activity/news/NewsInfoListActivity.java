/*
 * Shows one category of messages, chosen by the "id" extra, in a pull-to-refresh RecyclerView
 * whose rows come from NewsListPresenter, which calls back into the View methods below. onCreate
 * reads the extras, builds the presenter, wires the views, title and adapter, and only then starts
 * the first refresh, because the list callbacks use the adapter without a null check. Refresh and
 * load-more both send id and num, with true for refresh and false for load-more. Tapping a
 * category 2 row asks the presenter for details, which come back through showActivityResult, while
 * a category 3 row opens a web page directly.
 */
package com.zenlaza.activity.news;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenlaza.R;
import com.zenlaza.ZYConstants;
import com.zenlaza.activity.ZYTVBaseActivity;
import com.zenlaza.activity.ZYTVWebViewActivity;
import com.zenlaza.activity.news.mvp.NewsListContract;
import com.zenlaza.activity.news.mvp.NewsListPresenter;
import com.zenlaza.entity.MessageInfo;
import com.zenlaza.ui.LoadingLayout;
import com.zenlaza.utils.ImageLoaderUtil;
import com.zenlaza.utils.SensorsUtils;
import com.zenlaza.utils.TitleBarUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

/**
 * 消息列表页
 */
public class NewsInfoListActivity extends ZYTVBaseActivity implements NewsListContract.View, OnRefreshLoadMoreListener {

    private RecyclerView recyclerview;
    private SmartRefreshLayout smart_refresh_layout;
    private LoadingLayout loading_layout;

    private BaseQuickAdapter<MessageInfo, BaseViewHolder> baseQuickAdapter;
    private NewsListPresenter newsListPresenter;
    /**
     * Chooses the row layout and click behaviour (2, 3, or anything else) and is sent with every
     * list request.
     */
    private int id;
    /**
     * Sent with every request and reset to 0 once any page arrives, so if the screen is launched
     * with 5, the first refresh sends 5 and every later request sends 0.
     */
    private int num;
    /**
     * Shown in the title bar, with "消息" used when it is null, and reported as the page name in
     * click tracking.
     */
    private String title;

    /**
     * Puts extras under the keys that onCreate reads back; a missing int reads as 0, which selects
     * the system-style layout.
     */
    public static void launch(Context context, String title, int id, int num) {
        Intent i = new Intent(context, NewsInfoListActivity.class);
        i.putExtra("title", title);
        i.putExtra("id", id);
        i.putExtra("num", num);
        context.startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        id = getIntent().getIntExtra("id", 0);
        num = getIntent().getIntExtra("num", 0);
        title = getIntent().getStringExtra("title");
        // Created before any listener is wired; onRefresh and onLoadMore return without doing
        // anything while it is null.
        newsListPresenter = new NewsListPresenter(this);
        initView();
        initTitle();
        initRecyclerAdapter();
        // The layout argument only fills the listener signature; onRefresh ignores it.
        onRefresh(smart_refresh_layout);
    }


    private void initTitle() {
        new TitleBarUtils(NewsInfoListActivity.this).setTitle(title == null ? "消息" : title).setDefaultLeftImageListener();
    }


    private void initView() {
        smart_refresh_layout = findViewById(R.id.smart_refresh_layout);
        smart_refresh_layout.setOnRefreshLoadMoreListener(this);
        loading_layout = findViewById(R.id.loading_layout);
        // Retry reruns a full refresh with the current num.
        loading_layout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRefresh(smart_refresh_layout);
            }
        });
        recyclerview = findViewById(R.id.recyclerview);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_news_list;
    }


    private void initRecyclerAdapter() {
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        // Category 2 uses the layout with a cover image, and a tap requests the message details
        // instead of navigating.
        if (id == 2) {
            baseQuickAdapter = new BaseQuickAdapter<MessageInfo, BaseViewHolder>(R.layout.item_message_active) {
                @Override
                protected void convert(BaseViewHolder helper, MessageInfo item) {
                    ImageLoaderUtil.loadCacheImg((ImageView) helper.getView(R.id.iv_active_cover), item.getImg(), R.drawable.default_banner_bg);
                    ((TextView) helper.getView(R.id.tv_time)).setText(item.getDateValue());
                    TextView tvContent = helper.getView(R.id.tv_content);
                    if (!TextUtils.isEmpty(item.getContent()))
                        tvContent.setText(item.getContent());
                }
            };
            baseQuickAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    // The presenter is null after onDestroy, so taps arriving then are ignored.
                    if (newsListPresenter != null) {
                        MessageInfo messageInfo = (MessageInfo) adapter.getItem(position);
                        // The result arrives later through showActivityResult.
                        newsListPresenter.getNewsInfo(messageInfo.getMsgId());
                        // Tracks the click with the message content as its name and the page title
                        // as its source.
                        SensorsUtils.getInstance().messageTypeClick(null, messageInfo.getContent(), NewsInfoListActivity.this.title, null);
                    }
                }
            });
        } else if (id == 3) {
            baseQuickAdapter = new BaseQuickAdapter<MessageInfo, BaseViewHolder>(R.layout.item_message_notice) {
                @Override
                protected void convert(BaseViewHolder helper, MessageInfo item) {
                    ((TextView) helper.getView(R.id.tv_title)).setText(item.getTitle());
                    TextView tvContent = helper.getView(R.id.tv_content);
                    if (!TextUtils.isEmpty(item.getContent())) tvContent.setText(item.getContent());
                    TextView tvTime = helper.getView(R.id.tv_time);
                    if (!TextUtils.isEmpty(item.getDateValue())) tvTime.setText(item.getDateValue());
                }
            };
            baseQuickAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    if (newsListPresenter != null) {
                        MessageInfo messageInfo = (MessageInfo) adapter.getItem(position);
                        // Builds the page address from the web host, the detail path and the
                        // message id, so msgId 42 gives the host followed by
                        // "v2/newsDetail?id=42"; a null title falls back to "公告".
                        ZYTVWebViewActivity.launch(NewsInfoListActivity.this, messageInfo.getTitle() == null ? "公告" : messageInfo.getTitle(), ZYConstants.ZHUAFAN_WEB_HOST + "v2/newsDetail?id=" + messageInfo.getMsgId());
                        SensorsUtils.getInstance().messageTypeClick(null, messageInfo.getTitle(), NewsInfoListActivity.this.title, null);
                    }
                }
            });
        } else {
            // Every other id uses the system layout and sets no click listener, so taps on these
            // rows do nothing.
            baseQuickAdapter = new BaseQuickAdapter<MessageInfo, BaseViewHolder>(R.layout.item_message_system) {
                @Override
                protected void convert(BaseViewHolder helper, MessageInfo item) {
                    ((TextView) helper.getView(R.id.tv_time)).setText(item.getDateValue());
                    TextView tvContent = helper.getView(R.id.tv_content);
                    if (!TextUtils.isEmpty(item.getContent())) tvContent.setText(item.getContent());
                }
            };
        }
        recyclerview.setAdapter(baseQuickAdapter);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulling the field after detaching makes onRefresh, onLoadMore and row taps return early
        // from then on.
        if (newsListPresenter != null) {
            newsListPresenter.detachView();
            newsListPresenter = null;
        }
    }

    @Override
    public void refreshMessageList(List<MessageInfo> messageList) {
        num = 0;
        loading_layout.showContent();
        // setList replaces the whole list on refresh, while addMessageList below appends with
        // addData for load-more.
        baseQuickAdapter.setList(messageList);
    }

    @Override
    public void addMessageList(List<MessageInfo> messageList) {
        num = 0;
        loading_layout.showContent();
        baseQuickAdapter.addData(messageList);
    }


    @Override
    public void showEmpty() {
        // Guards against a call before initView has found the view.
        if (loading_layout == null) return;
        loading_layout.showEmpty();
    }

    @Override
    public void showError(int errCode, String errorEvent) {
        if (loading_layout == null) return;
        // Only the event text is shown; errCode is not used here.
        loading_layout.showError(errorEvent);
    }


    @Override
    public void refreshFinish() {
        if (smart_refresh_layout == null) return;
        // This ends both the pull-to-refresh and the load-more indicators.
        smart_refresh_layout.finishRefresh();
        smart_refresh_layout.finishLoadMore();
    }


    @Override
    public void showLoading() {
        // Only delegates to the base activity's loading display.
        super.showLoading();
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
    }

    @Override
    public void showActivityResult(int type, String url) {
        // Type 0 treats url as a page address and opens it titled "活动详情"; any other type treats
        // url as message text and toasts it when it is non-empty.
        if (type == 0) {
            ZYTVWebViewActivity.launch(this, "活动详情", url);
        } else {
            if (!TextUtils.isEmpty(url))
                ToastUtils.showShort(url);
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        if (newsListPresenter == null) return;
        // No cursor is sent on load-more, only the same id and num, so which page comes next is
        // decided by the presenter.
        newsListPresenter.messageList(false, id, num);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        if (newsListPresenter == null) return;
        newsListPresenter.messageList(true, id, num);
    }
}
