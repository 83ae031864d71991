/*
 * Describes one live channel for a multi-type list adapter: names, images, category, online score,
 * popularity, mode and mobile flags, plus a nested FieldPool of two strings. Identity rests on id
 * alone. equals also matches a ZYChannel whose getUid equals this id, so calling equals on this
 * class with a ZYChannel for the same id returns true.
 */
package com.zenlaza.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class ChannelInfoEntity implements MultiItemEntity {

    private String id;
    private String cname;
    private String fengyuncid;
    private String uname;
    private String figurl;
    private boolean mode;
    private String imageUrl;
    private String category;
    private String coverUrl;
    private int onlinescore;
    private String popularity;

    public int getOnlinescore() {
        return onlinescore;
    }

    public void setOnlinescore(int onlinescore) {
        this.onlinescore = onlinescore;
    }

    public String getPopularity() {
        return popularity;
    }

    public void setPopularity(String popularity) {
        this.popularity = popularity;
    }

    public FieldPool getFieldPool() {
        return fieldPool;
    }

    public void setFieldPool(FieldPool fieldPool) {
        this.fieldPool = fieldPool;
    }

    public boolean getMobileStatus() {
        return mobileStatus;
    }

    public void setMobileStatus(boolean mobileStatus) {
        this.mobileStatus = mobileStatus;
    }

    /**
     * Declared after their accessors. fieldPool stays null unless set, and mobileStatus stays
     * false unless set.
     */
    private FieldPool fieldPool;
    private boolean mobileStatus;
    /**
     * Groups the two strings redPacket and climbTop under fieldPool.
     */
    public static class FieldPool {
        private String redPacket;
        private String climbTop;

        public String getRedPacket() {
            return redPacket;
        }

        public void setRedPacket(String redPacket) {
            this.redPacket = redPacket;
        }

        public String getClimbTop() {
            return climbTop;
        }

        public void setClimbTop(String climbTop) {
            this.climbTop = climbTop;
        }
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCname() {
        return cname;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }

    public String getFengyuncid() {
        return fengyuncid;
    }

    public void setFengyuncid(String fengyuncid) {
        this.fengyuncid = fengyuncid;
    }

    public String getUname() {
        return uname;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public String getFigurl() {
        return figurl;
    }

    public void setFigurl(String figurl) {
        this.figurl = figurl;
    }

    public boolean getMode() {
        return mode;
    }

    public void setMode(boolean mode) {
        this.mode = mode;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getCoverUrl() {
        return coverUrl;
    }
    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }
    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    /**
     * Returns the constant 7 for every instance, so all channels share one view type in the
     * adapter.
     */
    @Override
    public int getItemType() {
        return 7;
    }

    /**
     * Hashes id only, matching equals: a null id gives 31, and any other id gives 31 plus its
     * String hash.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result
                + ((id == null) ? 0 : id.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null) {
            return false;
        }

        // A ZYChannel is compared by its getUid against this id; two null ids count as equal.
        if(obj instanceof ZYChannel){
            ZYChannel channel = (ZYChannel)obj;
            if (id == null) {
                return channel.getUid() == null;
            } else {
                return id.equals(channel.getUid());
            }
        } else {
            // For other types the exact runtime class must match, so a subclass instance never
            // equals a ChannelInfoEntity.
            if (getClass() != obj.getClass()) {
                return false;
            }

            final ChannelInfoEntity other = (ChannelInfoEntity) obj;
            if (id == null) {
                return other.id == null;
            } else {
                return id.equals(other.id);
            }
        }
    }


}
