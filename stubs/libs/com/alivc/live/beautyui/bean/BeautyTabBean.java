package com.alivc.live.beautyui.bean;

// Stand-in for the Aliyun live beauty UI (not served): one tab of the beauty panel (e.g. skin,
// face shape) with its adjustable items.

import java.util.List;

public class BeautyTabBean {
    private final String name;
    private final List<BeautyItemBean> items;

    public BeautyTabBean(String name, List<BeautyItemBean> items) {
        this.name = name;
        this.items = items;
    }

    public String getName() {
        return name;
    }

    public List<BeautyItemBean> getItems() {
        return items;
    }
}
