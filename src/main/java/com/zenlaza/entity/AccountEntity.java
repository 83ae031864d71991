/*
 * Account record for one user: id and name, profile image and cover URLs, role and status flags,
 * phone, review status, money and rmb balances, registration source, third-party login details,
 * email and ip. Setters store whatever they receive. Most string getters pass the value through
 * StringUtil.isEmpty and return an empty string in its place, while email and ip come back exactly
 * as stored. Boolean and numeric fields start at false and zero until set.
 */
package com.zenlaza.entity;

import com.zenlaza.utils.StringUtil;

public class AccountEntity {
    private String id;
    private String uname;
    private String figUrl;
    private boolean realNameAuth;

    private boolean isAnchor;
    private String coverUrl;

    //大客户
    private boolean bigCustomer;
    private boolean broker;//是否经纪人
    private String phone;   //手机号码
    private String applyStatus;//审核状态

    /**
     * Kept as a whole-number long while rmb is a double; the two are set independently and this
     * class never converts one into the other.
     */
    private long money;
    private double rmb;
    private String from;            //注册来源.
    private boolean sendDm;         //是否接受指令推送.
    private String openWxId;
    private String thirdLoginName;  //第三方登录名.
    private boolean thirdAccount;   //是否第三方账号
    private String email;

    private String ip;

    /**
     * Substitutes an empty string whenever StringUtil.isEmpty judges the stored id empty. The
     * setter keeps the raw value, so this happens on every read, not on write, and the same
     * pattern repeats in the other string getters except getEmail and getIp.
     */
    public String getId() {
        return StringUtil.isEmpty(id) ? "" : id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUname() {
        return StringUtil.isEmpty(uname) ? "" : uname;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public String getFigUrl() {
        return StringUtil.isEmpty(figUrl) ? "" : figUrl;
    }

    public void setFigUrl(String figUrl) {
        this.figUrl = figUrl;
    }

    public boolean isRealNameAuth() {
        return realNameAuth;
    }

    public void setRealNameAuth(boolean realNameAuth) {
        this.realNameAuth = realNameAuth;
    }

    public boolean isAnchor() {
        return isAnchor;
    }

    /**
     * Writes the isAnchor field; the getter keeps the field's name isAnchor(), while the setter
     * drops the prefix.
     */
    public void setAnchor(boolean anchor) {
        isAnchor = anchor;
    }

    public String getCoverUrl() {
        return StringUtil.isEmpty(coverUrl) ? "" : coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public boolean isBigCustomer() {
        return bigCustomer;
    }

    public void setBigCustomer(boolean bigCustomer) {
        this.bigCustomer = bigCustomer;
    }

    public boolean isBroker() {
        return broker;
    }

    public void setBroker(boolean broker) {
        this.broker = broker;
    }

    public String getPhone() {
        return StringUtil.isEmpty(phone) ? "" : phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getApplyStatus() {
        return StringUtil.isEmpty(applyStatus) ? "" : applyStatus;
    }

    public void setApplyStatus(String applyStatus) {
        this.applyStatus = applyStatus;
    }

    public long getMoney() {
        return money;
    }

    public void setMoney(long money) {
        this.money = money;
    }

    public double getRmb() {
        return rmb;
    }

    public void setRmb(double rmb) {
        this.rmb = rmb;
    }

    public String getFrom() {
        return StringUtil.isEmpty(from) ? "" : from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public boolean isSendDm() {
        return sendDm;
    }

    public void setSendDm(boolean sendDm) {
        this.sendDm = sendDm;
    }

    public String getOpenWxId() {
        return StringUtil.isEmpty(openWxId) ? "" : openWxId;
    }

    public void setOpenWxId(String openWxId) {
        this.openWxId = openWxId;
    }

    public String getThirdLoginName() {
        return StringUtil.isEmpty(thirdLoginName) ? "" : thirdLoginName;
    }

    public void setThirdLoginName(String thirdLoginName) {
        this.thirdLoginName = thirdLoginName;
    }

    /**
     * Unlike most string getters here, returns the stored value without the empty-string
     * substitution, so an email never set reads back as null.
     */
    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * Also returned as stored, null until setIp is called.
     */
    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public boolean isThirdAccount() {
        return thirdAccount;
    }

    public void setThirdAccount(boolean thirdAccount) {
        this.thirdAccount = thirdAccount;
    }
}
