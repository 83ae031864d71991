package com.m7.imkfsdk.utils;

// Stand-in for the 7moor customer-service SDK (not served): its short toast helper.

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

    public static void showShort(Context context, String text) {
        Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT).show();
    }
}
