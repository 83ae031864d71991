/*
 * Shows the user's reward balance and lets a logged-in user withdraw a whole-yuan amount to
 * WeChat. onCreate binds the title bar, the amount field and the withdraw button, then fetches the
 * withdrawal limits. The form stays hidden behind a loading view until that fetch succeeds or
 * fails. A withdraw click passes these checks in order: fast click, network, login, account-info
 * refresh, WeChat binding, phone binding, amount range and a pending-request flag. reflectBankCard
 * then posts the amount in cents, and on success the activity sets a success result and finishes.
 */
package com.zenlaza.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.zenlaza.R;
import com.zenlaza.ZYConstants;
import com.zenlaza.entity.BaseEntity;
import com.zenlaza.entity.GetMoneyConfigEntity;
import com.zenlaza.flutter.plugins.MethodChannelPluginNew;
import com.zenlaza.flutter.ui.FlutterAppActivity;
import com.zenlaza.http.RetrofitHttpManager;
import com.zenlaza.rewards.ui.BalanceEntranceActivity;
import com.zenlaza.utils.AccountUtil;
import com.zenlaza.utils.BasicToolUtil;
import com.zenlaza.utils.GlobalConfig;
import com.zenlaza.utils.IsFastClickUtils;
import com.zenlaza.utils.RequestUtils;
import com.zenlaza.utils.TitleBarUtils;
import com.zenlaza.utils.UIUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;

import java.util.HashMap;
import java.util.Map;

public class ZYTVMyBalanceActivity extends ZYTVBaseActivity {
    /**
     * Set to this in myBalanceWithdrawProxy and used as the context for every toast, dialog and
     * launch below, so it must be assigned before any listener can fire.
     */
    private ZYTVMyBalanceActivity mOwner;
    private TextView my_balance;
    private IWXAPI iwxapi;
    private View loadingView;
    private TextView go_to_withdraw;
    private EditText withdraw_edit;
    private InputMethodManager imm;

    /**
     * Per-request upper bound in yuan; the config response does not change it, so it stays 200 and
     * is shown in max_value as is.
     */
    private int maxValue = 200;
    /**
     * Per-request lower bound in yuan, replaced by the configured minimum in cents divided by 100
     * once the config arrives.
     */
    private int minValue = 1;
    private TextView min_value;
    private TextView max_value;
    private TextView max_num_per_day;
    private View balance_withdraw_view;
    /**
     * Daily cap in yuan, used only for the label text; set from the configured maximum in cents
     * divided by 100.
     */
    private int maxPerDay = 500;
    /**
     * True from the start of reflectBankCard until that request's onNext, onError or onComplete,
     * so a second tap is refused with a toast while one request is pending.
     */
    private boolean isWithDrawTaskRunning = false;
    private static final boolean OPEN_WITHDRAW = true;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_zytv_my_balance_activity;
    }

    /**
     * 打开页面
     */
    public static void launch(Activity activity, int requestCode) {
        // A null activity is ignored; otherwise the caller gets RESULT_CODE_SUCCESS back under
        // requestCode after a successful withdrawal.
        if (activity == null) {
            return;
        }

        Intent intent = new Intent(activity, ZYTVMyBalanceActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        myBalanceWithdrawProxy(this);
    }

    /**
     * Assigns views and listeners first and starts the config fetch last, so its callbacks always
     * find the text views and the loading view already bound.
     */
    public void myBalanceWithdrawProxy(ZYTVMyBalanceActivity owner) {
        mOwner = owner;
        imm = (InputMethodManager) mOwner.getSystemService(Context.INPUT_METHOD_SERVICE);
        TitleBarUtils titleBarUtils = new TitleBarUtils(owner);
        titleBarUtils.setTitle("我的奖励").setDefaultLeftImageListener().setRightText("提取记录").setRightTextListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Every exit path, including this early return, still reports the click to the
                // analytics helper.
                if (IsFastClickUtils.isFastClick()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                // Opens the Flutter records route; the query selects record page type 2.
                String url = String.format("/payRecord?payRecordPageType=2");
                FlutterAppActivity.start(ZYTVMyBalanceActivity.this, url);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        min_value = findViewById(R.id.min_value);
        max_value = findViewById(R.id.max_value);
        max_num_per_day = findViewById(R.id.max_num_per_day);
        balance_withdraw_view = findViewById(R.id.balance_withdraw_view);
        loadingView = findViewById(R.id.loading_view);
        // These two visibilities are swapped back only in the config observer's onNext or onError.
        balance_withdraw_view.setVisibility(View.INVISIBLE);
        loadingView.setVisibility(View.VISIBLE);
        withdraw_edit = findViewById(R.id.withdraw_edit);
        // The field starts unfocusable so no keyboard appears on entry; the click below enables
        // focus and forces the soft keyboard open.
        withdraw_edit.setFocusable(false);
        withdraw_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                withdraw_edit.setFocusableInTouchMode(true);
                withdraw_edit.setFocusable(true);
                withdraw_edit.requestFocus();
                imm.showSoftInput(withdraw_edit, InputMethodManager.SHOW_FORCED);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        my_balance = findViewById(R.id.my_balance);
        // Read once here from the cached account; updateBalance rereads it.
        my_balance.setText("" + AccountUtil.instance().getUserBalance());
        go_to_withdraw = findViewById(R.id.go_to_withdraw);
        go_to_withdraw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (BasicToolUtil.isFastClick()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                /**
                 * 判断是否有网络
                 */
                if (!BasicToolUtil.isConnectingToInternet(mOwner)) {
                    UIUtils.showToast(mOwner, "网络连接异常,请检查网络状态");
                    //无法连接网络
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                if (AccountUtil.instance().isUserLogin()) {
                    /**
                     * 首先判断用户信息是否获取完成,如果没有获取到,则等待刷新
                     */
                    if (AccountUtil.instance().isUserAccountInfoUpdateThreadRunning()) {
                        UIUtils.showToast(mOwner, "正在更新账户信息,请稍后再试.");
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        return;
                    }
                    if (AccountUtil.instance().isUserBindWX()) {
                        if (AccountUtil.instance().isUserBindPhone()) {
                            String input = withdraw_edit.getText().toString();
                            try {
                                // parseInt throws on empty or non-integer text such as "1.5",
                                // which the catch turns into a toast. With minValue 1 and maxValue
                                // 200, "250" fails the range check, while "5" goes on to the
                                // pending check.
                                int value = Integer.parseInt(input);
                                if (value < minValue || value > maxValue) {
                                    UIUtils.showToast(mOwner, "提取金额必须在" + minValue + "至" + maxValue + "元之间");
                                } else {
                                    if (isWithDrawTaskRunning) {
                                        UIUtils.showToast(mOwner, "正在提取,请稍后再试.");
                                    } else {
                                        reflectBankCard(value);
                                    }

                                }
                            } catch (Exception e) {
                                UIUtils.showToast(mOwner, "请输入正确的提取金额");
                            }
                        } else {
                            UIUtils.showToast(mOwner, "为了更好的为您服务,提取请绑定手机.");
                            Intent intent = new Intent(mOwner, UserBindPhoneActivity.class);
                            mOwner.startActivity(intent);
                        }
                    } else {
                        UIUtils.showDialog(mOwner, "提示", "提取需要绑定微信哦！", "取消", "绑定", false,
                                new UIUtils.OnDialogButtonClickListener() {
                                    @Override
                                    public void onPositiveButtonClick() {
                                        // Created on the first tap of the bind button and reused
                                        // on later taps.
                                        if (iwxapi == null) {
                                            iwxapi = WXAPIFactory.createWXAPI(mOwner, null);
                                        }
                                        if (iwxapi.isWXAppInstalled()) {
                                            //将应用的appId注册到微信
                                            iwxapi.registerApp(ZYConstants.WX_APP_ID);
                                            SendAuth.Req req = new SendAuth.Req();
                                            // Asks WeChat for user-info authorization; nothing in
                                            // this method reads the reply.
                                            req.scope = "snsapi_userinfo";
                                            iwxapi.sendReq(req);
                                        } else {
                                            UIUtils.showToast(GlobalConfig.instance().getApplicationContext(),
                                                    "请您先安装微信..");
                                        }
                                    }

                                    @Override
                                    public void onNegativeButtonClick() {
                                    }
                                });

                    }
                } else {
                    // A user who is not logged in is sent to phone login and no withdrawal is
                    // attempted.
                    ZYTVPhoneLoginActivity.launch(mOwner);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        updateWithDrawConfig();

    }


    /**
     * Limits arrive in cents. A failed code, a null body or non-positive limits fall back to 100
     * and 50000, which become minValue 1 and maxPerDay 500.
     */
    public void updateWithDrawConfig() {
        // 获取提现配置
        RetrofitHttpManager.getInstance().toSubscribe(RetrofitHttpManager.getInstance().httpInterface.getWithdrawQuotaConfig(), new DisposableObserver<GetMoneyConfigEntity>() {

            @Override
            protected void onStart() {
                // Registered so that onDestroy's dispose cancels a fetch still pending when the
                // page closes.
                mDisposables.add(this);
            }

            @Override
            public void onNext(GetMoneyConfigEntity values) {
                int min = 100;
                int max = 50000;
                if (values != null && values.getData() != null && values.getCode() == 0) {
                    min = values.getData().getMin() > 0 ? values.getData().getMin() : 100;
                    max = values.getData().getMax() > 0 ? values.getData().getMax() : 50000;
                }
                if (min != 0) {
                    // Integer division truncates, so a minimum of 150 cents becomes 1 yuan.
                    minValue = min / 100;
                }
                if (max != 0) {
                    maxPerDay = max / 100;
                }
                min_value.setText("" + minValue);
                max_value.setText("" + maxValue);
                max_num_per_day.setText("每日提取最高金额" + maxPerDay + "元");
                balance_withdraw_view.setVisibility(View.VISIBLE);
                loadingView.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onError(Throwable e) {
                // On failure the fields keep their current values (1, 200 and 500 unless set
                // earlier), and the form is still revealed so the user can withdraw.
                min_value.setText("" + minValue);
                max_value.setText("" + maxValue);
                max_num_per_day.setText("每日提取最高金额" + maxPerDay + "元");
                balance_withdraw_view.setVisibility(View.VISIBLE);
                loadingView.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onComplete() {

            }
        });
    }


    public void updateBalance() {
        // Rereads the cached balance; it does not fetch from the server.
        my_balance.setText("" + AccountUtil.instance().getUserBalance());
    }

    /**
     * 提取现金到绑定的微信
     *
     * @param num 要提取的钱
     */
    private void reflectBankCard(final int num) {
        // Raised before the request goes out; each of the three callbacks lowers it again.
        isWithDrawTaskRunning = true;
        Map<String, Object> parameters = new HashMap<>();
        // 提现金额 单位分
        parameters.put("num", num * 100);
        // 提现方式
        parameters.put("arrivalType", "wx");
        RetrofitHttpManager.getInstance().toSubscribe(RetrofitHttpManager.getInstance().httpInterface
                .reflectBankCard(RequestUtils.getRequestBody(parameters)), new DisposableObserver<BaseEntity>() {

            @Override
            public void onNext(BaseEntity values) {
                isWithDrawTaskRunning = false;
                // Code 0 is success, and code 323 shows the server message or a frozen-account
                // fallback. Any other response shows the server message or a generic fallback.
                if (values != null && values.getCode() == 0) {
                    UIUtils.showToast(mOwner, "提取成功，稍后发放");
                    setSuccessResAndExit();
                } else if (values != null && values.getCode() == 323) {
                    UIUtils.showToast(mOwner, (values.getMsg() == null) ? "您的账号存在异常已被冻结,请联系客服" : values.getMsg());
                } else {
                    UIUtils.showToast(mOwner, (values.getMsg() == null) ? "提取遇到问题,请联系客服" : values.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                // After a network failure the flag is cleared so the user can retry at once.
                isWithDrawTaskRunning = false;
                UIUtils.showToast(mOwner, "提取遇到问题,请联系客服");
            }

            @Override
            public void onComplete() {
                isWithDrawTaskRunning = false;
            }
        });
    }


    public void setSuccessResAndExit() {
        // The launcher reads this result through the requestCode it passed to launch.
        mOwner.setResult(BalanceEntranceActivity.RESULT_CODE_SUCCESS);
        mOwner.finish();
    }

    private MethodChannelPluginNew methodChannelPlugin;

    /**
     * Holds only the config subscription; the withdraw observer is not added to it.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mDisposables.dispose();
        // Cancelled only when a plugin has been set.
        if (methodChannelPlugin != null) {
            methodChannelPlugin.cancel();
        }
    }

}
