/*
 * Opens the My Tasks page against the stub server, which has three tasks for the default user, and
 * checks each row's button by reading bound rows of the list. The claim test compares the stub's
 * user record and backpack before and after tapping a finished task, and counts reward requests to
 * show that one claim is sent. The second test makes the reward endpoint fail and waits for the
 * failure toast.
 */
package com.zenlaza.wallet;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.zenlaza.R;
import com.zenlaza.activity.ZYTVGiftMyTaskActivity;
import com.zenlaza.testing.Session;
import com.zenlaza.testing.StubServerRule;
import com.zenlaza.testing.Toasts;
import com.zenlaza.utils.AccountUtil;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** My Tasks lists the server's tasks; claiming a finished one pays its reward once. */
@RunWith(RobolectricTestRunner.class)
public class MyTasksTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    @After
    public void logOut() {
        AccountUtil.instance().logoutNoJump();
    }

    private static TextView taskButton(RecyclerView list, int position) {
        // Forces a layout first; the row must be bound at that position, or this throws
        // NullPointerException.
        WalletScreens.layout(list);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.task_type);
    }

    @Test
    public void aFinishedTasksRewardIsClaimed() {
        Session.logIn(stub);
        JsonObject user = stub.state().find("users", "uid", Session.DEFAULT_UID);
        // Read before the claim, for the comparison afterwards.
        long coins = user.get("balance").getAsLong();
        ZYTVGiftMyTaskActivity page = WalletScreens.launch(ZYTVGiftMyTaskActivity.class, ZYTVGiftMyTaskActivity::launch);
        RecyclerView list = page.findViewById(R.id.day_task_list);
        StubServerRule.await(() -> list.getAdapter().getItemCount() == 3);
        TextView level = page.findViewById(R.id.tv_user_level);
        // The level text fills in once the user's data has loaded.
        StubServerRule.await(() -> level.getText().toString().equals("Lv1"));

        assertEquals("已领取", taskButton(list, 0).getText().toString()); // 绑定手机号: the seeded phone is bound
        // "观看直播10分钟" is done (10/10): its button claims the reward.
        WalletScreens.layout(list);
        View watch = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("观看直播10分钟", ((TextView) watch.findViewById(R.id.task_name)).getText().toString());
        assertEquals("米粒x10", ((TextView) watch.findViewById(R.id.tv_sub_money)).getText().toString());
        assertEquals("领取", taskButton(list, 1).getText().toString());
        // Row 1 is finished (10/10), so its button sends the claim.
        taskButton(list, 1).performClick();

        StubServerRule.await(() -> {
            WalletScreens.layout(list);
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(1); // none while the list rebinds
            return row != null && ((TextView) row.itemView.findViewById(R.id.task_type)).getText().toString().equals("已领取");
        });
        // The reward shown as 米粒x10 adds 10 to the balance.
        assertEquals(coins + 10, user.get("balance").getAsLong());
        assertEquals(5, user.get("exp").getAsLong());
        // The 饭团 count rises from 5 to 6.
        assertEquals(6, stub.state().find("packages", "propName", "饭团").get("total").getAsLong()); // 饭团x1 into the backpack
        TextView exp = page.findViewById(R.id.tv_user_exp);
        // The header shows the new experience: 5 of the 100 the level needs.
        StubServerRule.await(() -> exp.getText().toString().equals("(5/100)"));
        // A task still to do only leads to doing it: nothing is paid.
        assertEquals("去完成", taskButton(list, 2).getText().toString());
        // Exactly one reward request: the repeated polls and the "去完成" row sent no claim.
        assertEquals(1, stub.requests("/sports-task/tasks/reward").size());
    }

    @Test
    public void aRefusedClaimSaysItFailed() {
        Session.logIn(stub);
        // Routed before the page opens, so the first claim is answered with code 1 and a message.
        stub.server().route("GET", "/sports-task/tasks/reward", call -> call.fail(1, "任务未完成"));
        ZYTVGiftMyTaskActivity page = WalletScreens.launch(ZYTVGiftMyTaskActivity.class, ZYTVGiftMyTaskActivity::launch);
        RecyclerView list = page.findViewById(R.id.day_task_list);
        StubServerRule.await(() -> list.getAdapter().getItemCount() == 3);

        taskButton(list, 1).performClick();
        // The toast carries the page's own failure text, not the server's message.
        Toasts.await("领取失败");
    }
}
