/*
 * Wraps a real-name record in the code/msg envelope; the nested type carries only two strings,
 * stored as given with no checks.
 */
package com.zenlaza.entity;

/**
 * The signed-in user's real-name record (name and ID number).
 */
public class AuthRealInfoEntity extends BaseEntity {
    private AuthRealInfo data;

    public AuthRealInfo getData() {
        return data;
    }

    public void setData(AuthRealInfo data) {
        this.data = data;
    }

    public static class AuthRealInfo {
        private String realName;
        /**
         * Kept as a String, not a number, so any leading zeros or non-digit characters stay
         * unchanged.
         */
        private String idNo;

        public String getRealName() {
            return realName;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public String getIdNo() {
            return idNo;
        }

        public void setIdNo(String idNo) {
            this.idNo = idNo;
        }
    }
}
