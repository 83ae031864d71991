/*
 * Short-lived activity that performs one QQ or QZone share through the Tencent SDK and then
 * finishes. onCreate reads the ShareInfo and target from the Intent, adjusts the URL, and builds
 * the parameter Bundle. It registers itself as the IUiListener, so the SDK's complete, error or
 * cancel callback shows a toast and closes it. Results come back through onActivityResult.
 */
package com.zenlaza.share.qqshare;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.zenlaza.R;
import com.zenlaza.ZYConstants;
import com.zenlaza.broadcast.message.EventMessage;
import com.zenlaza.share.bean.ShareInfo;
import com.zenlaza.utils.UIUtils;
import com.zenlaza.utils.ZYTVShareUtils;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.greenrobot.eventbus.EventBus;

public class TencentShareActivity extends Activity implements IUiListener {

    Tencent mTencent;

    ShareInfo info;

    public static final int QQ = 0;
    public static final int QZONE = 1;
    private int from = QQ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTencent = Tencent.createInstance(ZYConstants.QQ_APP_ID, this);
        info = (ShareInfo) getIntent().getSerializableExtra("shareInfo");
        // A missing "from" extra defaults to 0, which is QQ.
        from = getIntent().getIntExtra("from", 0);

        // Requires a ShareInfo extra, otherwise this read throws. Only FROM_COMMON_SHARE and
        // FROM_ACTIVE_SHARE keep shareUrl as given; every other type, including the default, gets
        // ZHUAFAN_HOST_OFFICIAL prepended.
        if (info.fromType != ShareInfo.FROM_COMMON_SHARE && info.fromType != ShareInfo.FROM_ACTIVE_SHARE) {
            info.shareUrl = ZYConstants.ZHUAFAN_HOST_OFFICIAL + info.shareUrl;
        }

        if (from == QQ)
            share2QQFriend();
        else
            share2QZoneFriend();
    }

    /**
     * Builds the same Bundle as share2QQFriend except cflag is 1 instead of 0, and calls the same
     * shareToQQ entry point.
     */
    private void share2QZoneFriend() {

        final Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", info.title);
        params.putString("summary", info.content);
        if (info.shareUrl.startsWith("www")) {
            params.putString("targetUrl", "http://" + info.shareUrl);
        } else {
            params.putString("targetUrl", info.shareUrl);
        }
        params.putString("imageUrl", info.imageUrl);
        params.putString("appName", getResources().getString(R.string.app_name));
        params.putInt("cflag", 1);
        mTencent.shareToQQ(this, params, this);
    }

    public void share2QQFriend() {

        final Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", info.title);
        params.putString("summary", info.content);
        if (info.shareUrl.startsWith("www")) {
            params.putString("targetUrl", "http://" + info.shareUrl);
        } else {
            params.putString("targetUrl", info.shareUrl);
        }
        params.putString("imageUrl", info.imageUrl);
        params.putString("appName", getResources().getString(R.string.app_name));

        params.putInt("cflag", 0);
        mTencent.shareToQQ(this, params, this);
    }

    @Override
    public void onWarning(int arg0) {
    }

    /**
     * On success it also triggers the share report and posts SHARE_SUCCESS on the default EventBus
     * before closing.
     */
    @Override
    public void onComplete(Object arg0) {
        UIUtils.showToast(this, "分享成功");
        ZYTVShareUtils.instance().executeShareReport();
        EventBus.getDefault().post(new EventMessage(EventMessage.MessageType.SHARE_SUCCESS));
        finish();
    }

    @Override
    public void onError(UiError arg0) {
        UIUtils.showToast(this, "分享出错;" + arg0.errorMessage);
        finish();
    }

    @Override
    public void onCancel() {
        UIUtils.showToast(this, "分享取消");
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to the SDK instance and to the static handler with this activity as
        // listener, which is how the onComplete, onError and onCancel callbacks are reached.
        mTencent.onActivityResult(requestCode, resultCode, data);
        Tencent.handleResultData(data, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the SDK instance created in onCreate.
        mTencent.releaseResource();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        PushAutoTrackHelper.onNewIntent(this, intent);
    }

}
