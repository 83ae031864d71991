package com.zenlaza.entity;

/**
 * Result of the captcha verification: the token the server validates, and the device black box
 * sent along with it (empty when not collected).
 */
public class TdFmEntity {
    private final String validateToken;
    private final String blackBox;

    public TdFmEntity(String validateToken, String blackBox) {
        this.validateToken = validateToken;
        this.blackBox = blackBox;
    }

    public String getValidateToken() {
        return validateToken;
    }

    public String getBlackBox() {
        return blackBox;
    }
}
