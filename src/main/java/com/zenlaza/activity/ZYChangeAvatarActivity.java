/*
 * Shows the signed-in user's avatar and lets the user replace it: the title bar's right icon opens
 * a bottom sheet offering camera or album, each behind a runtime permission request. A camera shot
 * (request 100) or an album pick (request 101) goes to the crop step (request 102). The cropped
 * file's path is kept in avatarPath and passed through resultHandler to a file upload. The upload
 * listener sends the first returned image URL back to the handler, which calls the profile update
 * API. On success it posts CHANGE_AVATAR on EventBus and redraws the avatar from the cropped file.
 * A loading overlay covers the screen from the crop result until the upload reports back.
 */
package com.zenlaza.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.zenlaza.R;
import com.zenlaza.ZYConstants;
import com.zenlaza.broadcast.message.EventMessage;
import com.zenlaza.http.RetrofitHttpManager;
import com.zenlaza.ui.BottomDialog;
import com.zenlaza.utils.AccountUtil;
import com.zenlaza.utils.ImageLoaderUtil;
import com.zenlaza.utils.PhotoCaptureUtil;
import com.zenlaza.utils.PictureUploadUtil;
import com.zenlaza.utils.StringUtil;
import com.zenlaza.utils.TitleBarUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ZYChangeAvatarActivity extends ZYTVBaseActivity {

    private final String TAG = ZYChangeAvatarActivity.class.getSimpleName();
    /**
     * Set to true only when the server accepts the new figure URL; handler message 0 clears it.
     */
    private boolean isUpdatedSuccess = false;
    /**
     * Output path returned by PhotoCaptureUtil.photoCapture; it has to survive until
     * onActivityResult for request 100 reads it to start the crop.
     */
    String mCapturePath;
    /**
     * Path of the cropped image, set by the crop result and read both by the upload and by the
     * thumbnail redraw after the server update.
     */
    String avatarPath;
    RelativeLayout progressbarLayout;
    private ImageView userAvatar;
    /**
     * Created lazily on the first showDialog and reused afterwards, so its buttons get their
     * listener only once.
     */
    BottomDialog dialog;

    /**
     * No view id has its own case, so a tap here only reports the click to the analytics helper.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            switch (view.getId())
            {
                default:
                    break;
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    };

    @Override        
    protected boolean[] transparentBar() {
        return trsBarDarkFont(true, false);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        new TitleBarUtils(this).setTitle(R.string.mine_avatar).setTitleColor(R.color.white)
                .setRightImage(R.drawable.icon_more)
                .setDefaultLeftImageListener()
                .setRightImageListener(view -> {
                    // Avoids calling showDialog again while the sheet is already on screen.
                    if (dialog == null || !dialog.isShowing()) {
                        showDialog();
                    }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

        userAvatar = findViewById(R.id.user_avatar);
        progressbarLayout = findViewById(R.id.loading_area);

        userAvatar.setOnClickListener(onClickListener);

        // Must run after userAvatar is bound, since init loads the image straight into that view.
        init();

    }

    /**
     * Starts this screen from the given activity without extras.
     */
    public static void launch(Activity activity){
        Intent intent = new Intent(activity, ZYChangeAvatarActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_avatar;
    }

        private void init(){

            // Loads the current account's stored figure URL, with display options built around the
            // default avatar drawable.
            String imgUri = AccountUtil.instance().getFigurl();
            DisplayImageOptions options = ImageLoaderUtil.getDisplayOptions(R.drawable.avatar_default);
            ImageLoader.getInstance().displayImage(imgUri,
                    userAvatar, options);
        }

    private void showDialog() {

        if (dialog == null) {
            dialog = new BottomDialog(this, R.layout.dialog_botton_take_photos2);
            // Registers the sheet's three buttons; the single listener below tells them apart by
            // id, and the cancel button matches neither branch, so a tap on it only records the
            // click.
            dialog.getView(R.id.btn_take_photo, true);
            dialog.getView(R.id.btn_albums, true);
            dialog.getView(R.id.cancle, true);
            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (v.getId() == R.id.btn_take_photo) {
                        // The capture starts only in onGranted; an exception while starting it is
                        // printed and leaves mCapturePath unchanged.
                        PermissionUtils.permission("CAMERA").callback(new PermissionUtils.SimpleCallback() {
                            @Override
                            public void onGranted() {
                                try {
                                    // Request code 100 routes the camera result to the first case
                                    // of onActivityResult.
                                    mCapturePath = PhotoCaptureUtil.photoCapture(ZYChangeAvatarActivity.this, 100);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onDenied() {
                                ToastUtils.showLong("拍照需要摄像头权限");
                            }
                        }).request();
                    } else if (v.getId() == R.id.btn_albums){
                        PermissionUtils.permission("STORAGE").callback(new PermissionUtils.SimpleCallback() {
                            @Override
                            public void onGranted() {
                                try {
                                    // Request code 101 routes the picked image to the album case
                                    // of onActivityResult.
                                    PhotoCaptureUtil.photoLocation(ZYChangeAvatarActivity.this, 101);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onDenied() {
                                ToastUtils.showLong("相册需要读取sd卡权限");
                            }
                        }).request();
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            };
            dialog.setOnClickListener(listener);
        }
        dialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes: 100 camera, 101 album, 102 crop; the camera and album cases both start
        // the crop with request 102 and the same trailing arguments, so both paths end in the same
        // crop handling.
        switch (requestCode) {
            case 100:
                if (resultCode == RESULT_OK) {
                    // A null path means no capture file was prepared, so the result is dropped
                    // without cropping.
                    if (mCapturePath != null) {
                        PhotoCaptureUtil.startPhotoCrop(this, mCapturePath,
                                102, 1,
                                1);
                    }
                }
                break;
            case 101:
                if (resultCode == RESULT_OK && data != null) {
                // Resolves the picked image into a file path; a null path ends the flow with no
                // message.
                String path = PhotoCaptureUtil.getImagePash(data, ZYChangeAvatarActivity.this);
                if (path != null) {
                    PhotoCaptureUtil.startPhotoCrop(this, path,
                            102, 1,
                            1);
                }
            }
            break;
            case 102:// 客户端裁剪版本的返回

                LogUtils.d(TAG, "PhotoCaptureUtil.IMAGE_CROP...");

                // A cancelled crop, a missing intent or an empty path each return before the
                // overlay appears, so Back stays usable.
                if (resultCode != RESULT_OK)
                    return;
                if (data == null) {
                    return;
                }
                String cropPath = data.getStringExtra("path");
                if (StringUtil.isEmpty(cropPath)) {
                    return;
                }

                // The overlay stays visible until onUploadDone hides it, and onBackPressed ignores
                // Back meanwhile.
                progressbarLayout.setVisibility(View.VISIBLE);

                avatarPath = cropPath;

                if (avatarPath == null) {
                        Message.obtain(resultHandler, 7, "更换用户头像错误").sendToTarget();

                } else {
                    // Message 2 makes the handler start the upload after this callback has
                    // returned.
                    resultHandler.sendEmptyMessage(2);
                }

                break;

            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {

        // Back is swallowed while the overlay shows, so the user cannot leave in the middle of an
        // upload.
        if (progressbarLayout.getVisibility() == View.VISIBLE)
            return;
        super.onBackPressed();
    }

    /**
     * Built with the no-argument constructor while the activity is constructed, so it uses the
     * main thread's looper and each case below runs on the main thread.
     */
    Handler resultHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            // Message codes: 2 starts the upload, 5 carries the uploaded URL to the profile
            // update, 7 carries a toast text, 4 redraws the avatar, 0 clears the success flag.
            switch (msg.what) {
                case 0:
                    isUpdatedSuccess = false;
                    break;
                case 2:
                    uploadAvatarImage();
                    break;
                case 7:
                    ToastUtils.showLong((String) msg.obj);
                    break;
                case 4:
                    setAvatarImage();
                    break;

                case 5:
                    updateFigureUrl((String) msg.obj);

                    break;
                default:
                    break;
            }
        }
    };

    private void setAvatarImage() {
        // Decodes a thumbnail of the cropped file scaled to the view's current width and height.
        userAvatar.setImageBitmap(
                PhotoCaptureUtil.getImageThumbnail(avatarPath, userAvatar.getWidth(), userAvatar.getHeight()));
    }

    private void updateFigureUrl(String figureurl){

        // The request runs on the io scheduler and its result is handled on the main thread.
        // Server code 0 means success; any other code only shows the server's message, and a
        // request error shows a generic toast.
        RetrofitHttpManager.getInstance().httpInterface.updateUserFigureUrl(figureurl)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    if (entity.getCode() == 0){

                        ToastUtils.showLong(entity.getMsg());
                        isUpdatedSuccess = true;
                        // Subscribers to CHANGE_AVATAR learn of the change here. The local view is
                        // then redrawn from the cropped file, not downloaded from the new URL.
                        EventBus.getDefault().post(new EventMessage(EventMessage.MessageType.CHANGE_AVATAR));
                        setAvatarImage();

                    }else {
                        ToastUtils.showLong(entity.getMsg());
                    }
        }, e -> {
            ToastUtils.showLong("请求失败");

        });
    }

    /**
     * Kept as a field so onDestroy can detach the upload listener.
     */
    private PictureUploadUtil pictureUploadUtil;

    private void uploadAvatarImage() {
        // Reports an error toast through message 7 instead of uploading.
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
            public void onUploadDone(int responseCode, final String message) {

                // The overlay is hidden through runOnUiThread and results go through
                // resultHandler, so both reach the main thread whichever thread calls this.
                LogUtils.d("onUploadDone: " + responseCode + " " + message);

                ZYChangeAvatarActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressbarLayout.setVisibility(View.GONE);
                    }
                });

                // Response code 1 means success; only the first URL parsed from the response
                // message is passed on as message 5.
                if (responseCode == 1) {//上传成功

                    List<String> list = PictureUploadUtil.getImageUrlsFromResult(message);
                    if (list != null && list.size() > 0) {
                        // 上传素材图片成功
                        Message.obtain(resultHandler, 5, list.get(0)).sendToTarget();
                    }
                }else {//上传失败
                    Message.obtain(resultHandler, 7, "更换用户头像错误").sendToTarget();
                }

            }

            @Override
            public void onUploadProcess(int uploadSize) {

            }

        });
        // Form fields sent with the file under the part name "upload" to
        // ZYConstants.URL_UP_LOAD_IMAGE.
        Map<String,String> map = new HashMap<>();
        map.put("from","android");
        map.put("uploadType","2");
        pictureUploadUtil.uploadFile(new File(avatarPath), "upload", ZYConstants.URL_UP_LOAD_IMAGE, map);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Drops queued handler messages and detaches the upload listener, so pending handler work
        // and later upload callbacks do not reach this destroyed activity.
        resultHandler.removeCallbacksAndMessages(null);
        if (pictureUploadUtil != null) {
            pictureUploadUtil.setOnUploadProcessListener(null);
        }
    }
}
