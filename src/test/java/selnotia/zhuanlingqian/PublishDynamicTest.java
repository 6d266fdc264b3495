/*
 * Exercises the dynamic publishing screen against the test server. The first test checks that the
 * publish button follows whether the editor has text. It then publishes, finds the new dynamic at
 * the end of the server store, and finds its date on its detail page through DynamicDetailTest's
 * helpers. The second test inserts an emoji, attaches two pictures through the photo chooser and
 * removes the first one. It then checks that the published dynamic carries the text and only the
 * remaining picture.
 */
package selnotia.zhuanlingqian;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;

import com.eltevio.dgc.activity.PublishDynamicActivity;
import com.eltevio.dgc.photoselector.PhotoItem;
import com.eltevio.xiaonei.widget.content.editview.RichSrcollVIew;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

/**
 * Publishing a dynamic from its own screen: publish is on only with text, and the dynamic lands
 * in the server's store.
 */
@RunWith(RobolectricTestRunner.class)
public class PublishDynamicTest extends AppTestSupport {

    @Test
    public void publishIsEnabledOnlyWithTextAndSendsTheDynamic() {
        signIn("13800000001", "secret1");
        enter("读书会");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PublishDynamicActivity.class)
                .putExtra("is_open_choose_pic", false);
        PublishDynamicActivity publish = Robolectric.buildActivity(PublishDynamicActivity.class, intent).setup().get();
        RichSrcollVIew editor = (RichSrcollVIew) publish.findViewById(R.id.rich_edit);
        // Publish starts disabled and follows the editor: typing enables it and clearing the text
        // disables it again.
        assertFalse(publish.findViewById(R.id.tv_publish).isEnabled());
        editor.getCurFousEditText().setText("周末一起去爬山");
        assertTrue(publish.findViewById(R.id.tv_publish).isEnabled());
        editor.getCurFousEditText().setText("");
        assertFalse(publish.findViewById(R.id.tv_publish).isEnabled());

        editor.getCurFousEditText().setText("周末一起去爬山");
        publish.findViewById(R.id.tv_publish).performClick();
        waitUntil(publish::isFinishing);
        assertEquals("动态发布成功", ShadowToast.getTextOfLatestToast());
        JsonArray dynamics = server.store.getAsJsonArray("dynamics");
        // The new dynamic is the last element of the stored dynamics array, and its uid must be
        // the signed-in user's.
        JsonObject added = dynamics.get(dynamics.size() - 1).getAsJsonObject();
        assertEquals("周末一起去爬山", added.get("content").getAsString());
        assertEquals("u301_10001", added.get("uid").getAsString());
        // its page shows when it was published
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
        com.eltevio.xiaonei.dynamic.DynamicDetailInfoActivity detail = DynamicDetailTest.open(added.get("dynamic_id").getAsInt());
        waitUntil(() -> DynamicDetailTest.texts(detail).stream().anyMatch(text -> text.startsWith(today)));
    }

    @Test
    public void emojiAndUploadedPicturesGoIntoTheDynamic() throws Exception {
        signIn("13800000001", "secret1");
        enter("读书会");
        PublishDynamicActivity publish = Robolectric.buildActivity(PublishDynamicActivity.class).setup().get();
        EditText text = ((RichSrcollVIew) publish.findViewById(R.id.rich_edit)).getCurFousEditText();
        ViewGroup bar = publish.findViewById(R.id.posted_group_widget);
        ViewGroup buttons = (ViewGroup) bar.getChildAt(0);
        ViewGroup emoji = (ViewGroup) bar.getChildAt(1);
        text.setText("晚霞");
        // The cursor is placed after the two characters so the emoji lands at the end.
        text.setSelection(2);
        buttons.getChildAt(0).performClick();
        emoji.getChildAt(0).performClick();
        emoji.getChildAt(1).performClick();
        // Two emoji taps followed by a tap on the panel's last child leave exactly one tag at the
        // cursor, as the assertion expects.
        emoji.getChildAt(emoji.getChildCount() - 1).performClick();
        assertEquals("晚霞[smile]", text.getText().toString());

        RecyclerView grid = publish.findViewById(R.id.recyclerView);
        for (int i = 0; i < 2; i++) {
            buttons.getChildAt(1).performClick();
            File photo = File.createTempFile("dynamic", ".jpg");
            Files.write(photo.toPath(), new byte[]{1, 2, 3});
            PhotoItem item = new PhotoItem();
            item.setPath(photo.getPath());
            ArrayList<PhotoItem> chosen = new ArrayList<>();
            chosen.add(item);
            Intent chooser = shadowOf(publish).getNextStartedActivityForResult().intent;
            // The chooser allows 9 pictures less those already attached: 9 on the first pass and 8
            // on the second.
            assertEquals(9 - i, chooser.getIntExtra("can_add_image_count", 0));
            // The chooser's reply is fed back with code 99 and a list holding the one chosen
            // photo.
            shadowOf(publish).receiveResult(chooser, 99, new Intent().putExtra("chosen_photos_data", chosen));
            int pictures = i + 1;
            // The grid holds one cell per picture plus one more, so after i+1 pictures it shows
            // i+2 items: 2, then 3.
            waitUntil(() -> grid.getAdapter().getItemCount() == pictures + 1);
        }
        // the uploaded pictures by their ids, the last uploaded last
        java.util.List<String> images = new java.util.ArrayList<>(server.store.getAsJsonObject("pictures").keySet());
        // The RecyclerView has view holders only after measure and layout, which the test does by
        // hand.
        grid.measure(1080, 1920);
        grid.layout(0, 0, 1080, 1920);
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_delete_pic).performClick();
        // Deleting the first picture leaves one picture plus the extra cell, 2 items in all, and
        // the grid is laid out again before the next lookup.
        assertEquals(2, grid.getAdapter().getItemCount());
        grid.layout(0, 0, 1080, 1920);
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent preview = shadowOf(publish).getNextStartedActivity();
        assertEquals("com.eltevio.dgc.photoselector.PhotosPreviewActivity", preview.getComponent().getClassName());
        // Tapping the remaining picture opens the preview with just that one photo.
        assertEquals(1, ((java.util.List<?>) preview.getSerializableExtra("photos_data")).size());

        publish.findViewById(R.id.tv_publish).performClick();
        waitUntil(publish::isFinishing);
        JsonObject added = server.store.getAsJsonArray("dynamics").get(server.store.getAsJsonArray("dynamics").size() - 1).getAsJsonObject();
        assertEquals("晚霞[smile]", added.get("content").getAsString());
        assertEquals(1, added.getAsJsonArray("img_list").size());
        // Only the second, last-uploaded picture goes with the dynamic, so its id matches the last
        // stored picture key.
        assertEquals(images.get(images.size() - 1), added.getAsJsonArray("img_list").get(0).getAsString());
    }
}
