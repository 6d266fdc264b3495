/*
 * Tests the payment and VIP screens under Robolectric, checking each screen against the wallets,
 * orders and tasks kept in server.store. payPage signs in and opens the pay page for task_1.
 * payDialog selects the wallet and opens the password dialog, and typeAndPay enters a password and
 * confirms it; payByWallet chains these steps for callers. fillTheWallet runs before each test, so
 * wallet 10002 always starts at 100.0 with no failed tries.
 */
package selnotia.zhuanlingqian;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.widget.EditText;
import android.widget.RadioButton;

import com.eltevio.dgc.activity.PayConfirmationActivity;
import com.eltevio.dgc.activity.PayDetailPageActivity;
import com.eltevio.dgc.activity.VipPageActivity;
import com.eltevio.dgc.activity.VipPayPageActivity;
import com.eltevio.dgc.activity.wallet.NewPaySuccessActivity;
import com.eltevio.dgc.entity.api.UnifiedOrderInfoApi;
import com.eltevio.dgc.util.UserHelper;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Paying an order (wallet with pay password, Alipay) and the VIP pages, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class PayTest extends AppTestSupport {

    private static JsonObject last(String key) {
        // Returns the most recently appended entry; an empty array would make the index -1 and the
        // get would throw.
        return server.store.getAsJsonArray(key).get(server.store.getAsJsonArray(key).size() - 1).getAsJsonObject();
    }

    static JsonObject wallet(String ocId) {
        // Scans the wallets array for a matching oc_id and returns null when none matches, so a
        // chained get or addProperty would then throw a NullPointerException.
        for (JsonElement wallet : server.store.getAsJsonArray("wallets")) {
            if (wallet.getAsJsonObject().get("oc_id").getAsString().equals(ocId)) {
                return wallet.getAsJsonObject();
            }
        }
        return null;
    }

    @Before
    public void fillTheWallet() {
        // Setting both fields here makes the 100.0 balance and the four-tries countdown checked
        // below hold regardless of earlier changes.
        wallet("10002").addProperty("balance", 100.0);
        wallet("10002").addProperty("fail_count", 0);
    }

    /** The pay page as the reward-task publish opens it for the publisher's task_1 (2.5 元 × 10), with its order loaded. */
    private PayDetailPageActivity openPayPage() {
        return payPage().get();
    }

    /** The same, as the controller of the page (to turn it as the system does). */
    private org.robolectric.android.controller.ActivityController<PayDetailPageActivity> payPage() {
        signIn("13800000002", "secret2");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayDetailPageActivity.class)
                .putExtra("current_trade_inof", new UnifiedOrderInfoApi("task_1", 15));
        // setup runs create, start and resume, so the views exist; the controller is returned so a
        // caller can recreate the page.
        org.robolectric.android.controller.ActivityController<PayDetailPageActivity> page = Robolectric.buildActivity(PayDetailPageActivity.class, intent).setup();
        // Returning only after the ¥25.0 price shows means every caller starts with a priced page.
        waitUntil(() -> text(page.get(), R.id.tv_real_pay_money).equals("¥25.0"));
        return page;
    }

    private static Dialog payDialog(PayDetailPageActivity page) {
        ((RadioButton) page.findViewById(R.id.rb_pay_wallet)).setChecked(true);
        // With the wallet option checked, the pay click shows a DialogFragment tagged
        // CustomDialog, whose Dialog holds the password field.
        page.findViewById(R.id.arrival_pay_ll).performClick();
        // The fragment is added through the fragment manager rather than at once, hence the wait
        // before it is looked up.
        waitUntil(() -> page.getSupportFragmentManager().findFragmentByTag("CustomDialog") != null);
        return ((DialogFragment) page.getSupportFragmentManager().findFragmentByTag("CustomDialog")).getDialog();
    }

    private static void typeAndPay(Dialog dialog, String pwd) {
        ((EditText) dialog.findViewById(R.id.et_pay_password)).setText(pwd);
        dialog.findViewById(R.id.tv_direct_pay).performClick();
    }

    /** Pays the page's order from the wallet with the pay password, as a user does, once its price has come. */
    static void payByWallet(PayDetailPageActivity page, String pwd) {
        // Paying waits until a price starting with ¥ has shown. On success the page finishes and
        // starts the success screen, which is checked by its class name.
        waitUntil(() -> text(page, R.id.tv_real_pay_money).startsWith("¥"));
        typeAndPay(payDialog(page), pwd);
        waitUntil(page::isFinishing);
        assertEquals(NewPaySuccessActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void walletPaymentChecksThePayPasswordAndPaysTheTaskFromTheBalance() {
        PayDetailPageActivity page = openPayPage();
        Dialog dialog = payDialog(page);

        // Counting recorded server calls around a four-digit password proves that the short entry
        // is refused locally, with no request sent.
        int calls = server.called.size();
        typeAndPay(dialog, "1234");
        assertEquals("请输入6位支付密码", ShadowToast.getTextOfLatestToast());
        assertEquals(calls, server.called.size());

        typeAndPay(dialog, "000000");
        // One wrong six-digit password leaves four tries, so the fifth wrong entry locks the
        // wallet, as the lock test shows.
        waitUntil(() -> "密码输入错误，您还有4次机会".equals(ShadowToast.getTextOfLatestToast()));

        typeAndPay(dialog, "654321");
        waitUntil(page::isFinishing);
        NewPaySuccessActivity success = next(page, NewPaySuccessActivity.class);
        assertTrue(text(success, R.id.tv_plain_screen_title).contains("25.0"));
        // 100.0 minus the 25.0 order leaves 75.0, with 0.001 allowed for floating-point error.
        assertEquals(75.0, wallet("10002").get("balance").getAsDouble(), 0.001);
        assertTrue(server.store.getAsJsonArray("reward_tasks").get(0).getAsJsonObject().get("paid").getAsBoolean());
    }

    @Test
    public void aPayDialogOpenWhenTheScreenIsTurnedClosesAndTheTurnedScreenPays() {
        // Turning the screen rebuilds the page while a pay dialog is open; the rebuilt page must
        // still open its own dialog and pay.
        org.robolectric.android.controller.ActivityController<PayDetailPageActivity> page = payPage();
        payDialog(page.get());
        // recreate destroys and rebuilds the activity as a configuration change does, and
        // page.get() then returns the new instance.
        page.recreate();
        payByWallet(page.get(), "654321");
    }

    @Test
    public void aWrongPasswordFiveTimesLocksTheWallet() {
        Dialog dialog = payDialog(openPayPage());
        // left runs 4, 3, 2, 1, matching the toast after each of the first four wrong passwords;
        // the fifth wrong password locks the wallet.
        for (int left = 4; left > 0; left--) {
            // A fresh told each round can be captured by the lambda, because it is effectively
            // final.
            String told = "密码输入错误，您还有" + left + "次机会";
            typeAndPay(dialog, "999999");
            waitUntil(() -> told.equals(ShadowToast.getTextOfLatestToast()));
        }
        typeAndPay(dialog, "999999");
        waitUntil(() -> "错误次数过多，账户被锁5分钟".equals(ShadowToast.getTextOfLatestToast()));
        // The locked wallet keeps the 100.0 set before the test.
        assertEquals(100.0, wallet("10002").get("balance").getAsDouble(), 0.001);
    }

    @Test
    public void alipayCannotCompleteSoTheOrderStaysUnpaid() {
        PayDetailPageActivity page = openPayPage();
        // No option is checked here, so the click pays with the page's default method.
        page.findViewById(R.id.arrival_pay_ll).performClick();
        waitUntil(() -> "支付失败!!! ".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!page.isFinishing());
        // The order just created is the last one in pay_orders and stays unpaid.
        assertEquals("unpaid", last("pay_orders").get("status").getAsString());
    }

    private static VipPayPageActivity openVipPayPage() {
        signIn("13800000001", "secret1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VipPageActivity.class).putExtra("open", 0);
        VipPageActivity vip = Robolectric.buildActivity(VipPageActivity.class, intent).setup().get();
        // The price view is checked for null before its text is read, since findViewById returns
        // null while the view is absent.
        waitUntil(() -> vip.findViewById(R.id.tv_vip_price) != null && text(vip, R.id.tv_vip_price).equals("30元"));
        assertEquals("开通会员", text(vip, R.id.tv_title));
        vip.findViewById(R.id.tv_open_vip).performClick();
        VipPayPageActivity pay = next(vip, VipPayPageActivity.class);
        assertEquals("30元", text(pay, R.id.tv_orderPay));
        return pay;
    }

    @Test
    public void vipPageOffersAMonthAtThePlansPriceWhichAlipayCannotPayHere() {
        VipPayPageActivity pay = openVipPayPage();
        ((RadioButton) pay.findViewById(R.id.rb_vip_pay_alipay)).setChecked(true);
        pay.findViewById(R.id.arrival_pay_ll).performClick();
        waitUntil(() -> "支付失败!!! ".equals(ShadowToast.getTextOfLatestToast()));
        // The failed payment leaves the VIP state at 0.
        assertEquals(0, UserHelper.AppConfig.getInstance().getVipState());
        // The order is recorded at 30, the plan's price.
        assertEquals("30", last("pay_orders").get("pay_money").getAsString());
    }

    @Test
    public void payingAtAShopShowsTheOrdersCode() {
        VipPayPageActivity pay = openVipPayPage();
        ((RadioButton) pay.findViewById(R.id.rb_vip_pay_arrival)).setChecked(true);
        pay.findViewById(R.id.arrival_pay_ll).performClick();
        PayConfirmationActivity code = next(pay, PayConfirmationActivity.class);
        // Paying at a shop starts the confirmation screen with a code made of "arrival:" followed
        // by the latest order's order_sn.
        assertEquals("arrival:" + last("pay_orders").get("order_sn").getAsString(), code.getIntent().getStringExtra("qrcode"));
    }

    @Test
    public void aPlatformMemberSeesTheMembersDetails() {
        signIn("13800000002", "secret2");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VipPageActivity.class).putExtra("open", 0);
        // The second stored user gets an end time one day (86400 seconds) ahead in Unix seconds,
        // so the user is a member before the page loads.
        server.store.getAsJsonArray("users").get(1).getAsJsonObject().addProperty("vip_end_time", System.currentTimeMillis() / 1000 + 86400);
        VipPageActivity vip = Robolectric.buildActivity(VipPageActivity.class, intent).setup().get();
        waitUntil(() -> text(vip, R.id.tv_title).equals("会员详情"));
        assertEquals(1, UserHelper.AppConfig.getInstance().getVipState());
    }

    @Test
    public void inACommunityTheVipPageShowsTheDetailsOfItsMembershipUntilItEnds() {
        signIn("13800000001", "secret1");
        // This membership belongs to VIP会员群 rather than the platform, and it is what makes the
        // page show its details.
        buyMembership("VIP会员群");
        com.eltevio.dgc.MainActivity home = Robolectric.buildActivity(com.eltevio.dgc.MainActivity.class, enter("VIP会员群")).setup().get();
        home.findViewById(R.id.tv_community_main_me).performClick();
        waitUntil(() -> !UserHelper.AppConfig.getInstance().getString("apply_v_status").isEmpty()); // the me page has read the user
        // Row 1 of the me page starts the VIP page; its intent is captured to build the page here,
        // and again below.
        CommunityHomeTest.meRow(home, 1).performClick();
        Intent intent = started(home, VipPageActivity.class);
        VipPageActivity vip = Robolectric.buildActivity(VipPageActivity.class, intent).setup().get();
        waitUntil(() -> text(vip, R.id.tv_title).equals("会员详情"));
        assertEquals(1, UserHelper.AppConfig.getInstance().getVipState());

        // the membership ends
        for (com.google.gson.JsonElement member : server.store.getAsJsonArray("communities").get(1).getAsJsonObject().getAsJsonArray("vip")) {
            if ("10001".equals(member.getAsJsonObject().get("oc_id").getAsString())) {
                // Setting end_time one second in the past ends this user's membership without
                // removing the entry.
                member.getAsJsonObject().addProperty("end_time", System.currentTimeMillis() / 1000 - 1);
            }
        }
        // A fresh page built from the same intent reloads the membership and finds it ended.
        VipPageActivity ended = Robolectric.buildActivity(VipPageActivity.class, intent).setup().get();
        waitUntil(() -> text(ended, R.id.tv_title).equals("开通会员"));
        assertEquals(0, UserHelper.AppConfig.getInstance().getVipState());
    }

    @Test
    public void aVipPayPageWithoutAPriceRefuses() {
        // The page is built with no extras, so it has no price and the pay click is refused with a
        // toast.
        VipPayPageActivity pay = Robolectric.buildActivity(VipPayPageActivity.class).setup().get();
        pay.findViewById(R.id.arrival_pay_ll).performClick();
        assertEquals("价格信息异常！！！", ShadowToast.getTextOfLatestToast());
    }
}
