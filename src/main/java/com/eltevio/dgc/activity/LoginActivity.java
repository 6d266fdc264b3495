package com.eltevio.dgc.activity;

import com.eltevio.xiaonei.ocmain.LoginNewActivity;

/**
 * The login screen under the name that the app's other screens open.
 */
public class LoginActivity extends LoginNewActivity {
}
