package com.zenlaza.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.airbnb.lottie.LottieAnimationView;

/**
 * A LottieAnimationView that plays an asset animation only while enabled (e.g. the "live" badge).
 */
public class LottieView extends LottieAnimationView {

    private String mAssetName;

    public LottieView(Context context) {
        super(context);
    }

    public LottieView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param enable    play when true, stop when false
     * @param assetName animation json under assets
     * @param repeat    repeat count; -1 (LottieDrawable.INFINITE) loops
     */
    public void setEnablePlay(boolean enable, String assetName, int repeat) {
        if (!enable) {
            cancelAnimation();
            return;
        }
        if (!assetName.equals(mAssetName)) {
            mAssetName = assetName;
            setAnimation(assetName);
        }
        setRepeatCount(repeat);
        if (!isAnimating()) {
            playAnimation();
        }
    }
}
