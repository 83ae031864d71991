/*
 * Builds the portrait clean-screen page from its layout when constructed. While a stored flag is
 * true, which is its default, it also shows a gesture guide image that hides itself on tap and
 * saves false so it stays hidden later.
 */
package com.zenlaza.player.live;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.zenlaza.R;
import com.zenlaza.utils.SharedPreferenceUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class ZYTVLivePlayerCleanProxy {

    private View mContentView = null;
    private Activity mOwner;

    public ZYTVLivePlayerCleanProxy(Activity activity) {
        mOwner = activity;
        mContentView = LayoutInflater.from(mOwner).inflate(R.layout.view_portrait_clean_page, null, false);
        initGuideImageView();
    }

    private void initGuideImageView() {
        // The guide shows until the click handler stores false under this same preferences file
        // and key; if the strings in the two places differ, the guide returns on every
        // construction.
        if (SharedPreferenceUtil.getBoolean(mOwner, "zytv_user_data", "gesture_tag_need_show_portrait_clear", true)) {
            final ImageView guide = mContentView.findViewById(R.id.iv_guide);
            guide.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    guide.setVisibility(View.GONE);
                    SharedPreferenceUtil.saveBoolean(mOwner, "zytv_user_data", "gesture_tag_need_show_portrait_clear", false);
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
