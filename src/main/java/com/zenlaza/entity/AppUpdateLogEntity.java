/*
 * Wraps a page of version log entries in the code/msg envelope; they are reached through data and
 * then list.
 */
package com.zenlaza.entity;

import java.util.List;

/**
 * One page of the app update log.
 */
public class AppUpdateLogEntity extends BaseEntity {
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public static class DataDTO {
        /**
         * May be null if never set, so iterate only after a null check.
         */
        private List<AppVersionLog> list;

        public List<AppVersionLog> getList() {
            return list;
        }

        public void setList(List<AppVersionLog> list) {
            this.list = list;
        }
    }
}
