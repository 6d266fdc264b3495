/*
 * Keeps the register screen's countryCode in step with the country spinner. Each selection looks
 * up the entry at the same position in the response list the adapter was built from, passes its
 * nation_code through keepDigits and stores the result. Clearing the selection changes nothing.
 */
package com.eltevio.xiaonei.ocmain;

import android.view.View;
import android.widget.AdapterView;

import com.eltevio.dgc.entity.api.NationCodeApi;

class NationCodeSelectedListener implements AdapterView.OnItemSelectedListener {
    final NationCodeApi api;
    final RegisterNationCodeSubscriber subscriber;

    NationCodeSelectedListener(RegisterNationCodeSubscriber registerNationCodeSubscriber, NationCodeApi nationCodeApi) {
        this.subscriber = registerNationCodeSubscriber;
        this.api = nationCodeApi;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        this.subscriber.activity.countryCode = this.subscriber.activity.keepDigits(this.api.list.get(position).nation_code);
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
