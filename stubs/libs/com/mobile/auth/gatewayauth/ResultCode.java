package com.mobile.auth.gatewayauth;

// Stand-in for the carrier one-key login SDK (not served): result and UI event codes. The values
// are this stand-in's own.
public final class ResultCode {
    /** The environment check failed: no SIM / carrier data network, so one-key login is impossible. */
    public static final String CODE_ERROR_ENV_CHECK_FAIL = "600024";
    /** UI event: the agreement checkbox was toggled; the event JSON carries "isChecked". */
    public static final String CODE_ERROR_USER_CHECKBOX = "700003";

    private ResultCode() {
    }
}
