package selnotia.zhuanlingqian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.eltevio.dgc.activity.TearRedPacketActivity;
import com.eltevio.dgc.fragment.chat.FriendMsgActivity;
import com.eltevio.dgc.util.UserHelper;
import com.eltevio.netty.service.NotificationService;
import com.eltevio.xiaonei.explore.version.ExploreMessageActivity;
import com.eltevio.xiaonei.occoin.db.DatabaseManager;
import com.eltevio.xiaonei.ocmessage.model.ChatMessage;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A chat with a person: sending, the push to the other side, and a red packet in it. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest extends AppTestSupport {

    /** The user in the explore community. */
    private static void enterExplore(String ocId, String name) {
        UserHelper.AppConfig config = UserHelper.AppConfig.getInstance();
        config.setOcId(ocId);
        config.setSessionId("sid_" + ocId);
        config.setUid("u303_" + ocId);
        config.setAppKind("zlq_explore");
        config.setUserName(name);
    }

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collectTexts(view, texts);
        return texts;
    }

    /** The chat with 小明, opened as a good's 联系 opens it: with only the person. */
    private static FriendMsgActivity chatWithXiaoming() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FriendMsgActivity.class)
                .putExtra("uid", "u303_10001").putExtra("name", "小明").putExtra("tx_id", "img_10001");
        return Robolectric.buildActivity(FriendMsgActivity.class, intent).setup().get();
    }

    private static void send(FriendMsgActivity chat, String text) {
        ((EditText) chat.findViewById(R.id.et_friend_msg_input)).setText(text);
        chat.findViewById(R.id.tv_friend_msg_send).performClick();
        ListView list = chat.findViewById(R.id.lv_friend_msg);
        waitUntil(() -> list.getAdapter().getCount() == 1);
    }

    @Test
    public void theChatSendsAMessageAndShowsIt() {
        enterExplore("10002", "群老大");
        FriendMsgActivity chat = chatWithXiaoming();
        send(chat, "电脑还能修吗？");
        assertEquals(List.of("小明", "群老大", "电脑还能修吗？", "发送"), texts(chat.getWindow().getDecorView()));
        assertEquals("u303_10001", server.store.getAsJsonArray("messages").get(0).getAsJsonObject().get("token_a").getAsString().substring(5));
    }

    @Test
    public void aSentMessageIsPushedToTheOthersMessageTabAndOpensTheirChat() {
        enterExplore("10002", "群老大");
        send(chatWithXiaoming(), "明天上门可以吗？");

        enterExplore("10001", "小明");
        Robolectric.buildService(NotificationService.class).create().startCommand(0, 1);
        DatabaseManager store = DatabaseManager.getInstance(RuntimeEnvironment.getApplication());
        waitUntil(() -> store.getTxDao().queryToken("u303_10001", "zlq_explore", 2) != null
                && store.getContactDao().countUnread(store.getTxDao().queryToken("u303_10001", "zlq_explore", 2).getToken()) == 1);

        ExploreMessageActivity centre = Robolectric.buildActivity(ExploreMessageActivity.class).setup().get();
        ListView list = centre.findViewById(R.id.lv_activity_explore_message);
        assertEquals(2, list.getCount());
        shadowOf(list).populateItems();
        View row = list.getChildAt(1);
        waitUntil(() -> "群老大".contentEquals(((TextView) row.findViewById(R.id.name_item)).getText()));
        assertEquals("明天上门可以吗？", ((TextView) row.findViewById(R.id.id_item)).getText().toString());
        row.performClick();
        FriendMsgActivity chat = next(centre, FriendMsgActivity.class);
        assertEquals("u303_10002", chat.getIntent().getStringExtra("uid"));
        assertTrue(texts(chat.getWindow().getDecorView()).contains("明天上门可以吗？"));
    }

    @Test
    public void aRedPacketInTheChatOpens() {
        enterExplore("10001", "小明");
        ChatMessage packet = new ChatMessage();
        packet.setTokenA("imid_u303_10001");
        packet.setTokenB("imid_u303_10002");
        packet.setMsgId(1);
        packet.setUid("u303_10002");
        packet.setName("群老大");
        packet.setContent("[红包]");
        packet.setExtra("{\"money\":\"8.88\",\"desc\":\"恭喜发财\"}");
        DatabaseManager.getInstance(RuntimeEnvironment.getApplication()).getContactDao().insertMessage("imid_u303_10001", packet);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FriendMsgActivity.class).putExtra("token_a", "imid_u303_10001")
                .putExtra("token_b", "imid_u303_10002").putExtra("uid", "u303_10002").putExtra("name", "群老大");
        FriendMsgActivity chat = Robolectric.buildActivity(FriendMsgActivity.class, intent).setup().get();
        ListView list = chat.findViewById(R.id.lv_friend_msg);
        shadowOf(list).populateItems();
        list.getChildAt(0).findViewById(R.id.tv_chat_message_content).performClick();
        TearRedPacketActivity opened = next(chat, TearRedPacketActivity.class);
        assertEquals(List.of("群老大的红包", "恭喜发财", "8.88", "群老大 已收到红包"), texts(opened.getWindow().getDecorView()));
    }
}
