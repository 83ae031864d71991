package com.zenlaza.entity;

/**
 * A country of the phone number country list: English name ("#" prefix for common entries),
 * dialling code without "+", and Chinese name.
 */
public class PhoneHomeOwnership {
    private final String mCountryName;
    private final String mCountryCode;
    private final String mCountryNameCN;

    public String getmCountryName() {
        return mCountryName;
    }

    public String getmCountryCode() {
        return mCountryCode;
    }

    public String getmCountryNameCN() {
        return mCountryNameCN;
    }

    public PhoneHomeOwnership(String mCountryName, String mCountryCode, String mCountryNameCN) {
        this.mCountryName = mCountryName;
        this.mCountryCode = mCountryCode;
        this.mCountryNameCN = mCountryNameCN;
    }
}
