/*
 * AccountUtil is a process-wide singleton that keeps the signed-in account's state, both in memory
 * and in the "user_info" SharedPreferences file, and wraps the account-related HTTP calls. Each
 * login path stores identity through savaUserInfo and then calls updateUserAccountInfo, which
 * refreshes balances, bindings and roles and, when asked, levels, then announces the change 500 ms
 * later through a Handler. A background AutoLoginThread, started by the constructor, re-validates
 * the stored u value about once an hour and logs out when the server rejects it. Logout clears the
 * preferences file, cookies and most in-memory fields. isUserLogin depends only on userInfo being
 * non-null, so every method that writes or clears userInfo changes the login state.
 */
package com.zenlaza.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.zenlaza.R;
import com.zenlaza.ZYConstants;
import com.zenlaza.ZYTVApplication;
import com.zenlaza.ZYTVCookie;
import com.zenlaza.ZYUserInfo;
import com.zenlaza.activity.ZYTVMainActivity;
import com.zenlaza.activity.model.LiveRoomCloseModel;
import com.zenlaza.broadcast.message.EventMessage;
import com.zenlaza.dialog.OfflineDialog;
import com.zenlaza.dialog.dialogFragment.DialogDismissListener;
import com.zenlaza.entity.AccountEntity;
import com.zenlaza.entity.AuthRealInfoEntity;
import com.zenlaza.entity.AuthRealNameEntity;
import com.zenlaza.entity.BaseBooleanEntity;
import com.zenlaza.entity.CommonEntity;
import com.zenlaza.entity.FirstRechargeChanceEntity;
import com.zenlaza.entity.FirstRechargePrivilegeEntity;
import com.zenlaza.entity.ForBitInfoEntity;
import com.zenlaza.entity.LiveRoomCloseEntity;
import com.zenlaza.entity.LoginEntity;
import com.zenlaza.entity.LotteryPackage;
import com.zenlaza.entity.LotteryPackageEntity;
import com.zenlaza.entity.SignInMedalEntity;
import com.zenlaza.entity.UserIdentityEntity;
import com.zenlaza.entity.UserInfoEntity;
import com.zenlaza.http.RetrofitHttpManager;
import com.zenlaza.interfaces.OnJustFanCall;
import com.zenlaza.interfaces.OnJustFanCallLogin;
import com.zenlaza.interfaces.OnJustFanCalls;
import com.zenlaza.noble.model.AnchorLevelModel;
import com.zenlaza.noble.model.NobleLevelModel;
import com.zenlaza.noble.model.UserLevelModel;
import com.zenlaza.noble.model.UserLevelUpgradeModel;
import com.zenlaza.noble.view.LevelUpgradeDialog;
import com.zenlaza.utils.encrypt.RsaUtils;
import com.tencent.bugly.crashreport.CrashReport;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class AccountUtil {

    /**
     * volatile makes the double-checked locking in instance() work: without it, another thread
     * could see a non-null reference to an object whose constructor has not finished.
     */
    private static volatile AccountUtil mInstance = null;
    /**
     * This is the only message id the Handler in sendMsgUpdateUserInfo reacts to. Any other "what"
     * value posted to that Handler is ignored.
     */
    private static final int MSG_UPDATE_USER_INFO = 1000;

    /**
     * This field is the login flag that isUserLogin reads. It is set by the constructor, by the
     * login callbacks, by tryLogin and by setUserInfo. It is nulled by clearUserInfo and when
     * tryLogin is rejected. It is public, so outside code can change the login state directly.
     */
    public ZYUserInfo userInfo = null;
    /**
     * Filled from AccountEntity.getMoney() on each successful refresh and reset to 0 by
     * logoutNoJump. getZyIcon returns it unchanged.
     */
    private long zyIcon = 0;
    /**
     * Latches to true after the first successful anchor-level fetch, so updateAnchorLevel fetches
     * at most once per session. logoutNoJump clears it, which allows a new fetch after the next
     * login.
     */
    private boolean isFistAnchor = false;
    private int anchorLevel;

    private boolean isUserBindPhone = false;
    private String userBindPhoneNum = "";
    /**
     * Raw value from AccountEntity.getRmb(). getUserBalance divides it by 100 for display, so it
     * should not be shown as is.
     */
    private double userBalance = 0;
    private boolean isUserBindWX = false;
    private boolean isUserCanSendDanmaku = false;
    private boolean isAnchor = false;
    private boolean isBigCustomer = false;
    private boolean isBroker = false;
    private boolean realNameAuth = false;
    private String coverUrl = "";
    private String figurl = "";
    private String applystatus = "";
    private String openwxid;
    private boolean isThirdAccount = false;
    private String email;
    private String ip;

    private String thirdLoginName = "";
    private boolean needShowBindWXUI = false;
    public String liveRoomTips;
    /**
     * Guards showLoginOutDialog so that repeated calls cannot stack several offline dialogs. It is
     * set only when a dialog is actually shown and cleared by that dialog's dismiss listener.
     */
    private boolean dialogOfflineFlag = false;

    private Timer mTimer;
    private UpdateUserAccountInfoTimerTask mTimerTask;
    private Handler mHandler;
    /**
     * Static and shared by every caller. updateMyPackages replaces or clears it, logoutNoJump
     * swaps in a new empty list, and getPackageData hands out copies only.
     */
    private static ArrayList<LotteryPackage> packageList = new ArrayList<>();

    /**
     * Java runs field initializers before this body, so autoLoginThread already exists here. If a
     * y_id is stored, userInfo is rebuilt from preferences so that isUserLogin is true from
     * startup, before the auto-login round trip. getUname() falls back to preferences here because
     * userInfo is still null.
     */
    private AccountUtil() {
        if (!TextUtils.isEmpty(getY_id())) {
            userInfo = new ZYUserInfo(getU_id(), getUname(), getAvatarUrl(), getY_id());
        }
        autoLoginThread.start();
    }

    /**
     * Lazy double-checked singleton. Because the constructor starts autoLoginThread, creating
     * exactly one instance also guarantees exactly one auto-login loop. A second start() on that
     * thread would throw IllegalThreadStateException.
     */
    public static AccountUtil instance() {
        if (mInstance == null) {
            synchronized (AccountUtil.class) {
                if (mInstance == null) {
                    mInstance = new AccountUtil();
                }
            }
        }
        return mInstance;
    }

    public boolean isBigCustomer() {
        return isBigCustomer;
    }

    public boolean isBroker() {
        return isBroker;
    }

    public void setUserBindEmail(String email) {
        this.email = email;
    }

    public String getEmail() {
        return email;
    }

    public String getSecretEmail() {
        if (TextUtils.isEmpty(email)) return "";
        return email.substring(0, Math.min(3, email.length())) + "****" + email.substring(Math.min(7, email.length()));
    }

    public String getSecretPhone() {
        return StringUtil.getSecretPhone(userBindPhoneNum);
    }

    public String getOpenwxid() {
        return openwxid;
    }

    public void setOpenwxid(String openwxid) {
        // Keeps isUserBindWX in step with the id. Any non-empty openwxid counts as bound, and null
        // or empty counts as unbound.
        this.openwxid = openwxid;
        this.isUserBindWX = !StringUtil.isEmpty(openwxid);
    }

    public String getFigurl() {
        return figurl;
    }

    public String getIp() {
        return ip;
    }

    /**
     * Asks the server whether this is the first live session. Code 0 delivers the boolean data
     * through done. A non-zero code passes the server's code and message to failed. A null entity
     * or a transport error reports -1 with a fixed retry message.
     */
    public void checkFirstLive(final OnJustFanCall<Boolean> call) {
        Observable<BaseBooleanEntity> firstLiving = RetrofitHttpManager.getInstance().httpInterface.getFirstLiving();
        RetrofitHttpManager.getInstance().toSubscribe(firstLiving, new DisposableObserver<BaseBooleanEntity>() {
            @Override
            public void onNext(BaseBooleanEntity entity) {
                if (entity != null && entity.getCode() == 0) {
                    call.done(entity.getData());
                } else {
                    if (entity == null) {
                        call.failed(-1, "请求失败，稍后重试！");
                    } else {
                        call.failed(entity.getCode(), entity.getMsg());
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                call.failed(-1, "请求失败，稍后重试！");
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Optional attribution fields are sent only when non-empty. Network errors report -1 through
     * call.failed.
     */
    public void oneKeyLogin(String token, String operate_source, String anchor_id, String anchor_type, String anchor_label, final OnJustFanCallLogin<String> call) {
        // phoneToken is always sent, even when token is null. Each attribution field is added
        // under a camelCase key only when it is non-empty.
        Map<String, Object> map = new HashMap<>();
        map.put("phoneToken", token);
        if (!TextUtils.isEmpty(operate_source)) map.put("operateSource", operate_source);
        if (!TextUtils.isEmpty(anchor_id)) map.put("anchorId", anchor_id);
        if (!TextUtils.isEmpty(anchor_type)) map.put("anchorType", anchor_type);
        if (!TextUtils.isEmpty(anchor_label)) map.put("anchorLabel", anchor_label);

        // The map is turned into a request body by RequestUtils.getRequestBody and posted to the
        // one-click login endpoint.
        Observable<LoginEntity> observable = RetrofitHttpManager.getInstance().httpInterface.oneClickLogin(RequestUtils.getRequestBody(map));
        RetrofitHttpManager.getInstance().toSubscribe(observable, new DisposableObserver<LoginEntity>() {
            @Override
            public void onNext(LoginEntity entity) {
                // Success needs code 0, non-null data, and non-empty u and y_id. If either id is
                // empty, nothing is stored and neither callback method is invoked.
                if (entity.getCode() == 0 && entity.getData() != null) {
                    if (StringUtil.isNotEmpty(entity.getData().getU()) && StringUtil.isNotEmpty(entity.getData().getY_id())) {
                        // savaUserInfo must run before updateUserAccountInfo. That method returns
                        // at once unless isUserLogin(), which is true only after userInfo has been
                        // set here.
                        savaUserInfo(entity.getData().getUname(), entity.getData().getFigureurl(), entity.getData().getU(), entity.getData().getY_id());
                        updateUserAccountInfo(true);
                        if (call != null)
                            call.done("登录成功", entity.getData().isShowBindPage());
                    }
                } else if (entity.getCode() == 121) {
                    if (call != null)
                        call.failed(entity.getCode(), entity.getData().getPhone(), entity.getData().getCountry());
                } else {
                    if (call != null) call.failed(entity.getCode(), entity.getMsg(), null);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (call != null) call.failed(-1, "登录异常,请稍后再试", null);
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Falls back to the live_room_tips string resource while the public liveRoomTips field is null
     * or empty, so callers always get display text.
     */
    public String getLiveRoomTips() {
        if (TextUtils.isEmpty(liveRoomTips)) {
            return getString(R.string.live_room_tips);
        } else {
            return liveRoomTips;
        }
    }


    /**
     * Only shows the dialog when the top activity is a FragmentActivity, because the dialog needs
     * a support FragmentManager. In any other case it returns without touching dialogOfflineFlag,
     * so a later call can still show it.
     */
    public void showLoginOutDialog(String msg) {
        if (dialogOfflineFlag) return;
        Activity mActivity = ActivityUtils.getTopActivity();
        if (mActivity != null && mActivity instanceof FragmentActivity) {
            FragmentActivity fragmentActivity = (FragmentActivity) mActivity;
            // The flag is raised before show() so that a second call made while the dialog is
            // being added is already blocked. The dismiss listener below lowers it again.
            dialogOfflineFlag = true;
            OfflineDialog.newInstance(msg).setSize(-1, -1).setOutCancel(false).setOnDismissListener(new DialogDismissListener() {
                @Override
                public void dismiss() {
                    dialogOfflineFlag = false;
                }
            }).show(fragmentActivity.getSupportFragmentManager());
        }
    }

    /**
     * Encrypts uname and upass together through RsaUtils, then sends the encrypted values with the
     * plain token and attribution fields to the private handlerEncryptLogin. If encryption fails,
     * only a long toast is shown and call receives no failed callback.
     */
    public void login(String token, String uname, String upass, String operate_source, String anchor_id, String anchor_type, String anchor_label, final OnJustFanCallLogin<String> call) {
        Map<String, String> map = new HashMap<>();
        map.put("uname", uname);
        map.put("upass", upass);
        RsaUtils.getInstance().encryptRSA(map, new OnJustFanCall<Map<String, String>>() {
            @Override
            public void done(Map<String, String> resultMap) {
                GlobalConfig.instance().getChannelName();
                handlerEncryptLogin(token, resultMap.get("uname"), resultMap.get("upass"),
                        operate_source, anchor_id, anchor_type, anchor_label, call);
            }

            @Override
            public void failed(int code, String msg) {
                ToastUtils.showLong(msg);
            }
        });
    }

    /**
     * The password-login variant of handlerEncryptLogin. It has eight parameters, which separates
     * it from the public nine-parameter phone-code overload of the same name.
     */
    private void handlerEncryptLogin(String token, String uname, String upass, String operate_source, String anchor_id, String anchor_type, String anchor_label, final OnJustFanCallLogin<String> call) {
        Observable<LoginEntity> loginTd = RetrofitHttpManager.getInstance().httpInterface.loginTd(token, uname, upass, operate_source, anchor_id, anchor_type, anchor_label);
        RetrofitHttpManager.getInstance().toSubscribe(loginTd, new DisposableObserver<LoginEntity>() {
            @Override
            public void onNext(LoginEntity entity) {
                if (entity.getCode() == 0 && entity.getData() != null) {
                    if (StringUtil.isNotEmpty(entity.getData().getU()) && StringUtil.isNotEmpty(entity.getData().getY_id())) {
                        // The next line, savaUserInfo, updates this same object in place with u,
                        // name, figurl and y_id. Any argument order used here is therefore
                        // replaced before the callback runs.
                        userInfo = new ZYUserInfo(entity.getData().getUname(), uname, entity.getData().getFigureurl(), entity.getData().getY_id());
                        savaUserInfo(entity.getData().getUname(), entity.getData().getFigureurl(), entity.getData().getU(), entity.getData().getY_id());
                        // true also refreshes user level, noble level and sign-in medal once the
                        // account info arrives.
                        updateUserAccountInfo(true);
                        if (call != null)
                            call.done("登录成功", entity.getData().isShowBindPage());
                    }
                } else if (entity.getCode() == 121) {
                    // Same code-121 contract as oneKeyLogin: phone and country from the response
                    // stand in for the message.
                    if (call != null)
                        call.failed(entity.getCode(), entity.getData().getPhone(), entity.getData().getCountry());
                } else {
                    if (call != null) call.failed(entity.getCode(), entity.getMsg(), null);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (call != null) call.failed(-1, "登录异常,请稍后再试", null);
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Returns the raw response body as a string, with no parsing. On a non-2xx status Retrofit
     * leaves body() null. The resulting NullPointerException inside this consumer is routed by
     * RxJava to the error consumer, so callback.failed receives the exception message.
     */
    public void getApiConfig(String key, final OnJustFanCall<String> callback) {
        Observable<Response<ResponseBody>> observable = RetrofitHttpManager.getInstance().httpInterface.getApiConfig(key);
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Response<ResponseBody>>() {
            @Override
            public void accept(Response<ResponseBody> res) throws Exception {
                String value = res.body().string();
                callback.done(value);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // A throwable is always supplied by RxJava, so in practice the message is
                // getMessage(), which may itself be null. The "error" fallback covers only a null
                // throwable.
                callback.failed(-1, throwable != null ? throwable.getMessage() : "error");
            }
        });
    }

    /**
     * Same raw-string contract as getApiConfig, for the anchor-time endpoint. Delivery happens on
     * the Android main thread.
     */
    public void getApiAnchorTime(final OnJustFanCall<String> callback) {
        Observable<Response<ResponseBody>> observable = RetrofitHttpManager.getInstance().httpInterface.getApiAnchorTime();
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Response<ResponseBody>>() {
            @Override
            public void accept(Response<ResponseBody> res) throws Exception {
                String value = res.body().string();
                callback.done(value);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                callback.failed(-1, throwable != null ? throwable.getMessage() : "error");
            }
        });
    }

    /**
     * Only the phone number is RSA-encrypted. Country, code, validate token and attribution fields
     * go out in clear. Unlike login, an encryption failure both shows a toast and reports through
     * call.failed.
     */
    public void phoneLogin(String phone, String country, String phonecode, String validateToken, String operate_source, String anchor_id, String anchor_type, String anchor_label, final OnJustFanCall<String> call) {
        RsaUtils.getInstance().encryptRSA(phone, new OnJustFanCall<String>() {
            @Override
            public void done(String phone) {
                // The phone argument of this overload is the encrypted value produced by RsaUtils,
                // not the number the user typed.
                handlerEncryptLogin(phone, country, phonecode, validateToken, operate_source, anchor_id, anchor_type, anchor_label, call);
            }

            @Override
            public void failed(int code, String msg) {
                ToastUtils.showLong(msg);
                if (call != null) call.failed(code, msg);
            }
        });
    }

    /**
     * Required fields are always put into the map, even when null. The four attribution fields are
     * added only when non-empty, mirroring oneKeyLogin.
     */
    public void handlerEncryptLogin(String phone, String country, String phonecode, String validateToken, String operate_source, String anchor_id, String anchor_type, String anchor_label, final OnJustFanCall<String> call) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("country", country);
        map.put("phonecode", phonecode);
        map.put("validateToken", validateToken);
        if (!TextUtils.isEmpty(operate_source)) map.put("operateSource", operate_source);
        if (!TextUtils.isEmpty(anchor_id)) map.put("anchorId", anchor_id);
        if (!TextUtils.isEmpty(anchor_type)) map.put("anchorType", anchor_type);
        if (!TextUtils.isEmpty(anchor_label)) map.put("anchorLabel", anchor_label);
        Observable<LoginEntity> phoneCodeLogin = RetrofitHttpManager.getInstance().httpInterface.loginPhoneCode(RequestUtils.getRequestBody(map));

        RetrofitHttpManager.getInstance().toSubscribe(phoneCodeLogin, new DisposableObserver<LoginEntity>() {
            @Override
            public void onNext(LoginEntity entity) {
                // Only the code is checked, so a code-0 response is expected to carry data.
                // userInfo is built first and then updated in place by savaUserInfo, and the
                // account refresh runs after that because it needs isUserLogin().
                if (entity.getCode() == 0) {
                    userInfo = new ZYUserInfo(entity.getData().getU(), entity.getData().getUname(), entity.getData().getFigureurl(), entity.getData().getY_id());
                    savaUserInfo(entity.getData().getUname(), entity.getData().getFigureurl(), entity.getData().getU(), entity.getData().getY_id());
                    updateUserAccountInfo(true);

                    // New registrations post a register EventMessage whose payload is this
                    // method's phone argument. When the call comes through phoneLogin, that
                    // payload is the encrypted number.
                    if (entity.getData().isRegist()) {
                        EventBus.getDefault().post(new EventMessage(EventMessage.MessageType.UMENG_REGISTER_EVENT, phone));
                    }

                    if (call != null) call.done("登录成功");
                } else {
                    // Passes the server's code through and substitutes the generic login-failed
                    // text when the server message is null.
                    if (call != null) call.failed(entity.getCode(), entity.getMsg() == null ? "登录异常,请稍后再试" : entity.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                if (call != null) call.failed(-1, "登录异常,请稍后再试");
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Reduces the response to result = (code == 0) plus the server's message and data. A transport
     * error yields false, "" and null, so the listener cannot tell a network failure from an empty
     * server message.
     */
    public void getLiveRoomCloseStatus(final OnGetRoomCloseResponseListener mOnGetRoomCloseResponseListener) {
        Observable<LiveRoomCloseEntity> liveRoomCloseStatus = RetrofitHttpManager.getInstance().httpInterface.getLiveRoomCloseStatus();
        RetrofitHttpManager.getInstance().toSubscribe(liveRoomCloseStatus, new DisposableObserver<LiveRoomCloseEntity>() {
            @Override
            public void onNext(LiveRoomCloseEntity entity) {
                if (null != mOnGetRoomCloseResponseListener) {
                    mOnGetRoomCloseResponseListener.onResponse(entity.getCode() == 0, entity.getMsg(), entity.getData());
                }
            }

            @Override
            public void onError(Throwable e) {
                if (null != mOnGetRoomCloseResponseListener) {
                    mOnGetRoomCloseResponseListener.onResponse(false, "", null);
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Fires an intent for a fixed deep-link URI. startActivity throws ActivityNotFoundException
     * when no installed app handles it, and that case becomes false, so callers can offer another
     * route.
     */
    public boolean joinQQGroup(Activity activity) {
        Intent intent = new Intent();
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3DYOUR_QQ_GROUP_KEY"));
        try {
            activity.startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 退出登录，并关闭主页以外的页面
     */
    public void logout() {
        // Clears the session first, then finishes every activity except ZYTVMainActivity. Any
        // exception is printed and swallowed, so callers are not told of partial failure.
        try {
            logoutNoJump();
            ActivityUtils.finishOtherActivities(ZYTVMainActivity.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Order matters. The server logout is enqueued first, then preferences and cookies are wiped
     * by clearUserInfo, then in-memory fields are reset. The LOGOUT event is posted last, so
     * subscribers already see a logged-out account.
     */
    public void logoutNoJump() {
        try {
            logoutRequest();
            clearUserInfo();
            ZYTVPushTagUtils.getInstance().clearPushTags();
            zyIcon = 0;
            userBalance = 0;
            isUserBindWX = false;
            isUserBindPhone = false;
            userBindPhoneNum = "";
            isUserCanSendDanmaku = false;
            isAnchor = false;
            realNameAuth = false;
            coverUrl = "";
            applystatus = "";
            // Swaps in a fresh list rather than clearing the old one. Copies already handed out by
            // getPackageData are separate lists anyway.
            packageList = new ArrayList<>();
            signInMedalUrl = "";
            // Dropping the cached medal stops getSignInMedal from replaying the previous account's
            // medal to the next caller.
            mSignInMedal = null;
            isFistAnchor = false;
            anchorLevel = 0;
            email = null;
            figurl = "";

            EventBus.getDefault().post(new EventMessage(EventMessage.MessageType.LOGOUT));
            // SensorsUtils.loginOutSensors is reached only if every earlier step succeeded. An
            // exception above skips it and the LOGOUT event.
            SensorsUtils.getInstance().loginOutSensors();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fire-and-forget. Neither the response nor a failure is examined, so local logout proceeds
     * whatever the server says.
     */
    private void logoutRequest() {
        Call<ResponseBody> logout = RetrofitHttpManager.getInstance().httpInterface.loginOut();
        logout.enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }


    /**
     * The Handler is created lazily with the no-argument constructor, which binds it to the
     * calling thread's Looper and throws if that thread has none. So the first caller must be a
     * Looper thread, and every later message is handled on that same thread.
     */
    public void sendMsgUpdateUserInfo() {
        if (mHandler == null) {
            mHandler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    if (msg.what == MSG_UPDATE_USER_INFO) {
                        Intent intent = new Intent();
                        // Notifies two audiences: a global broadcast with this action for
                        // BroadcastReceivers, and a USER_INFO_UPDATE EventMessage for EventBus
                        // subscribers.
                        intent.setAction("action_zytv_user_account_info_updated");
                        GlobalConfig.instance().getApplicationContext().sendBroadcast(intent);
                        EventBus.getDefault().post(new EventMessage(EventMessage.MessageType.USER_INFO_UPDATE));
                    }
                }
            };
        }
        // Each call queues its own delayed message and nothing removes pending ones. Three calls
        // within 500 ms therefore produce three broadcasts and three events.
        mHandler.sendEmptyMessageDelayed(MSG_UPDATE_USER_INFO, 500);
    }

    /**
     * Shared by every bind attempt. A second bindWX call replaces it before an earlier
     * BindWXThread answers, so the earlier thread then reports to the newer listener.
     */
    private OnBindWXResponseListener mOnBindWXResponseListener;

    /**
     * Each call starts a new thread. The from value is always "androidwx".
     */
    public void bindWX(String openid, String nickname, String figurl, String unionid, OnBindWXResponseListener l) {
        mOnBindWXResponseListener = l;
        BindWXThread t = new BindWXThread(openid, "androidwx", nickname, figurl, unionid);
        t.start();
    }

    /**
     * Performs a blocking HTTP post on its own thread. Every onResponse call on the listener
     * therefore arrives on this background thread, not the main thread.
     */
    class BindWXThread extends Thread {
        String mOpenID = "";
        String mFrom = "";
        String mNickName = "";
        String mFigurl = "";
        String mUnionid = "";

        public BindWXThread(String openid, String from, String nickname, String figurl, String unionid) {
            this.mOpenID = openid;
            this.mFrom = from;
            this.mNickName = nickname;
            this.mFigurl = figurl;
            this.mUnionid = unionid;
        }

        @Override
        public void run() {
            LogUtils.d("------->bind wx mOpenID---->" + mOpenID);
            LogUtils.d("------->bind wx mFrom---->" + mFrom);
            LogUtils.d("------->bind wx mNickName---->" + mNickName);
            LogUtils.d("------->bind wx mFigurl---->" + mFigurl);
            LogUtils.d("------->bind wx mUnionid---->" + mUnionid);

            // openid, from and nickname are mandatory and fail fast without a request. figurl is
            // sent even when empty, and unionid is sent only when present.
            if (StringUtil.isEmpty(mOpenID) || StringUtil.isEmpty(mFrom) || StringUtil.isEmpty(mNickName)) {
                mOnBindWXResponseListener.onResponse(false, "连接到微信异常,请稍后再试");
                LogUtils.d("------->bind wx something null");
                return;
            }

            Map<String, String> map = new HashMap<>();
            map.put("openid", mOpenID);
            map.put("from", mFrom);
            map.put("nickname", mNickName);
            map.put("figurl", mFigurl);
            map.put("platform", "android");
            if (StringUtil.isNotEmpty(mUnionid)) {
                map.put("unionid", mUnionid);
            }
            try {
                // The stored cookie string from ZYTVCookie is attached so the server can associate
                // the binding with the logged-in session.
                String request_json = HttpUtil.postRequest(ZYConstants.URL_BIND_WX, map, ZYTVCookie.getCookie());
                LogUtils.d("------->bind wx request json---->" + request_json);
                JSONObject json = new JSONObject(request_json);
                // getInt and getString throw JSONException when "ret" or "desc" is absent. The
                // catch below maps that, like any network error, to the generic failure message.
                int ret = json.getInt("ret");
                String desc = json.getString("desc");
                if (ret == 0) {
                    mOnBindWXResponseListener.onResponse(true, desc);
                } else {
                    mOnBindWXResponseListener.onResponse(false, desc);
                }
            } catch (Exception e) {
                mOnBindWXResponseListener.onResponse(false, "连接到微信异常,请稍后再试");
            }
        }
    }

    /**
     * Runs on the Timer's own thread, not the main thread, and never asks for a level refresh.
     */
    class UpdateUserAccountInfoTimerTask extends TimerTask {

        @Override
        public void run() {
            updateUserAccountInfo(false);
        }
    }

    /**
     * Cancels any pending task and its Timer before scheduling a new one, so only the most recent
     * request fires. For example, calls with 3000 then 1000 ms give one refresh at about 1000 ms.
     * A negative delay makes Timer.schedule throw IllegalArgumentException.
     */
    public void updateUserAccountInfoDelay(int delay) {

        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }

        if (mTimer != null) {
            mTimer.cancel();
            mTimer.purge();
            mTimer = null;
        }

        mTimer = new Timer();
        mTimerTask = new UpdateUserAccountInfoTimerTask();
        mTimer.schedule(mTimerTask, delay);
    }


    /**
     * Skips silently when logged out, when a refresh is already in flight or when there is no
     * connectivity. A skipped call is dropped, not queued, so a true updateLevel request can be
     * lost while another refresh is running.
     */
    public void updateUserAccountInfo(boolean updateLevel) {

        if (!isUserLogin()) return;

        if (!isUserAccountInfoUpdateThreadRunning && BasicToolUtil.isConnectingToInternet(GlobalConfig.instance().getApplicationContext())) {
            // The in-flight flag is raised before subscribing and lowered on every terminal path
            // below, so at most one user-info request runs at a time.
            isUserAccountInfoUpdateThreadRunning = true;
            Observable<UserInfoEntity> userInfoObservable = RetrofitHttpManager.getInstance().httpInterface.getUserInfo();
            RetrofitHttpManager.getInstance().toSubscribe(userInfoObservable, new DisposableObserver<UserInfoEntity>() {
                @Override
                public void onNext(UserInfoEntity userInfoEntity) {
                    isUserAccountInfoUpdateThreadRunning = false;
                    if (userInfoEntity != null && userInfoEntity.getCode() == 0 && userInfoEntity.getData() != null) {
                        AccountEntity data = userInfoEntity.getData();
                        // The account fields below are overwritten only when code is 0 and data is
                        // present. Any other response leaves the previous values untouched.
                        zyIcon = data.getMoney();

                        String name = data.getUname();
                        // An empty or null server name never overwrites the current name. A
                        // non-empty one is applied in memory and persisted, so getUname stays
                        // consistent after restart.
                        if (userInfo != null && name != null && !name.isEmpty()) {
                            userInfo.setUname(name);
                            SharedPreferenceUtil.saveString(GlobalConfig.instance().getApplicationContext(), "user_info", "user_info_uname", name);
                        }

                        userBalance = data.getRmb();
                        openwxid = data.getOpenWxId();
                        // Bound flags are derived from the values, so an empty openwxid or phone
                        // counts as not bound.
                        isUserBindWX = !StringUtil.isEmpty(openwxid);

                        userBindPhoneNum = data.getPhone();
                        isUserBindPhone = !StringUtil.isEmpty(userBindPhoneNum);

                        isUserCanSendDanmaku = data.isSendDm();
                        isAnchor = data.isAnchor();
                        email = data.getEmail();
                        isBigCustomer = data.isBigCustomer();
                        isBroker = data.isBroker();
                        realNameAuth = data.isRealNameAuth();
                        coverUrl = data.getCoverUrl();
                        figurl = data.getFigUrl();
                        ip = data.getIp();
                        applystatus = data.getApplyStatus();
                        isThirdAccount = data.isThirdAccount();
                        thirdLoginName = data.getThirdLoginName();
                        // The crash-report user id and the SensorsUtils login call both use the
                        // stored u value, not y_id.
                        CrashReport.setUserId(AccountUtil.instance().getU_id());
                        SensorsUtils.getInstance().loginSensors(AccountUtil.instance().getU_id());

                    }
                    // This block and the broadcast after it run whether or not the response above
                    // succeeded, so listeners are notified even when nothing changed.
                    if (updateLevel) {
                        updateUserAndNobleLevel();
                    }
                    sendMsgUpdateUserInfo();
                }

                @Override
                public void onError(Throwable e) {
                    // On error the flag is cleared but no broadcast is sent and no levels are
                    // fetched.
                    isUserAccountInfoUpdateThreadRunning = false;
                }

                @Override
                public void onComplete() {
                    isUserAccountInfoUpdateThreadRunning = false;
                }
            });

        }
    }

    /**
     * A code-0 response either replaces the cached list or empties it, then sends the
     * package-updated broadcast. Other codes and transport errors are ignored, and the old list
     * stays.
     */
    public void updateMyPackages() {

        Observable<LotteryPackageEntity> observable = RetrofitHttpManager.getInstance().httpInterface.myPackages();
        RetrofitHttpManager.getInstance().toSubscribe(observable, new DisposableObserver<LotteryPackageEntity>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(LotteryPackageEntity lotteryPackageEntity) {
                if (lotteryPackageEntity != null && lotteryPackageEntity.getCode() == 0) {
                    if (lotteryPackageEntity.getData() != null && !lotteryPackageEntity.getData().isEmpty()) {
                        packageList = lotteryPackageEntity.getData();
                    } else {
                        // Clears the current shared list in place. Callers are unaffected because
                        // getPackageData always returns copies.
                        packageList.clear();
                    }
                    Intent intent = new Intent();
                    intent.setAction("action_zytv_user_package_updated");
                    GlobalConfig.instance().getApplicationContext().sendBroadcast(intent);
                }
            }
        });
    }

    /**
     * A plain field read and written from the subscriber callbacks. The public getter lets UI code
     * see whether a refresh is still pending.
     */
    private boolean isUserAccountInfoUpdateThreadRunning;

    public boolean isUserAccountInfoUpdateThreadRunning() {
        return isUserAccountInfoUpdateThreadRunning;
    }

    /**
     * The try only covers building and subscribing the request. Results and errors arrive later
     * through the two consumers, on the main thread.
     */
    public void getAnchorLevel(String uid, final OnJustFanCall<AnchorLevelModel> callback) {
        try {
            Observable<AnchorLevelModel> observable = RetrofitHttpManager.getInstance().httpInterface.getAnchorLevel(uid);
            observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<AnchorLevelModel>() {
                @Override
                public void accept(AnchorLevelModel res) throws Exception {
                    callback.done(res);
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    callback.failed(-1, throwable != null ? throwable.getMessage() : "error");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches only for anchor accounts, once per session, and only when a u id is stored. A failed
     * or empty response leaves isFistAnchor false, so the next call tries again.
     */
    public void updateAnchorLevel() {
        if (isAnchorAccount() && !isFistAnchor) {
            try {
                if (TextUtils.isEmpty(getU_id())) return;
                getAnchorLevel(getU_id(), new OnJustFanCall<AnchorLevelModel>() {
                    @Override
                    public void done(AnchorLevelModel level) {
                        if (level != null && level.getData() != null) {
                            anchorLevel = level.getData().getLevel();
                            isFistAnchor = true;
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public int getAnchorLevel() {
        return anchorLevel;
    }

    public void setAnchorLevel(int anchorLevel) {
        this.anchorLevel = anchorLevel;
    }

    /**
     * Every typeface helper loads the font from assets again on each call, with no caching. A null
     * typeface leaves the view's current font unchanged.
     */
    public void setBlackItalicTypeface(TextView view) {
        try {
            Typeface typeface = getBlackItalicTypeface(view.getContext());
            if (typeface != null) {
                view.setTypeface(typeface);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Loads the font once per view. An exception on any view, for example a null element, stops
     * the loop, and the remaining views keep their fonts.
     */
    public void setAlternateTypeface(TextView... textViews) {
        try {
            for (int i = 0; i < textViews.length; i++) {
                TextView textView = textViews[i];
                Typeface typeface = getAlternateBoldTypeface(textViews[i].getContext());
                if (typeface != null) {
                    textView.setTypeface(typeface);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void setDinProTypeface(TextView... textViews) {
        try {
            for (int i = 0; i < textViews.length; i++) {
                TextView textView = textViews[i];
                Typeface typeface = getDinProTypeface(textViews[i].getContext());
                if (typeface != null) {
                    textView.setTypeface(typeface);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Typeface.createFromAsset throws a RuntimeException when the asset is missing. That is caught
     * here and turned into null, which the setter helpers treat as "leave unchanged".
     */
    public Typeface getAlternateBoldTypeface(Context context) {
        Typeface mTypeface = null;
        try {
            mTypeface = Typeface.createFromAsset(context.getAssets(), "DIN-AlternateBold.ttf");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mTypeface;
    }


    public void setMediumTypeface(TextView view) {
        try {
            Typeface typeface = getMediumTypeface(view.getContext());
            if (typeface != null) {
                view.setTypeface(typeface);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Typeface getMediumTypeface(Context context) {
        Typeface mTypeface = null;
        try {
            mTypeface = Typeface.createFromAsset(context.getAssets(), "Tenx-Medium.ttf");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mTypeface;
    }

    public Typeface getBlackItalicTypeface(Context context) {
        Typeface mTypeface = null;
        try {
            mTypeface = Typeface.createFromAsset(context.getAssets(), "DIN-BlackItalic.otf");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mTypeface;
    }

    public Typeface getDinProTypeface(Context context) {
        Typeface mTypeface = null;
        try {
            mTypeface = Typeface.createFromAsset(context.getAssets(), "DINPro-Bold.otf");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mTypeface;
    }

    /**
     * Combines a background from getAnchorLevelRec with the black-italic font. An unknown name
     * gets the default background that getAnchorLevelRec returns.
     */
    public void setAnchorLevelRecTypeface(String name, TextView view) {
        if (view == null) return;
        try {
            view.setBackgroundResource(getAnchorLevelRec(name));
            Typeface typeface = getBlackItalicTypeface(view.getContext());
            if (typeface != null) {
                view.setTypeface(typeface);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Two steps: the level name becomes an index from 0 to 4, and the index becomes a background
     * and icon pair. For example, "金话筒" gives index 2 and the level_6 drawables. Unknown names
     * keep -1 and use the level_25 pair. A null name makes the string switch throw, and the catch
     * then leaves both views unchanged.
     */
    public void setAnchorLevelBg(String levelName, ImageView anchorIcon, View bg) {
        int rec = R.drawable.shape_bg_radius_user_anchor_level_25;
        int res = R.drawable.icon_anchor_level_25;
        int level = -1;
        try {
            switch (levelName) {
                case "铜话筒":
                    level = 0;
                    break;
                case "银话筒":
                    level = 1;
                    break;
                case "金话筒":
                    level = 2;
                    break;
                case "白金话筒":
                    level = 3;
                    break;
                case "钻石话筒":
                    level = 4;
                    break;
            }
            switch (level) {
                case 0:
                    rec = R.drawable.shape_bg_radius_anchor_level_1;
                    res = R.drawable.icon_anchor_level_1;
                    break;
                case 1:
                    rec = R.drawable.shape_bg_radius_anchor_level_2;
                    res = R.drawable.icon_anchor_level_2;
                    break;
                case 2:
                    rec = R.drawable.shape_bg_radius_anchor_level_6;
                    res = R.drawable.icon_anchor_level_6;
                    break;
                case 3:
                    rec = R.drawable.shape_bg_radius_user_6_anchor_10;
                    res = R.drawable.icon_anchor_level_10;
                    break;
                case 4:
                    rec = R.drawable.shape_bg_radius_user_10_anchor_16;
                    res = R.drawable.icon_anchor_level_16;
                    break;
                default:
                    rec = R.drawable.shape_bg_radius_user_anchor_level_25;
                    res = R.drawable.icon_anchor_level_25;
                    break;
            }
            bg.setBackgroundResource(rec);
            anchorIcon.setImageResource(res);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same pattern as setAnchorLevelRecTypeface, but with user-level backgrounds and the DINPro
     * font.
     */
    public void setUserLevelRecTypeface(String name, TextView view) {
        if (view == null) {
            return;
        }
        try {
            view.setBackgroundResource(getUserLevelRec(name));
            Typeface typeface = getDinProTypeface(view.getContext());
            if (typeface != null) {
                view.setTypeface(typeface);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Buckets levels in steps of five, each using the icon named for its lowest level. Level 13
     * falls under "< 16" and gets icon_user_level_11, zero and negative levels get level_1, and 46
     * or above gets level_46.
     */
    public void setUserLevelBg(int level, ImageView imageView, View bg) {
        int res = R.drawable.icon_user_level_1;
        if (level < 6) {
            res = R.drawable.icon_user_level_1;
        } else if (level < 11) {
            res = R.drawable.icon_user_level_6;
        } else if (level < 16) {
            res = R.drawable.icon_user_level_11;
        } else if (level < 21) {
            res = R.drawable.icon_user_level_16;
        } else if (level < 26) {
            res = R.drawable.icon_user_level_21;
        } else if (level < 31) {
            res = R.drawable.icon_user_level_26;
        } else if (level < 36) {
            res = R.drawable.icon_user_level_31;
        } else if (level < 41) {
            res = R.drawable.icon_user_level_36;
        } else if (level < 46) {
            res = R.drawable.icon_user_level_41;
        } else {
            res = R.drawable.icon_user_level_46;
        }
        try {
            imageView.setImageResource(res);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The literal is on the left of equals, so a null name cannot throw. null and unrecognised
     * names both fall through to the king drawable.
     */
    public int getUserLevelRec(String levelName) {
        if ("青铜".equals(levelName)) return R.drawable.user_level_bronze;
        if ("白银".equals(levelName)) return R.drawable.user_level_silver;
        if ("黄金".equals(levelName)) return R.drawable.user_level_golden;
        if ("白金".equals(levelName)) return R.drawable.user_level_platinum;
        if ("钻石".equals(levelName)) return R.drawable.user_level_diamond;
        return R.drawable.user_level_king;
    }

    /**
     * Same mapping style as getUserLevelRec. Any name other than the five listed, including null,
     * returns the king drawable.
     */
    public int getAnchorLevelRec(String levelName) {
        if ("铜话筒".equals(levelName)) return R.drawable.anchor_level_bronze;
        if ("银话筒".equals(levelName)) return R.drawable.anchor_level_silver;
        if ("金话筒".equals(levelName)) return R.drawable.anchor_level_golden;
        if ("白金话筒".equals(levelName)) return R.drawable.anchor_level_platinum;
        if ("钻石话筒".equals(levelName)) return R.drawable.anchor_level_diamond;
        return R.drawable.anchor_level_king;
    }

    /**
     * An empty uid fails synchronously with a null message, before any request. Otherwise the
     * whole model is delivered on the main thread and callers check getData themselves.
     */
    public void getUserLevel(String uid, final OnJustFanCall<UserLevelModel> callback) {
        if (TextUtils.isEmpty(uid)) {
            callback.failed(-1, null);
            return;
        }
        try {
            Observable<UserLevelModel> observable = RetrofitHttpManager.getInstance().httpInterface.getUserLevel(uid);
            observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<UserLevelModel>() {
                @Override
                public void accept(UserLevelModel res) throws Exception {
                    callback.done(res);
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    callback.failed(-1, throwable != null ? throwable.getMessage() : "error");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same contract as getUserLevel for the noble-level endpoint: an empty uid gives an immediate
     * failed(-1, null).
     */
    public void getNobleLevel(String uid, final OnJustFanCall<NobleLevelModel> callback) {
        if (TextUtils.isEmpty(uid)) {
            callback.failed(-1, null);
            return;
        }
        try {
            Observable<NobleLevelModel> observable = RetrofitHttpManager.getInstance().httpInterface.getNobleLevel(uid);
            observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<NobleLevelModel>() {
                @Override
                public void accept(NobleLevelModel res) throws Exception {
                    callback.done(res);
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    callback.failed(-1, throwable != null ? throwable.getMessage() : "error");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Starts three independent requests whose completion order is not fixed: user level, noble
     * level and sign-in medal. Each writes its own preferences keys, so they do not interfere.
     */
    private void updateUserAndNobleLevel() {

        getUserLevel(getU_id(), new OnJustFanCall<UserLevelModel>() {

            @Override
            public void done(UserLevelModel level) {

                try {
                    if (level == null || level.getData() == null) {
                        return;
                    }
                    UserLevelModel.DataBean data = level.getData();
                    // Saved only when data is present. On failure the previously stored level
                    // stays in preferences.
                    saveUserLevelInfo(data.getLevel(), data.getLevelName());

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        getNobleLevel(getU_id(), new OnJustFanCall<NobleLevelModel>() {

            @Override
            public void done(NobleLevelModel level) {

                try {
                    // A non-zero code keeps the stored noble values. Code 0 with no data means no
                    // noble level, so level 0 and null strings are saved and isNoble() becomes
                    // false.
                    if (level == null || level.getCode() != 0) {
                        return;
                    }
                    if (level.getData() == null) {
                        saveNobleLevelInfo(0, null, null, null, null);
                        return;
                    }
                    NobleLevelModel.DataBean data = level.getData();
                    saveNobleLevelInfo(data.getVipLevel(), data.getName(), data.getBedge(), data.getUserCenterBedge(), data.getAvatarFrame());

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // A null callback refreshes only the cached medal and signInMedalUrl.
        getSignInMedal(null);
    }

    /**
     * Needs a stored u id. When the server reports isUpgrade, a full-size upgrade dialog is shown
     * on the top FragmentActivity. Errors and any other top activity are ignored.
     */
    public void userLevelUpgrade() {
        if (TextUtils.isEmpty(getU_id())) return;
        Observable<UserLevelUpgradeModel> observable = RetrofitHttpManager.getInstance().httpInterface.getUserLevelUpgrade(getU_id());
        RetrofitHttpManager.getInstance().toSubscribe(observable, new DisposableObserver<UserLevelUpgradeModel>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(UserLevelUpgradeModel model) {
                try {
                    if (model == null || model.getData() == null || !model.getData().isUpgrade())
                        return;
                    Activity mActivity = ActivityUtils.getTopActivity();
                    if (mActivity != null && mActivity instanceof FragmentActivity) {
                        FragmentActivity fragmentActivity = (FragmentActivity) mActivity;
                        LevelUpgradeDialog.newInstance(model.getData()).setSize(-1, -1).show(fragmentActivity.getSupportFragmentManager());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Holds the medal image URL only when the medal is owned and the URL is non-empty. Otherwise
     * the refresh sets it to "".
     */
    private String signInMedalUrl = "";

    public String getSignInMedal() {
        return signInMedalUrl;
    }

    public void setSignInMedal(String pic) {
        this.signInMedalUrl = pic;
    }

    private SignInMedalEntity.SignInMedal mSignInMedal;

    /**
     * With a cached medal and a callback, done fires immediately with the cached values, and again
     * after the refresh, so callers may get two calls. When logged out it stops after the cached
     * reply, so with no cache the callback never fires.
     */
    public void getSignInMedal(final OnJustFanCalls<Boolean, String> calls) {
        try {
            if (mSignInMedal != null && calls != null) {
                calls.done(mSignInMedal.isHasMedal(), mSignInMedal.getUrl());
            }
            if (!isUserLogin()) return;
            Observable<Response<ResponseBody>> observable = RetrofitHttpManager.getInstance().httpInterface.signInMedal();
            observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Response<ResponseBody>>() {
                @Override
                public void accept(Response<ResponseBody> res) throws Exception {
                    try {
                        // Only IOException is caught here. A fastjson parse exception propagates,
                        // and RxJava routes it to the error consumer, which answers done(false,
                        // "").
                        SignInMedalEntity entity = JSON.parseObject(res.body().string(), SignInMedalEntity.class);
                        if (entity != null && entity.getData() != null) {
                            mSignInMedal = entity.getData();
                            if (mSignInMedal != null && mSignInMedal.isHasMedal() && !TextUtils.isEmpty(mSignInMedal.getUrl())) {
                                setSignInMedal(mSignInMedal.getUrl());
                            } else {
                                signInMedalUrl = "";
                            }
                            if (calls != null) {
                                calls.done(mSignInMedal.isHasMedal(), mSignInMedal.getUrl());
                            }
                        } else if (calls != null) {
                            calls.done(false, "");
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    if (calls != null) {
                        calls.done(false, "");
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs the check for its side effects only: the icon event and the stored first-recharge flag,
     * icon and assets.
     */
    public void checkUserIsFirstRecharge() {
        checkUserIsFirstRecharge(null);
    }

    /**
     * On code 0 it calls back, posts a show or hide icon event, stores the join flag and icon,
     * then chains getUserRechargeAsset. A non-zero code, a null entity or an error only calls
     * failed(-1, …) and changes nothing stored.
     */
    public void checkUserIsFirstRecharge(OnJustFanCall<Boolean> callback) {
        RetrofitHttpManager.getInstance().httpInterface.checkUserIsFirstRecharge().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<FirstRechargeChanceEntity>() {
            @Override
            public void accept(FirstRechargeChanceEntity firstRechargeChanceEntity) throws Exception {
                if(firstRechargeChanceEntity != null) {
                    if(firstRechargeChanceEntity.getCode() == 0) {
                        boolean join = firstRechargeChanceEntity.getData().getIsJoin();
                        if(callback != null) {
                            callback.done(join);
                        }
                        EventBus.getDefault().post(new EventMessage(join ? EventMessage.MessageType.SHOW_FIRST_RECHARGE_ICON : EventMessage.MessageType.GONE_FIRST_RECHARGE_ICON));
                        saveIsFirstRecharge(join);

                        // getUserRechargeAsset, chained just below, may write first_recharge_pic
                        // again with its own app picture once it answers.
                        saveFirstRechargeIcon(firstRechargeChanceEntity.getData().getAppPic());

                        getUserRechargeAsset();
                    } else if(callback != null) {
                        callback.failed(-1, firstRechargeChanceEntity.getMsg());
                    }
                } else if(callback != null) {
                    callback.failed(-1,"error");
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if(callback != null) {
                    callback.failed(-1, "error");
                }
            }
        });
    }

    /**
     * Stores badge, background colour and expiry only for a code-0 response with data. Failures
     * leave the previous values, and errors are swallowed.
     */
    public void getUserRechargeAsset() {
        RetrofitHttpManager.getInstance().httpInterface.getUserFirstRechargeAsset().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<FirstRechargePrivilegeEntity>() {
            @Override
            public void accept(FirstRechargePrivilegeEntity firstRechargePrivilegeEntity) throws Exception {
                if(firstRechargePrivilegeEntity != null && firstRechargePrivilegeEntity.getCode() == 0 && firstRechargePrivilegeEntity.getData() != null) {
                    saveFirstRechargeAsset(firstRechargePrivilegeEntity.getData().getBedge(), firstRechargePrivilegeEntity.getData().getBgColorMobile(), firstRechargePrivilegeEntity.getData().getExpireTime());

                    saveFirstRechargeIcon(firstRechargePrivilegeEntity.getData().getAppPic());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {

            }
        });
    }

    /**
     * Like the code and verify requests below, it funnels the raw response through
     * handlerCommonRequest. A transport error gives failed(-1, "error").
     */
    public void getEmailPicCode(String type, String key, final OnJustFanCall<CommonEntity> callback) {
        try {
            RetrofitHttpManager.getInstance().httpInterface.getEmailPicCode(type, key).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Response<ResponseBody>>() {
                @Override
                public void accept(Response<ResponseBody> res) throws Exception {
                    handlerCommonRequest(res, callback);
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    callback.failed(-1, "error");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void getEmailTdCode(String type, String key, final OnJustFanCall<CommonEntity> callback) {
        try {
            RetrofitHttpManager.getInstance().httpInterface.getEmailTDCode(type, key).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Response<ResponseBody>>() {
                @Override
                public void accept(Response<ResponseBody> res) throws Exception {
                    handlerCommonRequest(res, callback);
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    callback.failed(-1, "error");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes no number. Whatever the request identifies the user by has to come from the session
     * sent with it.
     */
    public void getPhoneCode(final OnJustFanCall<CommonEntity> callback) {
        RetrofitHttpManager.getInstance().httpInterface.getPhoneCode().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Response<ResponseBody>>() {
            @Override
            public void accept(Response<ResponseBody> res) throws Exception {
                handlerCommonRequest(res, callback);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                callback.failed(-1, "error");
            }
        });
    }

    /**
     * One of three getPhoneTdCode overloads, chosen by argument count: this one takes phone,
     * country and tu, another takes a single key, and a third takes the number plus a code.
     */
    public void getPhoneTdCode(String phone, String country, String tu, final OnJustFanCall<CommonEntity> callback) {
        try {
            RetrofitHttpManager.getInstance().httpInterface.getPhoneTDCode(phone, country, tu).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Response<ResponseBody>>() {
                @Override
                public void accept(Response<ResponseBody> res) throws Exception {
                    handlerCommonRequest(res, callback);
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    callback.failed(-1, "error");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void getPhoneTdCode(String key, final OnJustFanCall<CommonEntity> callback) {
        try {
            RetrofitHttpManager.getInstance().httpInterface.getPhoneTDCode(key).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Response<ResponseBody>>() {
                @Override
                public void accept(Response<ResponseBody> res) throws Exception {
                    handlerCommonRequest(res, callback);
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    callback.failed(-1, "error");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Two-string overload. A call with exactly two Strings and a callback resolves here, not to
     * the three-string version.
     */
    public void getPhoneTdCode(String phoneNumber, String phoneCodeTdCode, final OnJustFanCall<CommonEntity> callback) {
        try {
            RetrofitHttpManager.getInstance().httpInterface.getPhoneTDCode(phoneNumber, phoneCodeTdCode).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Response<ResponseBody>>() {
                @Override
                public void accept(Response<ResponseBody> res) throws Exception {
                    handlerCommonRequest(res, callback);
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    callback.failed(-1, "error");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only sends the request. The cached email, and therefore isUserBindEmail, changes only
     * through setUserBindEmail or the next updateUserAccountInfo.
     */
    public void resetBindEmail(String email, String emailCode, String loginPass, String phoneCode, String emailTdCode, final OnJustFanCall<CommonEntity> callback) {
        try {
            RetrofitHttpManager.getInstance().httpInterface.bindEmail(email, emailCode, loginPass, phoneCode, emailTdCode).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Response<ResponseBody>>() {
                @Override
                public void accept(Response<ResponseBody> res) throws Exception {
                    handlerCommonRequest(res, callback);
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    callback.failed(-1, "error");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Like resetBindEmail, it leaves userBindPhoneNum untouched. Callers update it with
     * setUserBindPhoneNum or a refresh.
     */
    public void resetBindPhone(String phoneNumber, String phoneCountry, String phoneCodeType, String phoneCode, String emailCode, String password, final OnJustFanCall<CommonEntity> callback) {
        try {
            RetrofitHttpManager.getInstance().httpInterface.resetBindPhone(phoneNumber, phoneCountry, phoneCodeType, phoneCode, emailCode, password).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Response<ResponseBody>>() {
                @Override
                public void accept(Response<ResponseBody> res) throws Exception {
                    handlerCommonRequest(res, callback);
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    callback.failed(-1, "error");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shared parser for CommonEntity replies. A null response returns without any callback. Code 0
     * calls done with the entity. A non-zero code calls failed(-1, msg), dropping the server code.
     * Read or parse exceptions give failed(-1, "error").
     */
    private void handlerCommonRequest(Response<ResponseBody> res, OnJustFanCall<CommonEntity> callback) {
        if (res == null) {
            return;
        }
        try {
            CommonEntity resultData = JSON.parseObject(res.body().string(), CommonEntity.class);
            if (resultData == null) {
                callback.failed(-1, getString(R.string.request_call_back_data_null));
            } else {
                if (resultData.getCode() == 0) {
                    callback.done(resultData);
                } else {
                    callback.failed(-1, resultData.getMsg());
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            callback.failed(-1, "error");
        }
    }

    /**
     * The verify and verifyStet email and phone requests all share handlerCommonRequest's success
     * and failure contract.
     */
    public void verifyEmail(String email, String emailCode, final OnJustFanCall<CommonEntity> callback) {
        RetrofitHttpManager.getInstance().httpInterface.emailVerify(email, emailCode).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Response<ResponseBody>>() {
            @Override
            public void accept(Response<ResponseBody> res) throws Exception {
                handlerCommonRequest(res, callback);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                callback.failed(-1, "error");
            }
        });
    }

    public void verifyEmailStet(String email, String emailCode, final OnJustFanCall<CommonEntity> callback) {
        RetrofitHttpManager.getInstance().httpInterface.emailVerifyStet(email, emailCode).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Response<ResponseBody>>() {
            @Override
            public void accept(Response<ResponseBody> res) throws Exception {
                handlerCommonRequest(res, callback);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                callback.failed(-1, "error");
            }
        });
    }

    public void verifyPhone(String phone, String country, String code, final OnJustFanCall<CommonEntity> callback) {
        RetrofitHttpManager.getInstance().httpInterface.phoneVerify(phone, country, code).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Response<ResponseBody>>() {
            @Override
            public void accept(Response<ResponseBody> res) throws Exception {
                handlerCommonRequest(res, callback);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                callback.failed(-1, "error");
            }
        });
    }

    public void verifyPhoneStet(String phone, String code, final OnJustFanCall<CommonEntity> callback) {
        RetrofitHttpManager.getInstance().httpInterface.verifyPhoneStet(phone, code).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Response<ResponseBody>>() {
            @Override
            public void accept(Response<ResponseBody> res) throws Exception {
                handlerCommonRequest(res, callback);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                callback.failed(-1, "error");
            }
        });
    }

    /**
     * Reads the entity's public code, data and msg fields directly. Success needs code 0 and
     * non-null data, and a null response returns without a callback.
     */
    public void getUserIdentity(final OnJustFanCall<UserIdentityEntity.IdentityData> callback) {
        RetrofitHttpManager.getInstance().httpInterface.getUserIdentity().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Response<ResponseBody>>() {
            @Override
            public void accept(Response<ResponseBody> res) throws Exception {
                if (res == null) {
                    return;
                }
                UserIdentityEntity resultData = JSON.parseObject(res.body().string(), UserIdentityEntity.class);
                if (resultData == null) {
                    callback.failed(-1, getString(R.string.request_call_back_data_null));
                } else {
                    if (resultData.code == 0 && resultData.data != null) {
                        callback.done(resultData.data);
                    } else {
                        callback.failed(-1, resultData.msg);
                    }
                }

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                callback.failed(-1, "error");
            }
        });
    }

    /**
     * Checks for a stored u id only to reject logged-out callers with the user_not_login string.
     * The request itself is sent without it.
     */
    public void getAuthRealInfo(final OnJustFanCall<AuthRealInfoEntity.AuthRealInfo> callback) {
        String uid = getU_id();
        if (TextUtils.isEmpty(uid)) {
            callback.failed(-1, getString(R.string.user_not_login));
            return;
        }
        RetrofitHttpManager.getInstance().httpInterface.getAuthRealNameInfo().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Response<ResponseBody>>() {
            @Override
            public void accept(Response<ResponseBody> res) throws Exception {
                if (res == null) {
                    return;
                }
                AuthRealInfoEntity resultData = JSON.parseObject(res.body().string(), AuthRealInfoEntity.class);
                if (resultData == null) {
                    callback.failed(-1, getString(R.string.request_call_back_data_null));
                } else {
                    if (resultData.getCode() == 0 && resultData.getData() != null) {
                        callback.done(resultData.getData());
                    } else {
                        callback.failed(-1, resultData.getMsg());
                    }
                }

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                callback.failed(-1, "error");
            }
        });
    }

    /**
     * Resolves resources through the application instance, so it works without an Activity
     * context.
     */
    public String getString(int resId) {
        return ZYTVApplication.instance.getString(resId);
    }

    /**
     * Sends the u id with the name and id number. Success needs only code 0 and passes the whole
     * entity on. The local realNameAuth flag waits for the next updateUserAccountInfo.
     */
    public void authRealInfo(String realName, String idCard, final OnJustFanCall<AuthRealNameEntity> callback) {
        String uid = getU_id();
        if (TextUtils.isEmpty(uid)) {
            callback.failed(-1, getString(R.string.user_not_login));
            return;
        }
        RetrofitHttpManager.getInstance().httpInterface.authRealName(uid, realName, idCard).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Response<ResponseBody>>() {
            @Override
            public void accept(Response<ResponseBody> res) throws Exception {
                if (res == null) {
                    return;
                }
                AuthRealNameEntity resultData = JSON.parseObject(res.body().string(), AuthRealNameEntity.class);
                if (resultData == null) {
                    callback.failed(-1, getString(R.string.request_call_back_data_null));
                } else {
                    if (resultData.getCode() == 0) {
                        callback.done(resultData);
                    } else {
                        callback.failed(-1, resultData.getMsg());
                    }
                }

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                callback.failed(-1, "error");
            }
        });
    }


    /**
     * A shallow copy: callers can add or remove entries freely, but the LotteryPackage objects are
     * shared with the cache.
     */
    public ArrayList<LotteryPackage> getPackageData() {
        return (ArrayList<LotteryPackage>) packageList.clone();
    }

    public boolean isUserBindPhone() {
        return this.isUserBindPhone;
    }

    /**
     * Derived from the cached email instead of a separate flag, so it follows setUserBindEmail,
     * each refresh, and the null set at logout.
     */
    public boolean isUserBindEmail() {
        return !TextUtils.isEmpty(email);
    }

    public String getUserBindPhoneNum() {
        return userBindPhoneNum;
    }

    /**
     * Keeps the phone-bound flag derived from the number, so null or empty means not bound.
     */
    public void setUserBindPhoneNum(String phone) {
        this.isUserBindPhone = !StringUtil.isEmpty(phone);
        userBindPhoneNum = phone;
    }

    public boolean isUserCanSendDanmaku() {
        return isUserCanSendDanmaku;
    }

    /**
     * Returns -1 until a level has been saved, and again after logout clears the file. isLevelTwo
     * therefore treats an unknown level as below 2.
     */
    public int getUserLevel() {
        return SharedPreferenceUtil.getInt(GlobalConfig.instance().getApplicationContext(),
                "user_info", "user_level", -1);
    }

    public String getUserLevelName() {
        return SharedPreferenceUtil.getString(GlobalConfig.instance().getApplicationContext(), "user_info", "user_level_name", "");
    }

    public boolean isLevelTwo() {
        return getUserLevel() >= 2;
    }

    /**
     * -1 means never fetched and 0 means fetched with no noble level. isNoble returns false for
     * both.
     */
    public int getNobleLevel() {
        return SharedPreferenceUtil.getInt(GlobalConfig.instance().getApplicationContext(),
                "user_info", "user_noble_level", -1);
    }

    public String getNobleLevelIconBg() {
        return SharedPreferenceUtil.getString(GlobalConfig.instance().getApplicationContext(),
                "user_info", "user_noble_level_icon_bg", "");
    }

    public String getNobleLevelName() {
        return SharedPreferenceUtil.getString(GlobalConfig.instance().getApplicationContext(),
                "user_info", "user_noble_level_name", "");
    }

    public String getNobleLevelPic() {
        return SharedPreferenceUtil.getString(GlobalConfig.instance().getApplicationContext(),
                "user_info", "user_noble_level_pic", "");
    }

    public String getUserNoblePic() {
        return SharedPreferenceUtil.getString(GlobalConfig.instance().getApplicationContext(),
                "user_info", "user_center_noble_level_pic", "");
    }

    public boolean isNoble() {
        return getNobleLevel() > 0;
    }

    /**
     * Does nothing, and never calls back, when uid is empty or no one is logged in. Sends the
     * target uid with this account's u id.
     */
    public void getUserForbidInfo(String uid, final OnJustFanCall<ForBitInfoEntity> callback) {
        if (!TextUtils.isEmpty(uid) && instance().isUserLogin()) {
            RetrofitHttpManager.getInstance().httpInterface.getUserForbidInfo(uid, getU_id()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Response<ResponseBody>>() {
                @Override
                public void accept(Response<ResponseBody> res) throws Exception {
                    handlerUserForbidInfo(res, callback);
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    callback.failed(-1, Utils.getApp().getString(R.string.request_call_back_data_null));
                }
            });
        }
    }

    /**
     * The manager uid and name sent are always this account's, while manager_id comes from the
     * caller.
     */
    public void userForbid(String uid, String type, String duration, String manager_id, boolean isWhispers, String reason, String liveLevel, String duid, long startTime, String ruid, String memo, final OnJustFanCall<String> callback) {
        String manager_uid = instance().getU_id();
        String manager_uname = instance().getUname();

        RetrofitHttpManager.getInstance().httpInterface.userForbid(uid, type, duration, manager_id, manager_uid, manager_uname, isWhispers, reason, liveLevel, duid, startTime, ruid, memo).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Response<ResponseBody>>() {
            @Override
            public void accept(Response<ResponseBody> res) throws Exception {
                handlerUserForbid(res, callback);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                callback.failed(-1, Utils.getApp().getString(R.string.request_call_back_data_null));
            }
        });
    }

    public void forbidFrozen(String cuid, String type, final OnJustFanCall<String> callback) {

        RetrofitHttpManager.getInstance().httpInterface.forbidFrozen(cuid, type).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Response<ResponseBody>>() {
            @Override
            public void accept(Response<ResponseBody> res) throws Exception {
                handlerForbidFrozen(res, callback);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                callback.failed(-1, Utils.getApp().getString(R.string.request_call_back_data_null));
            }
        });
    }

    /**
     * Uses org.json with defaults, so a missing "ret" counts as -1 and a missing "desc" falls back
     * to the fixed failure text. Unlike the other handlers, failed receives the server's ret as
     * the code. The raw body is logged after the callback.
     */
    private void handlerForbidFrozen(Response<ResponseBody> res, OnJustFanCall<String> callback) {
        try {
            String data = res.body().string();
            JSONObject jsonObject = new JSONObject(data);
            int ret = jsonObject.optInt("ret", -1);
            if (ret == 0) {
                callback.done("冻结成功");
            } else {
                callback.failed(ret, jsonObject.optString("desc", "冻结失败"));
            }
            LogUtils.e(data);
        } catch (Exception e) {
            e.printStackTrace();
            callback.failed(-1, "冻结失败");
        }
    }


    /**
     * Only IOException is caught. A fastjson parse error propagates to the subscriber's error
     * consumer, which reports request_call_back_data_null.
     */
    private void handlerUserForbid(Response<ResponseBody> res, OnJustFanCall<String> callback) {
        try {
            CommonEntity entity = JSON.parseObject(res.body().string(), CommonEntity.class);
            if (entity != null && entity.getCode() == 0) {
                callback.done(entity.getMsg());
            } else {
                callback.failed(-1, entity != null ? entity.getMsg() : "封禁失败");
            }
        } catch (IOException e) {
            e.printStackTrace();
            callback.failed(-1, "封禁失败");
        }
    }

    /**
     * Any parsed entity goes to done whatever its code, so callers must check the code themselves.
     */
    private void handlerUserForbidInfo(Response<ResponseBody> res, OnJustFanCall<ForBitInfoEntity> callback) {
        try {
            ForBitInfoEntity entity = JSON.parseObject(res.body().string(), ForBitInfoEntity.class);
            if (entity != null) {
                callback.done(entity);
            } else {
                callback.failed(-1, entity != null ? entity.getMsg() : "封禁失败");
            }
        } catch (IOException e) {
            e.printStackTrace();
            callback.failed(-1, "封禁失败");
        }
    }

    /**
     * Logged-out users are treated as first-rechargers. A logged-in user with no stored value, for
     * example before checkUserIsFirstRecharge answers, is not.
     */
    public boolean isFirstRecharge() {
        if (!isUserLogin()) return true;
        return SharedPreferenceUtil.getBoolean(GlobalConfig.instance().getApplicationContext(),
                "user_info", "is_first_recharge", false);
    }

    public String getFirstRechargeIcon() {
        return SharedPreferenceUtil.getString(GlobalConfig.instance().getApplicationContext(),
                "user_info", "first_recharge_pic", "");
    }

    public String getFirstRechargeBedge() {
        return SharedPreferenceUtil.getString(GlobalConfig.instance().getApplicationContext(),
                "user_info", "first_recharge_bedge", "");
    }

    public String getFirstRechargeBgColor() {
        return SharedPreferenceUtil.getString(GlobalConfig.instance().getApplicationContext(),
                "user_info", "first_recharge_bgColorMobile", "#66FF9500");
    }

    /**
     * 0 means no expiry has been stored. saveFirstRechargeAsset writes the real value.
     */
    public long getFirstRechargeExpireTime() {
        return SharedPreferenceUtil.getlong(GlobalConfig.instance().getApplicationContext(),
                "user_info", "first_recharge_expireTime", 0);
    }

    /**
     * An existing userInfo is updated in place, so objects already taken from getUserInfo() see
     * the new values. Name, avatar, u and y_id are persisted under the keys described at getY_id;
     * y_id is also the global session id that socket kick notices name.
     */
    public void savaUserInfo(String name, String figurl, String u, String y_id) {
        // Writes both memory and preferences, and also publishes y_id through GlobalConfig.setYid.
        if (userInfo == null) {
            userInfo = new ZYUserInfo(u, name, figurl, y_id);
        } else {
            userInfo.setY_id(y_id);
            userInfo.setUid(u);
            userInfo.setUname(name);
            userInfo.setFigurl(figurl);
        }
        SharedPreferenceUtil.saveString(GlobalConfig.instance().getApplicationContext(), "user_info", "user_info_uname", name);
        SharedPreferenceUtil.saveString(GlobalConfig.instance().getApplicationContext(), "user_info", "user_info_figurl", figurl);
        SharedPreferenceUtil.saveString(GlobalConfig.instance().getApplicationContext(), "user_info", "user_info_u", u);
        SharedPreferenceUtil.saveString(GlobalConfig.instance().getApplicationContext(), "user_info", "user_info_u_id", y_id);
        GlobalConfig.instance().setYid(y_id);
    }

    /**
     * The level and its name are stored under separate keys that getUserLevel and getUserLevelName
     * read back.
     */
    public void saveUserLevelInfo(int level, String name) {
        SharedPreferenceUtil.saveInt(GlobalConfig.instance().getApplicationContext(), "user_info", "user_level", level);
        SharedPreferenceUtil.saveString(GlobalConfig.instance().getApplicationContext(), "user_info", "user_level_name", name);
    }

    /**
     * The parameter order differs from the stored keys. pic goes to user_noble_level_pic, userCenterPic to
     * user_center_noble_level_pic and iconBg to user_noble_level_icon_bg. updateUserAndNobleLevel
     * passes bedge, userCenterBedge and avatarFrame in that order.
     */
    public void saveNobleLevelInfo(int level, String name, String pic, String userCenterPic, String iconBg) {
        SharedPreferenceUtil.saveInt(GlobalConfig.instance().getApplicationContext(), "user_info", "user_noble_level", level);
        SharedPreferenceUtil.saveString(GlobalConfig.instance().getApplicationContext(), "user_info", "user_noble_level_name", name);
        SharedPreferenceUtil.saveString(GlobalConfig.instance().getApplicationContext(), "user_info", "user_noble_level_pic", pic);
        SharedPreferenceUtil.saveString(GlobalConfig.instance().getApplicationContext(), "user_info", "user_noble_level_icon_bg", iconBg);
        SharedPreferenceUtil.saveString(GlobalConfig.instance().getApplicationContext(), "user_info", "user_center_noble_level_pic", userCenterPic);
    }

    public void saveIsFirstRecharge(boolean isFirstRecharge) {
        SharedPreferenceUtil.saveBoolean(GlobalConfig.instance().getApplicationContext(), "user_info", "is_first_recharge", isFirstRecharge);
    }

    public void saveFirstRechargeIcon(String pic) {
        SharedPreferenceUtil.saveString(GlobalConfig.instance().getApplicationContext(), "user_info", "first_recharge_pic", pic);
    }

    /**
     * All three first-recharge asset values are written together, so they always come from the
     * same server reply.
     */
    public void saveFirstRechargeAsset(String bedge, String bgcolor, long expireTime) {
        SharedPreferenceUtil.saveString(GlobalConfig.instance().getApplicationContext(), "user_info", "first_recharge_bedge", bedge);
        SharedPreferenceUtil.saveString(GlobalConfig.instance().getApplicationContext(), "user_info", "first_recharge_bgColorMobile", bgcolor);
        SharedPreferenceUtil.savelong(GlobalConfig.instance().getApplicationContext(), "user_info", "first_recharge_expireTime", expireTime);
    }

    /**
     * clearFile wipes the whole "user_info" file, not only identity: levels, noble data and
     * first-recharge keys go too. Named cookies are removed before the full clear, and
     * GlobalConfig's y_id is set to null.
     */
    public void clearUserInfo() {
        SharedPreferenceUtil.clearFile(GlobalConfig.instance().getApplicationContext(), "user_info");
        userInfo = null;
        ZYTVCookie.removeCookie("uid");
        ZYTVCookie.removeCookie("y_id");
        ZYTVCookie.removeCookie("u");
        ZYTVCookie.removeCookie("p");

        ZYTVCookie.clearCookie();
        GlobalConfig.instance().setYid(null);
    }

    /**
     * Checks memory only. The constructor and tryLogin rebuild userInfo from preferences, so
     * stored ids alone do not make isUserLogin true.
     */
    public boolean isUserLogin() {
        return userInfo != null;
    }

    /**
     * Key naming is crossed: "user_info_u_id" holds y_id, while "user_info_u" holds u, which
     * getU_id reads. Any code writing these keys must keep that mapping.
     */
    public String getY_id() {
        return SharedPreferenceUtil.getString(
                GlobalConfig.instance().getApplicationContext(),
                "user_info", "user_info_u_id", "");
    }

    /**
     * Read from preferences on every call, not from userInfo. Returns "" when logged out.
     */
    public String getU_id() {
        return SharedPreferenceUtil.getString(
                GlobalConfig.instance().getApplicationContext(),
                "user_info", "user_info_u", "");
    }

    /**
     * Prefers the in-memory name, which the refresh keeps current, and falls back to the persisted
     * one when userInfo is missing or has no name.
     */
    public String getUname() {
        if (userInfo != null && userInfo.getUname() != null && !userInfo.getUname().isEmpty()) {
            return userInfo.getUname();
        }

        return SharedPreferenceUtil.getString(
                GlobalConfig.instance().getApplicationContext(), "user_info",
                "user_info_uname", "");
    }

    public String getAvatarUrl() {
        return SharedPreferenceUtil.getString(
                GlobalConfig.instance().getApplicationContext(), "user_info",
                "user_info_figurl", "");
    }

    public ZYUserInfo getUserInfo() {
        return this.userInfo;
    }

    /**
     * Sets memory only: nothing is persisted, and passing null logs the user out as far as
     * isUserLogin is concerned.
     */
    public void setUserInfo(ZYUserInfo user_info) {
        this.userInfo = user_info;
    }

    public long getZyIcon() {
        return this.zyIcon;
    }

    public void setZyIcon(long zyIcon) {
        this.zyIcon = zyIcon;
    }

    /**
     * The raw value is divided by 100 and shown with two decimals. For example, 12345 gives
     * "123.45" and 5 gives "0.05". An exact zero returns "0", not "0.00".
     */
    public String getUserBalance() {
        return userBalance != 0 ? new DecimalFormat("#0.00").format(userBalance / 100) : "0";
    }

    public boolean isRealNameAuth() {
        return realNameAuth;
    }

    /**
     * setAnchor and setIsAnchorAccount both write isAnchor, so either changes what isAnchorAccount
     * and updateAnchorLevel see.
     */
    public void setAnchor(boolean anchor) {
        this.isAnchor = anchor;
    }

    public boolean isAnchorAccount() {
        return this.isAnchor;
    }

    public void setIsAnchorAccount(boolean isAnchorAccount) {
        this.isAnchor = isAnchorAccount;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getApplystatus() {
        return applystatus;
    }

    public void setApplystatus(String applystatus) {
        this.applystatus = applystatus;
    }

    public boolean isUserBindWX() {
        return isUserBindWX;
    }

    public void setUserBindWX(boolean userBindWX) {
        this.isUserBindWX = userBindWX;
    }

    public boolean isThirdAccount() {
        return isThirdAccount;
    }

    public void setThirdAccount(boolean thirdAccount) {
        isThirdAccount = thirdAccount;
    }

    public String getThirdLoginName() {
        return thirdLoginName;
    }

    public void setThirdLoginName(String thirdLoginName) {
        this.thirdLoginName = thirdLoginName;
    }

    public boolean isNeedShowBindWXUI() {
        return needShowBindWXUI;
    }

    public void setNeedShowBindWXUI(boolean needShowBindWXUI) {
        this.needShowBindWXUI = needShowBindWXUI;
    }

    /**
     * Noble levels 1 to 6 map to their own tag, and every other value, including 0 and -1, falls
     * back to the level-1 tag.
     */
    public int getNobleLevelIcon(int level) {
        int res = R.drawable.noble_gift_tag_level_1;

        if (level == 1) {
            res = R.drawable.noble_gift_tag_level_1;
        } else if (level == 2) {
            res = R.drawable.noble_gift_tag_level_2;
        } else if (level == 3) {
            res = R.drawable.noble_gift_tag_level_3;
        } else if (level == 4) {
            res = R.drawable.noble_gift_tag_level_4;
        } else if (level == 5) {
            res = R.drawable.noble_gift_tag_level_5;
        } else if (level == 6) {
            res = R.drawable.noble_gift_tag_level_6;
        } else {
            res = R.drawable.noble_gift_tag_level_1;
        }

        return res;
    }

    /**
     * Called from BindWXThread, so onResponse runs on a background thread. Implementations must
     * switch to the main thread before touching views.
     */
    public interface OnBindWXResponseListener {
        void onResponse(boolean result, String msg);
    }

    public interface OnThirdPlatformLoginResponseListener {
        void onResponse(boolean result, boolean is_need_bind, String msg);
    }

    public interface OnRegistResponseListener {
        void onResponse(boolean result, String msg);
    }

    /**
     * The listener for getLiveRoomCloseStatus. data is null whenever the request failed at the
     * transport level.
     */
    public interface OnGetRoomCloseResponseListener {
        void onResponse(boolean result, String msg, LiveRoomCloseModel data);
    }


    /**
     * Created with the instance and started once, by the constructor.
     */
    public Thread autoLoginThread = new AutoLoginThread();

    /**
     * Runs forever: each loop calls tryLogin synchronously on this thread, then sleeps for an
     * interval chosen from the result.
     */
    class AutoLoginThread extends Thread {

        /**
         * 180 * 1000 ms is three minutes and 60 * 60 * 1000 ms is one hour, the two sleep lengths
         * run() chooses from.
         */
        int SHORT_CIRCLE = 180 * 1000;
        int LONG_CIRCLE = 60 * 60 * 1000;

        final int UNLOGIN = -1;
        final int ALREADY_LOGIN = 1;
        final int NEED_LOGIN = 0;

        /**
         * An empty stored u means no session. The stale y_id key is removed and UNLOGIN is
         * returned without any request. Otherwise u is set as a cookie before the blocking
         * autoLogin call.
         */
        public int tryLogin() {
            String u = SharedPreferenceUtil.getString(
                    GlobalConfig.instance().getApplicationContext(),
                    "user_info", "user_info_u", "");

            if (StringUtil.isEmpty(u)) {
                SharedPreferenceUtil.removeKey(GlobalConfig.instance().getApplicationContext(), "user_info", "user_info_u_id");
                return UNLOGIN;
            }

            Map<String, String> pathParamsMap = new HashMap<String, String>();
            pathParamsMap.put("platform", "android");
            pathParamsMap.put("blackBoxV2", TDFMUtils.getInstance().getBlackBox());

            ZYTVCookie.AddCookie("u", u);

            LogUtils.e("tryLogin");
            Call<ResponseBody> call = RetrofitHttpManager.getInstance().httpInterface.autoLogin(pathParamsMap);
            try {
                Response<ResponseBody> response = call.execute();
                if (response != null && response.body() != null) {
                    String json = response.body().string();
                    if (!TextUtils.isEmpty(json)) {
                        JSONObject j = new JSONObject(json);
                        int ret = j.optInt("code", -1);
                        // Any non-zero code, or a body without "code", which optInt turns into -1,
                        // ends the session: userInfo is nulled and logout() runs on this thread.
                        if (ret != 0) {//登录失败，退出登录
                            userInfo = null;
                            logout();
                            return UNLOGIN;
                        } else {
                            // A missing data field, or one equal to the text "null", counts as a
                            // valid session and leaves userInfo untouched.
                            String data = j.optString("data", null);
                            if (data == null || TextUtils.isEmpty(data) || TextUtils.equals(data, "null"))
                                return ALREADY_LOGIN;
                            JSONObject jsonObject = new JSONObject(data);
                            String uname = jsonObject.optString("uname");
                            String figurl = jsonObject.optString("figureurl");
                            String y_id = jsonObject.optString("y_id");
                            if (TextUtils.isEmpty(y_id)) return ALREADY_LOGIN;
                            LogUtils.dTag("autologin", uname, y_id, figurl);
                            // Rebuilds userInfo from the stored u and the server's name, avatar
                            // and y_id, and persists only y_id. The refresh that follows persists
                            // the name when it is non-empty.
                            userInfo = new ZYUserInfo(u, uname, figurl, y_id);
                            SharedPreferenceUtil.saveString(GlobalConfig.instance().getApplicationContext(), "user_info", "user_info_u_id", y_id);
                            GlobalConfig.instance().setYid(y_id);
                            updateUserAccountInfo(false);
                            return ALREADY_LOGIN;
                        }
                    }
                }
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
            // A null or empty body, an IOException or a JSON error all count as ALREADY_LOGIN, so
            // the current state is kept and the next attempt comes after the long interval.
            return ALREADY_LOGIN;
        }

        @Override
        public void run() {
            // Every tryLogin result in run() maps to an interval, and an interrupt during sleep is
            // swallowed, so interrupting the thread does not stop the loop.
            while (true) {
                int ret = tryLogin();
                int sl = LONG_CIRCLE;
                if (ret == UNLOGIN) {
                    sl = LONG_CIRCLE;
                }
                if (ret == ALREADY_LOGIN) {
                    sl = LONG_CIRCLE;
                }
                if (ret == NEED_LOGIN) {
                    sl = SHORT_CIRCLE;
                }
                try {
                    sleep(sl);
                } catch (Exception e) {
                }
            }
        }
    }

    public void uploadGeTuiData(Context context) {
    }

}
