package com.zenlaza.gift.alipay;

/**
 * An Alipay order as created by the server; AlipayUtils turns it into the order string the SDK
 * signs and pays.
 */
public class AlipayOrder {
    private final String tradeNo;
    private final String subject;
    private final String body;
    // kept with the order, not sent in the order string
    private final String num;
    private final String fee;
    private final String sign;
    private final String notify_url;

    public AlipayOrder(String tradeNo, String subject, String body, String num, String fee,
                       String sign, String notify_url) {
        this.tradeNo = tradeNo;
        this.subject = subject;
        this.body = body;
        this.num = num;
        this.fee = fee;
        this.sign = sign;
        this.notify_url = notify_url;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public String getSubject() {
        return subject;
    }

    public String getBody() {
        return body;
    }

    public String getFee() {
        return fee;
    }

    public String getSign() {
        return sign;
    }

    public String getNotify_url() {
        return notify_url;
    }
}
