package com.zenlaza.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import org.json.JSONObject;

/**
 * One user of a gift ranking list; the list's rank type is its item type.
 */
public class RankListDataItem implements MultiItemEntity {
    private String uname;
    private String upic;
    private String desc;
    private int itemType;

    /** Reads uname, upic and desc of one list entry; missing keys become empty strings. */
    public static RankListDataItem fromJSON(JSONObject json, int rankType) {
        RankListDataItem item = new RankListDataItem();
        item.uname = json.optString("uname");
        item.upic = json.optString("upic");
        item.desc = json.optString("desc");
        item.itemType = rankType;
        return item;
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

    @Override
    public int getItemType() {
        return itemType;
    }
}
