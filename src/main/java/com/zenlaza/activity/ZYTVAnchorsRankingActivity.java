/*
 * Shows an anchor ranking in which the first three anchors share one top row and each later anchor
 * gets its own row. Data comes either from a list passed through launch(context, data) or from the
 * ranking endpoint over Retrofit and RxJava. handlerRankingData turns that data into the shared
 * mEntities list given to the adapter. Row and child-view taps either start playback by the
 * anchor's uid or toggle follow state, which after server success flips the anchor's favorite flag
 * and redraws the list. Pull-to-refresh always refetches from the server, while the retry button
 * prefers the list passed at launch.
 */
package com.zenlaza.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.zenlaza.R;
import com.zenlaza.anchor.AnchorUtils;
import com.zenlaza.anchor.ui.AnchorTankingAdapter;
import com.zenlaza.entity.RankingTopEntity;
import com.zenlaza.entity.ZYAnchorEntity;
import com.zenlaza.entity.ZYAnchorListEntity;
import com.zenlaza.entity.ZYChannel;
import com.zenlaza.http.RetrofitHttpManager;
import com.zenlaza.interfaces.OnJustFanCall;
import com.zenlaza.ui.FunSNSRefreshHeader;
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

import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * 主播榜
 */
public class ZYTVAnchorsRankingActivity extends ZYTVBaseActivity {

    private LoadingLayout mLoadingLayout;
    private RecyclerView mAnchorsRanking;
    private AnchorTankingAdapter mAdapter;
    private SmartRefreshLayout mRefreshLayout;
    /**
     * Rows given to the adapter; every entry is a RankingTopEntity, which the click handlers rely
     * on when they cast.
     */
    private List<MultiItemEntity> mEntities = new ArrayList<>();

    public static void launch(Context context) {
        if (context == null) return;
        Intent intent = new Intent(context, ZYTVAnchorsRankingActivity.class);
        context.startActivity(intent);
    }

    /**
     * Stores the list under the "Recommend" key, which initAnchorsData reads back to show it
     * without a network request.
     */
    public static void launch(Context context, ArrayList<ZYAnchorEntity> data) {
        if (context == null) return;
        Intent intent = new Intent(context, ZYTVAnchorsRankingActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("Recommend", data);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_anchors_ranking;
    }

    @Override
    protected boolean[] transparentBar() {
        return trsBarDarkFont(true, false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        TitleBarUtils titleBarUtils = new TitleBarUtils(this);
        titleBarUtils.setTitle(R.string.anchor_tanking_title)
                .setTitleColor(R.color.white)
                .setDefaultLeftImageListener();

        ImageView tanking = findViewById(R.id.iv_bg);

        //动态设置图片的高度
        ViewGroup.LayoutParams params = tanking.getLayoutParams();
        // The height is 204dp plus the status bar height; at density 3, 204dp is 612px, and a 72px
        // status bar makes it 684px.
        params.height = SizeUtils.dp2px(204) + BarUtils.getStatusBarHeight();
        tanking.setLayoutParams(params);

        mLoadingLayout = findViewById(R.id.loading_layout);
        mRefreshLayout = findViewById(R.id.smart_refresh_layout);
        // Sets a custom refresh header and turns load-more off, so only a pull-down reloads the
        // list.
        mRefreshLayout.setRefreshHeader(new FunSNSRefreshHeader(this));
        mRefreshLayout.setEnableLoadMore(false);
        mAnchorsRanking = findViewById(R.id.anchors_ranking);
        // Refresh always calls the endpoint, even if the screen was launched with a list.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getRankingData();
            }
        });
        // Retry goes through initAnchorsData, so it reuses the launch list when one was passed.
        mLoadingLayout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initAnchorsData();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        mAnchorsRanking.setLayoutManager(new LinearLayoutManager(this));
        mAdapter =  new AnchorTankingAdapter(mEntities);
        // Only views registered here report to the child-click listener: the three top slots and
        // every follow button.
        mAdapter.addChildClickViewIds(
                R.id.ranking_top_first_user,R.id.ranking_top_second_user,
                R.id.ranking_top_third_user, R.id.ranking_top_first_user_follow_status,
                R.id.ranking_top_second_user_follow_status, R.id.ranking_top_third_user_follow_status,
                R.id.ranking_user_follow_status);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Only single-anchor rows of type ITEM_RANKING_ANCHOR react to a row tap, playing
                // the anchor in the first slot; a tap on the top row itself is ignored, and its
                // three slots use child clicks instead.
                MultiItemEntity multiItemEntity = mEntities.get(position);
                if (multiItemEntity.getItemType() == AnchorTankingAdapter.ITEM_RANKING_ANCHOR) {
                    RankingTopEntity topData = (RankingTopEntity) multiItemEntity;
                    handlerChannelClick(topData.getFirstChannel());
                }
            }
        });
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The cast holds because handlerRankingData only adds RankingTopEntity rows.
                // Top-row ids map to slots one, two and three, and the plain follow button on
                // single-anchor rows uses the first slot.
                RankingTopEntity topData = (RankingTopEntity) mEntities.get(position);
                if (view.getId() == R.id.ranking_top_first_user) {
                    handlerChannelClick(topData.getFirstChannel());
                } else if (view.getId() == R.id.ranking_top_second_user) {
                    handlerChannelClick(topData.getSecondChannel());
                } else if (view.getId() == R.id.ranking_top_third_user) {
                    handlerChannelClick(topData.getThirdChannel());
                } else if (view.getId() == R.id.ranking_top_first_user_follow_status) {
                    handlerFollowClick(topData.getFirstChannel());
                } else if (view.getId() == R.id.ranking_top_second_user_follow_status) {
                    handlerFollowClick(topData.getSecondChannel());
                } else if (view.getId() == R.id.ranking_top_third_user_follow_status) {
                    handlerFollowClick(topData.getThirdChannel());
                } else if (view.getId() == R.id.ranking_user_follow_status) {
                    RankingTopEntity data = (RankingTopEntity) adapter.getData().get(position);
                    handlerFollowClick(data.getFirstChannel());
                }
            }
        });
        mAnchorsRanking.setAdapter(mAdapter);

        initAnchorsData();
    }

    private void handlerChannelClick(ZYAnchorEntity entity) {
        // Plays by the anchor's uid with the same source tag the all-anchors screen uses.
        ZYTVPlayManager.playChannel(this, entity.getUid(), "from_all_anchor_activity");
    }

    private void handlerFollowClick(ZYAnchorEntity zyAnchorEntity) {
        // Login is checked first: a logged-out user is sent to the phone-login screen and nothing
        // else happens, not even the analytics event.
        if (!AccountUtil.instance().isUserLogin()) {
            ZYTVPhoneLoginActivity.launch(this);
            return;
        }
        // The anchor is converted to a ZYChannel only to read the uid sent with the request.
        ZYChannel channelInfoEntity = ZYChannel.fromAnchor(zyAnchorEntity);
        // The current favorite flag picks the request: a favorite is unfollowed, any other anchor
        // is followed.
        if (zyAnchorEntity.getFavorite()) {
            AnchorUtils.instance().unFollowAnchor(channelInfoEntity.getUid(), new OnJustFanCall<String>() {
                @Override
                public void done(String t) {
                    // The flag changes only after server success, and notifyDataSetChanged redraws
                    // all rows because the position of the changed row is not tracked here.
                    zyAnchorEntity.setFavorite(false);
                    mAdapter.notifyDataSetChanged();
                    UIUtils.showToast(getApplicationContext(), t);
                }

                @Override
                public void failed(int code, String message) {
                    UIUtils.showToast(getApplicationContext(), message);
                }
            });
            // The event is sent right after the request starts, without waiting for its result.
            SensorsUtils.getInstance().followClickEvent(zyAnchorEntity, "主播榜", "取消关注", getLocalClassName());
        } else {
            AnchorUtils.instance().followAnchor(channelInfoEntity.getUid(), new OnJustFanCall<String>() {
                @Override
                public void done(String t) {
                    zyAnchorEntity.setFavorite(true);
                    mAdapter.notifyDataSetChanged();
                    UIUtils.showToast(getApplicationContext(), t);
                }

                @Override
                public void failed(int code, String message) {
                    UIUtils.showToast(getApplicationContext(), message);
                }
            });
            SensorsUtils.getInstance().followClickEvent(zyAnchorEntity, "主播榜", "关注", getLocalClassName());
        }
    }

    private void initAnchorsData() {
        try {
            // Reads the list passed by launch(context, data). When launched without it, the extra
            // is null and the ranking is fetched from the server.
            ArrayList<ZYAnchorEntity> recommend = getIntent().getParcelableArrayListExtra("Recommend");
            if (recommend == null) {
                getRankingData();
            } else if (recommend instanceof ArrayList) {
                handlerRankingData(recommend);
            } else {
                getRankingData();
            }
        } catch (Exception e) {
            // An error while reading the extras is printed and leaves the screen as it was.
            e.printStackTrace();
        }
    }
    
    private void getRankingData() {
        // Subscribes to the ranking request through the shared manager; results arrive in onNext
        // and failures in onError.
        RetrofitHttpManager.getInstance()
                .toSubscribe(RetrofitHttpManager.getInstance().httpInterface.getRankingAnchorData(), new DisposableObserver<ZYAnchorListEntity>() {
                    @Override
                    public void onNext(ZYAnchorListEntity rankingAnchorListEntity) {
                        // Only code 0 with non-null data reaches the list. Any other code, or
                        // an error, shows the loading-failed error and ends the refresh.
                        if (rankingAnchorListEntity.getCode() == 0) {
                            if (rankingAnchorListEntity.getData() != null) {
                                handlerRankingData(rankingAnchorListEntity.getData());
                            }
                        } else {
                            mLoadingLayout.showError(R.string.data_loading_failed);
                            mRefreshLayout.finishRefresh(false);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mLoadingLayout.showError(R.string.data_loading_failed);
                        mRefreshLayout.finishRefresh(false);
                    }
                });
    }

    /**
     * Builds the rows from the ranked list. With at least three anchors, the first three form one
     * top row of the default type, and each later anchor becomes an ITEM_RANKING_ANCHOR row
     * holding it in the first slot; 5 anchors give 3 rows: top(0,1,2), then 3, then 4.
     */
    private void handlerRankingData(List<ZYAnchorEntity> data) {
        try {
            mEntities.clear();
            if (data.size() >= 3) {
                RankingTopEntity topData = new RankingTopEntity(data.get(0), data.get(1), data.get(2));
                mEntities.add(topData);
                for (int i = 3; i < data.size(); i++) {
                    ZYAnchorEntity entity = data.get(i);
                    topData = new RankingTopEntity(entity, null, null);
                    topData.setItemType(AnchorTankingAdapter.ITEM_RANKING_ANCHOR);
                    mEntities.add(topData);
                }
            } else if (data.size() == 2) {
                // Two anchors fill the first two top slots and leave the third null; a single
                // anchor leaves the second and third null.
                RankingTopEntity topData = new RankingTopEntity(data.get(0), data.get(1), null);
                mEntities.add(topData);
            } else if (data.size() == 1) {
                RankingTopEntity topData = new RankingTopEntity(data.get(0), null,null);
                mEntities.add(topData);
            } else {
                // Zero anchors add no row and keep the empty view.
                mLoadingLayout.showEmpty();
            }
            
            // The content view shows only when at least one row exists. The adapter list is still
            // set and the refresh still ends as successful with zero anchors.
            if (!mEntities.isEmpty()) {
                mLoadingLayout.showContent();
            }
            mAdapter.setList(mEntities);
            mRefreshLayout.finishRefresh(true);
        } catch (Exception e) {
            // A null data list throws on size() and lands here, which shows the loading-failed
            // error.
            e.printStackTrace();
            mLoadingLayout.showError(R.string.data_loading_failed);
        }
    }

    /**
     * These lifecycle overrides only call the base activity.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
