package com.zenlaza.entity;

import java.util.List;

/**
 * Level limit config: the preset level choices and the highest level that can be typed in.
 */
public class LevelLimitData {
    private int maxLevel;
    private List<LevelInfo> levelInfo;

    public int getMaxLevel() {
        return maxLevel;
    }

    public void setMaxLevel(int maxLevel) {
        this.maxLevel = maxLevel;
    }

    public List<LevelInfo> getLevelInfo() {
        return levelInfo;
    }

    public void setLevelInfo(List<LevelInfo> levelInfo) {
        this.levelInfo = levelInfo;
    }
}
