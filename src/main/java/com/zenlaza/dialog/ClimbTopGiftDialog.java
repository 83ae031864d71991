/*
 * Shows a card for one gift and, for a logged-in user, asks the server whether that gift can be
 * sent now, then styles the send button from the answer. convertView reads the arguments, fills
 * the name, description and image, wires the button, and then either calls loadData or shows the
 * locked state. loadData feeds showTopGift, which stores the answer in data, may replace the
 * gift's name and images and report them through notifyGift, and starts a countdown while sending
 * is not yet open. When that countdown finishes it calls loadData again, so the server is asked
 * afresh each time a countdown runs out. The click handler reads data to choose between a toast
 * and sendGift followed by dismissal, and onDismiss stops the timer, disposes the request and
 * drops the listener.
 */
package com.zenlaza.dialog;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.zenlaza.R;
import com.zenlaza.dialog.dialogFragment.BaseDialog;
import com.zenlaza.dialog.dialogFragment.ViewHolder;
import com.zenlaza.entity.TopRankGiftEntity;
import com.zenlaza.gift.ZYTVGift;
import com.zenlaza.http.RetrofitHttpManager;
import com.zenlaza.utils.AccountUtil;
import com.zenlaza.utils.BasicToolUtil;
import com.zenlaza.utils.ImageLoaderUtil;
import com.lihang.ShadowLayout;
import com.opensource.svgaplayer.SVGAImageView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import io.reactivex.observers.DisposableObserver;

public class ClimbTopGiftDialog extends BaseDialog {
    private String cid;
    private ZYTVGift zytvGift;
    /**
     * Last answer from the server; it stays null until the first successful response, and the
     * click handler treats null as not ready yet. The timer lowers its countdown field on each
     * tick, so the click checks see the remaining seconds.
     */
    private TopRankGiftEntity.DataDTO data;
    private CountDownTimer countDownTimer;
    /**
     * Kept so onDismiss can dispose the pending request; each loadData call replaces it with a new
     * observer.
     */
    private DisposableObserver<TopRankGiftEntity> loadObserver;

    private SVGAImageView gift_img;
    private TextView tv_giftName;
    private TextView tv_des;
    private TextView tv_can_send;
    private TextView tv_tip;
    private TextView tv_price;
    private TextView tv_button;
    private ShadowLayout sl_button;
    private ShadowLayout sl_can_send;

    /**
     * The values travel in a Bundle so they are still there if the fragment is recreated; the gift
     * must be Serializable for putSerializable.
     */
    public static ClimbTopGiftDialog newInstance(String cid,ZYTVGift zytvGift) {
        ClimbTopGiftDialog dialog = new ClimbTopGiftDialog();
        Bundle bundle = new Bundle();
        bundle.putString("cid",cid);
        bundle.putSerializable("zytvGift",zytvGift);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public int setUpLayoutId() {
        return R.layout.dialog_climb_top_gift;
    }

    @Override
    public void convertView(ViewHolder holder, BaseDialog dialog) {
        Bundle bundle = getArguments();
        cid = bundle.getString("cid");
        zytvGift = (ZYTVGift) bundle.getSerializable("zytvGift");

        gift_img = holder.getView(R.id.gift_img);
        tv_giftName = holder.getView(R.id.tv_giftName);
        tv_des = holder.getView(R.id.tv_des);

        // Runs once the three views it touches are found, and before the button views are looked
        // up.
        showGiftInfo();

        sl_can_send = holder.getView(R.id.sl_can_send);
        tv_can_send = holder.getView(R.id.tv_can_send);
        tv_tip = holder.getView(R.id.tv_tip);
        tv_price = holder.getView(R.id.tv_price);
        sl_button = holder.getView(R.id.sl_button);
        tv_button = holder.getView(R.id.tv_button);

        sl_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logged-out users skip every check below: the listener's sendGift is called and
                // the dialog closes.
                if (!AccountUtil.instance().isUserLogin()){
                    if (sendGiftListener != null){
                        sendGiftListener.sendGift();
                    }
                    dismissAllowingStateLoss();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // gift state not loaded yet
                if (data == null){
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // The checks run in order: not eligible gives one toast, eligible but still
                // counting down gives another, and only then is the gift sent; for example canSend
                // true with countDown 5 stops at the second toast.
                if (!data.isCanSend()){
                    ToastUtils.showShort("您还没有达到赠送门槛哦～请继续努力");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // Ticks write the whole seconds left here (2500 ms left stores 2), so this block
                // lifts only when a tick reports under one second or a fresh load returns 0.
                if (data.getCountDown() > 0){
                    ToastUtils.showShort("等倒计时结束再送");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                if (sendGiftListener != null){
                    sendGiftListener.sendGift();
                }
                dismissAllowingStateLoss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // Logged out means no request is made: the button is grey, the recharge threshold text
        // shows, and the tip and price are hidden.
        if (AccountUtil.instance().isUserLogin()){
            loadData();
        }else {
            sl_button.setLayoutBackground(ColorUtils.getColor(R.color.color_e2e2e2));
            tv_button.setTextColor(ColorUtils.getColor(R.color.white));
            sl_can_send.setVisibility(View.VISIBLE);
            tv_can_send.setText("单个自然月累计充值"+zytvGift.getTotalRecharge()+"元即可解锁赠送");
            tv_tip.setVisibility(View.GONE);
            tv_price.setVisibility(View.GONE);
        }
    }

    private void showGiftInfo(){
        // Guards calls made before the views are found or without a gift; tv_des and gift_img are
        // found together with tv_giftName.
        if (tv_giftName == null || zytvGift == null) {
            return;
        }
        tv_giftName.setText(zytvGift.getGiftName());
        tv_des.setText(zytvGift.getGiftDescription());
        ImageLoaderUtil.loadCacheImg(gift_img,zytvGift.getGiftIMG(),R.drawable.gift_default_img);
    }

    private void loadData(){
        // Without a cid or gift no request is sent, so data stays null and a logged-in user's
        // click does nothing.
        if (cid == null || zytvGift == null){
            return;
        }
        RetrofitHttpManager.getInstance().toSubscribe(RetrofitHttpManager.getInstance().httpInterface.topRankGIft(cid,zytvGift.getGiftId()), loadObserver = new DisposableObserver<TopRankGiftEntity>() {
            @Override
            public void onNext(TopRankGiftEntity entity) {
                // Code 0 means success; any other code toasts the server message and leaves data
                // as it was.
                if (entity.getCode() == 0) {
                    showTopGift(entity.getData());
                } else {
                    ToastUtils.showShort(entity.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                // A network failure only shows a toast; nothing retries until the dialog is opened
                // again.
                ToastUtils.showShort("网络请求错误，请重新请求！");
            }

            @Override
            public void onComplete() {

            }
        });
    }

    private void showTopGift(TopRankGiftEntity.DataDTO dataDTO){
        // Stored before the view checks, so the click handler sees the answer even when the views
        // are not ready.
        this.data = dataDTO;
        if (sl_button == null || tv_button == null){
            return;
        }
        if (dataDTO == null) {
            return;
        }
        // When the server's eligibility differs from the gift's own flag and a name is supplied,
        // the gift object is updated in place with the server's name, picture and svga, redrawn,
        // and handed to notifyGift.
        if (dataDTO.isCanSend() != zytvGift.isCanSend()){
            if (!TextUtils.isEmpty(dataDTO.getName())){
                zytvGift.setGiftName(dataDTO.getName());
                zytvGift.setGiftIMG(dataDTO.getPicture());
                zytvGift.setGiftSvga(dataDTO.getGif());
                showGiftInfo();

                if (sendGiftListener != null){
                    sendGiftListener.notifyGift(zytvGift);
                }
            }
        }
        // Any running countdown is cancelled before a new one may start, so at most one timer
        // runs.
        cancelTime();

        if (dataDTO.isCanSend()){
            // A countdown of zero or less opens sending; a positive one shows a light button and
            // starts a timer that writes the remaining time into the button text.
            if (dataDTO.getCountDown() <= 0){
                sl_button.setLayoutBackground(ColorUtils.getColor(R.color.transparent_bg));//设置渐变色
                sl_button.setGradientColor(Color.parseColor("#FF9015"),ColorUtils.getColor(R.color.color_ff6400));
                tv_button.setTextColor(ColorUtils.getColor(R.color.white));
                tv_button.setText("赠送");
                tv_tip.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(dataDTO.getText())){
                    tv_tip.setText(dataDTO.getText());
                }else{
                    // Score is shown in units of 10000 using integer division, so 52000 shows as 5
                    // and 9999 as 0; this text is used only when the server sends none.
                    tv_tip.setText("本次赠送将花费"+dataDTO.getPrice()+"米粒，增加"+(dataDTO.getScore() / 10000)+"万人气！礼物价格有效期为"+dataDTO.getValidTime()+"秒，请尽快赠送！");
                }
            }else{
                sl_button.setLayoutBackground(Color.parseColor("#FFEEE4"));
                tv_button.setTextColor(ColorUtils.getColor(R.color.color_ff6400));
                startCount(dataDTO.getCountDown());
                tv_tip.setVisibility(View.GONE);
            }
            sl_can_send.setVisibility(View.GONE);
            tv_price.setVisibility(View.VISIBLE);
            // The price comes from the gift itself, using the discounted price when isDisCount is
            // true, not from the server's price.
            tv_price.setText((zytvGift.isDisCount() ? zytvGift.getGiftPriceDiscount() : zytvGift.getGiftPrice()) + "米粒");
        }else{
            sl_button.setLayoutBackground(ColorUtils.getColor(R.color.color_e2e2e2));
            tv_button.setTextColor(ColorUtils.getColor(R.color.white));
            tv_button.setText("赠送");
            sl_can_send.setVisibility(View.VISIBLE);
            tv_can_send.setText("单个自然月累计充值"+zytvGift.getTotalRecharge()+"元即可解锁赠送");
            tv_tip.setVisibility(View.GONE);
            tv_price.setVisibility(View.GONE);
        }
    }

    private void startCount(int seconds){
        // The duration is the seconds times 1000 in milliseconds with a tick every second; for
        // example 90 seconds gives 90000 ms.
        countDownTimer = new CountDownTimer(seconds * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                String str = BasicToolUtil.formatTimeMillis(millisUntilFinished);
                if (data != null){
                    data.setCountDown((int)(millisUntilFinished / 1000));
                }
                if (tv_button != null){
                    tv_button.setText(str);
                }
            }
            @Override
            public void onFinish() {
                // The reload decides the next state, which may start a new countdown or open
                // sending.
                cancelTime();
                loadData();
            }
        };
        countDownTimer.start();
    }

    private void cancelTime() {
        // Setting the field to null makes a repeated call do nothing.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * sendGift fires on an allowed click or any click while logged out; notifyGift fires when the
     * server changes the gift's name and images.
     */
    public interface SendGiftListener{
        void sendGift();
        void notifyGift(ZYTVGift giftEntity);
    }

    private SendGiftListener sendGiftListener;

    public SendGiftListener getSendGiftListener() {
        return sendGiftListener;
    }

    /**
     * Returns the dialog so the call can be chained after newInstance.
     */
    public BaseDialog setSendGiftListener(SendGiftListener sendGiftListener) {
        this.sendGiftListener = sendGiftListener;
        return this;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Stops ticks, reloads and late responses from touching the dialog or calling the listener
        // after it closes.
        super.onDismiss(dialog);
        cancelTime();
        if (loadObserver != null) {
            loadObserver.dispose();
            loadObserver = null;
        }
        sendGiftListener = null;
    }
}
