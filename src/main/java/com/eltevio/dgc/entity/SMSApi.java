package com.eltevio.dgc.entity;

/**
 * The answer to asking for a verification code.
 */
public class SMSApi extends BaseApi {
}
