/*
 * Holds one message as five Strings, namely id, title, body, image and date, and parses none of
 * them.
 */
package com.zenlaza.entity;

/**
 * One message of a message list (activity, notice or system).
 */
public class MessageInfo {
    private String msgId;
    private String title;
    private String content;
    private String img;
    /**
     * The date stays as text; String order matches time order only when every value uses the same
     * zero-padded layout, so comparing two messages by date is safer after parsing.
     */
    private String dateValue;

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getDateValue() {
        return dateValue;
    }

    public void setDateValue(String dateValue) {
        this.dateValue = dateValue;
    }
}
