package com.zenlaza.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.zenlaza.activity.ZYTVWebViewActivity;
import com.zenlaza.ui.GamePlayWindow;

/**
 * Opens H5 games, either in a popup over the current screen or in the web view activity.
 * The room id and the game's source go to the game page as the query parameters "cid" and
 * "from" (left out when empty).
 */
public class GameUtils {

    /**
     * Shows the game in a {@link GamePlayWindow} over anchorView's window; isHalf gives the
     * bottom panel form, otherwise full screen with a title bar.
     */
    public static void showGamePlayWindow(Context context, View anchorView, String name, String link,
                                          String cid, boolean isHalf, String from) {
        if (context == null || anchorView == null || TextUtils.isEmpty(link)) {
            return;
        }
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        String url = StringUtil.makeUrl(StringUtil.makeUrl(link, "cid", cid), "from", from);
        GamePlayWindow window = new GamePlayWindow(context, name, url, isHalf);
        window.showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
    }

    /** Opens the game full screen in {@link ZYTVWebViewActivity}. */
    public static void loadGameInActivity(Context context, String name, String link, String from) {
        if (context == null || TextUtils.isEmpty(link)) {
            return;
        }
        ZYTVWebViewActivity.launch(context, name, StringUtil.makeUrl(link, "from", from));
    }
}
