/*
 * Static string helpers: emptiness and equality checks that treat null and the literal "null"
 * specially, a letter-only similarity score built on a longest-common-subsequence table, colour
 * and number parsing with fallbacks, masking of card and phone numbers, and URL helpers that
 * append query pairs or compare hosts. The app name, coin name and rank name lookups read string
 * resources through the application context held by GlobalConfig, so they need that context. Most
 * helpers return a default rather than throw on bad input, but isLetterDigit throws on null and
 * getSecretPhone on very short strings.
 */
package com.zenlaza.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;

import com.zenlaza.R;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtil {
	/**
	 * Used with matches(), so the whole string must end in one of these lowercase extensions;
	 * "a.png?x=1" or "A.PNG" do not match.
	 */
	private final static Pattern IMG_URL = Pattern.compile(".*?(gif|jpeg|png|jpg|bmp)");
    
    /**
     * 字符串是否不为空
     * @param str 字符串
     * @return
     */
    public static boolean isNotEmpty(String str){
    	return !isEmpty(str);
    }
    
    /** 文本是空 */
	public static boolean isEmpty(String str) {
		// Whitespace-only text and the literal word "null" count as empty as well as a null
		// reference, so "  " and "null" both return true.
		return str == null || str.trim().length() == 0 || str.equals("null");
	}
	
	
	
    /**
     * 比较两个字符串是否不相等
     * @param str1
     * @param str2
     * @return 两个字符串不相等返回true，否则false
     */
    public static boolean notEquals(String str1, String str2){
        // Two nulls are equal, and a null and a non-null string are not; otherwise String.equals
        // decides, so the comparison is case-sensitive.
        if (str1 == null){
            return str2 == null ? false : true;
        }
        return !str1.equals(str2);
    }
    
    public static boolean isEquals(String str1, String str2){
        return !notEquals(str1, str2);
    }
    
    //判断两个字符串的相似度
    public static double isSimilar(String str1,String str2)
    {
        // Only CJK ideographs and ASCII letters survive, so "a-b 1" and "ab" score 1.0; a null
        // argument throws in toCharArray.
        String s1=removeSign(str1);
        String s2=removeSign(str2);
        // The longer string is the denominator, which keeps the score in 0..1: "abcd" vs "abx"
        // share "ab" of length 2, giving 2/4 = 0.5. If both strings are empty after filtering, 0/0
        // yields NaN.
        if (s1.length()<s2.length())
        {
            String temp=s1;
            s1=s2;
            s2=temp;
        }
        int temp=getLCSlen(s1,s2);
        return temp*1.0/s1.length();
    }
    
    private static String removeSign(String str)
    {
        StringBuffer sb=new StringBuffer();
        for (char item : str.toCharArray())
        {
            if (charReg(item))
            {
                sb.append(item);
            }
        }
        return sb.toString();
    }
    
 
	/**
	 * Longest-common-subsequence table: c[i][j] holds the LCS length of the first i chars of s1
	 * and the first j of s2, so c[m][n] is the answer, at O(m*n) time and memory.
	 */
	private static int getLCSlen(String s1,String s2)
    {
        int m=s1.length();
        String[] s1s=new String[m];
        for (int i = 0; i < s1.length(); i++) {
            s1s[i]=s1.substring(i,i+1);
        }
        int n=s2.length();
        String[] s2s=new String[n];
        for (int i = 0; i < s2.length(); i++) {
            s2s[i]=s2.substring(i,i+1);
        }
        int[][] c=new int[m+1][n+1];
        for (int i = 1; i < m+1; i++)
        {
            for (int j = 1; j < n+1; j++)
            {
                // A match extends the diagonal by one; otherwise the cell carries over the best
                // neighbouring value.
                if (s1s[i-1].equals(s2s[j-1]))
                {
                    c[i][j]=c[i-1][j-1]+1;
                }
                else
                {
                    c[i][j]=Math.max(Math.max(c[i][j-1],c[i-1][j]),c[i-1][j-1]);
                }
            }
        }
        return c[m][n];
    }

    public static String getAppName(){
        String app_name="示例应用";
        try {
            Context context = GlobalConfig.instance().getApplicationContext();
            app_name = context.getResources().getString(R.string.app_name);
        }catch (Exception e){

        }
        return app_name;
    }
    
    public static String getCoinName(){
    	// Unlike getAppName there is no fallback, so a missing context or resource throws to the
    	// caller.
    	Context context = GlobalConfig.instance().getApplicationContext();
        return context.getResources().getString(R.string.coin_name);
    }
    
    public static int parseStringColor(String strColor) {
		// Black is the result for empty input, for strings that fit neither accepted shape, and
		// whenever parsing fails.
		int color = Color.parseColor("#000000");
		if(isEmpty(strColor)){
			return color;
		}
		
		try {
			// Accepts "#RRGGBB" or "#AARRGGBB" as given, and 6 or 8 characters without the hash by
			// prefixing one: "ff0000" becomes "#ff0000", red.
			if (strColor.startsWith("#") &&(strColor.length() == 7 || strColor.length() == 9))
				color = Color.parseColor(strColor);
			else if (strColor.length() == 6 || strColor.length() == 8) {
				strColor = "#" + strColor;
				color = Color.parseColor(strColor);
			}
		} catch (Exception e) {
			
		}
		return color;
	}
    
    public static String getStrRankName(String type){
    	Context context = GlobalConfig.instance().getApplicationContext();
    	Resources res = context.getResources();
    	// The liwu name is the default for null, unknown or differently cased keys, since isEquals
    	// is case-sensitive.
    	String rankName = res.getString(R.string.rank_name_liwu);
    	if(StringUtil.isEquals(type, "buzzanchor")){
    		rankName = res.getString(R.string.rank_name_mingxing);
    	}else if(StringUtil.isEquals(type, "newanchor")){
    		rankName = res.getString(R.string.rank_name_renqi);
    	}else if(StringUtil.isEquals(type, "richfans")){
    		rankName = res.getString(R.string.rank_name_fuhao);
    	}else if(StringUtil.isEquals(type, "makemoney")){
    		rankName = res.getString(R.string.rank_name_youxi);
    	}
   
    	return rankName;
    }

    public static boolean isNumeric(String str) {
        if(isEmpty(str)){
            return false;
        }
        // matches() needs the whole string to be ASCII digits: "007" passes, while "-1", "1.5" and
        // " 12" fail. The empty match allowed by * never arises, because empty input has already
        // returned false.
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(str);
        if (isNum.matches()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Whether a typed level is above max; digits too many for an int count as above it.
     */
    public static boolean isAboveMax(String typed, int max) {
        try {
            // With max 100, "150" gives true and "-5" false; "99999999999" (beyond int range),
            // "abc", "" and null all throw NumberFormatException and so give true.
            return Integer.parseInt(typed) > max;
        } catch (NumberFormatException e) {
            return true;
        }
    }

    public static boolean isLetterDigit(String str) {
        String regex = "^[a-z0-9A-Z]+$";
        // Requires at least one ASCII letter or digit and nothing else; a null str throws
        // NullPointerException.
        return str.matches(regex);
    }

    public static String getMaskCardNumber(String cardNum){
        // Eight characters are needed so the kept first and last four do not overlap:
        // "1234567890123456" gives "1234 **** **** 3456". Shorter or empty input gets the fully
        // masked placeholder.
        if (!isEmpty(cardNum) && cardNum.length() >=8) {
            return cardNum.substring(0,4) +" **** **** "+cardNum.substring(cardNum.length()-4);
        }
        return "**** **** **** ****";
    }

    public static String getTailCardNumber(String cardNum){
        if (!isEmpty(cardNum) && cardNum.length() >= 4) {
            return cardNum.substring(cardNum.length()-4);
        }
        return "****";
    }

    public static String getTailPhone(String phone) {
        // Only exactly 11-character numbers are masked, keeping 3 at the front and 4 at the end:
        // "13812345678" becomes "138****5678". Anything else, null included, is returned
        // unchanged.
        if (!isEmpty(phone) && phone.length() == 11) {
            phone =  phone.substring(0,3)+"****"+phone.substring(7,phone.length());
        }
        return phone;
    }

    public static String getRealPlayUrl(String playUrl) {
        if (isEmpty(playUrl)) {
            return "";
        }
        try {
            // The number after "auth_key=" up to the next '-' is lowered by 103 and written back:
            // "...auth_key=1000-abc" becomes "...auth_key=897-abc". Any index or parse failure is
            // swallowed and the URL is returned as given.
            int start = (playUrl.indexOf("auth_key=")) + 9;
            int end = playUrl.indexOf("-", start);
            String auth_key = playUrl.substring(start, end);
            long long_key = Long.valueOf(auth_key, 10).longValue() - 103;
            return playUrl.replace(auth_key, String.valueOf(long_key));
        } catch (Exception e) {

        }
        return playUrl;
    }

    public static String getRealPlayUrlOnlyAudio(String playUrl) {
        if (isEmpty(playUrl)) {
            return "";
        }
        // The flag is appended before decoding, always with '&', whether or not the URL already
        // has a query.
        playUrl += "&onlyaudio=1";
        return getRealPlayUrl(playUrl);
    }

    /**
     * 跳转链接拼接参数
     */
    public static String makeMapUrl(HashMap<String , String > mapMessages , String jump_urlMessage) {
        // Pairs are appended one at a time through makeUrl. HashMap iteration order is
        // unspecified, so the order of parameters in the result is not fixed. A null or empty map
        // leaves the URL unchanged.
        if(mapMessages != null && !mapMessages.isEmpty()){
            for (Map.Entry<String , String > map:mapMessages.entrySet()){
                jump_urlMessage = makeUrl(jump_urlMessage, map.getKey(), map.getValue());
            }
        }
        return jump_urlMessage;
    }

    /**
     * 通过正则表达式判断是否为图片Url
     */
    public static boolean isImgUrl(String url) {
        if (url == null || url.trim().length() == 0) {
            return false;
        }
        return IMG_URL.matcher(url).matches();
    }
    
    public static String makeUrl(String url, String key, String value) {
        // An empty url gives ""; image URLs, and calls with an empty key or value, return url
        // untouched.
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        if (isImgUrl(url)) {
            return url;
        }
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
            return url;
        }
        // A trailing '#', then '?', then '&' are each stripped once in this order, so "p?a=1&"
        // becomes "p?a=1" and the new pair is not glued after a dangling separator.
        if(url.endsWith("#")){
        	url = url.substring(0,url.length()-1);
        }
        if(url.endsWith("?")){
        	url = url.substring(0,url.length()-1);
        }
        if(url.endsWith("&")){
        	url = url.substring(0,url.length()-1);
        }
        //去除#
        if(url.contains("#")&&!url.substring(url.indexOf("#")).contains("html")){
            //"xxxx?a=b#"
            url=url.substring(0,url.indexOf("#"));
        }
        int questionMark = url.lastIndexOf("?");
        int and = url.lastIndexOf("&");
        int hashMark = url.lastIndexOf("#");
        if (questionMark == -1 && and == -1 && hashMark == -1) {
            url += "?" + key + "=" + value;
        } else if (questionMark >= 0 && hashMark == -1) { //没有#号
            url =  url + "&" + key + "=" + value;
        } else if (hashMark > 0 && hashMark > questionMark && hashMark > and) { //#在?和&之后
            url += "?" + key + "=" + value;
        } else if (hashMark > 0 && hashMark < questionMark) {  //跳转Url含有#,但在?之前
            // xxxxxxxxxxxx#ID=*********?key=value
            url = url + "&" + key + "=" + value;
        }
        return url;
    }
    
    /**
     * Whether url has base's host, letter case aside, and base's scheme or https; a url without a
     * host has none, and a plain-http link from an https base is not the same.
     */
    public static boolean isSameHost(String url, String base) {
        Uri target = Uri.parse(url);
        Uri origin = Uri.parse(base);
        String host = target.getHost();
        String scheme = target.getScheme();
        return host != null && host.equalsIgnoreCase(origin.getHost())
                && ("https".equalsIgnoreCase(scheme) || scheme != null && scheme.equalsIgnoreCase(origin.getScheme()));
    }

    /**
     * 获取Url的host
     */
    public static String getHost(String url){
    	String host = "";
    	
    	try {
            // java.net.URL rejects strings without a protocol it knows, so relative paths or
            // custom schemes give the empty string.
            URL mUrl = new URL(url);
            host = mUrl.getHost();
		} catch (MalformedURLException e) {
		}

    	return host;
    }
    
    public static String ensureNoNull(String str){
    	return str == null ? "" : str;
    }

    public static String getSecretPhone(String mPhone) {
        if (TextUtils.isEmpty(mPhone)) {
            return "";
        }
        String prePhone = mPhone;
        // A number with "+" and ")" keeps everything up to one character past the last ')' and
        // then swaps the next four for "***": "+86)13812345678" becomes "+86)1***345678".
        if (prePhone.contains("+") && prePhone.contains(")")) {
            int index = prePhone.lastIndexOf(")");
            prePhone = prePhone.substring(0, index + 2) + "***" + prePhone.substring(index + 6);
        } else {
            // At 11 or more characters, three are kept and four are swapped for "****"
            // ("13812345678" becomes "138****5678"). Shorter input keeps three and swaps three for
            // "***", so input under six characters makes substring throw.
            if (prePhone.length() >= 11) {
                prePhone = prePhone.substring(0, 3) + "****" + prePhone.substring(7);
            } else {
                prePhone = prePhone.substring(0, 3) + "***" + prePhone.substring(6);
            }
        }
        return prePhone;
    }

    private static boolean charReg(char charValue) {
        // Accepts the CJK Unified Ideographs range U+4E00 to U+9FA5 and ASCII letters; digits,
        // spaces and punctuation are rejected.
        return charValue >= 0x4E00 && charValue <= 0X9FA5 || charValue >= 'a' && charValue <= 'z' ||
                charValue >= 'A' && charValue <= 'Z';
    }
}
