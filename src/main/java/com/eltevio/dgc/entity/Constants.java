package com.eltevio.dgc.entity;

/**
 * Values the requests share.
 */
public class Constants {
    /** The client's inner version, sent as s_client. */
    public static final String XQ_INNER_VER = "1";
}
