/*
 * Keeps the broadcast screen's network bar up to date. refreshNetworkStatusBar repaints the
 * connection type icon and the signal and quality icons from the signal strength, and also the AV
 * speed text once counting has begun. connectionStateChanged(true) starts a java.util.Timer five
 * seconds later; every second it hops to the UI thread to show the AV speed and the elapsed time
 * from timeCount. connectionStateChanged(false) stops that timer and shows zero speed. onDestroy
 * nulls the activity reference, after which the callbacks return early.
 */
package com.zenlaza.broadcast.activity;

import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.utils.TimeUtil;
import com.zenlaza.R;
import com.zenlaza.activity.BaseBroadcastingActivity;
import com.zenlaza.utils.NetworkUtil;

import java.util.Timer;
import java.util.TimerTask;

public class NetworkStatusView {

    private BaseBroadcastingActivity mActivity;

    private View networkStatusBar, networkStatusOn;
    private TextView networkStatusOff, networkStatusTraffic, networkStatusTimeView;
    private ImageView networkStatusSignal, networkStatusQuality, networkStatusType;

    private Timer timer;
    private TimerTask timerTask;

    /**
     * Speed label format; for example, a speed of 256 gives "256KB/s".
     */
    private static String AVSPEEN = "%1$dKB/s";
    /**
     * Set only after the delayed start has created the timer and cleared when it stops; it also
     * gates the speed text in refreshNetworkStatusBar.
     */
    private boolean timerStarted;
    private boolean isConnected;
    private String signalType = "";
    /**
     * Seconds counted by the timer, incremented once per tick.
     */
    protected int timeCount = 0;

    public NetworkStatusView(BaseBroadcastingActivity mActivity){
        this.mActivity = mActivity;
        initView();
    }

    private void initView(){
        networkStatusBar = mActivity.findViewById(R.id.network_status_bar);
        networkStatusOn = mActivity.findViewById(R.id.network_status_on);
        networkStatusSignal = mActivity.findViewById(R.id.network_status_signal);
        networkStatusQuality = mActivity.findViewById(R.id.network_status_quality);
        networkStatusType = mActivity.findViewById(R.id.network_status_type);
        networkStatusTraffic = mActivity.findViewById(R.id.network_status_traffic);
        networkStatusTimeView = mActivity.findViewById(R.id.network_status_time_view);
        networkStatusOff = mActivity.findViewById(R.id.network_status_off);

    }

    public void refreshNetworkStatusBar() {
        if (mActivity==null){return;}
        NetworkUtil.Type type = NetworkUtil.getNetworkType(mActivity);
        // With no network nothing is changed, so the bar keeps whatever it showed last.
        if (type != NetworkUtil.Type.NONE) {
            networkStatusOn.setVisibility(View.VISIBLE);
            networkStatusOff.setVisibility(View.GONE);
            if (type == NetworkUtil.Type.MOBILE_4G) {
                networkStatusType.setImageResource(R.drawable.network_status_type_4g);
                signalType = "4g";
            } else if(type == NetworkUtil.Type.MOBILE_5G){
                networkStatusType.setImageResource(R.drawable.network_status_type_5g);
                signalType = "5g";
            } else if (type == NetworkUtil.Type.MOBILE_3G) {
                networkStatusType.setImageResource(R.drawable.network_status_type_3g);
                signalType = "3g";
            } else if (type == NetworkUtil.Type.MOBILE_E) {
                networkStatusType.setImageResource(R.drawable.network_status_type_e);
                signalType = "e";
            } else {
                networkStatusType.setImageResource(R.drawable.network_status_type_wifi);
                signalType = "wifi";
            }
            int strength = NetworkUtil.getNetworkSignalStrengh(mActivity, type);
            // Strength 3 gives the full signal icon and good quality, 2 and 1 give mid quality,
            // and any other value, including 0, falls to the weakest icons.
            if (strength == 3) {
                networkStatusSignal.setImageResource(R.drawable.network_status_signal_4);
                networkStatusQuality.setImageResource(R.drawable.network_status_quality_good);
            } else if (strength == 2) {
                networkStatusSignal.setImageResource(R.drawable.network_status_signal_3);
                networkStatusQuality.setImageResource(R.drawable.network_status_quality_mid);
            } else if (strength == 1) {
                networkStatusSignal.setImageResource(R.drawable.network_status_signal_2);
                networkStatusQuality.setImageResource(R.drawable.network_status_quality_mid);
            } else {
                networkStatusSignal.setImageResource(R.drawable.network_status_signal_1);
                networkStatusQuality.setImageResource(R.drawable.network_status_quality_weak);
            }
            if(timerStarted) networkStatusTraffic.setText(String.format(AVSPEEN, mActivity.getAVSpeed()));
            networkStatusBar.setVisibility(View.VISIBLE);
        }
    }

    public void setStart() {
        // Returns early if the bar view was not found in the activity's layout.
        if (networkStatusBar == null) return;
        networkStatusBar.setVisibility(View.GONE);
        networkStatusTraffic.setText("0Kb");
    }

    public void onDestroy(){
        mActivity = null;
        timerStarted = false;
        stopTimer();
    }

    public void connectionStateChanged(boolean connected) {
        isConnected = connected;
        if (connected) {
            if (!timerStarted) {
                // The 5 second delay runs on a Handler bound to the calling thread's looper. The
                // callback checks the state again because during the wait the connection may drop
                // or another connect may start the timer. For example, a connect followed by a
                // disconnect within 5 s leaves isConnected false, so no timer starts.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mActivity==null || !isConnected || timerStarted){return;}
                        startTimer(new Runnable() {
                            @Override
                            public void run() {
                                if (mActivity==null){return;}
                                networkStatusTraffic.setText(String.format(AVSPEEN, mActivity.getAVSpeed()));
                                // timeCount is read before it is incremented, so the first tick
                                // shows zero and each later tick one second more.
                                networkStatusTimeView.setText(TimeUtil.getHMStime(timeCount++ * 1000));
                            }
                        });
                        timerStarted = true;
                        networkStatusTraffic.setText(String.format(AVSPEEN, mActivity.getAVSpeed()));
                    }
                }, 5000L);
            }
        } else {
            if (timerStarted) {
                timerStarted = false;
                stopTimer();
                networkStatusTraffic.setText(String.format(AVSPEEN, 0));
            }
        }
    }

    /**
     * A fresh Timer is built on each start, since a cancelled Timer cannot schedule again; the
     * task runs at once and then every 1000 ms on the timer's own thread.
     */
    private void startTimer(final Runnable runnable) {
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                if (mActivity==null){return;}
                // Views may only be touched on the UI thread, so the update is handed to it from
                // the timer thread.
                mActivity.runOnUiThread(runnable);
            }
        };
        timer.schedule(timerTask, 0, 1000);
    }

    /**
     * Cancels both the task and the timer; the fields stay set and are replaced on the next start.
     */
    private void stopTimer() {
        if (timerTask != null) {
            timerTask.cancel();
        }

        if (timer != null) {
            timer.cancel();
        }
    }


    public String getSignalType(){
        return signalType;
    }

    public int getTimeCount(){
        return timeCount;
    }

}
