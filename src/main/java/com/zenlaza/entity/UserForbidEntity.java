/*
 * Wraps one reply listing users barred from speaking, each a UserForbidDTO holding _id and uid.
 */
package com.zenlaza.entity;

import java.util.List;

/**
 * One page of users forbidden to speak in the room.
 */
public class UserForbidEntity extends BaseEntity {
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public static class DataDTO {
        /**
         * Returned as stored, not copied; null when the reply has no list.
         */
        private List<UserForbidDTO> list;

        public List<UserForbidDTO> getList() {
            return list;
        }

        public void setList(List<UserForbidDTO> list) {
            this.list = list;
        }
    }
}
