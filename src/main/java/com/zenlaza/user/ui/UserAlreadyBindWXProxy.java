/*
 * Builds the first page of the WX binding screen and decides what its unbind button does. The view
 * is inflated once in the constructor, shows the third-party login name from AccountUtil, and
 * reaches the pager through getContentView. A tap on unbind sends an account that logged in
 * through a third party and has no bound phone to a fill-info dialog first. Any other account
 * simply calls the listener's next() to move to the unbind page.
 */
package com.zenlaza.user.ui;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zenlaza.R;
import com.zenlaza.utils.AccountUtil;
import com.zenlaza.utils.UIUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class UserAlreadyBindWXProxy implements View.OnClickListener {

    private View mContentView;
    private Activity mOwner;
    private UserAlreadyBindWXActivity.UnBindWXListener unBindWXListener;

    private TextView mTxtWxName;
    private TextView mTxtUnbind;

    public UserAlreadyBindWXProxy(Activity activity, UserAlreadyBindWXActivity.UnBindWXListener unBindWXListener) {
        mOwner = activity;
        this.unBindWXListener = unBindWXListener;

        // Inflated with no parent and left unattached; the pager adapter adds it to its container
        // later.
        mContentView = LayoutInflater.from(mOwner).inflate(R.layout.view_already_bindwx_proxy, null, false);
        initView();
    }

    private void initView() {
        mTxtWxName = mContentView.findViewById(R.id.txt_wx_name);
        mTxtUnbind = mContentView.findViewById(R.id.txt_unbind);

        // The name is read once, at construction. An empty name gives an empty label; otherwise
        // the name is wrapped in full-width parentheses, so a name N shows as （N）.
        mTxtWxName.setText(TextUtils.isEmpty(AccountUtil.instance().getThirdLoginName()) ? "" : "（" + AccountUtil.instance().getThirdLoginName() + "）");

        mTxtUnbind.setOnClickListener(this);
    }

    public View getContentView() {
        return mContentView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_unbind:
                // Such an account does not advance the pager from here. Page 1 appears only after
                // the fill-info screen returns RESULT_OK to the owning activity.
                if(isThirdPartLogin()) {
                    showFillInfoDialog();
                } else {
                    if(unBindWXListener != null) {
                        unBindWXListener.next();
                    }
                }
                break;
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 判断用户是否通过第三方登录 并且未绑定手机号
     */
    private boolean isThirdPartLogin() {
        return AccountUtil.instance().isThirdAccount() && !AccountUtil.instance().isUserBindPhone();
    }

    private void showFillInfoDialog(){
        String title = mOwner.getString(R.string.wx_fill_info_dlg_title);
        String message2 = mOwner.getString(R.string.wx_fill_info_dlg_msg2);
        String buttonCancel = mOwner.getString(R.string.wx_fill_info_dlg_cancel);
        String buttonOk = mOwner.getString(R.string.wx_fill_info_dlg_ok);
        UIUtils.showMsgDialog(mOwner, title, null, message2,
                buttonCancel, buttonOk, true, new UIUtils.OnDialogButtonClickListener() {
                    @Override
                    public void onPositiveButtonClick() {
                        doFillInfo();
                    }

                    @Override
                    public void onNegativeButtonClick() {
                    }
                });
    }

    /**
     * Passes REQUEST_CODE_FILL_INFO, the code that UserAlreadyBindWXActivity's onActivityResult
     * checks before switching to the unbind page.
     */
    private void doFillInfo(){
        FillUserInfoActivity.launch(mOwner, UserAlreadyBindWXActivity.REQUEST_CODE_FILL_INFO);
    }
}
