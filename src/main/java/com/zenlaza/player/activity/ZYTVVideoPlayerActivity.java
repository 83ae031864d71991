/*
 * Decides whether and how a live channel may be opened, then hands off to a player screen.
 * onCreate first stops when the Wi-Fi-only setting is on and the device is off Wi-Fi, warms shared
 * caches (room tips, barrage configs, account data, tasks), works out fromPage and requires a
 * "cid" extra, then calls getChannelInfo. Its result goes either to goToPlayer, which picks the
 * portrait or landscape activity and forwards the channel, or to showError, which closes the
 * screen. Every exit goes through finish, so the loading indicator started at the end of onCreate
 * is always hidden.
 */
package com.zenlaza.player.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.zenlaza.R;
import com.zenlaza.activity.ZYTVBaseActivity;
import com.zenlaza.activity.ZYTVMainActivity;
import com.zenlaza.dialog.PlayStatusDialog;
import com.zenlaza.dialog.dialogFragment.DialogDismissListener;
import com.zenlaza.entity.LiveChannelInfo;
import com.zenlaza.entity.LiveChannelInfoEntity;
import com.zenlaza.http.RetrofitHttpManager;
import com.zenlaza.task.TaskManager;
import com.zenlaza.utils.AccountUtil;
import com.zenlaza.utils.BarrageUtil;
import com.zenlaza.utils.BasicToolUtil;
import com.zenlaza.utils.SensorsUtils;
import com.zenlaza.utils.SharedPreferenceUtil;
import com.zenlaza.utils.StringUtil;
import com.zenlaza.utils.UIUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Response;

public class ZYTVVideoPlayerActivity extends ZYTVBaseActivity {
    /**
     * Channel id from the "cid" extra; onCreate closes the screen before any request if it is
     * empty, so getChannelInfo always has a value.
     */
    private String channelId;
    /**
     * Entry source passed on to the player activity; set from one of three known intent actions,
     * otherwise from the "fromPage" extra, which may be null.
     */
    private String fromPage;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_player;
    }

    @Override
    protected boolean[] transparentBar() {
        return trsBarDarkFont(true, false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The Wi-Fi check runs before any cache warming or request, so a blocked open starts no
        // network work.
        boolean watch_only_wifi = SharedPreferenceUtil.getBoolean(getApplicationContext(), "user_general_setting_data", "watch_only_wifi", false);
        if (watch_only_wifi && !BasicToolUtil.isWifiState(this)) {
            UIUtils.showToast(getApplicationContext(), "您已设置仅在WIFI状态下观看,如有需要请修改通用设置");
            finish();
            return;
        }
        // Tips, barrage configs and color configs are fetched only when the shared cache is still
        // empty, so reopening the player does not refetch them.
        if (TextUtils.isEmpty(AccountUtil.instance().liveRoomTips)) {
            getLiveRoomTips();
        }
        if (BarrageUtil.instance().getsNobleBarrageConfigs() == null || BarrageUtil.instance().getsNobleBarrageConfigs().isEmpty()) {
            BarrageUtil.instance().getBarrageConfig();
        }
        if (BarrageUtil.instance().getsBarrageColorConfigs() == null || BarrageUtil.instance().getsBarrageColorConfigs().isEmpty()) {
            BarrageUtil.instance().getBarrageColorConfig();
        }
        // Known broadcast actions override the "fromPage" extra, because callers using those
        // actions do not set it.
        if (StringUtil.isEquals(getIntent().getAction(), "com.zenlaza.activity.callzytvplayer")) {
            fromPage = "from_fyzb";
        } else if (StringUtil.isEquals(getIntent().getAction(), "com.zenlaza.receiver.callzytvplayer")) {
            fromPage = "from_zy_push";
        } else if (StringUtil.isEquals(getIntent().getAction(), "com.zenlaza.receiver.callzytvplayerremind")) {
            fromPage = "from_remind_notification";
        } else {
            fromPage = getIntent().getStringExtra("fromPage");
        }
        this.channelId = getIntent().getStringExtra("cid");
        if (StringUtil.isEmpty(channelId)) {
            UIUtils.showToast(getApplicationContext(), "节目不存在了,请观看其他节目");
            finish();
            return;
        }
        if (AccountUtil.instance().isUserLogin()) {
            AccountUtil.instance().checkUserIsFirstRecharge();
        } else {
            AccountUtil.instance().getUserRechargeAsset();
        }
        AccountUtil.instance().updateMyPackages();
        TaskManager.getInstance().initTaskList();//今日任务
        getChannelInfo();//获取通道信息
        // Shown after the request is started; it is hidden by goToPlayer's blocked-status path or
        // by finish on every other path.
        showLoading();
    }

    /**
     * Stores the "message" field of the response in the shared account cache. Parsing failures,
     * such as a missing key, go to the empty error consumer, so a failed fetch leaves the cache
     * empty and the next open tries again.
     */
    private void getLiveRoomTips() {
        RetrofitHttpManager.getInstance().httpInterface.getLiveRoomTips()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response<ResponseBody>>() {
                    @Override
                    public void accept(Response<ResponseBody> responseBodyResponse) throws Exception {
                        if (responseBodyResponse != null && responseBodyResponse.body()!= null) {
                            String body = responseBodyResponse.body().string();
                            JSONObject jsonObject = new JSONObject(body);
                            String message = jsonObject.getString("message");
                            AccountUtil.instance().liveRoomTips = message;
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }

    /**
     * Only entries marked "from_outside_wap" reopen the main screen, since other callers already
     * have one behind this activity.
     */
    private void gotoMainActivity() {
        if (StringUtil.isEquals(fromPage, "from_outside_wap")) {
            startActivity(new Intent(this, ZYTVMainActivity.class));
        }
    }

    private void getChannelInfo() {
        // A code of 0 passes the data to goToPlayer; any other code shows the server message, or a
        // default text when that is null. Network failures also end in showError.
        RetrofitHttpManager.getInstance().toSubscribe(RetrofitHttpManager.getInstance().httpInterface.liveChannelInfo(channelId), new DisposableObserver<LiveChannelInfoEntity>() {
            @Override
            public void onNext(LiveChannelInfoEntity liveChannelInfoEntity) {
                if (liveChannelInfoEntity.getCode() == 0) {
                    goToPlayer(liveChannelInfoEntity.getData());
                } else {
                    showError(liveChannelInfoEntity.getMsg() == null ? "节目不存在。。。":liveChannelInfoEntity.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                showError("网络请求失败,请稍后重试！");
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Releases the task list started in onCreate before leaving, so a failed open leaves no task
     * state behind.
     */
    private void showError(String msg) {
        UIUtils.showToast(this, msg);
        TaskManager.getInstance().onDestroy();
        gotoMainActivity();
        finish();
    }

    private void goToPlayer(LiveChannelInfo channelInfo) {
        // Status 909 means playback is blocked: the loading view is hidden and a non-cancelable
        // dialog shown, and the activity closes only when that dialog is dismissed.
        if (channelInfo != null && channelInfo.getPlayStatusCode() == 909) {
            hideLoading();
            PlayStatusDialog.newInstance(channelInfo.getPlayStatusCodeDesc()).setOnDismissListener(new DialogDismissListener() {
                @Override
                public void dismiss() {
                    finish();
                }
            }).setOutCancel(false).show(getSupportFragmentManager());
            return;
        }
        try {
            Intent intent;
            Class playClass = null;
            // A large live screen always uses the portrait player; otherwise only screenMode
            // "land" picks the landscape one, and null info or any other mode falls back to
            // portrait.
            if (UIUtils.isLiveLargeScreen()) {
                playClass = PortraitLivePlayerActivity.class;
            } else if (channelInfo == null || StringUtil.isEquals(channelInfo.getScreenMode(), "port")) {
                playClass = PortraitLivePlayerActivity.class;
            } else if (StringUtil.isEquals(channelInfo.getScreenMode(), "land")) {
                playClass = LandLivePlayerActivity.class;
            } else {
                playClass = PortraitLivePlayerActivity.class;
            }
            intent = new Intent(this, playClass);
            intent.putExtra("fromPage",fromPage);
            // A channel without a stream is treated as missing, even though a player class was
            // already chosen.
            if (channelInfo == null || channelInfo.getStream() == null) {
                showError("节目不存在。。。");
            } else {
                // The page-show event is sent before the handoff, with the chosen player class
                // name.
                SensorsUtils.getInstance().livingPageShow(channelInfo.get_id(), channelInfo.getFengyuncid(), channelInfo.getUname(), channelInfo.getMoyuntype(), channelInfo.getMatchtype(), playClass.getName());
                intent.putExtra("LiveChannelInfo", channelInfo);
                startActivity(intent);
                finish();
            }
        } catch (Exception e) {
            // Exceptions here are only logged, so this screen stays open with its loading view.
            e.printStackTrace();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after every close path, including the early Wi-Fi and empty-id exits, so the
        // loading view never outlives the screen.
        hideLoading();
    }
}
