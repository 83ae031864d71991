/*
 * Encrypts request values with an RSA public key that is fetched from the server the first time it
 * is needed and then kept in the shared singleton. The callback forms of encryptRSA check for the
 * key, fetch it through initPublicKey when it is absent, and then call themselves again so the
 * encryption runs once the key is stored. The plain String form returns its input unchanged while
 * no key is held. decryptRSA likewise returns its input unchanged while privateKey is empty.
 */
package com.zenlaza.utils.encrypt;

import android.text.TextUtils;

import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.EncryptUtils;
import com.zenlaza.interfaces.OnJustFanCall;
import com.zenlaza.utils.AccountUtil;

import java.nio.charset.Charset;
import java.util.Map;

import org.json.JSONObject;

public class RsaUtils {

    private static RsaUtils INSTANCE;

    /**
     * Base64 text of the public key. It stays empty until initPublicKey succeeds, and that
     * emptiness decides between fetching and encrypting.
     */
    private String publicKey = "";

    private final Charset code = Charset.forName("UTF-8");

    /**
     * The transformation and key size are passed to the library helpers for both encryption and
     * decryption.
     */
    private final String TRANSFORMATION = "RSA/None/PKCS1Padding";

    private final int keySize = 1024;

    private String privateKey = "";

    private RsaUtils() {

    }

    public static RsaUtils getInstance() {
        if(INSTANCE == null){
            synchronized (RsaUtils.class){
                if(INSTANCE == null){
                    INSTANCE = new RsaUtils();
                }
            }
        }
        return INSTANCE;
    }


    /**
     * 获取公钥
     */
    private void initPublicKey(OnJustFanCall<String> call){
        // The key arrives in the "data" field of a JSON reply. Code 0 with non-empty data counts
        // as success, and the key is stored before the caller is notified, so a retry sees it.
        AccountUtil.instance().getApiAnchorTime(new OnJustFanCall<String>() {
            @Override
            public void done(String data) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    int code = jsonObject.getInt("code");
                    String msg = jsonObject.getString("msg");
                    String serverTime = jsonObject.getString("data");
                    if (code == 0 && !TextUtils.isEmpty(serverTime)) {
                        publicKey = serverTime;
                        if(call != null){
                            call.done(publicKey);
                        }
                    }else if(call != null){
                        // Falls back to a generic message when the server sends none.
                        if(!TextUtils.isEmpty(msg)){
                            call.failed(code,msg);
                        }else {
                            call.failed(code,"error");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Malformed JSON or a missing field is reported as code -1.
                    if(call != null){
                        call.failed(-1, "error");
                    }
                }
            }

            @Override
            public void failed(int errorCode, String result) {
                if(call != null){
                    // The transport's message is replaced with a generic one; only the error code
                    // passes through.
                    call.failed(errorCode,  "error");
                }
            }
        });
    }


    /**
     * 公钥加密
     */
    public void encryptRSA(Map<String,String> data, OnJustFanCall<Map<String,String>> call){
        if(TextUtils.isEmpty(publicKey)){
            initPublicKey(new OnJustFanCall<String>() {
                @Override
                public void done(String key) {
                    // Retries now that the key is stored, so the else branch runs. done is only
                    // reached with a non-empty key, which keeps this from looping.
                    encryptRSA(data,call);
                }

                @Override
                public void failed(int errorCode, String result) {
                    call.failed(errorCode,result);
                }
            });
        }else {
            // Replaces each value in place with its ciphertext. The first value that fails stops
            // the loop and reports failure, leaving the entries before it already replaced.
            for (String key:data.keySet()) {
                String encrypted = encryptRSA(data.get(key));
                if(encrypted == null && data.get(key) != null){
                    call.failed(-1, "error");
                    return;
                }
                data.put(key,encrypted);
            }
            call.done(data);
        }
    }


    /**
     * 公钥加密
     */
    public void encryptRSA(String data, OnJustFanCall<String> call){
        if(TextUtils.isEmpty(publicKey)){
            initPublicKey(new OnJustFanCall<String>() {
                @Override
                public void done(String key) {
                    encryptRSA(data,call);
                }

                @Override
                public void failed(int errorCode, String result) {
                    call.failed(errorCode,result);
                }
            });
        }else {
            String encrypted = encryptRSA(data);
            // A null input is passed through as a null result rather than reported as a failure.
            if(encrypted == null && data != null){
                call.failed(-1, "error");
            }else {
                call.done(encrypted);
            }
        }
    }

    /**
     * Null when encryption with the fetched key fails, so the text is never passed on as if
     * encrypted; the callbacks above report that as failed.
     */
    public String encryptRSA(String data){
        if(TextUtils.isEmpty(publicKey)){
            return data;
        }

        String result = null;
        try {
            // The text is encoded as UTF-8, the key is decoded from Base64, and the ciphertext
            // comes back as Base64 text.
            result = new String(EncryptUtils.encryptRSA2Base64(data.getBytes(code), EncodeUtils.base64Decode(publicKey), keySize, TRANSFORMATION));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // An unusable key gives empty output rather than an exception; only empty text encrypts to it.
        return TextUtils.isEmpty(result) && !TextUtils.isEmpty(data) ? null : result;
    }

    public String decryptRSA(String data){
        if(TextUtils.isEmpty(privateKey)){
            return data;
        }

        String result = data;
        try {
            // The input is read as Base64 ciphertext and the plaintext is decoded as UTF-8. Any
            // failure leaves the input as the result.
            result = new String(EncryptUtils.decryptBase64RSA(data.getBytes(), EncodeUtils.base64Decode(privateKey.getBytes()), keySize, TRANSFORMATION),code);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }



}
