package com.eltevio.dgc.entity.api;

/**
 * The answer to publishing a dynamic (dynamic/add_dynamic); need_vip when only members may.
 */
public class PublishDynamicApi extends ResultApi {
    /**
     * Defaults to false, so an answer without the flag reads as open to everyone.
     */
    public boolean need_vip;
}
