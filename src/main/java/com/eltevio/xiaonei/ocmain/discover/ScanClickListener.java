/*
 * Starts ZXingScannerActivity from the owning ShequnClassAdapter's context when the scan button is
 * tapped; that context exists once the adapter has created a holder.
 */
package com.eltevio.xiaonei.ocmain.discover;

import android.content.Intent;
import android.view.View;

import com.eltevio.dgc.activity.ZXingScannerActivity;

class ScanClickListener implements View.OnClickListener{
	final ShequnClassAdapter outer;
	ScanClickListener(ShequnClassAdapter o){
		this.outer=o;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(outer.context, ZXingScannerActivity.class);
		outer.context.startActivity(intent);
	}
}
