/*
 * Walks the settings list into its child screens against the test server: changing the password,
 * changing the mailbox, the phone screen, binding a payment account and signing out. openSettings
 * builds the list, and type fills an EditText by its id. Several tests check what is left in
 * UserHelper.AppConfig after the action, such as the id emptied by a password change or a
 * sign-out. They also check which screen is started next.
 */
package selnotia.zhuanlingqian;

import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;

import com.eltevio.dgc.activity.LoginActivity;
import com.eltevio.dgc.activity.SettingActivity;
import com.eltevio.dgc.util.UserHelper;
import com.eltevio.xiaonei.ocmain.BindingAlipayActivity;
import com.eltevio.xiaonei.ocmain.BindingAlipayInfoActivity;
import com.eltevio.xiaonei.ocmain.LoginNewActivity;
import com.eltevio.xiaonei.ocmain.ModifierPWDActivity;
import com.eltevio.xiaonei.ocmain.ModifierPhoneActivity;
import com.eltevio.xiaonei.ocmain.ModifierQQMailActivity;
import com.eltevio.xiaonei.ocmain.OCMainActivity;
import com.eltevio.xiaonei.ocmain.QQMailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The settings list and the screens it opens. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends AppTestSupport {

    private static SettingActivity openSettings() {
        // The list is built without an intent, and each test that opens it has already called
        // signIn.
        return Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    private static void type(android.app.Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void theServerRefusesAWrongOldPasswordAndTheNewOneSignsIn() {
        signIn("13800000002", "secret2");
        SettingActivity settings = openSettings();
        settings.findViewById(R.id.tv_setting_pwd).performClick();
        ModifierPWDActivity pwd = next(settings, ModifierPWDActivity.class);
        type(pwd, R.id.et_modifier_pwd_old, "wrong");
        type(pwd, R.id.et_modifier_pwd_new, "newpass2");
        type(pwd, R.id.et_modifier_pwd_confirm, "newpass2");
        pwd.findViewById(R.id.tv_modifier_pwd_submit).performClick();
        // The server checks the old password, so the test waits for the refusal toast, and the
        // screen stays open.
        waitUntil(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(pwd.isFinishing());

        type(pwd, R.id.et_modifier_pwd_old, "secret2");
        pwd.findViewById(R.id.tv_modifier_pwd_submit).performClick();
        // With the right old password the change succeeds: the screen finishes, LoginActivity is
        // started and the stored id is cleared to empty.
        waitUntil(pwd::isFinishing);
        assertEquals(LoginActivity.class.getName(), shadowOf(pwd).getNextStartedActivity().getComponent().getClassName());
        assertEquals("", UserHelper.AppConfig.getInstance().getOcId());

        LoginNewActivity login = Robolectric.buildActivity(LoginNewActivity.class).setup().get();
        // The login screen fills its country code spinner first, so typing waits until that
        // adapter exists.
        waitUntil(() -> ((Spinner) login.findViewById(R.id.sp_login_nation_code)).getAdapter() != null);
        type(login, R.id.et_login_phone, "13800000002");
        type(login, R.id.et_login_password, "newpass2");
        login.findViewById(R.id.tv_login_submit).performClick();
        // Signing in with the new password closes the login screen and opens the main screen,
        // which proves the server kept the change.
        waitUntil(login::isFinishing);
        next(login, OCMainActivity.class);
    }

    @Test
    public void aQQNumberChangesTheMailboxButAnotherAddressIsRefused() {
        signIn("13800000001", "secret1");
        SettingActivity settings = openSettings();
        settings.findViewById(R.id.tv_setting_qq_mail).performClick();
        // The mailbox screen is kept through its controller so it can be paused and resumed later.
        ActivityController<QQMailActivity> mailController = Robolectric.buildActivity(QQMailActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup();
        QQMailActivity mail = mailController.get();
        // The mailbox shown is built from the user's number, as the expected text shows.
        assertEquals("10001@qq.com", text(mail, R.id.tv_qq_mail));
        mail.findViewById(R.id.tv_qq_mail_modify).performClick();
        ModifierQQMailActivity modify = next(mail, ModifierQQMailActivity.class);

        int calls = server.called.size();
        type(modify, R.id.et_modifier_qq_mail, "abc@163.com");
        // An address at another domain is refused locally with the invalid toast, and no server
        // call is made.
        modify.findViewById(R.id.tv_modifier_qq_mail_save).performClick();
        assertEquals(modify.getString(R.string.oc_qq_mail_invalid), ShadowToast.getTextOfLatestToast());
        assertEquals(calls, server.called.size());

        // A bare number is accepted, and the first call after the saved count must be the
        // user-modify request.
        type(modify, R.id.et_modifier_qq_mail, "123456");
        modify.findViewById(R.id.tv_modifier_qq_mail_save).performClick();
        waitUntil(modify::isFinishing);
        assertEquals("oc/modify_oc_user", server.called.get(calls));
        // The test expects pausing and resuming to make the mailbox screen show the new value, the
        // number with the mail domain.
        mailController.pause().resume();
        assertEquals("123456@qq.com", text(mail, R.id.tv_qq_mail));
    }

    @Test
    public void thePhoneNumberIsShownButItsChangeRefused() {
        signIn("13800000001", "secret1");
        SettingActivity settings = openSettings();
        settings.findViewById(R.id.tv_setting_phone).performClick();
        ModifierPhoneActivity phone = next(settings, ModifierPhoneActivity.class);
        assertEquals("13800000001", text(phone, R.id.tv_modifier_phone));
        phone.findViewById(R.id.tv_modifier_phone_change).performClick();
        // The current number is shown, but the change button only answers with a toast.
        assertEquals("暂时不能更换手机号码！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anAlipayAccountIsSubmittedForReview() {
        signIn("13800000001", "secret1");
        SettingActivity settings = openSettings();
        settings.findViewById(R.id.tv_setting_alipay).performClick();
        BindingAlipayActivity alipay = next(settings, BindingAlipayActivity.class);
        alipay.findViewById(R.id.tv_binding_alipay_submit).performClick();
        BindingAlipayInfoActivity info = next(alipay, BindingAlipayInfoActivity.class);
        info.findViewById(R.id.tv_binding_alipay_info_submit).performClick();
        // Submitting with no account shows the empty-account message.
        assertEquals(info.getString(R.string.oc_alipay_account_empty), ShadowToast.getTextOfLatestToast());

        type(info, R.id.et_binding_alipay_info_account, "xiaoming@example.com");
        type(info, R.id.et_binding_alipay_info_name, "王小明");
        type(info, R.id.et_binding_alipay_info_pwd, "secret1");
        info.findViewById(R.id.tv_binding_alipay_info_submit).performClick();
        waitUntil(info::isFinishing);
        // After a valid submit the info screen finishes. The first screen then switches to its
        // under-review state, fills in the name and account, and disables its submit button.
        waitUntil(() -> "审核中".equals(text(alipay, R.id.tv_binding_alipay_submit)));
        assertEquals("王小明", text(alipay, R.id.tv_binding_alipay_name));
        assertEquals("xiaoming@example.com", text(alipay, R.id.tv_binding_alipay_number));
        assertFalse(alipay.findViewById(R.id.tv_binding_alipay_submit).isEnabled());
    }

    @Test
    public void signingOutForgetsTheUserAndOpensLogin() {
        signIn("13800000001", "secret1");
        SettingActivity settings = openSettings();
        settings.findViewById(R.id.tv_setting_logout).performClick();
        // Signing out clears the stored id at once and starts the new login screen.
        assertEquals("", UserHelper.AppConfig.getInstance().getOcId());
        Intent login = shadowOf(settings).getNextStartedActivity();
        assertEquals(LoginNewActivity.class.getName(), login.getComponent().getClassName());
    }
}
