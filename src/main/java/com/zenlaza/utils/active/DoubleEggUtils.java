/*
 * Polls the doubleEgg endpoint and shows the egg-smashing dialog when the server reports the rain
 * as on. The constructor sends the first request. A pending countdown shorter than the server's
 * time value schedules one Timer that requests again. The dialog opens only when the server
 * reports nothing stopped, opened or counting down. The isStopReq flag is raised for the length of
 * a request and for as long as the dialog is showing, so overlapping calls return at once, and
 * release cancels the timer.
 */
package com.zenlaza.utils.active;

import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.LogUtils;
import com.zenlaza.giftbox.OpenDoubleEggBoxDialog;
import com.zenlaza.http.RetrofitHttpManager;
import com.zenlaza.player.playreport.entity.DoubleEggEntity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 砸金蛋
 */
public class DoubleEggUtils implements ActiveInf {

    private final FragmentActivity activity;
    private int dialogHeight;
    private String cid;
    private Timer timer;
    private TimerTask task;
    //  为 true 时暂停请求
    boolean isStopReq=false;

    public DoubleEggUtils(String cid, FragmentActivity activity) {
        this.cid = cid;
        this.activity = activity;
        initDoubleEgg(cid);
    }


    /**
     * Reentry is refused while a request is in flight or the dialog is open; any earlier timer is
     * cancelled before the new request so only the latest response decides what happens next.
     */
    public void initDoubleEgg(String cid) {
        LogUtils.dTag("DoubleEggUtils", isStopReq);
        if (isStopReq){
            return;
        }
        isStopReq=true;
        stopDoubleEggTimer();
        RetrofitHttpManager.getInstance().httpInterface.doubleEgg()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {

                            // The flag drops as soon as a response arrives, before parsing, so a
                            // later call can proceed even if the body turns out to be unusable.
                            isStopReq=false;
                            String body = response.body().string();
                            DoubleEggEntity doubleEggEntity = null;
                            try {
                                // Parse errors are swallowed and leave the entity null, which ends
                                // handling just below.
                                doubleEggEntity = JSON.parseObject(body, DoubleEggEntity.class);
                            }catch (Exception e){}

                            if (doubleEggEntity == null) {
                                return;
                            }
                            if (doubleEggEntity.getData().isIsStop()) {
                                return;
                            }
                            if (doubleEggEntity.getData().isIsOpen()) {
                                return;
                            }

                            // Example: countDown 5000 with time 10000 schedules a new request in
                            // 5000 ms; countDown 20000 with time 10000 schedules nothing and waits
                            // for another call.
                            if (doubleEggEntity.getData().getCountDown().intValue() > 0) {

                                if (doubleEggEntity.getData().getCountDown().intValue() < doubleEggEntity.getData().getTime().intValue()) {
                                    startDoubleEggTimer(doubleEggEntity.getData().getCountDown().intValue());
                                }
                                //  倒计时等待
                                return;
                            }

                            //不开启下雨效果不处理
                            if (!doubleEggEntity.getData().isIsRain()) {
                                return;
                            }
                            //开启砸金蛋掉落
                            isStopReq=true;
                            OpenDoubleEggBoxDialog openDoubleEggBoxDialog = new OpenDoubleEggBoxDialog(activity, doubleEggEntity,dialogHeight);
                            openDoubleEggBoxDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    isStopReq=false;
                                }
                            });
                            openDoubleEggBoxDialog.show();

                        }
                   , throwable -> {
                            isStopReq=false;
                        }
                );
    }

    private void startDoubleEggTimer(long time) {
        timer = new Timer();
        task = new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer's thread; initDoubleEgg cancels this timer itself, and the
                // following stop also clears the fields when initDoubleEgg returned early because
                // the flag was up.
                initDoubleEgg(cid);
                stopDoubleEggTimer();
            }
        };

        // Timer.schedule reads the delay in milliseconds, so the server countDown is used as a
        // millisecond value.
        timer.schedule(task, time);
    }

    private void stopDoubleEggTimer() {
        if (task != null) {
            task.cancel();
            task = null;
        }

        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public void updateHeight(int height) {
        this.dialogHeight = height;
    }

    @Override
    public void release() {
        stopDoubleEggTimer();
    }
}
