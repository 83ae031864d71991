package com.zenlaza.player.playreport;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The stream player inside the floating (picture-in-picture) window.
 */
public class FloatPlayer extends StreamPlayerView {

    public FloatPlayer(Context context) {
        this(context, null);
    }

    public FloatPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
