/*
 * Adds a list of ProgramClassify entries, data, to BaseEntity. data stays null until set, so
 * callers must check it before iterating.
 */
package com.zenlaza.entity;

import java.util.ArrayList;

public class LiveCategoryListEntity extends BaseEntity {
    private ArrayList<ProgramClassify> data;

    public ArrayList<ProgramClassify> getData() {
        return data;
    }

    public void setData(ArrayList<ProgramClassify> data) {
        this.data = data;
    }
}
