/*
 * Grants reward cards for four viewer actions (chat comment, live share, gift, activity share) and
 * shows the result as a dialog or animation. collectCard checks the per-type in-flight and
 * daily-limit flags, raises the in-flight flag, and requests via checkNewYearCard or
 * checkNewYearCardGift. handlerNewYearCard parses the response and hands it to
 * handlerNewYearCardData, which updates the flags and then either delays the reveal, plays an SVGA
 * before the card, or shows the card at once. Comment cards also need the look timer from
 * startCountLookTime to have finished. One CountUtils instance holds every named countdown, and
 * release clears flags and timers; cardAnimation separately flies an image copy into an entry
 * view.
 */
package com.zenlaza.utils.active;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.alibaba.fastjson.JSON;
import com.zenlaza.cardactive.CardActiveDialogNewFragment;
import com.zenlaza.cardactive.ShowSVGADialogFragment;
import com.zenlaza.dialog.dialogFragment.BaseDialog;
import com.zenlaza.dialog.dialogFragment.DialogDismissListener;
import com.zenlaza.entity.NewYearCardEntity;
import com.zenlaza.http.RetrofitHttpManager;
import com.zenlaza.utils.CountUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Response;

/**
 * 新年收集卡片活动
 */
public class NewYearActiveUtils implements ActiveInf {
    /**
     * 卡片-控评     1
     * 卡片-分享直播  2
     * 卡片-赠送礼物  3
     * 卡片-分享活动  4
     */
    public static final int NEWYEAR_CARD_TYPE_DANMAKU = 1;
    public static final int NEWYEAR_CARD_TYPE_SHARE = 2;
    public static final int NEWYEAR_CARD_TYPE_GIFT = 3;
    public static final int NEWYEAR_CARD_TYPE_SHARE_ACTIVE = 4;


    /**
     * 欧洲杯-停留时长  1
     * 欧洲杯-控评     2
     * 欧洲杯-分享直播  3
     * 欧洲杯-赠送礼物  5
     */
    public static final int EURO_CUP_TYPE_TIME = 1;
    public static final int EURO_CUP_TYPE_DANMAKU = 2;
    public static final int EURO_CUP_TYPE_SHARE = 3;
    public static final int EURO_CUP_TYPE_GIFT = 5;

    private final String currentCid;
    private final FragmentActivity activity;

    /**
     * Shared timer helper; countdowns are keyed by name ("lookTime", "danmakuDelay", "delayTime"),
     * so all of them stop together when it is released.
     */
    private final CountUtils mCountUtils;

    //停留时长
    private final long COUNT_LOOK_TIME = 5 * 60;
    /**
     * Cooldown after a comment request before another comment can count; like COUNT_LOOK_TIME
     * (300) it is passed to startCountDown in the same unit as the server delay divided by 1000.
     */
    private final long COUNT_DANMAKU_TIME = 60;
    /**
     * Copied from each successful response; once true every collectCard call returns at once, and
     * release does not reset it.
     */
    private boolean collectAll;//true收集完成全部，false没有完成
    /**
     * Set per type from the server's dayLimit; a true flag blocks further requests of that type
     * until release.
     */
    private boolean sendGiftDayLimit, danmakuDayLimit, shareLiveDayLimit, shareActiveDayLimit;//true卡片领取上限，false没有领取上限
    private boolean lookTimeFull = false;//停留时间是否够
    /**
     * In-flight guards raised before a request so repeated triggers are dropped; cleared when
     * handling succeeds, on request error through resetDelay, by release, or for comments when the
     * cooldown ends.
     */
    private boolean danmakuDelay = false,
            shareLiveDelay = false,
            shareActiveDelay = false,
            sendGiftDelay = false;

    public NewYearActiveUtils(String currentCid, FragmentActivity activity) {
        this.activity = activity;
        this.currentCid = currentCid;
        mCountUtils = new CountUtils();
    }

    public void startCountLookTime() {
        try {
            //停留时间够 才能做
            lookTimeFull = false;
            // The flag is lowered before the countdown starts, so each call makes comments wait
            // the full look time again before they count.
            mCountUtils.startCountDown("lookTime", COUNT_LOOK_TIME, () -> lookTimeFull = true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void collectCard(CardActiveDialogNewFragment.OnCardCollect cardCollect, int type, String giftId) {
        // All cards collected, so no action of any type triggers a request.
        if (collectAll) {
            //全部收集到
            return;
        }
        if (type == NEWYEAR_CARD_TYPE_DANMAKU) {
            //控评
            if (!danmakuDelay && !danmakuDayLimit) {
                // Before the look timer finishes, the comment is dropped silently and danmakuDelay
                // stays false, so a later comment can still count.
                if (lookTimeFull) {
                    danmakuDelay = true;
                    checkNewYearCard(new NewYearListener() {
                        @Override
                        public void onNewYearActive(NewYearCardEntity entity) {
                            // A true result starts the cooldown instead of clearing the flag at
                            // once. A true result also comes back for a non-zero code, so the
                            // cooldown runs then too.
                            if (handlerNewYearCardData(entity, cardCollect, type)) {
                                //延时结束后才能再次领取
                                mCountUtils.startCountDown("danmakuDelay", COUNT_DANMAKU_TIME, () -> danmakuDelay = false);
                            }
                        }
                    }, type);
                }
            }
        } else if (type == NEWYEAR_CARD_TYPE_GIFT) {
            //赠送礼物
            if (sendGiftDayLimit || sendGiftDelay) {
                return;
            }
            // Raised before the request so gifts sent while it is pending do not start a second
            // request.
            sendGiftDelay = true;
            checkNewYearCardGift(new NewYearListener() {
                @Override
                public void onNewYearActive(NewYearCardEntity entity) {
                    // On a false result (daily limit or everything collected) the flag is left
                    // alone; the limit flag or release governs further requests.
                    if (handlerNewYearCardData(entity, cardCollect, type)) {
                        //数据刷新成功
                        sendGiftDelay = false;
                    }
                }

            }, giftId);
        } else if (type == NEWYEAR_CARD_TYPE_SHARE) {
            //分享直播
            if (shareLiveDayLimit || shareLiveDelay) {
                return;
            }
            shareLiveDelay = true;
            checkNewYearCard(new NewYearListener() {
                @Override
                public void onNewYearActive(NewYearCardEntity entity) {
                    if (handlerNewYearCardData(entity, cardCollect, type)) {
                        //数据刷新成功
                        shareLiveDelay = false;
                    }
                }
            }, type);
        } else if (type == NEWYEAR_CARD_TYPE_SHARE_ACTIVE) {
            //分享活动
            if (shareActiveDayLimit || shareActiveDelay) {
                return;
            }
            shareActiveDelay = true;
            checkNewYearCard(new NewYearListener() {
                @Override
                public void onNewYearActive(NewYearCardEntity entity) {
                    if (handlerNewYearCardData(entity, cardCollect, type)) {
                        //数据刷新成功
                        shareActiveDelay = false;
                    }
                }
            }, type);
        }
    }


    /**
     * 查询收集卡片
     *
     * @param type 活动类型 {@link #NEWYEAR_CARD_TYPE_DANMAKU}
     */
    public void checkNewYearCard(NewYearListener listener, int type) {
        try {
            // Both a stream error and a synchronous exception while building the call reset only
            // this type's delay flag; the second argument is passed as the fixed value 4.
            RetrofitHttpManager.getInstance()
                    .httpInterface
                    .getNewYearCard(type, 4)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        handlerNewYearCard(response, listener);
                    }, throwable -> resetDelay(type));
        } catch (Exception e) {
            e.printStackTrace();
            resetDelay(type);
        }
    }

    /**
     * 查询礼物收集卡片
     *
     * @param giftId 礼物id
     */
    public void checkNewYearCardGift(NewYearListener listener, String giftId) {
        // Same handling as checkNewYearCard but keyed by gift id; this has no surrounding
        // try/catch, and stream errors reset the gift flag.
        RetrofitHttpManager.getInstance()
                .httpInterface
                .getNewYearCardGift(giftId, 4)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    handlerNewYearCard(response, listener);
                }, throwable -> {
                    resetDelay(NEWYEAR_CARD_TYPE_GIFT);
                });
    }

    /**
     * 收集卡片
     */
    private void handlerNewYearCard(Response<ResponseBody> response, NewYearListener listener) {
        try {
            // A null response or a null parsed entity calls no listener, so the caller's delay
            // flag is not cleared on this path. Only IOException is caught here.
            if (response == null) {
                //失败
                return;
            }
            String json = response.body().string();
            NewYearCardEntity entity = JSON.parseObject(json, NewYearCardEntity.class);
            if (listener != null && entity != null) {
                listener.onNewYearActive(entity);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * 显示收集成功弹框
     */
    public void showCardDialog(FragmentActivity activity, NewYearCardEntity.NewYearCard card, CardActiveDialogNewFragment.OnCardCollect collect) {
        // Any dialog already under this tag is removed in the same transaction before the new one
        // is added, so at most one card dialog is on screen.
        String tag = CardActiveDialogNewFragment.class.getSimpleName();
        FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(tag);
        if (null != fragment) {
            ft.remove(fragment);
        }
        CardActiveDialogNewFragment cardDialog = CardActiveDialogNewFragment.newInstance(card);
        cardDialog.setCardCollect(collect);
        // Not cancelable, so it closes only through the dialog's own controls.
        cardDialog.setCancelable(false);
        cardDialog.show(ft, tag);
    }


    /**
     * Needs all three views non-null and shell a ViewGroup; otherwise nothing happens. A 100x100
     * px copy of source's drawable is added to shell and moved along a curve to destination.
     */
    public void cardAnimation(View shell, ImageView source, View destination) {
        if (shell == null || source == null || destination == null) {
            return;
        }
        if (!(shell instanceof ViewGroup)) {
            return;
        }
        // A banner destination is turned back to its first page before it receives the card.
        if (destination instanceof BGABanner) {
            ((BGABanner) destination).setCurrentItem(0);
        }
        ViewGroup mRoot = (ViewGroup) shell;
        float[] mCurrentPosition = new float[2];
        // 创建一个运动的图片
        final ImageView animImg = new ImageView(destination.getContext());
        animImg.setImageDrawable(source.getDrawable());
        // Without explicit position the copy sits at the root's origin, so the translation set
        // later equals its position inside the root.
        mRoot.addView(animImg, new ViewGroup.LayoutParams(100, 100));


        int[] root_location = new int[2];
        //获取在窗口中的坐标
        mRoot.getLocationInWindow(root_location);
        int[] start_location = new int[2];
        //获取在窗口中的坐标
        source.getLocationInWindow(start_location);

        int[] end_location = new int[2];
        //获取在窗口中的坐标
        destination.getLocationInWindow(end_location);


        // Window coordinates minus the root's give root-relative points: start is source's center,
        // end is a fifth of destination's width from its left edge, at its top. Example: source at
        // (200,800) sized 120x120, root at (0,100) gives start (260,760).
        float startX = start_location[0] - root_location[0] + source.getWidth() / 2;
        float startY = start_location[1] - root_location[1] + source.getHeight() / 2;

        // 结束位置的坐标
        float endX = end_location[0] - root_location[0] + destination.getWidth() / 5;
        float endY = end_location[1] - root_location[1];

        // 使用Path来实现
        final Path mPath = new Path();
        // The quadratic control point lies midway in x and 100 px above the start, so the card
        // arcs upward before it drops to the end.
        mPath.moveTo(startX, startY);
        // 二阶贝塞尔
        mPath.quadTo((startX + endX) / 2, startY - 100, endX, endY);


        // 这里开始计算小图片的坐标
        final PathMeasure mPathMeasure = new PathMeasure(mPath, false);
        // 开始执行动画
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(animImg, "scaleX", 1.0f, 0.5f, 0.2f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(animImg, "scaleY", 1.0f, 0.5f, 0.2f);
        // Animates a distance from 0 to the path length; getPosTan turns each distance into a
        // point, which is set as translation. This places the copy's top-left corner, not its
        // center, on the curve.
        ValueAnimator textAnimator = ValueAnimator.ofFloat(0, mPathMeasure.getLength());
        textAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (Float) animation.getAnimatedValue();
                // 获取当前点坐标封装到mCurrentPosition
                // boolean getPosTan(float distance, float[] pos, float[] tan) ：
                // 传入一个距离distance(0<=distance<=getLength())，然后会计算当前距离的坐标点和切线，pos会自动填充上坐标，这个方法很重要。
                // mCurrentPosition此时就是中间距离点的坐标值
                mPathMeasure.getPosTan(value, mCurrentPosition, null);
                // 移动的卡片图片（动画图片）的坐标设置为该中间点的坐标
                animImg.setTranslationX(mCurrentPosition[0]);
                animImg.setTranslationY(mCurrentPosition[1]);

            }
        });
        textAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // When the flight ends, the temporary copy is removed and the destination pulses.
                mRoot.removeView(animImg);//清除当前图片
                activeEntryAnim(destination);

            }
        });


        //飞入入口的动画
        AnimatorSet mSet = new AnimatorSet();
        // 500 ms and the accelerating interpolator apply to the scale and path animators alike, so
        // the shrink and the flight finish together.
        mSet.setDuration(500);//设置动画执行的时间
        mSet.setInterpolator(new AccelerateInterpolator());//设置插值器
        mSet.playTogether(scaleX, scaleY, textAnimator);
        mSet.start();
    }

    /**
     * Pulses the target: scale 1 to 0.7 and back to 1 over 500 ms.
     */
    private void activeEntryAnim(View target) {
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(target, "scaleX", 1.0f, 0.7f, 1.0f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(target, "scaleY", 1.0f, 0.7f, 1.0f);
        AnimatorSet mSet = new AnimatorSet();
        mSet.setDuration(500);//设置动画执行的时间
        mSet.playTogether(scaleX, scaleY);
        mSet.start();
    }


    /**
     * 处理活动数据
     */
    private boolean handlerNewYearCardData(NewYearCardEntity entity, CardActiveDialogNewFragment.OnCardCollect cardCollect, int type) {
        // Returning true lets the caller clear its flag or start the comment cooldown; false comes
        // back only when everything is collected or the day limit is reached. A non-zero code or
        // null data returns true and shows nothing.
        if (entity.getCode() == 0) {
            if (entity.getData() != null) {
                NewYearCardEntity.NewYearCard data = entity.getData();
                boolean dayLimit = data.isDayLimit();
                boolean collectAll = data.isCollectAll();
                // When everything is collected, release clears all flags and stops every
                // countdown, including any pending delayed reveal.
                this.collectAll = collectAll;
                if (collectAll) {
                    //全部收集完成
                    release();
                    return false;
                }

                // The request's type chooses which daily-limit flag the server value updates.
                if (type == NEWYEAR_CARD_TYPE_DANMAKU) {
                    danmakuDayLimit = dayLimit;
                }
                if (type == NEWYEAR_CARD_TYPE_SHARE) {
                    shareLiveDayLimit = dayLimit;
                }
                if (type == NEWYEAR_CARD_TYPE_SHARE_ACTIVE) {
                    shareActiveDayLimit = dayLimit;
                }
                if (type == NEWYEAR_CARD_TYPE_GIFT) {
                    sendGiftDayLimit = dayLimit;
                }
                if (dayLimit) {
                    return false;
                }
                // The server delay is divided by 1000 for the countdown (3000 gives 3). Returning
                // true right away clears the caller's flag before the card actually appears.
                if (data.getDelayTime() > 0) {
                    //延迟展示
                    mCountUtils.startCountDown("delayTime", data.getDelayTime() / 1000, new CountUtils.OnCountDownCall() {
                        @Override
                        public void onFinish() {
                            showNewYearCard(data, cardCollect);
                        }

                        @Override
                        public void onCount(long time) {

                        }
                    });
                    return true;
                }
                // With a gift animation URL the animation plays first; its finish callback
                // dismisses the dialog, and the dismiss listener then shows the card.
                if (!TextUtils.isEmpty(data.getGiftSvgaUrl())) {
                    //先播一下svga如礼物
                    ShowSVGADialogFragment
                            .newInstance(data.getGiftSvgaUrl(), new ShowSVGADialogFragment.SVGAFinishListener() {
                                        @Override
                                        public void svgaFinishCallback(BaseDialog dialog) {
                                            dialog.dismissAllowingStateLoss();
                                        }
                                    },
                                    false)
                            .setOnDismissListener(new DialogDismissListener() {
                                @Override
                                public void dismiss() {
                                    //显示卡片
                                    showNewYearCard(data, cardCollect);
                                }
                            })
                            .show(activity.getSupportFragmentManager());
                    return true;
                }
                showNewYearCard(data, cardCollect);
            }
        }
        return true;
    }


    /**
     * 处理活动数据
     */
    private void showNewYearCard(NewYearCardEntity.NewYearCard data, CardActiveDialogNewFragment.OnCardCollect cardCollect) {
        // A card that was obtained opens the collection dialog. Otherwise a non-empty card URL
        // plays as an SVGA dialog with no finish callback; with neither, nothing is shown.
        if (data.isGet()) {
            //过年收集卡收集成功
            showCardDialog(activity, data, cardCollect);
            return;
        }
        if (!TextUtils.isEmpty(data.getCardUrl())) {
            //显示卡片动画
            ShowSVGADialogFragment
                    .newInstance(data.getCardUrl(), null, true)
                    .show(activity.getSupportFragmentManager());
        }
    }

    /**
     * 请求失败复位
     */
    private void requestErrorStatus() {
        sendGiftDelay = false;
        shareActiveDelay = false;
        shareLiveDelay = false;
        danmakuDelay = false;
    }

    /**
     * 请求失败复位对应类型
     */
    private void resetDelay(int type) {
        // Clears only the in-flight flag for the given type; daily limits are untouched and
        // unknown types do nothing.
        if (type == NEWYEAR_CARD_TYPE_DANMAKU) {
            danmakuDelay = false;
        } else if (type == NEWYEAR_CARD_TYPE_SHARE) {
            shareLiveDelay = false;
        } else if (type == NEWYEAR_CARD_TYPE_SHARE_ACTIVE) {
            shareActiveDelay = false;
        } else if (type == NEWYEAR_CARD_TYPE_GIFT) {
            sendGiftDelay = false;
        }
    }

    @Override
    public void release() {
        // Clears the limits, in-flight flags, look time and every countdown, but not collectAll. A
        // failure is printed and swallowed.
        try {
            shareLiveDayLimit = false;
            shareActiveDayLimit = false;
            sendGiftDayLimit = false;
            danmakuDayLimit = false;
            sendGiftDelay = false;
            shareActiveDelay = false;
            shareLiveDelay = false;
            danmakuDelay = false;
            lookTimeFull = false;
            mCountUtils.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取新年卡片回调
     */
    public interface NewYearListener {
        /**
         * Both methods have empty defaults, so anonymous listeners override only the callbacks
         * they need.
         */
        default void onNewYearActive(NewYearCardEntity entity) {
        }

        default void onError() {
        }
    }
}
