package com.zenlaza.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One row of a ranking list page; the page sets the item type that picks the row layout.
 */
public class TopRankListDataItem implements MultiItemEntity {
    private String uid;
    private String uname;
    private String upic;
    private String desc;
    private long num;
    private int rank;
    // rank change: -1 down, 0 same, 1 up
    private int status;
    // 0 while the anchor is live
    private int channelStatus;
    private String channelType;
    private String topType;
    private boolean follow;
    private int itemType;

    /** Copies a ranking API entry into a list row; the vote count and rank become num and rank. */
    public static TopRankListDataItem fromDataDTO(RankListEntity.DataDTO dto) {
        TopRankListDataItem item = new TopRankListDataItem();
        item.uid = dto.getUid();
        item.uname = dto.getNickname();
        item.upic = dto.getPicUrl();
        item.desc = dto.getDesc();
        item.num = dto.getVoteNum();
        item.rank = dto.getVoteRank();
        item.status = dto.getStatus();
        item.channelStatus = dto.getChannelStatus();
        item.channelType = dto.getChannelType();
        item.topType = dto.getTopType();
        item.follow = dto.isFollow();
        return item;
    }

    public String getUid() {
        return uid;
    }

    public String getUname() {
        return uname;
    }

    public String getUpic() {
        return upic;
    }

    public String getDesc() {
        return desc;
    }

    public long getNum() {
        return num;
    }

    public int getRank() {
        return rank;
    }

    public int getStatus() {
        return status;
    }

    public int getChannelStatus() {
        return channelStatus;
    }

    public String getChannelType() {
        return channelType;
    }

    public String getTopType() {
        return topType;
    }

    public boolean isFollow() {
        return follow;
    }

    public void setFollow(boolean follow) {
        this.follow = follow;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
