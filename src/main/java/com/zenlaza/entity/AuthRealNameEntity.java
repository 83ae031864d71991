package com.zenlaza.entity;

/**
 * Answer to a real-name authentication request; only code and msg are read.
 */
public class AuthRealNameEntity extends BaseEntity {
}
