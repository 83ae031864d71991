package com.mobile.auth.gatewayauth;

// Stand-in for the carrier one-key login SDK (not served): click handler of a view added to the
// login page.

import android.content.Context;

public interface CustomInterface {
    void onClick(Context context);
}
