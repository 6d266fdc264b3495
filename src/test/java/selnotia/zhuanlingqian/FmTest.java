/*
 * Tests the FM player screen, which is opened with a post id, along with the music service it
 * sends sounds to. open creates the service before each player screen. fetched tells Robolectric's
 * shadow media player how long the sound at the player's address is, by reading the size fields of
 * its WAV header. The tests check the screen's text and icons, the application's broadcasts
 * (single play and next song), the items of the more-menu popup and, for moving a post, the
 * server's store.
 */
package selnotia.zhuanlingqian;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.eltevio.dgc.channel.fm.MusicService;
import com.eltevio.dgc.util.UserHelper;
import com.eltevio.xiaonei.fm.FmDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * FM audio: the player screen as an FM row opens it (the post's id), with the music service.
 */
@RunWith(RobolectricTestRunner.class)
public class FmTest extends AppTestSupport {

    private static FmDetailActivity open(String postId) {
        // Only the service's onCreate runs here, and it runs before every player screen is built.
        Robolectric.buildService(MusicService.class).create();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FmDetailActivity.class).putExtra("post_id", postId);
        return Robolectric.buildActivity(FmDetailActivity.class, intent).setup().get();
    }

    /** The length of the sound at the player's address, as the stand-in sends it (a WAV file: data size / bytes a second). */
    private static ShadowMediaPlayer.MediaInfo fetched(DataSource source) {
        // The private dataSource field of Robolectric's DataSource holds the URL string, so it is
        // read by reflection and then downloaded whole.
        try {
            java.lang.reflect.Field address = DataSource.class.getDeclaredField("dataSource");
            address.setAccessible(true);
            try (java.io.InputStream in = new java.net.URL((String) address.get(source)).openStream()) {
                // WAV fields are little-endian. In the canonical 44-byte header, offset 40 is the
                // data size and offset 28 the bytes per second. Example: 441000 data bytes at
                // 88200 bytes a second give 441000 * 1000 / 88200 = 5000 ms. The 1000L keeps the
                // product in long; 3000000 * 1000 would overflow int.
                java.nio.ByteBuffer wav = java.nio.ByteBuffer.wrap(in.readAllBytes()).order(java.nio.ByteOrder.LITTLE_ENDIAN);
                return new ShadowMediaPlayer.MediaInfo((int) (wav.getInt(40) * 1000L / wav.getInt(28)), 0);
            }
        } catch (Exception e) {
            // Any read or reflection failure fails the test and keeps its cause.
            throw new AssertionError(e);
        }
    }

    @Test
    public void playerPlaysThePostAndTogglesPraiseAndCollect() {
        signIn("13800000001", "secret1");
        enter("读书会");
        // The provider is installed before open, so preparing the post's sound takes its length
        // from the header.
        ShadowMediaPlayer.setMediaInfoProvider(FmTest::fetched);
        FmDetailActivity activity = open("fm1");
        waitUntil(() -> "清晨电台".equals(text(activity, R.id.tv_activity_fm_detail_name)));
        ImageView play = (ImageView) activity.findViewById(R.id.iv_activity_fm_detail_play_or_pause);
        // the post goes to the player, which reports it playing; its progress follows each second
        waitUntil(() -> shadowOf(play.getDrawable()).getCreatedFromResId() == R.drawable.fm_pause);
        // Advancing 30 seconds of looper time runs the per-second progress updates.
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
        // The second child of the progress view is the SeekBar that is checked.
        SeekBar played = (SeekBar) ((ViewGroup) activity.findViewById(R.id.rpv_fm_progress)).getChildAt(1);
        assertTrue(played.getProgress() > 0);
        // the sound came from the server's address of the post's audio
        assertTrue(server.called.contains("sns/get_audio_mp3"));
        // The message carries the progress value, so a failure shows it.
        assertTrue(String.valueOf(played.getProgress()), played.getProgress() > 0 && played.getProgress() < 100);
        play.performClick();
        waitUntil(() -> shadowOf(play.getDrawable()).getCreatedFromResId() == R.drawable.fm_play);

        // Praise toggles: the first tap sets the count to 1, the second sets it back to 0.
        activity.findViewById(R.id.iv_activity_fm_detail_like).performClick();
        waitUntil(() -> "点赞成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1", text(activity, R.id.tv_activity_fm_detail_like_number));
        activity.findViewById(R.id.iv_activity_fm_detail_like).performClick();
        waitUntil(() -> "已取消点赞".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("0", text(activity, R.id.tv_activity_fm_detail_like_number));

        activity.findViewById(R.id.iv_activity_fm_detail_collect).performClick();
        waitUntil(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        activity.findViewById(R.id.iv_activity_fm_detail_collect).performClick();
        waitUntil(() -> "已取消收藏".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void membersPostIsSkippedForAMemberOfAnotherCommunity() {
        signIn("13800000001", "secret1");
        // Buying membership of another community, then entering 读书会, makes the user a member of
        // the wrong group for fm2.
        buyMembership("VIP会员群");
        enter("读书会");
        FmDetailActivity visitor = open("fm2");
        waitUntil(() -> "该音频为会员音频！".equals(ShadowToast.getTextOfLatestToast()));
        // A members-only post is skipped by broadcasting the next-song action. The action string
        // is compared exactly as the app builds it.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(i -> "selnotia.zhuanlingqianACTION_NEXT_SONG".equals(i.getAction())));
        // The name stays empty because the skipped post's details are never shown.
        assertEquals("", text(visitor, R.id.tv_activity_fm_detail_name));
    }

    @Test
    public void itsAuthorDeletesAPostFromTheMoreMenu() {
        // The second account is the author of fm3, so its more menu offers delete.
        signIn("13800000002", "secret2");
        enter("读书会");
        FmDetailActivity author = open("fm3");
        waitUntil(() -> "午后读书".equals(text(author, R.id.tv_activity_fm_detail_name)));
        author.findViewById(R.id.iv_activity_fm_detail_share).performClick();
        // The share button opens a popup whose content's child 1 is the GridView of items.
        android.view.ViewGroup popup = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        GridView menu = (GridView) popup.getChildAt(1);
        // Every item named 删除 is clicked, since the loop does not stop at the first match.
        for (int i = 0; i < menu.getCount(); i++) {
            if ("删除".equals(((com.eltevio.dgc.entity.ItemEntity) menu.getItemAtPosition(i)).getItemName())) {
                menu.performItemClick(null, i, i);
            }
        }
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(author::isFinishing);
        assertEquals("成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void thePreviousPostOfAnotherAuthorOffersTheAuthorNoDelete() {
        signIn("13800000002", "secret2");
        enter("读书会");
        // 小明's programme was played first, then the user's own: both are in the player's list
        FmDetailActivity earlier = open("fm9");
        waitUntil(() -> sentToPlayer("fm9"));
        earlier.finish();
        FmDetailActivity player = Robolectric.buildActivity(FmDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                FmDetailActivity.class).putExtra("post_id", "fm3")).setup().get();
        waitUntil(() -> "午后读书".equals(text(player, R.id.tv_activity_fm_detail_name)) && sentToPlayer("fm3"));
        // Runs pending main-looper work before the menu is opened.
        ShadowLooper.idleMainLooper();
        assertTrue(moreMenu(player).contains("删除"));

        // The left button moves to the previous post in the player's list, fm9 here, whose author
        // is someone else.
        player.findViewById(R.id.iv_activity_fm_detail_left).performClick();
        waitUntil(() -> "接单心得".equals(text(player, R.id.tv_activity_fm_detail_name)));
        java.util.List<String> menu = moreMenu(player);
        assertTrue(menu.contains("举报"));
        assertFalse(menu.contains("删除"));
    }

    /** Whether a player screen has handed the post's sound to the music service. */
    private static boolean sentToPlayer(String postId) {
        // Only single-play broadcasts count, matched on the topic post id of their Song extra.
        return shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .filter(i -> "selnotia.zhuanlingqianACTION_PLAY_SINGLE".equals(i.getAction()))
                .anyMatch(i -> postId.equals(i.<com.eltevio.db.bean.Song>getParcelableExtra("song").getTopic_post_id()));
    }

    /** The names of the items of the player's more menu, as the user opens it. */
    private static java.util.List<String> moreMenu(FmDetailActivity player) {
        player.findViewById(R.id.iv_activity_fm_detail_share).performClick();
        GridView menu = (GridView) ((ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).getChildAt(1);
        java.util.List<String> names = new java.util.ArrayList<>();
        for (int i = 0; i < menu.getCount(); i++) {
            names.add(((com.eltevio.dgc.entity.ItemEntity) menu.getItemAtPosition(i)).getItemName());
        }
        // Dismissing the popup keeps it from staying open over the screen for the next step.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();
        return names;
    }

    @Test
    public void anAdminMovesAPostToAnotherChannelOfItsKind() {
        signIn("13800000002", "secret2");
        Robolectric.buildActivity(com.eltevio.dgc.MainActivity.class, enter("读书会")).setup();
        waitUntil(() -> UserHelper.AppConfig.getInstance().getBoolean("change_successful")); // its start has stored the user's role
        FmDetailActivity admin = open("fm3");
        waitUntil(() -> "午后读书".equals(text(admin, R.id.tv_activity_fm_detail_name)));
        admin.findViewById(R.id.iv_activity_fm_detail_share).performClick();
        GridView menu = (GridView) ((ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).getChildAt(1);
        for (int i = 0; i < menu.getCount(); i++) {
            if ("移动".equals(((com.eltevio.dgc.entity.ItemEntity) menu.getItemAtPosition(i)).getItemName())) {
                menu.performItemClick(null, i, i);
            }
        }
        // After 移动, the latest popup is a ListView of the kinds a post can move to. It has one
        // entry, 夜听.
        android.widget.ListView kinds = (android.widget.ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        waitUntil(() -> kinds.getAdapter() != null);
        assertEquals(1, kinds.getCount());
        assertEquals("夜听", kinds.getItemAtPosition(0));
        kinds.performItemClick(null, 0, 0);
        waitUntil(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast()));
        // Only fm3 is checked: its kind_id must now be k5.
        for (com.google.gson.JsonElement post : server.store.getAsJsonArray("fm_posts")) {
            if ("fm3".equals(post.getAsJsonObject().get("post_id").getAsString())) {
                assertEquals("k5", post.getAsJsonObject().get("kind_id").getAsString());
            }
        }
    }
}
