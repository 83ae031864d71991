package com.zenlaza.scheduleplayer.entity;

import com.zenlaza.entity.BaseEntity;

/**
 * Football technical statistics; no caller reads more than the envelope yet.
 */
public class FootballAnalysisSkillEntity extends BaseEntity {
}
