/*
 * Runs a festival activity in a room: a guide dialog shown at most once a day, a medal claimed by
 * sending a qualifying chat message, and a lottery result after giving one specific gift. The
 * constructor schedules the guide at once. The host calls gainMedal with message text and
 * giveMoonGift with gift details, and each may make a request whose parsed body can open a result
 * dialog sized by the height from updateHeight. release dismisses open dialogs and stops the guide
 * countdown.
 */
package com.zenlaza.utils.active;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.zenlaza.R;
import com.zenlaza.ZYConstants;
import com.zenlaza.activity.ZYTVMainActivity;
import com.zenlaza.activity.ZYTVWebViewActivity;
import com.zenlaza.entity.ActiveEntity;
import com.zenlaza.entity.GainMedalEntity;
import com.zenlaza.entity.GiveMoonGiftEntity;
import com.zenlaza.http.RetrofitHttpManager;
import com.zenlaza.shuangjie.ShuangJieGuideDialog;
import com.zenlaza.shuangjie.ShuangJieLotteryResultDialog;
import com.zenlaza.shuangjie.ShuangJieMedalResultDialog;
import com.zenlaza.utils.AccountUtil;
import com.zenlaza.utils.CountUtils;
import com.zenlaza.utils.SensorsUtils;
import com.zenlaza.utils.StringUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.text.SimpleDateFormat;

/**
 * 中秋活动
 */
public class ShuangjieActiveUtils implements ActiveInf {
    /**
     * giveMoonGift picks one of these ids by environment; gifts with any other id return before
     * any request is made.
     */
    private final String TEST_KEY_GIFT_ID = "1600746320098";//测试环境月球id
    private final String KEY_GIFT_ID = "1601345941495";//生产环境月球id

    private final String currentCid;
    private final FragmentActivity activity;
    private ShuangJieLotteryResultDialog mLotteryResultDialog;
    private ShuangJieMedalResultDialog mMedalResultDialog;
    private ShuangJieGuideDialog mGuideDialog;
    private OnGiftLotteryListener mLotteryListener;
    private ActiveEntity mActiveEntity;
    private CountUtils mCountUtils;
    /**
     * Passed to both result dialogs; stays 0 until updateHeight is called.
     */
    private int dialogHight;
    /**
     * Serves both as the preferences key holding the date the guide was last answered and as the
     * countdown name.
     */
    private final String GUIDE_KEY = "ShuangJieGuide";
    /**
     * True once a medal URL is stored on the account; while true, gainMedal sends no request.
     */
    boolean gainMedal;

    /**
     * 活动入口监听
     *
     * @param activeEntity 活动配置参数
     * @param listener     活动监听
     */
    public ShuangjieActiveUtils(String currentCid, FragmentActivity activity, ActiveEntity activeEntity, OnGiftLotteryListener listener) {
        this.activity = activity;
        this.currentCid = currentCid;
        this.mLotteryListener = listener;
        this.mActiveEntity = activeEntity;
        // Construction schedules the guide immediately, so the activity must be able to host a
        // dialog when the countdown ends.
        showShuangJieGuide();
    }


    /**
     * 获取中秋勋章
     */
    public void gainMedal(String msg) {
        try {
            String signInMedal = AccountUtil.instance().getSignInMedal();
            gainMedal = !TextUtils.isEmpty(signInMedal);
            // A request is made only when no medal is stored and the message contains at least one
            // of the three string resources. Request errors are ignored.
            if ((!gainMedal) && (!TextUtils.isEmpty(msg) && (msg.contains(activity.getString(R.string.shuangjie_active_msg_key))
                    || msg.contains(activity.getString(R.string.shuangjie_active_msg_key_1))
                    || msg.contains(activity.getString(R.string.shuangjie_active_msg_key_2))))) {
                RetrofitHttpManager.getInstance()
                        .httpInterface
                        .gainMedal(msg)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(response -> {
                                    try {
                                        String json = response.body().string();
                                        handlerGainMedal(json);
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                },
                                throwable -> {
                                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 领取勋章
     */
    private void handlerGainMedal(String json) {
        try {
            GainMedalEntity medalEntity = JSON.parseObject(json, GainMedalEntity.class);
            // A dialog appears only for code 0, non-null data, hasMedal and a non-empty URL.
            // Storing the URL makes later gainMedal calls skip the request.
            if (medalEntity.getCode() == 0) {
                if (medalEntity.getData() != null) {
                    if (medalEntity.getData().isHasMedal()) {
                        //获取成功
                        String medalUrl = medalEntity.getData().getUrl();
                        if (!TextUtils.isEmpty(medalUrl)) {
                            AccountUtil.instance().setSignInMedal(medalUrl);
                            gainMedal = true;
                            showShuangjieMedalDialog(medalEntity.getData());
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 展示领取勋章弹框
     */
    private void showShuangjieMedalDialog(GainMedalEntity.GainMedal medal) {
        try {
            // A new dialog is created on each success and replaces the stored reference, which
            // release later dismisses.
            mMedalResultDialog = new ShuangJieMedalResultDialog(activity, medal, dialogHight);
            mMedalResultDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 赠送月球礼物
     */
    public void giveMoonGift(String giftId, String stride, String type, String targetId) {
        try {
            //按环境选择月球礼物id
            String giftKey = ZYConstants.isTestEnv() ? TEST_KEY_GIFT_ID : KEY_GIFT_ID;
            // Calling equals on the constant makes a null giftId simply return early.
            if (!giftKey.equals(giftId)) {
                //不是月球礼物
                return;
            }
            RetrofitHttpManager.getInstance()
                    .httpInterface
                    .giveMoonGift(giftId, stride, type, targetId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        // Any exception thrown in this consumer, reading included, goes to the
                        // empty error handler, so failures show nothing.
                        String json = response.body().string();
                        handlerGiveMoonGift(json);
                    }, throwable -> {
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void updateHeight(int dialogHight) {
        this.dialogHight = dialogHight;
    }

    /**
     * 赠送月球礼物
     */
    private void handlerGiveMoonGift(String json) {
        try {
            GiveMoonGiftEntity entity = JSON.parseObject(json, GiveMoonGiftEntity.class);
            if (entity.getCode() == 0) {
                if (entity.getData() != null) {
                    GiveMoonGiftEntity.GiveMoonGift gift = entity.getData();
                    // The dialog is skipped only when both count and URL are absent; for example a
                    // count of 0 with a URL set still shows it.
                    if (gift.getNum() <= 0 && TextUtils.isEmpty(gift.getUrl())) {
                        //不显示弹框
                        return;
                    }
                    showGiveMoonGiftDialog(gift);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 展示月球礼物弹框
     */
    private void showGiveMoonGiftDialog(GiveMoonGiftEntity.GiveMoonGift gift) {
        try {
            mLotteryResultDialog = new ShuangJieLotteryResultDialog(activity, gift, dialogHight);
            // The host's listener is handed to the dialog so it can report gift actions back.
            mLotteryResultDialog.setListener(mLotteryListener);
            mLotteryResultDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 中秋活动引导
     */
    public void showShuangJieGuide() {
        try {

            // Today's date as yyyy-MM-dd is compared with the stored one. The date is stored only
            // when the user answers the dialog, so a guide closed without an answer shows again on
            // a later call.
            String now = TimeUtils.getNowString(new SimpleDateFormat("yyyy-MM-dd"));
            String spGuide = SPUtils.getInstance().getString(GUIDE_KEY, "");
            if (now.equals(spGuide)) {
                //一天只显示一次
                return;
            }
            // Landscape skips the guide entirely, and no countdown is started.
            if (ScreenUtils.isLandscape()) {
                //横屏不展示
                return;
            }
            // Created lazily because this method runs from the constructor; release keeps the
            // instance, so a later call reuses it.
            if (mCountUtils == null) {
                mCountUtils = new CountUtils();
            }
            // The date captured here is what gets stored later, even if the day changes before the
            // user answers.
            mCountUtils.startCountDown(GUIDE_KEY, 3, new CountUtils.OnCountDownCall() {
                @Override
                public void onFinish() {
                    showShuangJieGuideDialog(now);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 显示中秋引导
     */
    private void showShuangJieGuideDialog(String now) {
        // Shows only inside the main activity, and only while no guide dialog is held; the
        // reference is cleared only in release.
        if (!(activity instanceof ZYTVMainActivity)) {
            return;
        }
        if (mGuideDialog != null) {
            return;
        }
        mGuideDialog = new ShuangJieGuideDialog(activity);
        mGuideDialog.setOnListener(new ShuangJieGuideDialog.OnResultListener() {
            @Override
            public void onResult() {
                SPUtils.getInstance().put(GUIDE_KEY, now);
            }

            @Override
            public void onActiveLook() {
                try {
                    //去不去看看
                    String url = StringUtil.makeUrl(mActiveEntity.getUrl(), "referer", "pop");
                    ZYTVWebViewActivity.launch(activity, mActiveEntity.getTitle(), url);
                    //神策数据
                    SensorsUtils.getInstance().activeClickEvent(mActiveEntity.getEvent(), "首页中秋弹框");
                    SPUtils.getInstance().put(GUIDE_KEY, now);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        mGuideDialog.show();
    }

    @Override
    public void release() {
        try {
            // Dismissing and nulling each dialog lets a later showShuangJieGuide create the guide
            // again.
            if (mLotteryResultDialog != null) {
                mLotteryResultDialog.dismiss();
                mLotteryResultDialog = null;
            }
            if (mMedalResultDialog != null) {
                mMedalResultDialog.dismiss();
                mMedalResultDialog = null;
            }
            if (mGuideDialog != null) {
                mGuideDialog.dismiss();
                mGuideDialog = null;
            }
            if (mCountUtils != null) {
                mCountUtils.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Implemented by the host and passed to the lottery result dialog, which reports gift actions
     * by gift id.
     */
    public interface OnGiftLotteryListener {
        void onSendPacketGift(String giftId);

        void onPutPackage(String giftId);
    }
}
