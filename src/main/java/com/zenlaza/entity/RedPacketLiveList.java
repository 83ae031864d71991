/*
 * Response wrapper whose data holds a current value and a list of RedPacketDTO items; DataDTO has
 * only plain fields with getters and setters.
 */
package com.zenlaza.entity;

import java.util.List;

public class RedPacketLiveList extends BaseEntity {

    private DataDTO data;

    public static class DataDTO{
        /**
         * A boxed Long, so it is null when absent, and unboxing it to long in that case throws a
         * NullPointerException.
         */
        private Long current;
        private List<RedPacketDTO> list;

        public Long getCurrent() {
            return current;
        }

        public void setCurrent(Long current) {
            this.current = current;
        }

        public List<RedPacketDTO> getList() {
            return list;
        }

        public void setList(List<RedPacketDTO> list) {
            this.list = list;
        }
    }


    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }


}
