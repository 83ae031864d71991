package com.zenlaza.entity;

import java.io.Serializable;

/**
 * Older response envelope: {"ret":0,"desc":"..."}; ret is the result number, desc the message.
 */
public class BaseOldEntity implements Serializable {
    private int ret;
    private String desc;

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
}
