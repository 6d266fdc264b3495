package com.eltevio.dgc.entity.api;

/**
 * Whether the user may publish (dynamic/add_dynamic_check); code names the refusal.
 */
public class DynamicCheckApi extends ResultApi {
    public String code;
}
