/*
 * Shows the signed-in user's profile and sends each row tap to a login, binding, identity or
 * password screen. Changing the avatar is a chain of steps. A bottom dialog and a permission
 * request lead to the camera (request 100) or the gallery (101), and either one then goes to a
 * crop screen (102). The cropped path is stored in avatarPath, and resultHandler messages start
 * the upload, hide the loading view, and send the first returned URL to the server. A broadcast
 * receiver is registered in onCreate and unregistered in onDestroy, and it redraws the profile
 * fields whenever account info changes.
 */
package com.zenlaza.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.zenlaza.R;
import com.zenlaza.ZYConstants;
import com.zenlaza.broadcast.message.EventMessage;
import com.zenlaza.dialog.CommonBottomDialogFragment;
import com.zenlaza.dialog.listener.CommonBottomDialogClickListener;
import com.zenlaza.entity.CommonEntity;
import com.zenlaza.flutter.ui.ResetPasswordFlutterActivity;
import com.zenlaza.http.RetrofitHttpManager;
import com.zenlaza.ui.CircleImageView;
import com.zenlaza.user.ui.UserAlreadyBindWXActivity;
import com.zenlaza.user.ui.UserIdentifyActivity;
import com.zenlaza.utils.AccountUtil;
import com.zenlaza.utils.ImageLoaderUtil;
import com.zenlaza.utils.PhotoCaptureUtil;
import com.zenlaza.utils.PictureUploadUtil;
import com.zenlaza.utils.SensorsUtils;
import com.zenlaza.utils.StringUtil;
import com.zenlaza.utils.TitleBarUtils;
import com.zenlaza.utils.UIUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.flutter.embedding.android.FlutterActivity;
import io.reactivex.observers.DisposableObserver;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Every row click goes through onClick by view id, and the image paths are kept in fields because
 * the camera, crop and upload results come back in separate callbacks.
 */
public class PersonInfoActivity extends ZYTVBaseActivity implements View.OnClickListener {

    /**
     * The views are bound in initView and must be bound before showUserInfo runs, because
     * showUserInfo writes to them without null checks.
     */
    private CircleImageView civ_user_avatar;
    private TextView tv_nickname, tv_userid, tv_phone, tv_weixin, tv_email;
    /**
     * Holds the upload singleton so onDestroy can detach its listener; it stays null until the
     * first upload.
     */
    private PictureUploadUtil pictureUploadUtil;
    /**
     * Set from photoCapture when the camera starts, then read when request 100 returns; if
     * photoCapture throws, the field keeps its earlier value.
     */
    String mCapturePath;
    /**
     * Path of the cropped image taken from request 102; it is used both for the upload and for
     * decoding the local thumbnail.
     */
    String avatarPath;
    /**
     * Kept so onDestroy can unregister the same instance; the null check there covers an activity
     * destroyed before initReceiver ran.
     */
    private UserAccountInfoUpdatedReceiver userAccountInfoUpdatedReceiver;

    public static void launch(Context context) {
        Intent intent = new Intent(context, PersonInfoActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_person_info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView has to run before showUserInfo, which fills the views it binds. The receiver is
        // registered last, so any broadcast finds the views already in place.
        super.onCreate(savedInstanceState);
        initView();
        showUserInfo();
        initReceiver();
    }

    private void initReceiver() {
        userAccountInfoUpdatedReceiver = new UserAccountInfoUpdatedReceiver();
        IntentFilter actionFilter = new IntentFilter();
        // The action string must match the one onReceive compares against, or updates are dropped.
        actionFilter.addAction("action_zytv_user_account_info_updated");
        // Registered on this activity, so it must be unregistered in onDestroy to avoid a leaked
        // receiver.
        registerReceiver(userAccountInfoUpdatedReceiver, actionFilter);
    }

    private void initView() {
        new TitleBarUtils(this).setTitle("个人信息").setLeftImageVisibility(View.VISIBLE).setDefaultLeftImageListener();

        civ_user_avatar = findViewById(R.id.civ_user_avatar);
        tv_nickname = findViewById(R.id.tv_nickname);
        tv_userid = findViewById(R.id.tv_userid);
        tv_phone = findViewById(R.id.tv_phone);
        tv_weixin = findViewById(R.id.tv_weixin);
        tv_email = findViewById(R.id.tv_email);

        // All seven rows share this activity as their listener, and onClick tells them apart by
        // id.
        findViewById(R.id.rl_avatar).setOnClickListener(this);
        findViewById(R.id.rl_nickname).setOnClickListener(this);
        findViewById(R.id.rl_phone).setOnClickListener(this);
        findViewById(R.id.rl_weixin).setOnClickListener(this);
        findViewById(R.id.rl_email).setOnClickListener(this);
        findViewById(R.id.rl_UserIdentify).setOnClickListener(this);
        findViewById(R.id.rl_resetPassword).setOnClickListener(this);
    }

    /**
     * A non-static inner class, so it can call showUserInfo on the enclosing activity directly.
     */
    private class UserAccountInfoUpdatedReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {

            // The analytics hook runs for every broadcast, before the action is checked.
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            if (StringUtil.isEquals(intent.getAction(), "action_zytv_user_account_info_updated")) {
                // Skips the redraw if the views have not been bound yet.
                if (civ_user_avatar == null) {
                    return;
                }
                showUserInfo();
            }
        }
    }

    /**
     * Every value comes from the AccountUtil singleton. When no one is logged in nothing is
     * touched, so the layout's default text stays.
     */
    private void showUserInfo() {
        if (AccountUtil.instance().isUserLogin()) {
            ImageLoaderUtil.loadCacheImg(civ_user_avatar, AccountUtil.instance().getFigurl(), R.drawable.avatar_default);
            tv_nickname.setText(AccountUtil.instance().getUname());
            tv_userid.setText(AccountUtil.instance().getU_id());
            // One flag picks both the text and the color. A bound phone shows its number in
            // color_666666, and an unbound one shows the fixed unbound label in the lighter
            // color_999999.
            tv_phone.setText(AccountUtil.instance().isUserBindPhone() ? AccountUtil.instance().getUserBindPhoneNum() : "未绑定");
            tv_phone.setTextColor(AccountUtil.instance().isUserBindPhone() ? ColorUtils.getColor(R.color.color_666666) : ColorUtils.getColor(R.color.color_999999));
            // WeChat counts as bound when openwxid is non-empty, and only the status text is
            // shown, never the id. Email on the lines below follows the same pattern as phone.
            tv_weixin.setText(TextUtils.isEmpty(AccountUtil.instance().getOpenwxid()) ? "未绑定" : "已绑定");
            tv_weixin.setTextColor(TextUtils.isEmpty(AccountUtil.instance().getOpenwxid()) ? ColorUtils.getColor(R.color.color_999999) : ColorUtils.getColor(R.color.color_666666));
            tv_email.setText(AccountUtil.instance().isUserBindEmail() ? AccountUtil.instance().getEmail() : "未绑定");
            tv_email.setTextColor(AccountUtil.instance().isUserBindEmail() ? ColorUtils.getColor(R.color.color_666666) : ColorUtils.getColor(R.color.color_999999));
        }
    }

    @Override
    public void onClick(View v) {
        // The branches that return early call trackViewOnClick themselves, and the rest reach the
        // single call at the end, so each click is tracked once.
        switch (v.getId()) {
            case R.id.rl_avatar:
                showChangeAvatarDialog();
                break;
            case R.id.rl_nickname:
                // Editing the nickname needs a login; otherwise the phone login screen opens
                // instead.
                if (!AccountUtil.instance().isUserLogin()) {
                    ZYTVPhoneLoginActivity.launch(mContext);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                EditUserNameActivity.launch(this);
                break;
            case R.id.rl_phone:
                goAccountBindPhone();
                break;
            case R.id.rl_weixin:
                goAccountBindWx();
                break;
            case R.id.rl_email:
                goAccountBindEmail();
                break;
            case R.id.rl_UserIdentify:
                goAccountBindIdentity();
                break;
            case R.id.rl_resetPassword:
                // Resetting the password needs both a login and a bound phone number. Each missing
                // condition opens the phone login screen with its own toast.
                if (!AccountUtil.instance().isUserLogin()) {
                    ZYTVPhoneLoginActivity.launch(mContext);
                    UIUtils.showToast(this, "修改密码需要先登录哟.");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                if (TextUtils.isEmpty(AccountUtil.instance().getUserBindPhoneNum())) {
                    ZYTVPhoneLoginActivity.launch(mContext);
                    UIUtils.showToast(this, "修改密码需要先绑定手机号哟.");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // Starts the Flutter screen on a new engine. The bound number is added to the
                // route unchanged, so phone 123 gives "/reset-password?phone=123".
                startActivity(new FlutterActivity.NewEngineIntentBuilder(ResetPasswordFlutterActivity.class)
                        .initialRoute("/reset-password?phone=" + AccountUtil.instance().getUserBindPhoneNum())
                        .build(this));
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * When the user is logged in, the method returns before the analytics call, so only logged-out
     * taps record the identity event. A user who is already verified only gets a toast.
     */
    private void goAccountBindIdentity() {
        if (AccountUtil.instance().isUserLogin()) {
            if (AccountUtil.instance().isRealNameAuth()) {
                UIUtils.showToast(this, R.string.user_identify_already);
            } else {
                UserIdentifyActivity.launch(this);
            }
            return;
        } else {
            ZYTVPhoneLoginActivity.launch(mContext);
        }
        SensorsUtils.getInstance().coreButtonClickEvent("我的", R.string.account_bind_identity);
    }

    /**
     * Logged-in users open email binding with a false flag, and everyone else goes to login. The
     * analytics event is recorded on both paths.
     */
    private void goAccountBindEmail() {
        if (AccountUtil.instance().isUserLogin()) {
            UserBindEmailActivity.launch(mContext, false);
        } else {
            ZYTVPhoneLoginActivity.launch(mContext);
            UIUtils.showToast(PersonInfoActivity.this, "绑定手机号需要先登录哟.");
        }
        SensorsUtils.getInstance().coreButtonClickEvent("我的", R.string.account_bind_email);
    }

    /**
     * Works like the email path, but opens phone binding and records the bind-phone event.
     */
    private void goAccountBindPhone() {
        if (AccountUtil.instance().isUserLogin()) {
            UserBindPhoneActivity.launch(mContext, false);
        } else {
            ZYTVPhoneLoginActivity.launch(mContext);
            UIUtils.showToast(PersonInfoActivity.this, "绑定手机号需要先登录哟.");
        }
        SensorsUtils.getInstance().coreButtonClickEvent("我的", R.string.mine_bind_phone);
    }

    /**
     * If WeChat is not bound and the app is installed, a userinfo-scope auth request is sent, and
     * its result arrives outside this activity. If it is already bound, the bound-info screen
     * opens and the method returns before analytics, unlike the other branches.
     */
    private void goAccountBindWx() {
        if (AccountUtil.instance().isUserLogin()) {
            if (TextUtils.isEmpty(AccountUtil.instance().getOpenwxid())) {
                // The API is created with a null app id, so registerApp must run before sendReq to
                // supply it.
                IWXAPI wxApi = WXAPIFactory.createWXAPI(this, null);
                if (wxApi.isWXAppInstalled()) {
                    AccountUtil.instance().setNeedShowBindWXUI(true);   //授权结束后是否更新UI
                    wxApi.registerApp(ZYConstants.WX_APP_ID);
                    final SendAuth.Req req = new SendAuth.Req();
                    req.scope = "snsapi_userinfo";
                    wxApi.sendReq(req);
                } else {
                    UIUtils.showToast(this, "请您先安装微信..");
                }
            } else {
                UserAlreadyBindWXActivity.launch(mContext);
                return;
            }
        } else {
            ZYTVPhoneLoginActivity.launch(mContext);
            UIUtils.showToast(PersonInfoActivity.this, "绑定微信需要先登录哟.");
        }
        SensorsUtils.getInstance().coreButtonClickEvent("我的", R.string.mine_bind_wx);
    }

    /**
     * Positions follow the order of the list: 0 is take a photo and 1 is pick from the album.
     * Permission is requested again on every tap, and a denial only shows a toast.
     */
    private void showChangeAvatarDialog() {
        ArrayList<String> mActionList = new ArrayList<>();
        mActionList.add("拍照");
        mActionList.add("从相册选择");
        CommonBottomDialogFragment.newInstance(mActionList).setDialogClickListener(new CommonBottomDialogClickListener() {
            @Override
            public void clickItem(int position) {
                if (position == 0) {
                    // Once granted, photoCapture starts the camera with request 100 and returns
                    // the target file path, which onActivityResult later needs.
                    PermissionUtils.permission("CAMERA").callback(new PermissionUtils.SimpleCallback() {
                        @Override
                        public void onGranted() {
                            try {
                                mCapturePath = PhotoCaptureUtil.photoCapture(PersonInfoActivity.this, 100);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onDenied() {
                            ToastUtils.showLong("拍照需要摄像头权限");
                        }
                    }).request();
                } else if (position == 1) {
                    // Once storage is granted, the gallery picker opens with request 101.
                    PermissionUtils.permission("STORAGE").callback(new PermissionUtils.SimpleCallback() {
                        @Override
                        public void onGranted() {
                            try {
                                PhotoCaptureUtil.photoLocation(PersonInfoActivity.this, 101);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onDenied() {
                            ToastUtils.showLong("拍照需要摄像头权限");
                        }
                    }).request();
                }
            }
        }).setShowBottom(true).show(getSupportFragmentManager());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both image sources lead to request 102. The crop screen returns a "path" extra, which is
        // the only path that gets uploaded.
        switch (requestCode) {
            case 100://拍照完成回调
                if (resultCode == RESULT_OK && mCapturePath != null) {
                    // The camera and gallery branches pass the same trailing 1, 1 arguments, so
                    // both kinds of image are cropped the same way.
                    PhotoCaptureUtil.startPhotoCrop(this, mCapturePath, 102, 1, 1);
                }
                break;
            case 101:
                if (resultCode == RESULT_OK && null != data) {
                    // Turns the picked result into a file path; a null path ends the flow without
                    // a crop.
                    String imagePash = PhotoCaptureUtil.getImagePash(data, PersonInfoActivity.this);
                    if (null != imagePash) {
                        PhotoCaptureUtil.startPhotoCrop(PersonInfoActivity.this, imagePash, 102, 1, 1);
                    }
                }
                break;
            case 102:
                // A cancelled crop, missing data or an empty path each return before showLoading,
                // so no spinner is left on screen.
                if (resultCode != RESULT_OK) {
                    return;
                }
                if (data == null) {
                    return;
                }
                String path = data.getStringExtra("path");
                if (StringUtil.isEmpty(path)) {
                    return;
                }
                // The loading view shown here is hidden when the upload listener posts message 0.
                showLoading();
                avatarPath = path;
                if (avatarPath == null) {
                    Message.obtain(resultHandler, 7, "更换用户头像错误").sendToTarget();
                    return;
                }
                // The upload starts through the handler instead of by a direct call, so it runs in
                // a later pass of the message loop.
                resultHandler.sendEmptyMessage(2);
                break;
        }
    }

    /**
     * The no-argument Handler binds to the looper of the thread that creates the activity. Codes:
     * 0 hides loading, 2 starts the upload, 4 shows the thumbnail, 5 saves the URL in obj, and 7
     * toasts the text in obj.
     */
    Handler resultHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0: // 请求结束
                    hideLoading();
                    break;
                case 2:
                    uploadAvatarImage();
                    break;
                case 4:
                    setAvatarImage();
                    break;
                case 5:
                    updateFigureUrl((String) msg.obj);
                    break;
                case 7:
                    ToastUtils.showShort((String) msg.obj);
                    break;
            }

        }
    };


    private void setAvatarImage() {
        // The bitmap is decoded at the view's current size, so the thumbnail matches the circle it
        // fills.
        civ_user_avatar.setImageBitmap(PhotoCaptureUtil.getImageThumbnail(avatarPath, civ_user_avatar.getWidth(), civ_user_avatar.getHeight()));
    }

    // Saves the uploaded avatar URL to the user profile.
    private void updateFigureUrl(final String avatarUrl) {
        // The server's code 0 means success. It toasts the server message, posts CHANGE_AVATAR on
        // EventBus for other screens, and shows the local cropped file instead of loading the new
        // URL. A non-zero code only shows the message, and a network error shows a generic toast.
        RetrofitHttpManager.getInstance().toSubscribe(RetrofitHttpManager.getInstance().httpInterface.updateUserFigureUrl(avatarUrl),
                new DisposableObserver<CommonEntity>() {
                    @Override
                    public void onNext(CommonEntity commonEntity) {
                        if (commonEntity.getCode() == 0) {
                            ToastUtils.showLong(commonEntity.getMsg());
                            EventBus.getDefault().post(new EventMessage(EventMessage.MessageType.CHANGE_AVATAR));
                            setAvatarImage();
                        } else {
                            ToastUtils.showLong(commonEntity.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showLong("请求失败");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * The shared uploader's listener is replaced on each call. The cropped file is sent as the
     * "upload" form field to the image URL constant.
     */
    private void uploadAvatarImage() {
        if (avatarPath == null) {
            Message.obtain(resultHandler, 7, "更换用户头像错误").sendToTarget();
            return;
        }
        pictureUploadUtil = PictureUploadUtil.getInstance();
        pictureUploadUtil.setOnUploadProcessListener(new PictureUploadUtil.OnUploadProcessListener() {
            @Override
            public void initUpload(int fileSize) {
            }

            @Override
            public void onUploadProcess(int uploadSize) {
            }

            @Override
            public void onUploadDone(int responseCode, String message) {
                // Message 0 is posted before the result is checked, so loading is hidden on both
                // success and failure.
                LogUtils.d("onUploadDone: " + responseCode + " " + message);
                Message.obtain(resultHandler, 0).sendToTarget();
                // A response code of 1 means success, and only the first returned URL is saved. An
                // empty or null list ends quietly, with no toast.
                if (responseCode == 1) {
                    List<String> imageUrlsFromResult = PictureUploadUtil.getImageUrlsFromResult(message);
                    if (imageUrlsFromResult != null && imageUrlsFromResult.size() > 0) {
                        Message.obtain(resultHandler, 5, imageUrlsFromResult.get(0)).sendToTarget();
                    }
                } else {
                    Message.obtain(resultHandler, 7, "更换用户头像错误").sendToTarget();
                }
            }
        });
        // Fixed form parameters are sent with every avatar upload.
        Map<String, String> params = new HashMap<>();
        params.put("from", "android");
        params.put("uploadType", "2");
        pictureUploadUtil.uploadFile(new File(avatarPath), "upload", ZYConstants.URL_UP_LOAD_IMAGE, params);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing pending messages stops a queued upload or URL save from running after destroy.
        // Detaching the listener keeps the singleton from holding this activity.
        resultHandler.removeCallbacksAndMessages(null);
        if (pictureUploadUtil != null) {
            pictureUploadUtil.setOnUploadProcessListener(null);
        }
        if (null != userAccountInfoUpdatedReceiver) {
            unregisterReceiver(userAccountInfoUpdatedReceiver);
        }
    }
}
