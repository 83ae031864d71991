/*
 * Routes links opened from outside the app using the path of the intent's data URI. A path
 * containing "startApp" opens the player, "dynamicInfo" opens a dynamic detail and
 * "dynamicTopicInfo" opens a topic. Anything else goes to the welcome screen. Every branch
 * finishes this activity, and onNewIntent runs the same routing.
 */
package com.zenlaza.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.zenlaza.activity.community.DynamicInfoActivity;
import com.zenlaza.activity.community.DynamicTopicActivity;
import com.zenlaza.player.activity.ZYTVVideoPlayerActivity;

public class WapJumpAppTransferActivity extends ZYTVBaseActivity {

    @Override
    protected int getLayoutId() {
        // Returns 0: this screen shows nothing of its own, since every path through
        // parasIntentFromOutSideWap finishes it.
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        parasIntentFromOutSideWap(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        parasIntentFromOutSideWap(intent);
    }

    private void parasIntentFromOutSideWap(Intent intent) {
        Uri uri = intent.getData();
        if(uri != null && !TextUtils.isEmpty(uri.getPath())){
            // Substring checks are tried in order, so a path containing "startApp" goes to the
            // player even if it also contains another keyword.
            if (uri.getPath().contains("startApp")) {
                // A missing cid parameter gives null, which is passed to the player unchanged.
                String cid = uri.getQueryParameter("cid");
                Intent playIntent = new Intent(this, ZYTVVideoPlayerActivity.class);
                playIntent.putExtra("fromPage", "from_outside_wap");
                playIntent.putExtra("cid", cid);
                startActivity(playIntent);
                finish();
                return;
            }

            if(uri.getPath().contains("dynamicInfo")) {
                String id = uri.getQueryParameter("id");
                try {
                    // Integer.valueOf throws NumberFormatException for a missing or non-numeric
                    // id. For example, "id=abc" falls back to the welcome screen instead of
                    // opening a detail.
                    DynamicInfoActivity.launch(this,Integer.valueOf(id),null,false,"url地址");
                } catch (NumberFormatException e) {
                    startActivity(new Intent(this, ZYTVWelcomeActivity.class));
                }
                finish();
                return;
            }

            if(uri.getPath().contains("dynamicTopicInfo")){
                // A missing topic parameter is passed on as null.
                String topic = uri.getQueryParameter("topic");
                DynamicTopicActivity.launch(this,topic);
                finish();
                return;
            }
        }
        // Reached when the URI is null, its path is empty or no keyword matches.
        startActivity(new Intent(this, ZYTVWelcomeActivity.class));
        finish();
    }
}
