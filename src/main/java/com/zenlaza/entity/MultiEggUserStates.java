/*
 * Parses a state object from an org.json JSONObject through the static fromJson factory and then
 * exposes the values through plain accessors. fromJson always reads ret, desc and
 * eggCompetitionSwitchOn, and it reads the player, competitor and reward fields only when ret is
 * 0. Any exception during parsing makes fromJson return null instead of a partly filled object, so
 * callers must check the result for null.
 */
package com.zenlaza.entity;

import org.json.JSONObject;

public class MultiEggUserStates {

    /**
     * In fromJson, ret decides whether the detail fields are filled: 0 means they are, and any
     * other value leaves them at their defaults.
     */
    private int ret;
    private String desc;

    private int status;
    private int gameTime; //游戏时长
    private String uid1;
    private String uname1;
    private String image1;
    private int level1;

    private String competitorUid;
    private String uname2;
    private String image2;
    private boolean myRewardStatus;
    private boolean competitorRewardStatus;
    private int level2;

    private boolean eggCompetitionSwitchOn;

    /**
     * Filled from the JSON key matchId, not mathId, so renaming this field or its setter does not
     * change the key that fromJson reads.
     */
    private String mathId;


    /**
     * getInt and getString throw JSONException when ret or desc is missing or cannot be converted,
     * while the opt calls return 0, false or an empty string for missing keys. A null jsonObject
     * throws NullPointerException on the first read. All of these failures end in the catch below.
     */
    public static MultiEggUserStates fromJson(JSONObject jsonObject) {
        MultiEggUserStates userStates;
        try {
            userStates = new MultiEggUserStates();
            userStates.setRet(jsonObject.getInt("ret"));
            userStates.setDesc(jsonObject.getString("desc"));
            // Read before the ret check, so the switch flag is set even when ret is nonzero.
            userStates.setEggCompetitionSwitchOn(jsonObject.optBoolean("eggCompetitionSwitchOn"));
            // For example, input with ret 1 and desc 'busy' yields ret 1, desc 'busy', status,
            // gameTime and both levels 0, uid1 and the other strings null, and both reward flags
            // false.
            if (userStates.getRet() == 0) {
                userStates.setStatus(jsonObject.optInt("status"));
                userStates.setGameTime(jsonObject.optInt("gameTime"));
                userStates.setUid1(jsonObject.optString("uid1"));
                userStates.setUname1(jsonObject.optString("uname1"));
                userStates.setImage1(jsonObject.optString("image1"));
                userStates.setLevel1(jsonObject.optInt("level1"));

                userStates.setCompetitorUid(jsonObject.optString("competitorUid"));
                userStates.setUname2(jsonObject.optString("uname2"));
                userStates.setImage2(jsonObject.optString("image2"));
                userStates.setMathId(jsonObject.optString("matchId"));
                userStates.setLevel2(jsonObject.optInt("level2"));
                userStates.setMyRewardStatus(jsonObject.optBoolean("myRewardStatus"));
                userStates.setCompetitorRewardStatus(jsonObject.optBoolean("competitorRewardStatus"));
            }
            return userStates;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }


    public int getRet() {
        return ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getGameTime() {
        return gameTime;
    }

    public void setGameTime(int gameTime) {
        this.gameTime = gameTime;
    }

    public String getUid1() {
        return uid1;
    }

    public void setUid1(String uid1) {
        this.uid1 = uid1;
    }

    public String getUname1() {
        return uname1;
    }

    public void setUname1(String uname1) {
        this.uname1 = uname1;
    }

    public String getImage1() {
        return image1;
    }

    public void setImage1(String image1) {
        this.image1 = image1;
    }

    public int getLevel1() {
        return level1;
    }

    public void setLevel1(int level1) {
        this.level1 = level1;
    }

    public String getCompetitorUid() {
        return competitorUid;
    }

    public void setCompetitorUid(String competitorUid) {
        this.competitorUid = competitorUid;
    }

    public String getUname2() {
        return uname2;
    }

    public void setUname2(String uname2) {
        this.uname2 = uname2;
    }

    public String getImage2() {
        return image2;
    }

    public void setImage2(String image2) {
        this.image2 = image2;
    }

    public int getLevel2() {
        return level2;
    }

    public void setLevel2(int level2) {
        this.level2 = level2;
    }

    public boolean isMyRewardStatus() {
        return myRewardStatus;
    }

    public void setMyRewardStatus(boolean myRewardStatus) {
        this.myRewardStatus = myRewardStatus;
    }

    public boolean isCompetitorRewardStatus() {
        return competitorRewardStatus;
    }

    public void setCompetitorRewardStatus(boolean competitorRewardStatus) {
        this.competitorRewardStatus = competitorRewardStatus;
    }

    public boolean isEggCompetitionSwitchOn() {
        return eggCompetitionSwitchOn;
    }

    public void setEggCompetitionSwitchOn(boolean eggCompetitionSwitchOn) {
        this.eggCompetitionSwitchOn = eggCompetitionSwitchOn;
    }

    public String getMathId() {
        return mathId;
    }

    public void setMathId(String mathId) {
        this.mathId = mathId;
    }


    /**
     * Leaves out eggCompetitionSwitchOn and mathId, so their values do not appear in this text.
     */
    @Override
    public String toString() {
        return "MultiEggUserStates{" +
                "ret=" + ret +
                ", desc='" + desc + '\'' +
                ", status=" + status +
                ", gameTime=" + gameTime +
                ", uid1='" + uid1 + '\'' +
                ", uname1='" + uname1 + '\'' +
                ", image1='" + image1 + '\'' +
                ", level1=" + level1 +
                ", competitorUid='" + competitorUid + '\'' +
                ", uname2='" + uname2 + '\'' +
                ", image2='" + image2 + '\'' +
                ", myRewardStatus=" + myRewardStatus +
                ", competitorRewardStatus=" + competitorRewardStatus +
                ", level2=" + level2 +
                '}';
    }
}
