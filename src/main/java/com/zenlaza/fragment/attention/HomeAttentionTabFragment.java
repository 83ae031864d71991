/*
 * Supplies a fragment that only inflates its layout; initView receives the inflated view but sets
 * nothing up.
 */
package com.zenlaza.fragment.attention;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenlaza.R;
import com.zenlaza.fragment.ZYTVBaseFragment;

public class HomeAttentionTabFragment extends ZYTVBaseFragment {

    public static HomeAttentionTabFragment newInstance() {
        return new HomeAttentionTabFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated with a null parent, so the container passed in is ignored and
        // root layout params are not applied.
        View view = getActivity().getLayoutInflater().inflate(R.layout.fragment_home_attention_tab_layout, null);
        initView(view);
        return view;
    }

    private void initView(View view) {
    }

}
