/*
 * Shows a landscape guide layout that closes from its iv_close button. When the view is torn down
 * it stores false for gesture_tag_need_show in the zytv_user_data preferences.
 */
package com.zenlaza.dialog.live;

import android.view.View;

import com.zenlaza.R;
import com.zenlaza.dialog.dialogFragment.BaseDialog;
import com.zenlaza.dialog.dialogFragment.ViewHolder;
import com.zenlaza.utils.SharedPreferenceUtil;
import com.gyf.immersionbar.ImmersionBar;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class LandLiveGuideDialog extends BaseDialog {

    public static LandLiveGuideDialog newInstance() {
        LandLiveGuideDialog dialog = new LandLiveGuideDialog();
        return dialog;
    }

    @Override
    public void convertView(ViewHolder holder, final BaseDialog dialog) {
        ImmersionBar.with(this).init();
        holder.setOnClickListener(R.id.iv_close, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Runs on every teardown of the view, not only on the close button, so a back press or any
        // other dismissal also clears the flag.
        SharedPreferenceUtil.saveBoolean(getContext(), "zytv_user_data", "gesture_tag_need_show", false);
        super.onDestroyView();
    }

    @Override
    public int setUpLayoutId() {
        return R.layout.dialog_land_live_guide;
    }
}
