/*
 * Opens the backpack screen against the stub server and reads both of its pager pages: current
 * props and, after the title bar's history action, expired ones. Each page holds a RecyclerView,
 * so a layout pass is forced before rows are read, and each wait polls until the list holds the
 * count of items seeded on the server.
 */
package com.zenlaza.wallet;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.zenlaza.R;
import com.zenlaza.activity.ZYTVMyPackageActivity;
import com.zenlaza.testing.Session;
import com.zenlaza.testing.StubServerRule;
import com.zenlaza.utils.AccountUtil;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The backpack shows the server's unexpired props; "history" shows the expired ones. */
@RunWith(RobolectricTestRunner.class)
public class BackpackTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    @After
    public void logOut() {
        AccountUtil.instance().logoutNoJump();
    }

    private static String text(RecyclerView list, int position, int id) {
        // Rows exist only once the list has been laid out; without a bound holder at that position
        // the lookup below throws NullPointerException.
        WalletScreens.layout(list);
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void propsAndExpiredPropsAreOnTheirPages() {
        Session.logIn(stub);
        ZYTVMyPackageActivity backpack = WalletScreens.launch(ZYTVMyPackageActivity.class, ZYTVMyPackageActivity::launch);
        ViewPager pager = backpack.findViewById(R.id.my_package_pager);
        // The pager's pages are read by child index right after this, so the window's views are
        // laid out first.
        WalletScreens.layout(backpack.getWindow().getDecorView());
        View props = pager.getChildAt(0);
        RecyclerView list = props.findViewById(R.id.recyclerView);
        // Four unexpired props are on the server; the first is 饭团 with a count of 5.
        StubServerRule.await(() -> list.getAdapter().getItemCount() == 4);
        assertEquals("饭团", text(list, 0, R.id.prop_name));
        assertEquals("x5", text(list, 0, R.id.prop_num));
        assertEquals("铜钥匙", text(list, 1, R.id.prop_name));

        // The title bar's "history" text turns to the expired props.
        TextView history = props.findViewById(R.id.title_bar_tv_right);
        assertEquals("历史道具", history.getText().toString());
        // The click goes to the frame around the text, which carries the listener.
        props.findViewById(R.id.title_bar_fl_right).performClick();
        // Page index 1 is the history page.
        assertEquals(1, pager.getCurrentItem());
        RecyclerView expired = pager.getChildAt(1).findViewById(R.id.recyclerView);
        StubServerRule.await(() -> expired.getAdapter().getItemCount() == 1);
        // The expired row's status text joins the prop's name to the word for expired.
        assertEquals("荧光棒已过期", text(expired, 0, R.id.prop_status));
    }
}
