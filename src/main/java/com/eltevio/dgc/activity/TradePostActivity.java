package com.eltevio.dgc.activity;

/**
 * Publishing a trade (paid knowledge) post in a channel: its price and pictures.
 */
public class TradePostActivity extends PostedNewActivity {

    @Override
    protected boolean hasPrice() {
        return true;
    }
}
