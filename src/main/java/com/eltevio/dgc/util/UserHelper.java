package com.eltevio.dgc.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.eltevio.dgc.MainApplication;

/**
 * The signed-in user and the app's settings, kept in shared preferences so that they outlive a
 * restart.
 */
public class UserHelper {

    /**
     * The settings store. util.config.AppConfig is the same store under its other name.
     */
    public static class AppConfig {
        private static AppConfig instance;
        private final SharedPreferences prefs;

        protected AppConfig() {
            prefs = MainApplication.getAppContext().getSharedPreferences("app_config", Context.MODE_PRIVATE);
        }

        public static synchronized AppConfig getInstance() {
            if (instance == null) {
                instance = new com.eltevio.dgc.util.config.AppConfig();
            }
            return instance;
        }

        private String get(String key) {
            return prefs.getString(key, "");
        }

        private void put(String key, String value) {
            prefs.edit().putString(key, value).apply();
        }

        public String getServerUrl(String appKey) {
            return get("server_url_" + appKey);
        }

        public String getOcId() {
            return get("oc_id");
        }

        public void setOcId(String ocId) {
            put("oc_id", ocId);
        }

        public String getOcSessionId() {
            return get("oc_s_id");
        }

        public void setOcSessionId(String ocSessionId) {
            put("oc_s_id", ocSessionId);
        }

        public void setPhone(String phone) {
            put("phone", phone);
        }

        public void setQq(String qq) {
            put("qq", qq);
        }

        public String getUserName() {
            return get("user_name");
        }

        public void setUserName(String userName) {
            put("user_name", userName);
        }

        public void setEmail(String email) {
            put("email", email);
        }

        public String getImgId() {
            return get("img_id");
        }

        public void setImgId(String imgId) {
            put("img_id", imgId);
        }

        public String getNationCode() {
            return get("nation_code");
        }

        public void setNationCode(String nationCode) {
            put("nation_code", nationCode);
        }

        /** The calling code that the SMS code of a password reset goes to. */
        public String getSmsCodeKey() {
            return get("sms_code_key");
        }

        public void setSmsCodeKey(String smsCodeKey) {
            put("sms_code_key", smsCodeKey);
        }

        public String getPhone() {
            return get("phone");
        }

        /** The phone number the user signed in with. */
        public String getLoginName() {
            return get("phone");
        }

        public String getEmail() {
            return get("email");
        }

        /** "male" or "female", as the server's profile gives it. */
        public String getGender() {
            return get("gender");
        }

        public void setGender(String gender) {
            put("gender", gender);
        }

        /** "男" or "女", as the gender screen saves it. */
        public String getSex() {
            return get("sex");
        }

        public void setSex(String sex) {
            put("sex", sex);
        }

        public void setEmailVerified(String emailVerified) {
            put("email_verified", emailVerified);
        }

        public void setLoginToken(String loginToken) {
            put("login_token", loginToken);
        }

        public void setLoginKey(String loginKey) {
            put("login_key", loginKey);
        }

        public void setLoginState(int loginState) {
            put("login_state", String.valueOf(loginState));
        }

        public String getAppId() {
            return get("app_id");
        }

        /** Everything stored, for the log. */
        public String getUserInfo() {
            return prefs.getAll().toString();
        }

        public String getAppKind() {
            return get("app_kind");
        }

        public String getUid() {
            return get("uid");
        }

        public String getSessionId() {
            return get("s_id");
        }

        public String getDeviceId() {
            return get("s_udid");
        }

        public String getChannelId() {
            return get("channel_id");
        }

        public String getPhoneModel() {
            return android.os.Build.MODEL;
        }

        public String getOsVersion() {
            return android.os.Build.VERSION.RELEASE;
        }

        public String getNetworkType() {
            return get("s_net_status");
        }

        public String getLatitude() {
            return get("gps_lat");
        }

        public String getLongitude() {
            return get("gps_lng");
        }

        public String getAddress() {
            return get("addr");
        }
    }
}
