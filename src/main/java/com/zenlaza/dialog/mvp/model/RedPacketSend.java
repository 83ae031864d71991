package com.zenlaza.dialog.mvp.model;

import com.zenlaza.entity.BaseEntity;

/**
 * Reply to sending a red packet; only code and msg are read (202 wrong password, 203 not enough
 * money).
 */
public class RedPacketSend extends BaseEntity {
}
