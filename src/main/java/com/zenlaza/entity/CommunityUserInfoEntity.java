/*
 * Carries a community user's profile counts inside the BaseEntity envelope. The single nested
 * DataDTO holds four int counters with plain getters and setters and no derived values.
 */
package com.zenlaza.entity;

/**
 * A community user's counters: posts, fans, follows and likes.
 */
public class CommunityUserInfoEntity extends BaseEntity {
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public static class DataDTO {
        /**
         * Counters are ints and default to 0, so a missing value reads as zero rather than null.
         * Nothing here rejects negative values.
         */
        private int ugcCount;
        private int fansCount;
        private int followCount;
        private int likeCount;

        public int getUgcCount() {
            return ugcCount;
        }

        public void setUgcCount(int ugcCount) {
            this.ugcCount = ugcCount;
        }

        public int getFansCount() {
            return fansCount;
        }

        public void setFansCount(int fansCount) {
            this.fansCount = fansCount;
        }

        public int getFollowCount() {
            return followCount;
        }

        public void setFollowCount(int followCount) {
            this.followCount = followCount;
        }

        public int getLikeCount() {
            return likeCount;
        }

        public void setLikeCount(int likeCount) {
            this.likeCount = likeCount;
        }
    }
}
