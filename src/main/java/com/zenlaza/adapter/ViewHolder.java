/*
 * Caches child views by id in a SparseArray kept as the parent view's tag, so findViewById runs
 * once per id. The parent's tag must hold nothing else, because get casts it to SparseArray.
 */
package com.zenlaza.adapter;

import android.util.SparseArray;
import android.view.View;

@SuppressWarnings("unchecked")
public class ViewHolder {
    public static  <T extends View>T get(View view, int id) {
        SparseArray<View> viewHolder = (SparseArray<View>) view.getTag();
        if (viewHolder == null) {
            viewHolder = new SparseArray<>();
            view.setTag(viewHolder);
        }
        View childView = viewHolder.get(id);
        if (childView == null) {
            childView = view.findViewById(id);
            viewHolder.put(id, childView);
        }
        return (T) childView;
    }
}
