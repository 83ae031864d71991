/*
 * Response wrapper whose data field holds the channel list as ChannelInfoEntity items in an
 * ArrayList.
 */
package com.zenlaza.entity;

import java.util.ArrayList;

public class ChannelListResEntity extends BaseEntity {

    private ArrayList<ChannelInfoEntity> data;

    public ArrayList<ChannelInfoEntity> getData() {
        return data;
    }

    public void setData(ArrayList<ChannelInfoEntity> data) {
        this.data = data;
    }

}
