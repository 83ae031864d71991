/*
 * Runs the two network calls behind QR-code login. sendMessageQRCodeLogin posts a scan notice to
 * the danmaku host's scan-login endpoint and ignores the reply. QRCodeLogin asks the server to
 * check the code and reports success or failure to the view. Each entry point and each result
 * callback first checks isViewAttached, so nothing is sent to a detached view.
 */
package com.zenlaza.activity.login.mvp;

import com.blankj.utilcode.util.ToastUtils;
import com.zenlaza.ZYConstants;
import com.zenlaza.entity.BaseBooleanEntity;
import com.zenlaza.http.RetrofitHttpManager;
import com.zenlaza.mvp.BasePresenter;
import com.zenlaza.utils.RequestUtils;

import io.reactivex.observers.DisposableObserver;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

/**
 * @功能描述：扫码登录
 */

public class QRCodeLoginPresenter extends BasePresenter<QRCodeLoginContract.View> implements QRCodeLoginContract.Presenter {
    public QRCodeLoginPresenter(QRCodeLoginContract.View view) {
        super(view);
    }

    @Override
    public void QRCodeLogin(String codeId) {
        // With no attached view, no request is made.
        if (!isViewAttached()) {
            return;
        }
        RetrofitHttpManager.getInstance().
                toSubscribe(
                        RetrofitHttpManager.getInstance().httpInterface.checkQRCodeLogin(codeId),
                        new DisposableObserver<BaseBooleanEntity>() {

                            @Override
                            public void onNext(BaseBooleanEntity qrCodeLoginEntityEntity) {
                                // The response can arrive after the activity has detached the
                                // presenter in onDestroy, so this is checked again here.
                                if (!isViewAttached()) {
                                    return;
                                }
                                // Success needs both code 0 and data true; a non-zero code, or
                                // code 0 with false data, shows the failure panel.
                                if (qrCodeLoginEntityEntity.getCode() == 0 && qrCodeLoginEntityEntity.getData()) {
                                    getView().loginSuccess();
                                } else {
                                    getView().showLoginFail();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // A network error only shows a toast, and the view stays on the
                                // confirm panel so the user can tap again.
                                ToastUtils.showShort("网络请求失败，请稍后重试！");
                            }

                            @Override
                            public void onComplete() {

                            }
                        });
    }

    @Override
    public void sendMessageQRCodeLogin(String code, String socketId) {
        if (!isViewAttached()) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        // For example, the request body becomes code=<code> and
        // data={"type":"scanLogin","data":true}.
        params.put("code", code);

        JSONObject obj = new JSONObject();
        try {
            obj.put("type", "scanLogin");
            obj.put("data", true);
        } catch (JSONException e) {
            // The catch is required because JSONObject.put declares the checked JSONException;
            // with fixed non-null keys it is not expected to throw here.
            e.printStackTrace();
        }
        params.put("data", obj.toString());

        // 弹幕 WebSocket 地址转换为 HTTPS 地址
        String httpUrl = ZYConstants.ZHANGYU_DANMUKU_HOST;
        if (httpUrl.startsWith("wss")) {
            httpUrl = httpUrl.replaceFirst("wss", "https");
        } else if (httpUrl.startsWith("ws")) {
            httpUrl = httpUrl.replaceFirst("ws", "http");
        }

        RetrofitHttpManager.getInstance().
                toSubscribe(
                        RetrofitHttpManager.getInstance().httpInterface.sendMsgQRCodeLogin(httpUrl + "/sports-websocket/scan-code-login/send", RequestUtils.getRequestBody(params)),
                        new DisposableObserver<Response<ResponseBody>>() {

                            // The reply and any error are ignored, so a failed notice is never
                            // shown to the user.
                            @Override
                            public void onNext(Response<ResponseBody> entity) {

                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onComplete() {

                            }
                        });
    }
}
