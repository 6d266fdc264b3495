package com.eltevio.superlink;

import android.content.Context;

/**
 * Opens an address of the app's own QR host in the screen it links to. No such link screens are
 * in this build, so none is opened and the caller shows the address as a web page.
 */
public class SuperLinkWebView {

    /**
     * Returns false for every address, so callers always take their own fallback.
     */
    public static boolean openSuperLink(Context context, String url) {
        return false;
    }
}
