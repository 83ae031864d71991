/*
 * Builds and wires the bottom overlay of a live-room player: chat list, quick danmaku chips, gift
 * button, left-side gift floats, free-gift popularity bubbles, lucky-win banner, system-notice
 * banner and the egg-breaking game entry. The constructor looks up views inside the passed root,
 * runs each init step in turn, refreshes free gifts and rewards, then asks the presenter for
 * system notices, which come back through showRoomSystemNotice. Afterwards the owning activity
 * drives it, pushing chat messages through addChatItem, gifts through updateLeftGifts and
 * updateGiftBoxData, and its lifecycle through onResume, onPause, onStop and onDestroy.
 */
package com.zenlaza.player.live;

import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dq.livemessage.LiveMessageRecyclerHelper;
import com.zenlaza.R;
import com.zenlaza.activity.ZYTVWebViewActivity;
import com.zenlaza.adapter.chatAdapter.ChatRecyclerViewAdapter;
import com.zenlaza.adapter.live.LiveBannerNoticeAdapter;
import com.zenlaza.entity.GiftModel;
import com.zenlaza.entity.RoomSystemNoticeEntity;
import com.zenlaza.player.activity.BasePlayerActivity;
import com.zenlaza.player.activity.LandLivePlayerActivity;
import com.zenlaza.player.activity.PortraitLivePlayerActivity;
import com.zenlaza.rewards.ZYTVRewards;
import com.zenlaza.ui.LeftGiftControlLayout;
import com.zenlaza.ui.PopularityPlusView;
import com.zenlaza.ui.item_decoration.GridSpacingItemDecoration;
import com.zenlaza.utils.AccountUtil;
import com.zenlaza.utils.BarrageUtil;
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
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播间底部 弹幕+礼物+聊天+砸蛋
 */
public class PlayerBottomComponent {
    /**
     * Owning activity; it supplies the current channel and the presenter, and every click handler
     * here calls back into it for dialogs and sending.
     */
    private BasePlayerActivity mOwner;

    //直播间消息RecyclerView的管理类
    private LiveMessageRecyclerHelper liveMessageRecyclerHelper;
    /**
     * Built over the list returned by the helper's getList(), after the two system notes have been
     * put at its head.
     */
    private ChatRecyclerViewAdapter chatAdapter;
    //左侧礼物管理
    private LeftGiftControlLayout left_gifts;
    //聊天区域
    private RecyclerView chat_content_list;
    //礼物活动的管理类
    private GiftBoxActiveUtils giftBoxActiveUtils;

    //综合按钮管理类
    public RewardsUtil rewardsUtil;

    //砸蛋相关的Views
    private CountUtils eggCountUtils;
    /**
     * Stays null until initBreakEggGame runs, so every egg call here checks for null first.
     */
    private BreakEggUtil breakEggUtil;
    private RelativeLayout rl_break_egg;//打开游戏的小按钮
    private LinearLayout ll_egg_game_start; //进入房间开启砸蛋动画容器布局
    private SVGAImageView svga_start_egg_game;  //进入房间开启砸蛋动画播放-svga
    private TextView tv_break_egg_time;//砸蛋动态倒计时


    // 编辑框dialog相关
    private ShadowLayout portrait_player_danmaku_btn;


    // 上次发送弹幕的时间
    private long mLastSendDanmaku;

    // 默认弹幕列表
    private RecyclerView recyclerview_quick_msg;
    /**
     * Starts empty because it is built with null data; showQuickBarrage fills it later.
     */
    private BaseQuickAdapter<String, BaseViewHolder> defaultBarrageAdapter;

    /**
     * Root of the bottom overlay; hideBreakEggGameAnimal casts it to RelativeLayout, so the layout
     * root must be one.
     */
    private View mContentView;

    // 是否已展示过砸蛋进入动画
    private boolean isFirstShowEggGame = false;


    // 聊天室公告
    private RelativeLayout layout_sys_notice;
    /**
     * Filled by showRoomSystemNotice through liveBannerNoticeAdapter; each click opens the
     * notice's mobile redirect.
     */
    private Banner banner_sys_notice;
    private LiveBannerNoticeAdapter liveBannerNoticeAdapter;


    //中奖
    private View lucky_tip_content;
    private TextView lucky_tip_msg;
    /**
     * Queue of lucky-win texts waiting to be shown, taken from index 0 so they play in arrival
     * order.
     */
    private ArrayList<String> lucky_tip_list = new ArrayList<>();
    /**
     * True while a lucky tip animation is playing; new tips are only queued until it ends.
     */
    private boolean isAnimationRunning = false;

    // 免费礼物
    private ViewGroup popularity_container;

    /**
     * Receives the current channel through updateFreeGift and reports each free gift sent, which
     * adds a popularity bubble.
     */
    private FreeGiftProxy mFreeGiftProxy;


    /**
     * Order matters: initFreeGift must run before updateData, because updateFreeGift dereferences
     * mFreeGiftProxy, and initBreakEggViews already needs the current channel for the gift box
     * activity.
     */
    public PlayerBottomComponent(BasePlayerActivity mOwner, View mContentView) {
        this.mOwner = mOwner;
        this.mContentView = mContentView;
        initEditField();
        initQuickBarrage();
        initChatRoomViews();
        initMoreOptions();
        initBreakEggViews();
        initGiftWindowViews();
        initLeftGifts();
        initLuckyGiftViews();
        initFreeGift();
        initNoticeBanner();

        // Any exception in here is caught and printed, so construction still finishes and the
        // notice request below is still sent.
        updateData();

        // 请求系统公告
        mOwner.livePlayerPresenter.getRoomSystemNotice(mOwner.getCurrentChannel().get_id(), mOwner.getCurrentChannel().getMoyuntype());
    }


    /**
     * 初始化聊天室公告
     */
    private void initNoticeBanner() {
        layout_sys_notice = mContentView.findViewById(R.id.layout_sys_notice);
        banner_sys_notice = mContentView.findViewById(R.id.banner_sys_notice);

        liveBannerNoticeAdapter = new LiveBannerNoticeAdapter();
        // Clicking a banner item opens that notice's mobile redirect in the web view activity,
        // passing null as the second argument.
        liveBannerNoticeAdapter.setOnBannerListener(new OnBannerListener<RoomSystemNoticeEntity>() {
            @Override
            public void OnBannerClick(RoomSystemNoticeEntity data, int position) {
                ZYTVWebViewActivity.launch(mOwner, null, data.getMobileRedirect());
            }
        });
        banner_sys_notice.setAdapter(liveBannerNoticeAdapter);

        ImageView img_close_notice = mContentView.findViewById(R.id.img_close_notice);
        img_close_notice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // INVISIBLE keeps the notice's space in the layout; a later showRoomSystemNotice
                // with data makes it visible again.
                layout_sys_notice.setVisibility(View.INVISIBLE);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }

    /**
     * 初始化免费礼物
     */
    private void initFreeGift() {
        // If this container is absent from the layout, setPopularityPlus returns at once and no
        // bubble is shown.
        popularity_container = mContentView.findViewById(R.id.popularity_container);

        // Each free gift the proxy reports as sent adds one popularity bubble through
        // setPopularityPlus.
        mFreeGiftProxy = new FreeGiftProxy(mOwner, mContentView, new FreeGiftProxy.FreeGiftListener() {
            @Override
            public void onSendFreeGift() {
                setPopularityPlus();
            }
        });
    }


    /**
     * 设置增加热力值
     */
    public void setPopularityPlus() {

        // Guards layouts without the container, since addToContainer and removeSelf both use it.
        if (popularity_container == null) {
            return;
        }

        // 增加热力值布局
        PopularityPlusView pp = new PopularityPlusView() {
            @Override
            public void setContentView() {
                // The bubble layout is inflated with no parent, so addToContainer must supply its
                // layout params.
                mContentView = LayoutInflater.from(mOwner).inflate(R.layout.portrait_popularity_plus, null);
            }

            @Override
            public void addToContainer() {
                if (mContentView == null) {
                    return;
                }
                // Anchors the bubble to the container's bottom-right corner, lifted 60dp from the
                // bottom and 108dp in from the right.
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                lp.bottomMargin = SizeUtils.dp2px(60);
                lp.rightMargin = SizeUtils.dp2px(108);
                popularity_container.addView(mContentView, lp);

            }

            @Override
            public void removeSelf() {
                popularity_container.removeView(mContentView);
            }
        };
        // setContentView must come before addToContainer, which returns early without a view, and
        // the finish listener is set before the animation starts so the view is removed once it
        // ends.
        pp.setContentView();
        pp.addToContainer();
        pp.setOnAnimationFinishListener(new PopularityPlusView.onAnimationFinishListener() {
            @Override
            public void AnimFinish() {
                pp.removeSelf();
            }
        });
        // Arguments are 0, the pixel value of minus 90dp and 1000; each call adds its own bubble
        // view, which stays in the container until its finish callback removes it.
        pp.executePlusAnimotion(0, -SizeUtils.dp2px(90), 1000);
    }

    /**
     * 左侧礼物浮窗
     */
    private void initLeftGifts() {
        left_gifts = mContentView.findViewById(R.id.left_gifts);
    }

    /**
     * 初始化直播的礼物弹窗按钮
     */
    private void initGiftWindowViews() {
        mContentView.findViewById(R.id.gift_window_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands gift sending to the activity with a null gift and a false flag.
                mOwner.handleSendGift(null, false);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Refreshes free gifts, then rewards; RewardsUtil is built once with the channel id current at
     * that moment and later calls only resend. A thrown exception in updateFreeGift skips the
     * rewards step too.
     */
    public void updateData() {
        try {
            updateFreeGift();
            if (rewardsUtil == null) {
                rewardsUtil = new RewardsUtil(mOwner, mOwner.getCurrentChannel().get_id());
            }
            rewardsUtil.sendMessage();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 获取最新免费礼物
     */
    public void updateFreeGift() {
        // No null guard here; it relies on initFreeGift having set mFreeGiftProxy in the
        // constructor.
        mFreeGiftProxy.updatePage(mOwner.getCurrentChannel());
    }


    /**
     * Rewards that arrive before rewardsUtil exists are dropped.
     */
    public void addNewRewards(ZYTVRewards rewards) {
        if (rewardsUtil != null) {
            rewardsUtil.addNewRewards(rewards);
        }
    }


    private void initMoreOptions() {
        ShadowLayout sl_more_options = mContentView.findViewById(R.id.sl_more_options);
        sl_more_options.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 更多按钮
                mOwner.showLiveMoreOptionsDialog();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }


    private void initEditField() {
        portrait_player_danmaku_btn = mContentView.findViewById(R.id.portrait_player_danmaku_btn);
        portrait_player_danmaku_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOwner.showEditDialog();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Landscape owners get a white 10% alpha background, portrait owners black 25% alpha; any
        // other BasePlayerActivity subclass keeps the layout's default.
        if (mOwner instanceof LandLivePlayerActivity) {
            portrait_player_danmaku_btn.setLayoutBackground(ColorUtils.getColor(R.color.white_10_alpha));
        } else if (mOwner instanceof PortraitLivePlayerActivity) {
            portrait_player_danmaku_btn.setLayoutBackground(ColorUtils.getColor(R.color.black_25_alpha));
        }
    }


    private void initChatRoomViews() {
        LinearLayout chat_notice_layout = mContentView.findViewById(R.id.ll_chat_notice);
        LinearLayout chat_content_layout = mContentView.findViewById(R.id.ll_chat_content);

        chat_content_list = mContentView.findViewById(R.id.chat_content_list);
        // Portrait fixes the chat content area at 240dp and lets the notice block wrap; other
        // owners let the notice block fill its parent instead.
        if (mOwner instanceof PortraitLivePlayerActivity) {
            ViewGroup.LayoutParams params = chat_content_layout.getLayoutParams();
            params.height = SizeUtils.dp2px(240);
            chat_content_layout.setLayoutParams(params);

            ViewGroup.LayoutParams params1 = chat_notice_layout.getLayoutParams();
            params1.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            chat_notice_layout.setLayoutParams(params1);
        } else {
            ViewGroup.LayoutParams params1 = chat_notice_layout.getLayoutParams();
            params1.height = ViewGroup.LayoutParams.MATCH_PARENT;
            chat_notice_layout.setLayoutParams(params1);
        }

        // One-column spacing decoration with a 4dp gap between chat rows.
        chat_content_list.addItemDecoration(new GridSpacingItemDecoration(1, SizeUtils.dp2px(4), false));
        linearLayoutManager = new LinearLayoutManager(mOwner);

        chat_content_list.setLayoutManager(linearLayoutManager);
        // The helper owns the message list and the pending queue; the two system notes go in at
        // indexes 0 and 1 before the adapter is created, so they are always the first rows.
        this.liveMessageRecyclerHelper = new LiveMessageRecyclerHelper(mOwner);
        //1.设置直播间公告
        ChatContent chatContent = new ChatContent();
        chatContent.setSystem_note("系统提示：" + AccountUtil.instance().getLiveRoomTips());
        chatContent.setChatType("system_note");
        liveMessageRecyclerHelper.getList().add(0, chatContent);
        //2.设置欢迎用户的提示
        ChatContent chatContentUser = new ChatContent();
        chatContentUser.setChatType("system_note");
        chatContentUser.setSystem_note("系统提示：" + mOwner.getString(R.string.welcome_into_room));
        liveMessageRecyclerHelper.getList().add(1, chatContentUser);
        this.chatAdapter = new ChatRecyclerViewAdapter(true, liveMessageRecyclerHelper.getList());
        chatAdapter.setInterface(new ChatRecyclerViewAdapter.ChatListAdapterInterface() {
            @Override
            public void OnUserNameClick(String uid, ChatContent chatContent) {
                // Tapping a user name in chat opens the user control dialog for that message.
                mOwner.showUsercontrolDialog(chatContent);
            }
        });
        chat_content_list.setAdapter(this.chatAdapter);
        // Attaching the RecyclerView lets the helper insert parsed messages and scroll them into
        // view through scrollToBottom.
        liveMessageRecyclerHelper.setRecyclerView(chat_content_list);
    }

    /**
     * 初始化默认弹幕
     */
    private void initQuickBarrage() {
        recyclerview_quick_msg = mContentView.findViewById(R.id.recyclerview_quick_msg);
        // Quick messages scroll horizontally as one row of chips.
        recyclerview_quick_msg.setLayoutManager(new LinearLayoutManager(mOwner, LinearLayoutManager.HORIZONTAL, false));
        defaultBarrageAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_defalut_barrage, null) {
        @Override
        protected void convert(@NonNull BaseViewHolder holder, String item) {
            ShadowLayout sl_root = holder.getView(R.id.sl_root);
                // Every chip gets the same black 30% alpha background and white text, whatever the
                // owner's orientation.
                sl_root.setLayoutBackground(ColorUtils.getColor(R.color.black_30_alpha));
                holder.setText(R.id.tv_content, item);
                holder.setTextColor(R.id.tv_content, ColorUtils.getColor(R.color.white));
        }
        };
        defaultBarrageAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Rate limit shared through mLastSendDanmaku: after a send at 10000 ms, a tap at
                // 11500 ms is 1500 ms later, under 2000, so it only shows a toast; a tap at 12000
                // ms passes.
                if (isSendDanmakuTooMuch()) {
                    UIUtils.showToast(mOwner, R.string.danmaku_send_warn_too_much);
                    return;
                }
                // The time is stored before sending, so the 2-second window starts even if the
                // send itself fails.
                mLastSendDanmaku = System.currentTimeMillis();

                // Sends the chip text with the colour position and noble frame held by BarrageUtil
                // and a final argument of 1.
                mOwner.sendDanmaku(defaultBarrageAdapter.getItem(position),
                        BarrageUtil.instance().getColorPosition(), BarrageUtil.instance().
                                getDanmakuNobleFrame(), 1);

            }
        });
        recyclerview_quick_msg.setAdapter(defaultBarrageAdapter);
    }


    /**
     * 弹幕发送是否过于频繁
     */
    private boolean isSendDanmakuTooMuch() {
        // mLastSendDanmaku starts at 0, so the first send always passes; the check is a strict
        // less-than, so exactly 2000 ms later is allowed.
        return System.currentTimeMillis() - mLastSendDanmaku < 2000L;
    }

    /**
     * 初始化砸蛋使用的控件
     */
    private void initBreakEggViews() {
        rl_break_egg = mContentView.findViewById(R.id.rl_break_egg);
        tv_break_egg_time = mContentView.findViewById(R.id.tv_break_egg_time);
        ll_egg_game_start = mContentView.findViewById(R.id.ll_egg_game_start);
        rl_break_egg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing until initBreakEggGame has created breakEggUtil.
                showEggGameDialog();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }

        });
        svga_start_egg_game = mContentView.findViewById(R.id.svga_start_egg_game);
        svga_start_egg_game.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the intro animation opens the game and then closes the intro, which also
                // cancels its countdown.
                showEggGameDialog();
                hideBreakEggGameAnimal();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        mContentView.findViewById(R.id.iv_egg_game_dialog_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideBreakEggGameAnimal();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // The gift box activity is set up here because it shares the same root view and channel.
        initGiftBoxActive();
    }


    /***
     *  初始化砸蛋的配置
     */
    public void initBreakEggGame() {
        // The first call builds the util with the pixel value of 517dp and the current channel;
        // later calls only swap in the new channel, so one util lives for the whole component.
        if (breakEggUtil == null) {
            breakEggUtil = new BreakEggUtil(mOwner, SizeUtils.dp2px(517), mOwner.getCurrentChannel(), new BreakEggUtil.EggGameStatusListener() {
                @Override
                public void eggGameStatus(boolean is_go_on) {
                    // Game status and countdown text are forwarded to eggGameState and
                    // eggGameUpdateTimerCountDown.
                    eggGameState(is_go_on);
                }

                @Override
                public void updateTimerCountDown(String timer) {
                    // 这是更新倒计时
                    eggGameUpdateTimerCountDown(timer);
                }
            });
        } else {
            breakEggUtil.setChannel(mOwner.getCurrentChannel());
        }
    }

    public void resumeEggGame() {
        if (breakEggUtil != null) {
            breakEggUtil.resume();
        }
    }

    /**
     * 砸蛋游戏显示的状态
     *
     * @param is_go_on 是否显示游戏
     */
    public void eggGameState(boolean is_go_on) {
        // Returns without changes if the egg views were not found in the layout.
        if (ll_egg_game_start == null || rl_break_egg == null) {
            return;
        }

        // Trace: the first true call with the intro hidden sets the flag, shows the intro and
        // hides the entry button; the second check then sees the intro visible and leaves the
        // button hidden. Once hideBreakEggGameAnimal sets the intro GONE, the next true call shows
        // the button.
        if (is_go_on) {
            // 设置进入游戏的过度动画
            if (!isFirstShowEggGame && ll_egg_game_start.getVisibility() != View.VISIBLE) {
                isFirstShowEggGame = true;
                // 隐藏游戏进入按钮，展示进入游戏的过渡动画
                ll_egg_game_start.setVisibility(View.VISIBLE);
                svga_start_egg_game.setVisibility(View.VISIBLE);
                startEggGameAnima();
                rl_break_egg.setVisibility(View.INVISIBLE);
            }

            if (ll_egg_game_start.getVisibility() != View.VISIBLE) {
                // 显示游戏完成后的游戏按钮
                if (rl_break_egg.getVisibility() != View.VISIBLE) {
                    rl_break_egg.setVisibility(View.VISIBLE);
                }
            }
        } else {
            // Resetting the flag lets the intro play again the next time the game turns on.
            isFirstShowEggGame = false;

            // 隐藏游戏按钮和进入动画
            rl_break_egg.setVisibility(View.GONE);
            ll_egg_game_start.setVisibility(View.GONE);

            // 取消倒计时
            if (eggCountUtils != null) {
                // Releasing here stops a pending intro countdown from calling
                // hideBreakEggGameAnimal after the game has ended.
                eggCountUtils.release();
                eggCountUtils = null;
            }
        }
    }


    /**
     * 砸蛋游戏进入动画的加载
     */
    private void startEggGameAnima() {
        if (svga_start_egg_game == null || mOwner == null) {
            return;
        }

        // The countdown's finish closes the intro on its own unless it was tapped or closed first;
        // both of those paths release this countdown so it cannot fire afterwards.
        eggCountUtils = new CountUtils();
        eggCountUtils.startCountDown("startEggGameAnima", 4L, new CountUtils.OnCountDownCall() {
            @Override
            public void onFinish() {
                // 倒计时结束，显示动画获取弹窗
                hideBreakEggGameAnimal();
            }
        });

        SVGAParser svgaParser = new SVGAParser(mOwner);
        // The SVGA file is decoded from assets asynchronously; on error nothing plays, but the
        // countdown above still closes the intro.
        svgaParser.decodeFromAssets("dialog_break_egg_start.svga", new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                // The view is checked again because the decode completes later in a callback.
                if (svga_start_egg_game != null) {
                    SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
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
     * 更新砸蛋游戏倒计时
     *
     * @param timer
     */
    public void eggGameUpdateTimerCountDown(String timer) {
        // Empty or null timer text is ignored, so the last shown value stays.
        if (!TextUtils.isEmpty(timer) && tv_break_egg_time != null) {
            tv_break_egg_time.setText(timer);
        }
    }


    /**
     * 砸蛋游戏自动弹出窗弹窗
     */
    public void showEggGameDialog() {
        if (breakEggUtil != null) {
            breakEggUtil.showBreakEggGame();
        }
    }


    /**
     * 隐藏砸蛋游戏进入延时动画
     */
    private void hideBreakEggGameAnimal() {
        // The countdown is released before hiding so its onFinish cannot run this method a second
        // time.
        if (ll_egg_game_start == null) {
            return;
        }
        // 取消倒计时，显示动画获取弹窗
        if (eggCountUtils != null) {
            eggCountUtils.release();
            eggCountUtils = null;
        }
        ll_egg_game_start.setVisibility(View.GONE); //隐藏【秒后进入砸蛋游戏】容器布局
        // 展示居中动画遮罩
        if (breakEggUtil != null) {
            // With a game util, the intro is handed over as a centred card animation using the
            // root, the SVGA view and the entry button; without one the entry button is simply
            // shown.
            breakEggUtil.cardAnimation(((RelativeLayout) mContentView), svga_start_egg_game, rl_break_egg);
        } else {
            // 显示游戏完成后的游戏按钮
            rl_break_egg.setVisibility(View.VISIBLE);
        }
    }





    /**
     * Set in initChatRoomViews and used as the chat list's layout manager.
     */
    private LinearLayoutManager linearLayoutManager;

    /**
     * 初始化活动的view
     */
    private void initGiftBoxActive() {
        // The first call creates the activity helper for the current channel; later calls only
        // recheck its task data. Exceptions are caught so a failure here does not stop setup.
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


    /**
     * Each gift model is handed to the left gift float, which shows gifts in both orientations.
     */
    public void updateLeftGifts(GiftModel giftModel) {
        // 展示横竖屏礼物
        if (left_gifts != null) {
            left_gifts.loadGift(giftModel);
        }
    }



    /**
     * activity 生命周期的处理
     */
    public void onResume() {
        // Resume makes the left gift floats visible again and resumes the egg game; onPause hides
        // the floats and onStop clears them.
        if (left_gifts != null) {
            left_gifts.onResume();
            left_gifts.setVisibility(View.VISIBLE);
        }
        if (breakEggUtil != null) {
            breakEggUtil.resume();
        }
    }

    public void onPause() {
        if (left_gifts != null) {
            left_gifts.onPause();
            left_gifts.setVisibility(View.GONE);
        }
    }

    public void onStop() {
        if (left_gifts != null) {
            left_gifts.cleanAll();
        }
    }


    /**
     * Activity data is refreshed only when gid belongs to an activity gift, and it uses the passed
     * channel id rather than the owner's current channel.
     */
    public void updateGiftBoxData(String gid, String chennel_id) {
        try {
            if (giftBoxActiveUtils != null) {
                //判断gid是否是活动的礼物
                if (giftBoxActiveUtils.isPropGift(gid)) {
                    //刷新活动数据
                    giftBoxActiveUtils.checkGiftBoxTaskData(chennel_id);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 添加消息
     *
     * @param chatContent
     */
    public void addChatItem(ChatContent chatContent) {
        // Null messages are ignored.
        if (chatContent == null) {
            return;
        }
        if (StringUtil.isNotEmpty(chatContent.getChatType())
                && StringUtil.isEquals(chatContent.getChatType(), "lucky_money")) {
            // Only a lucky_money message from the logged-in user starts the lucky-win banner;
            // every lucky_money message still goes on to the chat list below.
            if (AccountUtil.instance().isUserLogin() && StringUtil.isEquals(chatContent.getUid(), AccountUtil.instance().getU_id())) {
                addLuckyGiftAnim(chatContent);
            }
        }
        // When the pending buffer holds more than the max cache count, enter and visitor_enter
        // messages are dropped; other types are always queued. With a max of 100 and 101 pending,
        // an enter message is dropped but a gift message is kept.
        if (liveMessageRecyclerHelper.getWillInsertList().size() > liveMessageRecyclerHelper.getMaxCacheCount()
                && (StringUtil.isEquals(chatContent.getChatType(), "visitor_enter")
                || StringUtil.isEquals(chatContent.getChatType(), "enter"))) {
            //缓冲区满了，进场消息不进行显示和缓存进队列
            Log.e("dq", "缓冲区满了，丢弃掉");
        } else {
            //正常存储数据
            liveMessageRecyclerHelper.prepareAsyncParseSpannable(chatContent);
            // Each queued message is parsed asynchronously by the helper, then the list is
            // scrolled to its newest row.
            setChatScrollToButtom();
        }
    }


    /**
     * 发布中奖结果的动画--Portrait
     *
     * @param chatContent
     */
    public void addLuckyGiftAnim(ChatContent chatContent) {
        // Built from the message's lucky rate, lucky money and the coin name.
        String lucky_tip = "获得" + chatContent.getLucky_rate() +
                "倍，共" + chatContent.getLucky_money() + StringUtil.getCoinName();
        lucky_tip_list.add(lucky_tip);
        // While a tip is animating, the new one only waits in the queue; onAnimationEnd below
        // picks it up.
        if (!isAnimationRunning) {
            loadAnimationPortrait();
        }
    }

    /**
     * Requires a non-empty queue; it takes and removes the head, so tips play one at a time in
     * arrival order.
     */
    private void loadAnimationPortrait() {
        String lucky_tip;
        isAnimationRunning = true;
        synchronized (lucky_tip_list) {
            lucky_tip = lucky_tip_list.get(0);
            lucky_tip_list.remove(0);
        }
        lucky_tip_msg.setText(lucky_tip);
        // Loads the banner animation from resources for each tip.
        Animation anim = AnimationUtils.loadAnimation(mOwner, R.anim.lucky_gift_money_anim);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                lucky_tip_content.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // At the end the banner hides, the flag clears and the next queued tip, if any,
                // starts, so the chain drains the whole queue.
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
        lucky_tip_content.startAnimation(anim);
    }


    private void initLuckyGiftViews() {
        lucky_tip_content = mContentView.findViewById(R.id.lucky_tip_content);
        lucky_tip_msg = mContentView.findViewById(R.id.lucky_tip_msg);

    }

    /**
     * 设置聊天是时候跳到最底端
     */
    public void setChatScrollToButtom() {
        if (liveMessageRecyclerHelper != null) {
            liveMessageRecyclerHelper.scrollToBottom();
        }
    }


    /**
     * Releases the intro countdown, the egg game and the free-gift proxy; the left gift floats are
     * cleared only by onStop.
     */
    public void onDestroy() {
        if (eggCountUtils != null) {
            eggCountUtils.release();
            eggCountUtils = null;
        }
        if (breakEggUtil != null) {
            breakEggUtil.destroy();
        }

        if (mFreeGiftProxy != null) {
            mFreeGiftProxy.destory();
        }

    }

    /**
     * Resets chat to just the room tip and the welcome note, the same two notes that
     * initChatRoomViews seeds.
     */
    public void restartPage() {
        if (chatAdapter == null) {
            return;
        }
        ArrayList<ChatContent> dm = new ArrayList<>();
        //1.设置直播间公告
        ChatContent chatContent = new ChatContent();
        chatContent.setSystem_note("系统提示：" + AccountUtil.instance().getLiveRoomTips());
        chatContent.setChatType("system_note");
        dm.add(0, chatContent);
        //2.设置欢迎用户的提示
        ChatContent chatContentUser = new ChatContent();
        chatContentUser.setChatType("system_note");
        chatContentUser.setSystem_note("系统提示：" + mOwner.getString(R.string.welcome_into_room));
        dm.add(1, chatContentUser);


        // The adapter gets a brand-new two-item list, replacing whatever rows it held.
        chatAdapter.setList(dm);
    }

    /**
     * 显示默认消息
     */
    public void showQuickBarrage(List<String> quickBarrageList) {
        // 默认消息
        if (recyclerview_quick_msg != null) {
            // The chip row is made visible even when the passed list is null or empty.
            recyclerview_quick_msg.setVisibility(View.VISIBLE);
        }
        if (defaultBarrageAdapter != null) {
            defaultBarrageAdapter.setList(quickBarrageList);
        }
    }

    /**
     * 清屏：隐藏或显示底部内容
     */
    public void cleanPage(boolean isClean) {
        // INVISIBLE hides the overlay but keeps its space, so the player layout does not shift.
        if (isClean) {
            mContentView.setVisibility(View.INVISIBLE);
        } else {
            mContentView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 显示系统公告
     */
    public void showRoomSystemNotice(List<RoomSystemNoticeEntity> roomSystemNoticeEntities) {
        // Null or empty data hides the notice banner with INVISIBLE; any data shows it and
        // replaces the banner items.
        if (roomSystemNoticeEntities != null && !roomSystemNoticeEntities.isEmpty()) {
            layout_sys_notice.setVisibility(View.VISIBLE);
            liveBannerNoticeAdapter.setDatas(roomSystemNoticeEntities);
        } else {
            layout_sys_notice.setVisibility(View.INVISIBLE);
        }
    }
}
