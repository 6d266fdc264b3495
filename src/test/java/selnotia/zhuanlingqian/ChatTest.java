/*
 * Drives the app under Robolectric through three chat flows. In each, one account acts in the UI
 * and a second account is then signed in to see what reached it. signInAndConnect signs in, opens
 * the main screen and runs the service that screen asked to start, so pushed messages can arrive.
 * messageTab opens a community's home on its message tab and waits until a conversation row is
 * listed. The flows depend on data in the test server's store and on their sign-in order: the
 * receiving account connects only after the sending side has acted or its message has been stored.
 */
package selnotia.zhuanlingqian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.eltevio.dgc.MainActivity;
import com.eltevio.dgc.activity.TearRedPacketActivity;
import com.eltevio.dgc.fragment.chat.FriendMsgActivity;
import com.eltevio.netty.service.NotificationService;
import com.eltevio.xiaonei.explore.version.ExploreMessageActivity;
import com.eltevio.xiaonei.explore.version.ExplorePersonalInfoActivity;
import com.eltevio.xiaonei.explore.version.ExploreVersionMainActivity;
import com.eltevio.xiaonei.ocmain.OCMainActivity;
import com.eltevio.xiaonei.ocmessage.FansListActivity;
import com.eltevio.xiaonei.ocmessage.FunctionDataActivity;
import com.eltevio.xiaonei.ocmessage.OCMessageDetailsActivity;
import com.eltevio.xiaonei.ocmessage.ShequnNoticeListActivity;
import com.eltevio.xiaonei.ocmessage.model.AssociationMessage;
import com.google.gson.JsonObject;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import selnotia.lbbs.LbbsPostViewActivity;

/** A chat with a person: sending from the person's page, the push to the other side, and a red packet in it; a follow pushed to the followed user's fans messages. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest extends AppTestSupport {

    /** Signs in and opens the main screen, whose push connection (the service that it starts) takes what was sent to the user. */
    private static OCMainActivity signInAndConnect(String phone, String pwd) {
        signIn(phone, pwd);
        OCMainActivity main = openMain();
        // Takes the next service intent the application recorded, which opening the main screen
        // produced, and runs onCreate then onStartCommand with flags 0 and start id 1. Robolectric
        // records a started service but never runs it itself, so without this step nothing pushed
        // would reach the screens.
        Robolectric.buildService(NotificationService.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService())
                .create().startCommand(0, 1);
        return main;
    }

    /** The community's home with its message tab open, once a conversation is listed there (the row under the notices). */
    private static MainActivity messageTab(String community) {
        // setup drives the home through create, start and resume, using the community intent that
        // enter returns.
        MainActivity home = Robolectric.buildActivity(MainActivity.class, enter(community)).setup().get();
        home.findViewById(R.id.tv_community_main_message).performClick();
        ListView list = home.findViewById(R.id.lv_fragment_new_message);
        // Exactly two rows means the notices row at position 0 plus one conversation at position
        // 1. populateItems makes the ListView create its child views, so callers can use
        // getChildAt(1).
        waitUntil(() -> list.getCount() == 2);
        shadowOf(list).populateItems();
        return home;
    }

    /**
     * The first account sends a message from the second account's page, and the message must then
     * appear on the receiver's main screen, in the explore message centre with an unread count of
     * 1, and in the receiver's own chat.
     */
    @Test
    public void aMessageSentFromAPersonsPageIsPushedToTheirMessageTabAndOpensTheirChat() {
        // 群老大 joins 技能服务社, where 小明 opens his page from the talents hall
        ExploreScreensTest.enterAsMember();
        signInAndConnect("13800000001", "secret1");
        ExploreVersionMainActivity explore = Robolectric.buildActivity(ExploreVersionMainActivity.class, enter("技能服务社")).setup().get();
        // The hall is the fragment tagged TAG1, and its view is searched directly for the talents
        // tab and list.
        View hall = explore.getSupportFragmentManager().findFragmentByTag("TAG1").getView();
        hall.findViewById(R.id.tv_fragment_explore_topic_talents).performClick();
        // Idling the main looper runs the work the click posted before the list is polled.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView talents = hall.findViewById(R.id.rv_fragment_explore_hall_talents);
        waitUntil(() -> talents.getAdapter().getItemCount() == 3);
        // Measuring and laying out at 1080x1920 makes the RecyclerView bind its rows.
        // findViewHolderForAdapterPosition returns null for positions never laid out. Position 1
        // is the second of the three talents, and the next wait confirms it by its header name.
        talents.measure(1080, 1920);
        talents.layout(0, 0, 1080, 1920);
        talents.findViewHolderForAdapterPosition(1).itemView.performClick();
        ExplorePersonalInfoActivity person = next(explore, ExplorePersonalInfoActivity.class);
        waitUntil(() -> "群老大".contentEquals(((TextView) person.findViewById(R.id.tv_explore_personal_info_header_name)).getText()));
        person.findViewById(R.id.tv_activity_explore_personal_info_msg).performClick();
        FriendMsgActivity chat = next(person, FriendMsgActivity.class);
        EditText input = chat.findViewById(R.id.et_friend_msg_input);
        ListView sent = chat.findViewById(R.id.lv_friend_msg);
        // a blank message is not sent
        input.setText("   ");
        chat.findViewById(R.id.tv_friend_msg_send).performClick();
        assertEquals("请输入回复内容", ShadowToast.getTextOfLatestToast());
        input.setText("这周读到第几章了？");
        chat.findViewById(R.id.tv_friend_msg_send).performClick();
        // One adapter item means only the real message was added. The decor view's texts then
        // read, in order: title, sender, message and the send label.
        waitUntil(() -> sent.getAdapter().getCount() == 1);
        assertEquals(List.of("群老大", "小明", "这周读到第几章了？", "发送"), texts(chat.getWindow().getDecorView()));

        // the main screen's message tab lists the community with its latest message
        OCMainActivity main = signInAndConnect("13800000002", "secret2");
        ListView communities = main.findViewById(R.id.smlv_occ_main_message_fragment);
        waitUntil(() -> communities.getAdapter().getCount() > 1);
        AssociationMessage skills = (AssociationMessage) communities.getAdapter().getItem(1);
        assertEquals("技能服务社", skills.getAppName());
        assertEquals("这周读到第几章了？", skills.getContent());

        // the explore community's message centre lists the conversation, one message unread, and opens it
        ExploreVersionMainActivity his = Robolectric.buildActivity(ExploreVersionMainActivity.class, enter("技能服务社")).setup().get();
        // Switches to the dynamic tab and idles so the fragment tagged TAG2 is attached before its
        // message entry is tapped.
        his.findViewById(R.id.tv_activity_explore_version_main_dynamic).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        his.getSupportFragmentManager().findFragmentByTag("TAG2").getView().findViewById(R.id.tv_fragment_explore_dynamic_message).performClick();
        ExploreMessageActivity centre = next(his, ExploreMessageActivity.class);
        ListView list = centre.findViewById(R.id.lv_activity_explore_message);
        // As in messageTab, two rows are the notices row plus this conversation at position 1. The
        // badge reads 1 for the single unread message.
        waitUntil(() -> list.getCount() == 2);
        shadowOf(list).populateItems();
        View row = list.getChildAt(1);
        waitUntil(() -> "小明".contentEquals(((TextView) row.findViewById(R.id.name_item)).getText()));
        assertEquals("这周读到第几章了？", text(row, R.id.id_item));
        assertEquals("1", text(row, R.id.msg_new));
        row.performClick();
        FriendMsgActivity theirs = next(centre, FriendMsgActivity.class);
        assertTrue(texts(theirs.getWindow().getDecorView()).contains("这周读到第几章了？"));
    }

    /**
     * Stores a red packet message on the server before the receiver connects, then opens it from
     * the chat and checks the red packet screen.
     */
    @Test
    public void aPushedRedPacketOpensInTheChat() {
        // a red packet that 群老大 sent 小明 in 读书会 (no screen of the app sends one), kept on the stand-in for 小明
        JsonObject packet = new JsonObject();
        // Flat key and value pairs. The loop below takes fields[i] as the key and fields[i + 1] as
        // the value, for example i = 0 gives type = message. The array length must stay even, or
        // fields[i + 1] overflows. extra is itself a JSON string whose money and desc the opened
        // screen shows.
        String[] fields = {"type", "message", "to_oc_id", "10001", "to_uid", "u301_10001", "app_kind", "zlq_reading",
                "token_a", "imid_u301_10001", "token_b", "imid_u301_10002", "uid", "u301_10002", "name", "群老大", "content", "[红包]",
                "view_type", "2", "extra", "{\"money\":\"8.88\",\"desc\":\"恭喜发财\"}"};
        for (int i = 0; i < fields.length; i += 2) {
            packet.addProperty(fields[i], fields[i + 1]);
        }
        // Appending to the store's messages array before sign-in puts the packet there when the
        // push connection starts.
        server.store.getAsJsonArray("messages").add(packet);

        signInAndConnect("13800000001", "secret1");
        MainActivity home = messageTab("读书会");
        ((ListView) home.findViewById(R.id.lv_fragment_new_message)).getChildAt(1).performClick();
        FriendMsgActivity chat = next(home, FriendMsgActivity.class);
        ListView list = chat.findViewById(R.id.lv_friend_msg);
        // populateItems creates the message rows so the first message's content view can be
        // tapped.
        shadowOf(list).populateItems();
        list.getChildAt(0).findViewById(R.id.tv_chat_message_content).performClick();
        TearRedPacketActivity opened = next(chat, TearRedPacketActivity.class);
        // The title joins the sender's name with 的红包. The greeting and amount come from the extra
        // field.
        assertEquals(List.of("群老大的红包", "恭喜发财", "8.88", "红包已存入钱包"), texts(opened.getWindow().getDecorView()));
    }

    /**
     * The first account follows the poster of a notice. The followed account then sees a fans
     * conversation whose card lists the follower, and its me page counts one fan and one followed
     * account.
     */
    @Test
    public void aFollowIsPushedToTheFollowedUsersFansMessagesWhoseCardListsTheFans() {
        // 小明 follows 群老大 from the post of 读书会's notice
        signIn("13800000001", "secret1");
        MainActivity mine = Robolectric.buildActivity(MainActivity.class, enter("读书会")).setup().get();
        mine.findViewById(R.id.tv_community_main_message).performClick();
        mine.findViewById(R.id.rl_message_shequn_notice).performClick();
        ShequnNoticeListActivity notices = next(mine, ShequnNoticeListActivity.class);
        ListView list = notices.findViewById(R.id.lv_activity_shequn_notice_list);
        waitUntil(() -> list.getAdapter().getCount() == 1);
        shadowOf(list).populateItems();
        list.getChildAt(0).findViewById(R.id.ll_shequn_notice_item).performClick();
        LbbsPostViewActivity post = next(notices, LbbsPostViewActivity.class);
        TextView follow = post.findViewById(R.id.tv_lbbs_post_follow);
        // loaded is checked first so the follow label is read only after the post details arrive.
        // The label must read 关注 before the click, so the click follows rather than unfollows.
        waitUntil(() -> loaded(post, "postDetails") && "关注".contentEquals(follow.getText()));
        follow.performClick();
        waitUntil(() -> "已关注".contentEquals(follow.getText()));

        // 群老大's message tab in 读书会 (the community of the post's uid) lists the fans account's conversation
        signInAndConnect("13800000002", "secret2");
        MainActivity home = messageTab("读书会");
        // Position 1 is the conversation row, named 粉丝, that the follow produced.
        View row = ((ListView) home.findViewById(R.id.lv_fragment_new_message)).getChildAt(1);
        waitUntil(() -> "粉丝".contentEquals(((TextView) row.findViewById(R.id.name_item)).getText()));
        assertEquals("小明关注了你", text(row, R.id.id_item));
        row.performClick();
        OCMessageDetailsActivity fans = next(home, OCMessageDetailsActivity.class);
        ListView messages = fans.findViewById(R.id.xlv_occ_main_message_details);
        // Creates the detail rows, then polls the first row until the follower's name is bound.
        shadowOf(messages).populateItems();
        waitUntil(() -> texts(messages.getChildAt(0)).contains("小明"));
        assertTrue(texts(messages.getChildAt(0)).contains("小明关注了你"));

        // the account's card lists the fans
        fans.findViewById(R.id.iv_occ_message_detail).performClick();
        FunctionDataActivity card = next(fans, FunctionDataActivity.class);
        assertEquals("粉丝", text(card, R.id.tv_function_data_name));
        card.findViewById(R.id.rl_function_data_fans_list).performClick();
        RecyclerView rows = next(card, FansListActivity.class).findViewById(R.id.rv_activity_fans_list);
        waitUntil(() -> rows.getAdapter().getItemCount() == 1);
        // measure(0, 0) followed by an explicit 480x800 layout gives the RecyclerView its
        // children, which texts reads.
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 800);
        assertEquals(List.of("小明"), texts(rows));

        // his me page in 读书会 counts the fan, and the one he follows
        home.findViewById(R.id.tv_community_main_me).performClick();
        // meRow(home, 0) is the me page's first row. Waiting on the fans count also ensures the
        // watching count beside it has been loaded.
        waitUntil(() -> "1".contentEquals(((TextView) CommunityHomeTest.meRow(home, 0).findViewById(R.id.tv_fans_num)).getText()));
        assertEquals("1", text(CommunityHomeTest.meRow(home, 0), R.id.tv_watching_num));
    }
}
