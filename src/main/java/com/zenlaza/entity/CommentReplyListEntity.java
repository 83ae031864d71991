/*
 * Response wrapper holding reply comments as DynamicCommentDTO items, typed as a concrete
 * ArrayList.
 */
package com.zenlaza.entity;

import java.util.ArrayList;

public class CommentReplyListEntity extends BaseEntity {

    private ArrayList<DynamicCommentDTO> data;

    public ArrayList<DynamicCommentDTO> getData() {
        return data;
    }

    public void setData(ArrayList<DynamicCommentDTO> data) {
        this.data = data;
    }
}
