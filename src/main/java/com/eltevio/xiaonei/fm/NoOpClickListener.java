/*
 * Click listener with an empty onClick body, so taps on its view run no code here.
 */
package com.eltevio.xiaonei.fm;

import android.view.View;

/** No-Op */
class NoOpClickListener implements View.OnClickListener {
    final FmDetailActivity activity;

    NoOpClickListener(FmDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
	}
}
