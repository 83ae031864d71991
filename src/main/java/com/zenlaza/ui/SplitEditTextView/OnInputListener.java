package com.zenlaza.ui.SplitEditTextView;

/**
 * Told when every box of a SplitEditTextView is filled.
 */
public interface OnInputListener {

    void onInputFinished(String inputText);

    /** Told on every change of the input. */
    default void onInputChanged(String text) {
    }
}
