/*
 * Plays the success animation once from openPacketUrl and puts the won amount into the animation's
 * keyFrame slot. When keyType is "img" the amount is drawn as an image, otherwise it is set as
 * styled text. The open-box dialog creates this one with values taken from its entity. A tap
 * closes the dialog only after 4 s, and the window and root sizing work the same way as in the
 * open-box dialog.
 */
package com.zenlaza.giftbox;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.RomUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.zenlaza.R;
import com.zenlaza.utils.DrawTextUtils;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.net.URL;

/**
 * 开宝箱的弹窗
 */
public class OpenDoubleEggBoxSuccessDialog extends Dialog implements View.OnClickListener {
    private SVGAImageView mSvgaImageView;
    private String openPacketUrl;
    /**
     * The exact value "img" selects the image overlay; null or any other value selects the text
     * overlay.
     */
    private String keyType;
    /**
     * Key name of the element in the animation that the amount overlay replaces.
     */
    private String keyFrame;
    /**
     * Amount string taken from the open response's data field.
     */
    private String redNum;
    /**
     * Stays false until 4000 ms after initView, so early taps do not close the dialog.
     */
    private boolean closeEnabled;
    private int signInHeight;

    public OpenDoubleEggBoxSuccessDialog(Context context, String openPacketUrl, String keyType, String keyFrame, String redNum,int signInHeight) {
        super(context, R.style.baseDialog);
        this.openPacketUrl = openPacketUrl;
        this.keyType = keyType;
        this.keyFrame = keyFrame;
        this.redNum = redNum;
        this.signInHeight = signInHeight;
    }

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
            // Without a URL there is nothing to play, so the dialog closes during onCreate.
            if (openPacketUrl != null) {
                mSvgaImageView.setOnClickListener(this);
            } else {
                dismiss();
                return;
            }
            // One loop, with the last frame kept visible after the animation stops instead of
            // cleared.
            mSvgaImageView.setLoops(1);
            mSvgaImageView.setClearsAfterStop(false);
            SVGAParser.Companion.shareParser().decodeFromURL(new URL(openPacketUrl), new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                    try {
                        SVGADynamicEntity dynamicEntity = new SVGADynamicEntity();
                        if (keyType != null && keyType.equals("img")) {
                            // The image overlay chains three pieces: a white 12sp prefix, the
                            // amount at 17sp in a highlight color, and a white 12sp suffix.
                            DrawTextUtils build = DrawTextUtils.build().drawText("获得 ", SizeUtils.sp2px(12), R.color.white, false).drawText(redNum, SizeUtils.sp2px(17), R.color.color_ffec7b, false).drawText(" 元", SizeUtils.sp2px(12), R.color.white, false);
                            dynamicEntity.setDynamicImage(build.create(), keyFrame);
                        } else {
                            // Span offsets assume the two-character prefix and the one-character
                            // suffix. For redNum "8.88" (length 4) the prefix covers 0–2, the
                            // amount 2–6 and the suffix 6–7. A null redNum throws, and the catch
                            // leaves the animation unstarted.
                            SpannableStringBuilder text = new SpannableStringBuilder("获得");
                            text.setSpan(new ForegroundColorSpan(Color.WHITE), 0, 2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                            text.setSpan(new AbsoluteSizeSpan(SizeUtils.sp2px(8)), 0, 2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                            text.append(redNum);
                            text.setSpan(new ForegroundColorSpan(0xffffec7b), 2, redNum.length() + 2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                            text.setSpan(new AbsoluteSizeSpan(SizeUtils.sp2px(11)), 2, redNum.length() + 2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                            text.append("元");
                            text.setSpan(new ForegroundColorSpan(Color.WHITE), redNum.length() + 2, redNum.length() + 3, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                            text.setSpan(new AbsoluteSizeSpan(SizeUtils.sp2px(8)), redNum.length() + 2, redNum.length() + 3, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                            dynamicEntity.setDynamicText(new StaticLayout(text, new TextPaint(), 0, Layout.Alignment.ALIGN_CENTER, 1.0f, 0.0f, false), keyFrame);
                        }
                        // The drawable pairs the decoded animation with the overlay, so the
                        // keyFrame element shows the amount.
                        SVGADrawable drawable = new SVGADrawable(svgaVideoEntity, dynamicEntity);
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
            // Enables closing 4 s after setup, whether or not the animation has loaded by then.
            mSvgaImageView.postDelayed(() -> closeEnabled = true, 4000);
        } catch (Exception e) {
            e.printStackTrace();
            // Any setup failure closes the dialog.
            dismiss();
        }
    }


    private void setWindowAttributes() {
        try {
            Window window = getWindow();
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.gravity = Gravity.BOTTOM;
            attributes.width = getContext().getResources().getDisplayMetrics().widthPixels;
            window.setDimAmount(0);
            window.setAttributes(attributes);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void resetWindowWidth() {
        try {

            View rootView = findViewById(R.id.dialog_root);
            ViewGroup.LayoutParams p = rootView.getLayoutParams();
            if (ScreenUtils.isPortrait()) {
                p.width = ScreenUtils.getScreenWidth();
                //高度至少按设计稿比例计算，部分ROM使用更高的设计高度
                int design_height = 1250;
                try {
                    if (RomUtils.isHuawei() ||
                            RomUtils.isOppo() ||
                            RomUtils.isVivo()) {
                        design_height = 1400;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                float whScale = design_height / 1080f;
                if (((float)signInHeight) / ((float)p.width) < whScale) {
                    signInHeight = (int) (p.width * whScale);
                }
                if (signInHeight > 0) {
                    p.height = signInHeight;
                }
                rootView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.black_70_alpha));

            } else {
                rootView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.transparent_bg));
                p.height = ScreenUtils.getScreenHeight();
                p.width = ScreenUtils.getScreenHeight();
                rootView.setPadding(0, 0, 0, BarUtils.getStatusBarHeight());
            }
            rootView.setLayoutParams(p);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.open_gift_box_svga) {
            // Taps before the 4 s delay are only tracked.
            if (!closeEnabled) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            dismiss();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void dismiss() {
        try {
            refreshData();
            // Stopping the animation here also covers the dismiss calls from initView and from
            // onError.
            mSvgaImageView.clearAnimation();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.dismiss();
    }

    private void refreshData() {

    }
}
