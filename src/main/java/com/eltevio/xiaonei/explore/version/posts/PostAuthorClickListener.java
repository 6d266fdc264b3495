/*
 * Opens the author's profile screen when the author area of a post row is tapped, passing the
 * post's uid as an extra.
 */
package com.eltevio.xiaonei.explore.version.posts;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.eltevio.dgc.entity.api.PostsSimpleInfo;
import com.eltevio.xiaonei.explore.version.ExplorePersonalInfoActivity;

class PostAuthorClickListener implements View.OnClickListener {

	private final PostsSimpleInfo info;
	private final Context context;
	private final PostsItemBase owner;

	PostAuthorClickListener(PostsItemBase owner, Context context, PostsSimpleInfo info) {
		this.owner = owner;
		this.context = context;
		this.info = info;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(context, ExplorePersonalInfoActivity.class);
		// ExplorePersonalInfoActivity can read the uid only under this exact key.
		intent.putExtra("uid_ExplorePersonalInfoActivity", info.getUid());
		context.startActivity(intent);
	}
}
