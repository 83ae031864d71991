/*
 * Shows recharge amount choices as fixed-amount cards plus one card with an editable amount, and
 * tracks a single selected position. setSelectedPosition stores the index and rebinds every row,
 * and convert compares each row's binding position with it to draw the selected state. In the edit
 * card, selection also grants focus and shows the soft keyboard. Typed text is written back into
 * the item's money through a TextWatcher that is swapped on each binding. The isPayDialog flag,
 * fixed at construction, picks the row height and whether selection swaps an image or toggles its
 * visibility.
 */
package com.zenlaza.adapter;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenlaza.R;
import com.zenlaza.entity.PayRechargeValueEntity;
import com.zenlaza.utils.AccountUtil;
import com.zenlaza.utils.InputFilterMinMax;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;

public class RechargePayValueAdapter extends BaseMultiItemQuickAdapter<PayRechargeValueEntity, BaseViewHolder> {
    /**
     * The two item types map to the fixed-amount layout and the editable layout in the
     * constructor; each PayRechargeValueEntity must report one of them.
     */
    public static final int NORMAL_ITEM = 1;
    public static final int EDIT_ITEM = 2;
    /**
     * -1 matches no binding position, so no card starts out selected.
     */
    private int selectedPosition = -1;
    private boolean isPayDialog = false;

    public RechargePayValueAdapter(boolean isPayDialog) {
        super(new ArrayList<>());
        this.isPayDialog = isPayDialog;
        addItemType(NORMAL_ITEM, R.layout.layout_recharge_payvalue_item);
        addItemType(EDIT_ITEM, R.layout.layout_recharge_payvalue_edit_item);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // A full rebind is needed so the previously selected row also redraws without its
        // highlight and the edit card can gain or lose focus.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder holder, PayRechargeValueEntity item) {
        // Captured as final so the click listener created below selects the position this row had
        // when it was bound.
        final int bindingAdapterPosition = holder.getBindingAdapterPosition();
        boolean selected = bindingAdapterPosition == selectedPosition;
        if (isPayDialog) {
            View rl_toot = holder.getView(R.id.rl_toot);
            ViewGroup.LayoutParams mLayoutParams = rl_toot.getLayoutParams();
            // Rows are 56 dp high inside the pay dialog and 68 dp otherwise; the height is written
            // on every bind because holders are recycled.
            mLayoutParams.height = SizeUtils.dp2px(56);
            rl_toot.setLayoutParams(mLayoutParams);
        } else {
            View rl_toot = holder.getView(R.id.rl_toot);
            ViewGroup.LayoutParams mLayoutParams = rl_toot.getLayoutParams();
            mLayoutParams.height = SizeUtils.dp2px(68);
            rl_toot.setLayoutParams(mLayoutParams);
        }
        if (item.getItemType() == NORMAL_ITEM) {
            try {
                AccountUtil.instance().setAlternateTypeface((TextView) holder.getView(R.id.recharge_pay_value_rice));
                AccountUtil.instance().setAlternateTypeface((TextView) holder.getView(R.id.recharge_pay_value));
                AccountUtil.instance().setAlternateTypeface((TextView) holder.getView(R.id.recharge_pay_give_value));
                // Concatenating with an empty string turns the numbers into text; the amount is
                // followed by a currency suffix.
                holder.setText(R.id.recharge_pay_value_rice, item.getPayNum() + "");
                holder.setText(R.id.recharge_pay_value, item.getMoney() + "元");
                // The extra line is shown only for a positive give number, for example 20, and a
                // value of 0 hides it.
                if (item.getGiveNum() > 0) {
                    holder.setGone(R.id.recharge_pay_give_value, false);
                    holder.setText(R.id.recharge_pay_give_value, "赠送" + item.getGiveNum() + "米粒");
                } else {
                    holder.setGone(R.id.recharge_pay_give_value, true);
                }

                // Marking the text views selected lets any selector-based colours in the layout
                // follow the row's selection.
                holder.getView(R.id.recharge_pay_value).setSelected(selected);
                holder.getView(R.id.recharge_pay_value_rice).setSelected(selected);
                holder.getView(R.id.recharge_pay_value_rice_des).setSelected(selected);
                holder.getView(R.id.recharge_pay_give_value).setSelected(selected);

                if (selected) {
                    if (isPayDialog) {
                        holder.setImageResource(R.id.iv_select, R.drawable.shape_bg_recharge_payvalue);
                    } else {
                        holder.setGone(R.id.iv_select, false);
                    }
                } else {
                    if (isPayDialog) {
                        holder.setImageResource(R.id.iv_select, R.drawable.shape_bg_d2d2d2_radius_4);
                    } else {
                        holder.setGone(R.id.iv_select, true);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            try {
                final EditText editText = (EditText) holder.getView(R.id.recharge_pay_value_edit);
                // A new filter array replaces any earlier filters on each bind, built with the
                // bounds 1 and Integer.MAX_VALUE.
                editText.setFilters(new InputFilter[]{new InputFilterMinMax(1F, (float) Integer.MAX_VALUE)});
                editText.setCursorVisible(selected);
                // The stored amount is shown only when this card is selected and money is nonzero.
                // For example, a selected card with money 50 shows "50" with the cursor after the
                // last digit, and an unselected card is emptied.
                if (selected && item.getMoney() != 0) {
                    editText.setText(item.getMoney() + "");
                    editText.setSelection(editText.length());
                } else {
                    editText.setText("");
                }
                if (selected) {
                    if (isPayDialog) {
                        holder.setImageResource(R.id.iv_select, R.drawable.shape_bg_recharge_payvalue);
                    } else {
                        holder.setGone(R.id.iv_select, false);
                    }
                    // Only the selected edit card is focusable and keeps the keyboard open; the
                    // unselected branch removes focusability and hides the keyboard.
                    editText.setFocusable(true);
                    editText.setFocusableInTouchMode(true);
                    editText.requestFocus();
                    KeyboardUtils.showSoftInput(editText);
                } else {
                    editText.setFocusable(false);
                    editText.setFocusableInTouchMode(false);
                    if (isPayDialog) {
                        holder.setImageResource(R.id.iv_select, R.drawable.shape_bg_d2d2d2_radius_4);
                    } else {
                        holder.setGone(R.id.iv_select, true);
                    }
                    KeyboardUtils.hideSoftInput(editText);
                }

                // Tapping the edit field selects its row, and the rebind that follows gives it
                // focus and shows the keyboard.
                editText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setSelectedPosition(bindingAdapterPosition);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                // The previous binding's watcher is kept in the view's tag under the edit field's
                // id. It is removed before the new one is added, so a recycled field does not keep
                // updating an older item and watchers do not pile up.
                Object oldWatcher = editText.getTag(R.id.recharge_pay_value_edit);
                if (oldWatcher instanceof TextWatcher) {
                    editText.removeTextChangedListener((TextWatcher) oldWatcher);
                }
                TextWatcher watcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        try {
                            // Empty text resets money to 0, and digits are parsed, so "120" sets
                            // 120. Text that does not parse as an int, such as a value beyond int
                            // range, prints the exception and leaves money unchanged.
                            if (s.length() == 0) {
                                item.setMoney(0);
                            } else {
                                int num = Integer.parseInt(s.toString());
                                item.setMoney(num);
                            }
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                };
                editText.addTextChangedListener(watcher);
                editText.setTag(R.id.recharge_pay_value_edit, watcher);

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
}
