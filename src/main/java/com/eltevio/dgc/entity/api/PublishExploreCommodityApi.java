package com.eltevio.dgc.entity.api;

import com.eltevio.dgc.entity.BaseApi;

/**
 * The answer to publishing a good or service: success and the server's message.
 */
public class PublishExploreCommodityApi extends BaseApi {
}
