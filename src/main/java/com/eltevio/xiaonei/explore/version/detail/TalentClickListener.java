/*
 * Opens the personal info screen for the talent captured at bind time, passing its phone_uid under
 * the uid extra. The activity is started from the context TalentsAdapter cached in its
 * package-private field, which is set when the adapter inflates a row.
 */
package com.eltevio.xiaonei.explore.version.detail;

import android.content.Intent;
import android.view.View;

import com.eltevio.dgc.entity.api.ExploreTalentsApi;
import com.eltevio.xiaonei.explore.version.ExplorePersonalInfoActivity;

class TalentClickListener implements View.OnClickListener {
	final TalentsAdapter adapter;
	final ExploreTalentsApi.ExploreTalentsEntity entity;

	TalentClickListener(TalentsAdapter adapter, ExploreTalentsApi.ExploreTalentsEntity entity) {
		this.adapter = adapter;
		this.entity = entity;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(adapter.context, ExplorePersonalInfoActivity.class);
		intent.putExtra("uid_ExplorePersonalInfoActivity", entity.getPhone_uid());
		adapter.context.startActivity(intent);
	}
}
