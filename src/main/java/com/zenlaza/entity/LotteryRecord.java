/*
 * Describes one lottery win as display-ready strings and builds itself from a JSONObject. The
 * builder returns null for a null object or when any required key is missing, has the wrong type
 * or fails to convert. The fields start as empty strings, so an instance built this way holds no
 * nulls, but the setters accept null.
 */
package com.zenlaza.entity;

import com.zenlaza.utils.BasicToolUtil;

import org.json.JSONObject;

public class LotteryRecord {

    private String uname = "";
    private String prizeName = "";
    private String prizePic = "";
    private String prizeNum = "";
    private String date = "";

    /**
     * uname, prizeName, pirzeValue and ctime are read with get*, which throws when they are
     * absent, and the catch then yields null; prizePic is optional and defaults to empty. The
     * count key is spelled pirzeValue and gets an X prefix, so a value of 3 becomes "X3". ctime is
     * formatted by BasicToolUtil.getCustomDate, and any exception it throws also leads to null.
     */
    public static LotteryRecord fromJson(JSONObject jsonObject) {
        if (jsonObject == null) return null;
        LotteryRecord record = new LotteryRecord();
        try {
            record.setUname(jsonObject.getString("uname"));
            record.setPrizeName(jsonObject.getString("prizeName"));
            record.setPrizePic(jsonObject.optString("prizePic",""));
            record.setPrizeNum("X" + jsonObject.getInt("pirzeValue"));
            record.setDate(BasicToolUtil.getCustomDate(jsonObject.getLong("ctime")));
            return record;
        } catch (Exception e) {
        }
        return null;

    }


    public String getUname() {
        return uname;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public String getPrizeName() {
        return prizeName;
    }

    public void setPrizeName(String prizeName) {
        this.prizeName = prizeName;
    }

    public String getPrizePic() {
        return prizePic;
    }

    public void setPrizePic(String prizePic) {
        this.prizePic = prizePic;
    }

    public String getPrizeNum() {
        return prizeNum;
    }

    public void setPrizeNum(String prizeNum) {
        this.prizeNum = prizeNum;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
