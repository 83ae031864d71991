/*
 * Shows a ranking of players, or an empty placeholder when there is nobody to rank. newInstance
 * stores the ZYRankModel list in the arguments under "rankModels". convertView reads the list back
 * and shows either the empty layout or the RecyclerView, never both. Each row gets a name, a level
 * and a rank marker, and the close icon dismisses the dialog while allowing state loss.
 */
package com.zenlaza.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenlaza.R;
import com.zenlaza.dialog.dialogFragment.BaseDialog;
import com.zenlaza.dialog.dialogFragment.ViewHolder;
import com.zenlaza.entity.ZYRankModel;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;

public class EggGameRankDialog extends BaseDialog {

    private LinearLayout ll_empty;
    private RecyclerView recyclerView;

    public static EggGameRankDialog newInstance(ArrayList<ZYRankModel> rankModels) {
        EggGameRankDialog dialog = new EggGameRankDialog();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("rankModels", rankModels);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public int setUpLayoutId() {
        return R.layout.dialog_egg_game_rank;
    }

    @Override
    public void convertView(ViewHolder holder, final BaseDialog dialog) {
        final ArrayList<ZYRankModel> rankModels = getArguments().getParcelableArrayList("rankModels");
        ll_empty = holder.getView(R.id.ll_empty);
        recyclerView = holder.getView(R.id.recycler_rank);
        // A missing list and an empty list are treated alike; in that case no layout manager or
        // adapter is ever attached.
        if (rankModels == null || rankModels.isEmpty()) {
            ll_empty.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            ll_empty.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            // The rank shown comes from each entry's position in the list, not from any field of
            // the model, so the list must already be in rank order.
            recyclerView.setAdapter(new BaseQuickAdapter<ZYRankModel, BaseViewHolder>(R.layout.item_egg_rank_dialog, rankModels) {
                @Override
                protected void convert(BaseViewHolder helper, ZYRankModel item) {
                    // There is no header row here, so adapter position 0 is the first list entry.
                    int position = helper.getBindingAdapterPosition();
                    helper.setText(R.id.tv_name, item.getUname());
                    // The level is followed by a suffix character, so level 5 is shown as "5级".
                    helper.setText(R.id.tv_level, item.getLevel() + "级");
                    // The first three rows hide the number text and show a medal image instead,
                    // one image for each place.
                    if (position == 0) {
                        helper.setGone(R.id.tv_rank, true);
                        helper.setGone(R.id.iv_rank, false);
                        helper.setImageResource(R.id.iv_rank, R.drawable.icon_egg_game_rank_1);
                    } else if (position == 1) {
                        helper.setGone(R.id.tv_rank, true);
                        helper.setGone(R.id.iv_rank, false);
                        helper.setImageResource(R.id.iv_rank, R.drawable.icon_egg_game_rank_2);
                    } else if (position == 2) {
                        helper.setGone(R.id.tv_rank, true);
                        helper.setGone(R.id.iv_rank, false);
                        helper.setImageResource(R.id.iv_rank, R.drawable.icon_egg_game_rank_3);
                    } else {
                        // From the fourth row on, the image is hidden and the 1-based rank is
                        // shown as text; position 3 displays "4". Both views are set in every
                        // branch because rows are recycled.
                        helper.setGone(R.id.tv_rank, false);
                        helper.setGone(R.id.iv_rank, true);
                        helper.setText(R.id.tv_rank, String.valueOf(position + 1));
                    }
                }
            });
        }

        holder.setOnClickListener(R.id.iv_close, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Allowing state loss means a tap that lands after the host has saved its state
                // does not throw.
                dismissAllowingStateLoss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }
}
