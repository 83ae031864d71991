package com.zenlaza.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zenlaza.R;
import com.zenlaza.utils.ImageLoaderUtil;

import java.util.List;

/**
 * A row of round avatars, each overlapping the previous one by a third of its width, showing at
 * most `limit` pictures.
 */
public class OverlayLayout extends LinearLayout {

    private int mLimit = Integer.MAX_VALUE;

    public OverlayLayout(Context context) {
        this(context, null);
    }

    public OverlayLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setLimit(int limit) {
        mLimit = limit;
    }

    /**
     * @param urls      avatar urls, the first drawn leftmost
     * @param lastOnTop true to draw later avatars over earlier ones, false for the reverse
     */
    public void setUrls(List<String> urls, boolean lastOnTop) {
        clearViews();
        if (urls == null) {
            return;
        }
        int count = Math.min(urls.size(), mLimit);
        int size = getHeight() > 0 ? getHeight() : (int) (20 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            CircleImageView iv = new CircleImageView(getContext());
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LayoutParams lp = new LayoutParams(size, size);
            if (i > 0) {
                lp.leftMargin = -size / 3;
            }
            iv.setTranslationZ(lastOnTop ? i : count - i);
            addView(iv, lp);
            ImageLoaderUtil.loadCircleImg(iv, urls.get(i), R.drawable.avatar_default);
        }
    }

    public void clearViews() {
        removeAllViews();
    }
}
