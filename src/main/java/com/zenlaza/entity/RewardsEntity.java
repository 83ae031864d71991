/*
 * Carries the pending rewards as a list of ZYTVRewards; the list stays null until setData is
 * called.
 */
package com.zenlaza.entity;

import com.zenlaza.rewards.ZYTVRewards;

import java.util.List;

/**
 * Rewards waiting for the user.
 */
public class RewardsEntity extends BaseEntity {
    private List<ZYTVRewards> data;

    public List<ZYTVRewards> getData() {
        return data;
    }

    public void setData(List<ZYTVRewards> data) {
        this.data = data;
    }
}
