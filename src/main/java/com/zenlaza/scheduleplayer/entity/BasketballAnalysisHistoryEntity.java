package com.zenlaza.scheduleplayer.entity;

import com.zenlaza.entity.BaseEntity;

/**
 * Basketball head-to-head and recent results; no caller reads more than the envelope yet.
 */
public class BasketballAnalysisHistoryEntity extends BaseEntity {
}
