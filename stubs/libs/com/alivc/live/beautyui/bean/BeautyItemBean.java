package com.alivc.live.beautyui.bean;

// Stand-in for the Aliyun live beauty UI (not served): one adjustable beauty item (e.g. smoothing)
// with its current and default strength (0..100).
public class BeautyItemBean {
    private final String name;
    private final int defaultValue;
    private int value;

    public BeautyItemBean(String name, int defaultValue) {
        this.name = name;
        this.defaultValue = defaultValue;
        this.value = defaultValue;
    }

    public String getName() {
        return name;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public void reset() {
        value = defaultValue;
    }
}
