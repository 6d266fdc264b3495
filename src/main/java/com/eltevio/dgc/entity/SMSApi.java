package com.eltevio.dgc.entity;

/**
 * The answer to the SMS requests: the token that a code request must bring, and the outcome.
 */
public class SMSApi extends BaseApi {
    /**
     * Must be sent back with the code request that follows.
     */
    private String token;

    public String getToken() {
        return token;
    }
}
