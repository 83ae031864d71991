/*
 * Holds the user's daily task list as plain beans: one DataBean per task, with its id, type and
 * group, description, progress counters, reward amounts and a status code. Nothing here computes
 * completion or changes status; every field is filled and read as it comes.
 */
package com.zenlaza.task.model;

import com.zenlaza.entity.BaseEntity;

import java.util.List;

/**
 * The user's daily task list.
 */
public class DayTaskModel extends BaseEntity {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * The accessors get_id/set_id keep the underscore, so the bean property name stays _id.
         */
        private String _id;
        // task type, compared with TaskType values
        private String type;
        // task group, e.g. "rookie" or "daily"
        private String primaryType;
        private String desc;
        /**
         * progress and times are separate ints, and nothing here caps progress at times.
         */
        private int progress;
        private int times;
        // rewards
        private int money;
        /**
         * These reward ints default to 0 when absent, which reads the same as no reward of that
         * kind.
         */
        private int freeGift;
        private int score;
        // 0 to do, 1 reward ready, 2 claimed
        private int status;

        public String get_id() {
            return _id;
        }

        public void set_id(String _id) {
            this._id = _id;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getPrimaryType() {
            return primaryType;
        }

        public void setPrimaryType(String primaryType) {
            this.primaryType = primaryType;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public int getProgress() {
            return progress;
        }

        public void setProgress(int progress) {
            this.progress = progress;
        }

        public int getTimes() {
            return times;
        }

        public void setTimes(int times) {
            this.times = times;
        }

        public int getMoney() {
            return money;
        }

        public void setMoney(int money) {
            this.money = money;
        }

        public int getFreeGift() {
            return freeGift;
        }

        public void setFreeGift(int freeGift) {
            this.freeGift = freeGift;
        }

        public int getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }

        /**
         * Values outside 0 to 2 pass through unchecked.
         */
        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
