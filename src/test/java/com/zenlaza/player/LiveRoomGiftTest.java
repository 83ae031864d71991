package com.zenlaza.player;

import static com.zenlaza.player.LiveRoomScreens.awaitMoving;
import static com.zenlaza.player.LiveRoomScreens.dialog;
import static com.zenlaza.player.LiveRoomScreens.openPortraitRoom;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenlaza.R;
import com.zenlaza.dialog.dialogFragment.CommonDialog;
import com.zenlaza.player.activity.PortraitLivePlayerActivity;
import com.zenlaza.testing.Session;
import com.zenlaza.testing.StubServerRule;
import com.zenlaza.testing.Toasts;
import com.zenlaza.utils.AccountUtil;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J36: send a gift from the room's gift panel; the server's balance pays for it. */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomGiftTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    @After
    public void logOut() {
        AccountUtil.instance().logoutNoJump();
    }

    private static View openGiftPanel(PortraitLivePlayerActivity room) {
        room.findViewById(R.id.gift_window_btn).performClick();
        awaitMoving(() -> dialog(room.getSupportFragmentManager(), CommonDialog.class) != null);
        return dialog(room.getSupportFragmentManager(), CommonDialog.class).getView();
    }

    @Test
    public void sentGiftIsPaidFromTheBalance() {
        Session.logIn(stub);
        PortraitLivePlayerActivity room = openPortraitRoom("3001");
        View panel = openGiftPanel(room);
        RecyclerView grid = panel.findViewById(R.id.p_gift_pager).findViewById(R.id.p_gift_grid_view);
        awaitMoving(() -> grid.getAdapter().getItemCount() == 3);

        panel.findViewById(R.id.p_send_gift).performClick();   // the first gift (鲜花, 10) is selected

        awaitMoving(() -> "490".equals(((TextView) panel.findViewById(R.id.p_my_zy_icon_num)).getText().toString()));
        assertEquals(490, stub.state().find("users", "uid", Session.DEFAULT_UID).get("balance").getAsLong());
        assertEquals("101", stub.state().list("sentGifts").get(0).getAsJsonObject().get("giftId").getAsString());
        assertEquals("赠送成功", Toasts.latest());
    }
}
