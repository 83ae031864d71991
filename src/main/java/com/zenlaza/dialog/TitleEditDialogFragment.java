/*
 * Lets the user edit a channel title. newInstance stores the current name in arguments, and
 * convertView pre-fills the field, hooks close and send, recolours send as the text changes and
 * opens the keyboard. Send runs updateTitle, which trims the input, rejects empty text, posts the
 * new name and, on code 0, dismisses and passes the server-returned name to TitleChangeListener.
 * Every dismissal goes through onDismiss, which hides the keyboard.
 */
package com.zenlaza.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.zenlaza.R;
import com.zenlaza.dialog.dialogFragment.BaseDialog;
import com.zenlaza.dialog.dialogFragment.ViewHolder;
import com.zenlaza.entity.UpdateChannelEntity;
import com.zenlaza.http.RetrofitHttpManager;
import com.zenlaza.utils.RequestUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import io.reactivex.observers.DisposableObserver;

import java.util.HashMap;
import java.util.Map;

public class TitleEditDialogFragment extends BaseDialog {

    private EditText et_comment;
    private TextView tv_send;
    /**
     * Seeds the edit field only; updateTitle reads the field into a local of the same name.
     */
    private String cname;
    private TitleChangeListener titleChangeListener;

    @Override
    public int setUpLayoutId() {
        return R.layout.dialog_title_edit;
    }

    public static TitleEditDialogFragment newInstance(String cname) {
        TitleEditDialogFragment dialog = new TitleEditDialogFragment();
        Bundle args = new Bundle();
        args.putString("cname", cname);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void convertView(ViewHolder holder, BaseDialog dialog) {
        cname = getArguments().getString("cname");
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
                updateTitle();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        et_comment = holder.getView(R.id.et_comment);
        // A null or empty name leaves the field blank.
        if (!TextUtils.isEmpty(cname)) et_comment.setText(cname);
        // The watcher is added after setText, so pre-filled text does not recolour send; it keeps
        // its layout colour until the first edit.
        et_comment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                setTextSendColor(s.toString().trim());
            }
        });
        KeyboardUtils.showSoftInput(et_comment);
    }

    private void updateTitle() {
        // Trimming makes "  " empty, so whitespace-only input is rejected with a toast before any
        // request.
        String cname = et_comment.getText().toString().trim();
        if (TextUtils.isEmpty(cname)) {
            ToastUtils.showShort("标题不能为空");
            return;
        }
        // The body is a one-entry map under "cname", which RequestUtils turns into a request body.
        Map<String, Object> params = new HashMap<>();
        params.put("cname", cname);
        RetrofitHttpManager.getInstance().toSubscribe(RetrofitHttpManager.getInstance().httpInterface
                .updateChannel(RequestUtils.getRequestBody(params)), new DisposableObserver<UpdateChannelEntity>() {
            @Override
            public void onNext(UpdateChannelEntity info) {
                // Only code 0 counts as success. The dialog closes before the listener runs, and
                // the listener gets the server's cname rather than the typed text; it is skipped
                // when data is null. Other codes show the server message and leave the dialog open
                // for another try.
                if (info.getCode() == 0) {
                    ToastUtils.showShort("标题更新成功！");
                    dismissAllowingStateLoss();
                    if(titleChangeListener!=null&&info.getData() != null)
                        titleChangeListener.titleChange(info.getData().getCname());
                } else {
                    ToastUtils.showShort(info.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                // On a network failure the dialog stays open with the typed text intact.
                ToastUtils.showShort("网络请求失败，请稍后重试");
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Grey for empty text, purple otherwise; send stays clickable either way, and updateTitle's
     * empty check is what blocks the request.
     */
    private void setTextSendColor(String s) {
        if (TextUtils.isEmpty(s)) {
            tv_send.setTextColor(ColorUtils.getColor(R.color.color_999999));
        } else {
            tv_send.setTextColor(ColorUtils.getColor(R.color.color_523DE0));
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        hideInput();
    }

    private void hideInput() {
        // et_comment is null if the dialog is dismissed before convertView ran; the activity-level
        // calls still run in that case.
        if (et_comment != null) KeyboardUtils.hideSoftInput(et_comment);
        KeyboardUtils.hideSoftInput(getActivity());
        KeyboardUtils.hideSoftInputByToggle(getActivity());
    }

    public interface TitleChangeListener {
        void titleChange(String newTitle);
    }

    /**
     * Returns this for chaining; like the share listener, it is not kept across recreation.
     */
    public TitleEditDialogFragment setTitleChangeListener(TitleChangeListener titleChangeListener) {
        this.titleChangeListener = titleChangeListener;
        return this;
    }
}
