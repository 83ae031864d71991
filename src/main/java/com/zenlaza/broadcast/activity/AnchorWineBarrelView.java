/*
 * Drives the anchor's barrel entry on a broadcasting screen. It binds three views from the host
 * activity, shows either a ready look or a running countdown, and opens a BroadcastingWineDialog
 * on tap. Barrel state comes back through AssistantDataManager callbacks, and results are posted
 * to the UI thread with runOnUiThread only after checking that the activity is still usable. The
 * cached barrel and the open dialog are shared state: showBarrelStatus stores the barrel and
 * pushes it into the dialog, setCurrenNum updates both, and the dialog's dismiss listener clears
 * its reference. A single CountDownTimer is kept, and when it finishes the status is fetched
 * again.
 */
package com.zenlaza.broadcast.activity;

import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.zenlaza.R;
import com.zenlaza.assistant.AssistantDataManager;
import com.zenlaza.assistant.Barrel;
import com.zenlaza.broadcast.dialog.BroadcastingWineDialog;
import com.zenlaza.dialog.dialogFragment.DialogDismissListener;
import com.zenlaza.player.live.Utils;
import com.zenlaza.utils.BasicToolUtil;
import com.zenlaza.utils.SensorsUtils;
import com.zenlaza.utils.UIUtils;
import com.lihang.ShadowLayout;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class AnchorWineBarrelView implements View.OnClickListener, BroadcastingWineDialog.WineDialogClickListener {
    private LinearLayout ll_active_setting_beer;// 酒桶容器
    private ShadowLayout sl_beer;
    private TextView tv_beer;
    private String uid;
    private FragmentActivity mActivity;
    private BroadcastingWineDialog wineDialog;
    /**
     * Last barrel accepted by showBarrelStatus; while it is null, a click fetches the status
     * before opening the dialog.
     */
    private Barrel barrel;
    /**
     * At most one live countdown: each showBarrelStatus call cancels the old one, and onFinish
     * sets it to null.
     */
    CountDownTimer countDownTimer;

    /**
     * The host activity's layout must already contain the barrel views, because initView looks
     * them up and sets a click listener on the container straight away.
     */
    public AnchorWineBarrelView(FragmentActivity context, String uid) {
        this.mActivity = context;
        this.uid = uid;
        initView();
    }


    private void initView() {
        ll_active_setting_beer = mActivity.findViewById(R.id.ll_active_setting_beer);
        sl_beer = mActivity.findViewById(R.id.sl_beer);
        tv_beer = mActivity.findViewById(R.id.tv_beer);
        ll_active_setting_beer.setOnClickListener(this);
        // The entry starts in the ready look until the first status arrives.
        showBeerReadyPart();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_active_setting_beer) {
            BasicToolUtil.hideKeyBoard(mActivity);
            // With no cached barrel, the status is fetched and the dialog opens from the callback.
            // The fetched barrel is not stored, so the next click fetches again unless
            // showBarrelStatus has run.
            if (barrel == null) {
                AssistantDataManager.getInstance().getBarrelStatus(uid
                        , new AssistantDataManager.BarrelReplyListener() {
                            @Override
                            public void onResult(Barrel barrel) {
                                FragmentActivity activity = mActivity;
                                if (barrel == null || !Utils.isActivityReady(activity)) {
                                    return;
                                }
                                // The activity is checked again on the UI thread because it can
                                // close between the callback and the posted run.
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (Utils.isActivityReady(mActivity)) {
                                            showWineWindow(barrel);
                                        }
                                    }
                                });
                            }
                        });
                // Click tracking is repeated here because the early return skips the call at the
                // end.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            showWineWindow(barrel);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Updates the count in place only; it does not switch the ready or running look or touch the
     * timer.
     */
    public void setCurrenNum(int currenNum) {
        if (barrel != null) {
            barrel.setCurrentNumber(currenNum);
        }
        if (wineDialog != null) {
            wineDialog.setCurrenNum(currenNum);
        }

    }

    public void showBarrelStatus(Barrel barrel) {
        // A status without an id is ignored, so the cached barrel and the dialog keep their
        // previous data.
        if (barrel == null || barrel.getId() == null) {
            return;
        }
        this.barrel = barrel;
        if (wineDialog != null) {
            wineDialog.showData(barrel);
        }
        String name = null;
        if ("success".equals(barrel.getStatus())) {
            if ("tong".equals(barrel.getCaskId())) {
                name = mActivity.getString(R.string.barrel_name_silver);
            } else if ("yin".equals(barrel.getCaskId())) {
                name = mActivity.getString(R.string.barrel_name_gold);
            } else if ("jin".equals(barrel.getCaskId())) {
                name = mActivity.getString(R.string.barrel_name_gold);
            } else {
                name = mActivity.getString(R.string.barrel_name_brown);
            }

        } else {
            if ("tong".equals(barrel.getCaskId())) {
                name = mActivity.getString(R.string.barrel_name_brown);
            } else if ("yin".equals(barrel.getCaskId())) {
                name = mActivity.getString(R.string.barrel_name_silver);
            } else if ("jin".equals(barrel.getCaskId())) {
                name = mActivity.getString(R.string.barrel_name_gold);
            } else {
                name = mActivity.getString(R.string.barrel_name_brown);
            }
        }

        // Cancelling first keeps only one timer ticking when a new status arrives for a barrel
        // that is already running.
        if (countDownTimer!=null){
            countDownTimer.cancel();
        }
        // Failed, success and any unknown status all show the ready look; only running shows the
        // countdown.
        switch (barrel.getStatus()) {
            case "failed":
            case "success":
                showBeerReadyPart();
                break;
            case "running":
                showBeerProcessPart();

                // Remaining time is measured against the server clock rather than the device
                // clock. For example, etime 10,000,000 and serverTime 9,400,000 give 600,000 ms,
                // which is a ten-minute countdown ticking once per second.
                long millisUntilFinished = barrel.getEtime() - barrel.getServerTime();
                long timeTotal = barrel.getEtime() - barrel.getCtime();
                // If the end time has already passed, no timer starts and the label keeps the
                // 00:00:00 set by showBeerProcessPart.
                if (millisUntilFinished > 0) {
                    countDownTimer = new CountDownTimer(millisUntilFinished, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            LogUtils.d("countdown", millisUntilFinished, timeTotal);
                            String content = BasicToolUtil.formatTimeMillis(millisUntilFinished);
                            if (wineDialog != null) {
                                wineDialog.setCountDown(content);
                            }
                            if (tv_beer != null) {
                                tv_beer.setText(content);
                            }
                        }

                        @Override
                        public void onFinish() {
                            // When time runs out, the status is read from the server again so the
                            // view follows the barrel's new state.
                            if (countDownTimer != null) {
                                countDownTimer.cancel();
                                countDownTimer = null;
                            }
                            refreshMissionStatusBar();
                        }
                    };
                    countDownTimer.start();
                }
                break;
            default:
                showBeerReadyPart();
        }
    }

    public void showWineWindow(Barrel barrel) {
        // A barrel whose status is success at the jin cask gets only a toast and no dialog.
        if ("success".equals(barrel.getStatus()) && "jin".equals(barrel.getCaskId())) {
            UIUtils.showToast(mActivity, "酒桶任务已完成");
            return;
        }
        // An activity of neither broadcasting type falls back to the portrait layout.
        boolean isLandscape = false;
        if (mActivity instanceof PortraitBroadcastingActivity) {
            isLandscape = false;
        } else if (mActivity instanceof LandscapeBroadcastingActivity) {
            isLandscape = true;
        }
        // Each call builds a new dialog and replaces the reference. The dismiss listener clears
        // it, so setCurrenNum and showBarrelStatus stop updating a closed dialog.
        wineDialog = (BroadcastingWineDialog) BroadcastingWineDialog.newInstance(barrel, isLandscape)
                .setWineDialogClickListener(this)
                .setOnDismissListener(new DialogDismissListener() {
                    @Override
                    public void dismiss() {
                        wineDialog = null;
                    }
                });
        if (isLandscape) {
            // In landscape the dialog is a panel 312dp wide on the right; in portrait it shows
            // from the bottom.
            wineDialog.setShowGravity(Gravity.RIGHT)
                    .setSize(SizeUtils.dp2px(312), -1)
                    .show(mActivity.getSupportFragmentManager());
        } else {
            wineDialog.setShowBottom(true)
                    .show(mActivity.getSupportFragmentManager());
        }
    }

    /**
     * Fetches the status and applies it through showBarrelStatus on the UI thread, which also
     * refreshes an open dialog and restarts the countdown.
     */
    public void refreshMissionStatusBar() {
        AssistantDataManager.getInstance().getBarrelStatus(uid
                , new AssistantDataManager.BarrelReplyListener() {
                    @Override
                    public void onResult(Barrel barrel) {
                        if (!Utils.isActivityReady(mActivity)) {
                            return;
                        }
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showBarrelStatus(barrel);
                            }
                        });
                    }
                });
    }

    /**
     * Besides dropping the activity and stopping the timer, this also calls destroy on the
     * AssistantDataManager singleton.
     */
    public void onDestroy() {
        mActivity = null;
        AssistantDataManager.getInstance().destroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * Called through the dialog's click listener. It logs an analytics event and asks the server
     * to open the barrel. On code 0 or 324 it re-reads the status so the countdown starts; any
     * other code is shown as it is in a toast.
     */
    @Override
    public void startWine() {
        SensorsUtils.getInstance().startBarrelClickEvent(uid, "", "", mActivity.getLocalClassName());
        AssistantDataManager.getInstance().openBarrel(
                new AssistantDataManager.SimpleReplyListener() {
                    @Override
                    public void onResult(int code) {
                        if (!Utils.isActivityReady(mActivity)) {
                            return;
                        }
                        if (code == 0 || code == 324) {
                            refreshMissionStatusBar();
                            UIUtils.showToast(mActivity, "酒桶任务开启");
                        } else {
                            UIUtils.showToast(mActivity, "open barrel fail " + code);
                        }
                    }
                });
    }

    // region helper

    private void showBeerProcessPart() {
        // Running look: a tinted background and a 00:00:00 placeholder that the timer's first tick
        // overwrites.
        if (sl_beer == null) {
            return;
        }
        sl_beer.setLayoutBackground(ColorUtils.getColor(R.color.color_fff0e6));
        tv_beer.setText("00:00:00");
        tv_beer.setTextColor(ColorUtils.getColor(R.color.color_ff6400));
        tv_beer.setTextSize(10);
    }

    /**
     * Ready look: a white background and the open-barrel label at 12 text size, the state shown
     * before a barrel starts and after it ends.
     */
    private void showBeerReadyPart() {
        if (sl_beer == null) {
            return;
        }
        sl_beer.setLayoutBackground(ColorUtils.getColor(R.color.white));
        tv_beer.setText("开启酒桶");
        tv_beer.setTextColor(ColorUtils.getColor(R.color.color_333333));
        tv_beer.setTextSize(12);
        LogUtils.dTag("4;=等待开启状态");
    }

    // endregion


}
