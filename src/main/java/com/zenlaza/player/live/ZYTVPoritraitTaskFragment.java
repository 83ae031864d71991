/*
 * A dialog built on BaseDialog that lists daily tasks, shows the user's level and experience
 * progress, and shows a horizontal row of play-time reward boxes. convertView binds the views,
 * registers with EventBus and the TaskManager singleton, then calls refreshData. For a logged-in
 * user, refreshData asks DayTaskPresenter for the tasks and the level and asks TaskManager for the
 * boxes; the results come back through the DayTaskContract.View and TaskBoxListener callbacks.
 * Claiming a task re-fetches tasks and level, and claiming a box re-fetches the level.
 * Pull-to-refresh, retry, avatar and logout events all lead into refreshData, and onDestroyView
 * undoes the registrations.
 */
package com.zenlaza.player.live;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.utils.TimeUtil;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.zenlaza.R;
import com.zenlaza.ZYConstants;
import com.zenlaza.activity.UserBindPhoneActivity;
import com.zenlaza.activity.ZYChangeAvatarActivity;
import com.zenlaza.activity.onekeylogin.OneKeyLoginActivity;
import com.zenlaza.adapter.TaskBoxListAdapter;
import com.zenlaza.adapter.TaskListAdapter;
import com.zenlaza.broadcast.message.EventMessage;
import com.zenlaza.dialog.dialogFragment.BaseDialog;
import com.zenlaza.dialog.dialogFragment.ViewHolder;
import com.zenlaza.entity.PlayTimeBoxEntity;
import com.zenlaza.noble.model.UserLevelModel;
import com.zenlaza.task.TaskManager;
import com.zenlaza.task.model.DayTaskModel;
import com.zenlaza.task.presenter.DayTaskContract;
import com.zenlaza.task.presenter.DayTaskPresenter;
import com.zenlaza.ui.LoadingLayout;
import com.zenlaza.utils.AccountUtil;
import com.zenlaza.utils.DoMathUtil;
import com.zenlaza.utils.GlobalConfig;
import com.zenlaza.utils.ImageLoaderUtil;
import com.zenlaza.utils.ToastUtil;
import com.zenlaza.utils.UIUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements both callback interfaces so the presenter and the shared TaskManager can push results
 * straight into this dialog's views.
 */
public class ZYTVPoritraitTaskFragment extends BaseDialog implements DayTaskContract.View, TaskManager.TaskBoxListener {


    /**
     * Created lazily by getPresenter and cleared in onDestroyView, so any later call builds a
     * fresh presenter bound to this view.
     */
    private DayTaskPresenter mPresenter;

    private LoadingLayout mLoadingLayout;
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private TaskListAdapter adapter;

    /**
     * Holds the level and box header; only showPlayTimeBoxList makes it visible, and only after it
     * receives a non-empty box list.
     */
    private View include_task_box;
    private ImageView iv_background;
    private ImageView iv_user_level;
    private TextView tv_user_level;
    private TextView tv_user_exp;
    private TextView tv_user_exp_need;
    private ProgressBar progress_user_exp;
    private TextView tv_next_level;
    private ImageView iv_next_level;
    private RecyclerView recyclerview_box_list;
    private TaskBoxListAdapter taskBoxListAdapter;


    /**
     * Takes no arguments; all state is built later in convertView.
     */
    public static ZYTVPoritraitTaskFragment newInstance() {
        return new ZYTVPoritraitTaskFragment();
    }

    @Override
    public void convertView(ViewHolder holder, BaseDialog baseDialog) {
        // Paired with unregister in onDestroyView; without it onEventMessage would never receive
        // avatar or logout messages.
        EventBus.getDefault().register(this);
        // Views are bound before the listener is set and refreshData runs, because refreshData
        // uses mLoadingLayout and mRefreshLayout, and the box callbacks write into
        // taskBoxListAdapter.
        initContentView(holder);
        initBoxList(holder);
        TaskManager.getInstance().setTaskListener(this);
        refreshData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventMessage msg) {
        // Avatar changes and both logout types reload; after a logout, refreshData finds no login
        // and shows the login prompt instead of fetching.
        if (msg.getType() == EventMessage.MessageType.CHANGE_AVATAR) {
            refreshData();
        } else if (msg.getType() == EventMessage.MessageType.LOGOUT_SUCCESS
                || msg.getType() == EventMessage.MessageType.LOGOUT) {
            refreshData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // Clears the singleton's listener so box updates and countdown ticks stop reaching a
        // dialog whose views are gone.
        TaskManager.getInstance().setTaskListener((TaskManager.TaskBoxListener) null);
        if (mPresenter != null) {
            // Detaching and nulling means getPresenter creates a new presenter if the dialog is
            // built again.
            mPresenter.detachView();
            mPresenter = null;
        }
    }

    private void initBoxList(ViewHolder holder) {
        iv_user_level = holder.getView(R.id.iv_user_level);
        tv_user_level = holder.getView(R.id.tv_user_level);
        tv_user_exp = holder.getView(R.id.tv_user_exp);
        tv_user_exp_need = holder.getView(R.id.tv_user_exp_need);
        progress_user_exp = holder.getView(R.id.progress_user_exp);
        tv_next_level = holder.getView(R.id.tv_next_level);
        iv_next_level = holder.getView(R.id.iv_next_level);
        recyclerview_box_list = holder.getView(R.id.recyclerview_box_list);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(),
                RecyclerView.HORIZONTAL, false);
        recyclerview_box_list.setLayoutManager(linearLayoutManager);
        taskBoxListAdapter = new TaskBoxListAdapter(0);
        recyclerview_box_list.setAdapter(taskBoxListAdapter);
        // A tap on the whole item and a tap on its sl_reward child both claim the box, and only
        // when getBoxStatus() is 2; any other status does nothing here.
        taskBoxListAdapter.setOnItemClickListener((adapter, view, position) -> {
            PlayTimeBoxEntity.PlayTimeBox taskBox = taskBoxListAdapter.getItem(position);
            if (taskBox.getBoxStatus() == 2) {
                TaskManager.getInstance().takeTaskBoxReward(taskBox);
            }
        });
        taskBoxListAdapter.addChildClickViewIds(R.id.sl_reward);
        taskBoxListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.sl_reward) {
                PlayTimeBoxEntity.PlayTimeBox taskBox = taskBoxListAdapter.getItem(position);
                if (taskBox.getBoxStatus() == 2) {
                    TaskManager.getInstance().takeTaskBoxReward(taskBox);
                }
            }
        });
    }

    private void initContentView(ViewHolder holder) {
        include_task_box = holder.getView(R.id.include_task_box);
        iv_background = holder.getView(R.id.iv_background);
        mLoadingLayout = holder.getView(R.id.loading_layout);
        // Each time the error view is inflated, a reload is attempted.
        mLoadingLayout.setOnErrorInflateListener(new LoadingLayout.OnInflateListener() {
            @Override
            public void onInflate(View view) {
                refreshData();
            }
        });
        mLoadingLayout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When signed out, retry opens login and still calls refreshData, which shows the
                // login prompt again until login has finished.
                if (!AccountUtil.instance().isUserLogin()) {
                    OneKeyLoginActivity.launch(getContext());
                }
                refreshData();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        mRefreshLayout = holder.getView(R.id.refresh_layout);
        mRecyclerView = holder.getView(R.id.day_task_list);

        // Pull-to-refresh reuses refreshData; the spinner stops in refreshFinish when logged in,
        // or right away inside refreshData when logged out.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshData();
            }
        });
        adapter = new TaskListAdapter();
        adapter.addChildClickViewIds(R.id.task_type);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Task buttons need a login; a signed-out tap opens login and handles nothing
                // else.
                if (!AccountUtil.instance().isUserLogin()) {
                    OneKeyLoginActivity.launch(getContext());
                    return;
                }
                try {

                    // The cast and dispatch are wrapped so that any exception from the item or
                    // handleItemClick is printed rather than ending the click handler abruptly.
                    DayTaskModel.DataBean viewItem = (DayTaskModel.DataBean) adapter.getItem(position);
                    handleItemClick(viewItem);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(adapter);
    }

    private void handleItemClick(DayTaskModel.DataBean viewItem) {
        // Status 0 routes by task type to the screen or flow that completes the task; status 1
        // asks the presenter to claim the reward by id; other statuses are ignored.
        switch (viewItem.getStatus()) {
            case 0:
                // Starting an activity needs a host; when the dialog has none, the tap is dropped.
                if (getActivity() == null) {
                    return;
                }
                if (TaskType.BIND_MOBILE.value.equals(viewItem.getType())) {
                    getActivity().startActivity(
                            new Intent(getActivity(), UserBindPhoneActivity.class));
                } else if (TaskType.BIND_WX.value.equals(viewItem.getType())) {
                    bindWeChat();
                } else if (TaskType.SETUP_AVATAR.value.equals(viewItem.getType())) {
                    getActivity().startActivity(new Intent(getActivity(),
                            ZYChangeAvatarActivity.class));
                } else if (TaskType.SHARE.value.equals(viewItem.getType())) {
                }
                break;
            case 1:
                getPresenter().takeTaskReward(viewItem.get_id());
                break;
        }
    }

    /**
     * Signed out: opens login and shows a toast. Signed in with an openwxid: reports the account
     * as already bound. Otherwise it sends a WeChat auth request if the app is installed. This
     * method only launches the request and does not receive its response.
     */
    private void bindWeChat() {
        if (AccountUtil.instance().isUserLogin()) {
            if (!TextUtils.isEmpty(AccountUtil.instance().getOpenwxid())) {
                UIUtils.showToast(GlobalConfig.instance()
                        .getApplicationContext(), "您已经绑定微信.");
            } else {
                IWXAPI wxApi = WXAPIFactory.createWXAPI(getActivity(), null);
                if (wxApi.isWXAppInstalled()) {
                    // The app id must be registered with this IWXAPI before sendReq.
                    wxApi.registerApp(ZYConstants.WX_APP_ID);
                    SendAuth.Req req = new SendAuth.Req();
                    req.scope = "snsapi_userinfo"; //授权弹出对话上显示的信息
                    wxApi.sendReq(req);
                } else {
                    UIUtils.showToast(GlobalConfig.instance()
                            .getApplicationContext(), "请您先安装微信..");
                }
            }
        } else {
            OneKeyLoginActivity.launch(getActivity());
            UIUtils.showToast(getActivity(), "绑定微信需要先登录哟.");
        }
    }

    /**
     * Matched as value.equals(type), so a null or unknown type from the server matches no branch
     * in handleItemClick.
     */
    enum TaskType {
        BIND_MOBILE("bind_mobile"), // 绑定手机
        DOWNLOAD("download"), // 下载app
        REGISTER("register"), // 注册成功
        BIND_WX("bind_wx"), // 绑定微信
        SETUP_AVATAR("setup_avatar"), // 设置头像
        SHARE("share_channel"); //每日分享
        private String value;

        TaskType(String s) {
            this.value = s;
        }
    }

    /**
     * Lazily creates the presenter with this view, so calls made before or after onDestroyView
     * still get a usable instance.
     */
    private DayTaskPresenter getPresenter() {
        if (mPresenter == null) {
            mPresenter = new DayTaskPresenter(this);
        }
        return mPresenter;
    }

    /**
     * When logged in, it shows the loading state and starts three independent requests whose
     * results arrive separately through the callbacks below. When logged out, it stops any refresh
     * spinner and shows an error with a login retry button.
     */
    public void refreshData() {
        if (AccountUtil.instance().isUserLogin()) {
            mLoadingLayout.showLoading();
            getPresenter().getAllTask();
            getPresenter().getUserLevel();
            TaskManager.getInstance().getPlayTimeBoxList();
        } else {
            mRefreshLayout.finishRefresh();
            mLoadingLayout.showError("完成任务需要先登录！");
            mLoadingLayout.setRetryText("登录");
        }
    }

    @Override
    public void showDayTaskList(List<DayTaskModel.DataBean> allTaskList) {
        // Null and empty lists both switch to the empty state without calling setList, so the
        // adapter keeps whatever list it held before.
        if (allTaskList == null || allTaskList.isEmpty()) {
            mLoadingLayout.showEmpty();
        } else {
            mLoadingLayout.showContent();
            adapter.setList(allTaskList);
        }
    }

    @Override
    public void refreshFinish() {
        // Called by the presenter after a load, so the pull-to-refresh spinner stops whether or
        // not the list changed.
        mRefreshLayout.finishRefresh(true);
    }

    @Override
    public void showTakeRewardSuccess() {
        // Re-fetches tasks and level without showing the loading layout, so the list updates in
        // place after a successful claim.
        getPresenter().getAllTask();
        getPresenter().getUserLevel();
    }

    @Override
    public void showTakeRewardFail() {
        ToastUtil.showLong(getContext(), "领取失败");
    }

    @Override
    public void showPlayTimeBoxList(List<PlayTimeBoxEntity.PlayTimeBox> playTimeBoxList) {
        // Returns without changes for a missing list, or if the views are not bound yet, leaving
        // the header in its current state.
        if (playTimeBoxList == null || playTimeBoxList.isEmpty()) {
            return;
        }
        if (taskBoxListAdapter == null || include_task_box == null) {
            return;
        }
        // The margin is set only for exactly six boxes and is derived from the app screen width,
        // so it adapts to the device; for other counts the adapter keeps the margin it already
        // had.
        if (playTimeBoxList.size() == 6) {
            //需要单独计算padding
            double dp2px = DoMathUtil.div(DoMathUtil.div(ScreenUtils.getAppScreenWidth() - SizeUtils.dp2px(40), 6) - SizeUtils.dp2px(40), 2);
            taskBoxListAdapter.setRootViewMargin((int) dp2px);
        }
        include_task_box.setVisibility(View.VISIBLE);
        taskBoxListAdapter.setList(playTimeBoxList);
        // The header images and the next-level hint all come from the first box. An unlock level
        // above zero, for example 5, shows "Lv5" plus the unlock text and its icon; zero or below
        // hides both.
        if (playTimeBoxList.get(0).getUnlockLevel() > 0) {
            tv_next_level.setText("Lv" + playTimeBoxList.get(0).getUnlockLevel() + "可解锁");
            ImageLoaderUtil.loadCacheImg(iv_next_level, playTimeBoxList.get(0).getNextLevelBoxUrl(), R.color.color_fafafa);
            tv_next_level.setVisibility(View.VISIBLE);
            iv_next_level.setVisibility(View.VISIBLE);
        } else {
            tv_next_level.setVisibility(View.GONE);
            iv_next_level.setVisibility(View.GONE);
        }
        ImageLoaderUtil.loadCacheImg(iv_background, playTimeBoxList.get(0).getBackgroundUrl(), R.drawable.bg_user_task_page);
        ImageLoaderUtil.loadCacheImg(iv_user_level, playTimeBoxList.get(0).getIconUrl(), R.color.color_fafafa);
    }

    @Override
    public int setUpLayoutId() {
        return R.layout.view_player_under_task_list_district;
    }

    @Override
    public void showEmptyView() {

    }


    @Override
    public void showUserLevel(UserLevelModel.DataBean dataBean) {
        if (dataBean == null) {
            return;
        }
        tv_user_level.setText("Lv" + dataBean.getLevel());
        // Level 50 and above fills the bar (100 of 100) and hides the text showing the experience
        // still needed.
        if (dataBean.getLevel() >= 50) {
            tv_user_exp.setText("(已满级)");
            tv_user_exp_need.setVisibility(View.GONE);
            progress_user_exp.setMax(100);
            progress_user_exp.setProgress(100);
        } else {
            // An upgrade value of -1 is handled separately, with a fixed "0/expPresent" display,
            // because it cannot serve as the bar maximum.
            if (dataBean.getUpgradePresent() == -1) {
                progress_user_exp.setMax(0);
                progress_user_exp.setProgress(100);
                tv_user_exp.setText("(0/" + dataBean.getExpPresent() + ")");
                tv_user_exp_need.setText("距离升级还需 " + dataBean.getExpPresent() + " 经验值");
            } else {
                // Example: exp 30 and upgrade 100 give a bar at 30 of 100, the text "(30/100)" and
                // 70 experience still needed.
                progress_user_exp.setMax(dataBean.getUpgradePresent());
                progress_user_exp.setProgress(dataBean.getExpPresent());
                tv_user_exp.setText("(" + dataBean.getExpPresent() + "/" + dataBean.getUpgradePresent() + ")");
                tv_user_exp_need.setText("距离升级还需" + (dataBean.getUpgradePresent() - dataBean.getExpPresent()) + "经验值");
            }
        }
    }

    @Override
    public void taskBoxUpdateSuccess() {

    }


    @Override
    public void taskBoxRewardSuccess() {
        // After a box claim only the level is re-fetched; the task list is left as it is.
        getPresenter().getUserLevel();
    }

    @Override
    public void TaskBoxCountDown(int position, long mill) {
        // Ticks can arrive before the box list is loaded, so an empty adapter ignores them.
        if (taskBoxListAdapter == null || taskBoxListAdapter.getData() == null || taskBoxListAdapter.getData().isEmpty()) {
            return;
        }
        PlayTimeBoxEntity.PlayTimeBox taskBox = taskBoxListAdapter.getItem(position);
        // Stores the formatted time on the item, then passes the "countDown" payload so the
        // adapter can rebind just the timer instead of the whole item.
        taskBox.setBoxCountDownString(TimeUtil.getMStime(mill));
        taskBoxListAdapter.notifyItemChanged(position, "countDown");
    }

    @Override
    public void TaskBoxCountDownMill(long mill) {
        if (taskBoxListAdapter == null) {
            return;
        }
        // Forwards the raw remaining milliseconds to the adapter, which holds the countdown value
        // itself.
        taskBoxListAdapter.setCountDown(mill);
    }
}
