/*
 * On tap, sets the stored app name and app kind in AppConfig to empty strings, then passes a back
 * press to the fragment's activity.
 */
package com.eltevio.xiaonei.discover;

import android.view.View;

import com.eltevio.dgc.util.config.AppConfig;

class LogoutClickListener implements  View.OnClickListener{

    final DiscoverNewFragment fragment;

    LogoutClickListener(DiscoverNewFragment fragment){
        this.fragment = fragment;
    }



    @Override
    public void onClick(View v) {
        AppConfig.getInstance().putString("app_name", "");
        AppConfig.getInstance().putString("app_kind", "");
        fragment.getActivity().onBackPressed();
    }
}
