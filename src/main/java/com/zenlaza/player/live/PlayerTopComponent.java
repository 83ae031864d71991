/*
 * Drives the top overlay of a live player screen: the anchor's name, avatar, popularity and follow
 * button, a horizontal strip of top gifters, an anchor-task banner, an activity banner, a task-box
 * badge with a countdown, and buttons that open dialogs. The constructor looks up views inside the
 * given content view and wires click listeners that all delegate to the owning BasePlayerActivity.
 * It then renders the owner's current channel and finally calls getPlayerTopData on the owner.
 * Later data arrives through the public show and update methods, which hide a section when its
 * list is null or empty. onDestroy stops the task banner's countdown.
 */
package com.zenlaza.player.live;

import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.utils.TimeUtil;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenlaza.R;
import com.zenlaza.adapter.live.LiveBannerActiveAdapter;
import com.zenlaza.adapter.live.LiveBannerAnchorTaskAdapter;
import com.zenlaza.entity.ActiveEntity;
import com.zenlaza.entity.AnchorTaskCardDTO;
import com.zenlaza.entity.DanmakuDataEntity;
import com.zenlaza.entity.RankListEntity;
import com.zenlaza.player.activity.BasePlayerActivity;
import com.zenlaza.task.TaskManager;
import com.zenlaza.ui.CircleImageView;
import com.zenlaza.utils.BasicToolUtil;
import com.zenlaza.utils.ImageLoaderUtil;
import com.zenlaza.utils.StringUtil;
import com.flyco.tablayout.widget.MsgView;
import com.lihang.ShadowLayout;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.Collections;
import java.util.List;

/**
 * Keeps only view references and adapters; channel data is read from the owner on each update, and
 * every click is handed back to the owner.
 */
public class PlayerTopComponent {
    private BasePlayerActivity mOwner;
    private View mContentView;

    /**
     * Raw adapter over RankListEntity.DataDTO rows, built in initRankRecycler; showRankList treats
     * a null value as having no ranking to show.
     */
    private BaseQuickAdapter rankAdapter;
    private LiveBannerActiveAdapter liveBannerActiveAdapter;
    private LiveBannerAnchorTaskAdapter liveBannerAnchorTaskAdapter;
    private TextView portrait_player_channel_name;
    private TextView portrait_player_popularity;
    private CircleImageView anchor_avatar;
    private TextView iv_follow;
    private RecyclerView recycler_rank;
    private TextView tv_rank;
    /**
     * Wrapper around the anchor-task banner; showAnchorTaskCard toggles this wrapper's visibility,
     * not the banner inside it.
     */
    private ShadowLayout sl_banner_event;
    private Banner banner_active;

    /**
     * The init calls assign every view and adapter field, and initAnchorDetails already reads
     * mOwner.getCurrentChannel(). getPlayerTopData is called last, once all of those fields exist.
     */
    public PlayerTopComponent(BasePlayerActivity owner, View contentView) {
        mOwner = owner;
        mContentView = contentView;
        initAnchorDetails();
        initBeerLotteryView();
        initBannerEvent();
        initBannerActive();
        initTaskBox();
        initRank();
        initRankPopularity();
        initMoreLive();
        // The close button goes through onBackPressed, so it takes the same path as the system
        // back key.
        contentView.findViewById(R.id.portrait_player_finish_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOwner.onBackPressed();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        owner.getPlayerTopData();
    }

    private void initMoreLive() {
        ShadowLayout sl_more_live = mContentView.findViewById(R.id.sl_more_live);
        sl_more_live.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOwner.showMoreLiveDialogFragment();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    private void initRankPopularity() {
        ShadowLayout sl_rank_popularity = mContentView.findViewById(R.id.sl_rank_popularity);
        sl_rank_popularity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOwner.showAnchorRankListDialog();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    private void initRank() {
        initRankRecycler();
        ShadowLayout sl_rank = mContentView.findViewById(R.id.sl_rank);
        sl_rank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOwner.showRoomRankListDialog();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    private void initTaskBox() {
        View task_box_comp = mContentView.findViewById(R.id.view_task);
        MsgView tv_task_box_msg = mContentView.findViewById(R.id.tv_task_box_msg);
        ShadowLayout sl_task_count_down = mContentView.findViewById(R.id.sl_task_count_down);
        TextView tv_task_count_down = mContentView.findViewById(R.id.tv_task_count_down);
        task_box_comp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 显示宝箱弹窗
                mOwner.showBoxPlayActiveDialog();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // Seeds the badge from TaskManager's current count at construction time; later counts
        // arrive through the listener registered below.
        if (TaskManager.getInstance().getBoxCount() > 0) {
            tv_task_box_msg.setVisibility(View.VISIBLE);
            tv_task_box_msg.setText(String.valueOf(TaskManager.getInstance().getBoxCount()));
        } else {
            tv_task_box_msg.setVisibility(View.GONE);
        }
        // The anonymous listener captures the local badge and countdown views, so its updates go
        // to the views of this content view.
        TaskManager.getInstance().setTaskListener(new TaskManager.TaskBoxCountListener() {
            @Override
            public void showGiftBoxCount(int taskBoxCount) {
                if (tv_task_box_msg != null) {
                    // A count of zero or less hides the badge, and any positive count is shown as
                    // a plain number.
                    if (taskBoxCount > 0) {
                        tv_task_box_msg.setVisibility(View.VISIBLE);
                        tv_task_box_msg.setText(String.valueOf(taskBoxCount));
                    } else {
                        tv_task_box_msg.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void TaskBoxCountDownMill(long countDownMill) {
                // A positive remaining time in milliseconds shows the countdown pill with text
                // from TimeUtil.getMStime; zero or a negative value hides the pill.
                if (countDownMill > 0) {
                    sl_task_count_down.setVisibility(View.VISIBLE);
                    tv_task_count_down.setText(TimeUtil.getMStime(countDownMill));
                } else {
                    sl_task_count_down.setVisibility(View.GONE);

                }
            }
        });

    }

    private void initBannerActive() {
        banner_active = mContentView.findViewById(R.id.banner_active);
        liveBannerActiveAdapter = new LiveBannerActiveAdapter();
        // The dialog receives the adapter's whole list plus the tapped position rather than only
        // the tapped item.
        liveBannerActiveAdapter.setOnBannerListener(new OnBannerListener<ActiveEntity>() {
            @Override
            public void OnBannerClick(ActiveEntity data, int position) {
                // 显示活动弹窗
                mOwner.showBannerPlayActiveDialog(liveBannerActiveAdapter.getAllData(), position);
            }
        });
        banner_active.setAdapter(liveBannerActiveAdapter);

    }

    private void initBannerEvent() {
        Banner banner_event = mContentView.findViewById(R.id.banner_event);
        sl_banner_event = mContentView.findViewById(R.id.sl_banner_event);
        liveBannerAnchorTaskAdapter = new LiveBannerAnchorTaskAdapter();
        liveBannerAnchorTaskAdapter.setOnBannerListener(new OnBannerListener<AnchorTaskCardDTO>() {
            @Override
            public void OnBannerClick(AnchorTaskCardDTO data, int position) {
                // As with the activity banner, the dialog gets every task card and the index of
                // the one that was tapped.
                List<AnchorTaskCardDTO> allData = liveBannerAnchorTaskAdapter.getAllData();
                mOwner.showBannerEventDialog(allData, position);
            }
        });
        banner_event.setAdapter(liveBannerAnchorTaskAdapter);

    }

    private void initBeerLotteryView() {
        ShadowLayout sl_beer_lottery = mContentView.findViewById(R.id.sl_beer_lottery);
        sl_beer_lottery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opened with a null argument from this button.
                mOwner.showBeerLotteryDialog(null);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    private void initRankRecycler() {
        recycler_rank = mContentView.findViewById(R.id.recycler_rank);
        tv_rank = mContentView.findViewById(R.id.tv_rank);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mOwner);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // Stacking from the end together with a reversed horizontal layout places adapter position
        // 0 at the right edge, with later positions running to the left.
        layoutManager.setStackFromEnd(true);
        layoutManager.setReverseLayout(true);
        recycler_rank.setLayoutManager(layoutManager);
        rankAdapter = new BaseQuickAdapter<RankListEntity.DataDTO, BaseViewHolder>(R.layout.item_rank_list_day) {
            @Override
            protected void convert(BaseViewHolder holder, RankListEntity.DataDTO item) {
                ImageLoaderUtil.loadCacheImg(holder.getView(R.id.civ_user_avatar), item.getPicUrl(), R.drawable.avatar_default);
                ImageView iv_rank = holder.getView(R.id.iv_rank);
                // Converts the adapter position back to the rank before reversal. With 3 rows,
                // position 2 (the first-ranked entry after showRankList reversed the list) gives
                // index 3 - 1 - 2 = 0 and the top-1 icon, while position 0 gives index 2 and the
                // top-3 icon.
                int index = getItemCount() - 1 - holder.getAdapterPosition();
                switch (index) {
                    case 0: {
                        iv_rank.setImageResource(R.drawable.icon_rank_top1);
                        break;
                    }
                    case 1: {
                        iv_rank.setImageResource(R.drawable.icon_rank_top2);
                        break;
                    }
                    case 2: {
                        iv_rank.setImageResource(R.drawable.icon_rank_top3);
                        break;
                    }
                    default: {
                        // Clears the icon for ranks below third, so a recycled holder does not
                        // keep a medal from an earlier row.
                        iv_rank.setImageDrawable(null);
                        break;
                    }
                }
            }

            @Override
            public int getItemViewType(int position) {
                return super.getItemViewType(position);
            }
        };
        recycler_rank.setAdapter(rankAdapter);
        recycler_rank.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Every item except layout position 0 gets a right offset of -7dp, so neighbouring
                // avatars overlap. Position 0 is the rightmost item and has nothing to overlap on
                // its right.
                if (parent.getChildLayoutPosition(view) != 0) {
                    outRect.right = SizeUtils.dp2px(-7);
                }
            }
        });
        // Tapping any avatar opens the same room ranking dialog as the surrounding sl_rank
        // container.
        rankAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                mOwner.showRoomRankListDialog();
            }
        });
    }

    private void initAnchorDetails() {
        portrait_player_channel_name = mContentView.findViewById(R.id.portrait_player_channel_name);
        portrait_player_popularity = mContentView.findViewById(R.id.portrait_player_popularity);
        anchor_avatar = mContentView.findViewById(R.id.anchor_avatar);
        iv_follow = mContentView.findViewById(R.id.iv_follow);
        ShadowLayout sl_anchor_info = mContentView.findViewById(R.id.sl_anchor_info);

        iv_follow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When isFastClick reports a repeated tap, the click is still tracked for
                // analytics but the follow action is skipped.
                if (BasicToolUtil.isFastClick()) {
                    // 防止快速点击
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                mOwner.clickFollowBtn();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        sl_anchor_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the same fast-click guard as the follow button before opening the anchor
                // card.
                if (BasicToolUtil.isFastClick()) {
                    // 防止快速点击
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                mOwner.showAnchorCardPop();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        updateAnchorDetails();
    }

    private void updateAnchorDetails() {
        if (mOwner.getCurrentChannel() != null) {
            portrait_player_channel_name.setText(mOwner.getCurrentChannel().getCname());
            // The avatar's tag holds the URL that was last loaded, and the image is reloaded only
            // when the channel's URL differs from it. A tag that was never set is concatenated to
            // the string "null", so the first call always loads.
            if (!StringUtil.isEquals(mOwner.getCurrentChannel().getFigurl(), anchor_avatar.getTag() + "")) {
                ImageLoader.getInstance().displayImage(mOwner.getCurrentChannel().getFigurl(), anchor_avatar, ImageLoaderUtil.getDisplayCircleDefaultAvatarOptions());
                anchor_avatar.setTag(mOwner.getCurrentChannel().getFigurl());
            }
            // Follow state and popularity are refreshed only when a current channel exists; both
            // methods repeat that null check because they are also called on their own.
            updateFollow();
            updateFreeGiftNumField();
        }
    }

    public void updateFollow() {
        if (mOwner.getCurrentChannel() == null) return;
        // An anchor that is already followed hides the follow button, and an anchor that is not
        // followed shows it.
        if (mOwner.getCurrentChannel().isIsFavorite()) {
            iv_follow.setVisibility(View.GONE);
        } else {
            iv_follow.setVisibility(View.VISIBLE);
        }
    }

    public void updateFreeGiftNumField() {
        if (mOwner.getCurrentChannel() == null) return;
        if (portrait_player_popularity != null) {
            // Prefixes the popularity label to the online score after BasicToolUtil.transfer has
            // formatted it.
            portrait_player_popularity.setText("人气" + BasicToolUtil.transfer(mOwner.getCurrentChannel().getOnlinescore()));
        }
    }

    public void showRankList(List<RankListEntity.DataDTO> rankList) {
        // A null or empty list, or a missing adapter, replaces the strip with the tv_rank
        // placeholder view.
        if (rankList == null || rankList.isEmpty() || rankAdapter == null) {
            recycler_rank.setVisibility(View.GONE);
            tv_rank.setVisibility(View.VISIBLE);
            return;
        }
        tv_rank.setVisibility(View.GONE);
        recycler_rank.setVisibility(View.VISIBLE);
        // Reverses the caller's list in place, so the caller sees it reordered. Together with the
        // reversed layout, input [A, B, C] is bound as [C, B, A] and displayed left to right as A,
        // B, C, with A carrying the top-1 icon.
        Collections.reverse(rankList);
        rankAdapter.setList(rankList);
    }

    public void showAnchorTaskCard(List<AnchorTaskCardDTO> data) {
        // Returns without changes if initBannerEvent has not assigned its fields.
        if (sl_banner_event == null || liveBannerAnchorTaskAdapter == null) return;
        if (data == null || data.isEmpty()) {
            sl_banner_event.setVisibility(View.GONE);
        } else {
            sl_banner_event.setVisibility(View.VISIBLE);
            // The adapter's running countdown is cancelled before the new cards are bound with
            // setDatas.
            liveBannerAnchorTaskAdapter.cancelCountDown();
            liveBannerAnchorTaskAdapter.setDatas(data);
        }
    }

    public void showAcitveData(List<ActiveEntity> activeList) {
        // An empty or null list hides the activity banner itself, since it has no wrapper.
        if (banner_active == null || liveBannerActiveAdapter == null) return;
        if (activeList == null || activeList.isEmpty()) {
            banner_active.setVisibility(View.GONE);
        } else {
            banner_active.setVisibility(View.VISIBLE);
            liveBannerActiveAdapter.setDatas(activeList);
        }
    }

    /**
     * Stops the task-card countdown; this is the only teardown this component performs.
     */
    public void onDestroy() {
        if (liveBannerAnchorTaskAdapter != null) {
            liveBannerAnchorTaskAdapter.cancelCountDown();
        }
    }

    public void updateBeerData(Intent intent) {
        String boxiconurl = intent.getStringExtra("cask_id");
        int curnum = intent.getIntExtra("current_num", 0);
        int totalnum = intent.getIntExtra("total_num", 0);
        long etime = intent.getLongExtra("etime", 0);
        long servertime = intent.getLongExtra("servertime", System.currentTimeMillis());
        String StatusType = intent.getStringExtra("status");
    }

    /**
     * Hands the danmaku payload to the task banner adapter, which updates the matching card;
     * nothing happens before that adapter exists.
     */
    public void updateAnchorCollectTask(DanmakuDataEntity data) {
        if (liveBannerAnchorTaskAdapter != null) {
            liveBannerAnchorTaskAdapter.updateItem(data);
        }
    }

    /**
     * true hides the whole overlay with INVISIBLE, so it keeps its layout space; false shows it
     * again.
     */
    public void cleanPage(boolean b) {
        if (b) {
            mContentView.setVisibility(View.INVISIBLE);
        } else {
            mContentView.setVisibility(View.VISIBLE);
        }
    }
}
