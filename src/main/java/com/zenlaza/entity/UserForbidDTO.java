package com.zenlaza.entity;

/**
 * A user in the room's forbidden or manager list.
 */
public class UserForbidDTO {
    private String _id;
    private String uid;

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
