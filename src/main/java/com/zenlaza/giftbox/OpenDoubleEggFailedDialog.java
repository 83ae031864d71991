/*
 * Shows a dialog when the box was not won: a full-width, bottom-anchored image loaded with Glide
 * from unGainPacketUrl, which closes when tapped. It is created by the open-box dialog when the
 * open request does not succeed. Window setup and root sizing follow the same rules as the other
 * two box dialogs.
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
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.RomUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.zenlaza.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

/**
 * 双蛋未开的弹窗
 */
public class OpenDoubleEggFailedDialog extends Dialog implements View.OnClickListener {
    /**
     * Image URL passed in by the open-box dialog from the entity's un-gained packet URL.
     */
    private String unGainPacketUrl;
    /**
     * Requested height in pixels; resetWindowWidth may raise it to the design ratio.
     */
    private int signInHeight;

    public OpenDoubleEggFailedDialog(Context context, String url, int signInHeight) {
        super(context, R.style.baseDialog);
        this.unGainPacketUrl = url;
        this.signInHeight = signInHeight;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because requestWindowFeature cannot be called after
        // content is added.
        setWindowAttributes();
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        setContentView(R.layout.dialog_open_doubleegg_failed);
        initView();
    }

    private ImageView mImg;

    private void initView() {
        mImg = findViewById(R.id.iv_url);
        // Glide loads the image asynchronously into mImg, tied to this dialog's context.
        Glide.with(getContext()).load(unGainPacketUrl).into(mImg);
        try {
            // Touches outside do not close the dialog; the back key still can, because cancelable
            // is left at its default.
            setCanceledOnTouchOutside(false);
            resetWindowWidth();
            mImg.setOnClickListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Removes the title, pins the window to the bottom at full display width and turns off the dim
     * behind it.
     */
    private void setWindowAttributes() {
        try {
            Window window = getWindow();
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.gravity = Gravity.BOTTOM;
            attributes.width = getContext().getResources().getDisplayMetrics().widthPixels;
            window.setDimAmount(0);
            window.setAttributes(attributes);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Example: in portrait on one of the listed ROMs with a width of 720, the scale is 1400/1080 ≈
     * 1.296, so the height is at least 933. In landscape the root is a square with sides equal to
     * the screen height, plus bottom padding the height of the status bar.
     */
    private void resetWindowWidth() {
        try {

            View rootView = findViewById(R.id.dialog_root);
            ViewGroup.LayoutParams p = rootView.getLayoutParams();
            if (ScreenUtils.isPortrait()) {
                p.width = ScreenUtils.getScreenWidth();
                //高度至少按设计稿比例计算，部分ROM使用更高的设计高度
                int design_height = 1250;
                try {
                    if (RomUtils.isHuawei() ||
                            RomUtils.isOppo() ||
                            RomUtils.isVivo()) {
                        design_height = 1400;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                float whScale = design_height / 1080f;
                if (((float)signInHeight) / ((float)p.width) < whScale) {
                    signInHeight = (int) (p.width * whScale);
                }
                if (signInHeight > 0) {
                    p.height = signInHeight;
                }
                rootView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.black_70_alpha));

            } else {
                rootView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.transparent_bg));
                p.height = ScreenUtils.getScreenHeight();
                p.width = ScreenUtils.getScreenHeight();
                rootView.setPadding(0, 0, 0, BarUtils.getStatusBarHeight());
            }
            rootView.setLayoutParams(p);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // Only a tap on the image closes the dialog; every click is tracked.
        if (v.getId() == R.id.iv_url) dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
}
