package com.pingplusplus.android;

// Stand-in for the Ping++ payment SDK (not served): there is no payment channel here, so nothing
// is ever paid. createPayment opens the stand-in PaymentActivity, which returns at once to the
// caller's onActivityResult (request REQUEST_CODE_PAYMENT, RESULT_OK) with pay_result "fail",
// error_msg and extra_msg. No code path answers "success".

import android.app.Activity;
import android.content.Intent;

public class Pingpp {
    public static final int REQUEST_CODE_PAYMENT = 0x1ee;

    private static boolean middlePage;

    public static void enableMiddlePage(boolean enable, double alpha) {
        middlePage = enable;
    }

    /** charge is the order JSON from the app's server; it is not sent anywhere. */
    public static void createPayment(Activity activity, String charge) {
        activity.startActivityForResult(new Intent(activity, PaymentActivity.class), REQUEST_CODE_PAYMENT);
    }
}
