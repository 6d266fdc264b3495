/*
 * Robolectric tests of the discover screens against the test server from AppTestSupport: the 付费知识
 * category page with its publish checks, and the members area with its paging and join prompt.
 * Each test signs in, enters a community through the main screen and builds the screen under test.
 * Tests that change server.store put the changed data back afterwards.
 */
package selnotia.zhuanlingqian;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.ListView;

import com.eltevio.dgc.activity.SingularityDetailActivity;
import com.eltevio.dgc.activity.TradePostActivity;
import com.eltevio.dgc.entity.api.AppNavigationApi;
import com.eltevio.xiaonei.activity.VipAreaActivity;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class DiscoverAreaTest extends AppTestSupport {

    /**
     * Counts only the posts: the adapter of a list with headers or footers counts those too. An
     * adapter of 4 with one header and one footer gives 2.
     */
    private static int rows(ListView list) {
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    private static Dialog dialog(SingularityDetailActivity page) {
        // The dialog exists only after the fragment is added, and its views only after its content
        // is set, so the code waits for both.
        waitUntil(() -> page.getSupportFragmentManager().findFragmentByTag("dialog_single_button") != null);
        Dialog dialog = ((DialogFragment) page.getSupportFragmentManager().findFragmentByTag("dialog_single_button")).getDialog();
        waitUntil(() -> dialog.findViewById(R.id.tv_ok) != null);
        return dialog;
    }

    /** The community's 付费知识 category, of the given number of posts, as the discover grid opens it. */
    private static SingularityDetailActivity openCategory(String phone, String pwd, String community, int posts) {
        signIn(phone, pwd);
        enter(community);
        // The category as the discover grid passes it in the extra_data intent extra.
        AppNavigationApi.NavigationType type = new AppNavigationApi.NavigationType();
        type.n_name = "付费知识";
        type.type = 4;
        type.vip = 0;
        type.n_value = "64,32";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SingularityDetailActivity.class).putExtra("extra_data", type);
        SingularityDetailActivity page = Robolectric.buildActivity(SingularityDetailActivity.class, intent).setup().get();
        ListView list = page.findViewById(R.id.x_list_view);
        // A count that never matches fails after the thirty-second limit of waitUntil.
        waitUntil(() -> rows(list) == posts);
        return page;
    }

    @Test
    public void categoryListsItsPostsAndPublishesInTheShopsChannel() {
        SingularityDetailActivity page = openCategory("13800000001", "secret1", "读书会", 2);
        assertEquals("发知识", text(page, R.id.tv_publish));
        page.findViewById(R.id.tv_publish).performClick();
        TradePostActivity editor = next(page, TradePostActivity.class);
        assertEquals("付费知识频道", text(editor, R.id.tv_trade_post_title));

        // The function icon opens the single-button dialog, and its OK button leads to the status
        // toast.
        page.findViewById(R.id.iv_activity_singularity_detail_function).performClick();
        dialog(page).findViewById(R.id.tv_ok).performClick();
        waitUntil(() -> "技能服务社：社群状态正常".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void unsignedUserIsOfferedTheSignAndAShopWithoutPostsLeftIsRefused() {
        SingularityDetailActivity page = openCategory("13800000002", "secret2", "VIP会员群", 0);
        // Cleared so that the check below sees only the requests this tap makes: the dialog is
        // shown without the post count being asked for.
        server.called.clear();
        page.findViewById(R.id.tv_publish).performClick();
        waitUntil(() -> page.getSupportFragmentManager().findFragmentByTag("dialog_single_button") != null);
        assertEquals(false, server.called.contains("lbbs/check_post_count"));

        // With the first discover sign's oc_id changed, the same category answers the publish tap
        // with the used-up message instead; the old value is put back after the check.
        server.store.getAsJsonArray("discover_signs").get(0).getAsJsonObject().addProperty("oc_id", "10002");
        SingularityDetailActivity other = openCategory("13800000002", "secret2", "VIP会员群", 0);
        other.findViewById(R.id.tv_publish).performClick();
        assertEquals("本月发布数量已用完", ((android.widget.TextView) dialog(other).findViewById(R.id.tv_content)).getText().toString());
        server.store.getAsJsonArray("discover_signs").get(0).getAsJsonObject().addProperty("oc_id", "10001");

        // a shop that has made its month's posts in its channel is refused as well
        server.store.getAsJsonArray("discover_shops").get(0).getAsJsonObject().addProperty("month_count", 1);
        // A post made now, with create_time in epoch seconds; it is removed after the check.
        JsonObject made = new JsonObject();
        made.addProperty("post_id", "made1");
        made.addProperty("uid", "u301_10001");
        made.addProperty("subject", "本月已发");
        made.addProperty("kind_id", "k64");
        made.addProperty("create_time", System.currentTimeMillis() / 1000);
        server.store.getAsJsonArray("lbbs_posts").add(made);
        SingularityDetailActivity shop = openCategory("13800000001", "secret1", "读书会", 2);
        shop.findViewById(R.id.tv_publish).performClick();
        assertEquals("本月发布数量已用完", ((android.widget.TextView) dialog(shop).findViewById(R.id.tv_content)).getText().toString());
        server.store.getAsJsonArray("lbbs_posts").remove(made);
    }

    @Test
    public void membersAreaShowsMembersPostsAndANonMemberIsToldToJoin() throws Exception {
        signIn("13800000001", "secret1");
        enter("读书会");
        VipAreaActivity area = Robolectric.buildActivity(VipAreaActivity.class).setup().get();
        ListView all = area.findViewById(R.id.xlv_fragment_vip_area);
        // 读书会's two members' posts, not VIP会员群's
        waitUntil(() -> all != null && rows(all) == 2);

        // fourteen posts more, a page of fifteen and one: the page after the first, which fails once, is asked for again
        com.google.gson.JsonArray posts = server.store.getAsJsonArray("discover_posts").deepCopy();
        com.google.gson.JsonObject post = null;
        // The last post with app_kind zlq_reading and vip 1 is the template; each copy gets a new
        // post_id, 950 to 9513, so no two share an id.
        for (com.google.gson.JsonElement each : posts) {
            if ("zlq_reading".equals(each.getAsJsonObject().get("app_kind").getAsString()) && each.getAsJsonObject().get("vip").getAsInt() == 1) {
                post = each.getAsJsonObject();
            }
        }
        for (int i = 0; i < 14; i++) {
            com.google.gson.JsonObject copy = post.deepCopy();
            copy.addProperty("post_id", "95" + i);
            server.store.getAsJsonArray("discover_posts").add(copy);
        }
        try {
            com.eltevio.dgc.fragment.VipAreaListFragment list = null;
            // The fragment that holds the list is found by its view, so the test can call its
            // refresh and load-more directly.
            for (android.support.v4.app.Fragment fragment : area.getSupportFragmentManager().getFragments()) {
                if (fragment.getView() != null && fragment.getView().findViewById(R.id.xlv_fragment_vip_area) == all) {
                    list = (com.eltevio.dgc.fragment.VipAreaListFragment) fragment;
                }
            }
            list.onRefresh();
            // 2 posts plus 14 make 16: the refreshed first page shows 15, which leaves one for the
            // next page.
            waitUntil(() -> rows(all) == 15);
            // The first load-more fails and shows a toast; the second call then brings the
            // sixteenth row.
            failedThenAgain("lbbs/vip_area_posts", list::onLoadMore);
            waitUntil(() -> rows(all) == 16);
        } finally {
            server.store.add("discover_posts", posts);
        }
        // This user is not a member of this community, so the no-vip view answers with the join
        // toast.
        area.findViewById(R.id.tv_activity_vip_area_no_vip).performClick();
        waitUntil(() -> "您还不是会员，开通会员后可发布".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aMemberOfTheCommunityMayPublishInItsMembersArea() {
        signIn("13800000001", "secret1");
        // Membership is bought before entering, yet the screen still shows the no-vip view until
        // it is tapped; after the tap the publish view appears and the no-vip view is gone.
        buyMembership("VIP会员群");
        enter("VIP会员群");
        VipAreaActivity area = Robolectric.buildActivity(VipAreaActivity.class).setup().get();
        assertEquals(View.VISIBLE, area.findViewById(R.id.tv_activity_vip_area_no_vip).getVisibility());
        area.findViewById(R.id.tv_activity_vip_area_no_vip).performClick();
        waitUntil(() -> area.findViewById(R.id.tv_activity_vip_area_publish).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, area.findViewById(R.id.tv_activity_vip_area_no_vip).getVisibility());
    }
}
