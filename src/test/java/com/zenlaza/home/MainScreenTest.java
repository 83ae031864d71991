/*
 * Runs the real main activity under Robolectric against the stub server. Each test edits the
 * stub's state before open(), then waits for the live-status request or its effect on the Home tab
 * before acting, because tab visibility and the starting page are set from that answer. Page
 * positions are read from the ViewPager, and the saved flag is read back through
 * SharedPreferenceUtil.
 */
package com.zenlaza.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.zenlaza.R;
import com.zenlaza.ZYTVApplication;
import com.zenlaza.activity.ZYTVMainActivity;
import com.zenlaza.testing.StubServerRule;
import com.zenlaza.utils.SharedPreferenceUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The main screen's bottom bar switches the five pages; the server's live flag hides Home and
 * Follow and is saved for the next start.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * A fresh stub server for each test; state changed before open() is what the activity's first
     * requests see.
     */
    @Rule
    public StubServerRule stub = new StubServerRule();

    /**
     * setup() drives create, start, resume and visible, so views exist and can be clicked as soon
     * as this returns.
     */
    private ZYTVMainActivity open() {
        return Robolectric.buildActivity(ZYTVMainActivity.class).setup().get();
    }

    @Test
    public void bottomBarSwitchesPages() throws Exception {
        ZYTVMainActivity main = open();
        ViewPager pager = main.findViewById(R.id.zhangyutv_main_pager);
        // Both waits are needed: once the live-status answer has been applied and Home is visible,
        // a late answer can no longer move the pager after the clicks below.
        StubServerRule.await(() -> !stub.requests("/sports-home/fire/checkLiveStatus").isEmpty());
        StubServerRule.await(() -> main.findViewById(R.id.bottom_bar_home).getVisibility() == View.VISIBLE);

        // Tabs map to pager items in bar order: community 1, schedule 2, attention 3, mine 4, and
        // home back to 0.
        main.findViewById(R.id.bottom_bar_community).performClick();
        assertEquals(1, pager.getCurrentItem());
        main.findViewById(R.id.bottom_bar_schedule).performClick();
        assertEquals(2, pager.getCurrentItem());
        main.findViewById(R.id.bottom_bar_attention).performClick();
        assertEquals(3, pager.getCurrentItem());
        // The tab's label view carries the selected state, so checking it shows the bar marks the
        // chosen tab as well as turning the page.
        assertTrue(main.findViewById(R.id.bottom_bar_attention_txt).isSelected());
        main.findViewById(R.id.bottom_bar_mine).performClick();
        assertEquals(4, pager.getCurrentItem());
        main.findViewById(R.id.bottom_bar_home).performClick();
        assertEquals(0, pager.getCurrentItem());
        assertTrue(main.findViewById(R.id.bottom_bar_home_txt).isSelected());
        // Starts that name a page (My Tasks, H5 pages, the player) reach this one main screen.
        assertEquals(android.content.pm.ActivityInfo.LAUNCH_SINGLE_TASK,
                main.getPackageManager().getActivityInfo(main.getComponentName(), 0).launchMode);
    }

    @Test
    public void liveFlagOffHidesHomeAndFollow() {
        // Both play flags are set to 0 in the stub's live-status object before the activity
        // exists, so its first check already reads the off state.
        stub.state().object("liveStatus").addProperty("isGreenPlay", 0);
        stub.state().object("liveStatus").addProperty("isGreyPlay", 0);
        ZYTVMainActivity main = open();
        StubServerRule.await(() -> main.findViewById(R.id.bottom_bar_home).getVisibility() == View.GONE);

        assertEquals(View.GONE, main.findViewById(R.id.bottom_bar_attention).getVisibility());
        // With Home hidden the pager starts on the schedule page, item 2, not item 0.
        assertEquals(2, ((ViewPager) main.findViewById(R.id.zhangyutv_main_pager)).getCurrentItem());
        // The default passed is true, so this passes only if the app actually wrote false under
        // that key.
        assertFalse(SharedPreferenceUtil.getBoolean(ZYTVApplication.instance, "zy_common_data", "key_check_live_status", true));
        // Home can't be reached while the flag is off.
        main.changePage(0);
        // changePage(0) is called directly because the Home tab is gone; the pager staying on item
        // 2 shows the request is refused.
        assertEquals(2, ((ViewPager) main.findViewById(R.id.zhangyutv_main_pager)).getCurrentItem());
    }
}
