/*
 * Lets a logged-in user top up the red-packet balance. It shows the current balance, loads the
 * list of payment platforms, and takes an amount typed by the user. Tapping a platform checks the
 * amount and sends it through ZYPayUtils to Alipay, upacp or WeChat. The balance label is
 * refreshed by USER_INFO_UPDATE events from EventBus, which is registered in onCreate and
 * unregistered in onDestroy. Payment results that come back under the ZYPayUtils.PING_KEY request
 * code are shown as toasts.
 */
package com.zenlaza.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.zenlaza.R;
import com.zenlaza.adapter.PayPlatfromListAdapter;
import com.zenlaza.broadcast.message.EventMessage;
import com.zenlaza.entity.PayPlatformEntity;
import com.zenlaza.entity.PayRechargeValueEntity;
import com.zenlaza.flutter.plugins.MethodChannelPluginNew;
import com.zenlaza.flutter.ui.FlutterAppActivity;
import com.zenlaza.interfaces.OnJustFanCall;
import com.zenlaza.ui.CustomerInfoDialog;
import com.zenlaza.utils.AccountUtil;
import com.zenlaza.utils.BasicToolUtil;
import com.zenlaza.utils.GlobalConfig;
import com.zenlaza.utils.InputFilterMinMax;
import com.zenlaza.utils.IsFastClickUtils;
import com.zenlaza.utils.StringUtil;
import com.zenlaza.utils.TitleBarUtils;
import com.zenlaza.utils.UIUtils;
import com.zenlaza.utils.ZYPayUtils;

import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RedPacketWalletActivity extends ZYTVBaseActivity {
    private TextView mRedPacketAmount;// 余额
    private RecyclerView payPlatformRecyclerview;
    private View loadingView;
    private BaseQuickAdapter payPlatfromListAdapter;
    private EditText rechargeValue;
    private MethodChannelPluginNew methodChannelPlugin;
    /**
     * While true, handlerPay goes on to payment; when false it shows a CustomerInfoDialog and
     * returns before any login or amount check.
     */
    private boolean OPEN_PAY = true;
    /**
     * Both bounds are inclusive in handlerPay: 6 passes and 5 is rejected; 100000 passes and
     * 100001 is rejected.
     */
    private long minRecharge = 6;//最小充值金额
    private long maxRecharge = 100000;//最大充值金额
    private ZYPayUtils mPayUtils;
    /**
     * Read from the "money" intent extra, defaulting to 0 when the extra is absent.
     */
    private long money;

    /**
     * Both operate_source and anchor_id come from intent extras, may be null, and are passed
     * unchanged to every ZYPayUtils payment call.
     */
    private String operate_source;
    private String anchor_id;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration must come before any update can be delivered, and must stay paired with the
        // unregister in onDestroy.
        EventBus.getDefault().register(this);
        money = getIntent().getLongExtra("money", 0);
        operate_source = getIntent().getStringExtra("operate_source");
        anchor_id = getIntent().getStringExtra("anchor_id");
        // A refresh of the account is forced only when the caller passes isUpdateUser equal to 1;
        // a missing extra reads as 0 and skips it.
        if (getIntent().getIntExtra("isUpdateUser", 0) == 1){
            AccountUtil.instance().updateUserAccountInfo(true);
        }
        mPayUtils = new ZYPayUtils();
        initView();
    }

    private void initView() {
        new TitleBarUtils(this).setTitle(R.string.recharge_redpacket_title).setDefaultLeftImageListener()
                .setRightText(R.string.red_record_title)
                .setRightTextListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Ignores rapid repeat taps so the record page is not opened twice.
                        if (IsFastClickUtils.isFastClick()) {
                            return;
                        }
                        FlutterAppActivity.start(RedPacketWalletActivity.this, "/payRecord?payRecordPageType=1");
                    }
                });
        payPlatformRecyclerview = findViewById(R.id.pay_platform_recyclerview);
        loadingView = findViewById(R.id.loading_view);
        payPlatformRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        rechargeValue = findViewById(R.id.recharge_redpacket_value);
        // The filter gets bounds 1 and Integer.MAX_VALUE, which fits the int parse in handlerPay;
        // the narrower 6 to 100000 range is checked only when a platform is tapped.
        rechargeValue.setFilters(new InputFilter[]{new InputFilterMinMax(1, Integer.MAX_VALUE)});
        payPlatfromListAdapter = new PayPlatfromListAdapter();
        payPlatformRecyclerview.setAdapter(payPlatfromListAdapter);
        payPlatfromListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // A bad position or an item that is not a PayPlatformEntity is caught and printed,
                // so the tap is silently ignored.
                try {
                    PayPlatformEntity payPlatformEntity = (PayPlatformEntity) adapter.getData().get(position);
                    handlerPay(payPlatformEntity);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        mRedPacketAmount = findViewById(R.id.user_redpacket);
        // Shows the cached balance at start; later changes arrive through userInfoUpDate.
        mRedPacketAmount.setText(AccountUtil.instance().getUserBalance());
        initPayPlatformData();
    }

    /**
     * MAIN thread mode makes the TextView update run on the UI thread, whichever thread posted the
     * event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userInfoUpDate(EventMessage message){
        if (message.getType() == EventMessage.MessageType.USER_INFO_UPDATE){
            mRedPacketAmount.setText(AccountUtil.instance().getUserBalance());
        }
    }
    //获取支付平台信息
    private void initPayPlatformData() {
        //获取支付平台
        loadingView.setVisibility(View.VISIBLE);
        mPayUtils.getPayPlatformList(new OnJustFanCall<List<PayPlatformEntity>>() {
            @Override
            public void done(List<PayPlatformEntity> result) {
                try {
                    // Entries are removed through the iterator, which avoids a
                    // ConcurrentModificationException while the list is walked; every entry whose
                    // type is "yue" is dropped before the list reaches the adapter.
                    Iterator<PayPlatformEntity> iterator = result.iterator();
                    while(iterator.hasNext()){
                        PayPlatformEntity payPlatformEntity = iterator.next();
                        if (TextUtils.equals("yue", payPlatformEntity.type)){
                            iterator.remove();
                        }
                    }
                    payPlatfromListAdapter.setList(result);
                    loadingView.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void failed(int error, String errorMsg) {
                // On failure the list is left unchanged, but the loading view is still hidden.
                ToastUtils.showLong(errorMsg);
                loadingView.setVisibility(View.GONE);
            }
        });
    }

    private void handlerPay(PayPlatformEntity payPlatformEntity) {
        // Guards against a double tap starting two payments.
        if (BasicToolUtil.isFastClick()) return;
        String value = rechargeValue.getText().toString();
        // An empty amount is rejected before the login check, so a logged-out user who has typed
        // nothing sees the toast rather than the login screen.
        if (TextUtils.isEmpty(value)) {
            ToastUtils.showLong("请输入充值金额,最低6元");
            return;
        }

        if (!OPEN_PAY) {
            CustomerInfoDialog customerInfoDialog = new CustomerInfoDialog(this);
            customerInfoDialog.show();
            return;
        }
        // Users who are not logged in go to the phone login screen, and no amount validation is
        // done for them.
        if (AccountUtil.instance().isUserLogin()) {
            if (!BasicToolUtil.isConnectingToInternet(GlobalConfig.instance().getApplicationContext())) {
                UIUtils.showToast(this, "网络连接异常,请检查你的网络");
                return;
            }

            // The local int shadows the EditText field of the same name for the rest of this
            // block.
            int rechargeValue = Integer.parseInt(value);
            // Zero gets the same prompt as an empty field.
            if (rechargeValue == 0) {
                UIUtils.showToast(this, "请输入充值金额,最低6元");
                return;
            }
            // For example, 50 passes both checks and is paid, 5 falls to the below-minimum toast,
            // and 200000 falls to the above-maximum toast.
            if (rechargeValue >= minRecharge && rechargeValue <= maxRecharge) {
                // 支付
                PayRechargeValueEntity payRechargeValueEntity = new PayRechargeValueEntity();
                payRechargeValueEntity.setMoney(rechargeValue);
                // Dispatches on the platform type: "Alipay" and "upacp" have their own paths, and
                // any other type goes to WeChat.
                if (StringUtil.isEquals(payPlatformEntity.type, "Alipay")) {
                    handlerAliPay(payRechargeValueEntity); // 支付宝
                } else if (StringUtil.isEquals(payPlatformEntity.type, "upacp")) {
                    // The success callback for this channel does nothing here; only failures give
                    // feedback, as a toast.
                    mPayUtils.upacpPay(this, "anchor",operate_source,anchor_id, payRechargeValueEntity, new OnJustFanCall() {
                        @Override
                        public void done(Object result) {
                        }

                        @Override
                        public void failed(int error, String errorMsg) {
                            ToastUtils.showLong(errorMsg);
                        }
                    });

                } else {
                    handlerWxPay(payRechargeValueEntity);// 微信
                }
            } else if (rechargeValue < minRecharge) {
                UIUtils.showToast(RedPacketWalletActivity.this, "充值金额不能少于6元,请重新选择");
            } else if (rechargeValue > maxRecharge) {
                UIUtils.showToast(RedPacketWalletActivity.this, "充值金额不能大于10万,请重新选择");
            } else {
                UIUtils.showToast(RedPacketWalletActivity.this, "充值金额不能大于10万,请重新选择");
            }

        } else {
            ZYTVPhoneLoginActivity.launch(this);
        }
    }

    private void handlerAliPay(PayRechargeValueEntity payRechargeValueEntity) {
        // On success this shows a toast and refreshes the account, so the balance label updates
        // once the USER_INFO_UPDATE event arrives.
        mPayUtils.aliPay(this, "anchor", false,operate_source,anchor_id, payRechargeValueEntity, new OnJustFanCall() {
            @Override
            public void done(Object result) {
                ToastUtils.showLong("充值成功");
                AccountUtil.instance().updateUserAccountInfo(true);

            }

            @Override
            public void failed(int error, String errorMsg) {
                ToastUtils.showLong(errorMsg);
            }
        });
    }

    private void handlerWxPay(PayRechargeValueEntity payRechargeValueEntity) {
        // As with upacp, success is not handled here; only the failure message is shown.
        mPayUtils.wxPay(this, "anchor", false, operate_source, anchor_id, payRechargeValueEntity, new OnJustFanCall() {
            @Override
            public void done(Object result) {
            }

            @Override
            public void failed(int error, String errorMsg) {
                ToastUtils.showLong(errorMsg);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_redpacket_recharge;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Cancel is called only when a plugin instance exists.
        if (methodChannelPlugin != null) {
            methodChannelPlugin.cancel();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK reply to PING_KEY is handled. "success" shows a toast and refreshes the
        // account after a delay of 500; "cancel" shows a toast; "fail" joins error_msg and
        // extra_msg into one toast. Any other pay_result value is ignored.
        if (requestCode == ZYPayUtils.PING_KEY && resultCode == Activity.RESULT_OK) {
            String result = data.getExtras().getString("pay_result");
            if ("success".equals(result)) {
                ToastUtils.showShort("充值成功");
                AccountUtil.instance().updateUserAccountInfoDelay(500);
            } else if ("cancel".equals(result)) {
                ToastUtils.showShort("取消充值");
            } else if ("fail".equals(result)) {
                String cause = data.getExtras().getString("error_msg");
                String error_extra_msg = data.getExtras().getString("extra_msg");
                ToastUtils.showLong(cause + error_extra_msg);
            }
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
    }
}
