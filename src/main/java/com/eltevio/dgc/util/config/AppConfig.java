package com.eltevio.dgc.util.config;

import com.eltevio.dgc.util.UserHelper;

/**
 * UserHelper.AppConfig under the name that other files import: the same single store.
 */
public class AppConfig extends UserHelper.AppConfig {

    public static AppConfig getInstance() {
        // The cast holds because the shared instance is always created as this class.
        return (AppConfig) UserHelper.AppConfig.getInstance();
    }
}
