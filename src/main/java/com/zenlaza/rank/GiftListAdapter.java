/*
 * Renders a ranked list of RankListDataItem rows, where a row's position sets both its shown rank
 * number and, for the first three, a crown icon. Each row view is inflated once and keeps a
 * ListViewHolder in its tag, so later binds reuse the cached child views. The adapter keeps the
 * caller's list by reference and reads it on every count, item and bind call. The avatar image
 * loads through the shared ImageLoader, while the name and description are set directly from the
 * item.
 */
package com.zenlaza.rank;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenlaza.R;
import com.zenlaza.entity.RankListDataItem;
import com.zenlaza.ui.CircleImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class GiftListAdapter extends BaseAdapter {

    private Activity mContext;
    /**
     * Held by reference, not copied, so whatever the caller's list holds at bind time is what gets
     * shown.
     */
    private ArrayList<RankListDataItem> list1_datas;

    public GiftListAdapter(Activity context,ArrayList<RankListDataItem>datas){
        this.list1_datas = datas;
        this.mContext = context;
    }


    @Override
    public int getCount() {
        return list1_datas.size();
    }

    @Override
    public Object getItem(int i) {
        return list1_datas.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is just the position, so a row's id changes if the list is reordered.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        ListViewHolder lvh = null;
        // A fresh view gets its holder stored as the tag. A recycled view returns that holder, so
        // findViewById runs only once per inflated row.
        if (view == null) {
            view = mContext.getLayoutInflater().inflate(R.layout.discover_tab_list1_item,null);
            lvh = new ListViewHolder(view);
            view.setTag(lvh);
        } else {
            lvh = (ListViewHolder)view.getTag();
        }
        RankListDataItem item = list1_datas.get(i);
        // The crown depends on position alone: index 0 gets gold, 1 gets silver, 2 gets copper,
        // and nothing in the item affects it.
        switch (i)
        {
            case 0:
                lvh.list_item_num_icon.setImageResource(R.drawable.icon_gold_crown); //黄金帽
                break;
            case 1:
                lvh.list_item_num_icon.setImageResource(R.drawable.icon_silver_crown); //白银帽
                break;
            case 2:
                lvh.list_item_num_icon.setImageResource(R.drawable.icon_copper_crown); //青铜帽
                break;
            default:
                // The crown is cleared explicitly because a recycled view may still show one from
                // an earlier top-three row.
                lvh.list_item_num_icon.setImageDrawable(null);
                break;
        }
        // The rank shown is 1-based, so position 4 displays "5".
        lvh.list_item_num_tv.setText(""+(i+1));
        // The font is loaded from assets on every bind, not cached.
        Typeface  mTypeFace = Typeface.createFromAsset(mContext.getAssets(),"arialboldmt.ttf");
        lvh.list_item_num_tv.setTypeface(mTypeFace);
        // The avatar is requested by URL on each bind, so a recycled view gets a new request for
        // its current item.
        ImageLoader.getInstance()
                .displayImage(item.getUpic(), lvh.list_item_user_head);
        lvh.list_item_user_name.setText(item.getUname());

        lvh.list_item_user_desc.setText(item.getDesc());
        // Visibility is reset on every bind, so each reused row ends up the same way: description
        // shown, extra name and focus views hidden.
        lvh.list_item_user_desc.setVisibility(View.VISIBLE);
        lvh.list_item_user_name_extra.setVisibility(View.GONE);
        lvh.list_item_user_focus.setVisibility(View.GONE);

        return view;
    }

    /**
     * Caches the seven child views of one inflated row, and lives in that row's tag.
     */
    class ListViewHolder
    {
        private ImageView list_item_num_icon;
        private TextView list_item_num_tv;
        private CircleImageView list_item_user_head;
        private TextView list_item_user_name;
        private TextView list_item_user_desc;
        private TextView list_item_user_name_extra;
        private TextView list_item_user_focus;

        public ListViewHolder(View view){
            this.list_item_num_icon = view.findViewById(R.id.list_item_num_icon);
            this.list_item_num_tv = view.findViewById(R.id.list_item_num_tv);
            this.list_item_user_head = view.findViewById(R.id.list_item_user_head);
            this.list_item_user_name = view.findViewById(R.id.list_item_user_name);
            this.list_item_user_desc = view.findViewById(R.id.list_item_user_desc);
            this.list_item_user_focus = view.findViewById(R.id.list_item_user_focus);
            this.list_item_user_name_extra = view.findViewById(R.id.list_item_user_name_extra);
        }

    }
}
