/*
 * Shows the live-room first-recharge offer as a centered, dimmed dialog fragment that fills up to
 * four gift rows from a server config list. newInstance stores the id in the arguments.
 * onViewCreated registers with EventBus, and then initView binds the views and starts the config
 * request. The recharge button sends a logged-in user to the wallet screen, and a later success or
 * error EventMessage either flips isSuccessRecharge and the images or closes the dialog. onDestroy
 * cancels the pending request and unregisters, which pairs with the registration in onViewCreated.
 */
package com.zenlaza.dialog.live.playActive.firstrecharge;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.zenlaza.R;
import com.zenlaza.activity.MyWalletActivity;
import com.zenlaza.activity.ZYTVPhoneLoginActivity;
import com.zenlaza.broadcast.message.EventMessage;
import com.zenlaza.http.RetrofitHttpManager;
import com.zenlaza.utils.AccountUtil;
import com.zenlaza.utils.ImageLoaderUtil;
import com.zenlaza.utils.SensorsUtils;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 功能描述：直播间首充活动
 */
public class FirstRechargeDialogFragment extends DialogFragment implements View.OnClickListener {

    /**
     * Argument key under which newInstance stores the id and initView reads it back.
     */
    private static final String KEY_CID = "cid";
    /**
     * Request code 10 for the wallet screen; it is handed to the host activity, so the result
     * arrives there rather than in this fragment.
     */
    private static final int REQUEST_CODE = 0x0a;
    /**
     * Inflated root kept from onCreateView so initView can look up the child views once the view
     * exists.
     */
    private View rootView;
    private TextView rule_tv;
    private ImageView top_icon;
    private ImageView one_iv;
    private TextView one_tv;
    private ImageView two_iv;
    private TextView two_tv;
    private ImageView three_iv;
    private TextView three_tv;
    private ImageView four_iv;
    private TextView four_tv;
    private ImageView recharge_iv;
    /**
     * Id taken from the arguments and forwarded to the wallet screen as the anchor_id extra; it
     * stays null if no arguments were set.
     */
    private String cid;
    private ImageView close_iv;
    private LinearLayout one_layout;
    private LinearLayout two_layout;
    private LinearLayout three_layout;
    private LinearLayout four_layout;
    /**
     * Stays false until a success event arrives, and an error event resets it. It decides whether
     * a recharge tap opens the wallet or closes the dialog.
     */
    private boolean isSuccessRecharge;
    /**
     * Handle for the config request, kept so onDestroy can cancel it before the callback writes to
     * views that are gone.
     */
    private Disposable configDisposable;

    /**
     * Keeping the id in the arguments bundle lets it survive recreation of the fragment, which a
     * plain field would not.
     */
    public static FirstRechargeDialogFragment newInstance(String cid) {
        Bundle args = new Bundle();
        args.putString(KEY_CID, cid);
        FirstRechargeDialogFragment fragment = new FirstRechargeDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run before the dialog is created, so it sits in onCreate and not in a
        // later callback.
        setStyle(STYLE_NORMAL, R.style.customCompatDialogTheme);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // getDialog is null when the fragment is not shown as a dialog, hence the null checks
        // around the window setup.
        Dialog dialog = getDialog();
        if (dialog != null) {
            // The title feature must be requested before the dialog's content is set, and that
            // happens only after onCreateView returns.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            Window window = dialog.getWindow();
            if (window != null) {
                // A transparent window background lets the layout's own shape show instead of the
                // theme's frame. The dim strength for FLAG_DIM_BEHIND is set in onStart.
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
        }
        // attachToRoot is false because the fragment machinery attaches the returned view itself.
        rootView = inflater.inflate(R.layout.dialog_fragment_first_recharge_layout, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registration has to be in place before any FIRST_RECHARGE_SUCCESS or ERROR post this
        // dialog should react to; onDestroy undoes it.
        EventBus.getDefault().register(this);
        initView();
        // Reports view creation to the analytics helper, matching the pause, resume and visibility
        // hooks at the end of the class.
        FragmentTrackHelper.onFragmentViewCreated(this,view,savedInstanceState);
    }

    @Override
    public void onStart() {
        // super.onStart shows the dialog, so the window settings below are applied afterwards and
        // override the theme's defaults.
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setWindowAnimations(com.zenlaza.R.style.AppThemeSlideAnimation);
                window.setGravity(Gravity.CENTER);
                WindowManager.LayoutParams params = window.getAttributes();
                // Half-strength dimming for the FLAG_DIM_BEHIND flag added in onCreateView.
                params.dimAmount = 0.5f;
                window.setAttributes((android.view.WindowManager.LayoutParams) params);
                // WRAP_CONTENT in both directions sizes the window to the layout instead of the
                // theme's default width.
                window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            }
        }
    }

    /**
     * Reads the id, binds the views, wires the three clickable views and only then fires the
     * config request, whose callback needs the row views already bound.
     */
    private void initView() {
        if (getArguments() != null) {
            cid = getArguments().getString(KEY_CID);
        }
        close_iv = rootView.findViewById(R.id.close_iv);
        rule_tv = rootView.findViewById(R.id.rule_tv);
        top_icon = rootView.findViewById(R.id.top_icon);
        one_layout = rootView.findViewById(R.id.one_layout);
        one_iv = rootView.findViewById(R.id.one_iv);
        one_tv = rootView.findViewById(R.id.one_tv);
        two_layout = rootView.findViewById(R.id.two_layout);
        two_iv = rootView.findViewById(R.id.two_iv);
        two_tv = rootView.findViewById(R.id.two_tv);
        three_layout = rootView.findViewById(R.id.three_layout);
        three_iv = rootView.findViewById(R.id.three_iv);
        three_tv = rootView.findViewById(R.id.three_tv);
        four_layout = rootView.findViewById(R.id.four_layout);
        four_iv = rootView.findViewById(R.id.four_iv);
        four_tv = rootView.findViewById(R.id.four_tv);
        recharge_iv = rootView.findViewById(R.id.recharge_iv);
        close_iv.setOnClickListener(this);
        rule_tv.setOnClickListener(this);
        recharge_iv.setOnClickListener(this);
        getRechargeWardData();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.close_iv:
                // Allowing state loss lets the close work even after the host activity has saved
                // its state.
                dismissAllowingStateLoss();
                break;
            case R.id.rule_tv:
                showFirstRechargeRuleDialogFragment();
                break;
            case R.id.recharge_iv:
                // A logged-out user goes to login instead; the dialog stays open and
                // isSuccessRecharge is left unchanged.
                if (!AccountUtil.instance().isUserLogin()) {//未登录
                    ZYTVPhoneLoginActivity.launch(getContext());
                } else {//已登录
                    // Before a success event this opens the wallet; after one, the same button
                    // just closes the dialog.
                    if (!isSuccessRecharge) {
                        Intent rechargeIntent = new Intent(getActivity(), MyWalletActivity.class);
                        rechargeIntent.putExtra("anchor_id", cid);
                        rechargeIntent.putExtra("isFirstRecharge", true);
                        // getActivity is null once the fragment is detached, and then nothing is
                        // started or logged.
                        if (getActivity() != null) {
                            // Launched through the activity and not the fragment, so the result
                            // for REQUEST_CODE is delivered to the activity.
                            getActivity().startActivityForResult(rechargeIntent,REQUEST_CODE);//去充值页面
                            //神策数据统计
                            SensorsUtils.getInstance().rechargeClickEvent("直播间-"+"首充",getActivity().getLocalClassName());
                        }
                    }else {
                        dismissAllowingStateLoss();
                    }
                }
                break;
        }
        // Runs for every click, including close and rule, after the branch above has acted.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 获取首冲礼包数据
     */
    @SuppressLint("CheckResult")
    private void getRechargeWardData() {
        // The request runs on the IO scheduler and the callback on the main thread, because the
        // callback changes views.
        configDisposable = RetrofitHttpManager.getInstance().httpInterface.getFirstRechargeConfig()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<FirstRechargeConfigModel>>() {
                    @Override
                    public void accept(List<FirstRechargeConfigModel> configModel) throws Exception {
                        // A null or empty list leaves every row as the layout inflated it.
                        if (configModel != null && !configModel.isEmpty()) {
                            // Rows are shown by list size. For a list of three, rows one to three
                            // are visible and row four is gone.
                            one_layout.setVisibility(View.VISIBLE);
                            two_layout.setVisibility(configModel.size() >= 2 ? View.VISIBLE : View.GONE);
                            three_layout.setVisibility(configModel.size() >= 3 ? View.VISIBLE : View.GONE);
                            four_layout.setVisibility(configModel.size() >= 4 ? View.VISIBLE : View.GONE);
                            // Entries past the fourth still pass through the loop but match no
                            // branch, so they are never shown.
                            for (int i = 0; i < configModel.size(); i++) {
                                FirstRechargeConfigModel rechargeConfigModel = configModel.get(i);
                                String wardText = rechargeConfigModel.name;
                                // A name without a space is shown plain, with no color spans.
                                SpannableStringBuilder style = new SpannableStringBuilder(wardText);
                                // Every space becomes "x", but the spans split at the first one.
                                // For "Gift 3" the text is "Giftx3": x is at 4, grey covers 0..4
                                // ("Gift") and orange covers 4..6 ("x3").
                                if (rechargeConfigModel.name.contains(" ")) {
                                    // Replacing one character with one character keeps the length,
                                    // so indexes found in name still line up with wardText.
                                    wardText = rechargeConfigModel.name.replace(" ", "x");
                                    style = new SpannableStringBuilder(wardText);
                                    ForegroundColorSpan whiteSpan = new ForegroundColorSpan(Color.parseColor("#333333"));
                                    ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.parseColor("#F5A623"));
                                    int split = rechargeConfigModel.name.indexOf(" ");
                                    // A leading space, as in " 3" giving "x3", makes split 0. A
                                    // zero-length exclusive span would throw, so only the orange
                                    // span over 0..2 is set.
                                    if (split > 0) {
                                        style.setSpan(whiteSpan, 0, split, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    }
                                    style.setSpan(redSpan, split, wardText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                }
                                // The index picks the row and its placeholder image, which the
                                // loader uses for the picture at pic.
                                if (i == 0) {//礼包1
                                    ImageLoaderUtil.loadNoCacheImg(one_iv, rechargeConfigModel.pic, R.drawable.first_recharge_xinxiu_icon);
                                    one_tv.setText(style);
                                } else if (i == 1) {//礼包2
                                    ImageLoaderUtil.loadNoCacheImg(two_iv, rechargeConfigModel.pic, R.drawable.first_recharge_fantuan_icon);
                                    two_tv.setText(style);
                                } else if (i == 2) {//礼包3
                                    ImageLoaderUtil.loadNoCacheImg(three_iv, rechargeConfigModel.pic, R.drawable.first_recharge_danmu_icon);
                                    three_tv.setText(style);
                                } else if (i == 3) {//礼包4
                                    ImageLoaderUtil.loadNoCacheImg(four_iv, rechargeConfigModel.pic, R.drawable.first_recharge_mili_icon);
                                    four_tv.setText(style);
                                }
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    // Failures are ignored, so the rows keep the state they had when inflated.
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }

    /**
     * 活动规则dialog
     */
    private void showFirstRechargeRuleDialogFragment() {
        // The child manager ties the rule dialog to this dialog. Any earlier one with the same tag
        // is removed in the same transaction, so at most one stays attached.
        String tag = FirstRechargeRuleDialogFragment.class.getSimpleName();
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        Fragment fragment = getChildFragmentManager().findFragmentByTag(tag);
        if (fragment != null) {
            ft.remove(fragment);
        }
        // show adds the new dialog to the transaction and commits it together with the removal.
        FirstRechargeRuleDialogFragment.newInstance().show(ft, tag);
    }

    /**
     * Delivered on the main thread because the handler changes images.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void firstRechargeSuccess(EventMessage message) {
        // Event types other than success and error are ignored.
        if (message.getType() == EventMessage.MessageType.FIRST_RECHARGE_SUCCESS) {//首充礼包充值成功
            isSuccessRecharge = true;
            // The flag was just set, so both choices land on the success images.
            recharge_iv.setImageResource(isSuccessRecharge ? R.drawable.promptly_get_icon : R.drawable.first_recharge_six_icon);
            top_icon.setImageResource(isSuccessRecharge ? R.drawable.first_recharge_dialog_success_title_icon : R.drawable.first_recharge_dialog_title_icon);
        } else if (message.getType() == EventMessage.MessageType.FIRST_RECHARGE_ERROR) {//首充礼包充值失败
            isSuccessRecharge = false;
            // An error event both clears the flag and closes the dialog.
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling here keeps a late response from touching the views of a destroyed dialog.
        if (configDisposable != null) {
            configDisposable.dispose();
        }
        // Undoes the registration from onViewCreated so the bus keeps no reference to this
        // fragment.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // This hook and the three below only forward lifecycle changes to the analytics helper
        // after the normal handling.
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
