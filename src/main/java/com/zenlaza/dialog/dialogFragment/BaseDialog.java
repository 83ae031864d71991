/*
 * Subclasses supply the layout and bind it. The fluent setters only store values in fields, and
 * onStart copies them onto the dialog's window each time the dialog starts. onSaveInstanceState
 * and onCreate carry those values across recreation. A loading spinner is tied to the dialog's
 * lifetime and closed on both dismiss and destroy. show adds the fragment under a timestamp tag
 * and skips a missing or destroyed manager and an already added dialog.
 */
package com.zenlaza.dialog.dialogFragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zenlaza.R;

import butterknife.ButterKnife;

/**
 * Base of the app's dialogs: subclasses give the layout (setUpLayoutId) and bind it (convertView).
 * The fluent setters are applied to the window in onStart and kept across recreation.
 */
public abstract class BaseDialog extends DialogFragment {

    /**
     * These are Bundle keys for the nine window settings. Each one is written in
     * onSaveInstanceState and read back in onCreate.
     */
    private static final String KEY_SHOW_BOTTOM = "base_dialog_show_bottom";
    private static final String KEY_WIDTH = "base_dialog_width";
    private static final String KEY_HEIGHT = "base_dialog_height";
    private static final String KEY_DIM = "base_dialog_dim";
    private static final String KEY_OUT_CANCEL = "base_dialog_out_cancel";
    private static final String KEY_ANIM = "base_dialog_anim";
    private static final String KEY_GRAVITY = "base_dialog_gravity";
    private static final String KEY_OFFSET_X = "base_dialog_offset_x";
    private static final String KEY_OFFSET_Y = "base_dialog_offset_y";

    /**
     * These defaults apply on first creation. After recreation all nine values come from the saved
     * bundle instead.
     */
    private boolean showBottom;
    private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
    private float dimAmount = 0.5f;
    private boolean outCancel = true;
    @androidx.annotation.StyleRes
    private int animStyle;
    private int gravity = Gravity.CENTER;
    private int offsetX;
    private int offsetY;
    /**
     * The listener is not saved, so after recreation it stays null until a caller sets it again.
     */
    private DialogDismissListener dismissListener;

    @LayoutRes
    public abstract int setUpLayoutId();

    public abstract void convertView(ViewHolder holder, BaseDialog dialog);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle only takes effect before the dialog is built, which happens after onCreate.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.baseDialog);
        if (savedInstanceState != null) {
            showBottom = savedInstanceState.getBoolean(KEY_SHOW_BOTTOM);
            // Every key is read unconditionally. A missing key would give 0, e.g. width 0, but
            // onSaveInstanceState always writes all nine.
            width = savedInstanceState.getInt(KEY_WIDTH);
            height = savedInstanceState.getInt(KEY_HEIGHT);
            dimAmount = savedInstanceState.getFloat(KEY_DIM);
            outCancel = savedInstanceState.getBoolean(KEY_OUT_CANCEL);
            animStyle = savedInstanceState.getInt(KEY_ANIM);
            gravity = savedInstanceState.getInt(KEY_GRAVITY);
            offsetX = savedInstanceState.getInt(KEY_OFFSET_X);
            offsetY = savedInstanceState.getInt(KEY_OFFSET_Y);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(setUpLayoutId(), container, false);
        // Subclasses declare @BindView/@OnClick fields and rely on them being bound here.
        ButterKnife.bind(this, view);
        // convertView runs after ButterKnife.bind, so subclasses can use their bound fields inside
        // it.
        convertView(ViewHolder.create(view), this);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // There is no dialog when the fragment is shown as a plain view, so there is no window to
        // configure.
        if (getDialog() == null) return;
        getDialog().setCanceledOnTouchOutside(outCancel);
        Window window = getDialog().getWindow();
        if (window == null) return;
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.dimAmount = dimAmount;
        // For example, setSize(MATCH_PARENT, WRAP_CONTENT) gives a full-width dialog of content
        // height.
        lp.width = width;
        lp.height = height;
        lp.x = offsetX;
        lp.y = offsetY;
        // showBottom overrides gravity: a value from setShowGravity is ignored while showBottom is
        // true.
        if (showBottom) {
            lp.gravity = Gravity.BOTTOM;
            // The default slide animation is written into the field, so it is also saved and
            // reused after recreation.
            if (animStyle == 0) animStyle = R.style.BottomDialogAnimation;
        } else {
            lp.gravity = gravity;
        }
        // An animStyle of 0 keeps the theme's window animation.
        if (animStyle != 0) window.setWindowAnimations(animStyle);
        window.setAttributes(lp);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(KEY_SHOW_BOTTOM, showBottom);
        outState.putInt(KEY_WIDTH, width);
        outState.putInt(KEY_HEIGHT, height);
        outState.putFloat(KEY_DIM, dimAmount);
        outState.putBoolean(KEY_OUT_CANCEL, outCancel);
        outState.putInt(KEY_ANIM, animStyle);
        outState.putInt(KEY_GRAVITY, gravity);
        outState.putInt(KEY_OFFSET_X, offsetX);
        outState.putInt(KEY_OFFSET_Y, offsetY);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // The spinner is closed so it does not outlive the dialog on the host activity's window.
        hideLoading();
        if (dismissListener != null) dismissListener.dismiss();
    }

    @Override
    public void onDestroy() {
        // It is also closed on destroy, e.g. during recreation, when the spinner would otherwise
        // stay on the old activity.
        hideLoading();
        super.onDestroy();
    }

    /**
     * This is created lazily on the host activity and is null whenever no spinner is shown.
     */
    private com.zenlaza.ui.LoadingDialog loadingDialog;

    /** Shows a spinner over the host activity while a request of this dialog runs. */
    public void showLoading() {
        if (getActivity() == null) return;
        // If there is no host activity, nothing is shown.
        if (loadingDialog == null) loadingDialog = new com.zenlaza.ui.LoadingDialog(getActivity());
        if (!loadingDialog.isShowing()) loadingDialog.show();
    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) loadingDialog.dismiss();
        // The reference is dropped so the next showLoading builds a spinner for the current
        // activity.
        loadingDialog = null;
    }

    /** Bottom gravity with the slide animation. */
    public BaseDialog setShowBottom(boolean showBottom) {
        this.showBottom = showBottom;
        return this;
    }

    /** Width and height in px, or MATCH_PARENT / WRAP_CONTENT. */
    public BaseDialog setSize(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    public BaseDialog setDimAmout(float dimAmount) {
        this.dimAmount = dimAmount;
        return this;
    }

    public BaseDialog setOutCancel(boolean outCancel) {
        this.outCancel = outCancel;
        return this;
    }

    public BaseDialog setAnimStyle(@androidx.annotation.StyleRes int animStyle) {
        this.animStyle = animStyle;
        return this;
    }

    public BaseDialog setShowGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    /** Window offset in px from the edges the gravity names (WindowManager.LayoutParams x and y). */
    public BaseDialog setLayoutParamsWY(int x, int y) {
        this.offsetX = x;
        this.offsetY = y;
        return this;
    }

    public BaseDialog setOnDismissListener(DialogDismissListener listener) {
        this.dismissListener = listener;
        return this;
    }

    /** Adds the dialog even after the host saved its state (the state loss is accepted). */
    public BaseDialog show(FragmentManager manager) {
        // With a null or destroyed manager the dialog is returned unshown.
        if (manager == null || manager.isDestroyed()) return this;
        // Calling show again while the dialog is added does nothing.
        if (isAdded()) return this;
        FragmentTransaction ft = manager.beginTransaction();
        // The timestamp tag lets several dialogs of the same class be added at once, but it also
        // means the dialog cannot be found again by a fixed tag.
        ft.add(this, String.valueOf(System.currentTimeMillis()));
        ft.commitAllowingStateLoss();
        return this;
    }
}
