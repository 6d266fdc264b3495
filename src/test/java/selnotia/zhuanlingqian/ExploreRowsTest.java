/*
 * Robolectric tests that sign in one member, build the explore main screen for the 技能服务社
 * community, and drive its two list tabs through real view clicks. Each test then checks which
 * activity a tap started and with which extras. The @Before method leaves the built screen in a
 * field. feed() switches to the dynamics tab and waits for its first page, and row() builds on
 * feed() to choose a type from the menu dialog and return a laid-out row. opened() consumes one
 * started intent per call, so a test must check its intents in the order its clicks started them.
 */
package selnotia.zhuanlingqian;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.eltevio.dgc.activity.MoreInfoWebViewActivity;
import com.eltevio.dgc.activity.TradePostActivity;
import com.eltevio.dgc.entity.api.PostsSimpleInfo;
import com.eltevio.dgc.util.TimeFormatter;
import com.eltevio.dgc.widget.custom.OCTitleLayout;
import com.eltevio.xiaonei.dynamic.DynamicDetailInfoActivity;
import com.eltevio.xiaonei.explore.version.ExplorePersonalInfoActivity;
import com.eltevio.xiaonei.explore.version.ExploreVersionMainActivity;
import com.eltevio.xiaonei.faqs.FAQsDetailActivity;
import com.eltevio.xiaonei.fm.FmDetailActivity;
import com.eltevio.xiaonei.shortvideos.ShortVideoDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import selnotia.lbbs.LbbsPostViewActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The rows of the explore community's feed, as its member sees them: the topics of the explore
 * screen's first tab, and the banner and the lists of the dynamics tab's type menu. Each row's
 * taps open the post, its author, the banner's page, the FM player, the short video, the dynamic
 * or the question.
 */
@RunWith(RobolectricTestRunner.class)
public class ExploreRowsTest extends AppTestSupport {
    /**
     * Built anew before each test and already taken through create, start and resume by setup();
     * every helper below reads its fragments or its started intents.
     */
    private ExploreVersionMainActivity explore;

    @Before
    public void enterExplore() {
        // Sign-in comes before the activity is built, so the screen is created with the member
        // already signed in.
        signIn("13800000001", "secret1");
        // The intent returned by enter(...) is the one the screen is built from.
        explore = Robolectric.buildActivity(ExploreVersionMainActivity.class, enter("技能服务社")).setup().get();
    }

    @Test
    public void offlineTheScreenAsksToOpenTheNetworkSettingsAlsoOnceTurned() {
        // With no active network info the shadow ConnectivityManager reports no connection, so
        // only the activity built next is seen offline; the field's activity was built while
        // online.
        shadowOf((android.net.ConnectivityManager) explore.getSystemService(android.content.Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        org.robolectric.android.controller.ActivityController<ExploreVersionMainActivity> offline =
                Robolectric.buildActivity(ExploreVersionMainActivity.class, enter("技能服务社")).setup();
        // The offline prompt is a dialog, so any latest dialog shows that it appeared on first
        // creation.
        waitUntil(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null);
        // The first dialog is kept so that the wait after recreate() can tell a new dialog from
        // this one.
        android.app.Dialog before = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // recreate() destroys the activity and builds it again, so the prompt must show again
        // after a restart, not only on first launch.
        offline.recreate();
        waitUntil(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != before && org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        ((android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        // The wait uses peek so that the intent is still pending when getNextStartedActivity takes
        // it on the next line.
        waitUntil(() -> shadowOf(offline.get()).peekNextStartedActivity() != null);
        assertEquals(android.provider.Settings.ACTION_WIFI_SETTINGS, shadowOf(offline.get()).getNextStartedActivity().getAction());
    }

    /** The list of the dynamics tab, once its first page of all topics is shown. */
    private ListView feed() {
        // The dynamics tab's fragment is added by this click, so the main looper is idled before
        // the lookup under the tag TAG2.
        explore.findViewById(R.id.tv_activity_explore_version_main_dynamic).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = explore.getSupportFragmentManager().findFragmentByTag("TAG2").getView().findViewById(R.id.xlv_fragment_explore_dynamic);
        // rows() leaves out the header rows, so a count of 2 means two data rows, the first page
        // this test data gives.
        waitUntil(() -> rows(list).getCount() == 2);
        return list;
    }

    /** Picks the option of the feed's type menu and returns the row at the given position of the list it shows. */
    private View row(int option, String type, int position) {
        // feed() runs first, so the list has loaded before the type changes.
        ListView list = feed();
        explore.findViewById(R.id.tv_fragment_explore_dynamic_type).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((DialogFragment) explore.getSupportFragmentManager().findFragmentByTag("explore_dynamic_type")).getView().findViewById(option).performClick();
        // The type button's label changing to the chosen type's name shows that the choice took
        // effect; choosing the FM option, for example, waits for FM音频.
        waitUntil(() -> type.equals(text(explore, R.id.tv_fragment_explore_dynamic_type)));
        // populateItems lays out the children so getChildAt can find them; child indexes count the
        // header views, so the header count is added to the data position.
        shadowOf(list).populateItems();
        return list.getChildAt(list.getHeaderViewsCount() + position);
    }

    private static ListAdapter rows(ListView list) {
        // A ListView with headers or footers wraps its adapter in a HeaderViewListAdapter, and
        // unwrapping it gives counts and items without the header rows.
        return list.getAdapter() instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter() : list.getAdapter();
    }

    private Intent opened(Class<?> screen) {
        // Each call takes one pending intent off the queue, so two checks after two clicks must
        // follow the clicks' order.
        Intent intent = shadowOf(explore).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void aTopicRowOfTheExploreScreenOpensThePostAndItsAuthorsProfile() {
        ListView topics = explore.getSupportFragmentManager().findFragmentByTag("TAG1").getView().findViewById(R.id.xlv_fragment_explore_topic);
        // This count includes the headers, so more than the header count plus one means a row
        // exists at data position 1, the second topic.
        waitUntil(() -> topics.getAdapter() != null && topics.getAdapter().getCount() > topics.getHeaderViewsCount() + 1);
        shadowOf(topics).populateItems();
        // The item and the child are taken at the same index, both counting headers, so the post
        // checked is the one the clicked row shows.
        PostsSimpleInfo post = (PostsSimpleInfo) topics.getAdapter().getItem(topics.getHeaderViewsCount() + 1);
        View row = topics.getChildAt(topics.getHeaderViewsCount() + 1);
        row.performClick();
        assertEquals(post.getPost_id(), opened(LbbsPostViewActivity.class).getStringExtra("post_id"));
        // The user area inside the row opens the author's profile, as a tap separate from the
        // row's own.
        row.findViewById(R.id.rl_user).performClick();
        assertEquals(post.getUid(), opened(ExplorePersonalInfoActivity.class).getStringExtra("uid_ExplorePersonalInfoActivity"));
    }

    /** The banner's page that shows now. */
    private static View shownBanner(ListView list, ViewPager pager) {
        // The list is laid out first so that the pager's pages have their left positions.
        shadowOf(list).populateItems();
        for (int i = 0; i < pager.getChildCount(); i++) {
            // The page whose left edge equals the pager's scroll offset is the one in view; with
            // pages 480 wide and scrollX 960, the page laid out at left 960 shows.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return pager.getChildAt(i).findViewById(R.id.iv_ad_image_item);
            }
        }
        // Reached when no page's left edge matches the scroll offset, as while the pager rests
        // between two pages.
        throw new AssertionError("no banner shows");
    }

    @Test
    public void theFeedsBannerOpensItsPageOrItsPost() {
        ListView list = feed();
        ViewPager pager = list.findViewById(R.id.vp_explore_dynamic_header_banner);
        waitUntil(() -> pager.getAdapter() != null);
        // the two banners take turns (the first may have turned by now): one has an address, the other opens its post
        for (int turn = 0; turn < 2; turn++) {
            View shown = shownBanner(list, pager);
            // by the page's place, as a turn may have begun that the test's clock never ends
            int shownPage = pager.getScrollX() / pager.getWidth();
            // An even index is the first banner and an odd one is the second, so page 3 opens the
            // post.
            boolean first = shownPage % 2 == 0;
            shown.performClick();
            if (first) {
                Bundle page = opened(MoreInfoWebViewActivity.class).getBundleExtra("data");
                assertEquals("http://www.community.example/skills", page.getString("load_url"));
            } else {
                assertEquals("9101", opened(LbbsPostViewActivity.class).getStringExtra("post_id"));
            }
            // Jumping to the next page without animation moves scrollX at once, so the second turn
            // sees the other banner.
            pager.setCurrentItem(shownPage + 1, false);
        }
    }

    @Test
    public void anFmRowOfTheFeedOpensThePlayerOfThatPost() {
        View row = row(R.id.tv_explore_dynamic_type_fm_audio, "FM音频", 0);
        row.performClick();
        assertEquals("fm9", opened(FmDetailActivity.class).getStringExtra("post_id"));
    }

    @Test
    public void aShortVideoRowOfTheFeedOpensTheVideoAndItsAuthorsProfile() {
        View row = row(R.id.tv_explore_dynamic_type_video, "短视频", 0);
        row.performClick();
        assertEquals("v6009", opened(ShortVideoDetailActivity.class).getStringExtra("post_id"));
        row.findViewById(R.id.iv_avatar).performClick();
        assertEquals("u303_10001", opened(ExplorePersonalInfoActivity.class).getStringExtra("uid_ExplorePersonalInfoActivity"));
    }

    @Test
    public void aDynamicRowOfTheFeedOpensTheDynamicWithItsPraiseCount() {
        View row = row(R.id.tv_explore_dynamic_type_dynamic, "动态", 0);
        // Praises and comments are joined with two spaces between them.
        assertEquals("1 点赞  1 评论", text(row, R.id.tv_other_info));
        row.performClick();
        // The dynamic id travels as an int extra, and the default of 0 would show if it were
        // missing.
        assertEquals(7003, opened(DynamicDetailInfoActivity.class).getIntExtra("extra_data_dynamic_id", 0));
    }

    @Test
    public void aPaidKnowledgePostPublishedFromTheFeedIsListedWithItsPriceAndDate() {
        // feed() is called only so that the dynamics tab, whose publish button is clicked next, is
        // showing.
        feed();
        explore.findViewById(R.id.tv_fragment_explore_dynamic_publish).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((DialogFragment) explore.getSupportFragmentManager().findFragmentByTag("explore_dynamic_publish")).getView()
                .findViewById(R.id.tv_explore_dynamic_publish_knowledge).performClick();
        TradePostActivity trade = next(explore, TradePostActivity.class);
        ((EditText) trade.findViewById(R.id.et_trade_post_subject)).setText("接单报价指南");
        trade.findViewById(R.id.tv_trade_post_next).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((ViewGroup) trade.findViewById(R.id.radio_button_layout)).getChildAt(1).performClick();
        ((EditText) trade.findViewById(R.id.trade_post_next_et)).setText("报价分三步");
        ((OCTitleLayout) trade.findViewById(R.id.custom_title_layout)).getRightBtn().performClick();
        // The publish is done once the trade screen finishes; only then does the store hold the
        // new post.
        waitUntil(trade::isFinishing);
        com.google.gson.JsonArray posts = server.store.getAsJsonArray("lbbs_posts");
        // The last post in the store is the new one; its create_time is multiplied by 1000 below
        // before formatting, as the row's time is.
        long published = posts.get(posts.size() - 1).getAsJsonObject().get("create_time").getAsLong();

        // row() goes through feed() again, so the dynamics tab is reopened and the knowledge type
        // chosen, and the new post is expected as its first row.
        View row = row(R.id.tv_explore_dynamic_type_knowledge, "付费知识", 0);
        assertEquals("接单报价指南", text(row, R.id.tv_title));
        assertEquals("5.0积分", text(row, R.id.tv_money));
        assertEquals(TimeFormatter.formatRelativeTime(published * 1000L), text(row, R.id.tv_time));
    }

    @Test
    public void aQuestionRowOfTheFeedOpensTheQuestionAndItsAsker() {
        View row = row(R.id.tv_explore_dynamic_type_red_envelopes, "红包问答", 0);
        row.performClick();
        assertEquals("qa1", opened(FAQsDetailActivity.class).getStringExtra("extra_data"));
        // the asker's profile opens from the application, in a new task
        row.findViewById(R.id.iv_user_icon).performClick();
        Intent profile = opened(ExplorePersonalInfoActivity.class);
        assertEquals("10002", profile.getStringExtra("uid_ExplorePersonalInfoActivity"));
        // Only the new-task bit is tested, so other flags may be set as well.
        assertTrue((profile.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void theProfilesGoodsTabListsEachGoodOnce() throws Exception {
        ListView topics = explore.getSupportFragmentManager().findFragmentByTag("TAG1").getView().findViewById(R.id.xlv_fragment_explore_topic);
        waitUntil(() -> topics.getAdapter() != null && topics.getAdapter().getCount() > topics.getHeaderViewsCount() + 1);
        shadowOf(topics).populateItems();
        // The profile intent is only recorded by the shadow, so it is built into a real activity
        // on the next line.
        topics.getChildAt(topics.getHeaderViewsCount()).findViewById(R.id.rl_user).performClick();
        ExplorePersonalInfoActivity person = Robolectric.buildActivity(ExplorePersonalInfoActivity.class, opened(ExplorePersonalInfoActivity.class)).setup().get();
        ListView list = person.findViewById(R.id.xlv_activity_explore_personal_info);
        settleRequests(); // the page's first tab has answered: its rows don't replace the goods
        person.findViewById(R.id.ll_activity_explore_personal_info_commodity).performClick();
        waitUntil(() -> laidOutTexts(list).contains("上门修电脑"));
        // Settling again after the goods show lets any late answer land before counting, so a
        // duplicate good would give a count of 2.
        settleRequests();
        assertEquals(1, java.util.Collections.frequency(laidOutTexts(list), "上门修电脑"));
    }
}
