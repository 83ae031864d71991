/*
 * Tests the room's activity banner and the panel it opens. The first test adds a register-packet
 * claim for the signed-in user, lays out the banner, clicks its first page, and checks that the
 * panel's WebView loaded the activity URL with referer=floatWin and registered both JavaScript
 * interfaces. The second test opens the panel directly through showBannerPlayActiveDialog,
 * recreates the room, and checks that the new activity instance has the panel again with a
 * WebView. firstList and first walk the view tree by type, since neither the banner's inner list
 * nor the panel's WebView is looked up by id.
 */
package com.zenlaza.player.extra;

import static com.zenlaza.player.extra.LiveRoomScreens.awaitFragmentView;
import static com.zenlaza.player.extra.LiveRoomScreens.openPortraitRoom;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.youth.banner.Banner;
import com.zenlaza.R;
import com.zenlaza.dialog.live.playActive.PlayActiveDialogFragment;
import com.zenlaza.entity.ActiveEntity;
import com.zenlaza.player.activity.PortraitLivePlayerActivity;
import com.zenlaza.testing.Session;
import com.zenlaza.testing.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;

/** The room's activity banner opens the activity panel, whose page loads the activity with its JS bridge. */
@RunWith(RobolectricTestRunner.class)
public class RoomActivitiesTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    /**
     * Depth-first, pre-order search: checks the view itself, then its children in index order, and
     * returns the first RecyclerView met, or null if the tree has none. It is used to reach the
     * list inside the Banner.
     */
    private static RecyclerView firstList(View view) {
        if (view instanceof RecyclerView) return (RecyclerView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = firstList(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * The same walk as firstList for any view type; type.cast keeps the result typed as T. For
     * example, first(panel, WebView.class) returns the panel's first WebView, or null while none
     * has been added.
     */
    private static <T extends View> T first(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = first(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void bannerOpensTheActivityPageWithTheAppBridge() {
        // The seeded New-Year campaign runs (from the stand-in's start) and shows in rooms, to a
        // signed-in user past the new-user packet.
        Session.logIn(stub);
        // The claim is stored before the room opens, so the room's first request for activities
        // already finds this user past the packet.
        JsonObject claim = new JsonObject();
        claim.addProperty("uid", Session.DEFAULT_UID);
        stub.state().add("registerPacketClaims", claim);
        // The page the seeded campaign points to; the panel must load it with ?referer=floatWin
        // appended.
        String url = stub.server().baseUrl() + "h5/activity/spring";
        FragmentActivity room = openPortraitRoom("3001");
        Banner<?, ?> banner = room.findViewById(R.id.banner_active);
        // Until the banner turns visible its pages cannot be clicked, so the test waits for that
        // before laying it out.
        StubServerRule.await(() -> banner.getVisibility() == View.VISIBLE);

        // The banner and then its inner list are each measured and laid out at 400 by 200, because
        // list children exist only after layout and the first page is clicked by child index.
        banner.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        banner.layout(0, 0, 400, 200);
        RecyclerView pages = firstList(banner);
        pages.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        pages.layout(0, 0, 400, 200);
        pages.getChildAt(0).performClick();

        View panel = awaitFragmentView(room, PlayActiveDialogFragment.class);
        // The WebView is awaited on its own because the panel's view can appear before the page is
        // added to it.
        StubServerRule.await(() -> first(panel, WebView.class) != null);
        ShadowWebView page = shadowOf(first(panel, WebView.class));
        assertEquals(url + "?referer=floatWin", page.getLastLoadedUrl());
        // Each named interface must be registered on the WebView for the page's bridge calls to
        // reach the app.
        assertNotNull(page.getJavascriptInterface("jsObject"));
        assertNotNull(page.getJavascriptInterface("justfunLiveWebView"));
    }

    /** The open panel is rebuilt with its page when the system recreates the room (a configuration change, a process restore). */
    @Test
    public void panelComesBackWhenTheRoomIsRecreated() {
        // This test does not log in; the panel is shown by calling showBannerPlayActiveDialog with
        // one hand-built activity at index 0, which skips the banner.
        PortraitLivePlayerActivity room = (PortraitLivePlayerActivity) openPortraitRoom("3001");
        ActiveEntity active = new ActiveEntity();
        active.setTitle("新春集卡");
        active.setUrl(stub.server().baseUrl() + "h5/activity/spring");
        room.showBannerPlayActiveDialog(Collections.singletonList(active), 0);
        awaitFragmentView(room, PlayActiveDialogFragment.class);

        // recreate replaces the activity, and idling the main looper lets that finish; the new
        // instance is read from the shadow's private controller field, because room still points
        // at the old one.
        room.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        FragmentActivity again = ((ActivityController<PortraitLivePlayerActivity>) ReflectionHelpers.getField(shadowOf(room), "controller")).get();
        View panel = awaitFragmentView(again, PlayActiveDialogFragment.class);
        // The test passes only when both the restored dialog and a WebView inside it are present,
        // not the fragment alone.
        StubServerRule.await(() -> first(panel, WebView.class) != null);
    }
}
