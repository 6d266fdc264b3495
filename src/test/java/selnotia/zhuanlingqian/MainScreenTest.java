/*
 * Every test signs in during @Before and reaches the main screen's fragments by tab index: 0
 * messages, 1 recommended, 2 communities, 3 me, as the bottom-bar test pairs them. Tests that
 * change the shared server store, such as banners or community members, put it back in a finally
 * block so later tests see the seeded data. The message test writes rows straight into the app's
 * SQLite store through DatabaseManager before opening the screen. Entering a community is checked
 * through the intent returned by enter and through the app kind, uid and session id it leaves in
 * UserHelper.AppConfig.
 */
package selnotia.zhuanlingqian;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.eltevio.dgc.MainActivity;
import com.eltevio.dgc.entity.api.OCCAssociationsApi;
import com.eltevio.dgc.entity.api.RecommendShequnListApi;
import com.eltevio.dgc.util.UserHelper;
import com.eltevio.dgc.widget.UpdateDialog;
import com.eltevio.xiaonei.explore.version.ExploreVersionMainActivity;
import com.eltevio.xiaonei.occoin.db.DatabaseManager;
import com.eltevio.xiaonei.ocmain.AssociationInfoActivity;
import com.eltevio.xiaonei.ocmain.BeforeJoinRecommendAssociationActivity;
import com.eltevio.xiaonei.ocmain.OCMainActivity;
import com.eltevio.xiaonei.ocmain.RecruitmentListActivity;
import com.eltevio.xiaonei.ocmain.SearchAssociationNewActivity;
import com.eltevio.xiaonei.ocmain.association.AssociationFragment;
import com.eltevio.xiaonei.ocmain.association.AssociationMessageFragment;
import com.eltevio.xiaonei.ocmain.association.MeFragment;
import com.eltevio.xiaonei.ocmain.association.RecommendNewFragment;
import com.eltevio.xiaonei.ocmessage.model.AssociationMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The main screen as a signed-in user gets it from the launcher: its four tabs, entering a
 * community, the message tab's rows from the local store and the recommended communities.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest extends AppTestSupport {

    @Before
    public void signIn() {
        // Signs in the same seeded account as LoginTest, so AppConfig holds ocId 10001 for every
        // test.
        signIn("13800000001", "secret1");
    }

    @Test
    public void opensOnTheMessageTabOfFourAndLoadsTheCommunitiesAndTheUpdate() {
        OCMainActivity main = openMain();
        // The four tab buttons share one parent, so counting that parent's children counts the
        // tabs.
        assertEquals(4, ((ViewGroup) main.findViewById(R.id.ll_oc_main_msg).getParent()).getChildCount());
        assertTrue(tab(main, 0) instanceof AssociationMessageFragment);
        // The communities are read back from the JSON that loading saved into AppConfig, not from
        // the screen.
        OCCAssociationsApi communities = new com.google.gson.Gson().fromJson(
                UserHelper.AppConfig.getInstance().getAssociationsJson(), OCCAssociationsApi.class);
        // created 技能服务社, joined 读书会 and VIP会员群, merged into one list
        assertEquals(3, communities.getCreate_list().size());
        // the server's version 107 is newer than this build's 106: the update dialog shows
        waitUntil(() -> ShadowDialog.getShownDialogs().stream().anyMatch(dialog -> dialog instanceof UpdateDialog));
    }

    @Test
    public void theBottomBarSwitchesBetweenTheFourTabs() {
        OCMainActivity main = openMain();
        // The three arrays are parallel. Each button is paired with its fragment index and class,
        // and the message tab comes last, so the loop ends back on the tab the screen opened with.
        int[] tabs = {R.id.ll_oc_main_recommend, R.id.ll_oc_main_qun, R.id.ll_oc_main_me, R.id.ll_oc_main_msg};
        Class<?>[] types = {RecommendNewFragment.class, AssociationFragment.class, MeFragment.class, AssociationMessageFragment.class};
        int[] indexes = {1, 2, 3, 0};
        for (int i = 0; i < tabs.length; i++) {
            open(main, tabs[i], indexes[i]);
            for (int j = 0; j < 4; j++) {
                Fragment fragment = tab(main, j);
                // For each index exactly one fragment is visible: the selected one. Every other
                // fragment is either not yet added (null) or hidden.
                assertEquals(j == indexes[i], fragment != null && !fragment.isHidden());
            }
            assertTrue(types[i].isInstance(tab(main, indexes[i])));
        }
        // After the loop the me tab exists, so its view shows the seeded user's name.
        assertEquals("小明", text(tab(main, 3).getView(), R.id.tv_occ_main_me_name));
        assertEquals(main.getResources().getColor(R.color.oc_normal_black), ((TextView) main.findViewById(R.id.tv_oc_main_msg)).getCurrentTextColor());
    }

    @Test
    public void aVipCommunityLeadsToItsJoinPageUntilItsMembershipIsBought() {
        // Before the membership is bought, entering is refused: the intent goes to the join page
        // and carries the community's app kind, and no session id is stored.
        Intent refused = enter("VIP会员群");
        assertEquals(BeforeJoinRecommendAssociationActivity.class.getName(), refused.getComponent().getClassName());
        assertEquals("zlq_vip", refused.getStringExtra("shequn_app_kind"));
        assertEquals("", UserHelper.AppConfig.getInstance().getSessionId());

        buyMembership("VIP会员群");
        Intent entered = enter("VIP会员群");
        // Once bought, entering opens the community's MainActivity. The uid follows the
        // u<app_id>_<ocId> pattern also built further down, so app 302 and user 10001 give
        // u302_10001.
        assertEquals(MainActivity.class.getName(), entered.getComponent().getClassName());
        assertEquals("u302_10001", UserHelper.AppConfig.getInstance().getUid());
        assertFalse(UserHelper.AppConfig.getInstance().getSessionId().isEmpty());
    }

    @Test
    public void aCommunityOpensItsMainScreen() {
        // The intent from enter is what starts the community screen, so the checks below see the
        // state entering and setup leave behind.
        MainActivity community = Robolectric.buildActivity(MainActivity.class, enter("读书会")).setup().get();
        assertEquals("zlq_reading", UserHelper.AppConfig.getInstance().getAppKind());
        assertEquals("u301_10001", UserHelper.AppConfig.getInstance().getUid());
        assertFalse(UserHelper.AppConfig.getInstance().getSessionId().isEmpty());
        // the community's name, not the app kind's suffix that entering keeps as app_name
        waitUntil(() -> "读书会".equals(text(community, R.id.tv_community_main_name)));
    }

    @Test
    public void anExploreCommunityOpensTheExploreScreen() {
        // An explore community goes to ExploreVersionMainActivity instead, and its type is saved
        // as the string "8" under shequn_type.
        assertEquals(ExploreVersionMainActivity.class.getName(), enter("技能服务社").getComponent().getClassName());
        assertEquals("8", UserHelper.AppConfig.getInstance().getString("shequn_type"));
    }

    @Test
    public void theCommunitiesTabCountsTheRecruitmentsNotYetRead() throws Exception {
        Fragment tab = open(openMain(), R.id.ll_oc_main_qun, 2);
        ListView communities = list(tab, R.id.lv_occ_main_association_fragment_list);
        waitUntil(() -> communities.getAdapter() != null && communities.getAdapter().getCount() > 0);
        // findViewById on the ListView searches its child views, so this picks the first badge
        // shown in the list.
        TextView unread = communities.findViewById(R.id.tv_oc_main_recruitment_count);
        assertEquals("1", unread.getText().toString());
        assertEquals(View.VISIBLE, unread.getVisibility());

        // the recruitment list is read, then the tab is pulled down to refresh
        Robolectric.buildActivity(RecruitmentListActivity.class).setup();
        waitUntil(() -> server.called.contains("oc/get_recruit_list"));
        pullDown(tab);
        waitUntil(() -> unread.getVisibility() == View.GONE);
    }

    @Test
    public void theMessageTabShowsTheStoredConversationsAndASwipeDeletesOne() {
        SQLiteDatabase db = DatabaseManager.getInstance(RuntimeEnvironment.getApplication()).getDatabase();
        // Each token row ties a conversation token to a uid and app kind. The contact rows are
        // positional: the first column is the token, the second-to-last the timestamp and the last
        // the unread count.
        db.execSQL("INSERT INTO token_table(token,type,uid,app_kind) VALUES ('tk_reading',2,'u301_10001','zlq_reading'),('tk_explore',2,'u303_10001','zlq_explore')");
        db.execSQL("INSERT INTO contact_table VALUES ('tk_reading','tk_a','10002','群老大','本周读《活着》',1700000300000,2),"
                + "('tk_reading','tk_b','10003','小红','好的',1700000200000,1),('tk_explore','tk_c','10004','小刚','在吗',1700000100000,0)");
        OCMainActivity main = openMain();
        ListView messages = list(tab(main, 0), R.id.smlv_occ_main_message_fragment);
        // Three rows are expected: one at index 0, then one per community that has conversations,
        // with reading at 1 and explore at 2.
        waitUntil(() -> messages.getAdapter().getCount() == 3);
        ListAdapter rows = messages.getAdapter();
        assertEquals("读书会", ((AssociationMessage) rows.getItem(1)).getAppName());
        // The reading community's unread count is the sum over its two contacts, 2 + 1 = 3.
        assertEquals(3, ((AssociationMessage) rows.getItem(1)).getUnreadCount());
        assertEquals("技能服务社", ((AssociationMessage) rows.getItem(2)).getAppName());

        // Idling the main looper lays out the rows, so the row views have real positions and the
        // swipe below lands on the right one.
        shadowOf(Looper.getMainLooper()).idle();
        View reading = shown(messages, R.id.tv_item_association_message_name, "读书会");
        // The swipe goes right to left across the reading row, from 90% to 20% of the list width
        // in 100 ms; a positive scrollX afterwards means the delete menu is showing.
        float y = reading.getTop() + reading.getHeight() / 2f;
        int width = messages.getWidth();
        long down = SystemClock.uptimeMillis();
        messages.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, width * 0.9f, y, 0));
        messages.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_MOVE, width * 0.5f, y, 0));
        messages.dispatchTouchEvent(MotionEvent.obtain(down, down + 100, MotionEvent.ACTION_UP, width * 0.2f, y, 0));
        assertTrue("the delete menu shows", reading.getScrollX() > 0);
        ((ViewGroup) ((ViewGroup) reading).getChildAt(1)).getChildAt(0).performClick();

        // The delete removes every contact row for that community's token, not only one, and the
        // adapter drops to two rows.
        assertEquals("删除成功！", ShadowToast.getTextOfLatestToast());
        assertEquals(2, messages.getAdapter().getCount());
        try (Cursor cursor = db.rawQuery("SELECT count(*) FROM contact_table WHERE token_a='tk_reading'", null)) {
            cursor.moveToFirst();
            assertEquals(0, cursor.getInt(0));
        }
    }

    @Test
    public void changeLoadsTheNextPageOfRecommendedCommunities() {
        OCMainActivity main = openMain();
        ListView recommended = list(open(main, R.id.ll_oc_main_recommend, 1), R.id.lv_fragment_ocmain_recommend_new);
        // The adapter holds two items ahead of the communities, so 2 + 15 means a first page of
        // fifteen with the first community at index 2.
        waitUntil(() -> recommended.getAdapter().getCount() == 2 + 15);
        assertEquals("摄影俱乐部", ((RecommendShequnListApi.RecommendShequn) recommended.getAdapter().getItem(2)).getApp_name());

        // Change swaps in the next page (three communities here) inside the same list and starts
        // no screen.
        tab(main, 1).getView().findViewById(R.id.tv_occ_main_association_fragment_new_change).performClick();
        waitUntil(() -> recommended.getAdapter().getCount() == 2 + 3);
        assertEquals("登山俱乐部", ((RecommendShequnListApi.RecommendShequn) recommended.getAdapter().getItem(2)).getApp_name());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void withNoBannersTheRecommendTabListsTheCommunitiesUnderAnEmptyBanner() {
        // The seeded banner array is taken out and an empty one put in its place; the finally
        // block restores it even when an assertion fails.
        com.google.gson.JsonElement banners = server.store.remove("banners");
        server.store.add("banners", new com.google.gson.JsonArray());
        try {
            OCMainActivity main = openMain();
            ListView recommended = list(open(main, R.id.ll_oc_main_recommend, 1), R.id.lv_fragment_ocmain_recommend_new);
            android.support.v4.view.ViewPager banner = recommended.findViewById(R.id.vp_recommend_new_fragment_header);
            // Both the banner adapter and the list have to be loaded before the empty pager can be
            // checked.
            waitUntil(() -> banner.getAdapter() != null && recommended.getAdapter().getCount() == 2 + 15);
            shadowOf(Looper.getMainLooper()).idle();
            // no page to show, and no failure toast (a banner page asked of an empty list divided by zero)
            assertEquals(0, banner.getChildCount());
            assertNull(ShadowToast.getTextOfLatestToast());
            assertEquals("摄影俱乐部", ((RecommendShequnListApi.RecommendShequn) recommended.getAdapter().getItem(2)).getApp_name());
        } finally {
            server.store.add("banners", banners);
        }
    }

    @Test
    public void aUserInEveryCommunityIsToldThereIsNoneToRecommend() throws Exception {
        // 小明 joins the clubs too: no community is left to recommend him
        java.util.List<com.google.gson.JsonObject> joined = new java.util.ArrayList<>();
        // Only communities the user was not already in are collected, so the finally block removes
        // just the memberships this test added. Each new uid uses the same u<app_id>_<ocId> form
        // as entering.
        server.store.getAsJsonArray("communities").forEach(community -> {
            if (!community.getAsJsonObject().getAsJsonObject("members").has("10001")) {
                joined.add(community.getAsJsonObject());
            }
        });
        joined.forEach(community -> community.getAsJsonObject("members").addProperty("10001", "u" + community.get("app_id").getAsString() + "_10001"));
        try {
            OCMainActivity main = openMain();
            // Clearing after the main screen has opened means the count below sees only requests
            // made by opening the recommended tab.
            server.called.clear();
            open(main, R.id.ll_oc_main_recommend, 1);
            toast("没有数据");
            settleRequests();
            // Even after pending requests settle, the empty answer must lead to exactly one
            // recommendation request.
            assertEquals(1, server.called.stream().filter("oc/get_recommend_shequn"::equals).count());
        } finally {
            joined.forEach(community -> community.getAsJsonObject("members").remove("10001"));
        }
    }

    @Test
    public void theCommunitiesTabsSearchFindsACommunityByNameThatOpensItsCard() {
        OCMainActivity main = openMain();
        Fragment communities = open(main, R.id.ll_oc_main_qun, 2);
        // The search entry sits on the communities tab, and the search screen is started from the
        // main activity.
        communities.getView().findViewById(R.id.tv_search_association_content).performClick();
        SearchAssociationNewActivity search = next(main, SearchAssociationNewActivity.class);
        ((android.widget.EditText) search.findViewById(R.id.et_activity_search_association)).setText("读书");
        search.findViewById(R.id.tv_activity_search_association_search).performClick();
        ListView found = search.findViewById(R.id.lv_search_plain);
        waitUntil(() -> found.getAdapter().getCount() == 1);
        assertEquals(View.VISIBLE, search.findViewById(R.id.fl_container).getVisibility());
        assertEquals("读书会", found.getAdapter().getItem(0));
        // Clicking the single result passes the whole community record as the target_app
        // parcelable, so the card shows its name.
        found.performItemClick(null, 0, 0);
        assertEquals("读书会", next(search, AssociationInfoActivity.class).getIntent()
                .<com.eltevio.dgc.entity.api.SearchAppApi.AppDetailInfo>getParcelableExtra("target_app").app_name);
    }
}
