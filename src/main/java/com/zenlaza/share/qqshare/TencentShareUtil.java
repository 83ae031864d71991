/*
 * Starts TencentShareActivity with a ShareInfo and a QQ or QZONE target under the extras that
 * activity reads. It does no sharing itself.
 */
package com.zenlaza.share.qqshare;

import android.content.Context;
import android.content.Intent;

import com.zenlaza.R;
import com.zenlaza.share.bean.ShareInfo;
import com.zenlaza.utils.BasicToolUtil;
import com.zenlaza.utils.ToastUtil;

public class TencentShareUtil {

    public void shareToQQFriend(Context context, ShareInfo info) {
        Intent intent = new Intent(context, TencentShareActivity.class);
        intent.putExtra("shareInfo", info);
        // The activity treats any value other than QQ as QZone.
        intent.putExtra("from", TencentShareActivity.QQ);
        context.startActivity(intent);
    }

    public void shareToQZoneFriend(Context context, ShareInfo info) {
        Intent intent = new Intent(context, TencentShareActivity.class);
        intent.putExtra("shareInfo", info);
        intent.putExtra("from", TencentShareActivity.QZONE);
        context.startActivity(intent);
    }

    /**
     * Returns true when the QQ package is installed. Otherwise it shows the app_not_installed
     * string as a short toast and returns false.
     */
    private boolean isQQInstalled(Context context) {
        if (BasicToolUtil.isAppInstalled(context, "com.tencent.mobileqq"))
            return true;
        else
            ToastUtil.showShort(context, context.getResources().getString(R.string.app_not_installed));
        return false;
    }
}
