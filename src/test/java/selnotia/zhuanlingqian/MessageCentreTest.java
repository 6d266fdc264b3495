/*
 * Every test signs in and enters the reading community in @Before, so the message screens run with
 * that community's session. The first test adds a message to the server store and starts
 * NotificationService to deliver it, then waits until the local contact store counts it before
 * opening the inbox. The second test opens the community notice list and the notice account's
 * card.
 */
package selnotia.zhuanlingqian;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;

import com.eltevio.dgc.fragment.chat.FriendMsgActivity;
import com.eltevio.netty.service.NotificationService;
import com.eltevio.xiaonei.occoin.db.DatabaseManager;
import com.eltevio.xiaonei.ocmessage.FunctionDataActivity;
import com.eltevio.xiaonei.ocmessage.PublishedNoticeActivity;
import com.eltevio.xiaonei.ocmessage.ShequnNoticeListActivity;
import com.eltevio.xiaonei.ocmessage.TheBiggestBossExtraActivity;
import com.eltevio.xiaonei.ocmessage.model.ChatMessage;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import selnotia.lbbs.LbbsPostViewActivity;

/**
 * The message centre: a message pushed over the push connection reaches the official inbox,
 * community notices, the official notices and the notice account's card.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageCentreTest extends AppTestSupport {
    /**
     * Token used as token_a, both for the pushed message and for the contact-store queries that
     * look up the official conversation.
     */
    private static final String OFFICIAL = "imid_1b03b9be746d4743b20a5d02fc8";

    @Before
    public void signIn() {
        signIn("13800000001", "secret1");
        enter("读书会");
    }

    @Test
    public void aPushedMessageReachesTheOfficialInboxWhereItOpensAndIsDeleted() {
        // to_oc_id 10001 addresses the message to the signed-in user; the token pair sets the
        // conversation the store files it under.
        server.store.getAsJsonArray("messages").add(com.google.gson.JsonParser.parseString("{\"type\":\"message\",\"to_oc_id\":\"10001\",\"token_a\":\"" + OFFICIAL
                + "\",\"token_b\":\"imid_user_10001\",\"uid\":\"10001\",\"content\":\"你好，群老大\",\"msg_type\":1,\"msg_id\":1,\"time\":1700600000000}"));
        // Starting the service is what fetches and stores the message. The store is updated
        // asynchronously, so the test waits until the unread count reaches 1.
        Robolectric.buildService(NotificationService.class).create().startCommand(0, 1);
        DatabaseManager store = DatabaseManager.getInstance(org.robolectric.RuntimeEnvironment.getApplication());
        waitUntil(() -> store.getContactDao().getUnreadCount(OFFICIAL, "imid_user_10001") == 1);

        TheBiggestBossExtraActivity inbox = Robolectric.buildActivity(TheBiggestBossExtraActivity.class).setup().get();
        ListView list = inbox.findViewById(R.id.lv_activity_boss_extra);
        shadowOf(list).populateItems();
        // Child 0 is the notice header used further down, so the delivered conversation is child
        // 1.
        View row = list.getChildAt(1);
        // the sender's name comes from the token lookup
        waitUntil(() -> "小明".equals(text(row, R.id.name_item)));
        assertEquals("你好，群老大", text(row, R.id.id_item));
        assertEquals("1", text(row, R.id.msg_new));

        // Opening the conversation shows the sender, the message and the send button, and resets
        // its stored unread count to 0.
        row.performClick();
        FriendMsgActivity chat = next(inbox, FriendMsgActivity.class);
        assertEquals(List.of("小明", "你好，群老大", "发送"), texts(chat.getWindow().getDecorView()));
        assertEquals(0, store.getContactDao().getUnreadCount(OFFICIAL, "imid_user_10001"));

        list.getChildAt(0).findViewById(R.id.rl_message_notice).performClick();
        PublishedNoticeActivity notices = next(inbox, PublishedNoticeActivity.class);
        waitUntil(() -> texts(notices.getWindow().getDecorView()).contains("平台公告：社群升级"));

        // The row view is still attached to the inbox, so its delete button works after the chat
        // and notice screens were opened.
        row.findViewById(R.id.delete_ll).performClick();
        assertEquals("删除成功！", ShadowToast.getTextOfLatestToast());
        // Header views count in the adapter, so they are subtracted to leave zero conversations.
        // The store then returns an empty list for the pair, equal to any empty List.
        assertEquals(0, list.getAdapter().getCount() - list.getHeaderViewsCount());
        assertEquals(new ArrayList<ChatMessage>(), store.getContactDao().queryMessages(OFFICIAL, "imid_user_10001"));
    }

    @Test
    public void communityNoticesOpenTheirPostAndTheNoticeAccountsCard() {
        ShequnNoticeListActivity notices = Robolectric.buildActivity(ShequnNoticeListActivity.class).setup().get();
        ListView list = notices.findViewById(R.id.lv_activity_shequn_notice_list);
        // The notice list loads asynchronously; one seeded notice is expected, whose click passes
        // post id 501 to the post screen.
        waitUntil(() -> list.getAdapter().getCount() == 1);
        shadowOf(list).populateItems();
        assertEquals("本周共读《活着》", text(list.getChildAt(0), R.id.tv_shequn_notice_item_title));
        list.getChildAt(0).findViewById(R.id.ll_shequn_notice_item).performClick();
        assertEquals("501", next(notices, LbbsPostViewActivity.class).getIntent().getStringExtra("post_id"));

        // The notice account's card hides the fans list row.
        notices.findViewById(R.id.iv_activity_shequn_notice_list_function).performClick();
        FunctionDataActivity card = next(notices, FunctionDataActivity.class);
        assertEquals("社群公告", text(card, R.id.tv_function_data_name));
        assertEquals(View.GONE, card.findViewById(R.id.rl_function_data_fans_list).getVisibility());
    }
}
