package com.zenlaza.teenager;

/**
 * 密码弹窗的监听事件
 */
public interface PasswordSuccessListener {
    //成功输入密码
    void success();
    //弹窗左上角点击关闭事件
    void leftClose();
}
