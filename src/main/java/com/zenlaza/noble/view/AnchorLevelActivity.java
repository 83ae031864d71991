/*
 * Shows the signed-in user's anchor level screen. On creation it binds the views, asks
 * AnchorLevelPresenter for the level of the current account id, and fills the portrait and
 * nickname directly from AccountUtil. The presenter answers through the AnchorLevelContract.View
 * callbacks: showAnchorLevelSuccess draws the level, the experience progress and the acceleration
 * badge, and the loading callbacks show or hide the spinner. The refresh icon in the title bar
 * sends the same request again, and onDestroy detaches the presenter and clears the reference.
 */
package com.zenlaza.noble.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zenlaza.R;
import com.zenlaza.activity.ZYTVBaseActivity;
import com.zenlaza.noble.model.AnchorLevelModel;
import com.zenlaza.noble.presenter.AnchorLevelContract;
import com.zenlaza.noble.presenter.AnchorLevelPresenter;
import com.zenlaza.utils.AccountUtil;
import com.zenlaza.utils.ImageLoaderUtil;
import com.zenlaza.utils.TitleBarUtils;
import com.lihang.ShadowLayout;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

/**
 * 主播等级
 */
public class AnchorLevelActivity extends ZYTVBaseActivity implements AnchorLevelContract.View {

    private ImageView mPortrait;//头像
    private TextView mAnchorName;//主播昵称
    private TextView mCoefficient;//经验加速系数
    private ShadowLayout sl_coefficient;//经验加速系数布局
    private ImageView iv_Level_top;//最高等级标识
    private TextView mCurrentLevel;//当前主播等级
    private ProgressBar mProgress;//经验进度
    private TextView mLackExperience;//还差的经验值
    private View view_level_layout;//等级布局
    private ImageView iv_level;//等级
    private ProgressBar mLoading;
    private AnchorLevelPresenter mPresenter;

    /**
     * Starts the screen with no extras; the account id is read from AccountUtil, not passed in.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, AnchorLevelActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_anchor_level_layout;
    }

    private void initView() {
        mPortrait = findViewById(R.id.portrait);
        mAnchorName = findViewById(R.id.user_name);
        mCoefficient = findViewById(R.id.coefficient);
        sl_coefficient = findViewById(R.id.sl_coefficient);
        iv_Level_top = findViewById(R.id.iv_Level_top);
        mCurrentLevel = findViewById(R.id.current_level);
        mProgress = findViewById(R.id.progress);
        mLackExperience = findViewById(R.id.lack_experience);
        view_level_layout = findViewById(R.id.view_level_layout);
        iv_level = findViewById(R.id.iv_level);
        mLoading = findViewById(R.id.loading);

        // The request goes out only after every view above is bound, so the success callback
        // always has its targets.
        mPresenter = new AnchorLevelPresenter(this);
        mPresenter.getAnchorLevel(AccountUtil.instance().getU_id());

        new TitleBarUtils(this)
                .setTitle("主播等级")
                .setLeftImageVisibility(View.VISIBLE)
                .setDefaultLeftImageListener()
                .setRightImage(R.drawable.refresh_icon)
                .setRightImageListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Refresh repeats the request with the current account id, and the same
                        // success path redraws every field.
                        mPresenter.getAnchorLevel(AccountUtil.instance().getU_id());
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });

        ImageLoader.getInstance().displayImage(AccountUtil.instance().getAvatarUrl(), mPortrait, ImageLoaderUtil.getDisplayOptions(R.drawable.avatar_default));
        mAnchorName.setText(AccountUtil.instance().getUname());
    }

    @Override
    public void showAnchorLevelSuccess(AnchorLevelModel.DataBean model) {
        // Level 36 and above is drawn as the top level: the bar is full, the top badge shows, and
        // the acceleration badge is hidden whatever the ratio.
        if (model.getLevel() >= 36) {
            mProgress.setMax(100);
            mProgress.setProgress(100);
            mLackExperience.setText("恭喜你，已达到最高等级！");
            iv_Level_top.setVisibility(View.VISIBLE);
            sl_coefficient.setVisibility(View.GONE);
        } else {
            iv_Level_top.setVisibility(View.GONE);
            // The acceleration badge appears only for a ratio above 1; a ratio of exactly 1 hides
            // it. For example, a ratio of 2 shows the badge with that ratio after the asterisk.
            if (model.getRatio() > 1) {
                sl_coefficient.setVisibility(View.VISIBLE);
                mCoefficient.setText("加速中*" + model.getRatio());
            } else {
                sl_coefficient.setVisibility(View.GONE);
            }

            // When upgradePresent is -1 the bar is drawn full and expPresent itself is printed as
            // the amount still needed. For example, level 10 reads "达到Lv.11".
            if (model.getUpgradePresent() == -1) {
                mProgress.setMax(100);
                mProgress.setProgress(100);
                mLackExperience.setText("还需要" + model.getExpPresent() + "经验值达到Lv." + (model.getLevel() + 1));
            } else {
                // Otherwise the bar runs from 0 to upgradePresent. For example, upgradePresent 500
                // with expPresent 320 fills 320/500 and prints 180 as remaining.
                mProgress.setMax(model.getUpgradePresent());
                mProgress.setProgress(model.getExpPresent());
                mLackExperience.setText("还需要" + (model.getUpgradePresent() - model.getExpPresent()) + "经验值");
            }
        }
        // The level text and the level background are set on both branches, including the top
        // level.
        mCurrentLevel.setText("Lv." + model.getLevel());
        AccountUtil.instance().setAnchorLevelBg(model.getLevelName(), iv_level, view_level_layout);
    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void showLoadingView() {
        mLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoadingView() {
        mLoading.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the presenter from this view and drops the reference so it holds no link to the
        // destroyed activity.
        if (mPresenter != null) {
            mPresenter.detachView();
            mPresenter = null;
        }
    }

}
