package com.eltevio.dgc;

/**
 * Builds the addresses of the server's images and settings.
 */
public class ImageUrlBuilder {
    /** The key under which this app's server address is stored. */
    public static final String appKey = "zhuanlingqian";
}
