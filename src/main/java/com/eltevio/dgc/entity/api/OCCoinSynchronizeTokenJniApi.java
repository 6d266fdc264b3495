/*
 * A mutable record of one token transaction: the token, heights, transaction id, operation,
 * creation time in two forms, the two token sides, a code, three money amounts, a message, and a
 * signature with its public key. Every field has a plain getter and setter with no checks, so any
 * value, including null, is stored as given. The default constructor leaves the numbers at 0 and
 * the strings null until set.
 */
package com.eltevio.dgc.entity.api;

/**
 * One coin transaction of a token, as synchronised and kept in the local token tables.
 */
public class OCCoinSynchronizeTokenJniApi {
    private String token;
    /**
     * Kept apart from tx_height; no setter relates the two, so each must be set on its own.
     */
    private int height;
    private String tx_id;
    private String operate;
    private String create_time;
    /**
     * The text create_time and this numeric create_time_i are independent fields; nothing keeps
     * them in step, so code that sets one must also set the other if both are read later.
     */
    private long create_time_i;
    private String token_a;
    private String token_b;
    private int tx_height;
    private int code;
    /**
     * The amounts are int, so no value above 2147483647 can be held, and nothing checks that
     * pay_money and surplus_money fit within init_money.
     */
    private int pay_money;
    private int init_money;
    private int surplus_money;
    private String message;
    /**
     * Stored as plain text with public_key; no method here checks the signature against the other
     * fields.
     */
    private String signature;
    private String public_key;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getTx_id() {
        return tx_id;
    }

    public void setTx_id(String tx_id) {
        this.tx_id = tx_id;
    }

    public String getOperate() {
        return operate;
    }

    public void setOperate(String operate) {
        this.operate = operate;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public long getCreate_time_i() {
        return create_time_i;
    }

    public void setCreate_time_i(long create_time_i) {
        this.create_time_i = create_time_i;
    }

    public String getToken_a() {
        return token_a;
    }

    public void setToken_a(String token_a) {
        this.token_a = token_a;
    }

    public String getToken_b() {
        return token_b;
    }

    public void setToken_b(String token_b) {
        this.token_b = token_b;
    }

    public int getTx_height() {
        return tx_height;
    }

    public void setTx_height(int tx_height) {
        this.tx_height = tx_height;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getPay_money() {
        return pay_money;
    }

    public void setPay_money(int pay_money) {
        this.pay_money = pay_money;
    }

    public int getInit_money() {
        return init_money;
    }

    public void setInit_money(int init_money) {
        this.init_money = init_money;
    }

    public int getSurplus_money() {
        return surplus_money;
    }

    public void setSurplus_money(int surplus_money) {
        this.surplus_money = surplus_money;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getPublic_key() {
        return public_key;
    }

    public void setPublic_key(String public_key) {
        this.public_key = public_key;
    }
}
