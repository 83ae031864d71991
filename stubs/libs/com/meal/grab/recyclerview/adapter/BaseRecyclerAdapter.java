// Stand-in for com.meal.grab's recyclerview helpers (a private module, not served by the registry):
// a RecyclerView adapter over a list; subclasses name each row's layout (bindView) and fill it
// (onBindHolder).
package com.meal.grab.recyclerview.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    private final List<T> mData = new ArrayList<>();

    /** Layout resource of a row of this view type. */
    public abstract int bindView(int viewType);

    public abstract void onBindHolder(BaseViewHolder holder, T data, int position);

    /** refresh true replaces the rows with data; false appends data. */
    public void bindData(boolean refresh, List<T> data) {
        if (refresh) mData.clear();
        if (data != null) mData.addAll(data);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(bindView(viewType), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        onBindHolder(holder, mData.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }
}
