package com.zenlaza.entity;

/**
 * A customer service contact: contactType names the service (e.g. 联系客服), contactNumber is the QQ.
 */
public class QQContactEntity {
    private String contactType;
    private String contactNumber;

    public String getContactType() {
        return contactType;
    }

    public void setContactType(String contactType) {
        this.contactType = contactType;
    }

    public String getContactNumber() {
        return contactNumber;
    }

    public void setContactNumber(String contactNumber) {
        this.contactNumber = contactNumber;
    }
}
