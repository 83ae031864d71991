/*
 * Shows only a platform spinner on a transparent, lightly dimmed window. Back presses and outside
 * taps do not dismiss it, so the caller must dismiss it.
 */
package com.zenlaza.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * A small non-cancelable spinner shown over the screen while a request runs.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(new ProgressBar(context));
        Window window = getWindow();
        // The window can be null, so the background and the dim amount of 0.2 are applied only
        // when it exists.
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setDimAmount(0.2f);
        }
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }
}
