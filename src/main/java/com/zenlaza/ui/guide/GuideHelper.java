/*
 * Shows a guide as a full-screen translucent dialog over a dark scrim. Callers add pages of
 * TipData with addPage, optionally set a dismiss listener, then call show. show builds the dialog
 * and posts the first page. Each tap on the scrim advances mPage and redraws; a tap on the last
 * page dismisses the dialog, which fires the listener. showPage places each tip image by hand with
 * margins, using the on-screen position of the tip's first view relative to the overlay.
 */
package com.zenlaza.ui.guide;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * A full-screen dimmed overlay that shows guide pages one after another. Each page holds tips: a
 * picture placed beside the views it explains. A tap moves to the next page; after the last page
 * the overlay closes and the dismiss listener runs.
 */
public class GuideHelper {

    /**
     * A tip picture placed by gravity relative to the first of its views, then shifted by
     * setLocation's offset (px).
     */
    public static class TipData {
        final int imageRes;
        final int gravity;
        final View[] views;
        /**
         * Pixel shifts added to the computed margins; they are zero unless setLocation is called.
         */
        int offsetX;
        int offsetY;

        public TipData(int imageRes, int gravity, View[] views) {
            this.imageRes = imageRes;
            this.gravity = gravity;
            this.views = views;
        }

        public void setLocation(int offsetX, int offsetY) {
            this.offsetX = offsetX;
            this.offsetY = offsetY;
        }
    }

    private final Activity mActivity;
    private final List<TipData[]> mPages = new ArrayList<>();
    private DialogInterface.OnDismissListener mOnDismissListener;
    private Dialog mDialog;
    /**
     * Index into mPages of the page now on screen; each call to show resets it to 0.
     */
    private int mPage;

    public GuideHelper(Activity activity) {
        mActivity = activity;
    }

    public void addPage(TipData[] tips) {
        mPages.add(tips);
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        mOnDismissListener = listener;
    }

    /**
     * @param cancelable whether back may close the guide before its last page
     */
    public void show(boolean cancelable) {
        // No dialog is made when there is nothing to show or the activity is finishing.
        if (mPages.isEmpty() || mActivity.isFinishing()) {
            return;
        }
        final FrameLayout root = new FrameLayout(mActivity);
        // Black at about 70% alpha, the dim behind the tips.
        root.setBackgroundColor(0xB3000000);
        mDialog = new Dialog(mActivity, android.R.style.Theme_Translucent_NoTitleBar);
        mDialog.setContentView(root);
        mDialog.setCancelable(cancelable);
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        }
        // The listener is read here, so setOnDismissListener has to be called before show to take
        // effect. It also runs when back closes a cancelable guide early.
        mDialog.setOnDismissListener(mOnDismissListener);
        root.setOnClickListener(v -> {
            mPage++;
            if (mPage < mPages.size()) {
                showPage(root);
            } else {
                mDialog.dismiss();
            }
        });
        mPage = 0;
        mDialog.show();
        // Posted so the overlay has been laid out before tips are placed; getLocationOnScreen then
        // returns its real position.
        root.post(() -> showPage(root));
    }

    private void showPage(FrameLayout root) {
        root.removeAllViews();
        int[] rootLoc = new int[2];
        root.getLocationOnScreen(rootLoc);
        for (TipData tip : mPages.get(mPage)) {
            // Tips without an anchor view are skipped. Only views[0] decides where the image goes.
            if (tip.views == null || tip.views.length == 0 || tip.views[0] == null) {
                continue;
            }
            View anchor = tip.views[0];
            int[] loc = new int[2];
            anchor.getLocationOnScreen(loc);
            final ImageView iv = new ImageView(mActivity);
            iv.setImageResource(tip.imageRes);
            // Measured without constraints, so the image's natural size decides how far it is
            // moved off the anchor.
            iv.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            int w = iv.getMeasuredWidth();
            int h = iv.getMeasuredHeight();
            int x = loc[0] - rootLoc[0];
            int y = loc[1] - rootLoc[1];
            // Horizontal gravity is made absolute, so START and END follow the layout direction;
            // vertical gravity is used as given. With no matching gravity on an axis, the image
            // lines up with the anchor's left or top edge.
            int horizontal = Gravity.getAbsoluteGravity(tip.gravity, root.getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
            int vertical = tip.gravity & Gravity.VERTICAL_GRAVITY_MASK;
            if (horizontal == Gravity.LEFT) {
                x -= w;
            } else if (horizontal == Gravity.RIGHT) {
                x += anchor.getWidth();
            }
            if (vertical == Gravity.TOP) {
                y -= h;
            } else if (vertical == Gravity.BOTTOM) {
                // Example: an anchor at (100, 300) in the overlay, 80x40, with a 60x30 image.
                // BOTTOM|RIGHT gives x = 180, y = 340, and TOP|LEFT gives x = 40, y = 270.
                y += anchor.getHeight();
            }
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.leftMargin = x + tip.offsetX;
            lp.topMargin = y + tip.offsetY;
            root.addView(iv, lp);
        }
    }
}
