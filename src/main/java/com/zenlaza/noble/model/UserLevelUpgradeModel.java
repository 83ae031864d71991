package com.zenlaza.noble.model;

import com.zenlaza.entity.BaseEntity;

import java.io.Serializable;

/**
 * Tells whether the user's level went up since the last query.
 */
public class UserLevelUpgradeModel extends BaseEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private boolean upgrade;
        private int level;
        // text of the award that came with the new level
        private String award;

        public boolean isUpgrade() {
            return upgrade;
        }

        public void setUpgrade(boolean upgrade) {
            this.upgrade = upgrade;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public String getAward() {
            return award;
        }

        public void setAward(String award) {
            this.award = award;
        }
    }
}
