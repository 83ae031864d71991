/*
 * Binds a list of ZYRankModel rows into item_egg_rank views, one row per model, showing the name,
 * the level with a suffix and a rank label taken from the row position. The first three positions
 * get their own colour and bold text, every later row gets one shared colour without bold, and the
 * last row hides its bottom divider. Inflated views are reused through a ViewHolder kept in the
 * view tag, so each bind resets every style it may change.
 */
package com.zenlaza.broadcast.ui;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenlaza.R;
import com.zenlaza.entity.ZYRankModel;

import java.util.List;

/*****
 * 直播间内-砸金蛋玩法-排行榜适配器
 */
public class EggPlayListAdapter extends BaseAdapter {

    private Activity mContext;
    private List<ZYRankModel> rankModels;
    public EggPlayListAdapter(Activity context, List<ZYRankModel> rankModels) {
        this.mContext = context;
        this.rankModels = rankModels;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the list shows nothing instead of failing in
        // getView.
        return rankModels == null ? 0 : rankModels.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A null view means nothing can be recycled, so a row is inflated and its child views are
        // cached once in the tag.
        if (view == null) {
            view = mContext.getLayoutInflater().inflate(R.layout.item_egg_rank, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.tv_name.setText(rankModels.get(position).getUname());

        // The level number has a suffix appended, so a level of 12 is shown as "12级".
        holder.tv_level.setText(rankModels.get(position).getLevel() + "级");
        // The rank comes only from the position, so the order of the list as given is the ranking.
        // Each branch sets both colour and bold, because a recycled row may still carry the style
        // of an earlier position.
        if (position == 0) {
            holder.tv_rank.setTextColor(Color.parseColor("#ffb924"));
            //前三名字体加粗
            holder.tv_rank.getPaint().setFakeBoldText(true);
        } else if (position == 1) {
            holder.tv_rank.setTextColor(Color.parseColor("#a1b1c2"));
            holder.tv_rank.getPaint().setFakeBoldText(true);
        } else if (position == 2) {
            holder.tv_rank.setTextColor(Color.parseColor("#cc673a"));
            holder.tv_rank.getPaint().setFakeBoldText(true);
        } else {
            holder.tv_rank.setTextColor(Color.parseColor("#404345"));
            holder.tv_rank.getPaint().setFakeBoldText(false);
        }
        // Positions are zero-based, so position 0 is shown as "No.1".
        holder.tv_rank.setText("No." + (position + 1));

        // With five rows only position 4 hides the divider. The else branch shows it again on
        // recycled rows that were last.
        if (position == rankModels.size() - 1) {
            holder.line_bottom.setVisibility(View.GONE);
        } else {
            holder.line_bottom.setVisibility(View.VISIBLE);
        }
        return view;
    }

    /**
     * Holds the looked-up child views of one row so that getView does not search the layout on
     * every bind.
     */
    class ViewHolder {
        TextView tv_rank, tv_name, tv_level;
        View line_bottom;

        public ViewHolder(View view) {
            line_bottom = view.findViewById(R.id.line_bottom);
            tv_rank = view.findViewById(R.id.tv_rank);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_level = (TextView) view.findViewById(R.id.tv_level);
        }
    }

}
