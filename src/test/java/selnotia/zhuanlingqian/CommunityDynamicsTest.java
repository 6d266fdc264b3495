package selnotia.zhuanlingqian;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.eltevio.dgc.activity.ApplyForVActivity;
import com.eltevio.dgc.activity.LoginActivity;
import com.eltevio.dgc.photoselector.PhotoItem;
import com.eltevio.dgc.widget.CustomDialog;
import com.eltevio.xiaonei.dynamic.CommunityDynamicActivity;
import com.eltevio.xiaonei.dynamic.DynamicDetailInfoActivity;
import com.eltevio.xiaonei.dynamic.PublishDynamicActivity2;
import com.eltevio.xiaonei.service.UploadFriendlyFileService;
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
 * Community dynamics: the list, publishing one with a picture that goes up in chunks, and the
 * checks before publishing.
 */
@RunWith(RobolectricTestRunner.class)
public class CommunityDynamicsTest extends AppTestSupport {

    private static CommunityDynamicActivity openList() {
        CommunityDynamicActivity activity = Robolectric.buildActivity(CommunityDynamicActivity.class).setup().get();
        waitUntil(() -> activity.findViewById(R.id.rv_dynamic_list) != null && ((RecyclerView) activity.findViewById(R.id.rv_dynamic_list)).getAdapter().getItemCount() > 0);
        return activity;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static View dialogView(CommunityDynamicActivity activity, String tag) {
        waitUntil(() -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null
                && ((CustomDialog) activity.getSupportFragmentManager().findFragmentByTag(tag)).getView() != null);
        return ((CustomDialog) activity.getSupportFragmentManager().findFragmentByTag(tag)).getView();
    }

    @Test
    public void listShowsNewestFirstAndPublishingSendsThePicturesInChunks() throws Exception {
        signIn("13800000001", "secret1");
        enter("读书会");
        CommunityDynamicActivity list = openList();
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.rv_dynamic_list);
        assertEquals(3, rows.getAdapter().getItemCount());
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 1600);
        assertEquals("今天的分享会很精彩", text(rows.getChildAt(0), R.id.tv_content));
        assertEquals("群老大", text(rows.getChildAt(1), R.id.tv_user_name));

        UploadFriendlyFileService service = Robolectric.buildService(UploadFriendlyFileService.class).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), UploadFriendlyFileService.class), service.onBind(new Intent()));
        list.findViewById(R.id.tv_publish).performClick();
        waitUntil(() -> shadowOf(list).peekNextStartedActivityForResult() != null);
        PublishDynamicActivity2 publish = next(list, PublishDynamicActivity2.class);
        assertFalse(publish.findViewById(R.id.tv_publish).isEnabled());

        File picture = File.createTempFile("pic", ".jpg");
        byte[] bytes = new byte[600 * 1024];
        new Random(7).nextBytes(bytes);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(bytes);
        }
        File small = File.createTempFile("pic", ".jpg");
        Files.write(small.toPath(), new byte[]{1, 2, 3});
        ArrayList<PhotoItem> chosen = new ArrayList<>();
        for (File file : new File[]{picture, small}) {
            PhotoItem item = new PhotoItem();
            item.setPath(file.getPath());
            chosen.add(item);
        }
        ((android.widget.GridView) publish.findViewById(R.id.gv_pics)).performItemClick(null, 0, 0);
        shadowOf(publish).receiveResult(shadowOf(publish).getNextStartedActivityForResult().intent, 99,
                new Intent().putExtra("chosen_photos_data", chosen));
        JsonArray files = server.store.getAsJsonArray("uploaded_files");
        waitUntil(() -> files.size() == 2);
        assertEquals(600 * 1024 + 3, files.get(0).getAsJsonObject().get("file_size").getAsInt() + files.get(1).getAsJsonObject().get("file_size").getAsInt());
        assertEquals(0, server.store.getAsJsonObject("upload_chunks").size());

        publish.findViewById(R.id.tv_publish).performClick();
        waitUntil(publish::isFinishing);
        JsonArray dynamics = server.store.getAsJsonArray("dynamics");
        JsonObject added = dynamics.get(dynamics.size() - 1).getAsJsonObject();
        // both pictures, each sent as its own img_ids value
        assertEquals(2, added.getAsJsonArray("img_list").size());
        assertTrue(added.getAsJsonArray("img_list").contains(files.get(0).getAsJsonObject().get("file_md5")));
        assertTrue(added.getAsJsonArray("img_list").contains(files.get(1).getAsJsonObject().get("file_md5")));
        assertEquals(PublishDynamicActivity2.RESULT_OK, shadowOf(publish).getResultCode());
    }

    @Test
    public void aRowShowsItsPicturesAndOpensItsDetail() {
        JsonArray dynamics = server.store.getAsJsonArray("dynamics");
        JsonObject withPictures = dynamics.get(0).getAsJsonObject().deepCopy();
        withPictures.addProperty("dynamic_id", 7101);
        withPictures.addProperty("content", "山顶的风景");
        JsonArray pictures = new JsonArray();
        pictures.add("img_hill_1");
        pictures.add("img_hill_2");
        withPictures.add("img_list", pictures);
        dynamics.add(withPictures);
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
            assertEquals(7101, detail.getIntent().getIntExtra("extra_data_dynamic_id", -1));
            RecyclerView detailList = (RecyclerView) detail.findViewById(R.id.rv_dynamic_list);
            waitUntil(() -> {
                detailList.measure(0, 0);
                detailList.layout(0, 0, 480, 4000);
                List<String> texts = new ArrayList<>();
                collectTexts(detailList, texts);
                return texts.contains("山顶的风景");
            });
        } finally {
            dynamics.remove(withPictures);
        }
    }

    @Test
    public void publishingNeedsAnAccountVerificationAndMembership() {
        // signed in, with no account in a community yet
        signIn("13800000001", "secret1");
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
        server.store.getAsJsonObject("dynamic_limits").remove("u301_10001");
    }
}
