/*
 * Full-screen dialog in which a host sets a random red packet's total amount, count and note and
 * sends it through AssistantDataManager. As the amount is typed, the field updates mIntAmount and
 * the total label. sendRedpack validates that value and the count, sends all three as strings and
 * closes the dialog on success. When opened from landscape, the dialog switches the activity to
 * portrait in onCreate and back to landscape in dismiss, so each way of closing goes through
 * dismiss.
 */
package com.zenlaza.anchor.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.zenlaza.R;
import com.zenlaza.assistant.AssistantDataManager;
import com.zenlaza.player.live.Utils;
import com.zenlaza.utils.StringUtil;
import com.zenlaza.utils.UIUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class RandomRedPackDialog extends Dialog implements View.OnClickListener {

    /**
     * Set once in the constructor. It decides whether onCreate and dismiss change the host
     * activity's orientation.
     */
    private boolean isLandscape = false; //是否为横屏状态

    private EditText mEditAmount;
    private EditText mEditCount;
    private EditText mEditDesc;
    private TextView mTxtTotalAmount;
    private View mViewHelp;

    private Activity mContext;

    /**
     * Last parsed value of the amount field, or 0 when the field is empty. sendRedpack validates
     * this cached value instead of reading the field again.
     */
    private int mIntAmount = 0;

    public RandomRedPackDialog(Activity context, boolean isLandscape) {
        super(context);
        mContext = context;
        this.isLandscape = isLandscape;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isLandscape) {
            mContext.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        Window window = getWindow();
        // Android requires window features to be requested before setContentView, so this call
        // must stay ahead of it.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_send_random_redpack_dialog);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // With a transparent background and match-parent size, the window covers the whole screen
        // and only the layout's own views are drawn.
        window.setLayout(android.view.WindowManager.LayoutParams.MATCH_PARENT,
                android.view.WindowManager.LayoutParams.MATCH_PARENT);
        setCanceledOnTouchOutside(true);
        initView();
    }

    private void initView() {
        findViewById(R.id.txt_cancel).setOnClickListener(this);
        findViewById(R.id.img_help).setOnClickListener(this);
        findViewById(R.id.txt_send).setOnClickListener(this);
        findViewById(R.id.img_help_close).setOnClickListener(this);
        // The help overlay gets a listener too. onClick has no case for it, so taps on it are
        // consumed and only tracked.
        findViewById(R.id.layout_help).setOnClickListener(this);

        mEditAmount = findViewById(R.id.edit_amount);
        mEditCount = findViewById(R.id.edit_count);
        mEditDesc = findViewById(R.id.edit_desc);
        mTxtTotalAmount = findViewById(R.id.txt_total_amount);
        mViewHelp = findViewById(R.id.layout_help);

        mEditAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Reads the field rather than the callback text. Typing 25 sets mIntAmount to 25
                // and shows ￥ 25; clearing the field shows ￥ 0.
                String strAmount = mEditAmount.getText().toString();
                mIntAmount = StringUtil.isEmpty(strAmount) ? 0 : Integer.valueOf(strAmount);
                mTxtTotalAmount.setText("￥ " + mIntAmount);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * Shows the warning toast itself and returns false outside 1 to 5000 inclusive: 0 and 5001
     * fail, while 1 and 5000 pass.
     */
    private boolean isAmountValid(int pAmount) {
        //判断红包总金额是否合法 [1,5000]
        if (pAmount < 1 || pAmount > 5000) {
            UIUtils.showToast(mContext, R.string.random_redpack_warn_amount);
            return false;
        }
        return true;
    }

    /**
     * Only a lower bound applies: 9 fails with a toast, and 10 or more passes.
     */
    private boolean isCountValid(int pCount) {
        //判断红包个数是否合法 [10,+∞]
        if (pCount < 10) {
            UIUtils.showToast(mContext, R.string.random_redpack_warn_count);
            return false;
        }
        return true;
    }

    private void sendRedpack() {
        String desc = mEditDesc.getText().toString();
        String strCount = mEditCount.getText().toString();
        int intCount = StringUtil.isEmpty(strCount) ? 0 : Integer.valueOf(strCount);

        // The || short-circuits, so at most one warning appears. With amount 0 and count 3, only
        // the amount toast shows.
        if (!isAmountValid(mIntAmount) || !isCountValid(intCount)) {
            return;
        }

        // An empty note falls back to the hint string.
        if (StringUtil.isEmpty(desc)) {
            desc = mContext.getString(R.string.random_redpack_desc_hint);
        }

        AssistantDataManager.getInstance().sendRed(desc, "" + mIntAmount, "" + intCount, new AssistantDataManager.HongeBaoReplyListener() {
            @Override
            public void onResult(final int code, final String msg) {
                // Nothing is shown once the host activity is no longer ready. Otherwise the work
                // is posted to the UI thread because it shows toasts and dismisses the dialog.
                if (!Utils.isActivityReady(mContext)) {
                    return;
                }
                mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Code 0 means the packet was sent, so a success toast shows and the
                        // dialog closes. Any other code shows the returned message and keeps the
                        // dialog open for another try.
                        if (code == 0) {
                            UIUtils.showToast(mContext, R.string.hongbao_send_success);
                            dismiss();
                        } else {
                            UIUtils.showToast(mContext, msg);
                        }
                    }
                });
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back closes the help overlay first, and closes the dialog only when the overlay is
        // already hidden.
        if (mViewHelp.getVisibility() == View.VISIBLE) {
            mViewHelp.setVisibility(View.GONE);
        } else {
            dismiss();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txt_cancel:
                dismiss();
                break;
            case R.id.img_help:
                mViewHelp.setVisibility(View.VISIBLE);
                break;
            case R.id.img_help_close:
                mViewHelp.setVisibility(View.GONE);
                break;
            case R.id.txt_send:
                sendRedpack();
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void dismiss() {
        // Restores landscape for dialogs opened in landscape, undoing the portrait switch made in
        // onCreate.
        if (isLandscape) {
            mContext.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        super.dismiss();
    }
}
