package com.eltevio.dgc.entity.api;

import com.eltevio.db.bean.Channel;
import com.eltevio.dgc.entity.BaseApi;

/**
 * Whether the shop may publish in a category (0), and the channel its post goes to.
 */
public class CheckPostCountApi extends BaseApi {
    private Channel channel;

    /**
     * Turns the inherited success flag into 0 when publishing is allowed, 1 otherwise.
     */
    public int getRet() {
        return isRet() ? 0 : 1;
    }

    public Channel getChannel() {
        return channel;
    }
}
