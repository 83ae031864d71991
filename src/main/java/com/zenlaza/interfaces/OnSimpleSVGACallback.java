package com.zenlaza.interfaces;

import com.opensource.svgaplayer.SVGACallback;

/**
 * SVGACallback with empty bodies, so callers override only the events they need (usually onFinished).
 */
public interface OnSimpleSVGACallback extends SVGACallback {

    @Override
    default void onPause() {
    }

    @Override
    default void onFinished() {
    }

    @Override
    default void onRepeat() {
    }

    @Override
    default void onStep(int frame, double percentage) {
    }
}
