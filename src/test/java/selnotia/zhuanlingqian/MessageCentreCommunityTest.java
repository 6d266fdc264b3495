/*
 * Drives the message centre's community screens under Robolectric. Most tests sign in, enter a
 * community, build activities, click their views, and then check what the views show and what
 * server.store records. functionSettings opens a community's discover settings with all eleven
 * function rows laid out. function reads back the stored state of one zlq_reading function by
 * index. State carries through server.store and the UserHelper.AppConfig singleton, so each step
 * that changes them runs before the checks that read them.
 */
package selnotia.zhuanlingqian;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.eltevio.dgc.MainActivity;
import com.eltevio.dgc.activity.LoginActivity;
import com.eltevio.dgc.fragment.chat.FriendMsgActivity;
import com.eltevio.dgc.personal.PersonalActivity;
import com.eltevio.dgc.util.UserHelper;
import com.eltevio.netty.service.NotificationService;
import com.eltevio.xiaonei.occoin.DiscoverNewActivity;
import com.eltevio.xiaonei.ocmain.CreateAssociationSuccessfulActivity;
import com.eltevio.xiaonei.ocmessage.DiscoverFunctionDetailActivity;
import com.eltevio.xiaonei.ocmessage.MemberNormalListActivity;
import com.eltevio.xiaonei.ocmessage.NormalNoLoginActivity;
import com.eltevio.xiaonei.ocmessage.ReportAssociationActivity;
import com.eltevio.xiaonei.ocmessage.SettingDiscoverActivity;
import com.eltevio.xiaonei.ocmessage.SettingDiscoverPermissionActivity;
import com.eltevio.xiaonei.ocmessage.ShequnNoticeListActivity;
import com.eltevio.xiaonei.ocmessage.model.ChatMessage;
import com.eltevio.xiaonei.occoin.db.DatabaseManager;
import com.google.gson.JsonObject;

import selnotia.lbbs.LbbsPostViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The message centre's community screens: a pushed notice, discover settings, reporting a community, the visitor page, member lists. */
@RunWith(RobolectricTestRunner.class)
public class MessageCentreCommunityTest extends AppTestSupport {

    /** The settings of the entered community's discover functions, once its eleven functions are laid out. */
    private static SettingDiscoverActivity functionSettings(String community) {
        // The community is entered before the screen is built, so the screen is created with that
        // community current.
        enter(community);
        SettingDiscoverActivity settings = Robolectric.buildActivity(SettingDiscoverActivity.class).setup().get();
        ListView list = settings.findViewById(R.id.lv_activity_setting_discover);
        // A count of eleven means the function list has fully loaded; laying out a partial adapter
        // would give fewer children, and getChildAt returns null for rows that are not there.
        waitUntil(() -> list.getAdapter().getCount() == 11);
        // The ListView shadow lays out the adapter's rows as children, so callers can read and
        // click them through getChildAt.
        shadowOf(list).populateItems();
        return settings;
    }

    private static JsonObject function(int index) {
        // Returns the stored object itself, not a copy, so each call sees the latest status and
        // permission that the screens wrote.
        return server.store.getAsJsonObject("community_functions").getAsJsonArray("zlq_reading").get(index).getAsJsonObject();
    }

    /**
     * Opening the notice list marks the existing notice read, and the message tab then shows no
     * badge. After a second notice is appended to the store and the notification service runs, the
     * badge appears with the new title.
     */
    @Test
    public void aNoticePublishedInTheCommunityIsPushedToTheMessageTab() throws Exception {
        signIn("13800000001", "secret1");
        enter("读书会");
        // the notices so far are read
        ListView read = Robolectric.buildActivity(ShequnNoticeListActivity.class).setup().get().findViewById(R.id.lv_activity_shequn_notice_list);
        // Only one notice exists at this point, so a count of 1 means the list has finished
        // loading.
        waitUntil(() -> read.getAdapter().getCount() == 1);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.tv_community_main_message).performClick();
        TextView badge = home.findViewById(R.id.tv_message_shequn_new);
        settleRequests(); // the tab's own request for the notices has answered: none unread
        assertEquals(View.GONE, badge.getVisibility());

        // deepCopy leaves the first stored notice unchanged. The copy drops pushed_to so it starts
        // with no pushed record, and its new title lets the final assertion tell it apart.
        JsonObject notice = server.store.getAsJsonArray("notices").get(0).getAsJsonObject().deepCopy();
        notice.addProperty("title", "下周共读《围城》");
        notice.remove("pushed_to");
        server.store.getAsJsonArray("notices").add(notice);
        // startCommand with flags 0 and startId 1 runs the service's command once; the badge
        // changes only after that work answers, hence the wait.
        Robolectric.buildService(NotificationService.class).create().startCommand(0, 1);
        waitUntil(() -> badge.getVisibility() == View.VISIBLE);
        assertEquals("下周共读《围城》", text(home, R.id.tv_message_shequn_msg));
    }

    @Test
    public void discoverFunctionIsSwitchedAndItsPostingPermissionChanged() {
        signIn("13800000002", "secret2");
        SettingDiscoverActivity settings = functionSettings("读书会");
        ListView list = settings.findViewById(R.id.lv_activity_setting_discover);
        // In the starting store, row 0 is 动态 and row 1 is switched off.
        assertEquals("动态", text(list.getChildAt(0), R.id.tv_setting_discover_item_name));
        assertEquals("未开启", text(list.getChildAt(1), R.id.tv_setting_discover_item));
        list.getChildAt(0).performClick();
        DiscoverFunctionDetailActivity detail = next(settings, DiscoverFunctionDetailActivity.class);
        // The detail text fills in only once it has loaded, so this is a wait rather than a plain
        // assertion.
        waitUntil(() -> "全部可发".equals(text(detail, R.id.tv_activity_discover_function_detail)));
        assertEquals("社群成员发布动态", text(detail, R.id.tv_activity_discover_function_detail_introduce));
        detail.findViewById(R.id.iv_activity_discover_function_detail_status).performClick();
        // The switch-off is confirmed in the store first (status 0), and then on screen by the
        // permission row hiding.
        waitUntil(() -> function(0).get("status").getAsInt() == 0);
        waitUntil(() -> !detail.findViewById(R.id.rl_activity_discover_function_detail_permission).isShown());
        // the discover tab's grid keeps only the functions left on: FM音频 first, no 动态 or 短视频
        android.widget.GridView grid = Robolectric.buildActivity(DiscoverNewActivity.class).setup().get().findViewById(R.id.gv_discover_new_fragment);
        // Eleven functions, minus 动态 just switched off and 短视频 already off, leaves nine.
        waitUntil(() -> grid.getAdapter().getCount() == 9);
        shadowOf(grid).populateItems();
        assertEquals("FM音频", text(grid.getChildAt(0), R.id.tv_discover_new_item_name));
        // The function is switched back on before its permission is changed, because the
        // permission row stays hidden while the function is off.
        detail.findViewById(R.id.iv_activity_discover_function_detail_status).performClick();
        waitUntil(() -> function(0).get("status").getAsInt() == 1);
        detail.findViewById(R.id.tv_activity_discover_function_detail).performClick();
        SettingDiscoverPermissionActivity permission = next(detail, SettingDiscoverPermissionActivity.class);
        permission.findViewById(R.id.iv_activity_setting_discover_permission_g).performClick();
        permission.findViewById(R.id.tv_activity_setting_discover_permission_submit).performClick();
        // The _g option is stored as permission 3, whose label the detail screen then shows.
        waitUntil(() -> function(0).get("permission").getAsInt() == 3);
        waitUntil(() -> "管理员可发".equals(text(detail, R.id.tv_activity_discover_function_detail)));
    }

    /**
     * Submit is refused twice, first with no type chosen and then with no text. A third submit
     * with both set sends the report and closes the screen.
     */
    @Test
    public void aCommunityIsReportedFromItsPageOnceTypeAndTextAreGiven() {
        signIn("13800000001", "secret1");
        enter("读书会");
        CreateAssociationSuccessfulActivity page = Robolectric.buildActivity(CreateAssociationSuccessfulActivity.class).setup().get();
        page.findViewById(R.id.tv_create_association_successful_report).performClick();
        ReportAssociationActivity report = next(page, ReportAssociationActivity.class);
        report.findViewById(R.id.tv_report_association_submit).performClick();
        toast("必须选择举报类型！");
        report.findViewById(R.id.rb_report_association_swindle).performClick();
        report.findViewById(R.id.tv_report_association_submit).performClick();
        toast("举报内容不能为空!");
        ((EditText) report.findViewById(R.id.et_report_association_explain)).setText("冒充客服骗钱");
        report.findViewById(R.id.tv_report_association_submit).performClick();
        waitUntil(report::isFinishing);
        toast("举报成功");
        // Reading index 0 expects this report to be the first one stored.
        JsonObject sent = server.store.getAsJsonArray("community_reports").get(0).getAsJsonObject();
        assertEquals("zlq_reading", sent.get("app_kind").getAsString());
        // The swindle option is sent as report_type 2.
        assertEquals("2", sent.get("report_type").getAsString());
        assertEquals("冒充客服骗钱", sent.get("report_content").getAsString());
        // 10001 is the signed-in reporter's id.
        assertTrue(sent.get("oc_id").getAsString().equals("10001"));
    }

    @Test
    public void aVisitorSeesTheCommunityPageAndGoesOnToSignIn() {
        // Nobody signs in; only the app kind and a session id are set, so the page loads as a
        // visitor sees it.
        UserHelper.AppConfig.getInstance().setAppKind("zlq_reading");
        UserHelper.AppConfig.getInstance().setSessionId("s_visitor");
        NormalNoLoginActivity page = Robolectric.buildActivity(NormalNoLoginActivity.class).setup().get();
        waitUntil(() -> "读书会".equals(text(page, R.id.tv_normal_no_login_name)));
        assertEquals("成员：2", text(page, R.id.tv_normal_no_login_member));
        assertEquals("读书会APP由群老大创建生成", text(page, R.id.tv_normal_no_login_right));
        // Loading the page also writes the community's icon name into the app config.
        assertEquals("logo_reading", UserHelper.AppConfig.getInstance().getString("app_icon"));
        page.findViewById(R.id.tv_normal_no_login_login).performClick();
        next(page, LoginActivity.class);
        // The visitor page closes as the login screen opens.
        assertTrue(page.isFinishing());
    }

    /**
     * A type-8 message with an app tag and a post id is stored locally as if it had been received.
     * Clicking its title opens that post and loads the signed-in user's identity into AppConfig.
     */
    @Test
    public void aCommunityNoticeInAConversationIsReadInsideItsCommunity() {
        signIn("13800000001", "secret1");
        ChatMessage notice = new ChatMessage();
        notice.setTokenA("imid_official");
        notice.setTokenB("imid_user_10001");
        notice.setMsgType(8);
        notice.setAppTag("zlq_reading");
        notice.setPostId("9001");
        notice.setNoticeTitle("本周共读");
        // The message goes into the local database before the conversation is built, so the
        // conversation finds it when it is created.
        DatabaseManager.getInstance(RuntimeEnvironment.getApplication()).getContactDao().insertMessage("imid_official", notice);
        FriendMsgActivity chat = Robolectric.buildActivity(FriendMsgActivity.class, new Intent().putExtra("name", "社区小助手")
                .putExtra("token_a", "imid_official").putExtra("token_b", "imid_user_10001")).setup().get();
        ListView list = chat.findViewById(R.id.lv_friend_msg);
        shadowOf(list).populateItems();
        assertEquals("本周共读", text(list.getChildAt(0), R.id.tv_chat_message_content));
        list.getChildAt(0).findViewById(R.id.tv_chat_message_content).performClick();
        LbbsPostViewActivity post = next(chat, LbbsPostViewActivity.class);
        assertEquals("9001", post.getIntent().getStringExtra("post_id"));
        // After the click, AppConfig holds this user's uid and name and has the oc_notice flag
        // set.
        assertEquals("u301_10001", UserHelper.AppConfig.getInstance().getUid());
        assertEquals("小明", UserHelper.AppConfig.getInstance().getName());
        assertTrue(UserHelper.AppConfig.getInstance().getBoolean("oc_notice"));
    }

    @Test
    public void theMembersPageListsTheCommunitysMembers() {
        signIn("13800000001", "secret1");
        enter("读书会");
        com.eltevio.xiaonei.ocmessage.AssociationMemberActivity members =
                Robolectric.buildActivity(com.eltevio.xiaonei.ocmessage.AssociationMemberActivity.class).setup().get();
        android.support.v7.widget.RecyclerView list = members.findViewById(R.id.rv_association_member);
        // The wait is on a member's name rather than on a count, because the headings are items of
        // the same list.
        waitUntil(() -> laidOutTexts(list).contains("小明"));
        // the owner among the administrators, the certified members' heading, and the two members under their count
        assertEquals(List.of("管理员\n群老大", "认证成员", "成员(2)", "小明", "群老大"), laidOutTexts(list));
    }

    @Test
    public void theAdministratorListHandedOverOpensAMembersPage() {
        // The list arrives whole in the intent as JSON strings. List_type AdministratorList picks
        // the administrator heading, so one entry gives 管理员(1).
        ArrayList<String> data = new ArrayList<>(List.of(
                "{\"userName\":\"群老大\",\"phoneUid\":\"u301_10002\",\"pm\":\"0\",\"authStatus\":1,\"authName\":\"认证读书人\"}"));
        MemberNormalListActivity members = Robolectric.buildActivity(MemberNormalListActivity.class,
                new Intent().putExtra("list_type", "AdministratorList").putStringArrayListExtra("data", data)).setup().get();
        assertEquals("管理员(1)", text(members, R.id.tv_member_normal_count));
        ListView list = members.findViewById(R.id.lv_member_normal_list);
        shadowOf(list).populateItems();
        // The entry's authName appears as the row's certification text.
        assertEquals("认证读书人", text(list.getChildAt(0), R.id.tv_member_normal_certification));
        list.getChildAt(0).performClick();
        PersonalActivity page = next(members, PersonalActivity.class);
        // The entry's phoneUid is passed to the personal page as user_id.
        assertEquals("u301_10002", page.getIntent().getStringExtra("user_id"));
        assertEquals("群老大", text(page, R.id.tv_personal_name));
    }

    /**
     * Switching a function in one community leaves the same function in another community
     * unchanged, and a member who is not the owner is refused.
     */
    @Test
    public void aFunctionIsSwitchedInItsOwnCommunityAndByItsOwnerOnly() {
        signIn("13800000002", "secret2");
        SettingDiscoverActivity settings = functionSettings("VIP会员群");
        ((ListView) settings.findViewById(R.id.lv_activity_setting_discover)).getChildAt(1).performClick();
        next(settings, DiscoverFunctionDetailActivity.class).findViewById(R.id.iv_activity_discover_function_detail_status).performClick();
        toast("成功");
        // 读书会's 短视频 stays off
        ListView functions = functionSettings("读书会").findViewById(R.id.lv_activity_setting_discover);
        assertEquals("未开启", text(functions.getChildAt(1), R.id.tv_setting_discover_item));

        // a member reaches FM音频's settings from its list, and may not switch it
        signIn("13800000001", "secret1");
        // The result of enter serves as the home screen's start intent.
        MainActivity home = Robolectric.buildActivity(MainActivity.class, enter("读书会")).setup().get();
        android.widget.GridView grid = home.findViewById(R.id.gv_discover_new_fragment);
        // More than one item guarantees that index 1, clicked below, exists.
        waitUntil(() -> grid.getAdapter().getCount() > 1);
        shadowOf(grid).populateItems();
        grid.getChildAt(1).performClick();
        com.eltevio.xiaonei.fm.NewFmShowActivity fm = next(home, com.eltevio.xiaonei.fm.NewFmShowActivity.class);
        fm.findViewById(R.id.iv_activity_fm_function).performClick();
        next(fm, DiscoverFunctionDetailActivity.class).findViewById(R.id.iv_activity_discover_function_detail_status).performClick();
        toast("只有群老大才能进行该操作！");
        // The refused switch leaves function 2 of 读书会 on (status 1) in the store.
        assertEquals(1, function(2).get("status").getAsInt());
    }

    /**
     * Checks that a recycled row does not keep the previous sender's name. For each view type, a
     * row is built for a known user and then reused for an unknown one, and its name must end up
     * empty.
     */
    @Test
    public void aMessageRowReusedBeforeItsSendersProfileCameBackShowsNoOtherName() throws Exception {
        signIn("13800000002", "secret2");
        android.app.Activity host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        // a notice (1) and a new fan (6): the row asked for 小明 (10001) is reused for a user whom the server doesn't know
        for (int type : new int[]{1, 6}) {
            ArrayList<ChatMessage> messages = new ArrayList<>();
            for (String uid : new String[]{"10001", "99999"}) {
                ChatMessage message = new ChatMessage();
                message.setContent("关注了你");
                // The same id goes into uid, follow_uid and link, so the message names the user in
                // each field.
                message.setExtra("{\"uid\":\"" + uid + "\",\"follow_uid\":\"" + uid + "\",\"link\":\"user:" + uid + "\"}");
                messages.add(message);
            }
            com.eltevio.xiaonei.ocmessage.adapter.MessageListAdapter adapter = new com.eltevio.xiaonei.ocmessage.adapter.MessageListAdapter(host, messages);
            adapter.setViewType(type);
            android.widget.FrameLayout parent = new android.widget.FrameLayout(host);
            // A null convertView inflates a fresh row for position 0; passing that row back for
            // position 1 reuses it, as a scrolling ListView does.
            View row = adapter.getView(0, null, parent);
            adapter.getView(1, row, parent);
            // The unknown id's lookup ends in a toast. Settling the remaining requests afterwards
            // lets any late answer for 10001 arrive before the name is read, so that answer
            // landing on the reused row would show.
            waitUntil(() -> "用户不存在".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
            settleRequests();
            assertEquals("", text(row, type == 1 ? R.id.tv_oc_message_normal_name : R.id.tv_occ_message_fans_name));
            // Clearing the toast stops the first round's toast from satisfying the second round's
            // wait.
            org.robolectric.shadows.ShadowToast.reset();
        }
    }
}
