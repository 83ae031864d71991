/*
 * Holds chip data for ZFFoldLayout and tells it when to rebuild. The layout registers a Runnable
 * through setObserver, and both setNewData and notifyDataChanged run it.
 */
package com.zenlaza.ui.lib_search_history;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies the chips of a ZFFoldLayout. notifyDataChanged() makes the attached layout rebuild
 * its chips from getData().
 */
public abstract class FlowAdapter<T> {

    private final List<T> mData = new ArrayList<>();
    private Runnable mObserver;

    public abstract View getView(ViewGroup parent, T data, int position);

    public abstract void initView(View view, T data, int position);

    public List<T> getData() {
        // Returns the live list; change it and then call notifyDataChanged.
        return mData;
    }

    public int getCount() {
        return mData.size();
    }

    public void setNewData(List<T> data) {
        mData.clear();
        // A null list leaves the adapter empty and still triggers a rebuild.
        if (data != null) {
            mData.addAll(data);
        }
        notifyDataChanged();
    }

    public void notifyDataChanged() {
        if (mObserver != null) {
            mObserver.run();
        }
    }

    void setObserver(Runnable observer) {
        mObserver = observer;
    }
}
