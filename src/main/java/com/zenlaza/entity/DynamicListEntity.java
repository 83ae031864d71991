/*
 * Wraps one page of posts: the envelope's data is a DataDTO whose records list holds the
 * DynamicInfo items, unlike the flat list used for suggestions.
 */
package com.zenlaza.entity;

import java.util.List;

/**
 * One page of community posts.
 */
public class DynamicListEntity extends BaseEntity {
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public static class DataDTO {
        private List<DynamicInfo> records;

        public List<DynamicInfo> getRecords() {
            return records;
        }

        public void setRecords(List<DynamicInfo> records) {
            this.records = records;
        }
    }
}
