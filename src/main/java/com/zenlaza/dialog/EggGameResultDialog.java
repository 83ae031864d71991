/*
 * Asks the player to confirm collecting a prize. The message names the award amount with the coin
 * name in a highlight colour and says the game restarts after collecting. newInstance stores the
 * award, and convertView builds the styled text. Each of the two buttons first reports to an
 * optional DialogClickListener and then dismisses. dismiss clears the listener, so callbacks reach
 * it only while the dialog is showing.
 */
package com.zenlaza.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SpanUtils;
import com.zenlaza.R;
import com.zenlaza.dialog.dialogFragment.BaseDialog;
import com.zenlaza.dialog.dialogFragment.ViewHolder;
import com.zenlaza.dialog.listener.DialogClickListener;
import com.zenlaza.utils.StringUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class EggGameResultDialog extends BaseDialog {
    @BindView(R.id.viewLine)
    View viewLine;
    @BindView(R.id.iv_title)
    ImageView ivTitle;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.dialog_button_close)
    TextView dialogButtonLeft;
    @BindView(R.id.dialog_button_sure)
    TextView dialogButtonRight;

    private DialogClickListener dialogClickListener;

    public static EggGameResultDialog newInstance(long award) {
        EggGameResultDialog dialog = new EggGameResultDialog();
        Bundle bundle = new Bundle();
        bundle.putLong("award", award);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public int setUpLayoutId() {
        return R.layout.dialog_egg_game_result;
    }

    @Override
    public void convertView(ViewHolder holder, BaseDialog dialog) {
        long award = getArguments().getLong("award");
        // SpanUtils applies setForegroundColor only to the segment appended just before it, so
        // only the amount and coin name are coloured; an award of 100 yields "100" followed by the
        // coin name.
        SpanUtils.with(tvContent)
                .append("您将收获 ")
                .append(award + StringUtil.getCoinName())
                .setForegroundColor(ContextCompat.getColor(getContext(), R.color.color_ff6400))
                .append("，收获后将重新开始砸蛋游戏。")
                .create();
    }

    @OnClick({R.id.dialog_button_close, R.id.dialog_button_sure})
    public void onClick(View view) {
        // Any other id matches neither case but still falls through to the tracking call.
        switch (view.getId()) {
            case R.id.dialog_button_close:
                // The listener is called before dismiss because dismiss sets it to null.
                if (dialogClickListener != null) {
                    dialogClickListener.leftClick();
                }
                dismiss();
                break;
            case R.id.dialog_button_sure:
                if (dialogClickListener != null) {
                    dialogClickListener.rightClick();
                }
                dismiss();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The listener is dropped after the dialog closes, so the dialog no longer holds on to the
        // caller.
        dialogClickListener = null;
    }

    /**
     * Returns this as BaseDialog so it can be chained, but calls to anything beyond BaseDialog's
     * methods then need a cast.
     */
    public BaseDialog setDialogClickListener(DialogClickListener dialogClickListener) {
        this.dialogClickListener = dialogClickListener;
        return this;
    }
}
