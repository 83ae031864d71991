/*
 * Shows a zoom slider dialog that uses either a vertical or a horizontal RangeSeekBar, depending
 * on the isLand flag that newInstance stores in the arguments Bundle. convertView reads that flag
 * back and shapes the card's corners and the root's size for the chosen orientation. It then wires
 * the visible bar so each range change passes its left value, cut to an int, to the listener given
 * through setDialogZoomClickListener. Only the portrait layout shows a close button.
 */
package com.zenlaza.broadcast.dialog;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.SizeUtils;
import com.zenlaza.R;
import com.zenlaza.dialog.dialogFragment.BaseDialog;
import com.zenlaza.dialog.dialogFragment.ViewHolder;
import com.jaygoo.widget.OnRangeChangedListener;
import com.jaygoo.widget.RangeSeekBar;
import com.lihang.ShadowLayout;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

/**
 * 直播页面 焦距缩放Dialog
 */
public class BroadcastingZoomDialog extends BaseDialog {
    /**
     * Receives slider values and may be null, in which case changes are dropped; each callback
     * reads it when it fires, so it can be set before or after the view is built.
     */
    private DialogZoomClickListener dialogZoomClickListener;

    private boolean isLand; //是否是横屏

    /**
     * The flag goes into the arguments Bundle rather than straight into the field, so convertView
     * can read it back with getArguments, which is kept when the fragment is recreated.
     */
    public static BroadcastingZoomDialog newInstance(boolean isLand) {
        BroadcastingZoomDialog broadcastingZoomDialog = new BroadcastingZoomDialog();

        Bundle args = new Bundle();
        args.putBoolean("isLand", isLand);

        broadcastingZoomDialog.setArguments(args);

        return broadcastingZoomDialog;
    }

    @Override
    public int setUpLayoutId() {
        return R.layout.dialog_broadcasting_focal;
    }

    @Override
    public void convertView(ViewHolder holder, final BaseDialog dialog) {
        // Requires the dialog to have been created through newInstance, since the arguments Bundle
        // is read here without a null check.
        isLand = getArguments().getBoolean("isLand");

        ShadowLayout shadowLayout = holder.getView(R.id.sl_root);
        LinearLayout llRoot = holder.getView(R.id.ll_root);
        RangeSeekBar horizonSeekBar = holder.getView(R.id.seekBar);
        RangeSeekBar verticalSeekBar = holder.getView(R.id.seekBar_vertical);

        ViewGroup.LayoutParams params = llRoot.getLayoutParams();

        // Landscape shows the vertical bar and stretches the root in both dimensions (-1 is
        // MATCH_PARENT); portrait uses the horizontal bar and lets the height wrap its content (-2
        // is WRAP_CONTENT).
        if (isLand) {
            shadowLayout.setSpecialCorner(SizeUtils.dp2px(8), 0, SizeUtils.dp2px(8), 0);
            horizonSeekBar.setVisibility(View.GONE);
            verticalSeekBar.setVisibility(View.VISIBLE);
            params.width = -1;
            params.height = -1;

            // The pattern "0" makes the indicator show whole numbers with no decimals.
            verticalSeekBar.setIndicatorTextDecimalFormat("0");
            verticalSeekBar.setOnRangeChangedListener(new OnRangeChangedListener() {
                @Override
                public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
                    // Only leftValue is reported, and the cast drops the fraction, so 2.9 reports
                    // 2; isFromUser is ignored, so non-touch changes are reported too.
                    if (dialogZoomClickListener != null)
                        dialogZoomClickListener.onProgressChanged((int) leftValue);
                }

                @Override
                public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {

                }

                @Override
                public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {

                }
            });

            // Landscape hides the close button, and this branch attaches no click handler to it.
            holder.getView(R.id.iv_close).setVisibility(View.GONE);
        } else {
            shadowLayout.setSpecialCorner(SizeUtils.dp2px(8), SizeUtils.dp2px(8), 0, 0);
            horizonSeekBar.setVisibility(View.VISIBLE);
            verticalSeekBar.setVisibility(View.GONE);
            params.width = -1;
            params.height = -2;

            horizonSeekBar.setIndicatorTextDecimalFormat("0");
            horizonSeekBar.setOnRangeChangedListener(new OnRangeChangedListener() {
                @Override
                public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
                    if (dialogZoomClickListener != null)
                        dialogZoomClickListener.onProgressChanged((int) leftValue);
                }

                @Override
                public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {

                }

                @Override
                public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {

                }
            });

            holder.getView(R.id.iv_close).setVisibility(View.VISIBLE);
            holder.setOnClickListener(R.id.iv_close, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismisses through the dialog passed into convertView, then records the click
                    // for analytics.
                    dialog.dismiss();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
        // Sets the changed params back on the root so it takes the new width and height.
        llRoot.setLayoutParams(params);
    }

    /**
     * Returns this so the call can be chained after newInstance, but the BaseDialog return type
     * means chained calls see only BaseDialog methods.
     */
    public BaseDialog setDialogZoomClickListener(DialogZoomClickListener dialogZoomClickListener) {
        this.dialogZoomClickListener = dialogZoomClickListener;
        return this;
    }

    public interface DialogZoomClickListener {
        void onProgressChanged(int curProgress);
    }
}
