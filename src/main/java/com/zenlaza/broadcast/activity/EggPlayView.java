/*
 * Drives the anchor-side egg activity panel: it fetches the anchor's egg status over HTTP, stores
 * the reply in anchorEggStatus with the reply code copied into ret, and shows one of three parts
 * (ready to open, in progress, waiting) according to that code and the reply type. The in-progress
 * and waiting parts each run a one-second CountDownTimer that writes an HH:mm:ss label. When
 * either timer ends, a status refetch is posted on the handler 500 ms later, so the panel moves on
 * to the next phase by itself. Egg_status records the part last shown and decides which timer a
 * FROM_CIRCLE reply re-times. destroy cancels the timers and pending posts when the screen goes
 * away.
 */
package com.zenlaza.broadcast.activity;

import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.LogUtils;
import com.zenlaza.R;
import com.zenlaza.broadcast.ui.EggPlayListDialog;
import com.zenlaza.entity.AnchorEggStatus;
import com.zenlaza.entity.EggStatusEntity;
import com.zenlaza.http.RetrofitHttpManager;
import com.zenlaza.utils.BasicToolUtil;
import com.zenlaza.utils.SensorsUtils;
import com.zenlaza.utils.StringUtil;
import com.zenlaza.utils.UIUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import io.reactivex.observers.DisposableObserver;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class EggPlayView {
    private FragmentActivity mActivity;

    private AnchorEggStatus anchorEggStatus;
    private String uid;//用户id
    private String projectName;
    private String matchName;//比赛名称

    private View anchor_eggplay_layout;//主播端爆蛋布局
    private RelativeLayout anchor_egg_readyforopen_part;//主播端准备开启爆蛋活动
    private RelativeLayout anchor_egg_process_part;//主播端已开启活动
    private RelativeLayout anchor_egg_waiting_part;//主播端活动等待中

    private TextView eggtime_waitingforopen;//主播端爆蛋等待时间
    private TextView eggtime_untilend;//主播端爆蛋剩余时间

    /**
     * Values stored in Egg_status and used as handler message codes; 0, the starting value of
     * Egg_status, matches none of them.
     */
    private static final int READY_EGGPLAY = 1;
    private static final int PROCESS_EGGPLAY = 2;
    private static final int REST_EGGPLAY = 3;

    /**
     * Passed to getAnchorEggStatus: FROM_LINE redraws the panel from the reply, while FROM_CIRCLE
     * only re-times the countdown that is already running.
     */
    public static final int FROM_LINE=1;
    public static final int FROM_CIRCLE = 2;


    /**
     * The activity's layout must already be set, since initView looks the views up by id; the
     * first status request is sent right away.
     */
    public EggPlayView(FragmentActivity mActivity, String uid, String projectName, String matchName){
        this.mActivity = mActivity;
        this.uid = uid;
        this.projectName = projectName;
        this.matchName = matchName;

        initView();
        getAnchorEggStatus(FROM_LINE);
    }

    /**
     * The no-argument Handler binds to the looper of the thread that builds this object, so
     * construction belongs on the main thread; it both dispatches the two message codes and runs
     * the delayed refetches, and destroy clears both.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case READY_EGGPLAY:
                    showEggViewNormal();
                    break;
                case PROCESS_EGGPLAY:
                    showEggViewNormal();
                    break;
            }
        }
    };


    private void initView() {

        anchor_eggplay_layout = mActivity.findViewById(R.id.include_anchor_eggplay_layout);
        anchor_egg_readyforopen_part = anchor_eggplay_layout.findViewById(R.id.anchor_egg_readyforopen_part);
        anchor_egg_process_part = anchor_eggplay_layout.findViewById(R.id.anchor_egg_process_part);
        anchor_egg_waiting_part = anchor_eggplay_layout.findViewById(R.id.anchor_egg_waiting_part);
        eggtime_waitingforopen = anchor_eggplay_layout.findViewById(R.id.eggtime_waitingforopen);
        eggtime_untilend = anchor_eggplay_layout.findViewById(R.id.eggtime_untilend);

        settingEggViewListener();
    }

    private void settingEggViewListener() {

        anchor_egg_readyforopen_part.setOnClickListener(new View.OnClickListener() {//开启活动按钮
            @Override
            public void onClick(View view) {
                BasicToolUtil.hideKeyBoard(mActivity);
                openEggPlay();
                //元数据点击
                SensorsUtils.getInstance().anchorStartEggGameClickEvent(projectName, matchName, mActivity.getPackageName());
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        anchor_egg_process_part.setOnClickListener(new View.OnClickListener() {//点击进入活动历史列表
            @Override
            public void onClick(View view) {
                BasicToolUtil.hideKeyBoard(mActivity);
                showEggPlayList();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

    }

    /**
     * Handles replies of type "status": ret 14010 shows the in-progress part and counts down
     * gameTime seconds, ret 14011 shows the waiting part and counts down restTime seconds, and ret
     * 0 shows the ready part; any other ret leaves the views as they are.
     */
    private void showEggView() {
        LogUtils.dTag("3;="+anchorEggStatus.getRet());
        if (anchorEggStatus.getRet() == 14010) {
            showEggProcessPart();
            // The assignment inside the argument also keeps the seconds in the eggLastingTime
            // field.
            initEggLastingCounterAndStartCount(eggLastingTime = anchorEggStatus.getGameTime());//当前比赛剩余时间
        } else if (anchorEggStatus.getRet() == 14011) {
            showEggRestPart();
            initEggRestCounterAndStart(eggSpacingTime = anchorEggStatus.getRestTime());//倒计剩余爆蛋都等待时间
        } else if (anchorEggStatus.getRet() == 0) {
            showEggReadyPart();
        }
    }

    /**
     * Each show method makes one part visible, hides the other two and records the matching state
     * in Egg_status, which the FROM_CIRCLE branch of getAnchorEggStatus reads.
     */
    private void showEggProcessPart() {
        anchor_egg_process_part.setVisibility(View.VISIBLE);
        anchor_egg_waiting_part.setVisibility(View.GONE);
        anchor_egg_readyforopen_part.setVisibility(View.GONE);
        LogUtils.dTag("4;=" + "已开启状态");
        Egg_status = PROCESS_EGGPLAY;
    }

    private void showEggRestPart() {
        anchor_egg_process_part.setVisibility(View.GONE);
        anchor_egg_waiting_part.setVisibility(View.VISIBLE);
        anchor_egg_readyforopen_part.setVisibility(View.GONE);
        LogUtils.dTag("4;=" + "间隔状态");
        Egg_status = REST_EGGPLAY;
    }

    private void showEggReadyPart() {
        anchor_egg_process_part.setVisibility(View.GONE);
        anchor_egg_waiting_part.setVisibility(View.GONE);
        anchor_egg_readyforopen_part.setVisibility(View.VISIBLE);
        LogUtils.dTag("4;=" + "等待开启状态");
        Egg_status = READY_EGGPLAY;
    }

    /**
     * Chooses the mapping by reply type. A "start" reply maps ret differently from a "status" one:
     * there, 0 and 14010 both show the in-progress part, while in showEggView 0 shows the ready
     * part. A type other than these two changes nothing.
     */
    private void showEggViewNormal() {
        if (StringUtil.isEquals("status",anchorEggStatus.getType())){
            showEggView();
        }else if (StringUtil.isEquals("start",anchorEggStatus.getType())){
            if (anchorEggStatus.getRet() == 14011) {
                showEggRestPart();
                initEggRestCounterAndStart(eggSpacingTime = anchorEggStatus.getRestTime());//倒计剩余爆蛋都等待时间
            } else if (anchorEggStatus.getRet() == 0||anchorEggStatus.getRet() == 14010) {
                showEggProcessPart();
                initEggLastingCounterAndStartCount(eggLastingTime = anchorEggStatus.getGameTime());//当前比赛剩余时间
            }
        }
    }

    /**
     * 开启爆蛋活动
     */
    private void openEggPlay() {
        openEggPlayHttp();
    }

    /**
     * 获取主播爆蛋状态
     */
    private void getAnchorEggStatus(int from) {
        // Every reply with code 0, 14010 or 14011 replaces anchorEggStatus and copies the code
        // into ret, because the view logic reads ret and not the reply code; any other code shows
        // the server message and falls back to the default view.
        RetrofitHttpManager.getInstance().toSubscribe(RetrofitHttpManager.getInstance().httpInterface.getEggStatus(),
                new DisposableObserver<EggStatusEntity>() {

                    @Override
                    public void onNext(EggStatusEntity entity) {
                        // destroy nulls mActivity, so a reply that arrives after teardown is
                        // dropped here.
                        if (mActivity == null) {
                            return;
                        }
                        if (from==FROM_LINE){
                            if (entity.getCode() == 0 || entity.getCode() == 14011||entity.getCode() == 14010) {
                                anchorEggStatus = entity.getData();
                                // A reply without data leaves the previous status and the views
                                // untouched.
                                if (anchorEggStatus !=null) {
                                    anchorEggStatus.setRet(entity.getCode());
                                    showEggViewNormal();
                                }

                            } else {
                                UIUtils.showToast(mActivity, entity.getMsg());
                                turnDefaultView();
                            }
                        }else if (from==FROM_CIRCLE){
                            if (entity.getCode() == 0 || entity.getCode() == 14011||entity.getCode() == 14010) {
                                anchorEggStatus = entity.getData();
                                anchorEggStatus.setRet(entity.getCode());
                                // Only the countdown for the part already shown is re-timed; with
                                // Egg_status at READY_EGGPLAY or 0, the new status is stored but
                                // nothing is redrawn.
                                if (Egg_status == PROCESS_EGGPLAY){//爆蛋进行中，校准爆蛋剩余时间
                                    eggLastingTime = anchorEggStatus.getGameTime();
                                    CalibrationEggLastingTIme(eggLastingTime);
                                }else if (Egg_status == REST_EGGPLAY){//爆蛋间隔中，校准爆蛋间隔时间
                                    eggSpacingTime = anchorEggStatus.getRestTime();
                                    CalibrationEggRestTIme(eggSpacingTime);
                                }

                            } else {
                                UIUtils.showToast(mActivity, entity.getMsg());
                                turnDefaultView();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 开启活动，开启成功后进入倒计时
     * http指令
     */
    private void openEggPlayHttp() {
        // Blocks repeated taps so only one start request is in flight. Clickability is restored in
        // onComplete or onError.
        anchor_egg_readyforopen_part.setClickable(false);
        // Accepts the same codes as the status request. A reply of type "start" goes through the
        // start mapping in showEggViewNormal, while a code outside the three only shows the
        // message and, unlike the status request, keeps the current view.
        RetrofitHttpManager.getInstance().toSubscribe(RetrofitHttpManager.getInstance().httpInterface.anchorEggStart(),
                new DisposableObserver<EggStatusEntity>() {
                    @Override
                    public void onNext(EggStatusEntity entity) {
                        if (mActivity == null) {
                            return;
                        }
                        if (entity.getCode() == 0 || entity.getCode() == 14011||entity.getCode() == 14010) {
                            anchorEggStatus = entity.getData();
                            if (anchorEggStatus != null) {
                                anchorEggStatus.setRet(entity.getCode());
                                showEggViewNormal();
                            }
                        } else {
                            UIUtils.showToast(mActivity, entity.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        UIUtils.showToast(mActivity, "开启砸蛋活动失败");
                        anchor_egg_readyforopen_part.setClickable(true);
                    }

                    @Override
                    public void onComplete() {
                        anchor_egg_readyforopen_part.setClickable(true);
                    }
                });
    }


    /////////////////////主播爆蛋过程中//////////////////////
    private int eggLastingTime = -1;


    /**
     * Replaces the running lasting timer with one that starts from the server's remaining seconds,
     * so the label follows the server and not local drift; for example, 125 seconds gives a 125000
     * ms timer ticking every 1000 ms.
     */
    private void CalibrationEggLastingTIme(int eggLastingTime) {
        if (eggPlayLastingCountDown != null) {
            eggPlayLastingCountDown.cancel();
            eggPlayLastingCountDown = null;
        }

        eggPlayLastingCountDown = new OpenEggLastingCountDownTimer(eggLastingTime * 1000, 1000);
        eggPlayLastingCountDown.start();
    }

    private OpenEggLastingCountDownTimer eggPlayLastingCountDown = null;


    /**
     * Counts down the in-progress phase and writes the time left into eggtime_untilend on each
     * tick.
     */
    private class OpenEggLastingCountDownTimer extends CountDownTimer {

        public OpenEggLastingCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // For example, 3725000 ms left is shown as 01:02:05.
            eggtime_untilend.setText(formatMillisAsHHmmss(millisUntilFinished));
        }

        @Override
        public void onFinish() {//计时完成，重新获取爆蛋状态
            // The label is set to zero here because CountDownTimer does not deliver a final tick
            // at zero, so the last tick may still show a second or more.
            eggtime_untilend.setText("00:00:00");
            shutdownEggTime();
            // Clearing the field lets the later cancel paths skip this finished timer.
            eggPlayLastingCountDown = null;
        }
    }

    /**
     * Holds READY_EGGPLAY, PROCESS_EGGPLAY or REST_EGGPLAY once a part has been shown, and 0
     * before that.
     */
    private int Egg_status = 0;


    /**
     * Any lasting timer already running is cancelled before the new one is created, so the old one
     * stops writing to the label.
     */
    private void initEggLastingCounterAndStartCount(int eggLastingTime) {
        if (eggPlayLastingCountDown != null) {
            eggPlayLastingCountDown.cancel();
        }
        eggPlayLastingCountDown = new OpenEggLastingCountDownTimer(eggLastingTime * 1000, 1000);
        eggPlayLastingCountDown.start();
    }

    /**
     * The status refetch is posted 500 ms after the countdown ends and goes through handler, so
     * destroy can remove it before it runs.
     */
    private void shutdownEggTime() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                LogUtils.dTag("1");
                getAnchorEggStatus(FROM_LINE);
            }
        }, 500);
    }


    /////////////////////主播爆蛋间隔过程中//////////////////////
    private int eggSpacingTime = -1;

    /**
     * Same re-timing as CalibrationEggLastingTIme, applied to the waiting countdown with the
     * server's restTime seconds.
     */
    private void CalibrationEggRestTIme(int eggSpacingTime) {
        if (eggRestCount != null) {
            eggRestCount.cancel();
            eggRestCount = null;
        }

        eggRestCount = new EggRestCountDownTimer(eggSpacingTime * 1000, 1000);
        eggRestCount.start();
    }

    private EggRestCountDownTimer eggRestCount = null;

    /**
     * Counts down the waiting phase, writing the time left into eggtime_waitingforopen on each
     * tick.
     */
    private class EggRestCountDownTimer extends CountDownTimer {

        public EggRestCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            eggtime_waitingforopen.setText(formatMillisAsHHmmss(millisUntilFinished));
        }

        @Override
        public void onFinish() {//计时完成，重新获取爆蛋状态
            eggtime_waitingforopen.setText("00:00:00");
            readyForOpenEggPlay();

        }
    }

    /**
     * Cancels any waiting timer already running before starting one from eggSpacingTime seconds,
     * for example 60 giving a 60000 ms countdown.
     */
    private void initEggRestCounterAndStart(int eggSpacingTime) {
        if (eggRestCount != null) {
            eggRestCount.cancel();
        }
        eggRestCount = new EggRestCountDownTimer(eggSpacingTime * 1000, 1000);
        eggRestCount.start();
    }

    /**
     * Same 500 ms delayed refetch as shutdownEggTime, used when the waiting countdown ends; a
     * "status" reply with ret 0 then shows the ready part.
     */
    private void readyForOpenEggPlay() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                getAnchorEggStatus(FROM_LINE);
            }
        }, 500);
    }


    /**
     * Forces a "status" reply with ret 0 so showEggViewNormal shows the ready part, then stops
     * both countdowns. The redraw is skipped if no earlier reply has set anchorEggStatus.
     */
    private void turnDefaultView() {
        if (anchorEggStatus != null) {
            anchorEggStatus.setRet(0);
            anchorEggStatus.setType("status");
            showEggViewNormal();
        }

        if (eggPlayLastingCountDown != null) {
            eggPlayLastingCountDown.cancel();
            eggPlayLastingCountDown = null;
        }

        if (eggRestCount != null) {
            eggRestCount.cancel();
            eggRestCount = null;
        }
    }


    /**
     * 显示参加的爆蛋用户列表 进入主播端
     */
    private void showEggPlayList() {
        // Opens the list dialog for this uid; reached by tapping the in-progress part.
        new EggPlayListDialog(mActivity, uid).show();
    }


    /**
     * Formats a duration by treating it as time since the epoch in GMT, so no local zone offset is
     * added. HH is the hour of day, so only durations under 24 hours come out as written; 90000000
     * ms (25 h), for example, shows as 01:00:00.
     */
    private String formatMillisAsHHmmss(long millis) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss");
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+0"));//时区
        return simpleDateFormat.format(new Date(millis));
    }


    //////////////destroy////////////////////
    public void destroy() {//清理资源
        // Removing callbacks drops any pending refetch, and nulling mActivity makes in-flight HTTP
        // replies return early; both timers are cancelled so no tick writes to the views after
        // teardown.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        this.mActivity = null;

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
