package com.eltevio.xiaonei.discover.mine;

import com.eltevio.dgc.entity.api.LoginAutoApi;

/**
 * The header row of the "me" page: the signed-in user's profile, or null for the login prompt.
 */
public class MeHeaderItem {
    /**
     * Null while nobody is signed in; the header then shows the login prompt.
     */
    public LoginAutoApi userInfo;
}
