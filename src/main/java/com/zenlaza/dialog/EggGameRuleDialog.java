/*
 * Shows the game rules as a table. A header row comes first, then one row per EggGameConfig giving
 * its level, cost, award and hit rate as a percentage. newInstance stores the config list in the
 * arguments. convertView copies the list with a null placeholder at the front, and the adapter
 * draws header labels at position 0 and config values everywhere else. The close icon dismisses
 * while allowing state loss.
 */
package com.zenlaza.dialog;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ColorUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenlaza.R;
import com.zenlaza.dialog.dialogFragment.BaseDialog;
import com.zenlaza.dialog.dialogFragment.ViewHolder;
import com.zenlaza.entity.EggGameConfig;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;

public class EggGameRuleDialog extends BaseDialog {

    private RecyclerView recyclerView;

    public static EggGameRuleDialog newInstance(ArrayList<EggGameConfig> configs) {
        EggGameRuleDialog dialog = new EggGameRuleDialog();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("eggGameConfigs", configs);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public int setUpLayoutId() {
        return R.layout.dialog_egg_game_rule;
    }

    @Override
    public void convertView(ViewHolder holder, BaseDialog dialog) {

        // Nothing checks this value for null, so the dialog has to be created through newInstance
        // with a non-null list.
        final ArrayList<EggGameConfig> eggGameConfigs = getArguments().getParcelableArrayList("eggGameConfigs");

        // Copy with a leading null entry that renders as the header row
        ArrayList<EggGameConfig> eggGameConfigs_tmp = (ArrayList<EggGameConfig>) eggGameConfigs.clone();
        // ArrayList.clone makes a shallow copy, so the header placeholder does not land in the
        // list held in the arguments, and running convertView again does not stack up nulls. Three
        // configs become four rows.
        eggGameConfigs_tmp.add(0, null);

        recyclerView = holder.getView(R.id.recycler_rank_about);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(new BaseQuickAdapter<EggGameConfig, BaseViewHolder>(R.layout.item_egg_about, eggGameConfigs_tmp) {
            @Override
            protected void convert(BaseViewHolder helper, EggGameConfig egg) {

                // Only position 0 holds null; every other row dereferences egg, so the config list
                // itself must contain no nulls.
                if (helper.getBindingAdapterPosition() == 0) {
                    // Both branches set the background because a recycled header view can be
                    // rebound as a data row, and the reverse.
                    helper.itemView.setBackgroundColor(ColorUtils.getColor(R.color.color_fafafa));
                    helper.setText(R.id.tv_1, "级别");
                    helper.setText(R.id.tv_2, "消耗米粒");
                    helper.setText(R.id.tv_3, "奖励米粒");
                    helper.setText(R.id.tv_4, "砸中概率");
                } else {
                    helper.itemView.setBackgroundColor(ColorUtils.getColor(R.color.white));
                    helper.setText(R.id.tv_1, egg.getLevel() + "");
                    helper.setText(R.id.tv_2, egg.getCost() + "");
                    helper.setText(R.id.tv_3, egg.getAward() + "");
                    // The rate is printed as it is, with no scaling, so 25 becomes "25%".
                    helper.setText(R.id.tv_4, getStringRate(egg.getRate()));
                }
            }
        });

        holder.setOnClickListener(R.id.iv_close, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    private String getStringRate(int rate) {
        return rate + "%";
    }
}
