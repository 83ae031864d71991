/*
 * Turns a Base64 string into text by decoding it and passing the bytes through Decrypt, using a
 * lazily created shared instance.
 */
package com.zenlaza.utils.encrypt;

import java.util.Base64;

public class DecryptUtils {

    private static DecryptUtils INSTANCE;

    private DecryptUtils() {}

    public static DecryptUtils getInstance() {
        if(INSTANCE == null){
            synchronized (DecryptUtils.class){
                if(INSTANCE == null){
                    INSTANCE = new DecryptUtils();
                }
            }
        }
        return INSTANCE;
    }

    /**
     *  获取解密VIP视频播放地址
     */
    public String decryptVipPlayInfo(String jsonData){

        String result;
        try {
            byte[] base64decryptedBytes = Base64.getDecoder().decode(jsonData);
            byte[] decryptedBytes = Decrypt.decrypt(base64decryptedBytes);
            // A frame that Decrypt rejects comes back as an empty array, so the result is an empty
            // string rather than an error.
            result = new String(decryptedBytes);
        } catch (Exception e) {
            e.printStackTrace();
            // Malformed Base64 lands here, and the input is handed back unchanged.
            result =  jsonData;
        }
        return result;
    }

}
