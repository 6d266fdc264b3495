/*
 * Drives the discover-channel editors end to end under Robolectric against the local server set up
 * in AppTestSupport. Each test reaches an editor through a category page, the home grid or the
 * members' area, fills it and publishes. It then checks the post the server stored and that a
 * newly opened category or channel page lists it. The @Before signs in, enters a community and
 * binds the upload service, in that order. Stored posts are read from the server's store arrays,
 * and an upload counts as finished once uploaded_files grows by one.
 */
package selnotia.zhuanlingqian;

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
import com.eltevio.xiaonei.activity.VipAreaActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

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
 * which publishes through the upload service, and the new post is listed in the category; the
 * members' area's publish dialog opens the same editors for a members' post, listed in the area.
 */
@RunWith(RobolectricTestRunner.class)
public class ChannelPublishTest extends AppTestSupport {

    /**
     * The order matters: enter uses the session that signIn stored, and the upload binder must be
     * registered before any editor binds to the service.
     */
    @Before
    public void enterWithTheUploadService() {
        // Signs in before every test, so each test starts with a stored session.
        signIn("13800000001", "secret1");
        enter("读书会");
        bindUploadService();
    }

    /** The category of the given kinds, as the discover grid opens it. */
    static SingularityDetailActivity openCategory(String kinds) {
        // Builds the navigation entry the discover grid would pass. n_value carries the kinds,
        // either one kind or several joined by commas, as the tests pass them.
        AppNavigationApi.NavigationType type = new AppNavigationApi.NavigationType();
        type.n_name = "付费文件";
        type.type = 7;
        type.n_value = kinds;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SingularityDetailActivity.class).putExtra("extra_data", type);
        SingularityDetailActivity page = Robolectric.buildActivity(SingularityDetailActivity.class, intent).setup().get();
        // Waits until the server has recorded at least one request and the list has an adapter, so
        // a caller can tap publish on a loaded page.
        waitUntil(() -> !server.called.isEmpty() && ((ListView) page.findViewById(R.id.x_list_view)).getAdapter() != null);
        return page;
    }

    /** The editor that the category of the given kind opens with the shop's channel of that kind. */
    private static <T extends android.app.Activity> T openEditor(int kind, Class<T> type) {
        SingularityDetailActivity page = openCategory(String.valueOf(kind));
        // Publish on a category page starts that kind's editor. next asserts that the started
        // intent names the given type, then builds the editor.
        page.findViewById(R.id.tv_publish).performClick();
        T editor = next(page, type);
        // Idling runs work the editor posted during its startup before the caller touches its
        // views.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return editor;
    }

    private static void fill(PostedNewActivity editor, String subject, String content) {
        ((EditText) editor.findViewById(R.id.et_posted_new_subject)).setText(subject);
        ((EditText) editor.findViewById(R.id.et_posted_new_content)).setText(content);
    }

    private static JsonObject lastPost() {
        // Most kinds store their posts in lbbs_posts. The FM row of the kinds table reads fm_posts
        // instead.
        return lastPost("lbbs_posts");
    }

    private static JsonObject lastPost(String store) {
        JsonArray posts = server.store.getAsJsonArray(store);
        // The latest post is the array's last element. With an empty array, get(-1) throws an
        // IndexOutOfBoundsException.
        return posts.get(posts.size() - 1).getAsJsonObject();
    }

    private static List<String> listed(SingularityDetailActivity page) {
        List<String> texts = new ArrayList<>();
        // Only visible text views are collected, so the check matches what a person would see in
        // the list.
        collectTexts(page.findViewById(R.id.x_list_view), texts);
        return texts;
    }

    @Test
    public void fileChannelSendsTheFileInChunksAndListsTheNewPost() throws Exception {
        PostFileActivity editor = openEditor(1024, PostFileActivity.class);
        // A subject of a single space already gives the empty-subject toast, the same toast as a
        // missing subject.
        fill(editor, " ", "讲义全文");
        editor.findViewById(R.id.tv_posted_new_publish).performClick();
        assertEquals("标题不能为空", ShadowToast.getTextOfLatestToast());
        fill(editor, "期末复习讲义", "");
        editor.findViewById(R.id.tv_posted_new_publish).performClick();
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        // Both rejected publishes leave the editor open.
        assertTrue(!editor.isFinishing());

        File file = File.createTempFile("notes", ".pdf");
        // Writes 300 KiB of zero bytes as the file the picker result points at.
        Files.write(file.toPath(), new byte[300 * 1024]);
        editor.findViewById(R.id.tv_posted_new_attach).performClick();
        // Answers the request the attach tap started with RESULT_OK and the file's URI, as a
        // system picker would.
        shadowOf(editor).receiveResult(shadowOf(editor).getNextStartedActivityForResult().intent, RESULT_OK,
                new Intent().setData(Uri.fromFile(file)));
        JsonArray uploaded = server.store.getAsJsonArray("uploaded_files");
        int before = uploaded.size();
        // The upload is done when uploaded_files has one more entry. Index before then holds the
        // new file's record.
        waitUntil(() -> uploaded.size() == before + 1);

        fill(editor, "期末复习讲义", "讲义全文");
        ((EditText) editor.findViewById(R.id.et_posted_new_price)).setText("5");
        editor.findViewById(R.id.tv_posted_new_publish).performClick();
        // The editor finishes as soon as publish is tapped, while the post reaches the server
        // later, so the next line waits for it.
        assertTrue(editor.isFinishing());
        waitUntil(() -> "期末复习讲义".equals(lastPost().get("subject").getAsString()));
        JsonObject post = lastPost();
        // The stored kind_id is the kind number prefixed with k, here k1024.
        assertEquals("k1024", post.get("kind_id").getAsString());
        assertEquals("5", post.get("pay_value").getAsString());
        String fileId = uploaded.get(before).getAsJsonObject().get("id").getAsString();
        // files[0].file_id must equal the id of the upload above, and the content must hold a
        // [file:id: marker right after the text.
        assertEquals(fileId, post.getAsJsonArray("files").get(0).getAsJsonObject().get("file_id").getAsString());
        assertTrue(post.get("content").getAsString().startsWith("讲义全文[file:" + fileId + ":"));

        // A category opened for two kinds still lists the file post.
        SingularityDetailActivity category = openCategory("1024,8192");
        waitUntil(() -> listed(category).contains("期末复习讲义"));
    }

    @Test
    public void aFilePickedInTheDocumentsPickerIsAttachedAndUploaded() {
        PostFileActivity editor = openEditor(1024, PostFileActivity.class);
        // the picker's address names the document by its folder and name: primary:Download/notes.pdf
        Uri picked = Uri.parse("content://com.android.externalstorage.documents/document/primary%3ADownload%2Fnotes.pdf");
        // Robolectric's content resolver serves 4096 bytes for that URI, so the editor can read
        // the picked document.
        shadowOf(editor.getContentResolver()).registerInputStream(picked, new java.io.ByteArrayInputStream(new byte[4096]));
        JsonArray uploaded = server.store.getAsJsonArray("uploaded_files");
        int before = uploaded.size();
        editor.findViewById(R.id.tv_posted_new_attach).performClick();
        shadowOf(editor).receiveResult(shadowOf(editor).getNextStartedActivityForResult().intent, RESULT_OK, new Intent().setData(picked));
        // The file list shows the document id with %3A and %2F decoded back to : and /, ending in
        // a newline.
        assertEquals("primary:Download/notes.pdf\n", text(editor, R.id.tv_posted_new_files));
        // This document goes through the same upload path as a file URI: it shows up as one more
        // entry in uploaded_files.
        waitUntil(() -> uploaded.size() == before + 1);
    }

    @Test
    public void eachKindOpensItsEditorAndPublishesInItsChannel() {
        // an FM post is kept with the FM posts
        Object[][] kinds = {{8, PostedNewActivity.class, "闲聊频道", "lbbs_posts"}, {2, PicCirclePostActivity.class, "图文频道", "lbbs_posts"},
                {4, PostFmActivity.class, "读书电台", "fm_posts"}, {256, PostDateActivity.class, "约服务频道", "lbbs_posts"},
                {512, PostGoodsActivity.class, "小买卖频道", "lbbs_posts"}};
        for (Object[] kind : kinds) {
            @SuppressWarnings("unchecked")
            PostedNewActivity editor = openEditor((Integer) kind[0], (Class<PostedNewActivity>) kind[1]);
            assertEquals(kind[2], text(editor, R.id.tv_posted_new_title));
            fill(editor, "新帖 " + kind[0], "正文");
            editor.findViewById(R.id.tv_posted_new_publish).performClick();
            // Waits for the row's store to hold a post with this subject, for example "新帖 8" for
            // the first row.
            waitUntil(() -> ("新帖 " + kind[0]).equals(lastPost((String) kind[3]).get("subject").getAsString()));
            // k_status holds the kind number as text, for example "8" for the first row.
            assertEquals(String.valueOf(kind[0]), lastPost((String) kind[3]).get("k_status").getAsString());
            // Each row opens its own single-kind category, which must list the new subject.
            SingularityDetailActivity category = openCategory(String.valueOf(kind[0]));
            waitUntil(() -> listed(category).contains("新帖 " + kind[0]));
        }
    }

    @Test
    public void tradePostTakesItsPriceCountAndPhotosFromTheNextStep() throws Exception {
        // Kind 64 opens a two-step trade editor: the subject comes first, then price, count,
        // photos and text.
        TradePostActivity trade = openEditor(64, TradePostActivity.class);
        trade.findViewById(R.id.tv_trade_post_next).performClick();
        // Tapping next without a subject gives the empty-subject toast and stays on the first
        // step.
        assertEquals("标题不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) trade.findViewById(R.id.et_trade_post_subject)).setText("摄影进阶课");
        trade.findViewById(R.id.tv_trade_post_next).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The second step's publish button is the title bar's right button. It is visible once
        // next has succeeded.
        android.widget.TextView publish = ((com.eltevio.dgc.widget.custom.OCTitleLayout) trade.findViewById(R.id.custom_title_layout)).getRightBtn();
        assertEquals(android.view.View.VISIBLE, publish.getVisibility());
        publish.performClick();
        // Publishing without a price is refused with the price toast.
        assertEquals("请选择价格（金币）", ShadowToast.getTextOfLatestToast());
        trade.findViewById(R.id.trade_rule_rl).performClick();
        // The rules row opens a web page whose load_url names the channel as k64.
        assertTrue(next(trade, com.eltevio.dgc.activity.MoreInfoWebViewActivity.class).getIntent().getBundleExtra("data")
                .getString("load_url").contains("act=dividedrules&channel_id=k64"));

        android.widget.GridView grid = trade.findViewById(R.id.x_grid_view);
        // Tapping the grid's first cell starts the photo chooser for a result, which is answered
        // below with a list holding one photo.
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
        // Publishing while the photo is still uploading is refused. The cell's text ending in ✓
        // marks the upload as done.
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
        // The content is the step-two text followed by an [img:img_…] marker for the uploaded
        // photo.
        assertTrue(post.get("content").getAsString().matches("从构图讲起\\[img:img_.+\\]"));
        // The post is listed in a category opened for kinds 64 and 32.
        SingularityDetailActivity category = openCategory("64,32");
        waitUntil(() -> listed(category).contains("摄影进阶课"));
    }

    @Test
    public void aMemberPublishesFromTheMembersAreaAndThePostIsListedThere() {
        // Buys the membership first. The wait below checks that the stored VIP flag has become 1
        // before going on.
        buyMembership("VIP会员群");
        com.eltevio.dgc.MainActivity home = Robolectric.buildActivity(com.eltevio.dgc.MainActivity.class, enter("VIP会员群")).setup().get();
        android.widget.GridView entries = home.findViewById(R.id.gv_discover_new_fragment);
        // the home has its entries and has stored the user's session there
        waitUntil(() -> entries.getAdapter() != null && entries.getAdapter().getCount() > 0 && UserHelper.AppConfig.getInstance().getVipFlag() == 1);
        shadowOf(entries).populateItems();
        // Taps the grid cell labelled 会员专区, and next then asserts that it started VipAreaActivity.
        for (int i = 0; i < entries.getChildCount(); i++) {
            if ("会员专区".equals(((android.widget.TextView) entries.getChildAt(i).findViewById(R.id.tv_discover_new_item_name)).getText().toString())) {
                entries.getChildAt(i).performClick();
            }
        }
        VipAreaActivity area = next(home, VipAreaActivity.class);
        waitUntil(() -> area.findViewById(R.id.tv_activity_vip_area_publish).getVisibility() == android.view.View.VISIBLE);
        area.findViewById(R.id.tv_activity_vip_area_publish).performClick();
        // Idling lets the publish tap show its dialog, which the next line reads.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The dialog's image-text entry opens the same PicCirclePostActivity that the 图文 channel
        // uses.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.ll_vip_area_publish_image_text).performClick();
        PicCirclePostActivity editor = next(area, PicCirclePostActivity.class);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("图文", text(editor, R.id.tv_posted_new_title));
        fill(editor, "会员交流图文", "仅会员可见");
        editor.findViewById(R.id.tv_posted_new_publish).performClick();
        waitUntil(() -> "会员交流图文".equals(lastPost().get("subject").getAsString()));
        // the area's 图文 tab, pulled down, lists it
        android.view.ViewGroup navigator = (android.view.ViewGroup) ((android.view.ViewGroup) area.findViewById(R.id.mi_activity_vip_area)).getChildAt(0);
        ((android.view.ViewGroup) navigator.getChildAt(0)).getChildAt(1).performClick();
        android.support.v4.view.ViewPager pager = area.findViewById(R.id.vp_activity_vip_area);
        // After the tab tap, the pager's current item is the 图文 list fragment, which is taken from
        // the pager adapter.
        com.eltevio.dgc.fragment.VipAreaListFragment tab = (com.eltevio.dgc.fragment.VipAreaListFragment)
                ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
        List<String> listed = new ArrayList<>();
        int[] tries = {0};
        waitUntil(() -> {
            // The refresh runs on the first pass and on every fiftieth pass after it. With a 20 ms
            // sleep per pass, refreshes are at least a second apart, and the visible texts are
            // read again on every pass.
            if (tries[0]++ % 50 == 0) {
                tab.onRefresh(); // pulled down, again if an earlier load answered after it, as a person would
            }
            listed.clear();
            collectTexts(tab.getView(), listed);
            return listed.contains("会员交流图文");
        });
        // an ordinary post that the service sends next is listed in the open category
        PicCirclePostActivity open = openEditor(2, PicCirclePostActivity.class);
        fill(open, "公开图文", "大家可见");
        open.findViewById(R.id.tv_posted_new_publish).performClick();
        waitUntil(() -> "公开图文".equals(lastPost().get("subject").getAsString()));
        // A single-kind category for kind 2 must show the public post.
        SingularityDetailActivity category = openCategory("2");
        waitUntil(() -> listed(category).contains("公开图文"));
    }

    private static List<String> waterfall(android.app.Activity channelPage) {
        List<String> texts = new ArrayList<>();
        // Channel pages list their posts in x_multi_list_view, not in the category's x_list_view.
        collectTexts(channelPage.findViewById(R.id.x_multi_list_view), texts);
        return texts;
    }

    @Test
    public void channelPageShowsItsPicturePostsAndNeedsItsChannelsId() throws Exception {
        // For kind 128, publish opens the channel page rather than an editor. Its controller is
        // kept so the page's lifecycle can be cycled later.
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
        // The post is stored under the channel's kind, k128.
        assertEquals("k128", lastPost().get("kind_id").getAsString());

        // Stops and restarts the page through its lifecycle. The waterfall must then show the new
        // post.
        controller.pause().stop().restart().start().resume();
        waitUntil(() -> waterfall(channelPage).contains("湖边晨景"));
        android.widget.ListView list = channelPage.findViewById(R.id.x_multi_list_view);
        // The first waterfall item carries the uploaded picture's id as its image id.
        assertEquals(uploaded.get(before).getAsJsonObject().get("id").getAsString(),
                ((com.eltevio.dgc.entity.api.PostsSimpleInfo) list.getAdapter().getItem(0)).getImg_id());

        // Built without an intent, the page has no channel id, so its list shows the channel-id
        // error text instead of posts.
        ChannelMainActivity noId = Robolectric.buildActivity(ChannelMainActivity.class).setup().get();
        assertTrue(waterfall(noId).contains("频道Id存在问题"));
    }

    @Test
    public void theGridsPictureEntryOpensThePictureEditor() {
        // Opens the home page of the community that the @Before already entered.
        com.eltevio.dgc.MainActivity home = Robolectric.buildActivity(com.eltevio.dgc.MainActivity.class, enter("读书会")).setup().get();
        android.widget.GridView entries = home.findViewById(R.id.gv_discover_new_fragment);
        waitUntil(() -> entries.getAdapter() != null && entries.getAdapter().getCount() > 0);
        shadowOf(entries).populateItems();
        for (int i = 0; i < entries.getChildCount(); i++) {
            if ("图文".equals(((android.widget.TextView) entries.getChildAt(i).findViewById(R.id.tv_discover_new_item_name)).getText().toString())) {
                entries.getChildAt(i).performClick();
            }
        }
        SingularityDetailActivity page = next(home, SingularityDetailActivity.class);
        waitUntil(() -> ((ListView) page.findViewById(R.id.x_list_view)).getAdapter() != null);
        page.findViewById(R.id.tv_publish).performClick();
        PicCirclePostActivity editor = next(page, PicCirclePostActivity.class);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The grid's 图文 entry leads to the same editor and title as the kind-2 row of the kinds
        // table.
        assertEquals("图文频道", text(editor, R.id.tv_posted_new_title));
    }

    /**
     * Local alias so that the receiveResult calls read as they would inside an Activity.
     */
    private static final int RESULT_OK = android.app.Activity.RESULT_OK;

    @Test
    public void theGridsCategoryChannelsReachTheWaterfall() {
        // Signs in once more, on top of the sign-in done in @Before.
        signIn("13800000001", "secret1");
        com.eltevio.dgc.MainActivity home = Robolectric.buildActivity(com.eltevio.dgc.MainActivity.class, enter("读书会")).setup().get();
        android.widget.GridView entries = home.findViewById(R.id.gv_discover_new_fragment);
        // Waits for exactly ten entries, so index 9 is the last cell, the one labelled 分类频道.
        waitUntil(() -> entries.getAdapter() != null && entries.getAdapter().getCount() == 10);
        shadowOf(entries).populateItems();
        assertEquals("分类频道", ((android.widget.TextView) entries.getChildAt(9).findViewById(R.id.tv_discover_new_item_name)).getText().toString());
        entries.getChildAt(9).performClick();
        com.eltevio.xiaonei.activity.CommunityBBSActivity channels = next(home, com.eltevio.xiaonei.activity.CommunityBBSActivity.class);
        android.widget.ListView list = channels.findViewById(R.id.lv_record_list);
        // Row 1 of the channel list must be 分类频道 before it is tapped. performItemClick passes
        // position 1 to the list's item listener.
        waitUntil(() -> list.getAdapter() != null && "分类频道".equals(list.getItemAtPosition(1)));
        list.performItemClick(null, 1, 1);
        SingularityDetailActivity category = next(channels, SingularityDetailActivity.class);
        // Waits for discoverEntity to be set, because a publish tap before that does nothing.
        waitUntil(() -> loaded(category, "discoverEntity"));
        category.findViewById(R.id.tv_publish).performClick();
        ChannelMainActivity channelPage = next(category, ChannelMainActivity.class);
        assertEquals("分类频道", text(channelPage, R.id.tv_channel_main_title));
        channelPage.findViewById(R.id.tv_channel_main_post).performClick();
        // The channel page's post button passes kind_id k128 to the picture editor.
        assertEquals("k128", started(channelPage, PicPostActivity.class).getStringExtra("kind_id"));
    }
}
