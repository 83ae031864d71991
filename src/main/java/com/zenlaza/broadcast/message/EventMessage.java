/*
 * Wraps one event as a type from the nested enum plus an optional untyped payload. The type is
 * fixed at construction, while the payload stays null under the type-only constructor and can be
 * swapped later through setData.
 */
package com.zenlaza.broadcast.message;

/**
 * @desces : 此类为消息类型
 */
public class EventMessage {
    private MessageType mType;
    /**
     * Untyped payload. Readers of getData must cast it to whatever the sender stored for that
     * type, and may get null.
     */
    private Object mData;

    public EventMessage(MessageType type, Object extras) {
        mType = type;
        mData = extras;
    }

    public EventMessage(MessageType type){
        mType = type;
    }


    public MessageType getType(){
        return  mType;
    }

    public Object getData(){
        return  mData;
    }

    public void setData(Object data){
        mData = data;
    }

    /**
     * Event kinds that can be carried. Any details beyond the kind itself travel in the payload.
     */
    public enum MessageType {
        SWITCH_CAMERA,
        ATTACH_BROADCAST_SETTING,
        BACK_TO_BROADCAST,      // 返回主播直播间
        CHANGE_AVATAR,          //修改头像
        GET_REGISTER_RED_PACKET,    //领取注册福袋
        FIRST_RECHARGE_SUCCESS,     //首充成功
        FIRST_RECHARGE_ERROR,//首充错误
        SHOW_FIRST_RECHARGE_ICON,
        GONE_FIRST_RECHARGE_ICON,
        SHARE_ACTIVE_SUCCESS,   //分享活动成功
        LOGOUT,
        LOGOUT_SUCCESS, //退出登录操作
        USER_INFO_UPDATE,   //刷新用户数据
        OPEN_VIP,   //弹出开通VIP窗口
        OPEN_PLAYER,
        DOUBLE_EGG,
        TEENAGER_MODEL, //切换青少年模式
        TEENAGER_AUTHENTICATION, //青少年模式实名认证成功
        UPGRADE_LEVEL, //升级成功
        HOME_RECOMMEND, //刷新推荐列表
        CHANNEL_REFRESH, // 关注内容刷新
        UPDATE_SPEAK_LEVEL,//社区等级更新成功刷新界面用的,
        SHARE_SUCCESS,
        DYNAMIC_PUBLISH_SUCCESS,
        COMMUNITY_USER_FOLLOW,
        MSG_NOTICE,
        UPGRADE,
        HOME_COMMUNITY_TAB,
        ANCHOR_TASK,//任务完成数
        GET_ANCHOR_TASK,//获取任务完成数，用于刷新进度
        ANCHOR_COLLECT_TASK_NUM,//任务完成数，用于直播间领任务弹窗
        UMENG_REGISTER_EVENT,
        PERMISSION_READ_WRITE,
    }

}
