package selnotia.zhuanlingqian;

import android.widget.EditText;
import android.widget.Spinner;

import com.eltevio.dgc.activity.SplashActivity;
import com.eltevio.xiaonei.ocmain.LoginNewActivity;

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

    private LoginNewActivity openLogin() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        LoginNewActivity login = next(splash, LoginNewActivity.class);
        Spinner spinner = login.findViewById(R.id.sp_login_nation_code);
        waitUntil(() -> spinner.getAdapter() != null);
        return login;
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

        assertFalse(server.called.contains("oc/login_oc"));
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}
