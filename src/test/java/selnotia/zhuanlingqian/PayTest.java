package selnotia.zhuanlingqian;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.eltevio.dgc.activity.PayConfirmationActivity;
import com.eltevio.dgc.activity.PayDetailPageActivity;
import com.eltevio.dgc.activity.VipPageActivity;
import com.eltevio.dgc.activity.VipPayPageActivity;
import com.eltevio.dgc.activity.wallet.NewPaySuccessActivity;
import com.eltevio.dgc.entity.api.UnifiedOrderInfoApi;
import com.eltevio.dgc.util.UserHelper;
import com.eltevio.xiaonei.scan.QrImageLongClickListener;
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

/** Paying an order (wallet with pay password, Alipay), the VIP pages and scanning a QR code in an image, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class PayTest extends AppTestSupport {

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static JsonObject last(String key) {
        return server.store.getAsJsonArray(key).get(server.store.getAsJsonArray(key).size() - 1).getAsJsonObject();
    }

    private static JsonObject wallet() {
        return server.store.getAsJsonArray("wallets").get(0).getAsJsonObject();
    }

    @Before
    public void fillTheWallet() {
        wallet().addProperty("balance", 20.0);
        wallet().addProperty("fail_count", 0);
    }

    /** The pay page as the reward-task publish opens it, with its unified order loaded. */
    private PayDetailPageActivity openPayPage() {
        ProfileTest.signIn("10001", "13800000001", "小明", "img_10001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayDetailPageActivity.class)
                .putExtra("current_trade_inof", new UnifiedOrderInfoApi("task_1", 15));
        PayDetailPageActivity page = Robolectric.buildActivity(PayDetailPageActivity.class, intent).setup().get();
        waitUntil(() -> text(page, R.id.tv_real_pay_money).equals("¥8.0"));
        return page;
    }

    private Dialog payDialog(PayDetailPageActivity page) {
        waitUntil(() -> page.getSupportFragmentManager().findFragmentByTag("CustomDialog") != null);
        return ((DialogFragment) page.getSupportFragmentManager().findFragmentByTag("CustomDialog")).getDialog();
    }

    private void typeAndPay(Dialog dialog, String pwd) {
        ((EditText) dialog.findViewById(R.id.et_pay_password)).setText(pwd);
        dialog.findViewById(R.id.tv_direct_pay).performClick();
    }

    @Test
    public void walletPaymentChecksThePayPasswordAndPaysFromTheBalance() {
        PayDetailPageActivity page = openPayPage();
        ((RadioButton) page.findViewById(R.id.rb_pay_wallet)).setChecked(true);
        page.findViewById(R.id.arrival_pay_ll).performClick();
        Dialog dialog = payDialog(page);

        int calls = server.called.size();
        typeAndPay(dialog, "1234");
        assertEquals("请输入6位支付密码", ShadowToast.getTextOfLatestToast());
        assertEquals(calls, server.called.size());

        typeAndPay(dialog, "000000");
        waitUntil(() -> "密码输入错误，您还有4次机会".equals(ShadowToast.getTextOfLatestToast()));

        typeAndPay(dialog, "123456");
        waitUntil(page::isFinishing);
        NewPaySuccessActivity success = next(page, NewPaySuccessActivity.class);
        assertTrue(text(success, R.id.tv_plain_screen_title).contains("8.0"));
        assertEquals(12.0, wallet().get("balance").getAsDouble(), 0.001);
    }

    @Test
    public void aWrongPasswordFiveTimesLocksTheWallet() {
        PayDetailPageActivity page = openPayPage();
        ((RadioButton) page.findViewById(R.id.rb_pay_wallet)).setChecked(true);
        page.findViewById(R.id.arrival_pay_ll).performClick();
        Dialog dialog = payDialog(page);
        for (int left = 4; left > 0; left--) {
            String told = "密码输入错误，您还有" + left + "次机会";
            typeAndPay(dialog, "999999");
            waitUntil(() -> told.equals(ShadowToast.getTextOfLatestToast()));
        }
        typeAndPay(dialog, "999999");
        waitUntil(() -> "错误次数过多，账户被锁5分钟".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(20.0, wallet().get("balance").getAsDouble(), 0.001);
    }

    @Test
    public void alipayCannotCompleteSoTheOrderStaysUnpaid() {
        PayDetailPageActivity page = openPayPage();
        page.findViewById(R.id.arrival_pay_ll).performClick();
        waitUntil(() -> "支付失败!!! ".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!page.isFinishing());
        assertEquals("unpaid", last("pay_orders").get("status").getAsString());
    }

    @Test
    public void vipPageOffersMembershipWhosePaymentDoesNotCompleteHere() {
        ProfileTest.signIn("10001", "13800000001", "小明", "img_10001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VipPageActivity.class).putExtra("open", 0);
        VipPageActivity vip = Robolectric.buildActivity(VipPageActivity.class, intent).setup().get();
        waitUntil(() -> vip.findViewById(R.id.tv_vip_price) != null && text(vip, R.id.tv_vip_price).equals("30元"));
        assertEquals("开通会员", text(vip, R.id.tv_title));

        vip.findViewById(R.id.tv_open_vip).performClick();
        VipPayPageActivity pay = next(vip, VipPayPageActivity.class);
        assertEquals("30元", text(pay, R.id.tv_orderPay));
        ((RadioButton) pay.findViewById(R.id.rb_vip_pay_alipay)).setChecked(true);
        pay.findViewById(R.id.arrival_pay_ll).performClick();
        waitUntil(() -> "支付失败!!! ".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, UserHelper.AppConfig.getInstance().getVipState());

        ((RadioButton) pay.findViewById(R.id.rb_vip_pay_arrival)).setChecked(true);
        pay.findViewById(R.id.arrival_pay_ll).performClick();
        waitUntil(() -> shadowOf(pay).peekNextStartedActivity() != null);
        next(pay, PayConfirmationActivity.class);
    }

    @Test
    public void aMemberSeesTheDetailsAndAPayPageWithoutPriceRefuses() {
        ProfileTest.signIn("10002", "13800000002", "小红", "img_10002");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VipPageActivity.class).putExtra("open", 0);
        VipPageActivity vip = Robolectric.buildActivity(VipPageActivity.class, intent).setup().get();
        waitUntil(() -> text(vip, R.id.tv_title).equals("会员详情"));
        assertEquals(1, UserHelper.AppConfig.getInstance().getVipState());

        VipPayPageActivity pay = Robolectric.buildActivity(VipPayPageActivity.class).setup().get();
        pay.findViewById(R.id.arrival_pay_ll).performClick();
        assertEquals("价格信息异常！！！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void longPressingAnImageWithoutAQrCodeSaysItCannotBeRead() {
        VipPayPageActivity host = Robolectric.buildActivity(VipPayPageActivity.class).setup().get();
        android.widget.ImageView image = new android.widget.ImageView(host);
        image.setOnLongClickListener(new QrImageLongClickListener("img_10001", host, 1));
        image.performLongClick();
        waitUntil(() -> host.getSupportFragmentManager().findFragmentByTag("BottomDialog") != null);
        Dialog dialog = ((DialogFragment) host.getSupportFragmentManager().findFragmentByTag("BottomDialog")).getDialog();
        dialog.findViewById(R.id.tv_scan_img).performClick();
        waitUntil(() -> "不能识别该图片！".equals(ShadowToast.getTextOfLatestToast()));
    }
}
