/*
 * A click listener that opens RecruitmentListActivity from the fragment's host context on each
 * tap, starting it through the fragment's startActivity.
 */
package com.eltevio.xiaonei.ocmain.association;

import android.content.Intent;
import android.view.View;

import com.eltevio.xiaonei.ocmain.RecruitmentListActivity;

class RecruitmentClick implements View.OnClickListener {

    /**
     * This is the fragment that gives the context and launches the activity.
     */
    final AssociationFragment fragment;

    RecruitmentClick(AssociationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(fragment.getHostContext(), RecruitmentListActivity.class);
        fragment.startActivity(intent);
    }
}
