/*
 * Opens the customer service screen through ContactCustomerServiceActivity.launch, printing any
 * exception it raises rather than throwing it.
 */
package com.zenlaza.utils;

import android.content.Context;

import com.zenlaza.activity.ContactCustomerServiceActivity;

public class KfStartHelperUtil {

    public static void initSdk(Context context) {
        try {
            ContactCustomerServiceActivity.launch(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
