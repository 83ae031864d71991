/*
 * Plain holder of one version's text fields, with no envelope of its own; it is an element of the
 * update log list.
 */
package com.zenlaza.entity;

/**
 * One released app version in the update log.
 */
public class AppVersionLog {
    private String version;
    private String content;
    /**
     * Kept as raw text, not parsed into a date, so any formatting or sorting is left to the
     * reader.
     */
    private String createTime;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
