/*
 * Shows the current account's level screen. initView binds the views and fills the avatar, frame
 * and name from AccountUtil. It then asks the presenter for the level of the stored user id; the
 * refresh icon repeats that request. The presenter answers through the UserLevelContract.View
 * callbacks: showUserLevelSuccess fills progress, level icon and the benefits list, while the
 * loading methods toggle the spinner. onDestroy detaches the presenter.
 */
package com.zenlaza.noble.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ColorUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenlaza.R;
import com.zenlaza.activity.ZYTVBaseActivity;
import com.zenlaza.noble.model.UserLevelModel;
import com.zenlaza.noble.presenter.UserLevelContract;
import com.zenlaza.noble.presenter.UserLevelPresenter;
import com.zenlaza.utils.AccountUtil;
import com.zenlaza.utils.ImageLoaderUtil;
import com.zenlaza.utils.TitleBarUtils;
import com.lihang.ShadowLayout;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;

public class UserLevelActivity extends ZYTVBaseActivity implements UserLevelContract.View {

    private UserLevelPresenter mPresenter;
    private ImageView mPortrait;
    private ImageView iv_level;
    private ImageView mPortraitBg;
    private TextView mUserName;
    private TextView mCoefficient;
    private ShadowLayout sl_coefficient;
    private  ImageView iv_Level_top;
    private TextView mCurrentLevel;
    private ProgressBar mProgress;
    private TextView mLackExperience ;

    private RecyclerView recyclerview_right;

    private ProgressBar mLoading;

    private View view_level_layout;

    /**
     * No extras are passed, because the screen reads the user from AccountUtil.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, UserLevelActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_level_layout;
    }

    @Override
    protected boolean[] transparentBar() {
        return trsBarDarkFont(true, true);
    }
    private void  initView(){
        TextView textView = this.findViewById(R.id.title_bar_tv_title);
        textView.setTextColor(this.getResources().getColor(R.color.white));
        mPortrait = findViewById(R.id.portrait);
        mPortraitBg = findViewById(R.id.portrait_bg);
        mUserName = findViewById(R.id.user_name);
        mCoefficient=findViewById(R.id.coefficient);
        sl_coefficient=findViewById(R.id.sl_coefficient);
        iv_Level_top=findViewById(R.id.iv_Level_top);
        mCurrentLevel = findViewById(R.id.current_level);
        mProgress = findViewById(R.id.progress);
        mLackExperience = findViewById(R.id.lack_experience);
        iv_level = findViewById(R.id.iv_level);
        view_level_layout = findViewById(R.id.view_level_layout);
        recyclerview_right =findViewById(R.id.recyclerview_right);
        mLoading = findViewById(R.id.loading);
        // Shows the first level background and hides the second.
        findViewById(R.id.iv_user_level_bg).setVisibility(View.VISIBLE);
        findViewById(R.id.iv_user_level_bg2).setVisibility(View.GONE);

        mPresenter = new UserLevelPresenter(this);
        // The level request goes out before the title bar is built; the results arrive later
        // through showUserLevelSuccess.
        mPresenter.getUserLevel(AccountUtil.instance().getU_id());
        new TitleBarUtils(this)
                .setTitle("用户等级")
                .setLeftImageVisibility(View.VISIBLE)
                .setDefaultLeftImageListener()
                .setRightImage(R.drawable.refresh_icon_sesame)
                .setRightImageListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each refresh repeats the request with the current id. Every success
                        // rebuilds the layout manager and the adapter.
                        mPresenter.getUserLevel(AccountUtil.instance().getU_id());
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
        ImageLoaderUtil.loadCircleImg(mPortrait, AccountUtil.instance().getAvatarUrl(), R.drawable.avatar_default);
        // A noble level above zero shows the frame behind the avatar, with a default drawable as
        // the placeholder. Zero or less hides the frame.
        if (AccountUtil.instance().getNobleLevel()>0){
            mPortraitBg.setVisibility(View.VISIBLE);
            ImageLoaderUtil.loadCacheImg(mPortraitBg, AccountUtil.instance().getNobleLevelIconBg(), R.drawable.noble_open_danmu_defualt_icon_bg);
        }else{
            mPortraitBg.setVisibility(View.GONE);
        }
        mUserName.setText(AccountUtil.instance().getUname());
    }
    @Override
    public void showUserLevelSuccess(UserLevelModel.DataBean model) {
        //经验
        if(model.getLevel()>=50){
            //满级
            mProgress.setMax(100);
            // Any level of 50 or more is treated as the top level: the bar is full, the top badge
            // is shown and the speed-up label is hidden.
            mProgress.setProgress(100);
            mLackExperience.setText("恭喜你，已达到最高等级！");
            iv_Level_top.setVisibility(View.VISIBLE);
            sl_coefficient.setVisibility(View.GONE);
        }else {
            //未满级
            iv_Level_top.setVisibility(View.GONE);
            //加速
            if (model.getRatio()>1.0d){
               sl_coefficient.setVisibility(View.VISIBLE);
                mCoefficient.setText("加速中*"+model.getRatio());
            }else {
                sl_coefficient.setVisibility(View.GONE);
            }
           // An upgrade amount of -1 is a special case: the text reports expPresent as the
           // remaining experience and names the next level. For example, level 12 with 200 gives
           // 200 toward Lv.13.
           if (model.getUpgradePresent()==-1){
               mProgress.setMax(0);
               mProgress.setProgress(100);
               mLackExperience.setText("还需要" + model.getExpPresent() + "经验值达到Lv."+ (model.getLevel()+1));
           }else {
               // In the normal case, the bar's max is the upgrade amount and its progress is the
               // current experience. For example, 300 and 120 fill 40% of the bar and report 180
               // remaining.
               mProgress.setMax(model.getUpgradePresent());
               mProgress.setProgress(model.getExpPresent());
               mLackExperience.setText("还需要" + (model.getUpgradePresent()- model.getExpPresent()) + "经验值");
           }
        }
        //等级
        mCurrentLevel.setText("Lv."+model.getLevel());
        //图标
        AccountUtil.instance().setUserLevelBg(model.getLevel(),iv_level,view_level_layout);
        //权益
        ArrayList<String> mList=new ArrayList<>();
        // Fixed list of three benefits. The last entry is a placeholder drawn differently in
        // convert.
        mList.add("等级图标");
        mList.add("弹幕字体颜色");
        mList.add("敬请期待");
        // A new horizontal layout manager and adapter are set on each success, replacing any
        // earlier ones.
        recyclerview_right.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        BaseQuickAdapter bindingUserAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_level_right,mList) {
            @Override
            protected void convert(@NonNull BaseViewHolder holder, String s) {
                // With three items, getItemCount() - 1 is index 2, so only the third entry takes
                // the greyed branch.
                int bindingAdapterPosition = holder.getBindingAdapterPosition();
                TextView tvLevelRight = holder.getView(R.id.tv_level_right);
                ImageView iv_level_right = holder.getView(R.id.iv_level_right);
                TextView tv_level_bottom = holder.getView(R.id.tv_level_bottom);
                // The placeholder item gets grey text, the waiting icon and no bottom label.
                if (bindingAdapterPosition==getItemCount()-1){
                    tv_level_bottom.setVisibility(View.GONE);
                    tvLevelRight.setTextColor(ColorUtils.getColor(R.color.color_999999));
                    iv_level_right.setImageResource(R.drawable.icon_level_wait_right);
                }else {
                    tvLevelRight.setTextColor(ColorUtils.getColor(R.color.color_333333));
                    tv_level_bottom.setVisibility(View.VISIBLE);
                    if (model.getLevel()>bindingAdapterPosition){
                        //亮色
                        if (bindingAdapterPosition==0){
                            iv_level_right.setImageResource(R.drawable.icon_level_tubiao_right);
                        }else if (bindingAdapterPosition==1){
                            iv_level_right.setImageResource(R.drawable.icon_level_zimu_right);
                        }
                    }else {
                        if (bindingAdapterPosition==0){
                            iv_level_right.setImageResource(R.drawable.icon_level_tubiao_right);
                        }else if (bindingAdapterPosition==1){
                            iv_level_right.setImageResource(R.drawable.icon_level_zimu_right);
                        }
                    }
                }
                // The label text is set for every position, after the styling.
                tvLevelRight.setText(s);
            }
        };
        recyclerview_right.setAdapter(bindingUserAdapter);
    }

    @Override
    public void showLoadingView() {
        mLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoadingView() {
        mLoading.setVisibility(View.GONE);
    }

    /**
     * Empty results leave the screen as it is.
     */
    @Override
    public void showEmptyView() {

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the presenter created in initView and clears the field; the null check covers a
        // destroy that happens before initView has run.
        if (mPresenter!=null){
            mPresenter.detachView();
            mPresenter=null;
        }
    }
}
