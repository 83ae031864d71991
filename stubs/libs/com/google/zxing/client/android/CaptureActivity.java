package com.google.zxing.client.android;

// Stand-in for ZXing's barcode scanner screen (not served): there is no camera here, so nothing is
// scanned and the screen closes at once with RESULT_CANCELED. A test or REPL can supply the
// scanned text as the EXTRA_SCANNED_TEXT extra of the launching intent; the screen then closes
// with RESULT_OK and that text in the "QRContent" extra, as a scan would.

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class CaptureActivity extends Activity {
    public static final String EXTRA_SCANNED_TEXT = "stand_in_scanned_text";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String text = getIntent().getStringExtra(EXTRA_SCANNED_TEXT);
        if (text == null) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putExtra("QRContent", text));
        }
        finish();
    }
}
