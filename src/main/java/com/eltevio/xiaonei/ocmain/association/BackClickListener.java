/*
 * Click handler that blanks two stored AppConfig strings and then hands the hosting activity a
 * back press.
 */
package com.eltevio.xiaonei.ocmain.association;

import android.view.View;

import com.eltevio.dgc.util.config.AppConfig;

class BackClickListener implements View.OnClickListener {
    final ShequnNoticeFragment fragment;

    BackClickListener(ShequnNoticeFragment shequnNoticeFragment) {
        this.fragment = shequnNoticeFragment;
    }

    @Override
    public void onClick(View v) {
        // Both keys are blanked before the back press, so they already hold empty strings when the
        // activity handles it.
        AppConfig.getInstance().putString("app_name", "");
        AppConfig.getInstance().putString("app_kind", "");
        this.fragment.getActivity().onBackPressed();
    }
}
