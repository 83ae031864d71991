/*
 * Binds daily task rows: a rookie badge or a progress count, the task text, up to three reward
 * labels, and an action button whose text, colour, background and clickability follow the task
 * status.
 */
package com.zenlaza.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenlaza.R;
import com.zenlaza.task.model.DayTaskModel;
import com.zenlaza.utils.StringUtil;

public class TaskListAdapter extends BaseQuickAdapter<DayTaskModel.DataBean, BaseViewHolder> {
    public TaskListAdapter() {
        super(R.layout.item_task_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, DayTaskModel.DataBean item) {

        TextView task_name = helper.getView(R.id.task_name);
        TextView tv_sub_money = helper.getView(R.id.tv_sub_money);
        TextView tv_sub_freeGift = helper.getView(R.id.tv_sub_freeGift);
        TextView tv_sub_score = helper.getView(R.id.tv_sub_score);
        TextView task_type = helper.getView(R.id.task_type);
        TextView tv_progress = helper.getView(R.id.tv_progress);
        View slPrimaryType = helper.getView(R.id.sl_primaryType);

        // Rookie tasks show the badge instead of progress. Other tasks show progress as done over
        // total, so progress 2 with times 5 gives （2/5）.
        if(StringUtil.isNotEmpty(item.getPrimaryType())
                && StringUtil.isEquals(item.getPrimaryType(), "rookie")) { //格式化 新手任务组
            slPrimaryType.setVisibility(View.VISIBLE);
            tv_progress.setVisibility(View.GONE);
        }else
        {
            slPrimaryType.setVisibility(View.GONE);
            tv_progress.setVisibility(View.VISIBLE);
            tv_progress.setText("（" + item.getProgress() + "/" + item.getTimes()+ "）");
        }

        task_name.setText(item.getDesc());
        // Each reward label appears only for a positive amount, so a task with money 0, free gift
        // 0 and score 10 shows just the experience label.
        if(item.getMoney()>0){
            tv_sub_money.setText("米粒x" + item.getMoney());
            tv_sub_money.setVisibility(View.VISIBLE);
        }else{
            tv_sub_money.setVisibility(View.GONE);
        }
        if(item.getFreeGift()>0){
            tv_sub_freeGift.setText("饭团x" + item.getFreeGift());
            tv_sub_freeGift.setVisibility(View.VISIBLE);
        }else{
            tv_sub_freeGift.setVisibility(View.GONE);
        }
        if(item.getScore()>0){
            tv_sub_score.setText("经验x" + item.getScore());
            tv_sub_score.setVisibility(View.VISIBLE);
        }else{
            tv_sub_score.setVisibility(View.GONE);
        }
        // Status 0 is to do, 1 is claimable and 2 is claimed; any other status leaves the button
        // as the recycled view had it.
        switch (item.getStatus()) {
            case 0:
                //去完成
                task_type.setText("去完成");
                task_type.setTextColor(ContextCompat.getColor(getContext(), R.color.app_theme_color_2));
                // Clickability is set in each state because rows are recycled, so a claimed row
                // must not keep an earlier row's clickable flag.
                task_type.setClickable(true);
                task_type.setBackgroundResource(R.drawable.shape_stroke_ff6400_radius_4);
                break;
            case 1:
                //领取
                task_type.setText("领取");
                task_type.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                task_type.setClickable(true);
                task_type.setBackgroundResource(R.drawable.shape_bg_ff6400_ff9015_radius_4);
                break;
            case 2:
                //已领取
                task_type.setText("已领取");
                task_type.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                task_type.setClickable(false);
                task_type.setBackgroundResource(R.drawable.shape_yellow_stroke_radius_4);
                break;
        }
    }
}
