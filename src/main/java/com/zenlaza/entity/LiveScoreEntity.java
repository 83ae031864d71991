/*
 * Carries a channel's score under data as text, not as a number.
 */
package com.zenlaza.entity;

/**
 * A channel's online score (popularity) as text.
 */
public class LiveScoreEntity extends BaseEntity {
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public static class DataDTO {
        /**
         * Parsing is left to the caller: Integer.parseInt("1200") gives 1200, while text that is
         * not a number makes it throw NumberFormatException.
         */
        private String onlineScore;

        public String getOnlineScore() {
            return onlineScore;
        }

        public void setOnlineScore(String onlineScore) {
            this.onlineScore = onlineScore;
        }
    }
}
