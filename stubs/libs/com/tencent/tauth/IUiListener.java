package com.tencent.tauth;

// Stand-in for the QQ open SDK (not served): the outcome of a QQ sign-in or share.
public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();

    void onWarning(int code);
}
