/*
 * Shows the live room's extra activities, a task box and a beer lottery, together with a box-count
 * badge and a countdown. initView caches the badge and countdown views, then registers the dialog
 * with the TaskManager singleton as its dialog listener. onDestroyView clears that registration
 * and the OtherActiveListener. Clicking either activity entry calls the listener first, then
 * dismisses.
 */
package com.zenlaza.dialog.live;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.base.utils.TimeUtil;
import com.zenlaza.R;
import com.zenlaza.dialog.dialogFragment.BaseDialog;
import com.zenlaza.dialog.dialogFragment.ViewHolder;
import com.zenlaza.entity.LiveChannelInfo;
import com.zenlaza.task.TaskManager;
import com.gyf.immersionbar.ImmersionBar;
import com.lihang.ShadowLayout;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

/**
 * 直播间其他活动
 */
public class LiveOtherActiveDialog extends BaseDialog implements TaskManager.TaskBoxCountListener {
    private OtherActiveListener otherActiveListener;
    private LiveChannelInfo mChannel;
    /**
     * These three views are null until initView assigns them, so the callback overrides ignore
     * calls made before that.
     */
    private TextView tv_task_box_msg;
    private ShadowLayout sl_task_count_down;
    private TextView tv_task_count_down;

    public static LiveOtherActiveDialog newInstance(LiveChannelInfo channelInfo) {
        LiveOtherActiveDialog fragment = new LiveOtherActiveDialog();
        Bundle bundle = new Bundle();
        bundle.putParcelable("mChannel", channelInfo);
        fragment.setArguments(bundle);
        return fragment;
    }

    public OtherActiveListener getOtherActiveListener() {
        return otherActiveListener;
    }

    public LiveOtherActiveDialog setOtherActiveListener(OtherActiveListener otherActiveListener) {
        this.otherActiveListener = otherActiveListener;
        return this;
    }

    @Override
    public int setUpLayoutId() {
        return R.layout.dialog_live_other_active;
    }

    @Override
    public void convertView(ViewHolder holder, BaseDialog dialog) {
        // Applies ImmersionBar settings to this dialog fragment before the views are wired.
        ImmersionBar.with(this).init();
        mChannel = getArguments().getParcelable("mChannel");
        initView(holder);
    }

    private void initView(ViewHolder holder) {
        holder.setOnClickListener(R.id.tv_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        holder.setOnClickListener(R.id.ll_task, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called before dismissing, so it can open the next dialog while
                // this one closes.
                if (otherActiveListener != null){
                    otherActiveListener.showBoxPlayActiveDialog();
                }
                dismissAllowingStateLoss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        holder.setOnClickListener(R.id.ll_beer_lottery, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (otherActiveListener != null){
                    otherActiveListener.showBeerLotteryDialog();
                }
                dismissAllowingStateLoss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        tv_task_box_msg = holder.getView(R.id.tv_task_box_msg);
        sl_task_count_down = holder.getView(R.id.sl_task_count_down);
        tv_task_count_down = holder.getView(R.id.tv_task_count_down);
        //宝箱显示
        showGiftBoxCount(TaskManager.getInstance().getBoxCount());
        // Registers this dialog so the two overrides below can be called; onDestroyView sets it
        // back to null.
        TaskManager.getInstance().setDialogTaskListener(LiveOtherActiveDialog.this);
    }

    @Override
    public void showGiftBoxCount(int boxCount) {
        if (tv_task_box_msg == null) {
            return;
        }
        // Only a positive count shows the badge: 3 shows "3", while 0 or a negative value hides
        // it.
        if (boxCount > 0) {
            tv_task_box_msg.setVisibility(View.VISIBLE);
            tv_task_box_msg.setText(String.valueOf(boxCount));
        } else {
            tv_task_box_msg.setVisibility(View.GONE);
        }
    }

    //倒计时
    @Override
    public void TaskBoxCountDownMill(long millFutrue) {
        if (sl_task_count_down == null) {
            return;
        }
        // tv_task_count_down is assigned together with sl_task_count_down, so the one null check
        // covers both. A remaining time of 0 or less hides the countdown container.
        if (millFutrue > 0) {
            sl_task_count_down.setVisibility(View.VISIBLE);
            tv_task_count_down.setText(TimeUtil.getMStime(millFutrue));
        } else {
            sl_task_count_down.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The listener is dropped with the view, so a rebuilt view needs setOtherActiveListener
        // called again before clicks reach anyone.
        if (otherActiveListener != null) {
            otherActiveListener = null;
        }
        // Unregistering keeps TaskManager from calling into this destroyed dialog.
        TaskManager.getInstance().setDialogTaskListener(null);
    }


    public interface OtherActiveListener {
        void showBoxPlayActiveDialog();
        void showBeerLotteryDialog();
    }
}
