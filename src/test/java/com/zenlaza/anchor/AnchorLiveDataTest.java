/*
 * Opens the live statistics screen from the anchor centre and checks each period page against the
 * seeded broadcast days. Each page is a LiveDataFragment found by its "type" argument. Changing
 * the pager's item makes pages 1 and 2 appear, and each is polled until its audience figure loads.
 * The expected figures grow by adding days: yesterday's page shows 80 viewers, and the next adds
 * the day three days back for 130. The third adds the day twelve days back for 430, and live time
 * grows likewise from 01:30:00 to 02:30:00 to 04:30:00.
 */
package com.zenlaza.anchor;

import static com.zenlaza.anchor.AnchorBroadcastingTest.awaitMoving;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.zenlaza.R;
import com.zenlaza.activity.anchor.AnchorOnlyActivity;
import com.zenlaza.activity.anchor.LiveDataActivity;
import com.zenlaza.fragment.LiveDataFragment;
import com.zenlaza.testing.Session;
import com.zenlaza.testing.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


/** The anchor's live statistics per period, from the anchor centre. */
@RunWith(RobolectricTestRunner.class)
public class AnchorLiveDataTest {

    /**
     * A fresh stub server, seeded with the anchor's broadcast days.
     */
    @Rule
    public StubServerRule stub = new StubServerRule();

    /**
     * Looks a page up by its "type" argument rather than by pager position, and returns null until
     * that fragment has a view. It assumes every LiveDataFragment has arguments.
     */
    private static View page(LiveDataActivity a, int type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof LiveDataFragment && f.getArguments().getInt("type") == type) return f.getView();
        }
        return null;
    }

    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void periodsSumTheDaysTheServerHolds() {
        // The seeded anchor lived 1, 3 and 12 days ago (seed/anchor.json, dated from the stand-in's start).
        Session.logIn(stub, "20001");

        AnchorOnlyActivity centre = Robolectric.buildActivity(AnchorOnlyActivity.class).setup().get();
        // The data entry in the centre starts LiveDataActivity; Robolectric only records the
        // intent, so the screen is built from it below.
        centre.findViewById(R.id.ll_manager_setting_data).performClick();
        Intent opened = shadowOf(centre).getNextStartedActivity();
        LiveDataActivity stats = Robolectric.buildActivity(LiveDataActivity.class, opened).setup().get();

        // The polled audience value confirms the server's figures have reached the page before the
        // other fields are read.
        awaitMoving(() -> page(stats, 0) != null && text(page(stats, 0), R.id.tv_audience).equals("80"));
        View yesterday = page(stats, 0);
        assertEquals("01:30:00", text(yesterday, R.id.tv_live_time));
        // Worked against the week page: 2000 here and 2500 there means the day three days back
        // adds 500 popularity, 50 viewers, one hour and 2 favourites.
        assertEquals("2000", text(yesterday, R.id.tv_popularity));
        assertEquals("+3", text(yesterday, R.id.tv_favorite));

        ((ViewPager) stats.findViewById(R.id.viewpager)).setCurrentItem(1);
        // Switching the item is what gets page 1 created; the poll covers both its creation and
        // its data load.
        awaitMoving(() -> page(stats, 1) != null && text(page(stats, 1), R.id.tv_audience).equals("130"));
        View week = page(stats, 1);
        assertEquals("02:30:00", text(week, R.id.tv_live_time));
        assertEquals("2500", text(week, R.id.tv_popularity));
        assertEquals("+5", text(week, R.id.tv_favorite));

        ((ViewPager) stats.findViewById(R.id.viewpager)).setCurrentItem(2);
        awaitMoving(() -> page(stats, 2) != null && text(page(stats, 2), R.id.tv_audience).equals("430"));
        // 04:30:00 minus the week's 02:30:00 leaves two hours from the day twelve days back,
        // alongside 300 more viewers (430 minus 130).
        assertEquals("04:30:00", text(page(stats, 2), R.id.tv_live_time));
    }
}
