// Stand-in for the app's FlycoTabLayout fork SlidingImgTabLayout (not served by the registry): the
// text tabs of SlidingTabLayout, where the tabs titled "欧洲杯" (Euro Cup) and "美洲杯" (Copa America)
// show pictures instead of text once setEuroCupImg gave them (assumed from the method's name and its
// euro / ame drawables).
package com.flyco.tablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

public class SlidingImgTabLayout extends SlidingTabLayout {

    private static final String EURO_TITLE = "欧洲杯";
    private static final String AME_TITLE = "美洲杯";

    private int mEuroSelected, mEuroUnselected, mAmeSelected, mAmeUnselected;

    public SlidingImgTabLayout(Context context) {
        super(context);
    }

    public SlidingImgTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Drawable resources for the selected and unselected Euro Cup and Copa America tabs. */
    public void setEuroCupImg(int euroSelected, int euroUnselected, int ameSelected, int ameUnselected) {
        mEuroSelected = euroSelected;
        mEuroUnselected = euroUnselected;
        mAmeSelected = ameSelected;
        mAmeUnselected = ameUnselected;
        notifyDataSetChanged();
    }

    @Override
    protected View createTabView(int position, CharSequence title) {
        String t = title == null ? "" : title.toString();
        if ((EURO_TITLE.equals(t) && mEuroSelected != 0) || (AME_TITLE.equals(t) && mAmeSelected != 0)) {
            ImageView iv = new ImageView(getContext());
            iv.setTag(t);
            iv.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            iv.setAdjustViewBounds(true);
            iv.setPadding(dp(10), dp(6), dp(10), dp(6));
            return iv;
        }
        return super.createTabView(position, title);
    }

    @Override
    protected void styleTab(View tab, int position, boolean selected) {
        if (tab instanceof ImageView) {
            boolean euro = EURO_TITLE.equals(tab.getTag());
            ((ImageView) tab).setImageResource(euro ? (selected ? mEuroSelected : mEuroUnselected)
                    : (selected ? mAmeSelected : mAmeUnselected));
            return;
        }
        super.styleTab(tab, position, selected);
    }
}
