/*
 * Shows a bottom-anchored dialog as wide as the screen, with a task progress bar, a countdown
 * label, a scrolling marquee of lottery records and two action buttons whose clicks go to an
 * OnTaskListener. Task state and the record list live in fields, so the public setters can be
 * called before or after the dialog is created. Each refresh checks its view fields for null, so a
 * call made before onCreate only stores data. initView then draws whatever is already stored.
 * resetTask and taskFinish switch between the task panel and the failed panel.
 */
package com.zenlaza.dialog.live.playActive.lottery;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.base.utils.TimeUtil;
import com.zenlaza.R;
import com.zenlaza.entity.BeerLotteryRecordEntity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sunfusheng.marqueeview.MarqueeView;

import java.util.ArrayList;
import java.util.List;

/**
 * The dialog is its own click listener, so one onClick handles the close button and both action
 * buttons.
 */
public class BeerTaskDialog extends Dialog implements View.OnClickListener {

    /**
     * Task state kept between calls: currentNum and totalNum drive the progress bar and the
     * "current/total" text, spaceTime feeds the countdown, and cask_id picks the tier label.
     */
    int currentNum;
    int totalNum;
    long spaceTime;
    String cask_id;
    private final String cid;
    View taskRoot;
    View taskFailed;
    private MarqueeView lotteryRecords;
    TextView taskTotalStatus;
    TextView activeCountDown;
    ProgressBar progress;
    private OnTaskListener mListener;
    /**
     * Display width in pixels, recorded by setWindowAttributes and applied to the layout root by
     * resetWindowWidth.
     */
    private int screenWidth;
    /**
     * Holds the last list passed to setRecordsData. While it is null, updateRecordsData does
     * nothing.
     */
    private List<BeerLotteryRecordEntity> recordBeans;

    public interface OnTaskListener {
        void onGoLottery(BeerTaskDialog dialog);

        void onGiveWayGift(BeerTaskDialog dialog);
    }

    public BeerTaskDialog(Context context, String cid) {
        super(context, R.style.baseDialog);
        this.cid = cid;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because requestWindowFeature is accepted only before
        // content is set. It also fills screenWidth, which initView reads.
        setWindowAttributes();
        // Clearing the decor padding lets the content reach the edges of a window that has been
        // widened to the full display width.
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        setContentView(R.layout.dialog_beer_task);
        initView();
    }

    private void setWindowAttributes() {
        Window win = getWindow();
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        WindowManager.LayoutParams layoutParams = win.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = getContext().getResources().getDisplayMetrics().widthPixels;
        screenWidth = layoutParams.width;
        win.setAttributes(layoutParams);
    }

    private void initView() {
        // Gives the inflated root the screenWidth that setWindowAttributes has already recorded.
        resetWindowWidth();
        findViewById(R.id.beer_close).setOnClickListener(this);
        findViewById(R.id.beer_task_go_lottery).setOnClickListener(this);
        findViewById(R.id.beer_task_give_way_gift).setOnClickListener(this);
        lotteryRecords = findViewById(R.id.beer_lottery_records);
        taskFailed = findViewById(R.id.beer_task_failed);
        taskRoot = findViewById(R.id.beer_task_root);
        activeCountDown = findViewById(R.id.beer_task_active_countdown);
        taskTotalStatus = findViewById(R.id.beer_task_total_status);
        progress = findViewById(R.id.beer_task_total_progress);
        progress.setProgressDrawable(getContext().getResources().getDrawable(R.drawable.beer_task_progress));
        // Both refreshes run here so that values passed to the public setters before onCreate,
        // while the view fields were still null, appear once the views exist.
        updateBarrData();
        updateRecordsData();
    }

    private void resetWindowWidth() {
        try {
            View view = findViewById(R.id.beer_dialog_root);
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.width = screenWidth;
            view.setLayoutParams(layoutParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.beer_close:
                dismiss();
                break;
            case R.id.beer_task_go_lottery:
                if (mListener != null) {
                    mListener.onGoLottery(BeerTaskDialog.this);
                }
                break;
            case R.id.beer_task_give_way_gift:
                if (mListener != null) {
                    mListener.onGiveWayGift(BeerTaskDialog.this);
                }
                break;
        }
        // Runs after the switch for every click, including close. Without a listener the action
        // buttons do nothing, but the click is still tracked.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void setListener(OnTaskListener mListener) {
        this.mListener = mListener;
    }

    /**
     * Stores all four values and then redraws. It can be called before onCreate: the private
     * redraw skips while the views are null, and initView draws the stored values later.
     */
    public void updateBarrData(long spaceTime, String cask_id, int currentNum, int totalNum) {
        this.cask_id = cask_id;
        this.currentNum = currentNum;
        this.totalNum = totalNum;
        this.spaceTime = spaceTime;
        updateBarrData();
    }

    /**
     * Updates only the countdown text and does not store spaceTime, so a later full redraw shows
     * the stored value again. For example, 90 is formatted as TimeUtil.getHMStime(90000).
     */
    public void updateBarrData(long spaceTime) {
        try {
            /**
             * 为了实现任务倒计时显示，将在结束时间到之前的。剩余时间都传来显示
             */
            if (activeCountDown != null) {
                String s2 = getContext().getString(R.string.beer_task_active_count_down);
                activeCountDown.setText(String.format(s2, "" + TimeUtil.getHMStime(spaceTime * 1000)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updateBarrData() {
        // A null taskTotalStatus means initView has not run yet. progress and activeCountDown are
        // assigned in the same pass, so they are non-null whenever this check passes.
        if (taskTotalStatus != null) {
            String s1 = getContext().getString(R.string.beer_task_total_status);
            // "jin" selects the golden string and "yin" the silver string. Any other cask_id, null
            // included, selects the copper string.
            String typeName = "jin".equals(cask_id) ? getContext().getString(R.string.beer_task_golden) : "yin".equals(cask_id) ? getContext().getString(R.string.beer_task_sliver) : getContext().getString(R.string.beer_task_copper);
            taskTotalStatus.setText(String.format(s1, typeName, currentNum + "/" + totalNum));
            // Example: currentNum 3 and totalNum 10 give the text "3/10", a max of 10 and a
            // progress of 3.
            progress.setMax(totalNum);
            progress.setProgress(currentNum);
            String s2 = getContext().getString(R.string.beer_task_active_count_down);
            activeCountDown.setText(String.format(s2, "" + TimeUtil.getHMStime(spaceTime * 1000)));
        }
    }

    /**
     * Shows the task panel and the countdown and hides the failed panel. It does nothing before
     * onCreate.
     */
    public void resetTask() {
        if (taskRoot != null) {
            taskRoot.setVisibility(View.VISIBLE);
            taskFailed.setVisibility(View.GONE);
            activeCountDown.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Does the reverse of resetTask: it hides the task panel and the countdown and shows the
     * failed panel.
     */
    public void taskFinish() {
        if (taskRoot != null) {
            taskRoot.setVisibility(View.GONE);
            taskFailed.setVisibility(View.VISIBLE);
            activeCountDown.setVisibility(View.GONE);
        }

    }

    public void updateRecordsData() {
        try {
            if (recordBeans != null && lotteryRecords != null) {
                // Rebuilds the whole styled list on each call and restarts the marquee with it.
                List<CharSequence> data = new ArrayList<>();
                for (int i = 0; i < recordBeans.size(); i++) {
                    data.add(getRecordContent(recordBeans.get(i)))    ;
                }
                lotteryRecords.startWithList(data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取指定中奖记录信息
     */
    private CharSequence getRecordContent(BeerLotteryRecordEntity bean) {
        // Colors two ranges of the formatted line: characters 2 up to 2 + uname length, and the
        // last giftName-length characters. The format string must therefore place the name at
        // index 2 and end with the prize name. With uname "Amy", indices 2 to 4 are colored.
        String uname = bean.getUname();
        String giftName = bean.getPrizeName();
        String cStr = String.format(getContext().getString(R.string.beer_lottery_records), uname, giftName);
        SpannableString span = new SpannableString(cStr);
        span.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.color_7e7624)), 2, 2 + uname.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.color_7e7624)), span.length()-giftName.length(), span.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    public void setRecordsData(List<BeerLotteryRecordEntity> data){
        // Keeps the list reference and refreshes at once. If the dialog has not been created yet,
        // initView shows the list later.
        this.recordBeans = data;
        updateRecordsData();
    }
}
