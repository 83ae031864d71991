/*
 * Modal dialog that asks the user to log in and shows a masked phone number. Its single button
 * runs the caller's listener and then closes the dialog.
 */
package com.zenlaza.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.zenlaza.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class GotoLoginDialog extends Dialog implements View.OnClickListener {

    private String mPhone;
    private Context mContext;
    private GotoLoginBtnListener mListener;
    /**
     * The phone string must have at least seven characters, because initView cuts it at indexes 3
     * and 7.
     */
    public GotoLoginDialog(Context context, String phone, GotoLoginBtnListener clickListener) {
        super(context);
        mContext = context;
        mPhone = phone;
        mListener = clickListener;
    }

    public interface GotoLoginBtnListener{
        void OnClick();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // Must run before setContentView, because Android rejects window features requested after
        // content is set.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_goto_login);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); // 设置透明
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A tap outside does not close it, so the user has to use the button.
        setCanceledOnTouchOutside(false); // 设置点击外围不消失
        initView();
    }

    private void initView(){
        View mTxtGotoLogin = findViewById(R.id.txt_goto_login);
        mTxtGotoLogin.setOnClickListener(this);

        TextView mTxtDesc = findViewById(R.id.txt_desc);
        // Keeps the first three characters and everything from index 7 onward: 13812345678 becomes
        // 138****5678.
        String phone = mPhone.substring(0, 3) + "****" + mPhone.substring(7);
        // The goto_login_desc string must contain a format placeholder for the masked number.
        String desc = String.format(mContext.getResources().getString(R.string.goto_login_desc), phone);
        mTxtDesc.setText(desc);
    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.txt_goto_login:
                // The listener is optional; when it is null, the button only closes the dialog.
                if(mListener != null){
                    mListener.OnClick();
                }
                dismiss();
                break;
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
