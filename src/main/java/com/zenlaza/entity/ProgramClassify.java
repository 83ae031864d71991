package com.zenlaza.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A live project (e.g. a sport) with its categories; also used for the home tabs, where only id
 * and name are set.
 */
public class ProgramClassify implements Serializable {
    private String id;
    private String name;
    private boolean selected;
    private List<SubClassify> matchForbidDetail;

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

    /** The tab title: the name. */
    public String getTitle() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public List<SubClassify> getMatchForbidDetail() {
        return matchForbidDetail;
    }

    /**
     * The home tabs match a saved tab order against the server's categories with List.contains,
     * so two entries are the same category when their ids are.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ProgramClassify)) return false;
        return id != null && id.equals(((ProgramClassify) o).id);
    }

    @Override
    public int hashCode() {
        return id == null ? 0 : id.hashCode();
    }

    /**
     * A category of the project; isForbid marks categories whose broadcasts are restricted.
     */
    public static class SubClassify implements Serializable {
        private String match;
        public boolean isForbid;

        public String getMatch() {
            return match;
        }

        /** The category name the forbid flag belongs to, i.e. match. */
        public String getIsForbidName() {
            return match;
        }
    }
}
