/*
 * Checks three of the app's own widgets directly on the Robolectric application context, with no
 * activity around them: the split input field, the pager that can refuse swipes, and the layout
 * that swaps loading, empty, error and content views. Each test builds its widget, drives it only
 * through its public methods and reads the result off its children. The LoadingLayout helpers at
 * the end walk the children by visibility and treat index 0 as the content view the test added
 * first.
 */
package com.zenlaza.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.zenlaza.R;
import com.zenlaza.ui.SplitEditTextView.SplitEditTextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ViewsRulesTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /** The split field reports its input once, when the last box is filled, and caps the length. */
    @Test
    public void splitEditReportsFinishedInput() {
        SplitEditTextView view = new SplitEditTextView(context);
        List<String> finished = new ArrayList<>();
        view.setOnInputListener(finished::add);

        // Five characters leave the last box empty, so no report is made; the sixth, appended
        // below, completes "123456" and fires the listener exactly once.
        view.setText("12345");
        assertTrue(finished.isEmpty());
        view.append("6");
        assertEquals(1, finished.size());
        assertEquals("123456", finished.get(0));

        // A seventh character is dropped: the text stays six long and no second report comes.
        view.append("7");
        assertEquals("123456", view.getText().toString());
        assertEquals(1, finished.size());
    }

    /** NoScrollViewPager ignores swipes until setNoScroll(false); setCurrentItem always works. */
    @Test
    public void noScrollPagerRefusesSwipes() {
        NoScrollViewPager pager = new NoScrollViewPager(context);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return 3;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View v = new View(container.getContext());
                container.addView(v);
                return v;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // Giving the pager a 1000 by 1000 frame puts the touch below at (900, 500) inside it.
        pager.layout(0, 0, 1000, 1000);
        // One ACTION_DOWN event is reused for the checks before and after swiping is turned on.
        MotionEvent down = MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 900, 500, 0);

        // Swiping is off by default, so the pager neither intercepts nor consumes the touch.
        assertFalse(pager.onInterceptTouchEvent(down));
        assertFalse(pager.onTouchEvent(down));
        // Moving in code is not blocked: jumping to the last of the three pages still works while
        // swipes are refused.
        pager.setCurrentItem(2, false);
        assertEquals(2, pager.getCurrentItem());

        pager.setNoScroll(false);
        // Once swiping is allowed, the same down event is consumed by the normal pager handling.
        assertTrue(pager.onTouchEvent(down));
    }

    /** LoadingLayout shows exactly one of loading / empty / error / its own content at a time. */
    @Test
    public void loadingLayoutSwitchesStates() {
        LoadingLayout layout = new LoadingLayout(context);
        View content = new View(context);
        // Added first, so the content sits at child index 0 and the state views come after it.
        layout.addView(content);
        List<View> retried = new ArrayList<>();
        List<View> inflated = new ArrayList<>();
        layout.setRetryListener(retried::add);
        layout.setOnErrorInflateListener(inflated::add);

        layout.showLoading();
        assertEquals(View.GONE, content.getVisibility());
        assertEquals(1, visibleStates(layout));

        // The text shown is the one from the string resource passed in.
        layout.showEmpty(R.string.views_loading_retry, 0);
        assertEquals("重试", shownText(layout, R.id.views_state_text));
        assertEquals(1, visibleStates(layout));

        layout.showError("boom");
        assertEquals("boom", shownText(layout, R.id.views_state_text));
        // The error view is inflated on the first showError, and the listener sees it once.
        assertEquals(1, inflated.size());
        View retry = shownView(layout, R.id.views_state_retry);
        retry.performClick();
        assertEquals(1, retried.size());
        // A second showError reuses the inflated view: the inflate count stays at 1.
        layout.showError();
        assertEquals(1, inflated.size());

        layout.showContent();
        assertEquals(View.VISIBLE, content.getVisibility());
        assertEquals(0, visibleStates(layout));
        // No visible child still holds the state text, so a hidden state view is not read.
        assertNull(shownView(layout, R.id.views_state_text));
    }

    /** Visible children other than the content view (index 0). */
    private static int visibleStates(LoadingLayout layout) {
        int n = 0;
        // Starts at 1 to skip the content; a result of 1 means exactly one state view is up.
        for (int i = 1; i < layout.getChildCount(); i++) {
            if (layout.getChildAt(i).getVisibility() == View.VISIBLE) {
                n++;
            }
        }
        return n;
    }

    /**
     * Returns the id's view from the first visible child that contains it, or null, so text left
     * in a hidden state view is never read.
     */
    private static View shownView(LoadingLayout layout, int id) {
        for (int i = 0; i < layout.getChildCount(); i++) {
            View child = layout.getChildAt(i);
            if (child.getVisibility() == View.VISIBLE && child.findViewById(id) != null) {
                return child.findViewById(id);
            }
        }
        return null;
    }

    private static String shownText(LoadingLayout layout, int id) {
        // Throws NullPointerException when no visible child has the id, so it is only used while a
        // state is shown.
        return ((TextView) shownView(layout, id)).getText().toString();
    }
}
