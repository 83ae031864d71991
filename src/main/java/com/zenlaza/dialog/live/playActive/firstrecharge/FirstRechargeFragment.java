/*
 * Shows the same first-recharge offer as the standalone dialog fragment, but built on BaseDialog,
 * which takes the layout from setUpLayoutId and hands over the views in convertView. convertView
 * registers with EventBus, reads the id and binds the views. initView then requests the gift
 * config and fills up to four rows. The recharge button sends a logged-in user to the wallet until
 * a success event arrives, and after that it does nothing. onDestroyView cancels the request and
 * unregisters, so both registration and teardown follow the view rather than the fragment.
 */
package com.zenlaza.dialog.live.playActive.firstrecharge;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.zenlaza.R;
import com.zenlaza.activity.MyWalletActivity;
import com.zenlaza.activity.ZYTVPhoneLoginActivity;
import com.zenlaza.broadcast.message.EventMessage;
import com.zenlaza.dialog.dialogFragment.BaseDialog;
import com.zenlaza.dialog.dialogFragment.ViewHolder;
import com.zenlaza.http.RetrofitHttpManager;
import com.zenlaza.utils.AccountUtil;
import com.zenlaza.utils.ImageLoaderUtil;
import com.zenlaza.utils.SensorsUtils;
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
public class FirstRechargeFragment extends BaseDialog implements View.OnClickListener {

    /**
     * Argument key shared by newInstance and convertView.
     */
    private static final String KEY_CID = "cid";
    /**
     * Request code 10 for the wallet screen; it is passed to the host activity, which receives the
     * result.
     */
    private static final int REQUEST_CODE = 0x0a;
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
     * Id read from the arguments in convertView and sent to the wallet as anchor_id; it is null if
     * no arguments were set.
     */
    private String cid;
    private LinearLayout one_layout;
    private LinearLayout two_layout;
    private LinearLayout three_layout;
    private LinearLayout four_layout;
    /**
     * Set by a success event, after which recharge taps do nothing; an error event clears it
     * again.
     */
    private boolean isSuccessRecharge;
    /**
     * Kept so onDestroyView can cancel a request that is still in flight.
     */
    private Disposable configDisposable;

    /**
     * The arguments survive recreation, so the id is stored there and not in a field.
     */
    public static FirstRechargeFragment newInstance(String cid) {
        Bundle args = new Bundle();
        args.putString(KEY_CID, cid);
        FirstRechargeFragment fragment = new FirstRechargeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int setUpLayoutId() {
        // Uses the same layout as the dialog-fragment version, so both bind the same view ids.
        return R.layout.dialog_fragment_first_recharge_layout;
    }

    @Override
    public void convertView(ViewHolder holder, BaseDialog dialog) {
        // Registered each time the view is built and unregistered in onDestroyView.
        EventBus.getDefault().register(this);
        Bundle bundle = getArguments();
        if (bundle != null) {
            cid = bundle.getString(KEY_CID);
        }
        initView(holder);
    }

    /**
     * No close-button listener is set here; only the rule text and the recharge button react to
     * clicks.
     */
    private void initView(ViewHolder holder) {
        rule_tv = holder.getView(R.id.rule_tv);
        top_icon = holder.getView(R.id.top_icon);
        one_layout = holder.getView(R.id.one_layout);
        one_iv = holder.getView(R.id.one_iv);
        one_tv = holder.getView(R.id.one_tv);
        two_layout = holder.getView(R.id.two_layout);
        two_iv = holder.getView(R.id.two_iv);
        two_tv = holder.getView(R.id.two_tv);
        three_layout = holder.getView(R.id.three_layout);
        three_iv = holder.getView(R.id.three_iv);
        three_tv = holder.getView(R.id.three_tv);
        four_layout = holder.getView(R.id.four_layout);
        four_iv = holder.getView(R.id.four_iv);
        four_tv = holder.getView(R.id.four_tv);
        recharge_iv = holder.getView(R.id.recharge_iv);
        rule_tv.setOnClickListener(this);
        recharge_iv.setOnClickListener(this);
        // Called after the rows are bound because the callback writes to them.
        getRechargeWardData();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rule_tv:
                showFirstRechargeRuleDialogFragment();
                break;
            case R.id.recharge_iv:
                // A logged-out user is sent to login, and the dialog stays as it is.
                if (!AccountUtil.instance().isUserLogin()) {//未登录
                    ZYTVPhoneLoginActivity.launch(getContext());
                } else {//已登录
                    // After a success event this branch is skipped, and the tap is only tracked.
                    if (!isSuccessRecharge) {
                        Intent rechargeIntent = new Intent(getActivity(), MyWalletActivity.class);
                        rechargeIntent.putExtra("anchor_id", cid);
                        rechargeIntent.putExtra("isFirstRecharge", true);
                        if (getActivity() != null) {
                            // Started through the activity, so the result for REQUEST_CODE goes to
                            // the activity.
                            getActivity().startActivityForResult(rechargeIntent, REQUEST_CODE);//去充值页面
                            //神策数据统计
                            SensorsUtils.getInstance().rechargeClickEvent("直播间-"+"首充",getActivity().getLocalClassName());
                        }
                    }
                }
                break;
        }
        // Tracks every click once it has been handled.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 获取首冲礼包数据
     */
    @SuppressLint("CheckResult")
    private void getRechargeWardData() {
        // The request runs on IO, and the callback runs on the main thread because it changes
        // views.
        configDisposable = RetrofitHttpManager.getInstance().httpInterface.getFirstRechargeConfig()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<FirstRechargeConfigModel>>() {
                    @Override
                    public void accept(List<FirstRechargeConfigModel> configModel) throws Exception {
                        if (configModel != null && !configModel.isEmpty()) {
                            one_layout.setVisibility(View.VISIBLE);
                            // For example, a list of two shows rows one and two and hides three
                            // and four. A null or empty list changes nothing.
                            two_layout.setVisibility(configModel.size() >= 2 ? View.VISIBLE : View.GONE);
                            three_layout.setVisibility(configModel.size() >= 3 ? View.VISIBLE : View.GONE);
                            four_layout.setVisibility(configModel.size() >= 4 ? View.VISIBLE : View.GONE);
                            // Only indexes 0 to 3 have rows, so any further entries are skipped.
                            for (int i = 0; i < configModel.size(); i++) {
                                FirstRechargeConfigModel rechargeConfigModel = configModel.get(i);
                                String wardText = rechargeConfigModel.name;
                                SpannableStringBuilder style = new SpannableStringBuilder(wardText);
                                // Spaces become "x", and the spans split at the first space. For
                                // "Gift 3" → "Giftx3": grey 0..4, orange 4..6.
                                if (rechargeConfigModel.name.contains(" ")) {
                                    // Replacing one character with one character keeps the indexes
                                    // from name valid in wardText.
                                    wardText = rechargeConfigModel.name.replace(" ", "x");
                                    style = new SpannableStringBuilder(wardText);
                                    ForegroundColorSpan whiteSpan = new ForegroundColorSpan(Color.parseColor("#333333"));
                                    ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.parseColor("#F5A623"));
                                    int sep = rechargeConfigModel.name.indexOf(" ");
                                    // A leading space gives sep 0, and a zero-length exclusive
                                    // span would throw, so " 3" gets only the orange span over
                                    // 0..2.
                                    if (sep > 0) {
                                        style.setSpan(whiteSpan, 0, sep, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    }
                                    style.setSpan(redSpan, sep, wardText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                }
                                // Each row has its own placeholder image, passed to the loader
                                // along with pic.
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
                    // Errors are dropped, so the rows keep their inflated state.
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }

    /**
     * 活动规则dialog
     */
    private void showFirstRechargeRuleDialogFragment() {
        // Any earlier rule dialog with this tag is removed in the same transaction that shows the
        // new one, so only one stays in this dialog's child manager.
        String tag = FirstRechargeRuleDialogFragment.class.getSimpleName();
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        Fragment fragment = getChildFragmentManager().findFragmentByTag(tag);
        if (fragment != null) {
            ft.remove(fragment);
        }
        FirstRechargeRuleDialogFragment.newInstance().show(ft, tag);
    }

    /**
     * Delivered on the main thread because the handler updates images.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void firstRechargeSuccess(EventMessage message) {
        if (message.getType() == EventMessage.MessageType.FIRST_RECHARGE_SUCCESS) {//首充礼包充值成功
            isSuccessRecharge = true;
            // The flag was just set, so the success images are always the ones chosen.
            recharge_iv.setImageResource(isSuccessRecharge ? R.drawable.promptly_get_icon : R.drawable.first_recharge_six_icon);
            top_icon.setImageResource(isSuccessRecharge ? R.drawable.first_recharge_dialog_success_title_icon : R.drawable.first_recharge_dialog_title_icon);
        } else if (message.getType() == EventMessage.MessageType.FIRST_RECHARGE_ERROR) {//首充礼包充值失败
            // Unlike the dialog-fragment version, an error only clears the flag and leaves the
            // dialog open.
            isSuccessRecharge = false;
        }
    }

    @Override
    public void onDestroyView() {
        // Cancelling with the view keeps a late response from writing to views that no longer
        // exist.
        super.onDestroyView();
        if (configDisposable != null) {
            configDisposable.dispose();
        }
        // Pairs with the registration in convertView.
        EventBus.getDefault().unregister(this);
    }
}
