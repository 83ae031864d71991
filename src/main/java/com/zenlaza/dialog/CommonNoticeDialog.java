/*
 * Shows a two-button notice with an optional title, message and left button, all passed as strings
 * through the arguments by one of three newInstance variants. convertView reads the arguments and
 * hides each optional part whose text is empty. The message can also take a gravity, and the right
 * button an optional text color. The text views are filled in by the view binding class, whose
 * click listeners call onClick. onClick forwards the click to the listener set with
 * setDialogClickListener and then dismisses. dismiss drops the listener, so each listener serves
 * at most one click.
 */
package com.zenlaza.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenlaza.R;
import com.zenlaza.dialog.dialogFragment.BaseDialog;
import com.zenlaza.dialog.dialogFragment.ViewHolder;
import com.zenlaza.dialog.listener.DialogClickListener;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

/**
* 类名：CommonNoticeDialog
* 功能：通用的弹框
*/
public class CommonNoticeDialog extends BaseDialog {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.dialog_message)
    TextView dialogMessage;
    @BindView(R.id.dialog_button_left)
    TextView dialogButtonLeft;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.dialog_button_right)
    TextView dialogButtonRight;
    /**
     * Optional; when null, the buttons only dismiss the dialog. dismiss clears it.
     */
    private DialogClickListener dialogClickListener;
    //文本默认对其方式 居中
    private int msgGravity = Gravity.CENTER;

    /**
     * With this variant the message stays centered and the right button keeps the layout's color,
     * because the missing color key reads back as 0.
     */
    public static CommonNoticeDialog newInstance(String title, String msg, String leftText, String rightText) {
        CommonNoticeDialog dialog = new CommonNoticeDialog();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("msg", msg);
        args.putString("leftTxt", leftText);
        args.putString("rightTxt", rightText);
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * rightTxtColor is a color int, not a resource id, since convertView passes it straight to
     * setTextColor; a value of 0 is taken to mean no color.
     */
    public static CommonNoticeDialog newInstance(String title, String msg, String leftText, String rightText,int rightTxtColor) {
        CommonNoticeDialog dialog = new CommonNoticeDialog();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("msg", msg);
        args.putString("leftTxt", leftText);
        args.putString("rightTxt", rightText);
        args.putInt("rightTxtColor", rightTxtColor);
        dialog.setArguments(args);
        return dialog;
    }
    /**
     * gravity is a Gravity constant and is applied only to the message text.
     */
    public static CommonNoticeDialog newInstance(String title, String msg, int gravity, String leftText, String rightText) {
        CommonNoticeDialog dialog = new CommonNoticeDialog();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("msg", msg);
        args.putInt("msgGravity", gravity);
        args.putString("leftTxt", leftText);
        args.putString("rightTxt", rightText);
        dialog.setArguments(args);
        return dialog;
    }
    @Override
    public int setUpLayoutId() {
        return R.layout.dialog_common_notice;
    }

    @Override
    public void convertView(ViewHolder holder, BaseDialog dialog) {
        Bundle arguments = getArguments();
        String title = arguments.getString("title");
        String msg = arguments.getString("msg");
        String leftTxt = arguments.getString("leftTxt");
        String rightTxt = arguments.getString("rightTxt");
        // getInt returns 0 when the key is absent, which is how the first and third factories fall
        // back to the layout's color.
        int rightTxtColor=arguments.getInt("rightTxtColor");
        // The default keeps the message centered for the factories that do not store a gravity.
        msgGravity = arguments.getInt("msgGravity", Gravity.CENTER);

        if (TextUtils.isEmpty(title)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(title);
        }

        //左侧文字
        if (TextUtils.isEmpty(leftTxt)) {
            // When there is no left text the divider is hidden as well, leaving the right button
            // on its own.
            dialogButtonLeft.setVisibility(View.GONE);
            viewLine.setVisibility(View.GONE);
        } else {
            dialogButtonLeft.setVisibility(View.VISIBLE);
            viewLine.setVisibility(View.VISIBLE);
            dialogButtonLeft.setText(leftTxt);
        }

        if (TextUtils.isEmpty(msg)) {
            dialogMessage.setVisibility(View.GONE);
        } else {
            dialogMessage.setVisibility(View.VISIBLE);
            dialogMessage.setGravity(msgGravity);
            dialogMessage.setText(msg);
        }

        // The right button is never hidden; when its text is empty it keeps whatever text the
        // layout gives it.
        if (!TextUtils.isEmpty(rightTxt)) {
            dialogButtonRight.setText(rightTxt);
            if(rightTxtColor!=0){
                dialogButtonRight.setTextColor(rightTxtColor);
            }

        }
    }

    @Override
    public void dismiss() {
        // The listener is cleared so that no later click can reach it.
        super.dismiss();
        dialogClickListener = null;
    }

    /**
     * Returns this so a caller can chain it onto newInstance; it must be set before the user can
     * click.
     */
    public BaseDialog setDialogClickListener(DialogClickListener listener)
    {
        this.dialogClickListener = listener;
        return this;
    }

    /**
     * The listener is called before dismiss because dismiss sets it to null; reversing the order
     * would lose the callback.
     */
    @OnClick({R.id.dialog_button_left, R.id.dialog_button_right}) public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_button_left:
                if (null != dialogClickListener){
                    dialogClickListener.leftClick();
                }
                dismiss();
                break;
            case R.id.dialog_button_right:
                if (null != dialogClickListener){
                    dialogClickListener.rightClick();
                }
                dismiss();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
