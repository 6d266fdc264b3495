/*
 * A click listener on MeFragment's label row that opens MyLabelsActivity from the fragment's host
 * context, started by the fragment.
 */
package com.eltevio.xiaonei.ocmain.association;

import android.content.Intent;
import android.view.View;

import com.eltevio.xiaonei.ocmain.MyLabelsActivity;

class MyLabelsClick implements View.OnClickListener {

    final MeFragment fragment;

    MyLabelsClick(MeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(fragment.getHostContext(), MyLabelsActivity.class);
        fragment.startActivity(intent);
    }
}
