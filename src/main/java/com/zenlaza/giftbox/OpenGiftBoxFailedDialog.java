/*
 * Shows a bottom-anchored dialog for a failed gift-box opening, with a single confirm button that
 * closes it. Setup in onCreate requests a title-less window, sets the layout, and then sizes the
 * root view the same way the other gift-box dialogs do. Every path through dismiss ends with a
 * call to onRefresh on the listener, if one is set, so the caller can reload its data.
 */
package com.zenlaza.giftbox;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.RomUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.zenlaza.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class OpenGiftBoxFailedDialog extends Dialog implements View.OnClickListener {

    private OnTaskListener mListener;
    private int signInHeight;
    /**
     * Stored from the constructor but never read by this class.
     */
    private String mDes;

    /**
     * dialogHeight is the requested root height in pixels, which resetWindowWidth may raise.
     */
    public OpenGiftBoxFailedDialog(@NonNull Context context, String des, int dialogHeight) {
        super(context, R.style.baseDialog);
        mDes = des;
        signInHeight = dialogHeight;
    }

    /**
     * setWindowAttributes calls requestWindowFeature, which must come before setContentView.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setWindowAttributes();
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        setContentView(R.layout.dialog_open_gift_box_failed);
        initView();
    }

    /**
     * Touches outside do not close the dialog, so the confirm button is the on-screen way out.
     */
    private void initView() {
        try {
            setCanceledOnTouchOutside(false);
            resetWindowWidth();
            findViewById(R.id.dialog_sure_button).setOnClickListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Full display width at the bottom centre with no dimming; the darkening comes from the root
     * background colour.
     */
    private void setWindowAttributes() {
        try {
            Window window = getWindow();
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            lp.width = getContext().getResources().getDisplayMetrics().widthPixels;
            window.setDimAmount(0);
            window.setAttributes(lp);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The portrait height is at least screen width times 1250/1080, or 1400/1080 on three ROM
     * families. For example, with a width of 1080 and a requested height of 0, the height becomes
     * 1250. A larger request is kept.
     */
    private void resetWindowWidth() {
        try {
            View view = findViewById(R.id.dialog_root);
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            if (ScreenUtils.isPortrait()) {
                int screenWidth = ScreenUtils.getScreenWidth();
                layoutParams.width = screenWidth;
                boolean needAdjust = false;
                try {
                    needAdjust = RomUtils.isHuawei() || RomUtils.isOppo() || RomUtils.isVivo();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Keep a minimum height-to-width ratio; these ROMs get a taller dialog
                float whScale = needAdjust ? 1400f / 1080f : 1250f / 1080f;
                float scale = signInHeight * 1f / screenWidth;
                if (scale < whScale) {
                    signInHeight = (int) (screenWidth * whScale);
                }
                if (signInHeight > 0) {
                    layoutParams.height = signInHeight;
                }

                view.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.black_70_alpha));
            } else {
                layoutParams.height = ScreenUtils.getScreenHeight();
                layoutParams.width = ScreenUtils.getScreenHeight();
                view.setPadding(0, 0, 0, BarUtils.getStatusBarHeight());
                view.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.transparent_bg));
            }

            view.setLayoutParams(layoutParams);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Only the confirm button closes the dialog; each click is tracked for analytics.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.dialog_sure_button) {
            dismiss();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * The listener is notified after the window has closed, on each call to dismiss.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if (mListener != null) {
            mListener.onRefresh();
        }
    }

    public void setListener(OnTaskListener listener) {
        mListener = listener;
    }

    /**
     * A single callback, so the caller can refresh after the failure notice is gone.
     */
    public interface OnTaskListener {
        void onRefresh();
    }

}
