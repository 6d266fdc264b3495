/*
 * Tests the explore-type community's main screen and its tabs, dialogs and related screens under
 * Robolectric. enterExplore signs in and builds the explore activity from the intent that enter
 * returns. tab taps a tab, runs the main looper and looks up the fragment by its tag. choose opens
 * a dialog by tapping a view, then taps one of the dialog's options. Some tests change the shared
 * server store, through limit for the publish check and communityOwner for the owner. The @After
 * method hands the community back to 10001 and removes the limit, so every test starts from the
 * same owner and no limit.
 */
package selnotia.zhuanlingqian;

import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;

import com.eltevio.db.bean.Channel;
import com.eltevio.dgc.activity.ApplyForVActivity;
import com.eltevio.dgc.activity.LuckyInviteActivity;
import com.eltevio.dgc.activity.PicCirclePostActivity;
import com.eltevio.dgc.activity.VipPageActivity;
import com.eltevio.xiaonei.dynamic.PublishDynamicActivity2;
import com.eltevio.xiaonei.explore.version.ExploreMeActivity;
import com.eltevio.xiaonei.explore.version.ExploreVersionMainActivity;
import com.eltevio.xiaonei.explore.version.adapter.AdPagerAdapter;
import com.eltevio.xiaonei.explore.version.adapter.DynamicInfoAdapter;
import com.eltevio.xiaonei.explore.version.adapter.FaqListAdapter;
import com.eltevio.xiaonei.explore.version.dynamic.ExploreDynamicFragment;
import com.eltevio.xiaonei.explore.version.posts.RecommendPostsAdapter;
import com.eltevio.xiaonei.occoin.SettingTasksActivity;
import com.eltevio.xiaonei.occoin.TasksActivity;
import com.eltevio.dgc.activity.CommunityManageActivity;
import com.google.gson.JsonPrimitive;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The explore community (type 8) as its member enters it from the OC main screen: its three tabs,
 * the feed of the dynamics tab, the hall and the coin tasks, and the owner's community home.
 */
@RunWith(RobolectricTestRunner.class)
public class ExploreFeedTest extends AppTestSupport {

    /** 小明 signs in, then taps the explore community 技能服务社 in the communities tab. */
    private static ExploreVersionMainActivity enterExplore() {
        // Signs in with the first account, the one whose key the limit and reset methods use.
        signIn("13800000001", "secret1");
        return Robolectric.buildActivity(ExploreVersionMainActivity.class, enter("技能服务社")).setup().get();
    }

    /** Taps a tab of the explore screen and returns its fragment (tags "TAG1".."TAG3"). */
    private static Fragment tab(ExploreVersionMainActivity explore, int tabId, int index) {
        // The looper is idled after the tap so the fragment transaction commits. Without it,
        // findFragmentByTag can return null.
        explore.findViewById(tabId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return explore.getSupportFragmentManager().findFragmentByTag("TAG" + index);
    }

    @Test
    public void theCommunityTabShowsTheOwnersHomeWithTheAccountAndOpensManagement() {
        ExploreVersionMainActivity explore = enterExplore();
        Fragment community = tab(explore, R.id.tv_activity_explore_version_main_association, 3);
        // Fragments keep their view after the tab switch, so home can be read through every wait
        // below.
        View home = community.getView();
        // nothing has been paid to 技能服务社
        waitUntil(() -> "累计分红0元".equals(text(home, R.id.tv_fragment_explore_association_profit)));
        assertEquals("余额0元", text(home, R.id.tv_fragment_explore_association_earnings));
        waitUntil(() -> "技能服务社".equals(text(home, R.id.tv_fragment_explore_association_name)));
        // The manage tap waits for the loaded check on the fragment, so it is not made before that
        // step.
        waitUntil(() -> loaded(community, "loginAutoApi"));
        home.findViewById(R.id.rl_fragment_explore_association_manage).performClick();
        // getNextStartedActivity removes the intent it returns, so later checks in the same test
        // would not see it again.
        assertEquals(CommunityManageActivity.class.getName(), shadowOf(explore).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theCommunityTabTellsTheDayTheCommunityWasCreated() {
        signIn("13800000001", "secret1");
        // This does the same as enterExplore, written inline.
        ExploreVersionMainActivity explore = Robolectric.buildActivity(ExploreVersionMainActivity.class, enter("技能服务社")).setup().get();
        View home = tab(explore, R.id.tv_activity_explore_version_main_association, 3).getView();
        // the seed's 技能服务社 was created at 1700000200 (seconds)
        String day = new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.CHINA).format(new java.util.Date(1700000200_000L));
        waitUntil(() -> ("小明 创建于" + day).equals(text(home, R.id.tv_fragment_explore_association_time)));
    }

    @Test
    public void aMemberWhoIsNotTheOwnerMayNotManageTheCommunity() {
        // Makes 10002 the creator, so the signed-in user is only a member. giveTheCommunityBack
        // restores 10001 after the test.
        communityOwner("10002");
        ExploreVersionMainActivity explore = enterExplore();
        Fragment community = tab(explore, R.id.tv_activity_explore_version_main_association, 3);
        View home = community.getView();
        waitUntil(() -> text(home, R.id.tv_fragment_explore_association_name).length() > 0);
        // The tap is made again on every poll, so a tap that lands before the screen can answer is
        // simply retried until the refusal toast shows.
        waitUntil(() -> {
            home.findViewById(R.id.rl_fragment_explore_association_manage).performClick();
            return "只有群老大才能进行该操作！".equals(ShadowToast.getTextOfLatestToast());
        });
        // A null next intent shows that the refused tap started no screen.
        assertEquals(null, shadowOf(explore).getNextStartedActivity());
    }

    /** The list's own adapter, without its header and footer rows. */
    private static ListAdapter rows(ListView list) {
        // ListView wraps its adapter in a HeaderViewListAdapter once header or footer views are
        // added. Unwrapping it makes counts cover data rows only. With one header and two
        // dynamics, list.getAdapter() counts 3 and rows counts 2.
        return list.getAdapter() instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter() : list.getAdapter();
    }

    /**
     * Every caller starts from this state: the dynamics tab open and two rows in its first load.
     */
    private static ExploreDynamicFragment feed(ExploreVersionMainActivity explore) {
        ExploreDynamicFragment feed = (ExploreDynamicFragment) tab(explore, R.id.tv_activity_explore_version_main_dynamic, 2);
        ListView list = feed.getView().findViewById(R.id.xlv_fragment_explore_dynamic);
        waitUntil(() -> rows(list).getCount() == 2);
        return feed;
    }

    /** Taps an option of the dialog that the view's tap opens (a CustomDialog of the given tag). */
    private static void choose(ExploreVersionMainActivity explore, View opener, String tag, int option) {
        opener.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog is found by the tag it was shown with. The looper idle just before this lets
        // the show transaction commit, so the lookup and its getView are not null.
        DialogFragment dialog = (DialogFragment) explore.getSupportFragmentManager().findFragmentByTag(tag);
        dialog.getView().findViewById(option).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theDynamicsTabShowsTheBannerAndAllTopicsThenEachTypeFromTheTypeMenu() {
        ExploreVersionMainActivity explore = enterExplore();
        ExploreDynamicFragment feed = feed(explore);
        View page = feed.getView();
        ListView list = page.findViewById(R.id.xlv_fragment_explore_dynamic);
        assertEquals("全部主题", text(page, R.id.tv_fragment_explore_dynamic_type));
        // The all-topics view uses the recommended-posts adapter. The type menu below swaps in a
        // different adapter for each type.
        assertTrue(rows(list) instanceof RecommendPostsAdapter);
        waitUntil(() -> list.findViewById(R.id.rl_explore_dynamic_header_banner).getVisibility() == View.VISIBLE);
        assertTrue(((ViewPager) list.findViewById(R.id.vp_explore_dynamic_header_banner)).getAdapter() instanceof AdPagerAdapter);

        View typeMenu = page.findViewById(R.id.tv_fragment_explore_dynamic_type);
        choose(explore, typeMenu, "explore_dynamic_type", R.id.tv_explore_dynamic_type_dynamic);
        // 技能服务社's own dynamic, none of 读书会's
        waitUntil(() -> rows(list) instanceof DynamicInfoAdapter && rows(list).getCount() == 1);
        assertEquals("动态", text(page, R.id.tv_fragment_explore_dynamic_type));

        choose(explore, typeMenu, "explore_dynamic_type", R.id.tv_explore_dynamic_type_red_envelopes);
        waitUntil(() -> rows(list) instanceof FaqListAdapter && rows(list).getCount() == 1);
        assertEquals("红包问答", text(page, R.id.tv_fragment_explore_dynamic_type));

        // the community's own 图文 posts
        choose(explore, typeMenu, "explore_dynamic_type", R.id.tv_explore_dynamic_type_graphic);
        waitUntil(() -> "图文".equals(text(page, R.id.tv_fragment_explore_dynamic_type)) && rows(list).getCount() == 1);
        // getItem returns the adapter's PostsSimpleInfo, and its post id names the community's
        // single 图文 post.
        assertEquals("d805", ((com.eltevio.dgc.entity.api.PostsSimpleInfo) rows(list).getItem(0)).getPost_id());

        choose(explore, typeMenu, "explore_dynamic_type", R.id.tv_explore_dynamic_type_video);
        waitUntil(() -> "短视频".equals(text(page, R.id.tv_fragment_explore_dynamic_type)));
        // The count is saved before the refresh. The same count afterwards shows the first page
        // replaced the list rather than being appended to it.
        int videos = rows(list).getCount();
        assertTrue(rows(list) instanceof RecommendPostsAdapter && videos > 0);
        // a refresh asks for the first page again and replaces the list
        feed.onRefresh();
        waitUntil(() -> rows(list).getCount() == videos);
    }

    @Test
    public void aDynamicScrolledIntoViewAfterARecommendedUsersRowShowsAsADynamic() {
        // A bare host activity is enough here, because the adapter is tested alone in a ListView
        // made for it.
        android.app.Activity host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        ListView list = new ListView(host);
        RecommendPostsAdapter adapter = new RecommendPostsAdapter(host, 69);
        list.setAdapter(adapter);
        // a row of users to follow among the dynamics, then two dynamics
        String dynamic = "{\"type\":3,\"user_name\":\"小明\",\"content_text\":\"%s\","
                + "\"read_num\":\"0\",\"praise_num\":\"0\",\"reply_num\":0,\"img_list\":[],\"create_time_i\":1700000000}";
        // The TypeToken carries the generic List type to Gson. The first element, with hot_type 2
        // and a list of users, is a different kind of row from the two after it.
        adapter.setData(new com.google.gson.Gson().<List<com.eltevio.dgc.entity.api.PostsSimpleInfo>>fromJson("["
                + "{\"type\":3,\"hot_type\":2,\"list\":[{\"uid\":\"10002\",\"user_name\":\"群老大\",\"tx_id\":\"3\"}]},"
                + String.format(dynamic, "修好了三台电脑") + "," + String.format(dynamic, "明天上门装系统") + "]",
                new com.google.gson.reflect.TypeToken<List<com.eltevio.dgc.entity.api.PostsSimpleInfo>>() { }.getType()), null);
        // a short screen: the list scrolls as a finger moves it, handing rows gone off the top to the ones coming in
        int exactly = View.MeasureSpec.EXACTLY;
        // Only 40 px of height means at most a row or two fit. Scrolling then makes the list
        // recycle row views from the top for the rows coming in.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, exactly), View.MeasureSpec.makeMeasureSpec(40, exactly));
        list.layout(0, 0, 480, 40);
        // Moves of 30 px each, stopping once position 2 (the second dynamic) is on screen. The 500
        // bound ends the loop if the list cannot get there.
        for (int moves = 0; moves < 500 && list.getLastVisiblePosition() < 2; moves++) {
            list.scrollListBy(30);
        }
        // The last child is the row at the last visible position. Its text shows whether a view
        // reused from the users row was rebound as a dynamic.
        View last = list.getChildAt(list.getChildCount() - 1);
        assertEquals("明天上门装系统", text(last, R.id.tv_content));
    }

    @Test
    public void theHeaderShowsTheEssenceAndTheFollowedUsersPosts() {
        ExploreVersionMainActivity explore = enterExplore();
        View page = feed(explore).getView();
        ListView list = page.findViewById(R.id.xlv_fragment_explore_dynamic);
        // Clearing the log first means the check below only matches calls made after the tap.
        server.called.clear();
        list.findViewById(R.id.tv_explore_dynamic_header_follow).performClick();
        // Following no one's posts gives the empty toast, and the type label stays at all topics.
        waitUntil(() -> server.called.contains("user_follow/get_follow_post_list") && "暂无数据".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("全部主题", text(page, R.id.tv_fragment_explore_dynamic_type));

        list.findViewById(R.id.tv_explore_dynamic_header_essence).performClick();
        waitUntil(() -> "精华".equals(text(page, R.id.tv_fragment_explore_dynamic_type)));
        assertEquals(2, rows(list).getCount());
    }

    @Test
    public void publishingChecksTheRightFirstThenOpensTheEditorOrOffersMembership() {
        ExploreVersionMainActivity explore = enterExplore();
        View publish = feed(explore).getView().findViewById(R.id.tv_fragment_explore_dynamic_publish);
        // The plain dynamic option opens the editor straight away when no limit is set.
        choose(explore, publish, "explore_dynamic_publish", R.id.tv_explore_dynamic_publish_dynamic);
        started(explore, PublishDynamicActivity2.class);
        choose(explore, publish, "explore_dynamic_publish", R.id.tv_explore_dynamic_publish_graphic);
        // The graphic option passes a Channel whose k_status is 2 to the post editor.
        assertEquals(2, ((Channel) started(explore, PicCirclePostActivity.class).getSerializableExtra("pindao_info")).getK_status());

        // With need_vip set for the user, the knowledge option shows the membership dialog instead
        // of an editor.
        limit("need_vip");
        choose(explore, publish, "explore_dynamic_publish", R.id.tv_explore_dynamic_publish_knowledge);
        waitUntil(() -> explore.getSupportFragmentManager().findFragmentByTag("explore_dynamic_vip") != null);
        View vip = ((DialogFragment) explore.getSupportFragmentManager().findFragmentByTag("explore_dynamic_vip")).getView();
        assertEquals("开通会员或认证后才能发布", text(vip, R.id.tv_explore_dynamic_vip_content));
        vip.findViewById(R.id.tv_explore_dynamic_vip_open).performClick();
        // The membership page is opened with open set to 0. The -1 default would show the extra
        // was missing.
        assertEquals(0, started(explore, VipPageActivity.class).getIntExtra("open", -1));
    }

    @Test
    public void anUnverifiedUserIsOfferedTheVerificationInsteadOfTheRecorder() {
        // The limit is set before entering, so the check made when publishing already sees
        // no_verified.
        limit("no_verified");
        ExploreVersionMainActivity explore = enterExplore();
        View publish = feed(explore).getView().findViewById(R.id.tv_fragment_explore_dynamic_publish);
        choose(explore, publish, "explore_dynamic_publish", R.id.tv_explore_dynamic_publish_video);
        waitUntil(() -> explore.getSupportFragmentManager().findFragmentByTag("dialog_single_button") != null);
        View prompt = ((DialogFragment) explore.getSupportFragmentManager().findFragmentByTag("dialog_single_button")).getView();
        assertEquals("立即认证", text(prompt, R.id.tv_sure));
        prompt.findViewById(R.id.tv_sure).performClick();
        started(explore, ApplyForVActivity.class);
    }

    @Test
    public void theFirstTabListsTheTopicsAndHostsTheTalentsAndTheOwnersTasks() {
        // The second account enters 读书会 and runs buyGood, which sets up the data the talent card
        // reads back below. enterExplore then signs in as the first account.
        signIn("13800000002", "secret2");
        enter("读书会");
        ExploreScreensTest.buyGood();
        ExploreVersionMainActivity explore = enterExplore();
        // TAG1 is already present after setup, so the first tab is read without tapping it.
        View hall = explore.getSupportFragmentManager().findFragmentByTag("TAG1").getView();
        ListView topics = hall.findViewById(R.id.xlv_fragment_explore_topic);
        waitUntil(() -> rows(topics).getCount() == 2);

        hall.findViewById(R.id.tv_fragment_explore_topic_talents).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView talents = hall.findViewById(R.id.rv_fragment_explore_hall_talents);
        waitUntil(() -> talents.getAdapter().getItemCount() == 2);
        // Plain ints used as measure specs carry mode UNSPECIFIED with size 1080. The layout call
        // then binds holders, so findViewHolderForAdapterPosition returns non-null.
        talents.measure(1080, 1920);
        talents.layout(0, 0, 1080, 1920);
        View talent = talents.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("小明", text(talent, R.id.tv_explore_hall_talents_item_name));
        // the card as the profile shows it: description, fans and the counts of goods and reviews
        assertEquals("简介：电脑维修，当天上门", text(talent, R.id.tv_explore_hall_talents_item_introduce));
        assertEquals("(粉丝1，收入50元)", text(talent, R.id.tv_explore_hall_talents_item_fans_more));
        assertEquals("产品/服务1条", text(talent, R.id.tv_explore_hall_talents_item_commodity));
        assertEquals("评价1条", text(talent, R.id.tv_explore_hall_talents_item_evaluate));

        hall.findViewById(R.id.tv_fragment_explore_topic_tasks).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView tasks = hall.findViewById(R.id.rv_fragment_explore_hall_tasks);
        // the daily title row, two daily tasks and a blank, then the title row of the other two
        waitUntil(() -> tasks.getAdapter().getItemCount() == 11);
        // peekNextStartedActivity leaves the intent in place, so started can still check which
        // screen it was.
        waitUntil(() -> {
            hall.findViewById(R.id.tv_fragment_explore_hall_tasks).performClick();
            return shadowOf(explore).peekNextStartedActivity() != null;
        });
        started(explore, SettingTasksActivity.class);
    }

    @Test
    public void onlyTheOwnerMaySetTheCoinTasks() {
        communityOwner("10002");
        ExploreVersionMainActivity explore = enterExplore();
        View hall = explore.getSupportFragmentManager().findFragmentByTag("TAG1").getView();
        hall.findViewById(R.id.tv_fragment_explore_topic_tasks).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        waitUntil(() -> {
            hall.findViewById(R.id.tv_fragment_explore_hall_tasks).performClick();
            return "只有群老大才能设置任务。".equals(ShadowToast.getTextOfLatestToast());
        });
    }

    @Test
    public void theCoinTasksComeInRowsOfThreeEachOpeningItsScreenAndTheOwnerSetsThem() {
        // Only signs in and enters. The returned screen is not used, and the me screen is built on
        // its own.
        enterExplore();
        ExploreMeActivity me = Robolectric.buildActivity(ExploreMeActivity.class).setup().get();
        RecyclerView menu = me.findViewById(R.id.rv_activity_explore_me);
        // measure(0, 0) means UNSPECIFIED in both directions. Laying out 4000 px tall gives every
        // menu row a child to search for the label.
        menu.measure(0, 0);
        menu.layout(0, 0, 480, 4000);
        for (int i = 0; i < menu.getChildCount(); i++) {
            List<String> texts = new ArrayList<>();
            collectTexts(menu.getChildAt(i), texts);
            if (texts.contains("创世任务")) {
                menu.getChildAt(i).performClick();
            }
        }
        TasksActivity tasks = next(me, TasksActivity.class);
        RecyclerView grid = tasks.findViewById(R.id.rv_activity_tasks);
        waitUntil(() -> grid.getAdapter().getItemCount() == 11);
        grid.measure(1080, 1920);
        grid.layout(0, 0, 1080, 1920);
        // Position 9 of the 11-item grid holds the invite task, and its reward reads +20.
        View invite = grid.findViewHolderForAdapterPosition(9).itemView;
        assertEquals("邀朋友加群", text(invite, R.id.tv_tasks_name));
        assertEquals("+20创世币", text(invite, R.id.tv_tasks_count));
        invite.performClick();
        assertEquals(LuckyInviteActivity.class.getName(), shadowOf(tasks).getNextStartedActivity().getComponent().getClassName());

        waitUntil(() -> loaded(tasks, "loginAutoApi"));
        tasks.findViewById(R.id.tv_activity_tasks_setting).performClick();
        SettingTasksActivity setting = next(tasks, SettingTasksActivity.class);
        LinearLayout taskRows = setting.findViewById(R.id.ll_activity_setting_tasks);
        // Five child rows exist once the tasks have loaded. Row 2's multiple matches coin_tasks
        // index 2 in the store only because both keep the same order.
        waitUntil(() -> taskRows.getChildCount() == 5);
        ((EditText) taskRows.getChildAt(2).findViewById(R.id.et_setting_tasks_item_multiple)).setText("3");
        setting.findViewById(R.id.tv_activity_setting_tasks_save).performClick();
        waitUntil(setting::isFinishing);
        assertEquals(3, server.store.getAsJsonArray("coin_tasks").get(2).getAsJsonObject().get("multiple").getAsInt());
        // Puts that task's multiple back to 1 for later tests.
        server.store.getAsJsonArray("coin_tasks").get(2).getAsJsonObject().addProperty("multiple", 1);
    }

    @After
    public void giveTheCommunityBack() {
        communityOwner("10001");
        server.store.getAsJsonObject("dynamic_limits").remove("u303_10001");
    }

    /** What the server's check names as missing before the user may publish. */
    private static void limit(String code) {
        // The limit is keyed by one fixed user key, the same one giveTheCommunityBack removes.
        server.store.getAsJsonObject("dynamic_limits").addProperty("u303_10001", code);
    }

    /** Hands the explore community to another owner in the server's store. */
    private static void communityOwner(String ocId) {
        // Every community whose app_kind is zlq_explore gets the new creator. The id is stored as
        // a JSON string.
        server.store.getAsJsonArray("communities").forEach(community -> {
            if (community.getAsJsonObject().get("app_kind").getAsString().equals("zlq_explore")) {
                community.getAsJsonObject().add("creator", new JsonPrimitive(ocId));
            }
        });
    }
}
