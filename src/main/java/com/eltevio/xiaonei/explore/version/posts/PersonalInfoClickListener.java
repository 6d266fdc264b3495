/*
 * Click handler that opens ExplorePersonalInfoActivity for the author of a post;
 * ShortVideoItemProvider attaches one to each row's avatar and passes in that row's item and
 * context.
 */
package com.eltevio.xiaonei.explore.version.posts;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.eltevio.dgc.entity.api.PostsSimpleInfo;
import com.eltevio.xiaonei.explore.version.ExplorePersonalInfoActivity;

class PersonalInfoClickListener implements View.OnClickListener {
    final ShortVideoItemProvider owner;
    final Context context;
    final PostsSimpleInfo item;

    PersonalInfoClickListener(ShortVideoItemProvider owner, Context context, PostsSimpleInfo item) {
        this.owner = owner;
        this.context = context;
        this.item = item;
    }

    public void onClick(View v) {
        Intent intent = new Intent(context, ExplorePersonalInfoActivity.class);
        // The user id is sent under this extra key, so the receiving activity must read the same
        // key.
        intent.putExtra("uid_ExplorePersonalInfoActivity", item.getUid());
        context.startActivity(intent);
    }
}
