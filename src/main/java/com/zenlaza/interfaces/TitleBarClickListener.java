package com.zenlaza.interfaces;

/**
 * 描述：title bar按钮点击的接口
 * <p/>
 */
public interface TitleBarClickListener {
    
    /**
     * 左控件点击的回调
     */
    void OnLeftViewClick();

    /**
     * 右控件点击事件
     */
    void OnRightViewClick();
}
