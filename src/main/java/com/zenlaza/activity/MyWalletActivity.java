/*
 * Shows a recharge screen with a list of payment channels, a grid of amounts whose last cell is a
 * custom-amount entry, the current balance and a first-recharge badge. onCreate reads the launch
 * extras, builds the views and starts three asynchronous ZYPayUtils requests: channels, amounts
 * and first-recharge status. Tapping an amount selects it. Tapping a channel runs handlerPay,
 * which checks login, network and the 6 to 100000 range, then passes a copy of the amount to the
 * matching channel call, or to PayPresenter for the balance channel. Results arrive through
 * callbacks, onActivityResult and an account-update broadcast, and leaving the screen returns a
 * success flag to the caller.
 */
package com.zenlaza.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.zenlaza.R;
import com.zenlaza.ZYConstants;
import com.zenlaza.activity.presenter.PayContract;
import com.zenlaza.activity.presenter.PayPresenter;
import com.zenlaza.adapter.PayPlatfromListAdapter;
import com.zenlaza.adapter.RechargePayValueAdapter;
import com.zenlaza.dialog.pay.PayNoticeDialog;
import com.zenlaza.dialog.pay.PayPasswordSettingDialog;
import com.zenlaza.dialog.pay.PayYueDialog;
import com.zenlaza.entity.PayPlatformEntity;
import com.zenlaza.entity.PayRechargeValueEntity;
import com.zenlaza.flutter.plugins.MethodChannelPluginNew;
import com.zenlaza.flutter.ui.FlutterAppActivity;
import com.zenlaza.interfaces.OnJustFanCall;
import com.zenlaza.ui.CustomerInfoDialog;
import com.zenlaza.ui.LoadingLayout;
import com.zenlaza.utils.AccountUtil;
import com.zenlaza.utils.BasicToolUtil;
import com.zenlaza.utils.GlobalConfig;
import com.zenlaza.utils.ImageLoaderUtil;
import com.zenlaza.utils.IsFastClickUtils;
import com.zenlaza.utils.StringUtil;
import com.zenlaza.utils.TitleBarUtils;
import com.zenlaza.utils.UIUtils;
import com.zenlaza.utils.ZYPayUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.List;

public class MyWalletActivity extends ZYTVBaseActivity implements PayContract.View {
    /**
     * Shows the value of AccountUtil.instance().getZyIcon(). It is set in initView and refreshed
     * by updateMyZyIcons on resume and on each account-update broadcast.
     */
    private TextView my_zy_icons;
    private UserAccountInfoUpdatedReceiver userAccountInfoUpdatedReceiver;
    private MethodChannelPluginNew methodChannelPlugin;
    /**
     * Sent back as the "isSuccess" extra when the title bar's left image is tapped.
     */
    public boolean isRechargeSuccess;
    /**
     * Set to true by an Alipay success callback or a "success" pay_result in onActivityResult. It
     * is returned as "isSuccess" when the system back action is used.
     */
    private boolean isSuccessRecharge;
    private RecyclerView payPlatformRecyclerview;
    private RecyclerView rechargeRecyclerview;
    private BaseQuickAdapter payPlatfromListAdapter;
    private RechargePayValueAdapter payRechargeListAdapter;
    private ZYPayUtils mPayUtils;
    /**
     * Initial custom amount read from the "money" extra, 0 when absent.
     */
    private int money = 0;
    /**
     * Starts from the "isFirstRecharge" extra and is then replaced by the server check in
     * checkFirstRecharge. It is passed to the Alipay and WeChat pay calls.
     */
    private boolean isFirstRecharge = false;
    private String anchor_id;
    /**
     * Always non-empty after onCreate, because onCreate fills in a default. It is passed, along
     * with anchor_id, to every channel pay call.
     */
    private String operate_source;

    public static void launch(Context context) {
        Intent intent = new Intent(context, MyWalletActivity.class);
        context.startActivity(intent);
    }

    /**
     * 从直播间充值开启充值页面
     *
     * @param context
     * @param source
     * @param anchor_id
     */
    public static void launch(Context context, String source, String anchor_id) {
        // Only non-empty values are put into the intent, so onCreate sees a missing extra and
        // picks the default source.
        Intent intent = new Intent(context, MyWalletActivity.class);
        if (!TextUtils.isEmpty(source)) {
            intent.putExtra("operate_source", source);
        }
        if (!TextUtils.isEmpty(anchor_id)) {
            intent.putExtra("anchor_id", anchor_id);
        }
        context.startActivity(intent);
    }

    private LoadingLayout mLoadingLayout;
    private ImageView first_recharge;
    private PayPresenter payPresenter;
    /**
     * While this is false, handlerPay shows a CustomerInfoDialog instead of starting any payment.
     */
    private boolean OPEN_PAY = true;


    @Override
    protected int getLayoutId() {
        return R.layout.layout_my_wallet_activity;
    }

    @Override
    protected boolean keyboardEnable() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is created before initView so that the balance channel can reach it once
        // the channel list loads.
        payPresenter = new PayPresenter(this);
        money = getIntent().getIntExtra("money", 0);
        isFirstRecharge = getIntent().getBooleanExtra("isFirstRecharge", false);
        anchor_id = getIntent().getStringExtra("anchor_id");
        operate_source = getIntent().getStringExtra("operate_source");
        // If no source was given, the source becomes "其他" (other), or "直播间" (live room) when an
        // anchor id is present.
        if (TextUtils.isEmpty(operate_source)) {
            if (TextUtils.isEmpty(anchor_id)) {
                operate_source = "其他";
            } else {
                operate_source = "直播间";
            }
        }
        initView();

        // Only amounts above 4 preset the custom cell. setOtherPayNum does nothing while the
        // amount list is still empty.
        if (money > 4) {
            setOtherPayNum(money);
        }
        // 注册账户信息更新广播
        userAccountInfoUpdatedReceiver = new UserAccountInfoUpdatedReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action_zytv_user_account_info_updated");
        // The receiver stays registered for the whole life of the activity and is unregistered in
        // onDestroy.
        this.registerReceiver(userAccountInfoUpdatedReceiver, intentFilter);
        if (AccountUtil.instance().isBigCustomer()) {
            PayNoticeDialog.newInstance().show(getSupportFragmentManager());
        }

    }

    private void initView() {
        TitleBarUtils titleBarUtils = new TitleBarUtils(this);
        titleBarUtils.setTitle("充值")
                .setLeftImageListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Finishes with RESULT_OK and isRechargeSuccess. The system back action
                        // instead reports isSuccessRecharge.
                        Intent intent = new Intent();
                        intent.putExtra("isSuccess", isRechargeSuccess);
                        setResult(Activity.RESULT_OK, intent);
                        MyWalletActivity.this.finish();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                })
                .setRightText(R.string.pay_record_title)
                .setRightTextListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A fast repeated tap is still tracked, but it does not open the payment
                        // record page.
                        if (IsFastClickUtils.isFastClick()) {
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            return;
                        }
                        FlutterAppActivity.start(MyWalletActivity.this, "/payRecord?payRecordPageType=0");
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });


        payPlatformRecyclerview = findViewById(R.id.pay_platform_recyclerview);
        mLoadingLayout = findViewById(R.id.loading_layout);
        LinearLayoutManager linearlayoutManager = new LinearLayoutManager(MyWalletActivity.this);
        payPlatformRecyclerview.setLayoutManager(linearlayoutManager);
        payPlatfromListAdapter = new PayPlatfromListAdapter();
        payPlatformRecyclerview.setAdapter(payPlatfromListAdapter);
        payPlatfromListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                try {
                    // The cast and the list lookup sit inside try, so a bad position or a wrong
                    // item type is only logged.
                    PayPlatformEntity entity = (PayPlatformEntity) adapter.getData().get(position);
                    handlerPay(entity);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        rechargeRecyclerview = findViewById(R.id.pay_recharge_recyclerview);
        // Three columns. The amount list always ends with the custom-amount cell appended by
        // getRechargeList.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(MyWalletActivity.this, 3);
        rechargeRecyclerview.setLayoutManager(gridLayoutManager);
        payRechargeListAdapter = new RechargePayValueAdapter(false);
        rechargeRecyclerview.setAdapter(payRechargeListAdapter);
        payRechargeListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                handlerPayValueSelect(position, view);
            }
        });


        my_zy_icons = findViewById(R.id.my_zy_icons);
        my_zy_icons.setText("" + AccountUtil.instance().getZyIcon());
        AccountUtil.instance().setAlternateTypeface(my_zy_icons);

        first_recharge = findViewById(R.id.first_recharge);
        // Shows the badge at once from the launch extra. checkFirstRecharge may change it after
        // the server replies.
        setFirstRecharge(isFirstRecharge);
        try {
            mPayUtils = new ZYPayUtils();
            // The two list requests share mLoadingLayout, so the loading state shown comes from
            // whichever callback runs last.
            getPayPlatformList();
            getRechargeList();
            checkFirstRecharge();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Appends the agreement title as a clickable span that opens the recharge agreement page.
        SpanUtils.with((TextView) findViewById(R.id.tv_agreement))
                .append("充值代表已阅读并同意")
                .append("《用户充值协议》").setClickSpan(clickableSpan).create();
    }

    private void checkFirstRecharge() {
        try {
            mPayUtils.checkUserIsFirstRecharge(new OnJustFanCall<Boolean>() {
                @Override
                public void done(Boolean aBoolean) {
                    setFirstRecharge(aBoolean);
                }

                @Override
                public void failed(int code, String error) {
                    // Failure hides the badge but leaves isFirstRecharge at its earlier value.
                    first_recharge.setVisibility(View.GONE);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setFirstRecharge(boolean aBoolean) {

        isFirstRecharge = aBoolean;
        first_recharge.setVisibility(aBoolean ? View.VISIBLE : View.GONE);
        if (aBoolean) {
            // Loads the configured badge image, with a local drawable as the placeholder.
            ImageLoaderUtil.loadCacheImg(first_recharge, AccountUtil.instance().getFirstRechargeIcon(), R.drawable.first_recharge_tip_icon);
        }
    }

    private void handlerPayValueSelect(int position, View view) {

        List<PayRechargeValueEntity> data = payRechargeListAdapter.getData();
        // Selecting any cell other than the last one resets the custom cell to 0. For example,
        // with four presets plus a custom cell at index 4, tapping index 1 clears the amount at
        // index 4.
        if (position != (data.size() - 1)) {
            data.get(data.size() - 1).setMoney(0);
        }
        payRechargeListAdapter.setSelectedPosition(position);
        try {
            // The keyboard is hidden for preset cells only, so it stays open while the user is
            // typing a custom amount.
            if (data.get(position).getItemType() != RechargePayValueAdapter.EDIT_ITEM) {
                KeyboardUtils.hideSoftInputByToggle(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void handlerPay(PayPlatformEntity item) {
        if (BasicToolUtil.isFastClick()) {
            return;
        }
        // A negative position means no amount is selected yet.
        if (payRechargeListAdapter.getSelectedPosition() < 0) {
            ToastUtils.showLong("请输入充值金额,最低6元");
            return;
        }
        // The selected item is read before the OPEN_PAY check, and its money is only used after
        // the login and network checks pass.
        PayRechargeValueEntity payItem = payRechargeListAdapter.getItem(payRechargeListAdapter.getSelectedPosition());
        if (!OPEN_PAY) {
            new CustomerInfoDialog(this).show();
            return;
        }

        if (AccountUtil.instance().isUserLogin()) {
            if (BasicToolUtil.isConnectingToInternet(GlobalConfig.instance().getApplicationContext())) {
                int currentMoney = payItem.getMoney();
                // A value of 0 is what the custom cell holds when no amount was entered or another
                // cell cleared it.
                if (currentMoney == 0) {
                    UIUtils.showToast(this, "您输入的金额有误");
                    return;
                }

                // Both bounds are inclusive. For example, 6 and 100000 proceed, 5 shows the "less
                // than 6" toast and 100001 shows the "more than 100000" toast.
                if (currentMoney >= minRecharge && currentMoney <= maxRecharge) {
                    // A new entity carrying only the money and product id is passed on, so the
                    // adapter's item is not handed to the pay call.
                    PayRechargeValueEntity payRechargeEntity = new PayRechargeValueEntity();
                    payRechargeEntity.setMoney(currentMoney);
                    payRechargeEntity.setProductId(payItem.getProductId());
                    // Dispatches on the channel type: "Alipay", "upacp" and "yue" each have their
                    // own path, and any other type goes to WeChat pay.
                    if (StringUtil.isEquals(item.type, "Alipay")) {
                        handlerAliPay(payRechargeEntity);
                    } else if (StringUtil.isEquals(item.type, "upacp")) { //银联
                        handlerUpacp(payRechargeEntity);
                    } else if (StringUtil.isEquals(item.type, "yue")) { //余额支付
                        if (payPresenter != null) {
                            // Only the amount goes to the presenter. It answers through
                            // existsPassword(boolean, int) on this view.
                            payPresenter.existsPassword(currentMoney);
                        }
                    } else {
                        handlerWxPay(payRechargeEntity);
                    }

                } else if (currentMoney < minRecharge) {
                    UIUtils.showToast(this, "充值金额不能少于6元,请重新选择");
                } else if (currentMoney > maxRecharge) {
                    UIUtils.showToast(this, "充值金额不能大于10万,请重新选择");
                } else {
                    UIUtils.showToast(this, "充值金额不能大于10万,请重新选择");
                }
            } else {
                UIUtils.showToast(this, "网络连接异常,请检查你的网络");
            }
        } else {
            // A user who is not logged in is sent to phone login, and no payment starts.
            ZYTVPhoneLoginActivity.launch(this);
        }
    }

    private void handlerUpacp(PayRechargeValueEntity payItem) {
        // The success callback takes no action here.
        mPayUtils.upacpPay(this, "zhangyu", operate_source, anchor_id, payItem, new OnJustFanCall() {
            @Override
            public void done(Object o) {
            }

            @Override
            public void failed(int code, String error) {
                ToastUtils.showLong(error);
            }
        });
    }

    private void handlerAliPay(PayRechargeValueEntity payItem) {
        mPayUtils.aliPay(this, "zhangyu", isFirstRecharge, operate_source, anchor_id, payItem, new OnJustFanCall() {
            @Override
            public void done(Object o) {
                ToastUtils.showLong("充值成功");
                // Alipay success is handled in this callback: it marks the recharge as done and
                // asks AccountUtil to refresh the account data.
                isSuccessRecharge = true;
                AccountUtil.instance().updateUserAccountInfo(true);
            }

            @Override
            public void failed(int code, String error) {
                ToastUtils.showLong(error);
            }
        });
    }

    private void handlerWxPay(PayRechargeValueEntity payItem) {
        // Like the UnionPay call, success takes no action here, and only failures show a toast.
        mPayUtils.wxPay(this, "zhangyu", isFirstRecharge, operate_source, anchor_id, payItem, new OnJustFanCall() {
            @Override
            public void done(Object o) {
            }

            @Override
            public void failed(int code, String error) {
                ToastUtils.showLong(error);
            }
        });
    }

    //用户充值协议链接
    ClickableSpan clickableSpan = new ClickableSpan() {
        @Override
        public void onClick(View widget) {
            ZYTVWebViewActivity.launch(MyWalletActivity.this, "《用户充值协议》", ZYConstants.H5_URL_MONEY);
            SensorsDataAutoTrackHelper.trackViewOnClick(widget);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Only the colour is set and super is not called, so the span does not get the default
            // underline.
            ds.setColor(Color.parseColor("#FF5540F0"));
        }
    };

    public void updateMyZyIcons() {
        if (my_zy_icons != null) {
            my_zy_icons.setText("" + AccountUtil.instance().getZyIcon());
            // Also rebinds the channel rows after the balance text changes.
            if (payPlatfromListAdapter != null) {
                payPlatfromListAdapter.notifyDataSetChanged();
            }
        }
    }

    public void getPayPlatformList() {
        mPayUtils.getPayPlatformList(new OnJustFanCall<List<PayPlatformEntity>>() {
            @Override
            public void done(List<PayPlatformEntity> list) {
                try {
                    mLoadingLayout.showContent();
                    // The server list is shown in the order received.
                    payPlatfromListAdapter.setList(list);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void failed(int code, String error) {
                try {
                    mLoadingLayout.showError(error);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Bounds checked in handlerPay. They are in the same unit as PayRechargeValueEntity money.
     */
    private long minRecharge = 6;
    private long maxRecharge = 100000;

    private void getRechargeList() {
        mPayUtils.getRechargeList(new OnJustFanCall<List<PayRechargeValueEntity>>() {
            @Override
            public void done(List<PayRechargeValueEntity> list) {
                try {
                    // An EDIT_ITEM entry with money 0 is appended, so the last position is always
                    // the custom amount that handlerPayValueSelect and setOtherPayNum use.
                    PayRechargeValueEntity payRechargeEntity = new PayRechargeValueEntity();
                    payRechargeEntity.setMoney(0);
                    payRechargeEntity.setItemType(RechargePayValueAdapter.EDIT_ITEM);
                    list.add(payRechargeEntity);
                    mLoadingLayout.showContent();
                    payRechargeListAdapter.setList(list);
                } catch (Exception e) {
                    e.printStackTrace();
                    // An exception while building the list, such as an immutable or null list,
                    // shows the generic loading-failed message.
                    mLoadingLayout.showError(R.string.data_loading_failed);
                }
            }

            @Override
            public void failed(int code, String error) {
                try {
                    mLoadingLayout.showError(error);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void setOtherPayNum(int other) {
        // Writes the amount into the last cell and selects it, so handlerPay will use that value.
        // Nothing happens while the list is empty.
        List<PayRechargeValueEntity> data = payRechargeListAdapter.getData();
        if (data.size() > 0) {
            PayRechargeValueEntity payRechargeEntity = data.get(data.size() - 1);
            payRechargeEntity.setMoney(other);
            payRechargeListAdapter.setSelectedPosition(data.size() - 1);
        }
    }


    private class UserAccountInfoUpdatedReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            // The filter only passes this action, so the check repeats the filter's rule.
            if (StringUtil.isEquals(intent.getAction(), "action_zytv_user_account_info_updated")) {
                updateMyZyIcons();
            }
        }
    }

    @Override
    public void existsPassword(boolean exists, int payMoney) {
        // A user with a payment password gets the balance-payment dialog for the amount. Otherwise
        // the password-setting dialog opens first.
        if (exists) {
            PayYueDialog.newInstance(payMoney).show(getSupportFragmentManager());
        } else {
            PayPasswordSettingDialog.newInstance(0).show(getSupportFragmentManager());
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the balance each time the screen returns to the front, for example after an
        // external payment app closes.
        updateMyZyIcons();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate.
        if (userAccountInfoUpdatedReceiver != null)
            unregisterReceiver(userAccountInfoUpdatedReceiver);
        if (methodChannelPlugin != null) {
            methodChannelPlugin.cancel();
        }
        if (payPresenter!=null){
            payPresenter.detachView();
            // Detaches the presenter and clears the reference, so a late balance-channel tap finds
            // it null and does nothing.
            payPresenter = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        // This reports isSuccessRecharge, unlike the title bar's back image.
        intent.putExtra("isSuccess", isSuccessRecharge);
        setResult(Activity.RESULT_OK, intent);
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //支付返回结果
        if (requestCode == ZYPayUtils.PING_KEY) {
            if (resultCode == Activity.RESULT_OK) {
                // pay_result is compared with "success", "cancel" and "fail". Any other value, or
                // a result code other than RESULT_OK, shows nothing.
                String result = data.getExtras().getString("pay_result");
                if ("success".equals(result)) {
                    ToastUtils.showShort("充值成功");
                    isSuccessRecharge = true;
                    // Refreshes account data after a 500 ms delay instead of at once.
                    AccountUtil.instance().updateUserAccountInfoDelay(500);
                } else if ("cancel".equals(result)) {
                    ToastUtils.showShort("取消充值");
                } else if ("fail".equals(result)) {
                    // The toast shows error_msg and extra_msg joined with no separator.
                    ToastUtils.showShort(data.getExtras().getString("error_msg") + data.getExtras().getString("extra_msg"));//错误信息
                }
            }
        }
    }
}
