package com.eltevio.xiaonei.ocmain;

import com.eltevio.dgc.activity.basic.BaseFragmentActivity;

public class MyLabelsActivity extends BaseFragmentActivity {
}
