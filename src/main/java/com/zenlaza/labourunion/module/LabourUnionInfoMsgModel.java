/*
 * Info reply wrapper; success needs code 0 and non-null data.
 */
package com.zenlaza.labourunion.module;

public class LabourUnionInfoMsgModel {
    /**
     * code : 0
     * msg : 成功
     */
    public int code;
    public String msg;
    public LabourUnionInfoMsgEntity data;
}
