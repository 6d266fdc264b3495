package com.eltevio.xiaonei.activity;

/**
 * The members' area settings as the "world" flavour of the app opens them: the same settings.
 */
public class WorldVipSettingActivity extends VipAreaSettingActivity {
}
