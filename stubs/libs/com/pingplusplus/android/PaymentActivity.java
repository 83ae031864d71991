package com.pingplusplus.android;

// Stand-in for the Ping++ payment SDK (not served): the payment screen. No payment channel
// exists, so it closes at once with pay_result "fail" (never "success").

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class PaymentActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_OK, new Intent()
                .putExtra("pay_result", "fail")
                .putExtra("error_msg", "支付未完成")
                .putExtra("extra_msg", ""));
        finish();
    }
}
