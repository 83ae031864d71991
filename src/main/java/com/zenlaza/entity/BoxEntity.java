/*
 * Models a queue of boxes tied to gifts: the outer object holds a timestamp and a list of queue
 * entries, and each entry points at the gift and at the user who sent it. Entries are built from
 * JSON by BoxQueueEntity.fromJson, which also fills the nested Gift and SendUser holders. Entries
 * can then be ordered through compareTo, which puts later openTime values first and treats two
 * times within the same whole second as equal. Gift and SendUser carry only strings and have no
 * behaviour of their own.
 */
package com.zenlaza.entity;

import java.util.List;

import org.json.JSONObject;

public class BoxEntity {

    /**
     * Not filled by BoxQueueEntity.fromJson; it stays 0 until setCurrentTime is called.
     */
    private long currentTime;
    /**
     * Null until setBoxqueue is called; the setter stores the given list reference, so later
     * changes to that list show through here.
     */
    private List<BoxQueueEntity> boxqueue;

    public long getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }

    public List<BoxQueueEntity> getBoxqueue() {
        return boxqueue;
    }

    public void setBoxqueue(List<BoxQueueEntity> boxqueue) {
        this.boxqueue = boxqueue;
    }

    public static class BoxQueueEntity implements Comparable<BoxQueueEntity> {

        private String boxId;
        private SendUser sendUser;
        private Gift gift;
        private long expire;
        private long openTime;
        private String redPacketId;

        public long getSendGiftTime() {
            return sendGiftTime;
        }

        public void setSendGiftTime(long sendGiftTime) {
            this.sendGiftTime = sendGiftTime;
        }

        private long sendGiftTime; // 赠送礼物时间
        private long countDown; // 倒计时

        public long getCountDown() {
            return countDown;
        }

        /**
         * fromJson never sets countDown, so it stays 0 until this is called.
         */
        public void setCountDown(long countDown) {
            this.countDown = countDown;
        }

        public String getBoxId() {
            return boxId;
        }

        public void setBoxId(String boxId) {
            this.boxId = boxId;
        }

        public Gift getGift() {
            return gift;
        }

        public void setGift(Gift gift) {
            this.gift = gift;
        }

        public SendUser getSendUser() {
            return sendUser;
        }

        public void setSendUser(SendUser sendUser) {
            this.sendUser = sendUser;
        }

        public String getRedPacketId() {
            return redPacketId;
        }

        public void setRedPacketId(String redPacketId) {
            this.redPacketId = redPacketId;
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
         * Orders by openTime, descending, at a resolution of 1000 units: both values are divided
         * by 1000 with integer division, and equal quotients count as a tie. Example: 1500 and
         * 1999 both give 1, so the result is 0. For 1999 against 2000 the quotients are 1 and 2,
         * so 1999 returns 1 and sorts after 2000.
         */
        @Override
        public int compareTo(BoxQueueEntity entity) {
            long time1 = this.getOpenTime();
            long time2 = entity.getOpenTime();
            if (time1 / 1000 == time2 / 1000) {
                return 0;
            } else {
                // When the quotients differ, the larger raw openTime returns -1, so the later box
                // comes first.
                return time1 > time2 ? -1 : 1;
            }

        }

        /**
         * Builds one entry from a JSON object. Scalar fields use the opt getters, so a missing
         * boxId or redPacketId becomes an empty string, and a missing expire, openTime or
         * sendGiftTime becomes 0. countDown is not touched.
         */
        public static BoxQueueEntity fromJson(JSONObject jsonObject) {
            BoxQueueEntity entity = new BoxQueueEntity();
            entity.setBoxId(jsonObject.optString("boxId"));
            // The gift and sendUser objects must both be present: optJSONObject returns null for a
            // missing or non-object value, and the next call on it then throws
            // NullPointerException.
            JSONObject giftObject = jsonObject.optJSONObject("gift");
            Gift gift = new Gift();
            gift.set_id(giftObject.optString("_id"));
            gift.setName(giftObject.optString("name"));
            // JSON keys and setter names differ here: boxOpenAnimationUrl fills
            // boxOpenBoxAnimationUrl, and boxShowAnimationUrl fills showBoxAnimationUrl. Renaming
            // either side must keep this mapping.
            gift.setBoxOpenBoxAnimationUrl(giftObject.optString("boxOpenAnimationUrl"));
            gift.setShowBoxAnimationUrl(giftObject.optString("boxShowAnimationUrl"));
            gift.setType(giftObject.optString("type"));
            entity.setGift(gift);
            JSONObject sendUserObject = jsonObject.optJSONObject("sendUser");
            SendUser sendUser = new SendUser();
            sendUser.set_id(sendUserObject.optString("_id"));
            // The JSON key is the lowercase figureurl, and it is stored in figureUrl.
            sendUser.setFigureUrl(sendUserObject.optString("figureurl"));
            sendUser.setNickname(sendUserObject.optString("nickname"));
            sendUser.setUname(sendUserObject.optString("uname"));
            entity.setSendUser(sendUser);
            entity.setExpire(jsonObject.optLong("expire"));
            entity.setOpenTime(jsonObject.optLong("openTime"));
            entity.setRedPacketId(jsonObject.optString("redPacketId"));
            entity.setSendGiftTime(jsonObject.optLong("sendGiftTime"));
            return entity;
        }
    }

    /**
     * Sender details of a queue entry; fromJson fills all four fields from the sendUser object.
     */
    public static class SendUser {

        private String _id;
        private String uname;
        private String nickname;
        private String figureUrl;

        public String get_id() {
            return _id;
        }

        public void set_id(String _id) {
            this._id = _id;
        }

        public String getUname() {
            return uname;
        }

        public void setUname(String uname) {
            this.uname = uname;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getFigureUrl() {
            return figureUrl;
        }

        public void setFigureUrl(String figureUrl) {
            this.figureUrl = figureUrl;
        }
    }

    /**
     * Gift details of a queue entry; fromJson fills all five fields from the gift object.
     */
    public static class Gift {

        private String _id;
        private String name;
        private String type;
        private String showBoxAnimationUrl;
        private String boxOpenBoxAnimationUrl;

        public String get_id() {
            return _id;
        }

        public void set_id(String _id) {
            this._id = _id;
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

        public String getShowBoxAnimationUrl() {
            return showBoxAnimationUrl;
        }

        public void setShowBoxAnimationUrl(String showBoxAnimationUrl) {
            this.showBoxAnimationUrl = showBoxAnimationUrl;
        }

        public String getBoxOpenBoxAnimationUrl() {
            return boxOpenBoxAnimationUrl;
        }

        public void setBoxOpenBoxAnimationUrl(String boxOpenBoxAnimationUrl) {
            this.boxOpenBoxAnimationUrl = boxOpenBoxAnimationUrl;
        }
    }
}
