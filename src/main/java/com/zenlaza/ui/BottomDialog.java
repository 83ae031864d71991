/*
 * Builds a title-less dialog from a layout resource that spans the screen width, sits at the given
 * gravity (the bottom by default) and uses its own animation style. Clicks on the optional cancel
 * button, or on views registered through getView with setPlus, go to onClick. onClick forwards the
 * click to the caller's listener, dismisses the dialog and reports the click to Sensors Data
 * analytics.
 */
package com.zenlaza.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.zenlaza.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class BottomDialog extends Dialog implements View.OnClickListener {
    private View.OnClickListener onClickListener;
    private int gravity = Gravity.BOTTOM;


    public BottomDialog(Context context, int resLayout) {
        super(context, R.style.BottomDialog);
        init(resLayout);
    }

    public BottomDialog(Context context, int resLayout, int gravity) {
        super(context, R.style.BottomDialog);
        // Set before init so that init applies it to the window attributes.
        this.gravity = gravity;
        init(resLayout);
    }

    private void init(int resLayout) {
        Window window = getWindow();
        // Android requires requestFeature to be called before setContentView.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(resLayout);
        // Clearing the decor padding lets the content reach the screen edges.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.windowAnimations = R.style.BottomDialogAnimation;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = gravity;
        window.setAttributes(lp);

        View cancle = findViewById(R.id.dialog_cancel_button);

        if (cancle != null) {
            cancle.setOnClickListener(this);
        }
    }

    /**
     * When setPlus is true, a click on this view also dismisses the dialog through onClick, so the
     * id must exist in the layout.
     */
    public View getView(int id, boolean setPlus) {
        View view = findViewById(id);
        if (setPlus) {
            view.setOnClickListener(this);
        }
        return view;
    }

    public <T extends View> T getView(int id) {
        return findViewById(id);
    }

    public void setOnClickListener(View.OnClickListener listener) {
        this.onClickListener = listener;
    }

    @Override
    public void onClick(View v) {
        // Every click routed here closes the dialog, whether or not a listener was set.
        if (onClickListener != null) {
            onClickListener.onClick(v);
        }
        this.dismiss();

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    /**
     * Passing true hides the view with GONE so it takes no layout space, and passing false makes
     * it visible.
     */
    public void setViewGone(int id, boolean b) {
        View view = findViewById(id);
        view.setVisibility(b ? View.GONE : View.VISIBLE);
    }


}
