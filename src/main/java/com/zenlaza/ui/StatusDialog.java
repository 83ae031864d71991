/*
 * Shows a status popup with a title, an icon, a message, and one or two buttons. Chainable setters
 * store values in fields and also apply them to the views if those already exist. onCreate sets up
 * the window, inflates the layout, finds the views and then reapplies the stored status and
 * buttons, so setters can run before or after the dialog is shown. A button with no listener just
 * dismisses. A window height set with setWindowHeight is raised to a minimum height-to-width
 * ratio.
 */
package com.zenlaza.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.RomUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.zenlaza.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

/**
 * 显示封装的状态弹框dialog
 */
public class StatusDialog extends Dialog implements android.view.View.OnClickListener {
    private TextView dialogStatus;
    private ImageView dialogStatusIcon;
    private TextView dialogStatusContent;
    private TextView dialogStatusSure;
    private TextView dialogStatusCancel;
    private View splitLineVertical;
    private String sureBtnTxt;
    private String cancelBtnTxt;
    private boolean isSureBtn;
    private boolean isCancelBtn;
    private  String mStatus;
    private  String mStatusContent;
    private int mStatusIcon;
    /**
     * -1 keeps the layout's own text gravity for the message; any other value is applied by
     * setStatus.
     */
    private int mGravity = -1;
    /**
     * Window position and background dim, applied in setWindowAttributes; the defaults are center
     * and 0.5.
     */
    private int windowGravity = Gravity.CENTER;
    private float dimAmount = 0.5f;
    /**
     * Requested root height. 0 keeps the layout's height; a positive value makes onCreate call
     * resetWindowWidth.
     */
    private int height;
    private View.OnClickListener sureBtnListener;
    private View.OnClickListener cancelBtnListener;

    public StatusDialog(@NonNull Context context) {
        super(context, R.style.baseDialog);
    }

    public StatusDialog(Context context, int windowGravity, float dimAmount) {
        super(context, R.style.baseDialog);
        this.windowGravity = windowGravity;
        this.dimAmount = dimAmount;
    }

    /**
     * Requests no title bar before setContentView runs in onCreate, since window features must be
     * requested before content is added. The window is also made as wide as the display.
     */
    private void setWindowAttributes() {
        try {
            Window window = getWindow();
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = windowGravity ;
            lp.width = getContext().getResources().getDisplayMetrics().widthPixels;
            window.setDimAmount(dimAmount);
            window.setAttributes(lp);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setWindowAttributes();
        setContentView(R.layout.dialog_status);
        // resetWindowWidth looks up dialog_root, so it can only run after setContentView.
        if (height > 0){
            resetWindowWidth();
        }

        dialogStatus = findViewById(R.id.dialog_status);
        dialogStatusIcon = findViewById(R.id.dialog_status_icon);
        dialogStatusContent = findViewById(R.id.dialog_status_content);
        splitLineVertical = findViewById(R.id.split_line_vertical);
        dialogStatusSure = findViewById(R.id.dialog_status_sure);
        dialogStatusCancel = findViewById(R.id.dialog_status_cancel);
        // Reapplies status and buttons set before the views existed.
        setStatus(mStatus,mStatusContent,mStatusIcon);
        setBtnStatus();
    }


    /**
     * Resolves the string resources, then delegates to the String version of setStatus.
     */
    public StatusDialog setStatus(int status,int content ,int icon) {
        try {
            mStatusIcon = icon;
            mStatus = getContext().getString(status);
            mStatusContent = getContext().getString(content);
            setStatus(mStatus,mStatusContent,mStatusIcon);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return this;
    }

    public StatusDialog setStatus(String status) {
        // An icon of -1 hides the icon and leaves only text.
        setStatus(status, "", -1);
        return this;
    }

    /**
     * Empty strings hide the title or message view. For the icon, 0 means the failed drawable, -1
     * makes it INVISIBLE (it keeps its space), and a positive value sets the image and shows it.
     * For example, ("Saved", "", id) shows the title and icon and hides the message.
     */
    public StatusDialog setStatus(String status, String statusContent, int icon) {
        mStatus = status;
        mStatusContent = statusContent;
        mStatusIcon = icon;

        if (TextUtils.isEmpty(mStatus)) {
            mStatus = "";
        }

        if (TextUtils.isEmpty(mStatusContent)) {
            mStatusContent = "";
        }

        if (mStatusIcon == 0) {
            mStatusIcon = R.drawable.dialog_status_failed;
        } else if (mStatusIcon == -1 ){
            if (dialogStatusIcon != null) dialogStatusIcon.setVisibility(View.INVISIBLE);
        }
        if (dialogStatusIcon != null && (mStatusIcon > 0)) {
            dialogStatusIcon.setImageResource(mStatusIcon);
            dialogStatusIcon.setVisibility(View.VISIBLE);
        }

        if (dialogStatus != null) {
            dialogStatus.setVisibility(TextUtils.isEmpty(mStatus) ? View.GONE : View.VISIBLE);
            dialogStatus.setText(mStatus);
        }

        if (dialogStatusContent != null) {

            dialogStatusContent.setVisibility(TextUtils.isEmpty(mStatusContent) ? View.GONE : View.VISIBLE);
            dialogStatusContent.setText(mStatusContent);
            if(mGravity != -1)dialogStatusContent.setGravity(mGravity);
        }

        return this;
    }

    public void setContentGravity(int gravity){
        // Takes effect at the next setStatus call, including the one in onCreate; a message
        // already on screen is not re-aligned.
        mGravity = gravity;
    }

    public StatusDialog setSureBtn(String sureBtnTxt, View.OnClickListener sureBtnListener) {
        // If the views already exist, the button is updated now; otherwise onCreate applies it.
        isSureBtn = true;
        this.sureBtnTxt = sureBtnTxt;
        this.sureBtnListener = sureBtnListener;
        setBtnStatus();
        return this;
    }

    public StatusDialog setSureBtn(int sureBtnTxt, View.OnClickListener sureBtnListener) {
        setSureBtn(getContext().getString(sureBtnTxt), sureBtnListener);
        return this;
    }

    public StatusDialog setCancelBtn(String cancelBtnTxt, View.OnClickListener cancelBtnListener) {
        isCancelBtn = true;
        this.cancelBtnTxt = cancelBtnTxt;
        this.cancelBtnListener = cancelBtnListener;
        setBtnStatus();
        return this;
    }

    public StatusDialog setCancelBtn(int cancelBtnTxt, View.OnClickListener cancelBtnListener) {
        setCancelBtn(getContext().getString(cancelBtnTxt), cancelBtnListener);
        return this;
    }


    public StatusDialog setWindowHeight(int height) {
        // Only read in onCreate, so it must be called before the dialog is first shown.
        this.height = height;
        return this;
    }

    /**
     * Makes the root as wide as the screen and at least 1250/1080 of that width tall, or 1400/1080
     * on Huawei, Oppo or Vivo ROMs. For example, width 1080 with height 1000 gives a ratio of
     * 0.93, below 1.157, so the height becomes 1250; a height of 1500 stays as it is.
     */
    private void resetWindowWidth() {
        try {
            float ratio = 1250F;
            int screenWidth = ScreenUtils.getScreenWidth();
            View view = findViewById(R.id.dialog_root);
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            lp.width = screenWidth;
            try {
                boolean is_ch_huaWEI = RomUtils.isHuawei();
                boolean is_oppo = RomUtils.isOppo();
                boolean is_vivo = RomUtils.isVivo();
                if (is_ch_huaWEI || is_oppo || is_vivo) {
                    ratio = 1400F;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            float confRatio = ratio / 1080F;
            if (height / (screenWidth * 1F) < confRatio){
                height = (int)(screenWidth * confRatio);
            }

            if (height > 0) lp.height = height;
            view.setLayoutParams(lp);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setBtnStatus() {
        // Does nothing until onCreate has found the views. Empty texts fall back to the default
        // strings, and a missing listener falls back to this dialog's onClick.
        if (dialogStatusSure != null && dialogStatusCancel != null) {
            if (TextUtils.isEmpty(sureBtnTxt)) {
                sureBtnTxt = getContext().getString(R.string.dialog_status_sure);
            }
            if (TextUtils.isEmpty(cancelBtnTxt)) {
                cancelBtnTxt = getContext().getString(R.string.dialog_status_cancel);
            }
            if(sureBtnListener != null){
                dialogStatusSure.setOnClickListener(sureBtnListener);
            }else {
                dialogStatusSure.setOnClickListener(this);
            }
            if(cancelBtnListener != null){
                dialogStatusCancel.setOnClickListener(cancelBtnListener);
            }else {
                dialogStatusCancel.setOnClickListener(this);
            }
            // Both buttons show the divider; a single button hides the other button and the
            // divider. With neither flag set, visibility stays as the layout defines it.
            if (isSureBtn && isCancelBtn) {
                dialogStatusCancel.setVisibility(View.VISIBLE);
                dialogStatusSure.setVisibility(View.VISIBLE);
                splitLineVertical.setVisibility(View.VISIBLE);

                dialogStatusSure.setText(sureBtnTxt);
                dialogStatusCancel.setText(cancelBtnTxt);
            } else if (isSureBtn) {
                dialogStatusSure.setVisibility(View.VISIBLE);
                dialogStatusCancel.setVisibility(View.GONE);
                splitLineVertical.setVisibility(View.GONE);

                dialogStatusSure.setText(sureBtnTxt);
            } else if (isCancelBtn) {
                dialogStatusCancel.setVisibility(View.VISIBLE);
                dialogStatusSure.setVisibility(View.GONE);
                splitLineVertical.setVisibility(View.GONE);

                dialogStatusCancel.setText(cancelBtnTxt);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The default handler for both buttons: it closes the dialog, then reports the click to
        // the analytics helper.
        dismiss();
        int viewId = v.getId();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
