// Stand-in for the app's FlycoTabLayout fork SlidingActiveImgTabLayout (not served by the registry):
// SlidingTabLayout whose tabs show a picture above the title; the caller's Adapter fills each picture.
package com.flyco.tablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SlidingActiveImgTabLayout extends SlidingTabLayout {

    public interface Adapter {
        /** Loads the picture of the tab at position into imageView. */
        void fillItemImage(ImageView imageView, int position);
    }

    private Adapter mAdapter;

    public SlidingActiveImgTabLayout(Context context) {
        super(context);
    }

    public SlidingActiveImgTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Set before setViewPager, which builds the tabs. */
    public void setAdapter(Adapter adapter) {
        mAdapter = adapter;
    }

    @Override
    protected View createTabView(int position, CharSequence title) {
        LinearLayout tab = new LinearLayout(getContext());
        tab.setOrientation(LinearLayout.VERTICAL);
        tab.setGravity(Gravity.CENTER);
        tab.setPadding(dp(8), dp(4), dp(8), dp(4));
        ImageView iv = new ImageView(getContext());
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        tab.addView(iv, new LinearLayout.LayoutParams(dp(36), dp(36)));
        TextView tv = new TextView(getContext());
        tv.setText(title);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        tab.addView(tv);
        if (mAdapter != null) mAdapter.fillItemImage(iv, position);
        return tab;
    }
}
