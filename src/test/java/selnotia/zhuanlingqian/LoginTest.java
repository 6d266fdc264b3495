/*
 * Drives the sign-in, registration and password-reset screens under Robolectric against the test
 * server from AppTestSupport, whose call log and JSON store the tests read directly. Each test
 * starts at the splash screen through openLogin, which waits until the calling-code spinner has an
 * adapter before anything is typed. Steps that need an SMS code request one, wait for the
 * confirmation toast, then copy the code the server stored for that phone. Results are checked in
 * the shared UserHelper.AppConfig singleton (saved ocId and token), in which screen was started
 * next, and in whether a request name appears in server.called.
 */
package selnotia.zhuanlingqian;

import android.app.Activity;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.Spinner;

import com.eltevio.dgc.activity.LoginActivity;
import com.eltevio.dgc.activity.MoreInfoWebViewActivity;
import com.eltevio.dgc.activity.SplashActivity;
import com.eltevio.dgc.util.UserHelper;
import com.eltevio.xiaonei.ocmain.ForgetPWDNewActivity;
import com.eltevio.xiaonei.ocmain.LoginNewActivity;
import com.eltevio.xiaonei.ocmain.OCMainActivity;
import com.eltevio.xiaonei.ocmain.OCNoLoginActivity;
import com.eltevio.xiaonei.ocmain.RegisterNewActivity;
import com.eltevio.xiaonei.ocmain.SettingPersonalSkillsActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginTest extends AppTestSupport {

    /**
     * server is reached from static helpers here, so it outlives a single test, and its call log
     * would otherwise carry requests from earlier tests into the contains checks.
     */
    @Before
    public void forgetCalls() {
        server.called.clear();
    }

    /**
     * For a user who is not signed in, the splash screen forwards to LoginNewActivity. The
     * spinner's adapter is set only after setup returns, so the wait keeps later typing and clicks
     * from racing the screen's loading.
     */
    private LoginNewActivity openLogin() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        LoginNewActivity login = next(splash, LoginNewActivity.class);
        Spinner spinner = login.findViewById(R.id.sp_login_nation_code);
        waitUntil(() -> spinner.getAdapter() != null);
        return login;
    }

    /**
     * The cast assumes the id names an EditText in that screen's layout; any other view type
     * throws ClassCastException.
     */
    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /**
     * Only the latest toast is compared, and only by exact text, so a toast replaced by a newer
     * one before the check is never seen.
     */
    private static void waitForToast(String text) {
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Asks for the SMS code on the screen and types in the one that the server sent. */
    private static void typeSmsCode(Activity screen, String phone, int button, int field) {
        // The click has to come first: the phone's entry under sms_codes only exists once the
        // server has handled the request, which the toast wait confirms. A missing entry makes sms
        // null and the next line throws.
        screen.findViewById(button).performClick();
        waitForToast("验证码已发送");
        JsonObject sms = server.store.getAsJsonObject("sms_codes").getAsJsonObject(phone);
        type(screen, field, sms.get("code").getAsString());
    }

    /**
     * Fills both fields and submits without waiting; each caller then waits for the screen to
     * finish or for an error toast.
     */
    private static void signIn(LoginNewActivity login, String phone, String pwd) {
        type(login, R.id.et_login_phone, phone);
        type(login, R.id.et_login_password, pwd);
        login.findViewById(R.id.tv_login_submit).performClick();
    }

    @Test
    public void startOpensLoginWithTheCallingCodesForAUserWhoIsNotSignedIn() {
        Spinner spinner = openLogin().findViewById(R.id.sp_login_nation_code);
        assertEquals(42, spinner.getSelectedItemPosition());
    }

    @Test
    public void anEmptyPhoneOrPasswordIsRefusedAndNothingIsSent() {
        LoginNewActivity login = openLogin();
        ((EditText) login.findViewById(R.id.et_login_password)).setText("secret1");
        login.findViewById(R.id.tv_login_submit).performClick();
        assertEquals(login.getString(R.string.oc_login_phone_empty), ShadowToast.getTextOfLatestToast());

        ((EditText) login.findViewById(R.id.et_login_phone)).setText("13800000001");
        ((EditText) login.findViewById(R.id.et_login_password)).setText("");
        login.findViewById(R.id.tv_login_submit).performClick();
        assertEquals(login.getString(R.string.oc_login_password_empty), ShadowToast.getTextOfLatestToast());

        // Validation has to stop before any request is made; the login call must not appear in the
        // log and no screen may be started.
        assertFalse(server.called.contains("oc/login_oc"));
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void signingInOpensTheMainScreenWhichTheStartThenOpensDirectly() {
        LoginNewActivity login = openLogin();
        signIn(login, "13800000001", "secret1");
        // Sign-in answers asynchronously, so the test waits for the screen to close before
        // checking what it started and what it saved.
        waitUntil(login::isFinishing);
        started(login, OCMainActivity.class);
        // 10001 is the ocId the server's seeded data holds for this phone; the other tests use the
        // same id as the signed-in member.
        assertEquals("10001", UserHelper.AppConfig.getInstance().getOcId());

        // A fresh splash screen now finds the saved ocId in AppConfig and skips the login screen
        // entirely.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        started(splash, OCMainActivity.class);
    }

    @Test
    public void aWrongPasswordShowsTheServersMessage() {
        LoginNewActivity login = openLogin();
        signIn(login, "13800000001", "wrong");
        // The toast text comes from the server's reply, and after the failure the screen stays
        // open and the ocId is still empty, so a refused sign-in stores nothing.
        waitForToast("密码错误");
        assertFalse(login.isFinishing());
        assertEquals("", UserHelper.AppConfig.getInstance().getOcId());
    }

    @Test
    public void theLinksOfLoginAndOfTheVisitorPageOpenTheirScreens() {
        LoginNewActivity login = openLogin();
        login.findViewById(R.id.tv_login_forget_pwd).performClick();
        started(login, ForgetPWDNewActivity.class);
        login.findViewById(R.id.tv_login_register).performClick();
        started(login, RegisterNewActivity.class);

        OCNoLoginActivity visitor = Robolectric.buildActivity(OCNoLoginActivity.class).setup().get();
        visitor.findViewById(R.id.tv_oc_no_login_login).performClick();
        started(visitor, LoginNewActivity.class);
        visitor.findViewById(R.id.tv_oc_no_login_register).performClick();
        started(visitor, RegisterNewActivity.class);
        visitor.findViewById(R.id.tv_oc_no_login_website).performClick();
        MoreInfoWebViewActivity web = next(visitor, MoreInfoWebViewActivity.class);
        // The web screen is expected to place its WebView as the first child of the content frame;
        // the loaded URL is read from the Robolectric shadow of that view.
        WebView page = (WebView) ((ViewGroup) web.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("http://www.company.example", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void registeringWithTheSmsCodeSignsInAndOpensTheSkillsStep() {
        LoginNewActivity login = openLogin();
        login.findViewById(R.id.tv_login_register).performClick();
        RegisterNewActivity register = next(login, RegisterNewActivity.class);
        Spinner spinner = register.findViewById(R.id.sp_register_nation_code);
        // Same wait as in openLogin: the register screen fills its own calling-code spinner later.
        waitUntil(() -> spinner.getAdapter() != null);

        register.findViewById(R.id.tv_register_agreement).performClick();
        MoreInfoWebViewActivity web = next(register, MoreInfoWebViewActivity.class);
        WebView page = (WebView) ((ViewGroup) web.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("http://www.app.example/agreement.html", shadowOf(page).getLastLoadedUrl());

        // With every field empty, the phone check wins. Once phone and password are filled, the
        // missing SMS code is refused locally and no registration request reaches the server.
        register.findViewById(R.id.tv_register_submit).performClick();
        assertEquals(register.getString(R.string.oc_login_phone_empty), ShadowToast.getTextOfLatestToast());
        type(register, R.id.et_register_phone, "13900000009");
        type(register, R.id.et_register_password, "secret9");
        register.findViewById(R.id.tv_register_submit).performClick();
        assertEquals(register.getString(R.string.oc_sms_code_empty), ShadowToast.getTextOfLatestToast());
        assertFalse(server.called.contains("oc/regist_oc"));

        // The code is sent to the new phone number, whose entry the server creates when the code
        // button is clicked.
        typeSmsCode(register, "13900000009", R.id.tv_register_get_code, R.id.et_register_code);
        register.findViewById(R.id.tv_register_submit).performClick();
        waitUntil(register::isFinishing);
        // A successful registration closes the form, opens the skills step and leaves the new user
        // signed in.
        next(register, SettingPersonalSkillsActivity.class);
        String ocId = null;
        // The server assigns the new user's oc_id, so it is looked up by phone in the stored
        // users; the last match wins, and with no match ocId stays null.
        for (JsonElement user : server.store.getAsJsonArray("users")) {
            if (user.getAsJsonObject().get("phone").getAsString().equals("13900000009")) {
                ocId = user.getAsJsonObject().get("oc_id").getAsString();
            }
        }
        assertEquals(ocId, UserHelper.AppConfig.getInstance().getOcId());
        // signed in for the checks that read the token (a good's 联系, a profile's 私聊)
        assertFalse(UserHelper.AppConfig.getInstance().getToken().isEmpty());
    }

    /**
     * First submit has no code and is refused locally. Then a code is requested but a wrong one
     * typed, which the server refuses while the form stays open. Finally a fresh code is requested
     * and the real one typed.
     */
    @Test
    public void resettingThePasswordChecksTheSmsCodeThenTheNewOneSignsIn() {
        LoginNewActivity login = openLogin();
        login.findViewById(R.id.tv_login_forget_pwd).performClick();
        ForgetPWDNewActivity forget = next(login, ForgetPWDNewActivity.class);
        type(forget, R.id.et_forget_pwd_phone, "13800000002");
        type(forget, R.id.et_forget_pwd_password, "newsecret2");
        forget.findViewById(R.id.tv_forget_pwd_submit).performClick();
        assertEquals(forget.getString(R.string.oc_sms_code_empty), ShadowToast.getTextOfLatestToast());

        forget.findViewById(R.id.tv_forget_pwd_get_code).performClick();
        waitForToast("验证码已发送");
        type(forget, R.id.et_forget_pwd_code, "wrong");
        forget.findViewById(R.id.tv_forget_pwd_submit).performClick();
        waitForToast("验证码错误");
        assertFalse(forget.isFinishing());

        // Requesting again for the same phone makes the server store a new code under that phone
        // key, and that is the one read back.
        typeSmsCode(forget, "13800000002", R.id.tv_forget_pwd_get_code, R.id.et_forget_pwd_code);
        forget.findViewById(R.id.tv_forget_pwd_submit).performClick();
        waitUntil(forget::isFinishing);
        assertEquals(forget.getString(R.string.oc_forget_password_success), ShadowToast.getTextOfLatestToast());
        // The reset leads to LoginActivity. Passing it to signIn only compiles because it is
        // assignable to LoginNewActivity, which is why the same field ids work on it.
        LoginActivity again = next(forget, LoginActivity.class);
        signIn(again, "13800000002", "newsecret2");
        waitUntil(again::isFinishing);
        started(again, OCMainActivity.class);
    }
}
