/*
 * Plain data holder for one application entry; lists of these reach the view through the info
 * payload's anchorMessage field.
 */
package com.zenlaza.labourunion.module;

public class LabourUnionEntity {
    /**
     * 请求自增id
     */
    public int id;
    /**
     * 申请类型
     */
    public int applyType;
    /**
     * 申请人名称
     */
    public String bigCustomerUname;
    /**
     * 申请会长的id
     */
    public String bigCustomerUid;
    /**
     * 主持人id
     */
    public String brokerId;
    /**
     * 主持人昵称
     */
    public String brokerName;
    /**
     * 请求对应的消息内容
     */
    public String message;
}
