package com.mobile.auth.gatewayauth.ui;

// Stand-in for the carrier one-key login SDK (not served): sets up a custom layout of the login
// page once it is inflated.

import android.view.View;

public abstract class AbstractPnsViewDelegate {
    public abstract void onViewCreated(View view);
}
