/*
 * Wraps the live switch reply: the envelope holds one DataDTO with two int flags, read through
 * getters and set through setters.
 */
package com.zenlaza.entity;

/**
 * Live switch status: live content is shown when either isGreenPlay or isGreyPlay is non-zero.
 */
public class CheckLiveStatusEntity extends BaseEntity {
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public static class DataDTO {
        /**
         * These are int flags, not booleans: any non-zero value counts as on, and both default to
         * 0 (off) until set.
         */
        private int isGreenPlay;
        private int isGreyPlay;

        public int getIsGreenPlay() {
            return isGreenPlay;
        }

        public void setIsGreenPlay(int isGreenPlay) {
            this.isGreenPlay = isGreenPlay;
        }

        public int getIsGreyPlay() {
            return isGreyPlay;
        }

        public void setIsGreyPlay(int isGreyPlay) {
            this.isGreyPlay = isGreyPlay;
        }
    }
}
