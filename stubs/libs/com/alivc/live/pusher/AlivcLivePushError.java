package com.alivc.live.pusher;

// Stand-in for the Aliyun live push SDK (not served): an error code and message handed to
// AlivcLivePushErrorListener.
public class AlivcLivePushError {
    private final int code;
    private final String msg;

    public AlivcLivePushError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
