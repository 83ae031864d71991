/*
 * Dialog that shows the official VIP contact number with a copy action to members of the shown
 * tier, or a note to everyone else. The mode is chosen once in initView by comparing the account's
 * noble level with the level of the config passed in.
 */
package com.zenlaza.noble.view;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.zenlaza.R;
import com.zenlaza.ZYConstants;
import com.zenlaza.noble.model.NobleConfigModel;
import com.zenlaza.utils.AccountUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class NobleContactDialog extends Dialog {

    private NobleConfigModel.DataBean mCurrentConfig;

    public NobleContactDialog(Context context, NobleConfigModel.DataBean currentConfig) {
        super(context, R.style.baseDialog);
        mCurrentConfig = currentConfig;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_noble_contact_vip);
        initView();
    }

    private void initView() {
        try {

            TextView tvNoContactNoVip = findViewById(R.id.noble_contact_no_vip);
            View tvContactTitle = findViewById(R.id.noble_contact_title);
            View tvContactContent = findViewById(R.id.noble_contact_content);
            View tvDialogCancel = findViewById(R.id.dialog_cancel_button);
            TextView tvDialogCopy = findViewById(R.id.dialog_copy_button);
            TextView tvVipQQ = findViewById(R.id.noble_contact_vip_qq);
            tvVipQQ.setText(ZYConstants.OFFICIAL_VIP_QQ);

            // A null config compares against -1, so the dialog falls into non-member mode; account
            // level 3 on a level 3 page gives true, level 4 on that page gives false.
            boolean isTierMember = AccountUtil.instance().getNobleLevel() == (mCurrentConfig != null ? mCurrentConfig.getLevel() : -1);

            // The two modes show disjoint views: the note alone, or the title, content and cancel
            // button together.
            tvNoContactNoVip.setVisibility(isTierMember ? View.GONE : View.VISIBLE);
            tvContactTitle.setVisibility(isTierMember ? View.VISIBLE : View.GONE);
            tvContactContent.setVisibility(isTierMember ? View.VISIBLE : View.GONE);
            tvDialogCancel.setVisibility(isTierMember ? View.VISIBLE : View.GONE);

            // Fallback name used only when no config was passed.
            String name = mCurrentConfig != null ? mCurrentConfig.getName() : "侯爵";
            boolean valid = mCurrentConfig != null && mCurrentConfig.getValid() == 1;
            // valid == 1 fills the tier name into both placeholders of the tip; any other value,
            // or a null config, uses the fixed not-open text.
            String noNoble = valid ? String.format(getContext().getString(R.string.noble_not_tip), name, name) : getContext().getString(R.string.noble_no_open_buy);
            tvNoContactNoVip.setText(noNoble);
            // Without the cancel button the copy button sits alone and takes the bottom
            // background; next to cancel it takes the right-hand one.
            tvDialogCopy.setBackgroundResource(isTierMember ? R.drawable.shape_dialog_right_btn_bg_sffebc8_ef1bf8f : R.drawable.shape_dialog_bottom_btn_bg_sffebc8_ef1bf8f);
            tvDialogCopy.setText(isTierMember ? R.string.dialog_status_copy : R.string.dialog_status_know_tip);

            tvDialogCancel.setOnClickListener(v -> {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
            tvDialogCopy.setOnClickListener(v -> {
                // In non-member mode the button copies nothing and only closes the dialog.
                if (isTierMember) {
                    ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                    clipboard.setText(ZYConstants.OFFICIAL_VIP_QQ);
                    ToastUtils.showLong("QQ号码已复制到剪切板");
                }
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        } catch (Exception e) {
            // A failure here is only logged, leaving the layout's default visibility and text.
            e.printStackTrace();
        }
    }
}
