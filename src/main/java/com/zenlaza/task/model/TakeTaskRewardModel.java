package com.zenlaza.task.model;

import com.zenlaza.entity.BaseEntity;

/**
 * Reply to claiming a task reward.
 */
public class TakeTaskRewardModel extends BaseEntity {
}
