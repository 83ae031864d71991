package com.zenlaza.utils.blurutil;

/**
 * Called on the main thread once {@link BlurBehind#execute} has finished.
 */
public interface OnBlurCompleteListener {
    void onBlurComplete();
}
