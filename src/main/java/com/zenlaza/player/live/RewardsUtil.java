/*
 * Shows award popups, one at a time, from a queue for the player activity. Rewards enter the queue
 * either directly through addNewRewards or from a server check that sendMessage schedules 3
 * seconds later through a Handler. Only the head of the queue is displayed, as a full-screen
 * AwardDialogFragment, and isRewardsShowing keeps a second dialog from opening over it. When the
 * dialog reports remove, the head is dropped and the next queued reward is shown. destory cancels
 * pending checks and drops the activity so late server results are ignored.
 */
package com.zenlaza.player.live;

import android.os.Handler;
import android.os.Message;
import android.view.ViewGroup;

import com.blankj.utilcode.util.LogUtils;
import com.zenlaza.R;
import com.zenlaza.dialog.AwardDialogFragment;
import com.zenlaza.dialog.dialogFragment.DialogDismissListener;
import com.zenlaza.entity.RewardsEntity;
import com.zenlaza.http.RetrofitHttpManager;
import com.zenlaza.player.activity.BasePlayerActivity;
import com.zenlaza.rewards.ZYTVRewards;
import com.zenlaza.utils.SensorsUtils;
import com.zenlaza.utils.StringUtil;

import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.List;

public class RewardsUtil {
    private BasePlayerActivity mActivity;
    private boolean isRewardsShowing = false;
    private String uid;
    private static final int REWARDS_HISTORY_MSG = 1002;
    /**
     * Adds and removes lock on the list itself; index 0 is always the reward currently shown, or
     * the next one to show.
     */
    private ArrayList<ZYTVRewards> rewardsList = new ArrayList<>();
    private ZYTVRewards currentShowingReward = null;

    private UpdateRewardHistoryHandler updateRewardHistoryHandler;
    public RewardsUtil(BasePlayerActivity mOwner,String uid) {
        this.mActivity = mOwner;
        this.uid = uid;
    }
    public void sendMessage(){
        // The handler is created lazily with the no-argument constructor, so it binds to the
        // looper of the thread that first calls this method.
        if (updateRewardHistoryHandler == null)
            updateRewardHistoryHandler = new UpdateRewardHistoryHandler();
        Message msg = updateRewardHistoryHandler.obtainMessage(REWARDS_HISTORY_MSG);
        // Each call schedules exactly one server check, 3000 ms later; the handler does not repeat
        // it, so periodic checks need repeated calls.
        updateRewardHistoryHandler.sendMessageDelayed(msg, 3000);
    }

    /**
     * 显示礼物弹层
     */
    private void showRewardsView(){
        if (!isRewardsShowing) {
            ZYTVRewards rewards = null;
            synchronized (rewardsList) {
                // The head is copied, so the dialog works on its own instance while the original
                // stays in the queue. The list must be non-empty here; both add methods and
                // checkRewardsList ensure this before calling.
                currentShowingReward = ZYTVRewards.copyNewOne(rewardsList.get(0));
                rewards = currentShowingReward;
            }
            if (rewards != null) {
                // The flag is set before the dialog is shown, so rewards that arrive meanwhile are
                // only queued.
                isRewardsShowing = true;
                //神策--礼物、红包奖励弹窗曝光
                SensorsUtils.getInstance().awardDialogShow(uid,currentShowingReward);
                AwardDialogFragment.newInstance(currentShowingReward, new AwardDialogFragment.AwardDialogListener() {
                            @Override
                            public void remove() {
                                isRewardsShowing = false;
                                //移出当前显示的rewards
                                synchronized (rewardsList) {
                                    if (rewardsList.size() > 0) {
                                        // Only the remove callback takes the head out of the
                                        // queue; the size check keeps it from failing if the queue
                                        // was emptied in the meantime.
                                        rewardsList.remove(0);
                                    }
                                }
                                // Moves on to the next queued reward, so the rewards show one
                                // after another.
                                checkRewardsList();
                            }
                        })
                        .setOnDismissListener(new DialogDismissListener() {
                            @Override
                            public void dismiss() {
                                // A plain dismiss clears the flag but leaves the head queued, so
                                // the next show call displays that reward again.
                                isRewardsShowing = false;
                            }
                        })
                        .setAnimStyle(R.style.rewardDialogAnim)
                        .setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                        .show(mActivity.getSupportFragmentManager());
            }
        }
    }
    /**
     * @description 检测新的红包数据
     */
    private void checkRedPacket() {
        RetrofitHttpManager.getInstance().toSubscribe(RetrofitHttpManager.getInstance().httpInterface.checkRedPacket(uid), new DisposableObserver<RewardsEntity>() {
            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onNext(RewardsEntity rewardsEntity) {
                // After destory the activity is null, and a late response is dropped here.
                if (mActivity == null) {
                    return;
                }
                // Any response code other than 0 is treated as nothing new.
                if (rewardsEntity.getCode() != 0) {
                    return;
                }
                List<ZYTVRewards> rewardsList = rewardsEntity.getData();
                if (null == rewardsList || rewardsList.isEmpty()) {
                    return;
                }
                ArrayList<ZYTVRewards> newList = new ArrayList<>();
                for (ZYTVRewards rewards : rewardsList) {
                    // Incoming awards are compared by award id against the queue, not against each
                    // other. For example, with queued ids A and B and a response of B and C, only
                    // C is added.
                    if (null != RewardsUtil.this.rewardsList && RewardsUtil.this.rewardsList.size() > 0
                            && null != rewards) {
                        for (int i = 0; i < RewardsUtil.this.rewardsList.size(); i++) {
                            if (StringUtil.isEquals(RewardsUtil.this.rewardsList.get(i).getAwardId(), rewards.getAwardId())) {
                                rewards = null;
                                break;
                            }
                        }
                    }
                    if (null != rewards)
                        newList.add(rewards);
                }
                if (newList.size() > 0)
                    addNewRewardsList(newList);
            }
        });
    }

    public void addNewRewards(ZYTVRewards rewards) {
        LogUtils.d("----rewards---->addNewRewards");
        synchronized (rewardsList) {
            rewardsList.add(rewards);
        }
        // If a reward is already showing, this call does nothing, and the new reward waits in the
        // queue.
        showRewardsView();
    }
    private void addNewRewardsList(ArrayList<ZYTVRewards> rewards) {
        LogUtils.d("----rewards---->addNewRewardsList");
        synchronized (rewardsList) {
            rewardsList.addAll(rewards);
        }
        showRewardsView();
    }
    public void checkRewardsList() {
        LogUtils.d("----rewards---->checkRewardsList");
        // The size is read without the lock; showRewardsView itself does nothing while a dialog is
        // up.
        if (rewardsList.size() > 0)
            showRewardsView();
    }

    public void destory(){
        if (updateRewardHistoryHandler != null) {
            // Removes the pending check message, then every other queued message and callback on
            // the handler.
            updateRewardHistoryHandler.removeMessages(REWARDS_HISTORY_MSG);
            updateRewardHistoryHandler.removeCallbacksAndMessages(null);
        }
        mActivity = null;
    }
    class UpdateRewardHistoryHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            // Each delivered message runs one red-packet check on the handler's thread.
            checkRedPacket();
        }
    }
}
