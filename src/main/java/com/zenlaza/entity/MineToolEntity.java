/*
 * Describes one tool entry by a title, an int resource value and a visibility flag. Equality and
 * hashing look only at title and icon_rs, so toggling visibility never changes how an instance
 * compares or where it sits in a hash-based collection.
 */
package com.zenlaza.entity;

import java.io.Serializable;

public class MineToolEntity implements Serializable {

    private String title;
    private int icon_rs;
    private boolean visible;//是否可见

    public MineToolEntity(String title, int icon_rs, boolean visible) {
        this.title = title;
        this.icon_rs = icon_rs;
        this.visible = visible;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public int getIcon_rs() {
        return icon_rs;
    }

    public void setIcon_rs(int icon_rs) {
        this.icon_rs = icon_rs;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    @SuppressWarnings("RedundantIfStatement")
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof MineToolEntity)) return false;

        MineToolEntity that = (MineToolEntity) o;

        // Two null titles count as equal, and visible is not compared.
        if (getIcon_rs() != that.getIcon_rs()) return false;
        if (getTitle() != null ? !getTitle().equals(that.getTitle()) : that.getTitle() != null)
            return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Built from the same two fields as equals, which keeps the hash contract; a null title
        // with icon_rs 5 gives 31 * 0 + 5 = 5.
        int result = getTitle() != null ? getTitle().hashCode() : 0;
        result = 31 * result + getIcon_rs();
        return result;
    }

}
