/*
 * Holds one welcome picture with the start and end of its display window; unlike
 * ScrollRefreshEntity and TabBarEntity it has no window check, so callers compare the two times
 * themselves.
 */
package com.zenlaza.entity;

import java.io.Serializable;

/**
 * Welcome picture and the time window (milliseconds) it is shown in.
 */
public class StartupEntity implements Serializable {
    private String pic;
    private long starttime;
    private long endtime;

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public long getStarttime() {
        return starttime;
    }

    public void setStarttime(long starttime) {
        this.starttime = starttime;
    }

    public long getEndtime() {
        return endtime;
    }

    public void setEndtime(long endtime) {
        this.endtime = endtime;
    }
}
