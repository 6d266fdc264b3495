/*
 * Renders one recommended post row and two group member rows under Robolectric, then reads their
 * texts and visibilities and taps them to check the intent they start. Every row is built with a
 * null convertView inside one FrameLayout of a bare hosting activity. assertOpensPerson takes that
 * activity's next started intent, so each tap is checked before the next tap is made.
 */
package selnotia.zhuanlingqian;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;

import com.eltevio.dgc.channel.groupchat.GroupMemberAdapter;
import com.eltevio.dgc.entity.api.GroupUsersInfo;
import com.eltevio.dgc.entity.api.PostsSimpleInfo;
import com.eltevio.dgc.main.recommend.item.CommonItemRenderer;
import com.eltevio.xiaonei.explore.version.ExplorePersonalInfoActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A recommended post's row and a group chat's member rows, bound as their adapters bind them: what
 * a row shows, and that a tap on the author or the member opens that person's page.
 */
@RunWith(RobolectricTestRunner.class)
public class RecommendItemsTest extends AppTestSupport {

    @Test
    public void postRowAndMemberRowsShowTheirEntitiesAndOpenThePerson() {
        // A plain Activity set up by Robolectric hosts every row and receives the intents the rows
        // start.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout parent = new FrameLayout(host);
        Gson gson = new Gson();

        // The post carries two picture ids and content padded with spaces, so the row shows both
        // whether the content is trimmed and how many picture slots are filled.
        List<PostsSimpleInfo> posts = Arrays.asList(gson.fromJson("{\"uid\":\"7\",\"user_name\":\"阿青\","
                + "\"subject\":\"周末徒步\",\"content_simple\":\"  山里见  \",\"tx_id\":\"3\",\"img_list\":[\"11\",\"12\"]}",
                PostsSimpleInfo.class));
        // The adapter wraps a copy of the list; position 0 with a null convertView makes the
        // renderer build a fresh row rather than reuse one.
        View row = CommonItemRenderer.getInstance().getView(0, null, parent, posts, host,
                new ArrayAdapter<>(host, 0, new ArrayList<PostsSimpleInfo>(posts)));
        assertEquals("周末徒步", text(row, R.id.tv_title));
        assertEquals("山里见", text(row, R.id.tv_content));
        assertEquals("阿青", text(row, R.id.tv_nick));
        assertEquals(View.VISIBLE, row.findViewById(R.id.iv_pic2).getVisibility());
        // With two ids in img_list the second slot shows and the third is INVISIBLE, so it still
        // takes its space.
        assertEquals(View.INVISIBLE, row.findViewById(R.id.iv_pic3).getVisibility());
        row.findViewById(R.id.rl_user).performClick();
        assertOpensPerson(host, "7");

        // a picture post's fresh row, not laid out yet, sizes its picture from the layout: a tall one is square
        List<PostsSimpleInfo> pictures = Arrays.asList(gson.fromJson("{\"subject\":\"山景\",\"img_list\":[\"11\"],"
                + "\"img_wh\":{\"h11\":\"400\",\"w11\":\"200\"}}", PostsSimpleInfo.class));
        // The factory's renderer for 2 draws this row; the size entries give picture 11 a height
        // of 400 and a width of 200, so it is taller than it is wide.
        View picture = com.eltevio.xiaonei.explore.version.posts.RendererFactory.createRenderer(2).renderItem(0, null, parent,
                pictures, host, new ArrayAdapter<>(host, 0, new ArrayList<PostsSimpleInfo>(pictures))).findViewById(R.id.iv_pic3);
        // A positive height proves the size was set before any layout pass; equal sides mean the
        // tall picture is shown square.
        assertTrue(picture.getLayoutParams().height > 0);
        assertEquals(picture.getLayoutParams().width, picture.getLayoutParams().height);

        GroupMemberAdapter members = new GroupMemberAdapter(host);
        // Each section label shows its count in brackets, so these two counts become the (1) in
        // both expected labels.
        members.setManagerCount(1);
        members.setOrdinaryCount(1);
        // jia_time_i is in seconds, so the millisecond clock is divided by 1000; the second member
        // joined 7200 s, two hours, before now.
        long now = System.currentTimeMillis() / 1000;
        members.setUsers(gson.<List<GroupUsersInfo>>fromJson("[{\"uid\":\"5\",\"user_name\":\"群主\",\"pm\":-2,"
                + "\"jia_time_i\":" + now + "},{\"uid\":\"6\",\"user_name\":\"小明\",\"pm\":-1,\"jia_time_i\":"
                + (now - 7200) + "}]", new TypeToken<List<GroupUsersInfo>>() { }.getType()));
        // Row 0 is the first user and row 1 the second, and each row carries its own section
        // label.
        View owner = members.getView(0, null, parent);
        View member = members.getView(1, null, parent);
        assertEquals("管理员(1)", text(owner, R.id.tv_item_name));
        assertEquals("在线", text(owner, R.id.tv_online));
        assertEquals("小明", text(member, R.id.tv_nick));
        assertEquals("普通成员(1)", text(member, R.id.tv_item_name));
        assertEquals("2小时前", text(member, R.id.tv_online));
        member.performClick();
        assertOpensPerson(host, "6");
    }

    private static void assertOpensPerson(Activity host, String uid) {
        // This consumes the host's next started intent; if no activity was started, getComponent
        // on the result throws.
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(ExplorePersonalInfoActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(uid, intent.getStringExtra("uid_ExplorePersonalInfoActivity"));
    }
}
