/*
 * Shows one noble tier's privileges and lets the user buy it or renew it. newInstance packs the
 * tier config and two channel ids into the arguments. initView reads them, binds the buy button
 * and calls initData, which fills the privilege grid and decodes the flag animation. onStart asks
 * the presenter for the user's price list. showUserNoblePriceList then picks the entry for this
 * tier's level, writes first-open or renewal pricing and sets mIsContinue, which the buy button
 * later hands to the purchase dialog. Confirming in that dialog calls presenter.buyNoble, and
 * showBuySuccess refreshes the prices and the account.
 */
package com.zenlaza.noble.view;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenlaza.R;
import com.zenlaza.activity.ZYTVPhoneLoginActivity;
import com.zenlaza.fragment.ZYTVBaseFragment;
import com.zenlaza.noble.model.NobleConfigModel;
import com.zenlaza.noble.model.UserNoblePriceModel;
import com.zenlaza.noble.presenter.UserNoblePriceContract;
import com.zenlaza.noble.presenter.UserNoblePricePresenter;
import com.zenlaza.ui.BottomDialog;
import com.zenlaza.utils.AccountUtil;
import com.zenlaza.utils.BasicToolUtil;
import com.zenlaza.utils.ImageLoaderUtil;
import com.zenlaza.utils.SensorsUtils;
import com.zenlaza.utils.SpannableBuilder;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import org.jetbrains.annotations.NotNull;

import java.net.URL;
import java.util.List;

public class NobleFragment extends ZYTVBaseFragment implements UserNoblePriceContract.View {
    private TextView mSecondPrice;
    private TextView mFirstPrice;
    private TextView mBuyBtn;
    private RecyclerView mNoblePrivilege;
    private UserNoblePricePresenter mPresenter;
    /**
     * Tier config read from the "bean" argument in initView; every view-filling method returns
     * early or falls into its catch while it is null.
     */
    private NobleConfigModel.DataBean mData;
    private ImageView mNobleName;
    private View mBuyArea;
    private TextView mNobleTimeOut;
    private SVGAImageView mNobleFlag;
    private View mNoblePrivilegeEmpty;
    /**
     * Entry from the user's price list whose level matches mData's level, or null when none
     * matches or the list has not arrived yet.
     */
    private UserNoblePriceModel.DataBean currentNoblePrice;
    /**
     * Channel ids taken from the arguments and passed unchanged to buyNoble; either may be null if
     * the caller passed null.
     */
    private String mCid, mFengyuncid;

    /**
     * The config travels as a Serializable in the Bundle, so the fragment gets it back after being
     * recreated from saved state.
     */
    public static NobleFragment newInstance(NobleConfigModel.DataBean data, String cid, String fengyuncid) {
        NobleFragment fragment = new NobleFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean", data);
        bundle.putString("cid", cid);
        bundle.putString("fengyuncid", fengyuncid);
        fragment.setArguments(bundle);
        return fragment;
    }
    /**
     * Set only by showUserNoblePriceList; it stays false (first-open) until the price list has
     * been shown at least once.
     */
    private boolean mIsContinue;//是不是续费
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_noble_layout, container, false);
        initView(inflate);
        return inflate;
    }

    private void initView(View view) {
        Bundle arguments = getArguments();
        mCid = arguments.getString("cid");
        mFengyuncid = arguments.getString("fengyuncid");
        mData = (NobleConfigModel.DataBean) arguments.getSerializable("bean");
        mNobleFlag = view.findViewById(R.id.noble_right_icon);
        // Plays once and keeps the last frame after stopping. This lets startNobleFlagAnimation replay the
        // flag later.
        mNobleFlag.setLoops(1);
        mNobleFlag.setClearsAfterStop(false);
        mNobleName = view.findViewById(R.id.noble_name_icon);
        mNoblePrivilege = view.findViewById(R.id.recyclerview);
        mNoblePrivilegeEmpty = view.findViewById(R.id.noble_privilege_empty);
        mBuyArea = view.findViewById(R.id.buy);
        mFirstPrice = view.findViewById(R.id.first_open);
        mSecondPrice = view.findViewById(R.id.second_open);
        mNobleTimeOut = view.findViewById(R.id.noble_time_out);
        mBuyBtn = view.findViewById(R.id.buy_btn);
        LinearLayout llNobleItemBg = view.findViewById(R.id.ll_noble_item_bg);
        llNobleItemBg.setBackgroundResource(R.drawable.noble_item_bg);
        // The click needs the price-list state: with a matching entry whose isCanBuy is false it
        // only toasts, while a null entry still opens the purchase dialog.
        mBuyBtn.setOnClickListener(new View.OnClickListener() {//购买/续费
            @Override
            public void onClick(View v) {
                if (AccountUtil.instance().isUserLogin()) {
                    if (currentNoblePrice != null && !currentNoblePrice.isCanBuy()) {//不能开通/续费
                        boolean isContinue = currentNoblePrice.isContinueX();
                        ToastUtils.showLong("不能" + (isContinue ? "续费" : "开通") + "，您已经开通更高级别贵族");
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    showNoblePurchase(mData, mIsContinue);
                } else {
                    //没登录
                    ZYTVPhoneLoginActivity.launch(getActivity());
                    // A logged-out user is sent to phone login and the host activity is closed, so
                    // this screen is rebuilt after login.
                    getActivity().finish();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        mPresenter = new UserNoblePricePresenter(this);
        initData();
    }

    private void showNoblePurchase(NobleConfigModel.DataBean noble, boolean isContinue) {
        if (noble == null) return;
        try {
            //购买弹窗
            final BottomDialog dialog = new BottomDialog(getActivity(), R.layout.dialog_noble_purchase);
            TextView title = (TextView) dialog.getView(R.id.noble_purchase_title);
            title.setText((isContinue ? getString(R.string.noble_renewal_title) : getString(R.string.noble_purchase_title)) + noble.getName());
            TextView price = (TextView) dialog.getView(R.id.noble_purchase_price);
            // The renewal price is shown when isContinue is true, otherwise the first-open price,
            // and the + "" turns the number into text.
            price.setText((isContinue ? noble.getContinuePrivilegePrice() : noble.getFirstPrivilegePrice()) + "");
            TextView tip = (TextView) dialog.getView(R.id.noble_purchase_tip);
            tip.setText(getString(isContinue ? R.string.noble_renewal_tip : R.string.noble_purchase_tip));
            dialog.getView(R.id.dialog_sure_button).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // mIsContinue picks the renewal or first-open purchase, and the result comes
                    // back through showBuySuccess or showBuyFail.
                    mPresenter.buyNoble(isContinue, noble.getLevel(), AccountUtil.instance().getU_id(), mCid, mFengyuncid);
                    if (TextUtils.isEmpty(mCid)) {
                        SensorsUtils.getInstance().rechargeClickEvent("直播间贵族充值", getActivity().getLocalClassName());
                    } else {
                        SensorsUtils.getInstance().rechargeClickEvent("直播间贵族充值", getActivity().getLocalClassName());
                    }

                    dialog.dismiss();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only mData is used here, not the price list, so this can run before the user's prices are
     * known.
     */
    private void initData() {
        try {
            if (mData == null) return;
            // Only valid == 1 counts as open; any other value hides the grid and the buy area and
            // shows the empty placeholder.
            boolean isOpen = mData.getValid() == 1;
            mNoblePrivilegeEmpty.setVisibility(isOpen ? View.GONE : View.VISIBLE);
            mNoblePrivilege.setVisibility(isOpen ? View.VISIBLE : View.GONE);
            mBuyArea.setVisibility(isOpen ? View.VISIBLE : View.GONE);//底部购买区域
            ImageLoaderUtil.loadCacheImg(mNobleName, mData.getNamePic(), R.drawable.noble_default_text_icon);//贵族权益名称
            List<NobleConfigModel.DataBean.VipConfigDescBean> vipConfigDesc = mData.getVipConfigDesc();
            // Three privilege cards per row.
            mNoblePrivilege.setLayoutManager(new GridLayoutManager(getContext(), 3));
            mNoblePrivilege.setAdapter(new BaseQuickAdapter<NobleConfigModel.DataBean.VipConfigDescBean, BaseViewHolder>(R.layout.layout_noble_privilege_item, vipConfigDesc) {
                @Override
                protected void convert(BaseViewHolder helper, NobleConfigModel.DataBean.VipConfigDescBean item) {
                    helper.setText(R.id.noble_privilege_text_name, item.getName() + "");
                    List<String> desc = item.getDesc();
                    LinearLayout mNoblePrivilegeDes = helper.getView(R.id.noble_privilege_text_des);
                    // Holders are recycled, so old description lines must be cleared; otherwise a
                    // reused card would pile up lines from earlier items.
                    mNoblePrivilegeDes.removeAllViews();
                    // Each string in the item's desc list becomes its own centered 10sp TextView,
                    // stacked in the card.
                    for (String des : desc) {
                        View view = buildDesView(des);
                        mNoblePrivilegeDes.addView(view);
                    }
                    ImageLoaderUtil.loadCacheImg((ImageView) helper.getView(R.id.noble_privilege_tag_icon), item.getPic(), R.drawable.noble_privilege_default_tag_icon);
                }

                private View buildDesView(String name) {
                    TextView textView = new TextView(getContext());
                    textView.setText(name);
                    textView.setTextSize(10);
                    textView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_545160));
                    textView.setGravity(Gravity.CENTER);
                    return textView;
                }
            });

            // A malformed URL throws before any callback and ends in the outer catch, after the
            // grid is already set up; a failed decode leaves the flag empty.
            SVGAParser.Companion.shareParser().decodeFromURL(new URL(mData.getDynamicPic()), new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(@NotNull SVGAVideoEntity svgaVideoEntity) {
                    try {
                        // setLoops(1) and setClearsAfterStop(false) from initView make this play
                        // once and keep its last frame.
                        mNobleFlag.setVideoItem(svgaVideoEntity);
                        mNobleFlag.startAnimation();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError() {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so the price state is fetched again each time the fragment comes
        // back into view.
        mPresenter.getUserNoblePriceList(AccountUtil.instance().getU_id());
    }

    @Override
    public void showUserNoblePriceList(List<UserNoblePriceModel.DataBean> list) {
        try {
            // Matches by level, so the same list can serve every tier's fragment; with a null
            // mData this throws and the catch leaves the price views unchanged.
            currentNoblePrice = getUserNoblePrice(list, mData.getLevel());
            // A matching entry flagged isContinueX switches the whole area into renewal mode; a
            // missing entry or a false flag falls to first-open.
            if (currentNoblePrice != null && currentNoblePrice.isContinueX()) {//续费
                SpannableBuilder priceBulder = new SpannableBuilder()
                        .drawCommonSpan("续费")
                        .drawForegroundColor(currentNoblePrice.getPrice() + "", ContextCompat.getColor(getContext(), R.color.color_efc18b))
                        .drawCommonSpan("米粒/月");
                // With a monthly bonus of 50, the line reads renewal price, then "赠送50米粒" in 11sp
                // with the number in the accent color.
                if (mData.getMonthGiveMoney() > 0) {//续费赠送
                    priceBulder.drawSpan("赠送", new AbsoluteSizeSpan(SizeUtils.sp2px(11)));
                    priceBulder.drawSpan(mData.getMonthGiveMoney() + "", new AbsoluteSizeSpan(SizeUtils.sp2px(11)), new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.color_efc18b)));
                    priceBulder.drawSpan("米粒", new AbsoluteSizeSpan(SizeUtils.sp2px(11)));
                }
                mFirstPrice.setText(priceBulder.getSpanText());
                mSecondPrice.setText("所有特权购买后，若三个月未续费需重新开通特权");
                // An expire time of 0 hides the expiry label; any other value is formatted as
                // yyyy.MM.dd with " 到期" appended.
                if (currentNoblePrice.getExpireTime() == 0) {
                    mNobleTimeOut.setVisibility(View.GONE);
                } else {
                    mNobleTimeOut.setVisibility(View.VISIBLE);
                    mNobleTimeOut.setText(BasicToolUtil.formatTimeMillisToDate("yyyy.MM.dd", currentNoblePrice.getExpireTime()) + " 到期");
                }
                mIsContinue = true;
                mBuyBtn.setText("续费贵族");
            } else {// 首开
                SpannableBuilder priceBulder = new SpannableBuilder()
                        .drawCommonSpan("首开")
                        .drawForegroundColor(mData.getFirstPrivilegePrice() + "", ContextCompat.getColor(getContext(), R.color.color_efc18b))
                        .drawCommonSpan("米粒/月");
                if (mData.getFirstTimeGiveMoney() > 0) {//首开赠送
                    priceBulder.drawSpan("  赠送", new AbsoluteSizeSpan(SizeUtils.sp2px(11)));
                    priceBulder.drawSpan(mData.getFirstTimeGiveMoney() + "", new AbsoluteSizeSpan(SizeUtils.sp2px(11)), new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.color_efc18b)));
                    priceBulder.drawSpan("米粒", new AbsoluteSizeSpan(SizeUtils.sp2px(11)));
                }
                mFirstPrice.setText(priceBulder.getSpanText());
                // The second line previews the renewal terms, e.g. continue price 300 and bonus 30
                // give "续费300米粒/月  赠送30米粒", with the bonus part dropped when it is 0.
                mSecondPrice.setText("续费" + mData.getContinuePrivilegePrice() + "米粒/月" + (mData.getMonthGiveMoney() > 0 ? "  赠送" + mData.getMonthGiveMoney() + "米粒" : ""));
                mBuyBtn.setText("开通贵族");
                mIsContinue = false;
            }
            // The button looks enabled only for a matching entry with isCanBuy true; without an
            // entry it is drawn dimmed even though a click still opens the dialog.
            mBuyBtn.setTextColor(ContextCompat.getColor(getActivity(), (currentNoblePrice != null && currentNoblePrice.isCanBuy() ? R.color.color_222329 : R.color.color_50_222329)));
            mBuyBtn.setBackgroundResource((currentNoblePrice != null && currentNoblePrice.isCanBuy() ? R.drawable.shape_bg_sfffacc_effc0fc_radius_50 : R.drawable.shape_bg_50_sfffacc_effc0fc_radius_50));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Linear scan that returns the first item with that level, e.g. levels [1, 3, 5] and level 3
     * give the second item; a null list or no match gives null.
     */
    private UserNoblePriceModel.DataBean getUserNoblePrice(List<UserNoblePriceModel.DataBean> list, int level) {
        if (list == null) return null;
        for (UserNoblePriceModel.DataBean item : list) {
            if (item.getLevel() == level) {
                return item;
            }
        }
        return null;
    }

    @Override
    public void showUserNoblePriceListFail() {

    }

    @Override
    public void showBuySuccess() {
        // Refetching prices after a purchase switches the button and texts into renewal mode
        // through showUserNoblePriceList.
        mPresenter.getUserNoblePriceList(AccountUtil.instance().getU_id());
        AccountUtil.instance().updateUserAccountInfo(true);
        //弹窗
        new NobleOpenSuccessDialog(getActivity(), mData).show();
    }

    @Override
    public void showBuyFail(String msg) {
        ToastUtils.showLong(msg);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only once the flag holds a decoded SVGA drawable that is not playing, it re-requests the
        // price list for this tier when the page becomes visible.
        if (mNobleFlag != null && getUserVisibleHint()) {
            Drawable drawable = mNobleFlag.getDrawable();
            if (drawable instanceof SVGADrawable && !mNobleFlag.isAnimating()) {
                mPresenter.getUserNoblePriceList(AccountUtil.instance().getU_id());
            }
        }
    }

    /**
     * Before decoding completes the drawable is not an SVGADrawable, so nothing happens;
     * afterwards the kept last frame is replayed from the start.
     */
    public void startNobleFlagAnimation() {
        try {
            Log.i("测试贵族动画", "startNobleFlagAnimation 进了");
            if (mNobleFlag == null) return;
            Drawable drawable = mNobleFlag.getDrawable();
            if (drawable instanceof SVGADrawable) {
                Log.i("测试贵族动画", "startNobleFlagAnimation 进了");
                mNobleFlag.startAnimation();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            // Detaching stops the presenter from calling back into this destroyed fragment.
            mPresenter.detachView();
            mPresenter = null;
        }
    }

    public boolean isVipContact() {
        // With no config, false is returned instead of throwing.
        return mData != null ? mData.isExistsVIPCustomerService() : false;
    }

    public NobleConfigModel.DataBean getNobleConfig() {
        return mData;
    }
}
