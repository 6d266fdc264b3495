package selnotia.zhuanlingqian;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ListView;

import com.eltevio.dgc.activity.PicCirclePostActivity;
import com.eltevio.dgc.activity.PicPostActivity;
import com.eltevio.dgc.activity.PostedNewActivity;
import com.eltevio.dgc.activity.SingularityDetailActivity;
import com.eltevio.dgc.activity.TradePostActivity;
import com.eltevio.dgc.channel.business.PostGoodsActivity;
import com.eltevio.dgc.channel.date.PostDateActivity;
import com.eltevio.dgc.channel.file.PostFileActivity;
import com.eltevio.dgc.channel.fm.PostFmActivity;
import com.eltevio.dgc.channel.main.ChannelMainActivity;
import com.eltevio.dgc.entity.api.AppNavigationApi;
import com.eltevio.dgc.util.UserHelper;
import com.eltevio.xiaonei.service.UploadFriendlyFileService;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Publishing in a discover channel: the category page opens the editor of its channel's kind,
 * which publishes through the upload service, and the new post is listed in the category.
 */
@RunWith(RobolectricTestRunner.class)
public class ChannelPublishTest extends AppTestSupport {

    @Before
    public void bindUploadService() {
        signIn("13800000001", "secret1");
        enter("读书会");
        UploadFriendlyFileService service = Robolectric.buildService(UploadFriendlyFileService.class).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), UploadFriendlyFileService.class), service.onBind(new Intent()));
    }

    @After
    public void restoreShop() {
        channel().addProperty("k_status", 64);
    }

    private static JsonObject channel() {
        return server.store.getAsJsonArray("discover_shops").get(0).getAsJsonObject().getAsJsonObject("channel");
    }

    /** The category of the given kinds, as the discover grid opens it. */
    static SingularityDetailActivity openCategory(String kinds) {
        AppNavigationApi.NavigationType type = new AppNavigationApi.NavigationType();
        type.n_name = "付费文件";
        type.type = 7;
        type.n_value = kinds;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SingularityDetailActivity.class).putExtra("extra_data", type);
        SingularityDetailActivity page = Robolectric.buildActivity(SingularityDetailActivity.class, intent).setup().get();
        waitUntil(() -> !server.called.isEmpty() && ((ListView) page.findViewById(R.id.x_list_view)).getAdapter() != null);
        return page;
    }

    /** The editor that the category's publish button opens for a shop channel of the given kind. */
    private static <T extends android.app.Activity> T openEditor(int kind, Class<T> type) {
        channel().addProperty("k_status", kind);
        SingularityDetailActivity page = openCategory(String.valueOf(kind));
        page.findViewById(R.id.tv_publish).performClick();
        T editor = next(page, type);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return editor;
    }

    private static void fill(PostedNewActivity editor, String subject, String content) {
        ((EditText) editor.findViewById(R.id.et_posted_new_subject)).setText(subject);
        ((EditText) editor.findViewById(R.id.et_posted_new_content)).setText(content);
    }

    private static JsonObject lastPost() {
        JsonArray posts = server.store.getAsJsonArray("lbbs_posts");
        return posts.get(posts.size() - 1).getAsJsonObject();
    }

    private static List<String> listed(SingularityDetailActivity page) {
        List<String> texts = new ArrayList<>();
        collectTexts(page.findViewById(R.id.x_list_view), texts);
        return texts;
    }

    @Test
    public void fileChannelSendsTheFileInChunksAndListsTheNewPost() throws Exception {
        PostFileActivity editor = openEditor(1024, PostFileActivity.class);
        fill(editor, " ", "讲义全文");
        editor.findViewById(R.id.tv_posted_new_publish).performClick();
        assertEquals("标题不能为空", ShadowToast.getTextOfLatestToast());
        fill(editor, "期末复习讲义", "");
        editor.findViewById(R.id.tv_posted_new_publish).performClick();
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(!editor.isFinishing());

        File file = File.createTempFile("notes", ".pdf");
        Files.write(file.toPath(), new byte[300 * 1024]);
        editor.findViewById(R.id.tv_posted_new_attach).performClick();
        shadowOf(editor).receiveResult(shadowOf(editor).getNextStartedActivityForResult().intent, RESULT_OK,
                new Intent().setData(Uri.fromFile(file)));
        JsonArray uploaded = server.store.getAsJsonArray("uploaded_files");
        int before = uploaded.size();
        waitUntil(() -> uploaded.size() == before + 1);

        fill(editor, "期末复习讲义", "讲义全文");
        ((EditText) editor.findViewById(R.id.et_posted_new_price)).setText("5");
        editor.findViewById(R.id.tv_posted_new_publish).performClick();
        assertTrue(editor.isFinishing());
        waitUntil(() -> "期末复习讲义".equals(lastPost().get("subject").getAsString()));
        JsonObject post = lastPost();
        assertEquals("k64", post.get("kind_id").getAsString());
        assertEquals("5", post.get("pay_value").getAsString());
        String fileId = uploaded.get(before).getAsJsonObject().get("id").getAsString();
        assertEquals(fileId, post.getAsJsonArray("files").get(0).getAsJsonObject().get("file_id").getAsString());
        assertTrue(post.get("content").getAsString().startsWith("讲义全文[file:" + fileId + ":"));

        SingularityDetailActivity category = openCategory("1024,8192");
        waitUntil(() -> listed(category).contains("期末复习讲义"));
    }

    @Test
    public void eachKindOpensItsEditorAndPublishesInItsChannel() {
        Object[][] kinds = {{1, PostedNewActivity.class}, {2, PicCirclePostActivity.class}, {4, PostFmActivity.class},
                {256, PostDateActivity.class}, {512, PostGoodsActivity.class}};
        for (Object[] kind : kinds) {
            @SuppressWarnings("unchecked")
            PostedNewActivity editor = openEditor((Integer) kind[0], (Class<PostedNewActivity>) kind[1]);
            assertEquals("付费知识频道", ProfileTest.text(editor, R.id.tv_posted_new_title));
            fill(editor, "新帖 " + kind[0], "正文");
            editor.findViewById(R.id.tv_posted_new_publish).performClick();
            waitUntil(() -> ("新帖 " + kind[0]).equals(lastPost().get("subject").getAsString()));
            assertEquals(String.valueOf(kind[0]), lastPost().get("k_status").getAsString());
            SingularityDetailActivity category = openCategory(String.valueOf(kind[0]));
            waitUntil(() -> listed(category).contains("新帖 " + kind[0]));
        }
    }

    @Test
    public void tradePostTakesItsPriceCountAndPhotosFromTheNextStep() throws Exception {
        TradePostActivity trade = openEditor(64, TradePostActivity.class);
        trade.findViewById(R.id.tv_trade_post_next).performClick();
        assertEquals("标题不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) trade.findViewById(R.id.et_trade_post_subject)).setText("摄影进阶课");
        trade.findViewById(R.id.tv_trade_post_next).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        android.widget.TextView publish = ((com.eltevio.dgc.widget.custom.OCTitleLayout) trade.findViewById(R.id.custom_title_layout)).getRightBtn();
        assertEquals(android.view.View.VISIBLE, publish.getVisibility());
        publish.performClick();
        assertEquals("请选择价格（金币）", ShadowToast.getTextOfLatestToast());
        trade.findViewById(R.id.trade_rule_rl).performClick();
        assertTrue(next(trade, com.eltevio.dgc.activity.MoreInfoWebViewActivity.class).getIntent().getBundleExtra("data")
                .getString("load_url").contains("act=dividedrules&channel_id=k64"));

        android.widget.GridView grid = trade.findViewById(R.id.x_grid_view);
        grid.getAdapter().getView(0, null, grid).performClick();
        File photo = File.createTempFile("cover", ".jpg");
        Files.write(photo.toPath(), new byte[1024]);
        com.eltevio.dgc.photoselector.PhotoItem item = new com.eltevio.dgc.photoselector.PhotoItem();
        item.setPath(photo.getPath());
        ArrayList<com.eltevio.dgc.photoselector.PhotoItem> chosen = new ArrayList<>();
        chosen.add(item);
        shadowOf(trade).receiveResult(shadowOf(trade).getNextStartedActivityForResult().intent, 99, new Intent().putExtra("chosen_photos_data", chosen));
        ((android.view.ViewGroup) trade.findViewById(R.id.radio_button_layout)).getChildAt(1).performClick();
        publish.performClick();
        assertEquals("图片还没有上传完成", ShadowToast.getTextOfLatestToast());
        waitUntil(() -> ((android.widget.TextView) grid.getAdapter().getView(0, null, grid)).getText().toString().endsWith("✓"));
        ((android.view.ViewGroup) trade.findViewById(R.id.ccv_count_choice)).getChildAt(2).performClick();
        ((EditText) trade.findViewById(R.id.trade_post_next_et)).setText("从构图讲起");
        publish.performClick();
        waitUntil(trade::isFinishing);
        JsonObject post = lastPost();
        assertEquals("摄影进阶课", post.get("subject").getAsString());
        assertEquals("5.0", post.get("pay_value").getAsString());
        assertEquals("2", post.get("post_num").getAsString());
        assertTrue(post.get("content").getAsString().matches("从构图讲起\\[img:img_.+\\]"));
        SingularityDetailActivity category = openCategory("64,32");
        waitUntil(() -> listed(category).contains("摄影进阶课"));
    }

    private static List<String> waterfall(android.app.Activity channelPage) {
        List<String> texts = new ArrayList<>();
        collectTexts(channelPage.findViewById(R.id.x_multi_list_view), texts);
        return texts;
    }

    @Test
    public void channelPageShowsItsPicturePostsAndPostingOneNeedsASignedInUser() throws Exception {
        channel().addProperty("k_status", 128);
        SingularityDetailActivity page = openCategory("128");
        page.findViewById(R.id.tv_publish).performClick();
        org.robolectric.android.controller.ActivityController<ChannelMainActivity> controller =
                Robolectric.buildActivity(ChannelMainActivity.class, started(page, ChannelMainActivity.class)).setup();
        ChannelMainActivity channelPage = controller.get();
        channelPage.findViewById(R.id.tv_channel_main_post).performClick();
        PicPostActivity editor = next(channelPage, PicPostActivity.class);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        File picture = File.createTempFile("lake", ".jpg");
        Files.write(picture.toPath(), new byte[2048]);
        editor.findViewById(R.id.tv_posted_new_attach).performClick();
        shadowOf(editor).receiveResult(shadowOf(editor).getNextStartedActivityForResult().intent, RESULT_OK,
                new Intent().setData(Uri.fromFile(picture)));
        JsonArray uploaded = server.store.getAsJsonArray("uploaded_files");
        int before = uploaded.size();
        waitUntil(() -> uploaded.size() == before + 1);
        fill(editor, "湖边晨景", "早上六点");
        editor.findViewById(R.id.tv_posted_new_publish).performClick();
        waitUntil(() -> "湖边晨景".equals(lastPost().get("subject").getAsString()));
        assertEquals("k64", lastPost().get("kind_id").getAsString());

        controller.pause().stop().restart().start().resume();
        waitUntil(() -> waterfall(channelPage).contains("湖边晨景"));
        android.widget.ListView list = channelPage.findViewById(R.id.x_multi_list_view);
        assertEquals(uploaded.get(before).getAsJsonObject().get("id").getAsString(),
                ((com.eltevio.dgc.entity.api.PostsSimpleInfo) list.getAdapter().getItem(0)).getImg_id());

        UserHelper.AppConfig.getInstance().setUid("");
        channelPage.findViewById(R.id.tv_channel_main_post).performClick();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        next(channelPage, com.eltevio.dgc.activity.LoginActivity.class);

        ChannelMainActivity noId = Robolectric.buildActivity(ChannelMainActivity.class).setup().get();
        assertTrue(waterfall(noId).contains("频道Id存在问题"));
    }

    private static final int RESULT_OK = android.app.Activity.RESULT_OK;
}
