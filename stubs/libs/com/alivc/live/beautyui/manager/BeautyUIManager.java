package com.alivc.live.beautyui.manager;

// Stand-in for the Aliyun live beauty UI (not served): applies a changed panel item to the beauty
// engine. The stand-in engine has no adjustable parameters, so there is nothing to apply.

import com.alivc.live.beauty.BeautyInterface;
import com.alivc.live.beautyui.bean.BeautyItemBean;

public class BeautyUIManager {

    public static void onTabItemDataChanged(BeautyInterface beauty, BeautyItemBean item) {
    }
}
