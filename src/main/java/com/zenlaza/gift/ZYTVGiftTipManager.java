/*
 * Holds the preference key for the gift tip flag; showGiftTipDialog reads that boolean from the
 * "zytv_user_data" preferences, with a default of false.
 */
package com.zenlaza.gift;

import android.app.Activity;

import com.zenlaza.utils.SharedPreferenceUtil;

public class ZYTVGiftTipManager {

    public static String SHOW_GIFT_TIP = "show_gift_tip";

    public static void showGiftTipDialog(Activity activity, GiftTipDialog.GiftTipDialogInterface listener){
        SharedPreferenceUtil.getBoolean(activity, "zytv_user_data", SHOW_GIFT_TIP, false);
    }

}
