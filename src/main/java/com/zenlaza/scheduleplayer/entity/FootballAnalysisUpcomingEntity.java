package com.zenlaza.scheduleplayer.entity;

import com.zenlaza.entity.BaseEntity;

/**
 * Upcoming matches of a football team; no caller reads more than the envelope yet.
 */
public class FootballAnalysisUpcomingEntity extends BaseEntity {
}
