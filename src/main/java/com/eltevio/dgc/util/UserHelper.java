/*
 * Keeps the signed-in user's details and the app's settings in one private shared-preferences
 * file, "app_config", reached through a single lazily created AppConfig. Nearly every accessor
 * wraps get or put on a fixed key, so many differently named methods share one entry, such as
 * "uid", "app_kind", "phone", "token" and "oc_s_id". Most text getters return "" when nothing is
 * stored. Booleans are kept as real booleans, while numbers are kept as text and parsed when read.
 * Writes go through apply, so later reads see a value at once while the disk write finishes in the
 * background.
 */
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
        /**
         * The one store handed to every caller. Only getInstance assigns it, and always with a
         * config.AppConfig, though the field is typed as this class.
         */
        private static AppConfig instance;
        /**
         * The "app_config" file, opened once; the stored getters and setters all go through it.
         */
        private final SharedPreferences prefs;

        /**
         * Protected so that config.AppConfig can extend it; the file is opened through
         * MainApplication.getAppContext() on the first getInstance call.
         */
        protected AppConfig() {
            prefs = MainApplication.getAppContext().getSharedPreferences("app_config", Context.MODE_PRIVATE);
        }

        /**
         * Synchronized so that two threads asking first cannot build two stores. It creates the
         * config.AppConfig subclass, which is why config.AppConfig.getInstance can cast the result
         * to its own type and why both names reach the same entries.
         */
        public static synchronized AppConfig getInstance() {
            if (instance == null) {
                instance = new com.eltevio.dgc.util.config.AppConfig();
            }
            return instance;
        }

        /**
         * A missing key gives "" rather than null, so callers can test isEmpty. A key written by
         * putBoolean holds a boolean, and getString on it throws ClassCastException.
         */
        private String get(String key) {
            return prefs.getString(key, "");
        }

        /**
         * apply changes the in-memory values at once and saves to disk later, so the next get
         * already sees the value. A null value removes the key, after which get returns "" again.
         */
        private void put(String key, String value) {
            prefs.edit().putString(key, value).apply();
        }

        /**
         * Each app key has its own entry, "server_url_" plus the key. getServerUrl() without an
         * argument passes ImageUrlBuilder.appKey, read at call time.
         */
        public String getServerUrl(String appKey) {
            return get("server_url_" + appKey);
        }

        public String getOcId() {
            return get("oc_id");
        }

        public void setOcId(String ocId) {
            put("oc_id", ocId);
        }

        /**
         * The "oc_s_id" entry is also returned by getOcSId, getFolderName and getDirName.
         */
        public String getOcSessionId() {
            return get("oc_s_id");
        }

        public void setOcSessionId(String ocSessionId) {
            put("oc_s_id", ocSessionId);
        }

        /**
         * The "phone" entry is written here and by setMobile, and read by getPhone, getLoginName
         * and getPhoneNumber.
         */
        public void setPhone(String phone) {
            put("phone", phone);
        }

        public void setQq(String qq) {
            put("qq", qq);
        }

        public String getUserName() {
            return get("user_name");
        }

        /**
         * The "user_name" entry is also written by setName and read by getName and getNickName.
         */
        public void setUserName(String userName) {
            put("user_name", userName);
        }

        public void setEmail(String email) {
            put("email", email);
        }

        /**
         * The "img_id" entry is also read by getAvatarId, getTxId and getUserTxId.
         */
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

        /** "male" or "female", as the server's profile gives it and the gender screen saves it. */
        public String getGender() {
            return get("gender");
        }

        public void setGender(String gender) {
            put("gender", gender);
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

        /**
         * Kept as text: a state of 1 is stored as "1".
         */
        public void setLoginState(int loginState) {
            put("login_state", String.valueOf(loginState));
        }

        public String getAppId() {
            return get("app_id");
        }

        /** Everything stored, for the log. */
        public String getUserInfo() {
            // getAll gives every entry, booleans included, and the map's toString prints them as
            // {key=value, ...}.
            return prefs.getAll().toString();
        }

        /**
         * The "app_kind" entry is read under many names: getCommunityId, getGroupId, getKindId,
         * getShequnId, getHomeInfo, getOrgId and getAppKindId. setAppKind and setCurrentAppKind
         * write it.
         */
        public String getAppKind() {
            return get("app_kind");
        }

        /**
         * The "uid" entry is also read by getAccount, getUserId, getAccountId and getCurrentUid,
         * and isLogin treats a non-empty uid as signed in.
         */
        public String getUid() {
            return get("uid");
        }

        /**
         * The "s_id" entry is written by setSessionId, setSid and setSId, and is also read by
         * getSId.
         */
        public String getSessionId() {
            return get("s_id");
        }

        /**
         * Reads "s_udid", as getSessionUdid and getSudid do; getUdid reads a separate "udid"
         * entry.
         */
        public String getDeviceId() {
            return get("s_udid");
        }

        public String getChannelId() {
            return get("channel_id");
        }

        /**
         * Taken from the device's build information on each call, not stored. getDeviceModel and
         * getModel return the stored "device_model" instead.
         */
        public String getPhoneModel() {
            return android.os.Build.MODEL;
        }

        public String getOsVersion() {
            return android.os.Build.VERSION.RELEASE;
        }

        /**
         * Reads "s_net_status", which is separate from the "net_type" entry of getNetStatus and
         * getNetType and from the "net_state" entry of getNetState.
         */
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


        // Settings read and written by the main screen, its tabs and the community screens.

        public String getString(String key) {
            return get(key);
        }

        public void putString(String key, String value) {
            put(key, value);
        }

        /**
         * Stored as a real boolean, so it is read back with getBoolean, hasFlag or isBoss; reading
         * it with get or getString throws ClassCastException.
         */
        public void putBoolean(String key, boolean value) {
            prefs.edit().putBoolean(key, value).apply();
        }

        /**
         * With a boolean argument, Java picks this overload over putValue(String, String), so the
         * entry becomes a boolean rather than the text "true".
         */
        public void putValue(String key, boolean value) {
            putBoolean(key, value);
        }

        /** The community account the user signed in with: its uid. */
        public String getAccount() { return get("uid"); }
        public String getAccountKey() { return get("account_key"); }
        public String getApiPath() { return get("api_path"); }
        public String getAppName() { return get("app_name"); }
        public String getAppVersion() { return get("app_version"); }
        public String getAvatarId() { return get("img_id"); }
        public String getCarrier() { return get("carrier"); }
        public String getChannel() { return get("channel"); }
        public String getCity() { return get("city"); }
        public String getClientId() { return get("client_id"); }
        public String getCommunityId() { return get("app_kind"); }
        public String getCompanyId() { return get("company_id"); }
        public String getDeviceModel() { return get("device_model"); }
        public String getGpsLat() { return get("gps_lat"); }
        public String getGpsLng() { return get("gps_lng"); }
        public String getGroupId() { return get("app_kind"); }
        public String getIbgKind() { return get("ibg_kind"); }
        public String getLanguage() { return get("language"); }
        public String getLargeHeight() { return get("large_height"); }
        public String getLargeWidth() { return get("large_width"); }
        public String getLocale() { return get("locale"); }
        public String getMiddleHeight() { return get("middle_height"); }
        public String getMiddleWidth() { return get("middle_width"); }
        public String getNetStatus() { return get("net_type"); }
        public String getNetType() { return get("net_type"); }
        public String getOcSId() { return get("oc_s_id"); }
        public String getPlatform() { return get("platform"); }
        public String getScreenHeight() { return get("screen_height"); }
        public String getScreenWidth() { return get("screen_width"); }
        public String getSecretKey() { return get("secret_key"); }
        public String getServicePath() { return get("service_path"); }
        public String getSessionUdid() { return get("s_udid"); }
        public String getThumbHeight() { return get("thumb_height"); }
        public String getThumbWidth() { return get("thumb_width"); }
        public String getUdid() { return get("udid"); }
        public String getUserId() { return get("uid"); }
        public String getVersionCode() { return get("version_code"); }

        public void setAppKind(String value) { put("app_kind", value); }
        public void setUid(String value) { put("uid", value); }
        public void setSessionId(String value) { put("s_id", value); }
        /**
         * setCommunityType writes the same "shequn_type" entry, and getCommunityType and
         * getShequnType read it.
         */
        public void setShequnType(String value) { put("shequn_type", value); }
        public void setCbStatus(String value) { put("cb_status", value); }
        public void setAssociationsJson(String value) { put("associations_json", value); }
        public void setAssociationsRawJson(String value) { put("associations_raw_json", value); }
        public void saveRecruitCache(String value) { put("recruit_cache", value); }
        public void saveCreateCache(String value) { put("create_cache", value); }

        public String getAssociationsJson() { return get("associations_json"); }
        public String getRecruitCache() { return get("recruit_cache"); }
        public String getCreateCache() { return get("create_cache"); }

        /**
         * Kept as a boolean, so getBoolean("main_page_active") reads it, giving false when unset.
         */
        public void setMainPageActive(boolean active) {
            putBoolean("main_page_active", active);
        }


        public String getValue(String key) { return get(key); }
        public void putValue(String key, String value) { put(key, value); }
        public void saveValue(String key, String value) { put(key, value); }
        /**
         * ImageUrlBuilder.appKey is read on each call, so the address follows that field's current
         * value.
         */
        public String getServerUrl() { return getServerUrl(com.eltevio.dgc.ImageUrlBuilder.appKey); }
        /**
         * setVip writes the given text and setVipStatus writes a number as text, both under "vip".
         * getVip returns the text, while getVipState and getVipFlag parse it with fallback 0.
         */
        public void setVip(String value) { put("vip", value); }
        public void setAccountPhone(String value) { put("account_phone", value); }
        public void setUserLevel(String value) { put("user_level", value); }
        public void setUserExp(String value) { put("user_exp", value); }
        public void setVerified(String value) { put("verified", value); }
        public void setAuthSize(String value) { put("auth_size", value); }
        public void setCredit(String value) { put("credit", value); }
        public void setFriendsSize(String value) { put("friends_size", value); }
        public void setCreditStatus(String value) { put("credit_status", value); }
        public void setBoss(boolean boss) { putBoolean("is_boss", boss); }

        // Settings read by the explore app's screens; the image-address parameters are the stored values they name.
        public String getAccountId() { return get("uid"); }
        public String getApiKey() { return get("api_key"); }
        public String getAreaCode() { return get("nation_code"); }
        /**
         * Reads one fixed server-address key instead of building it from ImageUrlBuilder.appKey,
         * so it matches getServerUrl() only when that app key names the same entry.
         */
        public String getBaseUrl() { return get("server_url_zhuanlingqian"); }
        public String getCityId() { return get("city"); }
        public String getClientVersion() { return get("app_version"); }
        public String getCountryId() { return get("country_id"); }
        public String getDomain() { return get("domain"); }
        public String getGroupType() { return get("group_type"); }
        public String getJumpUrl() { return get("jump_url"); }
        public String getKindId() { return get("app_kind"); }
        public String getLevel() { return get("user_level"); }
        public String getLocation() { return get("addr"); }
        public String getLoginToken() { return get("login_token"); }
        public String getLoginType() { return get("login_type"); }
        public String getMerchantId() { return get("merchant_id"); }
        public String getNickName() { return get("user_name"); }
        public String getPhoneNumber() { return get("phone"); }
        public String getProvinceId() { return get("province_id"); }
        public String getQrCodeUrl() { return get("qrcode_url"); }
        public String getRegion() { return get("region"); }
        public String getScreenInfo() { return get("screen_size"); }
        public String getScreenSize() { return get("screen_size"); }
        public String getSecret() { return get("secret_key"); }
        public String getServerHost() { return get("server_host"); }
        public String getSiteId() { return get("site_id"); }
        public String getSudid() { return get("s_udid"); }
        public String getToken() { return get("token"); }
        /**
         * Each url_param entry from 1 to 11 has two equal getters, such as firstUrlParam and
         * getFirstParam.
         */
        public String firstUrlParam() { return get("url_param_1"); }
        public String getFirstParam() { return get("url_param_1"); }
        public String secondUrlParam() { return get("url_param_2"); }
        public String getSecondParam() { return get("url_param_2"); }
        public String thirdUrlParam() { return get("url_param_3"); }
        public String getThirdParam() { return get("url_param_3"); }
        public String fourthUrlParam() { return get("url_param_4"); }
        public String getFourthParam() { return get("url_param_4"); }
        public String fifthUrlParam() { return get("url_param_5"); }
        public String getFifthParam() { return get("url_param_5"); }
        public String sixthUrlParam() { return get("url_param_6"); }
        public String getSixthParam() { return get("url_param_6"); }
        public String seventhUrlParam() { return get("url_param_7"); }
        public String getSeventhParam() { return get("url_param_7"); }
        public String eighthUrlParam() { return get("url_param_8"); }
        public String getEighthParam() { return get("url_param_8"); }
        public String ninthUrlParam() { return get("url_param_9"); }
        public String getNinthParam() { return get("url_param_9"); }
        public String tenthUrlParam() { return get("url_param_10"); }
        public String getTenthParam() { return get("url_param_10"); }
        public String eleventhUrlParam() { return get("url_param_11"); }
        public String getEleventhParam() { return get("url_param_11"); }
        public void setToken(String value) { put("token", value); }
        /**
         * Gives false when the key is missing; a key holding text from put throws
         * ClassCastException here.
         */
        public boolean getBoolean(String key) { return prefs.getBoolean(key, false); }
        public boolean hasFlag(String key) { return getBoolean(key); }
        /** Signed in when a user id is stored. */
        public boolean isLogin() { return !android.text.TextUtils.isEmpty(get("uid")); }
        /**
         * TextUtils.isEmpty counts a null or "" uid as signed out, so both names report signed in
         * only once a non-empty uid is stored.
         */
        public boolean isLoggedIn() { return isLogin(); }

        // Settings read and written by the screens that create and manage a community.
        public String getShequnId() { return get("app_kind"); }
        public String getVersionName() { return get("version_name"); }
        public void setCommunityType(String value) { setShequnType(value); }
        public String getCommunityType() { return get("shequn_type"); }
        public String getShequnType() { return get("shequn_type"); }
        public String getLoginId() { return get("oc_id"); }

        // Settings of the message centre and its push connection.
        /** The push server's host; null when none is set (NettyConnector then uses its own). */
        public String getNettyHost() { String host = get("netty_host"); return host.isEmpty() ? null : host; }

        /**
         * An empty entry gives 0; otherwise the text is parsed, so "9000" gives 9000.
         */
        public int getNettyPort() { String port = get("netty_port"); return port.isEmpty() ? 0 : Integer.parseInt(port); }

        /**
         * Not stored: getFlavor and getAppKey both return ImageUrlBuilder.appKey.
         */
        public String getFlavor() { return com.eltevio.dgc.ImageUrlBuilder.appKey; }

        /**
         * The "token" entry written by setToken is read under three names: getToken,
         * getAccessToken and getUserToken.
         */
        public String getAccessToken() { return get("token"); }

        public String getUserToken() { return get("token"); }

        public String getSId() { return getSessionId(); }

        public String getAppKey() { return com.eltevio.dgc.ImageUrlBuilder.appKey; }

        public String getAppVersionName() { return getAppVersion(); }

        public String getChannelCode() { return getChannelId(); }

        public String getCityName() { return getCity(); }

        // pay, VIP, discover and "me" pages
        private int getIntValue(String key, int fallback) {
            String value = get(key);
            try {
                // Empty or non-numeric text falls back. With no "user_level" stored, get returns
                // "", parseInt throws NumberFormatException and getUserLevel returns -1, while "3"
                // gives 3.
                return value == null ? fallback : Integer.parseInt(value);
            } catch (NumberFormatException e) {
                return fallback;
            }
        }

        /**
         * Kept as text, so 5 is stored as "5" and read back by the getters built on getIntValue.
         */
        public void putInt(String key, int value) { put(key, String.valueOf(value)); }

        public void putTime(String key, String value) { put(key, value); }

        public String getCurrentUid() { return getUid(); }

        public String getSessionKey() { return get("session_key"); }

        public String getDensity() { return get("density"); }

        public String getChannelKind() { return get("channel_kind"); }

        public String getUserClient() { return get("user_client"); }

        public String getNetState() { return get("net_state"); }

        /**
         * Unlike most getters, it passes null as the default, so a missing "admin_uid" gives null,
         * not "".
         */
        public String getAdminUid() { return prefs.getString("admin_uid", null); }

        public String getUserExp() { return get("user_exp"); }

        /**
         * setUserLevel stores text, and getLevel returns that text unparsed. This one parses it,
         * giving -1 when it is empty or not a number.
         */
        public int getUserLevel() { return getIntValue("user_level", -1); }

        /**
         * This is the "pm" entry that AudioInfoUtil.savePm stores as text. getPermissionLevel and
         * getUserRole return this same value, -1 when unset.
         */
        public int getUserPm() { return getIntValue("pm", -1); }

        public int getApplyVStatus() { return getIntValue("apply_v_status", 0); }

        public int getAdType() { return getIntValue("ad_type", -1); }

        public int getBackgroundMode() { return getIntValue("background_mode", 0); }

        public void setVipStatus(int status) { put("vip", String.valueOf(status)); }

        public int getVipState() { return getIntValue("vip", 0); }

        public int getVipFlag() { return getIntValue("vip", 0); }

        public String getFolderName() { return get("oc_s_id"); }

        public String getDirName() { return get("oc_s_id"); }

        public String getAppSecret() { return get("app_secret"); }

        public String getAreaId() { return get("area_id"); }

        public String getCityCode() { return get("city_code"); }

        public String getLang() { return get("language"); }

        public String getHost() { return get("host"); }

        public String getPort() { return get("port"); }

        public String getScheme() { return get("scheme"); }

        public String getImgHost() { return get("img_host"); }

        public String getImgPath() { return get("img_path"); }

        public String getImgQuality() { return get("img_quality"); }

        public String getImgSuffix() { return get("img_suffix"); }

        public String getImgFormat() { return get("img_format"); }

        public String getImgVersion() { return get("img_version"); }

        public String getImgSalt() { return get("img_salt"); }

        public String getImgKey() { return get("img_key"); }

        public String getTxId() { return get("img_id"); }

        /**
         * An empty entry gives 0 here and -1 in getAdminType; any other text is parsed with
         * Integer.parseInt.
         */
        public int getUserType() { return get("user_type").isEmpty() ? 0 : Integer.parseInt(get("user_type")); }

        public int getAdminType() { return get("admin_type").isEmpty() ? -1 : Integer.parseInt(get("admin_type")); }

        public String getManagedKindIds() { return get("managed_kind_ids"); }

        /**
         * Same device value as getOsVersion, read on each call, not stored.
         */
        public String getSystemVersion() { return android.os.Build.VERSION.RELEASE; }

        public String getSchoolId() { return get("school_id"); }

        public String getGradeId() { return get("grade_id"); }

        public String getClassId() { return get("class_id"); }

        public String getRoleId() { return get("role_id"); }

        public String getRegionId() { return get("region_id"); }

        public void setSid(String value) { setSessionId(value); }

        public String getHomeInfo() { return get("app_kind"); }

        public void setCurrentAppKind(String value) { setAppKind(value); }

        public void setAppName(String value) { put("app_name", value); }

        public String getModel() { return getDeviceModel(); }

        public String getName() { return getUserName(); }

        public void setName(String value) { setUserName(value); }

        public void setMobile(String value) { setPhone(value); }

        public void setSId(String value) { setSessionId(value); }

        public String getVip() { return get("vip"); }

        public String getVerified() { return get("verified"); }

        public boolean isBoss() { return getBoolean("is_boss"); }

        public String getAuthSize() { return get("auth_size"); }

        public String getCredit() { return get("credit"); }

        /** A time kept as text; the fallback when none is kept or it is not a number. */
        public long getLong(String key, long fallback) {
            try {
                // With nothing stored, get returns "", so parseLong throws and the fallback is
                // returned; "120" gives 120.
                return Long.parseLong(get(key));
            } catch (NumberFormatException e) {
                return fallback;
            }
        }

        /**
         * Takes the time as text and stores it as is, so getLong can parse it later.
         */
        public void putLong(String key, String value) { put(key, value); }

        public String getIbgVer() { return getAppVersion(); }

        public String getAddr() { return getAddress(); }

        public int getPermissionLevel() { return getUserPm(); }

        public String getOrgId() { return get("app_kind"); }

        public String getLocationCode() { return get("location_code"); }

        public String getProvince() { return get("province"); }

        public String getUserTxId() { return getTxId(); }

        // post detail: the community's kind id and the place name sent with image requests
        public String getAppKindId() { return getAppKind(); }

        /**
         * The "addr" entry, also returned by getAddress, getAddr and getLocation.
         */
        public String getLocationName() { return getAddress(); }

        // dynamic detail: the member's role in the community (pm)
        public int getUserRole() { return getUserPm(); }
    }

    /** The settings under this class's own name. */
    public static AppConfig getInstance() {
        // Returns the same single store as AppConfig.getInstance() and
        // config.AppConfig.getInstance().
        return AppConfig.getInstance();
    }
}
