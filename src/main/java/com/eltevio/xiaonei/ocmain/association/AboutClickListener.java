/*
 * Handles the about entry of the add popup. It opens MoreInfoWebViewActivity on a fixed page
 * address, then closes the popup that was passed to the constructor.
 */
package com.eltevio.xiaonei.ocmain.association;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.PopupWindow;

import com.eltevio.dgc.activity.MoreInfoWebViewActivity;

class AboutClickListener implements View.OnClickListener {
    final RecommendNewFragment fragment;
    final PopupWindow popupWindow;
    AboutClickListener(RecommendNewFragment fragment, PopupWindow popupWindow){
        this.fragment = fragment;
        this.popupWindow = popupWindow;
    }
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getHostActivity(), MoreInfoWebViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("load_url", "http://www.company.example");
        // The address sits one level down: the "data" extra holds a Bundle, and that Bundle holds
        // the address under "load_url".
        intent.putExtra("data", bundle);
        fragment.startActivity(intent);
        popupWindow.dismiss();
    }
}
