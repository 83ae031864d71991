package com.m7.imkfsdk.chat.model;

// Stand-in for the 7moor customer-service SDK (not served): one image for MoorImagePreview, with
// its path (URL or file) and where it comes from ("in" for the app's own content).
public class MoorImageInfoBean {
    private String from;
    private String path;

    public MoorImageInfoBean setFrom(String from) {
        this.from = from;
        return this;
    }

    public MoorImageInfoBean setPath(String path) {
        this.path = path;
        return this;
    }

    public String getFrom() {
        return from;
    }

    public String getPath() {
        return path;
    }
}
