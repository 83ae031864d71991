/*
 * Runs a two-page recharge dialog: page 0 is a grid of recharge amounts and page 1 is a grid of
 * payment platforms, both inside a ViewPager. A single bottom button moves from page 0 to page 1,
 * then pays on page 1, based on currentPosition, which the page listener keeps in step. On
 * creation the dialog loads platforms, amounts and first-recharge status through ZYPayUtils.
 * handlerPay checks login, network and the amount range, then sends the order to Alipay, upacp,
 * WeChat or the balance path, which goes through PayPresenter and comes back in existsPassword.
 * Some payment results also arrive in onActivityResult.
 */
package com.zenlaza.dialog.pay;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenlaza.R;
import com.zenlaza.ZYConstants;
import com.zenlaza.activity.ZYTVPhoneLoginActivity;
import com.zenlaza.activity.ZYTVWebViewActivity;
import com.zenlaza.activity.presenter.PayContract;
import com.zenlaza.activity.presenter.PayPresenter;
import com.zenlaza.adapter.RechargePayValueAdapter;
import com.zenlaza.adapter.SimplePagerAdapter;
import com.zenlaza.dialog.dialogFragment.BaseDialog;
import com.zenlaza.dialog.dialogFragment.ViewHolder;
import com.zenlaza.entity.PayPlatformEntity;
import com.zenlaza.entity.PayRechargeValueEntity;
import com.zenlaza.interfaces.OnJustFanCall;
import com.zenlaza.ui.item_decoration.GridSpacingItemDecoration;
import com.zenlaza.utils.AccountUtil;
import com.zenlaza.utils.BasicToolUtil;
import com.zenlaza.utils.GlobalConfig;
import com.zenlaza.utils.NumberUtil;
import com.zenlaza.utils.StringUtil;
import com.zenlaza.utils.UIUtils;
import com.zenlaza.utils.ZYPayUtils;
import com.lihang.ShadowLayout;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class PayDialog extends BaseDialog implements PayContract.View {

    private ViewPager viewPager;
    private ImageView first_recharge;
    private TextView tv_money;
    private ZYPayUtils mPayUtils;
    private RechargePayValueAdapter payRechargeListAdapter;
    private BaseQuickAdapter<PayPlatformEntity, BaseViewHolder> payPlatfromListAdapter;
    /**
     * Stays false until checkFirstRecharge reports back; it is passed to the Alipay and WeChat
     * calls and makes onActivityResult re-check the status after a successful payment.
     */
    private boolean isFirstRecharge = false;
    /**
     * Mirrors the ViewPager page so the shared button knows whether to advance or to pay.
     */
    private int currentPosition = 0;
    /**
     * Index into the platform adapter's data; it starts at 0, so the first platform is preselected
     * once the list loads.
     */
    private int payPlatformPosition = 0;
    /**
     * Amount bounds in yuan, the unit used in the toasts. With these values, 5 or 100001 is
     * rejected and 6 or 100000 is accepted.
     */
    private long minRecharge = 6, maxRecharge = 100000;
    /**
     * operate_source is derived from anchor_id in convertView and is passed to each payment call
     * along with anchor_id.
     */
    private String operate_source, anchor_id;
    private PayPresenter payPresenter;

    /**
     * anchor_id may be null or empty; convertView treats both the same way.
     */
    public static PayDialog newInstance(String anchor_id) {
        PayDialog params = new PayDialog();
        Bundle bundle = new Bundle();
        bundle.putString("anchor_id", anchor_id);
        params.setArguments(bundle);
        return params;
    }

    @Override
    public int setUpLayoutId() {
        return R.layout.dialog_pay;
    }

    @Override
    public void convertView(ViewHolder holder, BaseDialog dialog) {
        // The presenter reports back to this view through existsPassword(boolean, int).
        payPresenter = new PayPresenter(this);
        anchor_id = getArguments().getString("anchor_id");
        // A missing or empty anchor id labels the source as "other" (其他); any value labels it as
        // the live room (直播间).
        if (TextUtils.isEmpty(anchor_id)) {
            operate_source = "其他";
        } else {
            operate_source = "直播间";
        }
        viewPager = (ViewPager) holder.getView(R.id.viewpager);
        first_recharge = (ImageView) holder.getView(R.id.first_recharge);
        tv_money = (TextView) holder.getView(R.id.tv_money);
        ShadowLayout shadowLayout = (ShadowLayout) holder.getView(R.id.sl_button);
        TextView tv_button = (TextView) holder.getView(R.id.tv_button);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Building the two pages also creates both adapters, which the click handlers and the
        // network callbacks started below use, so these calls must come first.
        View payRechargeView = getPayRechargeView(inflater);
        View payPlatformView = getPayPlatformView(inflater);


        List<View> list = new ArrayList<>();
        list.add(payRechargeView);
        list.add(payPlatformView);
        // Page order matters: index 0 must be the amount page and index 1 the platform page,
        // because the button and the page listener test those numbers.
        viewPager.setAdapter(new SimplePagerAdapter(list));
        tv_money.setText("米粒：" + NumberUtil.covertNum(AccountUtil.instance().getZyIcon()));
        shadowLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // A negative selected position means no amount is chosen yet. Otherwise the
                // keyboard from the custom-amount field is hidden before moving to page 1.
                if (currentPosition == 0) {
                    if (payRechargeListAdapter.getSelectedPosition() < 0) {
                        ToastUtils.showLong("请输入充值金额,最低6元");
                        // Tracking is recorded before the early return, so the rejected click is
                        // still counted.
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    KeyboardUtils.hideSoftInputByToggle(getActivity());
                    viewPager.setCurrentItem(1);
                } else {
                    try {
                        // If the platform list has not loaded, get(0) throws; the exception is
                        // only printed and the click does nothing.
                        PayPlatformEntity entity = payPlatfromListAdapter.getData().get(payPlatformPosition);
                        handlerPay(entity);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
                // Page 1 shows "recharge now" (立即充值) and page 0 shows "next" (下一步).
                if (currentPosition == 1) {
                    tv_button.setText("立即充值");
                } else {
                    tv_button.setText("下一步");
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The three requests are asynchronous, and each callback fills its own view whenever it
        // returns, in no fixed order.
        try {
            mPayUtils = new ZYPayUtils();
            getPayPlatformList();
            getRechargeList();
            checkFirstRecharge();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The notice is shown as a child dialog on top of this one for big-customer accounts.
        if (AccountUtil.instance().isBigCustomer()) {
            PayNoticeDialog.newInstance().show(getChildFragmentManager());
        }
    }

    private View getPayPlatformView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.view_pay_platform, null);
        RecyclerView recyclerView = view.findViewById(R.id.recycler);
        TextView tv_back = view.findViewById(R.id.tv_back);
        tv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(0);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, SizeUtils.dp2px(9), false));
        payPlatfromListAdapter = new BaseQuickAdapter<PayPlatformEntity, BaseViewHolder>(R.layout.item_pay_platform) {
            @Override
            protected void convert(BaseViewHolder helper, PayPlatformEntity item) {
                helper.setImageResource(R.id.recharge_pay_type_icon, item.getIconRes());
                helper.setText(R.id.recharge_pay_type_txt, item.name);
                // The balance ("yue") row always shows the user's current balance as its subtitle;
                // other rows show a subtitle only when getSubDesc is non-empty.
                if ("yue".equals(item.type)) {
                    helper.setGone(R.id.recharge_sub_txt, false);
                    helper.setText(R.id.recharge_sub_txt, "余额" + AccountUtil.instance().getUserBalance() + "元");
                    helper.setTextColor(R.id.recharge_sub_txt, ColorUtils.getColor(R.color.color_999999));
                } else {
                    if (TextUtils.isEmpty(item.getSubDesc())) {
                        helper.setGone(R.id.recharge_sub_txt, true);
                    } else {
                        helper.setGone(R.id.recharge_sub_txt, false);
                        helper.setText(R.id.recharge_sub_txt, item.getSubDesc());
                        helper.setTextColor(R.id.recharge_sub_txt, ColorUtils.getColor(R.color.color_999999));
                    }
                }
                // The highlight is chosen by comparing the stored selection with the row's bound
                // position, so changing the selection needs the full rebind done in the click
                // listener.
                if (payPlatformPosition == helper.getBindingAdapterPosition()) {
                    helper.setImageResource(R.id.iv_select, R.drawable.shape_bg_recharge_payvalue);
                } else {
                    helper.setImageResource(R.id.iv_select, R.drawable.shape_bg_d2d2d2_radius_4);
                }
            }
        };
        recyclerView.setAdapter(payPlatfromListAdapter);
        payPlatfromListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                payPlatformPosition = position;
                payPlatfromListAdapter.notifyDataSetChanged();
            }
        });
        TextView tv_agreement = view.findViewById(R.id.tv_agreement);
        // clickableSpan is an instance field initializer, so it is already set when this runs
        // during convertView.
        SpanUtils.with(tv_agreement)
                .append("充值代表已阅读并同意")
                .append("《用户充值协议》")
                .setClickSpan(clickableSpan)
                .create();
        return view;
    }

    ClickableSpan clickableSpan = new ClickableSpan() {
        @Override
        public void onClick(View widget) {
            ZYTVWebViewActivity.launch(getActivity(), "《用户充值协议》", ZYConstants.H5_URL_MONEY);
            SensorsDataAutoTrackHelper.trackViewOnClick(widget);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Because super is not called, the default link styling such as the underline is
            // dropped and only this color is applied.
            ds.setColor(Color.parseColor("#FF5540F0"));
        }
    };

    private View getPayRechargeView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.view_pay_recharge, null);
        RecyclerView mRecyclerView = view.findViewById(R.id.recyclerview);
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        payRechargeListAdapter = new RechargePayValueAdapter(true);
        mRecyclerView.setAdapter(payRechargeListAdapter);
        payRechargeListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                handlerPayValueSelect(position, view);
            }
        });
        return view;
    }

    /**
     * Selecting any item other than the last one resets the last, custom-amount item to 0, so an
     * earlier typed amount is not kept. For example, with six presets plus the custom item at
     * index 6, tapping index 2 sets item 6's money to 0.
     */
    private void handlerPayValueSelect(int position, View view) {
        List<PayRechargeValueEntity> list = payRechargeListAdapter.getData();
        if (position != list.size() - 1) {
            PayRechargeValueEntity entity = list.get(list.size() - 1);
            entity.setMoney(0);
        }
        payRechargeListAdapter.setSelectedPosition(position);
        try {
            PayRechargeValueEntity entity = list.get(position);
            // item type 2 is the custom-amount input item
            if (entity.getItemType() != 2) {
                KeyboardUtils.hideSoftInputByToggle(getActivity());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void getPayPlatformList() {
        mPayUtils.getPayPlatformList(new OnJustFanCall<List<PayPlatformEntity>>() {
            @Override
            public void done(List<PayPlatformEntity> list) {
                try {
                    // setList replaces the adapter data; on failure the grid keeps whatever it
                    // held before.
                    payPlatfromListAdapter.setList(list);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void failed(int errcode, String errmsg) {

            }
        });
    }

    private void getRechargeList() {
        mPayUtils.getRechargeList(new OnJustFanCall<List<PayRechargeValueEntity>>() {
            @Override
            public void done(List<PayRechargeValueEntity> list) {
                try {
                    // Adds a zero-money custom-amount entry at the end of the server list.
                    // handlerPayValueSelect relies on it being the last item.
                    PayRechargeValueEntity entity = new PayRechargeValueEntity();
                    entity.setMoney(0);
                    entity.setItemType(2);
                    list.add(entity);
                    payRechargeListAdapter.setList(list);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void failed(int errcode, String errmsg) {

            }
        });
    }

    private void checkFirstRecharge() {
        try {
            mPayUtils.checkUserIsFirstRecharge(new OnJustFanCall<Boolean>() {
                @Override
                public void done(Boolean isFirst) {
                    // On success the flag and the badge follow the server answer; on failure only
                    // the badge is hidden and the flag keeps its value.
                    isFirstRecharge = isFirst;
                    first_recharge.setVisibility(isFirst ? View.VISIBLE : View.GONE);
                }

                @Override
                public void failed(int errcode, String errmsg) {
                    first_recharge.setVisibility(View.GONE);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks run in this order: debounce, amount selected, logged in (otherwise open phone login),
     * network, non-zero amount, then range. Only after all pass is a payment path chosen.
     */
    private void handlerPay(final PayPlatformEntity entity) {
        if (BasicToolUtil.isFastClick()) {
            return;
        }
        if (payRechargeListAdapter.getSelectedPosition() < 0) {
            ToastUtils.showLong("请输入充值金额,最低6元");
            return;
        }
        PayRechargeValueEntity selectedModel = payRechargeListAdapter.getItem(payRechargeListAdapter.getSelectedPosition());
        if (AccountUtil.instance().isUserLogin()) {
            if (BasicToolUtil.isConnectingToInternet(GlobalConfig.instance().getApplicationContext())) {
                int rechargeMoney = selectedModel.getMoney();
                // A zero amount means the custom-amount item was chosen but left empty, or was
                // reset.
                if (rechargeMoney == 0) {
                    UIUtils.showToast(getActivity(), "您输入的金额有误");
                    return;
                }
                // For example, 5 shows the message that the amount cannot be below 6 yuan, and
                // 200000 shows the message that it cannot exceed 100,000 (10万).
                if (rechargeMoney < minRecharge || rechargeMoney > maxRecharge) {
                    if (rechargeMoney < minRecharge) {
                        UIUtils.showToast(getActivity(), "充值金额不能少于" + minRecharge + "元,请重新选择");
                    } else if (rechargeMoney > maxRecharge) {
                        UIUtils.showToast(getActivity(), "充值金额不能大于10万,请重新选择");
                    } else {
                        UIUtils.showToast(getActivity(), "充值金额不能大于" + maxRecharge / 10000 + "万,请重新选择");
                    }
                    return;
                }
                // The payment call gets a fresh entity holding only the amount and product id of
                // the selection.
                final PayRechargeValueEntity model = new PayRechargeValueEntity();
                model.setMoney(rechargeMoney);
                model.setProductId(selectedModel.getProductId());
                if (StringUtil.isEquals(entity.type, "Alipay")) {
                    handlerAliPay(model);
                } else if (StringUtil.isEquals(entity.type, "upacp")) {
                    handlerUpacpPay(model);
                } else if (StringUtil.isEquals(entity.type, "yue")) {
                    // The balance path does not pay here; the presenter checks for a payment
                    // password and answers through existsPassword with the same amount.
                    if (payPresenter != null) {
                        payPresenter.existsPassword(rechargeMoney);
                    }
                } else {
                    // Any platform type not matched above, including unknown ones, is paid through
                    // WeChat.
                    handlerWxPay(model);
                }

            } else {
                UIUtils.showToast(getActivity(), "网络连接异常,请检查你的网络");
            }
        } else {
            ZYTVPhoneLoginActivity.launch(getActivity());
        }
    }

    private void handlerUpacpPay(PayRechargeValueEntity model) {
        // The success callback does nothing here; only failures show the error message.
        mPayUtils.upacpPay(getActivity(), "zhangyu", operate_source, anchor_id, model, new OnJustFanCall() {
            @Override
            public void done(Object o) {
            }

            @Override
            public void failed(int errcode, String errmsg) {
                ToastUtils.showLong(errmsg);
            }
        });
    }


    private void handlerAliPay(PayRechargeValueEntity model) {
        // On success the dialog shows a toast, refreshes the account with
        // updateUserAccountInfo(true) and closes.
        mPayUtils.aliPay(getActivity(), "zhangyu", isFirstRecharge, operate_source, anchor_id, model, new OnJustFanCall() {
            @Override
            public void done(Object o) {
                ToastUtils.showLong("充值成功");
                AccountUtil.instance().updateUserAccountInfo(true);
                dismiss();
            }

            @Override
            public void failed(int errcode, String errmsg) {
                ToastUtils.showLong(errmsg);
            }
        });
    }

    private void handlerWxPay(final PayRechargeValueEntity model) {
        mPayUtils.wxPay(getActivity(), "zhangyu", isFirstRecharge, operate_source, anchor_id, model, new OnJustFanCall() {
            @Override
            public void done(Object o) {
                ToastUtils.showLong("充值成功");
                AccountUtil.instance().updateUserAccountInfo(true);
                dismiss();
            }

            @Override
            public void failed(int errcode, String errmsg) {
                ToastUtils.showLong(errmsg);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only PING_KEY results with RESULT_OK are handled; any other request or result code is
        // ignored.
        if (requestCode == ZYPayUtils.PING_KEY && resultCode == Activity.RESULT_OK) {
            // pay_result is one of "success", "fail" or "cancel" among others
            String payResult = data.getExtras().getString("pay_result");
            LogUtils.dTag("paydialog", "success");
            if ("success".equals(payResult)) {
                ToastUtils.showShort("充值成功");
                // Refreshes the account after a 500 ms delay and, if this was a first recharge,
                // re-checks that status before closing.
                AccountUtil.instance().updateUserAccountInfoDelay(500);
                if (isFirstRecharge) {
                    AccountUtil.instance().checkUserIsFirstRecharge(null);
                }
                dismiss();
            } else if ("cancel".equals(payResult)) {
                ToastUtils.showShort("取消充值");
            } else if ("fail".equals(payResult)) {
                String error_msg = data.getExtras().getString("error_msg"); // 错误信息
                String extra_msg = data.getExtras().getString("extra_msg"); // 错误信息
                // The failure toast joins the two messages with no separator.
                ToastUtils.showShort(error_msg + extra_msg);
            }
        }

    }

    @Override
    public void onDestroyView() {
        // Detaching and clearing the presenter makes handlerPay's null check skip the balance path
        // once the view is gone.
        super.onDestroyView();
        if (payPresenter != null) {
            payPresenter.detachView();
            payPresenter = null;
        }
    }

    @Override
    public void existsPassword(boolean isSuccess, int price) {
        if (isSuccess) {
            PayYueDialog.newInstance(price).setOnSuccessListener(new PayYueDialog.OnSuccessListener() {
                @Override
                public void onSuccess() {
                    dismissAllowingStateLoss();
                }
            }).show(getChildFragmentManager());
        } else {
            PayPasswordSettingDialog.newInstance(0).show(getChildFragmentManager());
        }
    }
}
