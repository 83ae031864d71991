/*
 * Shows a medal earned in the double-festival activity as a bottom-anchored, undimmed dialog. It
 * holds the medal image loaded from its URL and a label that counts down and also closes the
 * dialog. onCreate sets the window attributes, inflates the layout and runs initView. initView
 * sizes the root view by orientation in the same way as the ROM-dependent aspect-ratio rule below,
 * loads the image and starts the countdown. The dialog dismisses on a tap of the label or when the
 * countdown finishes, and every dismiss releases the counter.
 */
package com.zenlaza.shuangjie;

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
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.RomUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.zenlaza.R;
import com.zenlaza.entity.GainMedalEntity;
import com.zenlaza.utils.CountUtils;
import com.zenlaza.utils.ImageLoaderUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

/**
 * description：双节获取勋章
 */
public class ShuangJieMedalResultDialog extends Dialog implements View.OnClickListener {

    /**
     * Medal to show; null or an empty URL makes initView dismiss the dialog.
     */
    private GainMedalEntity.GainMedal mGainMedal;
    private ImageView mMedal;
    private TextView mMedalTime;
    private CountUtils mCountUtils;


    /**
     * Requested root height in pixels; resetWindowWidth may raise it.
     */
    private int signInHeight;//活动高度


    /**
     * 构造函数
     */
    public ShuangJieMedalResultDialog(@NonNull Context context, GainMedalEntity.GainMedal gainMedal, int height) {
        super(context, R.style.baseDialog);
        mGainMedal = gainMedal;
        signInHeight = height;

        // Created here rather than in onCreate, so dismiss can release it even if the view setup
        // never ran.
        mCountUtils = new CountUtils();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setWindowAttributes();
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        setContentView(R.layout.dialog_shuangjie_medal_result);
        initView();
    }

    private void initView(){

        try {
            resetWindowWidth();
            mMedal = findViewById(R.id.shuangjie_active_medal);
            mMedalTime = findViewById(R.id.shuangjie_active_medal_time);

            // The countdown label doubles as the close button.
            mMedalTime.setOnClickListener(this);

            // Dismissing here happens before startCountDown, so no countdown runs for a missing
            // medal.
            if (mGainMedal == null || TextUtils.isEmpty(mGainMedal.getUrl())) {
                dismiss();
                return;
            }

            // Shows the sign_in_active_default_status drawable as a placeholder until the image
            // loads.
            ImageLoaderUtil.loadCacheImg(mMedal, mGainMedal.getUrl(), R.drawable.sign_in_active_default_status);

            startCountDown();

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void startCountDown(){

        try {
            // Started with 30 under the key "mMedalTime"; each onCount value becomes the label,
            // and onFinish closes the dialog.
            mCountUtils.startCountDown("mMedalTime", 30, new CountUtils.OnCountDownCall() {
                @Override
                public void onFinish() {
                    dismiss();
                }

                @Override
                public void onCount(long time) {
                    // For example, a time of 12 shows "开心收下 12S".
                    mMedalTime.setText("开心收下 " + time + "S");
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void setWindowAttributes() {
        try {
            Window window = getWindow();
            // Must run before setContentView in onCreate, which calls this method first.
            requestWindowFeature(Window.FEATURE_NO_TITLE);//去掉dialog标题

            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.BOTTOM;
            params.width = getContext().getResources().getDisplayMetrics().widthPixels;
            //此处让背景全透明
            window.setDimAmount(0f);

            // Dim amount 0 leaves the screen behind undimmed; in portrait the root's
            // black_70_alpha background shades it instead.
            window.setAttributes(params);
        }catch (Exception e){
            e.printStackTrace();

        }

    }

    /**
     * 适配处理
     */
    private void resetWindowWidth() {

        try {
            View rootView = findViewById(R.id.dialog_root);
            ViewGroup.LayoutParams params = rootView.getLayoutParams();
            //判断方向
            if(ScreenUtils.isPortrait()){
                int width = ScreenUtils.getScreenWidth();
                params.width = width;

                //华为、OPPO、vivo机型特殊处理
                boolean needAdjust = false;
                try {
                    // Any exception from the ROM checks leaves needAdjust false and the ratio at
                    // 1250/1080.
                    needAdjust = RomUtils.isHuawei() || RomUtils.isOppo() || RomUtils.isVivo();
                }catch (Exception e){
                    e.printStackTrace();
                }
                //1400,1250为切图高度 1080为切图宽度
                float scaleHeight = needAdjust ? 1400f : 1250f;
                scaleHeight = scaleHeight / 1080f;


                // The passed height is kept only if it is at least width × ratio. For example,
                // width 1080 with height 0 gives 0 < 1.157, so the height becomes 1250.
                if((float) signInHeight / (float) width < scaleHeight){
                    //按比例算
                    signInHeight = (int) (width * scaleHeight);
                }

                if(signInHeight > 0){
                    params.height = signInHeight;
                }

                rootView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.black_70_alpha));
            }else {
                rootView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.transparent_bg));
                params.height = ScreenUtils.getScreenHeight();
                // Both sides take the screen height, so in landscape the root view is a square
                // padded at the bottom by the status bar height.
                params.width = ScreenUtils.getScreenHeight();
                rootView.setPadding(0,0,0, BarUtils.getStatusBarHeight());
            }
            rootView.setLayoutParams(params);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){

            // Only the countdown label closes the dialog; other ids are just tracked.
            case R.id.shuangjie_active_medal_time:
                dismiss();
                break;

            default:
                break;
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void dismiss() {

        // Releases the counter on every dismiss path, including the one triggered by onFinish.
        if(mCountUtils != null){
            mCountUtils.release();
        }
        super.dismiss();
    }
}
