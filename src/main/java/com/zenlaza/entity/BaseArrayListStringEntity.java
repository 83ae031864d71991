package com.zenlaza.entity;

import java.util.ArrayList;

/**
 * Envelope whose data is an ArrayList of strings.
 */
public class BaseArrayListStringEntity extends BaseEntity {
    private ArrayList<String> data;

    public ArrayList<String> getData() {
        return data;
    }

    public void setData(ArrayList<String> data) {
        this.data = data;
    }
}
