/*
 * A click listener on MeFragment's info row that opens PersonalDetailsActivity using the
 * fragment's host context and startActivity.
 */
package com.eltevio.xiaonei.ocmain.association;

import android.content.Intent;
import android.view.View;

import com.eltevio.xiaonei.ocmain.PersonalDetailsActivity;

class PersonalDetailsClick implements View.OnClickListener {

    final MeFragment fragment;

    PersonalDetailsClick(MeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(fragment.getHostContext(), PersonalDetailsActivity.class);
        fragment.startActivity(intent);
    }
}
