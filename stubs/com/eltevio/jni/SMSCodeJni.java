package com.eltevio.jni;

import android.content.Context;

/**
 * Stand-in for the app's native request signer (libSMSCodeJni), which is not in the sources.
 * As with the other forms sent in one field, the parameters go as the plain JSON given.
 */
public class SMSCodeJni {

    public String getRequestParams(Context context, String params) {
        return params;
    }
}
