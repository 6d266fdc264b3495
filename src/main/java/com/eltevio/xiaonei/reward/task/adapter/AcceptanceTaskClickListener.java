/*
 * Click handler put on each accepted-task row; it keeps the owning adapter, and its onClick does
 * nothing.
 */
package com.eltevio.xiaonei.reward.task.adapter;

import android.view.View;

class AcceptanceTaskClickListener implements View.OnClickListener {
    final AcceptanceTaskAdapter outer;


    AcceptanceTaskClickListener(AcceptanceTaskAdapter outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {

    }
}
