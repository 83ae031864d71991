package com.zenlaza.labourunion.module;

/**
 * On code 0 the data string goes to searchSuccess as the broker name; otherwise msg goes to
 * searchFailed.
 */
public class LabourUnionSearchModel {
    /**
     * code : -1
     * msg : 你尚未加入公会,无法搜索会长
     * data : null
     */

    public int code;
    public String msg;
    public String data;
}
