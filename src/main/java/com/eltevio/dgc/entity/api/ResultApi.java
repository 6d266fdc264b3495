package com.eltevio.dgc.entity.api;

import com.eltevio.dgc.entity.BaseApi;

/**
 * An answer that carries only success and a message.
 */
public class ResultApi extends BaseApi {
}
