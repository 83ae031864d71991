package com.zenlaza.broadcast.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.zenlaza.R;
import com.zenlaza.activity.ZYTVBaseActivity;
import com.zenlaza.broadcast.fragment.BroadcastFragment;

/**
 * Go-live screen opened by ZYTVPlayManager once camera and microphone are granted. Hosts a single
 * BroadcastFragment (camera preview, title, project, cover, orientation), which opens the
 * broadcasting screen and finishes this activity.
 */
public class PrepareBroadcastingActivity extends ZYTVBaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_port_start_broadcasting;
    }

    @Override
    protected boolean[] transparentBar() {
        // The camera preview runs under the status bar, with light text over it.
        return trsBarDarkFont(true, false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After a re-creation the fragment manager restores the fragment itself.
        if (savedInstanceState == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.content, new BroadcastFragment(), BroadcastFragment.class.getName());
            transaction.commit();
        }
    }
}
