/*
 * Result of enabling community VIP: ResultApi plus one public code String.
 */
package com.eltevio.dgc.entity.api;

/**
 * 设置社群开启VIP
 */
public class SettingVipApi extends ResultApi{
    public String code;
}
