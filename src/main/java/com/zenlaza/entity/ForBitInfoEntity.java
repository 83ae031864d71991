/*
 * Carries a channel mute check: the envelope wraps one ForBitInfo holding a flag and two server
 * times, all set and read through accessors.
 */
package com.zenlaza.entity;

/**
 * The user's mute state in a channel; now and remainTime come from the server clock (ms).
 */
public class ForBitInfoEntity extends BaseEntity {
    private ForBitInfo data;

    public ForBitInfo getData() {
        return data;
    }

    public void setData(ForBitInfo data) {
        this.data = data;
    }

    public static class ForBitInfo {
        private boolean isForbid;
        /**
         * Both times come from the server clock, so a countdown should measure from now rather
         * than from the device clock, to avoid skew between the two clocks.
         */
        private long now;
        private long remainTime;

        public boolean isIsForbid() {
            return isForbid;
        }

        public void setIsForbid(boolean isForbid) {
            this.isForbid = isForbid;
        }

        public long getNow() {
            return now;
        }

        public void setNow(long now) {
            this.now = now;
        }

        public long getRemainTime() {
            return remainTime;
        }

        public void setRemainTime(long remainTime) {
            this.remainTime = remainTime;
        }
    }
}
