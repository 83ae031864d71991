package com.alivc.live.beauty.constant;

// Stand-in for the Aliyun live beauty module (not served): which beauty engine to create.
public enum BeautySDKType {
    QUEEN
}
