/*
 * Robolectric tests of the community dynamics list and of publishing a dynamic, built on helpers
 * that chain. openList waits until the list has rows. openPublish binds the upload service and
 * returns the intent for the publish screen. choose hands picked pictures back through the
 * picker's result. openDetail lays out the list and opens its first row. Uploads and published
 * dynamics are recorded in arrays of the test server's store, which the tests read to check what
 * was sent. Two tests remove the entries they added, the pictures test in a finally block, so
 * later tests see the same seeded data.
 */
package selnotia.zhuanlingqian;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.TransitionDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.eltevio.dgc.activity.ApplyForVActivity;
import com.eltevio.dgc.activity.CommunityQRActivity;
import com.eltevio.dgc.activity.LoginActivity;
import com.eltevio.dgc.entity.api.CommunityPageApi;
import com.eltevio.dgc.photoselector.AddPhotosActivity;
import com.eltevio.dgc.photoselector.PhotoItem;
import com.eltevio.dgc.photoselector.PhotosPreviewActivity;
import com.eltevio.dgc.widget.CustomDialog;
import com.eltevio.xiaonei.dynamic.CommunityDynamicActivity;
import com.eltevio.xiaonei.dynamic.DynamicDetailInfoActivity;
import com.eltevio.xiaonei.dynamic.PublishDynamicActivity2;
import com.eltevio.xiaonei.ocmain.BeforeJoinRecommendAssociationActivity;
import com.eltevio.xiaonei.ocmain.CreateAssociationSuccessfulActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Community dynamics: the list, publishing one with pictures that go up in chunks, a picture
 * opened from the detail and a community's code read from it, and the checks before publishing.
 */
@RunWith(RobolectricTestRunner.class)
public class CommunityDynamicsTest extends AppTestSupport {

    private static CommunityDynamicActivity openList() {
        // Builds through setup, then polls until the list view exists and its adapter holds at
        // least one row.
        CommunityDynamicActivity activity = Robolectric.buildActivity(CommunityDynamicActivity.class).setup().get();
        waitUntil(() -> activity.findViewById(R.id.rv_dynamic_list) != null && ((RecyclerView) activity.findViewById(R.id.rv_dynamic_list)).getAdapter().getItemCount() > 0);
        return activity;
    }

    private static View dialogView(CommunityDynamicActivity activity, String tag) {
        // Waits until a fragment with the given tag exists and has created its view. The cast
        // means the tag must belong to a CustomDialog.
        waitUntil(() -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null
                && ((CustomDialog) activity.getSupportFragmentManager().findFragmentByTag(tag)).getView() != null);
        return ((CustomDialog) activity.getSupportFragmentManager().findFragmentByTag(tag)).getView();
    }

    /**
     * Checks the seeded order and row content, then publishes with two pictures that are uploaded
     * as they are picked. Finally it opens the new dynamic's detail and taps a picture to reach
     * the preview.
     */
    @Test
    public void listShowsNewestFirstAndPublishingSendsThePicturesInChunks() throws Exception {
        signIn("13800000001", "secret1");
        enter("读书会");
        CommunityDynamicActivity list = openList();
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.rv_dynamic_list);
        // Three seeded dynamics. Row 0's content is the newest, and row 1 shows its poster's name.
        assertEquals(3, rows.getAdapter().getItemCount());
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 1600);
        assertEquals("今天的分享会很精彩", text(rows.getChildAt(0), R.id.tv_content));
        assertEquals("群老大", text(rows.getChildAt(1), R.id.tv_user_name));

        // A 600 KiB file (614400 bytes) of random bytes seeded with 7, so its content and md5
        // match on every run. The 3-byte file is the small case.
        File picture = File.createTempFile("pic", ".jpg");
        byte[] bytes = new byte[600 * 1024];
        new Random(7).nextBytes(bytes);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(bytes);
        }
        File small = File.createTempFile("pic", ".jpg");
        Files.write(small.toPath(), new byte[]{1, 2, 3});
        Intent asked = openPublish(list);
        PublishDynamicActivity2 publish = Robolectric.buildActivity(PublishDynamicActivity2.class, asked).setup().get();
        // The publish button starts disabled, since nothing is entered or chosen yet.
        assertFalse(publish.findViewById(R.id.tv_publish).isEnabled());
        JsonArray files = server.store.getAsJsonArray("uploaded_files");
        choose(publish, picture, small);
        waitUntil(() -> files.size() == 2);
        // The two recorded sizes must add up to 614400 + 3 = 614403. The empty upload_chunks
        // object means no chunk entries are left behind once both uploads finish.
        assertEquals(600 * 1024 + 3, files.get(0).getAsJsonObject().get("file_size").getAsInt() + files.get(1).getAsJsonObject().get("file_size").getAsInt());
        assertEquals(0, server.store.getAsJsonObject("upload_chunks").size());

        publish.findViewById(R.id.tv_publish).performClick();
        waitUntil(publish::isFinishing);
        JsonArray dynamics = server.store.getAsJsonArray("dynamics");
        // The dynamic just added is the last element of the store's array.
        JsonObject added = dynamics.get(dynamics.size() - 1).getAsJsonObject();
        // both pictures, each sent as its own img_ids value
        assertEquals(2, added.getAsJsonArray("img_list").size());
        assertTrue(added.getAsJsonArray("img_list").contains(files.get(0).getAsJsonObject().get("file_md5")));
        assertTrue(added.getAsJsonArray("img_list").contains(files.get(1).getAsJsonObject().get("file_md5")));
        assertEquals(PublishDynamicActivity2.RESULT_OK, shadowOf(publish).getResultCode());

        // the list shows it first; in its detail a tapped picture opens in the preview
        shadowOf(list).receiveResult(asked, PublishDynamicActivity2.RESULT_OK, null);
        waitUntil(() -> rows.getAdapter().getItemCount() == 4);
        DynamicDetailInfoActivity detail = openDetail(list);
        android.widget.GridView pictures = detail.findViewById(R.id.gv_pic_list);
        // Waits for both grid cells before tapping the second one. The preview must then get
        // chosen_position 1 and a photos_data list of size 2.
        waitUntil(() -> pictures.getChildCount() == 2);
        pictures.getChildAt(1).performClick();
        Intent preview = started(detail, PhotosPreviewActivity.class);
        assertEquals(1, preview.getIntExtra("chosen_position", -1));
        assertEquals(2, ((List<?>) preview.getSerializableExtra("photos_data")).size());
    }

    /** Taps publish on the list with the upload service bound, as the app binds it: the publish screen's intent. */
    private static Intent openPublish(CommunityDynamicActivity list) {
        bindUploadService();
        list.findViewById(R.id.tv_publish).performClick();
        return started(list, PublishDynamicActivity2.class);
    }

    /** Picks the pictures through the add cell of the publish screen; each goes up as it is picked. */
    private static void choose(PublishDynamicActivity2 publish, File... files) {
        ArrayList<PhotoItem> chosen = new ArrayList<>();
        for (File file : files) {
            PhotoItem item = new PhotoItem();
            item.setPath(file.getPath());
            chosen.add(item);
        }
        ((android.widget.GridView) publish.findViewById(R.id.gv_pics)).performItemClick(null, 0, 0);
        shadowOf(publish).receiveResult(started(publish, AddPhotosActivity.class), 99, new Intent().putExtra("chosen_photos_data", chosen));
    }

    /** Taps the list's first row: its detail, laid out. */
    private static DynamicDetailInfoActivity openDetail(CommunityDynamicActivity list) {
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.rv_dynamic_list);
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 1600);
        rows.getChildAt(0).performClick();
        DynamicDetailInfoActivity detail = next(list, DynamicDetailInfoActivity.class);
        RecyclerView detailList = (RecyclerView) detail.findViewById(R.id.rv_dynamic_list);
        waitUntil(() -> {
            detailList.measure(0, 0);
            detailList.layout(0, 0, 480, 4000);
            return detailList.getChildCount() > 0;
        });
        return detail;
    }

    /**
     * Saves a community's QR picture, publishes it as a dynamic, and reads the code back from the
     * preview by long-pressing it. The scan must open that community's join screen with its app
     * kind.
     */
    @Test
    public void aCommunitysCodePublishedInADynamicIsReadFromThePreviewAndOpensTheCommunity() throws Exception {
        signIn("13800000001", "secret1");
        enter("读书会");
        // the community's QR code, as its page's QR screen shows it, kept as a picture
        CreateAssociationSuccessfulActivity page = Robolectric.buildActivity(CreateAssociationSuccessfulActivity.class).setup().get();
        // The page's community data must be loaded first; it goes into the QR screen's intent as
        // community_info.
        waitUntil(() -> loaded(page, "communityPageApi"));
        page.findViewById(R.id.iv_create_association_successful_qr).performClick();
        Intent showing = started(page, CommunityQRActivity.class);
        ImageView shown = Robolectric.buildActivity(CommunityQRActivity.class, showing).setup().visible().get().findViewById(R.id.iv_community_qr);
        // The wait ends once the image view holds a TransitionDrawable, the sign here that the
        // loaded picture has been set.
        waitUntil(() -> shown.getDrawable() instanceof TransitionDrawable);
        // the picture it shows, saved whole
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "community_qr.png");
        // Fetches the same picture from the qrcode_url in the intent and copies it into the cache
        // directory. Files.copy without REPLACE_EXISTING throws if community_qr.png already exists
        // there.
        try (java.io.InputStream in = new java.net.URL(((CommunityPageApi) showing.getSerializableExtra("community_info")).getQrcode_url()).openStream()) {
            Files.copy(in, picture.toPath());
        }

        CommunityDynamicActivity list = Robolectric.buildActivity(CommunityDynamicActivity.class).setup().get();
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.rv_dynamic_list);
        waitUntil(() -> rows.getAdapter().getItemCount() > 0);
        // The row count and the number of uploaded files are noted before publishing, so the later
        // checks count only this dynamic's additions, whatever earlier tests left.
        int count = rows.getAdapter().getItemCount();
        int uploaded = server.store.getAsJsonArray("uploaded_files").size();
        Intent asked = openPublish(list);
        PublishDynamicActivity2 publish = Robolectric.buildActivity(PublishDynamicActivity2.class, asked).setup().get();
        choose(publish, picture);
        waitUntil(() -> server.store.getAsJsonArray("uploaded_files").size() == uploaded + 1);
        publish.findViewById(R.id.tv_publish).performClick();
        waitUntil(publish::isFinishing);
        shadowOf(list).receiveResult(asked, PublishDynamicActivity2.RESULT_OK, null);
        waitUntil(() -> rows.getAdapter().getItemCount() == count + 1);

        // its picture, opened from the dynamic's detail, is read for its code
        DynamicDetailInfoActivity detail = openDetail(list);
        // A dynamic with a single picture shows it in iv_single_big rather than in the grid.
        detail.findViewById(R.id.iv_single_big).performClick();
        PhotosPreviewActivity preview = Robolectric.buildActivity(PhotosPreviewActivity.class, started(detail, PhotosPreviewActivity.class)).setup().visible().get();
        waitUntil(() -> ((android.support.v4.view.ViewPager) preview.findViewById(R.id.vp_photos_preview)).getChildCount() == 1);
        // Long-pressing opens the picture's menu, and the scan option reads the code in the shown
        // image.
        RewardTasksTest.longPressAndPick(preview, R.id.tv_scan_img);
        Intent community = started(preview, BeforeJoinRecommendAssociationActivity.class);
        assertEquals("zlq_reading", community.getStringExtra("shequn_app_kind"));
        JsonArray dynamics = server.store.getAsJsonArray("dynamics");
        // Removes the dynamic and the file record this test added. The file is at index uploaded
        // because it was appended after that count.
        dynamics.remove(dynamics.size() - 1);
        server.store.getAsJsonArray("uploaded_files").remove(uploaded);
    }

    @Test
    public void aRowShowsItsPicturesAndOpensItsDetail() {
        JsonArray dynamics = server.store.getAsJsonArray("dynamics");
        // A deep copy of a seeded dynamic keeps its other fields valid while the id, content and
        // two picture ids are replaced. The test expects it in row 0 of the list.
        JsonObject withPictures = dynamics.get(0).getAsJsonObject().deepCopy();
        withPictures.addProperty("dynamic_id", 7101);
        withPictures.addProperty("content", "山顶的风景");
        JsonArray pictures = new JsonArray();
        pictures.add("img_hill_1");
        pictures.add("img_hill_2");
        withPictures.add("img_list", pictures);
        dynamics.add(withPictures);
        // The finally block removes the added dynamic even when an assertion fails, so other tests
        // see the seeded list.
        try {
            signIn("13800000001", "secret1");
            enter("读书会");
            CommunityDynamicActivity list = openList();
            RecyclerView rows = (RecyclerView) list.findViewById(R.id.rv_dynamic_list);
            rows.measure(0, 0);
            rows.layout(0, 0, 480, 1600);
            View row = rows.getChildAt(0);
            assertEquals("山顶的风景", text(row, R.id.tv_content));
            assertEquals(2, ((android.widget.GridView) row.findViewById(R.id.gv_pic_list)).getAdapter().getCount());
            row.performClick();
            DynamicDetailInfoActivity detail = next(list, DynamicDetailInfoActivity.class);
            // The detail screen receives the tapped row's id as extra_data_dynamic_id.
            assertEquals(7101, detail.getIntent().getIntExtra("extra_data_dynamic_id", -1));
            RecyclerView detailList = (RecyclerView) detail.findViewById(R.id.rv_dynamic_list);
            waitUntil(() -> laidOutTexts(detailList).contains("山顶的风景"));
        } finally {
            dynamics.remove(withPictures);
        }
    }

    /**
     * Three gates before a dynamic is published. Without a community account, a register prompt
     * leads to login. An unverified member is sent to verification. A member who needs a
     * membership gets an alert, and the publish screen stays open.
     */
    @Test
    public void publishingNeedsAnAccountVerificationAndMembership() {
        // signed in, with no account in a community yet
        signIn("13800000001", "secret1");
        // No community has been entered yet, so tapping publish shows the dialog tagged register.
        CommunityDynamicActivity guest = openList();
        guest.findViewById(R.id.tv_publish).performClick();
        View prompt = dialogView(guest, "register");
        assertEquals("请先注册社群账号", text(prompt, R.id.tv_content));
        prompt.findViewById(R.id.tv_sure).performClick();
        next(guest, LoginActivity.class);

        // a member whom the server has not verified
        server.store.getAsJsonObject("dynamic_limits").addProperty("u301_10001", "no_verified");
        enter("读书会");
        CommunityDynamicActivity unverified = openList();
        unverified.findViewById(R.id.tv_publish).performClick();
        View verify = dialogView(unverified, "verify");
        assertEquals("请先认证", text(verify, R.id.tv_content));
        assertEquals("立即认证", text(verify, R.id.tv_sure));
        verify.findViewById(R.id.tv_sure).performClick();
        next(unverified, ApplyForVActivity.class);

        // a member whom only a membership lets publish
        server.store.getAsJsonObject("dynamic_limits").addProperty("u301_10001", "need_vip");
        PublishDynamicActivity2 publish = Robolectric.buildActivity(PublishDynamicActivity2.class).setup().get();
        ((com.eltevio.xiaonei.widget.content.editview.RichSrcollVIew) publish.findViewById(R.id.rich_edit)).getCurFousEditText().setText("会员动态");
        publish.findViewById(R.id.tv_publish).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertTrue(shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString().contains("开通会员"));
        assertFalse(publish.isFinishing());
        // Removing the entry leaves no publishing limit behind for later tests.
        server.store.getAsJsonObject("dynamic_limits").remove("u301_10001");
    }
}
