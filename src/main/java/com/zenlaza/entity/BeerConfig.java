/*
 * Configuration record holding a string _id and name, int totalNumber and expireTime, a key
 * described by id, name, picture and number, and int level, rmbBack and salaryCask values. Every
 * field is stored and returned unchanged, with ints defaulting to zero and strings to null. The
 * class has no validation and does not override equals, so instances compare by identity.
 */
package com.zenlaza.entity;

public class BeerConfig {
    private String _id;
    private String name;
    private int totalNumber;
    /**
     * Plain int; the class fixes no unit or starting point for it.
     */
    private int expireTime;
    /**
     * The four key fields together describe one key; setting one does not change the others.
     */
    private String keyId;
    private String keyName;
    private String keyPic;
    private int keyNumber;
    private int level;
    private int rmbBack;
    private int salaryCask;

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getTotalNumber() {
        return totalNumber;
    }

    public void setTotalNumber(int totalNumber) {
        this.totalNumber = totalNumber;
    }

    public int getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(int expireTime) {
        this.expireTime = expireTime;
    }

    public String getKeyId() {
        return keyId;
    }

    public void setKeyId(String keyId) {
        this.keyId = keyId;
    }

    public String getKeyName() {
        return keyName;
    }

    public void setKeyName(String keyName) {
        this.keyName = keyName;
    }

    public String getKeyPic() {
        return keyPic;
    }

    public void setKeyPic(String keyPic) {
        this.keyPic = keyPic;
    }

    public int getKeyNumber() {
        return keyNumber;
    }

    public void setKeyNumber(int keyNumber) {
        this.keyNumber = keyNumber;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getRmbBack() {
        return rmbBack;
    }

    public void setRmbBack(int rmbBack) {
        this.rmbBack = rmbBack;
    }

    public int getSalaryCask() {
        return salaryCask;
    }

    public void setSalaryCask(int salaryCask) {
        this.salaryCask = salaryCask;
    }
}
