/*
 * Keeps the ids of subscribed channels in one list shared by a lazily created single instance.
 * Adds and removes lock on that list, and reads return a copy, so callers can iterate without
 * seeing later changes.
 */
package com.zenlaza.subscribe;

import java.util.ArrayList;

/**
 * 频道的订阅通知管理类；
 */

public class SubscribeUtil {

    private static SubscribeUtil mInstance;
    private static ArrayList<String> subscribeChannels;

    private SubscribeUtil(){
        subscribeChannels = new ArrayList<String>();
    }


    /**
     * 获取单例对象
     */
    public static SubscribeUtil instance() {

        if (mInstance == null) {
            mInstance = new SubscribeUtil();

        }
        return mInstance;
    }


    /**
     * 添加订阅的频道的对象
     */
    public boolean addSubscribeChannelsById(String id) {
        synchronized(subscribeChannels) {
            subscribeChannels.add(id);
            return true;
        }
    }

    /**
     * 移除订阅的频道的对象
     */
    public boolean removeSubscribeChannelsById(String id) {

        synchronized(subscribeChannels) {
            // ArrayList.remove drops only the first equal id, so an id added twice stays in the
            // list once. The result is true even when no id matched.
            subscribeChannels.remove(id);
            return true;
        }
    }

    /**
     * 获取订阅的频道的列表
     */
    public ArrayList<String> getSubscribeChannels() {
        return (ArrayList<String>) subscribeChannels.clone();
    }

}
