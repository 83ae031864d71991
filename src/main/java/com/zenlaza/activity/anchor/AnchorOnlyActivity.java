/*
 * Shows an anchor's dashboard. On create it builds the presenter, wires the click handlers, then
 * asks the presenter for anchor info, channel info and the live-room closure state. The presenter
 * answers through the View callbacks showAnchorInfo, showChannelInfo, showCloseDownDialogFragment
 * and showThanksDialog. The channel object it delivers is kept in liveChannelInfo and shared with
 * the title and project dialogs, whose listeners write edits back into that same object. Most rows
 * open a dialog or another screen directly, while the thank-you row first asks the presenter for a
 * count and lets the callback decide.
 */
package com.zenlaza.activity.anchor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.zenlaza.R;
import com.zenlaza.activity.ZYTVBaseActivity;
import com.zenlaza.activity.model.LiveRoomCloseModel;
import com.zenlaza.activity.presenter.AnchorOnlyContract;
import com.zenlaza.activity.presenter.AnchorOnlyPresenter;
import com.zenlaza.dialog.DanmuLimitLevelDialog;
import com.zenlaza.dialog.HongbaoDialog;
import com.zenlaza.dialog.LiveCoverDialogFragment;
import com.zenlaza.dialog.ProjectSettingDialog;
import com.zenlaza.dialog.SendThanksDialog;
import com.zenlaza.dialog.TitleEditDialogFragment;
import com.zenlaza.entity.AnchorInfo;
import com.zenlaza.entity.LiveChannelDTO;
import com.zenlaza.flutter.ui.FlutterAppFragmentActivity;
import com.zenlaza.fragment.CloseDownDIalogFragment;
import com.zenlaza.noble.view.AnchorLevelActivity;
import com.zenlaza.rewards.ui.BalanceEntranceActivity;
import com.zenlaza.ui.CircleImageView;
import com.zenlaza.utils.AccountUtil;
import com.zenlaza.utils.BasicToolUtil;
import com.zenlaza.utils.ImageLoaderUtil;
import com.zenlaza.utils.ZYTVPlayManager;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import io.flutter.embedding.android.FlutterFragmentActivity;

public class AnchorOnlyActivity extends ZYTVBaseActivity implements View.OnClickListener,AnchorOnlyContract.View {
    private CircleImageView main_mine_user_avatar;
    private TextView tv_user_name,tv_level,tv_fans_count,tv_fans_group_count,tv_money,tv_help;

    private AnchorOnlyPresenter anchorOnlyPresenter;

    /**
     * Channel object delivered by showChannelInfo. It is null until that callback runs, so the
     * title and project dialogs then open with null values, and their listeners drop an edit if it
     * is still null when they fire.
     */
    private LiveChannelDTO liveChannelInfo;
    private LinearLayout ll_close_reason;
    private TextView tv_close_reason;

    public static void launch(Context context) {
        Intent intent = new Intent(context, AnchorOnlyActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected boolean[] transparentBar() {
        return trsBarDarkFont(true,false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter must exist before initData, which calls it straight away; this activity is
        // passed both as context and as the contract view.
        anchorOnlyPresenter = new AnchorOnlyPresenter(this,this);
        initView();
        initData();
    }

    /**
     * The three requests are not awaited here; their results reach the screen only through the
     * View callbacks below.
     */
    private void initData() {
        anchorOnlyPresenter.getAnchorInfo();
        anchorOnlyPresenter.getChannelInfo();
        checkLiveRoom();
    }

    private void initView() {
        findViewById(R.id.iv_back).setOnClickListener(this);
        tv_help = findViewById(R.id.tv_help);
        tv_help.setOnClickListener(this);
        main_mine_user_avatar = findViewById(R.id.main_mine_user_avatar);
        tv_user_name = findViewById(R.id.tv_user_name);
        tv_level = findViewById(R.id.tv_level);
        tv_level.setOnClickListener(this);
        tv_fans_count = findViewById(R.id.tv_fans_count);
        tv_fans_group_count = findViewById(R.id.tv_fans_group_count);

        tv_money = findViewById(R.id.tv_money);

        findViewById(R.id.sl_satrt_live).setOnClickListener(this);
        findViewById(R.id.sl_wages_withdraw).setOnClickListener(this);

        findViewById(R.id.ll_live_setting_title).setOnClickListener(this);
        findViewById(R.id.ll_live_setting_type).setOnClickListener(this);
        findViewById(R.id.ll_live_setting_cover).setOnClickListener(this);
        findViewById(R.id.ll_live_setting_limit_level).setOnClickListener(this);

        findViewById(R.id.ll_active_setting_red_package).setOnClickListener(this);
        findViewById(R.id.ll_active_setting_thank).setOnClickListener(this);

        findViewById(R.id.ll_manager_setting_data).setOnClickListener(this);
        findViewById(R.id.ll_manager_setting_fans).setOnClickListener(this);
        findViewById(R.id.ll_manager_setting_roomManager).setOnClickListener(this);
        findViewById(R.id.ll_manager_setting_forbid).setOnClickListener(this);

        // The close-reason row is looked up here, but its visibility is set only by
        // showCloseDownDialogFragment.
        ll_close_reason = findViewById(R.id.ll_close_reason);
        tv_close_reason = findViewById(R.id.tv_close_reason);
    }

    private void checkLiveRoom() {
        anchorOnlyPresenter.checkLiveRoom();
    }

    @Override
    public void onClick(View v) {
        // A repeated tap within the fast-click window returns early, but it still reports the
        // click to analytics, as every exit of this method does.
        if (BasicToolUtil.isFastClick()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.sl_satrt_live) {//开始直播
            ZYTVPlayManager.clickStartLive(this);
        }  else if (id == R.id.sl_wages_withdraw){
            BalanceEntranceActivity.launch(this, true);
        } else if (id == R.id.ll_live_setting_title){//直播标题
            // The dialog is seeded with the current channel name. On confirm, the listener only
            // updates the in-memory channel, so a later opening of the dialog shows the new title.
            TitleEditDialogFragment.newInstance(liveChannelInfo!=null? liveChannelInfo.getCname():null).setTitleChangeListener(new TitleEditDialogFragment.TitleChangeListener() {
                @Override
                public void titleChange(String title) {
                    if (liveChannelInfo!=null){
                        liveChannelInfo.setCname(title);
                    }
                }
            }).setShowBottom(true).show(getSupportFragmentManager());
        }else if (id == R.id.ll_live_setting_type){//直播项目
            String projectType = null;
            String matchtype = null;
            String matchId = null;
            String matchSchedule = null;
            if (liveChannelInfo!=null){
                projectType = liveChannelInfo.getMoyuntype();
                matchtype = liveChannelInfo.getMatchtype();
                matchId = liveChannelInfo.getMatchId();
                matchSchedule = liveChannelInfo.getMatchSchedule();
            }
            // Argument order differs between the two ends: newInstance takes (type, matchtype,
            // schedule, id), while the listener returns (type, playId, schedule, id) and stores
            // playId as the match type.
            ProjectSettingDialog.newInstance(projectType,matchtype,matchSchedule,matchId).setProjectChangeListener(new ProjectSettingDialog.ProjectChangeListener() {
                @Override
                public void projectChange(String projectType, String playId, String matchSchedule,String matchId) {
                    if (liveChannelInfo!=null){
                        liveChannelInfo.setMoyuntype(projectType);
                        liveChannelInfo.setMatchtype(playId);
                        liveChannelInfo.setMatchSchedule(matchSchedule);
                        liveChannelInfo.setMatchId(matchId);
                    }
                }
            }).setShowBottom(true).setSize(-1, SizeUtils.dp2px(600)).show(getSupportFragmentManager());
        }else if (id == R.id.ll_live_setting_cover){//直播封面
            // The level comes from AccountUtil, which showAnchorInfo updates. For example, a level
            // of 4 shows the toast and returns without opening the cover dialog, and a level of 5
            // or more opens it.
            if(AccountUtil.instance().getAnchorLevel() < 5) {
                ToastUtils.showShort("主播等级5级及以上可以解锁该功能！");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            LiveCoverDialogFragment.newInstance().setShowBottom(true).show(getSupportFragmentManager());
        }else if (id == R.id.ll_live_setting_limit_level){//弹幕限制
            DanmuLimitLevelDialog dialog = new DanmuLimitLevelDialog();
            dialog.setShowBottom(true);
            dialog.show(getSupportFragmentManager());
        }else if (id == R.id.ll_active_setting_red_package){//发红包
            HongbaoDialog dialog = new HongbaoDialog();
            Bundle bundle = new Bundle();
            bundle.putInt("landscapeType",0);
            dialog.setArguments(bundle);
            dialog.setShowBottom(true).show(getSupportFragmentManager());
        }else if (id == R.id.ll_active_setting_thank){//礼物答谢
            // No dialog is opened here. The presenter fetches the count of users not yet thanked
            // and calls showThanksDialog with it.
            anchorOnlyPresenter.giftUnThanksCount();
        }else if (id == R.id.ll_manager_setting_data){//直播数据
            LiveDataActivity.launch(this);
        }else if (id == R.id.ll_manager_setting_fans){//粉丝团
            FansGroupActivity.launch(this);
        }else if (id==R.id.ll_manager_setting_roomManager){//房间管理员
            MyRoomManagerActivity.launch(this);
        }else if (id==R.id.ll_manager_setting_forbid){//房间禁用用户
            RoomForbidActivity.launch(this);
        }else if (id == R.id.tv_level){//主播等级
            AnchorLevelActivity.launch(this);
        }else if (id==R.id.tv_help){//帮助与反馈
            // Starts the Flutter host activity on a new engine, opening directly at the
            // help-and-feedback route.
            Intent intent = new FlutterFragmentActivity.NewEngineIntentBuilder(FlutterAppFragmentActivity.class).initialRoute("/anchor/help-and-feedback").build(this);
            startActivity(intent);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (anchorOnlyPresenter!=null){
            anchorOnlyPresenter.detachView();
        }
    }

    @Override
    public void showThanksDialog(int count) {
        // Only a positive count opens the dialog; zero or a negative count shows a toast instead.
        if(count > 0) {//打开答谢礼物
            SendThanksDialog.newInstance().setShowBottom(true).show(getSupportFragmentManager());
        }else {
            ToastUtils.showShort("当前没有要答谢的用户");
        }
    }

    @Override
    public void showCloseDownDialogFragment(boolean isCloseDown, LiveRoomCloseModel response) {
        // The row is shown only when the close flag is true and a response is present. Every other
        // combination hides it, so a later check on a reopened room clears the notice.
        if (isCloseDown && response!=null&&response.close){
            ll_close_reason.setVisibility(View.VISIBLE);
            tv_close_reason.setText("违规通知："+response.closeReason+"，直播间关停至"+response.closeUntil);
            tv_close_reason.requestFocus();//自动获取焦点
            // Any dialog already shown under this tag is removed in the same transaction that
            // shows the new one, so repeated checks do not stack dialogs.
            String tag = CloseDownDIalogFragment.class.getSimpleName();
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            Fragment prev = getSupportFragmentManager().findFragmentByTag(tag);
            if (prev != null) {
                ft.remove(prev);
            }
            CloseDownDIalogFragment.newInstance(response).show(ft, tag);
        }else {
            ll_close_reason.setVisibility(View.GONE);
        }
    }

    @Override
    public void showAnchorInfo(AnchorInfo anchorInfo) {
        if (anchorInfo!=null&&main_mine_user_avatar!=null){
            // The level is stored globally before the views are filled, so the cover-setting level
            // check uses the latest value from the server.
            AccountUtil.instance().setAnchorLevel(anchorInfo.getUserLevel());
            ImageLoaderUtil.loadCacheImg(main_mine_user_avatar, anchorInfo.getHeadURL(), R.drawable.avatar_default);
            tv_user_name.setText(anchorInfo.getUserName());
            tv_level.setText("Lv."+anchorInfo.getUserLevel());
            tv_fans_count.setText(String.valueOf(anchorInfo.getFavoriteCount()));
            tv_fans_group_count.setText(String.valueOf(anchorInfo.getFansGroupCount()));
            tv_money.setText("¥"+anchorInfo.getRmb());
        }
    }

    @Override
    public void showChannelInfo(LiveChannelDTO liveChannelDTO) {
        // The reference is kept as-is, and the dialog listeners in onClick mutate this same
        // object.
        this.liveChannelInfo = liveChannelDTO;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.anchor_only_activity;
    }


}
