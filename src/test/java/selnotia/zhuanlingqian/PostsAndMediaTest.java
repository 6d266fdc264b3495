/*
 * Drives the short-video reply screen under Robolectric against the test server from
 * AppTestSupport. openReplies builds the screen from a post parsed out of JSON and waits for its
 * replies, and row renders the list so that one row's views can be clicked. One test signs in,
 * praises the first reply and then deletes it. The other test stays signed out and checks that a
 * praise is turned away.
 */
package selnotia.zhuanlingqian;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.eltevio.dgc.activity.LoginActivity;
import com.eltevio.dgc.entity.api.PostsDetailsApi;
import com.eltevio.xiaonei.shortvideos.ShortVideoReplyActivity;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


import selnotia.lbbs.LbbsPostReplyInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Posts and media: the replies of a short video or audio post, as its detail screen opens them.
 */
@RunWith(RobolectricTestRunner.class)
public class PostsAndMediaTest extends AppTestSupport {

    /** The reply screen as the video detail's reply icon opens it: post_id and the post as "data". */
    private static ShortVideoReplyActivity openReplies() {
        // The post carries only an id and an owner uid, and the intent gets both the id on its own
        // and the whole object.
        PostsDetailsApi post = new Gson().fromJson("{\"post_id\":\"p5001\",\"uid\":\"u301_10002\"}", PostsDetailsApi.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShortVideoReplyActivity.class)
                .putExtra("post_id", post.getPost_id()).putExtra("data", post);
        ShortVideoReplyActivity activity = Robolectric.buildActivity(ShortVideoReplyActivity.class, intent).setup().get();
        // setup() returns before the replies arrive, so the helper waits until the replies list
        // has been set.
        waitUntil(() -> activity.replies != null);
        return activity;
    }

    private static View row(ShortVideoReplyActivity activity, int index) {
        ListView list = (ListView) activity.findViewById(R.id.lv_activity_short_video_reply);
        // populateItems makes the list create its row views, and getChildAt only sees rows that
        // already exist.
        shadowOf(list).populateItems();
        return list.getChildAt(index);
    }

    @Test
    public void repliesLoadNewestFirstAndOwnReplyIsPraisedAndDeleted() {
        signIn("13800000001", "secret1");
        enter("读书会");
        ShortVideoReplyActivity activity = openReplies();
        // Three replies are loaded and the first one is the signed-in user's own, which is why row
        // 0 is the one praised and deleted below.
        assertEquals(3, activity.replies.size());
        LbbsPostReplyInfo mine = activity.replies.get(0);
        assertEquals("我也去过", mine.content);
        assertEquals("小明", text(row(activity, 2), R.id.reply_name_tv));

        row(activity, 0).findViewById(R.id.post_zan_ly).performClick();
        // The praise goes through the server, so the test waits for the reply's count to go from 0
        // to 1 before it checks the toast and the row text.
        waitUntil(() -> mine.zanCount == 1);
        assertEquals("点赞成功", ShadowToast.getTextOfLatestToast());
        assertEquals("1", text(row(activity, 0), R.id.reply_zan_text));

        row(activity, 0).findViewById(R.id.tv_rendered_content).performLongClick();
        // The long click posts the dialog, and idling the main looper lets it show before the
        // latest dialog is fetched.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Confirming removes one reply, so 3 becomes 2, and the server log must also hold the
        // delete call.
        waitUntil(() -> activity.replies.size() == 2);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertTrue(server.called.contains("lbbs/del_reply"));
    }

    @Test
    public void praisingWithoutASessionAsksToSignIn() {
        // There is no signIn call here, so the praise tap is expected to show the sign-in toast
        // and start LoginActivity.
        ShortVideoReplyActivity activity = openReplies();
        row(activity, 0).findViewById(R.id.post_zan_ly).performClick();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
