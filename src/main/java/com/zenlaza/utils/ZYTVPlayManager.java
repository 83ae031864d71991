/*
 * Routes the two user actions that leave the current screen: starting a live broadcast and opening
 * a channel player. The broadcast path is a chain of static steps, each continuing only from the
 * previous step's callback: login and anchor checks, a server check for a closed room, a blur of
 * the current screen, a first-time prompt, the phone-state permission, and then the camera and
 * microphone permissions before the broadcast activity opens. Every failure or denial ends the
 * chain with a toast or dialog. playChannel stands apart and checks its input and connectivity
 * before launching the player.
 */
package com.zenlaza.utils;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.zenlaza.R;
import com.zenlaza.activity.ZYTVApplyAnchorActivity;
import com.zenlaza.activity.ZYTVPhoneLoginActivity;
import com.zenlaza.activity.model.LiveRoomCloseModel;
import com.zenlaza.broadcast.activity.PrepareBroadcastingActivity;
import com.zenlaza.dialog.CommonNoticeDialog;
import com.zenlaza.dialog.FirstLiveDialog;
import com.zenlaza.dialog.listener.DialogClickListener;
import com.zenlaza.fragment.CloseDownDIalogFragment;
import com.zenlaza.interfaces.OnJustFanCall;
import com.zenlaza.player.activity.ZYTVVideoPlayerActivity;
import com.zenlaza.player.floatplayer.FloatWindowService;
import com.zenlaza.utils.blurutil.BlurBehind;
import com.zenlaza.utils.blurutil.OnBlurCompleteListener;

/**
 * @desc 播放相关的中间层
 */

public class ZYTVPlayManager {

    /**
     * Branches on login first, then role: an anchor account or apply status "1" may broadcast,
     * status "2" means the application is pending, and any other status, null included, gets the
     * apply prompt.
     */
    public static void clickStartLive(FragmentActivity fragmentActivity){//首页点击开始直播按钮
        String user = "用户";
        if(!AccountUtil.instance().isUserLogin()){
            ZYTVPhoneLoginActivity.launch(fragmentActivity);
        } else if (AccountUtil.instance().isAnchorAccount()
                || StringUtil.isEquals("1",AccountUtil.instance().getApplystatus())){
            user = "主播";
            // JELLY_BEAN_MR2 is API 18, which is Android 4.3, the minimum named in the dialog
            // text.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2){
                checkLiveRoom(fragmentActivity);
            }else{
                UIUtils.showSinglebuttonDialog(fragmentActivity, "您的手机系统版本过低，为了直播体验，请使用Android4.3及以上系统进行直播。", false,
                        "确定", null);
            }
        }else if(StringUtil.isEquals("2",AccountUtil.instance().getApplystatus())){
            UIUtils.showToast(fragmentActivity,"主播申请正在审核中,请耐心等待");
        } else {
            showApplyLiveTip(fragmentActivity);
        }
        // The analytics event fires on every branch, including the login redirect; its role label
        // changes from the default only in the broadcast-allowed branch.
        SensorsUtils.getInstance().startClickLiveEvent("首页",fragmentActivity.getLocalClassName(),user);
    }

    private static void showApplyLiveTip(final FragmentActivity fragmentActivity){
        CommonNoticeDialog dialog = CommonNoticeDialog.newInstance(fragmentActivity.getString(R.string.dialog_status_tip),
                fragmentActivity.getString(R.string.apply_live_tip),3,"取消","继续申请");
        // The left button only dismisses; the right button opens the anchor application screen.
        dialog.setDialogClickListener(new DialogClickListener() {
            @Override
            public void leftClick() {
            }

            @Override
            public void rightClick() {
                Intent intent = new Intent(fragmentActivity, ZYTVApplyAnchorActivity.class);
                fragmentActivity.startActivity(intent);
            }
        }).show(fragmentActivity.getSupportFragmentManager());

    }

    /**
     * The server reply decides the path: only a successful call with a non-null model whose close
     * flag is set shows the closure dialog, and any error falls through to the normal flow. The
     * first-live check starts only after the blur finishes.
     */
    private static void checkLiveRoom(final FragmentActivity fragmentActivity) {
        AccountUtil.instance().getLiveRoomCloseStatus(new AccountUtil.OnGetRoomCloseResponseListener() {
            @Override
            public void onResponse(boolean isSuccess, String error, LiveRoomCloseModel model) {
                if(isSuccess && model != null && model.close) {
                    showCloseDownDIalogFragment(fragmentActivity, model);

                } else {

                    BlurBehind.getInstance()
                            .execute(fragmentActivity, new OnBlurCompleteListener() {

                                @Override
                                public void onBlurComplete() {
                                    checkFirstLive(fragmentActivity);
                                }
                            });

                }
            }
        });
    }

    private static void showCloseDownDIalogFragment(final FragmentActivity activity,
                                             LiveRoomCloseModel model) {
        String tag = CloseDownDIalogFragment.class.getSimpleName();
        // An earlier dialog under the same tag is removed in the same transaction that shows the
        // new one, so repeated taps replace the dialog instead of stacking copies.
        FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
        Fragment prev = activity.getSupportFragmentManager().findFragmentByTag(tag);
        if(prev != null) {
            ft.remove(prev);
        }
        CloseDownDIalogFragment fragment = CloseDownDIalogFragment.newInstance(model);
        fragment.show(ft, tag);
    }

    private static void checkFirstLive(final FragmentActivity fragmentActivity){//检测是否是第一次进入直播
        // A failed check shows the server message and stops, so no permission request or broadcast
        // screen follows.
        AccountUtil.instance().checkFirstLive(new OnJustFanCall<Boolean>() {
            @Override
            public void done(Boolean isFirst) {
                if(isFirst){
                    showLiveFirstEnterTip(fragmentActivity);
                }else{
                    startLivePermission(fragmentActivity);
                }
            }

            @Override
            public void failed(int code,String message) {
                ToastUtils.showShort(message);
            }
        });
    }

    private static void showLiveFirstEnterTip(final FragmentActivity fragmentActivity){
        FirstLiveDialog dialog = new FirstLiveDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("dialogType",1);
        dialog.setArguments(bundle);
        // The dialog's button is the only way forward from the first-time prompt; it continues
        // into the permission steps.
        dialog.setOnCallBackListener(new FirstLiveDialog.CallBackListener() {
            @Override
            public void btnClick() {
                startLivePermission(fragmentActivity);
            }
        }).setOutCancel(false).setSize(-1,-2).show(fragmentActivity.getSupportFragmentManager());
    }

    private static void startLivePermission(final FragmentActivity fragmentActivity) {
        boolean hasReadPhone = PermissionUtils.isGranted(android.Manifest.permission.READ_PHONE_STATE);
        // READ_PHONE_STATE is requested only on Android 11 (API 30) and above when it is not
        // granted yet; older systems, or a grant already held, go straight to startLive.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !hasReadPhone) {
            PermissionUtils.permission(android.Manifest.permission.READ_PHONE_STATE)
                    .callback(new PermissionUtils.SimpleCallback() {
                        @Override
                        public void onGranted() {
                            startLive(fragmentActivity);
                        }

                        @Override
                        public void onDenied() {
                            Toast.makeText(fragmentActivity, "开启直播需要获取手机信息权限", Toast.LENGTH_SHORT).show();
                        }
                    }).request();
        } else {
            startLive(fragmentActivity);
        }
    }

    private static void startLive(final FragmentActivity fragmentActivity) {
        // The broadcast preparation screen opens only when both permission groups are granted; a
        // denial shows a toast and ends the chain.
        PermissionUtils.permissionGroup("CAMERA", "MICROPHONE")
                .callback(new PermissionUtils.SimpleCallback() {
                    @Override
                    public void onGranted() {
                        Intent intent = new Intent(fragmentActivity, PrepareBroadcastingActivity.class);
                        // NO_ANIMATION suppresses the window transition when the preparation
                        // screen opens.
                        intent.setFlags( Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        fragmentActivity.startActivity(intent);
                    }

                    @Override
                    public void onDenied() {
                        Toast.makeText(fragmentActivity, "开启直播需要摄像头权限", Toast.LENGTH_SHORT).show();
                    }
                }).request();
        // This call sits outside the callbacks, so the floating player is stopped after request()
        // returns, whatever the permission outcome.
        FloatWindowService.stopService();
    }

    /**
     * Opens the player for a channel id, passing the id and the source page as extras.
     */
    public static void playChannel(Context context, String cid, String from) {
        try {
            // The floating player is stopped before any check, so it closes even when the id is
            // null or the network is down.
            FloatWindowService.stopService();
            // Only null is rejected here; any other string, empty included, is passed on to the
            // player.
            if (cid == null) {
                UIUtils.showToast(context, "节目不存在了。。");
                return;
            }
            if (!BasicToolUtil.isConnectingToInternet(context)) {
                // With no connection the method returns after showing the dialog; the positive
                // button switches Wi-Fi on, but the player is not opened and the user must tap
                // again.
                UIUtils.showDialog(context, "提示", "网络状态异常", "取消", "打开WIFI",
                        false, new UIUtils.OnDialogButtonClickListener() {

                            @Override
                            public void onPositiveButtonClick() {
                                BasicToolUtil.openWifi();
                                UIUtils.showToast(context, "正在为你打开WIFI");
                            }
                        });
                return;
            }

            LogUtils.dTag("v2/info_cid", cid);
            Intent intent = new Intent(context,
                    ZYTVVideoPlayerActivity.class);

            intent.putExtra("fromPage", from);
            intent.putExtra("cid", cid);
            // from service
            if (context instanceof Service) {
                // An activity started from a Service has no task to join, so Android requires
                // NEW_TASK there.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
           context.startActivity(intent);
        } catch (Exception e) {
            // Exceptions are printed and swallowed, so the caller gets no sign that the player
            // failed to open.
            e.printStackTrace();
        }
    }
}
