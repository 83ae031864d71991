/*
 * Turns Retrofit's raw-body callbacks into two abstract hooks. A successful response with a
 * non-empty body goes to OnSucceed as text, and every other outcome goes to OnFailed with a code.
 * The code is -1 for an HTTP error or a missing or empty body, -2 for a transport failure while
 * online, and -3 when offline, which also shows a toast.
 */
package com.zenlaza.http;

import com.zenlaza.utils.BasicToolUtil;
import com.zenlaza.utils.GlobalConfig;
import com.zenlaza.utils.StringUtil;
import com.zenlaza.utils.UIUtils;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class HttpCallback implements Callback<ResponseBody> {

    public HttpCallback() {
    }

    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        String str = null;
        String responseStr = null;
        try {
            if (response != null && response.isSuccessful()) {
                ResponseBody body = response.body();
                if (body != null) {
                    // string() reads the whole body. A read error is only logged, so responseStr
                    // stays null and the next block reports -1.
                    responseStr = body.string();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Exceptions thrown by either subclass hook are caught and logged here, so they never
        // escape back into Retrofit.
        try {
            if (StringUtil.isEmpty(responseStr)) {
                OnFailed(-1, str);
            } else {
                OnSucceed(responseStr);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onFailure(Call<ResponseBody> call, Throwable t) {
        try {
            t.printStackTrace();
            if (!BasicToolUtil.isConnectingToInternet(GlobalConfig.instance().getApplicationContext())) {
                UIUtils.showToast(GlobalConfig.instance().getApplicationContext(), "网络未连接，请检查网络后再试！");
                OnFailed(-3, t.getMessage());
            } else {
                OnFailed(-2, t.getMessage());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public abstract void OnSucceed(String str);

    public abstract void OnFailed(int i, String str);
}
