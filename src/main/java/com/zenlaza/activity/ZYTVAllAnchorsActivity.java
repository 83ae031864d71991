/*
 * Shows a grid screen with two sections, recommended channels and the channels the user follows,
 * built from two chained asynchronous requests. initAnchorsData first fetches the followed
 * channels. handlerAllChannelData passes them on to fetch the anchors list. handlerChannelData
 * then rebuilds the shared mEntities list into title rows and section rows and hands it to the
 * adapter. Pull-to-refresh and the error view's retry button both restart this chain, item taps
 * start playback, and a confirmed follow moves a channel from the recommended data into the
 * followed section.
 */
package com.zenlaza.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.listener.GridSpanSizeLookup;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.zenlaza.R;
import com.zenlaza.anchor.AnchorUtils;
import com.zenlaza.anchor.ui.AllFollowsAnchorAdapter;
import com.zenlaza.entity.ChannelInfoEntity;
import com.zenlaza.entity.ChannelListEntity;
import com.zenlaza.entity.RecommendListEntity;
import com.zenlaza.entity.TitleEntity;
import com.zenlaza.entity.ZYChannel;
import com.zenlaza.interfaces.OnJustFanCall;
import com.zenlaza.ui.LoadingLayout;
import com.zenlaza.utils.AccountUtil;
import com.zenlaza.utils.SensorsUtils;
import com.zenlaza.utils.TitleBarUtils;
import com.zenlaza.utils.UIUtils;
import com.zenlaza.utils.ZYTVPlayManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 全部频道（全部关注的主播）
 */
public class ZYTVAllAnchorsActivity extends ZYTVBaseActivity {

    private LoadingLayout mLoadingLayout;
    private RecyclerView followAnchors;
    private AllFollowsAnchorAdapter mAdapter;
    /**
     * Backing list for the adapter, passed at construction and again through setList after each
     * change; it is cleared and refilled on every load and edited in place after a follow, and the
     * span lookup and click handlers read positions from it.
     */
    private List<MultiItemEntity> mEntities = new ArrayList<>();
    /**
     * Recommended section row created by handlerChannelData and later edited by
     * handlerFollowClick; it stays null until a load returns at least one recommended channel.
     */
    private RecommendListEntity mRecommendEntity;
    private SmartRefreshLayout mRefreshLayout;

    /**
     * Silently does nothing when context is null.
     */
    public static void launch(Context context) {
        if (context == null) return;
        Intent intent = new Intent(context, ZYTVAllAnchorsActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_all_anchors;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        TitleBarUtils titleBarUtils = new TitleBarUtils(this);
        titleBarUtils.setTitle(R.string.all_follow_title).setDefaultLeftImageListener();

        mLoadingLayout = findViewById(R.id.loading_layout);
        mRefreshLayout = findViewById(R.id.smart_refresh_layout);
        followAnchors = findViewById(R.id.recyclerview);
        // A pull-to-refresh reruns the whole two-step load; the header is finished by the failure
        // callbacks or by handlerChannelData.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                initAnchorsData();
            }
        });
        mLoadingLayout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initAnchorsData();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // The column count comes from UIUtils.getSpanSize(), and the lookup below decides how many
        // columns each row takes; with 4 columns a title row takes 4 and a type 1 card takes 1.
        GridLayoutManager layoutManager = new GridLayoutManager(this, UIUtils.getSpanSize());
        followAnchors.setLayoutManager(layoutManager);
        mAdapter =  new AllFollowsAnchorAdapter(mEntities);
        mAdapter.setGridSpanSizeLookup(new GridSpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int viewType, int position) {
                int itemViewType = mAdapter.getData().get(position).getItemType();
                // item types 1 and 7 take a single cell, all others span the full row
                if (itemViewType == 1 || itemViewType == 7) {
                    return 1;
                } else if (gridLayoutManager != null) {
                    return gridLayoutManager.getSpanCount();
                }
                return UIUtils.getSpanSize();
            }
        });
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                MultiItemEntity info = mEntities.get(position);
                handlerChannelClick(info);
            }
        });

        // Handles both follow-button taps and row taps for this adapter; an exception from a cast
        // or a bad position is printed and the tap is ignored.
        mAdapter.setOnItemClickListener(new AllFollowsAnchorAdapter.OnItemClickListener() {
            @Override
            public void onFollowClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    // Only the follow-status view acts, and the row at that position must be a
                    // ChannelInfoEntity, otherwise the cast throws and is caught below.
                    if (view.getId() == R.id.channel_anchor_follow_status) {
                        ChannelInfoEntity item = (ChannelInfoEntity) adapter.getData().get(position);
                        handlerFollowClick(item, position);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    Object entity = adapter.getData().get(position);
                    if (entity instanceof ChannelInfoEntity) {
                        ChannelInfoEntity item = (ChannelInfoEntity)entity;
                        handlerChannelClick(item);

                    } else if (entity instanceof ZYChannel) {
                        ZYChannel item = (ZYChannel) entity;
                        handlerChannelClick(item);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        followAnchors.setAdapter(mAdapter);
        initAnchorsData();
    }

    /**
     * Picks the id to play: a ZYChannel uses its uid, falling back to cid when uid is empty, and a
     * ChannelInfoEntity uses id, falling back to fengyuncid. An entity with an empty uid and cid
     * "c1" plays "c1"; other entity types are ignored.
     */
    private void handlerChannelClick(MultiItemEntity entity) {
        if (entity instanceof ZYChannel) {
            ZYChannel anchor = (ZYChannel) entity;
            ZYTVPlayManager.playChannel(this,
                    TextUtils.isEmpty(anchor.getUid()) ? anchor.getCid() : anchor.getUid(),
                    "from_all_anchor_activity");
        } else if (entity instanceof ChannelInfoEntity) {
            ChannelInfoEntity anchor = (ChannelInfoEntity)entity;
            ZYTVPlayManager.playChannel(this,
                    TextUtils.isEmpty(anchor.getId()) ? anchor.getFengyuncid() : anchor.getId(),
                    "from_all_anchor_activity");
        }
    }

    private void handlerFollowClick(ChannelInfoEntity channelInfoEntity, int position) {
        // The analytics event is sent before the login check, so it is recorded even when the user
        // is sent to the login screen instead.
        SensorsUtils.getInstance().followClickEvent(channelInfoEntity, "全部关注", "取消关注", getLocalClassName());
        if (!AccountUtil.instance().isUserLogin()) {
            ZYTVPhoneLoginActivity.launch(this);
            return;
        }

        // The lists are only changed inside the success callback, after the server accepts the
        // follow; on failure only the server message is shown.
        AnchorUtils.instance().followAnchor(channelInfoEntity.getId(), new OnJustFanCall<String>() {
            @Override
            public void done(String t) {
                // Here `position` is the method parameter (the clicked index), and remove(int)
                // removes by index.
                mRecommendEntity.getDataList().remove(position);
                // The loop keeps the last ChannelListEntity found; -1 means no followed section
                // exists yet.
                int mineListIndex = -1;
                for (int i = 0; i < mEntities.size(); i++) {
                    if (mEntities.get(i) instanceof  ChannelListEntity) {
                        mineListIndex = i;
                    }
                }
                // With no followed section yet, a title row and a new list holding just this
                // channel are appended, so the section appears at the end of the grid.
                if (mineListIndex == -1) {
                    mEntities.add(new TitleEntity(getString(R.string.follow_mine)));
                    List<ChannelInfoEntity> channelsList = new ArrayList<>();
                    channelsList.add(channelInfoEntity);
                    mEntities.add(new ChannelListEntity(getString(R.string.follow_mine), channelsList));
                } else {
                    ((ChannelListEntity) mEntities.get(mineListIndex)).getChannels().add(channelInfoEntity);
                }
                // Pushes the edited list back so the adapter redraws both sections.
                mAdapter.setList(mEntities);
                UIUtils.showToast(getApplicationContext(), t);
            }

            @Override
            public void failed(int code, String message) {
                UIUtils.showToast(getApplicationContext(), message);
            }
        });
    }

    /**
     * Step one of the load fetches the followed channels and hands them to handlerAllChannelData.
     * A failure ends the refresh as unsuccessful and shows the server message in the error view.
     */
    private void initAnchorsData() {
        AnchorUtils.instance().initFollowAnchor(new OnJustFanCall<List<ChannelInfoEntity>> () {

            @Override
            public void done(List<ChannelInfoEntity> channelInfoEntities) {
                handlerAllChannelData(channelInfoEntities);
            }

            @Override
            public void failed(int code, String message) {
                mRefreshLayout.finishRefresh(false);
                mLoadingLayout.showError(message);
            }
        });
    }

    /**
     * 遍历频道，获取各频道的直播主播
     */
    private void handlerAllChannelData(List<ChannelInfoEntity> channelList) {
        // The try only covers starting the request; request failures arrive through failed().
        try {
            AnchorUtils.instance().getAllAnchors(channelList, new OnJustFanCall<List<ChannelInfoEntity>>() {

                @Override
                public void done(List<ChannelInfoEntity> channels) {
                    // The followed list captured from the outer call is passed on as favList, so
                    // handlerChannelData receives both the fetched anchors and the followed
                    // channels at once.
                    handlerChannelData(channels, channelList);
                }

                @Override
                public void failed(int code, String message) {
                    mRefreshLayout.finishRefresh(false);
                    mLoadingLayout.showError(message);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 将频道数据转换为multiType
     * @param dataAllList 推荐数据
     */
    private void handlerChannelData(List<ChannelInfoEntity> dataAllList, List<ChannelInfoEntity> favList) {
        try {
            // Rebuilt from scratch each time so repeated refreshes do not stack duplicate
            // sections.
            mEntities.clear();

            // Only when both lists are null or empty. The adapter is given the cleared list and
            // the refresh header is finished before returning.
            if ((dataAllList == null || dataAllList.isEmpty()) && (favList == null || favList.isEmpty())) {
                mLoadingLayout.showEmpty();
                mAdapter.setList(mEntities);
                mRefreshLayout.finishRefresh(true);
                return;
            }

            // The recommended section comes first: a title row, then one ITEM_RECOMMEND row
            // holding the whole list. With 3 anchors and 2 followed channels the list ends as
            // title, recommend row, title, followed list row, four entries in all.
            if (dataAllList != null && dataAllList.size() > 0) {
                mEntities.add(new TitleEntity(getString(R.string.follow_recommend_tip)));
                mRecommendEntity = new RecommendListEntity(getString(R.string.follow_recommend_tip));
                mRecommendEntity.setItemType(AllFollowsAnchorAdapter.ITEM_RECOMMEND);
                mRecommendEntity.setDataList(dataAllList);
                mEntities.add(mRecommendEntity);
            }

            if (favList != null && favList.size() > 0) {
                mEntities.add(new TitleEntity(getString(R.string.follow_mine)));
                mEntities.add(new ChannelListEntity(getString(R.string.follow_mine), favList));
            }

            // The content view, the adapter data and a successful refresh end are applied only
            // after both sections are built.
            mLoadingLayout.showContent();
            mAdapter.setList(mEntities);
            mRefreshLayout.finishRefresh(true);

        } catch (Exception e) {
            e.printStackTrace();
            // Any exception while building the rows shows the error view.
            mLoadingLayout.showError();
        }
    }

}
