/*
 * Password check screen whose title and prompt depend on the verify mode given to newInstance. A
 * finished entry goes to the PasswordOnInputListener tagged "verify", and a result of 1 clears the
 * field for another try. A forgot-password row is made visible, and its link routes the user by
 * account state: the login screen if not logged in, phone binding if no phone is bound, otherwise
 * the reset verification screen. Keyboard visibility follows setUserVisibleHint and is applied
 * again in onResume.
 */
package com.zenlaza.teenager.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.zenlaza.R;
import com.zenlaza.activity.UserBindPhoneActivity;
import com.zenlaza.activity.UserResetBindVerifyActivity;
import com.zenlaza.activity.ZYTVPhoneLoginActivity;
import com.zenlaza.fragment.ZYTVBaseFragment;
import com.zenlaza.teenager.PasswordOnInputListener;
import com.zenlaza.ui.SplitEditTextView.OnInputListener;
import com.zenlaza.ui.SplitEditTextView.SplitEditTextView;
import com.zenlaza.utils.AccountUtil;
import com.zenlaza.utils.UIUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class VerifyPasswordFragment extends ZYTVBaseFragment {
    private PasswordOnInputListener passwordOnInputListener;
    private SplitEditTextView splitEditTextView;
    private boolean isVisibleToUser;
    /**
     * The mode is read from the arguments in onCreateView. The values 0, 1 and 2 each pick a title
     * and prompt; any other value leaves the layout's own text.
     */
    private int verify;

    public static VerifyPasswordFragment newInstance(PasswordOnInputListener passwordOnInputListener, int verify) {
        VerifyPasswordFragment fragment = new VerifyPasswordFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("verify", verify);
        // The verify mode travels in the arguments Bundle, while the listener is held only in a
        // field.
        fragment.setArguments(bundle);
        fragment.setPasswordOnInputListener(passwordOnInputListener);
        return fragment;
    }

    private void setPasswordOnInputListener(PasswordOnInputListener passwordOnInputListener) {
        this.passwordOnInputListener = passwordOnInputListener;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.fragment_teenager_password, viewGroup, false);
        // Read before initView, because both the title switch and the forgot-link handler depend
        // on verify.
        verify = getArguments().getInt("verify");
        initView(view);
        return view;
    }

    private void initView(View view) {
        TextView tv_title = view.findViewById(R.id.tv_title);
        TextView tv_content = view.findViewById(R.id.tv_content);
        // Only this fragment reveals the forgot row; the setup fragments inflate the same layout
        // and leave it untouched.
        view.findViewById(R.id.ll_forget).setVisibility(View.VISIBLE);
        view.findViewById(R.id.tv_kefu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The checks run in order. A user who is not logged in goes to login. A logged-in
                // user without a bound phone gets a toast and is sent to bind a phone. Only a user
                // with a bound phone reaches the reset verification screen, which is launched with
                // 2.
                if (AccountUtil.instance().isUserLogin()) {
                    if (AccountUtil.instance().isUserBindPhone()) {
                        UserResetBindVerifyActivity.launch(getActivity(), 2);
                        // 这里如果关闭就先把外层悬浮窗关了
                        if (verify == 1 && passwordOnInputListener != null) {
                            passwordOnInputListener.closeDialog();
                        }

                    } else {
                        UIUtils.showToast(getContext(), "请先绑定手机号");
                        UserBindPhoneActivity.launch(getActivity(), false);
                    }
                } else {
                    ZYTVPhoneLoginActivity.launch(getActivity());
                }
                // The click is reported to the analytics helper after the navigation in every
                // branch.
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        // There is no default case, so an unknown mode keeps whatever text the layout defines.
        switch (verify) {
            case 0:
                tv_title.setText("防沉迷提示");
                tv_content.setText("已启用青少年模式，需要监护人输入密码验证成功后继续使用。");
                break;
            case 1:
                tv_title.setText("修改密码");
                tv_content.setText("请输入密码确认");
                break;
            case 2:
                tv_title.setText("关闭青少年模式");
                tv_content.setText("请输入密码确认");
                break;
        }
        splitEditTextView = view.findViewById(R.id.splitEdit);
        if (isVisibleToUser) {
            KeyboardUtils.showSoftInput(splitEditTextView);
        }
        splitEditTextView.setOnInputListener(new OnInputListener() {
            @Override
            public void onInputFinished(String s) {
                if (passwordOnInputListener != null) {
                    // A result of 1 empties the field so the password can be retyped; other
                    // results keep the text.
                    if (passwordOnInputListener.inputPassword("verify", s) == 1) {
                        splitEditTextView.setText("");
                    }
                }
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        this.isVisibleToUser = isVisibleToUser;
        super.setUserVisibleHint(isVisibleToUser);
        // Before the view exists, only the flag is stored; initView acts on it later.
        if (splitEditTextView == null) return;
        if (isVisibleToUser) {
            KeyboardUtils.showSoftInput(splitEditTextView);
        } else {
            KeyboardUtils.hideSoftInput(splitEditTextView);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Shows the keyboard again when the screen resumes, for example after returning from one
        // of the activities launched by the forgot link, provided this page is the visible one.
        if (isVisibleToUser) {
            KeyboardUtils.showSoftInput(splitEditTextView);
        }
    }

    @Override
    public void onDestroyView() {
        // The keyboard is hidden before the view is torn down, and the listener is dropped
        // afterwards so no callback or dialog close reaches it.
        if (splitEditTextView != null) {
            KeyboardUtils.hideSoftInput(splitEditTextView);
        }
        super.onDestroyView();
        passwordOnInputListener = null;
    }
}
