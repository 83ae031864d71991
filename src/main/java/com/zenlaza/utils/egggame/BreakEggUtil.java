/*
 * Runs an egg-breaking game in a live channel. The constructor loads the level and award config
 * and asks the server for the channel's game status; that answer sets whether the game runs, how
 * many seconds remain and the current level. A handler ticks the countdown once a second, sends
 * the formatted time to the status listener and to the open game dialog, and at zero collects the
 * award and closes the entry. The game dialog calls back through
 * EggGameDialog.EggGameDialogListener: hitEgg gates a tap by login, game state and in-flight
 * flags, then the hammer animation leads to a break request whose result code updates level,
 * timer, balance and dialogs. The flags isGameStarted, isEggShake, isBreaking and isBreakFailed
 * are shared by all these paths.
 */
package com.zenlaza.utils.egggame;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.zenlaza.R;
import com.zenlaza.activity.MyWalletActivity;
import com.zenlaza.activity.ZYTVPhoneLoginActivity;
import com.zenlaza.dialog.CommonNoticeDialog;
import com.zenlaza.dialog.EggGameDialog;
import com.zenlaza.dialog.EggGameFailResultDialog;
import com.zenlaza.dialog.EggGameRankDialog;
import com.zenlaza.dialog.EggGameResultDialog;
import com.zenlaza.dialog.EggGameRuleDialog;
import com.zenlaza.dialog.dialogFragment.DialogDismissListener;
import com.zenlaza.dialog.listener.DialogClickListener;
import com.zenlaza.entity.AnchorEggStatusEntity;
import com.zenlaza.entity.BreakEggEntity;
import com.zenlaza.entity.EggGameConfig;
import com.zenlaza.entity.EggGameConfigEntity;
import com.zenlaza.entity.EggRankEntity;
import com.zenlaza.entity.LiveChannelInfo;
import com.zenlaza.http.RetrofitHttpManager;
import com.zenlaza.ui.EggBreakPreventAddictionDialog;
import com.zenlaza.utils.AccountUtil;
import com.zenlaza.utils.AnimManager;
import com.zenlaza.utils.BasicToolUtil;
import com.zenlaza.utils.SensorsUtils;
import com.zenlaza.utils.StringUtil;
import com.zenlaza.utils.UIUtils;

import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;

/**
 * 砸蛋游戏工具类，管理游戏的切换
 */
public class BreakEggUtil implements EggGameDialog.EggGameDialogListener {
    /**
     * Message code for a countdown tick. It is removed before each new countdown starts, so a
     * second chain of ticks is not started alongside the first.
     */
    public static final int EGG_COUNT_DOWN = 100002;
    public int dialogHeight;//弹窗的大小
    public FragmentActivity mActivity;
    /**
     * Its id is sent with every status, gain, rank and break request; a null channel makes
     * getEggGameData and resume return early.
     */
    public LiveChannelInfo currentChannel;//当前频道
    /**
     * Receives the entry's visibility and the countdown text. destroy clears it, so every call to
     * it is null-checked.
     */
    EggGameStatusListener gameStatusListener;//游戏状态监听者
    private EggGameDialog eggGameDialog;//砸蛋游戏的弹窗
    /**
     * Decides whether the game entry is shown. It stays true after the game closes while a level
     * above 0 is still to be collected, and hideBreakEggGame only dismisses the dialog while it is
     * false.
     */
    private boolean isEggShake;//蛋是否震动

    //游戏是否开始了，false时是没有开始；true时游戏已开始
    private boolean isGameStarted = false;
    //游戏剩余时间
    private long surplusTime = 0;
    //游戏当前收益金额的等级
    private int currentLevel = 0;

    private boolean isBreakFailed = false;//砸蛋是否失败，失败时需要点“领取”按钮以开始游戏
    private boolean isBreaking = false;//当前是否在砸蛋

    /**
     * Entries that each carry a level and an award. getEggConfig fills it, the game and rule
     * dialogs receive it, and showGainTip sums awards from it.
     */
    private ArrayList<EggGameConfig> eggGameConfigs;//游戏的时间和金额配置列表

    //游戏开始时，进行游戏剩余时间的倒计时
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Each tick runs one countdown step, and that step schedules the next tick itself
            // while time remains. The chain ends when surplusTime reaches 0 or the messages are
            // removed.
            if (msg.what == EGG_COUNT_DOWN) {
                updateTimerCountDown();
            }
        }
    };



    //参数：activity；弹窗的高度；传入当前频道
    public BreakEggUtil(FragmentActivity activity, int dialogHeight, LiveChannelInfo channelInfo, EggGameStatusListener listener) {
        this.mActivity = activity;
        this.dialogHeight = dialogHeight;
        this.currentChannel = channelInfo;
        this.gameStatusListener = listener;
        // Both requests start together. If the status answer arrives before the config, the status
        // handler asks for the config again, and the config handler then re-queries status while
        // the game runs. The countdown therefore starts only once both are known.
        getEggConfig();
        getEggGameData();
    }

    /**
     * 查询此频道上砸蛋游戏是否开启，
     * 获取此频道砸蛋游戏的相关数据
     */
    private void getEggGameData() {
        if (currentChannel == null)
            return;
        RetrofitHttpManager.getInstance().toSubscribe(RetrofitHttpManager.getInstance().httpInterface.checkAnchorEggStatus(currentChannel.get_id()),
                new DisposableObserver<AnchorEggStatusEntity>() {
                    @Override
                    public void onNext(AnchorEggStatusEntity anchorEggStatusEntity) {
                        // Any running countdown is dropped first, because a running game restarts
                        // it below from the server's remaining time.
                        if (handler != null) {
                            handler.removeMessages(EGG_COUNT_DOWN);
                        }
                        if (mActivity == null)
                            return;
                        // Codes 0 and 1003 are both handled as a running game.
                        if (anchorEggStatusEntity.getCode() == 0
                                || anchorEggStatusEntity.getCode() == 1003) {
                            //砸蛋游戏进行中
                            isGameStarted = true;
                            // The game time is in seconds, since updateTimerCountDown multiplies
                            // it by 1000 before formatting.
                            surplusTime = anchorEggStatusEntity.getData().getGameTime();
                            currentLevel = anchorEggStatusEntity.getData().getLevel();
                            // Without config the countdown is not started here. Once the config
                            // loads while isGameStarted is true, the config handler calls back
                            // into getEggGameData.
                            if (eggGameConfigs == null || eggGameConfigs.size() <= 0) {
                                getEggConfig();
                            } else {
                                isEggShake = true;
                                gameStatusChanged();
                                // Starts the tick chain at once: it shows the current time,
                                // decrements it and schedules the next tick one second later.
                                updateTimerCountDown();
                                // A negative level from the server is clamped to 0 before it
                                // reaches the dialog.
                                if (currentLevel < 0) currentLevel = 0;
                                isBreakFailed = false;//重置砸蛋失败状态
                                if (eggGameDialog != null) {
                                    eggGameDialog.setLevel(currentLevel);
                                }
                            }

                        } else if (anchorEggStatusEntity.getCode() == 14015) {
                            //未开启砸蛋游戏
                            if (anchorEggStatusEntity.getData() == null)
                                return;
                            currentLevel = anchorEggStatusEntity.getData().getLevel();
                            // With the game closed, a level above 0 means an award is still to be
                            // collected, so the entry stays visible. At 0 the entry is hidden and
                            // the dialog closed through gameStatusChanged.
                            if (currentLevel > 0) {
                                //砸蛋失败，收获金额
                                isEggShake = true;
                                gameStatusChanged();
                            } else {
                                isEggShake = false;
                                gameStatusChanged();
                            }
                            // Only a change from running to closed seen by this object triggers
                            // collection. A first query that already finds the game closed does
                            // not collect.
                            if (isGameStarted) {
                                //游戏从进行中变为结束，收获金额
                                getEggGain();
                                isGameStarted = false;
                            }
                        }
                    }

                    // Errors leave all state unchanged; the next resume or setChannel queries
                    // again.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 更新时间显示和时间计算
     */
    private void updateTimerCountDown() {
        // Example: with surplusTime 65 the text for 65000 ms is shown, the value drops to 64 and
        // the next tick is queued. When it reaches 0, the else branch ends the game.
        if (surplusTime > 0) {
            String time = BasicToolUtil.formatTimeMillis(surplusTime * 1000);
            if (gameStatusListener != null) {
                gameStatusListener.updateTimerCountDown(time);
            }
            if (eggGameDialog != null) {
                eggGameDialog.setCountDown(time);
            }
            // The decrement comes after display, so each tick shows the time as it stood at that
            // tick.
            surplusTime--;
            handler.sendEmptyMessageDelayed(EGG_COUNT_DOWN, 1000);
        } else {
            //游戏结束
            surplusTime = 0;
            // Reaching 0 ends the game on this side without waiting for the server. getEggGain
            // collects the current level's award if it is above 0, and its success calls resume,
            // which queries status for a next round.
            isGameStarted = false;
            isEggShake = false;
            //游戏正常结束，收获金额
            getEggGain();
            // With isEggShake now false, this also closes the dialog through hideBreakEggGame.
            gameStatusChanged();
        }
    }


    /**
     * 砸蛋游戏的状态发生了变化：显示和隐藏
     */
    public void gameStatusChanged() {
        // The listener is told in both cases, but the dialog is only closed in the false case.
        if (isEggShake()) {
            //显示砸蛋游戏按钮
            if (gameStatusListener != null) {
                gameStatusListener.eggGameStatus(true);
            }
        } else {
            //关闭砸蛋游戏的入口
            if (gameStatusListener != null) {
                gameStatusListener.eggGameStatus(false);
            }
            hideBreakEggGame();
        }
    }

    /**
     * 收获砸蛋的金额
     */
    private void getEggGain() {
        // Both the countdown end and the result dialog's collect button rely on this early return
        // to send no request.
        if (currentLevel == 0) {
            //游戏未开始，无需收获
            return;
        }
        // currentChannel is read here without a null check, so it must be set before a gain is
        // requested.
        RetrofitHttpManager.getInstance().toSubscribe(RetrofitHttpManager.getInstance().httpInterface
                        .getEggGain(currentChannel.get_id()),
                new DisposableObserver<BreakEggEntity>() {
                    @Override
                    public void onNext(BreakEggEntity model) {
                        if (model.getCode() == 0) {
                            //收获成功，并进行弹窗提示
                            long gain = model.getData().getAward();
                            if (gain > 0) {
                                //只用提示大于0的申猴币
                                UIUtils.showToast(mActivity, "您成功领取了" + gain + StringUtil.getCoinName());
                            }
                            long leftZyCoin = model.getData().getLeft();
                            // A balance below 0 is not shown, so the stored account balance is
                            // only updated for 0 and above.
                            if (leftZyCoin > -1) {
                                AccountUtil.instance().setZyIcon(leftZyCoin);
                            }
                            //重新查询游戏状态，等待下一步进入游戏
                            resume();
                            return;
                        } else if (model.getCode() == 14015) {
                            //未开启砸蛋游戏,需要关闭游戏开关
                            isEggShake = false;
                            gameStatusChanged();
                        } else {
                            // Any other code just shows the server's message and leaves the game
                            // state as it was.
                            UIUtils.showToast(mActivity, model.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 更新 current channel
     *
     * @param channel current channel
     */
    public void setChannel(LiveChannelInfo channel) {
        this.currentChannel = channel;
        // State from the previous channel, such as level and timer, stays until the new status
        // answer overwrites it.
        getEggGameData();
    }

    /**
     * 显示砸蛋游戏的弹窗
     */
    public void showBreakEggGame() {

        // Both flags are reset, so a dialog reopened after a failure or an unfinished break
        // accepts taps again.
        isBreaking = false;
        isBreakFailed = false;

        // The dialog gets the current level and config when it is created; later levels reach it
        // through setLevel and time through setCountDown. Its dismiss listener clears
        // eggGameDialog, which is why every later use checks for null.
        eggGameDialog = (EggGameDialog) EggGameDialog.newInstance(currentChannel, currentLevel, eggGameConfigs, this)
                .setDimAmout(0f)
                .setShowBottom(true)
                .setAnimStyle(R.style.BottomDialogAnimation)
                .setOnDismissListener(new DialogDismissListener() {
                    @Override
                    public void dismiss() {
                        eggGameDialog = null;
                    }
                })
                .setSize(ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(517)).show(mActivity.getSupportFragmentManager());
    }

    /**
     * 隐藏砸蛋游戏的弹窗
     */
    public void hideBreakEggGame() {
        // While the game runs or an award is still to be collected, the dialog stays open.
        if (!isEggShake()) {
            //游戏未在进行中时关闭弹窗
            if (eggGameDialog != null)
                eggGameDialog.dismissAllowingStateLoss();
        }
    }

    /**
     * 返回按钮直接返回到游戏的入口
     */
    public void onBackPressed() {
        // Closes the dialog whatever the state; the dismiss listener then clears eggGameDialog.
        if (eggGameDialog != null)
            eggGameDialog.dismissAllowingStateLoss();
    }

    /**
     * 销毁时回调
     */
    public void destroy() {
        // Removing all messages stops the countdown chain. Clearing the activity and listener
        // drops the references to the screen.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        mActivity = null;
        gameStatusListener = null;
    }

    /**
     * activity resume
     */
    public void resume() {
        // Called when the activity resumes and after an award is collected, so each return brings
        // level and time back in step with the server.
        if (currentChannel == null)
            return;
        getEggGameData();
    }

    /**
     * 游戏状态改变的监听事件
     */
    public interface EggGameStatusListener {
        /**
         * 游戏状态改变的回调
         *
         * @param isEggGameOpening true：游戏开启；false游戏关闭
         */
        void eggGameStatus(boolean isEggGameOpening);

        /**
         * 游戏时间更新
         *
         * @param countDown 游戏的剩余时间
         */
        void updateTimerCountDown(String countDown);
    }

    @Override
    public void showAboutDialog() {
        //规则弹窗
        if (eggGameConfigs == null || eggGameConfigs.isEmpty()) {
            // Without config the rule dialog is not shown; a config request starts and the user is
            // asked to try again.
            getEggConfig();
            UIUtils.showToast(mActivity, "正在获取游戏配置，请稍后");
            return;
        }
        EggGameRuleDialog.newInstance(eggGameConfigs)
                .setShowBottom(true)
                .show(mActivity.getSupportFragmentManager());
    }

    @Override
    public void showRankDialog() {
        //排行榜
        if (!isGameStarted) {
            // The rank list is only fetched while the game runs.
            UIUtils.showToast(mActivity, "游戏未开始，暂无榜单");
            return;
        }

        //获取数据
        RetrofitHttpManager.getInstance().toSubscribe(RetrofitHttpManager.getInstance().httpInterface.getEggRank(currentChannel.get_id(), "1"),
                new DisposableObserver<EggRankEntity>() {
                    @Override
                    public void onNext(EggRankEntity eggRankEntity) {
                        if (eggRankEntity.getCode() == 0) {
                            EggGameRankDialog.newInstance(eggRankEntity.getData().getRank())
                                    .setShowBottom(true)
                                    .show(mActivity.getSupportFragmentManager());
                        } else {
                            UIUtils.showToast(mActivity, eggRankEntity.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        UIUtils.showToast(mActivity, "获取榜单失败");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void hitEgg() {
        //游戏未登录的话，先提示登录
        if (!AccountUtil.instance().isUserLogin()) {
            // A user who is not logged in gets a prompt instead; its right button opens phone
            // login with the current channel.
            CommonNoticeDialog.newInstance(null,
                    "砸蛋游戏需要登录哦…", "取消", "登录")
                    .setDialogClickListener(new DialogClickListener() {
                        @Override
                        public void rightClick() {
                            ZYTVPhoneLoginActivity.launch(mActivity, "直播间", currentChannel);
                        }

                        @Override
                        public void leftClick() {

                        }
                    }).show(mActivity.getSupportFragmentManager());
            return;
        }


        //游戏未开始，什么都不做
        if (!isGameStarted) {
            // Taps before the game starts, or after it closes with an award pending, do nothing.
            ToastUtils.showShort("砸蛋未开始");
            return;
        }

        // After a failure the hit button no longer breaks. It re-queries status, and the status
        // handler resets isBreakFailed again when the game is running.
        if (isBreakFailed) {
            //当前处于砸蛋失败，点击领取按钮
            //等待下一步进入游戏
            resume();
            isBreakFailed = false;
            return;
        }

        // isBreaking stays true from the break request until its result arrives or the promotion
        // animation ends, so taps in between are dropped.
        if (isBreaking) {
            //当前处于正在砸蛋过程，不能同时砸多个
            return;
        }

        // At level 9 no break request is sent; the tap shows the award dialog instead.
        if (currentLevel == 9) {
            //砸到头了，不用再砸
            showGainTip();
            return;
        }

        //点击砸蛋
        if (eggGameDialog != null) {
            // With the dialog open, the hammer animation runs first and the request is sent from
            // the hammerAnimFinish callback. Without the dialog the request is sent at once.
            eggGameDialog.startHammerAnim();
        } else {
            hammerAnimFinish();
        }
    }

    /**
     * 砸蛋正常结束，展示能收获的金额;失败状态直接点右按钮不用显示收获金额的弹窗
     */
    @Override
    public void showGainTip() {
        // Level 0 means nothing has been reached, so there is no award dialog.
        if (currentLevel == 0) {
            UIUtils.showToast(mActivity, "游戏未开始，暂无收获");
            return;
        }
        // Sums the awards of every config entry whose level equals currentLevel. For example,
        // entries of level 3 with awards 10 and 20 give 30. A config list not yet loaded is
        // requested first.
        if (eggGameConfigs == null) {
            getEggConfig();
            UIUtils.showToast(mActivity, "正在获取游戏配置，请稍后");
            return;
        }
        long gainCoin = 0;
        for (int i = 0; i < eggGameConfigs.size(); i++) {
            if (eggGameConfigs.get(i).getLevel() == currentLevel) {
                gainCoin += eggGameConfigs.get(i).getAward();
            }
        }
        // The right button collects through getEggGain, whose success then re-queries status.
        EggGameResultDialog.newInstance(gainCoin).setDialogClickListener(new DialogClickListener() {
            @Override
            public void rightClick() {
                getEggGain();
            }

            @Override
            public void leftClick() {

            }
        }).show(mActivity.getSupportFragmentManager());
    }

    /**
     * 展示游戏结束的结果以及游戏会重启的提示
     */
    public void showResultFail() {
        // The failure dialog shows the level that the failed result has just set.
        EggGameFailResultDialog.newInstance(currentLevel).show(mActivity.getSupportFragmentManager());
    }

    /**
     * 进行弹窗的动画播放结束
     */
    @Override
    public void animFinish() {
        //动画播放结束，可以继续进行砸蛋
        isBreaking = false;
    }

    /**
     * 锤子动画结束，进行网络请求
     */
    @Override
    public void hammerAnimFinish() {
        // Set before the request, so further taps are ignored. Error paths and non-success codes
        // clear it; after a success, animFinish clears it once the promotion animation ends, or it
        // is cleared at once when no dialog is open.
        isBreaking = true;

        // The request carries the current level as a string, and breakedEggResult handles the
        // answer.
        RetrofitHttpManager.getInstance().toSubscribe(RetrofitHttpManager.getInstance().httpInterface.breakEgg(currentChannel.get_id(), String.valueOf(currentLevel)),
                new DisposableObserver<BreakEggEntity>() {
                    @Override
                    public void onNext(BreakEggEntity model) {
                        breakedEggResult(model);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On a network failure both animations stop and taps are accepted again;
                        // level and timer stay as they were.
                        if (eggGameDialog != null) {
                            eggGameDialog.stopHammerAnim();
                            eggGameDialog.stopPromotionAnim();
                        }
                        isBreaking = false;
                    }

                    @Override
                    public void onComplete() {
                        // onComplete runs after onNext, so the hammer is stopped here once more,
                        // even on paths that already stopped it.
                        if (eggGameDialog != null) {
                            eggGameDialog.stopHammerAnim();
                        }
                    }
                });
    }

    /**
     * 砸蛋结果
     */
    private void breakedEggResult(BreakEggEntity model) {
        if (model == null) {
            if (eggGameDialog != null) {
                eggGameDialog.stopHammerAnim();
                eggGameDialog.stopPromotionAnim();
            }
            isBreaking = false;
        }
        int code = model.getCode();
        // The level defaults to 0 when the answer has no data. The 14015 and 14016 branches use
        // this value.
        int level = 0;
        if (model.getData() != null) level = model.getData().getLevel();
        String message = model.getMsg();
        if (code == 0) {
            // On code 0 the ret field picks the outcome: 0 moves up to the returned level, and
            // 10005 records a failure at the returned level.
            if (model.getData().getRet() == 0) {
                currentLevel = level;
                //成功
                if (eggGameDialog != null) {
                    eggGameDialog.setLevel(level);
                    eggGameDialog.stopHammerAnim();
                    eggGameDialog.startPromotionAnim();
                } else {
                    isBreaking = false;
                }
                // Each success restarts the countdown from the server's new game time, and the old
                // chain is removed first. Example: a game time of 30 restarts the display at 30
                // seconds.
                if (handler != null) {
                    handler.removeMessages(EGG_COUNT_DOWN);
                }
                surplusTime = model.getData().getGameTime();
                updateTimerCountDown();
                long leftZyCoin = model.getData().getLeft();//返回-1代表不显示余额
                if (leftZyCoin > -1) {
                    AccountUtil.instance().setZyIcon(leftZyCoin);
                }
            } else if (model.getData().getRet() == 10005) {
                currentLevel = level;
                //失败
                isBreakFailed = true;
                showResultFail();
                if (eggGameDialog != null) {
                    eggGameDialog.setLevel(currentLevel);
                    eggGameDialog.stopHammerAnim();
                    eggGameDialog.stopPromotionAnim();
                }
                long leftZyCoin = model.getData().getLeft();//返回-1代表不显示余额
                if (leftZyCoin > -1) {
                    AccountUtil.instance().setZyIcon(leftZyCoin);
                }
                isBreaking = false;
            }

        } else if (code == 5019) {
            if (eggGameDialog != null) {
                eggGameDialog.stopHammerAnim();
                eggGameDialog.stopPromotionAnim();
            }
            isBreaking = false;
            //申猴币余额不足,提示需要去充值
            CommonNoticeDialog.newInstance(null,
                    StringUtil.getCoinName() + "余额不足，请去充值后继续砸蛋！", "取消", "充值")
                    .setDialogClickListener(new DialogClickListener() {
                        @Override
                        public void rightClick() {
                            // Records a recharge click event first, then opens the wallet with the
                            // channel id, or with null when there is no channel.
                            SensorsUtils.getInstance().rechargeClickEvent("活动余额不足充值", mActivity.getLocalClassName());
                            MyWalletActivity.launch(mActivity, "砸蛋余额不足", currentChannel == null ? null : currentChannel.get_id());
                        }

                        @Override
                        public void leftClick() {

                        }
                    }).show(mActivity.getSupportFragmentManager());
        } else if (code == 14015) {
            if (eggGameDialog != null) {
                eggGameDialog.stopHammerAnim();
                eggGameDialog.stopPromotionAnim();
            }
            //未开启砸蛋游戏,需要关闭游戏开关
            if (level > 0) {
                currentLevel = level;
                isGameStarted = false;//开启 收获当前金额的逻辑
                isEggShake = true;
                gameStatusChanged();
            } else {
                isEggShake = false;
                gameStatusChanged();
            }
            isBreaking = false;
        } else if (code == 14016) {
            //有个人操作发生，不能同事砸
            if (eggGameDialog != null) {
                eggGameDialog.stopHammerAnim();
                eggGameDialog.stopPromotionAnim();
            }
            // Another device has acted, so the level is taken from the answer to keep this client
            // in step.
            currentLevel = level;
            UIUtils.showToast(mActivity, "您已在其他设备操作，砸蛋要专一哦！");
            isBreaking = false;
        } else if (code == 10020) {
            if (eggGameDialog != null) {
                eggGameDialog.stopHammerAnim();
                eggGameDialog.stopPromotionAnim();
            }
            isBreaking = false;
            //防沉迷模式下用户的报错
            showPreventAddictionDialog(message);
        } else {
            if (eggGameDialog != null) {
                eggGameDialog.stopHammerAnim();
                eggGameDialog.stopPromotionAnim();
            }
            isBreaking = false;
            //其他错误
            if (StringUtil.isNotEmpty(message)) {
                UIUtils.showToast(mActivity, message);
            }
        }
    }

    /**
     * 显示防沉迷弹窗
     *
     * @param message 错误
     */
    private void showPreventAddictionDialog(String message) {
        // The dialog shows the server's message for this answer.
        EggBreakPreventAddictionDialog dialog = new EggBreakPreventAddictionDialog(mActivity, message);
        dialog.show();
    }

    /**
     * 获取砸蛋游戏的成就金额和时间配置
     */
    private void getEggConfig() {
        // A null answer, a non-zero code or missing data keeps any list already loaded.
        RetrofitHttpManager.getInstance().toSubscribe(RetrofitHttpManager.getInstance().httpInterface.getEggConfig(),
                new DisposableObserver<EggGameConfigEntity>() {
                    @Override
                    public void onNext(EggGameConfigEntity eggGameConfigEntity) {
                        if (eggGameConfigEntity == null) {
                            return;
                        }
                        if (eggGameConfigEntity.getCode() == 0) {
                            if (eggGameConfigEntity.getData() != null) {
                                eggGameConfigs = eggGameConfigEntity.getData();
                                //如果游戏进行中，更新数据
                                if (isGameStarted) {
                                    // Re-queries status, so a game found running before the config
                                    // loaded now gets its countdown started.
                                    getEggGameData();
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void updateDialogHeight(int dialogHeight) {
        this.dialogHeight = dialogHeight;
    }

    public boolean isEggShake() {
        return isEggShake;
    }

    /**
     * Hides the source icon and animates a copy of it from imageView to viewOutLocation over
     * rootView. When the animation ends, the target is shown and the copy is removed.
     */
    public void cardAnimation(ViewGroup rootView, ImageView imageView, View viewOutLocation) {

        // If any view is null, nothing is animated and the source icon stays visible.
        if (rootView == null || imageView == null || viewOutLocation == null) return;
        // 关闭初始图标
        imageView.setVisibility(View.GONE);

        // 生成动画图标
        ImageView newTextView = new ImageView(imageView.getContext());
        // The copy uses the same drawable as the source icon, so it looks identical while it
        // moves.
        newTextView.setImageDrawable(imageView.getDrawable());

        new AnimManager.Builder()
                .startView(imageView)
                .endView(viewOutLocation)
                .animView(newTextView)
                .animMaskLayout(rootView)
                .listener(new AnimManager.AnimListener() {
                    @Override
                    public void setAnimBegin(AnimManager animManager) {

                    }

                    @Override
                    public void setAnimEnd(AnimManager animManager) {
                        if (viewOutLocation != null) {
                            // The target view is only made visible when the animation ends, so the
                            // icon seems to arrive there.
                            viewOutLocation.setVisibility(View.VISIBLE);
                        }
                        if (rootView != null) {
                            // Removal of the copy is posted to the root view's queue and then run
                            // on the UI thread. It therefore happens after the animation-end
                            // callback returns, and only while mActivity is still set.
                            rootView.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (mActivity != null)
                                        mActivity.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (newTextView != null) {
                                                    newTextView.setVisibility(View.GONE);
                                                }
                                                if (rootView != null && newTextView != null) {
                                                    rootView.removeView(newTextView);
                                                }
                                            }
                                        });
                                }
                            });

                        }
                    }
                }).build().startAnim();
    }
}
