/*
 * Shows broadcast messages as banners that scroll from right to left across one of three lanes: a
 * room lane on its own canvas, and a global lane and a fireworks lane that share a second canvas.
 * A receiver is registered at construction. It reads each RunwayData from a broadcast and routes
 * it by config type to a lane entry point, which then picks the landscape or portrait variant from
 * the from string. Each lane has a busy flag, a waiting queue sorted by weight, and one animator.
 * An item shows at once when its lane's flag is false and is queued otherwise, and the animator's
 * end callback pops the queue head to show next. Both canvases must be set before the first
 * broadcast arrives, and killer() unregisters the receiver, empties the queues and cancels the
 * animators.
 */
package com.zenlaza.runway;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.zenlaza.R;
import com.zenlaza.player.activity.BasePlayerActivity;
import com.zenlaza.ui.ComfirmSizeTextView;
import com.zenlaza.ui.SelfMeasuredLinearLayoutNew;
import com.zenlaza.utils.AccountUtil;
import com.zenlaza.utils.BasicToolUtil;
import com.zenlaza.utils.GameUtils;
import com.zenlaza.utils.StringUtil;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ObjectAnimator;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.io.Serializable;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;

/**
 * Build this on the main thread. The Handler binds to the looper of the constructing thread, and a
 * receiver registered without a handler gets onReceive on the main thread, so the flags and queues
 * are touched from a single thread.
 */
public class RunwayStarter {
    private static final String RunwayStart_log = "runwayV2";
    /**
     * These are the only two values the three public entry points act on; with any other from
     * value, every incoming item is ignored.
     */
    public static final String FROM_PORTRAIT_PLAYER = "portrait";//竖屏轻秀场
    public static final String FROM_ORIGINAL_PLAYER = "original";//横屏轻秀场

    //横屏间房间飘屏高度
    public static final int ORIGINAL_NORMAL_RUNWAY_POSITION = 57;
    //横屏全站飘屏高度
    public static final int ORIGINAL_GLOBAL_RUNWAY_POSITION = 18;
    //横屏烟花飘屏高度
    public static final int ORIGINAL_SUPER_RUNWAY_POSITION = 37;


    //竖屏间房间飘屏高度
    public static final int PORTRAIT_NORMAL_RUNWAY_POSITION = 105;
    //竖屏全站飘屏高度
    public static final int PORTRAIT_GLOBAL_RUNWAY_POSITION = 50;
    //竖屏烟花飘屏高度
    public static final int PORTRAIT_SUPER_RUNWAY_POSITION = 86;

    //房间跑道配置
    public static final String RUNWAY_TYPE_ROOM = "room";
    //全站跑道的配置
    public static final String RUNWAY_TYPE_GLOBAL = "global";
    //贵族跑道的配置
    public static final String RUNWAY_TYPE_VIPROOM = "vipRoom";
    //烟花跑道
    public static final String RUNWAY_TYPE_PROP = "prop";

    /**
     * Set once by the constructor and compared by every CirCle entry point to choose between the
     * landscape offsets and start positions and the portrait ones.
     */
    private String from = "";
    private Context mContext;
    private RunwayMsgReceiver runwayMsgReceiver;
    /**
     * Per-lane busy flag: raised when a show starts and lowered by the animator's end or cancel
     * callback or by a show that throws. While it is up, the entry points queue items instead of
     * showing them.
     */
    private boolean isGlobalRunwayShowing;
    private boolean isSuperRunwayShowing = false;
    private boolean isNormalRunwayShowing;
    /**
     * Waiting items per lane, with the head taken next. Once a lane holds more than one item,
     * every add re-sorts it by descending weight. ResetListData swaps in new empty lists rather
     * than clearing these.
     */
    private LinkedList<abstractRunwayData> normalRunwayList = new LinkedList<>();
    private LinkedList<abstractRunwayData> globalRunwayList = new LinkedList<>();
    private LinkedList<abstractRunwayData> superRunwayList = new LinkedList<>();
    /**
     * Posts each animation start 1 ms later on the constructing thread's looper, after the banner
     * has been added and laid out.
     */
    private Handler handler = new Handler();
    /**
     * Animator for the banner currently running in each lane. Each show replaces it, the repeat
     * callbacks cancel it when they preempt, and ResetListData cancels it and sets it to null.
     */
    private ObjectAnimator GlobalOa = null;
    private ObjectAnimator SuperOa = null;
    private ObjectAnimator normalOa = null;
    /**
     * Host views for the room lane and for the global and fireworks lanes. If either is still null
     * when an item arrives, addView throws inside the show method's try, that lane's flag is
     * lowered and the item is lost.
     */
    private RelativeLayout normalRunwayCanvas;
    private RelativeLayout globalRunwayCanvas;
    /**
     * screenHeight is the starting translationX of every landscape animation, while portrait
     * animations read the display width instead. Both fields start from the display size at
     * construction and can be changed by the setters at the bottom.
     */
    private int screenHeight = 0;
    private int screenWeight = 0;

    //全站跑道的View
    private View global_runway_view;
    private SelfMeasuredLinearLayoutNew global_runway_container;
    //烟花跑道的View
    private View super_runway_view;
    //房间跑道的View
    private View room_runway_view;
    private SelfMeasuredLinearLayoutNew room_runway_item_container;

    /**
     * The receiver is registered before anything else, so messages can arrive as soon as this
     * returns. The context must be an Activity, because the cast throws ClassCastException
     * otherwise.
     */
    public RunwayStarter(Context context, String from) {
        mContext = context;
        this.from = from;
        registerBroadcast();
        screenWeight = ((Activity) mContext).getWindowManager()
                .getDefaultDisplay().getWidth();
        screenHeight = ((Activity) mContext).getWindowManager()
                .getDefaultDisplay().getHeight();
    }

    /**
     * 设置房间飘屏画板
     *
     * @param view
     */
    public void setNormalRunwayCanvas(View view) {
        // The view must be a RelativeLayout: room banners are placed by topMargin in
        // RelativeLayout.LayoutParams, and any other type throws ClassCastException here.
        normalRunwayCanvas = (RelativeLayout) view;
    }

    /**
     * 设置全站和烟花画板
     *
     * @param view
     */
    public void setGlobalAndSuperRunwayCanvas(View view) {
        // Holds both global and fireworks banners, each at its own top offset, so one of each can
        // be on screen at once.
        globalRunwayCanvas = (RelativeLayout) view;
    }

    //注册接受
    public void registerBroadcast() {
        // The filter only matches the action. onReceive also checks the reason extra before it
        // reads any payload.
        runwayMsgReceiver = new RunwayMsgReceiver();
        IntentFilter filter1 = new IntentFilter();
        filter1.addAction("action_danmaku_msg");
        // RECEIVER_NOT_EXPORTED keeps broadcasts from other apps out; below TIRAMISU ContextCompat
        // does the same, so only this app's own broadcasts arrive on every API level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            mContext.registerReceiver(runwayMsgReceiver, filter1, Context.RECEIVER_NOT_EXPORTED);
        } else {
            ContextCompat.registerReceiver(mContext, runwayMsgReceiver, filter1, ContextCompat.RECEIVER_NOT_EXPORTED);
        }
    }

    //全站跑道显示
    public void CirCleGlobalRunway(RunwayData runwayData) {
        // Entry point for global and vipRoom items, which share one lane, one queue and one
        // animator.
        LogUtils.d(RunwayStart_log, "全站跑道-----------------2");
        if (StringUtil.isEquals(from, FROM_ORIGINAL_PLAYER)) {
            CircleGlobalRunwayOriginal(runwayData);
        } else if (StringUtil.isEquals(from, FROM_PORTRAIT_PLAYER)) {
            CircleGlobalRunwayPortrait(runwayData);
        }
    }


    /**
     * 循环显示全站飘屏
     *
     * @param giftData
     */
    private void CircleGlobalRunwayOriginal(RunwayData giftData) {
        // Queue rule: show at once whenever nothing is showing. Otherwise the
        // item is appended. vipRoom items are drawn at the room-lane height inside the global
        // canvas, so they do not overlap the global height.
        if (!isGlobalRunwayShowing) {
            //没有正在展示的消息；则走展示的流程
            if (StringUtil.isEquals(giftData.getRunwayConfigType(), RUNWAY_TYPE_GLOBAL)) {
                //全站普通跑道
                showGlobalRunwayOriginal(giftData, ORIGINAL_GLOBAL_RUNWAY_POSITION);
            } else if (StringUtil.isEquals(giftData.getRunwayConfigType(), RUNWAY_TYPE_VIPROOM)) {
                //贵族跑道
                showGlobalRunwayOriginal(giftData, ORIGINAL_NORMAL_RUNWAY_POSITION);
            }
        } else if (isGlobalRunwayShowing && globalRunwayList.size() == 0) {
            //正在展示的，没有等待的
            synchronized (globalRunwayList) {
                // Reached only while a banner is running, and a single waiting item needs no sort.
                // When the lane is idle, a type other than global or vipRoom fails both branches
                // above and is neither shown nor queued.
                globalRunwayList.add(giftData);
            }
        } else if (isGlobalRunwayShowing && globalRunwayList.size() > 0) {
            //正在展示的、有等待的
            synchronized (globalRunwayList) {
                // Example: the queue holds [w5] and w9 arrives, giving [w9, w5]; another w5 then
                // arrives and goes after the first w5, giving [w9, w5, w5].
                globalRunwayList.add(giftData);
                // Collections.sort is stable and the comparator is descending. Highest weight ends
                // up at index 0, and equal weights keep arrival order.
                Collections.sort(globalRunwayList, mRunwayComparator);
            }
        }
    }

    /**
     * Uses the same queue rule as the landscape variant, with portrait offsets: global items at
     * 50, and vipRoom items at the room-lane offset of 105.
     */
    private void CircleGlobalRunwayPortrait(RunwayData giftData) {
        if (!isGlobalRunwayShowing) {
            //没有正在展示的消息；则走展示的流程
            if (StringUtil.isEquals(giftData.getRunwayConfigType(), RUNWAY_TYPE_GLOBAL)) {
                //全站普通跑道
                showGlobalRunwayPortrait(giftData, PORTRAIT_GLOBAL_RUNWAY_POSITION);
            } else if (StringUtil.isEquals(giftData.getRunwayConfigType(), RUNWAY_TYPE_VIPROOM)) {
                //贵族跑道
                showGlobalRunwayPortrait(giftData, PORTRAIT_NORMAL_RUNWAY_POSITION);
            }
        } else if (isGlobalRunwayShowing && globalRunwayList.size() == 0) {
            //正在展示的，没有等待的
            synchronized (globalRunwayList) {
                globalRunwayList.add(giftData);
            }
        } else if (isGlobalRunwayShowing && globalRunwayList.size() > 0) {
            //正在展示的、有等待的
            synchronized (globalRunwayList) {
                globalRunwayList.add(giftData);
                Collections.sort(globalRunwayList, mRunwayComparator);
            }
        }
    }

    /**
     * 展示全站飘屏(原始直播间样式)
     */
    private void showGlobalRunwayOriginal(RunwayData runwayData, int margintop) {
        // The flag is raised before any view work so that later calls queue behind this banner. It
        // stays up through the 1 ms delay until the animator's end or cancel callback lowers it.
        isGlobalRunwayShowing = true;
        try {
            if (mContext == null) {
                return;
            }
            // Build, fill, then attach, in that order: filling needs the inflated view, and
            // attaching needs it filled. global_runway_view is a field, so each show replaces the
            // reference to the previous banner.
            CreateGlobalRunwayView();
            // Besides styling the view, the returned model supplies the roll timings used below.
            final RunwayModel model = FillingGLobalRunwayView(runwayData);
            addGlobalRunwayView(margintop);
            // Example: cycleRollTime 30 and rollTime 10 give (30-10)/10 = 2 repeats, so three 10 s
            // passes fill 30 s. Integer division turns 25 and 10 into 1 repeat, or 20 s. A
            // rollTime of 0 throws ArithmeticException, which the catch turns into a lowered flag.
            int repeatCount = 0;
            if (model.isCycleRoll()) {
                //这里表示是否为多次循环滚动
                repeatCount = (model.getCycleRollTime() - model.getRollTime()) / model.getRollTime();
            }
            // Kept invisible until the posted start, so the banner does not appear at its
            // untranslated spot on the canvas's left edge before the animator moves it off to the
            // right.
            global_runway_view.setVisibility(View.INVISIBLE);
            final int finalRepeatCount = repeatCount;
            // getWidth() is read in the posted runnable because no layout has run right after
            // addView and the width is still 0. That width decides how far left the banner travels
            // before it is fully off screen.
            handler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    global_runway_view.setVisibility(View.VISIBLE);
                    // The same view is passed as target and as needToRemove, read from the field
                    // when the runnable runs. The end callback can then remove this banner even
                    // after the field points to a newer one.
                    startUpGlobalTrackOriginal(model.getRollTime(), margintop, global_runway_view, finalRepeatCount, global_runway_view, global_runway_view.getWidth(),runwayData);
                    LogUtils.d(RunwayStart_log, "展示全站跑道-----------------4");
                }
            }, 1);
            // vipRoom banners get no click listener, so tapping them does nothing. Global banners
            // open a game or a room through clickGlobalView.
            if (!StringUtil.isEquals(runwayData.getRunwayConfigType(), "vipRoom")) {
                setGlobleTrackListener(runwayData);
            }
        } catch (Exception e) {
            // Lowering the flag lets the next incoming item show at once. The failed item is lost,
            // and any waiting items stay queued until a later banner in this lane ends.
            isGlobalRunwayShowing = false;
            e.printStackTrace();
            LogUtils.d(RunwayStart_log, "展示全站跑道-出错----" + e.getCause());

        }
    }

    /**
     * 展示全站飘屏(竖屏直播间样式)
     */
    private void showGlobalRunwayPortrait(RunwayData runwayData, int margintop) {
        // Same steps as showGlobalRunwayOriginal; only the animator's start position differs.
        isGlobalRunwayShowing = true;
        try {
            if (mContext == null) {
                return;
            }
            CreateGlobalRunwayView();
            final RunwayModel model = FillingGLobalRunwayView(runwayData);
            addGlobalRunwayView(margintop);
            int repeatCount = 0;
            if (model.isCycleRoll()) {
                //这里表示是否为多次循环滚动
                repeatCount = (model.getCycleRollTime() - model.getRollTime()) / model.getRollTime();
            }
            global_runway_view.setVisibility(View.INVISIBLE);
            final int finalRepeatCount = repeatCount;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    global_runway_view.setVisibility(View.VISIBLE);
                    // Starts the portrait animator, whose end callback advances through the
                    // portrait show path, so the lane keeps portrait offsets.
                    startUpGlobalTrackPortrait(model.getRollTime(), margintop, global_runway_view, finalRepeatCount, global_runway_view, global_runway_view.getWidth(),runwayData);
                    LogUtils.d(RunwayStart_log, "展示全站跑道-----------------4");
                }
            }, 1);
            if (!StringUtil.isEquals(runwayData.getRunwayConfigType(), "vipRoom")) {
                setGlobleTrackListener(runwayData);
            }
        } catch (Exception e) {
            isGlobalRunwayShowing = false;
            e.printStackTrace();
            LogUtils.d(RunwayStart_log, "展示全站跑道-出错----" + e.getCause());

        }
    }

    /**
     * 创建全站飘屏view
     */
    private View CreateGlobalRunwayView() {
        LogUtils.d(RunwayStart_log, "创建全站跑道-----------------3");
        // The layout is inflated with a null parent, so its root layout_ attributes are dropped.
        // addGlobalRunwayView then supplies WRAP_CONTENT params with the lane's top margin.
        global_runway_view = LayoutInflater.from(mContext).inflate(R.layout.globle_runway_item, null);
        global_runway_container = global_runway_view.findViewById(R.id.global_runway_container);
        return global_runway_view;
    }

    /**
     * 将实际内容填充到飘屏的view当中
     */
    private RunwayModel FillingGLobalRunwayView(final RunwayData giftTrack) {
        // A null item returns a new RunwayModel with its constructor defaults and leaves the
        // banner unfilled. The caller still reads its roll timings.
        if (giftTrack == null) {
            return new RunwayModel();
        }
        String runwayId = giftTrack.getRunwayId();
        // Looks up the styling and timings for this id and type from the
        // DownloadRunwayModelWithGlide singleton.
        RunwayModel runwayModelById = DownloadRunwayModelWithGlide.getInstance().getRunwayModelById(runwayId, giftTrack.getRunwayConfigType());
        ImageView iv1 = global_runway_view.findViewById(R.id.global_runway_theme_iv_1);
        final ComfirmSizeTextView tv = global_runway_view.findViewById(R.id.super_runway_theme_tv);
        ImageView iv2 = global_runway_view.findViewById(R.id.global_runway_theme_iv_2);
        // A non-default model styles the three pieces from URLs, with the silver drawables as
        // fallbacks. A default model supplies resource ids directly.
        if (!runwayModelById.isDefault()) {
            DownloadRunwayModelWithGlide.loadCacheImg(iv1, runwayModelById.getHeadStyleUrl(), R.drawable.silver_head);
            // The text is parsed as HTML, so markup in getText() styles the banner text.
            tv.setText(Html.fromHtml(giftTrack.getText()));
            // The centre image is loaded into a target and set as the text view's background, so
            // the text sits on top of it. The image arrives asynchronously, after the text has
            // already been set.
            DownloadRunwayModelWithGlide.loadCacheImgInTarget(tv, runwayModelById.getCenterStyleUrl(), R.drawable.silver_mid, new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                    tv.setBackground(resource);
                }
            });
            DownloadRunwayModelWithGlide.loadCacheImg(iv2, runwayModelById.getTailStyleUrl(), R.drawable.silver_end);
        } else {
            // In the default branch every piece is set synchronously from resources, so the banner
            // is complete before it is attached.
            iv1.setImageResource(runwayModelById.getHeadResourceId());
            iv2.setImageResource(runwayModelById.getEndResourceId());
            tv.setBackgroundResource(runwayModelById.getMidRescourceId());
            tv.setText(Html.fromHtml(giftTrack.getText()));
        }
        return runwayModelById;
    }

    /**
     * 添加全站飘屏view
     *
     * @param margintop
     */
    private void addGlobalRunwayView(int margintop) {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // With only a top margin, the banner sits at the canvas's left edge, and the translationX
        // animation supplies all horizontal movement.
        layoutParams.topMargin = BasicToolUtil.getdip2px(mContext, margintop);
        // This throws NullPointerException if setGlobalAndSuperRunwayCanvas was never called; the
        // calling show method's catch handles it.
        globalRunwayCanvas.addView(global_runway_view, layoutParams);
    }

    private void startUpGlobalTrackOriginal(final int rollTime, final int margintop, final Object target,
                                            final int repeatCount, final View needToRemove, final int width,final  RunwayData currentShownRunwayData) {
        try {
            // Moves from screenHeight to minus the banner width. Example: screenHeight 1080 and a
            // width of 600 give a 1680 px pass in rollTime seconds, at constant speed because of
            // the linear interpolator.
            GlobalOa = ObjectAnimator.ofFloat(target,
                    "translationX", (float) screenHeight, -(float) width);
            // rollTime is in seconds. Each repeat runs this full duration again, so the banner's
            // total time on screen is rollTime × (repeatCount + 1).
            GlobalOa.setDuration(rollTime * 1000);
            GlobalOa.setRepeatCount(repeatCount);
            // RESTART jumps back to the start value on each repeat, so every pass enters from the
            // right again.
            GlobalOa.setRepeatMode(ObjectAnimator.RESTART);
            GlobalOa.setInterpolator(new LinearInterpolator());
            GlobalOa.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    // Already true from the show method; set again when the animator actually
                    // begins.
                    isGlobalRunwayShowing = true;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // End fires after the last repeat, and also right after a cancel in this
                    // animator library, so this is the one place the lane moves on. The next item
                    // reuses this banner's margintop, so a global item queued behind a vipRoom one
                    // shows at the room-lane offset.
                    isGlobalRunwayShowing = false;
                    globalRunwayCanvas.removeView(needToRemove);
                    showNextGlobalRunwayOriginal(margintop);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    // Clears the flag and removes the banner. The end callback that follows the
                    // cancel takes the queue step.
                    isGlobalRunwayShowing = false;
                    globalRunwayCanvas.removeView(needToRemove);
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                    // Checked only between passes, never mid-pass. The current item is cut short
                    // only when the queue head's weight is strictly greater. The queue is sorted
                    // descending, so the head is its highest-weight item.
                    if(globalRunwayList.size()>0){
                        abstractRunwayData nextData = globalRunwayList.get(0);
                        if(nextData!=null){
                            //判断当前的权重小于下一个的权重，则取消当前的
                            if(nextData.getWeight()>currentShownRunwayData.getWeight()){
                                LogUtils.d("------->cancel1");
                                // Example: the current weight is 3 and the queue head's weight is
                                // 7, so the cancel fires and the end callback shows the weight-7
                                // item. A head of weight 3 lets this banner finish all its
                                // repeats, and a banner with repeatCount 0 never reaches this
                                // check.
                                GlobalOa.cancel();
                            }
                        }
                    }
                }
            });
            GlobalOa.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void startUpGlobalTrackPortrait(final int rollTime, final int margintop, final Object target,
                                            final int repeatCount, final View needToRemove, final int width,final RunwayData currentShownRunwayData) {
        try {
            // Reads the current display width on every start, where the landscape path uses the
            // stored screenHeight.
            GlobalOa = ObjectAnimator.ofFloat(target,
                    "translationX", (float) ((Activity) mContext).getWindowManager().getDefaultDisplay().getWidth()
                    , -(float) width);
            GlobalOa.setDuration(rollTime * 1000);
            GlobalOa.setRepeatCount(repeatCount);
            GlobalOa.setRepeatMode(ObjectAnimator.RESTART);
            GlobalOa.setInterpolator(new LinearInterpolator());
            GlobalOa.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    isGlobalRunwayShowing = true;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    isGlobalRunwayShowing = false;
                    globalRunwayCanvas.removeView(needToRemove);
                    // Advances through the portrait show path, keeping portrait start positions
                    // for the next banner.
                    showNextGlobalRunwayPortrat(margintop);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    isGlobalRunwayShowing = false;
                    globalRunwayCanvas.removeView(needToRemove);
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                    if(globalRunwayList.size()>0){
                        abstractRunwayData nextData = globalRunwayList.get(0);
                        if(nextData!=null){
                            //判断当前的权重小于下一个的权重，则取消当前的
                            if(nextData.getWeight()>currentShownRunwayData.getWeight()){
                                LogUtils.d("------->cancel1");
                                // Same preemption as the landscape global animator. The cancel
                                // leads to the end callback, which pops the higher-weight head.
                                GlobalOa.cancel();
                            }
                        }
                    }
                }
            });
            GlobalOa.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 展示下一条全站飘屏
     *
     * @param margintop
     */
    private void showNextGlobalRunwayOriginal(int margintop) {
        // Called only from the end callback, after the flag is lowered. An empty queue leaves the
        // lane idle until the next broadcast shows at once.
        if (globalRunwayList.size() > 0) {
            RunwayData nextData = null;
            synchronized (globalRunwayList) {
                // Because the queue is kept sorted in descending order, the head has the highest
                // weight. The cast holds because the entry points only ever queue RunwayData here.
                nextData = (RunwayData) globalRunwayList.get(0);
                globalRunwayList.remove(0);
            }

            // Goes through the full show path, which raises the flag again before any later
            // broadcast can find the lane idle.
            showGlobalRunwayOriginal(nextData, margintop);
        }
    }

    /**
     * Portrait counterpart: pops the head and shows it with the portrait animator and the
     * finishing banner's offset.
     */
    private void showNextGlobalRunwayPortrat(int margintop) {
        if (globalRunwayList.size() > 0) {
            RunwayData nextData = null;
            synchronized (globalRunwayList) {
                nextData = (RunwayData) globalRunwayList.get(0);
                globalRunwayList.remove(0);
            }

            showGlobalRunwayPortrait(nextData, margintop);
        }
    }
    /**
     * 循环显示烟花跑道
     *
     * @param giftData
     */
    public void CirCleSuperRunway(RunwayData giftData) {
        // Entry point for prop items. There is no type split as in the global lane, so every
        // fireworks item gets the lane's single offset.
        LogUtils.d(RunwayStart_log, "烟花跑道-----------------1");
        if (StringUtil.isEquals(from, FROM_ORIGINAL_PLAYER)) {
            CircleSuperRunwayOriginal(giftData);
        } else if (StringUtil.isEquals(from, FROM_PORTRAIT_PLAYER)) {
            CircleSuperRunwayPortrait(giftData);
        }
    }

    /**
     * 竖屏显示屏烟花跑道
     *
     * @param giftData
     */
    private void CircleSuperRunwayPortrait(RunwayData giftData) {
        LogUtils.d(RunwayStart_log, "竖屏烟花跑道-------------------2");
        // Idle means the item is shown at once at offset 86, whatever is in the queue.
        if (!isSuperRunwayShowing) {
            //没有正在展示的消息；则走展示的流程
            LogUtils.d(RunwayStart_log, "--------------------------------------------展示——isSuperRunwayShowing=" + (!isSuperRunwayShowing) + ";size= " + superRunwayList.size());
            showSuperRunwayPortrait(giftData, PORTRAIT_SUPER_RUNWAY_POSITION);
        } else if (isSuperRunwayShowing && superRunwayList.size() == 0) {
            //正在展示的，没有等待的
            synchronized (superRunwayList) {
                LogUtils.d(RunwayStart_log, "----------------------------------------添加");
                superRunwayList.add(giftData);
            }
        } else if (isSuperRunwayShowing && superRunwayList.size() > 0) {
            //正在展示的、有等待的
            synchronized (superRunwayList) {
                // Re-sorts after each add once items are waiting, so the highest weight shows next
                // when the current banner ends or is cut short.
                superRunwayList.add(giftData);
                Collections.sort(superRunwayList, mRunwayComparator);
            }
        }
    }

    /**
     * 横屏显示烟花跑道
     *
     * @param giftData
     */
    private void CircleSuperRunwayOriginal(RunwayData giftData) {
        // Landscape fireworks items show at offset 37 when the lane is idle and otherwise queue
        // under the same rule as the other lanes.
        if (!isSuperRunwayShowing) {
            //没有正在展示的消息；则走展示的流程
            showSuperRunwayOriginal(giftData, ORIGINAL_SUPER_RUNWAY_POSITION);
        } else if (isSuperRunwayShowing && superRunwayList.size() == 0) {
            //正在展示的，没有等待的
            synchronized (superRunwayList) {
                superRunwayList.add(giftData);
            }
        } else if (isSuperRunwayShowing && superRunwayList.size() > 0) {
            //正在展示的、有等待的
            synchronized (superRunwayList) {
                superRunwayList.add(giftData);
                Collections.sort(superRunwayList, mRunwayComparator);
            }
        }
    }

    /**
     * 横屏展示烟花飘屏
     *
     * @param runwayData
     * @param margintop
     */
    private void showSuperRunwayOriginal(RunwayData runwayData, int margintop) {
        // Mirrors the global show, except that the banner comes from super_runway_item and always
        // gets a click listener.
        isSuperRunwayShowing = true;
        try {
            if (mContext == null) {
                return;
            }
            CreateSuperRunwayView();
            final RunwayModel model = FillingSuperRunwayView(runwayData);
            // Added to globalRunwayCanvas too, so a fireworks banner and a global banner can run
            // at once at their different offsets.
            addSuperRunwayView(margintop);
            // Same repeat formula: cycleRollTime 20 and rollTime 8 give 12/8 = 1 repeat, so the
            // banner is on screen for 16 s.
            int repeatCount = 0;
            if (model.isCycleRoll()) {
                //这里表示是否为多次循环滚动
                repeatCount = (model.getCycleRollTime() - model.getRollTime()) / model.getRollTime();
            }
            super_runway_view.setVisibility(View.INVISIBLE);
            final int finalRepeatCount = repeatCount;
            handler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    LogUtils.d(RunwayStart_log, "展示原始屏烟花跑道-------------------4");
                    super_runway_view.setVisibility(View.VISIBLE);
                    startUpSuperTrackOriginal(model.getRollTime(), margintop, super_runway_view, finalRepeatCount, super_runway_view, super_runway_view.getWidth(),runwayData);
                }
            }, 1);

            // The listener is attached before the posted start, so the banner can be tapped from
            // the moment it becomes visible.
            setSuperTrackListener(runwayData);
        } catch (Exception e) {
            isSuperRunwayShowing = false;
            e.printStackTrace();
            LogUtils.d(RunwayStart_log, "展示原始屏烟花跑道-------------------5;" + e.getCause());

        }
    }


    /**
     * 展示烟花飘屏
     *
     * @param giftTrack
     * @param margintop
     */
    private void showSuperRunwayPortrait(final RunwayData giftTrack, int margintop) {
        try {
            // Raised inside the try; the catch lowers it again when the view cannot be built,
            // filled or attached.
            isSuperRunwayShowing = true;
            if (mContext == null) {
                return;
            }
            CreateSuperRunwayView();
            final RunwayModel model = FillingSuperRunwayView(giftTrack);
            addSuperRunwayView(margintop);
            int repeatCount = 0;
            if (model.isCycleRoll()) {
                //这里表示是否为多次循环滚动
                repeatCount = (model.getCycleRollTime() - model.getRollTime()) / model.getRollTime();
            }
            super_runway_view.setVisibility(View.INVISIBLE);
            final int finalRepeatCount = repeatCount;
            handler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    LogUtils.d(RunwayStart_log, "展示竖屏烟花跑道=" + super_runway_view.getWidth() + "------------------4 ");
                    super_runway_view.setVisibility(View.VISIBLE);
                    // Passes giftTrack as the current item, so the repeat check compares the queue
                    // head against this banner's weight.
                    startUpSuperTrackPortrait(model.getRollTime(), margintop, super_runway_view, finalRepeatCount, super_runway_view, super_runway_view.getWidth(),giftTrack);
                }
            }, 1);

            // Taps go to the hosting activity whenever the item has a cid.
            setSuperTrackListener(giftTrack);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.d(RunwayStart_log, "展示竖屏烟花跑道-------------------5;" + e.getCause());
            isSuperRunwayShowing = false;
        }
    }


    /**
     * 创建烟花飘屏view
     */
    private View CreateSuperRunwayView() {
        LogUtils.d(RunwayStart_log, "创建竖屏烟花跑道-------------------3");
        // Unlike the other two lanes, only the root view is kept; the fill looks up the child
        // views itself.
        super_runway_view = LayoutInflater.from(mContext).inflate(R.layout.super_runway_item, null);
        return super_runway_view;
    }

    /**
     * 填充烟花飘屏信息
     *
     * @param giftData
     * @return
     */
    private RunwayModel FillingSuperRunwayView(final RunwayData giftData) {
        // Same lookup as the global fill. A null item returns a default model and leaves the view
        // unfilled.
        if (giftData == null) {
            return new RunwayModel();
        }
        String runwayId = giftData.getRunwayId();
        RunwayModel runwayModelById = DownloadRunwayModelWithGlide.getInstance().getRunwayModelById(runwayId, giftData.getRunwayConfigType());

        ImageView iv1 = super_runway_view.findViewById(R.id.super_runway_theme_iv_1);
        final ComfirmSizeTextView tv = super_runway_view.findViewById(R.id.super_runway_theme_tv);
        ImageView iv3 = super_runway_view.findViewById(R.id.super_runway_theme_iv_2);
        // Non-default models load from URLs with the yellow drawables as fallbacks; default models
        // use resource ids from the model.
        if (!runwayModelById.isDefault()) {
            DownloadRunwayModelWithGlide.loadCacheImg(iv1, runwayModelById.getHeadStyleUrl(), R.drawable.yellow_head);

            tv.setText(Html.fromHtml(giftData.getText()));
            DownloadRunwayModelWithGlide.loadCacheImgInTarget(tv, runwayModelById.getCenterStyleUrl(), R.drawable.yellow_mid, new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                    tv.setBackground(resource);
                }
            });
            DownloadRunwayModelWithGlide.loadCacheImg(iv3, runwayModelById.getTailStyleUrl(), R.drawable.yellow_end);
        } else {
            iv1.setImageResource(runwayModelById.getHeadResourceId());
            tv.setBackgroundResource(runwayModelById.getMidRescourceId());
            iv3.setImageResource(runwayModelById.getEndResourceId());
            tv.setText(Html.fromHtml(giftData.getText()));
        }
        return runwayModelById;
    }


    private void startUpSuperTrackOriginal(final int rollTime, final int margintop, final Object target,
                                           final int repeatCount, final View needToRemove, final int width,final  RunwayData currentShownRunwayData) {
        try {
            // Landscape fireworks banners also start at screenHeight and end at minus their own
            // width.
            SuperOa = ObjectAnimator.ofFloat(target,
                    "translationX", (float) screenHeight, -(float) width);
            SuperOa.setDuration(rollTime * 1000);
            SuperOa.setRepeatCount(repeatCount);
            SuperOa.setRepeatMode(ObjectAnimator.RESTART);
            SuperOa.setInterpolator(new LinearInterpolator());
            SuperOa.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    isSuperRunwayShowing = true;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    isSuperRunwayShowing = false;
                    // The fireworks banner lives on globalRunwayCanvas, so it is removed from
                    // there.
                    globalRunwayCanvas.removeView(needToRemove);
                    // Advances the fireworks queue with this banner's offset, which for this lane
                    // is always the fireworks offset.
                    showNextSuperRunwayOriginal(margintop);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    isSuperRunwayShowing = false;
                    globalRunwayCanvas.removeView(needToRemove);
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                    if(superRunwayList.size()>0){
                        abstractRunwayData nextData = superRunwayList.get(0);
                        if(nextData!=null){
                            //判断当前的权重小于下一个的权重，则取消当前的
                            if(nextData.getWeight()>currentShownRunwayData.getWeight()){
                                LogUtils.d("------->cancel1");
                                // Cutting short a lower-weight fireworks banner lets the end
                                // callback that follows pop the heavier head.
                                SuperOa.cancel();
                            }
                        }
                    }
                }
            });
            SuperOa.start();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.d(RunwayStart_log + e.getCause());
        }


    }

    private void startUpSuperTrackPortrait(final int rollTime, final int margintop, final Object target,
                                           final int repeatCount, final View needToRemove, final int width,final RunwayData currentShownRunwayData) {
        try {
            // Portrait fireworks banners start at the current display width.
            SuperOa = ObjectAnimator.ofFloat(target,
                    "translationX", (float) ((Activity) mContext).getWindowManager().getDefaultDisplay().getWidth()
                    , -(float) width);
            SuperOa.setDuration(rollTime * 1000);
            SuperOa.setRepeatCount(repeatCount);
            SuperOa.setRepeatMode(ObjectAnimator.RESTART);
            SuperOa.setInterpolator(new LinearInterpolator());
            SuperOa.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    isSuperRunwayShowing = true;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    isSuperRunwayShowing = false;
                    globalRunwayCanvas.removeView(needToRemove);
                    // Continues with the portrait fireworks show path.
                    showNextSuperRunwayPortrat(margintop);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    isSuperRunwayShowing = false;
                    globalRunwayCanvas.removeView(needToRemove);
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                    if(superRunwayList.size()>0){
                        abstractRunwayData nextData = superRunwayList.get(0);
                        if(nextData!=null){
                            //判断当前的权重小于下一个的权重，则取消当前的
                            if(nextData.getWeight()>currentShownRunwayData.getWeight()){
                                LogUtils.d("------->cancel1");
                                SuperOa.cancel();
                            }
                        }
                    }
                }
            });
            SuperOa.start();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.d(RunwayStart_log + e.getCause());
        }
    }

    /**
     * 展示下一条烟花飘屏
     */
    private void showNextSuperRunwayOriginal(int margintop) {
        // Pops the highest-weight waiting fireworks item under the list lock and shows it; an
        // empty queue leaves the lane idle.
        if (superRunwayList.size() > 0) {
            RunwayData nextData = null;
            synchronized (superRunwayList) {
                nextData = (RunwayData) superRunwayList.get(0);
                superRunwayList.remove(0);
            }
            showSuperRunwayOriginal(nextData, margintop);
        }
    }

    /**
     * Portrait counterpart of the fireworks dequeue.
     */
    private void showNextSuperRunwayPortrat(int margintop) {
        if (superRunwayList.size() > 0) {
            RunwayData nextData = null;
            synchronized (superRunwayList) {
                nextData = (RunwayData) superRunwayList.get(0);
                superRunwayList.remove(0);
            }
            showSuperRunwayPortrait(nextData, margintop);
        }
    }


    /**
     * 添加烟花飘屏view
     *
     * @param margintop
     */
    private void addSuperRunwayView(int margintop) {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = BasicToolUtil.getdip2px(mContext, margintop);
        // Shares the canvas with global banners; the top margin keeps the two apart vertically.
        globalRunwayCanvas.addView(super_runway_view, layoutParams);
    }

    /**
     * 循环显示间房间飘屏
     *
     * @param giftData
     */
    public void CirCleNormalRunway(RunwayData giftData) {
        // Entry point for room items, which use their own canvas and queue, separate from the
        // global lane.
        LogUtils.d(RunwayStart_log, "房间跑道-----------------2");
        if (StringUtil.isEquals(from, FROM_ORIGINAL_PLAYER)) {
            CircleNormalRunwayOriginal(giftData);
        } else if (StringUtil.isEquals(from, FROM_PORTRAIT_PLAYER)) {
            CircleNormalRunwayPortrait(giftData);
        }
    }

    /**
     * Portrait room items show at offset 105 when idle; otherwise they join the room queue.
     */
    private void CircleNormalRunwayPortrait(RunwayData giftData) {
        if (!isNormalRunwayShowing) {
            //没有正在展示的消息；则走展示的流程
            showRoomRunwayPortrait(giftData, PORTRAIT_NORMAL_RUNWAY_POSITION);
        } else if (isNormalRunwayShowing && normalRunwayList.size() == 0) {
            //正在展示的，没有等待的
            synchronized (normalRunwayList) {
                normalRunwayList.add(giftData);
            }
        } else if (isNormalRunwayShowing && normalRunwayList.size() > 0) {
            //正在展示的、有等待的
            synchronized (normalRunwayList) {
                normalRunwayList.add(giftData);
                Collections.sort(normalRunwayList, mRunwayComparator);
            }
        }
    }

    /**
     * 原始屏的房间飘屏
     *
     * @param giftData
     */
    private void CircleNormalRunwayOriginal(RunwayData giftData) {
        // Landscape room items show at offset 57 when idle.
        if (!isNormalRunwayShowing) {
            //没有正在展示的消息；则走展示的流程
            showRoomRunwayOriginal(giftData, ORIGINAL_NORMAL_RUNWAY_POSITION);
        } else if (isNormalRunwayShowing && normalRunwayList.size() == 0) {
            //正在展示的，没有等待的
            synchronized (normalRunwayList) {
                normalRunwayList.add(giftData);
            }
        } else if (isNormalRunwayShowing && normalRunwayList.size() > 0) {
            //正在展示的、有等待的
            synchronized (normalRunwayList) {
                normalRunwayList.add(giftData);
                //按照权重排序
                Collections.sort(normalRunwayList, mRunwayComparator);
            }
        }
    }

    /**
     * 展示原始屏的间房间飘屏
     */
    private void showRoomRunwayOriginal(RunwayData giftTrack, int margintop) {
        try {
            // Room banners get no click listener, so the room lane only displays items.
            isNormalRunwayShowing = true;
            if (mContext == null) {
                return;
            }
            CreateNormalTrackView();
            RunwayModel model = FillinNormalTrackView(room_runway_view, giftTrack);
            addTrackView(margintop);
            // Repeat formula as in the other lanes; without cycle roll the banner makes one pass.
            int repeatCount = 0;
            if (model.isCycleRoll()) {
                //这里表示是否为多次循环滚动
                repeatCount = (model.getCycleRollTime() - model.getRollTime()) / model.getRollTime();
            }
            room_runway_view.setVisibility(View.INVISIBLE);
            // Final copies so the posted runnable can read the model's roll time and the repeat
            // count.
            final RunwayModel finalModel = model;
            final int finalRepeatCount = repeatCount;
            handler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    room_runway_view.setVisibility(View.VISIBLE);
                    LogUtils.d(RunwayStart_log, "展示房间跑道-----------------4");
                    // Reads the laid-out width and starts the landscape room animator with this
                    // item as the current one for preemption.
                    startUpNormalTrackOriginal(finalModel.getRollTime(), margintop, room_runway_view, finalRepeatCount, room_runway_view, room_runway_view.getWidth(),giftTrack);
                }
            }, 1);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.d(RunwayStart_log, "展示房间跑道-出错----" + e.getCause());
            // Lowering the flag lets the next room item show at once.
            isNormalRunwayShowing = false;
        }


    }

    /**
     * 展示竖屏的间房间飘屏
     */
    private void showRoomRunwayPortrait(RunwayData giftTrack, int margintop) {
        // Raised before the try here, unlike the landscape room path, with the same effect: the
        // catch lowers it on failure.
        isNormalRunwayShowing = true;
        try {
            if (mContext == null) {
                return;
            }
            CreateNormalTrackView();
            RunwayModel model = FillinNormalTrackView(room_runway_view, giftTrack);
            addTrackView(margintop);
            int repeatCount = 0;
            if (model.isCycleRoll()) {
                //这里表示是否为多次循环滚动
                repeatCount = (model.getCycleRollTime() - model.getRollTime()) / model.getRollTime();
            }
            room_runway_view.setVisibility(View.INVISIBLE);
            final RunwayModel finalModel = model;
            final int finalRepeatCount = repeatCount;
            handler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    room_runway_view.setVisibility(View.VISIBLE);
                    LogUtils.d(RunwayStart_log, "展示房间跑道-----------------4");
                    // Starts the portrait room animator from the current display width.
                    startUpNormalTrackPortrait(finalModel.getRollTime(), margintop, room_runway_view, finalRepeatCount, room_runway_view, room_runway_view.getWidth(),giftTrack);
                }
            }, 1);
        } catch (Exception e) {
            isNormalRunwayShowing = false;
            e.printStackTrace();
            LogUtils.d(RunwayStart_log, "展示房间跑道-出错----" + e.getCause());
        }

    }


    /**
     * 创建房间飘屏view
     */
    private View CreateNormalTrackView() {
        LogUtils.d(RunwayStart_log, "创建房间跑道-----------------3");
        // Inflated with a null parent; addTrackView supplies the layout params and top margin.
        room_runway_view = LayoutInflater.from(mContext).inflate(R.layout.room_runway_item, null);
        room_runway_item_container = room_runway_view.findViewById(R.id.room_runway_item_container);
        return room_runway_view;
    }

    /**
     * 填充房间飘屏
     *
     * @param view
     * @param giftdata
     * @return
     */
    private RunwayModel FillinNormalTrackView(View view, RunwayData giftdata) {

        // A null item returns a default model, leaving the banner unfilled.
        if (giftdata == null) {
            return new RunwayModel();
        }
        String runwayId = giftdata.getRunwayId();
        RunwayModel runwayModelById = DownloadRunwayModelWithGlide.getInstance().getRunwayModelById(runwayId, giftdata.getRunwayConfigType());


        // Reads the child views from the room_runway_view field, using the same super_runway ids
        // as the fireworks layout.
        ImageView iv1 = room_runway_view.findViewById(R.id.super_runway_theme_iv_1);
        final ComfirmSizeTextView tv = room_runway_view.findViewById(R.id.super_runway_theme_tv);
        ImageView iv3 = room_runway_view.findViewById(R.id.super_runway_theme_iv_2);
        // Non-default models load URL styling with yellow fallbacks; default models use resource
        // ids.
        if (!runwayModelById.isDefault()) {
            DownloadRunwayModelWithGlide.loadCacheImg(iv1, runwayModelById.getHeadStyleUrl(), R.drawable.yellow_head);
            tv.setText(Html.fromHtml(giftdata.getText()));
            DownloadRunwayModelWithGlide.loadCacheImgInTarget(tv, runwayModelById.getCenterStyleUrl(), R.drawable.yellow_mid, new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                    tv.setBackground(resource);
                }
            });

            DownloadRunwayModelWithGlide.loadCacheImg(iv3, runwayModelById.getTailStyleUrl(), R.drawable.yellow_end);
        } else {
            iv1.setImageResource(runwayModelById.getHeadResourceId());
            tv.setBackgroundResource(runwayModelById.getMidRescourceId());
            iv3.setImageResource(runwayModelById.getEndResourceId());
            tv.setText(Html.fromHtml(giftdata.getText()));
        }
        return runwayModelById;
    }

    /**
     * 添加房间飘屏view
     *
     * @param margintop
     */
    private void addTrackView(int margintop) {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = BasicToolUtil.getdip2px(mContext, margintop);
        // Throws NullPointerException if setNormalRunwayCanvas was never called; the calling show
        // method's catch lowers the flag.
        normalRunwayCanvas.addView(room_runway_view, layoutParams);
    }

    private void startUpNormalTrackOriginal(final int rollTime, final int margintop, final Object target,
                                            final int repeatCount, final View needToRemove, final int width,final RunwayData currentShownRunwayData) {
        try {
            // The landscape room banner starts at screenHeight and ends at minus its width.
            normalOa = ObjectAnimator.ofFloat(target,
                    "translationX", (float) screenHeight, -(float) width);
            normalOa.setDuration(rollTime * 1000);
            normalOa.setRepeatCount(repeatCount);
            normalOa.setRepeatMode(ObjectAnimator.RESTART);
            normalOa.setInterpolator(new LinearInterpolator());
            normalOa.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    isNormalRunwayShowing = true;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    isNormalRunwayShowing = false;
                    // Removes the finished room banner from the room canvas before the next one is
                    // added.
                    normalRunwayCanvas.removeView(needToRemove);
                    // The next room item reuses this banner's offset, which is always the room
                    // offset.
                    showNextTrackOriginal(margintop);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    isNormalRunwayShowing = false;
                    normalRunwayCanvas.removeView(needToRemove);
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                    if(normalRunwayList.size()>0){
                        abstractRunwayData nextData = normalRunwayList.get(0);
                        if(nextData!=null){
                            //判断当前的权重小于下一个的权重，则取消当前的
                            if(nextData.getWeight()>currentShownRunwayData.getWeight()){
                                LogUtils.d("------->cancel1");
                                // Preempts the current room banner for a heavier waiting one; the
                                // end callback that follows shows it.
                                normalOa.cancel();
                            }
                        }
                    }
                }
            });
            normalOa.start();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.d(RunwayStart_log + e.getCause());
        }
    }

    private void startUpNormalTrackPortrait(final int rollTime, final int margintop, final Object target,
                                            final int repeatCount, final View needToRemove, final int width,final RunwayData currentShownRunwayData) {
        try {
            // The negative int width is widened to float for the end value.
            normalOa = ObjectAnimator.ofFloat(target,
                    "translationX", (float) ((Activity) mContext).getWindowManager().getDefaultDisplay().getWidth()
                    , -width);
            normalOa.setDuration(rollTime * 1000);
            normalOa.setRepeatCount(repeatCount);
            normalOa.setRepeatMode(ObjectAnimator.RESTART);
            normalOa.setInterpolator(new LinearInterpolator());
            normalOa.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    isNormalRunwayShowing = true;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    isNormalRunwayShowing = false;
                    normalRunwayCanvas.removeView(needToRemove);
                    // Continues with the portrait room show path.
                    showNextTrackPortrait(margintop);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    isNormalRunwayShowing = false;
                    normalRunwayCanvas.removeView(needToRemove);
                }

                /**
                 * 当个人轮询进行时；查看下一个Weight是否大于当前，如果大于当前就直接cancel了
                 * @param animation
                 */
                @Override
                public void onAnimationRepeat(Animator animation) {
                    if(normalRunwayList.size()>0){
                        abstractRunwayData nextData = normalRunwayList.get(0);
                        if(nextData!=null){
                            //判断当前的权重小于下一个的权重，则取消当前的
                            if(nextData.getWeight()>currentShownRunwayData.getWeight()){
                                LogUtils.d("------->cancel1");
                                normalOa.cancel();
                            }
                        }
                    }
                }
            });

            normalOa.start();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.d(RunwayStart_log + e.getCause());
        }
    }

    /**
     * 展示下一条间飘屏
     */
    private void showNextTrackOriginal(int margintop) {

        // Pops the highest-weight waiting room item; an empty queue leaves the room lane idle.
        if (normalRunwayList.size() > 0) {
            RunwayData nextData = null;
            synchronized (normalRunwayList) {
                nextData = (RunwayData) normalRunwayList.get(0);
                normalRunwayList.remove(0);
            }
            showRoomRunwayOriginal(nextData, margintop);
        }


    }

    /**
     * Portrait counterpart of the room dequeue.
     */
    private void showNextTrackPortrait(int margintop) {

        if (normalRunwayList.size() > 0) {
            RunwayData nextData = null;
            synchronized (normalRunwayList) {
                nextData = (RunwayData) normalRunwayList.get(0);
                normalRunwayList.remove(0);
            }
            showRoomRunwayPortrait(nextData, margintop);
        }


    }


    /**
     * Descending by weight. Returns 0 for equal weights, so the stable sort keeps insertion order
     * among them.
     */
    private Comparator<abstractRunwayData> mRunwayComparator = new Comparator<abstractRunwayData>() {
        @Override
        public int compare(abstractRunwayData r1, abstractRunwayData r2) {
            // Example: compare(w2, w8) returns 1, so the weight-8 item sorts ahead of the weight-2
            // one.
            if (r1.getWeight() < r2.getWeight()) {
                return 1;
            } else if (r1.getWeight() > r2.getWeight()) {
                return -1;
            } else {
                return 0;
            }
        }
    };

    /**
     * Runs on the main thread because it is registered without a handler, and shares the lanes'
     * state with the animator callbacks.
     */
    private class RunwayMsgReceiver extends BroadcastReceiver {


        public RunwayMsgReceiver() {
        }


        @Override
        public void onReceive(Context context, Intent intent) {
            // Passes the broadcast to the Sensors Data push-tracking helper before any filtering.
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            try {
                String action = intent.getAction();
                // The reason extra separates new-runway messages from other broadcasts sharing the
                // danmaku action.
                String type = intent.getStringExtra("reason");
                if (StringUtil.isEquals(action, "action_danmaku_msg")
                        && StringUtil.isEquals(type, "reason_new_runway")) {
                    //新飘屏接受广播，展示
                    final Serializable object = intent.getSerializableExtra("runwayData");
                    // A missing extra, or one that is not a RunwayData, is ignored.
                    if (object == null) {
                        return;
                    }
                    if (!(object instanceof RunwayData)) {
                        return;
                    }
                    final RunwayData runwayData = (RunwayData) object;
                    // room goes to the room lane, global and vipRoom go to the global lane, and
                    // prop goes to the fireworks lane; any other type is dropped.
                    String runwayConfigType = runwayData.getRunwayConfigType();
                    if (StringUtil.isEquals(runwayConfigType, RUNWAY_TYPE_ROOM)) {
                        //间内飘屏
                        CirCleNormalRunway(runwayData);
                    } else if (StringUtil.isEquals(runwayConfigType, RUNWAY_TYPE_GLOBAL)) {
                        //全区飘屏
                        CirCleGlobalRunway(runwayData);
                    } else if (StringUtil.isEquals(runwayConfigType, RUNWAY_TYPE_VIPROOM)) {
                        //VIP飘屏
                        CirCleGlobalRunway(runwayData);
                    } else if (StringUtil.isEquals(runwayConfigType, RUNWAY_TYPE_PROP)) {
                        //全站道具飘屏
                        CirCleSuperRunway(runwayData);
                    }
                }
            } catch (Exception e) {
                // Any exception while routing is printed and that message is lost; later
                // broadcasts are still handled.
                e.printStackTrace();
            }
        }


    }

    /**
     * 全站飘屏点击事件
     *
     * @param giftTrack
     */
    private void setGlobleTrackListener(final RunwayData giftTrack) {
        if (global_runway_view != null) {
            // The text view and the whole banner get the same handler. Tapping the text view is
            // consumed there, so one tap runs the handler once, and each tap is also reported to
            // Sensors Data auto-tracking.
            global_runway_view.findViewById(R.id.super_runway_theme_tv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickGlobalView(giftTrack);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            global_runway_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickGlobalView(giftTrack);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }

    }

    private void clickGlobalView(RunwayData giftTrack) {
        //游戏外链点击事件
        if (!StringUtil.isEmpty(giftTrack.getGameLink())) {
            // Logged-out users count as level 0. Example: with displayLevel 5 and user level 3, no
            // window opens, and the method still returns without trying the room jump.
            int level = AccountUtil.instance().isUserLogin() ? AccountUtil.instance().getUserLevel() : 0;
            if (level >= giftTrack.getDisplayLevel()) {
                // Opens the game over this banner view, passing the item's link, room id,
                // half-screen flag and game source.
                GameUtils.showGamePlayWindow(mContext, global_runway_view, "", giftTrack.getGameLink(), giftTrack.getCid(),
                        giftTrack.isHalfScreen(), giftTrack.getGameFrom());
            }
            return;
        }
        //点击进入直播间
        if (StringUtil.isEmpty(giftTrack.getCid())) {
            // Without a game link, a blank cid makes the tap do nothing. Otherwise the hosting
            // activity, which must be a BasePlayerActivity for the cast, handles the room jump.
            return;
        }
        (((BasePlayerActivity) mContext)).setGlobalRunwayClick(giftTrack);
    }


    private void setSuperTrackListener(final RunwayData giftTrack) {
        if (super_runway_view != null) {
            super_runway_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Items without a cid only record the click; items with one are handed to the
                    // hosting activity.
                    if (StringUtil.isEmpty(giftTrack.getCid())) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    (((BasePlayerActivity) mContext)).setGlobalRunwayClick(giftTrack);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }

    }

    public void setScreenHeight(int screenHeight) {
        // Affects only landscape animators created after this call; running ones keep their start
        // values.
        this.screenHeight = screenHeight;
    }

    public void setScreenWeight(int screenWeight) {
        this.screenWeight = screenWeight;
    }


    /**
     * 重置数据
     */
    public void ResetListData() {
        // The lists are replaced before the cancels below. The end callbacks that each cancel
        // triggers then find empty queues and show nothing more.
        normalRunwayList = new LinkedList<>();
        globalRunwayList = new LinkedList<>();
        superRunwayList = new LinkedList<>();
        // Cancelling removes the running banner from its canvas through the cancel callback and
        // lowers the lane's flag.
        if (normalOa != null) {
            normalOa.cancel();
            normalOa = null;
        }
        if (GlobalOa != null) {
            GlobalOa.cancel();
            GlobalOa = null;
        }
        if (SuperOa != null) {

            SuperOa.cancel();
            SuperOa = null;
        }
    }

    /**
     * 退出
     */
    public void killer() {
        // The null check makes a second call skip unregisterReceiver, which would throw
        // IllegalArgumentException for a receiver that is no longer registered.
        if (mContext != null) {
            mContext.unregisterReceiver(runwayMsgReceiver);
        }
        //重置数据
        ResetListData();
        // With mContext null, any show method still reached returns at its null check without
        // building a view.
        mContext = null;
    }

}
