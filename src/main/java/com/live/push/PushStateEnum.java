package com.live.push;

/**
 * 当前推流状态机
 */
public enum PushStateEnum {
    /** 闲置状态，默认状态 */
    IDLE,
    /** 完成初始化 */
    INITIALIZED,
    /** 预览状态 */
    PREVIEWED,
    /** 推流状态 */
    PUSHED,
    /** 推流暂停 */
    PAUSED,

}
