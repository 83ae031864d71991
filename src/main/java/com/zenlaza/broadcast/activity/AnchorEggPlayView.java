/*
 * Drives an anchor's egg-game button through three states: ready, running and resting. The
 * constructor binds the views and requests the current status. Each accepted server response
 * replaces anchorEggStatus and stamps its ret with the response code; showEggViewNormal then picks
 * a state, restyles the button and starts a per-second countdown. When a countdown finishes, a
 * status request posted 500 ms later restarts the cycle, so the view keeps alternating between
 * server responses and timers until destroy clears pending posts and cancels both timers. A click
 * starts a round when ready and opens the list dialog while running.
 */
package com.zenlaza.broadcast.activity;

import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.LogUtils;
import com.zenlaza.R;
import com.zenlaza.broadcast.ui.EggPlayListDialog;
import com.zenlaza.entity.AnchorEggStatus;
import com.zenlaza.entity.EggStatusEntity;
import com.zenlaza.http.RetrofitHttpManager;
import com.zenlaza.utils.SensorsUtils;
import com.zenlaza.utils.StringUtil;
import com.zenlaza.utils.UIUtils;
import com.lihang.ShadowLayout;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import io.reactivex.observers.DisposableObserver;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class AnchorEggPlayView {

    private FragmentActivity mActivity;
    private String uid;
    private LinearLayout ll_active_setting_break_egg;
    private ShadowLayout sl_break_egg;
    private TextView tv_break_egg;

    /**
     * Mirrors which of the three constants the button shows. The click listener branches on it,
     * and each show*Part method sets it before touching any views.
     */
    private int Egg_status = READY_EGGPLAY;// 0 未开启，1 已开启，2 间隔中
    /**
     * Both PROCESS_EGGPLAY and REST_EGGPLAY messages just re-render from the stored
     * anchorEggStatus. The same Handler also carries the delayed status refreshes, which is why
     * destroy clears it.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case PROCESS_EGGPLAY:
                    showEggViewNormal();
                    break;
                case REST_EGGPLAY:
                    showEggViewNormal();
                    break;
            }
        }
    };
    private static final int PROCESS_EGGPLAY = 0x01;
    private static final int READY_EGGPLAY = 0x00;
    private static final int REST_EGGPLAY = 0x02;
    /**
     * Both values are in seconds, copied from the last accepted response, and stay -1 until one
     * arrives.
     */
    private int eggLastingTime = -1;
    private int eggSpacingTime = -1;
    private OpenEggLastingCountDownTimer eggPlayLastingCountDown = null;
    private EggRestCountDownTimer eggRestCount = null;
    /**
     * Holds the last server payload. Its ret is overwritten with the response code, and its type
     * chooses between the status and start rules in showEggViewNormal.
     */
    private AnchorEggStatus anchorEggStatus;

    /**
     * Views are looked up in the activity, so its content view must already be set; the status
     * request then fires at once.
     */
    public AnchorEggPlayView(FragmentActivity activity, String uid) {
        this.mActivity = activity;
        this.uid = uid;
        initView();
        getAnchorEggStatus();
    }

    private void initView() {
        ll_active_setting_break_egg = mActivity.findViewById(R.id.ll_active_setting_break_egg);
        sl_break_egg = mActivity.findViewById(R.id.sl_break_egg);
        tv_break_egg = mActivity.findViewById(R.id.tv_break_egg);
        settingEggViewListener();
    }

    private void settingEggViewListener() {
        ll_active_setting_break_egg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // While resting (REST_EGGPLAY) a click only records the click event; it neither opens
                // the list nor starts a round.
                if (Egg_status == PROCESS_EGGPLAY) {
                    // While running, a click opens the list dialog for this uid.
                    showEggPlayList();
                } else if (Egg_status == READY_EGGPLAY) {
                    // When ready, a click asks the server to start a round; the button changes
                    // only after the response arrives.
                    openEggPlay();

                    SensorsUtils.getInstance().anchorStartEggGameClickEvent("","",mActivity.getPackageName());
                }
                // Each click is reported, whatever the state.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    private void showEggView() {
        LogUtils.dTag("3;=" + anchorEggStatus.getRet());
        // Status rules: 14010 shows running with gameTime seconds, 14011 shows resting with
        // restTime seconds, and 0 shows ready. Any other ret leaves the button and timers as they
        // were.
        if (anchorEggStatus.getRet() == 14010) {
            showEggProcessPart();
            eggLastingTime = anchorEggStatus.getGameTime();
            initEggLastingCounterAndStartCount(eggLastingTime);
        } else if (anchorEggStatus.getRet() == 14011) {
            showEggRestPart();
            eggSpacingTime = anchorEggStatus.getRestTime();
            initEggRestCounterAndStart(eggSpacingTime);
        } else if (anchorEggStatus.getRet() == 0) {
            showEggReadyPart();
        }
    }

    private void showEggProcessPart() {
        // The state is set before the null check, so clicks follow the state even if the views
        // were not found.
        Egg_status = PROCESS_EGGPLAY;
        if (sl_break_egg == null) {
            return;
        }
        sl_break_egg.setLayoutBackground(ColorUtils.getColor(R.color.color_fff0e6));
        // This placeholder text stays until the first timer tick overwrites it.
        tv_break_egg.setText("00:00:00");
        tv_break_egg.setTextColor(ColorUtils.getColor(R.color.color_ff6400));
        // The size is smaller than the 12 used for the ready label, so the time fits.
        tv_break_egg.setTextSize(10);
        LogUtils.dTag("4;=已开启状态");
    }

    private void showEggRestPart() {
        Egg_status = REST_EGGPLAY;
        if (sl_break_egg == null) {
            return;
        }
        sl_break_egg.setLayoutBackground(ColorUtils.getColor(R.color.color_969696));
        tv_break_egg.setText("间隔00:00:00");
        tv_break_egg.setTextColor(ColorUtils.getColor(R.color.white));
        tv_break_egg.setTextSize(10);
        LogUtils.dTag("4;=间隔状态");
    }

    private void showEggReadyPart() {
        Egg_status = READY_EGGPLAY;
        if (sl_break_egg == null) {
            return;
        }
        sl_break_egg.setLayoutBackground(ColorUtils.getColor(R.color.white));
        tv_break_egg.setText("开启砸蛋");
        tv_break_egg.setTextColor(ColorUtils.getColor(R.color.color_333333));
        tv_break_egg.setTextSize(12);
        LogUtils.dTag("4;=等待开启状态");
    }

    /**
     * Type status defers to showEggView. Type start maps ret 0 as well as 14010 to the running
     * display, while 14011 still gives resting. Any other type changes nothing.
     */
    private void showEggViewNormal() {
        if (StringUtil.isEquals("status", anchorEggStatus.getType())) {
            showEggView();
        } else if (StringUtil.isEquals("start", anchorEggStatus.getType())) {//开启activity活动
            if (anchorEggStatus.getRet() == 14011) {
                showEggRestPart();
                eggSpacingTime = anchorEggStatus.getRestTime();
                initEggRestCounterAndStart(eggSpacingTime);
            } else if (anchorEggStatus.getRet() == 0 || anchorEggStatus.getRet() == 14010) {
                showEggProcessPart();
                eggLastingTime = anchorEggStatus.getGameTime();
                initEggLastingCounterAndStartCount(eggLastingTime);
            }
        }
    }

    private void openEggPlay() {
        openEggPlayHttp();
    }

    /**
     * Accepts codes 0, 14010 and 14011 and copies the code into the payload's ret, since
     * showEggView branches on ret. Any other code shows the server message and calls
     * turnDefaultView.
     */
    private void getAnchorEggStatus() {
        RetrofitHttpManager.getInstance().toSubscribe(
                RetrofitHttpManager.getInstance().httpInterface.getEggStatus(),
                new DisposableObserver<EggStatusEntity>() {
                    @Override
                    public void onNext(EggStatusEntity anchorEgg) {
                        // mActivity is null after destroy, so a late response is dropped.
                        if (mActivity == null) {
                            return;
                        }
                        if (anchorEgg.getCode() == 0
                                || anchorEgg.getCode() == 14010
                                || anchorEgg.getCode() == 14011) {
                            anchorEggStatus = anchorEgg.getData();
                            // A null data payload is ignored, leaving the view unchanged.
                            if (anchorEggStatus != null) {
                                anchorEggStatus.setRet(anchorEgg.getCode());
                                showEggViewNormal();
                            }
                        }else {
                            UIUtils.showToast(mActivity,anchorEgg.getMsg());
                            turnDefaultView();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                }
        );
    }

    /**
     * Handles responses the same way as the status request, except that a rejected code only shows
     * the message without resetting the view, and a failure shows a fixed toast.
     */
    private void openEggPlayHttp() {
        RetrofitHttpManager.getInstance().toSubscribe(
                RetrofitHttpManager.getInstance().httpInterface.anchorEggStart(),
                new DisposableObserver<EggStatusEntity>() {
                    @Override
                    public void onNext(EggStatusEntity anchorEgg) {
                        if (mActivity == null) {
                            return;
                        }
                        if (anchorEgg.getCode() == 14011
                                || anchorEgg.getCode() == 0
                                || anchorEgg.getCode() == 14010) {
                            anchorEggStatus = anchorEgg.getData();
                            if (anchorEggStatus != null) {
                                anchorEggStatus.setRet(anchorEgg.getCode());
                                showEggViewNormal();
                            }
                        } else {
                            UIUtils.showToast(mActivity, anchorEgg.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        UIUtils.showToast(mActivity, "开启砸蛋活动失败");
                    }

                    @Override
                    public void onComplete() {
                    }
                }
        );
    }

    /**
     * Counts down a running round. When the round ends, it requests fresh status rather than
     * assuming the next state.
     */
    private class OpenEggLastingCountDownTimer extends CountDownTimer {
        /**
         * @param millisInFuture    总时间
         * @param countDownInterval 时间间隔
         */
        public OpenEggLastingCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Shows the remaining time; e.g. 3725000 ms is shown as 01:02:05.
            tv_break_egg.setText(formatMillisAsHHmmss(millisUntilFinished));
        }

        @Override
        public void onFinish() {
            tv_break_egg.setText("00:00:00");
            // Refetches status after 500 ms, so the server response decides whether resting
            // follows.
            shutdownEggTime();
            // The field is cleared so later code sees no running round timer.
            eggPlayLastingCountDown = null;
        }
    }

    /**
     * Restarts the round timer at the given number of seconds. Because second * 1000 is computed
     * in int, second must stay below 2147484 to avoid overflow.
     */
    private void CalibrationEggLastingTIme(int second) {
        if (eggPlayLastingCountDown != null) {
            eggPlayLastingCountDown.cancel();
            eggPlayLastingCountDown = null;
        }

        eggPlayLastingCountDown = new OpenEggLastingCountDownTimer(second * 1000, 1000);
        eggPlayLastingCountDown.start();
    }

    private void initEggLastingCounterAndStartCount(int second) {
        // Cancels any running lasting timer, then starts a new one and stores it in the field.
        if (eggPlayLastingCountDown != null) {
            eggPlayLastingCountDown.cancel();
        }
        // For example, gameTime 90 gives a 90000 ms timer that ticks each second, counting from
        // about 00:01:30 down to 00:00:00.
        eggPlayLastingCountDown = new OpenEggLastingCountDownTimer(second * 1000, 1000);
        eggPlayLastingCountDown.start();
    }

    private void shutdownEggTime() {
        // Posted on the shared handler so destroy can drop it if the view goes away first.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                LogUtils.dTag("1");
                getAnchorEggStatus();
            }
        }, 500);
    }

    /**
     * Counts down the rest interval, prefixing the time with the same label that showEggRestPart
     * uses.
     */
    private class EggRestCountDownTimer extends CountDownTimer {
        /**
         * @param millisInFuture    总时间
         * @param countDownInterval 时间间隔
         */
        public EggRestCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            tv_break_egg.setText("间隔" + formatMillisAsHHmmss(millisUntilFinished));
        }

        @Override
        public void onFinish() {
            tv_break_egg.setText("间隔00:00:00");
            // When the rest ends, status is refetched after 500 ms; the server response, not this
            // timer, sets the ready state.
            readyForOpenEggPlay();
        }
    }

    /**
     * Applies the same restart rule and int range as CalibrationEggLastingTIme, but to the rest
     * timer.
     */
    private void CalibrationEggRestTIme(int second) {
        if (eggRestCount != null) {
            eggRestCount.cancel();
            eggRestCount = null;
        }

        eggRestCount = new EggRestCountDownTimer(second * 1000, 1000);
        eggRestCount.start();
    }

    /**
     * Any running rest timer is cancelled first, so an older timer stops writing to the label.
     */
    private void initEggRestCounterAndStart(int second) {
        if (eggRestCount != null) {
            eggRestCount.cancel();
        }
        eggRestCount = new EggRestCountDownTimer(second * 1000, 1000);
        eggRestCount.start();
    }

    private void readyForOpenEggPlay() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                getAnchorEggStatus();
            }
        }, 500);
    }

    /**
     * Forces the ready display by setting ret 0 and type status, then stops both timers so neither
     * can overwrite it. With no stored payload, it returns without touching the timers.
     */
    private void turnDefaultView() {
        if (anchorEggStatus == null) {
            return;
        }
        anchorEggStatus.setRet(0);
        anchorEggStatus.setType("status");
        showEggViewNormal();
        if (eggPlayLastingCountDown != null) {
            eggPlayLastingCountDown.cancel();
            eggPlayLastingCountDown = null;
        }
        if (eggRestCount != null) {
            eggRestCount.cancel();
            eggRestCount = null;
        }
    }

    private void showEggPlayList() {
        new EggPlayListDialog(mActivity, uid).show();
    }

    /**
     * Formats the duration as a GMT time of day, so hours, minutes and seconds match the duration.
     * Durations of 24 hours or more wrap; e.g. 90000000 ms (25 h) shows 01:00:00.
     */
    private String formatMillisAsHHmmss(long millisUntilFinished) {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
        sdf.setTimeZone(TimeZone.getTimeZone("GMT+0"));
        String date = sdf.format(new Date(millisUntilFinished));
        return date;
    }

    /**
     * Call this when the owning screen closes. It drops pending delayed refreshes, nulls mActivity
     * so in-flight responses return early, and cancels both timers so their callbacks stop
     * touching the views.
     */
    public void destroy() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        mActivity = null;

        if (eggPlayLastingCountDown != null) {
            eggPlayLastingCountDown.cancel();
            eggPlayLastingCountDown = null;
        }

        if (eggRestCount != null) {
            eggRestCount.cancel();
            eggRestCount = null;
        }
    }
}
