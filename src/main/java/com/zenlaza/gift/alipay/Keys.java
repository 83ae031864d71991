/*
 * Constants read by AlipayUtils when building orders and by Result when verifying signatures:
 * partner id, the RSA public key, and the seller account.
 */
package com.zenlaza.gift.alipay;

public final class Keys {

	//支付宝账号
	public static final String DEFAULT_PARTNER = "YOUR_PARTNER_ID";
	//支付宝public key
	public static final String PUBLIC="MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCnxj/9qwVfgoUh/y2W89L6BkRAFljhNhgPdyPuBV64bfQNN1PjbCzkIM6qRdKBoLPXmKKMiFYnkd6rAoprih3/PrQEB/VsW8OoM8fxn67UDYuyBTqA23MML9q1+ilIZwBC2AQ2UBVOrFXfFl75p6/B5KsiNG9zpgmLCUYuLkxpLQIDAQAB";
	// 支付宝账户(账户)
	public static final String DEFAULT_SELLER = "seller@shop.example";

}
