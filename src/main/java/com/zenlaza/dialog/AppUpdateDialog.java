/*
 * Offers an app update and runs the download from inside the dialog. newInstance stores the
 * reason, force flag, URL, file name and version as fragment arguments, and convertView reads them
 * back to fill the title, message and button labels. The right button starts a DownloadManager
 * download. In a forced update the dialog stays open and swaps its buttons for a progress bar fed
 * by onDownloadListenerAdapter. When the file is done the buttons return with an install label,
 * and the next press installs the saved apk. Otherwise the dialog closes and the download
 * continues without it.
 */
package com.zenlaza.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.azhon.appupdate.listener.OnDownloadListenerAdapter;
import com.azhon.appupdate.manager.DownloadManager;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.FileUtils;
import com.zenlaza.R;
import com.zenlaza.dialog.dialogFragment.BaseDialog;
import com.zenlaza.dialog.dialogFragment.ViewHolder;
import com.zenlaza.utils.DoMathUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.io.File;

/**
 * app更新弹窗
 */
public class AppUpdateDialog extends BaseDialog {

    private String updateReason;
    private boolean isForceUpdate;
    private String downloadURL;
    private String apkName;
    private TextView dialogButtonLeft;
    private TextView dialogButtonRight;
    private ProgressBar progress_bar;
    private TextView tv_progress;
    private LinearLayout ll_btn;
    /**
     * Null until the listener's done callback stores the finished file. The right button installs
     * it once it exists.
     */
    private File apk;

    /**
     * The null checks on the view fields keep these callbacks away from views that were never
     * bound by convertView.
     */
    private OnDownloadListenerAdapter onDownloadListenerAdapter = new OnDownloadListenerAdapter() {
        @Override
        public void downloading(int max, int progress) {
            super.downloading(max, progress);
            // The bar is always scaled to 100, so the ratio becomes a percent. If DoMathUtil.div
            // gives 0.45 for 450 of 1000, proportion is 45 and the label reads 45%.
            int proportion = (int) (DoMathUtil.div(progress, max, 2) * 100);
            if (progress_bar != null) {
                progress_bar.setMax(100);
                progress_bar.setProgress(proportion);
                tv_progress.setText(proportion + "%");
            }

        }

        @Override
        public void done(File apk) {
            super.done(apk);
            // Saved on the dialog so that a later right-button press takes the install branch
            // instead of downloading again.
            AppUpdateDialog.this.apk = apk;
            if (ll_btn != null) {
                // Only a forced update hides ll_btn, so this brings the buttons back with the
                // install label. Pressing the right button then installs apk.
                ll_btn.setVisibility(View.VISIBLE);
                dialogButtonRight.setText("点击安装");
            }
        }
    };

    /**
     * The values go into the arguments Bundle rather than fields, so they come back if the system
     * recreates the fragment. appVersion is used only in the title.
     */
    public static AppUpdateDialog newInstance(String updateReason, boolean isForceUpdate, String downloadURL, String apkName, String appVersion) {
        AppUpdateDialog dialog = new AppUpdateDialog();
        Bundle args = new Bundle();
        args.putString("updateReason", updateReason);
        args.putBoolean("isForceUpdate", isForceUpdate);
        args.putString("downloadURL", downloadURL);
        args.putString("apkName", apkName);
        args.putString("appVersion", appVersion);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void convertView(ViewHolder holder, final BaseDialog baseDialog) {

        Bundle bundle = getArguments();
        updateReason = bundle.getString("updateReason");
        isForceUpdate = bundle.getBoolean("isForceUpdate");
        downloadURL = bundle.getString("downloadURL");
        apkName = bundle.getString("apkName");
        String appVersion = bundle.getString("appVersion");

        String dialogTitle = "发现新版本 " + appVersion;
        String dialogMessage = updateReason;
        // In a forced update the left button quits the app instead of postponing the update.
        String negativeButton = isForceUpdate ? "退出应用" : "我再想想";

        final TextView tvTitle = holder.getView(R.id.tv_title);
        final TextView tvContent = holder.getView(R.id.tv_content);
        dialogButtonLeft = holder.getView(R.id.dialog_button_close);
        dialogButtonRight = holder.getView(R.id.dialog_button_sure);
        ll_btn = holder.getView(R.id.ll_btn);
        final LinearLayout ll_progress = holder.getView(R.id.ll_progress);
        progress_bar = holder.getView(R.id.progress_bar);
        tv_progress = holder.getView(R.id.tv_progress);
        if (TextUtils.isEmpty(dialogTitle)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(dialogTitle);
        }
        if (TextUtils.isEmpty(dialogMessage)) {
            tvContent.setVisibility(View.GONE);
        } else {
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setText(dialogMessage);
        }
        dialogButtonLeft.setText(negativeButton);
        dialogButtonRight.setText("立即升级");
        holder.setOnClickListener(R.id.sl_left, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ending this process closes the app, leaving no way to keep using the old version
                // while an update is forced.
                if (isForceUpdate) {
                    android.os.Process.killProcess(android.os.Process.myPid());
                    System.exit(1);
                } else {
                    AppUpdateDialog.this.dismissAllowingStateLoss();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        holder.setOnClickListener(R.id.sl_right, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // apk is set only by the done callback, so until a download has finished in this
                // dialog there is no file to install here.
                if (FileUtils.isFileExists(apk)) {
                    //install the existing apk
                    AppUtils.installApp(apk);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }

                // A forced update keeps the dialog up as a progress screen. Its buttons are
                // hidden, so the download can neither be skipped nor started a second time.
                if (isForceUpdate) {
                    tvTitle.setText("下载中，请稍后");
                    tvContent.setVisibility(View.GONE);
                    ll_progress.setVisibility(View.VISIBLE);
                    ll_btn.setVisibility(View.GONE);
                } else {
                    // The download below still starts after this dismiss, so a non-forced update
                    // runs without the dialog. jumpInstallPage(true) asks the library itself to
                    // open the installer when the file is ready.
                    AppUpdateDialog.this.dismissAllowingStateLoss();
                }
                //start downloading
                new DownloadManager
                        .Builder(getActivity())
                        .jumpInstallPage(true)
                        //必需(下载链接)
                        .apkUrl(downloadURL)
                        //必需(更新包名称)
                        .apkName(apkName)
                        //设置小图标
                        .smallIcon(R.drawable.ic_launcher)
                        .onDownloadListener(onDownloadListenerAdapter)
                        .apkDescription(updateReason)
                        .build()
                        .download();

                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }

    @Override
    public int setUpLayoutId() {
        return R.layout.dialog_app_update;
    }

}
