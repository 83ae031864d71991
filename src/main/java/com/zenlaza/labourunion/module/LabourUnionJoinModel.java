package com.zenlaza.labourunion.module;

/**
 * On code 0 the data string, not msg, goes to joinSuccess, and it may be null.
 */
public class LabourUnionJoinModel {

    /**
     * code : -1
     * msg : 已有公会,无法加入
     * data : null
     */
    public int code;
    public String msg;
    public String data;

}
