/*
 * Builds a gift ranking from JSON. GiftRank.fromJson reads its own display strings, then two
 * sections, director and user, through DirectorEntity.fromJson, which in turn turns each array
 * element into a ListEntity row. Absent string keys become "" through optString and absent ints
 * become 0. A null JSON object yields null at every level. A section with no usable rows comes
 * back as null, so getDirector and getUser may return null even when the rank itself parsed.
 */
package com.zenlaza.entity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class GiftRank {

    private String orderType;
    private String gid;
    private String giftPicture;
    private String anchorTitle;
    private String appTitleShort;
    private String displayNum;
    private String fansTitle;
    private String appTitle;
    private DirectorEntity director;
    private DirectorEntity user;

    /**
     * Returns null only for a null json. Any other object, even one missing every key, yields a
     * GiftRank whose strings are "".
     */
    public static GiftRank fromJson(JSONObject json) {

        if (json == null) {
            return null;
        }

        // 构造对象
        GiftRank giftRank = new GiftRank();
        giftRank.setOrderType(json.optString("orderType"));
        giftRank.setGid(json.optString("gid"));
        giftRank.setGiftPicture(json.optString("giftPicture"));
        giftRank.setAnchorTitle(json.optString("anchorTitle"));
        giftRank.setAppTitleShort(json.optString("appTitleShort"));
        giftRank.setDisplayNum(json.optString("displayNum"));
        giftRank.setFansTitle(json.optString("fansTitle"));
        giftRank.setAppTitle(json.optString("appTitle"));
        // optJSONObject gives null when the key is absent or not an object, and fromJson then
        // returns null for that section.
        giftRank.setDirector(DirectorEntity.fromJson(json.optJSONObject("director")));
        giftRank.setUser(DirectorEntity.fromJson(json.optJSONObject("user")));
        return giftRank;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getGid() {
        return gid;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public String getGiftPicture() {
        return giftPicture;
    }

    public void setGiftPicture(String giftPicture) {
        this.giftPicture = giftPicture;
    }

    public String getAnchorTitle() {
        return anchorTitle;
    }

    public void setAnchorTitle(String anchorTitle) {
        this.anchorTitle = anchorTitle;
    }

    public String getAppTitleShort() {
        return appTitleShort;
    }

    public void setAppTitleShort(String appTitleShort) {
        this.appTitleShort = appTitleShort;
    }

    public String getDisplayNum() {
        return displayNum;
    }

    public void setDisplayNum(String displayNum) {
        this.displayNum = displayNum;
    }

    public String getFansTitle() {
        return fansTitle;
    }

    public void setFansTitle(String fansTitle) {
        this.fansTitle = fansTitle;
    }

    public String getAppTitle() {
        return appTitle;
    }

    public void setAppTitle(String appTitle) {
        this.appTitle = appTitle;
    }

    public DirectorEntity getDirector() {
        return director;
    }

    public void setDirector(DirectorEntity director) {
        this.director = director;
    }

    public DirectorEntity getUser() {
        return user;
    }

    public void setUser(DirectorEntity user) {
        this.user = user;
    }

    /**
     * One ranking section: a type, its description and the ranked rows.
     */
    public static class DirectorEntity {

        private String type;
        private String typedesc;
        private List<ListEntity> list;

        /**
         * Returns null for a null json, for a missing or empty "list", or when no element of the
         * list is an object. Otherwise it returns the entity holding only the rows that parsed.
         * type and typedesc are read first but are lost whenever null is returned.
         */
        public static DirectorEntity fromJson(JSONObject json) {

            if (json == null) {
                return null;
            }

            // 构造对象
            DirectorEntity directorEntity = new DirectorEntity();
            directorEntity.setType(json.optString("type"));
            directorEntity.setTypedesc(json.optString("typedesc"));

            JSONArray jsonArr = json.optJSONArray("list");
            // For example, "list": [] returns null here without building any rows.
            if (jsonArr == null || jsonArr.length() < 1) {
                return null;
            }

            List<ListEntity> listEntity = new ArrayList<>();
            ListEntity entity;
            final int len = jsonArr.length();
            for (int i = 0; i < len ; i++) {
                // A non-object element such as "x" gives null from optJSONObject, then null from
                // ListEntity.fromJson, and is skipped. So [ "x", {...} ] yields a one-row list.
                entity = ListEntity.fromJson(jsonArr.optJSONObject(i));
                if (entity != null) {
                    listEntity.add(entity);
                }
            }

            // Guarantees that a returned DirectorEntity never has an empty or null list.
            if (listEntity.size() > 0) {
                // 构造成功
                directorEntity.setList(listEntity);
                return directorEntity;
            }

            return null;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public java.util.List<ListEntity> getList() {
            return list;
        }

        public void setList(java.util.List<ListEntity> list) {
            this.list = list;
        }

        public String getTypedesc() {
            return typedesc;
        }

        public void setTypedesc(String typedesc) {
            this.typedesc = typedesc;
        }

    }


    /**
     * One ranked row: user id, picture, name, rate, counts, type and description.
     */
    public static class ListEntity {

        private String uid;
        private String upic;
        private String uname;
        /**
         * Declared as Object, but fromJson always stores the String from optString, so a numeric
         * rate such as 0.5 arrives as "0.5".
         */
        private Object rate;
        private int num;
        private String type;
        private int giftNumber;
        private String desc;

        /**
         * Returns null only for a null json. Every other object yields a row, even if all its keys
         * are missing.
         */
        public static ListEntity fromJson(JSONObject json) {

            if (json == null) {
                return null;
            }

            // 构造对象
            ListEntity listEntity = new ListEntity();
            listEntity.setUid(json.optString("uid"));
            listEntity.setUpic(json.optString("upic"));
            listEntity.setUname(json.optString("uname"));
            listEntity.setRate(json.optString("rate"));
            // optInt returns 0 for an absent or non-numeric value and coerces a numeric string,
            // e.g. "12" becomes 12.
            listEntity.setNum(json.optInt("num"));
            listEntity.setGiftNumber(json.optInt("giftNumber"));
            listEntity.setType(json.optString("type"));
            listEntity.setDesc(json.optString("desc"));

            return listEntity;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getUpic() {
            return upic;
        }

        public void setUpic(String upic) {
            this.upic = upic;
        }

        public String getUname() {
            return uname;
        }

        public void setUname(String uname) {
            this.uname = uname;
        }

        public Object getRate() {
            return rate;
        }

        public void setRate(Object rate) {
            this.rate = rate;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public int getGiftNumber() {
            return giftNumber;
        }

        public void setGiftNumber(int giftNumber) {
            this.giftNumber = giftNumber;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

    }
}
