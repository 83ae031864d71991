package com.zenlaza.entity;

import java.io.Serializable;

/**
 * Topic theme of the bottom tab bar and the time window (milliseconds) it is used in.
 */
public class TabBarEntity implements Serializable {
    private long starttime;
    private long endtime;

    /** True when the entity exists and now lies within [starttime, endtime]. */
    public static boolean isInTopicTime(TabBarEntity entity) {
        if (entity == null) {
            return false;
        }
        long now = System.currentTimeMillis();
        return now >= entity.starttime && now <= entity.endtime;
    }
}
