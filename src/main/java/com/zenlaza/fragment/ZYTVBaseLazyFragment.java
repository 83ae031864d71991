package com.zenlaza.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Lazy-loading fragment for ViewPager tabs and hidden/shown fragments: loadData() is called when
 * the fragment becomes visible (subclasses return early while !isVisible).
 */
public abstract class ZYTVBaseLazyFragment extends Fragment {

    /** True while the fragment is visible to the user. */
    protected boolean isVisible;
    /** True once the view has been created. */
    protected boolean isPrepared;
    protected Activity mActivity;
    protected Context mContext;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
        mActivity = getActivity();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment not hosted in a ViewPager never gets setUserVisibleHint, so start from its
        // own visibility.
        isVisible = getUserVisibleHint() && !isHidden();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isPrepared = true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isPrepared = false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        changeVisibility(isVisibleToUser);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        changeVisibility(!hidden);
    }

    private void changeVisibility(boolean visible) {
        if (visible == isVisible) return;
        isVisible = visible;
        if (visible) {
            onVisible();
        } else {
            onInVisible();
        }
    }

    protected void onVisible() {
        loadData();
    }

    protected void onInVisible() {
    }

    protected abstract void loadData();
}
