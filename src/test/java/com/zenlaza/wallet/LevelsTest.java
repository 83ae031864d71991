/*
 * Seeds experience values into the stub's user records, logs in as that user and opens the user or
 * anchor level page. Each test waits until the level text matches what the server reports and only
 * then reads the rest: the experience still needed, the progress bar's max and progress, and
 * whether the speed-up row shows. The stub's records are changed before login, so the page's first
 * load already sees them.
 */
package com.zenlaza.wallet;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zenlaza.R;
import com.zenlaza.noble.view.AnchorLevelActivity;
import com.zenlaza.noble.view.UserLevelActivity;
import com.zenlaza.testing.Session;
import com.zenlaza.testing.StubServerRule;
import com.zenlaza.utils.AccountUtil;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The user level and anchor level pages show the level the server works out from experience. */
@RunWith(RobolectricTestRunner.class)
public class LevelsTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    @After
    public void logOut() {
        AccountUtil.instance().logoutNoJump();
    }

    @Test
    public void userLevelPageShowsTheServersLevel() {
        // 150 experience with a speed-up ratio of 1.5.
        stub.state().find("users", "uid", Session.DEFAULT_UID).addProperty("exp", 150);
        stub.state().find("users", "uid", Session.DEFAULT_UID).addProperty("expRatio", 1.5);
        Session.logIn(stub);
        UserLevelActivity page = WalletScreens.launch(UserLevelActivity.class, UserLevelActivity::launch);
        TextView level = page.findViewById(R.id.current_level);
        // 150 experience is level 2.
        StubServerRule.await(() -> level.getText().toString().equals("Lv.2"));
        assertEquals("还需要350经验值", ((TextView) page.findViewById(R.id.lack_experience)).getText().toString());
        ProgressBar progress = page.findViewById(R.id.progress);
        // The bar runs from 0 to the next level's mark: 500 − 150 = 350, the experience still
        // needed above.
        assertEquals(500, progress.getMax());
        assertEquals(150, progress.getProgress());
        assertEquals(View.VISIBLE, page.findViewById(R.id.sl_coefficient).getVisibility());
        // With a ratio of 1.5 the speed-up row shows and prints the ratio after "*".
        assertEquals("加速中*1.5", ((TextView) page.findViewById(R.id.coefficient)).getText().toString());
    }

    @Test
    public void anchorLevelPageShowsTheServersLevel() {
        // 1500 anchor experience is level 2; 1500 + 8500 puts the next mark at 10000.
        AnchorLevelActivity page = openAnchorLevelPage(1500, "Lv.2");
        assertEquals("还需要8500经验值", ((TextView) page.findViewById(R.id.lack_experience)).getText().toString());
        // No ratio is seeded for the anchor, so the speed-up row stays hidden.
        assertEquals(View.GONE, page.findViewById(R.id.sl_coefficient).getVisibility());
        assertEquals("anchor_one", ((TextView) page.findViewById(R.id.user_name)).getText().toString());
    }

    @Test
    public void anchorLevelPageShowsAFullBarAtTheTopLevel() {
        // At level 6, the top, the bar is drawn full at 100 of 100 rather than against a next
        // mark.
        AnchorLevelActivity page = openAnchorLevelPage(120000, "Lv.6");
        ProgressBar progress = page.findViewById(R.id.progress);
        assertEquals(100, progress.getMax());
        assertEquals(100, progress.getProgress());
    }

    /** anchor_one's level page, with that much anchor experience, once it shows the level. */
    private AnchorLevelActivity openAnchorLevelPage(int anchorExp, String shownLevel) {
        // Set on the anchor's record before logging in as it, so the first load sees the value.
        stub.state().find("users", "uid", "20001").addProperty("anchorExp", anchorExp);
        Session.logIn(stub, "20001");
        AnchorLevelActivity page = WalletScreens.launch(AnchorLevelActivity.class, AnchorLevelActivity::launch);
        TextView level = page.findViewById(R.id.current_level);
        StubServerRule.await(() -> level.getText().toString().equals(shownLevel));
        return page;
    }
}
