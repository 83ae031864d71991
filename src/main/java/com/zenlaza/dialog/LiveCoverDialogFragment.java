/*
 * Lets the user preview, replace or remove the live-stream cover and then commit that choice to
 * the server. Setup reads the current cover URL from AccountUtil. Tapping the image opens a bottom
 * sheet. Its camera and album choices both go through a crop request (102), and the cropped file
 * is shown locally and held in path_update. Clearing resets path_update and shows the empty
 * placeholder. Only the send button talks to the server: it uploads the held file or deletes the
 * cover, and on success stores the result in AccountUtil before closing.
 */
package com.zenlaza.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenlaza.R;
import com.zenlaza.dialog.dialogFragment.BaseDialog;
import com.zenlaza.dialog.dialogFragment.ViewHolder;
import com.zenlaza.entity.BaseEntity;
import com.zenlaza.entity.BaseListStringEntity;
import com.zenlaza.http.RetrofitHttpManager;
import com.zenlaza.ui.BottomDialog;
import com.zenlaza.utils.AccountUtil;
import com.zenlaza.utils.ImageLoaderUtil;
import com.zenlaza.utils.PhotoCaptureUtil;
import com.zenlaza.utils.StringUtil;
import com.zenlaza.utils.UIUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import io.reactivex.observers.DisposableObserver;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * @description 直播预览封面
 */
public class LiveCoverDialogFragment extends BaseDialog {


    private ImageView iv_avatar;
    /**
     * Camera output path returned by photoCapture; it is read again when request 100 returns, so
     * the crop step can find the photo.
     */
    private String mCapturePath;
    /**
     * Local file chosen for upload. Null or empty with no cover shown means pressing send deletes
     * the cover on the server instead of uploading one.
     */
    private String path_update;
    /**
     * Photo-source bottom sheet, built on first use in showDialog and reused after that.
     */
    private BottomDialog mDialog;

    /**
     * The visibility of ll_image_add also acts as a flag. The send handler reads it to tell a
     * cleared cover (visible) from an untouched saved one (gone).
     */
    private LinearLayout ll_image_add;
    private TextView tv_send, tv_change_cover;

    public static LiveCoverDialogFragment newInstance() {
        LiveCoverDialogFragment fragment = new LiveCoverDialogFragment();
        return fragment;
    }

    @Override
    public void convertView(ViewHolder holder, BaseDialog dialog) {

        holder.setOnClickListener(R.id.tv_close, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        tv_send = holder.getView(R.id.tv_send);
        holder.setOnClickListener(R.id.tv_send, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With nothing picked, send removes the cover only when none is shown (cleared);
                // the saved cover still shown is kept.
                if (TextUtils.isEmpty(path_update) && ll_image_add.getVisibility() != View.VISIBLE) {
                    dismissAllowingStateLoss();
                } else {
                    // Reached either with a new cropped file, which is uploaded, or after a clear
                    // with path_update empty, which makes uploadCoverImageUrl delete the cover.
                    // Example: a saved cover is cleared, so path_update is null and the
                    // placeholder is visible, and send requests deletion.
                    uploadCoverImageUrl(path_update);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        tv_change_cover = holder.getView(R.id.tv_change_cover);
        ll_image_add = holder.getView(R.id.ll_image_add);

        holder.setOnClickListener(R.id.sl_img, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        iv_avatar = holder.getView(R.id.iv_avatar);
        // Must run after iv_avatar, tv_change_cover and ll_image_add are assigned above, since
        // showCoverView touches all three.
        showCoverView();
    }

    private void showCoverView() {
        // An empty stored URL shows the blank placeholder and hides the change label. Otherwise
        // the URL is loaded with default_banner_bg as its placeholder and the change label is
        // shown.
        String cover = AccountUtil.instance().getCoverUrl();
        if (StringUtil.isEmpty(cover)) {
            iv_avatar.setImageResource(0);
            tv_change_cover.setVisibility(View.GONE);
            ll_image_add.setVisibility(View.VISIBLE);
        } else {
            ImageLoader.getInstance().displayImage(AccountUtil.instance().getCoverUrl(), iv_avatar, ImageLoaderUtil.
                    getDisplayOptions(R.drawable.default_banner_bg));
            tv_change_cover.setVisibility(View.VISIBLE);
            ll_image_add.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public int setUpLayoutId() {
        return R.layout.dialog_live_cover;
    }

    private void showDialog() {
        // Built once per fragment instance, so the listener below is attached only once and later
        // taps just show the same sheet again.
        if (mDialog == null) {
            mDialog = new BottomDialog(getContext(), R.layout.dialog_botton_take_photos2);
            //是否添加点击事件、 后面的参数是点击弹窗是否关闭
            mDialog.getView(R.id.btn_take_photo, true);
            mDialog.getView(R.id.btn_albums, true);
            mDialog.getView(R.id.btn_clear, true);
            mDialog.getView(R.id.cancle, true);
            mDialog.setViewGone(R.id.btn_clear, false);
            mDialog.setViewGone(R.id.view_line_clear, false);

            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (v.getId() == R.id.btn_take_photo) {
                        // The camera writes to the returned path, which is kept so the request-100
                        // result can crop it.
                        mCapturePath = PhotoCaptureUtil.photoCapture(LiveCoverDialogFragment.this, 100);
                    } else if (v.getId() == R.id.btn_albums) {
                        PhotoCaptureUtil.photoLocation(LiveCoverDialogFragment.this, 101);
                    } else if (v.getId() == R.id.btn_clear) {
                        // Clearing only changes local state; nothing reaches the server until send
                        // is pressed.
                        removeCover();
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            };
            mDialog.setOnClickListener(listener);
        }
        mDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Camera (100) and album (101) results both feed the crop step, requested as 102 with 343
        // and 190 passed to startPhotoCrop. Only a crop result updates the preview, and cancelled
        // results leave the current preview as it is.
        switch (requestCode) {
            case 100:
                if (resultCode != Activity.RESULT_OK) {
                    break;
                }
                PhotoCaptureUtil.startPhotoCrop(LiveCoverDialogFragment.this, mCapturePath, 102, 343, 190);
                break;
            case 101:
                // The album result needs its Intent to resolve a file path, so a missing Intent is
                // dropped the same way as a cancel.
                if (resultCode != Activity.RESULT_OK || data == null) {
                    break;
                }
                String path = PhotoCaptureUtil.getImagePash(data, getContext());
                PhotoCaptureUtil.startPhotoCrop(LiveCoverDialogFragment.this, path, 102, 343, 190);
                break;
            case 102:
                // The crop result is read from its "path" extra whatever the resultCode is; an
                // absent or empty path leaves the preview unchanged.
                if (data != null) {
                    final String path2 = data.getStringExtra("path");
                    if (StringUtil.isNotEmpty(path2)) {
                        upLoadImage(path2);
                    }
                }
                break;
            default:
                break;
        }
    }

    private void upLoadImage(String path) {

        // Only records the cropped file and shows a thumbnail scaled to the preview's current
        // width and height; no request is sent here, since uploading happens in
        // uploadCoverImageUrl.
        path_update = path;
        iv_avatar.setImageBitmap(PhotoCaptureUtil.getImageThumbnail(path_update,
                iv_avatar.getWidth(), iv_avatar.getHeight()));
        tv_change_cover.setVisibility(View.VISIBLE);
        ll_image_add.setVisibility(View.GONE);

    }

    private void removeCover() {
        path_update = null;
        iv_avatar.setImageResource(0);
        tv_change_cover.setVisibility(View.GONE);
        ll_image_add.setVisibility(View.VISIBLE);
    }

    /**
     * The path decides between two requests: null or empty deletes the cover, and anything else is
     * sent as a JPEG multipart upload. In both cases the dialog closes only on a response with
     * code 0. A non-zero code shows the server message, and a transport error shows a retry toast;
     * both leave the dialog open for another try.
     */
    public void uploadCoverImageUrl(String path) {
        if (TextUtils.isEmpty(path)) {
            //移除封面
            RetrofitHttpManager.getInstance().toSubscribe(RetrofitHttpManager.getInstance().httpInterface.liveSettingCoverDel(),
                    new DisposableObserver<BaseEntity>() {
                        @Override
                        public void onNext(BaseEntity mInfo) {
                            if (mInfo.getCode() == 0) {
                                UIUtils.showToast(getContext(), "移除封面成功");
                                // Clears the stored URL so the next opening shows the empty
                                // placeholder.
                                AccountUtil.instance().setCoverUrl(null);
                                dismissAllowingStateLoss();
                            } else {
                                UIUtils.showToast(getContext(), mInfo.getMsg());
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            UIUtils.showToast(getContext(), "移除封面失败,请稍后重试");
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
            // Stops here so an empty path never reaches the File and multipart building below.
            return;
        }
        //上传图片
        File file = new File(path);
        // 创建 RequestBody，用于封装构建RequestBody
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/jpeg"), file);
        // MultipartBody.Part  和后端约定好Key，这里的partName是用uploadFiles
        MultipartBody.Part body = MultipartBody.Part.createFormData("uploadFiles", file.getName(), requestFile);

        RetrofitHttpManager.getInstance().toSubscribe(RetrofitHttpManager.getInstance().httpInterface.uploadLiveImage(
                "live-cover", body), new DisposableObserver<BaseListStringEntity>() {
            @Override
            public void onNext(BaseListStringEntity mInfo) {
                if (mInfo.getCode() == 0) {
                    // The first URL in the returned list becomes the stored cover. A null or empty
                    // list still counts as success but keeps the old stored URL.
                    if (mInfo.getData() != null && !mInfo.getData().isEmpty()) {
                        AccountUtil.instance().setCoverUrl(mInfo.getData().get(0));
                    }
                    UIUtils.showToast(getContext(), "封面图片上传成功");
                    dismissAllowingStateLoss();
                } else {
                    UIUtils.showToast(getContext(), mInfo.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                UIUtils.showToast(getContext(), "封面图片上传失败,请稍后重试");
            }

            @Override
            public void onComplete() {
            }
        });

    }
}
