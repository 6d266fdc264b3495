/*
 * Drives the short-video detail screen through a series of Robolectric tests and checks both the
 * views and the records held in `server.store`. `open` starts the screen for one `post_id` and
 * waits for its first requests. `video` reads that post's record back from the store, and
 * `tapPopup` picks named items from the share and menu popups. The tests then cover liking,
 * collecting, sharing, slide marking, deletion, reporting and the closed VIP case. The slide test
 * edits a stored record in place and puts it back in a `finally` block.
 */
package selnotia.zhuanlingqian;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.eltevio.dgc.entity.ItemEntity;
import com.eltevio.xiaonei.shortvideos.ShortVideoDetailActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Short videos: one video's screen as a video row opens it (post_id), against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class ShortVideosTest extends AppTestSupport {

    @Before
    public void signIn() {
        signIn("13800000001", "secret1");
        enter("读书会");
    }

    /**
     * Starts the detail screen for `postId` and returns only after it has requested user acts and
     * either fetched the file info or shown a toast.
     */
    private static ShortVideoDetailActivity open(String postId) {
        // Clears the log so later checks of `server.called` see only the requests this screen
        // makes.
        server.called.clear();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShortVideoDetailActivity.class).putExtra("post_id", postId);
        ShortVideoDetailActivity activity = Robolectric.buildActivity(ShortVideoDetailActivity.class, intent).setup().get();
        // A toast ends the wait too, because a refused load such as the VIP case never calls
        // `comm/get_file_info`.
        waitUntil(() -> server.called.contains("lbbs/get_user_acts") && (server.called.contains("comm/get_file_info") || ShadowToast.getLatestToast() != null));
        return activity;
    }

    private static JsonObject video(String postId) {
        // Searches the stored `short_videos` array for `postId` and returns the live record
        // itself, so property edits made through it change what the server serves.
        for (com.google.gson.JsonElement e : server.store.getAsJsonArray("short_videos")) {
            if (e.getAsJsonObject().get("post_id").getAsString().equals(postId)) {
                return e.getAsJsonObject();
            }
        }
        // Returns null when no record has this `postId`, which is how the delete test confirms
        // removal.
        return null;
    }

    /** Taps the item named name in part (0 share row, 1 menu list) of the latest popup. */
    private static void tapPopup(int part, String name) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The popup's content view must hold an `AdapterView` at index `part`, otherwise the cast
        // fails.
        AdapterView<?> list = (AdapterView<?>) ((ViewGroup) popup.getContentView()).getChildAt(part);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((ItemEntity) list.getAdapter().getItem(i)).getItemName().equals(name)) {
                // Clicks without a row view, passing the index as both position and id.
                list.performItemClick(null, i, i);
                return;
            }
        }
        // Fails with the missing item's name, so a menu that lacks an expected action stops the
        // test here.
        throw new AssertionError(name);
    }

    @Test
    public void videoPlaysAndIsLikedCollectedAndShared() {
        ShortVideoDetailActivity activity = open("v6001");
        assertEquals("湖边的日出", text(activity, R.id.tv_activity_short_video_detail_content));
        assertEquals("群老大", text(activity, R.id.tv_activity_short_video_detail_name));
        assertEquals("1", text(activity, R.id.tv_activity_short_video_detail_like_number));
        assertTrue(server.called.contains("lbbs/get_user_acts"));

        activity.findViewById(R.id.iv_activity_short_video_detail_like).performClick();
        waitUntil(() -> text(activity, R.id.tv_activity_short_video_detail_like_number).equals("2"));
        // Liking takes the shown count from 1 to 2, and the stored `praise_uids` array grows to
        // match.
        assertEquals(2, video("v6001").getAsJsonArray("praise_uids").size());
        activity.findViewById(R.id.iv_activity_short_video_detail_like).performClick();
        waitUntil(() -> text(activity, R.id.tv_activity_short_video_detail_like_number).equals("1"));

        activity.findViewById(R.id.iv_activity_short_video_detail_collect).performClick();
        waitUntil(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        // The signed-in user's uid becomes the first `collect_uids` entry and is removed again on
        // the second tap.
        assertEquals("u301_10001", video("v6001").getAsJsonArray("collect_uids").get(0).getAsString());
        activity.findViewById(R.id.iv_activity_short_video_detail_collect).performClick();
        waitUntil(() -> "已取消收藏".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, video("v6001").getAsJsonArray("collect_uids").size());

        activity.findViewById(R.id.iv_activity_short_video_detail_share2).performClick();
        tapPopup(0, "更多");
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // The share goes out as a chooser, and the wrapped send intent in `EXTRA_INTENT` carries
        // the post link.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("http://wap.community.example/post/v6001", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void aSlideTheServerRefusesIsStillOfferedAndOneItTakesIsShownSet() {
        JsonObject video = video("v6001");
        video.addProperty("img_id", "img_v6001");
        com.eltevio.dgc.util.UserHelper.AppConfig.getInstance().putString("admin_type", "0"); // the community's owner
        try {
            ShortVideoDetailActivity activity = open("v6001");
            // Renaming the stored `post_id` means the server no longer finds the post, so the
            // first slide request is refused.
            video.addProperty("post_id", "v6001_gone");
            activity.findViewById(R.id.iv_activity_short_video_detail_share).performClick();
            tapPopup(1, "设为幻灯片");
            waitUntil(() -> "帖子不存在".equals(ShadowToast.getTextOfLatestToast()));
            video.addProperty("post_id", "v6001");
            activity.findViewById(R.id.iv_activity_short_video_detail_share).performClick();
            // The same item is still offered after the refusal; once the `post_id` is restored,
            // tapping it again succeeds.
            tapPopup(1, "设为幻灯片");
            waitUntil(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast()));
            activity.findViewById(R.id.iv_activity_short_video_detail_share).performClick();
            // After success the menu must offer the cancel label, or `tapPopup` throws.
            tapPopup(1, "取消幻灯片");
        } finally {
            // Puts back the shared record and the admin setting so tests that run later see the
            // original data.
            video.addProperty("post_id", "v6001");
            video.addProperty("img_id", "");
            // Drops any `recommend` property left on the record by the slide request.
            video.remove("recommend");
            com.eltevio.dgc.util.UserHelper.AppConfig.getInstance().putString("admin_type", "");
        }
    }

    @Test
    public void ownVideoIsDeletedFromTheMoreMenu() {
        ShortVideoDetailActivity activity = open("v6002");
        activity.findViewById(R.id.iv_activity_short_video_detail_share).performClick();
        tapPopup(1, "删除");
        // Runs pending main-thread work so the confirmation dialog exists before it is fetched.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // A confirmed delete ends with the screen finishing and the record gone from the store.
        waitUntil(activity::isFinishing);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.oc_posts_details_delete_success), ShadowToast.getTextOfLatestToast());
        assertEquals(null, video("v6002"));
    }

    @Test
    public void aReaderReportsAVideoWithTheReasonTheyWrite() {
        ShortVideoDetailActivity activity = open("v6001");
        activity.findViewById(R.id.iv_activity_short_video_detail_share).performClick();
        tapPopup(1, "举报");
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The reason field is found by searching the dialog's view tree, not by id.
        EditText reason = firstEditText(dialog.getWindow().getDecorView());
        reason.setText("视频与标题不符");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitUntil(() -> video("v6001").has("reports"));
        assertEquals("视频与标题不符", video("v6001").getAsJsonArray("reports").get(0).getAsString());
    }

    /**
     * Depth-first, in child order: returns the view itself if it is an `EditText`, otherwise the
     * first match among its descendants, or null when there is none.
     */
    private static EditText firstEditText(android.view.View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = firstEditText(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void vipVideoStaysClosedToANonMember() {
        ShortVideoDetailActivity activity = open("v6003");
        // Waits for the fragment tagged `vipTinAlert` to be added.
        waitUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("vipTinAlert") != null);
        assertEquals("该内容仅VIP会员可见", ShadowToast.getTextOfLatestToast());
        // The file info is never requested and the content stays blank, so nothing of the video
        // reaches a non-member.
        assertTrue(!server.called.contains("comm/get_file_info"));
        assertEquals("", text(activity, R.id.tv_activity_short_video_detail_content));
    }
}
