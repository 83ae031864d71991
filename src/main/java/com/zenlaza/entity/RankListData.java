/*
 * Ranking entry for one gift, built by fromJSON from a JSONObject: it keeps the gift's gid, order
 * type, title and picture, and turns the list inside the first element of the "user" array into
 * MultiItemEntity rows through RankListDataItem.fromJSON. The entry is itself a MultiItemEntity
 * via itemType.
 */
package com.zenlaza.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RankListData implements MultiItemEntity {
    private String gid;
    private String orderType;
    private String appTitle;//礼物名称
    private String giftPicture;//礼物图片
    private ArrayList<MultiItemEntity> itemDatas;
    private int itemType;

    /**
     * Same as fromJSON(jsonObject, 1), so every item is built with rank type 1.
     */
    public static RankListData fromJSON(JSONObject jsonObject) {
        return fromJSON(jsonObject, 1);
    }

    /**
     * Reads the four strings first, then user[0].list; a JSONException at any step is printed and
     * the partly filled object is still returned. If "user" is an empty array, gid and the other
     * strings are set but itemDatas stays null, so readers must null-check it. Only the first user
     * group is read, and itemType is never set here, so it stays 0.
     */
    public static RankListData fromJSON(JSONObject jsonObject, int rankType) {
        RankListData data = new RankListData();
        try {
            ArrayList<MultiItemEntity> datas = new ArrayList<>();
            data.setGiftPicture(jsonObject.getString("giftPicture"));//礼物图片
            data.setAppTitle(jsonObject.getString("appTitle"));
            data.setGid(jsonObject.getString("gid"));
            data.setOrderType(jsonObject.getString("orderType"));
            JSONObject object = jsonObject.getJSONArray("user").getJSONObject(0);
            JSONArray objects = object.getJSONArray("list");
            for (int i = 0; i < objects.length(); i++) {
                JSONObject json = objects.getJSONObject(i);
                datas.add(RankListDataItem.fromJSON(json, rankType));
            }
            data.setItemDatas(datas);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data;
    }


    public String getGiftPicture() {
        return giftPicture;
    }

    public void setGiftPicture(String giftPicture) {
        this.giftPicture = giftPicture;
    }


    public String getAppTitle() {
        return appTitle;
    }

    public void setAppTitle(String appTitle) {
        this.appTitle = appTitle;
    }

    public ArrayList<MultiItemEntity> getItemDatas() {
        return itemDatas;
    }

    public void setItemDatas(ArrayList<MultiItemEntity> itemDatas) {
        this.itemDatas = itemDatas;
    }

    public String getGid() {
        return gid;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
