/*
 * Second step of password setup: uses the same entry screen as the first step, but passes a
 * finished entry to the PasswordOnInputListener tagged "second". The listener's return value
 * decides whether the typed digits are wiped. Keyboard visibility follows setUserVisibleHint, and
 * initView reads the stored flag for the case where the hint arrives before the view.
 */
package com.zenlaza.teenager.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.zenlaza.R;
import com.zenlaza.fragment.ZYTVBaseFragment;
import com.zenlaza.teenager.PasswordOnInputListener;
import com.zenlaza.ui.SplitEditTextView.OnInputListener;
import com.zenlaza.ui.SplitEditTextView.SplitEditTextView;

public class SecondPasswordFragment extends ZYTVBaseFragment {
    private PasswordOnInputListener passwordOnInputListener;
    private SplitEditTextView splitEditTextView;
    /**
     * Kept so that initView can show the keyboard if the page was made visible before its view was
     * inflated.
     */
    private boolean isVisibleToUser;

    public static SecondPasswordFragment newInstance(PasswordOnInputListener passwordOnInputListener) {
        SecondPasswordFragment fragment = new SecondPasswordFragment();
        fragment.setPasswordOnInputListener(passwordOnInputListener);
        return fragment;
    }

    private void setPasswordOnInputListener(PasswordOnInputListener passwordOnInputListener) {
        this.passwordOnInputListener = passwordOnInputListener;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.fragment_teenager_password, viewGroup, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        TextView tv_title = view.findViewById(R.id.tv_title);
        TextView tv_content = view.findViewById(R.id.tv_content);
        tv_title.setText("确认密码");
        tv_content.setText("请再次确认密码");
        splitEditTextView = view.findViewById(R.id.splitEdit);
        if (isVisibleToUser) {
            KeyboardUtils.showSoftInput(splitEditTextView);
        }
        splitEditTextView.setOnInputListener(new OnInputListener() {
            @Override
            public void onInputFinished(String s) {
                // The listener is null after onDestroyView, so input arriving late is ignored.
                if (passwordOnInputListener != null) {
                    // Only a result of 1 clears the field so the user can type again; any other
                    // result leaves the entered digits in place.
                    if (passwordOnInputListener.inputPassword("second", s) == 1) {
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
        // With no view yet, only the flag is recorded; initView applies it once the view is
        // inflated.
        if (splitEditTextView == null) return;
        if (isVisibleToUser) {
            KeyboardUtils.showSoftInput(splitEditTextView);
        } else {
            KeyboardUtils.hideSoftInput(splitEditTextView);
        }
    }

    @Override
    public void onDestroyView() {
        // The keyboard is hidden before the base class tears down the view, and the listener is
        // dropped afterwards so no input callback reaches it.
        if (splitEditTextView != null) {
            KeyboardUtils.hideSoftInput(splitEditTextView);
        }
        super.onDestroyView();
        passwordOnInputListener = null;
    }
}
