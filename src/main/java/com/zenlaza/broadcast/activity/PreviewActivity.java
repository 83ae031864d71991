package com.zenlaza.broadcast.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.zenlaza.R;
import com.zenlaza.activity.ZYTVBaseActivity;
import com.zenlaza.broadcast.fragment.PreviewFragment;

/**
 * Camera preview with beauty settings, opened from the go-live form with the typed "title" and
 * "notice". Hosts a PreviewFragment that receives both as arguments and can go live itself.
 */
public class PreviewActivity extends ZYTVBaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_preview_activity;
    }

    @Override
    protected boolean[] transparentBar() {
        return trsBarDarkFont(true, false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            PreviewFragment fragment = new PreviewFragment();
            Bundle args = new Bundle();
            args.putString("title", getIntent().getStringExtra("title"));
            args.putString("notice", getIntent().getStringExtra("notice"));
            fragment.setArguments(args);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.content, fragment, PreviewFragment.class.getName());
            transaction.commit();
        }
    }
}
