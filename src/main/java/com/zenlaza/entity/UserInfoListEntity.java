/*
 * Wraps one page of a user's follows or fans as a list of UserInfoDTO records under data.
 */
package com.zenlaza.entity;

import java.util.List;

/**
 * One page of community follows or fans.
 */
public class UserInfoListEntity extends BaseEntity {
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public static class DataDTO {
        /**
         * Holds one page only; null when the reply has no records.
         */
        private List<UserInfoDTO> records;

        public List<UserInfoDTO> getRecords() {
            return records;
        }

        public void setRecords(List<UserInfoDTO> records) {
            this.records = records;
        }
    }
}
