/*
 * Builds the views of a tab strip from a list of BeerTabEntity and toggles their selected look.
 * getView inflates a fresh tab view, stores a TabViewHolder as the view's tag and the entity as
 * the text view's tag, and draws the tab unselected. setTextSelectedStatus later reads both tags
 * back, so it only works on views produced by getView. Selection state is written into the entity
 * as well as shown on screen.
 */
package com.zenlaza.dialog.live.playActive.lottery;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zenlaza.R;
import com.zenlaza.ui.TabViewAdapter;

import java.util.List;

public class BeerTabViewAdapter implements TabViewAdapter {
    List<BeerTabEntity> entities;
    Context context;
    public BeerTabViewAdapter(Context context, List<BeerTabEntity> tabEntities) {
        this.entities = tabEntities;
        this.context = context;
    }

    /**
     * Cached lookups of a tab's label and the divider on its right side.
     */
    public class TabViewHolder {
        public View rightLine;

        public TextView textview;
        public TabViewHolder(View view){
            textview = view.findViewById(R.id.textView);
            rightLine = view.findViewById(R.id.right_line);
        }
    }

    @Override
    public int getCount() {
        // A null list counts as no tabs.
        if (entities == null){
            return 0;
        }
        return entities.size();
    }

    @Override
    public View getView(int position) {
        // Inflates a new view on every call; nothing is reused.
        View v = LayoutInflater.from(context).inflate(R.layout.layout_beer_lottery_tab_item, null);
        TabViewHolder viewHolder = new TabViewHolder(v);
        v.setTag(viewHolder);

        try {
            BeerTabEntity entity = entities.get(position);
            viewHolder.textview.setText(entity.getName());
            viewHolder.textview.setTag(entity);
            viewHolder.textview.setBackgroundResource(entity.getTabBgRes());
            // The divider is hidden on the last tab only, so with three tabs the first two show it
            // and the third does not.
            if (position == entities.size()-1){
                viewHolder.rightLine.setVisibility(View.GONE);
            }else{
                viewHolder.rightLine.setVisibility(View.VISIBLE);
            }
            // Every new tab starts unselected, which also resets the entity's selected flag to
            // false.
            setTextSelectedStatus(v,false);
        }catch (Exception e){
            e.printStackTrace();
        }

        return v;
    }

    @Override
    public void setTextSelectedStatus(View v, boolean isSelected) {
        try {
            TabViewHolder viewHolder = (TabViewHolder) v.getTag();
            BeerTabEntity entity = (BeerTabEntity) viewHolder.textview.getTag();
            entity.setSelected(isSelected);
            if (isSelected) {
                if (entity != null){
                    viewHolder.textview.setBackgroundResource(entity.getTabBgRes());
                }
                viewHolder.textview.setTextColor(context.getResources().getColor(R.color.color_ffd900));
            } else {
                if (entity != null){
                    viewHolder.textview.setTextColor(context.getResources().getColor(R.color.color_d4ffa6));
                }
                viewHolder.textview.setBackgroundResource(R.color.transparent_bg);
            }
        }catch (Resources.NotFoundException e){
            e.printStackTrace();
        }
    }

}
