package com.eltevio.dgc.activity;

/**
 * Publishing a picture post in the channel whose waterfall opened it (handed "kind_id").
 */
public class PicPostActivity extends PostedNewActivity {
}
