package com.zenlaza.entity;

/**
 * Envelope of the current cask task request; no caller reads more than code and msg.
 */
public class BeerCurrentTaskEntity extends BaseEntity {
}
