/*
 * Response wrapper whose data field holds the list of NewsReceiveDTO items, on top of what
 * BaseEntity carries.
 */
package com.zenlaza.entity;

import java.util.List;

public class ReceiveListEntity extends BaseEntity {
    private List<NewsReceiveDTO> data;

    public List<NewsReceiveDTO> getData() {
        return data;
    }

    public void setData(List<NewsReceiveDTO> data) {
        this.data = data;
    }
}
