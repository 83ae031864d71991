package com.zenlaza.player.extra;

import static com.zenlaza.player.extra.LiveRoomScreens.openRoom;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.zenlaza.R;
import com.zenlaza.ZYConstants;
import com.zenlaza.ZYTVApplication;
import com.zenlaza.player.activity.LandLivePlayerActivity;
import com.zenlaza.share.SinaShareActivity;
import com.zenlaza.share.qqshare.TencentShareActivity;
import com.zenlaza.testing.Session;
import com.zenlaza.testing.StubServerRule;
import com.zenlaza.testing.Toasts;
import com.zenlaza.utils.AccountUtil;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The landscape room's share button opens the share sheet; each target shares the room. */
@RunWith(RobolectricTestRunner.class)
public class ShareRoomTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    @After
    public void logOut() {
        AccountUtil.instance().logoutNoJump();
    }

    /** Taps the room's share button and returns the sheet. */
    private static View openSheet(FragmentActivity room) {
        room.findViewById(R.id.l_share_btn).performClick();
        StubServerRule.await(() -> sheet(room) != null);
        return sheet(room);
    }

    private static View sheet(FragmentActivity room) {
        for (Fragment f : room.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && f.getView() != null && f.getView().findViewById(R.id.share_to_copy) != null) {
                return f.getView();
            }
        }
        return null;
    }

    @Test
    public void copyingTheLinkPutsTheRoomOnTheClipboardAndTellsTheServer() {
        Session.logIn(stub);
        FragmentActivity room = openRoom("3002", LandLivePlayerActivity.class);
        View sheet = openSheet(room);
        assertEquals("复制链接", ((android.widget.TextView) sheet.findViewById(R.id.share_to_copy)).getText().toString());

        sheet.findViewById(R.id.share_to_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) room.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(ZYConstants.ZHANGYU_HOST + "3002", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", Toasts.latest());
        StubServerRule.await(() -> stub.state().list("roomShares").size() == 1);
        JsonObject share = stub.state().list("roomShares").get(0).getAsJsonObject();
        assertEquals("10001", share.get("uid").getAsString());
        assertEquals("3002", share.get("cid").getAsString());
    }

    @Test
    public void eachAppTargetGoesToItsSdk() {
        FragmentActivity room = openRoom("3002", LandLivePlayerActivity.class);
        // WeChat: the served SDK finds no WeChat app, and the app says so.
        openSheet(room).findViewById(R.id.share_to_weixin).performClick();
        StubServerRule.await(() -> "您的设备上没有安装客户端，请先安装客户端后再进行分享".equals(Toasts.latest()));

        // QQ: the app's own QQ share screen takes over.
        openSheet(room).findViewById(R.id.share_to_qq).performClick();
        Intent qq = shadowOf(room).getNextStartedActivity();
        assertEquals(TencentShareActivity.class.getName(), qq.getComponent().getClassName());

        // Weibo: the room's seeded picture is fetched, then the app's own Weibo share screen opens.
        openSheet(room).findViewById(R.id.share_to_weibo).performClick();
        StubServerRule.await(() -> shadowOf(room).peekNextStartedActivity() != null);
        Intent weibo = shadowOf(room).getNextStartedActivity();
        assertEquals(SinaShareActivity.class.getName(), weibo.getComponent().getClassName());
        // Logged out: nothing is reported to the server.
        assertTrue(stub.requests("/sports-task/tasks/sharechannel").isEmpty());

        // With the SDK registered as at the app's start, the share goes to the SDK's screen;
        // closing it unshared ends in the app's message, and its screen closes.
        ZYTVApplication.initThirdSDK();
        SinaShareActivity sina = Robolectric.buildActivity(SinaShareActivity.class, weibo).setup().get();
        Intent sdk = shadowOf(sina).getNextStartedActivity();
        assertEquals("com.sina.weibo.sdk.share.ShareTransActivity", sdk.getComponent().getClassName());
        shadowOf(sina).receiveResult(sdk, Activity.RESULT_OK, new Intent().putExtra("_weibo_resp_errcode", 1));
        assertEquals("分享取消", Toasts.latest());
        assertTrue(sina.isFinishing());
    }
}
