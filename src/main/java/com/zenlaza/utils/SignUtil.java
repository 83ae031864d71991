/*
 * Builds a request signature by joining parameters into a sorted key=value string and putting the
 * app key in front. signMD5 then uppercases the result, hashes it with MD5 and returns lowercase
 * hex.
 */
package com.zenlaza.utils;

import android.text.TextUtils;

import com.blankj.utilcode.util.EncryptUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.SortedMap;

public class SignUtil {
    /**
     * 把参数按键排序后用&拼接成 key=value 字符串，跳过空值
     *
     * @param params
     * @return
     */
    public static String createLinkString(SortedMap<String, String> params) {
        // Keys are sorted again by natural String order. Values that are empty or null are
        // skipped, e.g. {a="1", b="", c="3"} gives "a=1&c=3".
        List<String> keys = new ArrayList<String>(params.keySet());
        Collections.sort(keys);
        StringBuilder result = new StringBuilder();
        String value1;
        for (int i = 0; i < keys.size(); i++) {
            String key = keys.get(i);
            value1 = params.get(key);
            if (!TextUtils.isEmpty(value1)) {
                if (result.length() != 0) {
                    result.append("&");
                }
                result.append(key);
                result.append("=");
                result.append(value1);
            }
        }
        return result.toString();
    }

    /**
     * @param sortParams 加密参数
     * @param AppKey     业务分配
     * @return
     */
    public static String signMD5(SortedMap<String, String> sortParams, String AppKey) {
        try {
            // Example: AppKey "k" with {a="x"} gives "SIGN=k&a=x", hashed as "SIGN=K&A=X". Because
            // the whole string is uppercased, a difference only in letter case does not change the
            // signature.
            String content = "SIGN=" + AppKey + "&" + createLinkString(sortParams);
            return EncryptUtils.encryptMD5ToString(content.toUpperCase().getBytes("UTF-8")).toLowerCase();
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, including a null map, returns an empty string.
            return "";
        }
    }
}
