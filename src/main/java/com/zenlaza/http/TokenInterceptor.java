/*
 * Inspects the body of each HTTP response without consuming it and acts on account status codes
 * found in its JSON. intercept proceeds the chain and skips bodies that are absent,
 * content-encoded, in an unsupported charset or not plain text. It hands a cloned copy of the
 * buffered text to checkResponse and then returns the original response object. checkResponse
 * reads the integer "code" field: 1064 shows a forced-logout dialog with the server's msg, and
 * 1002 or 1003 sign out a logged-in user without navigating. The two dialog helpers share
 * dialogFlag, which is set when they show a dialog and cleared by its dismiss listener.
 */
package com.zenlaza.http;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.util.IOUtils;
import com.blankj.utilcode.util.ActivityUtils;
import com.zenlaza.dialog.AuthenticationDialog;
import com.zenlaza.dialog.CommonButtonNoticeDialog;
import com.zenlaza.dialog.dialogFragment.DialogDismissListener;
import com.zenlaza.dialog.listener.DialogClickListener;
import com.zenlaza.utils.AccountUtil;
import com.zenlaza.utils.KfStartHelperUtil;

import java.io.EOFException;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.UnsupportedCharsetException;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.http.HttpHeaders;

import okio.Buffer;
import okio.BufferedSource;

import org.json.JSONObject;

public class TokenInterceptor implements Interceptor {

    /**
     * True from the moment either dialog helper shows its dialog until that dialog's dismiss
     * listener runs.
     */
    private boolean dialogFlag = false;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        ResponseBody body = response.body();
        // Read before buffering: -1 means the length is unknown, so only a declared length of
        // exactly 0 skips the check below.
        long contentLength = body.contentLength();
        if (!HttpHeaders.hasBody(response)) {
            // 无响应体，不做检查
        } else if (bodyEncoded(response.headers())) {
            // 响应体经过压缩编码，不做检查
        } else {
            BufferedSource source = body.source();
            // Forces okio to load the whole body into the source's buffer. Because only a clone is
            // read later, that buffer stays intact and the caller still receives the full body.
            source.request(Long.MAX_VALUE); // Buffer the entire body.
            Buffer buffer = source.buffer();

            // Falls back to UTF-8 when there is no content type or it names no charset. An
            // unsupported charset name ends the check and returns the response untouched.
            Charset charset = IOUtils.UTF8;
            MediaType contentType = body.contentType();
            if (contentType != null) {
                try {
                    charset = contentType.charset(IOUtils.UTF8);
                } catch (UnsupportedCharsetException e) {
                    //编码错误信息
                    return response;
                }
            }

            // Binary bodies are passed through without any JSON parsing.
            if (!isPlaintext(buffer)) {
                return response;
            }

            if (contentLength != 0) {
                // clone() copies the buffer, so readString consumes the copy rather than the bytes
                // the caller will read.
                checkResponse(buffer.clone().readString(charset));
            }

        }

        return response;
    }

    /**
     * Empty text is ignored. Text that is not a JSON object throws, and the exception is caught
     * and logged. A missing or non-numeric code becomes -1 and matches no case. For example,
     * {"code":1064,"msg":"x"} shows the logout dialog with x, while {"code":1002} signs out only
     * if a user is logged in.
     */
    private void checkResponse(String responseBody) {
        if (TextUtils.isEmpty(responseBody)) {
            return;
        }
        try {
            JSONObject obj = new JSONObject(responseBody);
            int code = obj.optInt("code", -1);
            switch (code) {
                case 1064:
                    //强制退出
                    String msg = obj.optString("msg", "");
                    AccountUtil.instance().showLoginOutDialog(msg);
                    break;
                case 1002:
                case 1003:
                    //若已登陆则清空登陆信息
                    if (AccountUtil.instance().isUserLogin()) {
                        AccountUtil.instance().logoutNoJump();
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 实名认证
     */
    private void showAuthenticationDialog() {
        // Only a FragmentActivity on top can host the dialog fragment. Otherwise nothing is shown
        // and dialogFlag keeps its value.
        Activity activity = ActivityUtils.getTopActivity();
        if (activity != null && activity instanceof FragmentActivity) {
            FragmentActivity fragmentActivity = (FragmentActivity) activity;
            dialogFlag = true;
            // The dialog is full screen and not cancelable by touching outside it.
            AuthenticationDialog.newInstance()
                    .setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    .setOutCancel(false)
                    .setOnDismissListener(new DialogDismissListener() {
                        @Override
                        public void dismiss() {
                            dialogFlag = false;
                        }
                    })
                    .show(fragmentActivity.getSupportFragmentManager());
        }
    }

    /**
     * 账号安全
     */
    private void showServiceDialog() {
        Activity activity = ActivityUtils.getTopActivity();
        if (activity != null && activity instanceof FragmentActivity) {
            FragmentActivity fragmentActivity = (FragmentActivity) activity;
            dialogFlag = true;
            // The dialog has no left button text and a "contact customer service" right button.
            // The right click starts the customer-service SDK with the captured activity, and the
            // left click does nothing.
            CommonButtonNoticeDialog.newInstance("账号验证", "您的账号可能存在登录风险，请联系客服进行验证。", null,"联系客服")
                    .setDialogClickListener(new DialogClickListener() {
                        @Override
                        public void leftClick() {

                        }

                        @Override
                        public void rightClick() {
                            KfStartHelperUtil.initSdk(activity);
                        }
                    })
                    .setOnDismissListener(new DialogDismissListener() {
                        @Override
                        public void dismiss() {
                            dialogFlag = false;
                        }
                    })
                    .show(fragmentActivity.getSupportFragmentManager());
        }
    }

    /**
     * Checks up to 16 code points decoded from at most the first 64 bytes and rejects any control
     * character that is not whitespace. For example, a body containing a NUL byte fails, and an
     * empty body passes because the loop exits at once. copyTo fills a separate prefix buffer, so
     * the original is not consumed, and a multi-byte sequence cut at the 64-byte limit ends in
     * EOFException, which is treated as not text.
     */
    static boolean isPlaintext(Buffer buffer) {
        try {
            Buffer prefix = new Buffer();
            long byteCount = buffer.size() < 64 ? buffer.size() : 64;
            buffer.copyTo(prefix, 0, byteCount);
            for (int i = 0; i < 16; i++) {
                if (prefix.exhausted()) {
                    break;
                }
                int codePoint = prefix.readUtf8CodePoint();
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false;
                }
            }
            return true;
        } catch (EOFException e) {
            return false; // Truncated UTF-8 sequence.
        }
    }

    /**
     * A missing header counts as unencoded. Any value other than identity, such as gzip, means the
     * bytes are compressed and are not parsed.
     */
    private boolean bodyEncoded(Headers headers) {
        String contentEncoding = headers.get("Content-Encoding");
        return contentEncoding != null && !contentEncoding.equalsIgnoreCase("identity");
    }
}
