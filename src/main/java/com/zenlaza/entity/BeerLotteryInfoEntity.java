/*
 * Holds lottery info for one user: uid, table id, three int counters tong, jin and yin, a list of
 * lottery records and a list of tables. Each TableBean pairs a name and _id with its own list of
 * BeerLotteryGiftEntity prizes, so prizes are reached through a table rather than directly. All
 * fields are stored and returned as given, and the lists stay null until set.
 */
package com.zenlaza.entity;

import java.util.List;

public class BeerLotteryInfoEntity {
    private String uid;//您的uid
    private String tableid;//桌子编号
    /**
     * Three independent int counters taken as they stand; nothing in this class ties them to the
     * records list.
     */
    private int tong;
    private int jin;
    private int yin;
    private List<BeerLotteryRecordEntity> lotteryRecords;//中奖记录
    private List<TableBean> table;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public int getTong() {
        return tong;
    }

    public void setTong(int tong) {
        this.tong = tong;
    }

    public String getTableid() {
        return tableid;
    }

    public void setTableid(String tableid) {
        this.tableid = tableid;
    }

    public int getJin() {
        return jin;
    }

    public void setJin(int jin) {
        this.jin = jin;
    }

    public int getYin() {
        return yin;
    }

    public void setYin(int yin) {
        this.yin = yin;
    }

    public List<BeerLotteryRecordEntity> getLotteryRecords() {
        return lotteryRecords;
    }

    public void setLotteryRecords(List<BeerLotteryRecordEntity> lotteryRecords) {
        this.lotteryRecords = lotteryRecords;
    }

    public List<TableBean> getTable() {
        return table;
    }

    public void setTable(List<TableBean> table) {
        this.table = table;
    }

    /**
     * Static nested class, so instances need no enclosing BeerLotteryInfoEntity and can be created
     * on their own.
     */
    public static class TableBean {
        private String name;//名字
        private String _id;//id
        private List<BeerLotteryGiftEntity> prizelist;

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

        public List<BeerLotteryGiftEntity> getPrizelist() {
            return prizelist;
        }

        public void setPrizelist(List<BeerLotteryGiftEntity> prizelist) {
            this.prizelist = prizelist;
        }
    }
}
