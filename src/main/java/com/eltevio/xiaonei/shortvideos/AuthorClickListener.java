/*
 * Opens the personal page of the author of the post the detail activity holds. On click it starts
 * PersonalActivity with that author's uid under the "user_id" extra.
 */
package com.eltevio.xiaonei.shortvideos;

import android.content.Intent;
import android.view.View;

import com.eltevio.dgc.personal.PersonalActivity;

class AuthorClickListener implements View.OnClickListener {
    final ShortVideoDetailActivity detailActivity;

    AuthorClickListener(ShortVideoDetailActivity activity) {
        this.detailActivity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        intent.putExtra("user_id", detailActivity.postDetails.getUid());
        intent.setClass(view.getContext(), PersonalActivity.class);
        view.getContext().startActivity(intent);
    }
}
