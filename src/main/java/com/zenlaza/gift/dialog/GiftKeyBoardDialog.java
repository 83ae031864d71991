/*
 * Provides a numeric keypad dialog for typing how many of a gift to send. The factory packs the
 * selected position, page and count into arguments, and convertView reads them back, binds all
 * twelve keys to one shared listener and shows the starting count. Each key press rewrites the
 * displayed text and p_currentSelectedNum together, then reports the new count through
 * GiftKeyBoardListener. On any page other than 0, the count is capped by the total of the
 * LotteryPackage at the selected position, looked up in the static packages list.
 */
package com.zenlaza.gift.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenlaza.R;
import com.zenlaza.dialog.dialogFragment.BaseDialog;
import com.zenlaza.dialog.dialogFragment.ViewHolder;
import com.zenlaza.entity.LotteryPackage;
import com.zenlaza.gift.ZYTVGiftManager;
import com.zenlaza.utils.AccountUtil;
import com.zenlaza.utils.StringUtil;
import com.zenlaza.utils.UIUtils;

import java.util.ArrayList;

public class GiftKeyBoardDialog extends BaseDialog {
    /**
     * Static, so every instance shares one list. It is replaced from AccountUtil in convertView
     * and by showPackages, and it is cleared and set to null on dismiss.
     */
    private static ArrayList<LotteryPackage> packages = new ArrayList<>();
    private ImageView p_countUnit;
    private View p_key_board;
    private TextView p_num_1, p_num_2, p_num_3, p_num_4, p_num_5, p_num_6, p_num_7, p_num_8, p_num_9, p_num_0, p_num_delete, p_num_cancel;
    private P_KeyBoardClickListener p_keyBoardClickListener;
    private ZYTVGiftManager.WantToPayClickListener wantToPayClickListener;
    private TextView p_my_zy_icon_num;
    private TextView p_want_to_pay;
    private TextView p_selected_gift_num_text;
    private TextView p_send_gift;
    /**
     * The count always mirrors the number shown in p_selected_gift_num_text, except when a delete
     * empties the text and the count falls back to 1. Page 0 means counts are not limited by
     * stock, and position indexes into packages.
     */
    private int p_currentSelectedNum;
    private int p_currentSelectedPage;
    private int p_currentSelectedPositon;
    private GiftKeyBoardListener giftKeyBoardListener;

    /**
     * These argument keys must match the ones read back in convertView, or the values silently
     * default to 0.
     */
    public static GiftKeyBoardDialog newInstance(int positon, int page, int num) {
        GiftKeyBoardDialog fragment = new GiftKeyBoardDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("currentSelectedPositon", positon);
        bundle.putInt("currentSelectedNum", num);
        bundle.putInt("currentSelectedPage", page);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void convertView(ViewHolder holder, BaseDialog dialog) {
        packages = AccountUtil.instance().getPackageData();
        Bundle bundle = getArguments();
        p_currentSelectedNum = bundle.getInt("currentSelectedNum");
        p_currentSelectedPage = bundle.getInt("currentSelectedPage");
        p_currentSelectedPositon = bundle.getInt("currentSelectedPositon");
        p_countUnit = holder.getView(R.id.count_unit);
        p_my_zy_icon_num = holder.getView(R.id.p_my_zy_icon_num);
        // Runs only after p_my_zy_icon_num has been looked up, because updateUserAccountInfo does
        // nothing while that view is null.
        updateUserAccountInfo();
        p_want_to_pay = holder.getView(R.id.p_want_to_pay);
        p_selected_gift_num_text = holder.getView(R.id.p_selected_gift_num_text);
        p_send_gift = holder.getView(R.id.p_send_gift);
        // The listener is read at bind time, so setViewClickListener must be called before the
        // dialog shows its view. The pay button and the send button share the same handler.
        p_want_to_pay.setOnClickListener(wantToPayClickListener);
        p_send_gift.setOnClickListener(wantToPayClickListener);
        p_key_board = holder.getView(R.id.p_key_board);
        p_num_1 = holder.getView(R.id.p_num_1);
        p_num_2 = holder.getView(R.id.p_num_2);
        p_num_3 = holder.getView(R.id.p_num_3);
        p_num_4 = holder.getView(R.id.p_num_4);
        p_num_5 = holder.getView(R.id.p_num_5);
        p_num_6 = holder.getView(R.id.p_num_6);
        p_num_7 = holder.getView(R.id.p_num_7);
        p_num_8 = holder.getView(R.id.p_num_8);
        p_num_9 = holder.getView(R.id.p_num_9);
        p_num_0 = holder.getView(R.id.p_num_0);
        p_num_cancel = holder.getView(R.id.p_num_cancel);
        p_num_delete = holder.getView(R.id.p_num_delete);
        p_keyBoardClickListener = new P_KeyBoardClickListener();
        // Each digit key carries its digit as a string tag, which the click handler appends.
        // Cancel and delete have no tag and are recognised by their view id instead.
        p_num_1.setTag("1");
        p_num_1.setOnClickListener(p_keyBoardClickListener);
        p_num_2.setTag("2");
        p_num_2.setOnClickListener(p_keyBoardClickListener);
        p_num_3.setTag("3");
        p_num_3.setOnClickListener(p_keyBoardClickListener);
        p_num_4.setTag("4");
        p_num_4.setOnClickListener(p_keyBoardClickListener);
        p_num_5.setTag("5");
        p_num_5.setOnClickListener(p_keyBoardClickListener);
        p_num_6.setTag("6");
        p_num_6.setOnClickListener(p_keyBoardClickListener);
        p_num_7.setTag("7");
        p_num_7.setOnClickListener(p_keyBoardClickListener);
        p_num_8.setTag("8");
        p_num_8.setOnClickListener(p_keyBoardClickListener);
        p_num_9.setTag("9");
        p_num_9.setOnClickListener(p_keyBoardClickListener);
        p_num_0.setTag("0");
        p_num_0.setOnClickListener(p_keyBoardClickListener);
        p_num_cancel.setOnClickListener(p_keyBoardClickListener);
        p_num_delete.setOnClickListener(p_keyBoardClickListener);
        p_selected_gift_num_text.setText(String.valueOf(p_currentSelectedNum));
        p_countUnit.setVisibility(View.GONE);
    }

    public void showPackages(ArrayList<LotteryPackage> packageData) {
        this.packages = packageData;
    }

    /**
     * The null check lets callers refresh the balance before the view exists without failing.
     */
    public void updateUserAccountInfo() {
        if (p_my_zy_icon_num != null) {
            p_my_zy_icon_num.setText(AccountUtil.instance().getZyIcon() + "");
        }
    }

    public GiftKeyBoardDialog setViewClickListener(ZYTVGiftManager.WantToPayClickListener wantToPayClickListener) {
        this.wantToPayClickListener = wantToPayClickListener;
        return this;
    }

    public GiftKeyBoardDialog setGiftKeyBoardListener(GiftKeyBoardListener giftKeyBoardListener) {
        this.giftKeyBoardListener = giftKeyBoardListener;
        return this;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Dropping the listener stops any later callbacks from reaching the caller once the dialog
        // is gone.
        giftKeyBoardListener = null;
        packages.clear();
        packages = null;
    }

    @Override
    public int setUpLayoutId() {
        return R.layout.dialog_gift_keyboard;
    }

    public interface GiftKeyBoardListener {
        void currentSelectedNum(int num);
    }

    class P_KeyBoardClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            // Cancel hides the keypad, resets the count to 1, reports that value and closes the
            // dialog.
            if (view.getId() == R.id.p_num_cancel) {
                p_key_board.setVisibility(View.GONE);
                p_selected_gift_num_text.setText("1");
                p_currentSelectedNum = 1;
                if (giftKeyBoardListener != null) {
                    giftKeyBoardListener.currentSelectedNum(p_currentSelectedNum);
                }
                dismiss();
            } else {
                if (view.getId() == R.id.p_num_delete) {

                    String str = p_selected_gift_num_text.getText().toString();
                    // Removes the last digit. For example, "123" becomes "12" with a count of 12,
                    // while "5" becomes an empty text with a count of 1.
                    if (str.length() > 1) {
                        StringBuilder stringBuilder = new StringBuilder(str.subSequence(0, str.length() - 1));
                        p_selected_gift_num_text.setText(stringBuilder.toString());
                        p_currentSelectedNum = Integer.valueOf(p_selected_gift_num_text.getText().toString());
                    } else {
                        p_selected_gift_num_text.setText("");
                        p_currentSelectedNum = 1;
                    }
                    if (giftKeyBoardListener != null) {
                        giftKeyBoardListener.currentSelectedNum(p_currentSelectedNum);
                    }
                } else {
                    String view_tag = (String) view.getTag();
                    // Rejects 0 as the first digit, so the typed number never has a leading zero.
                    if (StringUtil.isEquals(view_tag, "0") && p_selected_gift_num_text.getText().toString().length() == 0) {
                        UIUtils.showToast(getContext(), "请输入正确的礼物个数");
                        return;
                    }

                    // The length check runs before the digit is appended. "9999" plus "9" is
                    // therefore accepted as 99999, and any further digit is clamped to 99999,
                    // which keeps Integer.valueOf well inside int range.
                    if (p_selected_gift_num_text.getText().toString().length() >= 5) {
                        UIUtils.showToast(getContext(), "送礼数量最多为99999哦..");
                        p_selected_gift_num_text.setText("99999");
                        p_currentSelectedNum = 99999;
                    } else {
                        String input = StringUtil.ensureNoNull(p_selected_gift_num_text.getText().toString());
                        // On page 0 only the five-digit cap limits the count.
                        if (p_currentSelectedPage == 0) {
                            p_selected_gift_num_text.setText(input + view_tag);
                            p_currentSelectedNum = Integer.valueOf(p_selected_gift_num_text.getText().toString());
                        } else {
                            // A negative position means no item is selected, so the digit is
                            // dropped without reporting anything.
                            if (p_currentSelectedPositon < 0) {
                                UIUtils.showToast(getContext(), "请选择道具");
                                return;
                            }
                            String input2 = p_selected_gift_num_text.getText().toString() + view_tag;
                            int inputNum = 0;
                            if (input2.length()>0){
                                inputNum = Integer.valueOf(input2);
                            }
                            // The typed number is checked against this item's total. For example,
                            // text "12" plus tag "3" gives 123; with a total of 100, the text and
                            // count become 100 and a toast is shown.
                            LotteryPackage lp = packages.get(p_currentSelectedPositon);
                            int total = lp.getTotal();
                            if (total >= inputNum) {
                                p_selected_gift_num_text.setText(input2);
                                p_currentSelectedNum = inputNum;
                            } else {
                                UIUtils.showToast(getContext(), "道具数量不足..");
                                p_selected_gift_num_text.setText(total + "");
                                p_currentSelectedNum = total;
                            }
                        }
                    }
                    // Reached after every accepted or clamped digit, so the caller always sees the
                    // value now on screen.
                    if (giftKeyBoardListener != null) {
                        giftKeyBoardListener.currentSelectedNum(p_currentSelectedNum);
                    }
                }
            }
        }
    }

}
