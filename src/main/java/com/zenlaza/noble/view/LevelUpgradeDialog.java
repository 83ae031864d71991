/*
 * Dialog announcing a level gain. newInstance stores the upgrade model in the fragment arguments,
 * and convertView reads it back before binding the views. The close text dismisses the dialog, the
 * level number uses the DIN Pro typeface set through AccountUtil, and the award block appears only
 * when the award text is non-empty.
 */
package com.zenlaza.noble.view;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zenlaza.R;
import com.zenlaza.dialog.dialogFragment.BaseDialog;
import com.zenlaza.dialog.dialogFragment.ViewHolder;
import com.zenlaza.noble.model.UserLevelUpgradeModel;
import com.zenlaza.utils.AccountUtil;
import com.zenlaza.utils.StringUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

/**
 * 等级提升提示弹窗
 */
public class LevelUpgradeDialog extends BaseDialog {

    private View mLayoutText;
    private TextView mClose;
    private TextView mLevel;
    private TextView mUpgradeInfo;

    private UserLevelUpgradeModel.DataBean mModel;

    /**
     * The model travels in a Bundle as Serializable, so it is restored with the arguments if the
     * fragment is recreated.
     */
    public static LevelUpgradeDialog newInstance(UserLevelUpgradeModel.DataBean model) {
        LevelUpgradeDialog dialog = new LevelUpgradeDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("model", model);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void convertView(ViewHolder holder, BaseDialog dialog) {
        // Read from the arguments each time the view is built, before initView needs it.
        mModel = (UserLevelUpgradeModel.DataBean) getArguments().getSerializable("model");
        initView(holder);
    }

    @Override
    public int setUpLayoutId() {
        return R.layout.dialog_level_upgrade_layout;
    }

    private void initView(ViewHolder holder) {
        try {
            mLayoutText = holder.getView(R.id.layout_text);
            mClose = holder.getView(R.id.txt_close);
            mClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            mLevel = holder.getView(R.id.level);
            mUpgradeInfo = holder.getView(R.id.upgrade_info);
            // With no model, the close button still works and the level and award views keep their
            // layout defaults.
            if (mModel == null) {
                return;
            }
            mLevel.setText("LV" + mModel.getLevel());
            AccountUtil.instance().setDinProTypeface(mLevel);
            // An empty award hides the whole text block rather than leaving a blank line.
            if (StringUtil.isEmpty(mModel.getAward())) {
                mLayoutText.setVisibility(View.GONE);
            } else {
                mLayoutText.setVisibility(View.VISIBLE);
                mUpgradeInfo.setText(mModel.getAward());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
