/*
 * Shows a bottom sheet telling the user they have no lottery keys left. It reuses the batch-usage
 * layout, hiding the input and award views and showing an empty-keys view. Both the close icon and
 * the confirm button notify the listener set by setOnGiveAwayGift and then dismiss the dialog.
 */
package com.zenlaza.dialog.live.playActive.lottery;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.zenlaza.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

/**
 *
 * 抽奖钥匙不足弹窗
 */
public class BeerLotteryKeyEmptyDialog extends Dialog implements View.OnClickListener {
    private int screenWidth;
    /**
     * Optional; when null, closing still dismisses the dialog.
     */
    private OnGiveAwayGiftListener listener;

    public BeerLotteryKeyEmptyDialog(Context context) {
        super(context, R.style.baseDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called before setContentView because requestWindowFeature is only accepted before
        // content is added.
        setWindowAttributes();
        getWindow().getDecorView().setPadding(0,0,0,0);
        setContentView(R.layout.dialog_beer_key_batch_usage);
        initView();
    }

    private void setWindowAttributes() {
        Window window = getWindow();
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = getContext().getResources().getDisplayMetrics().widthPixels;
        screenWidth = lp.width;
        window.setAttributes(lp);
    }

    /**
     * Turns the shared layout into the notice: it hides the key input and the award area, sets the
     * title to the empty-keys text, shows the empty-keys view and relabels the confirm button.
     */
    private void initView() {
        resetWindowWidth();
        findViewById(R.id.beer_lottery_key_edit).setVisibility(View.GONE);
        findViewById(R.id.beer_win_ward_show).setVisibility(View.GONE);
        ((TextView)findViewById(R.id.beer_lottery_key_title)).setText(R.string.beer_lottery_key_empty);
        findViewById(R.id.beer_lottery_key_empty).setVisibility(View.VISIBLE);
        TextView giveAway = findViewById(R.id.beer_lottery_sure);
        giveAway.setText(R.string.beer_sure);
        giveAway.setOnClickListener(this);
        findViewById(R.id.beer_close).setOnClickListener(this);
    }

    /**
     * Stretches the layout root to the width stored by setWindowAttributes; a missing root only
     * prints the exception.
     */
    private void resetWindowWidth() {
        try {
            View view = findViewById(R.id.beer_dialog_root);
            ViewGroup.LayoutParams params = view.getLayoutParams();
            params.width = screenWidth;
            view.setLayoutParams(params);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Close and confirm share one path, so the listener fires on either and the caller
            // cannot tell which was tapped.
            case R.id.beer_close:
            case R.id.beer_lottery_sure:
                if (listener != null){
                    listener.onGiveAwayGift();
                }
                dismiss();
                break;
        }
        // Every click is passed to the analytics tracker after it is handled.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void setOnGiveAwayGift(OnGiveAwayGiftListener giveAwayGiftListener) {
        this.listener = giveAwayGiftListener;
    }

    public interface OnGiveAwayGiftListener{
        void onGiveAwayGift();
    }
}
