/*
 * Shows a full-window, transparent guide dialog for the double-festival activity that the user
 * cannot close with back or outside taps. onCreate configures the window and inflates the layout
 * in setWindowAttributes, then initView wires the close icon and the look button to onClick. An
 * optional listener set through setOnListener gets onResult on close or onActiveLook on look. The
 * two paths differ in whether dismiss runs before or after the callback.
 */
package com.zenlaza.shuangjie;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.zenlaza.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

/**
 * description：双节活动引导
 */
public class ShuangJieGuideDialog extends Dialog implements View.OnClickListener {

    /**
     * Optional callback; while null, both buttons only dismiss the dialog.
     */
    private OnResultListener mListener;

    public ShuangJieGuideDialog(@NonNull Context context) {
        super(context, R.style.baseDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setWindowAttributes();
        // Zero decor padding lets the MATCH_PARENT content reach the window edges.
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        // Back and outside taps no longer close the dialog, so the two buttons in initView are the
        // user's way out.
        setCancelable(false);
        // Must follow setWindowAttributes, which inflates the layout; before that findViewById
        // finds nothing.
        initView();
    }

    private void initView(){

        findViewById(R.id.dialog_close_iv).setOnClickListener(this);
        findViewById(R.id.shuangjie_active_look).setOnClickListener(this);
    }

    private void setWindowAttributes() {
        try {
            Window window = getWindow();
            // Features must be requested before any content is set, which is why the layout is
            // inflated right after this call and not in onCreate.
            window.requestFeature(Window.FEATURE_NO_TITLE);//去掉dialog标题
            setContentView(R.layout.dialog_shuangjie_guide);

            //此处让背景全透明
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams params = window.getAttributes();
            /**
             * 设置全屏，可以覆盖底部虚拟键
             */
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                //低于4.4,全屏
                window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }else{

                /**
                 * 将虚拟键盘也是为透明
                 */
                window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,
                        WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

                // Translucent status bar as well, so the full-window layout can draw under both
                // system bars.
                window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                        WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            }
            // Full width and height anchored at the top, together with the zeroed decor padding,
            // make the dialog cover the whole window.
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            params.gravity = Gravity.TOP;

            // Edits to params take effect only once they are handed back here.
            window.setAttributes(params);
        } catch (Exception e) {
            // Failures are only logged; the dialog still shows with whatever settings were applied
            // before the exception.
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()){

            case R.id.dialog_close_iv:
                // Close path dismisses first and then reports onResult.
                dismiss();
                if(mListener != null){
                    mListener.onResult();
                }
                break;

            case R.id.shuangjie_active_look:

                // Look path reports onActiveLook while the dialog is still showing, then
                // dismisses.
                if(mListener != null){
                    mListener.onActiveLook();
                }
                dismiss();
                break;

            default:
                break;
        }
        // Runs for every click, including ids that fall to default.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public interface OnResultListener{

        void onActiveLook();

        void onResult();
    }

    /**
     * Replaces any earlier listener; null clears it.
     */
    public void setOnListener(OnResultListener listener){
        mListener = listener;
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
}
