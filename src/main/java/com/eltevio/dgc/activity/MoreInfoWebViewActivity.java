package com.eltevio.dgc.activity;

import com.eltevio.dgc.activity.basic.BaseFragmentActivity;

public class MoreInfoWebViewActivity extends BaseFragmentActivity {
}
