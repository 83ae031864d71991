/*
 * Presenter for the anchor-only screen. On construction it creates the wine-barrel and egg-play
 * views for the current account and registers a broadcast receiver on the host activity. Each of
 * the four contract requests goes through RetrofitHttpManager.toSubscribe and checks
 * isViewAttached both before sending and again in onNext and onError, so a response arriving with
 * no view attached is dropped. The receiver turns barrel broadcasts into toasts and view updates.
 * detachView destroys both views and unregisters the receiver, and the activity reference is only
 * released there.
 */
package com.zenlaza.activity.presenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.ToastUtils;
import com.zenlaza.broadcast.activity.AnchorEggPlayView;
import com.zenlaza.broadcast.activity.AnchorWineBarrelView;
import com.zenlaza.entity.AnchorInfoEntity;
import com.zenlaza.entity.LiveRoomCloseEntity;
import com.zenlaza.entity.LiveSettingChannelEntity;
import com.zenlaza.entity.ThankInfoEntity;
import com.zenlaza.http.RetrofitHttpManager;
import com.zenlaza.mvp.BasePresenter;
import com.zenlaza.utils.AccountUtil;
import com.zenlaza.utils.StringUtil;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import io.reactivex.observers.DisposableObserver;

public class AnchorOnlyPresenter extends BasePresenter<AnchorOnlyContract.View> implements AnchorOnlyContract.Presenter {

    /**
     * The activity is assigned before the init calls because all three use it: the views take it
     * as their context, and initDanmu registers the receiver on it.
     */
    public AnchorOnlyPresenter(FragmentActivity fragmentActivity, AnchorOnlyContract.View view) {
        super(view);
        this.fragmentActivity = fragmentActivity;
        initWineView();
        initEggPlayView();
        initDanmu();
    }

    /**
     * Kept until detachView, which still needs it to unregister the receiver.
     */
    private FragmentActivity fragmentActivity;
    private AnchorWineBarrelView wineBarrelView;
    private AnchorEggPlayView eggPlayView;
    private DanmakuMsgReceiver danmakuMsgReceiver;

    private void initWineView() {
        wineBarrelView = new AnchorWineBarrelView(fragmentActivity, AccountUtil.instance().getU_id());
    }

    private void initEggPlayView() {
        eggPlayView = new AnchorEggPlayView(fragmentActivity, AccountUtil.instance().getU_id());
    }

    /**
     * Registers for two actions, but onReceive only handles action_danmaku_msg, so
     * action_chat_content broadcasts arrive and are ignored.
     */
    private void initDanmu() {
        // 注册接收消息广播
        danmakuMsgReceiver = new DanmakuMsgReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action_danmaku_msg"); // 弹幕消息
        intentFilter.addAction("action_chat_content"); // 聊天信息变化
        fragmentActivity.registerReceiver(danmakuMsgReceiver, intentFilter);
    }


    /**
     * A non-static inner class so it can reach wineBarrelView. It is registered without a handler,
     * so onReceive runs on the main thread and the toasts and view calls happen there.
     */
    private class DanmakuMsgReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            String action = intent.getAction();
            String reason = intent.getStringExtra("reason");
            if (StringUtil.isEquals(action, "action_danmaku_msg")) {
                // A danmaku broadcast without a reason extra is dropped here, which also keeps a
                // null out of the string switch below, where it would throw.
                if (TextUtils.isEmpty(reason)) {
                    return;
                }
                // Unknown reasons fall through unhandled. Finish and failure both toast and
                // refresh the mission bar, while update only pushes current_num, which defaults to
                // 0 when the extra is missing.
                switch (reason) {
                    case "reason_cask_finish":
                        // 酒桶任务完成
                        ToastUtils.showShort("酒桶任务完成");
                        if (wineBarrelView != null) {
                            wineBarrelView.refreshMissionStatusBar();
                        }
                        break;
                    case "resaon_cask_failed":
                        // 酒桶任务失败
                        ToastUtils.showShort("酒桶任务失败");
                        if (wineBarrelView != null) {
                            wineBarrelView.refreshMissionStatusBar();
                        }
                        break;
                    case "reason_cask_update":
                        // 酒桶数量更新
                        if (wineBarrelView != null) {
                            wineBarrelView.setCurrenNum(intent.getIntExtra("current_num", 0));
                        }
                        break;
                }
            }
        }
    }


    @Override
    public void detachView() {
        super.detachView();
        if (wineBarrelView != null) {
            wineBarrelView.onDestroy();
            wineBarrelView = null;
        }
        if (eggPlayView != null) {
            eggPlayView.destroy();
            eggPlayView = null;
        }
        // Unregistering happens while fragmentActivity is still set, which is why that reference
        // is cleared last.
        if (danmakuMsgReceiver != null) {
            fragmentActivity.unregisterReceiver(danmakuMsgReceiver);
        }
        fragmentActivity = null;
    }

    @Override
    public void giftUnThanksCount() {
        if (!isViewAttached()) {
            return;
        }
        RetrofitHttpManager.getInstance().toSubscribe(RetrofitHttpManager.getInstance().httpInterface.GiftUnTnanksCount(), new DisposableObserver<ThankInfoEntity>() {
            @Override
            public void onNext(ThankInfoEntity thankInfoEntity) {
                if (!isViewAttached()){
                    return;
                }

                // A null entity is treated like a failed request and shows the same toast as
                // onError.
                if (thankInfoEntity == null){
                    ToastUtils.showShort("获取答谢信息失败，请稍后重试");
                    return;
                }

                // Only code 0 counts as success. Missing data still opens the dialog with a count
                // of 0, while a non-zero code only toasts the server message.
                if (thankInfoEntity.getCode() == 0){
                    int count = 0;
                    if (thankInfoEntity.getData() != null){
                        count = thankInfoEntity.getData().getRebackNumber();
                    }
                    getView().showThanksDialog(count);
                }else {
                    ToastUtils.showShort(thankInfoEntity.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                if (!isViewAttached()){
                    return;
                }
                ToastUtils.showShort("获取答谢信息失败，请稍后重试");
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void checkLiveRoom() {
        if (!isViewAttached()){
            return;
        }

        RetrofitHttpManager.getInstance().toSubscribe(RetrofitHttpManager.getInstance().httpInterface.getLiveRoomCloseStatus(), new DisposableObserver<LiveRoomCloseEntity>() {
            @Override
            public void onNext(LiveRoomCloseEntity roomCloseEntity) {
                if (!isViewAttached()){
                    return;
                }
                // The flag is true only when the code is 0 and data is present. A non-zero code,
                // missing data or a network error all report false with null, so each outcome
                // reaches the view while it is attached.
                if (roomCloseEntity.getCode() == 0){
                    if (roomCloseEntity.getData() != null){
                        getView().showCloseDownDialogFragment(true, roomCloseEntity.getData());
                    }else {
                        getView().showCloseDownDialogFragment(false, null);
                    }
                }else {
                    getView().showCloseDownDialogFragment(false, null);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (!isViewAttached()){
                    return;
                }
                getView().showCloseDownDialogFragment(false, null);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void getAnchorInfo() {
        if (!isViewAttached()){
            return;
        }

        RetrofitHttpManager.getInstance().toSubscribe(RetrofitHttpManager.getInstance().httpInterface.getAnchorInfo(), new DisposableObserver<AnchorInfoEntity>() {
            @Override
            public void onNext(AnchorInfoEntity anchorInfoEntity) {
                if (!isViewAttached()){
                    return;
                }
                // On success the data is passed on as-is and may be null. On a server error only
                // the message is toasted and the view is not called.
                if (anchorInfoEntity.getCode() == 0){
                    getView().showAnchorInfo(anchorInfoEntity.getData());
                }else {
                    ToastUtils.showShort(anchorInfoEntity.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                if (!isViewAttached()){
                    return;
                }
                ToastUtils.showShort("主播信息请求失败，请稍后重试");
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void getChannelInfo() {
        if (!isViewAttached()){
            return;
        }

        RetrofitHttpManager.getInstance().toSubscribe(RetrofitHttpManager.getInstance().httpInterface.getChannel(), new DisposableObserver<LiveSettingChannelEntity>() {
            @Override
            public void onNext(LiveSettingChannelEntity channelEntity) {
                if (!isViewAttached()){
                    return;
                }

                // All three checks must pass before the view is called. For example, code 0 with a
                // null channel still takes the else branch and toasts the server message.
                if (channelEntity.getCode() == 0
                        && channelEntity.getData() != null
                        && channelEntity.getData().getChannel() != null){
                    getView().showChannelInfo(channelEntity.getData().getChannel());
                }else {
                    ToastUtils.showShort(channelEntity.getMsg());
                }
            }

            // Network errors are silent here: unlike the other requests, no toast is shown.
            @Override
            public void onError(Throwable e) {
                if (!isViewAttached()){
                    return;
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
