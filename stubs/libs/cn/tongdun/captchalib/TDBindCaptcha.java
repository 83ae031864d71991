package cn.tongdun.captchalib;

// Stand-in for the Tongdun captcha SDK (not served): there is no captcha service to pose a
// challenge, so verify shows a plain dialog on the given activity instead. "通过" issues a new
// random token to onSuccess; "取消" or closing the dialog reports onFailed with ERROR_CANCELED.
// onReady comes first; all callbacks arrive on the main thread after the call returns.

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public class TDBindCaptcha {
    public static final int ERROR_CANCELED = -2;

    private final Activity activity;
    private final FMCaptchaCallBack callBack;

    private TDBindCaptcha(Activity activity, FMCaptchaCallBack callBack) {
        this.activity = activity;
        this.callBack = callBack;
    }

    public static TDBindCaptcha init(Activity activity, CaptchaConfig config, FMCaptchaCallBack callBack) {
        return new TDBindCaptcha(activity, callBack);
    }

    public void verify() {
        if (callBack == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callBack.onReady();
                new AlertDialog.Builder(activity)
                        .setTitle("安全验证")
                        .setMessage("验证服务的替身：点“通过”继续")
                        .setPositiveButton("通过", (dialog, which) -> callBack.onSuccess("td-" + UUID.randomUUID()))
                        .setNegativeButton("取消", (dialog, which) -> dialog.cancel())
                        .setOnCancelListener(dialog -> callBack.onFailed(ERROR_CANCELED, "captcha canceled"))
                        .show();
            }
        });
    }
}
