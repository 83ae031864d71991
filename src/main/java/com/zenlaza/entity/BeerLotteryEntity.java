package com.zenlaza.entity;

import java.util.List;

/**
 * Result of a single cask lottery draw: ret 0 is a win at the 1-based wheel position; keyinfo holds
 * the keys left.
 */
public class BeerLotteryEntity extends BeerLotteryGiveGiftEntity {
    private int ret;
    private List<BeerLotteryKeyInfoEntity> keyinfo;

    public int getRet() {
        return ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public List<BeerLotteryKeyInfoEntity> getKeyinfo() {
        return keyinfo;
    }

    public void setKeyinfo(List<BeerLotteryKeyInfoEntity> keyinfo) {
        this.keyinfo = keyinfo;
    }
}
