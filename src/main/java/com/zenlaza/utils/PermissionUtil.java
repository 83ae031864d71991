package com.zenlaza.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

/**
 * Runtime permission checks and the "allow it in Settings" dialog.
 */
public class PermissionUtil {

    public interface IPermissionDialogDismissListener {
        void onPermissionDialogDismiss();
    }

    public static boolean checkHasPermission(Context context, String permission) {
        return context != null
                && ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * true when a missing permission cannot be asked for at runtime (before Android 6), so the
     * user has to be sent to the system settings; false when a runtime request can be made.
     */
    public static boolean checkIfShowDialog(Context context) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M;
    }

    /**
     * Explains why the permission is needed and offers to open this app's settings page.
     * The listener (may be null) hears when the dialog goes away by any path.
     */
    public static void showPermissionDialog(final Activity activity, String message,
                                            final IPermissionDialogDismissListener listener) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle("权限申请")
                .setMessage(message)
                .setNegativeButton("取消", null)
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", activity.getPackageName(), null));
                        try {
                            activity.startActivity(intent);
                        } catch (Exception e) {
                            activity.startActivity(new Intent(Settings.ACTION_SETTINGS));
                        }
                    }
                })
                .create();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if (listener != null) {
                    listener.onPermissionDialogDismiss();
                }
            }
        });
        dialog.show();
    }
}
