/*
 * Opens the search screen when the hall header is tapped, reading the owning adapter's hallType at
 * click time. Service mode sets the commodity flag to true and talents mode sets it to false; any
 * other type sends no flag.
 */
package com.eltevio.xiaonei.explore.version.detail;

import android.content.Intent;
import android.view.View;

import com.eltevio.xiaonei.explore.version.ExploreSearchActivity;

class SearchClickListener implements View.OnClickListener {
	final HallHeaderAdapter hall;

	SearchClickListener(HallHeaderAdapter hall) {
		this.hall = hall;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(view.getContext(), ExploreSearchActivity.class);
		if ("explore_hall_service".equals(hall.hallType)) {
			intent.putExtra("isCommodity_ExploreSearchActivity", true);
		} else if ("explore_hall_talents".equals(hall.hallType)) {
			intent.putExtra("isCommodity_ExploreSearchActivity", false);
		}
		view.getContext().startActivity(intent);
	}
}
