package com.zenlaza.entity;

import java.util.List;

/**
 * Result of a batch cask lottery draw: ret 0 is success, data the prizes won, keys the keys left.
 */
public class BeerLotterysEntity {
    private int ret;
    private String desc;
    private List<BeerLotteryGiveGiftEntity> data;
    private List<BeerLotteryKeyInfoEntity> keys;

    public int getRet() {
        return ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public List<BeerLotteryGiveGiftEntity> getData() {
        return data;
    }

    public void setData(List<BeerLotteryGiveGiftEntity> data) {
        this.data = data;
    }

    public List<BeerLotteryKeyInfoEntity> getKeys() {
        return keys;
    }

    public void setKeys(List<BeerLotteryKeyInfoEntity> keys) {
        this.keys = keys;
    }
}
