/*
 * Click handler for a post's avatar that starts ExplorePersonalInfoActivity and passes the
 * author's uid under the key uid_ExplorePersonalInfoActivity.
 */
package com.eltevio.xiaonei.explore.version.posts;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.eltevio.dgc.entity.api.PostsSimpleInfo;
import com.eltevio.xiaonei.explore.version.ExplorePersonalInfoActivity;

class UserProfileClickListener implements View.OnClickListener {
    final Context context;
    final PostsSimpleInfo postsInfo;
    final DynamicItemProvider outer;

    UserProfileClickListener(DynamicItemProvider outer, Context context, PostsSimpleInfo postsInfo) {
        this.outer = outer;
        this.context = context;
        this.postsInfo = postsInfo;
    }

    @Override
    public void onClick(View view) {
        // Uses the Context captured when the row was bound, not the provider's field, so a later
        // render with a different context does not change where this opens.
        Intent intent = new Intent(context, ExplorePersonalInfoActivity.class);
        intent.putExtra("uid_ExplorePersonalInfoActivity", postsInfo.getUid());
        context.startActivity(intent);
    }
}
