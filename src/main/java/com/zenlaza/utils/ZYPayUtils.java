/*
 * Runs the app's recharge flows: paying from balance, starting Alipay, WeChat and upacp payments,
 * and loading pay platforms, recharge amounts and pay records for the UI. Each payment entry point
 * either asks the server for a Ping++ charge and hands it to the Ping++ SDK, or creates a signed
 * order with buildParams and passes the result to the Alipay or WeChat SDK. Network work runs on
 * RxJava's io scheduler and results are delivered on the main thread. Outcomes return through
 * OnJustFanCall's done and failed, and some order errors are shown as a dialog instead. Successful
 * Alipay payments also refresh account state and post EventBus messages.
 */
package com.zenlaza.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.Utils;
import com.zenlaza.R;
import com.zenlaza.ZYConstants;
import com.zenlaza.broadcast.message.EventMessage;
import com.zenlaza.entity.BaseEntity;
import com.zenlaza.entity.PayPlatformEntity;
import com.zenlaza.entity.PayRechargeEntity;
import com.zenlaza.entity.PayRechargeValueEntity;
import com.zenlaza.entity.PingPPSignKeyEntity;
import com.zenlaza.entity.RechargePayTypeEntity;
import com.zenlaza.gift.alipay.PayRecord;
import com.zenlaza.gift.alipay.PayResult;
import com.zenlaza.http.RetrofitHttpManager;
import com.zenlaza.interfaces.OnJustFanCall;
import com.pingplusplus.android.Pingpp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Response;

/**
 * Holds one flag per instance, isPingPP, which picks the payment route; every other value here is
 * a constant or comes from singletons such as AccountUtil, GlobalConfig and RetrofitHttpManager.
 */
public class ZYPayUtils {
    public final String TEST_FREE_VALUE = "1.00";
    /**
     * The minimum amount for a first recharge: it is parsed to a double and compared with the
     * integer money, so 1 passes (1.0 >= 0.02) and 0 does not.
     */
    public final static String firstRechargeTal = "0.02";
    public final static String RECHARGE_TYPE_RICE = "zhangyu";
    public final static String RECHARGE_TYPE_RED_PACKET = "anchor";

    /**
     * Sent as "paytype" only on the direct order route through buildParams; the Ping++ route uses
     * the CHANNEL_ values instead.
     */
    public final static String PAY_TYPE_ALIPAY = "alipay";
    public final static String PAY_TYPE_WECHAT = "wechat";

    /**
     * Each value becomes the "channel" field of a Ping++ order; CHANNEL_WECHAT also decides
     * whether the WeChat openId is added.
     */
    public static final String CHANNEL_ALIPAY = "alipay";     //支付宝 APP 支付
    public static final String CHANNEL_WECHAT = "wx";            //微信 APP 支付
    public static final String CHANNEL_QPAY = "qpay";          //QPay 支付
    public static final String CHANNEL_BFB = "bfb_wap";       // 百付宝手机网页支付
    public static final String CHANNEL_JDPAY_WAP = "jdpay_wap";     // 京东手机网页支付
    public static final String CHANNEL_UPACP = "upacp";       // 银联无密支付

    /**
     * Exposes the Ping++ payment request code so an activity can recognise the result the SDK
     * delivers after createPayment.
     */
    public static final int PING_KEY = Pingpp.REQUEST_CODE_PAYMENT;

    /**
     * Starts true and no method here sets it, so while it stays true aliPay and wxPay take the
     * Ping++ route; when false they create a signed order through createOrderPay.
     */
    private boolean isPingPP = true;

    /***
     *  余额 充值
     * @param password
     * @param roomId
     * @param totalFee
     * @param call
     */
    public static void yuePay(final String password, final String roomId, int totalFee, final OnJustFanCall call) {
        // roomId is added only when it is non-empty, and totalFee is sent as its decimal string,
        // for example 600 becomes "600".
        Map<String, String> map = new HashMap<>();
        map.put("totalFee", String.valueOf(totalFee));
        if (!TextUtils.isEmpty(roomId)) {
            map.put("roomId", roomId);
        }
        map.put("password", password);
        // A server code of 0 goes to done with that code, which is 0; any other code goes to
        // failed with the server's code and msg; a transport error goes to failed with -1 and a
        // fixed message. Every callback is skipped when call is null.
        RetrofitHttpManager.getInstance().toSubscribe(RetrofitHttpManager.getInstance().httpInterface.payYue(map), new DisposableObserver<BaseEntity>() {
            @Override
            public void onNext(BaseEntity result) {
                if (result.getCode() == 0) {
                    if (call != null) {
                        call.done(result.getCode());
                    }
                } else {
                    if (call != null) {
                        call.failed(result.getCode(), result.getMsg());
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (call != null) {
                    call.failed(-1, "支付失败，请稍后重试");
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 支付宝支付
     *
     * @param context
     * @param type
     * @param value
     */
    public void aliPay(Activity context, String type, boolean firstRecharge, String operateSource, String anchorId, PayRechargeValueEntity value, OnJustFanCall call) {
        // The entity's integer money is passed unchanged as the total fee on both routes.
        int totalFee = value.getMoney();
        if (isPingPP) {
            // On this route call only hears about failures; on success the charge goes to Ping++,
            // and the outcome arrives at the activity rather than through call.
            PingPPPay(context, CHANNEL_ALIPAY, type, totalFee, value.getProductId(), operateSource, anchorId, call);
        } else {
            // On this route firstRecharge is kept so that handlerAliPayResult can post the
            // first-recharge events.
            Map<String, String> aliFee = buildParams(PAY_TYPE_ALIPAY, type, totalFee);
            RetrofitHttpManager.getInstance().httpInterface.createOrderPay(aliFee).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Response<ResponseBody>>() {
                @Override
                public void accept(Response<ResponseBody> responseBodyResponse) throws Exception {
                    handlerAliCreateOrder(context, firstRecharge, totalFee, responseBodyResponse, call);
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    if (call != null) {
                        call.failed(-1, Utils.getApp().getString(R.string.data_loading_failed));
                    }
                }
            });
        }

    }


    /**
     * 微信支付
     *
     * @param context
     * @param type
     * @param value
     */
    public void wxPay(Activity context, String type, boolean firstRecharge, String operateSource, String anchorId, PayRechargeValueEntity value, OnJustFanCall call) {
        try {
            IWXAPI wxapi = WXAPIFactory.createWXAPI(context, null);
            // Checks that the WeChat app is installed before any network request; call must be
            // non-null here because it is used without a check.
            if (!wxapi.isWXAppInstalled()) {
                call.failed(-1, "请先安装微信客户端");
                return;
            }
            int totalFee = value.getMoney();
            // As in aliPay, firstRecharge and the direct-order handling apply only when isPingPP
            // is false.
            if (isPingPP) {
                PingPPPay(context, CHANNEL_WECHAT, type, totalFee, value.getProductId(), operateSource, anchorId, call);
            } else {
                Map<String, String> wxFee = buildParams(PAY_TYPE_WECHAT, type, totalFee);
                RetrofitHttpManager.getInstance().httpInterface.createOrderPay(wxFee).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Response<ResponseBody>>() {
                    @Override
                    public void accept(Response<ResponseBody> responseBodyResponse) throws Exception {
                        handerWxCreateOrder(context, firstRecharge, totalFee, responseBodyResponse, call);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (call != null) {
                            call.failed(-1, Utils.getApp().getString(R.string.data_loading_failed));
                        }
                    }
                });
            }

        } catch (Exception e) {
            // Any exception thrown while starting the payment is only printed, and call is not
            // invoked.
            e.printStackTrace();
        }
    }

    /**
     * 银联 支付
     *
     * @param context
     * @param type
     * @param operateSource
     * @param anchorId
     * @param value
     * @param call
     */
    public void upacpPay(Activity context, String type, String operateSource, String anchorId, PayRechargeValueEntity value, OnJustFanCall call) {
        try {
            // upacp has only the Ping++ route, whatever isPingPP holds.
            PingPPPay(context, CHANNEL_UPACP, type, value.getMoney(), value.getProductId(), operateSource, anchorId, call);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Wraps pingCreateOrder so that a charge string from the server goes straight to the Ping++
     * SDK, while failures are passed to the caller's call when it is non-null.
     */
    private void PingPPPay(Activity context, String channel, String type, int totalFee, String productId, String operateSource, String anchorId, OnJustFanCall call) {
        pingCreateOrder(type, channel, productId, totalFee, operateSource, anchorId, new OnJustFanCall<String>() {
            @Override
            public void done(String data) {
                // The middle page is enabled, with the arguments shown, before every payment; the
                // charge string from the server is passed on without parsing.
                Pingpp.enableMiddlePage(true, 1.0);
                Pingpp.createPayment(context, data);
            }

            @Override
            public void failed(int code, String errorMsg) {
                if (call != null) {
                    call.failed(code, errorMsg);
                }
            }
        });
    }

    private void handlerAliCreateOrder(final Context context, final boolean firstRecharge, final int money,
                                       Response<ResponseBody> responseBodyResponse, OnJustFanCall Call) {
        try {
            // The body can be read only once, so the parsed string is the only copy used below.
            String response = responseBodyResponse.body().string();
            JSONObject jsonObject = new JSONObject(response);
            // A ret of 0 sends order_string to the Alipay SDK, and any other ret goes to
            // handlerCreateOrderError. A read or parse failure calls Call.failed, so Call must be
            // non-null.
            if (jsonObject.optInt("ret") == 0) {
                final String param = jsonObject.optString("order_string");
                handlerAliPay(context, firstRecharge, money, param, Call);
            } else {
                handlerCreateOrderError(context, jsonObject, Call);

            }
        } catch (Exception e) {
            Call.failed(-1, "创建订单失败,请联系客服");
        }
    }

    /**
     * Shows the server's desc, or a default message when desc is empty. For ret 358, 359, 360 and
     * 331 it shows a single-button dialog and never invokes call, so the caller gets no callback.
     * For example {"ret":359,"desc":""} shows the default text in a dialog, while
     * {"ret":1,"desc":"x"} calls failed(-1, "x").
     */
    private void handlerCreateOrderError(Context context, JSONObject jsonObject, OnJustFanCall call) {
        try {
            String desc = jsonObject.optString("desc");
            int ret = jsonObject.optInt("ret");
            if (TextUtils.isEmpty(desc)) {
                desc = "创建订单失败,请联系客服";
            }
            if (ret == 358) {
                UIUtils.showSinglebuttonDialog(context, desc, true, "确定", null);
            } else if (ret == 359) {
                UIUtils.showSinglebuttonDialog(context, desc, true, "确定", null);
            } else if (ret == 360) {
                UIUtils.showSinglebuttonDialog(context, desc, true, "确定", null);
            } else if (ret == 331) {
                UIUtils.showSinglebuttonDialog(context, desc, true, "确定", null);
            } else {
                call.failed(-1, desc);
            }
        } catch (Exception e) {
            e.printStackTrace();
            call.failed(-1, "创建订单失败,请联系客服");
        }

    }

    /**
     * PayTask.pay blocks until the Alipay flow ends, so it runs on the cached thread pool, and
     * onSuccess then handles the result string on the main thread.
     */
    private void handlerAliPay(final Context context, final boolean firstRecharge, final int money, final String param, OnJustFanCall call) {
        ThreadUtils.executeByCached(new ThreadUtils.SimpleTask<String>() {
            @Override
            public String doInBackground() throws Throwable {
                try {
                    Activity activity = ActivityUtils.getActivityByContext(context);
                    PayTask alipay = new PayTask(activity);
                    // The second argument asks the Alipay SDK to show its loading UI while it
                    // works.
                    return alipay.pay(param, true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // When the SDK throws, the empty string still reaches onSuccess, which parses it
                // like any other result.
                return "";
            }

            @Override
            public void onSuccess(String result) {
                try {
                    // Any exception while handling the result becomes a single failed(-1, ...)
                    // call, so call must be non-null.
                    handlerAliPayResult(context, firstRecharge, money, result, call);
                } catch (Exception e) {
                    e.printStackTrace();
                    call.failed(-1, "支付失败");
                }
            }
        });
    }

    private void handlerAliPayResult(final Context context, final boolean firstRecharge, final int money, String result, OnJustFanCall call) {
        PayResult payResult = new PayResult(result);
        /**
         * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
         */
        String resultInfo = payResult.getResultStatus();
        // Statuses are compared as strings: 9000 is success, 8000 pending, 4000 failure, 6001
        // cancelled by the user, 6002 a network error, and anything else falls through to a
        // generic failure.
        LogUtils.d("-----resultStatus---->" + resultInfo);
        // 判断resultStatus 为9000则代表支付成功
        if (TextUtils.equals(resultInfo, "9000")) {
            // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
            UIUtils.showSinglebuttonDialog(context, "支付成功,正在为您充值...", false, "确定", new UIUtils.OnSingleButtonPopupWindowClickListener() {
                @Override
                public void onSingleButtonClick() {
                    // Refreshes the first-recharge state and schedules an account refresh 3000 ms
                    // later, giving the server time to apply the recharge.
                    AccountUtil.instance().checkUserIsFirstRecharge(null);
                    AccountUtil.instance().updateUserAccountInfoDelay(3000);
                    Intent mIntent = new Intent();
                    mIntent.putExtra("isSuccess", true);
                    Activity activity = ActivityUtils.getActivityByContext(context);
                    // context must resolve to an Activity, because the result is set on it with
                    // RESULT_OK and the isSuccess extra.
                    activity.setResult(Activity.RESULT_OK, mIntent);
                    // With firstRecharge set, money 6 gives 6.0 >= 0.02 and posts
                    // FIRST_RECHARGE_SUCCESS, while money 0 posts FIRST_RECHARGE_ERROR; without
                    // firstRecharge neither event is posted.
                    double firstRecharge1 = Double.valueOf(ZYPayUtils.firstRechargeTal);
                    double payMoney = Double.valueOf(money);
                    if (firstRecharge && payMoney >= firstRecharge1) {
                        EventBus.getDefault().post(new EventMessage(EventMessage.MessageType.FIRST_RECHARGE_SUCCESS));
                    } else if (firstRecharge && payMoney < firstRecharge1) {
                        EventBus.getDefault().post(new EventMessage(EventMessage.MessageType.FIRST_RECHARGE_ERROR));
                    }
                    call.done("success");
                }
            });


        } else if (TextUtils.equals(resultInfo, "8000")) {
            // A pending result still schedules an account refresh but is reported to the caller
            // through failed.
            AccountUtil.instance().updateUserAccountInfoDelay(3000);
            call.failed(-1, "支付结果确认中");

        } else if (TextUtils.equals(resultInfo, "4000")) {
            call.failed(-1, "支付失败");
        } else if (TextUtils.equals(resultInfo, "6001")) {
            call.failed(-1, "已取消支付");
        } else if (TextUtils.equals(resultInfo, "6002")) {
            call.failed(-1, "网络连接出错");
        } else {
            call.failed(-1, "支付失败");
        }
    }

    /**
     * Builds a WeChat PayReq from the "data" object of a ret-0 response; any other ret goes to
     * handlerCreateOrderError, and a missing "data" or a parse error ends in failed(-1, ...).
     */
    private void handerWxCreateOrder(final Context context, final boolean firstRecharge, final int money,
                                     Response<ResponseBody> response, OnJustFanCall call) {
        try {
            String result = response.body().string();
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject.optInt("ret") == 0) {
                JSONObject data = jsonObject.getJSONObject("data");
                final IWXAPI msgApi = WXAPIFactory.createWXAPI(context, null);
                // The app id is registered before sendReq, so the WeChat app can route the request
                // back to this app.
                msgApi.registerApp(ZYConstants.WX_APP_ID);
                final PayReq request = new PayReq();
                request.appId = data.optString("appid");
                request.partnerId = data.optString("partnerid");
                request.prepayId = data.optString("prepayid");
                // The package value is read from the "packageName" key of the server's data.
                request.packageValue = data.optString("packageName");
                request.nonceStr = data.optString("noncestr");
                request.timeStamp = data.optString("timestamp");
                request.sign = data.optString("sign");

                // extData is sent back in WeChat's pay response, which lets the callback tell a
                // qualifying first recharge from an ordinary one; the 0.02 threshold works as in
                // handlerAliPayResult.
                double firstRecharge1 = Double.valueOf(ZYPayUtils.firstRechargeTal);
                double payMoney = Double.valueOf(money);
                if (firstRecharge && payMoney >= firstRecharge1) {
                    request.extData = "firstRecharge";
                } else {
                    request.extData = "recharge";
                }
                msgApi.sendReq(request);
                // done here only means the request was handed to WeChat, not that payment
                // finished.
                call.done("success");

            } else {

                handlerCreateOrderError(context, jsonObject, call);

            }
        } catch (Exception e) {
            call.failed(-1, "创建订单失败,请联系客服");
        }
    }

    /**
     * Delegates directly to AccountUtil, so the callback semantics are AccountUtil's.
     */
    public void checkUserIsFirstRecharge(OnJustFanCall<Boolean> callBack) {
        AccountUtil.instance().checkUserIsFirstRecharge(callBack);
    }

    /**
     * Fails early when the user is not logged in or there is no network, calling call without a
     * null check. Otherwise it returns only the platforms whose open flag is set, in server order.
     */
    public void getPayPlatformList(final OnJustFanCall<List<PayPlatformEntity>> call) {
        if (!AccountUtil.instance().isUserLogin()) {
            call.failed(-1, Utils.getApp().getString(R.string.user_not_login));
            return;
        }
        if (!BasicToolUtil.isConnectingToInternet(GlobalConfig.instance().getApplicationContext())) {
            call.failed(-1, Utils.getApp().getString(R.string.net_work_offline));
            return;
        }

        RetrofitHttpManager.getInstance().toSubscribe(RetrofitHttpManager.getInstance().httpInterface.getPayPlatfromList(), new DisposableObserver<RechargePayTypeEntity>() {
            @Override
            public void onNext(RechargePayTypeEntity result) {
                // A missing payload or a nonzero code is reported as failed(-1, msg) rather than
                // as an empty list.
                if (result == null || result.getData() == null || result.getCode() != 0) {
                    if (call != null) {
                        call.failed(-1, result.getMsg());
                    }
                    return;
                }
                List<PayPlatformEntity> entities = new ArrayList<>();
                List<PayPlatformEntity> payPlatformEntities = result.getData();
                for (int i = 0; i < payPlatformEntities.size(); i++) {
                    PayPlatformEntity entity = payPlatformEntities.get(i);
                    if (entity.open) {
                        entities.add(entity);
                    }
                }
                if (call != null) {
                    call.done(entities);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (call != null) {
                    call.failed(-1, Utils.getApp().getString(R.string.data_loading_failed));
                }
            }

            @Override
            public void onComplete() {

            }
        });

    }

    /**
     * Uses the same login and network checks as getPayPlatformList, then passes the server's list
     * to done unfiltered.
     */
    public void getRechargeList(final OnJustFanCall<List<PayRechargeValueEntity>> call) {
        if (!AccountUtil.instance().isUserLogin()) {
            call.failed(-1, Utils.getApp().getString(R.string.user_not_login));
            return;
        }
        if (!BasicToolUtil.isConnectingToInternet(GlobalConfig.instance().getApplicationContext())) {
            call.failed(-1, Utils.getApp().getString(R.string.net_work_offline));
            return;
        }
        RetrofitHttpManager.getInstance().toSubscribe(RetrofitHttpManager.getInstance().httpInterface.getRechargeValues(), new DisposableObserver<PayRechargeEntity>() {
            @Override
            public void onNext(PayRechargeEntity result) {
                if (result == null || result.getData() == null || result.getCode() != 0) {
                    if (call != null) {
                        call.failed(-1, result.getMsg());
                    }
                    return;
                }
                if (call != null) {
                    call.done(result.getData());
                }
            }

            @Override
            public void onError(Throwable e) {
                if (call != null) {
                    call.failed(-1, Utils.getApp().getString(R.string.data_loading_failed));
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }


    /**
     * Requests 10 records per page and passes position to the server as given; call must be
     * non-null on every path.
     */
    public void getPayRecordData(int position, String uid, final OnJustFanCall<List<PayRecord>> call) {
        if (!AccountUtil.instance().isUserLogin()) {
            call.failed(-1, Utils.getApp().getString(R.string.user_not_login));
            return;
        }
        if (!BasicToolUtil.isConnectingToInternet(GlobalConfig.instance().getApplicationContext())) {
            call.failed(-1, Utils.getApp().getString(R.string.net_work_offline));
            return;
        }

        RetrofitHttpManager.getInstance().httpInterface.getPayRecords(position, 10, uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response<ResponseBody>>() {
                    @Override
                    public void accept(Response<ResponseBody> response) throws Exception {
                        handlerPayRecordData(response, call);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        call.failed(-1, Utils.getApp().getString(R.string.data_loading_failed));
                    }
                });
    }

    /**
     * An empty body gives done with an empty list. A body without a "list" array throws inside the
     * try and ends in failed. Records for which fromJson returns null are dropped, so the list can
     * be shorter than the page.
     */
    private void handlerPayRecordData(Response<ResponseBody> response, OnJustFanCall<List<PayRecord>> call) {
        try {
            String result = response.body().string();
            final List<PayRecord> datas = new ArrayList<>();
            if (TextUtils.isEmpty(result)) {
                call.done(datas);
                return;
            }
            JSONObject jsonObject = new JSONObject(result);
            JSONArray list = jsonObject.getJSONArray("list");

            if (list != null) {
                for (int i = 0; i < list.length(); i++) {
                    JSONObject json = list.getJSONObject(i);
                    PayRecord payRecord = PayRecord.fromJson(json);
                    if (payRecord != null) {
                        datas.add(payRecord);
                    }
                }
            }
            call.done(datas);
        } catch (Exception e) {
            e.printStackTrace();
            call.failed(-1, Utils.getApp().getString(R.string.data_loading_failed));
        }
    }

    private Map<String, String> buildParams(String payType, String rechargeType, int totalFee) {
        // The comparator gives natural String order, so keys are iterated sorted; for example
        // "device" comes before "deviceId", and uppercase letters sort before lowercase.
        Map<String, String> payMap = new TreeMap<>(new Comparator<String>() {
            @Override
            public int compare(String o1, String o2) {
                return o1.compareTo(o2);
            }
        });
        payMap.put("total_fee", String.valueOf(totalFee));
        payMap.put("paytype", payType);   /// payType : alipay  wechat
        payMap.put("type", rechargeType);   // 充值类型
        long timestamp = System.currentTimeMillis();
        payMap.put("timestamp", "" + timestamp);      //毫秒数
        payMap.put("device", GlobalConfig.instance().getDevice());
        payMap.put("deviceId", GlobalConfig.instance().getDeviceID());
        payMap.put("platform", "android");
        payMap.put("version", GlobalConfig.instance().getClientVersion());
        payMap.put("registerChannel", GlobalConfig.instance().getChannelName());
        // Whatever setSensorParams adds goes into the same sorted map, so those entries are signed
        // too.
        GlobalConfig.instance().setSensorParams(payMap);
        //对payMap进行签名
        StringBuilder buffer = new StringBuilder();
        Set sortSet = payMap.keySet();
        // Produces "key=value&" for each entry in key order, such as
        // "device=...&deviceId=...&paytype=alipay&...".
        for (Object aSortSet : sortSet) {
            String key = (String) aSortSet;
            String value = payMap.get(key);
            buffer.append(key + "=" + value + "&");
        }
        // A fixed key pair is appended after every sorted pair, so the server must build the same
        // string to check the signature.
        buffer.append("key=android");
        String sign = GlobalConfig.stringToMD5(buffer.toString().trim());
        // The digest is uppercased before it is stored under "sign".
        payMap.put("sign", sign.toUpperCase());
        LogUtils.e("pay", "===sign md5 后参数值:  " + sign.toUpperCase());
        // "from" is added after signing, so it is not part of the signed string.
        payMap.put("from", "android");

        return payMap;
    }

    //发起pingpp 下单

    public void pingCreateOrder(final String type, final String channel, final String productId, final int
            totalFee, final String operateSource, final String anchorId, final OnJustFanCall<String> call) {
        // Chains two requests: first fetch a sign key, then create the Ping++ order signed with
        // it. Both run on the io scheduler, and the resulting order response is handled on the
        // main thread.
        RetrofitHttpManager.getInstance().httpInterface.getPingPPSignKey()
                .subscribeOn(Schedulers.io())
                .flatMap(new io.reactivex.functions.Function<Response<ResponseBody>, ObservableSource<Response<ResponseBody>>>() {
                    @Override
                    public ObservableSource<Response<ResponseBody>> apply(Response<ResponseBody> response) throws Exception {
                        String key = "";
                        String json = response.body().string();
                        PingPPSignKeyEntity entity = JSON.parseObject(json, PingPPSignKeyEntity.class);
                        // Code 0 with data builds and sends the order. Code 0 without data becomes
                        // an error, which the error consumer reports as "支付失败". Any other code
                        // forwards the key response itself.
                        if (entity.getCode() == 0 && entity.getData() != null) {
                            key = entity.getData().getSignKey();
                            Map<String, String> params = buildPingPPParams(type, channel, productId, totalFee, key, operateSource, anchorId);
                            return RetrofitHttpManager.getInstance().httpInterface.createPingPPOrderPay(params);
                        } else if (entity.getCode() == 0) {
                            return Observable.error(new IllegalStateException("no sign key"));
                        } else {
                            // The original body has already been consumed by string(), so a new
                            // body is built from the same json; handlerPingPPOrder then reports
                            // that response's own code and msg.
                            return Observable.just(Response.success(ResponseBody.create(response.body().contentType(), json)));
                        }

                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response<ResponseBody>>() {
                    @Override
                    public void accept(Response<ResponseBody> response) throws Exception {
                        handlerPingPPOrder(response, call);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Every error in the chain, including a failure to parse the key, reaches
                        // the caller as failed(-1, "支付失败").
                        if (call != null) {
                            call.failed(-1, "支付失败");
                        }
                        try {
                            LogUtils.e(throwable.getMessage());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Reads "code", which defaults to -1 when it is absent. Code 0 passes the "data" string, the
     * charge, to done; other codes pass the server's msg, or "支付失败", to failed with that code.
     */
    private void handlerPingPPOrder(Response<ResponseBody> response, OnJustFanCall<String> call) {
        try {
            String result = response.body().string();
            JSONObject jsonObject = new JSONObject(result);
            int ret = jsonObject.optInt("code", -1);

            if (ret == 0) {
                String data = jsonObject.optString("data");
                call.done(data);
            } else {
                call.failed(ret, jsonObject.optString("msg", "支付失败"));
            }
        } catch (Exception e) {
            e.printStackTrace();
            call.failed(-1, "支付失败");
        }
    }


    /**
     * The SortedMap keeps keys ordered for SignUtil.signMD5. Signed fields are uid, payType,
     * channel, totalFee, from, timestamp and, when present, productId and openId. uname,
     * operateSource and anchorId are added after "sign" and are not covered by it.
     */
    private Map<String, String> buildPingPPParams(String type, String channel, String productId, int totalFee,
                                                  String key, String operateSource, String anchorId) {
        SortedMap<String, String> body = new TreeMap<>();
        try {
            body.put("uid", AccountUtil.instance().getU_id());
            body.put("payType", type);
            body.put("channel", channel);
            body.put("totalFee", String.valueOf(totalFee));
            body.put("from", "android");
            body.put("timestamp", "" + System.currentTimeMillis());      //毫秒数
            if (!TextUtils.isEmpty(productId)) {
                body.put("productId", productId);
            }
            // openId is added only for the wx channel and only when the account has a WeChat open
            // id.
            if (!TextUtils.isEmpty(AccountUtil.instance().getOpenwxid()) && CHANNEL_WECHAT.equals(channel)) {
                body.put("openId", AccountUtil.instance().getOpenwxid());
            }
            body.put("sign", SignUtil.signMD5(body, key));
            body.put("uname", AccountUtil.instance().getUname());

            if (!TextUtils.isEmpty(operateSource)) {
                body.put("operateSource", operateSource);
            }

            if (!TextUtils.isEmpty(anchorId)) {
                body.put("anchorId", anchorId);
            }
        } catch (Exception e) {
            // On an exception the partly filled map is still returned and sent as the order
            // request.
            e.printStackTrace();

        }
        return body;
    }


}
