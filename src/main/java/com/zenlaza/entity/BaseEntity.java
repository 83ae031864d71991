package com.zenlaza.entity;

import java.io.Serializable;

/**
 * Common response envelope: {"code":0,"msg":"..."} where code 0 means success and msg is the text
 * shown to the user otherwise. Subclasses declare their own data field.
 */
public class BaseEntity implements Serializable {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
