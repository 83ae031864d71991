/*
 * Holds a ranking list reply whose data is a list of DataDTO entries, one per ranked anchor or
 * user. TopRankListDataItem.fromDataDTO turns each entry into a list row, copying nickname,
 * picUrl, voteNum and voteRank into uname, upic, num and rank and most other fields under the same
 * names.
 */
package com.zenlaza.entity;

import java.util.List;

/**
 * Entries of a ranking list (common rank API).
 */
public class RankListEntity extends BaseEntity {
    /**
     * Null until setData is called, so a reader has to tell a missing list from an empty one.
     */
    private List<DataDTO> data;

    public List<DataDTO> getData() {
        return data;
    }

    public void setData(List<DataDTO> data) {
        this.data = data;
    }

    /**
     * Plain holder with a getter and setter per field; the row copy in TopRankListDataItem reads
     * every field except level and levelName.
     */
    public static class DataDTO {
        private String uid;
        private String nickname;
        private String picUrl;
        /**
         * A long, so vote totals beyond the int range fit; the row keeps it as a long in num.
         */
        private long voteNum;
        /**
         * Copied unchanged into the row's rank; this class does no sorting or renumbering of
         * entries.
         */
        private int voteRank;
        // rank change: -1 down, 0 same, 1 up
        private int status;
        /**
         * level and levelName stay only on this entry, since fromDataDTO does not carry them into
         * the row.
         */
        private int level;
        private String levelName;
        // 0 while the anchor is live
        private int channelStatus;
        private String channelType;
        private String topType;
        private String desc;
        /**
         * Copied by value into the row, so a later setFollow on the row does not change this
         * entry.
         */
        private boolean follow;

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public long getVoteNum() {
            return voteNum;
        }

        public void setVoteNum(long voteNum) {
            this.voteNum = voteNum;
        }

        public int getVoteRank() {
            return voteRank;
        }

        public void setVoteRank(int voteRank) {
            this.voteRank = voteRank;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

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

        public int getChannelStatus() {
            return channelStatus;
        }

        public void setChannelStatus(int channelStatus) {
            this.channelStatus = channelStatus;
        }

        public String getChannelType() {
            return channelType;
        }

        public void setChannelType(String channelType) {
            this.channelType = channelType;
        }

        public String getTopType() {
            return topType;
        }

        public void setTopType(String topType) {
            this.topType = topType;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public boolean isFollow() {
            return follow;
        }

        public void setFollow(boolean follow) {
            this.follow = follow;
        }
    }
}
