/*
 * Holds the free-gift count and cooldown values for the whole process and pushes them to
 * registered listeners. freeGiftCheckTask fetches count and cooldown from the server, then hands
 * them to every listener through udDateGiftNum. sendFreeGiftTask sends one gift and, on success,
 * notifies the caller, posts a GET_ANCHOR_TASK event, re-runs the check and calls onSendFreeGift
 * on each listener. The isRunning and isSending flags drop repeat calls while a request is
 * pending. destory resets both flags and removes all listeners, so callers must register again
 * afterwards.
 */
package com.zenlaza.player.live;

import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.zenlaza.broadcast.message.EventMessage;
import com.zenlaza.entity.BaseBooleanEntity;
import com.zenlaza.entity.FreeGiftEntity;
import com.zenlaza.http.RetrofitHttpManager;
import com.zenlaza.utils.RequestUtils;

import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class FreeGiftData {
    /**
     * Created lazily by getInstance under double-checked locking and kept for the life of the
     * process.
     */
    private static FreeGiftData INSTANCE;
    /**
     * Set while a check request is pending, so overlapping calls to freeGiftCheckTask produce a
     * single request; each of onNext, onError and onComplete clears it.
     */
    private boolean isRunning;
    /**
     * Set while a send request is pending; it is cleared in each terminal callback of that
     * request.
     */
    private boolean isSending;
    private long currentFreeGiftNum;
    /**
     * The cooldown values are stored as received and passed through to listeners unchanged;
     * nothing here counts them down.
     */
    private long maxColdDownTime;
    private long currentColdDownTime;
    private String COUNT_KEY = "FreeGiftData";
    /**
     * Listeners in registration order; the list can contain the same listener twice, and it would
     * then get each notification twice.
     */
    private List<OnFreeGfitCall> freeGfitCalls = new ArrayList<>();

    private FreeGiftData() {
    }

    public static FreeGiftData getInstance() {
        if (INSTANCE == null) {
            synchronized (FreeGiftData.class) {
                if (INSTANCE == null) {
                    INSTANCE = new FreeGiftData();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * 获取免费礼物数量
     */
    public long getCurrentFreeGiftNum() {
        return currentFreeGiftNum;
    }

    public void freeGiftCheckTask() {
        if (isRunning) return;
        isRunning = true;
        RetrofitHttpManager.getInstance().toSubscribe(RetrofitHttpManager.getInstance().httpInterface.freeGiftCheck(), new DisposableObserver<FreeGiftEntity>() {
            @Override
            public void onNext(FreeGiftEntity freeGiftEntity) {
                isRunning = false;
                // The fields change only when the code is 0 and data is present; any other
                // response keeps the old values and notifies no listener.
                if (freeGiftEntity != null && freeGiftEntity.getCode() == 0 && freeGiftEntity.getData() != null) {
                    currentFreeGiftNum = freeGiftEntity.getData().getNum();//免费礼物数量
                    maxColdDownTime = freeGiftEntity.getData().getTimeInterval();//单次冷却时间
                    currentColdDownTime = freeGiftEntity.getData().getExpiretime();//当前冷却时间
                    udDateGiftNum();
                }
            }

            @Override
            public void onError(Throwable e) {
                isRunning = false;

            }

            /**
             * Called once the Observable has successfully terminated.
             */
            @Override
            public void onComplete() {
                isRunning = false;

            }
        });
    }

    /**
     * 刷新免费礼物数量
     */
    private void udDateGiftNum() {
        try {
            // The loop runs by index inside one try, so a listener that throws ends the loop and
            // the later listeners miss this update.
            for (int i = 0; i < freeGfitCalls.size(); i++) {
                OnFreeGfitCall mOnFreeGfitCall = freeGfitCalls.get(i);
                if (mOnFreeGfitCall != null) {
                    mOnFreeGfitCall.onFreeGiftNum(currentFreeGiftNum,currentColdDownTime, maxColdDownTime);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called only after a send succeeds, to tell each listener that a gift went out.
     */
    private void sendGiftNum() {
        try {
            for (int i = 0; i < freeGfitCalls.size(); i++) {
                OnFreeGfitCall mOnFreeGfitCall = freeGfitCalls.get(i);
                if (mOnFreeGfitCall != null) {
                    mOnFreeGfitCall.onSendFreeGift();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 送礼物
     *
     * @param channelId
     */
    public void sendFreeGiftTask(String channelId, String operateSource, final OnSendFreeGiftCall onSendFreeGiftCall) {
        // A second call made while a send is pending returns here without ever calling its own
        // onSendFreeGiftCall.
        if (isSending) return;
        isSending = true;
        Map<String, Object> map = new HashMap<>();
        map.put("cid", channelId);
        // Each call requests exactly one gift.
        map.put("num", 1);
        // operateSource is sent only when non-empty; a null or empty value leaves the key out of
        // the body.
        if (!TextUtils.isEmpty(operateSource)) {
            map.put("operateSource", operateSource);
        }
        RetrofitHttpManager.getInstance().toSubscribe(RetrofitHttpManager.getInstance().httpInterface.sendFreeGift(RequestUtils.getRequestBody(map)), new DisposableObserver<BaseBooleanEntity>() {
            @Override
            public void onNext(BaseBooleanEntity freeGiftCheckEntity) {
                isSending = false;
                // Success needs both code 0 and a true data flag; anything else takes the failure
                // path.
                if (freeGiftCheckEntity.getCode() == 0 && freeGiftCheckEntity.getData()) {
                    if (onSendFreeGiftCall != null){
                        onSendFreeGiftCall.onSuccess();
                    }
                    EventBus.getDefault().post(new EventMessage(EventMessage.MessageType.GET_ANCHOR_TASK));
                    // Re-fetches the count from the server, but if a check is already pending this
                    // call returns early and no second refresh is made.
                    freeGiftCheckTask();
                    // Listeners hear about the send at once, before the new count from the check
                    // above arrives.
                    sendGiftNum();
                } else {
                   if (onSendFreeGiftCall != null){
                       onSendFreeGiftCall.onFail(freeGiftCheckEntity.getCode(),freeGiftCheckEntity.getMsg());
                   }
                    // A toast appears only when the server sent a non-empty message.
                    if (!TextUtils.isEmpty(freeGiftCheckEntity.getMsg())){
                        ToastUtils.showShort(freeGiftCheckEntity.getMsg());
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                isSending = false;
                if (onSendFreeGiftCall != null){
                    // Transport errors report code -1 with a null message, and no toast is shown.
                    onSendFreeGiftCall.onFail(-1,null);
                }
            }

            /**
             * Called once the Observable has successfully terminated.
             */
            @Override
            public void onComplete() {
                isSending = false;

            }
        });
    }

    /**
     * 注册事件
     *
     * @param mOnFreeGfitCall
     */
    public void setOnFreeGfitCall(OnFreeGfitCall mOnFreeGfitCall) {
        // The listener is appended with no duplicate or null check; only destory removes
        // listeners.
        this.freeGfitCalls.add(mOnFreeGfitCall);
    }

    /**
     * 注销
     */
    public void destory() {
        try {
            isRunning = false;
            isSending = false;
            freeGfitCalls.clear();
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    public interface OnFreeGfitCall {
        /**
         * 返回免费礼物数量
         *
         * @param num
         * @param coldDownTime
         * @param maxColdDownTime
         */
        void onFreeGiftNum(long num, long coldDownTime, long maxColdDownTime);

        void onSendFreeGift();
    }

    public interface OnSendFreeGiftCall {
        void onSuccess();
        void onFail(int code,String msg);
    }
}
