/*
 * Response wrapper whose data field holds a single DynamicCommentDTO comment.
 */
package com.zenlaza.entity;

public class CommentDataEntity extends BaseEntity {

    private DynamicCommentDTO data;

    public DynamicCommentDTO getData() {
        return data;
    }

    public void setData(DynamicCommentDTO data) {
        this.data = data;
    }
}
