/*
 * Shows a dialog for writing a comment on a post, or a reply to another comment, that holds text,
 * one picked image, or both. newInstance packs the target ids into the fragment arguments, and
 * convertView reads them back and wires up the views. The send button leads to sendComment:
 * text-only comments go straight to sendCommentReq, while an image is first uploaded and its
 * returned URL is passed along with the text. selectPath is state shared by the image picker
 * result, the remove button, the send-button colour and the send logic. On a successful post the
 * listener receives the new comment and the dialog closes.
 */
package com.zenlaza.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.zenlaza.R;
import com.zenlaza.dialog.dialogFragment.BaseDialog;
import com.zenlaza.dialog.dialogFragment.ViewHolder;
import com.zenlaza.entity.CommentDataEntity;
import com.zenlaza.entity.DynamicCommentDTO;
import com.zenlaza.http.RetrofitHttpManager;
import com.zenlaza.ui.CircleImageView;
import com.zenlaza.utils.AccountUtil;
import com.zenlaza.utils.ImageLoaderUtil;
import com.zenlaza.utils.IsFastClickUtils;
import com.zenlaza.utils.PhotoCaptureUtil;
import com.zenlaza.utils.RequestUtils;
import com.zenlaza.utils.glide.GlideApp;
import com.lihang.ShadowLayout;

import io.reactivex.observers.DisposableObserver;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

public class DynamicEditDialogFragment extends BaseDialog {
    private CircleImageView civ_head;
    private EditText et_comment;
    private TextView tv_send;
    private ImageView iv_pic;
    private ImageView iv_comment_pic;
    private ImageView iv_comment_pic_remove;
    private ShadowLayout sl_comment_pic;

    /**
     * Copied from the arguments in convertView; parentId, parentUid and topCommentId are sent only
     * when above zero, so zero means the comment has no parent or top comment.
     */
    private String uname;
    private int ugcId;
    private String ugcUid;
    private int parentId;
    private int parentUid;
    private int topCommentId;

    /**
     * Local path of the picked image; null or empty means a text-only comment. It is set in
     * onActivityResult and cleared by the remove button.
     */
    private String selectPath;

    /**
     * The values go into the argument Bundle rather than fields so they survive the fragment being
     * recreated; the keys must match those read in convertView.
     */
    public static DynamicEditDialogFragment newInstance(String uname,
                                                        int ugcId,
                                                        String ugcUid,
                                                        int parentId,
                                                        int parentUid,
                                                        int topCommentId) {
        DynamicEditDialogFragment dialogFragment = new DynamicEditDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("uname", uname);
        bundle.putInt("ugcId", ugcId);
        bundle.putString("ugcUid", ugcUid);
        bundle.putInt("parentId", parentId);
        bundle.putInt("parentUid", parentUid);
        bundle.putInt("topCommentId", topCommentId);
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    @Override
    public void convertView(ViewHolder holder, final BaseDialog dialog) {
        // Assumes the fragment was built by newInstance, since a fragment with no arguments would
        // fail on the first getInt call.
        Bundle bundle = getArguments();
        ugcId = bundle.getInt("ugcId");
        uname = bundle.getString("uname");
        ugcUid = bundle.getString("ugcUid");
        parentId = bundle.getInt("parentId");
        parentUid = bundle.getInt("parentUid");
        topCommentId = bundle.getInt("topCommentId");

        iv_pic = holder.getView(R.id.iv_pic);

        sl_comment_pic = holder.getView(R.id.sl_comment_pic);
        iv_comment_pic = holder.getView(R.id.iv_comment_pic);
        iv_comment_pic_remove = holder.getView(R.id.iv_comment_pic_remove);
        iv_comment_pic_remove.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // The path is cleared before the view checks, so the next send takes the text-only
                // branch even if the preview view is gone.
                selectPath = null;
                if (sl_comment_pic == null) return;
                sl_comment_pic.setVisibility(View.GONE);
                if (et_comment != null) {
                    // Re-evaluates the send colour now that the image no longer counts as content.
                    setTextSendColor(et_comment.getText().toString()
                        .trim());
                }
            }
        });
        iv_pic.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // On grant, the keyboard is hidden and the picker is launched with request code
                // 101, which onActivityResult matches; any failure to launch is only logged.
                PermissionUtils.permission("STORAGE")
                    .callback(new PermissionUtils.SimpleCallback() {
                        @Override public void onGranted() {
                            hideInput();
                            try {
                                PhotoCaptureUtil.photoLocation(DynamicEditDialogFragment.this, 101);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override public void onDenied() {
                            ToastUtils.showLong("相册需要读取sd卡权限");
                        }
                    })
                    .request();
            }
        });

        et_comment = holder.getView(R.id.et_comment);
        // The reply hint appears only when a name to reply to was passed.
        if (!TextUtils.isEmpty(uname)) {
            et_comment.setHint("回复：@" + uname);
        }
        //聚焦键盘
        KeyboardUtils.showSoftInput(et_comment);
        tv_send = holder.getView(R.id.tv_send);
        tv_send.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                //防止多次点击
                if (IsFastClickUtils.isFastClick()) {
                    ToastUtils.showShort("点击太过频繁，请稍后重试！");
                    return;
                }
                sendComment();
            }
        });

        civ_head = holder.getView(R.id.civ_head);
        if (AccountUtil.instance()
            .isUserLogin()) {
            ImageLoaderUtil.loadCacheImg(civ_head, AccountUtil.instance()
                .getFigurl(), R.drawable.avatar_default);
        }

        et_comment.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            // Recolours the send button after every edit, using the trimmed text.
            @Override public void afterTextChanged(Editable s) {
                setTextSendColor(s.toString()
                    .trim());
            }
        });
    }

    /**
     * Greys the button only when both the trimmed text and selectPath are empty, and uses the
     * accent colour otherwise. For example, "   " with no image trims to "" and gives grey. This
     * is visual only; sendComment does its own check.
     */
    private void setTextSendColor(String content) {
        if (TextUtils.isEmpty(content) && TextUtils.isEmpty(selectPath)) {
            tv_send.setTextColor(ColorUtils.getColor(R.color.color_999999));
        } else {
            tv_send.setTextColor(ColorUtils.getColor(R.color.color_523DE0));
        }
    }

    @Override public int setUpLayoutId() {
        return R.layout.dialog_dynamic_edit;
    }

    private void sendComment() {
        // Text-only branch: empty trimmed text is rejected with a toast and nothing is sent.
        if (TextUtils.isEmpty(selectPath)) {
            String content = et_comment.getText()
                .toString()
                .trim();
            if (TextUtils.isEmpty(content)) {
                ToastUtils.showShort("内容不能为空！");
                return;
            }
            sendCommentReq(content, null);
        } else {
            File file = new File(selectPath);
            // The image is sent as a JPEG multipart part under the form field "upload", together
            // with the extra fields map.
            RequestBody image = RequestBody.create(MediaType.parse("image/jpeg"), file);
            MultipartBody.Part part = MultipartBody.Part.createFormData("upload", file.getName(), image);
            Map<String, String> fields = new HashMap<>();
            fields.put("'from'", "'android'");
            fields.put("'uploadType'", "8");
            // The loader is shown for the upload; sendCommentReq shows it again for the comment
            // request.
            showLoading();

            RetrofitHttpManager.getInstance()
                .toSubscribe(RetrofitHttpManager.getInstance().httpInterface.uploadImage(fields, part),
                    new DisposableObserver<Response<ResponseBody>>() {
                    // Records whether onNext handed off to sendCommentReq, so onComplete can leave
                    // the button and loader to that request's observer.
                    private boolean commentStarted;

                    @Override public void onNext(Response<ResponseBody> responseBodyResponse) {
                        if (et_comment != null) {
                            // If the upload yields no URL (a non-zero ret, an empty list or a
                            // missing body), no comment is sent and onComplete restores the UI.
                            List<String> result = getImageUrlsFromResult(responseBodyResponse);
                            if (result != null && !result.isEmpty()) {
                                commentStarted = true;
                                // Uses the text as it is when the upload finishes; empty text is
                                // allowed here because sendCommentReq leaves out empty fields.
                                // Only the first URL is used.
                                sendCommentReq(et_comment.getText()
                                    .toString()
                                    .trim(), result.get(0));
                            }
                        }
                    }

                    @Override public void onError(Throwable e) {
                        ToastUtils.showShort("图片上传失败，请稍后重试！");
                        if (tv_send != null) {
                            tv_send.setClickable(true);
                        }
                        hideLoading();
                    }

                    @Override public void onComplete() {
                        // The comment request restores the button and loader itself.
                        if (commentStarted) return;
                        if (tv_send != null) {
                            tv_send.setClickable(true);
                        }
                        hideLoading();
                    }
                });
        }
    }

    /**
     * Builds the request with ugcId and ugcUid always present and every other key only when set.
     * For example, parentId 0 omits "parentId" and posts a top-level comment. It disables the
     * button and shows the loader until the observer finishes.
     */
    private void sendCommentReq(String content, String pic) {
        Map<String, Object> params = new HashMap<>();
        params.put("ugcId", ugcId);
        params.put("ugcUid", ugcUid);
        if (!TextUtils.isEmpty(content)) {
            params.put("text", content);
        }
        if (!TextUtils.isEmpty(pic)) {
            params.put("pic", pic);
        }
        if (parentId > 0) {
            params.put("parentId", parentId);
        }
        if (parentUid > 0) {
            params.put("parentUid", parentUid);
        }
        if (topCommentId > 0) {
            params.put("topCommentId", topCommentId);
        }
        tv_send.setClickable(false);
        showLoading();
        RetrofitHttpManager.getInstance()
            .toSubscribe(RetrofitHttpManager.getInstance().httpInterface
                .dynamicCommentAdd(RequestUtils.getRequestBody(params)), new DisposableObserver<CommentDataEntity>() {
                @Override public void onNext(CommentDataEntity baseEntity) {
                    // On code 0, the returned comment gets topCommentId and the logged-in user's
                    // name and avatar before it goes to the listener. The dialog closes whether or
                    // not a listener is set.
                    if (baseEntity.getCode() == 0) {
                        if (commentListener != null) {
                            DynamicCommentDTO entity = baseEntity.getData();
                            entity.setTopCommentId(topCommentId);
                            entity.setUname(AccountUtil.instance()
                                .getUname());
                            entity.setHeadImg(AccountUtil.instance()
                                .getFigurl());
                            commentListener.commentAdd(entity);
                        }
                        dismissAllowingStateLoss();
                    } else {
                        // On a non-zero code the dialog closes first and then shows the server's
                        // message.
                        dismissAllowingStateLoss();
                        ToastUtils.showShort(baseEntity.getMsg());
                    }
                }

                // After a failed request the dialog stays open with the button enabled again, so
                // the user can retry without losing the text.
                @Override public void onError(Throwable e) {
                    ToastUtils.showShort("接口请求失败，请稍后重试！");
                    if (tv_send != null) {
                        tv_send.setClickable(true);
                    }
                    hideLoading();
                }

                @Override public void onComplete() {
                    if (tv_send != null) {
                        tv_send.setClickable(true);
                    }
                    hideLoading();
                }
            });
    }

    /**
     * Closes the keyboard whenever the dialog goes away, whether by a successful send or by the
     * user.
     */
    @Override public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        hideInput();
    }

    /**
     * Tries three ways to close the keyboard: through the edit text, through the activity, and by
     * toggling.
     */
    private void hideInput() {
        if (et_comment != null) {
            KeyboardUtils.hideSoftInput(et_comment);
        }

        KeyboardUtils.hideSoftInput(getActivity());
        KeyboardUtils.hideSoftInputByToggle(getActivity());
    }

    public interface CommentListener {
        void commentAdd(DynamicCommentDTO entity);
    }

    private CommentListener commentListener;

    /**
     * Returns the dialog so the call can be chained when setting up and showing it.
     */
    public BaseDialog setCommentListener(CommentListener commentListener) {
        this.commentListener = commentListener;
        return this;
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the picker launched with code 101 and a successful result are handled; a cancelled
        // pick keeps any previous image.
        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                String imgPash = PhotoCaptureUtil.getImagePash(data, getActivity());
                // Stores the resolved path as the pending image, shows its preview, and recolours
                // the send button because an image now counts as content.
                selectPath = imgPash;
                showCommentPic(imgPash);
                if (et_comment != null) {
                    setTextSendColor(et_comment.getText().toString()
                        .trim());
                }
            }
        }
    }

    /**
     * Does nothing if the preview container is not bound; otherwise it makes the container visible
     * and loads the local file into the thumbnail.
     */
    private void showCommentPic(String path) {
        if (sl_comment_pic == null) return;
        sl_comment_pic.setVisibility(View.VISIBLE);
        GlideApp.with(getActivity())
            .load(path)
            .into(iv_comment_pic);
    }

    /**
     * Returns null when the response or its body is missing. Otherwise it reads the body once as a
     * string, since the stream is consumed, and parses it as JSON. When ret is 0 it collects each
     * entry of "urls", for example {"ret":0,"urls":["u1"]} gives ["u1"]. For any other ret it
     * shows "desc" and returns an empty list. Read or parse errors are rethrown unchecked.
     */
    public static List<String> getImageUrlsFromResult(Response<ResponseBody> responseBodyResponse) {
        if (responseBodyResponse != null && responseBodyResponse.body() != null) {
            List<String> imageUrls = new ArrayList<>();
            try {
                String string = responseBodyResponse.body()
                    .string();
                JSONObject jsonObject = new JSONObject(string);
                // The default of -1 makes a missing "ret" count as a failed upload.
                int ret = jsonObject.optInt("ret", -1);
                if (ret == 0) {
                    JSONArray urls = jsonObject.optJSONArray("urls");
                    if (urls != null) {
                        for (int i = 0; i < urls.length(); i++) {
                            String url = urls.optString(i);
                            imageUrls.add(url);
                        }
                    }
                } else {
                    ToastUtils.showShort(jsonObject.optString("desc", "图片上传失败"));
                }
                return imageUrls;
            } catch (IOException | JSONException e) {
                throw new RuntimeException(e);
            }
        }
        return null;
    }
}
