/*
 * Wraps a nested FreeGiftData holding three long values, num, expiretime and timeInterval, as the
 * data payload on top of BaseEntity.
 */
package com.zenlaza.entity;

public class FreeGiftEntity extends BaseEntity{

    private FreeGiftData data;

    public FreeGiftData getData() {
        return data;
    }

    public void setData(FreeGiftData data) {
        this.data = data;
    }

    /**
     * Static nested holder; all three longs start at zero, and this class applies no unit to them
     * and no relation between expiretime and timeInterval.
     */
    public static class FreeGiftData{

        private long num;
        private long expiretime;
        private long timeInterval;

        public long getNum() {
            return num;
        }

        public void setNum(long num) {
            this.num = num;
        }

        public long getExpiretime() {
            return expiretime;
        }

        public void setExpiretime(long expiretime) {
            this.expiretime = expiretime;
        }

        public long getTimeInterval() {
            return timeInterval;
        }

        public void setTimeInterval(long timeInterval) {
            this.timeInterval = timeInterval;
        }
    }

}
