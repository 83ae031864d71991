/*
 * Builds and runs the landscape player's bottom bar. It connects the restart, danmaku, resolution,
 * comment, gift-window and egg-game buttons to the owning activity, and it shows +1 popularity
 * effects, a task-box badge, a gift feed and queued lucky-gift tips. The constructor finds every
 * view and registers listeners in a fixed order, then calls updateData. The egg game reports back
 * through BreakEggUtil callbacks into eggGameState and eggGameUpdateTimerCountDown. eggCountUtils
 * is shared: startEggGameAnima creates it, and hiding the intro, a closed state and onDestroy
 * release it and set it to null. The activity forwards onResume, onPause, onStop and onDestroy to
 * the gift feed, the egg game and the free-gift proxy.
 */
package com.zenlaza.player.live;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.zenlaza.R;
import com.zenlaza.entity.GiftModel;
import com.zenlaza.entity.RouteDataDTO;
import com.zenlaza.player.activity.BasePlayerActivity;
import com.zenlaza.rewards.ZYTVRewards;
import com.zenlaza.task.TaskManager;
import com.zenlaza.ui.LeftGiftControlLayout;
import com.zenlaza.ui.PopularityPlusView;
import com.zenlaza.utils.CountUtils;
import com.zenlaza.utils.StringUtil;
import com.zenlaza.utils.UIUtils;
import com.zenlaza.utils.active.GiftBoxActiveUtils;
import com.zenlaza.utils.egggame.BreakEggUtil;
import com.lihang.ShadowLayout;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;

public class PlayerBottomLandComponent {

    /**
     * The activity that supplies the current channel, the danmaku flag, the dialogs and the
     * danmaku surface this bar acts on.
     */
    private BasePlayerActivity mOwner;
    /**
     * Root of the bottom-bar layout. hideBreakEggGameAnimal casts it to RelativeLayout, so it must
     * be one.
     */
    private View mContentView;

    private ShadowLayout portrait_player_danmaku_btn;
    private ImageView l_player_restart, l_danmaku_switch;
    //送免费礼物
    private ViewGroup popularity_container;
    private FreeGiftProxy mFreeGiftProxy;
    //兑换红包码
    public RewardsUtil rewardsUtil;
    private TextView tv_resolution_btn;

    //砸蛋相关
    private RelativeLayout rl_break_egg;
    private LinearLayout ll_egg_game_start;
    private TextView tv_break_egg_time;
    private BreakEggUtil breakEggUtil;
    private CountUtils eggCountUtils;
    /**
     * Set when the egg intro is first shown during an open period and cleared when the game
     * closes, so the intro plays once per opening.
     */
    private boolean isFirstShowEggGame = false;
    private SVGAImageView svga_start_egg_game;


    public PlayerBottomLandComponent(BasePlayerActivity owner, View contentView) {
        this.mOwner = owner;
        this.mContentView = contentView;

        initView();
        initOtherActive();
        initEditField();// 评论相关
        initBreakEggViews();//砸蛋相关
        initGiftWindowViews();// 礼物相关
        initLeftGifts();
        initLuckyGiftViews();
        // initFreeGift must run before updateData, because updateData calls updateFreeGift on
        // mFreeGiftProxy. If the proxy were still null, the NullPointerException would be caught
        // there and rewardsUtil would never be created.
        initFreeGift();
        updateData();
    }

    /**
     * 初始化送礼物相关
     */
    private void initFreeGift() {
        // Looked up through the activity, not mContentView, so the container can sit outside this
        // bar.
        popularity_container = mOwner.findViewById(R.id.popularity_container);
        // The proxy reports each free gift sent, and each report plays one +1 popularity
        // animation.
        mFreeGiftProxy = new FreeGiftProxy(mOwner, mContentView, new FreeGiftProxy.FreeGiftListener() {
            @Override
            public void onSendFreeGift() {
                setPopularityPlus();
            }
        });
    }

    /**
     * 执行 +1人气值动画
     */
    public void setPopularityPlus() {
        // Returns without animating when the layout has no popularity container.
        if (popularity_container == null)
            return;

        // The anonymous subclass supplies inflation, placement in popularity_container and removal
        // from it. The base class drives the animation.
        PopularityPlusView pp = new PopularityPlusView() {

            @Override
            public void setContentView() {
                // Inflated with no parent, so its layout parameters come only from addToContainer.
                this.mContentView = LayoutInflater.from(mOwner).inflate(R.layout.portrait_popularity_plus, null);
            }

            @Override
            public void addToContainer() {
                if (this.mContentView == null)
                    return;

                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                // Anchors the view at the container's bottom-right corner, 60dp up and 65dp in
                // from the right.
                params.bottomMargin = SizeUtils.dp2px(60);
                params.rightMargin = SizeUtils.dp2px(65);
                popularity_container.addView(this.mContentView, params);
            }

            @Override
            public void removeSelf() {
                popularity_container.removeView(this.mContentView);
            }
        };

        // setContentView must come first, because addToContainer does nothing while the view is
        // null. The finish listener is set before the animation starts so the view is always
        // removed when it ends.
        pp.setContentView();
        pp.addToContainer();
        pp.setOnAnimationFinishListener(new PopularityPlusView.onAnimationFinishListener() {
            @Override
            public void AnimFinish() {
                pp.removeSelf();
            }
        });
        // The view leaves the container only through the finish listener, so each call adds one
        // view that stays until its own animation finishes.
        pp.executePlusAnimotion(0, -SizeUtils.dp2px(90), 1000);
    }

    /**
     * 其他活动任务数量
     */
    private TextView tv_other_active_num;
    private void initOtherActive() {
        ((FrameLayout) mOwner.findViewById(R.id.fl_other_active_num)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOwner.showOtherActiveNum();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        tv_other_active_num = mOwner.findViewById(R.id.tv_other_active_num);
        // The badge shows the count only when it is above zero. Zero or a negative count hides it.
        if (TaskManager.getInstance().getBoxCount() > 0) {
            tv_other_active_num.setVisibility(View.VISIBLE);
            tv_other_active_num.setText(String.valueOf(TaskManager.getInstance().getBoxCount()));
        } else {
            tv_other_active_num.setVisibility(View.GONE);
        }

        // Later count changes from the TaskManager singleton update the badge under the same rule
        // as the initial check above.
        TaskManager.getInstance().setLandTaskListener(new TaskManager.TaskBoxCountListener() {
            @Override
            public void showGiftBoxCount(int count) {
                if (tv_other_active_num != null) {
                    if (count > 0) {
                        tv_other_active_num.setVisibility(View.VISIBLE);
                        tv_other_active_num.setText(String.valueOf(count));
                    } else {
                        tv_other_active_num.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * 初始化横屏底部按钮
     */
    private void initView() {
        //重新拉流
        l_player_restart = mContentView.findViewById(R.id.l_player_restart);
        // Restarting reloads the stream by switching to the current channel's own id.
        l_player_restart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //重新拉流
                mOwner.changeChannelInternal(mOwner.getCurrentChannel().get_id());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        //弹幕开关
        l_danmaku_switch = mContentView.findViewById(R.id.l_danmaku_switch);
        l_danmaku_switch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchDanmakuLandscapeShowMode();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        //横屏清晰度按钮
        View resolutionBtn = mContentView.findViewById(R.id.l_resolution_btn);
        tv_resolution_btn = mContentView.findViewById(R.id.tv_resolution_btn);
        resolutionBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOwner.showRouteDialog(0, null);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Sets the label once at construction. Callers use the public updateResolution to refresh
        // it after the route changes.
        updateResolution();
    }

    /**
     * 更新分辨率按钮上的文字
     */
    public void updateResolution() {
        // A null stream or null picture list also leaves the label as it was.
        if (mOwner.getCurrentChannel().getStream() != null && mOwner.getCurrentChannel().getStream().getPictureData() != null
                && !mOwner.getCurrentChannel().getStream().getPictureData().isEmpty()){
            // The last entry with isClick() wins, and 0 is the fallback when none is marked. With
            // entries 1 and 3 marked, index 3 is shown. An empty list keeps the previous text.
            int currentIndex = 0;
            for (int i = 0; i < mOwner.getCurrentChannel().getStream().getPictureData().size(); i++)
                if (((RouteDataDTO) mOwner.getCurrentChannel().getStream().getPictureData().get(i)).isClick())
                    currentIndex = i;

            // currentIndex is always within range, because it is either 0 or an index the loop
            // visited in a non-empty list.
            String currentDefinition = ((RouteDataDTO) mOwner.getCurrentChannel().getStream().getPictureData().get(currentIndex)).getName();
            tv_resolution_btn.setText(currentDefinition);
        }
    }

    /**
     * 横屏切换弹幕显示样式
     */
    public void switchDanmakuLandscapeShowMode() {
        // Flips the activity's danmaku flag, shows a matching toast and sets the surface's show
        // mode to the new value.
        if (mOwner.isDanmakuOn()) {
            mOwner.setDanmakuOn(false);
            UIUtils.showToast(mOwner, "弹幕已关闭");
            mOwner.danmaku_surface.setIsShowMode(false);
        } else {
            mOwner.setDanmakuOn(true);
            UIUtils.showToast(mOwner, "弹幕已开启");
            mOwner.danmaku_surface.setIsShowMode(true);
        }
        // The icon is read back from the activity's flag after it changes, so it always matches
        // the stored state.
        l_danmaku_switch.setImageResource(mOwner.isDanmakuOn() ? R.drawable.player_danmaku_on : R.drawable.player_danmaku_off);
    }

    private LeftGiftControlLayout left_gifts;
    private void initLeftGifts() {
        left_gifts = mContentView.findViewById(R.id.left_gifts);
    }

    /**
     * 点击礼物窗口按钮
     */
    private void initGiftWindowViews() {
        View giftWindowBtn = mContentView.findViewById(R.id.gift_window_btn);
        giftWindowBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOwner.handleSendGift(null, false);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * 活动、免费礼物
     */
    public void updateData() {
        // Any exception is caught here, so a failure in updateFreeGift also skips creating the
        // rewards helper and sending its message.
        try {
            updateFreeGift();
            // The helper is created once, with the channel id current at the first call. Later
            // calls reuse it and only repeat sendMessage.
            if (rewardsUtil == null) {
                rewardsUtil = new RewardsUtil(mOwner, mOwner.getCurrentChannel().get_id());
            }
            rewardsUtil.sendMessage();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 免费礼物
     */
    public void updateFreeGift() {
        mFreeGiftProxy.updatePage(mOwner.getCurrentChannel());
    }

    /**
     * 兑换红包码
     */
    public void addNewRewards(ZYTVRewards zytvRewards) {
        // Rewards are dropped while rewardsUtil is null, which stays the case if the first
        // updateData threw.
        if (rewardsUtil != null) {
            rewardsUtil.addNewRewards(zytvRewards);
        }
    }

    /**
     * 评论相关
     */
    private void initEditField() {
        portrait_player_danmaku_btn = mContentView.findViewById(R.id.sl_edit);
        // Tapping the edit field opens the activity's edit dialog for typing a comment.
        portrait_player_danmaku_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOwner.showEditDialog();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * 砸蛋相关
     */
    private void initBreakEggViews() {
        rl_break_egg = mContentView.findViewById(R.id.rl_break_egg);
        tv_break_egg_time = mContentView.findViewById(R.id.tv_break_egg_time);
        ll_egg_game_start = mContentView.findViewById(R.id.ll_egg_game_start);
        // Both the small egg entry and the intro animation open the game dialog. Tapping the
        // animation also hides the intro.
        rl_break_egg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEggGameDialog();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        svga_start_egg_game = mContentView.findViewById(R.id.svga_start_egg_game);
        svga_start_egg_game.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEggGameDialog();
                hideBreakEggGameAnimal();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // The close button hides only the intro and does not open the dialog.
        mContentView.findViewById(R.id.iv_egg_game_dialog_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //关闭
                hideBreakEggGameAnimal();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        //盲盒宝箱相关
        initGiftBoxActive();
    }

    /**
     * 初始化砸蛋活动
     */
    public void initBreakEggGame() {
        // Created lazily, so the status listener is registered only once. Later calls just point
        // the existing game at the current channel.
        if (breakEggUtil == null) {
            breakEggUtil = new BreakEggUtil(mOwner, SizeUtils.dp2px(517), mOwner.getCurrentChannel(), new BreakEggUtil.EggGameStatusListener() {
                @Override
                public void eggGameStatus(boolean isOpen) {
                    eggGameState(isOpen);
                }

                @Override
                public void updateTimerCountDown(String timeCount) {
                    eggGameUpdateTimerCountDown(timeCount);
                }
            });
        } else {
            breakEggUtil.setChannel(mOwner.getCurrentChannel());
        }
    }

    public void resumeEggGame() {
        if (breakEggUtil != null)
            breakEggUtil.resume();
    }

    /**
     * 显示隐藏砸蛋活动
     */
    public void eggGameState(boolean isOpen) {
        // Returns without changes if the egg views were not found.
        if (ll_egg_game_start == null || rl_break_egg == null) {
            return;
        }
        if (isOpen) {
            //首次进来
            if (!isFirstShowEggGame && ll_egg_game_start.getVisibility() != View.VISIBLE) {
                isFirstShowEggGame = true;
                ll_egg_game_start.setVisibility(View.VISIBLE);
                svga_start_egg_game.setVisibility(View.VISIBLE);
                startEggGameAnima();
                rl_break_egg.setVisibility(View.INVISIBLE);
            }
            if (ll_egg_game_start.getVisibility() != View.VISIBLE && rl_break_egg.getVisibility() != View.VISIBLE) {
                rl_break_egg.setVisibility(View.VISIBLE);
            }
        } else {
            // Clearing the flag lets the next opening replay the intro. Releasing the countdown
            // stops it from hiding the intro after the game has closed.
            isFirstShowEggGame = false;
            rl_break_egg.setVisibility(View.GONE);
            ll_egg_game_start.setVisibility(View.GONE);
            if (eggCountUtils != null) {
                eggCountUtils.release();
                eggCountUtils = null;
            }
        }
    }

    /**
     * 播放开始动画
     */
    private void startEggGameAnima() {
        if (svga_start_egg_game == null || mOwner == null)
            return;
        eggCountUtils = new CountUtils();
        // When the countdown finishes, the intro is hidden even if the user never tapped it.
        eggCountUtils.startCountDown("startEggGameAnima", 4, new CountUtils.OnCountDownCall() {
            @Override
            public void onFinish() {
                hideBreakEggGameAnimal();
            }
        });
        SVGAParser parser = new SVGAParser(mOwner);
        // The SVGA file is decoded from assets asynchronously. On error nothing is drawn, but the
        // countdown still hides the intro.
        parser.decodeFromAssets("dialog_break_egg_start.svga", new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity videoItem) {
                if (svga_start_egg_game != null) {
                    SVGADrawable drawable = new SVGADrawable(videoItem);
                    svga_start_egg_game.setImageDrawable(drawable);
                    svga_start_egg_game.startAnimation();
                }
            }

            @Override
            public void onError() {
            }
        });
    }

    /**
     * 砸蛋倒计时
     */
    public void eggGameUpdateTimerCountDown(String timeCount) {
        // A null or empty string leaves the last countdown text in place.
        if (!TextUtils.isEmpty(timeCount) && tv_break_egg_time != null) {
            tv_break_egg_time.setText(timeCount);
        }
    }

    /**
     * 展示
     */
    public void showEggGameDialog() {
        if (breakEggUtil != null) {
            breakEggUtil.showBreakEggGame();
        }
    }

    /**
     * 隐藏
     */
    private void hideBreakEggGameAnimal() {
        // Reached from a tap on the intro, from the close button or from the countdown. The
        // countdown is released first so it cannot trigger another hide. When the game exists,
        // cardAnimation performs the move to the entry; otherwise the entry is simply shown.
        if(ll_egg_game_start == null) return;
        if (eggCountUtils != null) {
            eggCountUtils.release();
            eggCountUtils = null;
        }
        ll_egg_game_start.setVisibility(View.GONE);
        if (breakEggUtil != null) {
            breakEggUtil.cardAnimation((RelativeLayout) mContentView, svga_start_egg_game, rl_break_egg);
        } else {
            rl_break_egg.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 盲盒宝箱
     */
    private GiftBoxActiveUtils giftBoxActiveUtils;

    /**
     * The first call builds the blind-box helper for the current channel, and later calls only
     * re-check its task data. Any exception is caught and printed.
     */
    private void initGiftBoxActive() {
        try {
            if (giftBoxActiveUtils == null) {
                giftBoxActiveUtils = new GiftBoxActiveUtils(mOwner.getCurrentChannel().get_id(), mOwner, mContentView);
            } else {
                giftBoxActiveUtils.checkGiftBoxTaskData(mOwner.getCurrentChannel().get_id());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void updateLeftGifts(GiftModel data) {
        if (left_gifts != null) {
            left_gifts.loadGift(data);
        }
    }

    /**
     * Shows and resumes the gift feed and resumes the egg game. onPause hides and pauses the feed
     * but does not pause the egg game.
     */
    public void onResume() {
        if (left_gifts != null) {
            left_gifts.onResume();
            left_gifts.setVisibility(View.VISIBLE);
        }
        if (breakEggUtil != null)
            breakEggUtil.resume();
    }

    public void onPause() {
        if (left_gifts != null) {
            left_gifts.onPause();
            left_gifts.setVisibility(View.GONE);
        }
    }

    /**
     * Clears every gift still queued or shown in the left feed.
     */
    public void onStop() {
        if (left_gifts != null) {
            left_gifts.cleanAll();
        }
    }

    //更新盲盒数据
    public void updateGiftBoxData(String good_id, String channel_id) {
        try {
            // Refreshes only for gifts the helper counts as prop gifts, and it uses the channel id
            // passed in rather than the current channel.
            if (giftBoxActiveUtils != null && giftBoxActiveUtils.isPropGift(good_id)) {
                giftBoxActiveUtils.checkGiftBoxTaskData(channel_id);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private View lucky_tip_content;
    private TextView lucky_tip_msg;

    /**
     * Tip messages waiting to play. Each animation takes one message off the front.
     */
    private ArrayList<String> lucky_tip_list = new ArrayList<>();//多条的中奖状态，轮播展示
    private boolean isAnimationRunning = false;//动画是否在轮播

    public void addLuckyGiftAnim(ChatContent content) {
        // Example: a rate of 5 and money of 100 produce "获得5倍，共100" followed by the coin name.
        lucky_tip_list.add("获得" + content.getLucky_rate() + "倍，共" + content.getLucky_money() + StringUtil.getCoinName());
        // Starts playback only when idle. Otherwise the message waits until the running animation
        // ends and takes it from the queue.
        if (!isAnimationRunning) {
            loadAnimationPortrait();
        }
    }

    private void loadAnimationPortrait() {
        // The list must not be empty here. addLuckyGiftAnim adds before calling, and
        // onAnimationEnd checks the size first.
        isAnimationRunning = true;
        String msg;
        synchronized (lucky_tip_list) {
            msg = lucky_tip_list.get(0);
            lucky_tip_list.remove(0);
        }
        lucky_tip_msg.setText(msg);
        Animation animation = AnimationUtils.loadAnimation(mOwner, R.anim.lucky_gift_money_anim);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                lucky_tip_content.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Example: with three tips added quickly, the first plays while two wait. Each end
                // hides the tip, clears the flag and plays the next, until the list is empty.
                lucky_tip_content.setVisibility(View.GONE);
                isAnimationRunning = false;
                if (lucky_tip_list.size() > 0) {
                    loadAnimationPortrait();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        lucky_tip_content.startAnimation(animation);
    }

    /**
     * These views must be found before any lucky tip is added, which the constructor ensures.
     */
    private void initLuckyGiftViews() {
        lucky_tip_content = mContentView.findViewById(R.id.lucky_tip_content);
        lucky_tip_msg = mContentView.findViewById(R.id.lucky_tip_msg);
    }

    /**
     * Releases the egg game, the free-gift proxy and any pending intro countdown.
     */
    public void onDestroy() {
        //全屏砸蛋回收
        if (breakEggUtil != null) {
            breakEggUtil.destroy();
        }
        if (mFreeGiftProxy != null)
            mFreeGiftProxy.destory();
        if (eggCountUtils != null) {
            eggCountUtils.release();
            eggCountUtils = null;
        }
    }
}
