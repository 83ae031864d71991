package com.zenlaza.labourunion.module;

/**
 * On code 0 the data string, not msg, goes to quitSuccess, and it may be null.
 */
public class LabourUnionQuitModel {
    /**
     * code : 0
     * msg : 退出公会完成
     * data : null
     */
    public int code;
    public String msg;
    public String data;
}
