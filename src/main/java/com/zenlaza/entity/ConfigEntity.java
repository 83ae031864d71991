package com.zenlaza.entity;

/**
 * Envelope of the account-cancel button config check; no caller reads more than code and msg.
 */
public class ConfigEntity extends BaseEntity {
}
