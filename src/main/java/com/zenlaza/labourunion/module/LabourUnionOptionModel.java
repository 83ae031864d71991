package com.zenlaza.labourunion.module;

/**
 * The presenter reads only msg; code and data are ignored, so any parsed body counts as done.
 */
public class LabourUnionOptionModel {
    /**
     * code : 0
     * msg : 成功
     * data : true
     */

    public int code;
    public String msg;
    public boolean data;
}
