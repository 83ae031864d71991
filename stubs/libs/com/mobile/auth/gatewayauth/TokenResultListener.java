package com.mobile.auth.gatewayauth;

// Stand-in for the carrier one-key login SDK (not served): answers of token requests, as TokenRet
// JSON, on the main thread.
public interface TokenResultListener {
    void onTokenSuccess(String result);

    void onTokenFailed(String result);
}
