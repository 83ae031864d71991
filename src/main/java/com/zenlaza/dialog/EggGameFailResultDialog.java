/*
 * Shows the result of a failed round: it tells the player which level they were dropped to, then
 * closes itself after a three-second countdown or when the button row is tapped. newInstance puts
 * the level into the arguments, and convertView reads it back, fills the text and starts a
 * CountUtils countdown. Each tick of the countdown updates the seconds label, and when it finishes
 * it calls dismiss. The button and the timer both end in the same dismiss, which closes the dialog
 * and releases the countdown.
 */
package com.zenlaza.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenlaza.R;
import com.zenlaza.dialog.dialogFragment.BaseDialog;
import com.zenlaza.dialog.dialogFragment.ViewHolder;
import com.zenlaza.utils.CountUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class EggGameFailResultDialog extends BaseDialog {
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.ll_btn)
    LinearLayout ll_btn;
    @BindView(R.id.tv_time)
    TextView tv_time;
    private CountUtils countUtils;

    public static EggGameFailResultDialog newInstance(int level) {
        EggGameFailResultDialog dialog = new EggGameFailResultDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("level", level);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public int setUpLayoutId() {
        return R.layout.dialog_egg_game_result_fail;
    }

    @Override
    public void convertView(ViewHolder holder, BaseDialog dialog) {
        // Arguments exist only when the dialog was built through newInstance; a bare constructor
        // leaves getArguments() null and this line throws.
        int level = getArguments().getInt("level");
        tvContent.setText("自动为您降至 " + level + " 级");

        countUtils = new CountUtils();
        // Each onCount value is shown with an "s" suffix, so a value of 2 appears as "2s".
        countUtils.startCountDown("EggGameFailResultDialog", 3L, new CountUtils.OnCountDownCall() {
            @Override
            public void onFinish() {
                dismiss();
            }

            @Override
            public void onCount(long l) {
                tv_time.setText(l + "s");
            }
        });
    }

    @OnClick({R.id.ll_btn})
    public void onClick(View view) {
        if (view.getId() == R.id.ll_btn) {
            dismiss();
        }
        // The click is tracked after dismiss, so it is recorded whether or not the dialog closed.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void dismiss() {
        // The timer can finish after the host saved its state (app sent to the background).
        super.dismissAllowingStateLoss();
        // dismiss can run twice, once from a tap and once from the countdown finishing, or before
        // convertView has created the counter, so the null check keeps release from being called
        // on a missing counter.
        if (countUtils != null) {
            countUtils.release();
            countUtils = null;
        }
    }
}
