/*
 * Runs the union screens' network calls and turns each reply into view callbacks. Every public
 * method builds a call through the shared RetrofitHttpManager, runs it on the IO scheduler and
 * delivers the outcome on the Android main thread. There a private handler reads the raw body,
 * parses it with fastjson into the matching model class, and picks a success or failure callback.
 * Broker and big-customer variants of each action differ only in the endpoint and share one
 * handler pair. Every handler checks isViewAttached first, so replies that arrive after the view
 * detaches reach no callback.
 */
package com.zenlaza.labourunion.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.zenlaza.http.RetrofitHttpManager;
import com.zenlaza.labourunion.module.LabourUnionInfoMsgModel;
import com.zenlaza.labourunion.module.LabourUnionJoinModel;
import com.zenlaza.labourunion.module.LabourUnionOptionModel;
import com.zenlaza.labourunion.module.LabourUnionQuitModel;
import com.zenlaza.labourunion.module.LabourUnionSearchModel;
import com.zenlaza.mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Response;

/**
 * getView() and isViewAttached(), used by every handler, come from BasePresenter, which is bound
 * to the view passed to the constructor.
 */
public class LabourUnionPresenter extends BasePresenter<LabourUnionContract.View> implements LabourUnionContract.Presenter {

    public LabourUnionPresenter(LabourUnionContract.View view) {
        super(view);
    }

    /**
     * Fetches the broker-side entry list. A network error only clears the message list; info and
     * rules keep what the view last showed. By contrast, the failure path in
     * handlerLabourUnionInfoMsg clears all three.
     */
    @Override
    public void getBrokerInfoMessage() {
        // subscribeOn puts the request on the IO pool, and observeOn moves both consumers to the
        // main thread, where the view callbacks run.
        RetrofitHttpManager.getInstance().httpInterface.getLabourUnionBrokerInfoMessage()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response<ResponseBody>>() {
                    @Override
                    public void accept(Response<ResponseBody> responseBodyResponse) throws Exception {
                        // The call yields a Response wrapper, so non-2xx HTTP replies also arrive
                        // here rather than at the error consumer, and the handler has to cope with
                        // them.
                        handlerLabourUnionInfoMsg(responseBodyResponse);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The try only guards the view callback; any exception it throws is
                        // printed and swallowed.
                        try {
                            if (isViewAttached()) {
                                getView().labourUnionMessage(null);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Same flow as getBrokerInfoMessage, against the big-customer endpoint, with the same partial
     * clearing on error.
     */
    @Override
    public void getBigCustomerInfoMessage() {
        RetrofitHttpManager.getInstance().httpInterface.getLabourUnionBigCustomerInfoMessage()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response<ResponseBody>>() {
                    @Override
                    public void accept(Response<ResponseBody> responseBodyResponse) throws Exception {
                        handlerLabourUnionInfoMsg(responseBodyResponse);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        try {
                            if (isViewAttached()) {
                                getView().labourUnionMessage(null);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * isConsent is final so both consumers can capture it. It decides whether optionAgree or
     * optionRefuse reports the outcome, both for a reply and for a network error.
     */
    @Override
    public void bigCustomerOption(int id, final boolean isConsent) {
        RetrofitHttpManager.getInstance().httpInterface.labourUnionBigCustomerOption(id, isConsent)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response<ResponseBody>>() {
                    @Override
                    public void accept(Response<ResponseBody> responseBodyResponse) throws Exception {
                        handlerOption(responseBodyResponse, isConsent);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                       handlerOptionFailed(isConsent);
                    }
                });
    }

    /**
     * A network error goes through the same agree or refuse callback a reply would use, with a
     * fixed failure text, not through optionFailed. For example, a failed refusal calls
     * optionRefuse with that text.
     */
    private void handlerOptionFailed(boolean isConsent) {
        try {
            if (!isConsent) {
                if (isViewAttached()) {
                    getView().optionRefuse("请求失败");
                }
            } else {
                if (isViewAttached()) {
                    getView().optionAgree("请求失败");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Broker counterpart of bigCustomerOption; it shares handlerOption and handlerOptionFailed, so
     * both roles report alike.
     */
    @Override
    public void brokerOption(int id, final boolean isConsent) {
        RetrofitHttpManager.getInstance().httpInterface.labourUnionBrokerOption(id, isConsent)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response<ResponseBody>>() {
                    @Override
                    public void accept(Response<ResponseBody> responseBodyResponse) throws Exception {
                        handlerOption(responseBodyResponse, isConsent);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        handlerOptionFailed(isConsent);
                    }
                });
    }

    /**
     * An empty or null uid returns at once, with no request and no view callback, so the view
     * hears nothing back.
     */
    @Override
    public void bigCustomerSearch(String uid) {
        if (TextUtils.isEmpty(uid)) {
            return;
        }
        RetrofitHttpManager.getInstance().httpInterface.labourUnionBigCustomeSearch(uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response<ResponseBody>>() {
                    @Override
                    public void accept(Response<ResponseBody> response) throws Exception {
                        handlerSearch(response);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        handlerSearchFailed();
                    }
                });
    }

    /**
     * Same as bigCustomerSearch, with the same empty-uid guard, but it calls the broker search
     * endpoint.
     */
    @Override
    public void brokerSearch(String uid) {
        if (TextUtils.isEmpty(uid)) {
            return;
        }
        RetrofitHttpManager.getInstance().httpInterface.labourUnionBrokerSearch(uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response<ResponseBody>>() {
                    @Override
                    public void accept(Response<ResponseBody> responseBodyResponse) throws Exception {
                        handlerSearch(responseBodyResponse);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        handlerSearchFailed();
                    }
                });
    }

    /**
     * An empty or null superiorsUid is ignored without a callback. The quit methods differ here:
     * they report quitFailed for the same input.
     */
    @Override
    public void brokerJoin(String superiorsUid) {
        if (TextUtils.isEmpty(superiorsUid))
            return;
        RetrofitHttpManager.getInstance().httpInterface.labourUnionBrokerJoin(superiorsUid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response<ResponseBody>>() {
                    @Override
                    public void accept(Response<ResponseBody> responseBodyResponse) throws Exception {
                        handlerJoin(responseBodyResponse);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        handlerJoinFailed();
                    }
                });
    }

    /**
     * Reports a network error for either join variant with a fixed text, only while the view is
     * attached.
     */
    private void handlerJoinFailed() {
        if (isViewAttached()) {
            getView().joinFailed("请求失败");
        }
    }

    /**
     * code 0 passes model.data to joinSuccess, and the sample reply shows data can be null. Any
     * other code passes the server's msg to joinFailed.
     */
    private void handlerJoin(Response<ResponseBody> responseBodyResponse) {
        if (!isViewAttached()) {
            return;
        }
        try {
            // string() reads the whole stream, so the body can be consumed only once.
            String body = responseBodyResponse.body().string();
            LabourUnionJoinModel model = JSON.parseObject(body, LabourUnionJoinModel.class);
            if (model.code == 0) {
                getView().joinSuccess(model.data);
            } else {
                getView().joinFailed(model.msg);
            }
        } catch (IOException e) {
            e.printStackTrace();
            getView().joinFailed("error：" + e.getMessage());
        }
    }

    /**
     * Big-customer counterpart of brokerJoin, with the same empty-id guard and the same
     * handlerJoin and handlerJoinFailed pair.
     */
    @Override
    public void bigCustomerJoin(String superiorsUid) {
        if (TextUtils.isEmpty(superiorsUid)) {
            return;
        }
        RetrofitHttpManager.getInstance().httpInterface.labourUnionBigCustomerJoin(superiorsUid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response<ResponseBody>>() {
                    @Override
                    public void accept(Response<ResponseBody> responseBodyResponse) throws Exception {
                        handlerJoin(responseBodyResponse);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        handlerJoinFailed();
                    }
                });
    }

    /**
     * Reports a network error for either search variant with a fixed text. Any exception from the
     * view callback is printed and swallowed.
     */
    private void handlerSearchFailed() {
        try {
            if (isViewAttached()) {
                getView().searchFailed("请求失败");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * code 0 hands model.data, a plain string, to searchSuccess, which the view contract describes
     * as the broker name. Other codes pass msg to searchFailed; for example, code -1 sends the
     * server's explanation text.
     */
    private void handlerSearch(Response<ResponseBody> responseBodyResponse) {
        if (!isViewAttached()) {
            return;
        }
        try {
            String body = responseBodyResponse.body().string();
            LabourUnionSearchModel model = JSON.parseObject(body, LabourUnionSearchModel.class);
            if (model.code == 0) {
                getView().searchSuccess(model.data);
            } else {
                getView().searchFailed(model.msg);
            }
        } catch (IOException e) {
            e.printStackTrace();
            getView().searchFailed("error：" + e.getMessage());
        }
    }

    /**
     * The outcome is chosen by isConsent alone, not by model.code or the boolean data. Any parsed
     * reply goes to optionAgree or optionRefuse with the server's msg, so a reply with code -1 and
     * isConsent true still calls optionAgree. The view must read msg to tell success from failure.
     */
    private void handlerOption(Response<ResponseBody> responseBodyResponse, boolean isConsent) {
        if (!isViewAttached()) {
            return;
        }
        try {
            String body = responseBodyResponse.body().string();
            LabourUnionOptionModel model = JSON.parseObject(body, LabourUnionOptionModel.class);
            // A null parse result is reported through optionFailed rather than the agree or refuse
            // callbacks.
            if (model != null) {
                if (!isConsent) {
                    getView().optionRefuse(model.msg);
                } else {
                    getView().optionAgree(model.msg);
                }
            } else {
                getView().optionFailed("返回数据为null");
            }
        } catch (Exception e) {
            e.printStackTrace();
            getView().optionFailed("error：" + e.getMessage());
        }
    }

    /**
     * On code 0 with non-null data, sends the entry list, the superior's name and id, and the
     * rules to the view, in that order. The list and strings inside data may still be null one by
     * one.
     */
    private void handlerLabourUnionInfoMsg(Response<ResponseBody> responseBodyResponse) {
        if (!isViewAttached()) {
            return;
        }
        try {
            String body = responseBodyResponse.body().string();
            LabourUnionInfoMsgModel model = JSON.parseObject(body, LabourUnionInfoMsgModel.class);
            if (model.data != null && model.code == 0) {
                getView().labourUnionMessage(model.data.anchorMessage);
                getView().labourUnionInfo(model.data.superiors, model.data.superiorsId);
                getView().labourUnionRule(model.data.rules);
            } else {
                getView().labourUnionMessage(null);
                getView().labourUnionInfo(null, null);
                getView().labourUnionRule(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
            getView().labourUnionMessage(null);
            getView().labourUnionInfo(null, null);
            getView().labourUnionRule(null);
        }
    }

    /**
     * An empty or null superiorsId is reported to quitFailed before any request is made. The join
     * and search methods ignore the same input silently.
     */
    @Override
    public void brokerQuit(String superiorsId) {
        if (TextUtils.isEmpty(superiorsId)) {
            if (isViewAttached()){
                getView().quitFailed("后端返回superiorsId为Null");
            }
            return;
        }
        RetrofitHttpManager.getInstance().httpInterface.labourUnionBrokerQuit(superiorsId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response<ResponseBody>>() {
                    @Override
                    public void accept(Response<ResponseBody> responseBodyResponse) throws Exception {
                        handlerQuit(responseBodyResponse);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        handlerQuitFailed();
                    }
                });
    }

    /**
     * Same guard and handlers as brokerQuit, against the big-customer quit endpoint.
     */
    @Override
    public void bigCustomerQuit(String superiorsId) {
        if (TextUtils.isEmpty(superiorsId)) {
            if (isViewAttached()){
                getView().quitFailed("后端返回superiorsId为Null");
            }
            return;
        }
        RetrofitHttpManager.getInstance().httpInterface.labourUnionBigCustomerQuit(superiorsId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response<ResponseBody>>() {
                    @Override
                    public void accept(Response<ResponseBody> responseBodyResponse) throws Exception {
                        handlerQuit(responseBodyResponse);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        handlerQuitFailed();
                    }
                });
    }

    /**
     * Reports a network error for either quit variant with a fixed text, only while the view is
     * attached.
     */
    private void handlerQuitFailed() {
        if (isViewAttached()) {
            getView().quitFailed("请求失败");
        }
    }

    /**
     * Same shape as handlerJoin. code 0 passes data, which the sample reply shows as null, to
     * quitSuccess; otherwise msg goes to quitFailed. Only an IOException from reading is caught
     * here.
     */
    private void handlerQuit(Response<ResponseBody> responseBodyResponse) {
        if (!isViewAttached()) {
            return;
        }
        try {
            String body = responseBodyResponse.body().string();
            LabourUnionQuitModel model = JSON.parseObject(body, LabourUnionQuitModel.class);
            if (model.code == 0) {
                getView().quitSuccess(model.data);
            } else {
                getView().quitFailed(model.msg);
            }
        } catch (IOException e) {
            e.printStackTrace();
            getView().quitFailed("error：" + e.getMessage());
        }
    }

}
