/*
 * Inflates the portrait clean-screen layout once, at construction, and hands the view to the host
 * through getContentView. On first use it shows a guide image; tapping the image hides it and
 * saves a flag in shared preferences, so later instances skip the guide.
 */
package com.zenlaza.player.live;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.zenlaza.R;
import com.zenlaza.utils.SharedPreferenceUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

/**
 * 直播间一键清屏代理
 */

public class ZYTVPortraitCleanProxy {
    private Activity mOwner;

    /**
     * Inflated without a parent, so the root layout's own layout params take effect only once the
     * host attaches it.
     */
    private View mContentView = null;


    public ZYTVPortraitCleanProxy(Activity owner) {
        mOwner = owner;
        mContentView = LayoutInflater.from(owner).inflate(R.layout.view_portrait_clean_page,
                null, false);
        initGuideImageView();
    }

    private void initGuideImageView() {
        // The flag defaults to true, so the guide shows until it has been tapped once.
        boolean needShow = SharedPreferenceUtil.getBoolean(mOwner, "zytv_user_data",
                "gesture_tag_need_show_portrait_clear", true);
        if (needShow) {
            ImageView guide = mContentView.findViewById(R.id.iv_guide);
            guide.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The image is hidden before the flag is saved, so the tap takes effect on
                    // screen at once, and later instances read false and never show it.
                    guide.setVisibility(View.GONE);
                    SharedPreferenceUtil.saveBoolean(mOwner, "zytv_user_data", "gesture_tag_need_show_portrait_clear",
                            false);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            guide.setVisibility(View.VISIBLE);
        }
    }

    public View getContentView() {
        return mContentView;
    }
}
