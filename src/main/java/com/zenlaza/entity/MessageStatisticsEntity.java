/*
 * Wraps a statistics response: BaseEntity's fields plus one DataDTO holding two MessageStatistics
 * lists, top and below, and a String-to-Integer map named communityMap; the accessors only store
 * and return references.
 */
package com.zenlaza.entity;

import java.util.List;
import java.util.Map;

public class MessageStatisticsEntity extends BaseEntity {

    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public static class DataDTO {
        private List<MessageStatistics> top;
        private List<MessageStatistics> below;
        /**
         * Values are boxed Integer, so looking up an absent key returns null, and unboxing that
         * result into an int throws NullPointerException.
         */
        private Map<String,Integer> communityMap;

        public List<MessageStatistics> getTop() {
            return top;
        }

        public void setTop(List<MessageStatistics> top) {
            this.top = top;
        }

        public List<MessageStatistics> getBelow() {
            return below;
        }

        public void setBelow(List<MessageStatistics> below) {
            this.below = below;
        }

        public Map<String, Integer> getCommunityMap() {
            return communityMap;
        }

        public void setCommunityMap(Map<String, Integer> communityMap) {
            this.communityMap = communityMap;
        }
    }
}
