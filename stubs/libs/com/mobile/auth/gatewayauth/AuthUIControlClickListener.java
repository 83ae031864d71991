package com.mobile.auth.gatewayauth;

// Stand-in for the carrier one-key login SDK (not served): clicks on the login page's own
// controls, by ResultCode event code, with a JSON detail string.

import android.content.Context;

public interface AuthUIControlClickListener {
    void onClick(String code, Context context, String jsonString);
}
