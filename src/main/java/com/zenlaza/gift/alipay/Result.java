/*
 * Parses the result string returned by the Alipay SDK after removing all braces. The string has
 * resultStatus=, memo= and result= sections separated by semicolons. parseResult must run before
 * getResultStatus, which otherwise returns null. It maps the status code to a Chinese message with
 * the code appended, extracts memo and result, and checks the RSA signature of result against
 * Keys.PUBLIC.
 */
package com.zenlaza.gift.alipay;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 解析支付宝返回的数据
 */
public class Result {

	private String mResult;

	public Result(String result) {
		mResult = result;
	}

	private static final Map<String, String> sResultStatus = new HashMap<String, String>();

	static {
		sResultStatus.put("9000", "操作成功");
		sResultStatus.put("4000", "系统异常");
		sResultStatus.put("4001", "数据格式不正确");
		sResultStatus.put("4003", "该用户绑定的支付宝账户被冻结或不允许支付");
		sResultStatus.put("4004", "该用户已解除绑定");
		sResultStatus.put("4005", "绑定失败或没有绑定");
		sResultStatus.put("4006", "订单支付失败");
		sResultStatus.put("4010", "重新绑定账户");
		sResultStatus.put("6000", "支付服务正在进行升级操作");
		sResultStatus.put("6001", "用户中途取消支付操作");
		sResultStatus.put("7001", "网页支付失败");
	}

	String resultStatus = null;
	String memo = null;
	String result = null;
	boolean isSignOk = false;

	public String getResult() {
		// Works on mResult directly and needs no prior parseResult; it returns the memo section,
		// meaning the text between memo= and ;result.
		return getContent(mResult.replace("{", "").replace("}", ""), "memo=", ";result");
	}

	public String getResultStatus() {
		return resultStatus;
	}

	public void parseResult() {
		try {
			String srcResult = mResult.replace("{", "").replace("}", "");
			String status = getContent(srcResult, "resultStatus=", ";memo");
			// Codes not in the table become 其他错误.
			if (sResultStatus.containsKey(status)) {
				resultStatus = sResultStatus.get(status);
			} else {
				resultStatus = "其他错误";
			}
			// For example, status 6001 gives 用户中途取消支付操作(6001), and an unknown 1234 gives
			// 其他错误(1234).
			resultStatus += "(" + status + ")";

			memo = getContent(srcResult, "memo=", ";result");
			result = getContent(srcResult, "result=", null);
			isSignOk = checkSign(result);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private boolean checkSign(String result) {
		boolean isSignOk = false;

		try {
			JSONObject objContent = string2JSON(result, "&");
			// The signed content is everything before &sign_type=, so sign_type and sign must come
			// last in result. If that marker is absent, indexOf returns -1, substring throws, and
			// the check returns false.
			String content = result.substring(0, result.indexOf("&sign_type="));
			// Quotes are stripped because the pairs are written as key="value".
			String signType = objContent.getString("sign_type").replace("\"", "");
			String sign = objContent.getString("sign").replace("\"", "");
			if (signType.equalsIgnoreCase("RSA")) {
				isSignOk = Rsa.doCheck(content, sign, Keys.PUBLIC);
			} else {
				isSignOk = false;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return isSignOk;
	}

	/**
	 * Splits on split, which String.split treats as a regex, and then takes the key up to the
	 * first = in each piece. The value is the rest of the piece, so values may themselves contain
	 * =. A piece with no = throws inside the loop, which stops parsing and returns the pairs read
	 * so far.
	 */
	public JSONObject string2JSON(String src, String split) {
		JSONObject json = new JSONObject();

		try {
			String[] arr = src.split(split);
			for (int i = 0; i < arr.length; i++) {
				String[] arrKey = arr[i].split("=");
				json.put(arrKey[0], arr[i].substring(arrKey[0].length() + 1));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return json;
	}

	private String getContent(String srcResult, String start, String end) {
		// falls back to the whole input if the markers cannot be cut out
		String content = srcResult;
		// If start is missing, indexOf gives -1, so startIndex becomes start.length() - 1 and the
		// cut begins near the front. The end marker is searched from the beginning of the string.
		// If end is missing or comes before startIndex, substring throws and the whole srcResult
		// is returned.
		int startIndex = srcResult.indexOf(start) + start.length();
		try {
			if (end != null) {
				content = srcResult.substring(startIndex, srcResult.indexOf(end));
			} else {
				content = srcResult.substring(startIndex);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return content;
	}
}
