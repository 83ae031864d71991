/*
 * Response wrapper whose data field holds a list of DynamicCommentDTO comments.
 */
package com.zenlaza.entity;

import java.util.List;

public class CommentListEntity extends BaseEntity {

    private List<DynamicCommentDTO> data;

    public List<DynamicCommentDTO> getData() {
        return data;
    }

    public void setData(List<DynamicCommentDTO> data) {
        this.data = data;
    }


}
