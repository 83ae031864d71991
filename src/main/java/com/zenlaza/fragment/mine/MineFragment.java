/*
 * Builds and refreshes a personal-center screen. onCreateView inflates the layout, creates the
 * presenter, binds views and click handling in initView, applies a stored live-status flag and
 * registers a receiver for account-update broadcasts. Account data is read from the AccountUtil
 * singleton. updateUserInfo switches between a logged-in layout and a login prompt, and runs
 * whenever the fragment is shown and whenever the account-updated broadcast arrives. onClick sends
 * each tapped view to its screen, and most entries go to phone login first when nobody is logged
 * in. The presenter returns the free-gift count through showFreeGiftNum, and onDestroy detaches
 * the presenter and unregisters the receiver.
 */
package com.zenlaza.fragment.mine;

import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ColorUtils;
import com.zenlaza.R;
import com.zenlaza.activity.MyWalletActivity;
import com.zenlaza.activity.PersonInfoActivity;
import com.zenlaza.activity.RedPacketWalletActivity;
import com.zenlaza.activity.ZYChangeAvatarActivity;
import com.zenlaza.activity.ZYTVGiftMyTaskActivity;
import com.zenlaza.activity.ZYTVMyPackageActivity;
import com.zenlaza.activity.ZYTVPhoneLoginActivity;
import com.zenlaza.activity.ZYTVSettingsActivity;
import com.zenlaza.activity.anchor.AnchorOnlyActivity;
import com.zenlaza.activity.community.CommunityUserInfoActivity;
import com.zenlaza.activity.news.NewsActivity;
import com.zenlaza.entity.HeadOrnamentsEntity;
import com.zenlaza.entity.UserIdentityEntity;
import com.zenlaza.flutter.ui.FlutterAppActivity;
import com.zenlaza.fragment.ZYTVBaseFragment;
import com.zenlaza.fragment.mine.mvp.MineFragmentContract;
import com.zenlaza.fragment.mine.mvp.MineFragmentPresenter;
import com.zenlaza.interfaces.OnJustFanCall;
import com.zenlaza.labourunion.ui.LabourUnionCenterActivity;
import com.zenlaza.noble.view.NobleActivity;
import com.zenlaza.noble.view.UserLevelActivity;
import com.zenlaza.rewards.ui.BalanceEntranceActivity;
import com.zenlaza.ui.CircleImageView;
import com.zenlaza.utils.AccountUtil;
import com.zenlaza.utils.BasicToolUtil;
import com.zenlaza.utils.ImageLoaderUtil;
import com.zenlaza.utils.KfStartHelperUtil;
import com.zenlaza.utils.MainConfigUtils;
import com.zenlaza.utils.SensorsUtils;
import com.zenlaza.utils.SharedPreferenceUtil;
import com.zenlaza.utils.StringUtil;
import com.zenlaza.utils.UIUtils;
import com.zenlaza.utils.ZYTVPlayManager;
import com.lihang.ShadowLayout;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

/**
 * Acts both as the click listener for every bound view and as the presenter's view contract, so it
 * passes itself as `this` in both roles.
 */
public class MineFragment extends ZYTVBaseFragment implements View.OnClickListener, MineFragmentContract.View {

    /**
     * Shown and hidden together with ll_to_anchor by checkLiveStatus, according to the stored
     * live-status flag.
     */
    private LinearLayout llMyLevelTaks;

    private ShadowLayout sl_edit;
    private ShadowLayout sl_rice_red;

    private LinearLayout ll_person_info;
    private LinearLayout ll_login;
    private View view_news;

    /**
     * These stay null until initView binds them; updateUserInfo checks ll_login and userAvatar to
     * tell whether binding has happened.
     */
    private CircleImageView userAvatar = null;
    private ImageView userAvatarBg = null;
    private ImageView userAvatarTag = null;
    private TextView userName = null;
    private TextView userUid = null;
    private TextView riceTotal = null;
    private TextView redPacketTotal = null;
    private TextView main_mine_free_gift_total = null;

    private ShadowLayout sl_red_packet;
    private TextView tv_red_packet;

    private ShadowLayout ll_labor_union;

    private ShadowLayout iv_noble_btn;
    private ShadowLayout sl_noble;

    private TextView tv_noble_btn;

    /**
     * Package-private, unlike most fields; it is the "start live" or "become anchor" row whose
     * label handlerToolAnchor sets through tv_to_live.
     */
    ShadowLayout ll_to_anchor;
    private TextView tv_to_live;
    private TextView levelFlag = null;
    private ImageView medalflag = null;
    private ImageView nobleFlag = null;

    ShadowLayout ll_anchor;

    /**
     * Created in onCreateView and set to null in onDestroy, so callers such as setUserVisibleHint
     * must check for null.
     */
    private MineFragmentPresenter mineFragmentPresenter;

    /**
     * Reads a boolean from the "zy_common_data" preferences; it defaults to false, so both rows
     * stay hidden until the flag is stored as true. It is called again in onResume so that a
     * change made on another screen shows on return, and requireActivity throws if the fragment is
     * detached.
     */
    public void checkLiveStatus() {
        if (SharedPreferenceUtil.getBoolean(requireActivity(), "zy_common_data", "key_check_live_status", false)) {
            llMyLevelTaks.setVisibility(View.VISIBLE);
            ll_to_anchor.setVisibility(View.VISIBLE);
        } else {
            llMyLevelTaks.setVisibility(View.GONE);
            ll_to_anchor.setVisibility(View.GONE);
        }
    }

    /**
     * The label goes into the arguments under "label"; no code in this class reads it back.
     */
    public static MineFragment newInstance(CharSequence label) {
        MineFragment fragment = new MineFragment();
        Bundle bundle = new Bundle();
        bundle.putCharSequence("label", label);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated with the activity's inflater and no parent; the fragment framework attaches the
        // returned view itself.
        View mView = getActivity().getLayoutInflater().inflate(R.layout.fragment_mine_layout, null);
        mineFragmentPresenter = new MineFragmentPresenter(this);
        initView(mView);
        // Must follow initView, because it sets the visibility of llMyLevelTaks and ll_to_anchor,
        // which are bound there.
        checkLiveStatus();
        initBroadcastReceivers();
        return mView;
    }


    private void initView(View mView) {
        // If any lookup throws, the remaining bindings are skipped and their fields stay null; the
        // null checks in updateUserInfo, showMessageNotice and showFreeGiftNum rely on this.
        try {
            llMyLevelTaks = mView.findViewById(R.id.ll_my_level_taks);
            sl_rice_red = mView.findViewById(R.id.sl_rice_red);
            ll_person_info = mView.findViewById(R.id.ll_person_info);

            sl_edit = mView.findViewById(R.id.sl_edit);
            sl_edit.setOnClickListener(this);

            ll_login = mView.findViewById(R.id.ll_login);
            ll_login.setOnClickListener(this);

            mView.findViewById(R.id.fl_news).setOnClickListener(this);
            view_news = mView.findViewById(R.id.view_news);

            mView.findViewById(R.id.main_mine_setting).setOnClickListener(this);

            userAvatar = mView.findViewById(R.id.main_mine_user_avatar);
            userAvatar.setOnClickListener(this);

            userAvatarTag = mView.findViewById(R.id.main_mine_user_avatar_tag);

            userAvatarBg = mView.findViewById(R.id.main_mine_user_avatar_bg);

            userUid = mView.findViewById(R.id.main_mine_user_uid);
            userUid.setOnClickListener(this);

            userName = mView.findViewById(R.id.main_mine_user_name);

            mView.findViewById(R.id.main_mine_rice).setOnClickListener(this);

            riceTotal = mView.findViewById(R.id.main_mine_rice_total);

            sl_red_packet = mView.findViewById(R.id.sl_red_packet);
            tv_red_packet = mView.findViewById(R.id.tv_red_packet);
            sl_red_packet.setOnClickListener(this);

            mView.findViewById(R.id.main_mine_red_packet).setOnClickListener(this);

            redPacketTotal = mView.findViewById(R.id.main_mine_red_packet_total);

            main_mine_free_gift_total = mView.findViewById(R.id.main_mine_free_gift_total);

            ll_labor_union = mView.findViewById(R.id.ll_labor_union);
            ll_labor_union.setOnClickListener(this);

            sl_noble = mView.findViewById(R.id.sl_noble);
            iv_noble_btn = mView.findViewById(R.id.iv_noble_btn);
            sl_noble.setOnClickListener(this);
            iv_noble_btn.setOnClickListener(this);
            LinearLayout ll_level = mView.findViewById(R.id.ll_level);
            ll_level.setOnClickListener(this);
            LinearLayout ll_task = mView.findViewById(R.id.ll_task);
            ll_task.setOnClickListener(this);
            LinearLayout ll_package = mView.findViewById(R.id.ll_package);
            ll_package.setOnClickListener(this);
            LinearLayout ll_publish_dynamic = mView.findViewById(R.id.ll_publish_dynamic);
            ll_publish_dynamic.setOnClickListener(this);

            ll_anchor = mView.findViewById(R.id.ll_anchor);
            ll_anchor.setOnClickListener(this);

            ShadowLayout ll_service = mView.findViewById(R.id.ll_service);
            ll_service.setOnClickListener(this);
            ShadowLayout ll_feedback = mView.findViewById(R.id.ll_feedback);
            ll_feedback.setOnClickListener(this);

            ll_to_anchor = mView.findViewById(R.id.ll_to_anchor);
            tv_to_live = mView.findViewById(R.id.tv_to_live);
            ll_to_anchor.setOnClickListener(this);
            tv_noble_btn = mView.findViewById(R.id.tv_noble_btn);
            levelFlag = mView.findViewById(R.id.main_mine_level_flag);
            medalflag = mView.findViewById(R.id.main_medal_flag);

            nobleFlag = mView.findViewById(R.id.main_mine_noble_flag);

            // Gives the three numeric balance views (rice, red packet, free gifts) the alternate
            // typeface.
            AccountUtil.instance().setAlternateTypeface(riceTotal, redPacketTotal, main_mine_free_gift_total);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void goRechargeRice() {
        MyWalletActivity.launch(getContext());
    }

    @Override
    public void onResume() {
        super.onResume();
        checkLiveStatus();
    }

    /**
     * When the fragment becomes visible to a logged-in user, it asks AccountUtil to refresh the
     * account and anchor level and asks the presenter for the free-gift count. updateUserInfo then
     * runs whether or not anyone is logged in, so the logged-out layout is also applied. This
     * callback can come before onCreateView, which is why the presenter is null-checked.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            try {
                if (AccountUtil.instance().isUserLogin()) {
                    AccountUtil.instance().updateUserAccountInfo(true);
                    AccountUtil.instance().updateAnchorLevel();

                    if (mineFragmentPresenter != null) {
                        mineFragmentPresenter.getFreeGiftNum();
                    }
                }
                updateUserInfo();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Set by initBroadcastReceivers; onDestroy unregisters it only when it is non-null.
     */
    UserAccountInfoUpdatedReceiver userAccountInfoUpdatedReceiver;

    /**
     * Registered on the host context with a single action; onReceive checks the action again
     * before it refreshes.
     */
    private void initBroadcastReceivers() {
        userAccountInfoUpdatedReceiver = new UserAccountInfoUpdatedReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action_zytv_user_account_info_updated");
        getContext().registerReceiver(userAccountInfoUpdatedReceiver, intentFilter);
    }

    /**
     * Each exit path, including the early returns, reports the click to the auto-track helper
     * before it leaves.
     */
    @Override
    public void onClick(View v) {
        // A rapid repeat tap is ignored, but it is still tracked.
        if (BasicToolUtil.isFastClick()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        int id = v.getId();
        // Holds a string resource id naming the tapped entry for the core-button analytics event,
        // and 0 means no event. For example, tapping settings sets it to R.string.mine_setting, so
        // coreButtonClickEvent is sent at the end.
        int type = 0;
        // The login row opens phone login directly, with no login check and no analytics type.
        if (id == R.id.ll_login
                ) {
            ZYTVPhoneLoginActivity.launch(mContext);
        } else if (id == R.id.main_mine_setting) {
            ZYTVSettingsActivity.launch(mContext);
            type = R.string.mine_setting;
        } else if (id == R.id.main_mine_user_avatar) {
            if (!AccountUtil.instance().isUserLogin()) {
                ZYTVPhoneLoginActivity.launch(getContext());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            ZYChangeAvatarActivity.launch(getActivity());
            type = R.string.mine_edit_icon_iv;
        } else if (id == R.id.main_mine_user_uid) {
            // Copies the current UID to the system clipboard as plain text labelled "uid", then
            // shows a confirmation toast.
            ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData mClipData = ClipData.newPlainText("uid", AccountUtil.instance().getU_id());
            cm.setPrimaryClip(mClipData);
            UIUtils.showToast(mContext, "用户UID已复制至剪贴板");
        } else if (id == R.id.main_mine_rice) {
            if (!AccountUtil.instance().isUserLogin()) {
                ZYTVPhoneLoginActivity.launch(getContext());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            goRechargeRice();
            SensorsUtils.getInstance().rechargeClickEvent("个人中心-米粒", getActivity().getLocalClassName());
        } else if (id == R.id.ll_level) {
            if (!AccountUtil.instance().isUserLogin()) {
                ZYTVPhoneLoginActivity.launch(getContext());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            UserLevelActivity.launch(getContext());
            type = R.string.mine_user_level;
        } else if (id == R.id.ll_task) {
            if (!AccountUtil.instance().isUserLogin()) {
                ZYTVPhoneLoginActivity.launch(getContext());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            ZYTVGiftMyTaskActivity.launch(mContext);
            type = R.string.mine_task;
        } else if (id == R.id.ll_package) {
            if (!AccountUtil.instance().isUserLogin()) {
                ZYTVPhoneLoginActivity.launch(getContext());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            ZYTVMyPackageActivity.launch(mContext);
            type = R.string.mine_package;
        } else if (id == R.id.ll_feedback) {
            if (!AccountUtil.instance().isUserLogin()) {
                ZYTVPhoneLoginActivity.launch(getContext());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            FlutterAppActivity.start(mContext, "/setting/feedback");
            type = R.string.main_mine_tool_feedback;
        } else if (id == R.id.ll_anchor) {
            if (!AccountUtil.instance().isUserLogin()) {
                ZYTVPhoneLoginActivity.launch(getContext());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            AnchorOnlyActivity.launch(mContext);
            type = R.string.mine_anchor_only;
        } else if (id == R.id.sl_noble || id == R.id.iv_noble_btn) {
            if (!AccountUtil.instance().isUserLogin()) {
                ZYTVPhoneLoginActivity.launch(getContext());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            NobleActivity.launch(getContext(), "", "", 0);
        } else if (id == R.id.ll_to_anchor) {
            if (!AccountUtil.instance().isUserLogin()) {
                ZYTVPhoneLoginActivity.launch(getContext());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
//            开播
            ZYTVPlayManager.clickStartLive(getActivity());
            type = R.string.main_mine_tool_to_anchor;
        } else if (id == R.id.sl_edit) {
            PersonInfoActivity.launch(mContext);
        } else if (id == R.id.fl_news) {
            startActivity(new Intent(getActivity(), NewsActivity.class));
            type = R.string.main_mine_my_news;
        } else if (id == R.id.ll_service) {
            // The service entry starts the customer-service helper SDK with no login check.
            KfStartHelperUtil.initSdk(mContext);
            type = R.string.main_mine_tool_service;
        } else if (id == R.id.ll_publish_dynamic) {
            if (!AccountUtil.instance().isUserLogin()) {
                ZYTVPhoneLoginActivity.launch(getContext());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            CommunityUserInfoActivity.launch(mContext, true);
            type = R.string.main_mine_my_community;
        } else if (id == R.id.ll_labor_union) {
            if (!AccountUtil.instance().isUserLogin()) {
                ZYTVPhoneLoginActivity.launch(getContext());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }

            LabourUnionCenterActivity.launch(mContext);
            type = R.string.mine_labour_union_center;
        } else if (id == R.id.main_mine_red_packet || id == R.id.sl_red_packet) {
            if (!AccountUtil.instance().isUserLogin()) {
                ZYTVPhoneLoginActivity.launch(getContext());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            goRechargePacket();
        }
        // Only branches that set a resource id send the core-button event, under the screen name
        // "我的".
        if (type != 0) {
            SensorsUtils.getInstance().coreButtonClickEvent("我的", type);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Anchors open the red-packet wallet with an empty "cid" extra, and a recharge event is sent
     * before the activity starts. Other accounts open the balance entrance, which receives the
     * anchor flag read again; in this branch it was just read as false.
     */
    private void goRechargePacket() {
        if (AccountUtil.instance().isAnchorAccount()) {
            Intent intent = new Intent(getContext(), RedPacketWalletActivity.class);
            intent.putExtra("cid", "");
            SensorsUtils.getInstance().rechargeClickEvent("个人中心-红包", getActivity().getLocalClassName());
            startActivity(intent);
        } else {
            BalanceEntranceActivity.launch(getContext(), AccountUtil.instance().isAnchorAccount());
        }
    }

    /**
     * 修改用户信息
     */
    public void updateUserInfo() {
        // Returns quietly when the views are not bound yet, for example when a broadcast or
        // visibility change arrives before onCreateView or after initView failed.
        if (ll_login == null) {
            return;
        }
        if (userAvatar == null) {
            return;
        }
        // Only Resources.NotFoundException is caught here; any other exception goes to the caller,
        // such as the catch in setUserVisibleHint.
        try {

            if (AccountUtil.instance().isUserLogin()) {

                sl_edit.setVisibility(View.VISIBLE);
                sl_rice_red.setVisibility(View.VISIBLE);
                ll_person_info.setVisibility(View.VISIBLE);
                ll_login.setVisibility(View.GONE);
                // The sign-in medal is shown only when its image URL is non-empty; otherwise the
                // view is removed from the layout with GONE.
                if (AccountUtil.instance().getSignInMedal() != null && !TextUtils.isEmpty(AccountUtil.instance().getSignInMedal())) {
                    medalflag.setVisibility(View.VISIBLE);
                    ImageLoaderUtil.loadCacheImg(medalflag, AccountUtil.instance().getSignInMedal(), 0);
                } else {
                    medalflag.setVisibility(View.GONE);
                }


                // A noble level above 0 shows the avatar frame and the noble badge, each with a
                // fallback drawable, and changes the button to its upgrade text. Otherwise the
                // frame becomes INVISIBLE so its space is kept, while the badge becomes GONE.
                if (AccountUtil.instance().getNobleLevel() > 0) {
                    userAvatarBg.setVisibility(View.VISIBLE);
                    nobleFlag.setVisibility(View.VISIBLE);

                    ImageLoaderUtil.loadCacheImg(userAvatarBg, AccountUtil.instance().getNobleLevelIconBg(), R.drawable.noble_open_danmu_defualt_icon_bg);
                    ImageLoaderUtil.loadCacheImg(nobleFlag, AccountUtil.instance().getNobleLevelPic(), R.drawable.noble_default_icon);

                    tv_noble_btn.setText("升级贵族");

                } else {
                    tv_noble_btn.setText("去开通");
                    userAvatarBg.setVisibility(View.INVISIBLE);
                    nobleFlag.setVisibility(View.GONE);
                }
                // Loads the avatar with a default image as fallback, and the 2-unit border is set
                // on every logged-in refresh.
                ImageLoaderUtil.loadCacheImg(userAvatar, AccountUtil.instance().getFigurl(), R.drawable.avatar_default);
                userAvatar.setBorderWidth(2);

                userName.setText(AccountUtil.instance().getUname());
                userUid.setText("UID : " + AccountUtil.instance().getU_id());
                riceTotal.setText(String.valueOf(AccountUtil.instance().getZyIcon()));
                // The balance gets a "¥" prefix; the rice count above is shown as a bare number.
                redPacketTotal.setText("¥" + AccountUtil.instance().getUserBalance());

                // A level of -1 hides the badge. Any other value, such as 12, shows "Lv.12" and is
                // then styled by setUserLevelRecTypeface from the level name.
                if (AccountUtil.instance().getUserLevel() == -1) {
                    levelFlag.setVisibility(View.GONE);
                } else {
                    levelFlag.setVisibility(View.VISIBLE);
                    levelFlag.setText("Lv." + AccountUtil.instance().getUserLevel());
                    AccountUtil.instance().setUserLevelRecTypeface(AccountUtil.instance().getUserLevelName(), levelFlag);
                }

                // The anchor-dependent rows and colours are reapplied on each logged-in refresh.
                handlerToolAnchor();
//                初始化头部贴纸
                MainConfigUtils.getInstance().getHeadOrnamentsConfig(new MainConfigUtils.OnConfigListener() {
                    @Override
                    public void onHeadOrnamentsConfig(HeadOrnamentsEntity body) {
                        if (userAvatarTag == null) {
                            return;
                        }
                        if (body == null || TextUtils.isEmpty(body.getOrnamentsImg())) {
                            userAvatarTag.setVisibility(View.INVISIBLE);
                        } else {
                            ImageLoader.getInstance().displayImage(
                                    body.getOrnamentsImg(),
                                    userAvatarTag,
                                    ImageLoaderUtil.getDisplayOptions(R.drawable.personal_user_avatar_defult_tag));
                            userAvatarTag.setVisibility(View.VISIBLE);
                        }
                    }
                });

            } else {

                // When logged out, the labour-union and anchor-only rows are hidden here; on the
                // logged-in path only handlerToolAnchor and handlerToolLabourUnion change them.
                sl_edit.setVisibility(View.GONE);
                sl_rice_red.setVisibility(View.GONE);
                ll_labor_union.setVisibility(View.GONE);
                ll_anchor.setVisibility(View.GONE);
                ll_person_info.setVisibility(View.GONE);
                ll_login.setVisibility(View.VISIBLE);

                userAvatarBg.setVisibility(View.INVISIBLE);
                userAvatarTag.setVisibility(View.INVISIBLE);

                // Resets the avatar to the default drawable so that the previous user's picture
                // does not remain.
                userAvatar.setImageResource(R.drawable.avatar_default);
            }

        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Anchors get the "start live" label, the anchor-only row and a solid orange red-packet button
     * with white "recharge" text. The labour-union row is then decided asynchronously from the
     * fetched identity.
     */
    private void handlerToolAnchor() {
        try {
            if (AccountUtil.instance().isAnchorAccount()) {
                tv_to_live.setText("开播");
                ll_anchor.setVisibility(View.VISIBLE);

                sl_red_packet.setLayoutBackground(ColorUtils.string2Int("#ffff6400"));
                tv_red_packet.setText("充值");
                tv_red_packet.setTextColor(ColorUtils.getColor(R.color.white));

                // If this fetch fails, the failure callback does nothing, so the labour-union row
                // keeps whatever visibility it had.
                AccountUtil.instance().getUserIdentity(new OnJustFanCall<UserIdentityEntity.IdentityData>() {
                    @Override
                    public void done(UserIdentityEntity.IdentityData identityData) {
                        handlerToolLabourUnion(identityData);
                    }

                    @Override
                    public void failed(int code, String message) {

                    }
                });

            } else {
                // Non-anchors get the "become anchor" label, no anchor-only row, and a withdraw
                // button. Its background uses alpha 0x33 (51/255, about 20%) over the same orange.
                // Labour-union visibility is not changed on this path.
                tv_to_live.setText("成为主播");
                ll_anchor.setVisibility(View.GONE);
                sl_red_packet.setLayoutBackground(ColorUtils.string2Int("#33ff6400"));
                tv_red_packet.setText("提现");
                tv_red_packet.setTextColor(ColorUtils.getColor(R.color.color_ff6400));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides the labour-union row only when identity data is present and marks the user as neither
     * a big customer nor a broker. Null data leaves the row visible. For example, bigCustomer
     * false with broker true shows it.
     */
    private void handlerToolLabourUnion(UserIdentityEntity.IdentityData identityData) {
        try {
            if (identityData != null && !identityData.bigCustomer && !identityData.broker) {
                ll_labor_union.setVisibility(View.GONE);
            } else {
                ll_labor_union.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 消息提示
     */
    public void showMessageNotice(boolean noticeVisible) {
        // Ignored until initView has bound the news dot; true shows the dot and false removes it
        // with GONE.
        if (view_news == null) {
            return;
        }
        if (noticeVisible) {
            view_news.setVisibility(View.VISIBLE);
        } else {
            view_news.setVisibility(View.GONE);
        }
    }

    /**
     * Presenter callback for the free-gift count, which is written as a plain number (5 becomes
     * "5"); it is ignored if the view was never bound.
     */
    @Override
    public void showFreeGiftNum(long num) {
        if (main_mine_free_gift_total == null) {
            return;
        }
        main_mine_free_gift_total.setText(String.valueOf(num));
    }

    /**
     * Detaching and nulling the presenter stops later visibility changes from requesting the gift
     * count. The receiver is unregistered from the same context it was registered on.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mineFragmentPresenter != null) {
            mineFragmentPresenter.detachView();
            mineFragmentPresenter = null;
        }
        if (userAccountInfoUpdatedReceiver != null) {
            getContext().unregisterReceiver(userAccountInfoUpdatedReceiver);
        }
    }

    /**
     * A non-static inner class, so it can call updateUserInfo on this fragment directly.
     */
    private class UserAccountInfoUpdatedReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The push auto-track hook receives every delivered broadcast before the action is
            // checked.
            PushAutoTrackHelper.onBroadcastReceiver(this,context,intent);

            String action = intent.getAction();
            if (StringUtil.isEquals(action, "action_zytv_user_account_info_updated")) {
                updateUserInfo();
            }
        }
    }
}
