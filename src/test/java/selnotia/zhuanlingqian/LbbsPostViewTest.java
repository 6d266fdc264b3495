/*
 * Drives the post detail activity under Robolectric against the test server that AppTestSupport
 * exposes as server, checking both the screen and what server.store holds. Each test opens the
 * activity through open with a post id, then waits on the activity's replies, supportMap and
 * collectMap fields or on view text before it acts. Popup menus are answered through pick, dialog
 * fragments are read through lastDialogView, and post looks up the stored copy of a post by id.
 * Several tests depend on store state that earlier tests may have changed, so they count before
 * acting rather than assume fixed totals.
 */
package selnotia.zhuanlingqian;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.eltevio.xiaonei.ocmessage.FansListActivity;
import com.google.gson.JsonElement;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import selnotia.lbbs.LbbsPostViewActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The post detail screen as notices, message links and post rows open it (post_id).
 */
@RunWith(RobolectricTestRunner.class)
public class LbbsPostViewTest extends AppTestSupport {

    /** Signed in to the reading community as its member u301_10001 (小明). */
    @Before
    public void signIn() {
        // Signing in comes first because enter is called as the signed-in account, and every test
        // below acts as this member.
        signIn("13800000001", "secret1");
        enter("读书会");
    }

    /**
     * Puts the post id in the post_id extra and runs the activity through setup, then waits for
     * the community card name before returning. That name is read through text, which populates
     * the reply list first. Even the missing-post test gets past this wait, so the card name does
     * not depend on the post being found.
     */
    private static LbbsPostViewActivity open(String postId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LbbsPostViewActivity.class).putExtra("post_id", postId);
        LbbsPostViewActivity activity = Robolectric.buildActivity(LbbsPostViewActivity.class, intent).setup().get();
        waitUntil(() -> !text(activity, R.id.tv_lbbs_card_name).isEmpty());
        return activity;
    }

    /**
     * populateItems makes Robolectric create the list's child views, including its headers, so
     * views inside the list become reachable through findViewById on the activity.
     */
    private static ListView list(LbbsPostViewActivity activity) {
        ListView list = activity.findViewById(R.id.lv_lbbs_post_replies);
        shadowOf(list).populateItems();
        return list;
    }

    /**
     * Populates the list on every read so that a header view which has not been laid out yet can
     * still be found. getText is turned into a String, so an unset view compares as the empty
     * string.
     */
    private static String text(LbbsPostViewActivity activity, int id) {
        list(activity);
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Types the message and taps send. Whether it becomes a reply to the post or an answer to a
     * reply depends on what was tapped just before: the post's reply button or a reply row.
     */
    private static void send(LbbsPostViewActivity activity, String message) {
        ((EditText) activity.findViewById(R.id.et_comment_input)).setText(message);
        activity.findViewById(R.id.tv_comment_send).performClick();
    }

    /** Picks the named item of the popup menu shown last. */
    private static void pick(String name) {
        // The application shadow returns the popup window shown most recently. Its content view is
        // cast to a ListView whose adapter items are ItemEntity objects, matched by getItemName.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView items = (ListView) popup.getContentView();
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            if (name.equals(((com.eltevio.dgc.entity.ItemEntity) items.getAdapter().getItem(i)).getItemName())) {
                // Passing the index as both position and id fires the menu's item listener. Idling
                // the main looper then runs anything the click posted, so callers see its effects
                // at once.
                items.performItemClick(null, i, i);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // A name that matches no item fails the test here rather than letting it go on without the
        // tap.
        throw new AssertionError("no menu item " + name);
    }

    private static View lastDialogView(LbbsPostViewActivity activity) {
        // Dialogs on this screen are fragments, so the most recently added fragment is taken as
        // the open dialog. With no fragments, get(-1) throws.
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        return fragments.get(fragments.size() - 1).getView();
    }

    /**
     * Scans the store's lbbs_posts array for a matching post_id and returns null when none
     * matches. The delete test relies on that null to show the post was removed.
     */
    private static JsonElement post(String postId) {
        for (JsonElement post : server.store.getAsJsonArray("lbbs_posts")) {
            if (post.getAsJsonObject().get("post_id").getAsString().equals(postId)) {
                return post;
            }
        }
        return null;
    }

    @Test
    public void aPostShowsItsRepliesAndCommunityCard() {
        LbbsPostViewActivity activity = open("501");
        // The replies and the support map may still be empty when open returns, so both are waited
        // for.
        waitUntil(() -> activity.replies.size() >= 1 && !activity.supportMap.isEmpty());
        assertEquals("本周共读《活着》", text(activity, R.id.tv_lbbs_post_subject));
        assertEquals("群老大", text(activity, R.id.tv_lbbs_post_name));
        assertEquals("准时参加", activity.replies.get(0).content);
        // supportMap and collectMap are keyed by post id. This member has supported post 501 but
        // not collected it.
        assertEquals(true, activity.supportMap.get("501"));
        assertEquals(false, activity.collectMap.get("501"));
        assertEquals("读书会", text(activity, R.id.tv_lbbs_card_name));
        // The invite code fills later than the card name, so it gets its own wait before the owner
        // line is checked.
        waitUntil(() -> !text(activity, R.id.tv_lbbs_card_invite_pw).isEmpty());
        assertEquals("小明的邀请码", text(activity, R.id.tv_lbbs_card_invite_owner));
    }

    @Test
    public void aReplyIsStoredWithThePost() {
        LbbsPostViewActivity activity = open("501");
        waitUntil(() -> activity.replies.size() >= 1);
        // The stored replies are counted before sending, so the check holds whatever earlier tests
        // have added.
        int before = post("501").getAsJsonObject().getAsJsonArray("replies").size();
        // Tapping the post's own reply button makes the next send add a top-level reply.
        activity.findViewById(R.id.tv_lbbs_post_reply).performClick();
        send(activity, "我也参加");
        waitUntil(() -> activity.replies.size() == before + 1);
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        assertEquals(before + 1, post("501").getAsJsonObject().getAsJsonArray("replies").size());
    }

    @Test
    public void tappingAReplyAnswersIt() {
        LbbsPostViewActivity activity = open("501");
        waitUntil(() -> activity.replies.size() >= 1);
        // The first reply's answers are counted first because an earlier test may already have
        // added one.
        int before = activity.replies.get(0).subReplies.size();
        ListView list = list(activity);
        // Position getHeaderViewsCount is the first reply row, just past the header that shows the
        // post. Tapping it makes the next send answer that reply.
        list.performItemClick(null, list.getHeaderViewsCount(), 0);
        send(activity, "几点开始？");
        waitUntil(() -> activity.replies.get(0).subReplies.size() == before + 1);
        assertEquals("几点开始？", activity.replies.get(0).subReplies.get(before).content);
        // In the store, a reply's answers sit under the key sub_replys.
        assertEquals(before + 1, post("501").getAsJsonObject().getAsJsonArray("replies").get(0).getAsJsonObject().getAsJsonArray("sub_replys").size());
    }

    @Test
    public void aFollowOfTheAuthorShowsInTheAuthorsFans() {
        LbbsPostViewActivity activity = open("501");
        // Waits until loaded reports postDetails and the button shows the not-followed label, so
        // the click starts from a known state.
        waitUntil(() -> loaded(activity, "postDetails") && "关注".equals(text(activity, R.id.tv_lbbs_post_follow)));
        activity.findViewById(R.id.tv_lbbs_post_follow).performClick();
        waitUntil(() -> "已关注".equals(text(activity, R.id.tv_lbbs_post_follow)));

        // Switches to the second account, whose fan list is expected to gain this member.
        signIn("13800000002", "secret2");
        FansListActivity fans = Robolectric.buildActivity(FansListActivity.class).setup().visible().get();
        android.support.v7.widget.RecyclerView rows = fans.findViewById(R.id.rv_activity_fans_list);
        waitUntil(() -> rows.getAdapter().getItemCount() == 1);
        // The RecyclerView is measured and then laid out at 480 by 800, so its adapter binds rows
        // whose text collectTexts can read.
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 800);
        List<String> texts = new ArrayList<>();
        collectTexts(rows, texts);
        assertTrue(texts.toString(), texts.contains("小明"));
    }

    @Test
    public void sharingAPostReportsItAndShowsTheReward() {
        LbbsPostViewActivity activity = open("501");
        waitUntil(() -> !text(activity, R.id.tv_lbbs_post_subject).isEmpty());
        activity.findViewById(R.id.tv_lbbs_post_share).performClick();
        // Picking this share target should both start a chooser intent and report the share, which
        // adds share_count to the stored post.
        pick("微信好友");
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());
        waitUntil(() -> post("501").getAsJsonObject().has("share_count"));
        // The reward text sits in a popup window, so the latest popup's texts are polled until the
        // experience-and-points line appears.
        waitUntil(() -> {
            List<String> texts = new ArrayList<>();
            collectTexts(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), texts);
            return texts.contains("分享成功 经验+3 积分+2");
        });
    }

    @Test
    public void onMobileDataAVideoAsksBeforePlaying() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Reports the active network as connected mobile data, the case in which the video asks
        // before it plays.
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        LbbsPostViewActivity activity = open("p6001");
        // collectMap gets an entry for p6001 once the post has loaded; this member has collected
        // it.
        waitUntil(() -> activity.collectMap.containsKey("p6001"));
        assertEquals(true, activity.collectMap.get("p6001"));
        // Populated so that the video views in the list header exist before their visibility is
        // read.
        list(activity);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_lbbs_post_video).getVisibility());
        activity.findViewById(R.id.iv_lbbs_post_video_cover).performClick();
        // The confirmation is a dialog fragment and the only fragment on screen. Its text states
        // the video's size in mobile data.
        waitUntil(() -> activity.getSupportFragmentManager().getFragments().size() == 1);
        View dialog = lastDialogView(activity);
        assertTrue(((TextView) dialog.findViewById(R.id.tv_content)).getText().toString().contains("5.0MB手机流量"));
        // Confirming removes the dialog once the main looper has run.
        dialog.findViewById(R.id.tv_sure).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().getFragments().isEmpty());
    }

    @Test
    public void itsAuthorPushesAndDeletesThePost() {
        // This member may push and delete p6002, so the more menu offers both.
        LbbsPostViewActivity activity = open("p6002");
        waitUntil(() -> activity.collectMap.containsKey("p6002"));
        activity.findViewById(R.id.iv_lbbs_post_more).performClick();
        pick("推送");
        waitUntil(() -> activity.getSupportFragmentManager().getFragments().size() == 1);
        View dialog = lastDialogView(activity);
        // The push dialog shows a monthly limit of three with none used. This reading relies on
        // the month's pushes in the store starting empty.
        assertEquals("本月可推送3次，已推送0次", ((TextView) dialog.findViewById(R.id.tv_push_count)).getText().toString());
        dialog.findViewById(R.id.tv_push_sure).performClick();
        waitUntil(() -> "推送成功".equals(ShadowToast.getTextOfLatestToast()));
        // Pushes are stored per community, in a pushed array under post_pushes and then
        // zlq_reading.
        assertEquals(1, server.store.getAsJsonObject("post_pushes").getAsJsonObject("zlq_reading").getAsJsonArray("pushed").size());

        activity.findViewById(R.id.iv_lbbs_post_more).performClick();
        // Deleting asks for confirmation in an AlertDialog. Its positive button confirms, after
        // which the activity finishes and the post leaves the store.
        pick("删除");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitUntil(activity::isFinishing);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(null, post("p6002"));
    }

    @Test
    public void theSignInTipsOpenWhenTheScreenIsTurnedCloseWithNoEmptyCopy() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LbbsPostViewActivity.class).putExtra("post_id", "p6001");
        // Unlike open, this keeps the ActivityController, because the test recreates the activity
        // and reads the new instance through page.get().
        org.robolectric.android.controller.ActivityController<LbbsPostViewActivity> page = Robolectric.buildActivity(LbbsPostViewActivity.class, intent).setup();
        waitUntil(() -> page.get().collectMap.containsKey("p6001"));
        page.get().findViewById(R.id.iv_lbbs_post_more).performClick();
        // The sign-in item only opens a tip dialog that points to the desktop admin back end.
        pick("签到");
        waitUntil(() -> page.get().getSupportFragmentManager().getFragments().size() == 1);
        assertEquals("签到帖请在电脑端社群管理后台设置", ((TextView) lastDialogView(page.get()).findViewById(R.id.tv_content)).getText().toString());
        // Recreating rebuilds the activity as a configuration change would. Once the looper idles,
        // the new instance must not show the tip dialog again.
        page.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.get().getSupportFragmentManager().getFragments().isEmpty());
    }

    @Test
    public void aSlideTheServerRefusesIsAskedForAgainNotCancelled() {
        LbbsPostViewActivity activity = open("p6001");
        waitUntil(() -> activity.collectMap.containsKey("p6001"));
        // the server slides short videos only: it refuses the post
        activity.findViewById(R.id.iv_lbbs_post_more).performClick();
        pick("幻灯片");
        // The first attempt ends with the post-not-found toast from the server.
        waitUntil(() -> "帖子不存在".equals(ShadowToast.getTextOfLatestToast()));
        // Clearing the recorded calls lets the second attempt show that it sends its own request.
        server.called.clear();
        activity.findViewById(R.id.iv_lbbs_post_more).performClick();
        pick("幻灯片");
        waitUntil(() -> !server.called.isEmpty());
        // The retry's first request goes to the slide endpoint again.
        assertEquals("lbbs/top_post_recommend_and_set", server.called.get(0));
    }

    @Test
    public void aPushWhoseDialogWasClosedBeforeItsAnswerIsStillReported() {
        LbbsPostViewActivity activity = open("p6001");
        waitUntil(() -> activity.collectMap.containsKey("p6001"));
        activity.findViewById(R.id.iv_lbbs_post_more).performClick();
        pick("推送");
        waitUntil(() -> activity.getSupportFragmentManager().getFragments().size() == 1);
        View dialog = lastDialogView(activity);
        // The toast count is noted so the wait can detect a new toast even when the previous one
        // reads the same.
        int toasts = ShadowToast.shownToastCount();
        dialog.findViewById(R.id.tv_push_sure).performClick();
        // closed at once, before the server has answered
        dialog.findViewById(R.id.tv_push_cancel).performClick();
        // Runs the pending fragment removal now, so the check sees the dialog gone before the
        // server's answer arrives.
        activity.getSupportFragmentManager().executePendingTransactions();
        assertTrue(activity.getSupportFragmentManager().getFragments().isEmpty());
        waitUntil(() -> ShadowToast.shownToastCount() > toasts);
        assertEquals("推送成功", ShadowToast.getTextOfLatestToast());
        com.google.gson.JsonArray pushed = server.store.getAsJsonObject("post_pushes").getAsJsonObject("zlq_reading").getAsJsonArray("pushed");
        // The push was stored all the same, with this post as the newest entry.
        assertEquals("p6001", pushed.get(pushed.size() - 1).getAsString());
        pushed.remove(pushed.size() - 1); // the other tests count the month's pushes from none
    }

    @Test
    public void aMissingPostIsToldAndAReaderGetsOnlyTheShareMenu() {
        // The missing post only gets a toast; the activity stays open, which the last assertion
        // checks after another screen has been used.
        LbbsPostViewActivity missing = open("p404");
        waitUntil(() -> "帖子不存在".equals(ShadowToast.getTextOfLatestToast()));

        LbbsPostViewActivity activity = open("501");
        waitUntil(() -> activity.supportMap.containsKey("501"));
        activity.findViewById(R.id.iv_lbbs_post_more).performClick();
        ListView items = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // A plain reader of post 501 sees six entries in the more menu.
        assertEquals(6, items.getAdapter().getCount());
        assertFalse(missing.isFinishing());
    }
}
