/*
 * Single-method callback receiving a PushError, which carries code and message.
 */
package com.live.push;

/**
 * 错误回调监听器，需要实现回调接口
 */
public interface IPushErrorListener {
    void onError(PushError pushError);
}
