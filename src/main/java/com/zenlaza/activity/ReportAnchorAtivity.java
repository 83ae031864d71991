/*
 * Lets the user report a room, a post or a comment, chosen by the integer fromType passed through
 * launch. onCreate reads the extras and labels the screen. The radio buttons set the reason, and
 * the two text fields hold the description and the contact. Tapping the image opens a
 * camera/gallery sheet, and the picked picture is uploaded with its URL kept in imgs. Submit
 * checks both text fields and then, by fromType, sends either a flat string map to reportLive
 * (type 0) or a request body built from a map to ugcReport (types 1 and 2), closing the screen on
 * success. Camera and storage permissions go through PermissionGen, with resultHandler passing the
 * sheet click on to the permission request.
 */
package com.zenlaza.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.zenlaza.R;
import com.zenlaza.ZYConstants;
import com.zenlaza.activity.model.VerifyCodeModel;
import com.zenlaza.entity.BaseBooleanEntity;
import com.zenlaza.http.RetrofitHttpManager;
import com.zenlaza.player.live.Utils;
import com.zenlaza.ui.BottomDialog;
import com.zenlaza.utils.AccountUtil;
import com.zenlaza.utils.BasicToolUtil;
import com.zenlaza.utils.EditTextInputUtils;
import com.zenlaza.utils.ImageLoaderUtil;
import com.zenlaza.utils.PermissionUtil;
import com.zenlaza.utils.PhotoCaptureUtil;
import com.zenlaza.utils.PictureUploadUtil;
import com.zenlaza.utils.RequestUtils;
import com.zenlaza.utils.StringUtil;
import com.zenlaza.utils.TitleBarUtils;
import com.zenlaza.utils.UIUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import io.reactivex.observers.DisposableObserver;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

public class ReportAnchorAtivity extends ZYTVBaseActivity implements View.OnClickListener {

    private TextView tv_from_type;
    private TextView tv_room_id;
    private TextView tv_last_length;
    private EditText et_about;
    private RadioButton rb_1;
    private RadioButton rb_2;
    private RadioButton rb_3;
    private RadioButton rb_4;
    private ImageView iv_img;
    private EditText et_qq;
    private TextView submit;

    /**
     * 0 is a room, 1 a post, 2 a comment; any other value leaves the title and ID label unset and
     * makes submit do nothing.
     */
    private int fromType;
    /**
     * ID of the reported item, sent as "cid" for rooms and as "resourceId" otherwise.
     */
    private String resourceId;
    /**
     * uid and uname belong to the owner of the reported item; uid is only sent by reportOther, and
     * uname goes out as "cname" for rooms and "uname" otherwise.
     */
    private String uid;
    private String uname;
    /**
     * Sent as "reason"; keeps this default until a radio button is tapped, then holds that
     * button's label text.
     */
    private String type = "色情低俗";
    /**
     * URL of the first uploaded image, null until an upload succeeds; only reportLive sends it.
     */
    private String imgs;


    /**
     * The extra keys written here must match the ones onCreate reads; ownerId and ownerName arrive
     * there as uid and uname.
     */
    public static void launch(Context context, int fromType, String cid, String ownerId, String ownerName) {
        Intent intent = new Intent(context, ReportAnchorAtivity.class);
        intent.putExtra("fromType", fromType);
        intent.putExtra("cid", cid);
        intent.putExtra("uid", ownerId);
        intent.putExtra("uname", ownerName);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing fromType extra reads as 0, so the screen then behaves as a room report.
        fromType = getIntent().getIntExtra("fromType", 0);
        resourceId = getIntent().getStringExtra("cid");
        uid = getIntent().getStringExtra("uid");
        uname = getIntent().getStringExtra("uname");
        // initView has to run before the switch below, which writes into tv_from_type and
        // tv_room_id.
        initView();
        switch (fromType) {
            case 0:
                new TitleBarUtils(this).setTitle("举报房间").setLeftImageVisibility(View.VISIBLE).setDefaultLeftImageListener();
                tv_from_type.setText("房间ID：");
                tv_room_id.setText(resourceId);
                break;
            case 1:
                new TitleBarUtils(this).setTitle("举报动态").setLeftImageVisibility(View.VISIBLE).setDefaultLeftImageListener();
                tv_room_id.setText(resourceId);
                tv_from_type.setText("动态ID：");
                break;
            case 2:
                new TitleBarUtils(this).setTitle("举报评论").setLeftImageVisibility(View.VISIBLE).setDefaultLeftImageListener();
                tv_room_id.setText(resourceId);
                tv_from_type.setText("评论ID：");
                break;
        }
    }


    private void initView() {
        tv_from_type = findViewById(R.id.tv_from_type);
        tv_room_id = findViewById(R.id.tv_room_id);
        tv_last_length = findViewById(R.id.tv_last_length);
        et_about = findViewById(R.id.et_about);
        rb_1 = findViewById(R.id.rb_1);
        rb_2 = findViewById(R.id.rb_2);
        rb_3 = findViewById(R.id.rb_3);
        rb_4 = findViewById(R.id.rb_4);
        rb_1.setOnClickListener(this);
        rb_2.setOnClickListener(this);
        rb_3.setOnClickListener(this);
        rb_4.setOnClickListener(this);
        iv_img = findViewById(R.id.iv_img);
        iv_img.setOnClickListener(this);
        et_qq = findViewById(R.id.et_qq);

        et_about.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Counts down from 200 using the whole field length rather than the change, so 35
                // typed characters show 165; nothing here caps the text itself.
                tv_last_length.setText("可再输入" + (200 - et_about.getText().length()) + "字");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        submit = findViewById(R.id.submit);
        submit.setOnClickListener(this);
        EditTextInputUtils.addTextChangedListener(submit, et_qq, et_about);
    }

    /**
     * Returns early when the helper flags a repeat tap as too fast, then routes by fromType; each
     * report method checks its own fields.
     */
    private void submit() {
        if (BasicToolUtil.isFastClick()) {
            return;
        }
        switch (fromType) {
            case 0:  //房间
                reportLive();
                break;
            case 1:
            case 2:
                reportOther();
                break;
        }

    }


    class ReportBean {
        String fType = "举报";
        String _id = System.currentTimeMillis() + "" + Math.random() * 100;
        String[] typeArry;
        String imgs;
    }

    /**
     * Both the description and the contact must be non-empty, otherwise a toast is shown and no
     * request is sent.
     */
    private void reportLive() {
        String qq = et_qq.getText().toString();
        String about = et_about.getText().toString();
        if (StringUtil.isEmpty(about)) {
            UIUtils.showToast(this, "请填写举报内容");
            return;
        }
        if (StringUtil.isEmpty(qq)) {
            UIUtils.showToast(this, "请填写QQ号");
            return;
        }
        String zt = "zhangyutv_android";
        Map<String, String> map = new HashMap<>();
        map.put("app", zt);
        // The ID is the millisecond count directly followed by the text of a random double below
        // 100, such as the count followed by "42.1375".
        map.put("_id", System.currentTimeMillis() + "" + Math.random() * 100);
        map.put("from", "android");
        // The image is optional, and the key is left out entirely when no upload has succeeded.
        if (!StringUtil.isEmpty(imgs)) {
            map.put("imgs", imgs);
        }
        map.put("reason", type);
        map.put("content", about);
        map.put("contact", qq);
        map.put("cid", resourceId);
        // "uname" here is the signed-in reporter, while the reported owner's name goes out as
        // "cname".
        map.put("uname", AccountUtil.instance().getUname());
        map.put("cname", uname);
        RetrofitHttpManager.getInstance().toSubscribe(RetrofitHttpManager.getInstance().httpInterface.reportLive(map), new DisposableObserver<VerifyCodeModel>() {
            @Override
            public void onNext(VerifyCodeModel data) {
                // ret 0 means accepted and the screen closes; any other value shows the server's
                // desc text and keeps the form open for another try.
                if (data.getRet() == 0) {
                    UIUtils.showToast(ReportAnchorAtivity.this, "您的举报已提交");
                    finish();
                } else {
                    UIUtils.showToast(ReportAnchorAtivity.this, data.getDesc());
                }
            }

            @Override
            public void onError(Throwable e) {
                // A network or parse failure only shows a toast, and the form keeps its input.
                UIUtils.showToast(ReportAnchorAtivity.this, "接口请求失败，请稍后重试！");
            }

            @Override
            public void onComplete() {

            }
        });
    }


    /**
     * Sends a post or comment report, with fromType carried as the "type" string "1" or "2"; imgs
     * is not part of this request.
     */
    private void reportOther() {

        String qq = et_qq.getText().toString();
        String about = et_about.getText().toString();
        if (StringUtil.isEmpty(about)) {
            UIUtils.showToast(this, "请填写举报内容");
            return;
        }
        if (StringUtil.isEmpty(qq)) {
            UIUtils.showToast(this, "请填写QQ号");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("resourceId", resourceId);
        map.put("uid", uid);
        map.put("uname", uname);
        // The reporter's identity comes from the signed-in account, separate from the uid/uname of
        // the reported owner.
        map.put("reportUid", AccountUtil.instance().getU_id());
        map.put("reportUname", AccountUtil.instance().getUname());
        map.put("reason", type);
        map.put("type", String.valueOf(fromType));
        map.put("description", about);
        map.put("contact", qq);
        RetrofitHttpManager.getInstance().toSubscribe(RetrofitHttpManager.getInstance().httpInterface.ugcReport(RequestUtils.getRequestBody(map)), new DisposableObserver<BaseBooleanEntity>() {
            @Override
            public void onNext(BaseBooleanEntity data) {
                // Success needs both code 0 and a true data flag; any other combination shows msg
                // and keeps the screen open.
                if (data.getCode() == 0 && data.getData()) {
                    UIUtils.showToast(ReportAnchorAtivity.this, "您的举报已提交");
                    finish();
                } else {
                    UIUtils.showToast(ReportAnchorAtivity.this, data.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                UIUtils.showToast(ReportAnchorAtivity.this, "接口请求失败，请稍后重试！");
            }

            @Override
            public void onComplete() {

            }
        });
    }


    /**
     * Radio buttons only update type, so the reason sent is the label of the last button tapped.
     * The analytics call runs after every branch, including submit.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submit:
                submit();
                break;
            case R.id.rb_1:
                type = rb_1.getText().toString();
                break;
            case R.id.rb_2:
                type = rb_2.getText().toString();
                break;
            case R.id.rb_3:
                type = rb_3.getText().toString();
                break;
            case R.id.rb_4:
                type = rb_4.getText().toString();
                break;
            case R.id.iv_img:
                showDialog();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_report_anchor;
    }

    /**
     * Bottom sheet for picking camera or gallery; showDialog builds it on first use and reuses it
     * afterwards.
     */
    BottomDialog dialog;

    /**
     * Only RESULT_OK is handled, so a cancelled pick leaves imgs and the preview unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {

                // Camera results carry no path, so the upload uses the path saved in mCapturePath
                // when the capture was launched.
                case 100:   //拍摄图片
                    upLoadImage(mCapturePath);
                    break;
                case 101: //选择图库
                    // Gallery results are resolved from the returned intent to a file path.
                    upLoadImage(PhotoCaptureUtil.getImagePash(data, this));

                    break;
            }
        }
    }


    private void showDialog() {
        if (dialog == null) {
            dialog = new BottomDialog(this, R.layout.dialog_botton_take_photos2);
            dialog.getView(R.id.btn_take_photo, true);
            dialog.getView(R.id.btn_albums, true);
            dialog.getView(R.id.cancle, true);

            // For each source, the request is launched at once if the permission is held.
            // Otherwise the settings dialog is shown when the helper says so, or else a message
            // goes to resultHandler, which asks for the permission and, on success, launches the
            // same request.
            View.OnClickListener dialog_listener = new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (v.getId() == R.id.btn_take_photo) { // 拍照
                        if (PermissionUtil.checkHasPermission(ReportAnchorAtivity.this, "android.permission.CAMERA")) {

                            // Request code 100 is what onActivityResult matches for camera
                            // results.
                            mCapturePath = PhotoCaptureUtil.photoCapture(ReportAnchorAtivity.this, 100);
                        } else if (PermissionUtil.checkIfShowDialog(ReportAnchorAtivity.this)) {
                            PermissionUtil.showPermissionDialog(ReportAnchorAtivity.this, "请在\"设置-应用权限管理\"选项中，允许" + StringUtil.getAppName() + "访问你的相机", null);
                        } else {
                            // Message 3 leads to doRequestCameraPermission, and message 6 to
                            // doRequestSdPermission.
                            resultHandler.sendEmptyMessage(3);
                        }
                    } else if (v.getId() == R.id.btn_albums) { // 相册选取
                        if (PermissionUtil.checkHasPermission(ReportAnchorAtivity.this, "android.permission.READ_EXTERNAL_STORAGE")) {
                            PhotoCaptureUtil.photoLocation(ReportAnchorAtivity.this, 101);
                        } else if (PermissionUtil.checkIfShowDialog(ReportAnchorAtivity.this)) {
                            PermissionUtil.showPermissionDialog(ReportAnchorAtivity.this, "请在\"设置-应用权限管理\"选项中，允许" + StringUtil.getAppName() + "访问你的照片", null);
                        } else {
                            resultHandler.sendEmptyMessage(6);
                        }
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            };
            dialog.setOnClickListener(dialog_listener);
        }
        dialog.show();
    }


    /**
     * Kept in a field so onDestroy can detach the upload listener.
     */
    private PictureUploadUtil pictureUploadUtil;

    /**
     * Path the camera writes to; set when a capture starts and read back in onActivityResult case
     * 100.
     */
    String mCapturePath;
    ProgressDialog pDialog;

    /**
     * Shows a progress dialog, registers a listener on the upload helper, then starts uploading
     * path to the image endpoint under the field name "upload".
     */
    private void upLoadImage(String path) {
        pictureUploadUtil = PictureUploadUtil.getInstance();
        // The dialog is created once and reused for later uploads.
        if (pDialog == null) {
            pDialog = ProgressDialog.show(this, null, "正在加载图片", false);
        }

        pictureUploadUtil.setOnUploadProcessListener(new PictureUploadUtil.OnUploadProcessListener() {
            @Override
            public void onUploadDone(int responseCode, String message) {
                Activity activity = ReportAnchorAtivity.this;
                // The callback is dropped when the activity is no longer ready, so no view of a
                // finishing screen is touched.
                if (!Utils.isActivityReady(activity)) {
                    return;
                }
                // responseCode 1 is success, and only then is the message parsed for URLs.
                if (responseCode == 1) {
                    // 上传成功
                    final List<String> urls = PictureUploadUtil.getImageUrlsFromResult(message);
                    if (urls.size() > 0) {
                        // View and field updates are posted to the UI thread because the
                        // callback's thread is not assumed; the first URL becomes imgs and is
                        // shown in the preview.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                pDialog.dismiss();
                                imgs = urls.get(0);
                                ImageLoader.getInstance().displayImage(imgs, iv_img, ImageLoaderUtil.getDisplayOptions(R.drawable.default_bg_zhangyu));
                            }
                        });

                    } else {
                        // A success with no URLs, like any failure below, dismisses the dialog and
                        // resets the preview, leaving imgs at its previous value.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                pDialog.dismiss();
                                iv_img.setImageResource(R.drawable.default_bg_zhangyu);
                            }
                        });
                    }
                } else {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            pDialog.dismiss();
                            iv_img.setImageResource(R.drawable.default_bg_zhangyu);
                        }
                    });
                }
            }

            @Override
            public void onUploadProcess(int uploadSize) {

            }

            @Override
            public void initUpload(int fileSize) {
            }
        });
        pictureUploadUtil.uploadFile(path, "upload", ZYConstants.URL_UP_LOAD_IMAGE, null);
        pDialog.show();
    }


    /**
     * Created together with the activity on the main thread, so handleMessage runs there, after
     * the sheet's click handler has returned.
     */
    Handler resultHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 3:    // 相机
                    doRequestCameraPermission();
                    break;

                case 6:    // sd读取
                    doRequestSdPermission();
                    break;
            }

        }
    };

    private void doRequestCameraPermission() {
        // The camera request uses code 100, which the annotated success and fail methods below
        // match.
        PermissionGen.with(this).permissions("android.permission.CAMERA").addRequestCode(100).request();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // PermissionGen passes the result to whichever @PermissionSuccess or @PermissionFail
        // method has the matching requestCode.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @PermissionSuccess(requestCode = 100)
    private void onRequestCameraPermissionSuccess() {
        // Once granted, this runs the same capture as the direct path and records mCapturePath
        // again.
        mCapturePath = PhotoCaptureUtil.photoCapture(this, 100);
    }

    @PermissionFail(requestCode = 100)
    private void onRequestCameraPermissionFail() {
        PermissionUtil.showPermissionDialog(this, "请在\"设置-应用权限管理\"选项中，允许" + StringUtil.getAppName() + "访问你的相机", null);
    }

    // SD卡读取
    private void doRequestSdPermission() {
        // Storage uses permission code 200, which is separate from the gallery result code 101.
        PermissionGen.with(this).permissions("android.permission.READ_EXTERNAL_STORAGE").addRequestCode(200).request();
    }

    @PermissionSuccess(requestCode = 200)
    private void onRequestSdPermissionSuccess() {
        PhotoCaptureUtil.photoLocation(this, 101);
    }

    @PermissionFail(requestCode = 200)
    private void onRequestSdPermissionFail() {
        PermissionUtil.showPermissionDialog(this, "请在\"设置-应用权限管理\"选项中，允许" + StringUtil.getAppName() + "访问你的照片", null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes pending messages 3 and 6 so no permission request starts after destruction, and
        // detaches the upload listener so a late upload callback does not reach this activity.
        resultHandler.removeCallbacksAndMessages(null);
        if (pictureUploadUtil != null) {
            pictureUploadUtil.setOnUploadProcessListener(null);
        }
    }
}
