/*
 * Opens the anchor centre and the screens its rows lead to, as anchor 20001 against the stub
 * server. After each action it checks both the text shown and the stub's stored state. Most checks
 * poll with StubServerRule.await because answers arrive asynchronously. Dialogs are found by a
 * view id they hold, and lists are given a fixed size and laid out by hand before their rows are
 * read. Taps.forgetLastTap is called before each test and again before some clicks.
 */
package com.zenlaza.activity.anchor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.zenlaza.R;
import com.zenlaza.dialog.ProjectSettingDialog;
import com.zenlaza.testing.Session;
import com.zenlaza.testing.StubServerRule;
import com.zenlaza.testing.Taps;
import com.zenlaza.testing.Toasts;
import com.zenlaza.ui.wheelview.WheelPicker;
import com.zenlaza.utils.AccountUtil;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/**
 * Anchor centre jobs of the seeded anchor (uid 20001): profile, live title and project, fan
 * group, room managers and bans.
 */
@RunWith(RobolectricTestRunner.class)
public class AnchorCentreTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    @Before
    public void logInAnchor() {
        Taps.forgetLastTap();
        // Every test acts as the seeded anchor, whose room shows as 3001 in the stub's room
        // records.
        Session.logIn(stub, "20001");
    }

    private static RecyclerView layOut(RecyclerView list) {
        // RecyclerView creates and binds its rows only during layout, so without this measure and
        // layout at 1080x3000, getChildAt would find no rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 3000);
        return list;
    }

    private JsonObject room() {
        // Looked up again on each call, so it reflects the stub's state after the latest request.
        return stub.state().find("anchorRooms", "uid", "20001");
    }

    private static String text(FragmentActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void anchorCentreShowsProfileAndSavesTitle() {
        AnchorOnlyActivity activity = Robolectric.buildActivity(AnchorOnlyActivity.class).setup().get();
        // Waits for the profile answer to fill in the name before reading the other fields it
        // fills.
        StubServerRule.await(() -> text(activity, R.id.tv_user_name).equals("anchor_one"));
        assertEquals("Lv.5", text(activity, R.id.tv_level));
        assertEquals("¥356.5", text(activity, R.id.tv_money));
        assertEquals("2", text(activity, R.id.tv_fans_group_count));
        StubServerRule.await(() -> stub.requests("/sports-user/live-setting/live").size() > 0);
        // The request is logged before its answer reaches the activity.
        StubServerRule.await(() -> ReflectionHelpers.getField(activity, "liveChannelInfo") != null);

        activity.findViewById(R.id.ll_live_setting_title).performClick();
        // A fixed 200 ms for the title dialog to be added; no condition is polled.
        StubServerRule.waitFor(() -> false, 200);
        View dialog = activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.getView() != null && f.getView().findViewById(R.id.et_comment) != null)
                .findFirst().get().getView();
        EditText title = dialog.findViewById(R.id.et_comment);
        assertEquals("anchor_one的直播间", title.getText().toString());

        // A title of only spaces counts as empty: a toast is shown and no channel request is sent.
        title.setText("   ");
        dialog.findViewById(R.id.tv_send).performClick();
        Toasts.await("标题不能为空");
        assertEquals(0, stub.requests("/sports-user/live-setting/channel").size());

        title.setText("英超焦点战");
        dialog.findViewById(R.id.tv_send).performClick();
        Toasts.await("标题更新成功！");
        // Saving writes the channel name of the anchor's room; the next two checks cover room
        // 3001's other two records.
        assertEquals("英超焦点战", room().getAsJsonObject("channel").get("cname").getAsString());
        // one room state: the go-live form and viewers read the new title too
        assertEquals("英超焦点战", stub.state().find("rooms", "id", "3001").get("cname").getAsString());
        assertEquals("英超焦点战", stub.state().find("liveRooms", "_id", "3001").get("cname").getAsString());
    }

    /** The open dialog whose view holds the view id. */
    private static View dialogWith(FragmentActivity a, int id) {
        // First fragment whose view holds the id, or null; the tests use null to tell that a
        // dialog has closed.
        return a.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.getView() != null && f.getView().findViewById(id) != null)
                .map(f -> f.getView()).findFirst().orElse(null);
    }

    /** 保存 with the saved cover still shown, nothing picked, keeps that cover on the server. */
    @Test
    public void savingTheShownCoverKeepsIt() {
        // Set before the activity is built so the cover dialog opens with this saved cover.
        AccountUtil.instance().setCoverUrl(stub.server().baseUrl() + "files/room_3001.png");
        AnchorOnlyActivity activity = Robolectric.buildActivity(AnchorOnlyActivity.class).setup().get();
        // Anchor level 5 arriving marks the profile answer as loaded.
        StubServerRule.await(() -> AccountUtil.instance().getAnchorLevel() == 5);
        activity.findViewById(R.id.ll_live_setting_cover).performClick();
        StubServerRule.await(() -> dialogWith(activity, R.id.tv_change_cover) != null);
        assertEquals(View.VISIBLE, dialogWith(activity, R.id.tv_change_cover).findViewById(R.id.tv_change_cover).getVisibility());
        dialogWith(activity, R.id.tv_change_cover).findViewById(R.id.tv_send).performClick();
        StubServerRule.await(() -> dialogWith(activity, R.id.tv_change_cover) == null);
        // With nothing new picked, saving must not ask the server to delete the cover.
        assertEquals(0, stub.requests("/sports-user/cover-url/del").size());
    }

    /** The danmu level the anchor picks holds for the room; its viewers are told, and it shows again. */
    @Test
    public void danmuLevelIsSetForTheRoom() {
        AnchorOnlyActivity activity = Robolectric.buildActivity(AnchorOnlyActivity.class).setup().get();
        activity.findViewById(R.id.ll_live_setting_limit_level).performClick();
        // Five entries mean the level list has loaded from the server.
        StubServerRule.await(() -> dialogWith(activity, R.id.wheel_1) != null
                && ((WheelPicker) dialogWith(activity, R.id.wheel_1).findViewById(R.id.wheel_1)).getData().size() == 5);
        View dialog = dialogWith(activity, R.id.wheel_1);
        ((WheelPicker) dialog.findViewById(R.id.wheel_1)).setSelectedItemPosition(1);  // the swipe stops on "5级及以上可发言"
        dialog.findViewById(R.id.tv_sure).performClick();

        Toasts.await("设置发言等级成功");
        // Position 1 of the wheel sets a limit of 5 on the live room.
        assertEquals(5, stub.state().find("liveRooms", "_id", "3001").get("levelLimit").getAsInt());
        // The last stored chat message is the notice sent to the room's topic.
        JsonObject told = stub.state().list("chatMessages").get(stub.state().list("chatMessages").size() - 1).getAsJsonObject();
        assertEquals("/topic/3001", told.get("destination").getAsString());
        assertTrue(told.get("body").getAsString().contains("speakLevelLimitSet"));

        StubServerRule.await(() -> dialogWith(activity, R.id.wheel_1) == null);
        Taps.forgetLastTap();
        activity.findViewById(R.id.ll_live_setting_limit_level).performClick();
        // Reopening must show the wheel at position 1 again.
        StubServerRule.await(() -> dialogWith(activity, R.id.wheel_1) != null
                && ((WheelPicker) dialogWith(activity, R.id.wheel_1).findViewById(R.id.wheel_1)).getCurrentItemPosition() == 1);
    }

    /** A custom danmu level typed longer than a level can be is held to the highest level. */
    @Test
    public void customDanmuLevelIsHeldToTheHighest() {
        JsonObject custom = new JsonObject();
        // A level-0 entry with its own label is added as a sixth entry before the activity starts,
        // so the wheel loads six items.
        custom.addProperty("level", 0);
        custom.addProperty("info", "自定义等级");
        stub.state().object("speakLevelConfig").getAsJsonArray("levelInfo").add(custom);
        AnchorOnlyActivity activity = Robolectric.buildActivity(AnchorOnlyActivity.class).setup().get();
        activity.findViewById(R.id.ll_live_setting_limit_level).performClick();
        StubServerRule.await(() -> dialogWith(activity, R.id.wheel_1) != null
                && ((WheelPicker) dialogWith(activity, R.id.wheel_1).findViewById(R.id.wheel_1)).getData().size() == 6);
        View dialog = dialogWith(activity, R.id.wheel_1);
        ((WheelPicker) dialog.findViewById(R.id.wheel_1)).setSelectedItemPosition(5);  // 自定义等级
        EditText level = dialog.findViewById(R.id.edit_data);
        // An 11-digit entry ends up as 20 in the field, the highest level accepted.
        level.setText("12345678901");
        assertEquals("20", level.getText().toString());
    }

    /** The live project is picked from the sports, their leagues and the league's matches. */
    @Test
    public void projectIsPickedFromSportLeagueAndMatch() {
        AnchorOnlyActivity activity = Robolectric.buildActivity(AnchorOnlyActivity.class).setup().get();
        // The live settings must have been requested before the project row is clicked.
        StubServerRule.await(() -> stub.requests("/sports-user/live-setting/live").size() > 0);
        activity.findViewById(R.id.ll_live_setting_type).performClick();
        // A one-element array, so the polling lambda can store the view it finds.
        View[] dialog = {null};
        StubServerRule.await(() -> {
            for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (f instanceof ProjectSettingDialog && f.getView() != null) dialog[0] = f.getView();
            }
            // Three sports mean the project list has loaded.
            return dialog[0] != null && ((RecyclerView) dialog[0].findViewById(R.id.project)).getAdapter().getItemCount() == 3;
        });
        RecyclerView projects = layOut(dialog[0].findViewById(R.id.project));
        assertEquals("篮球", ((TextView) projects.getChildAt(1).findViewById(R.id.name)).getText().toString());
        // Picking the second sport fills the league and match lists, which are laid out only after
        // the click.
        projects.getChildAt(1).performClick();
        RecyclerView leagues = layOut(dialog[0].findViewById(R.id.category));
        RecyclerView matches = layOut(dialog[0].findViewById(R.id.category_child));
        assertEquals("NBA", ((TextView) leagues.getChildAt(0).findViewById(R.id.name)).getText().toString());
        assertEquals("湖人 vs 勇士", ((TextView) matches.getChildAt(0).findViewById(R.id.name)).getText().toString());
        dialog[0].findViewById(R.id.tv_send).performClick();

        Toasts.await("分类更新成功！");
        JsonObject channel = room().getAsJsonObject("channel");
        // The channel records the sport, league, match label and match id from the picks.
        assertEquals("篮球", channel.get("moyuntype").getAsString());
        assertEquals("NBA", channel.get("matchtype").getAsString());
        assertEquals("湖人 vs 勇士", channel.get("matchSchedule").getAsString());
        assertEquals("7001", channel.get("matchId").getAsString());
    }

    @Test
    public void fanGroupShowsNameAndMembers() {
        FansGroupActivity activity = Robolectric.buildActivity(FansGroupActivity.class).setup().get();
        // Waits for the member count text before reading the name and the list.
        StubServerRule.await(() -> text(activity, R.id.tv_fans_group_num).equals("2位粉丝"));
        assertTrue(text(activity, R.id.tv_fans_group_name).contains("鱿鱼团"));
        RecyclerView list = layOut(activity.findViewById(R.id.recyclerview));
        assertEquals("viewer_one", ((TextView) list.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
    }

    /** The screen a row of the anchor centre opens. */
    private static <T extends android.app.Activity> T openFromCentre(int row, Class<T> type) {
        AnchorOnlyActivity centre = Robolectric.buildActivity(AnchorOnlyActivity.class).setup().get();
        Taps.forgetLastTap();
        centre.findViewById(row).performClick();
        // get takes the intent the click started. Its class is checked, and the screen is then
        // built with that same intent so its extras reach the new screen.
        android.content.Intent next = shadowOf(centre).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** The lists are the room's own managers and bans in force; removing one there ends it in the room. */
    @Test
    public void removingManagerAndLiftingBanReachTheRoom() {
        // Each list screen is opened through its row in the centre, not built directly.
        MyRoomManagerActivity managers = openFromCentre(R.id.ll_manager_setting_roomManager, MyRoomManagerActivity.class);
        RecyclerView list = managers.findViewById(R.id.recyclerview);
        StubServerRule.await(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("ID: 20009", ((TextView) layOut(list).getChildAt(0).findViewById(R.id.tv_uid)).getText().toString());
        list.getChildAt(0).findViewById(R.id.tv_remove).performClick();
        StubServerRule.await(() -> list.getAdapter().getItemCount() == 0);
        // Removing the manager in the list empties the live room's managers array in the stub
        // state.
        assertEquals(0, stub.state().find("liveRooms", "_id", "3001").getAsJsonArray("managers").size());

        RoomForbidActivity bans = openFromCentre(R.id.ll_manager_setting_forbid, RoomForbidActivity.class);
        RecyclerView banList = bans.findViewById(R.id.recyclerview);
        StubServerRule.await(() -> banList.getAdapter().getItemCount() == 1);
        // The one ban listed is on uid 10003.
        assertEquals("ID: 10003", ((TextView) layOut(banList).getChildAt(0).findViewById(R.id.tv_uid)).getText().toString());
        banList.getChildAt(0).findViewById(R.id.tv_remove).performClick();
        StubServerRule.await(() -> banList.getAdapter().getItemCount() == 0);
        long until = stub.state().find("roomForbids", "uid", "10003").get("until").getAsLong();
        // The ban record is kept, but its end time is moved to a point no later than now, so the
        // ban has ended.
        assertTrue(until > 0 && until <= System.currentTimeMillis());   // the room's ban is over
    }
}
