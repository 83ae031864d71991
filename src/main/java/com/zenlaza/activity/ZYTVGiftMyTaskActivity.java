/*
 * Shows the user's task page: a list of daily tasks with action buttons, a horizontal row of
 * play-time treasure boxes, and the user's level and experience progress. On creation it registers
 * with EventBus, restores today's saved box countdown, builds both lists, then calls refreshData,
 * which asks the lazily created MyTaskPresenter for tasks, boxes and level. The presenter answers
 * through the MyTaskContract.View callbacks below, which fill the views. Claiming a task or box
 * reward also goes through the presenter, and each success callback re-requests only the data that
 * the claim can change. Avatar-change and logout events reload everything, and onDestroy
 * unregisters from EventBus and detaches the presenter.
 */
package com.zenlaza.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.zenlaza.R;
import com.zenlaza.ZYConstants;
import com.zenlaza.ZYTVApplication;
import com.zenlaza.activity.onekeylogin.OneKeyLoginActivity;
import com.zenlaza.activity.presenter.MyTaskContract;
import com.zenlaza.activity.presenter.MyTaskPresenter;
import com.zenlaza.adapter.TaskBoxListAdapter;
import com.zenlaza.adapter.TaskListAdapter;
import com.zenlaza.broadcast.message.EventMessage;
import com.zenlaza.entity.PlayTimeBoxEntity;
import com.zenlaza.noble.model.UserLevelModel;
import com.zenlaza.task.model.DayTaskModel;
import com.zenlaza.ui.LoadingLayout;
import com.zenlaza.utils.AccountUtil;
import com.zenlaza.utils.DoMathUtil;
import com.zenlaza.utils.GlobalConfig;
import com.zenlaza.utils.ImageLoaderUtil;
import com.zenlaza.utils.SharedPreferenceUtil;
import com.zenlaza.utils.StringUtil;
import com.zenlaza.utils.TitleBarUtils;
import com.zenlaza.utils.ToastUtil;
import com.zenlaza.utils.UIUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Title 我的任务页
 * */
public class ZYTVGiftMyTaskActivity extends ZYTVBaseActivity implements MyTaskContract.View {
    /**
     * Remaining box countdown handed to the box adapter; it stays 0 unless the stored day stamp is
     * today.
     */
    private long millisUntilFinished;

    private RecyclerView mRecyclerView;
    private TaskListAdapter adapter;
    private SmartRefreshLayout mRefreshLayout;
    private LoadingLayout mLoadingLayout;
    private MyTaskPresenter mPresenter;

    private View include_task_box;
    private ImageView iv_user_level, iv_background, iv_next_level;
    private TextView tv_user_level, tv_user_exp, tv_user_exp_need, tv_next_level;
    private RecyclerView recyclerview_box_list;
    private TaskBoxListAdapter taskBoxListAdapter;
    private ProgressBar progress_user_exp;

    /**
     * A null context is ignored silently instead of failing.
     */
    public static void launch(Context context){
        if (context == null){
            return;
        }
        context.startActivity(new Intent(context, ZYTVGiftMyTaskActivity.class));
    }

    @Override
    protected boolean[] transparentBar() {
        return trsBarDarkFont(true,false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_gift_my_task_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitleBar();

        // Needed for onEventMessage to receive events; it is paired with the unregister in
        // onDestroy.
        EventBus.getDefault().register(this);

        //获取上次离开时保存的开宝箱时间
        if (TimeUtils.isToday(SharedPreferenceUtil.getlong(ZYTVApplication.instance, "user_info", "play_task_day_time", 0L))){
            // Read only when the stored "play_task_day_time" stamp falls on today, so a countdown
            // saved on an earlier day is dropped and the field keeps 0.
            millisUntilFinished = SharedPreferenceUtil.getlong(ZYTVApplication.instance, "user_info", "play_task_time", 0L);
        }

        // Views and adapters are created before refreshData so the presenter callbacks find the
        // fields assigned.
        initContentView();
        initBoxList();

        refreshData();
    }

    private void initBoxList(){
        iv_user_level = findViewById(R.id.iv_user_level);
        tv_user_level = findViewById(R.id.tv_user_level);
        tv_user_exp = findViewById(R.id.tv_user_exp);
        tv_user_exp_need = findViewById(R.id.tv_user_exp_need);
        progress_user_exp = findViewById(R.id.progress_user_exp);
        tv_next_level = findViewById(R.id.tv_next_level);
        iv_next_level = findViewById(R.id.iv_next_level);

        recyclerview_box_list = findViewById(R.id.recyclerview_box_list);

        recyclerview_box_list.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false));

        taskBoxListAdapter = new TaskBoxListAdapter(1);
        recyclerview_box_list.setAdapter(taskBoxListAdapter);

        // Tapping anywhere on a box claims it only when its status is 2; boxes with any other
        // status do nothing.
        taskBoxListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                PlayTimeBoxEntity.PlayTimeBox playTimeBox = taskBoxListAdapter.getItem(position);
                if (playTimeBox.getBoxStatus() == 2){//盒子已解锁，允许领取宝箱
                    getPresenter().takeTaskBoxReward(playTimeBox);
                }
            }
        });

        // The sl_reward view inside each box item applies the same status-2 check, so both kinds
        // of tap lead to the same takeTaskBoxReward call.
        taskBoxListAdapter.addChildClickViewIds(R.id.sl_reward);
        taskBoxListAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                int id = view.getId();
                if (id == R.id.sl_reward) {
                    PlayTimeBoxEntity.PlayTimeBox playTimeBox = taskBoxListAdapter.getItem(position);
                    if (playTimeBox.getBoxStatus() == 2){
                        getPresenter().takeTaskBoxReward(playTimeBox);
                    }
                }
            }
        });
    }

    private void initContentView() {
        mLoadingLayout=findViewById(R.id.loading_layout);

        include_task_box = findViewById(R.id.include_task_box);
        iv_background = findViewById(R.id.iv_background);
        // Each time the error view is inflated, all three data sets are requested again.
        mLoadingLayout.setOnErrorInflateListener(new LoadingLayout.OnInflateListener() {
            @Override
            public void onInflate(View inflate) {
                refreshData();
            }
        });

        mRefreshLayout = findViewById(R.id.refresh_layout);
        mRecyclerView = findViewById(R.id.day_task_list);

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshData();
            }
        });

        adapter = new TaskListAdapter();
        adapter.addChildClickViewIds(R.id.task_type);
        // Only the task_type button reacts. A user who is not logged in is sent to the login
        // screen and the click goes no further; otherwise errors from the cast or from
        // handleItemClick are printed and swallowed.
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                if (!AccountUtil.instance().isUserLogin()){//去登录
                    OneKeyLoginActivity.launch(ZYTVGiftMyTaskActivity.this);
                    return;
                }
                try {
                    DayTaskModel.DataBean item = (DayTaskModel.DataBean) adapter.getItem(position);
                    handleItemClick(item);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * Status 0 routes by the task's type string, status 1 claims the reward by the task id, and
     * statuses 2, 3 and any other value do nothing. For example, status 0 with type "bind_wx"
     * calls bindWeChat, and an unmatched type whose primary type is "daily" opens the main screen
     * at page_index 0; the DOWNLOAD and REGISTER types are not matched here.
     */
    private void handleItemClick(DayTaskModel.DataBean item) {
        switch (item.getStatus()) {
            case 0: //去做任务
                if (TaskType.BIND_MOBILE.value.equals(item.getType())) { //手机号码
                    startActivity(new Intent(ZYTVGiftMyTaskActivity.this, UserBindPhoneActivity.class));
                } else if (TaskType.BIND_WX.value.equals(item.getType())) {//绑定微信
                    bindWeChat();
                } else if (TaskType.SETUP_AVATAR.value.equals(item.getType())) { //修改头像
                    startActivity(new Intent(ZYTVGiftMyTaskActivity.this, ZYChangeAvatarActivity.class));
                } else if (StringUtil.isNotEmpty(item.getPrimaryType()) && StringUtil.isEquals(item.getPrimaryType(), "daily")) { //首页浏览,默认跳首页
                    startActivity(new Intent(this, ZYTVMainActivity.class).putExtra("page_index", 0));
                }
                break;
            case 1: //去领奖
                getPresenter().takeTaskReward(item.get_id());
                break;
            case 2:
                break;
            case 3:
                break;
        }
    }

    /**
     * 绑定微信
     */
    private void bindWeChat() {
        // Three outcomes: a logged-in user without a WeChat id gets a WeChat auth request with
        // scope snsapi_userinfo, or a toast if WeChat is not installed; an already bound user gets
        // a toast; a user who is not logged in is sent to login. The auth response is not handled
        // in this method.
        if (AccountUtil.instance().isUserLogin()) {
            if (TextUtils.isEmpty(AccountUtil.instance().getOpenwxid())) {
                IWXAPI wxapi = WXAPIFactory.createWXAPI(this, null);
                if (wxapi.isWXAppInstalled()) {
                    wxapi.registerApp(ZYConstants.WX_APP_ID);
                    SendAuth.Req req = new SendAuth.Req();
                    req.scope = "snsapi_userinfo";
                    wxapi.sendReq(req);
                } else {
                    UIUtils.showToast(GlobalConfig.instance().getApplicationContext(), "请您先安装微信..");
                }
            } else { //已经绑定微信
                UIUtils.showToast(GlobalConfig.instance().getApplicationContext(), "您已经绑定微信.");
            }
        } else {
            OneKeyLoginActivity.launch(this);
            UIUtils.showToast(this, "绑定微信需要先登录哟.");
        }
    }

    /**
     * Creates the presenter on first use, with this activity as its view.
     */
    private MyTaskPresenter getPresenter(){
        if (mPresenter == null){
            mPresenter = new MyTaskPresenter(this);
        }
        return mPresenter;
    }

    /**
     * Three separate requests, each answered by its own callback: showDayTaskList,
     * showPlayTimeBoxList and showUserLevel.
     */
    public void refreshData(){
        getPresenter().getAllTask();
        getPresenter().getPlayTimeBoxList();
        getPresenter().getUserLevel();
    }

    @Override
    public void showDayTaskList(List<DayTaskModel.DataBean> dataBeans) {
        // A null or empty list only switches to the empty state, so the adapter keeps any items it
        // already holds.
        if (dataBeans == null || dataBeans.isEmpty()){
            mLoadingLayout.showEmpty();
            return;
        }
        mLoadingLayout.showContent();
        adapter.setList(dataBeans);
    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void refreshFinish() {
        mRefreshLayout.finishRefresh(true);//true:成功；false:失败
    }

    @Override
    public void showTakeRewardSuccess() {
        // Claiming a task reward can change the task list and the level, but the boxes are not
        // reloaded.
        getPresenter().getAllTask();//刷新任务数据列表
        getPresenter().getUserLevel();//刷新我的等级
    }

    @Override
    public void showTakeRewardFail() {
        ToastUtil.showLong(this, "领取失败");
    }

    @Override
    public void showPlayTimeBoxList(List<PlayTimeBoxEntity.PlayTimeBox> list) {
        // An empty answer returns early, leaving the box section's visibility as it was.
        if (list == null || list.isEmpty() || taskBoxListAdapter == null || include_task_box == null){
            return;
        }
        // The margin is recomputed only when there are exactly 6 boxes, with div doing division.
        // For example, a 1080px screen where 40dp is 120px gives (1080 − 120) / 6 = 160, then (160
        // − 120) / 2 = 20px.
        if (list.size() == 6){
            //动态计算item间距
            int px = (int) DoMathUtil.div(DoMathUtil.div(ScreenUtils.getAppScreenWidth() - SizeUtils.dp2px(40), 6.0) - SizeUtils.dp2px(40), 2.0);
            taskBoxListAdapter.setRootViewMargin(px);
        }
        include_task_box.setVisibility(View.VISIBLE);

        // The restored countdown is handed over before the list is replaced.
        taskBoxListAdapter.setCountDown(millisUntilFinished);
        taskBoxListAdapter.setList(list);
        //更新开启下级箱子
        if (list.get(0).getUnlockLevel() > 0){
            // The first box carries the fields for the whole page. An unlock level above 0 shows
            // "LvN可解锁" with the next box's image; 0 or below hides both views.
            tv_next_level.setText("Lv"+list.get(0).getUnlockLevel() + "可解锁");
            ImageLoaderUtil.loadCacheImg(iv_next_level, list.get(0).getNextLevelBoxUrl(), R.color.color_fafafa);
            tv_next_level.setVisibility(View.VISIBLE);
            iv_next_level.setVisibility(View.VISIBLE);
        }else{
            tv_next_level.setVisibility(View.GONE);
            iv_next_level.setVisibility(View.GONE);
        }
        //更新背景
        ImageLoaderUtil.loadCacheImg(iv_background, list.get(0).getBackgroundUrl(), R.drawable.bg_user_task_page);
        // The level icon also comes from the first box, not from the level response.
        ImageLoaderUtil.loadCacheImg(iv_user_level, list.get(0).getIconUrl(), R.color.color_fafafa);
    }

    @Override
    public void showUserLevel(UserLevelModel.DataBean dataBean) {
        if (dataBean == null){
            return;
        }
        // Three display modes. Level 50 or higher counts as full, with a full bar. An upgrade
        // value of −1 shows "(0/exp)". Otherwise, for example, exp 30 and upgrade 100 give a bar
        // at 30 of 100, "(30/100)" and a remaining need of 70.
        tv_user_level.setText("Lv"+ dataBean.getLevel());
        if (dataBean.getLevel() >= 50) {//满级
            tv_user_exp.setText("(已满级)");
            tv_user_exp_need.setVisibility(View.GONE);
            progress_user_exp.setMax(100);
            progress_user_exp.setProgress(100);
        } else if (dataBean.getUpgradePresent() == -1){//升至下一级所需经验未知
            progress_user_exp.setMax(0);
            progress_user_exp.setProgress(100);
            tv_user_exp.setText("(0/" + dataBean.getExpPresent() + ")");
            tv_user_exp_need.setText("距离升级还需 " + dataBean.getExpPresent() + " 经验值");
        }else {
            progress_user_exp.setMax(dataBean.getUpgradePresent());
            progress_user_exp.setProgress(dataBean.getExpPresent());
            tv_user_exp.setText("(" + dataBean.getExpPresent() + "/" + dataBean.getUpgradePresent() + ")");
            tv_user_exp_need.setText("距离升级还需" + (dataBean.getUpgradePresent() - dataBean.getExpPresent()) + "经验值");
        }
    }

    @Override
    public void taskBoxRewardSuccess() {//开启宝箱成功了
        // Opening a box can change the level and the boxes, so the task list is not reloaded.
        getPresenter().getUserLevel();//刷新我的等级
        getPresenter().getPlayTimeBoxList();
    }

    //监听消息通知
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventMessage event) {
        // Runs on the main thread because of ThreadMode.MAIN. An avatar change and both logout
        // message types all reload the three data sets.
        if (event.getType() == EventMessage.MessageType.CHANGE_AVATAR){
            refreshData();
        } else if (event.getType() == EventMessage.MessageType.LOGOUT_SUCCESS || event.getType() == EventMessage.MessageType.LOGOUT){
            //监听登出
            refreshData();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initTitleBar() {//设置标题
        TitleBarUtils titleBarUtils = new TitleBarUtils(this);
        titleBarUtils.setTitle("我的任务").setTitleColor(R.color.white).setDefaultLeftImageListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is detached and the reference cleared, so a later getPresenter call would
        // build a new one.
        EventBus.getDefault().unregister(this);
        if (mPresenter != null) {
            mPresenter.detachView();
            mPresenter = null;
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * Holds the type strings compared with each task's type in handleItemClick; only BIND_MOBILE,
     * BIND_WX and SETUP_AVATAR are checked there.
     */
    enum TaskType {
        BIND_MOBILE("bind_mobile"),//手机号码
        DOWNLOAD("download"),//下载
        REGISTER("register"),
        BIND_WX("bind_wx"),//绑定微信
        SETUP_AVATAR("setup_avatar");//修改头像

        private String value;

        TaskType(String value) {
            this.value = value;
        }
    }
}
