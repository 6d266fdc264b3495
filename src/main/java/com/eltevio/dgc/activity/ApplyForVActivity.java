package com.eltevio.dgc.activity;

/**
 * Applying for verification: the page that the caller hands in `data` (`load_url`), shown as
 * MoreInfoWebViewActivity shows one.
 */
public class ApplyForVActivity extends MoreInfoWebViewActivity {
}
