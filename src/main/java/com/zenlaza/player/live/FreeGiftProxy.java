/*
 * Connects a free-gift count label and its tap area to the shared FreeGiftData. The constructor
 * finds both views, inside the given view or else in the activity, and sets a click handler. It
 * then registers a listener that writes counts into the label and forwards send events, and starts
 * a check when the user is logged in. updatePage stores the channel that a send needs and
 * refreshes the count. destory clears the shared singleton, which drops the listeners of every
 * proxy.
 */
package com.zenlaza.player.live;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.zenlaza.R;
import com.zenlaza.activity.ZYTVPhoneLoginActivity;
import com.zenlaza.entity.LiveChannelInfo;
import com.zenlaza.player.activity.BasePlayerActivity;
import com.zenlaza.utils.AccountUtil;
import com.zenlaza.utils.UIUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class FreeGiftProxy {
    private FragmentActivity mContext;
    private TextView p_free_gift_num;
    private View p_free_gift_content;
    /**
     * Stays null until updatePage runs; until then a tap only shows a toast.
     */
    private LiveChannelInfo mChannel;
    private FreeGiftListener freeGiftListener;

    public FreeGiftProxy(FragmentActivity context, View view, FreeGiftListener freeGiftListener) {
        this.mContext = context;
        this.freeGiftListener = freeGiftListener;
        initView(view);
    }

    private void initView(View view) {
        try {
            if (view == null){
                // A null view makes the lookup run over the whole activity layout.
                p_free_gift_num = mContext.findViewById(R.id.p_free_gift_num);
                p_free_gift_content = mContext.findViewById(R.id.p_free_gift_content);
            } else {
                p_free_gift_num = view.findViewById(R.id.p_free_gift_num);
                p_free_gift_content = view.findViewById(R.id.p_free_gift_content);
            }
            p_free_gift_content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Logged-out users go to login with the current channel; logged-in users send
                    // only while the cached count is above zero, so a zero count makes the tap do
                    // nothing.
                    if (AccountUtil.instance().isUserLogin()) {
                        if (FreeGiftData.getInstance().getCurrentFreeGiftNum() > 0) {
                            sendFreeGift();
                        }
                    } else {
                        ZYTVPhoneLoginActivity.launch(mContext, "直播间", mChannel);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });

            FreeGiftData.getInstance().setOnFreeGfitCall(new FreeGiftData.OnFreeGfitCall() {
                @Override
                public void onFreeGiftNum(long num, long coldDownTime, long maxColdDownTime) {
                    updateFreeGiftViews(num, coldDownTime, maxColdDownTime);
                }

                @Override
                public void onSendFreeGift() {
                    // The activity updates its own count only when it is a BasePlayerActivity.
                    if (mContext instanceof BasePlayerActivity) {
                        ((BasePlayerActivity) mContext).updateFreeGiftNumLocal();
                    }
                    if (freeGiftListener != null) {
                        freeGiftListener.onSendFreeGift();
                    }
                }
            });
            //触发免费礼物刷新数量
            if (AccountUtil.instance().isUserLogin()) {
                // Checking after registration means the response reaches the listener registered
                // just above.
                FreeGiftData.getInstance().freeGiftCheckTask();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void updatePage(LiveChannelInfo mChannel) {
        this.mChannel = mChannel;
        if (AccountUtil.instance().isUserLogin()) {
            // Goes through the singleton's guard, so a check already running makes this call do
            // nothing.
            FreeGiftData.getInstance().freeGiftCheckTask();
        }
    }


    /**
     * 刷新显示
     *
     * @param currentFreeGiftNum
     * @param coldDownTime
     * @param maxColdDownTime
     */
    private void updateFreeGiftViews(long currentFreeGiftNum, long coldDownTime, long maxColdDownTime) {
        try {
            // Zero and negative counts both show as "0".
            if (currentFreeGiftNum > 0) {
                p_free_gift_num.setText(String.valueOf(currentFreeGiftNum));
            } else {
                p_free_gift_num.setText("0");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 送礼物
     */
    private void sendFreeGift() {
        if (mChannel == null) {
            UIUtils.showToast(mContext, "节目信息获取中，请稍后再试");
            return;
        }
        // Passes no source and no callback, so any failure is shown only through the server's
        // toast.
        FreeGiftData.getInstance().sendFreeGiftTask(mChannel.get_id(), null, null);
    }

    public void destory() {
        try {
            FreeGiftData.getInstance().destory();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface FreeGiftListener {
        void onSendFreeGift();
    }
}
