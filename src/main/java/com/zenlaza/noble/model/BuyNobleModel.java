package com.zenlaza.noble.model;

import com.zenlaza.entity.BaseEntity;

/**
 * Reply to a noble purchase; only code and msg are read.
 */
public class BuyNobleModel extends BaseEntity {
}
