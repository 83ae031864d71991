/*
 * Builds the home screen: a tab strip bound to a view pager whose pages come from mCategory, an
 * ordered category list, and from mFragmentList, a map of fragments keyed by category name. On
 * view creation the stored teenager-mode flag picks the layout. Teenager mode gets one restricted
 * page. Otherwise a stored setting picks a one-tab or two-tab base layout, and an asynchronous
 * category fetch then appends tabs, ordered by a saved user sort. EventBus messages rebuild pages
 * or trigger activity and card checks. The recommend page calls back through OnTabSwitch to jump
 * between tabs, and click handlers open news, search, the category sort dialog and a QR scanner
 * whose login codes open the login screen.
 */
package com.zenlaza.fragment.home;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.zenlaza.R;
import com.zenlaza.activity.ZYTVSearchActivity;
import com.zenlaza.activity.login.QRCodeLoginActivity;
import com.zenlaza.activity.news.NewsActivity;
import com.zenlaza.adapter.HomeTabAdapter;
import com.zenlaza.broadcast.message.EventMessage;
import com.zenlaza.cardactive.CardActiveDialogNewFragment;
import com.zenlaza.dialog.dialogFragment.DialogDismissListener;
import com.zenlaza.entity.ActiveEntity;
import com.zenlaza.entity.ProgramClassify;
import com.zenlaza.entity.ZYTVDataManager;
import com.zenlaza.fragment.ZYTVBaseFragment;
import com.zenlaza.interfaces.OnJustFanCall;
import com.zenlaza.interfaces.OnTabSwitchCall;
import com.zenlaza.teenager.TeenagerModelUtil;
import com.zenlaza.teenager.activity.TeenagerModelActivity;
import com.zenlaza.ui.NoScrollViewPager;
import com.zenlaza.ui.SelectTypeDialog;
import com.zenlaza.utils.AccountUtil;
import com.zenlaza.utils.BasicToolUtil;
import com.zenlaza.utils.SensorsUtils;
import com.zenlaza.utils.SharedPreferenceUtil;
import com.zenlaza.utils.active.HomeActiveManager;
import com.flyco.tablayout.SlidingImgTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.zxing.client.android.CaptureActivity;
import com.gyf.immersionbar.ImmersionBar;
import com.lihang.ShadowLayout;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class HomeFragment extends ZYTVBaseFragment implements View.OnClickListener, OnTabSwitchCall {
    private View mRootView;
    private SlidingImgTabLayout mTabView;
    private NoScrollViewPager mVpFragment;
    private HomeTabAdapter mViewPagerAdapter;
    private ZYTVFragmentTab mRecommendFragment;
    private ZYTVFragmentTabTeenager fragmentTabAllType;

    /**
     * Pages keyed by category name. The adapter receives this map together with mCategory, so each
     * page added here must also go into mCategory under the same name. A second category with the
     * same name replaces the earlier map entry.
     */
    private Map<String, Fragment> mFragmentList = new HashMap<>();
    /**
     * Ordered tab list. An index here is the tab and page position used by tab-selection tracking,
     * getTabPosition and the sort dialog.
     */
    private ArrayList<ProgramClassify> mCategory = new ArrayList<>();
    private ImageView mTxtMore;
    private ShadowLayout sl_teenager_model;
    private View rl_tablayout;
    private View view_news;
    private View rll_search;

    private HomeActiveManager mHomeActiveManager;
    private SelectTypeDialog mSelectTypeDialog;
    /**
     * Request code given to startActivityForResult when the scanner opens, and matched again in
     * onActivityResult.
     */
    private final int qrcode_resultCode = 1211;

    /**
     * Stores the label in the argument bundle under the key "label".
     */
    public static HomeFragment newInstance(CharSequence label) {
        HomeFragment fragmentFirst = new HomeFragment();
        Bundle bundle = new Bundle();
        bundle.putCharSequence("label", label);
        fragmentFirst.setArguments(bundle);
        return fragmentFirst;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = getActivity().getLayoutInflater().inflate(R.layout.home_fragment_layout, null);
        // Must run before showTeenagerModel, because the page builders set adapters on mVpFragment
        // and mTabView, which are found here.
        initView(mRootView);
        //判断是否开启青少年模式
        showTeenagerModel(TeenagerModelUtil.getInstance().isOpenTeenagerModel());
        // Registers shareActiveSuccess for events; the matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        return mRootView;
    }

    /**
     * Mode last applied by showTeenagerModel. TEENAGER_MODEL events compare it with the current
     * flag, so an event that does not change the mode is ignored.
     */
    private boolean openTeenagerModel;

    /**
     * 设置青少年模式
     *
     * @param open 是否开启青少年模式
     */
    private void showTeenagerModel(boolean open) {
        // Pages are rebuilt first. In teenager mode, swiping is locked, page 0 is forced and the
        // tab strip, channel button, search and tab row are hidden. In normal mode those views
        // come back and the teenager entry is hidden.
        openTeenagerModel = open;
        initPage(open);
        if (mVpFragment == null)
            return;
        // Passing true blocks swiping between pages while teenager mode is on.
        mVpFragment.setNoScroll(open);
        if (open) {//开启青少年模式
            sl_teenager_model.setVisibility(View.VISIBLE);
            mTabView.setVisibility(View.GONE);
            mTxtMore.setVisibility(View.GONE);
            rll_search.setVisibility(View.GONE);
            rl_tablayout.setVisibility(View.GONE);
            // The teenager layout has a single page, so position 0 is that page. setCurrentItem
            // does nothing if it is already selected.
            setCurrentItem(0);
        } else {//关闭青少年模式
            sl_teenager_model.setVisibility(View.GONE);
            mTabView.setVisibility(View.VISIBLE);
            mTxtMore.setVisibility(View.VISIBLE);
            rll_search.setVisibility(View.VISIBLE);
            rl_tablayout.setVisibility(View.VISIBLE);
        }
    }

    private void initPage(boolean teenagerModel) {
        if (teenagerModel) {
            handlerTeenagerModel();
        } else {
            handlerPageInfo();
        }
    }

    /**
     * Builds the normal-mode base tabs from the stored flag, which is true when unset, then starts
     * the category fetch that appends more tabs. Exceptions are printed and swallowed, so whatever
     * tabs were already set up stay in place.
     */
    private void handlerPageInfo() {
        try {
            //是否展示综合推荐
            boolean show = SharedPreferenceUtil.getBoolean(getContext(), "user_general_setting_data", "home_recommend_SHOW", true);
            if (show) {
                handlerNormalData();
            } else {
                handlerMcData();
            }
            // Runs after the base tabs exist, because initFragments appends to mCategory and calls
            // refreshData on mRecommendFragment.
            getCategoryList();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 综合需求
     */
    private void handlerMcData() {
        // One-tab layout: a single "all" page built by ZYTVFragmentMcTab. It is also kept as
        // mRecommendFragment, so later category loads refresh it, and fetched categories are
        // appended after it.
        mCategory.clear();
        mFragmentList.clear();

        ProgramClassify mainClassify = new ProgramClassify();
        mainClassify.setName(getActivity().getString(R.string.home_tab_all));
        mainClassify.setId("all");
        mCategory.add(mainClassify);

        mRecommendFragment = ZYTVFragmentMcTab.newInstance(mainClassify);
        mRecommendFragment.setOnTabSwitchCall(this);
        mFragmentList.put(mainClassify.getName(), mRecommendFragment);
        // A new adapter is built on each rebuild. Both collections are cleared first, so pages
        // from the previous layout do not carry over.
        mViewPagerAdapter = new HomeTabAdapter(getFragmentManager(), mFragmentList, mCategory);
        mVpFragment.setAdapter(mViewPagerAdapter);
        mTabView.setViewPager(mVpFragment);
        mTabView.setCurrentTab(0);
    }

    /**
     * 开启青少年模式
     */
    private void handlerTeenagerModel() {
        //首页第一个Tabs，是整个app的主页，只包含直播相关
        mCategory.clear();
        mFragmentList.clear();

        ProgramClassify mainClassify = new ProgramClassify();
        mainClassify.setName(getActivity().getString(R.string.home_tab_all));
        mainClassify.setId("all");
        mCategory.add(mainClassify);

        // The teenager page goes into fragmentTabAllType, not mRecommendFragment. No category
        // fetch follows, so the tab list stays at one entry.
        fragmentTabAllType = ZYTVFragmentTabTeenager.newInstance(mainClassify);
        mFragmentList.put(mainClassify.getName(), fragmentTabAllType);
        mViewPagerAdapter = new HomeTabAdapter(getFragmentManager(), mFragmentList, mCategory);
        mVpFragment.setAdapter(mViewPagerAdapter);
        mTabView.setViewPager(mVpFragment);
    }

    /**
     * 综合推荐和模块推荐都显示
     */
    private void handlerNormalData() {
        //首页第一个Tabs，是整个app的主页，只包含直播相关
        mCategory.clear();
        // Two-tab layout: "all" at index 0 and recommend at index 1, each cleared and rebuilt on
        // every call.
        mFragmentList.clear();

        ProgramClassify mainClassify = new ProgramClassify();
        mainClassify.setName(getActivity().getString(R.string.home_tab_all));
        mainClassify.setId("all");
        mCategory.add(mainClassify);
        //首页第二个选项是推荐
        ProgramClassify recommendClassify = new ProgramClassify();
        recommendClassify.setName(getActivity().getString(R.string.home_tab_recommend));
        // The id "-1" marks the recommend tab, so getTabPosition("-1") finds it at index 1 in this
        // layout.
        recommendClassify.setId("-1");
        mCategory.add(recommendClassify);

        ZYTVFragmentTabType mainTab = ZYTVFragmentTabType.newInstance(mainClassify);
        mFragmentList.put(mainClassify.getName(), mainTab);

        mRecommendFragment = ZYTVFragmentTab.newInstance(recommendClassify);
        mRecommendFragment.setOnTabSwitchCall(this);
        mFragmentList.put(recommendClassify.getName(), mRecommendFragment);
        mViewPagerAdapter = new HomeTabAdapter(getFragmentManager(), mFragmentList, mCategory);
        mVpFragment.setAdapter(mViewPagerAdapter);
        mTabView.setViewPager(mVpFragment);
        // Opens on the recommend tab at index 1 rather than on "all" at index 0.
        mTabView.setCurrentTab(1);
    }


    private void initView(View rootView) {
        mTxtMore = rootView.findViewById(R.id.txt_more_channel);
        sl_teenager_model = rootView.findViewById(R.id.sl_teenager_model);
        rl_tablayout = rootView.findViewById(R.id.rl_tablayout);
        rll_search = rootView.findViewById(R.id.rll_search);
        rll_search.setOnClickListener(this);
        mTxtMore.setOnClickListener(this);
        sl_teenager_model.setOnClickListener(this);
        FrameLayout fl_news = rootView.findViewById(R.id.fl_news);
        //添加小红点
        view_news = rootView.findViewById(R.id.view_news);
        fl_news.setOnClickListener(this);
        rootView.findViewById(R.id.iv_scan_qrcode).setOnClickListener(this);
        mTabView = rootView.findViewById(R.id.tabView);
        mVpFragment = rootView.findViewById(R.id.vp_fragment);

        mTabView.setEuroCupImg(
                R.drawable.icon_tab_selected_euro, R.drawable.icon_tab_unselected_euro,
                R.drawable.icon_tab_selected_ame, R.drawable.icon_tab_unselected_ame);

        // Reports the name of the selected category to analytics. The try catches an out-of-range
        // position in mCategory.
        mTabView.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                try {
                    SensorsUtils.getInstance().coreButtonClickEvent("首页", mCategory.get(position).getName());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    /**
     * EventBus  -----一系列操作
     *
     * @param message 事件消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void shareActiveSuccess(EventMessage message) {
        // The share-success card (type 4) is collected only while this fragment is not hidden.
        if (message.getType() == EventMessage.MessageType.SHARE_ACTIVE_SUCCESS) {
            if (!isHidden()) {
                collectCard(4, null);
            }
        } else if (message.getType() == EventMessage.MessageType.TEENAGER_MODEL) {//青少年模式
            //模式未变化时不处理
            if (openTeenagerModel == TeenagerModelUtil.getInstance().isOpenTeenagerModel())
                return;
            // Re-reads the flag and rebuilds the pages and views for the new mode.
            showTeenagerModel(TeenagerModelUtil.getInstance().isOpenTeenagerModel());
            // Non-null once a teenager page has been built. Its data is reloaded after the switch.
            if (fragmentTabAllType != null) {
                fragmentTabAllType.refreshData();
            }
        } else if (message.getType() == EventMessage.MessageType.GET_REGISTER_RED_PACKET) {
            // Re-runs the activity check, then refreshes the account.
            checkActive();
            //获取注册红包成功后更新账户信息
            AccountUtil.instance().updateUserAccountInfo(true);
        } else if (message.getType() == EventMessage.MessageType.HOME_RECOMMEND) {
            // Re-reads the stored recommend setting and rebuilds the normal-mode tabs.
            handlerPageInfo();
        }
    }

    /**
     * 设置栏目数据
     */
    private void initFragments(List<ProgramClassify> channels) {
        try {
            // A failed fetch arrives as null. In that case only the recommend page is refreshed
            // and no tabs are added.
            if (channels == null && mRecommendFragment != null) {
                mRecommendFragment.refreshData();
                return;
            }
            // Reads the saved tab order. If none is saved, an older "LiveData"/"LiveType" value is
            // converted by renaming its JSON keys (classifyID to id, classifyName to name,
            // classifyIMG to newtype) and saved under "home_matchtype", so later loads find it
            // directly.
            String cr_live_catalog = SharedPreferenceUtil.getString(getContext(), "zy_common_data", "home_matchtype", null);
            if (TextUtils.isEmpty(cr_live_catalog)) {
                SPUtils spUtils = SPUtils.getInstance("LiveData");
                String LiveType = spUtils.getString("LiveType", "");
                if (!TextUtils.isEmpty(LiveType)) {
                    cr_live_catalog = LiveType
                            .replaceAll("classifyID", "id")
                            .replaceAll("classifyName", "name")
                            .replaceAll("classifyIMG", "newtype");
                    SharedPreferenceUtil.saveString(getContext(), "zy_common_data", "home_matchtype", cr_live_catalog);
                }
            }
            if (!TextUtils.isEmpty(cr_live_catalog)) {
                // First pass: adds saved categories the server still returns, in the saved order.
                // Matching uses ProgramClassify.equals through contains. Example: saved [B, A] and
                // server [A, B, C] give tabs B, then A.
                List<ProgramClassify> mClassifyList = JSON.parseArray(cr_live_catalog, ProgramClassify.class);
                for (ProgramClassify item : mClassifyList) {
                    if (channels.contains(item)) {
                        addTabPage(item);
                    }
                }
            }
            // Second pass: appends server categories not yet in mCategory. In the example above, C
            // lands last.
            for (ProgramClassify item : channels) {
                if (!mCategory.contains(item)) {
                    addTabPage(item);
                }
            }
            // With more than one entry, the adapter is told about the appended pages and the
            // recommend page reloads. When the list stays at one entry, neither runs.
            if (mCategory.size() > 1) {
                mViewPagerAdapter.notifyDataSetChanged();
                mRecommendFragment.refreshData();
            }
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }

    /**
     * Puts the page in the map, the list and the tab strip, in that order, using the category name
     * as the tab text.
     */
    private void addTabPage(ProgramClassify classify) {
        try {
            ZYTVFragmentTabType newFragment = ZYTVFragmentTabType.newInstance(classify);
            mFragmentList.put(classify.getName(), newFragment);
            mCategory.add(classify);
            mTabView.addNewTab(classify.getName());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asynchronous. The result goes to initFragments, and a failure passes null so it takes the
     * refresh-only path.
     */
    private void getCategoryList() {
        ZYTVDataManager.instance().getLiveCategory(new OnJustFanCall<List<ProgramClassify>>() {
            @Override
            public void done(List<ProgramClassify> list) {
                initFragments(list);
            }

            @Override
            public void failed(int errorCode, String errorMsg) {
                initFragments(null);
            }
        });
    }

    /**
     * 检查并展示首页活动入口
     */
    public void checkActive() {
        // In teenager mode the activity area is hidden and no check runs.
        if (TeenagerModelUtil.getInstance().isOpenTeenagerModel()) {
            //青少年模式下将活动布局隐藏
            if (mRootView != null) {
                mRootView.findViewById(R.id.active_root).setVisibility(View.GONE);
            }
            return;
        }
        // Runs the check only while the fragment is visible. The activities returned are laid out
        // inside mRootView by the manager.
        if (isVisible()) {
            getActiveManager().checkAllActive(new HomeActiveManager.OnActiveListener() {
                @Override
                public void onActive(List<ActiveEntity> activeList) {
                    getActiveManager().initActives(activeList, mRootView, getActivity(), false);
                }
            });
        }
    }


    /**
     * Created lazily. onPause and onDestroy release it, and onResume runs checkActive again so
     * entries return after a pause.
     */
    private HomeActiveManager getActiveManager() {
        if (mHomeActiveManager == null) {
            mHomeActiveManager = new HomeActiveManager();
        }
        return mHomeActiveManager;
    }

    /**
     * 集卡
     */
    private void collectCard(int activeType, String shareFinish) {
        // When a card is collected, the manager animates showView toward view_active inside
        // mRootView.
        getActiveManager().collectCard(new CardActiveDialogNewFragment.OnCardCollect() {
            @Override
            public void onCollect(ImageView showView) {
                try {
                    //飞入动画
                    View viewActive = mRootView.findViewById(R.id.view_active);
                    getActiveManager().cardAnimation(mRootView, showView, viewActive);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, activeType, shareFinish);
    }

    @Override
    public void onResume() {
        super.onResume();
        checkActive();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mHomeActiveManager != null) {
            mHomeActiveManager.release();
        }
    }

    @Override
    public void onClick(View v) {
        // Fast repeat clicks are dropped but still passed to the analytics helper, as the normal
        // path does at its end.
        if (BasicToolUtil.isFastClick()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        switch (v.getId()) {
            case R.id.fl_news:
                startActivity(new Intent(getActivity(), NewsActivity.class));
                SensorsUtils.getInstance().coreButtonClickEvent("首页", R.string.main_mine_my_news);
                break;
            case R.id.txt_more_channel:
                showTypeSelectDialog();
                SensorsUtils.getInstance().coreButtonClickEvent("首页", R.string.home_sort);
                break;
            case R.id.rll_search:
                getActivity().startActivity(new Intent(getActivity(), ZYTVSearchActivity.class));
                SensorsUtils.getInstance().searchColumClickEvent(getActivity().getLocalClassName());
                break;
            case R.id.sl_teenager_model:
                startActivity(new Intent(getActivity(), TeenagerModelActivity.class));

                break;
            case R.id.iv_scan_qrcode://扫码
                // Asks for the camera permission at click time. If granted, the scanner opens for
                // a result under qrcode_resultCode; if denied, a toast explains why.
                PermissionUtils.permission("CAMERA")
                        .callback(new PermissionUtils.SimpleCallback() {//这里请尽量用回调的方式，方便知道用户点击了拒绝或禁止后不再询问
                            @Override
                            public void onGranted() {
                                Intent intentQRCode = new Intent(getContext(), CaptureActivity.class);
                                startActivityForResult(intentQRCode, qrcode_resultCode);
                            }

                            @Override
                            public void onDenied() {
                                ToastUtils.showLong("扫描二维码需要摄像头权限");
                            }
                        })
                        .request();
                break;
            default:
                break;

        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void showTypeSelectDialog() {
        try {
            // The dialog opens only when at least one category exists.
            if (mCategory != null && mCategory.size() > 0) {
                mSelectTypeDialog = new SelectTypeDialog(mCategory);
                mSelectTypeDialog.setItemSelectListener(new SelectTypeDialog.TypeEventListener() {

                    @Override
                    public void onTypeItemClick(int position) {
                        try {
                            mTabView.setCurrentTab(position);
                            SensorsUtils.getInstance().coreButtonClickEvent("首页", mCategory.get(position).getName());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onRefreshPage(int index) {
                        try {
                            // After the dialog changes the order, the tab strip and the pager are
                            // both notified before the given index is selected.
                            mTabView.notifyDataSetChanged();
                            mViewPagerAdapter.notifyDataSetChanged();
                            mTabView.setCurrentTab(index);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                mSelectTypeDialog.setOnDismissListener(new DialogDismissListener() {
                    @Override
                    public void dismiss() {
                        // On dismiss, mCategory is saved as JSON under "home_matchtype", base tabs
                        // included. initFragments reads it as the order on the next category load.
                        SharedPreferenceUtil.saveString(getContext(), "zy_common_data", "home_matchtype", JSON.toJSONString(mCategory));
                        mSelectTypeDialog = null;
                    }
                });
                // The dialog opens with the current tab marked.
                mSelectTypeDialog.setCurrentPosition(mTabView.getCurrentTab());
                mSelectTypeDialog.setAnimStyle(R.style.RightPopUpWindowAnim)
                        .setSize(android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                                android.view.ViewGroup.LayoutParams.MATCH_PARENT)
                        .show(getChildFragmentManager());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setLoadingImage(AnimationDrawable imageAnimation) {
        // mRecommendFragment starts as null and is set only by handlerMcData or handlerNormalData.
        mRecommendFragment.setLoadingImage(imageAnimation);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Undoes the registration from onCreateView, releases the activity manager and closes
            // any open sort dialog.
            EventBus.getDefault().unregister(this);
            if (mHomeActiveManager != null) {
                mHomeActiveManager.release();
            }
            if (mSelectTypeDialog != null) {
                mSelectTypeDialog.dismiss();
                mSelectTypeDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setCurrentItem(int position) {
        // Switches only when the position differs from the current tab, and does nothing before
        // initView has run.
        if (mTabView != null && mTabView.getCurrentTab() != position) {
            mTabView.setCurrentTab(position);
        }
    }

    private int getTabPosition(String typeId) {
        try {
            // Linear search by id that returns the first match. It returns -1 when no id matches
            // or typeId is null, because the null case throws and is caught. Example: "-1" in the
            // two-tab layout gives 1.
            for (int index = 0; index < mCategory.size(); index++) {
                if (typeId.equals(mCategory.get(index).getId())) {
                    return index;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);


    }

    /**
     * 跳转至相应的tab
     *
     * @param type 栏目id
     */
    @Override
    public void OnTabSwitch(String type) {
        // Called by the recommend page, which was registered through setOnTabSwitchCall. Unknown
        // ids are ignored.
        int position = getTabPosition(type);
        if (position != -1) {
            setCurrentItem(position);
        }
    }

    public void showMessageNotice(boolean isVisible) {
        // Toggles the red-dot badge. Does nothing before initView has run.
        if (view_news == null)
            return;
        if (isVisible) {
            view_news.setVisibility(View.VISIBLE);
        } else {
            view_news.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.dTag("qrcode", requestCode, resultCode);
        // Only successful scans for this request code are handled.
        if (requestCode == qrcode_resultCode && resultCode == Activity.RESULT_OK) { //处理扫描结果
            // The scanner returns its text in the "QRContent" extra.
            String QRContent = data.getStringExtra("QRContent");
            parseQRContent(QRContent);
        }

    }

    /**
     * The content is expected to be JSON. Type "login" with a non-empty codeId opens the login
     * screen with both codeId and the raw content. A login code without codeId does nothing. Other
     * types, or text that is not valid JSON, show the unsupported toast.
     */
    private void parseQRContent(String content) {
        JSONObject jsonObject = null;
        String type = null;
        try {
            jsonObject = new JSONObject(content);
            type = jsonObject.optString("type", null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A non-empty type means jsonObject parsed, since type is assigned only after the
        // constructor succeeds.
        if (!TextUtils.isEmpty(type) && type.equals("login")) {
            String codeId = jsonObject.optString("codeId", null);
            if (!TextUtils.isEmpty(codeId)) {
                QRCodeLoginActivity.launch(getActivity(), codeId, content);
            }
        } else {
            ToastUtils.showLong("暂不支持该二维码！");
        }
    }
}
