/*
 * Runs the gift panel of a live room. A single shared instance keeps the gift catalog fetched from
 * the server and the user's backpack items, builds a two-page dialog (gifts and backpack), and
 * turns taps into send-gift or use-prop requests. The grid click handlers, the page-change
 * listener, the count dialogs and the request callbacks all read and write the same selection
 * state: page, position and count. That state is reset when the dialog closes. The usual order is:
 * prepareGiftData fills the catalog, showGiftWindowPortrait registers a package-update receiver
 * and shows the dialog, WantToPayClickListener routes taps to sendGift or useProp, and destory
 * drops the references.
 */
package com.zenlaza.gift;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.zenlaza.R;
import com.zenlaza.ZYConstants;
import com.zenlaza.activity.MyWalletActivity;
import com.zenlaza.activity.UserBindPhoneActivity;
import com.zenlaza.activity.ZYTVPhoneLoginActivity;
import com.zenlaza.adapter.SimplePagerAdapter;
import com.zenlaza.dialog.AuthenticationDialog;
import com.zenlaza.dialog.ClimbTopGiftDialog;
import com.zenlaza.dialog.CommonButtonNoticeDialog;
import com.zenlaza.dialog.CommonNoticeDialog;
import com.zenlaza.dialog.dialogFragment.BaseDialog;
import com.zenlaza.dialog.dialogFragment.CommonDialog;
import com.zenlaza.dialog.dialogFragment.DialogDismissListener;
import com.zenlaza.dialog.dialogFragment.ViewConvertListener;
import com.zenlaza.dialog.dialogFragment.ViewHolder;
import com.zenlaza.dialog.listener.DialogClickListener;
import com.zenlaza.dialog.pay.PayDialog;
import com.zenlaza.entity.BaseEntity;
import com.zenlaza.entity.GiftListEntity;
import com.zenlaza.entity.LiveChannelInfo;
import com.zenlaza.entity.LotteryPackage;
import com.zenlaza.entity.SendGiftEntity;
import com.zenlaza.gift.dialog.GiftKeyBoardDialog;
import com.zenlaza.gift.dialog.GiftNumDialog;
import com.zenlaza.http.RetrofitHttpManager;
import com.zenlaza.noble.view.NobleActivity;
import com.zenlaza.noble.view.NobleTipVipDialog;
import com.zenlaza.player.activity.BasePlayerActivity;
import com.zenlaza.player.live.Utils;
import com.zenlaza.ui.LoadingLayout;
import com.zenlaza.ui.item_decoration.GridSpacingItemDecoration;
import com.zenlaza.utils.AccountUtil;
import com.zenlaza.utils.BasicToolUtil;
import com.zenlaza.utils.GlobalConfig;
import com.zenlaza.utils.KfStartHelperUtil;
import com.zenlaza.utils.NumberUtil;
import com.zenlaza.utils.SensorsUtils;
import com.zenlaza.utils.StringUtil;
import com.zenlaza.utils.ToastUtil;
import com.zenlaza.utils.UIUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.meal.grab.recyclerview.horizontalpage.HorizontalPageLayoutManager;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the keyboard and count-popup listener interfaces through showGiftKeyBoardDialog and
 * currentSelectedNum, so those dialogs can push a chosen count back here or reopen the keyboard.
 */
public class ZYTVGiftManager implements GiftKeyBoardDialog.GiftKeyBoardListener, GiftNumDialog.GiftNumPopClickListener {
    /**
     * Null until the first showGiftWindowPortrait call. hideGiftWindow, isGiftWindowShowing and
     * the error branches of sendGift all check it before use.
     */
    public BaseDialog giftWindow = null;
    /**
     * prepareGiftData refills this list in place with clear and add, so the gift adapter, which
     * was given this same list object, holds the new entries without being handed a new reference.
     */
    private ArrayList<ZYTVGift> mGiftList = new ArrayList<>();

    /**
     * Static, so all instances share it. The constructor and the package-update receiver replace
     * it with fresh data from AccountUtil, and destory sets it to null.
     */
    private static ArrayList<LotteryPackage> packages = new ArrayList<>();//背包
    private GiftPortraitItemAdapter p_giftAdapter;
    private RecyclerView p_packageGridView;
    private RecyclerView p_giftGridView;
    private TextView p_send_gift, p_selected_gift_num_text;
    private TextView p_my_zy_icon_num, p_want_to_pay;
    /**
     * Index into mGiftList when p_currentSelectedPage is 0, or into packages when it is 1. It is
     * set to -1 after a backpack item is used up and back to 0 when the dialog is dismissed.
     */
    private int p_currentSelectedPositon = 0;
    /**
     * 0 means the gift page and 1 means the backpack page, matching the order in which the pager
     * views are added.
     */
    private int p_currentSelectedPage = 0;
    /**
     * Number of items to send or use. Every new selection, page switch and keyboard dismissal sets
     * it back to 1.
     */
    private int p_currentSelectedNum = 1;
    private GiftKeyBoardDialog giftKeyBoardDialog;
    private View p_countUnit;
    private View include_gift_pay;
    private FragmentActivity mContext;
    /**
     * isUpdating, isUsePropTaskRunning and isSendGiftTaskRunning each allow only one request of
     * their kind at a time. Each is cleared in onNext, onError and onComplete of its observer.
     */
    private boolean isUpdating = false;
    private boolean isUsePropTaskRunning = false;
    private boolean isSendGiftTaskRunning = false;
    public LayoutInflater inflater;
    private View p_giftGridViewParent;
    private View p_packageGridViewParent;
    private ViewPager p_gift_pager;
    private OnSendGiftListener onSendGiftListener;
    private UserAccountInfoUpdatedReceiver l_userAccountInfoUpdatedReceiver;
    /**
     * Created and registered on every showGiftWindowPortrait call and unregistered in that
     * dialog's dismiss listener.
     */
    private UserAccountInfoUpdatedReceiver p_userAccountInfoUpdatedReceiver;
    private LiveChannelInfo channel;
    private View p_tab;
    private PackageGridPortraitAdapter p_packageAdapter;
    private LoadingLayout loading_layout_package;
    private OnUsePropResponseListener mOnUsePropResponseListener;

    private static ZYTVGiftManager mInstance = null;

    /**
     * Creates the instance on first call. Because destory sets mInstance back to null, the next
     * call builds a fresh manager, which reloads the backpack in its constructor.
     */
    public static ZYTVGiftManager instance() {
        if (mInstance == null) {
            mInstance = new ZYTVGiftManager();
        }
        return mInstance;
    }

    private ZYTVGiftManager() {
        // Seeds the shared backpack from the account cache so the backpack page has content before
        // any update broadcast arrives.
        packages = AccountUtil.instance().getPackageData();
    }

    /**
     * Pushes the current balance into the panel and into the keyboard dialog. Views not yet
     * created are skipped, so this can be called before the window has ever been shown.
     */
    public void updateUserAccountInfo() {
        if (p_my_zy_icon_num != null) {
            p_my_zy_icon_num.setText(AccountUtil.instance().getZyIcon() + "");
        }
        if (giftKeyBoardDialog != null) {
            giftKeyBoardDialog.updateUserAccountInfo();
        }

    }

    /**
     * The keyboard dialog is dismissed whenever it exists, but the gift window only when it is
     * visible.
     */
    public void hideGiftWindow() {
        if (giftKeyBoardDialog != null) {
            giftKeyBoardDialog.dismiss();
        }
        if (giftWindow != null && giftWindow.isVisible()) {
            giftWindow.dismiss();
        }
    }

    public boolean isGiftWindowShowing() {
        if (giftWindow != null) {
            return giftWindow.isVisible();
        }
        return false;
    }

    /**
     * Linear search of the backpack by prop id that also stores the match in
     * p_currentSelectedPositon. An empty id or no match gives 0. For example, prop ids [a, b, c]
     * and giftId "b" return 1.
     */
    private int getPPacetCurrentSelected(String giftId) {
        if (TextUtils.isEmpty(giftId)) {
            p_currentSelectedPositon = 0;
            return 0;
        }
        for (int i = 0; i < packages.size(); i++) {
            String gid = packages.get(i).getPropid();
            if (giftId.equals(gid)) {
                p_currentSelectedPositon = i;
                return i;
            }
        }
        p_currentSelectedPositon = 0;
        return 0;
    }

    /**
     * The same search over the gift catalog by gift id, also writing p_currentSelectedPositon and
     * falling back to 0 for an empty id or no match.
     */
    private int getPcurrentSelected(String giftId) {
        if (TextUtils.isEmpty(giftId)) {
            p_currentSelectedPositon = 0;
            return 0;
        }
        for (int i = 0; i < mGiftList.size(); i++) {
            String gid = mGiftList.get(i).getGiftId();
            if (giftId.equals(gid)) {
                p_currentSelectedPositon = i;
                return i;
            }
        }
        p_currentSelectedPositon = 0;
        return 0;
    }
    
    /**
     * isPackage picks the starting page and giftId preselects an item on it. pIsTabOpen switches
     * between a right-side panel and a bottom sheet. The convert listener below builds all views
     * when the dialog creates its layout, so the view fields stay null until then.
     */
    public void showGiftWindowPortrait(FragmentActivity context, boolean pIsTabOpen, LiveChannelInfo channel, String giftId, boolean isPackage, PopupWindow.OnDismissListener onDismissListener) {
        this.channel = channel;
        mContext = context;
        inflater = LayoutInflater.from(context);
        p_userAccountInfoUpdatedReceiver = new UserAccountInfoUpdatedReceiver();
        final IntentFilter filter = new IntentFilter();
        filter.addAction("action_zytv_user_package_updated");
        // This registration is paired with the unregisterReceiver call in the dismiss listener
        // further down.
        mContext.registerReceiver(p_userAccountInfoUpdatedReceiver, filter);
        // Stored before the dialog is built so the convert listener can open the requested page
        // and choose which list giftId is looked up in.
        if (isPackage) {
            p_currentSelectedPage = 1;
        } else {
            p_currentSelectedPage = 0;
        }
        giftWindow = CommonDialog.newInstance()
                .setLayoutId(R.layout.view_player_gift_window_portrait)
                .setConvertListener(new ViewConvertListener() {

                    @Override
                    public void convertView(ViewHolder holder, BaseDialog dialog) {
                        TextView beNoble = holder.getView(R.id.be_noble);
                        // A noble level above 0 shows the renew label, otherwise the open label.
                        // The click launches the noble page with the current channel ids and
                        // level.
                        int badgeNoblelevel = AccountUtil.instance().getNobleLevel();
                        beNoble.setText(badgeNoblelevel > 0 ? "续费贵族" : "开通贵族");
                        beNoble.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                NobleActivity.launch(mContext, channel.get_id(), channel.getFengyuncid(), AccountUtil.instance().getNobleLevel());
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            }
                        });
                        include_gift_pay = holder.getView(R.id.include_gift_pay);
                        p_my_zy_icon_num = holder.getView(R.id.p_my_zy_icon_num);
                        // The first display uses NumberUtil.covertNum formatting, and the success
                        // branch of sendGift uses the same formatting for the new balance.
                        p_my_zy_icon_num.setText(NumberUtil.covertNum(AccountUtil.instance().getZyIcon()));
                        p_want_to_pay = holder.getView(R.id.p_want_to_pay);
                        p_want_to_pay.setOnClickListener(new WantToPayClickListener());
                        //////////////////////礼物Gird////////////////////////////////////////////////////////
                        p_giftGridViewParent = inflater.inflate(R.layout.view_gift_window_pager_item, null);
                        p_giftGridView = p_giftGridViewParent.findViewById(R.id.p_gift_grid_view);
                        LoadingLayout loading_layout = p_giftGridViewParent.findViewById(R.id.loading_layout);
                        if (mGiftList == null || mGiftList.isEmpty()) {
                            loading_layout.showEmpty();
                        } else {
                            loading_layout.showContent();
                        }
                        // Four columns with 6dp spacing. The catalog adapter wraps mGiftList
                        // directly.
                        p_giftGridView.setLayoutManager(new GridLayoutManager(mContext, 4));
                        GridSpacingItemDecoration gridSpacingItemDecoration = new GridSpacingItemDecoration(4, SizeUtils.dp2px(6.f), false);
                        p_giftGridView.addItemDecoration(gridSpacingItemDecoration);
                        p_giftAdapter = new GiftPortraitItemAdapter(mGiftList);
                        p_giftGridView.setAdapter(p_giftAdapter);
                        p_giftAdapter.setOnItemClickListener(new OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                                // Tapping the item that is already selected raises the count by
                                // one, except for "top" or isBackRmb gifts, which are limited to
                                // one. Tapping a different item selects it and resets the count to
                                // 1. For example, tapping A, A, A gives a count of 3, and tapping
                                // B then gives 1.
                                p_giftAdapter.setSelectedIndex(position);
                                if (position == p_currentSelectedPositon) {
                                    if (TextUtils.equals("top", mGiftList.get(p_currentSelectedPositon).getType())) {
                                        /**
                                         * 限制购买数量为一
                                         */
                                        UIUtils.showToast(mContext, "这个礼物一次只能赠送一个哟..");
                                    } else if (!mGiftList.get(p_currentSelectedPositon).isBackRmb()) {
                                        p_selected_gift_num_text.setText(String.valueOf(++p_currentSelectedNum));
                                    } else {
                                        UIUtils.showToast(mContext, "这个礼物一次只能赠送一个哟..");
                                    }
                                } else {
                                    p_currentSelectedPositon = position;
                                    p_currentSelectedNum = 1;
                                    p_selected_gift_num_text.setText("1");
                                }
                                // Runs after either branch, so every tap on a "top" gift opens the
                                // climb dialog, whether it is a first tap or a repeat.
                                if (TextUtils.equals("top", mGiftList.get(p_currentSelectedPositon).getType())) {
                                    showClimbTopGiftDialog(channel, mGiftList.get(p_currentSelectedPositon));
                                }

                            }
                        });

                        // prepareGiftData calls this after a successful fetch. It toggles the
                        // empty view and the pay bar and hands the refreshed list to the adapter.
                        setGiftDataRefresh(new GiftDataRefresh() {
                            @Override
                            public void giftDataRefreshing() {
                                if (mGiftList == null || mGiftList.isEmpty()) {
                                    loading_layout.showEmpty();
                                    include_gift_pay.setVisibility(View.GONE);
                                } else {
                                    loading_layout.showContent();
                                    include_gift_pay.setVisibility(View.VISIBLE);
                                }
                                if (p_giftAdapter != null) {
                                    p_giftAdapter.setmDatas(mGiftList);
                                }
                            }
                        });

                        //////////////////////背包 Grid 初始化//////////////////////////////
                        p_packageGridViewParent = inflater.inflate(R.layout.view_gift_window_pager_item, null);
                        // The backpack page gets its own empty image and text, and its
                        // LoadingLayout is kept in a field so the update receiver can switch its
                        // state later.
                        p_packageGridView = p_packageGridViewParent.findViewById(R.id.p_gift_grid_view);
                        loading_layout_package = p_packageGridViewParent.findViewById(R.id.loading_layout);
                        loading_layout_package.setEmptyImage(R.drawable.empty_page_live_packet_null);
                        loading_layout_package.setEmptyText("背包空空如也");
                        if (packages == null || packages.isEmpty()) {
                            loading_layout_package.showEmpty();
                        } else {
                            loading_layout_package.showContent();
                        }
                        // Backpack items use a paged horizontal layout built with the arguments 2
                        // and 4, unlike the vertical four-column grid of the catalog.
                        HorizontalPageLayoutManager horizontalPageLayoutManager = new HorizontalPageLayoutManager(2, 4);
                        p_packageGridView.setLayoutManager(horizontalPageLayoutManager);
                        p_packageAdapter = new PackageGridPortraitAdapter(packages);
                        p_packageGridView.setAdapter(p_packageAdapter);
                        p_packageAdapter.setOnItemClickListener(new OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                                // Ignores rapid repeated taps. The bounds check that follows
                                // guards against the list having been replaced by the receiver
                                // since the adapter last drew it.
                                if (BasicToolUtil.isFastClick()) {
                                    return;
                                }
                                String type = "";
                                if (position >= packages.size()) {
                                    return;
                                }
                                type = packages.get(position).getType();
                                // A "key" item opens the host's lottery dialog, which needs the
                                // context to be a BasePlayerActivity. A "gift" item is selectable.
                                // Any other type prompts the user to update the app.
                                if (StringUtil.isEquals("key", type)) {
                                    ((BasePlayerActivity) context).showBeerLotteryDialog(packages.get(position).getPropid());
                                } else if (StringUtil.isEquals("gift", type)) {
                                    p_packageAdapter.setSelectPosition(position);
                                    // A repeat tap raises the count up to the item's total.
                                    // "repay" items stay at one. For example, with a total of 3
                                    // and a count of 2, the tap raises the count to 3, and the
                                    // next tap sees 3 <= 3 and shows the shortage toast instead.
                                    if (position == p_currentSelectedPositon) {
                                        if (StringUtil.isEquals(packages.get(position).getGiftType(), "repay")) {
                                            UIUtils.showToast(mContext, "这个道具一次只能使用一次哦..");
                                            return;
                                        }
                                        if (packages.get(p_currentSelectedPositon).getTotal() <= p_currentSelectedNum) {

                                            UIUtils.showToast(mContext,"道具数量不足..");
                                            return;
                                        }
                                        p_selected_gift_num_text.setText(String.valueOf(++p_currentSelectedNum));
                                    } else {
                                        // Selecting a different backpack item moves the shared
                                        // position there and starts its count at 1.
                                        p_currentSelectedPositon = position;
                                        p_currentSelectedNum = 1;
                                        p_selected_gift_num_text.setText("1");
                                    }
                                } else {
                                    UIUtils.showToast(mContext, "客户端版本过低,请更新版本.");
                                }
                            }
                        });


                        p_send_gift = holder.getView(R.id.p_send_gift);
                        // The send button, the count area and the recharge link share
                        // WantToPayClickListener, which dispatches on the clicked view's id.
                        p_send_gift.setOnClickListener(new WantToPayClickListener());
                        p_countUnit = holder.getView(R.id.count_unit);
                        p_tab = holder.getView(R.id.p_pager_tab_content);
                        p_selected_gift_num_text = holder.getView(R.id.p_selected_gift_num_text);
                        p_selected_gift_num_text.setText("1");
                        holder.getView(R.id.ll_selected_gift_num).setOnClickListener(new WantToPayClickListener());
                        p_gift_pager = holder.getView(R.id.p_gift_pager);
                        p_gift_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                            @Override
                            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                            }

                            @Override
                            public void onPageSelected(int position) {
                                // On a page switch, the shared position is taken back from that
                                // page's adapter, the count is reset to 1, an open keyboard is
                                // closed, and the pay bar is hidden when that page's list is
                                // empty.
                                p_currentSelectedPage = position;
                                if (giftKeyBoardDialog != null) {
                                    giftKeyBoardDialog.dismiss();
                                }
                                if (position == 0) {
                                    //礼物
                                    p_currentSelectedPositon = p_giftAdapter.getSelectedIndex();
                                    p_currentSelectedNum = 1;
                                    p_selected_gift_num_text.setText("1");
                                    if (mGiftList == null || mGiftList.isEmpty()) {
                                        include_gift_pay.setVisibility(View.GONE);
                                    } else {
                                        include_gift_pay.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    //背包
                                    p_currentSelectedPositon = p_packageAdapter.getSelectPosition();
                                    p_currentSelectedNum = 1;
                                    p_selected_gift_num_text.setText("1");
                                    if (packages == null || packages.isEmpty()) {
                                        include_gift_pay.setVisibility(View.GONE);
                                    } else {
                                        include_gift_pay.setVisibility(View.VISIBLE);
                                    }
                                }
                            }

                            @Override
                            public void onPageScrollStateChanged(int state) {

                            }
                        });
                        List<View> pager_lists = new ArrayList<View>();
                        pager_lists.add(p_giftGridViewParent);
                        pager_lists.add(p_packageGridViewParent);
                        // The tab titles and view order here fix the mapping of page 0 to gifts
                        // and page 1 to backpack used by p_currentSelectedPage.
                        p_gift_pager.setAdapter(new SimplePagerAdapter(pager_lists, "礼物", "背包"));


                        SlidingTabLayout mPgtStrip = holder.getView(R.id.tabView);
                        mPgtStrip.setViewPager(p_gift_pager);
                        // Moves to page 0 first, then to the requested page. When the requested
                        // page is 1, this change fires onPageSelected, which reads the backpack
                        // adapter's selection.
                        p_gift_pager.setCurrentItem(0, true);
                        p_gift_pager.setCurrentItem(p_currentSelectedPage);
                        // On the backpack page, a preselection is made only for a non-empty
                        // giftId. On the gift page, the lookup always runs and falls back to index
                        // 0.
                        if (p_currentSelectedPage > 0) {
                            if (!TextUtils.isEmpty(giftId)) {
                                int packPass = getPPacetCurrentSelected(giftId);
                                p_packageAdapter.setSelectPosition(packPass);
                                p_currentSelectedNum = 1;
                                p_selected_gift_num_text.setText("1");
                            }

                        } else {
                            if (p_giftAdapter != null) {
                                int pass = getPcurrentSelected(giftId);
                                p_giftAdapter.setSelectedIndex(pass);
                                p_currentSelectedNum = 1;
                                p_selected_gift_num_text.setText("1");
                            }
                        }


                    }
                }).setOnDismissListener(new DialogDismissListener() {
                    @Override
                    public void dismiss() {

                        // Unregisters the receiver, drops the backpack adapter so later broadcasts
                        // no longer touch it, forwards the dismiss event, and resets the
                        // selection. The catch covers, among others, the IllegalArgumentException
                        // that unregisterReceiver throws for a receiver that is not registered.
                        try {
                            if (p_userAccountInfoUpdatedReceiver != null && mContext != null) {
                                mContext.unregisterReceiver(p_userAccountInfoUpdatedReceiver);
                            }
                            p_packageAdapter = null;
                            if (onDismissListener != null) {
                                onDismissListener.onDismiss();
                            }
                            p_currentSelectedPositon = 0;
                            p_currentSelectedPage = 0;
                            p_currentSelectedNum = 1;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });

        // With the tab open, the panel slides in from the right at 375dp wide and full height.
        // Otherwise it is a bottom sheet. In both cases the background is not dimmed.
        if (pIsTabOpen) {
            giftWindow.setShowGravity(Gravity.RIGHT).setSize(SizeUtils.dp2px(375), ViewGroup.LayoutParams.MATCH_PARENT)
                    .setAnimStyle(R.style.RightPopUpWindowAnim);
        } else {
            giftWindow.setShowBottom(true).setAnimStyle(R.style.BottomDialogAnimation);
        }
        giftWindow.setDimAmout(0f).show(context.getSupportFragmentManager());

    }

    /**
     * Shows the climb gift dialog for a "top" gift. Does nothing if no context has been set.
     */
    private void showClimbTopGiftDialog(LiveChannelInfo channel, ZYTVGift giftGoodsEntity) {
        if (mContext == null) {
            return;
        }
        ClimbTopGiftDialog.newInstance(channel.get_id(), giftGoodsEntity)
                .setSendGiftListener(new ClimbTopGiftDialog.SendGiftListener() {
                    @Override
                    public void sendGift() {
                        // Sending from the climb dialog needs a logged-in user. Otherwise a login
                        // prompt is shown and nothing is sent.
                        if (!AccountUtil.instance().isUserLogin()) {
                            CommonNoticeDialog.newInstance(null,
                                    "送礼物需要先登录哦..",
                                    "取消", "登录").setDialogClickListener(new DialogClickListener() {
                                @Override
                                public void leftClick() {

                                }

                                @Override
                                public void rightClick() {
                                    ZYTVPhoneLoginActivity.launch(mContext, "直播间", channel);
                                }
                            }).show(mContext.getSupportFragmentManager());
                            return;
                        }
                        // Sends with the panel's current count. The click handlers keep that count
                        // at 1 for "top" gifts.
                        ZYTVGiftManager.this.sendGift(mContext, channel, giftGoodsEntity, p_currentSelectedNum, "直播送礼余额不足",
                                onSendGiftListener);
                    }

                    @Override
                    public void notifyGift(ZYTVGift giftEntity) {
                        // A position of -1, set after a backpack item is used up, means there is
                        // no grid cell to refresh.
                        if (p_currentSelectedPositon < 0) {
                            return;
                        }
                        if (p_giftAdapter != null) {
                            p_giftAdapter.notifyItemChanged(p_currentSelectedPositon);
                        }
                    }
                }).setShowBottom(true)
                .show(mContext.getSupportFragmentManager());
    }

    /**
     * Handles the recharge, send and count-selector views, and is also passed to the keyboard
     * dialog for its own buttons. Each return path records the click for analytics, as does the
     * single call at the end after break.
     */
    public class WantToPayClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // Recharge: logs the analytics event and closes the gift window. A logged-in user
                // then gets the pay dialog for the current channel, and a guest gets a login
                // prompt.
                case R.id.p_want_to_pay://充值
                    if (mContext == null) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    SensorsUtils.getInstance().rechargeClickEvent("直播间-礼物-充值", mContext.getLocalClassName());
                    if (AccountUtil.instance().isUserLogin()) {
                        if (giftWindow != null) {
                            giftWindow.dismiss();
                        }
                        PayDialog.newInstance(channel != null ? channel.get_id() : null)
                                .setShowBottom(true)
                                .show(mContext.getSupportFragmentManager());
                    } else {
                        if (giftWindow != null) {
                            giftWindow.dismiss();
                        }
                        CommonNoticeDialog.newInstance(null,
                                "充值需要先登录哦..",
                                "取消", "登录").setDialogClickListener(new DialogClickListener() {
                            @Override
                            public void leftClick() {

                            }

                            @Override
                            public void rightClick() {
                                ZYTVPhoneLoginActivity.launch(mContext, "直播间", channel);
                            }
                        }).show(mContext.getSupportFragmentManager());
                    }
                    break;
                // Send: a count of 0 is rejected. On the gift page the position is checked and
                // "top" gifts are sent to the climb dialog instead. On the backpack page the
                // selected prop is used through useProp.
                case R.id.p_send_gift://送礼
                    if (AccountUtil.instance().isUserLogin()) {
                        if (p_currentSelectedNum == 0) {
                            UIUtils.showToast(mContext, "请输入礼物个数");
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            return;
                        }
                        if (p_currentSelectedPage == 0) {
                            //礼物
                            if (p_currentSelectedPositon < 0 || p_currentSelectedPositon >= mGiftList.size()) {
                                UIUtils.showToast(mContext, "请选择礼物");
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                return;
                            } else {
                                ZYTVGift item = mGiftList.get(p_currentSelectedPositon);
                                if (item == null) {
                                    UIUtils.showToast(mContext, "请选择礼物");
                                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                    return;
                                }
                                if (TextUtils.equals("top", item.getType())) {
                                    showClimbTopGiftDialog(channel, mGiftList.get(p_currentSelectedPositon));
                                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                    return;
                                }
                                sendGift(mContext, channel, item, p_currentSelectedNum, "直播送礼余额不足",
                                        onSendGiftListener);
                                SensorsUtils.getInstance().giftButtonClickEvent(channel, item, mContext.getLocalClassName());
                            }

                        } else {
                            //背包
                            if (packages == null || packages.size() == 0 || p_currentSelectedPositon < 0
                                    || p_currentSelectedPositon >= packages.size()) {
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                return;
                            }

                            //使用背包道具
                            useProp(AccountUtil.instance().getU_id(), channel.get_id(),packages.get(p_currentSelectedPositon).getPropid(), p_currentSelectedNum, (success, msg) -> {
                                // Checks the bounds again because the backpack may have been
                                // replaced or shrunk while the request was in flight.
                                if (packages != null && packages.size() >=1  && packages.size() > p_currentSelectedPositon) {

                                    // Using the item's whole stock clears the selection. For
                                    // example, a total of 2 sent with a count of 2 sets the
                                    // position to -1 and the count back to 1.
                                    if (packages.get(p_currentSelectedPositon).getTotal() == p_currentSelectedNum) {
                                        p_currentSelectedPositon = -1;
                                        p_currentSelectedNum = 1;
                                        p_selected_gift_num_text.setText("1");
                                    }
                                    // On success the package list is reloaded through AccountUtil.
                                    // On failure the server message is shown only when it is
                                    // non-empty.
                                    if (success) {
                                        ToastUtil.showShort(GlobalConfig.instance().getApplicationContext(),"赠送成功");
                                        AccountUtil.instance().updateMyPackages();
                                    } else if (!TextUtils.isEmpty(msg)) {
                                        UIUtils.showToast(GlobalConfig.instance().getApplicationContext(),msg);
                                    }

                                }
                            });
                        }
                    } else {
                        if (giftWindow != null) {
                            giftWindow.dismiss();
                        }
                        CommonNoticeDialog.newInstance(null,
                                "送礼物需要先登录哦..",
                                "取消", "登录").setDialogClickListener(new DialogClickListener() {
                            @Override
                            public void leftClick() {

                            }

                            @Override
                            public void rightClick() {
                                ZYTVPhoneLoginActivity.launch(mContext, "直播间", channel);
                            }
                        }).show(mContext.getSupportFragmentManager());
                    }
                    break;

                // Count selector: on the gift page it opens the count popup unless the gift is
                // limited to one. On the backpack page it opens the numeric keyboard unless the
                // prop is "repay".
                case R.id.ll_selected_gift_num:
                    if (p_currentSelectedPage == 0) {
                        if (p_currentSelectedPositon < 0 || p_currentSelectedPositon >= mGiftList.size()) {
                            UIUtils.showToast(mContext, "请选择礼物");
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            return;
                        }
                        if (TextUtils.equals("top", mGiftList.get(p_currentSelectedPositon).getType())) {
                            //爬塔礼物限制购买数量为一
                            UIUtils.showToast(mContext, "这个礼物一次只能赠送一个哟..");
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            return;
                        }
                        if (mGiftList.get(p_currentSelectedPositon).isBackRmb()) {
                            UIUtils.showToast(mContext, "这个礼物一次只能赠送一个哟..");
                            break;
                        }
                        GiftNumDialog.newInstance(0).setGiftNumPopClickListener(ZYTVGiftManager.this)
                                .setShowGravity(Gravity.BOTTOM | Gravity.RIGHT)
                                .setLayoutParamsWY(SizeUtils.dp2px(12), SizeUtils.dp2px(56))
                                .setSize(SizeUtils.dp2px(142), ViewGroup.LayoutParams.WRAP_CONTENT)
                                .setDimAmout(0).show(mContext.getSupportFragmentManager());
                        // The count starts at 1 each time the popup opens.
                        currentSelectedNum(1);
                    } else {
                        // An out-of-range backpack position, including -1 after an item is used
                        // up, shows the select-gift toast instead of opening the keyboard.
                        if (p_currentSelectedPositon < 0 || p_currentSelectedPositon >= packages.size()) {

                            UIUtils.showToast(mContext,"请选择礼物");
                            break;
                        }
                        if (StringUtil.isEquals(packages.get(p_currentSelectedPositon).getGiftType(), "repay")) {
                            UIUtils.showToast(mContext,"这个道具一次只能使用一个哟..");
                            break;
                        }

                        p_countUnit.setVisibility(View.VISIBLE);
                        // The keyboard receives a count of 1 as its starting value.
                        p_currentSelectedNum = 1;
                        showGiftKeyBoardDialog();
                    }

                    break;
                default:
                    break;
            }
           SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }


    @Override
    public void showGiftKeyBoardDialog() {
        if (mContext == null) {
            return;
        }
        giftKeyBoardDialog = (GiftKeyBoardDialog) GiftKeyBoardDialog.newInstance(p_currentSelectedPositon, p_currentSelectedPage, p_currentSelectedNum)
                .setViewClickListener(new WantToPayClickListener())
                .setGiftKeyBoardListener(this)
                .setShowBottom(true)
                .setOnDismissListener(new DialogDismissListener() {
                    @Override
                    public void dismiss() {
                        giftKeyBoardDialog = null;
                        currentSelectedNum(1);
                    }
                })
                .setDimAmout(0f)
                .show(mContext.getSupportFragmentManager());
    }

    @Override
    public void currentSelectedNum(int num) {
        p_currentSelectedNum = num;
        if (p_selected_gift_num_text != null) {
            p_selected_gift_num_text.setText(String.valueOf(p_currentSelectedNum));
        }
    }

    private int getLPacketCurrentSelected(String giftId) {
        if (TextUtils.isEmpty(giftId)) {
            p_currentSelectedPositon = 0;
            return 0;
        }
        for (int i = 0; i < packages.size(); i++) {
            String gid = packages.get(i).getPropid();
            if (giftId.equals(gid)) {
                p_currentSelectedPositon = i;
                return i;
            }
        }
        p_currentSelectedPositon = 0;
        return 0;
    }

    private int getLcurrentSelected(String giftId) {
        if (TextUtils.isEmpty(giftId)) {
            p_currentSelectedPositon = 0;
            return 0;
        }
        for (int i = 0; i < mGiftList.size(); i++) {
            String gid = mGiftList.get(i).getGiftId();
            if (giftId.equals(gid)) {
                p_currentSelectedPositon = i;
                return i;
            }
        }
        p_currentSelectedPositon = 0;
        return 0;
    }

    /**
     * Reacts only to the package-updated action. It reloads the backpack from the account cache
     * and pushes it to the keyboard and backpack adapter, whichever exists, then switches the
     * backpack page between empty and content.
     */
    private class UserAccountInfoUpdatedReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Analytics hook for broadcast receivers. It runs before the action check.
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            if (StringUtil.isEquals(intent.getAction(), "action_zytv_user_package_updated")) {
                packages = AccountUtil.instance().getPackageData();
                if (giftKeyBoardDialog != null) {
                    giftKeyBoardDialog.showPackages(packages);
                }
                if (p_packageAdapter != null) {
                    p_packageAdapter.setList(packages);
                }
                if (packages == null || packages.isEmpty()) {
                    if (loading_layout_package != null) {
                        loading_layout_package.showEmpty();
                    }

                } else {
                    if (loading_layout_package != null) {
                        loading_layout_package.showContent();
                    }

                }
            }
        }
    }


    public void setContext(FragmentActivity pContext) {
        mContext = pContext;
    }

    /**
     * Ready means at least one gift is loaded and no fetch is in progress.
     */
    public boolean isGiftDataReady() {
        return mGiftList.size() > 0 && (false == isUpdating);
    }

    /**
     * Fetches the channel gift catalog. When offline it shows a toast, and while a fetch is
     * already running it only logs. A response with a non-zero code or no data leaves the current
     * list unchanged.
     */
    public void prepareGiftData() {
        if (BasicToolUtil.isConnectingToInternet(GlobalConfig.instance().getApplicationContext())) {
            if (isUpdating == false) {
                isUpdating = true;
                RetrofitHttpManager.getInstance().toSubscribe(RetrofitHttpManager.getInstance().httpInterface.getChannelGiftList(), new DisposableObserver<GiftListEntity>() {
                    @Override
                    public void onNext(GiftListEntity giftListEntity) {
                        // Cleared before the response is validated, so a rejected response still
                        // allows a later retry.
                        isUpdating = false;
                        if (giftListEntity == null || giftListEntity.getCode() !=  0 || giftListEntity.getData() == null) {
                            return;
                        }
                        List<GiftListEntity.DataDTO> giftListData = giftListEntity.getData();
                        // The list is rebuilt in place from the response, so the adapter and any
                        // holder of the same list see the new gifts.
                        mGiftList.clear();
                        for (GiftListEntity.DataDTO giftItemEntity : giftListData) {
                            mGiftList.add(ZYTVGift.fromDataDTO(giftItemEntity));
                        }
                        // The list is updated even when the activity is not ready. Only the UI
                        // refresh callback is skipped.
                        if (Utils.isActivityReady(mContext) == false) {
                            return;
                        }
                        if (giftDataRefresh != null) {
                            giftDataRefresh.giftDataRefreshing();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        isUpdating = false;
                    }

                    @Override
                    public void onComplete() {
                        isUpdating = false;
                    }
                });
            } else {
                LogUtils.d("----giftdata---->正在获取礼物数据");
            }
        } else {
            UIUtils.showToast(mContext, "网络连接异常,请检查你的网络");
        }
    }


    public interface GiftDataRefresh {
        void giftDataRefreshing();
    }

    /**
     * Set by showGiftWindowPortrait and kept across dismissals, so a later fetch still calls the
     * callback of the most recently built panel.
     */
    private GiftDataRefresh giftDataRefresh;

    public void setGiftDataRefresh(GiftDataRefresh pGiftDataRefresh) {
        giftDataRefresh = pGiftDataRefresh;
    }

    public ArrayList<ZYTVGift> getmGiftList() {
        // ArrayList.clone is a shallow copy. Callers can add or remove entries without touching
        // the catalog, but the gift objects are shared.
        return (ArrayList<ZYTVGift>) mGiftList.clone();
    }

    public interface OnUsePropResponseListener {
        void onResponse(boolean isSuccess, String msg);
    }
    /**
     * Convenience overload that reports the result with short toasts and reloads the packages on
     * success.
     */
    public void useProp(String uId, String channel, String propId, int count) {
        useProp(uId, channel, propId,count, ((success, msg) -> {
            if (success) {
                ToastUtils.showShort("赠送成功");
                AccountUtil.instance().updateMyPackages();
            } else if (!TextUtils.isEmpty(msg)) {
                ToastUtils.showShort(msg);
            }
        }));
    }
    /**
     * The listener is stored in a field that the observer reads when the response arrives. When
     * offline, the given listener is called at once with a network message. While a request is
     * running, only a busy toast is shown and the listener is never called.
     */
    public void useProp(String uId, String channel, String propId, int count, OnUsePropResponseListener onResponseListener) {
        if (BasicToolUtil.isConnectingToInternet(GlobalConfig.instance().getApplicationContext())) {
            if (isUsePropTaskRunning == false) {
                mOnUsePropResponseListener = onResponseListener;
                isUsePropTaskRunning = true;
                RetrofitHttpManager.getInstance().toSubscribe(RetrofitHttpManager.getInstance().httpInterface.sendPackageGift(channel, propId,count), new DisposableObserver<BaseEntity>() {
                    @Override
                    public void onNext(BaseEntity jsonObject) {

                        isUsePropTaskRunning = false;

                        if (null == jsonObject) {
                            mOnUsePropResponseListener.onResponse(false,"使用道具失败,请稍后再试.");
                            return;
                        }
                        int status = jsonObject.getCode();
                        String message = jsonObject.getMsg();
                        // Code 0 reports success with the server message. 10006 opens the
                        // customer-service dialog and 10007 the identity dialog, neither calling
                        // the listener. Any other code reports failure with the server message.
                        if (status ==  0) {
                            mOnUsePropResponseListener.onResponse(true, message);
                        } else if (status == 10006) {
                            showServiceDialog();
                        } else if (status == 10007) {
                            showAuthenticationDialog();
                        } else {
                            mOnUsePropResponseListener.onResponse(false, message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        isUsePropTaskRunning = false;
                        mOnUsePropResponseListener.onResponse(false,"使用道具失败,请稍后再试.");
                    }

                    @Override
                    public void onComplete() {
                        isUsePropTaskRunning = false;
                    }
                });
            } else {
                UIUtils.showToast(mContext, "礼物正在赠送中,请稍后再试");
            }
        } else {
            onResponseListener.onResponse(false,"网络异常,请检查您的网络状态");
        }

    }




    /**
     * 送礼
     */
    public void sendGift(FragmentActivity fragmentActivity, LiveChannelInfo channel, ZYTVGift giftItemEntity, int giftCounter, String operate_source, OnSendGiftListener onSendGiftListener) {
        // Order of checks: network, then an in-flight send, then noble eligibility. Any of them
        // can stop the send before a request is made. The caller's operate_source sets the
        // request's source tag: "强制送礼余额不足" maps to "强制送礼" and anything else to "其他".
        if (BasicToolUtil.isConnectingToInternet(GlobalConfig.instance().getApplicationContext())) {
            if (false == isSendGiftTaskRunning) {
                if (!checkGiftEnableSend(giftItemEntity, channel)) {
                    return;
                }
                isSendGiftTaskRunning = true;
                RetrofitHttpManager.getInstance().toSubscribe(RetrofitHttpManager.getInstance().httpInterface.sendGift(channel.get_id(), giftItemEntity.getGiftId(), giftCounter,
                        TextUtils.equals("强制送礼余额不足", operate_source) ? "强制送礼" : "其他"), new DisposableObserver<SendGiftEntity>() {

                    @Override
                    public void onNext(SendGiftEntity jsonObject) {
                        // Cleared first, so every branch below, including the null response, lets
                        // the next send proceed.
                        isSendGiftTaskRunning = false;
                        String message = "赠送礼物失败,请稍后再试";

                        if (null == jsonObject) {
                            UIUtils.showToast(GlobalConfig.instance().getApplicationContext(),"赠送礼物失败,请稍后再试");
                            return;
                        }
                        int status = jsonObject.getCode();
                        message = jsonObject.getMsg();
                        // Success updates the balance label and the account cache from the
                        // returned money. Discounted gifts trigger a catalog refetch because their
                        // prices may change. The listener receives the count as text, the record
                        // id and the sendCard flag.
                        if (status ==  0) {
                            ToastUtil.showShort(GlobalConfig.instance().getApplicationContext(),"赠送成功");
                            if (p_my_zy_icon_num != null) {
                                p_my_zy_icon_num.setText(NumberUtil.covertNum(jsonObject.getData().getMoney().longValue()));
                            }
                            AccountUtil.instance().setZyIcon(jsonObject.getData().getMoney());
                            if (giftItemEntity.isDisCount()) {
                                //受打折状态影响，更新礼物列表
                                prepareGiftData();
                            }
                            if (onSendGiftListener != null) {
                                //礼物赠送成功回调
                                onSendGiftListener.onSuccess(channel, giftItemEntity, String.valueOf(giftCounter), jsonObject.getData().getId().toString(), jsonObject.getData().getSendCard());
                            }

                        } else if (status ==  22008) {
                            //未绑定手机号
                            if (giftWindow != null) {
                                // Code 22008 closes the gift window and offers to open the
                                // bind-phone screen before reporting failure.
                                giftWindow.dismiss();
                            }
                            CommonButtonNoticeDialog.newInstance(null,
                                    "赠送礼物需要绑定手机号哦..",
                                    "取消", "绑定").setDialogClickListener(new DialogClickListener() {
                                @Override
                                public void leftClick() {
                                }

                                @Override
                                public void rightClick() {
                                    fragmentActivity.startActivity(new Intent(fragmentActivity, UserBindPhoneActivity.class));
                                }
                            }).show(fragmentActivity.getSupportFragmentManager());
                            //失败回调
                            if (onSendGiftListener != null) {
                                onSendGiftListener.onFailed();
                            }
                        } else if (status ==  5019 || status ==  22012) {
                            if (giftWindow != null) {
                                giftWindow.dismiss();
                            }
                            CommonButtonNoticeDialog.newInstance(null,
                                    "余额不足,请充值..",
                                    "取消", "充值").setDialogClickListener(new DialogClickListener() {
                                        @Override
                                        public void leftClick() {
                                        }

                                        @Override
                                        public void rightClick() {
                                            MyWalletActivity.launch(fragmentActivity,
                                                    TextUtils.equals("强制送礼余额不足", operate_source) ? "强制送礼" : "",
                                                    channel == null ? null : channel.get_id());
                                            //神策打点
                                            SensorsUtils.getInstance().rechargeClickEvent(operate_source,fragmentActivity.getLocalClassName());
                                        }
                                    }).show(fragmentActivity.getSupportFragmentManager());
                            //失败回调
                            if (onSendGiftListener != null) {
                                onSendGiftListener.onFailed();
                            }
                        } else if (status ==  22007) {
                            // Code 22007 means the account is frozen. The dialog offers the
                            // customer-service SDK.
                            if (giftWindow != null) {
                                giftWindow.dismiss();
                            }
                            CommonButtonNoticeDialog.newInstance(null,
                                    "您的账号存在异常已被冻结,如有疑问请联系客服!" + ZYConstants.OFFICIAL_QQ,
                                    "取消", "联系客服").setDialogClickListener(new DialogClickListener() {
                                @Override
                                public void leftClick() {
                                }

                                @Override
                                public void rightClick() {
                                    KfStartHelperUtil.initSdk(fragmentActivity);
                                }
                            }).show(fragmentActivity.getSupportFragmentManager());
                            //失败回调
                            if (onSendGiftListener != null) {
                                onSendGiftListener.onFailed();
                            }
                        } else if (status ==  10006) {
                            // The codes 10006, 10004 and 10007 each show their own dialog
                            // (service, noble upgrade for the gift's level, identity) and then
                            // report failure.
                            showServiceDialog();
                            //失败回调
                            if (onSendGiftListener != null) {
                                onSendGiftListener.onFailed();
                            }
                        } else if (status ==  10004) {
                            showUpdateNobleDialog(channel, giftItemEntity.getVipLevel(), false);
                            //失败回调
                            if (onSendGiftListener != null) {
                                onSendGiftListener.onFailed();
                            }
                        } else if (status ==  10007) {
                            showAuthenticationDialog();
                            //失败回调
                            if (onSendGiftListener != null) {
                                onSendGiftListener.onFailed();
                            }
                        } else {
                            // Any other code shows the server message when it is present,
                            // otherwise a generic failure text.
                            UIUtils.showToast(GlobalConfig.instance().getApplicationContext(),!TextUtils.isEmpty(message) ? message : "赠送礼物失败,请稍后再试");
                            //失败回调
                            if (onSendGiftListener != null) {
                                onSendGiftListener.onFailed();
                            }
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A transport error only shows a toast. Unlike the coded failures above,
                        // it does not call onFailed.
                        isSendGiftTaskRunning = false;
                        UIUtils.showToast(GlobalConfig.instance().getApplicationContext(),"赠送礼物失败,请稍后再试");
                    }

                    @Override
                    public void onComplete() {
                        isSendGiftTaskRunning = false;
                    }
                });
            } else {
                UIUtils.showToast(fragmentActivity, "礼物正在赠送中,请稍后再试");
            }
        } else {
            UIUtils.showToast(GlobalConfig.instance().getApplicationContext(),"网络异常,请检查您的网络状态");
        }
    }

    //判断能不能购买礼物
    private boolean checkGiftEnableSend(ZYTVGift giftItemEntity, LiveChannelInfo channel) {
        // Only logged-in users sending a "vip" gift with a level above 0 are checked. No noble
        // level opens the join dialog (isUpdate false), and a lower level opens the upgrade dialog
        // (true). For example, a level-3 gift with user level 1 gets the upgrade dialog, while
        // user level 3 sends.
        String giftType = giftItemEntity.getType();
        if (AccountUtil.instance().isUserLogin() && "vip".equals(giftType)) {//礼物为贵族礼物且已经登录
            int nobleLevel = giftItemEntity.getVipLevel();
            if (nobleLevel > 0) {
                int badgeNoblelevel = AccountUtil.instance().getNobleLevel();
                if (badgeNoblelevel <= 0) {
                    showUpdateNobleDialog(channel, nobleLevel, false);
                    return false;
                } else if (badgeNoblelevel < nobleLevel) {
                    showUpdateNobleDialog(channel, nobleLevel, true);
                    return false;
                }
            }
        }
        return true;
    }

    private void showUpdateNobleDialog(LiveChannelInfo pChannel, int nobleVipLevel, boolean isUpdate) {
        try {
            // Errors while building or showing the noble dialog are caught and printed, so the
            // send flow goes on without it.
            new NobleTipVipDialog(mContext, nobleVipLevel, pChannel.get_id(), pChannel.getFengyuncid(), isUpdate).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showAuthenticationDialog() {
        // Full-screen identity dialog that cannot be dismissed by touching outside it.
        AuthenticationDialog.newInstance().setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                .setOutCancel(false).show(mContext.getSupportFragmentManager());
    }

    //送礼过程中有异常情况出现,弹窗提示
    private void showServiceDialog() {
        // Passes null for the left button text, so only the contact-service action is offered.
        CommonButtonNoticeDialog.newInstance("账号验证",
                "您的账号可能存在登录风险，请联系客服进行验证。",
                null, "联系客服").setDialogClickListener(new DialogClickListener() {
            @Override
            public void leftClick() {

            }

            @Override
            public void rightClick() {
                KfStartHelperUtil.initSdk(mContext);
            }
        }).show(mContext.getSupportFragmentManager());
    }
    /**
     * Closes any open windows, drops the context, listener and shared backpack, and clears the
     * singleton so the next instance() call starts fresh.
     */
    public void destory() {
        hideGiftWindow();
        mContext = null;
        onSendGiftListener = null;
        packages = null;
        mInstance = null;
    }

    /**
     * Both methods have empty defaults, so a caller can implement only the outcome it cares about.
     */
    public interface OnSendGiftListener {
        default void onSuccess(LiveChannelInfo channel, ZYTVGift giftItemEntity, String giftCounter, String giftRecordId, boolean sendCard) {

        }
        default void onFailed() {

        }
    }

    /**
     * The stored listener is the one the panel's send paths pass to sendGift. destory clears it.
     */
    public void setOnSendGiftListener(OnSendGiftListener listener) {
        onSendGiftListener = listener;
    }
}
