/*
 * Shows the user's withdrawable balances and the withdrawal entry points, in one of two modes
 * chosen by the static mIsAnchor flag that launch sets before it starts the screen. onCreate
 * builds the title bar, wires the views for the chosen mode and then fills in the balances; in
 * anchor mode it also fetches wage totals over the network. Anchors get a bank-withdraw entry,
 * while other users get a red-packet balance and a WeChat-withdraw entry guarded by several
 * account checks. When a withdraw screen returns RESULT_CODE_SUCCESS for REQUSET_CODE_WITHDRAW,
 * this screen closes.
 */
package com.zenlaza.rewards.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zenlaza.R;
import com.zenlaza.ZYConstants;
import com.zenlaza.activity.ZYTVBaseActivity;
import com.zenlaza.activity.ZYTVMyBalanceActivity;
import com.zenlaza.activity.ZYTVWebViewActivity;
import com.zenlaza.anchor.ui.AnchorWagesDetailActivity;
import com.zenlaza.anchor.ui.WithdrawToBankActivity;
import com.zenlaza.entity.AnchorWagesSumEntity;
import com.zenlaza.flutter.plugins.MethodChannelPluginNew;
import com.zenlaza.flutter.ui.FlutterAppActivity;
import com.zenlaza.http.RetrofitHttpManager;
import com.zenlaza.utils.AccountUtil;
import com.zenlaza.utils.IsFastClickUtils;
import com.zenlaza.utils.TitleBarUtils;
import com.zenlaza.utils.UIUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import io.reactivex.observers.DisposableObserver;

/**
 * 余额提现
 */
public class BalanceEntranceActivity extends ZYTVBaseActivity {
    /**
     * Both withdraw screens are started with this request code, and onActivityResult matches on
     * it.
     */
    public final static int REQUSET_CODE_WITHDRAW = 1001;
    /**
     * A child screen must return this result code for this screen to finish after a withdrawal.
     */
    public final static int RESULT_CODE_SUCCESS = 2001;
    private View mViewHongbao;
    private View mViewZhibo;
    private View mViewLiwu;
    private TextView mTxtNumHongbao;
    private TextView mTxtNumZhibo;
    private TextView mTxtNumLiwu;
    private TextView mTxtCheckRead;
    private TextView mTxtService;
    private View mViewToBank;
    private View mViewToWx;

    /**
     * Only the terms view's click listener toggles this flag. Each new instance starts unchecked,
     * and both withdraw launchers refuse to proceed while it is false.
     */
    private boolean mIsCheckedRead = false;
    private MethodChannelPluginNew methodChannelPlugin;
    /**
     * Because the flag is static, it is not carried in the Intent. It holds the value from the
     * most recent launch call, and it starts as false in a fresh process.
     */
    private static boolean mIsAnchor;

    /**
     * A null context returns silently. The flag is assigned before startActivity so that onCreate
     * reads the requested mode.
     */
    public static void launch(Context context, boolean isAnchor) {
        if (context == null) {
            return;
        }
        mIsAnchor = isAnchor;
        Intent it = new Intent(context, BalanceEntranceActivity.class);
        context.startActivity(it);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_balance_entrance_proxy;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run before fillUserBalance, because the balance TextViews are looked up in
        // initView. Both initTitleBar and initView read mIsAnchor to choose the mode.
        initTitleBar();
        initView();
        fillUserBalance();
    }

    private void initTitleBar() {
        TitleBarUtils titleBarUtils = new TitleBarUtils(this);
        titleBarUtils.setTitle(R.string.balance_withdraw);
        titleBarUtils.setLeftImageListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        //根据是否是主播身份显示不同的名字
        if (mIsAnchor) {
            titleBarUtils.setRightText(R.string.wages_detail);
            titleBarUtils.setRightTextListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A rapid repeat tap is dropped, but the click is still reported to the
                    // tracker before the method returns.
                    if (IsFastClickUtils.isFastClick()){
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    AnchorWagesDetailActivity.launch(BalanceEntranceActivity.this);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        } else {
            titleBarUtils.setRightText(R.string.balance_withdraw_record);
            titleBarUtils.setRightTextListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (IsFastClickUtils.isFastClick()){
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    FlutterAppActivity.start(BalanceEntranceActivity.this,"/payRecord?payRecordPageType=2");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }

    /**
     * 初始化View
     */
    private void initView() {
        mViewHongbao = findViewById(R.id.layout_hongbao);
        mViewZhibo = findViewById(R.id.layout_zhibo);
        mViewLiwu = findViewById(R.id.layout_liwu);
        mTxtNumHongbao = findViewById(R.id.txt_account_hongbao);
        mTxtNumZhibo = findViewById(R.id.txt_account_zhibo);
        mTxtNumLiwu = findViewById(R.id.txt_account_liwu);
        mTxtCheckRead = findViewById(R.id.txt_read);
        mTxtService = findViewById(R.id.txt_service);
        mViewToBank = findViewById(R.id.layout_withdraw_to_bank);
        mViewToWx = findViewById(R.id.layout_withdraw_to_wx);

        // Gives the three amount TextViews the alternate typeface.
        AccountUtil.instance().setAlternateTypeface(mTxtNumHongbao, mTxtNumZhibo, mTxtNumLiwu);

        //勾选服务条约
        mTxtCheckRead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon is chosen from the state before the flip. For example, when the box is
                // unchecked, a tap shows the checked icon and then sets the flag to true.
                if (mIsCheckedRead) {
                    mTxtCheckRead.setCompoundDrawablesWithIntrinsicBounds(R.drawable.check_btn_uncheck, 0, 0, 0);
                } else {
                    mTxtCheckRead.setCompoundDrawablesWithIntrinsicBounds(R.drawable.check_btn_checked, 0, 0, 0);
                }
                mIsCheckedRead = !mIsCheckedRead;
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        mTxtService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoServiceWebActivity();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // In anchor mode only the gift row and the bank entry can show; the gift row keeps its
        // layout visibility. In the other mode only the red-packet row and the WeChat entry are
        // visible.
        if (mIsAnchor) {
            mViewHongbao.setVisibility(View.GONE);
            mViewZhibo.setVisibility(View.GONE);
            mViewToBank.setVisibility(View.VISIBLE);
            mViewToWx.setVisibility(View.GONE);
            mViewToBank.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    launchWithdrawToBankActivity();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        } else {
            mViewHongbao.setVisibility(View.VISIBLE);
            mViewZhibo.setVisibility(View.GONE);
            mViewLiwu.setVisibility(View.GONE);
            mViewToBank.setVisibility(View.GONE);
            mViewToWx.setVisibility(View.VISIBLE);
            mViewToWx.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    launchWithdrawToWxActivity();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }


    /**
     * 填充账户余额
     */
    private void fillUserBalance() {
        // The red-packet text is set from the locally cached account value, with no network call.
        mTxtNumHongbao.setText("" + AccountUtil.instance().getUserBalance());
        if (mIsAnchor) {
            // The wage totals are loaded only in anchor mode, and asynchronously. On error nothing
            // is updated, so both views keep their layout text.
            RetrofitHttpManager.getInstance().toSubscribe(RetrofitHttpManager.getInstance().httpInterface.getAnchorWagesSum(), new DisposableObserver<AnchorWagesSumEntity>() {
                @Override
                public void onNext(AnchorWagesSumEntity response) {
                    long zhiboNum = 0, liwuNum = 0;
                    // A null response or a non-zero code leaves both amounts at 0, which is shown
                    // as "0.0".
                    if (response != null && response.getCode() == 0) {
                        zhiboNum = response.getData().getLiveSalaryAvailableAmount();
                        liwuNum = response.getData().getGiftSalaryAvailableAmount();
                    }
                    double zhiboBalance = 0;
                    if (zhiboNum > 0) {
                        // Converts hundredths to whole units. For example, 12345 becomes 123.45,
                        // and 12300 becomes 123.0 because a double is turned into text as is. A
                        // non-positive value is shown as 0.0.
                        zhiboBalance = Double.valueOf(String.valueOf(zhiboNum)) / 100;
                    }
                    double liwuBalance = 0;
                    if (liwuNum > 0) {
                        liwuBalance = Double.valueOf(String.valueOf(liwuNum)) / 100;
                    }

                    mTxtNumZhibo.setText("" + zhiboBalance);
                    mTxtNumLiwu.setText("" + liwuBalance);
                }

                @Override
                public void onError(Throwable e) {
                }

                @Override
                public void onComplete() {
                }
            });
        }
    }

    /**
     * 跳转服务条约页面
     */
    private void gotoServiceWebActivity() {
        // Opens the withdrawal terms page in the web view, using the terms string as its title.
        ZYTVWebViewActivity.launch(this, getString(R.string.balance_withdraw_service), ZYConstants.H5_URL_POLICY_WITHDRAW);
    }

    /**
     * 跳转提现到银行卡页面
     */
    private void launchWithdrawToBankActivity() {
        // Withdrawing to a bank requires only the terms checkbox.
        if (!mIsCheckedRead) {
            UIUtils.showToast(this, R.string.balance_withdraw_warn_service);
            return;
        }
        WithdrawToBankActivity.launch(this, REQUSET_CODE_WITHDRAW);
    }

    /**
     * 跳转提现到微信页面
     */
    private void launchWithdrawToWxActivity() {
        // The checks run in a fixed order: terms, bound phone, real-name verification, then bound
        // WeChat. The first one that fails shows its own toast and stops, so each tap shows at
        // most one message.
        if (!mIsCheckedRead) {
            UIUtils.showToast(this, R.string.balance_withdraw_warn_service);
            return;
        }
        if (!AccountUtil.instance().isUserBindPhone()) {
            UIUtils.showToast(this, R.string.balance_withdraw_warn_phone);
            return;
        }
        if (!AccountUtil.instance().isRealNameAuth()) {
            UIUtils.showToast(this, R.string.balance_withdraw_warn_identify);
            return;
        }
        if (!AccountUtil.instance().isUserBindWX()) {
            UIUtils.showToast(this, R.string.balance_withdraw_warn_bindwx);
            return;
        }
        // Uses the same request code, so a success result from this screen also closes the current
        // one.
        ZYTVMyBalanceActivity.launch(this, REQUSET_CODE_WITHDRAW);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (methodChannelPlugin != null)
            methodChannelPlugin.cancel();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, such as backing out, keeps the screen open. Balances are loaded only
        // in onCreate, so the amounts shown are still those from when the screen opened.
        if (requestCode == REQUSET_CODE_WITHDRAW && resultCode == RESULT_CODE_SUCCESS) {
            finish();
        }
    }
}
