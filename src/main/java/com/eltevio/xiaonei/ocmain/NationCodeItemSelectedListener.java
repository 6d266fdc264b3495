/*
 * Updates the login screen's nation code when the spinner selection changes, reading the entry at
 * the chosen position from the same list the adapter was built from.
 */
package com.eltevio.xiaonei.ocmain;

import android.view.View;
import android.widget.AdapterView;

import com.eltevio.dgc.entity.api.NationCodeApi;

class NationCodeItemSelectedListener implements AdapterView.OnItemSelectedListener {
     final NationCodeSubscriber presenter;
    final NationCodeApi api;

     NationCodeItemSelectedListener(NationCodeSubscriber presenter, NationCodeApi api) {
        this.presenter = presenter;
        this.api = api;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The code passes through the activity's stripNonDigits before it is stored in nationCode.
        presenter.activity.nationCode = presenter.activity.stripNonDigits(api.list.get(position).nation_code);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
