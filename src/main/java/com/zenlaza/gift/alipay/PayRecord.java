/*
 * Turns a server payment-record JSON object into display strings for one recharge history entry.
 * These are order number, subject, fee with a 元 suffix, quantity, source, formatted creation time
 * and a Chinese payment state. Every field has a non-null initial value, so a record from the
 * no-arg constructor already shows as unpaid with the app-name recharge subject.
 */
package com.zenlaza.gift.alipay;

import com.zenlaza.utils.StringUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

public class PayRecord {

	/** 订单号 */
	private String orderNum = "";
	/** 商品描述 */
	private String subject = StringUtil.getAppName() + "充值";
	/** 商品费用（人民币元） */
	private String fee = "";
	/** 购买数量 */
	private String num = "";
	/** 付款状态 */
	private String payState = "未付款";
	/** 订单来源 */
	private String from = "android";
	/** 订单时间 */
	private String creatTime = "";

	public PayRecord() {
		super();
	}

	public PayRecord(String orderNum, String subject, String fee, String num,
			String payState, String from, String creatTime) {
		super();
		this.orderNum = orderNum;
		this.subject = subject;
		this.fee = fee;
		this.num = num;
		this.payState = payState;
		this.from = from;
		this.creatTime = creatTime;
	}

	/**
	 * Never returns null. If a step throws, the fields set before it keep their parsed values and
	 * the rest keep their defaults.
	 */
	public static PayRecord fromJson(JSONObject jsonObject) {
		PayRecord payRecord = new PayRecord();
		try {
			payRecord.setOrderNum(jsonObject.optString("_id",
					"未知订单号"));
			payRecord.setSubject(jsonObject.optString("subject",
					StringUtil.getAppName() + "充值"));
			// The fee stays text with 元 appended: total_fee 12.5 gives "12.5元", and a missing
			// value gives "0元".
			payRecord.setFee(jsonObject.optString("total_fee", "0") + "元");
			payRecord.setFrom(jsonObject.optString("from", "android"));
			// num is read as an int, so a missing or non-numeric value becomes "0".
			payRecord.setNum(jsonObject.optInt("num", 0) + "");
			// ctime is taken as epoch milliseconds and formatted in the device's default time
			// zone. When it is absent the current time is used, so the record shows as created
			// now.
			payRecord.setCreatTime(new SimpleDateFormat("yyyy-MM-dd HH:mm")
					.format(new Date(jsonObject.optLong("ctime",
							System.currentTimeMillis()))));
			String alipayStatus = jsonObject.optString("alipayStatus", "no");
			String gameStatus = jsonObject.optString("gameStatus", "no");
			// The two flags map as follows: ok/ok gives success, no/no gives unpaid, and ok/no
			// gives recharging. Any other pair, such as no/ok or an unexpected value, shows as a
			// system error.
			if(StringUtil.isEquals(alipayStatus,"ok") && StringUtil.isEquals(gameStatus, "ok")){
					payRecord.setPayState("充值成功");
			}else if(StringUtil.isEquals(alipayStatus,"no") && StringUtil.isEquals(gameStatus, "no")){
					payRecord.setPayState("未付款");
			}else if(StringUtil.isEquals(alipayStatus,"ok") && StringUtil.isEquals(gameStatus, "no")){
					payRecord.setPayState("正在充值");
			}else{
				payRecord.setPayState("系统异常");
			}
		} catch (Exception e) {
		}
		return payRecord;
	}

	public String getOrderNum() {
		return orderNum;
	}

	public void setOrderNum(String orderNum) {
		this.orderNum = orderNum;
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public String getFee() {
		return fee;
	}

	public void setFee(String fee) {
		this.fee = fee;
	}

	public String getNum() {
		return num;
	}

	public void setNum(String num) {
		this.num = num;
	}

	public String getPayState() {
		return payState;
	}

	public void setPayState(String payState) {
		this.payState = payState;
	}

	public String getFrom() {
		return from;
	}

	public void setFrom(String from) {
		this.from = from;
	}

	public String getCreatTime() {
		return creatTime;
	}

	public void setCreatTime(String creatTime) {
		this.creatTime = creatTime;
	}

	@Override
	public String toString() {
		return "PayRecord [orderNum=" + orderNum + ", subject=" + subject
				+ ", fee=" + fee + ", num=" + num + ", payState=" + payState
				+ ", from=" + from + ", creatTime=" + creatTime + "]";
	}
}
