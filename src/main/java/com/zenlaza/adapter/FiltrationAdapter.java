/*
 * Shows a sectioned filter list where header rows carry a league name and item rows show a name, a
 * selected or unselected icon and a count. Tapping an item flips the selected flag on the entity
 * itself, recomputes totals over the whole data list, redraws every row and passes the totals to
 * an optional listener, so the host sees the selection size after each tap.
 */
package com.zenlaza.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenlaza.R;
import com.zenlaza.entity.FiltrationEntity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.List;

public class FiltrationAdapter extends BaseSectionQuickAdapter<FiltrationEntity, BaseViewHolder> {
    ClickListener clickListener;

    public FiltrationAdapter(int layoutResId, int sectionHeadResId, List<FiltrationEntity> data) {
        super(layoutResId, sectionHeadResId, data);
        // The second layout is also set as the normal-item layout, so it must contain the tv_name,
        // iv_selected and tv_count views that convert() looks up.
        setNormalLayout(sectionHeadResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, FiltrationEntity filtrationEntity) {
        helper.setText(R.id.tv_name, filtrationEntity.getLeagueName());
        ImageView iv_selected = helper.getView(R.id.iv_selected);
        TextView tv_count = helper.getView(R.id.tv_count);
        if (filtrationEntity.isSelected()){
            iv_selected.setImageResource(R.drawable.ic_match_filter_select_bt);
        }else{
            iv_selected.setImageResource(R.drawable.ic_match_filter_unselect_bt);
        }
        tv_count.setText(String.valueOf(filtrationEntity.getCount()));
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selection is kept on the entity, not the view, so it survives recycling and is
                // what count() and the next bind read.
                filtrationEntity.setSelected(!filtrationEntity.isSelected());
                count();
                notifyDataSetChanged();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }
    public void count(){
        List<FiltrationEntity> data = getData();
        // sum adds the counts of selected entries only, while all adds every entry; with counts 3
        // (selected) and 5 the listener gets (3, 8), and an empty list gives (0, 0).
        int sum = 0,all = 0;
        for (int i = 0; i< data.size();i++){
            if (data.get(i).isSelected()){
                sum = sum + data.get(i).getCount();
            }
           all = all + data.get(i).getCount();
        }
        if (clickListener != null) clickListener.count(sum,all);
    }
    @Override
    protected void convertHeader(BaseViewHolder helper, FiltrationEntity item) {
        helper.setText(R.id.tv_head, item.getLeagueName());
    }

    public ClickListener getClickListener() {
        return clickListener;
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface ClickListener {
        void count(int sum,int all);
    }


}
