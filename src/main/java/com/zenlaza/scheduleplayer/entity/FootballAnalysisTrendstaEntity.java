package com.zenlaza.scheduleplayer.entity;

import com.zenlaza.entity.BaseEntity;

/**
 * Football trend statistics; no caller reads more than the envelope yet.
 */
public class FootballAnalysisTrendstaEntity extends BaseEntity {
}
