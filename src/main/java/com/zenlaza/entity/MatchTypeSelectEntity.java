/*
 * Models the live category tree as a list of SubMatchDTO roots; each node names itself by a String
 * id and name and holds its children in the same type.
 */
package com.zenlaza.entity;

import java.util.List;

/**
 * Live category tree: project, category and sub-category, each level nested in subMatch.
 */
public class MatchTypeSelectEntity extends BaseEntity {
    private List<SubMatchDTO> data;

    public List<SubMatchDTO> getData() {
        return data;
    }

    public void setData(List<SubMatchDTO> data) {
        this.data = data;
    }

    public static class SubMatchDTO {
        private String id;
        private String name;
        /**
         * A node whose subMatch was never set returns null, not an empty list, and no depth is
         * enforced, so a recursive walk has to stop on null as well as on empty.
         */
        private List<SubMatchDTO> subMatch;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<SubMatchDTO> getSubMatch() {
            return subMatch;
        }

        public void setSubMatch(List<SubMatchDTO> subMatch) {
            this.subMatch = subMatch;
        }
    }
}
