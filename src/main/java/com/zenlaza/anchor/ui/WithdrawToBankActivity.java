/*
 * Lets the anchor withdraw gift earnings to the bound bank card. onCreate builds the title bar
 * with a link to the withdrawal records and loads the live and gift balances once over Retrofit.
 * onResume fetches the card through BankCardPresenter each time, which sets mHasBankCard and the
 * tail-number label. Submitting checks the card, the balance and the minimum, asks for
 * confirmation, and then sends the amount times 100 with the type code. On success a notice
 * appears, the support QQ is copied, and the notice's button sets the success result and finishes.
 */
package com.zenlaza.anchor.ui;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.zenlaza.R;
import com.zenlaza.ZYConstants;
import com.zenlaza.activity.ZYTVBaseActivity;
import com.zenlaza.anchor.presenter.BankCardContract;
import com.zenlaza.anchor.presenter.BankCardPresenter;
import com.zenlaza.dialog.CommonButtonNoticeDialog;
import com.zenlaza.dialog.listener.DialogClickListener;
import com.zenlaza.entity.AnchorWagesSumEntity;
import com.zenlaza.entity.BaseEntity;
import com.zenlaza.flutter.ui.FlutterAppActivity;
import com.zenlaza.http.RetrofitHttpManager;
import com.zenlaza.rewards.ui.BalanceEntranceActivity;
import com.zenlaza.utils.AccountUtil;
import com.zenlaza.utils.RequestUtils;
import com.zenlaza.utils.StringUtil;
import com.zenlaza.utils.TitleBarUtils;
import com.zenlaza.utils.ToastUtil;
import com.zenlaza.utils.UIUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import io.reactivex.observers.DisposableObserver;

import java.util.HashMap;
import java.util.Map;

/**
 * 主播个人中心 -- 提现到银行卡
 */
public class WithdrawToBankActivity extends ZYTVBaseActivity implements View.OnClickListener, BankCardContract.View {

    private View mViewLive;
    private View mViewGift;
    private TextView mTxtLive;
    private TextView mTxtGift;
    private ImageView mImgCheckLive;
    private ImageView mImgCheckGift;
    private EditText mEditNum;
    private TextView mTxtSubmit;
    private TextView mTxtCardTail;
    private TextView mTxtMyCard;

    // 提现至银行卡最低金额
    private final long MIN_WAGES = 100L;
    // 直播和礼物的提现Type
    private final String STR_WAGES_TYPE_LIVE = "1";
    private final String STR_WAGES_TYPE_GIFT = "2";
    /**
     * The int types drive the check icons. submitWithdrawToBank maps them to the string codes sent
     * as withdrawType.
     */
    private final int INT_WAGES_TYPE_LIVE = 1;
    private final int INT_WAGES_TYPE_GIFT = 2;

    private BankCardPresenter mBankCardPresenter;
    private String mBankCardId;
    private String mBankCardNo; // 在提现的时候会用到，先记录下

    /**
     * Starts as gift, and setCheckState is the only writer. The live row's click never calls it,
     * so live is never selected.
     */
    private int mCurrentType = INT_WAGES_TYPE_GIFT;   // 当前的Type
    /**
     * Both balances are held in hundredths of the shown amount, so 12345 is displayed as 123.45.
     * They stay 0 until the wages request succeeds.
     */
    private long mWagesLive = 0L; // 拿来获取直播收益
    private long mWagesGift = 0L; // 拿来获取礼物收益
    /**
     * Set only by GetBankCardSuccess. While it is false, submitting stops at the no-card toast.
     */
    private boolean mHasBankCard = false;   // 判断是否有银行卡

    public static void launch(Activity activity, int requestCode) {
        if (activity == null) {
            return;
        }
        // Started for result. A successful withdrawal returns BalanceEntranceActivity.RESULT_CODE_SUCCESS to the caller.
        activity.startActivityForResult(new Intent(activity, WithdrawToBankActivity.class), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new TitleBarUtils(this)
                .setTitle(R.string.balance_withdraw_to_bank)
                .setDefaultLeftImageListener()
                .setRightText("提取记录")
                .setRightTextListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the withdrawal record page in the Flutter activity by its route.
                        FlutterAppActivity.start(WithdrawToBankActivity.this, "/withdraw/record/anchor");
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
        mBankCardPresenter = new BankCardPresenter(this);
        initView();
        // getData runs once per creation, so the balances are not refreshed on resume or after a
        // submit.
        getData();
    }

    private void initView() {
        mViewLive = findViewById(R.id.layout_live);
        mViewGift = findViewById(R.id.layout_gift);
        mTxtLive = findViewById(R.id.txt_sum_live);
        mTxtGift = findViewById(R.id.txt_sum_gift);
        mImgCheckLive = findViewById(R.id.img_check_live);
        mImgCheckGift = findViewById(R.id.img_check_gift);
        mEditNum = findViewById(R.id.edit_num);
        mTxtSubmit = findViewById(R.id.txt_submit);
        mTxtCardTail = findViewById(R.id.txt_card_tail);
        mTxtMyCard = findViewById(R.id.txt_my_card);

        mViewLive.setOnClickListener(this);
        mViewGift.setOnClickListener(this);
        mTxtSubmit.setOnClickListener(this);
        mTxtMyCard.setOnClickListener(this);

        setCheckState(mCurrentType);
    }

    private void getData() {
        // Fills the labels with the current values before the request returns, which shows 0.0 on
        // first load.
        fillData();
        RetrofitHttpManager
                .getInstance()
                .toSubscribe(
                        RetrofitHttpManager.getInstance().httpInterface.getAnchorWagesSum(),
                        new DisposableObserver<AnchorWagesSumEntity>() {
                            @Override
                            public void onNext(AnchorWagesSumEntity anchorWagesSumEntity) {
                                // A null entity or a non-zero code leaves the balances and labels
                                // unchanged with no message. Only a transport error shows the
                                // toast.
                                if (anchorWagesSumEntity != null && anchorWagesSumEntity.getCode() == 0) {
                                    mWagesLive = anchorWagesSumEntity.getData().getLiveSalaryAvailableAmount();
                                    mWagesGift = anchorWagesSumEntity.getData().getGiftSalaryAvailableAmount();
                                    fillData();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                UIUtils.showToast(WithdrawToBankActivity.this, "获取余额失败，请稍后重试");
                            }

                            @Override
                            public void onComplete() {
                            }
                        });
    }

    private void fillData() {
        // Divides by 100 as a double for display: 12345 becomes 123.45, 100 becomes 1.0 and 0
        // becomes 0.0.
        double wagesLive = Double.valueOf(String.valueOf(mWagesLive)) / 100;
        double wagesGift = Double.valueOf(String.valueOf(mWagesGift)) / 100;
        mTxtLive.setText(wagesLive + "");
        mTxtGift.setText(wagesGift + "");
    }

    private void setCheckState(int pType) {
        // Any value other than gift selects live. The field is updated together with the two check
        // icons.
        if (pType == INT_WAGES_TYPE_GIFT) {
            mImgCheckLive.setImageResource(R.drawable.check_btn_uncheck);
            mImgCheckGift.setImageResource(R.drawable.check_btn_checked);
            mCurrentType = INT_WAGES_TYPE_GIFT;
        } else {
            mImgCheckLive.setImageResource(R.drawable.check_btn_checked);
            mImgCheckGift.setImageResource(R.drawable.check_btn_uncheck);
            mCurrentType = INT_WAGES_TYPE_LIVE;
        }
    }

    private void submitWithdrawToBank() {
        // The entered whole number is scaled back to the stored unit, so typing 150 sends 15000.
        long num = getWagesNum() * 100;
        String type = mCurrentType == INT_WAGES_TYPE_LIVE ? STR_WAGES_TYPE_LIVE : STR_WAGES_TYPE_GIFT;
        Map<String, Object> param = new HashMap<>();
        param.put("num", num);
        param.put("withdrawType", type);
        RetrofitHttpManager.getInstance().toSubscribe(RetrofitHttpManager.getInstance().httpInterface.withdrawToBank(RequestUtils.getRequestBody(param)),
                new DisposableObserver<BaseEntity>() {
                    @Override
                    public void onNext(BaseEntity baseEntity) {
                        if (baseEntity != null && baseEntity.getCode() == 0) {
                            // The notice's right button sets the success result and finishes; its
                            // left listener does nothing.
                            CommonButtonNoticeDialog.newInstance("您的提现申请已提交", "请添加官方客服QQ："+ZYConstants.OFFICIAL_QQ+" 确认信息",null,"知道了")
                                    .setDialogClickListener(new DialogClickListener() {
                                        @Override
                                        public void leftClick() {

                                        }

                                        @Override
                                        public void rightClick() {
                                            setSuccessResAndExit();
                                        }
                                    })
                                    .setOutCancel(false)
                                    .show(getSupportFragmentManager());
                            // 复制QQ到剪切板
                            ClipboardManager myClipboard = (ClipboardManager) mContext.getSystemService(CLIPBOARD_SERVICE);
                            ClipData myClip = ClipData.newPlainText("客服QQ", ZYConstants.OFFICIAL_QQ);
                            myClipboard.setPrimaryClip(myClip);
                            UIUtils.showToast(mContext,"客服QQ已复制至剪贴板");

                        } else {
                            // A failed reply shows the server's message when there is one, and
                            // otherwise a fixed retry text.
                            String msg = "提取失败，请稍后重试";
                            if (baseEntity != null && baseEntity.getMsg() != null) {
                                msg = baseEntity.getMsg();
                            }
                            UIUtils.showToast(WithdrawToBankActivity.this, msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        UIUtils.showToast(WithdrawToBankActivity.this, "提取失败，请稍后重试");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private long getWagesNum() {
        // Trimmed and parsed as whole units. Empty input gives 0, which later fails the minimum
        // check.
        String editNum = mEditNum.getText().toString().trim();
        return StringUtil.isEmpty(editNum)
                ? 0
                : Long.valueOf(editNum);
    }

    private void showWithdrawConfirmDialog() {
        // The checks run in a fixed order: card first, then balance, then minimum. Only the first
        // failure is reported.
        if (!mHasBankCard) {
            ToastUtil.showShort(this, R.string.bank_card_empty);
            return;
        }

        long num = getWagesNum();

        // 判断余额是否足够
        if ((mCurrentType == INT_WAGES_TYPE_LIVE && num > mWagesLive / 100)
                || (mCurrentType == INT_WAGES_TYPE_GIFT && num > mWagesGift / 100)) {
            // 余额不足
            UIUtils.showToast(this, R.string.balance_withdraw_bank_not_enough);
            return;
        }

        // 判断金额是否小于最低金额
        if (num < MIN_WAGES) {
            UIUtils.showToast(this, R.string.balance_withdraw_bank_min);
            return;
        }

        // 弹窗 提示该卡号和金额(注意，这里的号码为后4位)
        String tailCardNumber;
        // An empty number or one of four characters or fewer shows ****. Otherwise the last four
        // are shown, so 1234567890 becomes 7890.
        if (StringUtil.isEmpty(mBankCardNo) || mBankCardNo.length() <= 4) {
            tailCardNumber = "****";
        } else {
            tailCardNumber = mBankCardNo.substring(mBankCardNo.length() - 4);
        }
        // The dialog shows the amount as entered, unscaled. Only the positive button submits.
        UIUtils.showMsgDialog(this,
                getString(R.string.balance_withdraw_bank_dialog_title),
                String.format(getString(R.string.balance_withdraw_bank_dialog_desc), String.valueOf(num), tailCardNumber),
                null,
                getString(R.string.balance_withdraw_bank_dialog_cancel),
                getString(R.string.balance_withdraw_bank_dialog_ok),
                true,
                new UIUtils.OnDialogButtonClickListener() {
                    @Override
                    public void onPositiveButtonClick() {
                        // 进行提现请求
                        submitWithdrawToBank();
                    }

                    @Override
                    public void onNegativeButtonClick() {

                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetched on every resume, so the card state follows changes made in MyBankCardActivity.
        mBankCardPresenter.getBankCardInfo(AccountUtil.instance().getU_id());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_live:
                // Live earnings cannot be chosen here. The row only shows a toast and leaves the
                // selection unchanged.
                ToastUtils.showShort("不能提现直播奖励金");
                break;
            case R.id.layout_gift:
                setCheckState(INT_WAGES_TYPE_GIFT);
                break;
            case R.id.txt_my_card:
                MyBankCardActivity.launch(this);
                break;
            case R.id.txt_submit:
                showWithdrawConfirmDialog();
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void OnBankCardResult(int code, String msg) {
        // Card state is not changed here, so mHasBankCard keeps its previous value.
        ToastUtil.showShort(this, msg);
    }

    @Override
    public void GetBankCardSuccess(String bankCardId, String bankCardNo) {
        mBankCardId = bankCardId;
        mBankCardNo = bankCardNo;

        // Only an empty id counts as no card. INVISIBLE keeps the label's space in the layout.
        if (!StringUtil.isEmpty(bankCardId)) {
            mHasBankCard = true;
            String tailCardNumber = StringUtil.getTailCardNumber(mBankCardNo);
            mTxtCardTail.setText(String.format(getString(R.string.balance_withdraw_card_number_tail), tailCardNumber));
            mTxtCardTail.setVisibility(View.VISIBLE);
        } else {
            mHasBankCard = false;
            mTxtCardTail.setVisibility(View.INVISIBLE);
        }
    }

    private void setSuccessResAndExit() {
        // The caller started this screen through launch with startActivityForResult, so it
        // receives this code after a successful withdrawal.
        setResult(BalanceEntranceActivity.RESULT_CODE_SUCCESS);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check and reset make a repeated call harmless, and detachView is called before
        // the reference is dropped.
        if (mBankCardPresenter != null) {
            mBankCardPresenter.detachView();
            mBankCardPresenter = null;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.withdraw_to_bank_layout;
    }
}
