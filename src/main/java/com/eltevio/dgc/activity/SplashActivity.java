package com.eltevio.dgc.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.eltevio.dgc.util.UserHelper;
import com.eltevio.xiaonei.ocmain.LoginNewActivity;
import com.eltevio.xiaonei.ocmain.OCMainActivity;

/**
 * The launcher: a signed-in user goes to the main screen, anyone else to the login screen.
 */
public class SplashActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Signed in means a non-empty OcId. Logout blanks it, so a signed-out user always lands on
        // login.
        boolean signedIn = !TextUtils.isEmpty(UserHelper.AppConfig.getInstance().getOcId());
        startActivity(new Intent(this, signedIn ? OCMainActivity.class : LoginNewActivity.class));
        // The launcher finishes so that back from the next screen does not return here.
        finish();
    }
}
