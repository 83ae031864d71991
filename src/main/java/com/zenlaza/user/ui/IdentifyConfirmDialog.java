/*
 * Shows a name and an id number in a dialog and asks the user to confirm them. Cancel only
 * dismisses the dialog, while OK calls the supplied listener and then dismisses it; both clicks
 * are passed to the analytics tracker.
 */
package com.zenlaza.user.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.zenlaza.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class IdentifyConfirmDialog extends Dialog implements View.OnClickListener {

    private Context mContext;
    private String mName;
    private String mId;
    private IdentifyDialogListener mListener;

    public IdentifyConfirmDialog(Context context, String name, String id, IdentifyDialogListener listener) {
        super(context);
        this.mContext = context;
        this.mName = name;
        this.mId = id;
        mListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // Window features must be requested before setContentView, so this order is required.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_identify_confirm);
        // The transparent background lets the layout draw its own shape, and the window stretches
        // to full width with height fitted to its content.
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Touches outside the dialog do not dismiss it, so it closes only through its buttons or
        // the back key.
        setCanceledOnTouchOutside(false);
        initView();
    }


    private void initView() {
        findViewById(R.id.txt_cancel).setOnClickListener(this);
        findViewById(R.id.txt_ok).setOnClickListener(this);
        TextView nameView = findViewById(R.id.txt_name);
        TextView idView = findViewById(R.id.txt_id);
        // Each label is the localized prefix joined directly to the value passed to the
        // constructor.
        nameView.setText(mContext.getString(R.string.identify_dialog_name)+mName);
        idView.setText(mContext.getString(R.string.identify_dialog_id)+mId);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_cancel:
                dismiss();
                break;
            case R.id.txt_ok:
                // A null listener is allowed; OK then just dismisses.
                if (mListener != null) {
                    mListener.OnOkClick();
                }
                dismiss();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public interface IdentifyDialogListener {
        void OnOkClick();
    }
}
