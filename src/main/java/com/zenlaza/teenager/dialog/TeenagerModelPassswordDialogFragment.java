/*
 * Runs the multi-step password flow for setting, changing, or verifying before closing teenager
 * mode, with one page per step in a NoScrollViewPager. convertView picks the page list by dialog
 * type, and each page hands its entry back through inputPassword with a step name. inputPassword
 * moves the pager forward, keeps the first entry for comparison, checks entries against the saved
 * password, and on success saves through TeenagerModelUtil, calls the success listener and
 * dismisses. A non-zero return tells the page that the step failed and the flow stays put.
 */
package com.zenlaza.teenager.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.zenlaza.R;
import com.zenlaza.dialog.dialogFragment.BaseDialog;
import com.zenlaza.dialog.dialogFragment.ViewHolder;
import com.zenlaza.teenager.PasswordOnInputListener;
import com.zenlaza.teenager.PasswordSuccessListener;
import com.zenlaza.teenager.TeenagerModelUtil;
import com.zenlaza.teenager.fragment.FirstPasswordFragment;
import com.zenlaza.teenager.fragment.SecondPasswordFragment;
import com.zenlaza.teenager.fragment.VerifyPasswordFragment;
import com.zenlaza.ui.NoScrollViewPager;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;

/**
 * 设置,修改,关闭青少年模式的弹窗
 * 0为设置密码
 * 1为修改密码
 * 2为关闭青少年模式
 */

public class TeenagerModelPassswordDialogFragment extends BaseDialog implements PasswordOnInputListener {

    private NoScrollViewPager viewpager;
    private ViewPageAdapter viewPageAdapter;
    private ArrayList<Fragment> fragments;
    private int dialog_type;


    /**
     * Handed to the verify page in the close flow; set from the arguments in convertView.
     */
    private int verify;

    /**
     * Starts as the saved password, then holds the first entry of a new password until the second
     * entry is compared against it.
     */
    private String password;

    private PasswordSuccessListener passwordSuccessListener;

    public static TeenagerModelPassswordDialogFragment newInstance(int dialog_type, int verify) {
        TeenagerModelPassswordDialogFragment fragment = new TeenagerModelPassswordDialogFragment();

        Bundle bundle = new Bundle();
        bundle.putInt("dialog_type", dialog_type);
        bundle.putInt("verify", verify);
        fragment.setArguments(bundle);

        return fragment;
    }

    public TeenagerModelPassswordDialogFragment setPasswordSuccessListener(PasswordSuccessListener passwordSuccessListener) {
        this.passwordSuccessListener = passwordSuccessListener;
        return this;
    }

    @Override
    public void convertView(ViewHolder view, final BaseDialog baseDialog) {
        // inputPassword depends on these fields, so it works only after convertView has run.
        dialog_type = getArguments().getInt("dialog_type");
        verify = getArguments().getInt("verify");
        viewpager = view.getView(R.id.viewpager);
        fragments = new ArrayList<>();
        password = TeenagerModelUtil.getInstance().getTeenagerPassword();
        view.setOnClickListener(R.id.iv_left, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (passwordSuccessListener != null) {
                    passwordSuccessListener.leftClose();
                }
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Page order per type: 0 is first then confirm; 1 is verify, first, confirm; 2 is verify
        // only. The setCurrentItem indices in inputPassword rely on this order.
        switch (dialog_type) {
            case 0:
                fragments.add(FirstPasswordFragment.newInstance(this));
                fragments.add(SecondPasswordFragment.newInstance(this));
                break;
            case 1:
                fragments.add(VerifyPasswordFragment.newInstance(this, 1));
                fragments.add(FirstPasswordFragment.newInstance(this));
                fragments.add(SecondPasswordFragment.newInstance(this));
                break;
            case 2:
                fragments.add(VerifyPasswordFragment.newInstance(this, verify));
                break;
            // Any other type leaves the pager empty.
            default:
                break;
        }
        // A limit equal to the page count keeps every page attached, so no page is torn down and
        // rebuilt while moving between steps.
        viewpager.setOffscreenPageLimit(fragments.size());
        // Uses the child manager because the pages are nested inside this dialog fragment.
        viewPageAdapter = new ViewPageAdapter(getChildFragmentManager());
        viewpager.setAdapter(viewPageAdapter);
    }


    @Override
    public int inputPassword(String step, String password) {
        switch (dialog_type) {
            case 0:
                switch (step) {
                    // First entry: remember it and advance to the confirm page.
                    case "first":
                        viewpager.setCurrentItem(1);
                        this.password = password;
                        break;
                    case "second":
                        // A mismatch returns 1 so the page stays; for example, entries 1234 then
                        // 1243 keep the user on page 1 and leave the stored first entry unchanged.
                        if (!TextUtils.equals(password, this.password)) {
                            ToastUtils.showShort("两次密码不一致");
                            return 1;
                        } else {
                            ToastUtils.showShort("密码设置完成");
                            // Saving before success lets the host's initData see the mode as open.
                            TeenagerModelUtil.getInstance().setTeenagerPassword(getContext(), this.password);
                            if (passwordSuccessListener != null) {
                                passwordSuccessListener.success();
                            }
                            dismiss();
                        }
                        break;
                    default:
                        break;
                }
                break;
            case 1:
                switch (step) {
                    case "verify":
                        // Checked against the util's current password, not the copy taken in
                        // convertView.
                        if (!TextUtils.equals(password, TeenagerModelUtil.getInstance().getTeenagerPassword())) {
                            ToastUtils.showShort("密码错误");
                            return 1;
                        } else {
                            viewpager.setCurrentItem(1);
                        }
                        break;
                    case "first":
                        viewpager.setCurrentItem(2);
                        this.password = password;
                        break;
                    case "second":
                        if (!TextUtils.equals(password, this.password)) {
                            ToastUtils.showShort("两次密码不一致");
                            return 1;
                        } else {
                            ToastUtils.showShort("密码修改成功");
                            TeenagerModelUtil.getInstance().setTeenagerPassword(getContext(), this.password);
                            if (passwordSuccessListener != null) {
                                passwordSuccessListener.success();
                            }
                            dismiss();
                        }
                        break;
                    default:
                        break;
                }
                break;
            case 2:
                // Type 2 ignores the step name: every entry is compared with the saved password,
                // and success lets the host close the mode.
                if (!TextUtils.equals(password, TeenagerModelUtil.getInstance().getTeenagerPassword())) {
                    ToastUtils.showShort("密码错误");
                    return 1;
                } else {
                    if (passwordSuccessListener != null) {
                        passwordSuccessListener.success();
                    }
                    dismiss();
                }
                break;
        }

        // 0 means proceed; the success paths that dismiss also return 0.
        return 0;
    }

    @Override
    public void closeDialog() {
        dismiss();
    }

    @Override
    public void onDestroyView() {
        // The keyboard is hidden through the activity before the view is torn down, while the
        // activity can still be reached.
        if (getActivity() != null)
            KeyboardUtils.hideSoftInputByToggle(getActivity());
        super.onDestroyView();
        if (viewPageAdapter != null) {
            viewPageAdapter.destroy();
        }
        // Drops the page fragments and the host's listener; with the list nulled, getCount reports
        // 0.
        if (fragments != null) {
            fragments.clear();
            fragments = null;
        }
        this.passwordSuccessListener = null;
    }

    private class ViewPageAdapter extends FragmentPagerAdapter {
        public ViewPageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            // Guards against the list that onDestroyView sets to null.
            return fragments != null ? fragments.size() : 0;
        }

        public void destroy() {
        }

    }

    @Override
    public int setUpLayoutId() {
        return R.layout.dialog_teenager_model_password;
    }
}
