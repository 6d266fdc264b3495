package com.eltevio.dgc.entity.api;

import com.eltevio.dgc.entity.BaseApi;

import java.util.List;

/**
 * The countries' calling codes for the phone number field.
 */
public class NationCodeApi extends BaseApi {
    /**
     * Null until set; no empty list is created up front.
     */
    public List<NationCode> list;

    public static class NationCode {
        public String name;
        public String nation_code;
    }
}
