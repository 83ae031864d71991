/*
 * Binds one rename price option to a list row by filling its three text views from the entity. A
 * non-empty discount text is shown and strikes through the regular amount; an empty one hides the
 * discount view and clears the strike-through.
 */
package com.zenlaza.adapter;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zenlaza.R;
import com.zenlaza.entity.UpdateNameConfigEntity;
import com.meal.grab.recyclerview.adapter.BaseRecyclerAdapter;
import com.meal.grab.recyclerview.adapter.BaseViewHolder;

public class UpdataNameConfigsAdapter extends BaseRecyclerAdapter<UpdateNameConfigEntity> {
    @Override
    public void onBindHolder(BaseViewHolder baseViewHolder, UpdateNameConfigEntity updateNameConfigEntity, int i) {
        // A null entry leaves the row with whatever text it was last bound with.
        if(updateNameConfigEntity == null) return;
        TextView change_num_desc_tv =  baseViewHolder.obtainView(R.id.change_num_desc_tv);
        TextView amount_desc_tv =  baseViewHolder.obtainView(R.id.amount_desc_tv);
        TextView discount_desc_tv =  baseViewHolder.obtainView(R.id.discount_desc_tv);
        change_num_desc_tv.setText(updateNameConfigEntity.changeNumDesc);
        amount_desc_tv.setText(updateNameConfigEntity.amountDesc);
        discount_desc_tv.setText(updateNameConfigEntity.discountDesc);
        boolean emptyDiscount = TextUtils.isEmpty(updateNameConfigEntity.discountDesc);
        discount_desc_tv.setVisibility(emptyDiscount ?View.GONE:View.VISIBLE);
        if(!emptyDiscount){
            amount_desc_tv.setPaintFlags(amount_desc_tv.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }else{
            // Clearing the flag is needed because rows are reused, so a row that once showed a
            // discount would otherwise keep its struck-through amount.
            amount_desc_tv.setPaintFlags(amount_desc_tv.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }

    @Override
    public int bindView(int i) {
        return R.layout.adapter_item_update_name_config_layout;
    }
}
