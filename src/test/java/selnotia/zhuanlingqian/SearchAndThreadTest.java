/*
 * Runs several screens against the test server from AppTestSupport: the plain search screens, the
 * recruitment list, a dynamic reply's thread, the discover links, the search hub and the dynamics
 * function entry. Lists are read through row, which relies on each adapter item's string form, or
 * through a cast to the item type where one field is compared. results and firstFound give the hub
 * test a settled view of the lv_discover list and the first result of a plain search screen.
 * Searches that should not reach the server are checked against an emptied server.called log.
 */
package selnotia.zhuanlingqian;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;

import com.eltevio.xiaonei.dynamic.CommunityDynamicActivity;
import com.eltevio.xiaonei.dynamic.DynamicDetailInfoActivity;
import com.eltevio.xiaonei.dynamic.DynamicReplyDetailActivity;
import com.eltevio.xiaonei.ocmain.AssociationInfoActivity;
import com.eltevio.xiaonei.ocmain.SearchAssociationActivity;
import com.eltevio.xiaonei.ocmain.ShequnRecruitmentsActivity;
import com.eltevio.xiaonei.ocmessage.DiscoverFunctionDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The community search and recruitment list, a dynamic reply's thread and the dynamics' function entry.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchAndThreadTest extends AppTestSupport {

    private static String row(ListView list, int position) {
        // String.valueOf means the row text comes from the item's toString, and a null item gives
        // the string null.
        return String.valueOf(list.getAdapter().getItem(position));
    }

    @Test
    public void searchListsCommunitiesByNameAndOpensTheirCard() {
        SearchAssociationActivity search = Robolectric.buildActivity(SearchAssociationActivity.class).setup().get();
        ListView list = search.findViewById(R.id.lv_search_plain);
        ((EditText) search.findViewById(R.id.et_search_plain_word)).setText("  ");
        // The log is emptied here so the check after a blank search can show that no request was
        // made.
        server.called.clear();
        search.findViewById(R.id.tv_search_plain_search).performClick();
        // A word made of spaces is refused before any request, so server.called stays empty.
        assertTrue(server.called.isEmpty());

        ((EditText) search.findViewById(R.id.et_search_plain_word)).setText(" 读书 ");
        search.findViewById(R.id.tv_search_plain_search).performClick();
        // The word is padded with spaces, yet the test expects exactly one community to be found,
        // so the padding is ignored.
        waitUntil(() -> list.getAdapter().getCount() == 1);
        assertEquals("读书会", row(list, 0));
        // Clicking row 0 opens the community card, with the matching app passed as target_app.
        list.performItemClick(null, 0, 0);
        assertEquals("读书会", next(search, AssociationInfoActivity.class).getIntent()
                .<com.eltevio.dgc.entity.api.SearchAppApi.AppDetailInfo>getParcelableExtra("target_app").app_name);

        ((EditText) search.findViewById(R.id.et_search_plain_word)).setText("没有这个");
        search.findViewById(R.id.tv_search_plain_search).performClick();
        // An unknown word shows the not-found toast and leaves the list empty.
        waitUntil(() -> "没有找到相关社群".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, list.getAdapter().getCount());
        search.findViewById(R.id.iv_search_plain_back).performClick();
        assertTrue(search.isFinishing());
    }

    @Test
    public void recruitmentsListTheCards() {
        ShequnRecruitmentsActivity cards = Robolectric.buildActivity(ShequnRecruitmentsActivity.class).setup().get();
        ListView list = cards.findViewById(R.id.lv_search_plain);
        // The cards load without any search, so the test only waits for the list to fill.
        waitUntil(() -> list.getAdapter().getCount() > 0);
        assertEquals("读书会", row(list, 0));
        cards.findViewById(R.id.iv_search_plain_back).performClick();
        assertTrue(cards.isFinishing());
    }

    @Test
    public void replyThreadAnswersTheReplyAndAReplyToIt() {
        signIn("13800000001", "secret1");
        enter("读书会");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DynamicDetailInfoActivity.class).putExtra("extra_data_dynamic_id", 7002);
        DynamicDetailInfoActivity detail = Robolectric.buildActivity(DynamicDetailInfoActivity.class, intent).setup().get();
        RecyclerView replies = (RecyclerView) detail.findViewById(R.id.rv_dynamic_list);
        // The RecyclerView has no children until it is measured and laid out, so each poll lays it
        // out again in a tall frame until more than two rows exist.
        waitUntil(() -> {
            replies.measure(0, 0);
            replies.layout(0, 0, 480, 4000);
            return replies.getChildCount() > 2;
        });
        // Row 2 is a reply, and clicking its content starts the thread screen for a result. That
        // screen is then built from the same intent.
        replies.getChildAt(2).findViewById(R.id.tv_reply_content).performClick();
        DynamicReplyDetailActivity thread = Robolectric.buildActivity(DynamicReplyDetailActivity.class,
                shadowOf(detail).getNextStartedActivityForResult().intent).setup().get();
        assertEquals("下次我也去", text(thread, R.id.tv_reply_detail_content));
        // The opened reply has no answers yet, so its count reads 0.
        assertEquals("回复 0", text(thread, R.id.tv_reply_detail_count));

        thread.findViewById(R.id.tv_reply_detail_send).performClick();
        // Sending with an empty field is refused with a toast.
        assertEquals("请输入回复内容", ShadowToast.getTextOfLatestToast());
        ((EditText) thread.findViewById(R.id.et_reply_detail)).setText("同去");
        thread.findViewById(R.id.tv_reply_detail_send).performClick();
        ListView list = thread.findViewById(R.id.lv_reply_detail);
        waitUntil(() -> list.getAdapter().getCount() == 1);
        assertEquals("回复 1", text(thread, R.id.tv_reply_detail_count));
        // After one answer the count reads 1, and the thread sets RESULT_OK for the detail screen
        // that started it.
        assertEquals(DynamicReplyDetailActivity.RESULT_OK, shadowOf(thread).getResultCode());

        // Clicking an answer makes the next send a reply to that answer, which is why row 1's text
        // names whom it answers.
        list.performItemClick(null, 0, 0);
        ((EditText) thread.findViewById(R.id.et_reply_detail)).setText("好的");
        thread.findViewById(R.id.tv_reply_detail_send).performClick();
        waitUntil(() -> list.getAdapter().getCount() == 2);
        assertEquals("小明：回复 小明：好的", row(list, 1));
        thread.findViewById(R.id.tv_reply_detail_count).performClick();
        // After the count is tapped, the test waits for row 0 to be the newest answer.
        waitUntil(() -> row(list, 0).endsWith("好的"));
        thread.findViewById(R.id.tv_reply_detail_back).performClick();
        assertTrue(thread.isFinishing());
    }

    @Test
    public void discoverListsTheCommunitysLinksAndOpensOne() {
        signIn("13800000001", "secret1");
        enter("读书会");
        android.support.v4.app.FragmentActivity host = Robolectric.buildActivity(android.support.v4.app.FragmentActivity.class).setup().get();
        // DiscoverFragment is hosted in a bare FragmentActivity, and commitNow adds it at once so
        // its list can be looked up right away.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new com.eltevio.dgc.fragment.DiscoverFragment()).commitNow();
        ListView list = host.findViewById(R.id.lv_discover);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        assertEquals("本周书单", row(list, 0));
        list.performItemClick(null, 0, 0);
        // The link's address travels in a bundle named data under the load_url key.
        assertEquals("http://zlq.community.example/books", next(host, com.eltevio.dgc.activity.MoreInfoWebViewActivity.class)
                .getIntent().getBundleExtra("data").getString("load_url"));
    }

    private static ListView results(android.support.v4.app.FragmentActivity hub) {
        // Idling the main looper lets pending work settle before the list is read. The hub and its
        // search screen both show results in lv_discover.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return hub.findViewById(R.id.lv_discover);
    }

    /** Searches the given word on a screen of the plain search layout and waits for the first row. */
    private static String firstFound(android.app.Activity screen, String word) {
        ((EditText) screen.findViewById(R.id.et_search_plain_word)).setText(word);
        screen.findViewById(R.id.tv_search_plain_search).performClick();
        ListView list = screen.findViewById(R.id.lv_search_plain);
        // Search results arrive from the server, so the helper waits for at least one row and then
        // returns the first.
        waitUntil(() -> list.getAdapter().getCount() > 0);
        return row(list, 0);
    }

    @Test
    public void searchHubsOpenTheirResultsAndEntries() {
        signIn("13800000001", "secret1");
        enter("读书会");
        com.eltevio.xiaonei.activity.SoulChangeActivity hub = Robolectric.buildActivity(com.eltevio.xiaonei.activity.SoulChangeActivity.class).setup().get();
        ((EditText) hub.findViewById(R.id.et_search)).setText("   ");
        hub.findViewById(R.id.tv_search).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // A blank word does not search, and the hub keeps showing its type entries.
        assertTrue(hub.findViewById(R.id.tv_type_communicate).isShown());
        ((EditText) hub.findViewById(R.id.et_search)).setText(" 读书 ");
        hub.findViewById(R.id.tv_search).performClick();
        waitUntil(() -> results(hub) != null && results(hub).getAdapter().getCount() > 0);
        // The hub's result items are app info objects, so the name is read from app_name rather
        // than from the item's string.
        assertEquals("读书会", ((com.eltevio.dgc.entity.api.SearchAppApi.AppDetailInfo) results(hub).getAdapter().getItem(0)).app_name);

        ((EditText) hub.findViewById(R.id.et_search)).setText("");
        // Clearing the text and idling brings the type entries back for the three searches below.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        hub.findViewById(R.id.tv_type_content).performClick();
        // Each type entry opens its own search screen, covering content, members and communities,
        // and each screen is checked by its first result for one word.
        assertEquals("湖边晨跑视频", firstFound(next(hub, com.eltevio.xiaonei.activity.SearchActivity.class), "晨跑"));
        hub.findViewById(R.id.tv_type_member).performClick();
        assertEquals("群老大", firstFound(next(hub, com.eltevio.xiaonei.activity.SearchMemberActivity.class), "老大"));
        hub.findViewById(R.id.tv_type_communicate).performClick();
        assertEquals("VIP会员群", firstFound(next(hub, com.eltevio.xiaonei.activity.SearchMoreActivity.class), "VIP"));

        Intent keyed = new Intent(RuntimeEnvironment.getApplication(), com.eltevio.xiaonei.activity.SoulCommunicationSearchActivity.class)
                .putExtra("more_search_key", "VIP");
        com.eltevio.xiaonei.activity.SoulCommunicationSearchActivity apps =
                Robolectric.buildActivity(com.eltevio.xiaonei.activity.SoulCommunicationSearchActivity.class, keyed).setup().get();
        waitUntil(() -> results(apps) != null && results(apps).getAdapter().getCount() == 1);
        // This search screen has no type entries, which the missing view shows.
        assertEquals(null, apps.findViewById(R.id.tv_type_communicate));
        org.greenrobot.eventbus.EventBus.getDefault().post(new com.eltevio.dgc.entity.event.FinishActivityEvent(
                com.eltevio.dgc.entity.event.FinishActivityEvent.FINISH_INVITE_PAGE));
        // Posting the finish-invite-page event on the default EventBus finishes this screen.
        assertTrue(apps.isFinishing());
    }

    @Test
    public void dynamicsFunctionEntryOpensTheDynamicsFunction() {
        signIn("13800000001", "secret1");
        enter("读书会");
        CommunityDynamicActivity dynamics = Robolectric.buildActivity(CommunityDynamicActivity.class).setup().get();
        dynamics.findViewById(R.id.tv_dynamic_function).performClick();
        // The entry passes a discover entity of type 1 to the function detail screen.
        assertEquals(1, ((com.eltevio.dgc.entity.api.DiscoverNewApi.DiscoverNewEntity) next(dynamics, DiscoverFunctionDetailActivity.class)
                .getIntent().getSerializableExtra("Discover_function")).getType());
    }
}
