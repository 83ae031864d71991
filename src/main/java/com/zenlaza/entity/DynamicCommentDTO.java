/*
 * Models a post comment as a tree node. The same class serves both a top comment and each reply:
 * parentId and topCommentId link a reply back up, and replyInfoVO or replyInfoVOList hold the
 * replies nested under it. All state is plain fields with getters and setters. page is the only
 * field given a non-default start value, so a fresh instance begins at reply page 1.
 */
package com.zenlaza.entity;

import java.util.List;

/**
 * One comment or reply on a community post. A top comment carries its first reply (replyInfoVO) or
 * a reply chain (replyInfoVOList); page is the next reply page to load.
 */
public class DynamicCommentDTO {
    /**
     * Ids are ints and default to 0 when unset, so on the Java side an id of 0 cannot be told
     * apart from a missing id.
     */
    private int id;
    private int uid;
    private String uname;
    private String headImg;
    private String text;
    private String pic;
    private String area;
    private long createTime;
    private int likeCount;
    /**
     * Whether the current user liked this comment.
     */
    private boolean isLike;
    /**
     * Raw int code; this class defines no constants for its values.
     */
    private int status;
    private int parentId;
    private int topCommentId;
    private String toUname;
    /**
     * Kept separate from the size of replyInfoVOList; nothing here keeps the two equal.
     */
    private int replyNum;
    /**
     * Reply pages are 1-based; the first page repeats the reply already shown and is de-duplicated.
     */
    private int page = 1;
    /**
     * This self-referencing field makes the type recursive, so a reply can itself carry replies;
     * it stays null until set.
     */
    private DynamicCommentDTO replyInfoVO;
    /**
     * Null until set, not an empty list, so callers must check it before iterating.
     */
    private List<DynamicCommentDTO> replyInfoVOList;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getUname() {
        return uname;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public boolean isIsLike() {
        return isLike;
    }

    public void setIsLike(boolean isLike) {
        this.isLike = isLike;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public int getTopCommentId() {
        return topCommentId;
    }

    public void setTopCommentId(int topCommentId) {
        this.topCommentId = topCommentId;
    }

    public String getToUname() {
        return toUname;
    }

    public void setToUname(String toUname) {
        this.toUname = toUname;
    }

    public int getReplyNum() {
        return replyNum;
    }

    public void setReplyNum(int replyNum) {
        this.replyNum = replyNum;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public DynamicCommentDTO getReplyInfoVO() {
        return replyInfoVO;
    }

    public void setReplyInfoVO(DynamicCommentDTO replyInfoVO) {
        this.replyInfoVO = replyInfoVO;
    }

    public List<DynamicCommentDTO> getReplyInfoVOList() {
        return replyInfoVOList;
    }

    public void setReplyInfoVOList(List<DynamicCommentDTO> replyInfoVOList) {
        this.replyInfoVOList = replyInfoVOList;
    }
}
