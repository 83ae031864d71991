/*
 * Turns one JSON ledger entry into display strings: a signed two-decimal amount and a
 * minute-precision date, with the raw timestamp kept in ctime. fromJson returns null for a zero
 * amount or when a key is missing or has the wrong type, so callers must skip null results.
 */
package com.zenlaza.rewards;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

public class BalanceRecord {
	private String number  =  "";
	private String desc = "";
	private String date = "";
	private long   ctime = 0;
	
	public static BalanceRecord fromJson(JSONObject obj) {
		BalanceRecord r = new BalanceRecord();
		try {
			double number = obj.getDouble("number");
			if(number == 0) {return null;}
			DecimalFormat   fnum  =   new  DecimalFormat("#0.00"); 	
			// The amount is read in hundredths. For example, 1234 gives "12.34" and then "+12.34",
			// while -50 gives "-0.50", where the minus sign comes from the formatter.
			String numberStr = fnum.format(number/100.00);
			if(number > 0) {
				numberStr = "+"+numberStr;
			}
			r.setNumber(numberStr);
			r.setDesc(obj.getString("desc"));
			r.setCtime(obj.getLong("ctime"));
			SimpleDateFormat formatter = new SimpleDateFormat ("yyyy-MM-dd HH:mm");
			// ctime is read as epoch milliseconds and formatted in the device's default time zone.
			r.setDate(formatter.format(new Date(obj.getLong("ctime"))));
			return r;
		}catch (Exception e){
		}
		return null;
	}
		
	public String getNumber() {
		return number;
	}
	public void setNumber(String number) {
		this.number = number;
	}
	public String getDesc() {
		return desc;
	}
	public void setDesc(String desc) {
		this.desc = desc;
	}
	public String getDate() {
		return date;
	}
	public void setDate(String date) {
		this.date = date;
	}
	public long getCtime() {
		return ctime;
	}

	public void setCtime(long ctime) {
		this.ctime = ctime;
	}

	

}
