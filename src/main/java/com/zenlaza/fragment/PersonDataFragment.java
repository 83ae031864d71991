/*
 * Collects identity details for an anchor application: name, ID number, a QQ/WeChat contact, a
 * bank card number and phone, and three ID photos (front, back, held in hand). On creation it
 * fetches any stored real-name record and bank card and, when found, fills those fields read-only,
 * with the name and ID shown masked. Photos come from the camera or gallery after a permission
 * check; each result is re-saved and its path is kept in the slot chosen by idCardIndex. Tapping
 * next validates the fields and photos and runs real-name verification first when no record
 * exists. It then copies the values into the host activity and uploads the three photos; on
 * success it asks the ControlPageListener to move to page 2.
 */
package com.zenlaza.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.ToastUtils;
import com.zenlaza.R;
import com.zenlaza.ZYConstants;
import com.zenlaza.activity.ZYTVApplyAnchorActivity;
import com.zenlaza.anchor.module.BankCardInfoModel;
import com.zenlaza.entity.AuthRealInfoEntity;
import com.zenlaza.entity.AuthRealNameEntity;
import com.zenlaza.http.RetrofitHttpManager;
import com.zenlaza.interfaces.OnJustFanCall;
import com.zenlaza.player.live.Utils;
import com.zenlaza.ui.BottomDialog;
import com.zenlaza.ui.StatusDialog;
import com.zenlaza.utils.AccountUtil;
import com.zenlaza.utils.BasicToolUtil;
import com.zenlaza.utils.EditTextInputUtils;
import com.zenlaza.utils.PermissionUtil;
import com.zenlaza.utils.PhotoCaptureUtil;
import com.zenlaza.utils.PictureUploadUtil;
import com.zenlaza.utils.StringUtil;
import com.zenlaza.utils.UIUtils;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import io.reactivex.observers.DisposableObserver;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

/**
 * Must be attached to a ZYTVApplyAnchorActivity, since onAttach casts the host and later steps
 * write the collected values and image URLs into it.
 */
public class PersonDataFragment extends Fragment implements View.OnClickListener {

    private final String TAG = PersonDataFragment.class.getSimpleName();
    private Button btnnext;
    private ImageView iv_front;
    private ImageView iv_front_succeed;
    private ImageView iv_back;
    private ImageView iv_back_succeed;
    private ImageView iv_hold;
    private ImageView iv_hold_succeed;
    private EditText useridcard;
    private EditText username;
    private EditText et_qq;
    private EditText userbankid;
    private EditText user_bank_phone;
    private TextView personContentTip;
    /**
     * Host cast in onAttach; it receives the form values, the uploaded image URLs and progress-bar
     * visibility changes.
     */
    private ZYTVApplyAnchorActivity activity;
    /**
     * Paths of re-saved images for the front, back and hand-held photos; each stays null until
     * onActivityResult fills its slot, and onClick refuses to submit while any is empty.
     */
    private String frontPath;
    private String backPath;
    private String holdPath;
    /**
     * Which photo slot the next picked image fills: 0 front, 1 back, 2 hand-held. Set in onClick
     * just before the picker dialog opens and read in onActivityResult.
     */
    private int idCardIndex = 0;
    private PictureUploadUtil pictureUploadUtil;
    /**
     * True from the start of upLoadImage until its UI-thread callback runs; onClick ignores next
     * taps while it is set so the photos are not uploaded twice.
     */
    private boolean isUpLoading = false;

    /**
     * 是否实名，防止多次实名认证
     */
    private AuthRealInfoEntity.AuthRealInfo mAuthRealInfo;

    /**
     * The listener is set directly rather than through arguments, so an instance the framework
     * recreates with the no-arg constructor has a null listener; the upload callback checks for
     * that.
     */
    public static PersonDataFragment getInstance(ControlPageListener listener) {
        PersonDataFragment personDataFragment = new PersonDataFragment();
        personDataFragment.listener = listener;
        return personDataFragment;
    }

    ControlPageListener listener;

    public PersonDataFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both requests are asynchronous and start before onCreateView; their callbacks write into
        // views that are created there.
        initAuthRealInfo();
        initBankCard();
    }

    /**
     * 请求银行卡信息
     */
    private void initBankCard() {
        // Asks for the current user's bank card. A non-zero code, missing data or missing card
        // leaves the fields editable, and errors are ignored.
        RetrofitHttpManager.getInstance().toSubscribe(RetrofitHttpManager.getInstance().httpInterface.getAnchorBankCardInfo("find", AccountUtil.instance().getU_id()), new DisposableObserver<BankCardInfoModel>() {
            @Override
            public void onNext(BankCardInfoModel bankCardInfoModel) {
                if (bankCardInfoModel == null) return;
                if (bankCardInfoModel.getCode() != 0) return;
                if (bankCardInfoModel.getData() == null) return;
                BankCardInfoModel.DataBean.BankCardBean bankCard = bankCardInfoModel.getData().getBankCard();
                if (bankCard != null) {
                    userbankid.setText(bankCard.getBankCardNo());
                    // Making the fields unfocusable keeps a stored card from being edited here;
                    // their text is still read in submitUserApplyInfo.
                    userbankid.setFocusable(false);
                    userbankid.setFocusableInTouchMode(false);
                    user_bank_phone.setText(bankCard.getPhone());
                    user_bank_phone.setFocusable(false);
                    user_bank_phone.setFocusableInTouchMode(false);
                }
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {

            }
        });

    }

    private void initAuthRealInfo() {
        AccountUtil.instance().getAuthRealInfo(new OnJustFanCall<AuthRealInfoEntity.AuthRealInfo>() {
            @Override
            public void done(AuthRealInfoEntity.AuthRealInfo authRealInfo) {
                try {
                    // Each check returns early, so an empty record or views that do not exist yet
                    // leave mAuthRealInfo null, and next will then run verification.
                    if (authRealInfo == null) return;
                    if (username == null) return;
                    if (TextUtils.isEmpty(authRealInfo.getRealName())) return;
                    if (useridcard == null) return;
                    if (TextUtils.isEmpty(authRealInfo.getIdNo())) return;
                    // Stored before the fields are filled so that submission uses the unmasked
                    // values rather than the asterisk text shown.
                    mAuthRealInfo = authRealInfo;
                    username.setFocusable(false);
                    username.setFocusableInTouchMode(false);
                    username.setText(getSecretName(authRealInfo.getRealName()));
                    useridcard.setText(getSecretIdNo(authRealInfo.getIdNo()));
                    useridcard.setFocusable(false);
                    useridcard.setFocusableInTouchMode(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Keeps the first six and last four characters and replaces everything between with six
     * asterisks, e.g. ABCDEF12345678WXYZ (18 chars) becomes ABCDEF******WXYZ. At exactly ten
     * characters nothing is removed and the asterisks are inserted; under ten, replace throws, the
     * exception is caught and the number is returned unmasked.
     */
    private StringBuilder getSecretIdNo(String idNo) {
        StringBuilder sb = new StringBuilder("" + idNo);
        try {
            sb.replace(6, sb.length() - 4, "******");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sb;
    }

    /**
     * Masks by length: over three characters, positions 1 and 2 become ** (ABCD → A**D, ABCDE →
     * A**DE); three characters mask the middle (ABC → A*C); two mask the last (AB → A*); a single
     * character is returned as is.
     */
    private StringBuilder getSecretName(String realName) {
        StringBuilder sb = new StringBuilder("" + realName);
        try {
            if (sb.length() > 3) {
                sb = sb.replace(1, 3, "**");
            } else if (sb.length() == 3) {
                sb = sb.replace(1, 2, "*");
            } else if (sb.length() == 2) {
                sb = sb.replace(1, 2, "*");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sb;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_person_data, container, false);
        btnnext = view.findViewById(R.id.btn_next);
        personContentTip = view.findViewById(R.id.user_info_edit_person_content_tip);
        // The three photo containers and the next button share this fragment as click listener;
        // onClick tells them apart by view id.
        View left_iv = view.findViewById(R.id.idCard_hold);
        left_iv.setOnClickListener(this);
        View id = view.findViewById(R.id.idCard_back);
        id.setOnClickListener(this);
        View right_iv = view.findViewById(R.id.idCard_front);
        right_iv.setOnClickListener(this);
        iv_front = view.findViewById(R.id.iv_front);
        iv_front_succeed = view.findViewById(R.id.iv_front_succeed);
        iv_back = view.findViewById(R.id.iv_back);
        iv_back_succeed = view.findViewById(R.id.iv_back_succeed);
        iv_hold = view.findViewById(R.id.iv_hold);
        iv_hold_succeed = view.findViewById(R.id.iv_hold_succeed);

        userbankid = view.findViewById(R.id.user_bank_id);
        user_bank_phone = view.findViewById(R.id.user_bank_phone);
        useridcard = view.findViewById(R.id.user_idcard);
        username = view.findViewById(R.id.user_name);
        et_qq = view.findViewById(R.id.et_qq);

        btnnext.setOnClickListener(this);

        // LinkMovementMethod lets any clickable spans in the tip text react to taps.
        personContentTip.setMovementMethod(LinkMovementMethod.getInstance());
        // Only the first string gets the fixed colour from handlerTipContent; the second keeps the
        // TextView's own colour.
        personContentTip.setText(handlerTipContent(getString(R.string.user_info_edit_tip), getString(R.string.user_info_edit_person_tip)));
        // 监听输入框字符输入变化
        addTextChangedListener();
        return view;
    }

    /**
     * 软键盘字符改变监听
     */
    private void addTextChangedListener() {
        // Hands the next button and the QQ, ID and name fields to EditTextInputUtils;
        // submitUserApplyInfo later returns early unless that button is selected.
        EditTextInputUtils.addTextChangedListener(btnnext, et_qq, useridcard, username);
    }

    /**
     * 自定义拍照和从相册中选择图片弹框
     */
    BottomDialog dialog;

    /**
     * Builds the bottom dialog once and reuses it, so the listener below is attached only on first
     * use. Each button checks its permission: if granted, it opens the camera (request code 100,
     * with the path kept in mCapturePath) or the gallery (101). Otherwise PermissionUtil decides
     * between a settings hint and a PermissionGen request.
     */
    private void showDialog() {
        // Without an attached activity there is nothing to host the dialog.
        if (getActivity() == null) return;
        if (dialog == null) {
            dialog = new BottomDialog(getActivity(), R.layout.dialog_botton_take_photos2);
            dialog.getView(R.id.btn_take_photo, true);
            dialog.getView(R.id.btn_albums, true);
            dialog.getView(R.id.cancle, true);
            View.OnClickListener onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int i = v.getId();
                    if (i == R.id.btn_take_photo) {
                        if (PermissionUtil.checkHasPermission(activity, Manifest.permission.CAMERA)) {
                            mCapturePath = PhotoCaptureUtil.photoCapture(activity, 100);
                        } else {
                            if (PermissionUtil.checkIfShowDialog(activity)) {
                                PermissionUtil.showPermissionDialog(activity, "请在\"设置-应用权限管理\"选项中，允许" + StringUtil.getAppName() + "访问你的相机", null);
                            } else {
                                doRequestCameraPermission();
                            }
                        }
                    } else if (i == R.id.btn_albums) {
                        if (PermissionUtil.checkHasPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                            PhotoCaptureUtil.photoLocation(activity, 101);
                        } else {
                            if (PermissionUtil.checkIfShowDialog(activity)) {
                                PermissionUtil.showPermissionDialog(activity, "请在\"设置-应用权限管理\"选项中，允许" + StringUtil.getAppName() + "访问你的照片", null);
                            } else {
                                doRequestSdPermission();
                            }
                        }
                    }
                    // Tracking runs after handling whichever button was pressed, cancel included.
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            };
            dialog.setOnClickListener(onClickListener);
        }
        dialog.show();
    }

    /**
     * 控制文字颜色
     */
    private Spannable handlerTipContent(String beforeContent, String afterContent) {
        // Because the builder starts empty, the span runs from 0 to beforeContent.length(): for a
        // 10-char first string, only characters 0–9 are coloured. SPAN_EXCLUSIVE_EXCLUSIVE keeps
        // the appended second string outside the span.
        SpannableStringBuilder spannableString = new SpannableStringBuilder();
        spannableString.append(beforeContent);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#9090A2")), spannableString.length() - (beforeContent.length()), spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.append(afterContent);
        return spannableString;
    }

    /**
     * 申请相机权限
     */
    private void doRequestCameraPermission() {
        // Here 100 is a permission request code, matched by the @PermissionSuccess and
        // @PermissionFail methods below; it is separate from the activity request code 100 handled
        // in onActivityResult.
        PermissionGen.with(this).permissions(Manifest.permission.CAMERA).addRequestCode(100).request();

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwarding is required for PermissionGen to find and call the annotated success or fail
        // method for this request code.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @PermissionSuccess(requestCode = 100)
    private void onRequestCameraPermissionSuccess() {
        // Runs after the camera permission is granted at runtime; the returned path is what
        // onActivityResult reads for request 100.
        mCapturePath = PhotoCaptureUtil.photoCapture(activity, 100);
    }

    @PermissionFail(requestCode = 100)
    private void onRequestCameraPermissionFail() {
        PermissionUtil.showPermissionDialog(activity, "请在\"设置-应用权限管理\"选项中，允许" + StringUtil.getAppName() + "访问你的相机", null);
    }

    private void doRequestSdPermission() {
        // Storage uses code 200 so its result reaches the gallery handlers rather than the camera
        // ones.
        PermissionGen.with(this).permissions(Manifest.permission.READ_EXTERNAL_STORAGE).addRequestCode(200).request();
    }

    @PermissionSuccess(requestCode = 200)
    private void onRequestSdPermissionSuccess() {
        PhotoCaptureUtil.photoLocation(activity, 101);
    }

    @PermissionFail(requestCode = 200)
    private void onRequestSdPermissionFail() {
        PermissionUtil.showPermissionDialog(activity, "请在\"设置-应用权限管理\"选项中，允许" + StringUtil.getAppName() + "访问你的照片", null);
    }

    /**
     * Output path of the last camera launch; for request 100 the image is read from here, not from
     * the result Intent.
     */
    String mCapturePath;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks leave every slot unchanged.
        if (resultCode == Activity.RESULT_OK) {
            String picPath = null;
            switch (requestCode) {
                case 100:
                    picPath = mCapturePath;
                    break;
                case 101:
                    // A gallery result carries the image in the Intent, so a null Intent gives no
                    // path.
                    if (data != null) {
                        picPath = PhotoCaptureUtil.getImagePash(data, getActivity());
                    }
                    break;
            }
            // Request codes other than 100 and 101 also end here, since picPath stays null.
            if (picPath == null) {
                return;
            }
            Bitmap bitmap = null;
            String path = null;
            try {
                // The picked file is decoded and written again through saveImage, and the new
                // file's path is stored rather than the original. Any failure while reading,
                // decoding or saving shows a toast and leaves path null, so no slot changes.
                FileInputStream in = new FileInputStream(picPath);
                try {
                    bitmap = BitmapFactory.decodeStream(in);
                } finally {
                    in.close();
                }
                File file = PhotoCaptureUtil.saveImage(bitmap);
                path = file.getPath();
            } catch (Exception e) {
                UIUtils.showToast(getActivity(), "图片处理失败,请重试");
            }
            if (StringUtil.isNotEmpty(path)) {
                if (idCardIndex == 0) {
                    frontPath = path;
                    // The preview is scaled to the ImageView's current size and the matching tick
                    // is shown; a later pick for the same slot replaces the stored path.
                    iv_front.setImageBitmap(PhotoCaptureUtil.getImageThumbnail(path, iv_front.getWidth(), iv_front.getHeight()));
                    iv_front_succeed.setVisibility(View.VISIBLE);

                } else if (idCardIndex == 1) {
                    backPath = path;
                    iv_back.setImageBitmap(PhotoCaptureUtil.getImageThumbnail(path, iv_back.getWidth(), iv_back.getHeight()));
                    iv_back_succeed.setVisibility(View.VISIBLE);

                } else if (idCardIndex == 2) {
                    holdPath = path;
                    iv_hold.setImageBitmap(PhotoCaptureUtil.getImageThumbnail(path, iv_hold.getWidth(), iv_hold.getHeight()));
                    iv_hold_succeed.setVisibility(View.VISIBLE);

                }
            }
        }
    }

    /**
     * 上传认证照片
     */
    private void upLoadImage() {
        // The busy flag is set first so that repeat taps are ignored while the upload runs.
        isUpLoading = true;
        // Paths are sent in the order front, back, hand-held; the returned URL list is passed to
        // the activity as it comes.
        List<String> pathList = new ArrayList<>();
        pathList.add(frontPath);
        pathList.add(backPath);
        pathList.add(holdPath);
        pictureUploadUtil = PictureUploadUtil.getInstance();
        pictureUploadUtil.setOnUploadProcessListener(new PictureUploadUtil.OnUploadProcessListener() {
            @Override
            public void initUpload(int count) {

            }

            @Override
            public void onUploadProcess(int progress) {

            }

            @Override
            public void onUploadDone(int responseCode, String responseMessage) {
                // Only a response code of 1 counts as success; anything else takes the failure
                // branch.
                if (responseCode == 1) {// 上传成功
                    List<String> imageUrlsFromResult = PictureUploadUtil.getImageUrlsFromResult(responseMessage);
                    Activity activity = getActivity();
                    // Stops if the host is gone, since the UI work below needs it.
                    if (!Utils.isActivityReady(activity)) {
                        return;
                    }

                    // All three URLs are needed. Any other count is handled like a failure but
                    // without a toast: previews and ticks are reset while the stored paths stay
                    // set, so the next tap uploads the same files again.
                    if (imageUrlsFromResult.size() == 3) {
                        PersonDataFragment.this.activity.setImageUrls(imageUrlsFromResult);
                        // Work that touches views and the busy flag is posted with runOnUiThread,
                        // which runs it directly when already on the main thread.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                PersonDataFragment.this.activity.setProgressBarVisiable(View.GONE);
                                isUpLoading = false;
                                if (listener != null) {
                                    // Moves to page 2 only when isCheckedH is true; otherwise a
                                    // toast is shown and the user stays here, with the URLs
                                    // already passed to the activity.
                                    if (listener.isCheckedH()) {// 已勾选
                                        listener.changePage(2);
                                    } else {
                                        ToastUtils.showLong(R.string.txt_read_manager_agreement_and_next);
                                    }
                                }
                            }
                        });

                    } else {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                PersonDataFragment.this.activity.setProgressBarVisiable(View.GONE);
                                isUpLoading = false;
                                iv_front.setImageResource(R.drawable.icon_idcard_front_default);
                                iv_back.setImageResource(R.drawable.icon_idcard_back_default);
                                iv_hold.setImageResource(R.drawable.icon_idcard_hold_default);
                                iv_front_succeed.setVisibility(View.GONE);
                                iv_back_succeed.setVisibility(View.GONE);
                                iv_hold_succeed.setVisibility(View.GONE);
                            }
                        });

                    }
                } else {//上传失败
                    // Same reset as the count mismatch, plus a toast asking the user to retry.
                    Activity activity = getActivity();
                    if (!Utils.isActivityReady(activity)) {
                        return;
                    }
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            PersonDataFragment.this.activity.setProgressBarVisiable(View.GONE);
                            isUpLoading = false;
                            UIUtils.showToast(getActivity(), "身份证图片上传失败,请重试");
                            iv_front.setImageResource(R.drawable.icon_idcard_front_default);
                            iv_back.setImageResource(R.drawable.icon_idcard_back_default);
                            iv_hold.setImageResource(R.drawable.icon_idcard_hold_default);
                            iv_front_succeed.setVisibility(View.GONE);
                            iv_back_succeed.setVisibility(View.GONE);
                            iv_hold_succeed.setVisibility(View.GONE);
                        }
                    });

                }
            }
        });
        Map<String, String> params = new HashMap<>();
        // The listener is registered before uploadFiles is called, and onDestroy removes it again.
        params.put("uploadType", "4");
        pictureUploadUtil.uploadFiles(pathList, "upload", ZYConstants.URL_UP_LOAD_IMAGE, params);

    }

    @Override
    public void onClick(View v) {
        // Taps that BasicToolUtil.isFastClick flags are dropped. trackViewOnClick is called on
        // every exit path of this method, early returns included.
        if (BasicToolUtil.isFastClick()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        switch (v.getId()) {
            // Each photo container records its slot before the shared picker dialog opens.
            case R.id.idCard_hold:
                idCardIndex = 2;
                showDialog();
                break;
            case R.id.idCard_back:
                idCardIndex = 1;
                showDialog();
                break;
            case R.id.idCard_front:
                idCardIndex = 0;
                showDialog();
                break;
            case R.id.btn_next:
                // Checks run in a fixed order and stop at the first failure with a toast: name, ID
                // number, QQ/WeChat, then the front, back and hand-held photos. The bank card
                // fields are not checked.
                if (StringUtil.isEmpty(username.getText().toString())) {
                    UIUtils.showToast(getActivity(), "请填写真实姓名");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                if (StringUtil.isEmpty(useridcard.getText().toString())) {
                    UIUtils.showToast(getActivity(), "请填写身份证号");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                if (StringUtil.isEmpty(et_qq.getText().toString())) {
                    UIUtils.showToast(getActivity(), "请填写QQ/微信号");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                if (StringUtil.isEmpty(frontPath)) {
                    UIUtils.showToast(getActivity(), "请选择身份证正面照");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                if (StringUtil.isEmpty(backPath)) {
                    UIUtils.showToast(getActivity(), "请选择身份证反面照");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                if (StringUtil.isEmpty(holdPath)) {
                    UIUtils.showToast(getActivity(), "请选择手持身份证照");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }

                // While an upload is running, further taps do nothing.
                if (isUpLoading) {// 照片正在上传
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }

                // With no stored real-name record, verification runs first and submission
                // continues from its callback; with a record, submission starts at once.
                if (mAuthRealInfo == null) {// 实名认证
                    authRealName(username.getText().toString(), useridcard.getText().toString());
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                submitUserApplyInfo();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 提交用户信息
     */
    private void submitUserApplyInfo() {
        // Returns without any feedback unless the next button is in the selected state.
        if (!btnnext.isSelected()) return;
        activity.setProgressBarVisiable(View.VISIBLE);
        String userName = username.getText().toString();
        String cardNo = useridcard.getText().toString();
        // When a record exists the fields hold masked text, so the stored name and ID are sent
        // instead.
        if (mAuthRealInfo != null) {
            userName = mAuthRealInfo.getRealName();
            cardNo = mAuthRealInfo.getIdNo();
        }
        activity.setName(userName);
        activity.setCardNo(cardNo);
        // Bank card and phone come straight from the fields, which may be empty or already filled
        // by initBankCard.
        activity.setBankCard(userbankid.getText().toString());
        activity.setBankPhone(user_bank_phone.getText().toString());
        activity.setQqOrWeixin(et_qq.getText().toString());
        // The upload comes last; the page change happens from its callback.
        upLoadImage();
    }

    /**
     * 提交实名认证，成功后提交用户信息
     */
    private void authRealName(final String userName, final String cardNo) {
        // On failure the server message is shown in a status dialog, with a default text when it
        // is empty; tapping next again retries verification.
        AccountUtil.instance().authRealInfo(userName, cardNo, new OnJustFanCall<AuthRealNameEntity>() {
            @Override
            public void done(AuthRealNameEntity authRealNameEntity) {
                // Submission resumes here after real-name verification succeeds. The stored
                // real-name record is reloaded so that later taps skip verification.
                initAuthRealInfo();
                submitUserApplyInfo();
            }

            @Override
            public void failed(int errorCode, String message) {
                showIdentifyFailed(message);
            }
        });
    }

    /**
     * 实名认证成功
     */
    private void showIdentifySuccess(String message) {
        // An empty message falls back to the default success string.
        if (TextUtils.isEmpty(message)) {
            message = getString(R.string.user_identify_success);
        }
        StatusDialog statusDialog = new StatusDialog(getActivity());
        statusDialog.setStatus(getString(R.string.submit_success), message, R.drawable.dialog_status_sucess);
        statusDialog.show();
    }

    /**
     * 实名认证失败
     */
    private void showIdentifyFailed(String message) {
        if (TextUtils.isEmpty(message)) {
            message = getString(R.string.user_identify_fail);
        }
        StatusDialog statusDialog = new StatusDialog(getActivity());
        statusDialog.setStatus(getString(R.string.submit_failed), message, R.drawable.dialog_status_failed);
        statusDialog.show();
    }

    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException if the host is any other activity type.
        this.activity = (ZYTVApplyAnchorActivity) activity;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes this fragment's listener from the upload helper so a late result does not reach
        // a destroyed fragment.
        if (pictureUploadUtil != null) {
            pictureUploadUtil.setOnUploadProcessListener(null);
        }
    }

    /**
     * Supplied through getInstance: changePage switches pages, and isCheckedH gates the move after
     * a successful upload.
     */
    public interface ControlPageListener {
        void changePage(int position);

        boolean isCheckedH();
    }

    /**
     * 控制fragment可见回调
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // This override and those below only forward to the Sensors Analytics FragmentTrackHelper
        // after calling super.
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    /**
     * 增加Fragment中的SDK Callback 调用
     */
    @Override
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resume and pause are reported in pairs so the tracker sees when this page is shown and
        // left.
        FragmentTrackHelper.trackFragmentResume(this);
    }

    /**
     * 设置可见状态回调
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Visibility hints are reported alongside the hidden-state changes above.
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    /**
     * fragment视图创建完成的回调
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The created view is passed to the tracker after super has run.
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }
}
