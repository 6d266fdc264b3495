/*
 * Robolectric tests for the discover page's short-video grid and FM list. open builds each screen
 * with a NavigationType in "extra_data", row waits for a list to hold an exact count before laying
 * it out, and dialogButton reaches the confirm button of the single-button dialog. The tests check
 * the activities and services started and their extras. A test that adds records to server.store
 * removes them at its end, because later tests expect the original lists.
 */
package selnotia.zhuanlingqian;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.eltevio.dgc.activity.ApplyForVActivity;
import com.eltevio.dgc.activity.LoginActivity;
import com.eltevio.dgc.channel.fm.PostFmActivity;
import com.eltevio.dgc.entity.api.AppNavigationApi;
import com.eltevio.dgc.entity.api.DiscoverNewApi;
import com.eltevio.xiaonei.fm.FmDetailActivity;
import com.eltevio.xiaonei.fm.NewFmShowActivity;
import com.eltevio.xiaonei.littilevideo.videoupload.activity.TCVideoRecordActivity;
import com.eltevio.xiaonei.ocmessage.DiscoverFunctionDetailActivity;
import com.eltevio.xiaonei.shortvideos.ShortVideoDetailActivity;
import com.eltevio.xiaonei.shortvideos.ShortVideosActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The discover page's short-video grid and FM list, opened as the discover entry opens them (a
 * NavigationType in "extra_data"), against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class DiscoverVideosAndFmTest extends AppTestSupport {

    /**
     * Always sets type 4; only the name and n_value differ between screens. The FM list is opened
     * with "4", the same n_value the discover grid's FM entry sends.
     */
    private static <T extends Activity> T open(Class<T> type, String name, String nValue) {
        AppNavigationApi.NavigationType navigationType = new AppNavigationApi.NavigationType();
        navigationType.n_name = name;
        navigationType.type = 4;
        navigationType.n_value = nValue;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type).putExtra("extra_data", navigationType);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * The count must match exactly before layout, so a list holding more or fewer items keeps
     * waiting. The view holder exists only for rows laid out within 1080x1920.
     */
    private static RecyclerView.ViewHolder row(Activity activity, int list, int count, int position) {
        RecyclerView grid = activity.findViewById(list);
        waitUntil(() -> grid.getAdapter().getItemCount() == count);
        grid.measure(1080, 1920);
        grid.layout(0, 0, 1080, 1920);
        return grid.findViewHolderForAdapterPosition(position);
    }

    /**
     * Waits for the dialog tagged "dialog_single_button" because it is added by a fragment
     * transaction after the click.
     */
    private static TextView dialogButton(android.support.v4.app.FragmentActivity activity) {
        waitUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("dialog_single_button") != null);
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("dialog_single_button");
        return dialog.getDialog().findViewById(R.id.tv_sure);
    }

    @Test
    public void gridListsTheVideosAndOpensOneAndItsFunctionSettings() {
        signIn("13800000001", "secret1");
        enter("读书会");
        ShortVideosActivity grid = open(ShortVideosActivity.class, "短视频", "32768");
        // The second video (position 1) opens its detail screen with post_id "v6002".
        row(grid, R.id.rv_video_list, 3, 1).itemView.performClick();
        assertEquals("v6002", started(grid, ShortVideoDetailActivity.class).getStringExtra("post_id"));

        grid.findViewById(R.id.iv_activity_short_video_function).performClick();
        Intent function = started(grid, DiscoverFunctionDetailActivity.class);
        // The function button hands over a DiscoverNewEntity of type 3, while the FM list's button
        // hands over type 5.
        assertEquals(3, ((DiscoverNewApi.DiscoverNewEntity) function.getSerializableExtra("Discover_function")).getType());
    }

    /**
     * The same grid instance is pressed three times under different sign-ins, so each press reads
     * the current account. A visitor is sent to log in, and the first account goes straight to
     * recording with extra_data 1.
     */
    @Test
    public void publishingAVideoNeedsAnAccountAndVerification() {
        ShortVideosActivity grid = open(ShortVideosActivity.class, "短视频", "32768");
        grid.findViewById(R.id.tv_publish).performClick();
        dialogButton(grid).performClick();
        started(grid, LoginActivity.class);

        signIn("13800000001", "secret1");
        enter("读书会");
        grid.findViewById(R.id.tv_publish).performClick();
        assertEquals(1, started(grid, TCVideoRecordActivity.class).getIntExtra("extra_data", 0));

        signIn("13800000002", "secret2");
        enter("读书会");
        JsonObject sign = new JsonObject();
        sign.addProperty("oc_id", "10002");
        // A discover_signs record for oc_id "10002" makes the owner's press show the "立即认证" dialog
        // instead of recording. The record is removed at the end of the test.
        server.store.getAsJsonArray("discover_signs").add(sign);
        grid.findViewById(R.id.tv_publish).performClick();
        TextView verify = dialogButton(grid);
        assertEquals("立即认证", verify.getText().toString());
        verify.performClick();
        started(grid, ApplyForVActivity.class);
        server.store.getAsJsonArray("discover_signs").remove(sign);
    }

    @Test
    public void fmListOpensThePlayerWithTheListAndPublishes() {
        signIn("13800000001", "secret1");
        enter("读书会");
        NewFmShowActivity list = open(NewFmShowActivity.class, "FM音频", "4");
        // The third programme (index 2) is "午后读书", whose play count reads "0". Clicking its row
        // starts the player with index 2 and the list's data containing post_id "fm3", and also
        // starts MusicService.
        TextView subject = row(list, R.id.rv_activity_new_fm_show, 3, 2).itemView.findViewById(R.id.tv_item_fm_content);
        assertEquals("午后读书", subject.getText().toString());
        // its listens: no one has played it yet
        assertEquals("0", text(((android.view.View) subject.getParent()), R.id.tv_item_fm_play_num));
        ((android.view.View) subject.getParent()).performClick();
        Intent player = started(list, FmDetailActivity.class);
        assertEquals(2, player.getIntExtra("index", -1));
        assertTrue(player.getStringExtra("data").contains("\"post_id\":\"fm3\""));
        assertEquals("com.eltevio.dgc.channel.fm.MusicService", shadowOf(list).getNextStartedService().getComponent().getClassName());

        list.findViewById(R.id.tv_publish).performClick();
        // Publishing from the FM list opens the editor with kind_id "0".
        assertEquals("0", started(list, PostFmActivity.class).getStringExtra("kind_id"));
        list.findViewById(R.id.iv_activity_fm_function).performClick();
        assertEquals(5, ((DiscoverNewApi.DiscoverNewEntity) started(list, DiscoverFunctionDetailActivity.class).getSerializableExtra("Discover_function")).getType());
    }

    @Test
    public void aProgrammePublishedFromTheFmListIsListedThere() {
        signIn("13800000001", "secret1");
        enter("读书会");
        bindUploadService();
        NewFmShowActivity list = open(NewFmShowActivity.class, "FM音频", "4");
        list.findViewById(R.id.tv_publish).performClick();
        // The editor is built from the Intent the publish press started. Idling the main looper
        // runs its posted setup tasks before the fields are filled.
        PostFmActivity editor = Robolectric.buildActivity(PostFmActivity.class, started(list, PostFmActivity.class)).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ((android.widget.EditText) editor.findViewById(R.id.et_posted_new_subject)).setText("周末电台");
        ((android.widget.EditText) editor.findViewById(R.id.et_posted_new_content)).setText("周末听歌");
        editor.findViewById(R.id.tv_posted_new_publish).performClick();
        // The test waits for server.called to record "lbbs/new_post_plus" before reopening the
        // list. The reopened list then holds four programmes, with the new one last at index 3.
        waitUntil(() -> server.called.contains("lbbs/new_post_plus"));
        NewFmShowActivity again = open(NewFmShowActivity.class, "FM音频", "4");
        assertEquals("周末电台", text(row(again, R.id.rv_activity_new_fm_show, 4, 3).itemView, R.id.tv_item_fm_content));
        // Removing the last fm_posts entry drops the programme this test published, leaving the
        // list at three for the other tests.
        server.store.getAsJsonArray("fm_posts").remove(server.store.getAsJsonArray("fm_posts").size() - 1); // the other tests list the seed's programmes
    }
}
