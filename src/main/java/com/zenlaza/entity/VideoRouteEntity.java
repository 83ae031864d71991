/*
 * BaseEntity subclass carrying a single StreamDTO payload in its data field.
 */
package com.zenlaza.entity;

public class VideoRouteEntity extends BaseEntity {
    private StreamDTO data;

    public StreamDTO getData() {
        return data;
    }

    public void setData(StreamDTO data) {
        this.data = data;
    }
}
