/*
 * Binds one payment method row: icon, name, and an optional line beneath. A "yue" entry always
 * shows the user's current balance in orange. Other entries show their description in dark grey,
 * or hide the line when there is none.
 */
package com.zenlaza.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ColorUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenlaza.R;
import com.zenlaza.entity.PayPlatformEntity;
import com.zenlaza.utils.AccountUtil;

public class PayPlatfromListAdapter extends BaseQuickAdapter<PayPlatformEntity, BaseViewHolder> {
    public PayPlatfromListAdapter() {
        super(R.layout.layout_recharge_paytype_item);

    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, PayPlatformEntity item) {

        helper.setImageResource(R.id.recharge_pay_type_icon, item.getIconRes());
        helper.setText(R.id.recharge_pay_type_txt, item.name);

        TextView tvSubTxt = helper.getView(R.id.recharge_sub_txt);
        if ("yue".equals(item.type)) {
            tvSubTxt.setVisibility(View.VISIBLE);
            tvSubTxt.setTextColor(ColorUtils.getColor(R.color.color_ff6400));
            // The balance comes from AccountUtil at bind time, so it shows whatever value that
            // helper holds when the row is drawn, for example "余额12.5元" for a balance of 12.5.
            tvSubTxt.setText("余额" + AccountUtil.instance().getUserBalance() + "元");


        } else {
            if (TextUtils.isEmpty(item.getSubDesc())) {
                tvSubTxt.setVisibility(View.GONE);
            } else {
                tvSubTxt.setVisibility(View.VISIBLE);
                tvSubTxt.setTextColor(ColorUtils.getColor(R.color.color_333333));
                tvSubTxt.setText(item.getSubDesc());
            }
        }
    }
}
