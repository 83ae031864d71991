/*
 * Form screen for binding a bank card or replacing the bound one. launch passes the current card
 * id: an empty id selects add mode and any other value selects update mode, which changes the
 * title and button text and adds a confirmation dialog before the request. The holder's real name
 * and ID number come asynchronously from the account's real-name record and are shown masked; only
 * the card number and phone are typed. A valid submit shows the loading view and calls the
 * presenter, whose OnBankCardResult hides it, shows the message and closes the screen on success.
 */
package com.zenlaza.anchor.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zenlaza.R;
import com.zenlaza.activity.ZYTVBaseActivity;
import com.zenlaza.anchor.presenter.BankCardContract;
import com.zenlaza.anchor.presenter.BankCardPresenter;
import com.zenlaza.entity.AuthRealInfoEntity;
import com.zenlaza.interfaces.OnJustFanCall;
import com.zenlaza.utils.AccountUtil;
import com.zenlaza.utils.KfStartHelperUtil;
import com.zenlaza.utils.StringUtil;
import com.zenlaza.utils.TitleBarUtils;
import com.zenlaza.utils.ToastUtil;
import com.zenlaza.utils.UIUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class AddBankCardActivity extends ZYTVBaseActivity
        implements View.OnClickListener, BankCardContract.View {

    /**
     * Intent extra carrying the card id; an absent or empty value means add mode.
     */
    public static final String KEY_EXTRA_CARD_ID    = "key_bank_card_id";

    /**
     * Set from the launching intent in onCreate; empty selects add mode.
     */
    private static String      mBankCardId          = "";

    private EditText           mEditCardNo;
    private EditText           mEditPhone;
    private TextView           mTxtAddCard;
    private View               mViewLoading;

    private BankCardPresenter  mBankCardPresenter;

    private TextView           mTxtUserName;
    private TextView           mTxtUserIdCard;
    private TextView           mTxtAddCardTip;


    /**
     * A null context is ignored, and a null id is sent as an empty string so the screen opens in
     * add mode.
     */
    public static void launch(Activity context, String bankCardId) {
        if (context == null) {
            return;
        }

        if (bankCardId == null) {
            bankCardId = "";
        }

        Intent _intent = new Intent(context, AddBankCardActivity.class);
        _intent.putExtra(KEY_EXTRA_CARD_ID, bankCardId);
        context.startActivity(_intent);
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before the title and initView run, since both pick their text from whether this id
        // is empty.
        mBankCardId = getIntent().getStringExtra(KEY_EXTRA_CARD_ID);
        int titleRes = StringUtil.isEmpty(mBankCardId) ?
                R.string.add_bank_card_title : R.string.update_bank_card_title;

        TitleBarUtils mTitleBarUtils = new TitleBarUtils(this);
        mTitleBarUtils = mTitleBarUtils.setTitle(titleRes);
        mTitleBarUtils.setDefaultLeftImageListener();

        mBankCardPresenter = new BankCardPresenter(this);

        initView();
        // Starts the asynchronous lookup that fills the masked name and ID number and sets
        // mAuthRealInfo, which checkInput requires.
        initAuthRealInfo();
    }

    private void initView() {
        mEditCardNo = findViewById(R.id.edit_cardno);
        mEditPhone = findViewById(R.id.edit_phone);
        mTxtAddCard = findViewById(R.id.txt_add);
        mViewLoading = findViewById(R.id.layout_loading);
        mTxtUserName = findViewById(R.id.txt_add_user_name);
        mTxtUserIdCard = findViewById(R.id.txt_add_user_id_card);
        mTxtAddCardTip = findViewById(R.id.txt_add_card_tip);

        int addBtnTextId = StringUtil.isEmpty(mBankCardId) ?
                R.string.add_bank_card_add : R.string.update_bank_card_update;

        mTxtAddCard.setText(addBtnTextId);
        mTxtAddCard.setOnClickListener(this);
        // LinkMovementMethod is needed for the clickable span in the tip to receive taps.
        mTxtAddCardTip.setMovementMethod(LinkMovementMethod.getInstance());
        mTxtAddCardTip.setText(handlerTipContent(getString(R.string.add_bank_card_add_tip),
                getString(R.string.contact_customer_service)));
    }

    private void initAuthRealInfo() {
        AccountUtil.instance()
                .getAuthRealInfo(new OnJustFanCall<AuthRealInfoEntity.AuthRealInfo>() {
                    // mAuthRealInfo is set only when the name and ID number are both non-empty and
                    // both text views exist; otherwise the fields stay blank and checkInput
                    // refuses to submit.
                    @Override public void done(AuthRealInfoEntity.AuthRealInfo use) {
                        try {
                            if (use != null) {
                                if (mTxtUserName != null                                           &&  !TextUtils.isEmpty(use.getRealName()))
                                    {
                                    if (mTxtUserIdCard != null                                           &&  !TextUtils.isEmpty(use.getIdNo()))
                                        {
                                        mAuthRealInfo = use;
                                        mTxtUserName.setText(getSecretName(use.getRealName()));
                                        StringBuilder stringBuilder     = getSecretIdNo(use.getIdNo());
                                        mTxtUserIdCard.setText(stringBuilder);
                                        return;
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Keeps the first 6 and last 4 characters and puts six asterisks between them, so an
     * 18-character ID becomes 6 + 6 + 4 = 16 characters. Below 10 characters replace throws, and
     * the text is returned unchanged.
     */
    private StringBuilder getSecretIdNo(String idNo) {
        StringBuilder stringBuilder     = new StringBuilder(idNo + "");
        try {
            stringBuilder       = stringBuilder.replace(6, stringBuilder.length() - 4, "******");
            return stringBuilder;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return stringBuilder;
    }

    /**
     * Masks after the first character: ABCDE becomes A**DE, ABCD becomes A**D, ABC becomes A*C, AB
     * becomes A*, and a single character stays as it is.
     */
    private StringBuilder getSecretName(String name) {
        StringBuilder stringBuilder     = new StringBuilder(name + "");
        try {
            if (stringBuilder.length() > 3)
                {
                stringBuilder       = stringBuilder.replace(1, 3, "**");
            }
            else if (stringBuilder.length() == 3)
                {
                stringBuilder       = stringBuilder.replace(1, 2, "*");
            }
            else if (stringBuilder.length() == 2)
                {
                stringBuilder       = stringBuilder.replace(1, 2, "*");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return stringBuilder;
    }

    /**
     * Appends keyword to content and marks only the appended part as blue, not underlined and
     * clickable; with a 20-character content and a 4-character keyword, both spans cover 20 to 24.
     */
    private Spannable handlerTipContent(String content, String keyword) {
        SpannableStringBuilder builder = new SpannableStringBuilder(content);
        ClickableSpan clickableSpan = new ClickableSpan() {

            @Override
            public void onClick(View view) {
                // Tapping the keyword calls KfStartHelperUtil.initSdk with this activity.
                KfStartHelperUtil.initSdk(AddBankCardActivity.this);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };
        builder.append(keyword);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#4A90E2"));
        builder.setSpan(foregroundColorSpan, builder.length() - keyword.length(),
                builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(clickableSpan, builder.length() - keyword.length(),
                builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_bank_card_layout;
    }

    @Override
    public void OnBankCardResult(int code, String message) {
        // Every result, success or fail, ends the loading state.
        mViewLoading.setVisibility(View.GONE);
        ToastUtil.showShort(this, message);
        if (code == BankCardContract.RES_CODE_SUCCESS) {
            // Only the success code closes the form; a failure leaves the input in place for
            // another try.
            finish();
        }
    }

    @Override
    public void GetBankCardSuccess(String id, String bankCardNo) {
        // This screen only needs to drop the loading view here.
        mViewLoading.setVisibility(View.GONE);
    }

    /**
     * Filled by checkInput and read by the add call and the update dialog callback, so they hold
     * the values from the last passing check.
     */
    private String mStrName;
    private String mStrIdNo;
    private String mStrCardNo;
    private String mStrPhone;
    private AuthRealInfoEntity.AuthRealInfo mAuthRealInfo;

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.txt_add){
            // On failed validation checkInput has already shown a toast; the click is still
            // tracked before returning, so tracking happens once on every path.
            if (!checkInput()) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }

            // Add mode sends at once; update mode first asks for confirmation in a dialog.
            if (StringUtil.isEmpty(mBankCardId)) {
                mViewLoading.setVisibility(View.VISIBLE);
                mBankCardPresenter.addBankCard(AccountUtil.instance().getU_id(),
                        mStrName, mStrIdNo, mStrCardNo, mStrPhone);
            }
            else {
                showUpdateCardConfirmDialog();
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private boolean checkInput() {
        // The name and the ID number must both be present in the real-name record; if either is
        // missing, the same identity warning is shown.
        if(!(mAuthRealInfo!=null && StringUtil.isNotEmpty(mAuthRealInfo.getRealName()))){
            ToastUtil.showShort(this,R.string.add_bank_card_warn_no_identity);
            return false;
        }
        mStrName = mAuthRealInfo.getRealName();
        if(!(mAuthRealInfo!=null && StringUtil.isNotEmpty(mAuthRealInfo.getIdNo()))){
            ToastUtil.showShort(this,R.string.add_bank_card_warn_no_identity);
            return false;
        }
        mStrIdNo = mAuthRealInfo.getIdNo();
        // Card number and then phone are required in that order; the first missing one stops the
        // check with its own warning.
        if(!StringUtil.isNotEmpty(mEditCardNo.getEditableText().toString())){
            ToastUtil.showShort(this,R.string.add_bank_card_warn_cardno);
            return false;
        }

        mStrCardNo = mEditCardNo.getEditableText().toString().trim();
        if(!StringUtil.isNotEmpty(mEditPhone.getEditableText().toString())){
            ToastUtil.showShort(this,R.string.add_bank_card_warn_phone);
            return false;
        }
        mStrPhone = mEditPhone.getEditableText().toString().trim();
        return true;
    }

    private void showUpdateCardConfirmDialog() {
        // The message shows the tail of the typed card number from StringUtil.getTailCardNumber;
        // only the positive button sends the update, and cancelling does nothing.
        UIUtils.showMsgDialog(this, getString(R.string.bank_card_update_dialog_title),
                String.format(getString(R.string.bank_card_update_dialog_msg),
                        StringUtil.getTailCardNumber(mStrCardNo)),
                null,
                getString(R.string.bank_card_update_dialog_cancel),
                getString(R.string.bank_card_update_dialog_ok),
                true, new UIUtils.OnDialogButtonClickListener() {
                    @Override public void onPositiveButtonClick() {
                        mViewLoading.setVisibility(View.VISIBLE);
                        mBankCardPresenter.updateBankCard(AccountUtil.instance().getU_id(),
                                mBankCardId, mStrName, mStrIdNo, mStrCardNo, mStrPhone);
                    }

                    @Override public void onNegativeButtonClick() {

                    }
                });
    }

    /**
     * Detaching makes pending presenter callbacks see isViewAttached as false, so replies after
     * destruction do not touch the finished views.
     */
    @Override protected void onDestroy() {
        super.onDestroy();
        if (mBankCardPresenter != null) {
            mBankCardPresenter.detachView();
            mBankCardPresenter = null;
        }
    }
}
