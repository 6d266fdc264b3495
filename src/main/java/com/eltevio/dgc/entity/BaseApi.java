package com.eltevio.dgc.entity;

/**
 * The envelope of every server answer: whether the action succeeded, and the server's message.
 */
public class BaseApi {
    public boolean ret;
    public String msg;

    /**
     * False means the action was refused; msg then says why and may be empty.
     */
    public boolean isRet() {
        return ret;
    }

    public String getMsg() {
        return msg;
    }

    /** The pay actions' result code (0: done) and message, and the extra value some codes carry. */
    public int ret_code;
    public String ret_msg;
    public String extra;

    public int getRet_code() {
        return ret_code;
    }

    public String getRet_msg() {
        return ret_msg;
    }

    public String getExtra() {
        return extra;
    }
}
