/*
 * Keeps one shared share state, made of the ShareInfo payload, the current Context and an optional
 * live channel or activity entity. Several entry points fill that state and then show a share
 * chooser: a bottom dialog fragment, a portrait PopupWindow or a landscape CommonDialog, each
 * given a ShareClickListener. Taps reach shareData, which adjusts the URL for the chosen target,
 * hands the payload to ZhangYuShareTools, closes any open chooser and reports the share. fromType
 * tells later steps the kind of share: 0 for a plain URL, 1 for a live channel, 3 for an activity.
 * A show method or setData must run before shareData or executeShareReport, since those read the
 * state it leaves.
 */
package com.zenlaza.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.LogUtils;
import com.zenlaza.R;
import com.zenlaza.ZYConstants;
import com.zenlaza.broadcast.message.EventMessage;
import com.zenlaza.dialog.ShareDialogFragment;
import com.zenlaza.dialog.dialogFragment.BaseDialog;
import com.zenlaza.dialog.dialogFragment.CommonDialog;
import com.zenlaza.dialog.dialogFragment.ViewConvertListener;
import com.zenlaza.dialog.dialogFragment.ViewHolder;
import com.zenlaza.entity.ActiveEntity;
import com.zenlaza.entity.LiveChannelInfo;
import com.zenlaza.http.HttpCallback;
import com.zenlaza.http.RetrofitHttpManager;
import com.zenlaza.report.entity.ZhuaFanReportShareClickEntity;
import com.zenlaza.share.ZhangYuShareTools;
import com.zenlaza.share.bean.ShareInfo;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.io.Serializable;

import org.greenrobot.eventbus.EventBus;

public class ZYTVShareUtils {

    /**
     * The single instance, so every screen sharing through this class reads and overwrites the
     * same fields below.
     */
    private static ZYTVShareUtils mInstance;
    private Context mContext;
    private ZhangYuShareTools shareUtil;
    /**
     * One ShareInfo reused for every share: each entry point overwrites its fields, and shareData
     * rewrites shareUrl in place for channel shares.
     */
    private ShareInfo info;
    private PopupWindow shareWindow = null;

    /**
     * Assigned only by the landscape path; shareData dismisses it whenever it is non-null.
     */
    private BaseDialog shareDialog;
    /**
     * Label of the last chosen target, passed to the share-method analytics event.
     */
    private String mShareRoad;
    /**
     * When non-null, shareData treats the share as a live-channel share: it forces fromType 1,
     * appends a via/src query to the channel id, posts the share result and logs analytics;
     * non-channel entry points reset it to null.
     */
    private LiveChannelInfo mChannel;
    private ActiveEntity mActiveEntity;

    private OnShareListener mShareListener;
    private static final String PLAY_LINK = "play_link";

    public static ZYTVShareUtils instance() {
        if (mInstance == null) {
            mInstance = new ZYTVShareUtils();
        }

        return mInstance;
    }


    /**
     * The ShareInfo is created once here and never replaced, only mutated.
     */
    private ZYTVShareUtils() {
        info = new ShareInfo();
    }

    /**
     * 显示分享弹窗
     */
    public void showShareWidow(FragmentActivity activity, String shareUrl, String title, String content, String imageUrl) {
        mContext = activity;

        info.shareUrl = shareUrl;
        info.title = title;
        info.content = content;
        info.imageUrl = imageUrl;
        info.fromType = 0;
        // Clearing the channel keeps shareData from applying a previous channel's URL rewriting
        // and reporting to this plain share.
        mChannel = null;
        ShareDialogFragment.newInstance(new ShareClickListener()).setShowBottom(true).show(activity.getSupportFragmentManager());

    }

    public void showActiveShareWidow(Context activity, View root, Serializable activeShareEntity) {
        // Anything other than an ActiveEntity, including null, is ignored and no window is shown.
        if (activeShareEntity == null || !(activeShareEntity instanceof ActiveEntity)) {
            return;
        }
        LogUtils.e(JSON.toJSONString(activeShareEntity));
        ActiveEntity entity = (ActiveEntity) activeShareEntity;
        mContext = activity;
        info.title = entity.getTitle();
        info.content = entity.getShareDesc();
        info.imageUrl = entity.getIcon();
        info.shareUrl = entity.getUrl();
        //活动分享
        info.fromType = 3;
        // fromType 3 makes the copy target put shareUrl on the clipboard unchanged and makes
        // shareCallBack send the activity-success notifications.
        mActiveEntity = entity;
        mChannel = null;
        View shareLayout = LayoutInflater.from(activity.getApplicationContext()).inflate(
                R.layout.view_player_share_window_portrait, null, false);
        ((ImageView) shareLayout.findViewById(R.id.cancel_btn))
                .setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // shareWindow is the field, assigned further down before the window is
                        // shown, so it is set by the time a tap can arrive.
                        shareWindow.dismiss();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
        // One listener serves all six targets and tells them apart by view id.
        ShareClickListener listener = new ShareClickListener();
        View wb = shareLayout.findViewById(R.id.share_to_weibo);
        View qq = shareLayout.findViewById(R.id.share_to_qq);
        View qzone = shareLayout.findViewById(R.id.share_to_qzone);
        View wx = shareLayout.findViewById(R.id.share_to_weixin);
        View pyq = shareLayout.findViewById(R.id.share_to_pengyouquan);
        View copy = shareLayout.findViewById(R.id.share_to_copy);
        wb.setOnClickListener(listener);
        qq.setOnClickListener(listener);
        qzone.setOnClickListener(listener);
        wx.setOnClickListener(listener);
        pyq.setOnClickListener(listener);
        copy.setOnClickListener(listener);
        //创建窗口
        shareWindow = new PopupWindow(shareLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        //点击外部取消
        shareWindow.setOutsideTouchable(true);
        //窗口背景
        shareWindow.setBackgroundDrawable(new BitmapDrawable());
        //设置窗口进入和擦汗灰色动画
        shareWindow.setAnimationStyle(R.style.underPopUpWindowAnim);
        //防止虚拟软键盘被弹出菜单遮住
        shareWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        //显示窗口
        shareWindow.showAtLocation(root, Gravity.BOTTOM, 0, 0);
    }

    /**
     * @param context 分享App
     * @param root    用于执行PopupWiow上拉动作
     * @param masker  遮罩 半透明灰色
     */
    public void showShareWindow(Context context, View root, View masker, LiveChannelInfo channel) {
        mContext = context;

        info.title = channel.getCname();
        info.content = channel.getNotice();
        info.imageUrl = channel.getFigurl();
        // shareUrl holds the bare channel id, not a full link: shareData appends a query for
        // social targets and prefixes ZYConstants.ZHANGYU_HOST for copy.
        info.shareUrl = channel.get_id();

        //直播间分享
        info.fromType = 1;
        mChannel = channel;

        View shareLayout = LayoutInflater.from(context.getApplicationContext()).inflate(
                R.layout.view_player_share_window_portrait, null, false);
        ((ImageView) shareLayout.findViewById(R.id.cancel_btn))
                .setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        shareWindow.dismiss();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
        ShareClickListener listener = new ShareClickListener();
        View wb = shareLayout.findViewById(R.id.share_to_weibo);
        View qq = shareLayout.findViewById(R.id.share_to_qq);
        View qzone = shareLayout.findViewById(R.id.share_to_qzone);
        View wx = shareLayout.findViewById(R.id.share_to_weixin);
        View pyq = shareLayout.findViewById(R.id.share_to_pengyouquan);
        View copy = shareLayout.findViewById(R.id.share_to_copy);
        wb.setOnClickListener(listener);
        qq.setOnClickListener(listener);
        qzone.setOnClickListener(listener);
        wx.setOnClickListener(listener);
        pyq.setOnClickListener(listener);
        copy.setOnClickListener(listener);
        //创建窗口
        shareWindow = new PopupWindow(shareLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        //点击外部取消
        shareWindow.setOutsideTouchable(true);
        //窗口背景
        shareWindow.setBackgroundDrawable(new BitmapDrawable());
        //设置窗口进入和擦汗灰色动画
        shareWindow.setAnimationStyle(R.style.underPopUpWindowAnim);
        //防止虚拟软键盘被弹出菜单遮住
        shareWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        //显示窗口
        shareWindow.showAtLocation(root, Gravity.BOTTOM, 0, 0);
        //显示遮罩层
        masker.setVisibility(View.VISIBLE);
        //设置popupwindow消失时的监听
        shareWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            // Hiding the masker here removes the overlay however the window closes, whether by the
            // cancel button, an outside touch or shareData's dismiss.
            @Override
            public void onDismiss() {
                //取消遮罩层
                masker.setVisibility(View.GONE);
            }
        });

        // Records that the chooser was opened; the cast requires the passed context to be an
        // Activity.
        SensorsUtils.getInstance().shareClickEvent(mChannel, mContext == null ? "" : ((Activity) mContext).getLocalClassName());
    }

    public void showShareWindowLandscapeNew(Context context, LiveChannelInfo channel) {
        mContext = context;

        info.title = channel.getCname();
        info.content = channel.getNotice();
        // The timestamp query makes each call produce a distinct image URL, e.g. figurl "x.jpg"
        // becomes "x.jpg?tmsc=" followed by the current milliseconds.
        info.imageUrl = channel.getFigurl() + "?tmsc=" + System.currentTimeMillis();
        info.shareUrl = channel.get_id();

        info.fromType = 1;
        mChannel = channel;

        // Target listeners are attached in convertView, which receives the dialog's ViewHolder;
        // dim amount 0 leaves the screen behind undimmed, and show needs mContext to be a
        // FragmentActivity.
        shareDialog = CommonDialog.newInstance().setLayoutId(R.layout.view_player_share_window_landscape)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    public void convertView(ViewHolder holder, BaseDialog dialog) {
                        ShareClickListener listener = new ShareClickListener();
                        View wb = holder.getView(R.id.share_to_weibo);
                        View qq = holder.getView(R.id.share_to_qq);
                        View qzone = holder.getView(R.id.share_to_qzone);
                        View wx = holder.getView(R.id.share_to_weixin);
                        View pyq = holder.getView(R.id.share_to_pengyouquan);
                        View copy = holder.getView(R.id.share_to_copy);
                        wb.setOnClickListener(listener);
                        qq.setOnClickListener(listener);
                        qzone.setOnClickListener(listener);
                        wx.setOnClickListener(listener);
                        pyq.setOnClickListener(listener);
                        copy.setOnClickListener(listener);
                    }
                })
                .setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setShowBottom(true)
                .setDimAmout(0.0f)
                .setAnimStyle(R.style.underPopUpWindowAnim)
                .show(((FragmentActivity) mContext).getSupportFragmentManager());
    }

    /**
     * 设置数据
     *
     * @param context 分享App
     * @param channel 渠道
     */
    public void setData(Context context, LiveChannelInfo channel) {
        // Fills the same channel state as showShareWindow without opening a chooser, so shareData
        // or executeShareReport can be called directly afterwards.
        mContext = context;

        info.title = channel.getCname();
        info.content = channel.getNotice();
        info.imageUrl = channel.getFigurl();
        info.shareUrl = channel.get_id();

        info.fromType = 1;
        mChannel = channel;
    }

    public class ShareClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Each view id maps to the type string shareData switches on; share_to_qq passes
            // "Qzone", whose case calls share2QQFriend, and share_to_qzone passes "QQ", whose case
            // calls share2QZone.
            switch (v.getId()) {
                case R.id.share_to_weibo:
                    shareData("Weibo");
                    break;
                case R.id.share_to_qq:
                    shareData("Qzone");
                    break;
                case R.id.share_to_qzone:
                    shareData("QQ");
                    break;
                case R.id.share_to_weixin:
                    shareData("Wechat");
                    break;
                case R.id.share_to_pengyouquan: //朋友圈分享
                    shareData("wechatMoments");
                    break;
                case R.id.share_to_copy:
                    shareData("copy");
                    break;
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }

    /**
     * 分享数据
     */
    public void shareData(String type) {
        ZhuaFanReportShareClickEntity targetEntity = new ZhuaFanReportShareClickEntity();
        // A share with a channel set counts as a live share whatever fromType an earlier path left
        // behind.
        if (mChannel != null) {
            info.fromType = 1;
        }
        // Each case below passes info to the tool again after rewriting shareUrl, so the tool
        // receives the final per-target URL.
        shareUtil = ZhangYuShareTools.getInstence(mContext, info);
        switch (type) {
            case "Weibo":
                targetEntity.setTarget("weibo");
                if (mChannel != null) {
                    // Example: channel id "abc" becomes "abc?via=share&src=weibo"; the QQ and
                    // WeChat cases use src=qq and src=weixin the same way.
                    info.shareUrl = mChannel.get_id() + "?via=share&src=weibo";
                }
                shareUtil.setShareInfo(info);
                shareUtil.share2Sina();
                mShareRoad = "Weibo";
                break;
            case "QQ":
                targetEntity.setTarget("qq");
                if (mChannel != null) {
                    info.shareUrl = mChannel.get_id() + "?via=share&src=qq";
                }
                shareUtil.setShareInfo(info);
                shareUtil.share2QZone();
                mShareRoad = "QQ";
                break;
            case "Qzone":
                targetEntity.setTarget("qq");
                if (mChannel != null) {
                    info.shareUrl = mChannel.get_id() + "?via=share&src=qq";
                }
                shareUtil.setShareInfo(info);
                shareUtil.share2QQFriend();
                mShareRoad = "Qzone";
                break;

            case "Wechat":
                targetEntity.setTarget("weixin");
                if (mChannel != null) {
                    info.shareUrl = mChannel.get_id() + "?via=share&src=weixin";
                }

                shareUtil.setShareInfo(info);
                shareUtil.Share2WXFriend();
                mShareRoad = "Wechat";
                break;
            case "wechatMoments":
                targetEntity.setTarget("weixin");

                if (mChannel != null) {
                    info.shareUrl = mChannel.get_id() + "?via=share&src=weixin";
                }

                shareUtil.setShareInfo(info);
                shareUtil.share2WXMoments();
                mShareRoad = "wechatMoments";
                break;
            case "copy":
                // Activity URLs are used as they are; other shares get the host prefix, so channel
                // id "abc" is copied as ZHANGYU_HOST + "abc".
                if (info.fromType == 3) {
                    BasicToolUtil.copyToClipboard(mContext, PLAY_LINK, info.shareUrl);
                } else {
                    BasicToolUtil.copyToClipboard(mContext, PLAY_LINK, ZYConstants.ZHANGYU_HOST + info.shareUrl);
                }
                UIUtils.showToast(mContext, mContext.getString(R.string.copy_success));
                // Copy is the only target whose success callback fires inside shareData.
                shareCallBack();
                mShareRoad = "复制链接";
                break;

        }
        // Either chooser kind may be open, so both are checked; dismissing the popup also runs its
        // listener that hides the masker.
        if (shareDialog != null) {
            shareDialog.dismiss();
        }
        if (shareWindow != null) {
            shareWindow.dismiss();
        }

        // Runs for every type string, but sendShareResult posts only for a logged-in user with a
        // channel set.
        sendShareResult();

        if (mChannel != null) {
            targetEntity.setMoyuntype(mChannel.getMoyuntype());
            // The cast requires mContext, when non-null, to be an Activity.
            SensorsUtils.getInstance().shareMethodEvent(mChannel, mShareRoad, mContext == null ? "" : ((Activity) mContext).getLocalClassName());
        }


    }

    /**
     * Drops the context, choosers and listener so the long-lived singleton stops holding on to the
     * screen that used it.
     */
    public void destory() {
        mContext = null;
        if (shareDialog != null) {
            shareDialog.dismiss();
            shareDialog = null;
        }
        if (shareWindow != null) {
            shareWindow.dismiss();
            shareWindow = null;
        }
        mShareListener = null;
    }

    /**
     * Fires the success callbacks, then, for a logged-in user whose channel has a non-empty
     * fengyuncid, posts the share to the danmaku endpoint.
     */
    public void executeShareReport() {
        shareCallBack();
        if (AccountUtil.instance().isUserLogin()) {
            if (mChannel != null && !StringUtil.isEmpty(mChannel.getFengyuncid())) {
                sendShareToDanmaku(mChannel.getFengyuncid());
            }
        }
    }

    /**
     * 发送分享结果
     */
    private void sendShareResult() {
        // Both callbacks are empty, so the request's outcome, success or failure, has no effect on
        // the app.
        if (AccountUtil.instance().isUserLogin() && mChannel != null) {
            RetrofitHttpManager.getInstance().httpInterface
                    .sendPlayerShareResult(AccountUtil.instance().getU_id(), mChannel.get_id())
                    .enqueue(new HttpCallback() {
                @Override
                public void OnSucceed(String data) {
                }

                @Override
                public void OnFailed(int statusCode, String message) {
                }
            });
        }
    }

    /**
     * Login is tested again here as well as in executeShareReport; the request's outcome is
     * ignored like sendShareResult's.
     */
    private void sendShareToDanmaku(String fengyuncid) {
        if (AccountUtil.instance().isUserLogin()) {
            RetrofitHttpManager.getInstance().httpInterface
                    .sendShareToDanmaku(fengyuncid)
                    .enqueue(new HttpCallback() {
                @Override
                public void OnSucceed(String data) {
                }

                @Override
                public void OnFailed(int statusCode, String message) {
                }
            });
        }
    }

    /**
     * Activity shares (fromType 3) post SHARE_ACTIVE_SUCCESS on the default EventBus and call
     * onShareActiveSuccess; every other fromType calls onShareLiveSuccess. The listener is
     * optional.
     */
    public void shareCallBack() {
        if (info.fromType == 3) {
            EventBus.getDefault().post(new EventMessage(EventMessage.MessageType.SHARE_ACTIVE_SUCCESS));
        }
        if (mShareListener != null) {
            if (info.fromType == 3) {
                mShareListener.onShareActiveSuccess();
            } else {
                mShareListener.onShareLiveSuccess();
            }
        }
    }


    public void setOnShareListener(OnShareListener listener) {
        mShareListener = listener;
    }


    /**
     * All methods default to doing nothing, so implementers override only the events they need;
     * onFailed is never called in this class.
     */
    public interface OnShareListener {
        default void onShareActiveSuccess() {

        }

        default void onShareLiveSuccess() {

        }

        default void onFailed() {

        }
    }
}
