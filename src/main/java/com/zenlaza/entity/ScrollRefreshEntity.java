package com.zenlaza.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Topic pull-to-refresh animation of the home page: its frames and the time window (milliseconds)
 * it is used in.
 */
public class ScrollRefreshEntity implements Serializable {
    private List<String> animation;
    private long starttime;
    private long endtime;

    /** True when the entity exists and now lies within [starttime, endtime]. */
    public static boolean isInTopicTime(ScrollRefreshEntity entity) {
        if (entity == null) {
            return false;
        }
        long now = System.currentTimeMillis();
        return now >= entity.starttime && now <= entity.endtime;
    }

    public List<String> getAnimation() {
        return animation;
    }
}
