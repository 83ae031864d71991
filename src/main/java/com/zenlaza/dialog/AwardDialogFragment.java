/*
 * Shows a reward pop-up built from a serialized reward passed in the arguments, counts its expiry
 * value down once per second, and lets the user claim it over the network. convertView reads the
 * reward, fills the views and starts the tick; TimeOutHandler reposts itself until the value
 * reaches zero, then dismisses. A claim or the expiry stops the countdown, notifies the listener
 * through remove() and closes the dialog. onDestroy clears any tick still queued.
 */
package com.zenlaza.dialog;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenlaza.R;
import com.zenlaza.dialog.dialogFragment.BaseDialog;
import com.zenlaza.dialog.dialogFragment.ViewHolder;
import com.zenlaza.entity.OpenRewardsEntity;
import com.zenlaza.http.RetrofitHttpManager;
import com.zenlaza.rewards.ZYTVRewards;
import com.zenlaza.ui.CircleBorderImageView;
import com.zenlaza.utils.AccountUtil;
import com.zenlaza.utils.BasicToolUtil;
import com.zenlaza.utils.GlobalConfig;
import com.zenlaza.utils.ImageLoaderUtil;
import com.zenlaza.utils.SensorsUtils;
import com.zenlaza.utils.UIUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import io.reactivex.observers.DisposableObserver;

import java.text.DecimalFormat;

public class AwardDialogFragment extends BaseDialog {
    @BindView(R.id.fig_img)
    CircleBorderImageView figImg;
    @BindView(R.id.rewards_title)
    TextView rewardsTitle;
    @BindView(R.id.receive_btn)
    TextView receiveBtn;
    @BindView(R.id.out_date_time)
    TextView outDateTime;
    /**
     * Held only on the instance, not in the arguments bundle; it may be null, so every call site
     * checks it first.
     */
    private AwardDialogListener awardDialogListener;

    /**
     * Message code for the one-second countdown tick, used both to post the tick and to cancel it.
     */
    private static final int REWARDS_TIME_OUT = 1001;
    private TimeOutHandler timeOutHandler;
    /**
     * Read from the arguments in convertView and changed by each tick, so the expiry value it
     * holds is the live remaining count.
     */
    private ZYTVRewards currentShowingReward = null;


    /**
     * The reward travels as a Serializable in the arguments under the same key that convertView
     * reads back; the listener is set directly on the new instance.
     */
    public static AwardDialogFragment newInstance( ZYTVRewards rewards,AwardDialogListener listener) {
        AwardDialogFragment dialog = new AwardDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("currentShowingReward",rewards);
        dialog.setArguments(bundle);
        dialog.setAwardDialogListener(listener);
        return dialog;
    }

    private void setAwardDialogListener(AwardDialogListener awardDialogListener) {
        this.awardDialogListener = awardDialogListener;

    }

    @Override
    public void convertView(ViewHolder holder, BaseDialog dialog) {
        currentShowingReward = (ZYTVRewards) getArguments().getSerializable("currentShowingReward");
        figImg.SetBorderSize(UIUtils.getPixels(1,2));
        // The handler is created here, so it exists only after convertView has run; onClick and
        // onDestroy guard against it being null.
        timeOutHandler = new TimeOutHandler();
        rewardsTitle.setText(currentShowingReward.getTitle());
        outDateTime.setText(currentShowingReward.getExpireTime()+"");
        DisplayImageOptions options = ImageLoaderUtil.getDisplayCircleAvatarOptions();
        ImageLoader.getInstance().displayImage(currentShowingReward.getFigurl(),figImg,options);

        // The first tick fires one second after the view is built, and each tick schedules the
        // next.
        Message message = timeOutHandler.obtainMessage(REWARDS_TIME_OUT);
        timeOutHandler.sendMessageDelayed(message, 1000);
    }

    @Override
    public int setUpLayoutId() {
        return R.layout.view_zytv_reward;
    }
    @OnClick(R.id.receive_btn)
    public void onClick() {
        // Taps that BasicToolUtil treats as repeated are dropped, so quick repeated taps do not
        // start extra claim requests.
        if (BasicToolUtil.isFastClick()) {
            return;
        }
        SensorsUtils.getInstance().awardClick(currentShowingReward);
        String awardId = currentShowingReward.getAwardId();
        // Without a connection the dialog stays open and the countdown keeps running, so the user
        // can try again.
        if (BasicToolUtil.isConnectingToInternet(GlobalConfig.instance().getApplicationContext())) {

            RetrofitHttpManager.getInstance().toSubscribe(RetrofitHttpManager.getInstance().httpInterface.openRedPacket(awardId), new DisposableObserver<OpenRewardsEntity>() {
                @Override
                public void onNext(OpenRewardsEntity openRewardsEntity) {
                    // A code of 0 is the success case; any other code shows the server message, or
                    // a fixed fallback text when that message is null.
                    if (openRewardsEntity.getCode() == 0) {
                        double money = openRewardsEntity.getData().getAwardMoney();
                        String moneyStr = "0";
                        if (money != 0) {
                            DecimalFormat df = new DecimalFormat("#0.00");
                            // awardMoney is divided by 100 and formatted with two decimals, e.g.
                            // 250 becomes 2.50; a zero amount skips formatting and stays 0.
                            moneyStr = df.format(money / 100);
                        }
                        UIUtils.showToast(GlobalConfig.instance().getApplicationContext(),"恭喜!领取红包成功,红包金额为"+moneyStr+"元");
                        AccountUtil.instance().updateUserAccountInfo(false);
                    }else {
                        UIUtils.showToast(GlobalConfig.instance().getApplicationContext(), openRewardsEntity.getMsg() == null ? "抱歉，领取红包出错,请联系客服." : openRewardsEntity.getMsg());
                    }

                }

                @Override
                public void onError(Throwable e){
                    UIUtils.showToast(GlobalConfig.instance().getApplicationContext(),"抱歉，领取红包出错,请联系客服.");
                }

                @Override
                public void onComplete() {

                }
            });
            // The dialog is dismissed right after the request is subscribed, without waiting for
            // the reply; the observer's toasts use the application context, so they do not depend
            // on the closed dialog. The pending tick is removed first so it cannot dismiss or
            // notify again.
            if (timeOutHandler != null) {
                timeOutHandler.removeMessages(REWARDS_TIME_OUT);
            }
            if (awardDialogListener != null) {
                awardDialogListener.remove();
            }
            dismiss();
        } else {
            UIUtils.showToast(GlobalConfig.instance().getApplicationContext(),"网络连接异常,请检查网络状态");
        }

    }

    class TimeOutHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            // While the value is positive it is decremented on the reward and the tick is
            // rescheduled; at zero or below the dialog closes and the listener is told.
            int expireTime = currentShowingReward.getExpireTime();
            if (expireTime > 0) {
                currentShowingReward.setExpireTime(expireTime - 1);
                outDateTime.setText(expireTime + "");
                Message message = timeOutHandler.obtainMessage(REWARDS_TIME_OUT);
                timeOutHandler.sendMessageDelayed(message, 1000);
            } else {
                dismiss();
                if (awardDialogListener != null) {
                    awardDialogListener.remove();
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        // Removing all callbacks and messages stops the self-reposting tick from touching views
        // after the fragment is destroyed.
        super.onDestroy();
        if (timeOutHandler != null) {
            timeOutHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Callback fired when the dialog closes because of a claim or because the countdown ran out.
     */
    public interface AwardDialogListener{
        void remove();
    }


}
