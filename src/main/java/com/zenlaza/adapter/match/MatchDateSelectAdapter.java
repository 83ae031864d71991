/*
 * Binds match date entries as a row of tappable date cells and keeps one of them marked as
 * selected. The selection lives in each entity's selected flag, not in the adapter. A tap calls
 * setSelected with the holder's position, which moves the flag to that entry and notifies the
 * listener. The click handler then rebinds every row, so the old and new cells both repaint.
 * Entries flagged as today show a single today label in place of the date and week text.
 */
package com.zenlaza.adapter.match;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenlaza.R;
import com.zenlaza.entity.MatchDateSelectEntity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

/**
 * 文件	： MatchDateSelectAdapter
 * 类描述：赛事-日期选择
 */

public class MatchDateSelectAdapter extends BaseQuickAdapter<MatchDateSelectEntity, BaseViewHolder> {

    /**
     * Optional, since setSelected checks it for null; when it is unset, only the callback is
     * skipped.
     */
    SelectedListener selectedListener;

    public MatchDateSelectAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, MatchDateSelectEntity item) {
        TextView tvDateText = baseViewHolder.getView(R.id.tv_date_text);
        TextView tvWeekText = baseViewHolder.getView(R.id.tv_week_text);
        TextView tvToday = baseViewHolder.getView(R.id.tv_today);
        LinearLayout llWeekLayout = baseViewHolder.getView(R.id.ll_date_week);

        tvDateText.setText(item.getShowMatchDate());
        tvWeekText.setText(item.getMatchWeek());

        // The position is read when the click happens, not captured at bind time, so it stays
        // correct after items move.
        baseViewHolder.itemView.setOnClickListener(v -> {
            int position = baseViewHolder.getAbsoluteAdapterPosition();
           setSelected(position);
            // A full rebind is needed because the previously selected cell must also lose its
            // highlight; refreshing only the tapped row would leave two cells highlighted.
            notifyDataSetChanged();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        // Both branches set every colour because holders are recycled; without the else, a cell
        // could keep white text from an earlier selected item.
        if (item.getIsSelected()) {
            llWeekLayout.setBackgroundResource(R.drawable.shape_bg_8955f5_radius_5);
            tvDateText.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            tvWeekText.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            tvToday.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        } else {
            llWeekLayout.setBackgroundResource(R.drawable.shape_bg_f8f9fd_radius_5);
            tvDateText.setTextColor(ContextCompat.getColor(getContext(), R.color.match_date_select_text));
            tvWeekText.setTextColor(ContextCompat.getColor(getContext(), R.color.match_date_select_text));
            tvToday.setTextColor(ContextCompat.getColor(getContext(), R.color.match_date_select_text));
        }

        // Visibility is likewise set in both branches so a recycled today cell does not hide the
        // date text of a normal day.
        if (item.isToday()) {
            tvDateText.setVisibility(View.GONE);
            tvWeekText.setVisibility(View.GONE);
            tvToday.setVisibility(View.VISIBLE);
            tvToday.setText("今日");
        } else {
            tvDateText.setVisibility(View.VISIBLE);
            tvWeekText.setVisibility(View.VISIBLE);
            tvToday.setVisibility(View.GONE);
        }
    }


    /*获取当前选中位置*/
    public int getPosition() {
        // Returns the first flagged index, or 0 when none is flagged or the list is empty, so 0
        // cannot tell the first entry apart from no selection; flags [false, true, false] give 1.
        for (int i = 0; i < this.getData().size(); i++)
            if (this.getData().get(i).getIsSelected())
                return i;
        return 0;
    }

    /*设置选中*/
    public void setSelected(int position) {
        // Rewrites every flag, so with position 2 of 5 items only index 2 ends up true; it does
        // not redraw, so callers must notify the adapter themselves.
        for (int i = 0; i < this.getData().size(); i++) {
            if (i == position)
                this.getData().get(i).setIsSelected(true);
            else
                this.getData().get(i).setIsSelected(false);
        }

        if (selectedListener != null) {
            selectedListener.selected(this.getData().get(position));
        }
    }

    /*监听*/
    public interface SelectedListener {
        void selected(MatchDateSelectEntity item);
    }

    public SelectedListener getSelectedListener() {
        return selectedListener;
    }

    public void setSelectedListener(SelectedListener selectedListener) {
        this.selectedListener = selectedListener;
    }
}
