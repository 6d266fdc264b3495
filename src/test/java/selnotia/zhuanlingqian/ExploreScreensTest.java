/*
 * Robolectric tests for the explore community's goods and services, profiles, search, message
 * centre, business tags and me page. Each test drives real activities against a test server whose
 * JSON store it also reads and edits directly. Several tests seed the store before building a
 * screen, so that screen loads the seeded data. Static helpers sign in, join and enter the
 * community, open a good by id, and lay out lists so their texts can be collected. enterAsMember
 * and buyGood are package-visible, so other tests can call them.
 */
package selnotia.zhuanlingqian;

import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.eltevio.dgc.photoselector.PhotoItem;
import com.eltevio.dgc.widget.CustomDialog;
import com.eltevio.dgc.util.UserHelper;
import com.eltevio.xiaonei.explore.version.ExplorePublishCommodityDescActivity;
import com.eltevio.xiaonei.explore.version.ExplorePublishCommodityInfoActivity;
import com.eltevio.xiaonei.explore.version.ExploreAssociationDescActivity;
import com.eltevio.xiaonei.explore.version.ExploreCommodityDetailsActivity;
import com.eltevio.xiaonei.explore.version.ExploreEssenceAttentionActivity;
import com.eltevio.xiaonei.explore.version.ExploreMeActivity;
import com.eltevio.xiaonei.explore.version.ExploreMessageActivity;
import com.eltevio.xiaonei.explore.version.ExploreOperationTagActivity;
import com.eltevio.xiaonei.explore.version.ExplorePersonalInfoActivity;
import com.eltevio.xiaonei.explore.version.ExplorePublishCommodityTagActivity;
import com.eltevio.xiaonei.explore.version.ExploreSearchActivity;
import com.eltevio.xiaonei.explore.version.ExploreSelectCommodityTypeActivity;
import com.eltevio.xiaonei.explore.version.ExploreVersionMainActivity;
import com.eltevio.dgc.entity.api.ShequnLabelsApi;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The explore community's goods and services, people, search, messages and tags. */
@RunWith(RobolectricTestRunner.class)
public class ExploreScreensTest extends AppTestSupport {

    /** 群老大 signs in and enters 小明's explore community, joined first from the communities recommended to him (a test's join stays). */
    static void enterAsMember() {
        // The membership check below reads the third community in the store (index 2) for the
        // member id 10002 that this sign-in belongs to.
        signIn("13800000002", "secret2");
        // The join flow runs only while the member map lacks that id, so a second call skips
        // straight to entering.
        if (!server.store.getAsJsonArray("communities").get(2).getAsJsonObject().getAsJsonObject("members").has("10002")) {
            com.eltevio.xiaonei.ocmain.OCMainActivity main = openMain();
            // Index 1 opens the recommend tab of the main screen; more than two entries are
            // awaited so that the target community's row exists.
            android.widget.ListView recommended = list(open(main, R.id.ll_oc_main_recommend, 1), R.id.lv_fragment_ocmain_recommend_new);
            waitUntil(() -> recommended.getAdapter() != null && recommended.getCount() > 2);
            row(recommended, R.id.tv_oc_recommend_shequn_item_name, "技能服务社").performClick();
            // The join button on the pre-join screen records the membership.
            click(next(main, com.eltevio.xiaonei.ocmain.BeforeJoinRecommendAssociationActivity.class), R.id.tv_before_join_join);
        }
        // Only the entering matters here; the returned intent is not used to build a screen.
        enter("技能服务社");
    }

    /** 群老大, signed in to a community, buys 小明's good on its screen and pays on its pay page from the wallet. */
    static void buyGood() {
        ExploreCommodityDetailsActivity good = openGood("9001");
        // The good's details must load before the buy button is clicked.
        waitUntil(() -> loaded(good, "commodityDetails"));
        click(good, R.id.tv_start_date);
        // The pay page is completed from the wallet with the password given.
        PayTest.payByWallet(next(good, com.eltevio.dgc.activity.PayDetailPageActivity.class), "654321");
    }

    /** Gives the explore community business tags named 标签1.. up to the count. */
    private static void businessTags(int count) {
        // Each tag goes in two places: the tag itself in tags, and its link to the explore app
        // with tag_type 1 in shequn_tags. For example, a count of 2 adds e1 as 标签1 and e2 as 标签2.
        JsonArray tags = server.store.getAsJsonArray("tags");
        for (int i = 1; i <= count; i++) {
            JsonObject tag = new JsonObject();
            tag.addProperty("tag_id", "e" + i);
            tag.addProperty("tag_name", "标签" + i);
            tags.add(tag);
            JsonObject own = new JsonObject();
            own.addProperty("app_kind", "zlq_explore");
            own.addProperty("tag_id", "e" + i);
            own.addProperty("tag_type", "1");
            server.store.getAsJsonArray("shequn_tags").add(own);
        }
    }

    private static void type(android.app.Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static void click(android.app.Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    @Test
    public void aGoodIsPublishedThroughTheWizardWithItsChecks() throws Exception {
        // The wizard runs as the owner with five business tags, one more than the four the tag
        // page lets a good have.
        signIn("13800000001", "secret1");
        enter("技能服务社");
        businessTags(5);
        ExploreSelectCommodityTypeActivity select = Robolectric.buildActivity(ExploreSelectCommodityTypeActivity.class).setup().get();
        click(select, R.id.ll_activity_explore_select_commodity_type_service);
        ExplorePublishCommodityInfoActivity info = next(select, ExplorePublishCommodityInfoActivity.class);

        // Each click of next below finds one empty field and names it in a toast; the fields are
        // filled in the order they are checked: title, price, quantity, pictures.
        int next = R.id.tv_activity_explore_publish_commodity_info_next;
        click(info, next);
        assertEquals("请输入产品标题！", ShadowToast.getTextOfLatestToast());
        type(info, R.id.et_activity_explore_publish_commodity_info_title, "人像摄影");
        click(info, next);
        assertEquals("请输入产品价格！", ShadowToast.getTextOfLatestToast());
        EditText price = (EditText) info.findViewById(R.id.et_activity_explore_publish_commodity_info_price);
        price.setText("99.5");
        // The cursor goes to the end, so appending 55 would make 99.555; the toast reports the
        // two-decimal limit and the text that stays is 99.55.
        price.setSelection(4);
        price.getText().append("55");
        assertEquals("价格最多设置两位小数！", ShadowToast.getTextOfLatestToast());
        assertEquals("99.55", price.getText().toString());
        click(info, next);
        assertEquals("请输入产品数量！", ShadowToast.getTextOfLatestToast());
        type(info, R.id.et_activity_explore_publish_commodity_info_num, "3");
        click(info, next);
        assertEquals("请上传产品封面和预览图！", ShadowToast.getTextOfLatestToast());

        // the cover picture, chosen in the picker and uploaded
        GridView pictures = (GridView) info.findViewById(R.id.gv_activity_explore_publish_commodity_info);
        // Clicking the grid's first cell while no picture is chosen starts the photo picker.
        pictures.performItemClick(null, 0, 0);
        Intent picker = shadowOf(info).getNextStartedActivity();
        // A real 4 by 4 PNG is written to the cache so that the upload has a file to read.
        File cover = new File(RuntimeEnvironment.getApplication().getCacheDir(), "cover.png");
        try (FileOutputStream out = new FileOutputStream(cover)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        PhotoItem photo = new PhotoItem();
        photo.setPath(cover.getPath());
        ArrayList<PhotoItem> chosen = new ArrayList<>();
        chosen.add(photo);
        // The picker's answer is fed back as an activity result, with the chosen list under
        // chosen_photos_data.
        shadowOf(info).receiveResult(picker, 99, new Intent().putExtra("chosen_photos_data", chosen));
        // The wait needs the grid to count 2 and its first item's isUploadPic flag to be false
        // before next is clicked.
        waitUntil(() -> pictures.getAdapter().getCount() == 2 && !((com.eltevio.dgc.entity.DynamicPicListEntity) pictures.getAdapter().getItem(0)).isUploadPic);
        click(info, next);
        ExplorePublishCommodityDescActivity desc = next(info, ExplorePublishCommodityDescActivity.class);

        click(desc, R.id.tv_activity_explore_publish_commodity_desc_next);
        assertEquals("请输入产品/服务描述！", ShadowToast.getTextOfLatestToast());
        ((com.eltevio.xiaonei.widget.content.editview.RichSrcollVIew) desc.findViewById(R.id.scrollView)).getCurFousEditText().setText("室外人像，两小时");
        click(desc, R.id.tv_activity_explore_publish_commodity_desc_next);
        ExplorePublishCommodityTagActivity tag = next(desc, ExplorePublishCommodityTagActivity.class);

        GridView tags = (GridView) tag.findViewById(R.id.xgv_activity_explore_publish_commodity_tag);
        // Five tags come from businessTags(5).
        waitUntil(() -> tags.getAdapter() != null && tags.getAdapter().getCount() == 5);
        click(tag, R.id.tv_activity_explore_publish_commodity_tag_publish);
        assertEquals("请选择业务标签！", ShadowToast.getTextOfLatestToast());
        // The rows are made straight from the adapter, since the grid is not laid out; each one is
        // kept so that the same row can be clicked again.
        View[] rows = new View[5];
        for (int i = 0; i < 5; i++) {
            rows[i] = tags.getAdapter().getView(i, null, tags);
            rows[i].findViewById(R.id.cll_explore_publish_commodity_tag).performClick();
        }
        // The fifth click would pick a fifth tag after four, so it gives the limit toast and that
        // tag stays unpicked.
        assertEquals("最多只能选择4个标签！", ShadowToast.getTextOfLatestToast());
        // Rows 0 to 3 were picked; clicking rows 0, 2 and 3 again unpicks them and leaves only row
        // 1, 标签2, as the stored tag below shows.
        rows[0].findViewById(R.id.cll_explore_publish_commodity_tag).performClick();
        rows[2].findViewById(R.id.cll_explore_publish_commodity_tag).performClick();
        rows[3].findViewById(R.id.cll_explore_publish_commodity_tag).performClick();
        click(tag, R.id.tv_activity_explore_publish_commodity_tag_publish);
        waitUntil(tag::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        // Publishing finishes every earlier step of the wizard as well.
        assertTrue(info.isFinishing() && desc.isFinishing() && select.isFinishing());

        JsonArray goods = server.store.getAsJsonArray("explore_goods");
        JsonObject good = goods.get(goods.size() - 1).getAsJsonObject();
        assertEquals("人像摄影", good.get("title").getAsString());
        assertEquals("99.55", good.get("price").getAsString());
        assertEquals("标签2;", good.get("tag").getAsString());
        // The service choice made on the first screen is stored as type 2.
        assertEquals(2, good.get("type").getAsInt());
        assertEquals("室外人像，两小时", good.get("content").getAsString());
        // Uploaded images are stored as an [img:...] marker whose id starts with img_, so only the
        // pattern is checked.
        assertTrue(good.get("img_ids").getAsString().matches("\\[img:img_.+]"));
    }

    private static View dialog(ExploreOperationTagActivity activity, String tag) {
        // The add and delete dialogs are CustomDialog fragments found by tag, and the view is
        // looked up again at each use.
        return ((CustomDialog) activity.getSupportFragmentManager().findFragmentByTag(tag)).getView();
    }

    @Test
    public void theOwnerAddsAndDeletesBusinessTags() {
        signIn("13800000001", "secret1");
        enter("技能服务社");
        ExploreOperationTagActivity tags = Robolectric.buildActivity(ExploreOperationTagActivity.class).setup().get();
        GridView grid = (GridView) tags.findViewById(R.id.xgv_activity_explore_operation_tag);
        waitUntil(() -> grid.getAdapter() != null);
        // The counts are taken relative to whatever tags exist already.
        int before = grid.getAdapter().getCount();

        click(tags, R.id.tv_activity_explore_operation_tag_add);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        dialog(tags, "explore_add_tag").findViewById(R.id.tv_explore_add_tag_submit).performClick();
        assertEquals("请输入业务标签！", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog(tags, "explore_add_tag").findViewById(R.id.et_explore_add_tag)).setText(" 修图 ");
        dialog(tags, "explore_add_tag").findViewById(R.id.tv_explore_add_tag_submit).performClick();
        waitUntil(() -> grid.getAdapter().getCount() == before + 1);
        // The new tag is appended at the old count's index.
        assertEquals("修图", ((ShequnLabelsApi.ShequnLabelEntity) grid.getAdapter().getItem(before)).getTag_name());

        // The new tag's row, built straight from the adapter, is clicked to ask for its deletion.
        grid.getAdapter().getView(before, null, grid).findViewById(R.id.rl_explore_operation_tag).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        dialog(tags, "explore_delete_tag").findViewById(R.id.tv_explore_delete_tag_submit).performClick();
        waitUntil(() -> grid.getAdapter().getCount() == before);
    }

    private static ExploreCommodityDetailsActivity openGood(String gsId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExploreCommodityDetailsActivity.class)
                .putExtra("good_id_explorecommoditydetailsactivity", gsId);
        return Robolectric.buildActivity(ExploreCommodityDetailsActivity.class, intent).setup().get();
    }

    /** Lets the answers already on their way (the seller's profile) arrive. */
    private static void settle() {
        // Waits by wall clock: the condition turns true only once 500 ms have passed.
        long end = System.currentTimeMillis() + 500;
        waitUntil(() -> System.currentTimeMillis() > end);
    }

    private static List<String> rows(android.app.Activity activity) {
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.rv_activity_explore_commodity_details);
        // measure(0, 0) passes UNSPECIFIED specs, and the layout into a 480 by 8000 box gives
        // child views to rows up to that height, not just one screen's worth.
        list.measure(0, 0);
        list.layout(0, 0, 480, 8000);
        List<String> texts = new ArrayList<>();
        collectTexts(list, texts);
        return texts;
    }

    @Test
    public void aGoodShowsWithItsSellerAndReviewsAndLoadsMoreReviews() {
        enterAsMember();
        // Fifteen copies of the first review are added; with the one they copy that makes 16, as
        // the count row below shows.
        for (int i = 0; i < 15; i++) {
            JsonObject review = server.store.getAsJsonArray("explore_comments").get(0).getAsJsonObject().deepCopy();
            review.addProperty("comment_desc", "评价" + i);
            server.store.getAsJsonArray("explore_comments").add(review);
        }
        // Buying first gives the good a payer, shown as 1人付款50元.
        buyGood();
        ExploreCommodityDetailsActivity good = openGood("9001");
        RecyclerView list = (RecyclerView) good.findViewById(R.id.rv_activity_explore_commodity_details);
        // the good with its payers, the review count and the first page of 15 reviews
        waitUntil(() -> list.getAdapter().getItemCount() == 17);
        List<String> texts = rows(good);
        assertTrue(texts.contains("上门修电脑") && texts.contains("1人付款50元") && texts.contains("评论(16)") && texts.contains("评价13") && !texts.contains("评价14"));
        // the last review in sight asks for the next page
        waitUntil(() -> list.getAdapter().getItemCount() == 18);
        assertTrue(rows(good).contains("评价14"));
        // The seller's name comes from a separate profile answer, which may arrive after the
        // reviews.
        waitUntil(() -> rows(good).contains("小明"));
    }

    @Test
    public void contactingTheSellerNeedsASignInAndAnotherUser() {
        ExploreCommodityDetailsActivity good = openGood("9001");
        waitUntil(() -> ((RecyclerView) good.findViewById(R.id.rv_activity_explore_commodity_details)).getAdapter().getItemCount() > 1);
        // The seller's profile has to arrive first, so that the chat intent below can carry the
        // seller's uid and name.
        settle();
        click(good, R.id.iv_ask_date);
        // With nobody signed in, contacting the seller starts the login screen instead of a chat.
        assertEquals("com.eltevio.dgc.activity.LoginActivity", shadowOf(good).getNextStartedActivity().getComponent().getClassName());
        signIn("13800000002", "secret2");
        click(good, R.id.iv_ask_date);
        Intent chat = shadowOf(good).getNextStartedActivity();
        assertEquals("com.eltevio.dgc.fragment.chat.FriendMsgActivity", chat.getComponent().getClassName());
        assertEquals("u303_10001", chat.getStringExtra("uid"));
        assertEquals("小明", chat.getStringExtra("name"));

        // Signed in as the seller, the same button refuses with a toast instead.
        signIn("13800000001", "secret1");
        enter("技能服务社");
        ExploreCommodityDetailsActivity own = openGood("9001");
        waitUntil(() -> ((RecyclerView) own.findViewById(R.id.rv_activity_explore_commodity_details)).getAdapter().getItemCount() > 1);
        click(own, R.id.iv_ask_date);
        assertEquals("不能联系自己", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aGoodIsCollectedAndUncollected() {
        enterAsMember();
        ExploreCommodityDetailsActivity good = openGood("9001");
        android.widget.TextView collect = (android.widget.TextView) good.findViewById(R.id.iv_collect_date);
        waitUntil(() -> ((RecyclerView) good.findViewById(R.id.rv_activity_explore_commodity_details)).getAdapter().getItemCount() > 1);
        // Each click toggles the collect state, and the label changes only once the server has
        // answered.
        click(good, R.id.iv_collect_date);
        waitUntil(() -> "已收藏".contentEquals(collect.getText()));
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        // Index 0 of explore_goods is taken as good 9001, and its collect_uids gains the buyer's
        // community uid.
        assertTrue(server.store.getAsJsonArray("explore_goods").get(0).getAsJsonObject().get("collect_uids").toString().contains("u303_10002"));
        click(good, R.id.iv_collect_date);
        waitUntil(() -> "收藏".contentEquals(collect.getText()));
        // Uncollecting leaves an empty array in the store.
        assertEquals("[]", server.store.getAsJsonArray("explore_goods").get(0).getAsJsonObject().get("collect_uids").toString());
    }

    private static void menu(String item) {
        // The more menu is the latest popup window; its content is a LinearLayout whose second
        // child holds the grid of items.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        GridView menu = (GridView) ((LinearLayout) popup.getContentView()).getChildAt(1);
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            if (item.equals(((com.eltevio.dgc.entity.ItemEntity) menu.getAdapter().getItem(i)).getItemName())) {
                // Clicks by position, without a laid-out child view.
                menu.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError("no " + item + " in the menu");
    }

    @Test
    public void theSellerDeletesTheGoodAfterConfirmingAndTheCommunitysOwnerSetsItOnTop() {
        // The copy has new ids, so the deletion below removes the copy while good 9001 stays in
        // the store.
        JsonObject copy = server.store.getAsJsonArray("explore_goods").get(0).getAsJsonObject().deepCopy();
        copy.addProperty("gs_id", "9100");
        copy.addProperty("post_id", "gs9100");
        server.store.getAsJsonArray("explore_goods").add(copy);
        // the owner of 技能服务社 (pm 0), as the explore screen learns it on entering the community
        signIn("13800000001", "secret1");
        Robolectric.buildActivity(com.eltevio.xiaonei.explore.version.ExploreVersionMainActivity.class, enter("技能服务社")).setup();
        // Waiting until the owner's role, pm 0, is known means the good's screen opened next sees
        // it.
        waitUntil(() -> UserHelper.AppConfig.getInstance().getUserPm() == 0);
        ExploreCommodityDetailsActivity good = openGood("9100");
        RecyclerView list = (RecyclerView) good.findViewById(R.id.rv_activity_explore_commodity_details);
        waitUntil(() -> list.getAdapter().getItemCount() > 1);
        // rows() is called only to lay out the list, so that child 0, the good's header, exists.
        rows(good);
        list.getChildAt(0).findViewById(R.id.iv_explore_commodity_details_more).performClick();
        menu("全站精华");
        // The copy is the very object added to the store, so a server change to it shows up on
        // this reference.
        waitUntil(() -> copy.has("flags") && copy.get("flags").toString().contains("top"));

        list.getChildAt(0).findViewById(R.id.iv_explore_commodity_details_more).performClick();
        menu("删除");
        android.app.AlertDialog confirm = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        confirm.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        waitUntil(good::isFinishing);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // contains compares by JSON equality, so any object equal to the copy left in the store
        // would fail this check.
        assertTrue(!server.store.getAsJsonArray("explore_goods").contains(copy));
    }

    @Test
    public void theGoodIsSharedAsAGeneratedPicture() throws Exception {
        signIn("13800000001", "secret1");
        enter("技能服务社");
        ExploreCommodityDetailsActivity good = openGood("9001");
        RecyclerView list = (RecyclerView) good.findViewById(R.id.rv_activity_explore_commodity_details);
        waitUntil(() -> list.getAdapter().getItemCount() > 1);
        // the picture is drawn off the main thread: the seller's answer, the last to come, is laid out before it
        waitUntil(() -> rows(good).contains("小明"));
        list.getChildAt(0).findViewById(R.id.iv_explore_commodity_details_more).performClick();
        PopupWindow more = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        menu("生成图片");
        // the picture's thread lays out the rows itself: the main looper stays still until it is saved
        Field saved = ExploreCommodityDetailsActivity.class.getDeclaredField("sharePicPath");
        saved.setAccessible(true);
        long end = System.currentTimeMillis() + 30_000;
        while ("".equals(saved.get(good)) && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        // Once the picture is ready, a new popup with the share platforms replaces the more menu;
        // its first child is the platform grid.
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != more);
        GridView platforms = (GridView) ((LinearLayout) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).getChildAt(0);
        platforms.performItemClick(null, 0, 0);
        // The started intent wraps the send intent under EXTRA_INTENT, as a chooser intent does.
        Intent send = shadowOf(good).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        android.net.Uri picture = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue(new File(picture.getPath()).length() > 0);
        Bitmap image = android.graphics.BitmapFactory.decodeFile(picture.getPath());
        // The composed picture is as wide as the measured list.
        assertEquals(list.getMeasuredWidth(), image.getWidth());

        // a picture that can't be saved (a folder has taken its file's place) is reported, and the loading closes
        assertTrue(new File(picture.getPath()).delete() && new File(picture.getPath()).mkdir());
        Field composed = ExploreCommodityDetailsActivity.class.getDeclaredField("shareBitmap");
        composed.setAccessible(true);
        // The first bitmap is kept by reference, so the loop waits until the field holds a
        // different object, the second composition.
        Object first = composed.get(good);
        list.getChildAt(0).findViewById(R.id.iv_explore_commodity_details_more).performClick();
        menu("生成图片");
        end = System.currentTimeMillis() + 30_000;
        while (composed.get(good) == first && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        waitUntil(() -> "图片合成失败".equals(ShadowToast.getTextOfLatestToast()));
        // The loading dialog must be closed after the failure toast.
        assertTrue(!org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
    }

    private static RecyclerView results(ExploreSearchActivity search) {
        RecyclerView list = (RecyclerView) search.findViewById(R.id.rv_activity_explore_search);
        list.measure(0, 0);
        // The list is laid out into a 480 by 4000 box, so every result up to that height has a
        // child view to count or click.
        list.layout(0, 0, 480, 4000);
        return list;
    }

    @Test
    public void searchFindsGoodsAndTalentsAndOpensThem() {
        enterAsMember();
        // the service hall's search, as its header opens it
        ExploreSearchActivity search = Robolectric.buildActivity(ExploreSearchActivity.class,
                new Intent().putExtra("isCommodity_ExploreSearchActivity", true)).setup().get();
        click(search, R.id.tv_activity_explore_search_search);
        // An empty keyword is refused with a toast, and nothing is searched.
        assertEquals("请输入关键字!", ShadowToast.getTextOfLatestToast());
        type(search, R.id.et_activity_explore_search_content, "修电脑");
        click(search, R.id.tv_activity_explore_search_search);
        // Exactly one laid-out child means exactly one match for 修电脑.
        waitUntil(() -> results(search).getChildCount() == 1);
        List<String> texts = new ArrayList<>();
        collectTexts(results(search), texts);
        assertTrue(texts.contains("上门修电脑"));
        results(search).getChildAt(0).performClick();
        assertEquals("9001", shadowOf(search).getNextStartedActivity().getStringExtra("good_id_explorecommoditydetailsactivity"));

        // the talents hall's search
        ExploreSearchActivity talents = Robolectric.buildActivity(ExploreSearchActivity.class,
                new Intent().putExtra("isCommodity_ExploreSearchActivity", false)).setup().get();
        // With the flag false the same screen serves the talents search, which its hint shows.
        assertEquals("搜搜专业人才", ((EditText) talents.findViewById(R.id.et_activity_explore_search_content)).getHint().toString());
        type(talents, R.id.et_activity_explore_search_content, "小明");
        click(talents, R.id.tv_activity_explore_search_search);
        waitUntil(() -> results(talents).getChildCount() == 1);
        results(talents).getChildAt(0).performClick();
        ExplorePersonalInfoActivity person = next(talents, ExplorePersonalInfoActivity.class);
        assertEquals("u303_10001", person.getIntent().getStringExtra("uid_ExplorePersonalInfoActivity"));
    }

    @Test
    public void aPersonIsFoundByTheAbilityTheirCardShows() {
        signIn("13800000001", "secret1");
        ExploreVersionMainActivity explore = Robolectric.buildActivity(ExploreVersionMainActivity.class, enter("技能服务社")).setup().get();
        View hall = explore.getSupportFragmentManager().findFragmentByTag("TAG1").getView();
        hall.findViewById(R.id.tv_fragment_explore_topic_talents).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        RecyclerView talents = hall.findViewById(R.id.rv_fragment_explore_hall_talents);
        waitUntil(() -> talents.getAdapter().getItemCount() > 1);
        // The raw ints carry no mode bits, so both are UNSPECIFIED specs; the layout call then
        // fixes the box at 1080 by 1920 so the first card gets a view holder.
        talents.measure(1080, 1920);
        talents.layout(0, 0, 1080, 1920);
        talents.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_explore_hall_header).performClick();
        // The search intent the card's header started is built into a real activity.
        ExploreSearchActivity search = Robolectric.buildActivity(ExploreSearchActivity.class, started(explore, ExploreSearchActivity.class)).setup().get();
        // what the card tells of 小明's ability: 简介：电脑维修，当天上门
        type(search, R.id.et_activity_explore_search_content, "电脑维修");
        click(search, R.id.tv_activity_explore_search_search);
        waitUntil(() -> results(search).getChildCount() == 1);
        List<String> texts = new ArrayList<>();
        collectTexts(results(search), texts);
        assertTrue(texts.toString(), texts.contains("小明"));
    }

    private static List<String> profile(ExplorePersonalInfoActivity person) {
        return laidOutTexts(person.findViewById(R.id.xlv_activity_explore_personal_info));
    }

    /** The one name of the list that the me page's header opens for the user: whom the user follows (tab 0) or the fans (1). */
    private static String followList(String uid, int tab) {
        // The user id and the tab index go in as extras, as the me page's header would send them.
        com.eltevio.dgc.personal.VisitorActivity list = Robolectric.buildActivity(com.eltevio.dgc.personal.VisitorActivity.class,
                new Intent().putExtra("user_id", uid).putExtra("cur_selected_tab", tab)).setup().get();
        android.widget.ListView rows = list.findViewById(R.id.lv_record_list);
        waitUntil(() -> rows.getAdapter() != null);
        // Each list is expected to hold exactly one row, the single follow this test makes.
        assertEquals(1, rows.getCount());
        return (String) rows.getItemAtPosition(0);
    }

    @Test
    public void aProfileShowsItsGoodsAndReviewsAndIsFollowed() {
        enterAsMember();
        JsonArray follows = server.store.getAsJsonArray("follows");
        // Earlier follows of 10001 are removed, walking backwards so that each removal doesn't
        // shift indexes still to be visited; the profile then starts at 关注 and its fans count
        // reaches 粉丝1 after the follow.
        for (int i = follows.size() - 1; i >= 0; i--) {
            if (follows.get(i).getAsJsonObject().get("followed_uid").getAsString().equals("10001")) {
                follows.remove(i);
            }
        }
        ExplorePersonalInfoActivity person = Robolectric.buildActivity(ExplorePersonalInfoActivity.class,
                new Intent().putExtra("uid_ExplorePersonalInfoActivity", "u303_10001")).setup().get();
        waitUntil(() -> profile(person).contains("小明") && "关注".contentEquals(((android.widget.TextView) person.findViewById(R.id.tv_activity_explore_personal_info_attention)).getText()));
        click(person, R.id.ll_explore_choose_type_commodity);
        waitUntil(() -> profile(person).contains("上门修电脑"));
        click(person, R.id.ll_explore_choose_type_evaluate);
        waitUntil(() -> profile(person).contains("修得很快"));

        click(person, R.id.tv_activity_explore_personal_info_attention);
        waitUntil(() -> "已关注".contentEquals(((android.widget.TextView) person.findViewById(R.id.tv_activity_explore_personal_info_attention)).getText()));
        assertTrue(ShadowToast.showedToast("关注成功"));
        waitUntil(() -> profile(person).toString().contains("粉丝1"));
        // the me page's 关注 list of the follower and 粉丝 list of the followed user (by their community uids)
        assertEquals("小明", followList("u303_10002", 0));
        // The followed user signs in before their fans list is read.
        signIn("13800000001", "secret1");
        enter("技能服务社");
        assertEquals("群老大", followList("u303_10001", 1));

        // The profile screen built before the sign-in change is still used; its message button
        // starts a chat with the profile's user.
        click(person, R.id.tv_activity_explore_personal_info_msg);
        Intent chat = shadowOf(person).getNextStartedActivity();
        assertEquals("com.eltevio.dgc.fragment.chat.FriendMsgActivity", chat.getComponent().getClassName());
        assertEquals("小明", chat.getStringExtra("name"));
    }

    private static List<String> listed(String type) {
        ExploreEssenceAttentionActivity screen = Robolectric.buildActivity(ExploreEssenceAttentionActivity.class,
                new Intent().putExtra("type_ExploreEssenceAttentionActivity", type)).setup().get();
        android.widget.ListView list = (android.widget.ListView) screen.findViewById(R.id.xlv_activity_explore_essence_attention);
        // Waits for more than one entry before the texts are collected.
        waitUntil(() -> list.getCount() > 1);
        return laidOutTexts(list);
    }

    @Test
    public void essencePostsAreListedWithTheirPraises() {
        signIn("13800000001", "secret1");
        enter("技能服务社");
        JsonObject post = server.store.getAsJsonArray("community_posts").get(3).getAsJsonObject();
        // A praise is added to the fourth community post for this test only and removed in
        // finally, so later tests see the store as it was.
        post.add("support_uids", new JsonArray());
        post.getAsJsonArray("support_uids").add("u303_10002");
        try {
            List<String> texts = listed("精华");
            assertTrue(texts.contains("承接网站设计") && texts.contains("周末摄影约拍"));
            assertTrue(texts.toString(), texts.contains("1赞"));
        } finally {
            post.remove("support_uids");
        }
    }

    @Test
    public void theFollowedUsersPostsAreListedFromTheEnteredCommunity() {
        // 群老大 follows 小明, who posts in 读书会 and 技能服务社
        signIn("13800000002", "secret2");
        enter("读书会");
        List<String> texts = listed("关注");
        // No text may contain 1970, the year that a zero timestamp would format to.
        assertTrue(texts.toString(), texts.contains("推荐一本好书") && texts.contains("读书会") && !texts.toString().contains("1970"));
        // The two other posts named here must not show in this list.
        assertTrue(!texts.contains("承接网站设计") && !texts.contains("本周共读《活着》"));
    }

    private static View menuRow(ExploreMeActivity me, String title) {
        RecyclerView list = (RecyclerView) me.findViewById(R.id.rv_activity_explore_me);
        list.measure(0, 0);
        // The list is laid out so that every menu row has a child whose texts can be searched.
        list.layout(0, 0, 480, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            List<String> texts = new ArrayList<>();
            collectTexts(list.getChildAt(i), texts);
            if (texts.contains(title)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + title);
    }

    @Test
    public void theMePageOpensItsEntriesOnlyForASignedInUser() {
        ExploreMeActivity guest = Robolectric.buildActivity(ExploreMeActivity.class).setup().get();
        // A guest's click on the wallet row starts the login screen.
        menuRow(guest, "钱包").performClick();
        assertEquals("com.eltevio.dgc.activity.LoginActivity", shadowOf(guest).getNextStartedActivity().getComponent().getClassName());

        signIn("13800000001", "secret1");
        enter("技能服务社");
        ExploreMeActivity me = Robolectric.buildActivity(ExploreMeActivity.class).setup().get();
        menuRow(me, "钱包").performClick();
        assertEquals("com.eltevio.dgc.activity.wallet.WalletActivity", shadowOf(me).getNextStartedActivity().getComponent().getClassName());
        menuRow(me, "创世任务").performClick();
        assertEquals("com.eltevio.xiaonei.occoin.TasksActivity", shadowOf(me).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void onlyTheOwnerEditsTheCommunityDescription() {
        enterAsMember();
        // The call count so far makes the wait look only at later requests; with 40 earlier calls,
        // for example, the sublist starts at index 40.
        int calls = server.called.size();
        ExploreAssociationDescActivity visitor = Robolectric.buildActivity(ExploreAssociationDescActivity.class).setup().get();
        waitUntil(() -> server.called.subList(calls, server.called.size()).contains("c/get_user_info"));
        settle();
        click(visitor, R.id.tv_activity_explore_association_desc_edit);
        // A member who is not the owner is refused with a toast.
        assertEquals("只有群老大才能进行该操作！", ShadowToast.getTextOfLatestToast());

        signIn("13800000001", "secret1");
        enter("技能服务社");
        ExploreAssociationDescActivity owner = Robolectric.buildActivity(ExploreAssociationDescActivity.class).setup().get();
        settle();
        click(owner, R.id.tv_activity_explore_association_desc_edit);
        assertEquals("com.eltevio.dgc.activity.EditCommunityDescActivity", shadowOf(owner).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theMessageCentreShowsTheNoticeAndConversationsAndDeletesOne() {
        signIn("13800000002", "secret2");
        enter("读书会");
        com.eltevio.xiaonei.occoin.db.DatabaseManager store = com.eltevio.xiaonei.occoin.db.DatabaseManager.getInstance(RuntimeEnvironment.getApplication());
        // A token row ties tk_msg to the member's uid in the reading app, so the message inserted
        // under that token shows as a conversation.
        store.getDatabase().execSQL("INSERT INTO token_table(token,type,uid,app_kind) VALUES ('tk_msg',2,'u301_10002','zlq_reading')");
        com.eltevio.xiaonei.ocmessage.model.ChatMessage message = new com.eltevio.xiaonei.ocmessage.model.ChatMessage();
        message.setTokenA("tk_msg");
        message.setTokenB("fn_system");
        message.setMsgId(1);
        message.setType(1);
        message.setName("fn_system");
        message.setContent("你的帖子被推荐了");
        message.setTime(1700000000000L);
        store.getContactDao().insertMessage("tk_msg", message);

        ExploreMessageActivity centre = Robolectric.buildActivity(ExploreMessageActivity.class).setup().get();
        android.widget.TextView notice = (android.widget.TextView) centre.findViewById(R.id.tv_message_shequn_msg);
        // The community notice's latest text shows once loaded, and clicking its row opens the
        // notice list.
        waitUntil(() -> "本周共读《活着》".contentEquals(notice.getText()));
        centre.findViewById(R.id.rl_message_shequn_notice).performClick();
        assertEquals("com.eltevio.xiaonei.ocmessage.ShequnNoticeListActivity", shadowOf(centre).getNextStartedActivity().getComponent().getClassName());

        android.widget.ListView list = (android.widget.ListView) centre.findViewById(R.id.lv_activity_explore_message);
        // Exact specs fix the list at 480 by 4000, so both rows get child views.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        // Two rows; the conversation inserted above is at position 1, since deleting that row
        // empties its messages.
        assertEquals(2, list.getCount());
        list.getChildAt(1).findViewById(R.id.delete_ll).performClick();
        assertEquals("删除成功！", ShadowToast.getTextOfLatestToast());
        assertEquals(0, store.getContactDao().queryMessages("tk_msg", "fn_system").size());
    }

    @Test
    public void theOfficialNoticesRowOpensTheOfficialChatAfterSignIn() {
        signIn("13800000001", "secret1");
        // the explore screen reads its user, then lets the centre show the official notices
        Robolectric.buildActivity(com.eltevio.xiaonei.explore.version.ExploreVersionMainActivity.class, enter("技能服务社")).setup();
        // A token row for the signed-in user in the explore app lets the official notices row
        // appear.
        com.eltevio.xiaonei.occoin.db.DatabaseManager.getInstance(RuntimeEnvironment.getApplication()).getDatabase()
                .execSQL("INSERT INTO token_table(token,type,uid,app_kind) VALUES ('tk_official',2,'u303_10001','zlq_explore')");
        ExploreMessageActivity centre = Robolectric.buildActivity(ExploreMessageActivity.class).setup().get();
        View official = centre.findViewById(R.id.rl_message_shequn_notice_oc);
        // Idling 600 ms of the main looper's clock runs delayed posts due in that time before the
        // wait for the row to become visible.
        org.robolectric.shadows.ShadowLooper.idleMainLooper(600, java.util.concurrent.TimeUnit.MILLISECONDS);
        waitUntil(() -> official.getVisibility() == View.VISIBLE);
        official.performClick();
        Intent chat = shadowOf(centre).getNextStartedActivity();
        assertEquals("com.eltevio.dgc.fragment.chat.FriendMsgActivity", chat.getComponent().getClassName());
        assertEquals("群老大官方", chat.getStringExtra("name"));
        // The chat is opened with the token inserted above.
        assertEquals("tk_official", chat.getStringExtra("token_a"));
    }
}
