/*
 * Shows a two-button gift tip dialog from the dialog_gift_tip layout. The negative button only
 * closes it. The positive button first calls the listener's onPositiveButtonClick and then closes
 * it. Every click is also reported to the Sensors Data tracking helper.
 */
package com.zenlaza.gift;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zenlaza.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class GiftTipDialog extends Dialog implements View.OnClickListener {

    private TextView dialog_negative_button;
    private TextView dialog_positive_button;
    private GiftTipDialogInterface listenner;

    public GiftTipDialog(Context context, GiftTipDialogInterface listenner){
        super(context, R.style.baseDialog);
        // A positive click calls the listener without a null check, so it must be non-null.
        this.listenner = listenner;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_gift_tip);
        // The buttons exist only after setContentView, so they are looked up here rather than in
        // the constructor.
        dialog_negative_button = findViewById(R.id.dialog_negative_button);
        dialog_positive_button = findViewById(R.id.dialog_positive_button);

        dialog_negative_button.setOnClickListener(this);
        dialog_positive_button.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.dialog_negative_button:
                dismiss();
                break;
            case R.id.dialog_positive_button:
                listenner.onPositiveButtonClick();
                dismiss();
                break;
        }
        
        // Runs after the switch, so clicks on both buttons are tracked.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public interface GiftTipDialogInterface{
        public void onPositiveButtonClick();
    }
}
