package com.zenlaza.entity;

/**
 * One first-launch guide page. Pages sort by ascending sort value. A page from the server carries
 * a picture url; a bundled page carries a drawable resource (res) instead.
 */
public class LauncherEntity implements Comparable<LauncherEntity> {
    private int sort;
    private String picture;
    private int res;

    public LauncherEntity() {
    }

    public LauncherEntity(int sort, int res) {
        this.sort = sort;
        this.res = res;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public int getRes() {
        return res;
    }

    public void setRes(int res) {
        this.res = res;
    }

    @Override
    public int compareTo(LauncherEntity other) {
        return Integer.compare(sort, other.sort);
    }
}
