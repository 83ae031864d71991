/*
 * Adds no fields or behaviour of its own to BaseEntity.
 */
package com.zenlaza.entity;

public class GiftUnThanksListEntity extends BaseEntity {
}
