/*
 * Handles a tap on a date-style recommendation row by logging a "RECOMMEND_POSTS" event and then
 * opening that row's post from its URL and post id.
 */
package com.eltevio.xiaonei.explore.version.posts;

import android.content.Context;
import android.view.View;

import com.eltevio.dgc.entity.api.PostsSimpleInfo;
import com.eltevio.dgc.util.EventTracker;
import com.eltevio.dgc.util.PostOpener;

class DateItemClickListener implements View.OnClickListener {
	private final PostsSimpleInfo info;
	private final Context context;
	private final DateRenderer owner;

	DateItemClickListener(DateRenderer owner, Context context, PostsSimpleInfo info) {
		this.owner = owner;
		this.context = context;
		this.info = info;
	}

	@Override
	public void onClick(View v) {
		// The tracker gets the application context, while the post opens with the row's own
		// context.
		EventTracker.onEvent(context.getApplicationContext(), "RECOMMEND_POSTS");
		PostOpener.open(context, info.getUrl(), info.getPost_id());
	}
}
