package com.zenlaza.entity;

/**
 * The user's business identities; parsed with fastjson and read through its public fields.
 */
public class UserIdentityEntity {
    public int code;
    public String msg;
    public IdentityData data;

    public static class IdentityData {
        public boolean bigCustomer;
        public boolean broker;
    }
}
