/*
 * Holds an anchor's live figures as four int counters plus a list of further LiveDataDTO values,
 * so one type serves for the summary and for each row under it.
 */
package com.zenlaza.entity;

import java.util.List;

/**
 * An anchor's live statistics (live time, audience, favourites, popularity); the summary carries
 * the per-session rows in list.
 */
public class LiveDataDTO {
    private int liveTime;
    private int audience;
    private int favorite;
    private int popularity;
    /**
     * Each element has a list field of its own; getList returns null until setList runs, and
     * nothing here limits how deep the nesting goes.
     */
    private List<LiveDataDTO> list;

    public int getLiveTime() {
        return liveTime;
    }

    public void setLiveTime(int liveTime) {
        this.liveTime = liveTime;
    }

    public int getAudience() {
        return audience;
    }

    public void setAudience(int audience) {
        this.audience = audience;
    }

    public int getFavorite() {
        return favorite;
    }

    public void setFavorite(int favorite) {
        this.favorite = favorite;
    }

    public int getPopularity() {
        return popularity;
    }

    public void setPopularity(int popularity) {
        this.popularity = popularity;
    }

    public List<LiveDataDTO> getList() {
        return list;
    }

    public void setList(List<LiveDataDTO> list) {
        this.list = list;
    }
}
