/*
 * Holds the list of runway style configs; each DataDTO names one style by id and type, says
 * whether and how it rolls, and gives three URLs for the head, centre and tail pieces of the
 * banner.
 */
package com.zenlaza.entity;

import java.util.List;

/**
 * Runway (flying banner) styles.
 */
public class RunWayConfigEntity extends BaseEntity {
    private List<DataDTO> data;

    public List<DataDTO> getData() {
        return data;
    }

    public void setData(List<DataDTO> data) {
        this.data = data;
    }

    /**
     * Plain holder with getter and setter pairs; nothing sets defaults, so missing values stay
     * null, false or 0.
     */
    public static class DataDTO {
        private String id;
        private String type;
        /**
         * Read through getIsCycleRoll; rollTime and cycleRollTime are plain ints whose unit this
         * class does not fix.
         */
        private boolean isCycleRoll;
        private int rollTime;
        private int cycleRollTime;
        /**
         * The three v2 URLs are kept apart as head, centre and tail pieces; nothing here checks
         * that any of them is set.
         */
        private String v2HeadStyleUrl;
        private String v2CenterStyleUrl;
        private String v2TailStyleUrl;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public boolean getIsCycleRoll() {
            return isCycleRoll;
        }

        public void setIsCycleRoll(boolean isCycleRoll) {
            this.isCycleRoll = isCycleRoll;
        }

        public int getRollTime() {
            return rollTime;
        }

        public void setRollTime(int rollTime) {
            this.rollTime = rollTime;
        }

        public int getCycleRollTime() {
            return cycleRollTime;
        }

        public void setCycleRollTime(int cycleRollTime) {
            this.cycleRollTime = cycleRollTime;
        }

        public String getV2HeadStyleUrl() {
            return v2HeadStyleUrl;
        }

        public void setV2HeadStyleUrl(String v2HeadStyleUrl) {
            this.v2HeadStyleUrl = v2HeadStyleUrl;
        }

        public String getV2CenterStyleUrl() {
            return v2CenterStyleUrl;
        }

        public void setV2CenterStyleUrl(String v2CenterStyleUrl) {
            this.v2CenterStyleUrl = v2CenterStyleUrl;
        }

        public String getV2TailStyleUrl() {
            return v2TailStyleUrl;
        }

        public void setV2TailStyleUrl(String v2TailStyleUrl) {
            this.v2TailStyleUrl = v2TailStyleUrl;
        }
    }
}
