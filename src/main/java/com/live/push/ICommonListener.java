/*
 * Receives an asynchronously fetched result as a Bundle of keyed values.
 */
package com.live.push;

import android.os.Bundle;

/**
 * 获取异步值时候，需要调用的监听器
 */
public interface ICommonListener {
    void onResult(Bundle bundle);
}
