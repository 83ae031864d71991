package com.zenlaza.entity;

/**
 * One level limit choice: the text shown in the picker (info) and the level it stands for.
 */
public class LevelInfo {
    private String info;
    private int level;

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    /**
     * The wheel picker shows items through String.valueOf, so this is the label.
     */
    @Override
    public String toString() {
        return info;
    }
}
