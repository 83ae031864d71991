package com.zenlaza.entity;

/**
 * The register red packet activity; parsed with fastjson and read through its public fields.
 */
public class RegisterActiveEntity {
    public int code;
    public String msg;
    public RegisterActive data;

    public static class RegisterActive {
        // shown on the home page
        public boolean indexEntranceShow;
        // shown in live rooms
        public boolean roomEntranceShow;
        public boolean close;
        public boolean over;
    }
}
