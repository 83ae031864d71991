package com.zenlaza.anchor;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Gives a list in a test a real size so its adapter lays out child views. */
final class AnchorTestViews {

    private AnchorTestViews() {
    }

    static RecyclerView layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2000);
        return list;
    }
}
