/*
 * Shows a year and month wheel picker and reports the chosen period to a listener. The year wheel
 * lists an all option followed by each year from 2020 through the current one; selecting a year
 * refills the month wheel, limited to the months so far when the current year is picked. Confirm
 * turns the selection into two strings, or two nulls for the all option, passes them to the
 * listener and closes the dialog; cancel only closes it.
 */
package com.zenlaza.dialog;

import android.view.View;

import com.blankj.utilcode.util.LogUtils;
import com.zenlaza.R;
import com.zenlaza.activity.MyPayRecordActivity;
import com.zenlaza.dialog.dialogFragment.BaseDialog;
import com.zenlaza.dialog.dialogFragment.ViewHolder;
import com.zenlaza.ui.wheelview.WheelPicker;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.Calendar;

public class ChoiceDateDialogFragment extends BaseDialog {

    private WheelPicker wheel_year;
    private WheelPicker wheel_mon;

    /**
     * Index 0 holds the all option, so a year wheel position maps directly to an index in this
     * list.
     */
    private ArrayList<String> yearDatas;
    private ArrayList<String> monthDatas;

    private int nowYear;
    private int nowMonth;

    /**
     * Set only through newInstance and may be null, so it is checked before use.
     */
    private MyPayRecordActivity.ChoiceDateListener choiceDateListener;

    public static ChoiceDateDialogFragment newInstance(MyPayRecordActivity.ChoiceDateListener choiceDateListener) {
        ChoiceDateDialogFragment dialog = new ChoiceDateDialogFragment();
        dialog.setListener(choiceDateListener);
        return dialog;
    }

    private void setListener(MyPayRecordActivity.ChoiceDateListener choiceDateListener) {
        this.choiceDateListener = choiceDateListener;
    }

    @Override
    public void convertView(ViewHolder holder, BaseDialog dialog) {

        holder.setOnClickListener(R.id.tv_cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        holder.setOnClickListener(R.id.tv_sure, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                int yearPosition = wheel_year.getCurrentItemPosition();
                int monPosition = 0;
                String startTime = null;
                String date = null;

                // Position 0 is the all option: date and startTime stay null and the listener
                // receives both as null.
                if (yearPosition != 0) {
                    monPosition = wheel_mon.getCurrentItemPosition();
                    date = monthDatas.get(monPosition);
                    // startTime joins the two labels unchanged, e.g. 2023年 and 5月 give 2023年5月.
                    startTime = yearDatas.get(yearPosition) + date;

                    //拼接日期
                    if (date.length() <= 2) {
                        // A label of at most two characters is a single-digit month plus its
                        // suffix, so a zero is padded in: 5月 becomes 2023年-05月 and, once the
                        // suffixes are stripped, 2023-05; 11月 skips the padding and yields
                        // 2023-11.
                        date = yearDatas.get(yearPosition) + "-" + "0" + date;
                    } else {
                        date = yearDatas.get(yearPosition) + "-" + date;
                    }
                    date = date.replace("年", "").replace("月", "");
                }
                if (choiceDateListener != null) {
                    choiceDateListener.choiceDate(date, startTime);
                }
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH counts from 0, so one is added, e.g. May reads 4 and becomes 5.
        nowMonth = calendar.get(Calendar.MONTH) + 1;
        nowYear = calendar.get(Calendar.YEAR);


        // First year offered; the loop adds one label per year up to nowYear inclusive, after the
        // all option.
        int year = 2020;

        yearDatas = new ArrayList<>();
        yearDatas.add("全部");
        for (int i = year; i <= nowYear; i++) {
            yearDatas.add(i + "年");
        }

        // Starts empty and is filled only when a year other than the all option is selected.
        monthDatas = new ArrayList<>();


        wheel_year = holder.getView(R.id.wheel_year);
        wheel_year.setData(yearDatas);

        wheel_mon = holder.getView(R.id.wheel_mon);
        wheel_mon.setData(monthDatas);

        wheel_year.setOnWheelChangeListener(new WheelPicker.OnWheelChangeListener() {
            // Starts at 0, so a selection of the all option before any other year is ignored and
            // the month list stays empty.
            private int currPosition = 0;

            @Override
            public void onWheelScrolled(int offset) {
                LogUtils.dTag("wheel_year", "offset", offset);
            }

            @Override
            public void onWheelSelected(int position) {
                // Re-selecting the same year is ignored, so the month wheel is not reset
                // needlessly.
                if (currPosition == position) {
                    return;
                }
                currPosition = position;
                LogUtils.dTag("wheel_year", "position", position);
                monthDatas.clear();
                if (position != 0) {
                    // The last entry is the current year, so only months up to nowMonth appear;
                    // any earlier year gets all twelve, and the all option leaves the list empty.
                    if (position == yearDatas.size() - 1) {
                        for (int j = 0; j < nowMonth; j++) {
                            monthDatas.add((j + 1) + "月");
                        }
                    } else {
                        for (int j = 0; j < 12; j++) {
                            monthDatas.add((j + 1) + "月");
                        }
                    }
                }
                wheel_mon.setData(monthDatas);
                // The month wheel returns to its first entry after each refill so its position
                // stays within the new list.
                wheel_mon.setSelectedItemPosition(0);
            }

            @Override
            public void onWheelScrollStateChanged(int state) {
                LogUtils.dTag("wheel_year", "state", state);
            }
        });


    }

    @Override
    public int setUpLayoutId() {
        return R.layout.dialog_choice_date;
    }
}
