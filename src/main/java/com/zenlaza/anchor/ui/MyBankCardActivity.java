/*
 * Shows whether the current user has a bank card and lets them add, replace or delete it. onResume
 * shows the loading overlay and asks BankCardPresenter for the card. GetBankCardSuccess stores the
 * id and number and switches between the no-card and has-card layouts, while OnBankCardResult
 * toasts presenter messages and hides the overlay. Each action first passes through
 * SafetyEnsureActivity, and onActivityResult then opens AddBankCardActivity or the delete
 * confirmation.
 */
package com.zenlaza.anchor.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zenlaza.R;
import com.zenlaza.activity.ZYTVBaseActivity;
import com.zenlaza.anchor.presenter.BankCardContract;
import com.zenlaza.anchor.presenter.BankCardPresenter;
import com.zenlaza.user.ui.SafetyEnsureActivity;
import com.zenlaza.user.ui.UserIdentifyActivity;
import com.zenlaza.utils.AccountUtil;
import com.zenlaza.utils.StringUtil;
import com.zenlaza.utils.TitleBarUtils;
import com.zenlaza.utils.ToastUtil;
import com.zenlaza.utils.UIUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

/**
 * 主播个人中心 -- 我的银行卡
 */
public class MyBankCardActivity extends ZYTVBaseActivity implements View.OnClickListener, BankCardContract.View {

    private TextView mTxtAddCard;
    private TextView mTxtUpdateCard;
    private TextView mTxtDelCard;
    private TextView mTxtCardNumber;
    private View mViewNoCard;
    private View mViewHasCard;
    private View mViewLoading;

    /**
     * Created in onCreate and cleared in onDestroy. onResume and the delete dialog use it in
     * between.
     */
    private BankCardPresenter mBankCardPresenter;
    /**
     * Filled only by GetBankCardSuccess, where an empty id means there is no card. The id goes to
     * the update and delete flows; the number is masked for display and its tail is shown in the
     * delete dialog.
     */
    private String mBankCardId;
    private String mBankCardNo;

    public static void launch(Activity activity) {
        if (activity == null) {
            return;
        }
        activity.startActivity(new Intent(activity, MyBankCardActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new TitleBarUtils(this).setTitle(R.string.my_bank_card).setDefaultLeftImageListener();
        // The presenter is created before initView but first used in onResume, which runs after
        // onCreate, so the views its callbacks touch already exist.
        mBankCardPresenter = new BankCardPresenter(this);
        initView();
    }

    private void initView() {
        mViewNoCard = findViewById(R.id.layout_no_card);
        mViewHasCard = findViewById(R.id.layout_has_card);
        mTxtAddCard = findViewById(R.id.txt_add_card);
        mTxtCardNumber = findViewById(R.id.txt_card_number);
        mTxtUpdateCard = findViewById(R.id.txt_update);
        mTxtDelCard = findViewById(R.id.txt_delete);
        mViewLoading = findViewById(R.id.layout_loading);

        mTxtAddCard.setOnClickListener(this);
        mTxtUpdateCard.setOnClickListener(this);
        mTxtDelCard.setOnClickListener(this);
    }

    /**
     * 更新银行卡界面
     *
     * @param isHasBankCard true : 有银行卡   false 没银行卡
     */
    private void updateUI(boolean isHasBankCard) {
        // The has-card branch masks mBankCardNo, so GetBankCardSuccess must store the number
        // before calling this.
        if (isHasBankCard) {
            mViewNoCard.setVisibility(View.GONE);
            mViewHasCard.setVisibility(View.VISIBLE);
            String maskCase = StringUtil.getMaskCardNumber(mBankCardNo);
            mTxtCardNumber.setText(maskCase);
        } else {
            mViewNoCard.setVisibility(View.VISIBLE);
            mViewHasCard.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning from adding, updating or deleting a card reloads the
        // state. Both presenter callbacks hide the overlay again.
        mViewLoading.setVisibility(View.VISIBLE);
        mBankCardPresenter.getBankCardInfo(AccountUtil.instance().getU_id());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txt_add_card:
                // Adding needs real-name authentication. Without it the user is sent to
                // identification and no safety request is started.
                if (AccountUtil.instance().isRealNameAuth()) {
                    // Requests REQUEST_CODE_ADD, _UPDATE and _DELETE each pass through SafetyEnsureActivity first.
                    // onActivityResult uses the same codes to choose the next step, so the two
                    // places must stay in step.
                    SafetyEnsureActivity.launch(this, SafetyEnsureActivity.REQUEST_CODE_ADD);
                } else {
                    // 进行真实姓名认证的页面跳转
                    UserIdentifyActivity.launch(this);
                }
                break;
            // Update and delete start the safety check directly, without the real-name test used
            // for adding.
            case R.id.txt_update:
                SafetyEnsureActivity.launch(this, SafetyEnsureActivity.REQUEST_CODE_UPDATE);
                break;
            case R.id.txt_delete:
                SafetyEnsureActivity.launch(this, SafetyEnsureActivity.REQUEST_CODE_DELETE);
                break;
            default:
                break;
        }
        // Records the click for analytics after it is handled, including clicks that fall to the
        // default branch.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A safety check that is backed out of or fails leaves a resultCode other than RESULT_OK,
        // so no next step runs.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case SafetyEnsureActivity.REQUEST_CODE_ADD:
                    // An empty id opens the add flow. REQUEST_CODE_UPDATE passes the current id so the
                    // existing card is edited.
                    AddBankCardActivity.launch(this, "");
                    break;
                case SafetyEnsureActivity.REQUEST_CODE_UPDATE:
                    AddBankCardActivity.launch(this, mBankCardId);
                    break;
                case SafetyEnsureActivity.REQUEST_CODE_DELETE:
                    // 弹出删除银行卡的确认弹窗
                    showDeleteCardConfirmDialog();

                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void OnBankCardResult(int code, String msg) {
        // The code is not examined: msg is toasted as given and the overlay is hidden. Card state
        // is not reloaded here, only on the next onResume.
        ToastUtil.showShort(this, msg);
        mViewLoading.setVisibility(View.GONE);
    }

    @Override
    public void GetBankCardSuccess(String bankCardId, String bankCardNo) {
        this.mBankCardId = bankCardId;
        this.mBankCardNo = bankCardNo;

        // Only the id decides the layout: an empty id shows the add prompt even if a number came
        // back.
        if (!StringUtil.isEmpty(bankCardId)) {
            updateUI(true);
        } else {
            updateUI(false);
        }
        mViewLoading.setVisibility(View.GONE);
    }

    /**
     * The message carries the card's tail digits from StringUtil. Confirming shows the overlay and
     * deletes using the stored id and number; cancelling does nothing.
     */
    private void showDeleteCardConfirmDialog() {
        UIUtils.showMsgDialog(this,
                getString(R.string.bank_card_delete_dialog_title),
                String.format(getString(R.string.bank_card_delete_dialog_msg), StringUtil.getTailCardNumber(mBankCardNo)),
                null,
                getString(R.string.bank_card_delete_dialog_cancel),
                getString(R.string.bank_card_delete_dialog_ok),
                true,
                new UIUtils.OnDialogButtonClickListener() {
                    @Override
                    public void onPositiveButtonClick() {
                        mViewLoading.setVisibility(View.VISIBLE);
                        mBankCardPresenter.deleteBankCard(AccountUtil.instance().getU_id(), mBankCardId, mBankCardNo);
                    }

                    @Override
                    public void onNegativeButtonClick() {

                    }
                }
        );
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
        return R.layout.activity_my_bank_card_layout;
    }
}
