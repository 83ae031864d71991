package com.zenlaza.activity.news;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ColorUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.zenlaza.R;
import com.zenlaza.activity.ZYTVBaseActivity;
import com.zenlaza.activity.ZYTVPhoneLoginActivity;
import com.zenlaza.activity.news.mvp.NewsContract;
import com.zenlaza.activity.news.mvp.NewsPresenter;
import com.zenlaza.adapter.NewsAdapter;
import com.zenlaza.broadcast.message.EventMessage;
import com.zenlaza.entity.MessageStatistics;
import com.zenlaza.ui.LoadingLayout;
import com.zenlaza.utils.AccountUtil;
import com.zenlaza.utils.SensorsUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class NewsActivity extends ZYTVBaseActivity implements NewsContract.View, View.OnClickListener {
    private LoadingLayout loading_layout;
    private SmartRefreshLayout smart_refresh_layout;
    private RecyclerView recyclerview;

    private NewsPresenter newsPresenter;
    private NewsAdapter newsAdapter;

    private TextView tv_read;
    private TextView tv_likeCount;
    private TextView tv_comment_num;
    private TextView tv_follow_num;

    private boolean isAllRead = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_news;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        newsPresenter = new NewsPresenter(this);

        initTitle();
        initView();
        initAdapter();
    }

    private void initAdapter() {
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        newsAdapter = new NewsAdapter();
        recyclerview.setAdapter(newsAdapter);

        newsAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                MultiItemEntity multiItemEntity = newsAdapter.getData().get(position);
                if (multiItemEntity.getItemType() == NewsAdapter.ITEM_NEWS) {
                    MessageStatistics messageStatistics = (MessageStatistics) multiItemEntity;
                    NewsInfoListActivity.launch(NewsActivity.this, messageStatistics.getName(), messageStatistics.getId(), messageStatistics.getNum());
                    SensorsUtils.getInstance().messageTypeClick(messageStatistics.getName(), null, null, null);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadData();
    }

    private void loadData() {
        if (newsPresenter == null) return;
        newsPresenter.messageStatistics();
    }

    private void initView() {
        LinearLayout ll_like = findViewById(R.id.ll_like);
        tv_likeCount = findViewById(R.id.tv_likeCount);
        ll_like.setOnClickListener(this);
        LinearLayout ll_comment = findViewById(R.id.ll_comment);
        tv_comment_num = findViewById(R.id.tv_comment_num);
        ll_comment.setOnClickListener(this);
        LinearLayout ll_follow = findViewById(R.id.ll_follow);
        tv_follow_num = findViewById(R.id.tv_follow_num);
        ll_follow.setOnClickListener(this);
        tv_read = findViewById(R.id.tv_read);
        smart_refresh_layout = findViewById(R.id.smart_refresh_layout);
        smart_refresh_layout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadData();
            }
        });

        loading_layout = findViewById(R.id.loading_layout);
        loading_layout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        recyclerview = findViewById(R.id.recyclerview);
    }

    private void initTitle() {
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.sl_read).setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (newsPresenter != null) {
            newsPresenter.detachView();
            newsPresenter = null;
        }
    }

    @Override
    public void showMessageStatistics(List<MessageStatistics> list, Map<String, Integer> listMap) {
        loading_layout.showContent();
        newsAdapter.setList(list);
        int unReadCount = 0;
        int followCount = 0;
        int commentCount = 0;

        if (list != null && !list.isEmpty()) {
            for (MessageStatistics messageStatistics : list) {
                unReadCount = unReadCount + messageStatistics.getNum();
            }
        }
        if (listMap != null && !listMap.isEmpty()) {
            for (Map.Entry<String, Integer> entry : listMap.entrySet()) {
                String key = entry.getKey();
                Integer value = entry.getValue();
                switch (key) {
                    case "8"://点赞数
                        if (value > 0) {
                            tv_likeCount.setVisibility(View.VISIBLE);
                            tv_likeCount.setText(String.valueOf(value));
                        } else {
                            tv_likeCount.setVisibility(View.GONE);
                        }
                        break;
                    case "9"://评论数
                        if (value > 0) {
                            commentCount = value;
                            tv_comment_num.setVisibility(View.VISIBLE);
                            tv_comment_num.setText(String.valueOf(commentCount));
                        } else {
                            tv_comment_num.setVisibility(View.GONE);
                        }
                        break;
                    case "5"://新增关注数
                        if (value > 0) {
                            followCount = value;
                            tv_follow_num.setVisibility(View.VISIBLE);
                            tv_follow_num.setText(String.valueOf(followCount));
                        } else {
                            tv_follow_num.setVisibility(View.GONE);
                        }
                        break;
                }

                unReadCount = unReadCount + value;
            }
        }

        setRead(unReadCount <= 0);
    }

    private void setRead(boolean state) {
        isAllRead = state;
        if (state) {
            if (tv_read != null) tv_read.setTextColor(ColorUtils.getColor(R.color.color_666666));
            EventBus.getDefault().post(new EventMessage(EventMessage.MessageType.MSG_NOTICE, false));
        } else {
            if (tv_read != null) tv_read.setTextColor(ColorUtils.getColor(R.color.color_523DE0));
        }
    }

    @Override
    public void showEmpty() {
        if (loading_layout == null) return;
        loading_layout.showEmpty();
    }

    @Override
    public void showError(int code, String exception) {
        if (loading_layout == null) return;
        loading_layout.showError(exception);
    }

    @Override
    public void refreshFinish() {
        if (smart_refresh_layout == null) return;
        smart_refresh_layout.finishRefresh();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.sl_read:
                if (isAllRead) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                newsPresenter.messageRead();
                SensorsUtils.getInstance().messageTypeClick(null, null, null, "1");
                break;
            case R.id.ll_like:
                if (!AccountUtil.instance().isUserLogin()) {
                    ZYTVPhoneLoginActivity.launch(NewsActivity.this);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                boolean is_read_like = true;
                if (tv_likeCount.getVisibility() == View.VISIBLE) {
                    tv_likeCount.setVisibility(View.GONE);
                    is_read_like = false;
                }

                NewsInfoListCommunityActivity.launch(NewsActivity.this, 1, is_read_like ? 0 : 1);
                break;
            case R.id.ll_comment:
                if (!AccountUtil.instance().isUserLogin()) {
                    ZYTVPhoneLoginActivity.launch(NewsActivity.this);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                boolean is_read_comment = true;
                if (tv_comment_num.getVisibility() == View.VISIBLE) {
                    tv_comment_num.setVisibility(View.GONE);
                    is_read_comment = false;
                }

                NewsInfoListCommunityActivity.launch(NewsActivity.this, 0, is_read_comment ? 0 : 1);
                break;
            case R.id.ll_follow:
                if (!AccountUtil.instance().isUserLogin()) {
                    ZYTVPhoneLoginActivity.launch(NewsActivity.this);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                boolean is_read_follow = true;
                if (tv_follow_num.getVisibility() == View.VISIBLE) {
                    tv_follow_num.setVisibility(View.GONE);
                    is_read_follow = false;
                }
                NewsInfoListActivity.launch(NewsActivity.this, "新增关注", 5, is_read_follow ? 0 : 1);
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void showLoading() {
        super.showLoading();
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
    }

    @Override
    public void messageRead() {
        if (newsAdapter == null || newsAdapter.getData() == null || newsAdapter.getData().isEmpty())
            return;

        setRead(true);
        for (MultiItemEntity multiItemEntity : newsAdapter.getData()) {
            MessageStatistics messageStatistics = (MessageStatistics) multiItemEntity;
            messageStatistics.setNum(0);
        }

        tv_likeCount.setVisibility(View.GONE);
        tv_comment_num.setVisibility(View.GONE);
        tv_follow_num.setVisibility(View.GONE);

        newsAdapter.notifyDataSetChanged();
    }
}
