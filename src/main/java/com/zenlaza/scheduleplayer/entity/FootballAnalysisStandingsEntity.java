package com.zenlaza.scheduleplayer.entity;

import com.zenlaza.entity.BaseEntity;

/**
 * Football league standings; no caller reads more than the envelope yet.
 */
public class FootballAnalysisStandingsEntity extends BaseEntity {
}
