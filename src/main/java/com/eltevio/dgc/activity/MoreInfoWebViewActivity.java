package com.eltevio.dgc.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.eltevio.dgc.activity.basic.BaseFragmentActivity;

/**
 * Shows a web page in the app: the "load_url" of the "data" bundle that its callers hand it.
 */
public class MoreInfoWebViewActivity extends BaseFragmentActivity {

    @Override
    protected void initContentView() {
        WebView webView = new WebView(this);
        // Without a WebViewClient, links tapped in the page would open outside this view.
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        Bundle data = getIntent().getBundleExtra("data");
        // A missing bundle or URL leaves the page blank.
        if (data != null && data.getString("load_url") != null) {
            webView.loadUrl(data.getString("load_url"));
        }
    }
}
