/*
 * Payload of the info reply: the superior's name and id, the entry list and the rules text, each
 * passed on to the view.
 */
package com.zenlaza.labourunion.module;

import java.util.List;

public class LabourUnionInfoMsgEntity {
    /**
     * 会长名字
     */
    public String superiors;
    /**
     * 会长id
     */
    public String superiorsId;
    /**
     * 描述信息（会长或者主播的所有消息）
     */
    public List<LabourUnionEntity> anchorMessage;
    /**
     * 协议内容
     */
    public String rules;
}
