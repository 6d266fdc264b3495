/*
 * Robolectric tests that sign an account in, enter the community "读书会", build its screens and
 * drive them by clicks. Each test then checks the texts shown, the activities started and the
 * records kept in server.store. Conditions that depend on an answer arriving are handed to
 * waitUntil rather than asserted at once. layOut and meRow give a list a 1080x1920 layout so its
 * rows exist before they are clicked, and shown reports whether a tab fragment is visible.
 * server.store is shared by all tests, so a test that removes or adds records there puts them back
 * before it ends.
 */
package selnotia.zhuanlingqian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.eltevio.dgc.MainActivity;
import com.eltevio.dgc.activity.LoginActivity;
import com.eltevio.dgc.personal.PersonalActivity;
import com.eltevio.dgc.activity.wallet.PointsDetailsActivity;
import com.eltevio.dgc.activity.wallet.WalletActivity;
import com.eltevio.dgc.fragment.chat.FriendMsgActivity;
import com.eltevio.xiaonei.discover.DiscoverNewFragment;
import com.eltevio.xiaonei.discover.mine.MeFragment;
import com.eltevio.xiaonei.occoin.db.DatabaseManager;
import com.eltevio.xiaonei.ocmain.association.ShequnNoticeFragment;
import com.eltevio.xiaonei.ocmessage.BinderDomainActivity;
import com.eltevio.xiaonei.ocmessage.CommodityActivity;
import com.eltevio.xiaonei.ocmessage.OCMessageDetailsActivity;
import com.eltevio.xiaonei.ocmessage.ShequnNoticeListActivity;
import com.eltevio.xiaonei.ocmessage.model.ChatMessage;
import com.eltevio.dgc.entity.api.AppNavigationApi;
import com.eltevio.dgc.entity.event.AdImageEvent;
import com.eltevio.xiaonei.faqs.CommunityFAQsActivity;
import com.eltevio.xiaonei.faqs.FAQsDetailActivity;
import com.eltevio.xiaonei.fm.NewFmShowActivity;
import com.eltevio.xiaonei.occoin.DiscoverNewActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


import selnotia.lbbs.LbbsPostViewActivity;

/**
 * An entered community's home: its discover tab (banner, entries, posts), its questions, its
 * "me" page and its message centre, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class CommunityHomeTest extends AppTestSupport {

    /**
     * Covers the discover screen: the banner's advance on an event, the FM entry, the question
     * entry, a category entry, and a post row.
     */
    @Test
    public void theDiscoverTabTurnsItsBannerListsItsEntriesAndPostsAndOpensThem() {
        signIn("13800000001", "secret1");
        enter("读书会");
        DiscoverNewActivity discover = Robolectric.buildActivity(DiscoverNewActivity.class).setup().get();
        GridView entries = discover.findViewById(R.id.gv_discover_new_fragment);
        ListView posts = discover.findViewById(R.id.lv_discover_new_fragment);
        ViewPager banner = discover.findViewById(R.id.vp_discover_new_fragment_head);
        // the functions switched on: all but 短视频
        waitUntil(() -> entries.getAdapter().getCount() == 10 && posts.getCount() == 2 + posts.getHeaderViewsCount() + posts.getFooterViewsCount()
                && banner.getAdapter() != null);

        // The banner moves by one page as soon as AdImageEvent("isRunning") is posted, with no
        // wait in between; from page 0 the check expects page 1.
        int page = banner.getCurrentItem();
        EventBus.getDefault().post(new AdImageEvent("isRunning"));
        assertEquals(page + 1, banner.getCurrentItem());

        // populateItems makes the GridView build its child views; getChildAt returns nothing for a
        // grid that has not built them.
        shadowOf(entries).populateItems();
        assertEquals("FM音频", text(entries.getChildAt(1), R.id.tv_discover_new_item_name));
        entries.getChildAt(1).performClick();
        // started returns the Intent the click launched. The FM entry hands over its
        // NavigationType under "extra_data", and that type's n_value is "4".
        AppNavigationApi.NavigationType fm = started(discover, NewFmShowActivity.class).getParcelableExtra("extra_data");
        assertEquals("4", fm.n_value);
        assertEquals("红包问答", text(entries.getChildAt(8), R.id.tv_discover_new_item_name));
        entries.getChildAt(8).performClick();
        started(discover, CommunityFAQsActivity.class);
        // a category entry opens the category's page, which lists its posts
        assertEquals("付费知识", text(entries.getChildAt(3), R.id.tv_discover_new_item_name));
        entries.getChildAt(3).performClick();
        // Building the category screen from the Intent the click started gives it the same extras
        // the entry sent.
        com.eltevio.dgc.activity.SingularityDetailActivity category = Robolectric.buildActivity(com.eltevio.dgc.activity.SingularityDetailActivity.class,
                started(discover, com.eltevio.dgc.activity.SingularityDetailActivity.class)).setup().get();
        ListView categoryPosts = category.findViewById(R.id.x_list_view);
        waitUntil(() -> categoryPosts.getAdapter() != null && categoryPosts.getCount() - categoryPosts.getHeaderViewsCount() - categoryPosts.getFooterViewsCount() == 2);

        shadowOf(posts).populateItems();
        // Positions passed to performItemClick count the header views, so the first post sits at
        // getHeaderViewsCount(). Its post_id is expected to be "9002".
        posts.performItemClick(posts.getChildAt(posts.getHeaderViewsCount()), posts.getHeaderViewsCount(), 0);
        assertEquals("9002", started(discover, LbbsPostViewActivity.class).getStringExtra("post_id"));
    }

    @Test
    public void questionsListOpenOneAndASignedInUserPublishesANewOne() {
        signIn("13800000001", "secret1");
        enter("读书会");
        CommunityFAQsActivity faqs = Robolectric.buildActivity(CommunityFAQsActivity.class).setup().get();
        RecyclerView list = faqs.findViewById(R.id.rv_dynamic_list);
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        // findViewHolderForAdapterPosition returns a holder only for rows that have been laid out,
        // so the list is measured and laid out before the first row is clicked.
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = started(faqs, FAQsDetailActivity.class);
        FAQsDetailActivity question = Robolectric.buildActivity(FAQsDetailActivity.class, detail).setup().get();
        // The question was only just opened, so its detail page is expected to read "0 个回答".
        waitUntil(() -> texts(question.getWindow().getDecorView()).contains("0 个回答"));

        faqs.findViewById(R.id.tv_publish).performClick();
        // The publish button raises an AlertDialog whose custom view is the EditText read through
        // shadowOf(ask).getView().
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) shadowOf(ask).getView()).setText("  ");
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> ShadowToast.showedToast("请输入问题内容"));

        faqs.findViewById(R.id.tv_publish).performClick();
        ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) shadowOf(ask).getView()).setText("怎么加入读书会？");
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The accepted question is added to the one question the list already held, giving two
        // items.
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
    }

    /**
     * No signIn call here, so the publish button meets a visitor. The single-button dialog tagged
     * "dialog_single_button" asks for a sign-in, and its confirm button leads to LoginActivity.
     */
    @Test
    public void aVisitorIsAskedToSignInBeforeAskingAQuestion() {
        CommunityFAQsActivity faqs = Robolectric.buildActivity(CommunityFAQsActivity.class).setup().get();
        faqs.findViewById(R.id.tv_publish).performClick();
        waitUntil(() -> faqs.getSupportFragmentManager().findFragmentByTag("dialog_single_button") != null);
        DialogFragment dialog = (DialogFragment) faqs.getSupportFragmentManager().findFragmentByTag("dialog_single_button");
        assertEquals("请先登录后再提问", ((TextView) dialog.getDialog().findViewById(R.id.tv_content)).getText().toString());
        dialog.getDialog().findViewById(R.id.tv_sure).performClick();
        started(faqs, com.eltevio.dgc.activity.LoginActivity.class);
    }

    /**
     * Uses EXACTLY specs, so the view takes the full 1080x1920 and lays out as many children as
     * fit. Rows and items become reachable through getChildAt or a view holder only after this.
     */
    private static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /**
     * Lays the me list out again on every call, so rows bound since the last call are found. The
     * tests use position 0 for the header, 1 for an entry that needs a sign-in, 2 for the wallet
     * and 5 for feedback.
     */
    static View meRow(MainActivity home, int position) {
        RecyclerView menu = home.findViewById(R.id.rv_me_list);
        layOut(menu);
        return menu.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Checks only the first fragment that is an instance of the class. A class with no fragment
     * added yields false, the same as a hidden one.
     */
    private static boolean shown(MainActivity home, Class<?> tab) {
        for (android.support.v4.app.Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(fragment)) {
                return !fragment.isHidden();
            }
        }
        return false;
    }

    /**
     * Switching tabs hides the previous tab's fragment rather than leaving both visible, and marks
     * the pressed bar item as selected.
     */
    @Test
    public void theHomeShowsTheCommunityAndItsBarSwitchesTheTabs() {
        signIn("13800000001", "secret1");
        enter("读书会");
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil(() -> "读书会".equals(text(home, R.id.tv_community_main_name)));
        assertTrue(shown(home, DiscoverNewFragment.class));
        home.findViewById(R.id.tv_community_main_message).performClick();
        assertTrue(shown(home, ShequnNoticeFragment.class) && !shown(home, DiscoverNewFragment.class));
        home.findViewById(R.id.tv_community_main_me).performClick();
        assertTrue(shown(home, MeFragment.class) && !shown(home, ShequnNoticeFragment.class));
        assertTrue(home.findViewById(R.id.tv_community_main_me).isSelected());
        TextView invite = meRow(home, 0).findViewById(R.id.tv_item_me_header_invite_code);
        waitUntil(() -> invite.getText().toString().startsWith("我的邀请码 "));

        meRow(home, 2).performClick();
        WalletActivity wallet = next(home, WalletActivity.class);
        // The expected text is built from the first wallet's balance in server.store, formatted to
        // two decimals. A balance of 12.5, for example, must appear as "余额：12.50 元".
        double balance = server.store.getAsJsonArray("wallets").get(0).getAsJsonObject().get("balance").getAsDouble();
        waitUntil(() -> texts(wallet.getWindow().getDecorView()).contains(String.format("余额：%.2f 元", balance)));
    }

    @Test
    public void theMeHeaderOpensThePersonsPageAsTheServerHasThem() {
        signIn("13800000001", "secret1");
        enter("读书会");
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.tv_community_main_me).performClick();
        // meRow is called inside the condition, so the header row is laid out again on each check
        // until the name arrives.
        waitUntil(() -> "小明".equals(text(meRow(home, 0), R.id.tv_user_name)));
        meRow(home, 0).findViewById(R.id.ll_me_header).performClick();
        PersonalActivity person = next(home, PersonalActivity.class);
        TextView name = person.findViewById(R.id.tv_personal_name);
        waitUntil(() -> "小明".equals(name.getText().toString()));
        // The last-time line is expected to be visible; the avatar is waited for separately
        // because its image arrives later than the name.
        assertEquals(View.VISIBLE, person.findViewById(R.id.tv_personal_last_time).getVisibility());
        waitUntil(() -> ((android.widget.ImageView) person.findViewById(R.id.iv_personal_avatar)).getDrawable() != null);
    }

    @Test
    public void theFeedbackRowWithNoAdminKnownAsksForARestart() {
        // the app's information answers with no admin
        com.google.gson.JsonElement admin = server.store.getAsJsonObject("app_info").remove("admin_uid");
        try {
            signIn("13800000001", "secret1");
            enter("读书会");
            MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
            home.findViewById(R.id.tv_community_main_me).performClick();
            // Row 5 is the feedback entry. With no admin known it only shows a toast, and no
            // activity is started.
            meRow(home, 5).performClick();
            assertEquals("请重启app获取app管理员信息！", ShadowToast.getTextOfLatestToast());
            assertEquals(null, shadowOf(home).getNextStartedActivity());
        } finally {
            server.store.getAsJsonObject("app_info").add("admin_uid", admin);
        }
    }

    @Test
    public void theFeedbackRowOpensTheChatWithTheAdminThatTheAppLearnsAtStart() {
        signIn("13800000001", "secret1");
        // enter returns an Intent, which is used here to start the main screen directly.
        MainActivity home = Robolectric.buildActivity(MainActivity.class, enter("读书会")).setup().get();
        // the main screen's start asks the app's information: its update dialog shows with the answer
        waitUntil(() -> ShadowDialog.getShownDialogs().stream().anyMatch(dialog -> dialog instanceof com.eltevio.dgc.widget.UpdateDialog));
        home.findViewById(R.id.tv_community_main_me).performClick();
        meRow(home, 5).performClick();
        FriendMsgActivity chat = next(home, FriendMsgActivity.class);
        assertEquals("10002", chat.getIntent().getStringExtra("uid"));
        assertEquals("反馈给管理员", text(chat, R.id.tv_friend_msg_name));
    }

    /**
     * A visitor taps both the menu row at position 1 and the header's login button, and each tap
     * starts LoginActivity.
     */
    @Test
    public void aVisitorsMenuEntryAndHeaderSendThemToLogin() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.tv_community_main_me).performClick();
        meRow(home, 1).performClick();
        next(home, LoginActivity.class);
        meRow(home, 0).findViewById(R.id.tv_login_in).performClick();
        next(home, LoginActivity.class);
    }

    /**
     * Stores one ChatMessage from tokenB to "tk_reading", with tokenB also used as its name and
     * msgId fixed at 1. The time is offset by type, so the type 5 message (…005) is newer than the
     * type 1 message (…001).
     */
    private static void store(String tokenB, int type, String extra, String content) {
        ChatMessage message = new ChatMessage();
        message.setTokenA("tk_reading");
        message.setTokenB(tokenB);
        message.setMsgId(1);
        message.setType(type);
        message.setName(tokenB);
        message.setContent(content);
        message.setExtra(extra);
        message.setTime(1700000000000L + type);
        DatabaseManager.getInstance(RuntimeEnvironment.getApplication()).getContactDao().insertMessage("tk_reading", message);
    }

    @Test
    public void theMessageTabShowsTheNoticesAndTheStoredConversationsWhichOpen() {
        // the owner, whose notices no other test reads
        signIn("13800000002", "secret2");
        Intent entered = enter("读书会");
        // The token row links "tk_reading" to uid "u301_10002" and app_kind "zlq_reading". It is
        // inserted before the main screen is built, as are the two messages stored next.
        DatabaseManager.getInstance(RuntimeEnvironment.getApplication()).getDatabase()
                .execSQL("INSERT INTO token_table(token,type,uid,app_kind) VALUES ('tk_reading',2,'u301_10002','zlq_reading')");
        // The extra's link "post:501" is what later opens post "501" from this conversation.
        store("fn_system", 1, "{\"uid\":\"10002\",\"link\":\"post:501\"}", "你的帖子被推荐了");
        store("fn_tasks", 5, "{\"title\":\"签到\",\"money\":\"5\"}", "任务完成");
        MainActivity home = Robolectric.buildActivity(MainActivity.class, entered).setup().get();
        home.findViewById(R.id.tv_community_main_message).performClick();
        ListView list = home.findViewById(R.id.lv_fragment_new_message);
        TextView notice = home.findViewById(R.id.tv_message_shequn_msg);
        waitUntil(() -> "本周共读《活着》".equals(notice.getText().toString()));
        assertEquals(View.VISIBLE, home.findViewById(R.id.tv_message_shequn_new).getVisibility());
        home.findViewById(R.id.rl_message_shequn_notice).performClick();
        next(home, ShequnNoticeListActivity.class);
        // Opening the notice list hides the "new" marker on the notice row.
        assertEquals(View.GONE, home.findViewById(R.id.tv_message_shequn_new).getVisibility());

        layOut(list);
        // Three rows are listed. Row 1 holds the newer tasks conversation and row 2 holds the
        // system one.
        assertEquals(3, list.getCount());
        View tasks = list.getChildAt(1);
        assertEquals("任务完成", text(tasks, R.id.id_item));
        tasks.performClick();
        OCMessageDetailsActivity taskDetails = next(home, OCMessageDetailsActivity.class);
        ListView taskRows = taskDetails.findViewById(R.id.xlv_occ_main_message_details);
        layOut(taskRows);
        View taskRow = taskRows.getChildAt(taskRows.getHeaderViewsCount());
        // The task's extra carries money "5", which the row shows as "+5创世币".
        assertEquals("+5创世币", text(taskRow, R.id.tv_occ_message_tasks_count));
        // The sign-in changes between building the row and clicking check, so the points page
        // belongs to the first account.
        signIn("13800000001", "secret1"); // who has done a coin task
        taskRow.findViewById(R.id.tv_occ_message_tasks_check).performClick();
        PointsDetailsActivity points = next(taskDetails, PointsDetailsActivity.class);
        waitUntil(() -> texts(points.getWindow().getDecorView()).contains("每日登录  +5"));

        list.getChildAt(2).performClick();
        OCMessageDetailsActivity details = next(home, OCMessageDetailsActivity.class);
        ListView rows = details.findViewById(R.id.xlv_occ_main_message_details);
        layOut(rows);
        View row = rows.getChildAt(rows.getHeaderViewsCount());
        // The sender's name is shown only after an answer, so it is waited for. The stored message
        // itself holds only uid "10002".
        waitUntil(() -> "群老大".equals(text(row, R.id.tv_oc_message_normal_name)));
        row.findViewById(R.id.ll_oc_message_normal_msg).performClick();
        assertEquals("501", started(details, LbbsPostViewActivity.class).getStringExtra("post_id"));

        // Deleting the tasks row also removes its messages from the DAO, so querying "fn_tasks"
        // afterwards returns none.
        list.getChildAt(1).findViewById(R.id.delete_ll).performClick();
        assertEquals("删除成功！", ShadowToast.getTextOfLatestToast());
        assertEquals(0, DatabaseManager.getInstance(RuntimeEnvironment.getApplication()).getContactDao().queryMessages("tk_reading", "fn_tasks").size());

        // the official notices reach the assistant's row, which opens its conversation
        TextView assistant = home.findViewById(R.id.tv_message_oc_shequn_msg);
        waitUntil(() -> "平台公告：社群升级".equals(assistant.getText().toString()));
        layOut(list);
        // Three rows less the deleted one leaves two. The assistant's notices therefore appear
        // only on the assistant row and add no list row.
        assertEquals("not listed again as a conversation", 2, list.getCount());
        home.findViewById(R.id.rl_message_shequn_notice_oc).performClick();
        assertEquals("社区小助手", started(home, FriendMsgActivity.class).getStringExtra("name"));
    }

    @Test
    public void theGoodsScreenListsTheCommunitysGoods() {
        signIn("13800000001", "secret1");
        enter("读书会");
        CommodityActivity goods = Robolectric.buildActivity(CommodityActivity.class).setup().get();
        ListView list = goods.findViewById(R.id.xlv_activity_commodity);
        // Layout is redone inside the condition because the goods arrive after the screen is
        // built; a single earlier layout would show none.
        waitUntil(() -> {
            layOut(list);
            return texts(list).contains("二手书《活着》出让");
        });
    }

    /**
     * Binding a domain first refuses an empty name with a toast at once, with no wait. A bound
     * name is then read back by a fresh screen, and clearing it empties the field.
     */
    @Test
    public void aDomainIsBoundShownAgainAndCleared() {
        signIn("13800000001", "secret1");
        enter("读书会");
        BinderDomainActivity binder = Robolectric.buildActivity(BinderDomainActivity.class).setup().get();
        EditText name = binder.findViewById(R.id.et_binder_domain_name);
        binder.findViewById(R.id.tv_binder_domain_submit).performClick();
        assertEquals("请输入域名", ShadowToast.getTextOfLatestToast());
        name.setText("book.example");
        binder.findViewById(R.id.tv_binder_domain_submit).performClick();
        waitUntil(() -> ShadowToast.showedToast("绑定成功"));
        BinderDomainActivity again = Robolectric.buildActivity(BinderDomainActivity.class).setup().get();
        EditText shown = again.findViewById(R.id.et_binder_domain_name);
        waitUntil(() -> "book.example".equals(shown.getText().toString()));
        again.findViewById(R.id.tv_binder_domain_clear).performClick();
        waitUntil(() -> ShadowToast.showedToast("已解除绑定") && shown.getText().length() == 0);
    }
}
