package com.zenlaza.gift.alipay;

import android.text.TextUtils;

/**
 * Result string of the Alipay SDK's PayTask.pay, in the form
 * resultStatus={9000};memo={...};result={...}. resultStatus is the status code (9000 paid,
 * 8000 being confirmed, 4000 failed, 6001 cancelled, 6002 network error); it is null when the
 * string is empty or carries no status.
 */
public class PayResult {
    private String resultStatus;
    private String memo;
    private String result;

    public PayResult(String rawResult) {
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        for (String resultParam : rawResult.split(";")) {
            if (resultParam.startsWith("resultStatus")) {
                resultStatus = getValue(resultParam, "resultStatus");
            } else if (resultParam.startsWith("result")) {
                result = getValue(resultParam, "result");
            } else if (resultParam.startsWith("memo")) {
                memo = getValue(resultParam, "memo");
            }
        }
    }

    /** Text between "key={" and the last "}" of one key={value} part. */
    private static String getValue(String content, String key) {
        String prefix = key + "={";
        if (!content.startsWith(prefix) || !content.endsWith("}")) {
            return null;
        }
        return content.substring(prefix.length(), content.length() - 1);
    }

    public String getResultStatus() {
        return resultStatus;
    }

    @Override
    public String toString() {
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}
