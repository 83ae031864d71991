/*
 * Shows a dialog for editing a fans-group name. convertView reads the "cname" argument set by
 * newInstance, pre-fills the edit field, recolors the send label as the text changes, and opens
 * the soft keyboard. Pressing send trims the text and rejects an empty result with a toast.
 * Otherwise it submits the name through RetrofitHttpManager. Only a response with code 0 and data
 * true closes the dialog and hands the new name to the optional TitleChangeListener, and onDismiss
 * hides the keyboard.
 */
package com.zenlaza.activity.anchor;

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
import com.zenlaza.entity.BaseBooleanEntity;
import com.zenlaza.http.RetrofitHttpManager;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import io.reactivex.observers.DisposableObserver;

/**
 * Description: 编辑粉丝团名称
 **/
public class FansGroupNameEditDialogFragment extends BaseDialog {

    private TextView tv_send;

    private EditText et_comment;
    private String cname;

    /**
     * Puts the current name in the arguments bundle under "cname", the same key convertView reads
     * back, so the value travels with the fragment's arguments.
     */
    public static FansGroupNameEditDialogFragment newInstance(String cname) {
        FansGroupNameEditDialogFragment fragment = new FansGroupNameEditDialogFragment();
        Bundle args = new Bundle();
        args.putString("cname", cname);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void convertView(ViewHolder holder, final BaseDialog dialog) {
        // Relies on the fragment having been built through newInstance, since that is what sets
        // the arguments read here.
        cname = getArguments().getString("cname");
        holder.setOnClickListener(R.id.tv_close, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissAllowingStateLoss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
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
        // Pre-fills only a non-empty name; with null or "" the field keeps its layout hint or
        // text.
        if (!TextUtils.isEmpty(cname)) {
            et_comment.setText(cname);
        }
        // The watcher is attached after the pre-fill, so the initial text does not trigger a
        // recolor; the send label keeps its layout color until the first edit.
        et_comment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trims the text first, so whitespace-only input counts as empty: "  " gives grey
                // 999999 and "ab " gives 523DE0.
                setTextSendColor(s.toString().trim());
            }
        });
        KeyboardUtils.showSoftInput(et_comment);
    }

    /*** 更新粉丝团名称 ***/
    private void updateTitle() {
        // Uses the same trim as setTextSendColor, so a grey send label always means this check
        // will reject the input.
        final String titleName = et_comment.getText().toString().trim();
        if (TextUtils.isEmpty(titleName)) {
            ToastUtils.showShort("请输入名称");
            return;
        }
        RetrofitHttpManager.getInstance().toSubscribe(RetrofitHttpManager.getInstance().
                httpInterface.updateUserFansGroupName(titleName), new DisposableObserver<BaseBooleanEntity>() {
            @Override
            public void onNext(BaseBooleanEntity dto) {
                // Both conditions must hold; for example, code 0 with data false only shows the
                // server message and leaves the dialog open for another try.
                if (dto.getCode() == 0 && dto.getData()) {
                    ToastUtils.showShort(dto.getMsg());
                    // titleName is the trimmed value captured at click time, so the listener
                    // receives exactly what was submitted, even if the field changes before the
                    // response arrives.
                    dismissAllowingStateLoss();
                    if (titleChangeListener != null) {
                        titleChangeListener.titleChange(titleName);
                    }
                } else {
                    ToastUtils.showShort(dto.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                // A failed request keeps the dialog and its text in place so the user can press
                // send again.
                ToastUtils.showShort("网络请求失败，请稍后重试");
            }

            @Override
            public void onComplete() {

            }
        });
    }

    private void setTextSendColor(String review) {
        if (TextUtils.isEmpty(review)) {
            tv_send.setTextColor(ColorUtils.getColor(R.color.color_999999));
        } else {
            tv_send.setTextColor(ColorUtils.getColor(R.color.color_523DE0));
        }
    }

    @Override
    public int setUpLayoutId() {
        return R.layout.dialog_fans_group_name_edit;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs after super so the keyboard is hidden however the dialog was dismissed.
        hideInput();
    }

    /**
     * Hides the keyboard three ways: through the edit field when it exists, through the activity,
     * and by toggling.
     */
    private void hideInput() {
        if (et_comment != null) {
            KeyboardUtils.hideSoftInput(et_comment);
        }
        KeyboardUtils.hideSoftInput(getActivity());
        KeyboardUtils.hideSoftInputByToggle(getActivity());
    }

    /**
     * Optional; when it is null, a successful update only shows the toast and dismisses.
     */
    private FansGroupNameEditDialogFragment.TitleChangeListener titleChangeListener;

    /**
     * Returns this so it can be chained after newInstance.
     */
    public FansGroupNameEditDialogFragment setTitleChangeListener(FansGroupNameEditDialogFragment.TitleChangeListener titleChangeListener) {
        this.titleChangeListener = titleChangeListener;
        return this;
    }

    public interface TitleChangeListener {
        void titleChange(String title);
    }

}
