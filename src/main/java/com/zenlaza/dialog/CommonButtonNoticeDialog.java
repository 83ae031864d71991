/*
 * Notice dialog with up to two buttons whose title, message and button labels come from the
 * arguments. An empty title or message hides its view, an empty left label hides the left button
 * and its divider, and an empty right label keeps the layout's own text. Either button calls the
 * matching listener method and then dismisses, and dismiss clears the listener. The companion
 * binding class fills the view fields and routes the clicks.
 */
package com.zenlaza.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenlaza.R;
import com.zenlaza.dialog.dialogFragment.BaseDialog;
import com.zenlaza.dialog.dialogFragment.ViewHolder;
import com.zenlaza.dialog.listener.DialogClickListener;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class CommonButtonNoticeDialog extends BaseDialog {

    /**
     * Fields bound by ButterKnife; they are not private so the binding class can assign them.
     */
    @BindView(R.id.viewLine)
    View viewLine;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.dialog_button_close)
    TextView dialogButtonLeft;
    @BindView(R.id.dialog_button_sure)
    TextView dialogButtonRight;

    public static CommonButtonNoticeDialog newInstance(String title, String msg, String leftBtn, String rightBtn) {
        CommonButtonNoticeDialog dialog = new CommonButtonNoticeDialog();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("msg", msg);
        bundle.putString("leftTxt", leftBtn);
        bundle.putString("rightTxt", rightBtn);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public int setUpLayoutId() {
        return R.layout.dialog_common_notice_button;
    }

    @Override
    public void convertView(ViewHolder holder, BaseDialog dialog) {
        Bundle bundle = getArguments();
        String title = bundle.getString("title");
        String msg = bundle.getString("msg");
        String leftBtn = bundle.getString("leftTxt");
        String rightBtn = bundle.getString("rightTxt");
        if (TextUtils.isEmpty(title)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(title);
        }
        // The divider is hidden along with the left button, leaving the right button alone.
        if(TextUtils.isEmpty(leftBtn)){
            dialogButtonLeft.setVisibility(View.GONE);
            viewLine.setVisibility(View.GONE);
        }else {
            dialogButtonLeft.setVisibility(View.VISIBLE);
            viewLine.setVisibility(View.VISIBLE);
            dialogButtonLeft.setText(leftBtn);
        }
        if (TextUtils.isEmpty(msg)) {
            tvContent.setVisibility(View.GONE);
        } else {
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setText(msg);
        }
        // The right button is always shown; only its text can change.
        if (!TextUtils.isEmpty(rightBtn)) {
            dialogButtonRight.setText(rightBtn);
        }
    }

    @OnClick({R.id.dialog_button_close, R.id.dialog_button_sure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_button_close:
                // The listener is called before dismiss, because dismiss sets it to null.
                if (null != dialogClickListener) {
                    dialogClickListener.leftClick();
                }
                dismiss();
                break;
            case R.id.dialog_button_sure:
                if (null != dialogClickListener) {
                    dialogClickListener.rightClick();
                }
                dismiss();
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // After this, later clicks reach no listener until a new one is set.
        dialogClickListener = null;
    }

    private DialogClickListener dialogClickListener;

    public CommonButtonNoticeDialog setDialogClickListener(DialogClickListener dialogClickListener) {
        this.dialogClickListener = dialogClickListener;
        return this;
    }
}
