/*
 * Drives the community screens under Robolectric as a logged-in user and checks both what the UI
 * shows and what the stub server stores. Helpers build each screen in a bare FragmentActivity
 * host: the football feed tab, a post's page and the own user page. Each helper waits until its
 * list holds the expected rows, and lays views out at a fixed size so RecyclerView children exist
 * to click. Each test logs in through Session first, and the @After hook logs out because the
 * account singleton outlives a test. Taps that must pass the app's double-tap guard come after
 * afterAPause, which moves the fake clock forward.
 */
package com.zenlaza.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.zenlaza.R;
import com.zenlaza.activity.ReportAnchorAtivity;
import com.zenlaza.activity.community.CommunityFollowFansActivity;
import com.zenlaza.activity.community.CommunityUserInfoActivity;
import com.zenlaza.activity.community.DynamicDraftsActivity;
import com.zenlaza.activity.community.DynamicInfoActivity;
import com.zenlaza.entity.CommunityTab;
import com.zenlaza.flutter.ui.FlutterAppActivity;
import com.zenlaza.fragment.community.HomeCommunityTabFragment;
import com.zenlaza.share.qqshare.TencentShareActivity;
import com.zenlaza.testing.Session;
import com.zenlaza.testing.StubServerRule;
import com.zenlaza.testing.Toasts;
import com.zenlaza.utils.AccountUtil;
import com.zenlaza.utils.IsFastClickUtils;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

/**
 * Community jobs of a logged-in user (viewer_one, uid 10001): like, follow, share and report
 * from the feed, comment (text, picture), reply and like a comment, the drafts (publishing
 * itself is the Flutter page), the own page: counts, deleting a post, the fans list.
 */
@RunWith(RobolectricTestRunner.class)
public class CommunityMemberTest {

    /**
     * A fresh stub per test; its state().find lookups are what the assertions read back, for
     * example the dynamics, follows and dynamicComments records.
     */
    @Rule
    public StubServerRule stub = new StubServerRule();

    /** AccountUtil is a singleton: later tests in this sandbox start logged out again. */
    @After
    public void logOut() {
        // Clears only when someone is logged in, so a test that never logged in leaves the account
        // untouched.
        if (AccountUtil.instance().isUserLogin()) AccountUtil.instance().clearUserInfo();
    }

    /**
     * Row count of the list's adapter, or 0 while no adapter is set. The await calls poll it until
     * loading has produced the expected rows.
     */
    private static int count(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /**
     * Lays the view out at 1080 by 5000 pixels, so the RecyclerView binds child views that
     * getChildAt can return. A list that was never laid out has no children to click or read.
     */
    private static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 5000);
    }

    /** The list's row at position, laid out. */
    private static View row(RecyclerView list, int position) {
        // Layout runs before every lookup, so rows added or rebound since the last call are
        // present. The position is a child index, which equals the adapter position while the list
        // sits at the top.
        layOut(list);
        return list.getChildAt(position);
    }

    /** The app's taps are guarded against double taps (1 s): lets the fake clock pass the guard. */
    private static void afterAPause() {
        while (IsFastClickUtils.isFastClick()) ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        // The loop ends once isFastClick reports false. That probe may itself count as a click, so
        // two more seconds pass to keep the test's next real tap from being taken as a double tap.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
    }

    /** The view of the dialog shown last, by the activity or one of its fragments. */
    private static View topDialog(FragmentActivity activity) {
        // The condition never holds, so waitFor runs for its whole limit of 100. This gives the
        // dialog's show transaction time to commit before the fragment tree is searched.
        StubServerRule.waitFor(() -> false, 100);
        View found = lastDialog(activity.getSupportFragmentManager());
        // Fails the test at once when no DialogFragment in the tree has a view.
        assertNotNull("no dialog shown", found);
        return found;
    }

    /**
     * Walks the manager's fragments depth-first, descending into child managers. A later match
     * overwrites an earlier one, so a nested dialog wins over its parent. The result is null when
     * no DialogFragment with a view exists.
     */
    private static View lastDialog(FragmentManager manager) {
        View found = null;
        for (Fragment f : manager.getFragments()) {
            if (f instanceof DialogFragment && f.getView() != null) found = f.getView();
            View inner = lastDialog(f.getChildFragmentManager());
            if (inner != null) found = inner;
        }
        return found;
    }

    /** Taps row index of the CommonBottomDialogFragment the activity shows. */
    private static void pickInBottomSheet(FragmentActivity activity, int index, String expectedText) {
        RecyclerView items = topDialog(activity).findViewById(R.id.recyclerview);
        View item = row(items, index);
        // The title check catches a wrong index: entry 0 of a feed post's more menu must read 举报,
        // and entry 0 of an own post's menu must read 删除.
        assertEquals(expectedText, ((TextView) item.findViewById(R.id.tv_title)).getText().toString());
        item.performClick();
        // Lets the work started by the click, such as a request or the sheet closing, run before
        // the caller goes on.
        StubServerRule.waitFor(() -> false, 100);
    }

    /**
     * Takes the next intent started from the activity, checks that it targets type, and builds
     * that activity from the same intent so its extras reach onCreate. Each call consumes one
     * started intent.
     */
    private static <T extends Activity> T started(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Adds the feed for a tab named 足球 to a bare host and waits until the list holds 2 rows. The
     * tests then act on row 0, whose server record is the post with id 1.
     */
    private HomeCommunityTabFragment footballFeed() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CommunityTab tab = new CommunityTab();
        tab.setTabName("足球");
        HomeCommunityTabFragment feed = HomeCommunityTabFragment.newInstance(tab);
        // commitNow creates the fragment's view before it returns, so getView() below is not null.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, feed).commitNow();
        RecyclerView list = feed.getView().findViewById(R.id.recyclerview);
        StubServerRule.await(() -> count(list) == 2);
        return feed;
    }

    private DynamicInfoActivity post(int id) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Opens the post through its launch helper with the given id and empty strings for the
        // other three string arguments.
        DynamicInfoActivity.launch(host, id, "", "", "", "test");
        DynamicInfoActivity page = started(host, DynamicInfoActivity.class);
        RecyclerView comments = page.findViewById(R.id.recyclerview_comment);
        // Waiting on both the comment rows and the author name keeps the test from acting while
        // either part of the page is still empty.
        StubServerRule.await(() -> count(comments) > 0
                && ((TextView) page.findViewById(R.id.tv_uname)).getText().length() > 0);
        return page;
    }

    private CommunityUserInfoActivity ownPage() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Opens the user page with true passed to launch. The tests treat the result as the
        // logged-in user's own page, whose single post has id 3.
        CommunityUserInfoActivity.launch(host, true);
        CommunityUserInfoActivity page = started(host, CommunityUserInfoActivity.class);
        RecyclerView list = page.findViewById(R.id.recyclerview);
        StubServerRule.await(() -> count(list) == 1);
        return page;
    }

    @Test
    public void likeAndFollowFromTheFeedReachTheServer() {
        Session.logIn(stub);
        RecyclerView list = footballFeed().getView().findViewById(R.id.recyclerview);

        row(list, 0).findViewById(R.id.ll_like).performClick();
        // The wait polls the stub's record rather than the UI; 6 is the stored like count expected
        // once this one like has arrived.
        StubServerRule.await(() -> stub.state().find("dynamics", "id", "1").get("likeCount").getAsInt() == 6);
        row(list, 0).findViewById(R.id.ll_follow).performClick();
        StubServerRule.await(() -> stub.state().find("follows", "followedUid", "30001") != null);
        // uid 10001 is the account that Session.logIn signs in, so the follow is stored for the
        // logged-in user.
        assertEquals("10001", stub.state().find("follows", "followedUid", "30001").get("uid").getAsString());
    }

    @Test
    public void sharingAPostCountsACopiedLinkAndEndsInTheShareAppsAnswers() {
        Session.logIn(stub);
        HomeCommunityTabFragment feed = footballFeed();
        RecyclerView list = feed.getView().findViewById(R.id.recyclerview);
        FragmentActivity host = feed.requireActivity();

        row(list, 0).findViewById(R.id.ll_share).performClick();
        // The same sheet view is reused for all three share taps below.
        View sheet = topDialog(host);
        sheet.findViewById(R.id.share_to_copy).performClick();
        Toasts.await("复制成功");
        // A copied link counts as a share: the stored shareCount reaches 2.
        StubServerRule.await(() -> stub.state().find("dynamics", "id", "1").get("shareCount").getAsInt() == 2);

        // WeChat: the served SDK finds no WeChat app, so the app says so and sends nothing.
        sheet.findViewById(R.id.share_to_weixin).performClick();
        Toasts.await("您的设备上没有安装客户端，请先安装客户端后再进行分享");

        // QQ: the share screen hands over to the QQ stand-in, whose error the screen shows.
        sheet.findViewById(R.id.share_to_qq).performClick();
        // This share target is an activity of its own. It is built from the started intent and
        // awaited until it finishes by itself.
        TencentShareActivity qq = started(host, TencentShareActivity.class);
        StubServerRule.await(qq::isFinishing);
        Toasts.await("分享出错;QQ is not installed");
        // Neither the refused share nor the failed one raised the stored count, which stays at the
        // 2 reached by the copy.
        assertEquals(2, stub.state().find("dynamics", "id", "1").get("shareCount").getAsInt());
    }

    @Test
    public void reportingAPostNeedsADescriptionThenReachesTheServer() {
        Session.logIn(stub);
        HomeCommunityTabFragment feed = footballFeed();
        RecyclerView list = feed.getView().findViewById(R.id.recyclerview);
        FragmentActivity host = feed.requireActivity();
        // The more icon opens a bottom sheet whose first entry is the report action.
        row(list, 0).findViewById(R.id.iv_more).performClick();
        pickInBottomSheet(host, 0, "举报");
        ReportAnchorAtivity report = started(host, ReportAnchorAtivity.class);

        // Clears the double-tap guard that the menu tap may have armed, so the submit tap is
        // handled.
        afterAPause();
        report.findViewById(R.id.submit).performClick();
        Toasts.await("请填写举报内容");
        // The empty submit is refused locally: no request reached the report endpoint.
        assertTrue(stub.requests("/sports-community/ugc-operate/report").isEmpty());

        // rb_2's label is what the server must store as the reason, as the last assertion checks.
        report.findViewById(R.id.rb_2).performClick();
        ((EditText) report.findViewById(R.id.et_about)).setText("内容不实");
        ((EditText) report.findViewById(R.id.et_qq)).setText("123456");
        afterAPause();
        report.findViewById(R.id.submit).performClick();
        StubServerRule.await(report::isFinishing);
        // The report is looked up by resourceId 1, the first feed post. Its reporter must be the
        // logged-in uid 10001.
        JsonObject saved = stub.state().find("ugcReports", "resourceId", "1");
        assertEquals("10001", saved.get("reporter").getAsString());
        assertEquals("1", saved.get("type").getAsString());
        assertEquals(((TextView) report.findViewById(R.id.rb_2)).getText().toString(), saved.get("reason").getAsString());
    }

    @Test
    public void aCommentIsSentAndShownAtTheTopAndAnEmptyOneIsRefused() {
        Session.logIn(stub);
        DynamicInfoActivity page = post(1);
        RecyclerView comments = page.findViewById(R.id.recyclerview_comment);

        // Tapping the comment box opens the comment input as a dialog fragment, found next with
        // topDialog.
        page.findViewById(R.id.sl_edit_comment).performClick();
        View dialog = topDialog(page);
        afterAPause();
        dialog.findViewById(R.id.tv_send).performClick();
        Toasts.await("内容不能为空！");
        // The empty comment is refused before any request: the add-comment endpoint received none.
        assertEquals(0, stub.requests("/sports-community/ugc-comment/add").size());

        ((EditText) dialog.findViewById(R.id.et_comment)).setText("好球");
        afterAPause();
        dialog.findViewById(R.id.tv_send).performClick();
        // Two rows means the comment loaded with the page plus the new one, which the next line
        // expects at position 0.
        StubServerRule.await(() -> count(comments) == 2);
        assertEquals("好球", ((TextView) row(comments, 0).findViewById(R.id.tv_commentText)).getText().toString());
        assertNotNull(stub.state().find("dynamicComments", "text", "好球"));
        assertEquals(3, stub.state().find("dynamics", "id", "1").get("commentCount").getAsInt());
    }

    @Test
    public void aPictureCommentUploadsThePictureFirst() throws IOException {
        Session.logIn(stub);
        DynamicInfoActivity page = post(1);
        RecyclerView comments = page.findViewById(R.id.recyclerview_comment);
        // Storage permissions are granted first, so the picture tap is not held up by a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        page.findViewById(R.id.sl_edit_comment).performClick();
        View dialog = topDialog(page);

        dialog.findViewById(R.id.iv_pic).performClick();
        // Captures the picker's intent so it can be answered below with a file URI.
        Intent pick = shadowOf(page).getNextStartedActivityForResult().intent;
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "goal.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A small file in the app cache serves as the picked picture; the checks below count
            // upload requests, not file content.
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9});
        }
        // Delivers the pick result to the page, and it must reach the open dialog: sl_comment_pic
        // becoming visible shows that it did.
        shadowOf(page).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.sl_comment_pic).getVisibility());
        afterAPause();
        dialog.findViewById(R.id.tv_send).performClick();

        StubServerRule.await(() -> count(comments) == 2);
        // Exactly one upload request is made. The saved comment, id 3, then carries a pic URL
        // under the stub's files/ path.
        assertEquals(1, stub.requests("/live-upload/multiuploadimage").size());
        JsonObject saved = stub.state().find("dynamicComments", "id", "3");
        assertTrue(saved.get("pic").getAsString().startsWith(stub.server().baseUrl() + "files/"));
        assertEquals(View.VISIBLE, row(comments, 0).findViewById(R.id.iv_pic).getVisibility());
    }

    @Test
    public void aReplyJoinsTheCommentsThreadAndACommentCanBeLiked() {
        Session.logIn(stub);
        DynamicInfoActivity page = post(1);
        RecyclerView comments = page.findViewById(R.id.recyclerview_comment);

        // The like on the first comment is checked twice: the stub stores a commentLikes record,
        // then the row's like text becomes 3.
        row(comments, 0).findViewById(R.id.tv_like).performClick();
        StubServerRule.await(() -> stub.state().find("commentLikes", "commentId", "1") != null);
        StubServerRule.await(() -> "3".contentEquals(((TextView) row(comments, 0).findViewById(R.id.tv_like)).getText()));

        // Tapping the row itself, not its like control, opens the input in reply mode, with a hint
        // naming the comment's author.
        row(comments, 0).performClick();
        View dialog = topDialog(page);
        EditText input = dialog.findViewById(R.id.et_comment);
        assertEquals("回复：@绿茵评论员", input.getHint().toString());
        input.setText("说得对");
        afterAPause();
        dialog.findViewById(R.id.tv_send).performClick();
        StubServerRule.await(() -> stub.state().find("dynamicComments", "text", "说得对") != null);
        JsonObject reply = stub.state().find("dynamicComments", "text", "说得对");
        // Both parentId and topCommentId are 1 because the reply answers comment 1. The reply does
        // not add a row, so the list still counts 1.
        assertEquals(1, reply.get("parentId").getAsInt());
        assertEquals(1, reply.get("topCommentId").getAsInt());
        assertEquals("绿茵评论员", reply.get("toUname").getAsString());
        assertEquals(1, count(comments));
    }

    @Test
    public void ownPageShowsCountsAndPublishedPostsWithoutDrafts() {
        Session.logIn(stub);
        CommunityUserInfoActivity page = ownPage();
        // ownPage waits only for the list, so the follow count is awaited on its own before both
        // counts are read.
        StubServerRule.await(() -> "1".contentEquals(((TextView) page.findViewById(R.id.tv_user_followCount)).getText()));
        assertEquals("1", ((TextView) page.findViewById(R.id.tv_user_fansCount)).getText().toString());
        RecyclerView list = page.findViewById(R.id.recyclerview);
        String text = ((TextView) row(list, 0).findViewById(R.id.tv_content)).getText().toString();
        // The rendered text doubles as the failure message. It must contain the published post's
        // text and none of the draft's.
        assertTrue(text, text.contains("大家好"));
        assertFalse(text, text.contains("草稿"));
    }

    @Test
    public void anOwnPostIsDeletedFromTheServerAndTheList() {
        Session.logIn(stub);
        CommunityUserInfoActivity page = ownPage();
        RecyclerView list = page.findViewById(R.id.recyclerview);

        row(list, 0).findViewById(R.id.iv_more).performClick();
        // Deletes through row 0's more menu, whose first entry must read 删除. The list then empties
        // and post 3 is gone from the stub.
        pickInBottomSheet(page, 0, "删除");
        StubServerRule.await(() -> count(list) == 0);
        assertNull(stub.state().find("dynamics", "id", "3"));
    }

    @Test
    public void theFansListShowsFansAndUnfollowsFromTheirRow() {
        Session.logIn(stub);
        CommunityUserInfoActivity page = ownPage();
        // The fans counter opens the fans list activity.
        page.findViewById(R.id.ll_user_fans).performClick();
        CommunityFollowFansActivity fans = started(page, CommunityFollowFansActivity.class);
        RecyclerView list = fans.findViewById(R.id.recyclerview);
        StubServerRule.await(() -> count(list) == 1);
        assertEquals("绿茵评论员", ((TextView) row(list, 0).findViewById(R.id.tv_uname)).getText().toString());

        // viewer_one follows this fan back, so the row's button unfollows.
        row(list, 0).findViewById(R.id.ll_follow).performClick();
        // Unfollowing removes the follows record for uid 30002. The record whose followedUid is
        // 10001, the fan following the logged-in user, stays.
        StubServerRule.await(() -> stub.state().find("follows", "followedUid", "30002") == null);
        assertNotNull(stub.state().find("follows", "followedUid", "10001"));
    }

    @Test
    public void draftsListOnlyOwnDraftsOpenInThePublishPageAndCanBeDeleted() {
        Session.logIn(stub);
        CommunityUserInfoActivity page = ownPage();
        afterAPause();
        // The publish icon starts the Flutter page with only the publish route as its init params.
        page.findViewById(R.id.iv_publish).performClick();
        Intent publish = shadowOf(page).getNextStartedActivity();
        assertEquals(FlutterAppActivity.class.getName(), publish.getComponent().getClassName());
        assertEquals("/community/dynamic/publish", publish.getStringExtra(FlutterAppActivity.INIT_PARAMS));

        page.findViewById(R.id.ll_drafts).performClick();
        DynamicDraftsActivity drafts = started(page, DynamicDraftsActivity.class);
        RecyclerView list = drafts.findViewById(R.id.recyclerview);
        // A single row: only the logged-in user's draft is listed.
        StubServerRule.await(() -> count(list) == 1);

        afterAPause();
        row(list, 0).performClick();
        Intent edit = shadowOf(drafts).getNextStartedActivity();
        // Opening a draft passes the same route with the draft's id and content as query
        // parameters, so the extra is parsed as a URI.
        Uri route = Uri.parse(edit.getStringExtra(FlutterAppActivity.INIT_PARAMS));
        assertEquals("/community/dynamic/publish", route.getPath());
        assertEquals("4", route.getQueryParameter("id"));
        assertEquals("还没写完的草稿", route.getQueryParameter("content"));

        // The draft is deleted through its more menu the same way as a post; the list empties and
        // record 4 is gone.
        row(list, 0).findViewById(R.id.iv_more).performClick();
        pickInBottomSheet(drafts, 0, "删除");
        StubServerRule.await(() -> count(list) == 0);
        assertNull(stub.state().find("dynamics", "id", "4"));
    }
}
