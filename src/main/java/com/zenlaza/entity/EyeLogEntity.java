/*
 * Groups viewing-log entries by date: the payload is a list of DataDTO, each carrying a date
 * string, an int dateVal and its own list of EyeLogDTO.
 */
package com.zenlaza.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class EyeLogEntity extends BaseEntity {

    private List<DataDTO> data;


    public  List<DataDTO> getData() {
        return data;
    }

    public void setData( List<DataDTO> data) {
        this.data = data;
    }

    /**
     * Reports item type 2, distinct from the 1 of EyeLogDTO, so group rows and entry rows can
     * share one multi-type list. Its inner field is also named data, so getData here returns this
     * group's entries, not the outer list.
     */
    public static class DataDTO implements MultiItemEntity {

        private String date;
        private int dateVal;
        private List<EyeLogDTO> data;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public int getDateVal() {
            return dateVal;
        }

        public void setDateVal(int dateVal) {
            this.dateVal = dateVal;
        }

        public List<EyeLogDTO> getData() {
            return data;
        }

        public void setData(List<EyeLogDTO> data) {
            this.data = data;
        }

        @Override
        public int getItemType() {
            return 2;
        }
    }
}
