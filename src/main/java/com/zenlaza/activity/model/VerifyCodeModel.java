package com.zenlaza.activity.model;

import java.io.Serializable;

/**
 * Reply of the SMS-code and report calls in the old ret/desc envelope: ret 0 means success, desc is
 * the server's message.
 */
public class VerifyCodeModel implements Serializable {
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
