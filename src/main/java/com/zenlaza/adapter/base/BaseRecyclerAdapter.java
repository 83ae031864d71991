/*
 * Keeps its items in its own list, filled by the constructor or bindData, and lets RecyclerView
 * inflate rows from bindView(viewType) and bind them through onBindHolder with the item at that
 * position. Each created row gets one click listener, which reports the row's position at click
 * time rather than the position it was bound with. The context comes from the RecyclerView on
 * attach and is refreshed in onCreateViewHolder, so getContextColor works only after one of those
 * has run.
 */
package com.zenlaza.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.ColorRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlaza.interfaces.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list of T: subclasses give the item layout (bindView) and bind one
 * item (onBindHolder). Item clicks go to the OnItemClickListener.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * The adapter owns this list. Caller lists are copied into it, so later changes to a caller's
     * list show only after another bindData.
     */
    protected final List<T> mDatas = new ArrayList<>();
    private OnItemClickListener onItemClickListener;
    private Context context;

    public BaseRecyclerAdapter() {
    }

    public BaseRecyclerAdapter(List<T> datas) {
        if (datas != null) mDatas.addAll(datas);
    }

    @LayoutRes
    public abstract int bindView(int viewType);

    public abstract void onBindHolder(BaseViewHolder holder, T t, int position);

    /**
     * Shows the given items: with isRefresh they replace the current ones (every caller passes a
     * complete list), otherwise they are appended. Returns false for a null list.
     */
    public boolean bindData(boolean isRefresh, List<T> datas) {
        if (datas == null) return false;
        // The copy is taken before clearing. If a caller passes mDatas itself, clearing first
        // would empty the source and the refresh would show nothing.
        List<T> copy = new ArrayList<>(datas);
        if (isRefresh) mDatas.clear();
        mDatas.addAll(copy);
        // A full change notification is used even when items are only appended, so every visible
        // row is rebound.
        notifyDataSetChanged();
        return true;
    }

    public T getItem(int position) {
        // Out-of-range positions give null instead of throwing, e.g. -1 (NO_POSITION) or size().
        return position >= 0 && position < mDatas.size() ? mDatas.get(position) : null;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public int getContextColor(@ColorRes int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        context = recyclerView.getContext();
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(bindView(viewType), parent, false);
        final BaseViewHolder holder = new BaseViewHolder(view);
        // The position is read when the click happens, so rows moved by inserts or removals still
        // report their current position.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                // Clicks with no listener, or on a row being removed (NO_POSITION), are dropped.
                if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    onItemClickListener.onItemClick(BaseRecyclerAdapter.this, holder, v, position);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // No range check is needed here, because RecyclerView only asks for positions below
        // getItemCount().
        onBindHolder(holder, mDatas.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }
}
