/*
 * A RecyclerView that never draws a fading edge along its bottom.
 */
package com.zenlaza.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewCustomerChat extends RecyclerView {

    public RecyclerViewCustomerChat(Context context) {
        super(context);
    }

    public RecyclerViewCustomerChat(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerViewCustomerChat(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected float getBottomFadingEdgeStrength() {
        // Zero strength means no fade is drawn at the bottom, even when vertical fading edges are
        // enabled.
        return 0;
    }
}
