/*
 * Shows a lottery prize as a bottom-anchored, undimmed dialog that plays the prize's SVGA
 * animation once from its URL. onCreate sets the window attributes, inflates the layout, and then
 * initView sizes the root view by orientation, binds the views and starts the animation. In
 * portrait the root height is stretched to a fixed artwork aspect ratio that depends on the device
 * ROM, with the constructor's height kept when it is taller. A missing gift or URL makes the
 * dialog dismiss itself during creation. The two action buttons report the gift id to an optional
 * OnGiftLotteryListener and then dismiss; dismiss also clears the animation.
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
import com.zenlaza.entity.GiveMoonGiftEntity;
import com.zenlaza.utils.AccountUtil;
import com.zenlaza.utils.active.ShuangjieActiveUtils;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import org.jetbrains.annotations.NotNull;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * description：双节抽奖结果
 */
public class ShuangJieLotteryResultDialog extends Dialog implements View.OnClickListener {

    /**
     * Prize to show; null or an empty URL makes initView dismiss the dialog.
     */
    private GiveMoonGiftEntity.GiveMoonGift mGiftResult;

    private SVGAImageView mSvgaImageView;
    private TextView mGiftNum;
    private ImageView mSendGift;
    /**
     * Optional; while null the buttons only dismiss.
     */
    private ShuangjieActiveUtils.OnGiftLotteryListener mListener;

    /**
     * Requested root height in pixels; resetWindowWidth may overwrite it with a larger value.
     */
    private int signInHeight;//活动高度


    /**
     * 构造函数
     */
    public ShuangJieLotteryResultDialog(@NonNull Context context, GiveMoonGiftEntity.GiveMoonGift giftResult, int height) {
        super(context, R.style.baseDialog);
        mGiftResult = giftResult;
        signInHeight = height;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setWindowAttributes();
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        // Inflated after setWindowAttributes because the no-title feature must be requested before
        // content is set.
        setContentView(R.layout.dialog_shuangjie_lottery_result);
        initView();
    }

    private void initView(){

        try {
            // Runs first and relies on dialog_root from the layout just inflated.
            resetWindowWidth();
            mSvgaImageView = findViewById(R.id.shuangjie_gift_svga);
            mGiftNum = findViewById(R.id.shuangjie_gift_num);
            findViewById(R.id.shuangjie_put_package).setOnClickListener(this);
            mSendGift = findViewById(R.id.shuangjie_send_gift);
            mSendGift.setOnClickListener(this);

            // Checked after the views are bound, so dismiss can still reach mSvgaImageView; the
            // views stay unfilled.
            if (mGiftResult == null || TextUtils.isEmpty(mGiftResult.getUrl())) {
                dismiss();
                return;
            }

            // A count above zero shows the count and the award image, while zero or less hides the
            // count and shows the send image. For example, num 3 gives a visible "X3" and the
            // award drawable.
            mGiftNum.setVisibility(mGiftResult.getNum() > 0 ? View.VISIBLE : View.GONE);
            mSendGift.setImageResource(mGiftResult.getNum() > 0 ? R.drawable.dialog_shuangjie_result_award_gift : R.drawable.dialog_shuangjie_result_send_gift);

            // Set even when the count is hidden.
            mGiftNum.setText("X" + mGiftResult.getNum());
            AccountUtil.instance().setMediumTypeface(mGiftNum);

            //svga
            handlerNormalGift();

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void handlerNormalGift() {
        try {

            // Play once and keep the last frame on screen instead of clearing it.
            mSvgaImageView.setLoops(1);
            mSvgaImageView.setClearsAfterStop(false);

            // Decoding completes later through this callback, so the view is updated only once the
            // video arrives; each branch guards its own errors.
            SVGAParser.Companion.shareParser().decodeFromURL(new URL(mGiftResult.getUrl()), new SVGAParser.ParseCompletion() {

                @Override
                public void onComplete(@NotNull SVGAVideoEntity videoItem) {

                    try {
                        mSvgaImageView.setVideoItem(videoItem);
                        mSvgaImageView.startAnimation();
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError() {

                    try {
                        // On a parse failure the view is left without a video.
                        mSvgaImageView.clearAnimation();
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            });
        }catch (MalformedURLException e){
            // A malformed URL is only logged; the dialog stays open with no animation.
            e.printStackTrace();
        }
    }

    private void setWindowAttributes() {
        try {
            Window window = getWindow();
            requestWindowFeature(Window.FEATURE_NO_TITLE);//去掉dialog标题

            WindowManager.LayoutParams params = window.getAttributes();
            // Anchored at the bottom at the full display width in pixels.
            params.gravity = Gravity.BOTTOM;
            params.width = getContext().getResources().getDisplayMetrics().widthPixels;
            //此处让背景全透明
            window.setDimAmount(0f);

            // Dim amount 0 leaves the screen behind undimmed; in portrait the root view's own
            // background supplies the shade.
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
                    // Any exception from the ROM checks leaves needAdjust false.
                    needAdjust = RomUtils.isHuawei() || RomUtils.isOppo() || RomUtils.isVivo();
                }catch (Exception e){
                    e.printStackTrace();
                }
                //1400,1250为切图高度 1080为切图宽度
                float scaleHeight = needAdjust ? 1400f : 1250f;
                // The ratio is 1400/1080 ≈ 1.296 on adjusted ROMs, else 1250/1080 ≈ 1.157.
                scaleHeight = scaleHeight / 1080f;


                // The passed height is kept only if it is at least width × ratio. For example,
                // with width 1080 and ratio 1.157, a height of 1000 becomes 1250, while 1500 stays
                // 1500.
                if((float) signInHeight / (float) width < scaleHeight){
                    //按比例算
                    signInHeight = (int) (width * scaleHeight);
                }

                // Non-positive heights leave the layout's own height in place.
                if(signInHeight > 0){
                    params.height = signInHeight;
                }

                rootView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.black_70_alpha));
            }else {
                // Landscape uses a transparent background and sets both sides to the screen
                // height, giving a square root view. Bottom padding equals the status bar height.
                rootView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.transparent_bg));
                params.height = ScreenUtils.getScreenHeight();
                params.width = ScreenUtils.getScreenHeight();
                rootView.setPadding(0,0,0, BarUtils.getStatusBarHeight());
            }
            // Needed for the new width and height to reach the root view.
            rootView.setLayoutParams(params);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){

            case R.id.shuangjie_put_package:

                if(mListener != null){
                    // Passes the prize's gift id so the listener knows which gift to store.
                    mListener.onPutPackage(mGiftResult.getGiftId());
                }
                dismiss();
                break;

            case R.id.shuangjie_send_gift:

                if(mListener != null){
                    // Same gift id, for the send action.
                    mListener.onSendPacketGift(mGiftResult.getGiftId());
                }
                dismiss();
                break;

            default:
                break;
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void dismiss() {

        try {
            // Guarded because the view may not be bound if dismiss runs before or during a failed
            // initView.
            mSvgaImageView.clearAnimation();
        }catch (Exception e){
            e.printStackTrace();
        }

        super.dismiss();
    }

    public void setListener(ShuangjieActiveUtils.OnGiftLotteryListener listener){
        mListener = listener;
    }
}
