/*
 * Carries a user's experience level as a plain bean: one DataBean with the level number and name,
 * the experience multiplier and progress within the current level. Only the nested DataBean
 * implements Serializable, so it can travel on its own where Java serialization is required.
 */
package com.zenlaza.noble.model;

import com.zenlaza.entity.BaseEntity;

import java.io.Serializable;

/**
 * User experience level.
 */
public class UserLevelModel extends BaseEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        /**
         * Every int and double field starts at 0, so a field missing from the parsed data reads as
         * 0.
         */
        private int level;
        private String levelName;
        // experience multiplier; above 1 the level speeds up
        private double ratio;
        // experience gained within the current level
        private int expPresent;
        // experience the current level needs in all; -1 when unknown
        private int upgradePresent;

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public String getLevelName() {
            return levelName;
        }

        public void setLevelName(String levelName) {
            this.levelName = levelName;
        }

        public double getRatio() {
            return ratio;
        }

        public void setRatio(double ratio) {
            this.ratio = ratio;
        }

        public int getExpPresent() {
            return expPresent;
        }

        public void setExpPresent(int expPresent) {
            this.expPresent = expPresent;
        }

        /**
         * Returned as parsed; callers must check for -1 before using it as a divisor or a total.
         */
        public int getUpgradePresent() {
            return upgradePresent;
        }

        public void setUpgradePresent(int upgradePresent) {
            this.upgradePresent = upgradePresent;
        }
    }
}
