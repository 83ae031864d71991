/*
 * Holds the teenager mode settings read from a keyed config: an on/off flag, a countTime number
 * and a text.
 */
package com.zenlaza.entity;

/**
 * Teenager mode configuration; key is "youngConfig".
 */
public class TeenagerConfigEntity {
    private String key;
    // 1 when teenager mode is offered
    private int onOff;
    /**
     * This class does not fix countTime's unit; countTime and text are plain values that default
     * to 0 and null.
     */
    private int countTime;
    private String text;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public int getOnOff() {
        return onOff;
    }

    public void setOnOff(int onOff) {
        this.onOff = onOff;
    }

    public int getCountTime() {
        return countTime;
    }

    public void setCountTime(int countTime) {
        this.countTime = countTime;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
