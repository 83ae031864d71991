/*
 * Shows a broadcast category settings screen. It reads a project name and a match name from the
 * launching intent and passes them to a BroadcastSettingFragment placed in the content container.
 * The title bar's right-hand save text calls that fragment's save.
 */
package com.zenlaza.broadcast.activity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.zenlaza.R;
import com.zenlaza.activity.ZYTVBaseActivity;
import com.zenlaza.broadcast.fragment.BroadcastSettingFragment;
import com.zenlaza.utils.TitleBarUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class ProjectActivity extends ZYTVBaseActivity {

    private String mProjectName;
    private String mMatchName;
    private BroadcastSettingFragment mFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_porject_select_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The save listener reads mFragment only when clicked. By then attachBroadcastFragment has
        // already assigned it further down in onCreate.
        new TitleBarUtils(this).setTitle("直播分类").setDefaultLeftImageListener().
                setRightText("保存").setRightImageListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mFragment.save();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        mProjectName = getIntent().getStringExtra("projectName");
        mMatchName = getIntent().getStringExtra("matchName");
        attachBroadcastFragment();
    }

    private void attachBroadcastFragment() {
        mFragment = new BroadcastSettingFragment();
        // The extras are forwarded under the same keys, so the fragment sees exactly what the
        // intent carried, including null for a missing extra.
        Bundle args = new Bundle();
        args.putString("projectName", mProjectName);
        args.putString("matchName", mMatchName);
        mFragment.setArguments(args);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.content, mFragment, BroadcastSettingFragment.class.getName());
        transaction.commit();
    }
}
