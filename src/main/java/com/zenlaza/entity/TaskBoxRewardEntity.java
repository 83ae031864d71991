package com.zenlaza.entity;

/**
 * Reply to opening a task box; only code and msg are read.
 */
public class TaskBoxRewardEntity extends BaseEntity {
}
