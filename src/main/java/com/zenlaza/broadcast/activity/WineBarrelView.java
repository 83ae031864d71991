/*
 * Drives the beer-barrel task widget on a broadcasting screen and the dialog that opens from it.
 * Barrel status arrives from AssistantDataManager through refreshMissionStatusBar. It is applied
 * on the UI thread by showBarrelStatus, which stores the barrel, picks an icon and label, and for
 * a running task starts a countdown. When the countdown finishes it fetches the status again, so
 * the widget keeps refreshing itself. An open dialog is kept in wineDialog and receives the same
 * count and countdown updates, and the host should call onDestroy to stop the timer.
 */
package com.zenlaza.broadcast.activity;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.SpanUtils;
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

/**
 * 酒桶统一处理
 */
public class WineBarrelView implements View.OnClickListener, BroadcastingWineDialog.WineDialogClickListener {
    private FragmentActivity mActivity;
    /**
     * At most one countdown is kept. showBarrelStatus cancels it before building a new one, and
     * onFinish and onDestroy also stop it.
     */
    CountDownTimer countDownTimer;

    private ShadowLayout sl_wine;
    private TextView tv_wine;
    private TextView tv_wine_time;
    private ImageView iv_wine;
    private ImageView iv_arrow;
    private ProgressBar progress_time;
    /**
     * Non-null only while a dialog is showing. The dismiss listener clears it, so updates stop
     * being pushed to a closed dialog.
     */
    private BroadcastingWineDialog wineDialog;
    private String uid;
    /**
     * The last barrel accepted by showBarrelStatus. It stays null until a status with an id
     * arrives.
     */
    private Barrel barrel;

    public WineBarrelView(FragmentActivity activity, String uid) {
        this.mActivity = activity;
        this.uid = uid;
        initView();
    }

    private void initView() {
        sl_wine = mActivity.findViewById(R.id.sl_wine);
        tv_wine = mActivity.findViewById(R.id.tv_wine);
        iv_arrow = mActivity.findViewById(R.id.iv_arrow);
        progress_time = mActivity.findViewById(R.id.progress_time);
        iv_wine = mActivity.findViewById(R.id.iv_wine);
        tv_wine_time = mActivity.findViewById(R.id.tv_wine_time);

        // Only the shadow container gets the click listener. The other views are looked up so that
        // status updates can change them.
        mActivity.findViewById(R.id.sl_wine).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.sl_wine) {
            BasicToolUtil.hideKeyBoard(mActivity);
            // With no stored barrel yet, the status is fetched first. The result is shown in the
            // dialog from the UI thread, and only if the activity is still ready.
            if (barrel == null) {
                AssistantDataManager.getInstance().getBarrelStatus(uid, new AssistantDataManager.BarrelReplyListener() {
                    @Override
                    public void onResult(Barrel thisBarrel) {
                        if (!Utils.isActivityReady(mActivity)) {
                            return;
                        }
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showWineWindow(thisBarrel);
                            }
                        });
                    }
                });
            } else {
                showWineWindow(barrel);
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 更新酒桶任务数字
     */
    public void setCurrenNum(int currentNumber) {
        if (barrel != null) {
            barrel.setCurrentNumber(currentNumber);
        }
        if (tv_wine != null && barrel != null) {
            SpanUtils.with(tv_wine)
                    .append("还差 ")
                    .append(String.valueOf(barrel.getTotalNumber() - currentNumber))
                    .setForegroundColor(ColorUtils.getColor(R.color.color_ff2e2e))
                    .append(" 个啤酒")
                    .create();
        }

        if (wineDialog != null) {
            wineDialog.setCurrenNum(currentNumber);
        }
    }


    /**
     * 展示酒桶任务
     */

    public void showBarrelStatus(Barrel barrel) {
        // A null barrel or one without an id is ignored, so the widget keeps its previous state.
        if (barrel == null || barrel.getId() == null) {
            return;
        }
        this.barrel = barrel;
        // An open dialog gets the new data before the widget itself is redrawn.
        if (wineDialog != null) {
            wineDialog.showData(barrel);
        }
        int wine = R.drawable.icon_wine_yin;
        String wineName = "";
        // On success the icon and name advance to the next tier: tong shows silver, and yin or jin
        // show gold. Otherwise the current tier is shown. Any unknown cask id falls back to brown
        // in both cases.
        if ("success".equals(barrel.getStatus())) {
            if ("tong".equals(barrel.getCaskId())) {
                wine = R.drawable.icon_wine_yin;
                wineName = mActivity.getString(R.string.barrel_name_silver);
            } else if ("yin".equals(barrel.getCaskId())) {
                wine = R.drawable.icon_wine_jin;
                wineName = mActivity.getString(R.string.barrel_name_gold);
            } else if ("jin".equals(barrel.getCaskId())) {
                wine = R.drawable.icon_wine_jin;
                wineName = mActivity.getString(R.string.barrel_name_gold);
            } else {
                wine = R.drawable.icon_wine_tong;
                wineName = mActivity.getString(R.string.barrel_name_brown);
            }
        } else {
            if ("tong".equals(barrel.getCaskId())) {
                wine = R.drawable.icon_wine_tong;
                wineName = mActivity.getString(R.string.barrel_name_brown);
            } else if ("yin".equals(barrel.getCaskId())) {
                wine = R.drawable.icon_wine_yin;
                wineName = mActivity.getString(R.string.barrel_name_silver);
            } else if ("jin".equals(barrel.getCaskId())) {
                wine = R.drawable.icon_wine_jin;
                wineName = mActivity.getString(R.string.barrel_name_gold);
            } else {
                wine = R.drawable.icon_wine_tong;
                wineName = mActivity.getString(R.string.barrel_name_brown);
            }
        }
        // The old timer is cancelled before the status switch. This stops a stale countdown from
        // overwriting views when the status changes.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        switch (barrel.getStatus()) {
            case "running":
                sl_wine.setLayoutBackground(Color.parseColor("#4DFF2E2E"));
                iv_arrow.setVisibility(View.GONE);
                SpanUtils.with(tv_wine)
                        .append("还差 ")
                        .append(String.valueOf(barrel.getTotalNumber() - barrel.getCurrentNumber()))
                        .setForegroundColor(ColorUtils.getColor(R.color.color_ff2e2e))
                        .append(" 个啤酒")
                        .create();

                iv_wine.setImageResource(wine);

                // The progress maximum is the full task length from creation to end. The countdown
                // runs from server time to end. For example, with ctime 0, etime 600000 and server
                // time 200000, the timer runs 400000 ms, and the first tick sets progress to about
                // 200000 of 600000, one third.
                final long timeTotal = barrel.getEtime() - barrel.getCtime();
                long time = barrel.getEtime() - barrel.getServerTime();
                // When the end time has already passed, no timer starts. The views then keep
                // whatever they last showed.
                if (time > 0) {
                    progress_time.setMax((int) timeTotal);
                    tv_wine_time.setPadding(SizeUtils.dp2px(4), 0, SizeUtils.dp2px(4), 0);
                    //倒计时
                    countDownTimer = new CountDownTimer(time, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {

                            if (progress_time != null) {
                                // Progress counts elapsed milliseconds, which is the total length
                                // minus the time left, so the bar fills as the deadline nears.
                                progress_time.setProgress((int) (timeTotal - millisUntilFinished));
                                progress_time.setVisibility(View.VISIBLE);
                            }
                            LogUtils.d("countdown", millisUntilFinished, timeTotal);
                            String timeStr = BasicToolUtil.formatTimeMillis(millisUntilFinished);
                            if (tv_wine_time != null) {
                                tv_wine_time.setText(timeStr);
                                tv_wine_time.setVisibility(View.VISIBLE);
                            }
                            if (wineDialog != null) {
                                wineDialog.setCountDown(timeStr);
                            }
                        }

                        @Override
                        public void onFinish() {
                            if (countDownTimer != null) {
                                countDownTimer.cancel();
                                countDownTimer = null;
                            }
                            // At expiry the status is fetched again so the widget moves to the
                            // failed or success state.
                            refreshMissionStatusBar();
                        }
                    };
                    countDownTimer.start();
                }
                break;
            case "failed":
            case "success":
            // Every status other than running, including unknown ones, shows the idle look: dark
            // background, prompt text, arrow, the tier name, and no progress bar.
            default:
                sl_wine.setLayoutBackground(ColorUtils.getColor(R.color.black_30_alpha));
                tv_wine_time.setPadding(0, 0, 0, 0);
                tv_wine_time.setText("开启酒桶任务");
                iv_arrow.setVisibility(View.VISIBLE);
                if (progress_time != null) {
                    progress_time.setVisibility(View.GONE);
                }
                tv_wine.setText(wineName);
                iv_wine.setImageResource(wine);
                break;
        }

    }

    /**
     * 打开窗口
     */
    public void showWineWindow(Barrel thisBarrel) {
        // A finished gold barrel cannot be restarted, so a toast is shown instead of the dialog.
        if (thisBarrel == null) {
            return;
        }
        if ("success".equals(thisBarrel.getStatus()) && "jin".equals(thisBarrel.getCaskId())) {
            UIUtils.showToast(mActivity, "酒桶任务已完成");
            return;
        }
        // Landscape is chosen only for a LandscapeBroadcastingActivity that is not a
        // PortraitBroadcastingActivity. It opens as a 312dp right-side panel at full height. Every
        // other host gets a bottom sheet.
        boolean isLanscape = !(mActivity instanceof PortraitBroadcastingActivity)
                && mActivity instanceof LandscapeBroadcastingActivity;
        wineDialog = (BroadcastingWineDialog) BroadcastingWineDialog.newInstance(thisBarrel,isLanscape)
                .setWineDialogClickListener(this)
                .setOnDismissListener(new DialogDismissListener() {
                    @Override
                    public void dismiss() {
                        wineDialog = null;
                    }
                });
        if (isLanscape){
            wineDialog.setShowGravity(Gravity.RIGHT)
                    .setSize(SizeUtils.dp2px(312),
                            ViewGroup.LayoutParams.MATCH_PARENT)
                    .show(mActivity.getSupportFragmentManager());
        }else {
            wineDialog.setShowBottom(true)
                    .show(mActivity.getSupportFragmentManager());
        }
    }

    /**
     * 查询酒桶状态
     */
    public void refreshMissionStatusBar() {
        AssistantDataManager.getInstance().getBarrelStatus(uid, new AssistantDataManager.BarrelReplyListener() {
            @Override
            public void onResult(Barrel thisBarrel) {
                if (!Utils.isActivityReady(mActivity)) {
                    return;
                }
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showBarrelStatus(thisBarrel);
                    }
                });
            }
        });
    }


    /**
     * Clears the activity reference and tears down the data manager before cancelling the timer.
     * Callbacks that arrive later then fail the readiness check.
     */
    public void onDestroy() {
        mActivity = null;
        AssistantDataManager.getInstance().destroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

    }


    @Override
    public void startWine() {
        // Called from the dialog's start button. It logs an analytics event with the current
        // activity's class name before asking the server to open a barrel.
        SensorsUtils.getInstance().startBarrelClickEvent(uid, "", "", mActivity.getLocalClassName());
        //点击弹窗内开始按钮
        AssistantDataManager.getInstance().openBarrel(new AssistantDataManager.SimpleReplyListener() {
            @Override
            public void onResult(int code) {
                if (!Utils.isActivityReady(mActivity)) {
                    return;
                }
                // Both result codes 0 and 324 count as started and trigger a status refresh. Any
                // other code is shown raw in a toast.
                if (code == 0 || code == 324) {
                    refreshMissionStatusBar();
                    UIUtils.showToast(mActivity, "酒桶任务开启");
                } else {
                    UIUtils.showToast(mActivity, "open barrel fail " + code);
                }
            }
        });
    }
}
