/*
 * Holds five string fields for the signed-in user. The constructor sets all but streamCode, which
 * has a getter but no setter here, so it stays null unless stored data supplies it.
 */
package com.zenlaza;

import java.io.Serializable;

/**
 * The signed-in user's basic data, kept by AccountUtil (which persists it, hence Serializable).
 */
public class ZYUserInfo implements Serializable {

    /**
     * Fixed, so saved copies still deserialize after compatible changes to the fields.
     */
    private static final long serialVersionUID = 1L;

    private String uid;
    private String uname;
    private String figurl;
    private String y_id;
    private String streamCode;

    public ZYUserInfo(String uid, String uname, String figurl, String y_id) {
        this.uid = uid;
        this.uname = uname;
        this.figurl = figurl;
        this.y_id = y_id;
    }

    public String getUname() {
        return uname;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setY_id(String y_id) {
        this.y_id = y_id;
    }

    public void setFigurl(String figurl) {
        this.figurl = figurl;
    }

    public String getStreamCode() {
        return streamCode;
    }
}
