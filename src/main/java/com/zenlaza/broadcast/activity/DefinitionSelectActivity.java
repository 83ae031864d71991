/*
 * Shows a DefinitionFragment inside activity_definition_select_layout, adding it under the content
 * container when the activity is created.
 */
package com.zenlaza.broadcast.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.zenlaza.R;
import com.zenlaza.activity.ZYTVBaseActivity;
import com.zenlaza.broadcast.fragment.DefinitionFragment;

@Deprecated
public class DefinitionSelectActivity extends ZYTVBaseActivity {
    private DefinitionFragment mFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        attachBroadcastFragment();
    }

    /**
     * The fragment is tagged with its class name, so it can be looked up later through the
     * fragment manager by that tag.
     */
    private void attachBroadcastFragment() {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        mFragment = new DefinitionFragment();
        fragmentTransaction.add(R.id.content, mFragment, DefinitionFragment.class.getName());
        fragmentTransaction.commit();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_definition_select_layout;
    }
}
