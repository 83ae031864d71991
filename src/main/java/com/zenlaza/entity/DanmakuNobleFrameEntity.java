/*
 * Plain Serializable holder for the bedge and frame strings, an int grade and a name, plus an
 * isSelect flag. No field is transient, so isSelect is serialized with the rest, and it is false
 * on a new instance.
 */
package com.zenlaza.entity;

import java.io.Serializable;

public class DanmakuNobleFrameEntity implements Serializable {

    private String bedge;
    private String frame;
    private int grade;
    private String name;

    private boolean isSelect;

    /**
     * Its getter is named getIsSelect rather than isSelect.
     */
    public boolean getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    public String getBedge() {
        return bedge;
    }

    public void setBedge(String bedge) {
        this.bedge = bedge;
    }

    public String getFrame() {
        return frame;
    }

    public void setFrame(String frame) {
        this.frame = frame;
    }

    public int getGrade() {
        return grade;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
