/*
 * Lazily loaded grid of recommended anchors and the anchors the user follows, with pull-to-refresh
 * and a loading/error layout. loadData, pull-to-refresh, the retry button and logout events all
 * lead to initAnchorsData. When no user is logged in it shows a login prompt. Otherwise
 * AnchorUtils first returns the followed list, getAllAnchors then returns the recommended list for
 * it, and handlerChannelData rebuilds mEntities as a recommend block followed by a follow block. A
 * successful follow click moves a channel from the recommend data into the follow block in place.
 * EventBus registration in onCreateView is paired with unregistration in onDestroy.
 */
package com.zenlaza.fragment.attention;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.listener.GridSpanSizeLookup;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.zenlaza.R;
import com.zenlaza.activity.ZYTVPhoneLoginActivity;
import com.zenlaza.anchor.AnchorUtils;
import com.zenlaza.anchor.ui.AllFollowsAnchorAdapter;
import com.zenlaza.broadcast.message.EventMessage;
import com.zenlaza.entity.ChannelInfoEntity;
import com.zenlaza.entity.ChannelListEntity;
import com.zenlaza.entity.RecommendListEntity;
import com.zenlaza.entity.TitleEntity;
import com.zenlaza.entity.ZYChannel;
import com.zenlaza.fragment.ZYTVBaseLazyFragment;
import com.zenlaza.interfaces.OnJustFanCall;
import com.zenlaza.ui.LoadingLayout;
import com.zenlaza.utils.AccountUtil;
import com.zenlaza.utils.SensorsUtils;
import com.zenlaza.utils.UIUtils;
import com.zenlaza.utils.ZYTVPlayManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeAttentionLiveFragment extends ZYTVBaseLazyFragment {

    private RecyclerView      followAnchors;
    private SmartRefreshLayout mRefreshLayout;

    /**
     * Flat list of section rows (titles, the recommend wrapper, the followed-channel list), given
     * to the adapter at construction and again through setList after each rebuild.
     */
    private List<MultiItemEntity> mEntities = new ArrayList<>();
    /**
     * The recommend block most recently built by handlerChannelData; the follow callback removes
     * entries from its data list.
     */
    private RecommendListEntity mRecommendEntity;
    private AllFollowsAnchorAdapter mAdapter;
    private LoadingLayout            mLoadingLayout;

    public static HomeAttentionLiveFragment newInstance() {
        HomeAttentionLiveFragment fragment = new HomeAttentionLiveFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registers before the view exists so logout events arrive from the start; onDestroy
        // unregisters.
        EventBus.getDefault().register(this);
        View view = getActivity().getLayoutInflater().inflate(R.layout.fragment_attention_live_layout, null);
        initView(view);
        return view;
    }

    private void initView(View view) {
        mLoadingLayout = view.findViewById(R.id.loading_layout);
        mRefreshLayout = view.findViewById(R.id.smart_refresh_layout);
        followAnchors = view.findViewById(R.id.recyclerview);

        // Pull-to-refresh reruns the whole two-step load; each path through it ends the refresh
        // indicator.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                initAnchorsData();
            }
        });
        mLoadingLayout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Launches login when needed but still calls initAnchorsData, which keeps showing
                // the login prompt until a user is logged in.
                if (!AccountUtil.instance().isUserLogin()) {
                    ZYTVPhoneLoginActivity.launch(getContext());
                }
                initAnchorsData();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // The grid column count comes from UIUtils.getSpanSize; the lookup below decides how many
        // columns each row takes.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), UIUtils.getSpanSize());
        followAnchors.setLayoutManager(layoutManager);

        mAdapter = new AllFollowsAnchorAdapter(mEntities);

        mAdapter.setGridSpanSizeLookup(new GridSpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int viewType, int position) {

                int itemType = mAdapter.getData().get(position).getItemType();
                // Item types 1 and 7 take one cell; every other type spans the full row, e.g. with
                // 4 columns a title takes all 4 while type-1 items sit four to a row.
                if (itemType != 1 && itemType != 7) {
                    if (gridLayoutManager != null) {
                        return gridLayoutManager.getSpanCount();
                    } else return UIUtils.getSpanSize();
                } else {
                    return 1;
                }

            }
        });

        // This listener reads the item from mEntities by adapter position and sends it to
        // handlerChannelClick.
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                MultiItemEntity entity = mEntities.get(position);
                handlerChannelClick(entity);
            }
        });

        // AllFollowsAnchorAdapter's own listener type, with separate callbacks for the follow
        // button and for the item itself.
        mAdapter.setOnItemClickListener(new AllFollowsAnchorAdapter.OnItemClickListener() {
            @Override
            public void onFollowClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    // Only the follow-status view acts; a data item that is not a
                    // ChannelInfoEntity throws ClassCastException, which is printed and ignored.
                    if (view.getId() == R.id.channel_anchor_follow_status) {
                        Object item = adapter.getData().get(position);
                        ChannelInfoEntity channel = (ChannelInfoEntity) item;
                        handlerFollowClick(channel, position);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    // Items are routed by type; data of any other type is ignored.
                    Object item = adapter.getData().get(position);
                    if (item instanceof ChannelInfoEntity) {
                        ChannelInfoEntity channelInfo = (ChannelInfoEntity) item;
                        handlerChannelClick(channelInfo);
                    } else if (item instanceof ZYChannel) {
                        ZYChannel channel = (ZYChannel) item;
                        handlerChannelClick(channel);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        followAnchors.setAdapter(mAdapter);

    }

    /**
     * 跳转到主播的直播间
     */
    private void handlerChannelClick(MultiItemEntity entity) {
        if (entity instanceof ZYChannel) {
            ZYChannel channel = (ZYChannel) entity;
            // For ZYChannel the uid is used, falling back to cid when the uid is empty.
            String id = TextUtils.isEmpty(channel.getUid()) ? channel.getCid() : channel.getUid();
            ZYTVPlayManager.playChannel(getContext(), id, "from_all_anchor_activity");
        } else if (entity instanceof ChannelInfoEntity) {
            ChannelInfoEntity channelInfo = (ChannelInfoEntity) entity;
            // For ChannelInfoEntity the id is used, falling back to fengyuncid when the id is
            // empty; both branches open the room with the same source tag.
            String id = TextUtils.isEmpty(channelInfo.getId()) ? channelInfo.getFengyuncid() : channelInfo.getId();
            ZYTVPlayManager.playChannel(getContext(), id, "from_all_anchor_activity");
        }
    }

    private void handlerFollowClick(final ChannelInfoEntity channel, final int position) {
        // The follow event is tracked before the login check, so it is recorded even when the user
        // is sent to login instead.
        SensorsUtils.getInstance().followClickEvent(channel, "全部关注", "取消关注", getActivity().getLocalClassName());
        if (!AccountUtil.instance().isUserLogin()) {
            ZYTVPhoneLoginActivity.launch(getContext());
        } else {
            String anchorId = channel.getId();
            OnJustFanCall callback = new OnJustFanCall<String>() {
                @Override
                public void done(String message) {
                    // position must index mRecommendEntity's data list, the list behind the
                    // clicked adapter, so the followed channel leaves the recommend block.
                    mRecommendEntity.getDataList().remove(position);
                    int followIndex = -1;
                    int i = 0;

                    // The loop keeps overwriting followIndex, so it ends on the last
                    // ChannelListEntity, e.g. 3 for [title, recommend, title, follow list].
                    for (int size = mEntities.size(); i < size; ++i) {
                        Object item = mEntities.get(i);
                        if (item instanceof ChannelListEntity) {
                            followIndex = i;
                        }
                    }

                    List channels;
                    // With no follow block yet, a title and a new one-item list are appended;
                    // otherwise the channel is added to the existing list in place.
                    if (followIndex == -1) {
                        MultiItemEntity title = new TitleEntity(getString(R.string.follow_mine));
                        mEntities.add(title);
                        channels = new ArrayList();
                        channels.add(channel);
                        mEntities.add(new ChannelListEntity(getString(R.string.follow_mine), channels));
                    } else {
                        MultiItemEntity followEntity = mEntities.get(followIndex);
                        channels = ((ChannelListEntity) followEntity).getChannels();
                        channels.add(channel);
                    }

                    // mEntities is passed again so the adapter redraws both the shortened
                    // recommend block and the grown follow block; the toast shows the server's
                    // message.
                    mAdapter.setList(mEntities);
                    ToastUtils.showShort(message);
                }

                @Override
                public void failed(int code, String message) {
                    ToastUtils.showShort(message);
                }
            };
            AnchorUtils.instance().followAnchor(anchorId, callback);
        }

    }

    private void initAnchorsData() {
        // Returns until initView has built the adapter, since loadData or an event may arrive
        // first.
        if (mAdapter == null) {
            return;
        }

        // Logged-out state: the error page becomes a login prompt, and both refresh and load-more
        // are ended so the indicator stops.
        if (!AccountUtil.instance().isUserLogin()) {
            if (mLoadingLayout != null) {
                mLoadingLayout.showError();
                mLoadingLayout.setErrorText("请登录账号后查看关注！");
                mLoadingLayout.setErrorImage(R.drawable.empty_page_no_data);
                mLoadingLayout.setRetryText("登录");
            }

            if (mRefreshLayout != null) {
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
            }
        } else {
            if (mLoadingLayout != null) {
                mLoadingLayout.setRetryText("刷新");
            }

            // First step: fetch the followed anchors; on failure the refresh ends unsuccessfully
            // and the server message is shown.
            OnJustFanCall onJustFanCall = new OnJustFanCall<List<ChannelInfoEntity>>() {
                @Override
                public void done(List<ChannelInfoEntity> list) {
                    handlerAllChannelData(list);
                }

                @Override
                public void failed(int code, String message) {
                    mRefreshLayout.finishRefresh(false);
                    mLoadingLayout.showError(message);
                }
            };
            AnchorUtils.instance().initFollowAnchor(onJustFanCall);
        }
    }

    private void handlerAllChannelData(final List<ChannelInfoEntity> followAnchor) {
        try {
            // Second step: the followed list is captured and passed to getAllAnchors, whose result
            // becomes the recommend list in handlerChannelData.
            OnJustFanCall callback = new OnJustFanCall<List<ChannelInfoEntity>>() {
                @Override
                public void done(List<ChannelInfoEntity> list) {
                    handlerChannelData(list, followAnchor);
                }

                @Override
                public void failed(int code, String message) {
                    mRefreshLayout.finishRefresh(false);
                    mLoadingLayout.showError(message);
                }
            };
            AnchorUtils.instance().getAllAnchors(followAnchor, callback);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void handlerChannelData(List<ChannelInfoEntity> recommendList, List<ChannelInfoEntity> followList) {
        try {
            // The list is rebuilt from scratch on every load, so old sections never pile up.
            mEntities.clear();
            boolean isRecommendEmpty = recommendList == null || recommendList.isEmpty();
            boolean isFollowEmpty    = followList == null || followList.isEmpty();
            // With both lists null or empty, the empty page is shown and the adapter gets the
            // now-empty list, still ending the refresh as a success.
            if (isRecommendEmpty && isFollowEmpty) {
                mLoadingLayout.showEmpty();
                mAdapter.setList(mEntities);
                mRefreshLayout.finishRefresh(true);
                return;
            }

            // The recommend section comes first, e.g. 3 recommended and 0 followed gives [title,
            // recommend] with no follow section.
            if (recommendList != null && recommendList.size() > 0) {
                MultiItemEntity recommendTitle = new TitleEntity(getString(R.string.follow_recommend_tip));
                mEntities.add(recommendTitle);
                mRecommendEntity = new RecommendListEntity(getString(R.string.follow_recommend_tip));
                mRecommendEntity.setItemType(AllFollowsAnchorAdapter.ITEM_RECOMMEND);
                mRecommendEntity.setDataList(recommendList);
                mEntities.add(mRecommendEntity);
            }

            // The follow section keeps the server list itself, which handlerFollowClick later
            // extends in place.
            if (followList != null && followList.size() > 0) {
                TitleEntity followTitle = new TitleEntity(getString(R.string.follow_mine));
                mEntities.add(followTitle);
                ChannelListEntity followEntity = new ChannelListEntity(getString(R.string.follow_mine), followList);
                mEntities.add(followEntity);
            }

            mLoadingLayout.showContent();
            mAdapter.setList(mEntities);
            mRefreshLayout.finishRefresh(true);
        } catch (Exception e) {
            e.printStackTrace();
            mLoadingLayout.showError();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreateView.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventMessage message) {
        // Both logout message types trigger a reload, which then shows the login prompt because no
        // user is logged in.
        if (message.getType() == EventMessage.MessageType.LOGOUT || message.getType() == EventMessage.MessageType.LOGOUT_SUCCESS) {
            // Skips the reload until the isPrepared flag inherited from ZYTVBaseLazyFragment is
            // set.
            if (!isPrepared) {
                return;
            }
            initAnchorsData();
        }
    }

    @Override
    protected void loadData() {
        // Entry point used by the lazy base fragment for the first load.
        initAnchorsData();
    }


}
