/*
 * Hosts the app's main screen: five tab pages in a pager that can't be swiped, built once in init
 * and served by MainPagerAdapter, with a bottom bar whose clicks pick the page and whose highlight
 * follows page changes. onCreate clears fragments restored by the system, builds the tabs, then
 * starts one-off network and config loads whose callbacks write shared preferences, static fields
 * or fragment state. A WebSocket connection and an EventBus subscription turn server pushes and
 * app-wide events into badge updates, tab switches, reconnects and a logout dialog. The stored
 * "key_check_live_status" flag decides whether the home tab may be selected, and onDestroy
 * releases the receiver, socket, task and services started here.
 */
package com.zenlaza.activity;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.zenlaza.R;
import com.zenlaza.ZYConstants;
import com.zenlaza.ZYNetDataManager;
import com.zenlaza.ZYTVApplication;
import com.zenlaza.activity.presenter.MainContract;
import com.zenlaza.activity.presenter.MainPresenter;
import com.zenlaza.assistant.AssistantDataManager;
import com.zenlaza.broadcast.message.EventMessage;
import com.zenlaza.danmaku.IReceiveMessage;
import com.zenlaza.danmaku.WebSocketManager;
import com.zenlaza.entity.CheckLiveStatusEntity;
import com.zenlaza.entity.IconConfigEntity;
import com.zenlaza.entity.MainTabImgEntity;
import com.zenlaza.entity.QQContactEntity;
import com.zenlaza.entity.ScrollRefreshEntity;
import com.zenlaza.entity.StartupEntity;
import com.zenlaza.entity.TabBarEntity;
import com.zenlaza.fragment.RegisterOpenedRedpacketDialogFragment;
import com.zenlaza.fragment.attention.HomeAttentionLiveFragment;
import com.zenlaza.fragment.community.HomeCommunityFragment;
import com.zenlaza.fragment.home.HomeFragment;
import com.zenlaza.fragment.mine.MineFragment;
import com.zenlaza.fragment.schedule.MatchScheduleFragment;
import com.zenlaza.gift.ZYTVGiftAnimUtils;
import com.zenlaza.http.RetrofitHttpManager;
import com.zenlaza.interfaces.OnJustFanCall;
import com.zenlaza.interfaces.OnSimplePageChangeListener;
import com.zenlaza.player.floatplayer.FloatWindowService;
import com.zenlaza.runway.DownloadRunwayModelWithGlide;
import com.zenlaza.teenager.TeenagerModelUtil;
import com.zenlaza.teenager.dialog.TeenagerModelDialogFragment;
import com.zenlaza.ui.NoScrollViewPager;
import com.zenlaza.ui.bottombarview.BottomBarView;
import com.zenlaza.utils.APKUpdateUtils;
import com.zenlaza.utils.AccountUtil;
import com.zenlaza.utils.BarrageUtil;
import com.zenlaza.utils.BasicToolUtil;
import com.zenlaza.utils.GlobalConfig;
import com.zenlaza.utils.GlobalThreadPool;
import com.zenlaza.utils.MainConfigUtils;
import com.zenlaza.utils.PhotoCaptureUtil;
import com.zenlaza.utils.SensorsUtils;
import com.zenlaza.utils.SharedPreferenceUtil;
import com.zenlaza.utils.StringUtil;
import com.zenlaza.utils.UIUtils;
import com.zenlaza.utils.UmengUtil;
import com.zenlaza.utils.ZYTVFileUtils;
import com.zenlaza.utils.blurutil.BlurBehind;
import com.gyf.immersionbar.ImmersionBar;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.net.URL;
import java.util.List;
import java.util.concurrent.Executors;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

/**
 * Implements MainContract.View so that MainPresenter, created in onCreate with this activity, can
 * drive the message badge through showMessageNotice.
 */
public class ZYTVMainActivity extends ZYTVBaseActivity implements Serializable, MainContract.View {

    /**
     * Must match the five cases in MainPagerAdapter.getItem (positions 0 to 4); a larger count
     * would make the extra positions fall into the default case and return the home fragment
     * again.
     */
    private final int TAB_COUNT = 5;
    /**
     * Time in milliseconds of the last back press that showed the exit toast. It starts at 0, so
     * the first press always shows the toast, because the current time minus 0 is far above 2000.
     */
    private long lastTime;
    private BottomBarView bottomBarView;
    private NoScrollViewPager zhangyutv_main_pager;
    private MainPagerAdapter mainPagerAdapter;
    private HomeFragment mHomeFragment; //首页直播列表
    private HomeCommunityFragment mCommunityFragment; //社区
    private HomeAttentionLiveFragment mAttentionFragment; //关注列表
    private MineFragment mMineFragment;//我的页面
    private MatchScheduleFragment matchScheduleFragment; //赛程表
    private ZYTVAPKUpdateReceiver apkUpdateReceiver;
    private MainPresenter mainPresenter;
    /**
     * Updated in onResume and on every page selection from the tab-bar topic window in
     * mMainImgConfig; it starts false.
     */
    private boolean mIsShowingTopic = false;
    /**
     * Stays null until the MainConfigUtils callback in getMainImgConfig delivers a config.
     * onResume, the page listener and loadImageFromNetwork all read it, and each of them behaves
     * differently while it is null.
     */
    private MainTabImgEntity mMainImgConfig;
    /**
     * An AsyncTask can be executed only once, so this single instance relies on the isPermission
     * guard in initGranted to be started at most once per activity instance.
     */
    private CopyAssetTask copyAssetTask = new CopyAssetTask();
    /**
     * Guards initGranted so that its downloads and the asset copy run once, even when several
     * permission paths or repeated events reach it.
     */
    private boolean isPermission = false;
    /**
     * Lets onResume reset mIsShowingTopic to false only the first time it finds no config, so
     * later resumes without a config keep whatever value the page listener set.
     */
    private boolean mShowingTopicResetDone = false;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_main_activity;
    }

    @Override
    protected boolean[] transparentBar() {
        return trsBarDarkFont(true, false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before any loads start, so events posted during the rest of onCreate reach
        // onEventMessage; the matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
        mainPresenter = new MainPresenter(this);

        //压后台重启，清除所有的fragment
        FragmentManager fragmentManager = getSupportFragmentManager();
        // After the system recreates the activity, the FragmentManager brings back the old tab
        // fragments. FragmentPagerAdapter looks fragments up by tag and would reuse those stale
        // copies instead of the new ones made in init, so every restored fragment is removed
        // first. The commit allows state loss so it can't fail on a manager that counts its state
        // as already saved.
        if (fragmentManager.getFragments() != null && fragmentManager.getFragments().size() > 0) {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            for (Fragment fragment : fragmentManager.getFragments()) {
                if (fragment != null) {
                    ft.remove(fragment);
                }
            }
            ft.commitAllowingStateLoss();
        }

        // init must run before isShowLive, because isShowLive does nothing while bottomBarView is
        // still null.
        init();
        boolean isPlayBack = SharedPreferenceUtil.getBoolean(getApplicationContext(), "zy_common_data", "key_check_live_status", false);
        // Restores the live/no-live layout from the last known value at once; checkLiveStatus at
        // the end of onCreate refreshes it from the server.
        isShowLive(isPlayBack);

        // When there is no connection, a dialog that can't be dismissed offers two choices: one
        // button tries to turn on WIFI, the other finishes this activity. The loads below still
        // start either way.
        if (!BasicToolUtil.isConnectingToInternet(getApplicationContext())) {
            UIUtils.showDialog(this, "提示", "网络状态异常", "退出应用", "打开WIFI", false, new UIUtils.OnDialogButtonClickListener() {
                @Override
                public void onPositiveButtonClick() {
                    BasicToolUtil.openWifi();
                    UIUtils.showToast(getApplicationContext(), "正在为你打开WIFI");
                }

                @Override
                public void onNegativeButtonClick() {
                    ZYTVMainActivity.this.finish();
                }
            });
        }
        getMainImgConfig();
        BarrageUtil.instance().getBarrageConfig();
        BarrageUtil.instance().getBarrageColorConfig();
        // Applies the launch intent's extras (page index, programId, action) the same way a later
        // intent would; it has to come after init so the pager already exists.
        onNewIntent(getIntent());
        getLiveRoomTips();
        reportDongQiuDi();
        initApkReceiver();
        getQQContact();
        getIconConfig();

        TeenagerModelUtil.getInstance().getConfig(this);
        initWebsocket();
        mainPresenter.getMessageNotice();
        AccountUtil.instance().userLevelUpgrade();
        UmengUtil.getOaId(this);
        UmengUtil.profileSignIn();
        // The network answer overrides the cached live flag applied above through isShowLive.
        checkLiveStatus();
    }

    /**
     * 进行“友盟激活业务”
     * <p>
     * 时机：每天只激活一次，标识变化时重新激活
     */
    public void umengActivation() {
        // The stored marker joins today's date with UmengUtil.getId(), so activation runs again
        // when the day changes or the id changes. The marker is saved on every call, so later
        // resumes on the same day with the same id skip activation. Any exception is only printed.
        try {
            String key = SharedPreferenceUtil.getString(this, "zy_common_data", "key_umeng_day_count", "");//获取激活标记
            String value = TimeUtils.millis2String(System.currentTimeMillis(), TimeUtils.getSafeDateFormat("yyyy-MM-dd")) + UmengUtil.getId();
            if (!TextUtils.equals(value, key)) {
                UmengUtil.activation(this);
            }
            SharedPreferenceUtil.saveString(this, "zy_common_data", "key_umeng_day_count", value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Created lazily by initWebsocket and kept for the life of the activity; logout handling
     * closes it and connects it again rather than creating a new one.
     */
    private WebSocketManager webSocketManager;

    /**
     * Can be called any number of times: the manager and its message handler are built only on the
     * first call, and a connection starts only when the manager is neither connecting nor
     * connected. onCreate, onResume and the logout events all call it.
     */
    private void initWebsocket() {
        if (webSocketManager == null) {
            webSocketManager = new WebSocketManager(new IReceiveMessage() {
                @Override
                public void onMessage(String message) {
                    // If the message isn't valid JSON, type and data stay null, so none of the
                    // branches below match and the message is dropped.
                    String type = null;
                    String data = null;
                    try {
                        JSONObject object = new JSONObject(message);
                        type = object.optString("type", null);
                        object.optString("uid", null);
                        data = object.optString("data", null);
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                    // The badge is shown by posting an EventBus event instead of calling
                    // showMessageNotice directly, so the update reaches onEventMessage on the main
                    // thread whichever thread delivers onMessage.
                    if (TextUtils.equals(type, "msg_notice")) { //显示角标
                        EventBus.getDefault().post(new EventMessage(EventMessage.MessageType.MSG_NOTICE, true));
                    } else if (TextUtils.equals(type, "upgrade")) { //用户等级变化了
                        AccountUtil.instance().userLevelUpgrade();
                    } else if (TextUtils.equals(type, "same_end_kick")) {
                        String terminal = "";
                        String token = "";
                        String offlineMsg = "";
                        try {
                            // A data field that isn't a JSON object makes this throw a
                            // RuntimeException out of onMessage instead of returning quietly.
                            JSONObject jsonObject = new JSONObject(data);
                            offlineMsg = jsonObject.optString("offlineMsg");
                            terminal = jsonObject.optString("terminal");
                            token = jsonObject.optString("token");
                        } catch (JSONException e) {
                            throw new RuntimeException(e);
                        }

                        if (TextUtils.isEmpty(terminal)) return;
                        if (TextUtils.isEmpty(token)) return;
                        if (TextUtils.isEmpty(GlobalConfig.instance().getYid())) {
                            return;
                        }
                        if (TextUtils.equals(terminal, "mobile") && TextUtils.equals(token, GlobalConfig.instance().getYid())) {
                            String finalOfflineMsg = offlineMsg;
                            // The logout dialog is a UI operation, so it is posted to the main
                            // thread.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    AccountUtil.instance().showLoginOutDialog(finalOfflineMsg);
                                }
                            });
                        }
                    }
                }
            });
        }

        if (webSocketManager.isConnecting()) {//如果正在连接中，请耐心等待
            return;
        }
        if (webSocketManager.isConnect()) {//已经建立连接
            return;
        }
        webSocketManager.initAndConnect();//进行连接
    }

    /**
     * Registered as not exported, so only broadcasts from inside the app with action
     * "action_apk_update" reach ZYTVAPKUpdateReceiver. The receiver is in place before the update
     * check starts.
     */
    private void initApkReceiver() {
        apkUpdateReceiver = new ZYTVAPKUpdateReceiver();
        IntentFilter mFilter = new IntentFilter();
        mFilter.addAction("action_apk_update");
        ContextCompat.registerReceiver(this, apkUpdateReceiver, mFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
        //检查更新
        APKUpdateUtils.instance().checkUpdate();
    }

    /**
     * Runs when a PERMISSION_READ_WRITE event arrives. Every path ends in initGranted: a stored
     * flag from an earlier run, storage already granted, or either callback of the request, even a
     * denial. So the storage prompt appears at most once across launches, and the downloads
     * proceed without the permission.
     */
    private void initPermission() {
        boolean isFirst = SharedPreferenceUtil.getBoolean(this, "zy_common_data", "info_main_first_permission", false);
        //已询问过读写权限则不再询问
        if (isFirst) {
            initGranted();
            return;
        }
        if (PermissionUtils.isGranted("STORAGE")) {
            initGranted();
        } else {
            PermissionUtils.permission("STORAGE").callback(new PermissionUtils.FullCallback() {
                @Override
                public void onGranted(List<String> permissionsGranted) {
                    initGranted();
                }

                @Override
                public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                    initGranted();
                }
            }).request();
        }
    }

    /**
     * The first call saves the "asked" flag, refreshes gift animations, downloads the runway model
     * and copies assets; later calls on the same instance return at once. Without the guard, a
     * second executeOnExecutor on copyAssetTask would throw IllegalStateException.
     */
    private void initGranted() {
        if (isPermission) {
            return;
        }
        isPermission = true;
        SharedPreferenceUtil.saveBoolean(this, "zy_common_data", "info_main_first_permission", true);
        ZYTVGiftAnimUtils.instance().updateGiftAnim();
        DownloadRunwayModelWithGlide.getInstance().DownloadRunwayModel();
        // Each execution gets a new cached thread pool instead of AsyncTask's shared serial
        // executor, so the copy doesn't wait behind other AsyncTasks.
        copyAssetTask.executeOnExecutor(Executors.newCachedThreadPool());
    }

    /**
     * Copies two bundled images through PhotoCaptureUtil on a background thread; it takes and
     * returns nothing.
     */
    class CopyAssetTask extends AsyncTask {

        @Override
        protected Object doInBackground(Object[] objects) {
            PhotoCaptureUtil.copyAsset(ZYTVMainActivity.this, "pause.png");
            PhotoCaptureUtil.copyAsset(ZYTVMainActivity.this, "land_pause.png");
            return null;
        }
    }

    /**
     * Once the "dongqiudi_first_enter" flag is true, the method returns at once. The flag is set
     * only when the channel name equals "dongqiudi", so on other channels the check repeats on
     * every launch and changes nothing.
     */
    private void reportDongQiuDi() {
        try {
            boolean isFirst = SharedPreferenceUtil.getBoolean(this, "dong_qiu_di_report", "dongqiudi_first_enter", false);
            if (isFirst) {
                return;
            }

            if ("dongqiudi".equals(GlobalConfig.instance().getChannelName())) {
                SharedPreferenceUtil.saveBoolean(this, "dong_qiu_di_report", "dongqiudi_first_enter", true);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Passes the badge state to the home, community and mine fragments; the attention and schedule
     * tabs aren't told. The fields are set in init, so the null checks only matter if this is
     * called before init.
     */
    @Override
    public void showMessageNotice(boolean flag) {
        if (mHomeFragment != null) {
            mHomeFragment.showMessageNotice(flag);
        }

        if (mCommunityFragment != null) {
            mCommunityFragment.showMessageNotice(flag);
        }

        if (mMineFragment != null) {
            mMineFragment.showMessageNotice(flag);
        }
    }

    /**
     * The callback stores the config, then: a null config clears the welcome-image window; a
     * scroll-refresh entry inside its topic time starts the loading-animation download; a startup
     * entry is saved, and a missing one clears the window. Any exception in the callback is
     * swallowed.
     */
    private void getMainImgConfig() {
        MainConfigUtils.getInstance().getMainConfig(new MainConfigUtils.OnConfigListener() {
            @Override
            public void onMainConfig(MainTabImgEntity imgConfig) {
                try {
                    mMainImgConfig = imgConfig;
                    if (mMainImgConfig == null) {
                        cleanWelcomePicInfo();
                        return;
                    }
                    //首页话题加载动画
                    if (null != mMainImgConfig.getScrollrefresh() && ScrollRefreshEntity.isInTopicTime(mMainImgConfig.getScrollrefresh()))
                        updateHomeLoadingImg();
                    //更新欢迎图信息
                    if (mMainImgConfig.getStartupEntity() != null)
                        saveWelcomePicInfo(mMainImgConfig.getStartupEntity());
                    else
                        cleanWelcomePicInfo();

                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Zeros both ends of the welcome-image time window.
     */
    private void cleanWelcomePicInfo() {
        SharedPreferenceUtil.savelong(this, "ui_parameter", "welcome_pic_start_time", 0L);
        SharedPreferenceUtil.savelong(this, "ui_parameter", "welcome_pic_end_time", 0L);
    }

    /**
     * Saves the start and end times before the download; if the picture URL is empty, the times
     * are still stored but no file is fetched.
     */
    private void saveWelcomePicInfo(StartupEntity welcomeConfig) {
        if (welcomeConfig == null) {
            return;
        }
        SharedPreferenceUtil.savelong(this, "ui_parameter", "welcome_pic_start_time", welcomeConfig.getStarttime());
        SharedPreferenceUtil.savelong(this, "ui_parameter", "welcome_pic_end_time", welcomeConfig.getEndtime());
        downloadWelcomePic(welcomeConfig.getPic(), "welcome_pic.png");
    }

    /**
     * With an empty URL nothing is deleted or fetched. Otherwise the old cache file is deleted at
     * once, on the calling thread, before the new one is downloaded on GlobalThreadPool, so there
     * is a span in which no file exists at that path.
     */
    private void downloadWelcomePic(final String url, String fileName) {
        if (StringUtil.isEmpty(url)) {
            return;
        }
        final File savePath = new File(getCacheDir(), fileName);
        if (savePath.exists()) {//删除老旧图片，等待下次使用
            savePath.delete();
        }
        GlobalThreadPool.startRunInThread(new Runnable() {
            @Override
            public void run() {
                ZYTVFileUtils.instance().download(url, savePath.getAbsolutePath());
                //下载回来后暂不使用，下次使用
            }
        });
    }


    /**
     * 更新首页加载动画
     */
    private void updateHomeLoadingImg() {
        // Each call runs on a new cached thread pool, so two configs arriving close together can
        // download two animations in parallel, and the second one to finish replaces the first.
        DownloadImageTask downloadImageTask = new DownloadImageTask();
        downloadImageTask.executeOnExecutor(Executors.newCachedThreadPool());
    }

    /**
     * Builds the frame animation off the main thread and hands it to the home fragment in
     * onPostExecute, which runs on the main thread.
     */
    private class DownloadImageTask extends AsyncTask<String, Void, AnimationDrawable> {

        @Override
        protected AnimationDrawable doInBackground(String... strings) {
            return loadImageFromNetwork();
        }

        @Override
        protected void onPostExecute(AnimationDrawable animationDrawable) {
            mHomeFragment.setLoadingImage(animationDrawable);
        }
    }

    /**
     * Opens each animation URL in order and blocks until it is read; this is only called from
     * DownloadImageTask's background thread. The file name is the part after the last "/", so
     * ".../anim/f1.png" becomes "f1.png". Each frame lasts 60 ms, so 10 frames loop every 600 ms.
     * Any failure stops the loop and returns the frames added so far, which may be none.
     */
    private AnimationDrawable loadImageFromNetwork() {
        AnimationDrawable drawable = new AnimationDrawable();
        try {
            List<String> images = mMainImgConfig.getScrollrefresh().getAnimation();
            int size = images.size();
            for (int i = 0; i < size; i++) {
                String path = images.get(i);
                String fileName = images.get(i).substring(images.get(i).lastIndexOf("/") + 1);
                try (InputStream in = new URL(path).openStream()) {
                    drawable.addFrame(Drawable.createFromResourceStream(getResources(), null,
                            in, fileName), 60);
                }
            }
        } catch (Exception e) {

        }
        return drawable;
    }

    @Override
    protected void onStop() {
        super.onStop();
    }


    @Override
    protected void onResume() {
        super.onResume();
        try {
            if (mMainImgConfig != null) {
                // With a config present, the flag ends up true whatever isInTopicTime returns: the
                // condition holds unless both the topic time and the flag are already true.
                boolean isTopicEvent = TabBarEntity.isInTopicTime(mMainImgConfig.getTabbar());
                if (!isTopicEvent || (isTopicEvent && !mIsShowingTopic)) {
                    mIsShowingTopic = true;
                }
            } else {
                if (!mShowingTopicResetDone) {
                    mIsShowingTopic = false;
                    mShowingTopicResetDone = true;
                }
            }
            // Each resume reconnects the socket if it dropped while the activity was in the
            // background; initWebsocket skips this when it is already connected or connecting.
            initWebsocket();
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        // Runs on every resume; the date-and-id marker inside umengActivation limits real
        // activations to one per day per id.
        umengActivation();
    }

    /**
     * Fetches the "contactUs" API config as a JSON array and copies the numbers of two contact
     * types into static ZYConstants fields. Entries with an empty number are skipped, and when a
     * type appears more than once, the last matching entry wins.
     */
    private void getQQContact() {
        AccountUtil.instance().getApiConfig("contactUs", new OnJustFanCall<String>() {
            @Override
            public void done(String json) {
                if (!TextUtils.isEmpty(json)) {
                    List<QQContactEntity> entities = JSON.parseArray(json, QQContactEntity.class);
                    if (entities != null && entities.size() > 0) {
                        for (QQContactEntity qqContactEntity : entities) {
                            if ("联系客服".equals(qqContactEntity.getContactType()) && !TextUtils.isEmpty(qqContactEntity.getContactNumber())) {
                                ZYConstants.OFFICIAL_QQ = qqContactEntity.getContactNumber() + "";
                            }
                            if ("贵族VIP客服".equals(qqContactEntity.getContactType()) && !TextUtils.isEmpty(qqContactEntity.getContactNumber())) {
                                ZYConstants.OFFICIAL_VIP_QQ = qqContactEntity.getContactNumber() + "";
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Page positions are home 0, community 1, schedule 2, attention 3, mine 4. An offscreen limit
     * of 4 with 5 pages keeps every page alive from any position, so switching tabs never
     * recreates a fragment.
     */
    private void init() {
        zhangyutv_main_pager = findViewById(R.id.zhangyutv_main_pager);
        bottomBarView = findViewById(R.id.bottom_bar_view);
        zhangyutv_main_pager.setOffscreenPageLimit(4);
        mainPagerAdapter = new MainPagerAdapter(getSupportFragmentManager());
        // The fragments must exist before setAdapter below, because getItem returns these fields
        // and the pager may ask for items as soon as it has an adapter.
        mHomeFragment = HomeFragment.newInstance("TAB_HOME");
        mMineFragment = MineFragment.newInstance("TAB_MINE");
        matchScheduleFragment = MatchScheduleFragment.newInstance("1", "2");
        mCommunityFragment = HomeCommunityFragment.newInstance();
        mAttentionFragment = HomeAttentionLiveFragment.newInstance();
        zhangyutv_main_pager.setAdapter(mainPagerAdapter);
        // Keeps the bottom bar in step with the pager, so pages changed in code (changePage,
        // isShowLive) also move the bar's highlight.
        zhangyutv_main_pager.addOnPageChangeListener(new OnSimplePageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (null != mMainImgConfig) {
                    boolean isTopicEvent = TabBarEntity.isInTopicTime(mMainImgConfig.getTabbar());
                    if (!isTopicEvent || (isTopicEvent && !mIsShowingTopic)) {
                        mIsShowingTopic = true;
                    }
                }
                bottomBarView.tabSwitch(position);
            }
        });
        bottomBarView.setBarClick(v -> {
            handlerBottomBarClick(v);
        });
    }


    /**
     * The bar order and the pager order differ: attention goes to page 3 and schedule to page 2.
     * Each branch changes page only when it isn't already current, uses dark status-bar text
     * except for "mine", and, while teenager mode is on, opens settings instead of the mine page.
     * A click on any of the five ids sends the tracking event, even on the current tab. These
     * clicks call setCurrentItem directly, so the live-status check in changePage doesn't apply to
     * them.
     */
    private void handlerBottomBarClick(View view) {
        String barName = null;
        switch (view.getId()) {
            case R.id.bottom_bar_home:
                barName = "首页";
                if (zhangyutv_main_pager.getCurrentItem() != 0) {
                    zhangyutv_main_pager.setCurrentItem(0, false);
                    ImmersionBar.with(this).statusBarDarkFont(true).init();
                }
                break;
            case R.id.bottom_bar_community:
                barName = "社区";
                if (zhangyutv_main_pager.getCurrentItem() != 1) {
                    zhangyutv_main_pager.setCurrentItem(1, false);
                    ImmersionBar.with(this).statusBarDarkFont(true).init();
                }
                break;
            case R.id.bottom_bar_attention:
                barName = "关注";
                if (zhangyutv_main_pager.getCurrentItem() != 3) {
                    zhangyutv_main_pager.setCurrentItem(3, false);
                    ImmersionBar.with(this).statusBarDarkFont(true).init();
                }
                break;
            case R.id.bottom_bar_schedule:
                barName = "赛程";
                if (zhangyutv_main_pager.getCurrentItem() != 2) {
                    zhangyutv_main_pager.setCurrentItem(2, false);
                    ImmersionBar.with(this).statusBarDarkFont(true).init();
                }
                break;
            case R.id.bottom_bar_mine:
                barName = "我的";
                if (TeenagerModelUtil.getInstance().isOpenTeenagerModel()) {
                    ZYTVSettingsActivity.launch(this);
                } else {
                    if (zhangyutv_main_pager.getCurrentItem() != 4) {
                        zhangyutv_main_pager.setCurrentItem(4, false);
                        ImmersionBar.with(this).statusBarDarkFont(false).init();
                    }
                }
                break;
        }
        if (barName != null) {
            SensorsUtils.getInstance().coreButtonClickEvent(barName, null);
        }
    }

    /**
     * Teenager mode ignores every extra. Otherwise the three checks run in order and the last
     * match wins: an intent with page_index 4 and a programId ends on page 1, and a
     * "ZYTVScheduleActivity" action then asks for page 0, which changePage may refuse.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            if (TeenagerModelUtil.getInstance().isOpenTeenagerModel()) {
                return;
            }
            int pageIndex = intent.getIntExtra("page_index", -1);
            if (pageIndex >= 0) {
                changePage(pageIndex);
            }

            String programId = intent.getStringExtra("programId");
            if (StringUtil.isNotEmpty(programId)) {
                changePage(1);
            }

            String action = intent.getAction();
            if (StringUtil.isEquals(action, "ZYTVScheduleActivity")) {
                changePage(0);
            }
        }
    }

    /**
     * 切换tab
     *
     * @param index
     */
    public void changePage(int index) {
        if (index == 0) {
            boolean isPlayBack = SharedPreferenceUtil.getBoolean(getApplicationContext(), "zy_common_data", "key_check_live_status", false);
            if (!isPlayBack) return;
        }
        if (zhangyutv_main_pager != null) {
            zhangyutv_main_pager.setCurrentItem(index, false);
        }
    }

    @Override
    public void onBackPressed() {
        // Two presses within 2000 ms send the task to the background instead of finishing the
        // activity. For example: a press at 0 ms shows the toast; a press at 1500 ms moves to the
        // back; a press at 2500 ms instead shows the toast again and resets lastTime.
        long thisTime = System.currentTimeMillis();
        if (thisTime - lastTime < 2000) {
            moveTaskToBack(true);
        } else {
            ToastUtils.showLong(R.string.exit_app_tip);
            lastTime = thisTime;
        }
    }

    /**
     * Serves the five fragments built in init; positions outside 0 to 4 fall into the default case
     * and return the home fragment.
     */
    private class MainPagerAdapter extends FragmentPagerAdapter {
        public MainPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return TAB_COUNT;
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;
            switch (position) {
                case 0:
                default:
                    fragment = mHomeFragment;
                    break;
                case 1:
                    fragment = mCommunityFragment;
                    break;
                case 2:
                    fragment = matchScheduleFragment;
                    break;
                case 3:
                    fragment = mAttentionFragment;
                    break;
                case 4:
                    fragment = mMineFragment;
                    break;
            }
            return fragment;
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * All teardown steps share one try block, so a failure in one step skips the ones after it
     * inside the block. The EventBus unregister, the video release and the profile sign-off after
     * the block still run before super.onDestroy.
     */
    @Override
    protected void onDestroy() {
        try {
            if (mainPresenter != null) {
                mainPresenter.detachView();
                mainPresenter = null;
            }
            FloatWindowService.stopService();
            AssistantDataManager.getInstance().destroy();
            BlurBehind.getInstance().destroy();
            ZYNetDataManager.getInstance().destroy();
            if (apkUpdateReceiver != null) {
                unregisterReceiver(apkUpdateReceiver);
            }
            // Only a task that is still running is cancelled; one that hasn't started or has
            // finished is left alone.
            if (copyAssetTask.getStatus() == AsyncTask.Status.RUNNING) {
                copyAssetTask.cancel(true);
            }
            if (webSocketManager != null) {
                webSocketManager.onDestroy();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        EventBus.getDefault().unregister(this);
        GSYVideoManager.releaseAllVideos();
        UmengUtil.profileSignOff();
        super.onDestroy();
    }

    /**
     * 提示语
     */
    private void getLiveRoomTips() {
        // The request runs on the IO scheduler and is handled on the main thread. If the body has
        // no "message" key, getString throws inside accept; RxJava passes that to the empty error
        // consumer, and liveRoomTips keeps its previous value.
        RetrofitHttpManager.getInstance().httpInterface.getLiveRoomTips()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response<ResponseBody>>() {
                    @Override
                    public void accept(Response<ResponseBody> responseBody) throws Exception {
                        if (responseBody != null && responseBody.body() != null) {
                            String result = responseBody.body().string();
                            JSONObject jsonObject = new JSONObject(result);
                            String tips = jsonObject.getString("message");

                            AccountUtil.instance().liveRoomTips = tips;
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });
    }

    /**
     * Any earlier dialog with the same tag is removed in the same transaction that shows the new
     * one, so at most one red-packet dialog is attached at a time.
     */
    public void showOpenedRedpacketDialogFragment() {
        String tag = RegisterOpenedRedpacketDialogFragment.class.getSimpleName();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        Fragment preFragment = fragmentManager.findFragmentByTag(tag);
        if (preFragment != null) {
            fragmentTransaction.remove(preFragment);
        }
        RegisterOpenedRedpacketDialogFragment redpacketDialogFragment = RegisterOpenedRedpacketDialogFragment.newInstance();
        redpacketDialogFragment.show(fragmentTransaction, tag);
    }

    /**
     * Runs on the main thread. LOGOUT and LOGOUT_SUCCESS both close the socket and connect again;
     * LOGOUT also asks for page 0, which the live flag may block. MSG_NOTICE needs Boolean data
     * because of the cast, and UMENG_REGISTER_EVENT needs String data. CHANGE_AVATAR does nothing
     * while mMineFragment is null.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventMessage eventMessage) {
        if (eventMessage.getType() == EventMessage.MessageType.LOGOUT) { //退出登录
            changePage(0);
            if (webSocketManager != null) {
                webSocketManager.close();
            }
            initWebsocket();
        } else if (eventMessage.getType() == EventMessage.MessageType.LOGOUT_SUCCESS) {//退出成功
            if (webSocketManager != null) {
                webSocketManager.close();
            }
            initWebsocket();
        } else if (eventMessage.getType() == EventMessage.MessageType.CHANGE_AVATAR) {
            if (mMineFragment == null) {
                return;
            }
            AccountUtil.instance().updateUserAccountInfo(false);
        } else if (eventMessage.getType() == EventMessage.MessageType.TEENAGER_MODEL) {
            changePage(0);
        } else if (eventMessage.getType() == EventMessage.MessageType.MSG_NOTICE) {
            showMessageNotice((Boolean) eventMessage.getData());
        } else if (eventMessage.getType() == EventMessage.MessageType.HOME_COMMUNITY_TAB) {
            changePage(1);
        } else if (eventMessage.getType() == EventMessage.MessageType.UMENG_REGISTER_EVENT) {
            UmengUtil.register(ZYTVMainActivity.this, (String) eventMessage.getData());
        } else if (eventMessage.getType() == EventMessage.MessageType.PERMISSION_READ_WRITE) {
            initPermission();
        }
    }

    /**
     * Nothing happens unless the broadcast says an update is needed and this activity is showing.
     * Even then, the dialog appears only for a forced update or when a pop-up window is asked for;
     * other updates are ignored here.
     */
    private class ZYTVAPKUpdateReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            boolean needUpdate = intent.getBooleanExtra("tag_apk_need_update", false);
            boolean isForceUpdate = intent.getBooleanExtra("tag_apk_is_force_update", false);
            boolean isPopWindow = intent.getBooleanExtra("tag_apk_is_pop_window", false);
            String downloadUrl = intent.getStringExtra("tag_apk_download_url");
            String updateReason = intent.getStringExtra("tag_apk_update_reason");
            String apkName = intent.getStringExtra("tag_apk_name");
            String appVersion = intent.getStringExtra("tag_app_version");
            if (!needUpdate || !BasicToolUtil.isActivityShowing(ZYTVMainActivity.this, "com.zenlaza.activity.ZYTVMainActivity")) return;
            if (isForceUpdate || isPopWindow) {//弹窗提醒
                APKUpdateUtils.instance().showUpdateDialog(ZYTVMainActivity.this, updateReason, isForceUpdate, downloadUrl, apkName, appVersion);
            }
        }
    }

    /**
     * While teenager mode is off, shows the teenager-mode dialog at most once per calendar day:
     * the stored date string is compared with today's date and replaced after showing.
     */
    private void initTeenagerModel() {
        boolean isTeenagerModel = TeenagerModelUtil.getInstance().isOpenTeenagerModel();
        if (!isTeenagerModel) {
            String key = SharedPreferenceUtil.getString(this, "zy_common_data", "teenager_model", "");
            String value = TimeUtils.millis2String(System.currentTimeMillis(), TimeUtils.getSafeDateFormat("yyyy-MM-dd"));
            if (!TextUtils.equals(value, key)) {
                TeenagerModelDialogFragment.newInstance().show(getSupportFragmentManager());
                SharedPreferenceUtil.saveString(this, "zy_common_data", "teenager_model", value);
            }
        }
    }

    /**
     * Reads the "iconConfig" value and changes the launcher alias only when it differs from the
     * stored one. For example: stored 0 and server 1 leads to setAlias1 and saving 1, and the next
     * launch with 1 returns early. Any value other than 1 maps to the default alias and stores 0.
     * Parse errors and network errors are swallowed.
     */
    private void getIconConfig() {
        RetrofitHttpManager.getInstance().toSubscribe(RetrofitHttpManager.getInstance().httpInterface.getApiConfig("iconConfig"), new DisposableObserver<Response<ResponseBody>>() {
            @Override
            public void onNext(Response<ResponseBody> response) {
                try {
                    if (response != null) {
                        if (response.body() == null) {
                            return;
                        }
                        String result = response.body().string();
                        if (!TextUtils.isEmpty(result)) {
                            IconConfigEntity iconConfigEntity = JSON.parseObject(result, IconConfigEntity.class);
                            if (iconConfigEntity != null) {
                                if (!TextUtils.isEmpty(iconConfigEntity.getKey()) && TextUtils.equals(iconConfigEntity.getKey(), "iconConfig")) {
                                    int status = iconConfigEntity.getIconValue();
                                    int old = SharedPreferenceUtil.getInt(ZYTVApplication.instance, "zy_common_data", "key_iconConfig", 0);
                                    if (status == old) {
                                        return;
                                    }
                                    if (status == 1) {
                                        setAlias1();
                                        SharedPreferenceUtil.saveInt(ZYTVApplication.instance, "zy_common_data", "key_iconConfig", 1);
                                    } else {
                                        setDefaultAlias();
                                        SharedPreferenceUtil.saveInt(ZYTVApplication.instance, "zy_common_data", "key_iconConfig", 0);
                                    }
                                }
                            }
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Does nothing before init has set bottomBarView. When false, it also jumps to page 2
     * (schedule), because changePage refuses page 0 in that state. The flag is persisted for the
     * next launch and for changePage.
     */
    private void isShowLive(boolean flag) {
        if (bottomBarView != null) {
            bottomBarView.setLiveStatus(flag);
            if (!flag) {
                zhangyutv_main_pager.setCurrentItem(2);
            }
            SharedPreferenceUtil.saveBoolean(ZYTVApplication.instance, "zy_common_data", "key_check_live_status", flag);
        }
    }


    /**
     * Live is hidden only when both the green and the grey play values are 0; a response without
     * data shows live. A network error leaves the cached value unchanged.
     */
    private void checkLiveStatus() {
        RetrofitHttpManager.getInstance().toSubscribe(RetrofitHttpManager.getInstance().httpInterface.checkLiveStatus(), new DisposableObserver<CheckLiveStatusEntity>() {
            @Override
            public void onNext(CheckLiveStatusEntity checkLiveStatusEntity) {
                if (checkLiveStatusEntity != null && checkLiveStatusEntity.getData() != null) {
                    if (checkLiveStatusEntity.getData().getIsGreenPlay() == 0 && checkLiveStatusEntity.getData().getIsGreyPlay() == 0) {
                        isShowLive(false);
                    } else {
                        isShowLive(true);
                    }
                } else {
                    isShowLive(true);
                }
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        });
    }


    /**
     * 切换回到默认图标
     */
    public void setDefaultAlias() {
        LogUtils.d("已切换到默认别名，大概10秒后生效");
        PackageManager p = getPackageManager();
        p.setComponentEnabledSetting(new ComponentName(this, getPackageName() + ".DefaultAlias"),
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP);
        p.setComponentEnabledSetting(new ComponentName(this, getPackageName() + ".NewActivity1"),
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP);
    }

    /**
     * 切换图标1
     */
    public void setAlias1() {
        LogUtils.d("已切换到别名1，大概10秒后生效");
        PackageManager p = getPackageManager();
        p.setComponentEnabledSetting(new ComponentName(this, getPackageName() + ".DefaultAlias"),
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP);
        p.setComponentEnabledSetting(new ComponentName(this, getPackageName() + ".NewActivity1"),
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP);
    }

    /**
     * Logs the codes under the tag "main_qrcode", then forwards the result to every fragment
     * currently in the support FragmentManager, dialogs included, so the fragment that started the
     * request can handle it.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.dTag("main_qrcode", requestCode, resultCode);
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for (Fragment fragment : fragments) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
