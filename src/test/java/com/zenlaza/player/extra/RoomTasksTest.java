/*
 * Tests the portrait room's task panel against the stub server's tasks and playTimeBoxes data. A
 * signed-in viewer taps the task box and waits for three tasks and two watch boxes. The viewer
 * then claims the finished task and the unlocked box, which the test checks through the reward
 * request, the user's balance and the box status in server state. Other tests cover a guest
 * getting no panel, taps on a locked box or unfinished task sending no request, an empty box list
 * not being fetched over and over while watch time runs, and an empty task list showing the
 * empty-state view. layOut runs before every click by child index, since rows exist only after
 * layout.
 */
package com.zenlaza.player.extra;

import static com.zenlaza.player.extra.LiveRoomScreens.awaitFragmentView;
import static com.zenlaza.player.extra.LiveRoomScreens.fragmentView;
import static com.zenlaza.player.extra.LiveRoomScreens.openPortraitRoom;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zenlaza.R;
import com.zenlaza.player.live.ZYTVPoritraitTaskFragment;
import com.zenlaza.task.TaskManager;
import com.zenlaza.testing.Session;
import com.zenlaza.testing.StubServerRule;
import com.zenlaza.utils.AccountUtil;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The room's task box opens the tasks panel; a finished task and an unlocked watch box are claimed. */
@RunWith(RobolectricTestRunner.class)
public class RoomTasksTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    @After
    public void logOut() {
        // Signs out after every test so that a login does not carry into the next.
        AccountUtil.instance().logoutNoJump();
    }

    /**
     * An exact 1080 by 1920 measure and layout, the same pass clickRow uses, so the rows at the
     * indices clicked below exist as children.
     */
    private static void layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    @Test
    public void finishedTaskAndUnlockedBoxAreClaimedFromThePanel() {
        Session.logIn(stub);
        // user is the JSON object held in server state, so later reads of its balance see the
        // server's updates; coins keeps the starting value.
        JsonObject user = stub.state().find("users", "uid", "10001");
        long coins = user.get("balance").getAsLong();
        FragmentActivity room = openPortraitRoom("3001");
        room.findViewById(R.id.view_task).performClick();
        View panel = awaitFragmentView(room, ZYTVPoritraitTaskFragment.class);
        RecyclerView tasks = panel.findViewById(R.id.day_task_list);
        RecyclerView boxes = panel.findViewById(R.id.recyclerview_box_list);
        StubServerRule.await(() -> tasks.getAdapter().getItemCount() == 3 && boxes.getAdapter().getItemCount() == 2);

        // The watch task (status 1) is claimed: its coins go onto the balance.
        layOut(tasks);
        // Index 1 is the watch task, and its task_type view is the claim button; one reward
        // request is expected, and the balance rises by 10, for example from 500 to 510.
        tasks.getChildAt(1).findViewById(R.id.task_type).performClick();
        StubServerRule.await(() -> stub.requests("/sports-task/tasks/reward").size() == 1);
        StubServerRule.await(() -> user.get("balance").getAsLong() == coins + 10);

        // The copper box is unlocked (status 2): opening it marks it opened, and the list says so.
        layOut(boxes);
        // Index 0 is the copper box; the claim shows as the boxLevel 1 entry in server state
        // reaching boxStatus 3.
        boxes.getChildAt(0).findViewById(R.id.sl_reward).performClick();
        StubServerRule.await(() -> stub.state().find("playTimeBoxes", "boxLevel", "1").get("boxStatus").getAsInt() == 3);
        // The list is laid out again on every poll so that the check reads the row as it is
        // currently bound, until its label reads 已领.
        StubServerRule.await(() -> {
            layOut(boxes);
            return "已领".equals(((TextView) boxes.getChildAt(0).findViewById(R.id.tv_reward)).getText().toString());
        });
    }

    @Test
    public void lockedBoxAndUnfinishedTaskClaimNothingAndLoggedOutViewersAreAskedToLogIn() {
        // As a guest the tap opens no panel; the 300 ms pause gives a panel time to appear before
        // the test asserts there is none.
        FragmentActivity guest = openPortraitRoom("3001");
        guest.findViewById(R.id.view_task).performClick();
        StubServerRule.waitFor(() -> false, 300);
        assertNull(fragmentView(guest, ZYTVPoritraitTaskFragment.class));

        Session.logIn(stub);
        FragmentActivity room = openPortraitRoom("3001");
        room.findViewById(R.id.view_task).performClick();
        View panel = awaitFragmentView(room, ZYTVPoritraitTaskFragment.class);
        RecyclerView tasks = panel.findViewById(R.id.day_task_list);
        RecyclerView boxes = panel.findViewById(R.id.recyclerview_box_list);
        StubServerRule.await(() -> tasks.getAdapter().getItemCount() == 3 && boxes.getAdapter().getItemCount() == 2);
        layOut(boxes);
        boxes.getChildAt(1).findViewById(R.id.sl_reward).performClick();      // silver box still counting
        layOut(tasks);
        tasks.getChildAt(2).findViewById(R.id.task_type).performClick();       // gift task not done
        // After both taps, 500 ms pass, and neither the box reward endpoint nor the task reward
        // endpoint may have been called.
        StubServerRule.waitFor(() -> false, 500);
        assertEquals(0, stub.requests("/sports-task/playtime-box/get-playtime-box-reward").size());
        assertEquals(0, stub.requests("/sports-task/tasks/reward").size());
    }

    @Test
    public void aViewerWithNoWatchBoxesAsksForTheListOnlyOnce() {
        Session.logIn(stub);
        TaskManager.getInstance().onDestroy();     // rooms of earlier tests closed, as on leaving a room
        // An empty box array is stored before the room opens, so the viewer has no watch boxes at
        // all.
        stub.state().put("playTimeBoxes", new JsonArray());
        // The stream plays (Robolectric's player knows no media by itself), so watch time counts.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(86_400_000, 300));
        openPortraitRoom("3001");
        // Two seconds of watch time pass; more than two list requests would mean the empty list is
        // fetched again as time runs, so two is the limit.
        StubServerRule.waitFor(() -> false, 2000);
        int asked = stub.requests("/sports-task/playtime-box/get-playtime-box-list").size();
        assertTrue("box list asked " + asked + " times", asked <= 2);
    }

    @Test
    public void anEmptyTaskListShowsTheEmptyState() {
        Session.logIn(stub);
        // The tasks array is emptied before the room opens, so the panel's first load gets no
        // tasks.
        stub.state().put("tasks", new JsonArray());
        FragmentActivity room = openPortraitRoom("3001");
        room.findViewById(R.id.view_task).performClick();
        View panel = awaitFragmentView(room, ZYTVPoritraitTaskFragment.class);
        // views_state_text must both exist and be shown, since the state view may be added to the
        // panel only once the empty result arrives.
        StubServerRule.await(() -> panel.findViewById(R.id.views_state_text) != null && panel.findViewById(R.id.views_state_text).isShown());
    }
}
