package com.eltevio.dgc.entity;

/**
 * The envelope of every server answer: whether the action succeeded, and the server's message.
 */
public class BaseApi {
    public boolean ret;
    public String msg;

    public boolean isRet() {
        return ret;
    }

    public String getMsg() {
        return msg;
    }
}
