/*
 * Carries one page of MessageInfo records under data.
 */
package com.zenlaza.entity;

import java.util.List;

/**
 * One page of messages of a message type.
 */
public class MessageListEntity extends BaseEntity {
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public static class DataDTO {
        /**
         * getRecords returns null until setRecords runs, so a page never filled differs from an
         * empty one.
         */
        private List<MessageInfo> records;

        public List<MessageInfo> getRecords() {
            return records;
        }

        public void setRecords(List<MessageInfo> records) {
            this.records = records;
        }
    }
}
