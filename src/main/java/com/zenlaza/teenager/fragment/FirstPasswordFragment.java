/*
 * First step of password setup: shows the shared password layout with its own title and prompt,
 * and passes a finished entry to the PasswordOnInputListener tagged "first". The listener comes
 * only from newInstance. The visibility flag from setUserVisibleHint decides when the soft
 * keyboard is shown or hidden, both before and after the view exists.
 */
package com.zenlaza.teenager.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.zenlaza.R;
import com.zenlaza.fragment.ZYTVBaseFragment;
import com.zenlaza.teenager.PasswordOnInputListener;
import com.zenlaza.ui.SplitEditTextView.OnInputListener;
import com.zenlaza.ui.SplitEditTextView.SplitEditTextView;

public class FirstPasswordFragment extends ZYTVBaseFragment {
    private PasswordOnInputListener passwordOnInputListener;
    private SplitEditTextView splitEditTextView;
    /**
     * Stored because setUserVisibleHint can run before onCreateView, so initView needs to know
     * whether the page was already visible.
     */
    private boolean isVisibleToUser;

    public static FirstPasswordFragment newInstance(PasswordOnInputListener passwordOnInputListener) {
        FirstPasswordFragment fragment = new FirstPasswordFragment();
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
        tv_title.setText("设置密码");
        tv_content.setText("启动青少年模式，需先设置独立密码");
        splitEditTextView = view.findViewById(R.id.splitEdit);
        // Covers the case where the page became visible before its view was inflated.
        if (isVisibleToUser) {
            KeyboardUtils.showSoftInput(splitEditTextView);
        }
        splitEditTextView.setOnInputListener(new OnInputListener() {
            @Override
            public void onInputFinished(String s) {
                // The listener is cleared in onDestroyView, so a late input event then does
                // nothing.
                if (passwordOnInputListener != null) {
                    passwordOnInputListener.inputPassword("first", s);
                }
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        this.isVisibleToUser = isVisibleToUser;
        super.setUserVisibleHint(isVisibleToUser);
        LogUtils.dTag("FirstPasswordFragment", isVisibleToUser);
        // Before onCreateView there is no input view yet, so only the flag is kept and initView
        // acts on it later.
        if (splitEditTextView == null) return;
        if (isVisibleToUser) {
            KeyboardUtils.showSoftInput(splitEditTextView);
        } else {
            KeyboardUtils.hideSoftInput(splitEditTextView);
        }
    }

    @Override
    public void onDestroyView() {
        // The keyboard is hidden while the input view still exists, before the base class tears
        // the view down.
        if (splitEditTextView != null) {
            KeyboardUtils.hideSoftInput(splitEditTextView);
        }
        super.onDestroyView();
        // Dropping the listener after teardown keeps this fragment from referencing it any longer.
        passwordOnInputListener = null;
    }
}
