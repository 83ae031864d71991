package com.zenlaza.entity;

/**
 * Answer to joining a channel's barrage room; no caller reads more than code and msg.
 */
public class EnterRoomEntity extends BaseEntity {
}
