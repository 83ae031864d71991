package com.alivc.live.beautyui;

// Stand-in for the Aliyun live beauty UI (not served): the tabs and items the beauty panel shows
// for an engine type. The stand-in offers one tab with a few items.

import com.alivc.live.beauty.constant.BeautySDKType;
import com.alivc.live.beautyui.bean.BeautyItemBean;
import com.alivc.live.beautyui.bean.BeautyTabBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BeautyUIDataInjectorFactory {

    public static List<BeautyTabBean> generateDataInjector(BeautySDKType type) {
        List<BeautyTabBean> tabs = new ArrayList<>();
        tabs.add(new BeautyTabBean("beauty", Arrays.asList(
                new BeautyItemBean("smooth", 30), new BeautyItemBean("white", 24), new BeautyItemBean("face", 25))));
        return tabs;
    }
}
