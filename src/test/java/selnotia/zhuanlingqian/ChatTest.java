package selnotia.zhuanlingqian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.eltevio.dgc.MainActivity;
import com.eltevio.dgc.activity.TearRedPacketActivity;
import com.eltevio.dgc.fragment.chat.FriendMsgActivity;
import com.eltevio.dgc.util.UserHelper;
import com.eltevio.netty.service.NotificationService;
import com.eltevio.xiaonei.occoin.db.DatabaseManager;
import com.eltevio.xiaonei.ocmain.OCMainActivity;
import com.eltevio.xiaonei.ocmessage.model.AssociationMessage;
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

    /** The user (ocId, named name) in the community appKind as its member uid. */
    private static void enter(String appKind, String uid, String ocId, String name) {
        UserHelper.AppConfig config = UserHelper.AppConfig.getInstance();
        config.setOcId(ocId);
        config.setSessionId("sid_" + ocId);
        config.setUid(uid);
        config.setAppKind(appKind);
        config.setUserName(name);
    }

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collectTexts(view, texts);
        return texts;
    }

    /** The chat with a person, opened as a good's 联系 opens it: with only the person. */
    private static FriendMsgActivity chatWith(String uid, String name) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FriendMsgActivity.class)
                .putExtra("uid", uid).putExtra("name", name);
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
        enter("zlq_explore", "u303_10002", "10002", "群老大");
        FriendMsgActivity chat = chatWith("u303_10001", "小明");
        send(chat, "电脑还能修吗？");
        assertEquals(List.of("小明", "群老大", "电脑还能修吗？", "发送"), texts(chat.getWindow().getDecorView()));
        assertEquals("u303_10001", server.store.getAsJsonArray("messages").get(0).getAsJsonObject().get("token_a").getAsString().substring(5));
    }

    @Test
    public void aSentMessageIsPushedToTheOthersMessageTabAndOpensTheirChat() {
        enter("zlq_reading", "u301_10002", "10002", "群老大");
        send(chatWith("u301_10001", "小明"), "这周读到第几章了？");

        enter("zlq_reading", "u301_10001", "10001", "小明");
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.tv_community_main_message).performClick();
        ListView list = home.findViewById(R.id.lv_fragment_new_message);
        Robolectric.buildService(NotificationService.class).create().startCommand(0, 1);
        waitUntil(() -> list.getCount() == 2);
        shadowOf(list).populateItems();
        View row = list.getChildAt(1);
        waitUntil(() -> "群老大".contentEquals(((TextView) row.findViewById(R.id.name_item)).getText()));
        assertEquals("这周读到第几章了？", ((TextView) row.findViewById(R.id.id_item)).getText().toString());
        assertEquals("1", ((TextView) row.findViewById(R.id.msg_new)).getText().toString());
        row.performClick();
        FriendMsgActivity chat = next(home, FriendMsgActivity.class);
        assertEquals("u301_10002", chat.getIntent().getStringExtra("uid"));
        assertTrue(texts(chat.getWindow().getDecorView()).contains("这周读到第几章了？"));

        // the main screen's message tab lists the community with its latest message
        OCMainActivity main = Robolectric.buildActivity(OCMainActivity.class).setup().get();
        ListView communities = main.findViewById(R.id.smlv_occ_main_message_fragment);
        waitUntil(() -> communities.getAdapter().getCount() > 1);
        AssociationMessage reading = (AssociationMessage) communities.getAdapter().getItem(1);
        assertEquals("读书会", reading.getAppName());
        assertEquals("这周读到第几章了？", reading.getContent());
    }

    @Test
    public void aRedPacketInTheChatOpens() {
        enter("zlq_explore", "u303_10001", "10001", "小明");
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
        assertEquals(List.of("群老大的红包", "恭喜发财", "8.88", "红包已存入钱包"), texts(opened.getWindow().getDecorView()));
    }
}
