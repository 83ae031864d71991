/*
 * Serializable record of a live room's closure: the closed flag, reason, end time, remark and
 * media contact; all its string fields default to empty rather than null.
 */
package com.zenlaza.activity.model;

import java.io.Serializable;

public class LiveRoomCloseModel implements Serializable {
    public String closeReason = "";//关闭理由
    public boolean close;//是否关闭了
    public String closeUntil = "";//房间关闭到何时
    public String closeRemark = "";//备注
    public String outname = "";//媒体名称
    public String outcontact = "";//联系电话

}
