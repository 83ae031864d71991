/*
 * Shows the result of a successful red packet claim: the gift's red packet SVGA animation, with a
 * text image built from the reward string drawn into it. The reward is the string that
 * OpenGiftBoxDialog stores on the GiftBoxQueue with setReward when a claim succeeds. onCreate sets
 * up the window, reuses the gift-box layout and sizes its root; initView then loads the animation
 * and arms a 3000 ms delay before taps may close the dialog. Each dismissal, including the early
 * close when gift data is missing, first calls onRefresh on the listener.
 */
package com.zenlaza.giftbox;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.RomUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.zenlaza.R;
import com.zenlaza.entity.GiftBoxQueue;
import com.zenlaza.utils.DrawTextUtils;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.net.URL;

public class OpenGiftBoxSuccessDialog extends Dialog implements View.OnClickListener {

    private OnTaskListener mListener;
    private GiftBoxQueue mGiftInfo;
    private SVGAImageView mSvgaImageView;
    /**
     * Set to true 3000 ms after initView; until then, taps on the animation are ignored.
     */
    private boolean closeEnabled;
    /**
     * Requested root height in pixels, which resetWindowWidth may raise to a minimum ratio of the
     * screen width.
     */
    private int signInHeight;

    public OpenGiftBoxSuccessDialog(@NonNull Context context, GiftBoxQueue giftInfo, int dialogHeight) {
        super(context, R.style.baseDialog);
        mGiftInfo = giftInfo;
        signInHeight = dialogHeight;
    }

    /**
     * requestWindowFeature in setWindowAttributes must run before setContentView.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setWindowAttributes();
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        setContentView(R.layout.dialog_open_gift_box);
        initView();
    }

    private void initView() {
        try {
            setCanceledOnTouchOutside(false);
            resetWindowWidth();
            mSvgaImageView = findViewById(R.id.open_gift_box_svga);
            // Missing gift data closes the dialog, which still triggers onRefresh through dismiss.
            if (mGiftInfo == null || mGiftInfo.getGift() == null) {
                dismiss();
                return;
            }
            mSvgaImageView.setOnClickListener(this);
            // One loop, keeping the last frame on screen after it stops.
            mSvgaImageView.setLoops(1);
            mSvgaImageView.setClearsAfterStop(false);
            SVGAParser.Companion.shareParser().decodeFromURL(new URL(mGiftInfo.getGift().getRedpacketOpenAnimationUrl()), new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity videoItem) {
                    try {
                        SVGADynamicEntity dynamicItem = new SVGADynamicEntity();
                        // The reward is drawn as it stands between two fixed text fragments: 12 sp
                        // white for the fragments and a larger 17 sp highlight colour for the
                        // number.
                        String number = mGiftInfo.getReward();

                        // The built image replaces the animation image stored under the key
                        // img_1293, so this key has to match the one in the downloaded animation.
                        dynamicItem.setDynamicImage(DrawTextUtils.build()
                                        .drawText("获得 ",
                                                SizeUtils.sp2px(12), R.color.white, false)
                                        .drawText(number,
                                                SizeUtils.sp2px(17), R.color.color_ffec7b, false)
                                        .drawText(" 米粒",
                                                SizeUtils.sp2px(12), R.color.white, false)
                                        .create(),
                                "img_1293");

                        // The dynamic entity only takes effect when it is wrapped in an
                        // SVGADrawable together with the video item, rather than set with
                        // setVideoItem.
                        SVGADrawable drawable = new SVGADrawable(videoItem, dynamicItem);
                        mSvgaImageView.setImageDrawable(drawable);
                        mSvgaImageView.startAnimation();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError() {
                    try {
                        mSvgaImageView.clearAnimation();
                        dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // The delay is posted on the view's handler, so it runs on the UI thread; taps before
            // then are tracked but do nothing.
            mSvgaImageView.postDelayed(() -> closeEnabled = true, 3000);
        } catch (Exception e) {
            e.printStackTrace();
            dismiss();
        }
    }

    private void refreshData() {
        if (mListener != null) {
            mListener.onRefresh();
        }
    }

    /**
     * Full display width at the bottom centre with no dimming; the backdrop colour is set on the
     * root view instead.
     */
    private void setWindowAttributes() {
        try {
            Window window = getWindow();
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            lp.width = getContext().getResources().getDisplayMetrics().widthPixels;
            window.setDimAmount(0);
            window.setAttributes(lp);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The portrait height is at least screen width times 1250/1080, or 1400/1080 on three ROM
     * families. For example, with a width of 720 and a requested height of 800, the ratio 1.11 is
     * below 1.157, so the height becomes 833. In landscape the root becomes a square whose side
     * equals the screen height.
     */
    private void resetWindowWidth() {
        try {
            View view = findViewById(R.id.dialog_root);
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            if (ScreenUtils.isPortrait()) {
                int screenWidth = ScreenUtils.getScreenWidth();
                layoutParams.width = screenWidth;
                boolean needAdjust = false;
                try {
                    needAdjust = RomUtils.isHuawei() || RomUtils.isOppo() || RomUtils.isVivo();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Keep a minimum height-to-width ratio; these ROMs get a taller dialog
                float whScale = needAdjust ? 1400f / 1080f : 1250f / 1080f;
                float scale = signInHeight * 1f / screenWidth;
                if (scale < whScale) {
                    signInHeight = (int) (screenWidth * whScale);
                }
                if (signInHeight > 0) {
                    layoutParams.height = signInHeight;
                }

                view.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.black_70_alpha));
            } else {
                view.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.transparent_bg));
                layoutParams.height = ScreenUtils.getScreenHeight();
                layoutParams.width = ScreenUtils.getScreenHeight();
                view.setPadding(0, 0, 0, BarUtils.getStatusBarHeight());
            }

            view.setLayoutParams(layoutParams);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onClick(View v) {
        // Once the 3000 ms delay has passed, a tap on the animation is the way to close the
        // dialog.
        if (v.getId() == R.id.open_gift_box_svga) {
            if (!closeEnabled) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            dismiss();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * refreshData runs before the animation is cleared and before the window closes; both sit in
     * one try, so a failure in either still lets super.dismiss run.
     */
    @Override
    public void dismiss() {
        try {
            refreshData();
            mSvgaImageView.clearAnimation();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.dismiss();
    }

    public void setListener(OnTaskListener listener) {
        mListener = listener;
    }

    /**
     * Called on each dismissal so the caller can reload after the reward has been shown.
     */
    public interface OnTaskListener {
        void onRefresh();
    }

}
