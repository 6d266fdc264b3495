/*
 * Opens LuckyInviteActivity from the fragment when the invite button is tapped, building the
 * Intent from the tapped view's context.
 */
package com.eltevio.xiaonei.discover;

import android.content.Intent;
import android.view.View;

import com.eltevio.dgc.activity.LuckyInviteActivity;

class InviteClickListener implements View.OnClickListener{


    final DiscoverNewFragment fragment;

    InviteClickListener(DiscoverNewFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(v.getContext(), LuckyInviteActivity.class);
        fragment.startActivity(intent);
    }
}
