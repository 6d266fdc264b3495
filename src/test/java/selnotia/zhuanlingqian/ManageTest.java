/*
 * Exercises the screens for creating and managing a community under Robolectric against the test
 * server. Each test signs in, enters a community where needed, builds the first activity, and
 * follows each started activity through next. Assertions read the views, the server's store, and
 * server.called, which lists the endpoints that were hit. Tests that reshape the store's tags or
 * pay_orders take a deep copy first and put it back in finally, so tests that run later see the
 * original arrays.
 */
package selnotia.zhuanlingqian;

import android.content.Intent;
import android.widget.EditText;

import com.eltevio.dgc.util.UserHelper;
import com.eltevio.xiaonei.ocmain.ChoiceShequnPropertyActivity;
import com.eltevio.xiaonei.ocmain.SettingShequnMemberPriceActivity;
import com.eltevio.xiaonei.ocmain.SettingShequnSkillsActivity;
import com.eltevio.xiaonei.ocmain.CreateAssociationActivity;
import com.waychel.tools.widget.XGridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Creating and managing a community: its kind, member price, and its skill labels. */
@RunWith(RobolectricTestRunner.class)
public class ManageTest extends AppTestSupport {

    @Test
    public void ownerAddsASkillLabelToTheCommunity() {
        // The second account owns the reading community and opens the skills screen as it would
        // during creation.
        signIn("13800000002", "secret2");
        enter("读书会");
        SettingShequnSkillsActivity skills = Robolectric.buildActivity(SettingShequnSkillsActivity.class,
                new Intent().putExtra("from_create_association", true)).setup().get();
        XGridView selected = skills.findViewById(R.id.xgv_activity_shequn_skills_selected);
        // The screen starts with one label already selected.
        waitUntil(() -> selected.getAdapter() != null && selected.getAdapter().getCount() == 1);
        // Adding with an empty field only shows a toast; the selected count stays at one.
        skills.findViewById(R.id.tv_activity_shequn_skills_add).performClick();
        assertEquals("请输入技能标签！", ShadowToast.getTextOfLatestToast());
        ((EditText) skills.findViewById(R.id.et_activity_shequn_skills)).setText("围棋");
        skills.findViewById(R.id.tv_activity_shequn_skills_add).performClick();
        waitUntil(() -> selected.getAdapter().getCount() == 2);
        // The new label reaches the server through oc/set_shequn_tag.
        assertTrue(server.called.contains("oc/set_shequn_tag"));
    }

    @Test
    public void aCommunityIsCreatedWithItsLogoAndNameThenOpened() throws Exception {
        signIn("13800000001", "secret1");
        ChoiceShequnPropertyActivity choice = Robolectric.buildActivity(ChoiceShequnPropertyActivity.class).setup().get();
        // The invite-code option leads to the create screen.
        choice.findViewById(R.id.tv_activity_choice_shequn_invite).performClick();
        CreateAssociationActivity create = next(choice, CreateAssociationActivity.class);
        // Submitting is refused first for the missing logo, before the name is checked.
        create.findViewById(R.id.tv_activity_create_association_submit).performClick();
        assertEquals("请上传社群头像！", ShadowToast.getTextOfLatestToast());
        create.findViewById(R.id.iv_activity_create_association_icon).performClick();
        // Tapping the icon starts an activity for result. Its intent is passed back so that the
        // reply matches that request.
        org.robolectric.shadows.ShadowActivity.IntentForResult pick = org.robolectric.Shadows.shadowOf(create).getNextStartedActivityForResult();
        // Writes three bytes to a temporary PNG-named file, whose path is handed back as
        // chosen_head_photo_data.
        java.io.File logo = java.io.File.createTempFile("logo", ".png");
        java.nio.file.Files.write(logo.toPath(), new byte[]{1, 2, 3});
        org.robolectric.Shadows.shadowOf(create).receiveResult(pick.intent, 79, new Intent().putExtra("chosen_head_photo_data", logo.getPath()));
        // Waits for iconPath to load before naming and submitting, since submit checks the logo
        // first.
        waitUntil(() -> loaded(create, "iconPath"));
        ((EditText) create.findViewById(R.id.et_activity_create_association_name)).setText("围棋社");
        create.findViewById(R.id.tv_activity_create_association_submit).performClick();
        waitUntil(create::isFinishing);

        com.google.gson.JsonObject created = null;
        // Keeps the last stored community named 围棋社 as the one created.
        for (com.google.gson.JsonElement community : server.store.getAsJsonArray("communities")) {
            created = "围棋社".equals(community.getAsJsonObject().get("app_name").getAsString()) ? community.getAsJsonObject() : created;
        }
        assertEquals("10001", created.get("creator").getAsString());
        assertEquals("4", created.get("shequn_type").getAsString());
        // the invite-code community opens its main screen as its creator
        com.eltevio.dgc.MainActivity home = next(create, com.eltevio.dgc.MainActivity.class);
        String appId = created.get("app_id").getAsString();
        waitUntil(() -> "围棋社".contentEquals(((android.widget.TextView) home.findViewById(R.id.tv_community_main_name)).getText()));
        // The uid becomes u, then the new app id, then the creator's id. For example, an app id of
        // 305 gives u305_10001. The session id is the one the store keeps under that uid in the
        // community's sessions.
        assertEquals("u" + appId + "_10001", UserHelper.AppConfig.getInstance().getUid());
        assertEquals(created.getAsJsonObject("sessions").get("u" + appId + "_10001").getAsString(), UserHelper.AppConfig.getInstance().getSessionId());
    }

    @Test
    public void theOwnerSetsTheCommunitysClassFromTheOffered() {
        signIn("13800000002", "secret2");
        enter("读书会");
        com.eltevio.xiaonei.ocmain.SettingShequnClassAndLabelsActivity settings =
                Robolectric.buildActivity(com.eltevio.xiaonei.ocmain.SettingShequnClassAndLabelsActivity.class).setup().get();
        android.widget.Spinner classes = settings.findViewById(R.id.spinner_activity_shequn_class_and_labels);
        waitUntil(() -> classes.getAdapter() != null);
        // Three classes are offered; choosing position 1 stores class_id 2.
        assertEquals(3, classes.getAdapter().getCount());
        classes.setSelection(1);
        // Idling delivers the spinner's selection callback before submit reads the choice.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        settings.findViewById(R.id.tv_activity_shequn_class_and_labels_submit).performClick();
        // Submitting moves on to the skills screen, after which the first stored community holds
        // the chosen class.
        next(settings, SettingShequnSkillsActivity.class);
        assertEquals("2", server.store.getAsJsonArray("communities").get(0).getAsJsonObject().get("class_id").getAsString());
    }

    @Test
    public void withFewerThanAPageOfHotLabelsTheClassScreenShowsThemAndAsksOnce() throws Exception {
        com.google.gson.JsonArray tags = server.store.getAsJsonArray("tags");
        // The deep copy is what finally puts back, because the live array is cut down in place.
        com.google.gson.JsonArray all = tags.deepCopy();
        while (tags.size() > 5) {
            tags.remove(tags.size() - 1); // the server has five labels: less than the screen's page of eight
        }
        try {
            signIn("13800000002", "secret2");
            enter("读书会");
            // Cleared after entering so that only the settings screen's own requests are counted.
            server.called.clear();
            com.eltevio.xiaonei.ocmain.SettingShequnClassAndLabelsActivity settings =
                    Robolectric.buildActivity(com.eltevio.xiaonei.ocmain.SettingShequnClassAndLabelsActivity.class).setup().get();
            XGridView hot = settings.findViewById(R.id.xgv_activity_shequn_class_and_labels_hot);
            waitUntil(() -> hot.getAdapter() != null);
            assertEquals(5, hot.getAdapter().getCount());
            // laidOutTexts reads the label text from the grid's laid-out children.
            assertTrue(laidOutTexts(hot).contains("读书"));
            settleRequests();
            // After requests settle, the hot-label endpoint has been called just once, since a
            // short first page leads to no further request.
            assertEquals(1, server.called.stream().filter("oc/get_hot_tags"::equals).count());
        } finally {
            // JsonObject.add replaces the trimmed array under the same key, and finally does this
            // even when an assertion failed.
            server.store.add("tags", all);
        }
    }

    @Test
    public void aPaidMembershipIsTheCommunitysIncomeDividedByItsShares() {
        signIn("13800000001", "secret1");
        buyMembership("VIP会员群"); // 30元; members 30%, its owner 70%

        // the member enters it; its page shows the account, which opens with the dividends of the payment, divided at once:
        // nothing is left in its balance to be divided
        enter("VIP会员群");
        com.eltevio.xiaonei.ocmain.CreateAssociationSuccessfulActivity page =
                Robolectric.buildActivity(com.eltevio.xiaonei.ocmain.CreateAssociationSuccessfulActivity.class).setup().get();
        waitUntil(() -> "0元".equals(text(page, R.id.tv_create_association_successful_balance)));
        page.findViewById(R.id.tv_create_association_successful_balance).performClick();
        com.eltevio.xiaonei.participation.in.profit.TheAccountOfAssociationActivity account =
                next(page, com.eltevio.xiaonei.participation.in.profit.TheAccountOfAssociationActivity.class);
        waitUntil(() -> "本期预分0.00元".equals(text(account, R.id.tv_activity_the_account_of_association_number_now_profit)));
        assertEquals("0元", text(account, R.id.tv_activity_the_account_of_association_balance));
        // The 30 paid splits as 30 × 30% = 9 for members and 30 × 70% = 21 for the owner.
        assertEquals("30", text(account, R.id.tv_activity_the_account_of_association_all_profit));
        assertEquals("9", text(account, R.id.tv_activity_the_account_of_association_number_profit));
        assertEquals("21", text(account, R.id.tv_activity_the_account_of_association_boss_profit));
        // One payment so far gives a dividend count of one.
        assertEquals("累计1人次分红", text(account, R.id.tv_activity_the_account_of_association_profit));
        assertEquals("本期预分0.00元", text(account, R.id.tv_activity_the_account_of_association_boss_now_profit));

        // the payment's dividends list its members, even one whose profile the server no longer finds
        com.google.gson.JsonObject stranger = new com.google.gson.JsonObject();
        stranger.addProperty("hero_uid", "999999");
        stranger.addProperty("hero_money", "0");
        stranger.addProperty("hero_rate", "0");
        // Adds a zero-money, zero-rate share for a uid with no profile to the first zlq_vip bonus
        // order. The detail list then holds the member and this stranger.
        server.store.getAsJsonObject("bonus_orders").getAsJsonArray("zlq_vip").get(0).getAsJsonObject().getAsJsonArray("hero_info").add(stranger);
        account.findViewById(R.id.ll_activity_the_account_of_association_number_profit).performClick();
        com.eltevio.xiaonei.participation.in.profit.MemberProfitListActivity orders =
                next(account, com.eltevio.xiaonei.participation.in.profit.MemberProfitListActivity.class);
        android.widget.ListView rows = orders.findViewById(R.id.xlv_activity_number_profit);
        // Waits until there is a data row beyond the header and footer before binding one.
        waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > rows.getHeaderViewsCount() + rows.getFooterViewsCount());
        // Binds the first order row straight from the adapter and clicks it to open the share
        // details.
        rows.getAdapter().getView(rows.getHeaderViewsCount(), null, rows).performClick();
        com.eltevio.xiaonei.participation.in.profit.MemberProfitListDetailActivity shares =
                next(orders, com.eltevio.xiaonei.participation.in.profit.MemberProfitListDetailActivity.class);
        android.widget.ListView members = shares.findViewById(R.id.lv_activity_number_profit_list_detail);
        // Expects exactly two share rows: the member and the added stranger.
        waitUntil(() -> members.getAdapter() != null && members.getAdapter().getCount() == members.getHeaderViewsCount() + 2);

        // a row reused for the stranger before the member's profile came back shows no name of the member
        com.eltevio.dgc.entity.api.MemberProfitApi.BonusOrderEntity.MemberProfitEntity member =
                (com.eltevio.dgc.entity.api.MemberProfitApi.BonusOrderEntity.MemberProfitEntity) members.getAdapter().getItem(members.getHeaderViewsCount());
        // tx_id is cleared so that binding the member's row starts a lookup that sets it again,
        // which the wait below detects.
        member.setTx_id(null);
        android.view.View row = members.getAdapter().getView(members.getHeaderViewsCount(), null, members);
        // The member's row view is rebound at once for the stranger's position, as a recycled row
        // would be, before that lookup returns.
        members.getAdapter().getView(members.getHeaderViewsCount() + 1, row, members);
        waitUntil(() -> member.getTx_id() != null);
        assertEquals("", text(row, R.id.tv_number_profit_list_detail_item_name));
    }

    @Test
    public void theIncomeListLoadsAPageAgainAfterItFailed() throws Exception {
        // eleven paid memberships of 技能服务社: a page of ten, then one more
        if (!server.store.has("pay_orders")) {
            // The store may lack pay_orders, so an empty array is created before it is copied and
            // appended to.
            server.store.add("pay_orders", new com.google.gson.JsonArray());
        }
        com.google.gson.JsonArray all = server.store.getAsJsonArray("pay_orders").deepCopy();
        for (int i = 0; i < 11; i++) {
            com.google.gson.JsonObject order = new com.google.gson.JsonObject();
            order.addProperty("app_kind", "zlq_explore");
            order.addProperty("status", "paid");
            order.addProperty("pay_money", "30");
            // Each added order is a paid zlq_explore order of 30, with create_time values one
            // apart.
            order.addProperty("create_time", 1700000000L + i);
            server.store.getAsJsonArray("pay_orders").add(order);
        }
        try {
            signIn("13800000001", "secret1");
            enter("技能服务社");
            com.eltevio.xiaonei.participation.in.profit.AssociationLiuShuiActivity income =
                    Robolectric.buildActivity(com.eltevio.xiaonei.participation.in.profit.AssociationLiuShuiActivity.class).setup().get();
            android.widget.ListView rows = income.findViewById(R.id.xlv_activity_association_liu_shui);
            // Counts data rows only, leaving out header and footer.
            waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getCount() - rows.getHeaderViewsCount() - rows.getFooterViewsCount() == 10);

            // failedThenAgain gets the bonus/BonusOrderTb endpoint and onLoadMore. The next wait
            // needs the eleventh row, so the page that failed must be asked for again and
            // appended.
            failedThenAgain("bonus/BonusOrderTb", income::onLoadMore);
            waitUntil(() -> rows.getAdapter().getCount() - rows.getHeaderViewsCount() - rows.getFooterViewsCount() == 11);
        } finally {
            // Restores the orders as they were before the eleven were added.
            server.store.add("pay_orders", all);
        }
    }

    @Test
    public void memberPriceIsCheckedBeforeCreating() {
        ChoiceShequnPropertyActivity choice = Robolectric.buildActivity(ChoiceShequnPropertyActivity.class).setup().get();
        // The member-price option leads to the price screen.
        choice.findViewById(R.id.tv_activity_choice_shequn_vip).performClick();
        SettingShequnMemberPriceActivity price = next(choice, SettingShequnMemberPriceActivity.class);
        price.findViewById(R.id.tv_activity_member_price_next).performClick();
        assertEquals("请输入会员价格！", ShadowToast.getTextOfLatestToast());
        ((EditText) price.findViewById(R.id.et_activity_member_price)).setText("1");
        price.findViewById(R.id.tv_activity_member_price_next).performClick();
        // A price of 1 is refused as out of range, while 30 passes and opens the create screen.
        assertEquals("会员价格输入有误！(不在范围内)", ShadowToast.getTextOfLatestToast());
        ((EditText) price.findViewById(R.id.et_activity_member_price)).setText("30");
        price.findViewById(R.id.tv_activity_member_price_next).performClick();
        next(price, CreateAssociationActivity.class);
    }

    @Test
    public void theOwnerSetsTheDividendRatioAndTheAccountsSharesChange() {
        signIn("13800000001", "secret1"); // 小明 owns 技能服务社, whose shares are all its owner's
        com.eltevio.xiaonei.explore.version.ExploreVersionMainActivity explore = Robolectric.buildActivity(
                com.eltevio.xiaonei.explore.version.ExploreVersionMainActivity.class, enter("技能服务社")).setup().get();
        explore.findViewById(R.id.tv_activity_explore_version_main_association).performClick();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        // After the looper idles, the association tab shows the fragment tagged TAG3, whose profit
        // row opens the account.
        explore.getSupportFragmentManager().findFragmentByTag("TAG3").getView().findViewById(R.id.rl_fragment_explore_association_profit).performClick();
        com.eltevio.xiaonei.participation.in.profit.TheAccountOfAssociationActivity account =
                next(explore, com.eltevio.xiaonei.participation.in.profit.TheAccountOfAssociationActivity.class);
        // Members start at 0.0%. The wait also covers loginApi, so the ratio screen opens once it
        // has loaded.
        waitUntil(() -> "0.0%".equals(text(account, R.id.tv_activity_the_account_of_association_number_ratio)) && loaded(account, "loginApi"));
        account.findViewById(R.id.rl_activity_the_account_of_association_setting_ratio).performClick();
        com.eltevio.xiaonei.participation.in.profit.SettingProfitRatioActivity setting =
                next(account, com.eltevio.xiaonei.participation.in.profit.SettingProfitRatioActivity.class);
        ((EditText) setting.findViewById(R.id.et_activity_setting_profit_ratio_number)).setText("25");
        setting.findViewById(R.id.tv_activity_setting_profit_ratio_submit).performClick();
        // Submitting 25 opens a confirmation dialog fragment tagged modifier_profit_ratio; the
        // wait lasts until its view exists.
        waitUntil(() -> setting.getSupportFragmentManager().findFragmentByTag("modifier_profit_ratio") != null
                && setting.getSupportFragmentManager().findFragmentByTag("modifier_profit_ratio").getView() != null);
        android.view.View dialog = setting.getSupportFragmentManager().findFragmentByTag("modifier_profit_ratio").getView();
        dialog.findViewById(R.id.tv_approve_real_name_item_get_code).performClick();
        // Asks for an SMS code, waits until the store holds one for this phone, then types that
        // code back.
        waitUntil(() -> server.store.getAsJsonObject("sms_codes").has("13800000001")
                && server.store.getAsJsonObject("sms_codes").getAsJsonObject("13800000001").has("code"));
        ((EditText) dialog.findViewById(R.id.et_approve_real_name_item_code)).setText(
                server.store.getAsJsonObject("sms_codes").getAsJsonObject("13800000001").get("code").getAsString());
        dialog.findViewById(R.id.tv_approve_real_name_item_submit).performClick();
        // The setting screen finishes once the ratio has been saved.
        waitUntil(setting::isFinishing);
        assertTrue(ShadowToast.showedToast("设置成功"));
        // the account reloads with the new shares: the members' 25%, the owner's 75%
        waitUntil(() -> "25.0%".equals(text(account, R.id.tv_activity_the_account_of_association_number_ratio)));
        // The owner's share is 100 minus the members' 25, shown as 75.0%.
        assertEquals("75.0%", text(account, R.id.tv_activity_the_account_of_association_boss_ratio));
    }
}
