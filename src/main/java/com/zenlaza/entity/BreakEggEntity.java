/*
 * Holds the reply to an egg hit or a gain collection. The BaseEntity envelope wraps one nested
 * DataDTO whose fields are filled through setters and read back through matching getters, with no
 * logic of their own.
 */
package com.zenlaza.entity;

/**
 * Result of hitting an egg or collecting the gain: ret 0 is success, 10005 a failed hit; left -1
 * means keep the shown balance.
 */
public class BreakEggEntity extends BaseEntity {
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public static class DataDTO {
        /**
         * Outcome code; it stays 0 until set, so an unset DataDTO reads as the success value.
         */
        private int ret;
        private int level;
        private int gameTime;
        private long award;
        /**
         * Stored as a long, like award, so values past the int range fit; the -1 sentinel also
         * needs a signed type.
         */
        private long left;

        public int getRet() {
            return ret;
        }

        public void setRet(int ret) {
            this.ret = ret;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public int getGameTime() {
            return gameTime;
        }

        public void setGameTime(int gameTime) {
            this.gameTime = gameTime;
        }

        public long getAward() {
            return award;
        }

        public void setAward(long award) {
            this.award = award;
        }

        public long getLeft() {
            return left;
        }

        public void setLeft(long left) {
            this.left = left;
        }
    }
}
