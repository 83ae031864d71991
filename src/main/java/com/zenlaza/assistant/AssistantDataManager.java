/*
 * Groups the assistant-side network calls, and each public method sends one request and reports
 * its outcome through a callback instead of a return value. Two transports are used: blocking
 * HttpUtil calls submitted to a shared scheduled pool, whose callbacks fire on a pool thread, and
 * Retrofit observables, some routed through RetrofitHttpManager.toSubscribe and others subscribed
 * on the io scheduler and observed on the Android main thread. The singleton keeps a little shared
 * state, namely the last online and favorite counts and the last channel name requested, which the
 * getters read back. destroy() stops the pool and clears the singleton, so the next getInstance()
 * builds a fresh manager with a new pool.
 */
package com.zenlaza.assistant;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.LogUtils;
import com.zenlaza.ZYConstants;
import com.zenlaza.ZYTVCookie;
import com.zenlaza.ZYUserInfo;
import com.zenlaza.entity.BaseEntity;
import com.zenlaza.entity.LevelLimitData;
import com.zenlaza.entity.ThankInfoEntity;
import com.zenlaza.http.RetrofitHttpManager;
import com.zenlaza.interfaces.OnJustFanCall;
import com.zenlaza.utils.AccountUtil;
import com.zenlaza.utils.HttpUtil;
import com.zenlaza.utils.StringUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

public class AssistantDataManager {

    /**
     * Thread count of the pool built in the constructor. At most this many HttpUtil requests run
     * at once, and further submissions wait in the pool's queue.
     */
    private static final int threadPoolSize = 5;
    private static final int onlineSubscriberPollingPeroid = 2;

    /**
     * Created lazily by getInstance and set back to null by destroy.
     */
    private static AssistantDataManager instance;
    /**
     * Shared by every pool-based method. destroy sets it to null, so after destroy callers must
     * fetch a new manager through getInstance rather than keep the old reference.
     */
    private ScheduledExecutorService threadPoolExecutor;

    private String categoryId;
    private String categoryName;
    private String subCategoryName;
    /**
     * Both channel-name setters write this before their request is sent, so getCname returns the
     * requested name whatever the server later answers.
     */
    private String cname;

    /**
     * Written only by getOnlineSubscriberCount. Both counts start at 0 and become -1 when a reply
     * is present but cannot be parsed or lacks the key.
     */
    private long currentOnline;
    private long favorite;


    /**
     * Builds the manager on the first call, and again after destroy has cleared the instance.
     */
    public static AssistantDataManager getInstance() {
        if (instance == null) {
            instance = new AssistantDataManager();
        }

        return instance;
    }

    private AssistantDataManager() {
        threadPoolExecutor = Executors.newScheduledThreadPool(threadPoolSize);
    }

    /**
     * shutdownNow interrupts running tasks and discards queued ones before the pool reference and
     * the singleton are cleared. The null check makes a second call do nothing to the pool.
     */
    public void destroy() {
        if (threadPoolExecutor != null) {
            threadPoolExecutor.shutdownNow();
            threadPoolExecutor = null;
        }

        instance = null;
    }


    public String getCategoryName() {
        return categoryName;
    }

    public String getSubCategoryName() {
        return subCategoryName;
    }

    public String getCname() {
        return cname;
    }


    public long getCurrentOnline() {
        return currentOnline;
    }

    public long getFavorite() {
        return favorite;


    }


    public interface VersionReplyListener {
        void onResult(Version version);
    }


    public interface PostReplyOnlineListener {
        void onResult(long online, long favorite);
    }


    public interface PostReplyListener {
        void onResult(boolean success, String reason);
    }

    public interface RtmpPushListener {
        void onResult(String pushUrl);
    }

    /**
     * Carries a single int. getUnThanksCount, openBarrel and getRedCount use it for counts or
     * status codes.
     */
    public interface SimpleReplyListener {
        void onResult(int data);
    }


    public interface BarrelReplyListener {
        void onResult(Barrel barrel);
    }


    public interface liveStreamHeartReplyListener {
        void onResult(int code, double tips, long time);
    }

    /**
     * Carries a result code and the server's message. doThanks and sendRed report through it.
     */
    public interface HongeBaoReplyListener {
        void onResult(int result, String error);
    }

    public interface OnRoleCheckResponseListener {
        void onResult(int code, ZYUserInfo userInfo, String error);
    }


    /**
     * Fetches channel info on the pool and caches the counts before calling the listener on that
     * pool thread. Missing keys read as -1 through optLong. For example, a reply of {"online":120}
     * stores and reports online 120 and favorite -1.
     */
    public void getOnlineSubscriberCount(PostReplyOnlineListener listener) {
        threadPoolExecutor.submit(new Runnable() {
            @Override
            public void run() {
                Map<String, String> params = new HashMap<>();
                String url = ZYConstants.ZHANGYU_HOST + "live-channel-info/channel/v2/info";
                String result = HttpUtil.getRequest(url, params, ZYTVCookie.getCookie(), "");
                // Starting from the cached values means an empty reply leaves the cache unchanged
                // and reports the previous numbers again.
                long online = currentOnline;
                long fav = favorite;
                try {
                    if (StringUtil.isNotEmpty(result)) {
                        JSONObject json = new JSONObject(result);
                        online = json.optLong("online", -1);
                        fav = json.optLong("favorite", -1);
                        LogUtils.d("TAG", "## online people: " + online + "___favorite:" + fav);
                    }
                } catch (Exception e) {
                    // Any exception while parsing marks both counts as unknown with -1, and the
                    // next two lines store that in the cache as well.
                    online = -1;
                    fav = -1;
                }
                currentOnline = online;
                favorite = fav;

                if (listener != null) {
                    listener.onResult(online, fav);
                }
            }
        });
    }

    /**
     * 获取未感谢的数量
     *
     * @param listener
     */
    public void getUnThanksCount(SimpleReplyListener listener) {
        // The listener gets 0 for every failure, whether the entity is null, the code is non-zero,
        // the data is missing or the request errors. A caller therefore sees the same value for an
        // error as for nothing to thank.
        RetrofitHttpManager.getInstance().toSubscribe(RetrofitHttpManager.getInstance().httpInterface.GiftUnTnanksCount(), new DisposableObserver<ThankInfoEntity>() {
            @Override
            public void onNext(ThankInfoEntity thankInfoEntity) {
                int count = 0;
                if (thankInfoEntity != null && thankInfoEntity.getCode() == 0) {
                    if (thankInfoEntity.getData() != null) {
                        count = thankInfoEntity.getData().getRebackNumber();
                    }
                }
                if (listener != null) {
                    listener.onResult(count);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (listener != null) {
                    listener.onResult(0);
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 未感谢赠送列表感谢
     *
     * @param dataListener
     */
    public void doThanks(HongeBaoReplyListener dataListener) {
        // A null entity reports -1 with an empty message, and a transport error reports -1 with a
        // fixed error text. Otherwise the server's code and message are passed on, with a null
        // message turned into an empty string.
        RetrofitHttpManager.getInstance().toSubscribe(RetrofitHttpManager.getInstance().httpInterface.SendThanks(), new DisposableObserver<BaseEntity>() {
            @Override
            public void onNext(BaseEntity baseEntity) {
                int code = -1;
                String message = "";
                if (baseEntity != null) {
                    code = baseEntity.getCode();
                    if (baseEntity.getMsg() != null) {
                        message = baseEntity.getMsg();
                    }
                }
                if (dataListener != null) {
                    dataListener.onResult(code, message);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (dataListener != null) {
                    dataListener.onResult(-1, "请求错误，请稍后重试");
                }
            }

            @Override
            public void onComplete() {

            }
        });

    }
    /**
     * 开通聚义厅
     *
     * @param listener
     */
    public void openBarrel(SimpleReplyListener listener) {
        // Posts with no parameters and reports the integer ret field of the JSON reply.
        threadPoolExecutor.submit(new Runnable() {
            @Override
            public void run() {
                String url = ZYConstants.ASSISTANT.URL_BARREL_OPEN;
                Map<String, String> params = new HashMap<>();
                String result = HttpUtil.postRequest(url, params, ZYTVCookie.getCookie());
                // Sentinel kept when the reply is not JSON or has no integer ret, so the listener
                // can tell a parse failure apart from a code the server sent.
                int status = Integer.MIN_VALUE;

                try {
                    JSONObject json = new JSONObject(result);
                    status = json.getInt("ret");
                } catch (JSONException e) {

                }

                if (listener != null) {
                    listener.onResult(status);
                }
            }
        });
    }


    /**
     * 获取聚义厅信息
     *
     * @param uid
     * @param listener
     */
    public void getBarrelStatus(String uid, BarrelReplyListener listener) {

        // Sends the uid as cid. The listener gets null when the reply is not a JSON object.
        // Otherwise it gets whatever Barrel.fromJson builds, which can be only partly filled.
        threadPoolExecutor.submit(new Runnable() {
            @Override
            public void run() {
                String url = ZYConstants.ASSISTANT.URL_GET_BARREL_STATUS;
                Map<String, String> params = new HashMap<>();
                params.put("cid", uid);

                String result = HttpUtil.postRequest(url, params, ZYTVCookie.getCookie());
                LogUtils.d("TAG", "## current barrel " + result);
                try {
                    JSONObject json = new JSONObject(result);
                    if (listener != null) {
                        listener.onResult(Barrel.fromJson(json));
                    }

                } catch (JSONException e) {
                    if (listener != null) {
                        listener.onResult(null);
                    }
                }
            }
        });
    }

    /**
     * The name is cached on the caller's thread before the request is queued. An empty name or
     * notice is left out of the query, so only the fields given are sent.
     */
    public void setChannelNameAndNotice(final String cname, final String notice, PostReplyListener listener) {
        this.cname = cname;
        threadPoolExecutor.submit(new Runnable() {
            @Override
            public void run() {
                Map<String, String> params = new HashMap<>();
                params.put("cid", AccountUtil.instance().getU_id());
                //修改频道名称。可空
                if (!StringUtil.isEmpty(cname)) {
                    params.put("cname", cname);
                }
                //公告。可空
                if (!StringUtil.isEmpty(notice)) {
                    params.put("notice", notice);
                }
                String post = ZYConstants.ASSISTANT.URL_UPDATE_CHANNEL_NAME;
                String result = HttpUtil.getRequest(post, params, ZYTVCookie.getCookie(), "");
                int code = 0;
                String msg = "";
                try {
                    JSONObject object = new JSONObject(result);
                    // Success is decided by ret being 0. An unparseable reply or a missing ret
                    // sets code to -1, so the listener gets false together with whatever msg held
                    // at that point.
                    code = object.getInt("ret");
                    msg = object.optString("desc");
                    LogUtils.d("==================" + result + "===========" + code);
                } catch (JSONException e) {
                    code = -1;
                    e.printStackTrace();
                    LogUtils.e("==================" + result + "===========" + code);

                }
                if (listener != null) {
                    listener.onResult(code == 0, msg);
                }

            }
        });
    }

    public interface OnUpdateChannelCall {
        void onResult(int code, String error);
    }

    /**
     * Retrofit version of the same update, calling back on the main thread with the raw ret and
     * desc. A missing ret reads as 0 through optInt and so looks like success. A body that fails
     * to read or parse gives -1 with the exception message. A stream error, or an exception while
     * building the call, gives -1 with a fixed text.
     */
    public void setChannelNameNotice(final String cname, final String notice, final OnUpdateChannelCall call) {
        this.cname = cname;
        try {
            RetrofitHttpManager.getInstance().httpInterface.updateChannelName(AccountUtil.instance().getU_id(), cname, notice)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        try {
                            String setRet = response.body().string();
                            JSONObject object = new JSONObject(setRet);
                            String desc = object.optString("desc");
                            int code = object.optInt("ret");
                            if (call != null)
                                call.onResult(code, desc);
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (call != null)
                                call.onResult(-1, e.getMessage());
                        }

                    }, (err) -> {
                        if (call != null)
                            call.onResult(-1, "请求失败");
                    });
        } catch (Exception e) {
            e.printStackTrace();
            if (call != null)
                call.onResult(-1, "请求失败");
        }
    }


    /**
     * Only non-empty fields are sent, plus the current user id as cid, which is always added.
     */
    public void setCategary(String type, String match, String screenMode, String coverUrl, PostReplyListener listener) {
        Map<String, String> params = new HashMap<>();
        if (!StringUtil.isEmpty(type)) {
            params.put("type", type);
        }
        if (!StringUtil.isEmpty(match)) {
            params.put("match", match);
        }
        if (!StringUtil.isEmpty(screenMode)) {
            params.put("screenMode", screenMode);
        }
        if (!StringUtil.isEmpty(coverUrl)) {
            params.put("coverUrl", coverUrl);
        }

        params.put("cid", AccountUtil.instance().getU_id());

        RetrofitHttpManager.getInstance().toSubscribe(RetrofitHttpManager.getInstance().httpInterface.updateCategary(params), new DisposableObserver<Response<ResponseBody>>() {
            @Override
            public void onNext(Response<ResponseBody> response) {

                if (listener != null) {
                    // Success depends only on the HTTP status. The body is never read, so an error
                    // code carried inside a 200 reply still counts as success.
                    if (response != null && response.isSuccessful()) {
                        listener.onResult(true, "");
                    } else {
                        listener.onResult(false, "接口请求错误，请稍后重试！");
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (listener != null) {
                    listener.onResult(false, "接口请求错误，请稍后重试！");
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }


    /**
     * Posts title, money and count exactly as given and reports the ret and desc of the JSON
     * reply.
     */
    public void sendRed(String title, String money, String count, HongeBaoReplyListener listener) {
        threadPoolExecutor.submit(new Runnable() {
            @Override
            public void run() {
                String url = ZYConstants.ASSISTANT.URL_RED_SEND;
                Map<String, String> params = new HashMap<>();
                params.put("title", title);
                params.put("money", money);
                params.put("count", count);
                String result = HttpUtil.postRequest(url, params, ZYTVCookie.getCookie());
                LogUtils.d("TAG", "## hongbao send result: " + result);

                String msg = "";
                int code = 0;
                try {
                    JSONObject json = new JSONObject(result);
                    code = json.getInt("ret");
                    msg = json.getString("desc");


                } catch (JSONException e) {
                    // This also overwrites a ret that was already read. For example, {"ret":0}
                    // with no desc reports Integer.MIN_VALUE and an empty message.
                    code = Integer.MIN_VALUE;
                }
                if (listener != null) {
                    listener.onResult(code, msg);
                }
            }
        });
    }


    /**
     * Passes the raw response text to the listener unparsed, on the pool thread.
     */
    public void getRtmpPush(RtmpPushListener listener) {
        threadPoolExecutor.submit(new Runnable() {
            @Override
            public void run() {
                String result = HttpUtil.getRequest(ZYConstants.URL_GET_RTMP_PUSH, null);
                listener.onResult(result);
            }
        });
    }

    /**
     * Sends the current user id and the limit, and handles the reply on the main thread. When code
     * is 0, the boolean data field goes to done. Any other code goes to failed with the server's
     * code and msg.
     */
    public void levelLimitSet(int limit, OnJustFanCall<Boolean> call) {
        try {
            RetrofitHttpManager.getInstance().httpInterface.levelLimitSet(AccountUtil.instance().getU_id(), limit)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Response<ResponseBody>>() {
                        @Override
                        public void accept(Response<ResponseBody> stringObjectResponse) throws Exception {
                            if (stringObjectResponse != null && stringObjectResponse.body() != null) {
                                try {
                                    JSONObject object = new JSONObject(stringObjectResponse.body().string());
                                    int code = object.getInt("code");
                                    String msg = object.optString("msg");
                                    if (code == 0) {
                                        call.done(object.getBoolean("data"));
                                    } else call.failed(code, msg);

                                } catch (Exception e) {
                                    e.printStackTrace();
                                    // A missing code, a missing or non-boolean data field, or an
                                    // unreadable body all end up here as -1 with a fixed message.
                                    call.failed(-1, "请求失败，稍后重试！");
                                }
                            } else call.failed(-1, "请求失败，稍后重试！");
                        }
                    }, err -> {
                        // Stream errors pass their own message through, or the word error when
                        // there is no throwable.
                        call.failed(-1, err != null ? err.getMessage() : "error");
                    });


        } catch (Exception e) {

            call.failed(-1, "请求失败，稍后重试！");
            e.printStackTrace();
        }
    }


    /**
     * Handles the reply like levelLimitSet, except that on code 0 the data field is taken as a
     * string and parsed by fastjson into LevelLimitData. A parse failure there reports -1 with the
     * fixed message.
     */
    public void levelLimitConfig(OnJustFanCall<LevelLimitData> call) {
        try {
            RetrofitHttpManager.getInstance().httpInterface.levelLimitConfig()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Response<ResponseBody>>() {
                        @Override
                        public void accept(Response<ResponseBody> stringObjectResponse) throws Exception {
                            if (stringObjectResponse != null && stringObjectResponse.body() != null) {
                                try {
                                    JSONObject object = new JSONObject(stringObjectResponse.body().string());
                                    int code = object.getInt("code");
                                    String msg = object.optString("msg");
                                    if (code == 0) {
                                        String dataString = object.getString("data");
                                        LevelLimitData data = JSON.parseObject(dataString, LevelLimitData.class);
                                        call.done(data);
                                    } else call.failed(code, msg);

                                } catch (Exception e) {
                                    e.printStackTrace();
                                    call.failed(-1, "请求失败，稍后重试！");
                                }
                            } else call.failed(-1, "请求失败，稍后重试！");
                        }
                    }, err -> {
                        call.failed(-1, err != null ? err.getMessage() : "error");
                    });


        } catch (Exception e) {

            call.failed(-1, "请求失败，稍后重试！");
            e.printStackTrace();
        }
    }

    /**
     * 获取发送的红包数量
     *
     * @param uid
     * @param listener
     */
    public void getRedCount(final String uid, SimpleReplyListener listener) {
        // Posts the uid and reads directorSendCount from the JSON reply. An empty reply, a
        // non-JSON reply or a missing field all report 0.
        threadPoolExecutor.submit(new Runnable() {
            @Override
            public void run() {
                String url = ZYConstants.ASSISTANT.URL_RED_COUNT;
                Map<String, String> params = new HashMap<>();
                params.put("uid", uid);
                String result = HttpUtil.postRequest(url, params, ZYTVCookie.getCookie());
                LogUtils.d("TAG", "## hongbao count result: " + result);
                int count = 0;
                if (!StringUtil.isEmpty(result)) {
                    try {
                        JSONObject json = new JSONObject(result);
                        count = json.getInt("directorSendCount");

                    } catch (JSONException e) {

                    }
                }
                if (listener != null) {
                    listener.onResult(count);
                }
            }
        });
    }

}
