/*
 * Builds the quoted key="value" order string that the Alipay mobile payment call takes, and parses
 * a server JSON reply into an AlipayOrder that carries a precomputed signature. The singleton
 * keeps no state. getNewOrderInfo reads partner and seller from Keys and takes every
 * order-specific value, including the sign, from the AlipayOrder.
 */
package com.zenlaza.gift.alipay;

import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class AlipayUtils {

	private static AlipayUtils mInstance;

	private AlipayUtils() {
	}

	public static AlipayUtils instance() {
		if (mInstance == null) {
			mInstance = new AlipayUtils();
		}
		return mInstance;
	}

	/**
	 * create the order info. 创建订单信息
	 * 
	 */
	public String getNewOrderInfo(AlipayOrder order) {
		StringBuilder sb = new StringBuilder();
		sb.append("partner=");
		sb.append("\"");
		sb.append(Keys.DEFAULT_PARTNER);
		sb.append("\"");

		sb.append("&out_trade_no=");
		sb.append("\"");
		sb.append(order.getTradeNo());
		sb.append("\"");

		sb.append("&subject=");
		sb.append("\"");
		sb.append(order.getSubject());
		sb.append("\"");

		sb.append("&body=");
		sb.append("\"");
		sb.append(order.getBody());
		sb.append("\"");

		sb.append("&total_fee=");
		sb.append("\"");
		sb.append(order.getFee());
		sb.append("\"");

		sb.append("&notify_url=");
		sb.append("\"");
		// The notify URL is percent-encoded here, and the single-argument URLEncoder uses the
		// platform default charset. The other values go in unchanged between the quotes.
		sb.append(URLEncoder.encode(order.getNotify_url()));
		sb.append("\"");

		sb.append("&service=");
		sb.append("\"mobile.securitypay.pay");
		sb.append("\"");

		sb.append("&_input_charset=");
		sb.append("\"UTF-8");
		sb.append("\"");

		sb.append("&payment_type=");
		sb.append("\"1");
		sb.append("\"");

		sb.append("&seller_id=");
		sb.append("\"");
		sb.append(Keys.DEFAULT_SELLER);
		sb.append("\"");

		sb.append("&it_b_pay=");
		sb.append("\"");
		sb.append("15d");
		sb.append("\"");

		// This method computes no signature: it inserts the sign exactly as stored in the order,
		// which parseAlipayOrder has already URL-encoded, and appends sign_type as the last pair.
		sb.append("&sign=");
		sb.append("\"");
		sb.append(order.getSign());
		sb.append("\"");

		sb.append("&");
		sb.append(getSignType());

		return new String(sb);
	}

	/**
	 * get the sign type we use. 获取签名方式
	 * 
	 */
	private String getSignType() {
		return "sign_type=\"RSA\"";
	}

	public AlipayOrder parseAlipayOrder(String str) {
		AlipayOrder order = null;
		try {
			JSONObject json = new JSONObject(str);
			// The sign is URL-encoded once here, so getNewOrderInfo can insert it unchanged.
			String sign = URLEncoder.encode(json.optString("sign"));
			order = new AlipayOrder(
					json.optString("tradeNo"),
					json.optString("subject"),
					json.optString("body"),
					json.optString("num"),
					json.optString("fee"),
					sign,
					json.optString("notify_url"));
		} catch (JSONException e) {
		}
		// Returns null if str is not valid JSON; missing keys become empty strings through
		// optString.
		return order;
	}
}
