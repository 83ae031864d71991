/*
 * Builds a share dialog for one dynamic entry. newInstance packs the entry and an optional list
 * position into arguments, and convertView reads them back, fills a ShareInfo with a download-page
 * link that carries an in-app open path, and wires six share buttons to one listener. Each click
 * maps to a platform key for shareData, which logs an analytics event and either hands the
 * ShareInfo to the share tool or copies the link. Success comes directly for copy or as a
 * SHARE_SUCCESS event-bus message, and both paths end in shareCallBack, which bumps the share
 * count, notifies the listener with the stored position and posts a record request. The fragment
 * registers on the event bus when its view is built and unregisters in onDestroy.
 */
package com.zenlaza.dialog;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.zenlaza.R;
import com.zenlaza.ZYConstants;
import com.zenlaza.broadcast.message.EventMessage;
import com.zenlaza.dialog.dialogFragment.BaseDialog;
import com.zenlaza.dialog.dialogFragment.ViewHolder;
import com.zenlaza.entity.BaseEntity;
import com.zenlaza.entity.DynamicInfo;
import com.zenlaza.http.RetrofitHttpManager;
import com.zenlaza.report.entity.ZhuaFanReportShareClickEntity;
import com.zenlaza.share.ZhangYuShareTools;
import com.zenlaza.share.bean.ShareInfo;
import com.zenlaza.utils.BasicToolUtil;
import com.zenlaza.utils.SensorsUtils;
import com.zenlaza.utils.UIUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import io.reactivex.observers.DisposableObserver;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShareDynamicDialogFragment extends BaseDialog {

    /**
     * Created up front so convertView can fill its fields in place; the same object goes to the
     * share tool, and its shareUrl is what copy puts on the clipboard.
     */
    private ShareInfo info = new ShareInfo();
    private DynamicInfo dynamicInfo;
    private ShareSuccessListener shareSuccessListener;
    /**
     * Index handed back to ShareSuccessListener; it stays 0 when the one-argument newInstance was
     * used, because convertView reads it with a default of 0.
     */
    private int position;
    private ZhangYuShareTools shareUtil;

    @Override
    public int setUpLayoutId() {
        return R.layout.view_player_share_window_portrait;
    }

    /**
     * The keys "dynamicInfo" and "position" must match those read in convertView; arguments
     * survive fragment recreation, unlike plain fields.
     */
    public static ShareDynamicDialogFragment newInstance(DynamicInfo info, int position) {
        ShareDynamicDialogFragment fragment = new ShareDynamicDialogFragment();
        Bundle args = new Bundle();
        args.putParcelable("dynamicInfo", info);
        args.putInt("position", position);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * No position is stored, so convertView falls back to 0 and the listener later receives 0.
     */
    public static ShareDynamicDialogFragment newInstance(DynamicInfo info) {
        ShareDynamicDialogFragment fragment = new ShareDynamicDialogFragment();
        Bundle args = new Bundle();
        args.putParcelable("dynamicInfo", info);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void convertView(ViewHolder holder, BaseDialog dialog) {
        // Paired with the unregister in onDestroy; while registered, onEventMessage receives
        // SHARE_SUCCESS messages.
        EventBus.getDefault().register(this);
        Bundle bundle = getArguments();
        // Requires arguments with a non-null entry, since getId is called on it two lines below.
        dynamicInfo = bundle.getParcelable("dynamicInfo");
        position = bundle.getInt("position", 0);

        // The link is the download page plus an openAppPath query parameter; for id 42 that is
        // platformapi/dynamicInfo?id=42, which appendQueryParameter percent-encodes because it
        // contains ? and =.
        Uri.Builder builder1 = Uri.parse(ZYConstants.H5_URL_DOWNLOAD).buildUpon();
        String openUrl = "platformapi/dynamicInfo?id=" + dynamicInfo.getId();
        builder1.appendQueryParameter("openAppPath", openUrl);
        info.shareUrl = builder1.toString();
        // Only a null title falls back to the content; an empty title is kept as is.
        info.title = dynamicInfo.getTitle() == null ? dynamicInfo.getContent() : dynamicInfo.getTitle();
        info.content = dynamicInfo.getContent();
        info.imageUrl = null;
        info.fromType = 0;

        ImageView close = holder.getView(R.id.cancel_btn);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        View shareWeibo = holder.getView(R.id.share_to_weibo);
        View shareQQ = holder.getView(R.id.share_to_qq);
        View shareQZone = holder.getView(R.id.share_to_qzone);
        View shareWeixin = holder.getView(R.id.share_to_weixin);
        View sharePyq = holder.getView(R.id.share_to_pengyouquan);
        View shareCopy = holder.getView(R.id.share_to_copy);
        ShareClickListener listener = new ShareClickListener();
        shareWeibo.setOnClickListener(listener);
        shareQQ.setOnClickListener(listener);
        shareQZone.setOnClickListener(listener);
        shareWeixin.setOnClickListener(listener);
        sharePyq.setOnClickListener(listener);
        shareCopy.setOnClickListener(listener);
    }

    public void shareData(String platform) {
        // The analytics event is logged before dispatch, so it fires for every key, including copy
        // and keys that match no case.
        SensorsUtils.getInstance().communityShareEvent(dynamicInfo, platform);
        ZhuaFanReportShareClickEntity entity = new ZhuaFanReportShareClickEntity();
        // The share tool is fetched with the current context on every call, and each case
        // re-applies the same ShareInfo before sharing.
        shareUtil = ZhangYuShareTools.getInstence(getContext(), info);
        switch (platform) {
            case "Weibo":
                entity.setTarget("weibo");
                shareUtil.setShareInfo(info);
                shareUtil.share2Sina();
                break;
            case "Wechat":
                entity.setTarget("weixin");
                shareUtil.setShareInfo(info);
                shareUtil.Share2WXFriend();
                break;
            case "QQ":
                entity.setTarget("qq");
                shareUtil.setShareInfo(info);
                shareUtil.share2QZone();
                break;
            case "wechatMoments":
                entity.setTarget("weixin");
                shareUtil.setShareInfo(info);
                shareUtil.share2WXMoments();
                break;
            case "Qzone":
                entity.setTarget("qq");
                shareUtil.setShareInfo(info);
                shareUtil.share2QQFriend();
                break;
            case "copy":
                // Copying finishes at once with no external app involved, so the success path runs
                // directly instead of waiting for an event-bus message.
                BasicToolUtil.copyToClipboard(getActivity(), "PLAY_LINK", info.shareUrl);
                UIUtils.showToast(getContext(), getContext().getString(R.string.copy_success));
                shareCallBack();
                break;
        }
    }

    /**
     * A single instance serves all six buttons and picks the platform key by view id.
     */
    public class ShareClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // The QQ button passes "Qzone" (QQ friend share) and the Qzone button passes "QQ" (Qzone share)
            switch (v.getId()) {
                case R.id.share_to_weibo:
                    shareData("Weibo");
                    break;
                case R.id.share_to_qq:
                    shareData("Qzone");
                    break;
                case R.id.share_to_weixin:
                    shareData("Wechat");
                    break;
                case R.id.share_to_qzone:
                    shareData("QQ");
                    break;
                case R.id.share_to_pengyouquan:
                    shareData("wechatMoments");
                    break;
                case R.id.share_to_copy:
                    shareData("copy");
                    break;
            }
            // Click tracking runs after dispatch for every click, including ids that match no
            // case.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }

    /**
     * MAIN thread mode keeps shareCallBack and the listener on the UI thread whichever thread
     * posted. The method reacts to any SHARE_SUCCESS delivered while registered, not only to a
     * particular click.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventMessage message) {
        if (message.getType() == EventMessage.MessageType.SHARE_SUCCESS) {
            shareCallBack();
        }
    }

    /**
     * Increments the held entry's share count, reports the stored position to the listener, then
     * posts dynamicOperate with the entry's id, uid and the value 2; the response and any error
     * are ignored.
     */
    private void shareCallBack() {
        if (dynamicInfo == null) return;
        if (dynamicInfo != null) {
            dynamicInfo.setShareCount(dynamicInfo.getShareCount() + 1);
            if (shareSuccessListener != null) shareSuccessListener.shareSuccess(position);
        }
        //分享记录接口
        RetrofitHttpManager.getInstance()
                .toSubscribe(RetrofitHttpManager.getInstance().httpInterface
                        .dynamicOperate(dynamicInfo.getId(), dynamicInfo.getUid(), 2), new DisposableObserver<BaseEntity>() {
                    @Override
                    public void onNext(BaseEntity videoInfoEntity) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here stops further messages from reaching shareCallBack after the fragment
        // is destroyed.
        EventBus.getDefault().unregister(this);
    }

    public interface ShareSuccessListener {
        void shareSuccess(int position);
    }

    /**
     * Returns the dialog for chaining after newInstance. The listener is a plain field, not an
     * argument, so it is lost if the system recreates the fragment.
     */
    public BaseDialog setShareSuccessListener(ShareSuccessListener shareSuccessListener) {
        this.shareSuccessListener = shareSuccessListener;
        return this;
    }
}
