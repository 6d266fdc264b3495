package com.eltevio.dgc.entity.api;

/**
 * The new user's profile as the server returns it on registering: the same fields as a sign-in.
 */
public class OCCRegisterApi extends OCCLoginApi {
}
