/*
 * Wraps one root view and caches the child views found by id in a SparseArray. After the first
 * lookup, each later request for that id is served from the cache and does not search the tree
 * again. Every setter goes through getView and then changes one property on the child it gets
 * back.
 */
package com.zenlaza.dialog.dialogFragment;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

/**
 * hold一个view
 */
public class ViewHolder{
    //hold住convertView用于更新UI
    private View convertView;

    /**
     * Maps a view id to its child view. Entries are added on first lookup in getView.
     */
    private SparseArray<View> views;

    private ViewHolder(View convertView) {
        this.convertView = convertView;
        this.views = new SparseArray<>();
    }

    public static ViewHolder create(View view) {
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    public View getConvertView() {
        return convertView;
    }

    /**
     * 提供根据viewId获取相应的控件方法
     * @param viewId
     * @param <T>
     * @return T extends View
     */
    public <T extends View> T getView(int viewId) {
        // SparseArray.get returns null both for an id never seen and for one stored as null. An id
        // that findViewById could not resolve is therefore searched again on every call.
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        // The cast is unchecked, so a wrong T fails at the caller's assignment. For example,
        // setText on an ImageView id throws ClassCastException.
        return (T) view;
    }

    //以下是自定义的方法，暂时有设置文本内容、文本颜色、背景图片、背景色、点击事件，可继续添加

    public void setText(int viewId, String text) {
        TextView textView = getView(viewId);
        textView.setText(text);
    }

    public void setTextColor(int viewId, int textColor) {
        TextView textView = getView(viewId);
        textView.setTextColor(textColor);
    }

    public void setBackgroundResource(int viewId, int resId) {
        View view = getView(viewId);
        view.setBackgroundResource(resId);
    }

    public void setBackgroundColor(int viewId, int color) {
        View view = getView(viewId);
        view.setBackgroundColor(color);
    }

    public void setOnClickListener(int viewId, View.OnClickListener listener) {
        View view = getView(viewId);
        view.setOnClickListener(listener);
    }
}
