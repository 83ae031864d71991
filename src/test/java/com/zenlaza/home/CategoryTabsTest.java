/*
 * Drives the home screen in Robolectric against the stub server and checks the category tabs. It
 * checks that the pager's pages and the strip's titles list the fixed pages plus the server's
 * categories, and that choosing a category in the dialog switches the pager and loads that
 * category's rooms. It also checks that a dragged order survives a new start, that a saved
 * category the server lacks is dropped, and that a failing category request shows the server's
 * message. Each test starts with openHome, which sets main. The other helpers look the home
 * fragment and dialog up again on every call instead of caching them, so they reach whatever
 * instance is attached at that moment.
 */
package com.zenlaza.home;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.BaseDraggableModule;
import com.zenlaza.R;
import com.zenlaza.ZYTVApplication;
import com.zenlaza.activity.ZYTVMainActivity;
import com.zenlaza.entity.ChannelInfoEntity;
import com.zenlaza.fragment.home.HomeFragment;
import com.zenlaza.fragment.home.ZYTVFragmentTabType;
import com.zenlaza.testing.StubServerRule;
import com.zenlaza.ui.SelectTypeDialog;
import com.zenlaza.utils.BasicToolUtil;
import com.zenlaza.utils.SharedPreferenceUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The home tabs are the fixed pages plus the server's categories; the category dialog picks
 * one (its page lists that category's live rooms) and reorders them, and the order is kept.
 */
@RunWith(RobolectricTestRunner.class)
public class CategoryTabsTest {

    /**
     * Each test gets its own stub server, whose routes and state the tests change before opening
     * screens.
     */
    @Rule
    public StubServerRule stub = new StubServerRule();

    /**
     * Set by openHome and read by home(). A second openHome after finish replaces it, so later
     * lookups go to the new activity's fragment manager.
     */
    private ZYTVMainActivity main;

    private HomeFragment openHome() {
        main = Robolectric.buildActivity(ZYTVMainActivity.class).setup().get();
        // Five pages are the two fixed ones plus the three categories the stub returns. Waiting
        // for this count means the category list has arrived, not just the fragment.
        StubServerRule.await(() -> home() != null && home().getView() != null && tabs().size() == 5);
        return home();
    }

    private HomeFragment home() {
        return HomeScreens.find(main.getSupportFragmentManager(), HomeFragment.class);
    }

    private ViewPager pager() {
        return home().getView().findViewById(R.id.vp_fragment);
    }

    /**
     * Names are read from the pager adapter's page fragments, each of which carries its
     * ProgramClassify under the "classify" argument, so this gives the page order rather than what
     * the strip draws.
     */
    private List<String> tabs() {
        List<String> out = new ArrayList<>();
        ViewPager pager = home().getView().findViewById(R.id.vp_fragment);
        // With no adapter set yet there are no pages, so an empty list comes back and openHome's
        // count check keeps waiting.
        if (pager.getAdapter() == null) return out;
        androidx.fragment.app.FragmentPagerAdapter pages = (androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter();
        for (int i = 0; i < pages.getCount(); i++) {
            out.add(((com.zenlaza.entity.ProgramClassify) pages.getItem(i).getArguments().getSerializable("classify")).getName());
        }
        return out;
    }

    /** The titles the tab strip shows, left to right. */
    private List<String> strip() {
        // The tab view's first child is the row holding one TextView per tab, so child index
        // equals tab index.
        ViewGroup row = (ViewGroup) ((ViewGroup) home().getView().findViewById(R.id.tabView)).getChildAt(0);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < row.getChildCount(); i++) out.add(((TextView) row.getChildAt(i)).getText().toString());
        return out;
    }

    private RecyclerView openCategoryDialog() {
        while (BasicToolUtil.isFastClick()) ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        // Two more seconds after the loop leaves a gap before the real tap, so the tap on
        // txt_more_channel is not ignored as too fast.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        home().getView().findViewById(R.id.txt_more_channel).performClick();
        StubServerRule.await(() -> dialog() != null && dialog().getView() != null);
        RecyclerView grid = dialog().getView().findViewById(R.id.gv_type);
        // Five cells means every tab is listed, fixed pages included, so a cell's position equals
        // its pager index: cell 3 is page 3.
        StubServerRule.await(() -> grid.getChildCount() == 5);
        return grid;
    }

    /**
     * The dialog lives in the home fragment's child manager, not the activity's.
     */
    private SelectTypeDialog dialog() {
        return HomeScreens.find(home().getChildFragmentManager(), SelectTypeDialog.class);
    }

    /**
     * Reads the i-th laid-out child, which only matches adapter position i while all cells are on
     * screen, as the five-cell wait ensures.
     */
    private static String name(RecyclerView grid, int i) {
        return ((TextView) grid.getChildAt(i).findViewById(R.id.txt_type_name)).getText().toString();
    }

    @Test
    public void pickingACategoryShowsItsLiveRooms() {
        openHome();
        assertEquals(Arrays.asList("全部", "推荐", "足球", "篮球", "电竞"), tabs());
        // The strip must show the same names in the same order as the pager's pages.
        assertEquals(tabs(), strip());
        // the strip's last tab shows the last page
        ((ViewGroup) ((ViewGroup) home().getView().findViewById(R.id.tabView)).getChildAt(0)).getChildAt(4).performClick();
        // Tapping strip child 4 must move the pager to page 4, so the later move to 3 is a real
        // change.
        assertEquals(4, pager().getCurrentItem());
        RecyclerView grid = openCategoryDialog();
        assertEquals("篮球", name(grid, 3));
        // The tap goes to the sl_type_name container of cell 3 (篮球); the pager must follow to
        // index 3.
        grid.getChildAt(3).findViewById(R.id.sl_type_name).performClick();

        assertEquals(3, pager().getCurrentItem());
        // A dialog removed from the manager or no longer added both count as closed.
        StubServerRule.await(() -> dialog() == null || !dialog().isAdded());
        ZYTVFragmentTabType page = (ZYTVFragmentTabType) ((androidx.fragment.app.FragmentPagerAdapter) pager().getAdapter()).getItem(3);
        // The page fragment has a view only once the pager has created it.
        StubServerRule.await(() -> page.getView() != null);
        RecyclerView rooms = page.getView().findViewById(R.id.home_page_list);
        // Rooms arrive asynchronously, so the ids are read only after the adapter's data is
        // nonempty.
        StubServerRule.await(() -> !((BaseQuickAdapter<?, ?>) rooms.getAdapter()).getData().isEmpty());
        List<String> ids = new ArrayList<>();
        for (Object r : ((BaseQuickAdapter<?, ?>) rooms.getAdapter()).getData()) ids.add(((ChannelInfoEntity) r).getId());
        // Only the live rooms of this category, 3003 and 3004, may be listed.
        assertEquals(Arrays.asList("3003", "3004"), ids);
    }

    @Test
    public void aReorderedCategoryListIsKeptForTheNextStart() {
        openHome();
        RecyclerView grid = openCategoryDialog();
        // Drag 电竞 in front of 足球.
        BaseDraggableModule drag = ((BaseQuickAdapter<?, ?>) grid.getAdapter()).getDraggableModule();
        // Adapter position 4 is 电竞, the fifth tab.
        RecyclerView.ViewHolder esports = grid.findViewHolderForAdapterPosition(4);
        drag.onItemDragStart(esports);
        // Each moving step shifts the dragged cell up by one: 4 to 3, then from 3 to 2, passing
        // the holder now at the source. 电竞 ends at 2, ahead of 足球.
        drag.onItemDragMoving(esports, grid.findViewHolderForAdapterPosition(3));
        drag.onItemDragMoving(grid.findViewHolderForAdapterPosition(3), grid.findViewHolderForAdapterPosition(2));
        drag.onItemDragEnd(grid.findViewHolderForAdapterPosition(2));
        dialog().getView().findViewById(R.id.close_select_type).performClick();
        StubServerRule.await(() -> dialog() == null || !dialog().isAdded());
        // Closing the dialog must apply the new order to the pager's pages.
        assertEquals(Arrays.asList("全部", "推荐", "电竞", "足球", "篮球"), tabs());

        // A fresh activity after finish can only show the dragged order if it was stored, not
        // merely held by the old fragments.
        main.finish();
        openHome();
        assertEquals(Arrays.asList("全部", "推荐", "电竞", "足球", "篮球"), tabs());
    }

    @Test
    public void aSavedCategoryTheServerNoLongerHasIsDropped() {
        // The saved order is basketball, curling, football. Curling is unknown to the server and
        // dropped; the two known ones keep their saved order after the fixed pages, and 电竞, absent
        // from the saved list, comes last.
        SharedPreferenceUtil.saveString(ZYTVApplication.instance, "zy_common_data", "home_matchtype",
                "[{\"id\":\"basketball\",\"name\":\"篮球\"},{\"id\":\"curling\",\"name\":\"冰壶\"},{\"id\":\"football\",\"name\":\"足球\"}]");
        openHome();
        assertEquals(Arrays.asList("全部", "推荐", "篮球", "足球", "电竞"), tabs());
    }

    @Test
    public void aCategoryTheServerRefusesShowsItsMessage() {
        // Every category request now fails with code 1 and the message 分类维护中, which the page must
        // show as its state text.
        stub.server().route("GET", "/sports-home/category/*", call -> call.fail(1, "分类维护中"));
        openHome();
        // Moving to page 3 makes the pager create that category page, whose room request then
        // fails.
        pager().setCurrentItem(3);
        ZYTVFragmentTabType page = (ZYTVFragmentTabType) ((androidx.fragment.app.FragmentPagerAdapter) pager().getAdapter()).getItem(3);
        StubServerRule.await(() -> page.getView() != null && page.getView().findViewById(R.id.views_state_text) != null);
        assertEquals(View.VISIBLE, page.getView().findViewById(R.id.views_state_text).getVisibility());
        assertEquals("分类维护中", ((TextView) page.getView().findViewById(R.id.views_state_text)).getText().toString());
    }
}
