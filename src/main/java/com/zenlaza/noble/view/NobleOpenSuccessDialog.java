/*
 * Shows a confirmation dialog built from one config entry. The OK button always closes the dialog
 * and records the click. When an entry is present, the dialog also writes a description with a
 * gradient fill and downloads the entry's dynamic picture to play once. Each failure is caught and
 * printed, so a setup error leaves a partly filled dialog rather than a crash.
 */
package com.zenlaza.noble.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.zenlaza.R;
import com.zenlaza.noble.model.NobleConfigModel;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.net.URL;

public class NobleOpenSuccessDialog extends Dialog {
    /**
     * May be null; in that case initView wires only the OK button and leaves the text and
     * animation untouched.
     */
    private NobleConfigModel.DataBean mDataBean;
    private TextView mNobleOpenSuccessDes;
    public NobleOpenSuccessDialog(@NonNull Context context,NobleConfigModel.DataBean dataBean) {
        super(context, R.style.baseDialog);
        mDataBean = dataBean;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_noble_open_success);
        initView();
    }

    private void initView() {
        try {
            // The listener is attached before the null check, so the dialog can still be closed
            // when no entry was given.
            findViewById(R.id.noble_open_success_sure).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            if (mDataBean==null){
                return;
            }
            mNobleOpenSuccessDes = findViewById(R.id.noble_open_success_des);
            mNobleOpenSuccessDes.setText("成为示例贵族"+mDataBean.getName());
            //设置 颜色渐变range
            textColor(mNobleOpenSuccessDes);
            //设置 贵族等级展示
            SVGAImageView mNobleFlag = findViewById(R.id.noble_right_icon);
            // Plays the animation a single time and keeps its last frame on screen instead of
            // clearing it when playback stops.
            mNobleFlag.setLoops(1);
            mNobleFlag.setClearsAfterStop(false);
            // A malformed picture address throws from new URL and lands in the outer catch, which
            // skips the animation. Decoding completes asynchronously, and the callback then starts
            // playback on the captured view.
            SVGAParser.Companion.shareParser().decodeFromURL(new URL(mDataBean.getDynamicPic()), new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(@NonNull SVGAVideoEntity svgaVideoEntity) {
                    try {
                        mNobleFlag.setVideoItem(svgaVideoEntity);
                        mNobleFlag.startAnimation();
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                }
                @Override
                public void onError() {

                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Replaces the text's paint shader with a horizontal gradient of three colors and redraws the
     * view; any exception is printed and the text keeps its plain color.
     */
    public void textColor(TextView mMedalText) {
        try {
            int color1 = ContextCompat.getColor(mMedalText.getContext(), R.color.color_fbc246);
            int color2 = ContextCompat.getColor(mMedalText.getContext(), R.color.color_fff2ae);
            int color3 = ContextCompat.getColor(mMedalText.getContext(), R.color.color_f5aa42);
            float widthSize = mMedalText.getPaint().getTextSize();
            // The gradient width is estimated as character count times text size. For example, 8
            // characters at 40px span 0 to 320px. Passing null positions spreads the three colors
            // evenly, and CLAMP repeats the edge color past either end.
            LinearGradient mShader = new LinearGradient(0, 0, mMedalText.getText().length() * widthSize, 0, new int[]{color1, color2, color3}, null, Shader.TileMode.CLAMP);
            mMedalText.getPaint().setShader(mShader);
            mMedalText.invalidate();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
