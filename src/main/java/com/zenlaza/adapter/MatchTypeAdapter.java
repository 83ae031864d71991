/*
 * Shows a list of match-type names where one row is highlighted as selected. The constructor's
 * type picks the layout: 0 uses the top-level item layout and any other value uses the child
 * layout. Callers change the highlight with setSelectPosition(), which rebinds every row.
 */
package com.zenlaza.adapter;

import android.graphics.Color;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ColorUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenlaza.R;
import com.zenlaza.entity.MatchTypeSelectEntity;
import com.zenlaza.utils.UIUtils;

public class MatchTypeAdapter extends BaseQuickAdapter<MatchTypeSelectEntity.SubMatchDTO, BaseViewHolder> {

    /**
     * Holds the adapter position of the highlighted row. It starts at 0, so the first row is
     * selected until a caller changes it.
     */
    private int selectPosition;
    private int type;

    public MatchTypeAdapter(int type) {
        super(type == 0 ? R.layout.item_match_type : R.layout.item_match_type_child);
        this.type = type;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MatchTypeSelectEntity.SubMatchDTO item) {
        TextView name = helper.getView(R.id.name);
        name.setText(item.getName());
        // The selected row gets a white background, accent text and marquee text.
        if (selectPosition == helper.getAdapterPosition()) {
            helper.itemView.setBackgroundColor(ColorUtils.getColor(R.color.white));
            name.setTextColor(ColorUtils.getColor(R.color.color_523DE0));
            UIUtils.setMarqueeText(name);
        } else {
            name.setTextColor(ColorUtils.getColor(R.color.color_333333));
            helper.itemView.setBackgroundColor(Color.TRANSPARENT);
            // Clears the selected and focus flags so a recycled row that was last bound as
            // selected doesn't keep them.
            name.setSelected(false);
            name.setFocusable(false);
            name.setFocusableInTouchMode(false);
        }
    }

    public void setSelectPosition(int position) {
        this.selectPosition = position;
        // notifyDataSetChanged is needed so the row that was highlighted before is rebound and
        // loses its highlight.
        notifyDataSetChanged();
    }

    public int getSelectPosition() {
        return this.selectPosition;
    }
}
