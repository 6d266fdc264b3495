package com.eltevio.dgc.entity;

/**
 * Values shared by the requests.
 */
public class Constants {
    /** The app's inner version, sent with image addresses. */
    public static final String XQ_INNER_VER = "106";
}
