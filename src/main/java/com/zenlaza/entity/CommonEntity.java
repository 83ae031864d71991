package com.zenlaza.entity;

/**
 * Envelope of the account requests (verification codes, binding) that carry only code and msg.
 */
public class CommonEntity extends BaseEntity {
}
