package com.alivc.live.beautyui.listener;

// Stand-in for the Aliyun live beauty UI (not served): events of the beauty panel.

import com.alivc.live.beautyui.bean.BeautyItemBean;
import com.alivc.live.beautyui.bean.BeautyTabBean;

public interface BeautyTabListener {
    void onTabItemDataChanged(BeautyTabBean tabBean, BeautyItemBean itemBean);

    void onTabPutAway(BeautyTabBean tabBean);

    void onTabReset(BeautyTabBean tabBean);
}
