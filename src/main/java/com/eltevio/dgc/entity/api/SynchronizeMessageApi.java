/*
 * Holds a list of messages, each a flat set of fields with one-line getters and no logic.
 */
package com.eltevio.dgc.entity.api;

import java.util.ArrayList;

/**
 * A page of a token's messages synchronised from the server.
 */
public class SynchronizeMessageApi extends ResultApi {
    /**
     * Null until set; callers check it before iterating.
     */
    private ArrayList<SynchronizeMessage> list;

    public ArrayList<SynchronizeMessage> getList() {
        return list;
    }

    /**
     * One synchronised message, as kept in the local message tables.
     */
    public static class SynchronizeMessage {
        private String token;
        /**
         * The only field with a setter, so it is the one value callers may change after the object
         * is filled.
         */
        private int height;
        private String tx_id;
        private String operate;
        /**
         * Time kept as a string beside the long create_time_i below; neither is derived from the
         * other here.
         */
        private String create_time;
        private long create_time_i;
        private String token_a;
        private String token_b;
        private int tx_height;
        private int code;
        private String message;
        /**
         * Key, signature and public key are held as received; this class decrypts and checks
         * nothing.
         */
        private String encrypt_key;
        private String signature;
        private String public_key;

        public String getToken() { return token; }
        public int getHeight() { return height; }
        public void setHeight(int height) { this.height = height; }
        public String getTx_id() { return tx_id; }
        public String getOperate() { return operate; }
        public String getCreate_time() { return create_time; }
        public long getCreate_time_i() { return create_time_i; }
        public String getToken_a() { return token_a; }
        public String getToken_b() { return token_b; }
        public int getTx_height() { return tx_height; }
        public int getCode() { return code; }
        public String getMessage() { return message; }
        public String getEncrypt_key() { return encrypt_key; }
        public String getSignature() { return signature; }
        public String getPublic_key() { return public_key; }
    }
}
