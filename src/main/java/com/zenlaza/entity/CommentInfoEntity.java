/*
 * Response wrapper whose data groups three comment records, named parent, current and top.
 */
package com.zenlaza.entity;

public class CommentInfoEntity extends BaseEntity {

    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    /**
     * All three slots share the DynamicCommentDTO type, and each stays null unless set, so callers
     * must check each one.
     */
    public static class DataDTO {

        private DynamicCommentDTO parent;
        private DynamicCommentDTO current;
        private DynamicCommentDTO top;

        public DynamicCommentDTO getParent() {
            return parent;
        }

        public void setParent(DynamicCommentDTO parent) {
            this.parent = parent;
        }

        public DynamicCommentDTO getCurrent() {
            return current;
        }

        public void setCurrent(DynamicCommentDTO current) {
            this.current = current;
        }

        public DynamicCommentDTO getTop() {
            return top;
        }

        public void setTop(DynamicCommentDTO top) {
            this.top = top;
        }

    }
}
