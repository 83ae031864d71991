/*
 * Holds one gift-box entry: box and red packet ids, the reward amount, three timestamps, a gift
 * count, and the nested gift and sender records. Identity rests on three fields together: box id,
 * sender and red packet id. Sender equality in turn depends only on the sender's _id. Times,
 * reward, count and gift details never affect equals or hashCode, so entries differing only in
 * those collapse into one in a HashSet or HashMap key.
 */
package com.zenlaza.entity;

import android.text.TextUtils;

public class GiftBoxQueue {

    private String boxId;
    private String redPacketId;
    /**
     * Exposed through setReward and getReward rather than a getMoney/setMoney pair.
     */
    private String money;
    private long expire;
    private long sendGiftTime;
    private long openTime;
    private int giftNumber;

    private GiftInfo gift;

    private SendUserInfo sendUser;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof GiftBoxQueue)) {
            return false;
        }
        GiftBoxQueue gift = (GiftBoxQueue) o;
        if (!getBoxId().equals(gift.getBoxId())) {
            return false;
        }

        // Delegates to SendUserInfo.equals. Two distinct sender objects compare equal only when
        // both carry the same non-empty _id, so entries whose senders lack ids match only if they
        // share the very same SendUserInfo instance.
        if (!getSendUser().equals(gift.getSendUser())) {
            return false;
        }
        return getRedPacketId().equals(gift.getRedPacketId());
    }

    @Override
    public int hashCode() {
        int result = getBoxId().hashCode();
        result = 31 * result + getSendUser().hashCode();
        result = 31 * result + getRedPacketId().hashCode();
        return result;
    }

    public String getBoxId() {
        return boxId;
    }

    public void setBoxId(String boxId) {
        this.boxId = boxId;
    }


    public int getGiftNumber() {
        return giftNumber;
    }

    public void setGiftNumber(int giftNumber) {
        this.giftNumber = giftNumber;
    }

    public GiftInfo getGift() {
        return gift;
    }

    public void setGift(GiftInfo gift) {
        this.gift = gift;
    }

    public SendUserInfo getSendUser() {
        return sendUser;
    }

    public void setSendUser(SendUserInfo sendUser) {
        this.sendUser = sendUser;
    }

    public String getRedPacketId() {
        return redPacketId;
    }

    public void setRedPacketId(String redPacketId) {
        this.redPacketId = redPacketId;
    }

    public long getSendGiftTime() {
        return sendGiftTime;
    }

    public void setSendGiftTime(long sendGiftTime) {
        this.sendGiftTime = sendGiftTime;
    }

    public long getOpenTime() {
        return openTime;
    }

    public void setOpenTime(long openTime) {
        this.openTime = openTime;
    }

    public long getExpire() {
        return expire;
    }

    public void setExpire(long expire) {
        this.expire = expire;
    }

    /**
     * Stores into the money field.
     */
    public void setReward(String money) {
        this.money = money;
    }

    public String getReward() {
        return money;
    }

    /**
     * Gift metadata: id, name, type and three animation URLs. It has no equals override, so two
     * GiftInfo objects compare by reference.
     */
    public static class GiftInfo {
        private String id;
        private String name;
        private String type;
        private String boxShowAnimationUrl;
        private String boxOpenAnimationUrl;
        private String redpacketOpenAnimationUrl;

        public GiftInfo() {
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getBoxShowAnimationUrl() {
            return boxShowAnimationUrl;
        }

        public void setBoxShowAnimationUrl(String boxShowAnimationUrl) {
            this.boxShowAnimationUrl = boxShowAnimationUrl;
        }

        public String getBoxOpenAnimationUrl() {
            return boxOpenAnimationUrl;
        }

        public void setBoxOpenAnimationUrl(String boxOpenAnimationUrl) {
            this.boxOpenAnimationUrl = boxOpenAnimationUrl;
        }

        public String getRedpacketOpenAnimationUrl() {
            return redpacketOpenAnimationUrl;
        }

        public void setRedpacketOpenAnimationUrl(String redpacketOpenAnimationUrl) {
            this.redpacketOpenAnimationUrl = redpacketOpenAnimationUrl;
        }
    }


    public static class SendUserInfo {
        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj == null) {
                return false;
            }
            if (!(obj instanceof SendUserInfo)) {
                return false;
            }

            SendUserInfo sendUserInfo = (SendUserInfo) obj;
            // TextUtils.isEmpty is true for null or "". So two different senders that both have an
            // empty or missing _id are unequal, even though their hash codes may match, which the
            // hashCode contract allows.
            if (TextUtils.isEmpty(get_id()) || TextUtils.isEmpty(sendUserInfo.get_id())) {
                return false;
            }
            return get_id().equals(sendUserInfo.get_id());
        }

        @Override
        public int hashCode() {
            return get_id().hashCode();
        }

        private String _id;
        private String uname;
        private String figureurl;

        public SendUserInfo() {}

        public String getUname() {
            return uname;
        }

        public void setUname(String uname) {
            this.uname = uname;
        }

        public String getFigureurl() {
            return figureurl;
        }

        public void setFigureurl(String figureurl) {
            this.figureurl = figureurl;
        }

        public String get_id() {
            return _id;
        }

        public void set_id(String _id) {
            this._id = _id;
        }
    }
}
