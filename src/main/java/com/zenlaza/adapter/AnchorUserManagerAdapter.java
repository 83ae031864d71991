package com.zenlaza.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenlaza.R;
import com.zenlaza.entity.UserForbidDTO;

/**
 * Rows of the anchor's user lists. Type 0 lists the room managers, type 1 the banned users; the
 * tv_remove button (click id registered by the screen) removes a manager or lifts a ban.
 */
public class AnchorUserManagerAdapter extends BaseQuickAdapter<UserForbidDTO, BaseViewHolder> {

    private final int type;

    public AnchorUserManagerAdapter(int type) {
        super(R.layout.item_anchor_user_manager);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder holder, UserForbidDTO item) {
        holder.setText(R.id.tv_uid, "ID: " + item.getUid());
        holder.setText(R.id.tv_remove, type == 0 ? "取消房管" : "解除禁言");
    }
}
