/*
 * Wraps a rank list of ZYRankModel together with two integer values, gameTime and expire, inside a
 * nested DataDTO payload.
 */
package com.zenlaza.entity;

import java.util.ArrayList;

public class EggRankEntity extends BaseEntity {

    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    /**
     * Static nested, so it needs no EggRankEntity instance; rank stays null and both ints stay
     * zero until set, and this class attaches no unit to gameTime or expire.
     */
    public static class DataDTO {

        private ArrayList<ZYRankModel> rank;
        private int gameTime;
        private int expire;

        public ArrayList<ZYRankModel> getRank() {
            return rank;
        }

        public void setRank(ArrayList<ZYRankModel> rank) {
            this.rank = rank;
        }

        public int getGameTime() {
            return gameTime;
        }

        public void setGameTime(int gameTime) {
            this.gameTime = gameTime;
        }

        public int getExpire() {
            return expire;
        }

        public void setExpire(int expire) {
            this.expire = expire;
        }
    }
}
