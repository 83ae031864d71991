/*
 * Serializable holder for a head ornament: image, key, id and a start and end time. It has no
 * logic, and default Java serialization writes all five fields. Unset times stay 0 and unset
 * strings stay null.
 */
package com.zenlaza.entity;

import java.io.Serializable;

/**
 * 头部挂饰
 */
public class HeadOrnamentsEntity implements Serializable {

    private String ornamentsImg;
    /**
     * The start and end times are plain longs with no check that startTime precedes endTime.
     */
    private long startTime;
    private long endTime;
    private String key;
    private String _id;

    public String getOrnamentsImg() {
        return ornamentsImg;
    }

    public void setOrnamentsImg(String ornamentsImg) {
        this.ornamentsImg = ornamentsImg;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }
}
