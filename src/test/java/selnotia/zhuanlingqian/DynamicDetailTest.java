/*
 * Drives the community dynamic's detail screen under Robolectric and checks each action twice:
 * once in the laid-out reply list and once in the inherited server's store. Before every test, the
 * @Before step signs in and enters 读书会. open then builds the screen from an intent that carries
 * only the dynamic id, and texts reads the strings of the rows the list has laid out. Data reaches
 * the screen after setup, so each check of screen content waits on a condition rather than reading
 * at once.
 */
package selnotia.zhuanlingqian;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.eltevio.xiaonei.dynamic.DynamicDetailInfoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A community dynamic's detail: its replies, praising it, commenting, and deleting a reply. */
@RunWith(RobolectricTestRunner.class)
public class DynamicDetailTest extends AppTestSupport {

    /**
     * Runs before each test, so every screen that open builds finds a signed-in user inside 读书会.
     */
    @Before
    public void signIn() {
        signIn("13800000001", "secret1");
        enter("读书会");
    }

    /**
     * setup() takes the activity through create, start and resume. The returned screen is live but
     * may not have its replies yet.
     */
    static DynamicDetailInfoActivity open(int dynamicId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DynamicDetailInfoActivity.class);
        intent.putExtra("extra_data_dynamic_id", dynamicId);
        return Robolectric.buildActivity(DynamicDetailInfoActivity.class, intent).setup().get();
    }

    /**
     * Only rows the RecyclerView has laid out are read, so text scrolled out of view is missing
     * from the result.
     */
    static List<String> texts(DynamicDetailInfoActivity activity) {
        return laidOutTexts(activity.findViewById(R.id.rv_dynamic_list));
    }

    @Test
    public void detailShowsRepliesAndPraiseCommentAndDeleteReachTheServer() {
        DynamicDetailInfoActivity activity = open(7002);
        waitUntil(() -> texts(activity).contains("下次我也去"));
        assertTrue(texts(activity).contains("今天的分享会很精彩"));
        assertTrue(texts(activity).contains("赞 1"));
        // the reader is counted among its readers
        assertTrue(texts(activity).contains("1 查看"));

        // The praise count moves from 1 to 2, and the store's praise array for 7002 must then hold
        // the user's key string.
        activity.findViewById(R.id.iv_praise).performClick();
        waitUntil(() -> texts(activity).contains("赞 2"));
        assertTrue(server.store.getAsJsonObject("dynamic_praises").getAsJsonArray("7002").toString().contains("u301_10001"));

        // The comment input is opened before its text is set and sent, the order a user follows.
        activity.findViewById(R.id.tv_commend).performClick();
        ((EditText) activity.findViewById(R.id.et_comment_input)).setText("我也想去");
        activity.findViewById(R.id.tv_comment_send).performClick();
        // The count reads 2: the one existing reply plus the one just sent.
        waitUntil(() -> texts(activity).contains("我也想去") && texts(activity).contains("回复 2"));

        // Someone else's reply is not ours to delete; our own goes.
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.rv_dynamic_list);
        // Children 0 and 1 are the two non-reply rows (the same two counted in 2 + 16 below), so
        // child 2 is the other user's reply and child 3 is ours. These are laid-out indexes, so
        // this holds only while the list is unscrolled.
        list.getChildAt(2).findViewById(R.id.tv_reply_delete).performClick();
        waitUntil(() -> "没有权限".equals(ShadowToast.getTextOfLatestToast()));
        View own = list.getChildAt(3);
        own.findViewById(R.id.tv_reply_delete).performClick();
        waitUntil(() -> !texts(activity).contains("我也想去"));
        // The store's reply array for 7002 drops from 2 to 1 once our reply is gone.
        assertEquals(1, server.store.getAsJsonObject("dynamic_replies").getAsJsonArray("7002").size());
    }

    @Test
    public void secondPageOfRepliesShowsTheLaterReplies() {
        DynamicDetailInfoActivity writer = open(7001);
        waitUntil(() -> texts(writer).contains("周末一起爬山"));
        // sixteen replies: a page holds fifteen, so the last one comes on the second page
        List<String> expected = new ArrayList<>();
        for (int i = 1; i <= 16; i++) {
            // An effectively final copy of i, which the lambda below needs.
            int sent = i;
            writer.findViewById(R.id.tv_commend).performClick();
            ((EditText) writer.findViewById(R.id.et_comment_input)).setText("第" + i + "条留言");
            writer.findViewById(R.id.tv_comment_send).performClick();
            // Waiting until the store holds exactly i replies keeps the sends in order, so replies
            // 1 to 16 line up with expected.
            waitUntil(() -> server.store.getAsJsonObject("dynamic_replies").getAsJsonArray("7001").size() == sent);
            expected.add("第" + i + "条留言");
        }
        // The writer's screen is closed so the reader's screen loads afresh from the first page.
        writer.finish();

        DynamicDetailInfoActivity reader = open(7001);
        RecyclerView list = (RecyclerView) reader.findViewById(R.id.rv_dynamic_list);
        // the list's end is on the screen: the second page is asked for and added below the first
        waitUntil(() -> texts(reader).contains("第1条留言") && list.getAdapter().getItemCount() == 2 + 16);
        List<String> replies = new ArrayList<>(texts(reader));
        // Only reply texts stay; header and counter strings are dropped.
        replies.removeIf(text -> !text.endsWith("条留言"));
        // List equality also checks order: the fifteen replies of page one, then the sixteenth.
        assertEquals(expected, replies);
    }

    @Test
    public void missingIdOrDynamicIsReported() {
        // With id -1, the failure toast is already showing when setup returns, so no wait is
        // needed.
        DynamicDetailInfoActivity noId = open(-1);
        assertEquals("获取社群动态数据失败!!!", ShadowToast.getTextOfLatestToast());
        noId.finish();
        // 7999 has no dynamic on the server. The report only follows the response, hence the wait.
        open(7999);
        waitUntil(() -> "没有更多数据了~!!!".equals(ShadowToast.getTextOfLatestToast()));
    }
}
