/*
 * Lets the user pick a noble tier from a three-column grid and pay for it with the account
 * balance, counted in 米粒. The launch extras decide the starting selection: for a renewal, the tier
 * matching the passed level; otherwise, the last tier of the leading run of valid tiers.
 * BuyNoblePresenter loads the list and performs the purchase, reporting back through
 * BuyNobleContract.View. Both the item click listener and the preselection write the same fields
 * (price, level, renewal flag, name) that the buy button later sends. A broadcast receiver,
 * registered in onCreate and unregistered in onDestroy, refreshes the balance line when account
 * info changes.
 */
package com.zenlaza.noble.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlaza.R;
import com.zenlaza.activity.MyWalletActivity;
import com.zenlaza.activity.ZYTVBaseActivity;
import com.zenlaza.adapter.base.BaseRecyclerAdapter;
import com.zenlaza.adapter.base.BaseViewHolder;
import com.zenlaza.interfaces.OnItemClickListener;
import com.zenlaza.noble.model.NobleConfigModel;
import com.zenlaza.noble.presenter.BuyNobleContract;
import com.zenlaza.noble.presenter.BuyNoblePresenter;
import com.zenlaza.ui.CircleImageView;
import com.zenlaza.ui.item_decoration.SpaceItemDecoration;
import com.zenlaza.utils.AccountUtil;
import com.zenlaza.utils.ImageLoaderUtil;
import com.zenlaza.utils.StringUtil;
import com.zenlaza.utils.TitleBarUtils;
import com.zenlaza.utils.ToastUtil;
import com.zenlaza.utils.UIUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.List;

/**
 * 开通贵族
 */
@Deprecated
public class BuyNobleActivity extends ZYTVBaseActivity implements BuyNobleContract.View {

    private CircleImageView mPortrait;//头像
    private TextView mUserName;//用户昵称
    private TextView mBalance;//米粒余额
    private TextView mExpire;//到期时间
    private RecyclerView mNobleList;//贵族列表
    private TextView mBuy;//开通贵族按钮

    private NobleTypeAdapter mAdapter;
    private BuyNoblePresenter mPresenter;

    /**
     * Level passed at launch; used only to find the preselected tier when renewing.
     */
    private int mLevel;
    /**
     * Launch flag that chooses the renewal preselection and the success toast text.
     */
    private boolean mIsContinue;
    /**
     * Price of the selected tier, compared against the balance before buying.
     */
    private long mCurrentPrice;
    /**
     * Level of the selected tier, sent with the purchase.
     */
    private int mNobleLevel;
    /**
     * Renewal flag of the selected tier, passed as the first purchase argument.
     */
    private boolean mRenewalFee;//是否续费
    /**
     * Name of the selected tier, used in the success toast.
     */
    private String mNobleName;
    /**
     * Kept as a field so onDestroy unregisters the same instance that onCreate registered.
     */
    private UserAccountInfoUpdatedReceiver mUserAccountInfoUpdatedReceiver;

    /**
     * The extra keys "level" and "isContinue" must match those read in initView; the parameter
     * spelling differs but the key does not.
     */
    public static void launch(Context context, int level, boolean isCountinue) {
        Intent intent = new Intent(context, BuyNobleActivity.class);
        intent.putExtra("level", level);
        intent.putExtra("isContinue", isCountinue);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();

        // Registered after initView, so mBalance is already bound; the action string must match
        // the one the receiver checks.
        mUserAccountInfoUpdatedReceiver = new UserAccountInfoUpdatedReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action_zytv_user_account_info_updated");
        registerReceiver(mUserAccountInfoUpdatedReceiver, intentFilter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_buy_noble_layout;
    }

    private void initView() {
        new TitleBarUtils(this)
                .setTitle("开通贵族")
                .setDefaultLeftImageListener();

        // Missing extras default to level 0 and a fresh, non-renewal purchase.
        mLevel = getIntent().getIntExtra("level", 0);
        mIsContinue = getIntent().getBooleanExtra("isContinue", false);

        mPresenter = new BuyNoblePresenter(this);
        // Requests the tier list for the current account; the result arrives in showNobleSuccess.
        mPresenter.getNobleList(AccountUtil.instance().getU_id());

        mPortrait = (CircleImageView) findViewById(R.id.portrait);
        mUserName = (TextView) findViewById(R.id.user_name);
        mBalance = (TextView) findViewById(R.id.balance);
        mExpire = (TextView) findViewById(R.id.expire);
        mNobleList = (RecyclerView) findViewById(R.id.right_kind);
        // Three columns; the decoration gets the same span count so its spacing matches the grid.
        mNobleList.setLayoutManager(new GridLayoutManager(this, 3, RecyclerView.VERTICAL, false));
        mNobleList.addItemDecoration(new SpaceItemDecoration(this, R.dimen.dp_1, R.dimen.dp_5, 3));
        mBuy = (TextView) findViewById(R.id.buy);

        mBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A price at or below the balance sends the purchase with an empty last argument.
                // For example, price 300 with balance 200 opens the recharge dialog instead, whose
                // positive button opens the wallet.
                if (mCurrentPrice <= AccountUtil.instance().getZyIcon()) {
                    mPresenter.buyNoble(mRenewalFee, mNobleLevel, AccountUtil.instance().getU_id(), "");
                } else {
                    UIUtils.showDialog(BuyNobleActivity.this, "米粒不足提醒", "您的米粒不足，请前往充值", "取消", "充值", true, new UIUtils.OnDialogButtonClickListener() {
                        @Override
                        public void onPositiveButtonClick() {
                            MyWalletActivity.launch(BuyNobleActivity.this);
                        }
                    });
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        ImageLoader.getInstance().displayImage(AccountUtil.instance().getAvatarUrl(), mPortrait, ImageLoaderUtil.getDisplayOptions(R.drawable.avatar_default));
        mUserName.setText(AccountUtil.instance().getUname());
        // The balance is written here once and afterwards kept current by the receiver.
        mBalance.setText("当前余额：" + AccountUtil.instance().getZyIcon() + "米粒");
        mExpire.setText("使用有效期30天");
    }

    @Override
    public void showNobleSuccess(List<NobleConfigModel.DataBean> datas) {
        // Created only on the first callback; later callbacks reuse it while the listener and the
        // selection are set again.
        if (mAdapter == null) {
            mAdapter = new NobleTypeAdapter(datas);
        }

        mNobleList.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseRecyclerAdapter adapter, BaseViewHolder helper, View view, int position) {
                NobleConfigModel.DataBean bean = (NobleConfigModel.DataBean) adapter.getItem(position);
                // Only valid tiers can be selected; any other tier shows a coming-soon toast and
                // leaves the current selection unchanged.
                if (bean.getValid() == 1) {
                    mAdapter.setSelected(position);
                    mAdapter.notifyDataSetChanged();
                    mCurrentPrice = bean.getCurrentPrice();
                    mNobleName = bean.getName();
                    mRenewalFee = bean.isRenewalFee();
                    mBuy.setText(mCurrentPrice + "米粒 立即支付");
                    // canBuy only enables or greys the button; the price, name, renewal flag and
                    // level are still recorded and the label shows the price.
                    if (bean.isCanBuy()) {
                        mBuy.setClickable(true);
                        mBuy.setBackgroundResource(R.drawable.shape_purple_round_bg);
                    } else {
                        mBuy.setClickable(false);
                        mBuy.setBackgroundResource(R.drawable.shape_round_disable_radius_50);
                    }
                    mNobleLevel = bean.getLevel();
                } else {
                    ToastUtil.showShort(BuyNobleActivity.this, "更多特权，敬请期待");
                }
            }
        });
        // A renewal preselects the tier whose level equals the launch level, or index 0 if none
        // matches; otherwise it takes the highest index in the leading valid run. Each field
        // repeats the same lookup, so all four come from one item.
        if (mIsContinue) {
            mCurrentPrice = datas.get(getSelectedIndex(datas, mLevel)).getCurrentPrice();
            mNobleLevel = datas.get(getSelectedIndex(datas, mLevel)).getLevel();
            mRenewalFee = datas.get(getSelectedIndex(datas, mLevel)).isRenewalFee();
            mNobleName = datas.get(getSelectedIndex(datas, mLevel)).getName();
            mAdapter.setSelected(getSelectedIndex(datas, mLevel));
        } else {
            mCurrentPrice = datas.get(getHighestIndex(datas)).getCurrentPrice();
            mNobleLevel = datas.get(getHighestIndex(datas)).getLevel();
            mRenewalFee = datas.get(getHighestIndex(datas)).isRenewalFee();
            mNobleName = datas.get(getHighestIndex(datas)).getName();
            mAdapter.setSelected(getHighestIndex(datas));
        }
        // The label and the redraw run after preselection, so the grid and the button agree before
        // any click.
        mBuy.setText(mCurrentPrice + "米粒 立即支付");
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void showNobleFail() {

    }

    @Override
    public void showBuySuccess() {
        // mIsContinue comes from the launch, so the toast follows the launch mode even if another
        // tier was picked.
        if (mIsContinue) {
            ToastUtil.showShort(this, "恭喜您续费成功");
        } else {
            ToastUtil.showShort(this, "恭喜您获得" + mNobleName + "特权");
        }
        // Reloads the list and asks AccountUtil to refresh account info; the balance line is
        // redrawn only when the update broadcast reaches the receiver.
        mPresenter.getNobleList(AccountUtil.instance().getU_id());
        AccountUtil.instance().updateUserAccountInfo(true);
    }

    @Override
    public void showBuyFail(String msg) {
        ToastUtil.showShort(this, msg);
    }

    /**
     * Grid adapter for the tiers. selected holds one adapter position, with -1 meaning none, and
     * each bind compares against it to draw the flag and the red or grey border.
     */
    static class NobleTypeAdapter extends BaseRecyclerAdapter<NobleConfigModel.DataBean> {

        private int selected = -1;

        public NobleTypeAdapter(List<NobleConfigModel.DataBean> datas) {
            super(datas);
        }

        @Override
        public int bindView(int viewType) {
            return R.layout.adapter_noble_type_item_layout;
        }

        @Override
        public void onBindHolder(BaseViewHolder holder, final NobleConfigModel.DataBean model, final int position) {
            ImageView noble_flag = (ImageView) holder.obtainView(R.id.noble_flag);
            TextView noble_name = (TextView) holder.obtainView(R.id.noble_name);
            TextView noble_price = (TextView) holder.obtainView(R.id.noble_price);
            ImageView open_flag = (ImageView) holder.obtainView(R.id.open_flag);
            ImageLoader.getInstance().displayImage(model.getPic(), noble_flag, ImageLoaderUtil.getDisplayImageOptions());
            noble_name.setText("开通" + model.getName() + "贵族");
            if (selected == position) {
                open_flag.setVisibility(View.VISIBLE);
                // On the selected cell, renewal tiers show the renewal flag and other tiers the
                // open flag.
                if (model.isRenewalFee()) {
                    open_flag.setImageResource(R.drawable.renewalfee_flag);
                } else {
                    open_flag.setImageResource(R.drawable.open_flag);
                }
                holder.itemView.setBackgroundResource(R.drawable.shape_red_dash_round_rectangle);
            } else {
                // INVISIBLE rather than GONE keeps the flag's layout space, so selected and
                // unselected cells lay out alike.
                open_flag.setVisibility(View.INVISIBLE);
                holder.itemView.setBackgroundResource(R.drawable.shape_grey_dash_round_rectangle);
            }

            // Invalid tiers show 敬请期待 instead of a price, matching the toast shown when they are
            // clicked.
            if (model.getValid() == 1) {
                noble_price.setText(model.getCurrentPrice() + "米粒");
            } else {
                noble_price.setText("敬请期待");
            }
        }

        public void setSelected(int selected) {
            this.selected = selected;
        }
    }

    /**
     * Scans from the start and stops at the first invalid tier, returning the last valid index
     * before it. For example, validity 1,1,0,1 gives 1, and an invalid first item gives 0.
     */
    private int getHighestIndex(List<NobleConfigModel.DataBean> datas) {
        int result = 0;
        for (int i = 0; i < datas.size(); i++) {
            if (datas.get(i).getValid() == 1) {
                result = i;
            } else {
                break;
            }
        }
        return result;
    }

    /**
     * Returns the first index whose level equals level, or 0 when none does. For example, levels
     * 1,2,3 with level 2 give 1.
     */
    private int getSelectedIndex(List<NobleConfigModel.DataBean> datas, int level) {
        int result = 0;
        for (int i = 0; i < datas.size(); i++) {
            if (datas.get(i).getLevel() == level) {
                result = i;
                break;
            }
        }
        return result;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver that onCreate registered, before the presenter is detached.
        unregisterReceiver(mUserAccountInfoUpdatedReceiver);

        if (mPresenter != null) {
            mPresenter.detachView();
            mPresenter = null;
        }
    }

    private class UserAccountInfoUpdatedReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            // On the account-update action, rereads the balance from AccountUtil and rewrites the
            // balance line.
            if (StringUtil.isEquals(intent.getAction(), "action_zytv_user_account_info_updated")) {
                if (mBalance != null) {
                    mBalance.setText("当前余额：" + AccountUtil.instance().getZyIcon() + "米粒");
                }
            }
        }
    }

}
