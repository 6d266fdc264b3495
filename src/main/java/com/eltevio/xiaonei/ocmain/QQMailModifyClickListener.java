/*
 * Opens ModifierQQMailActivity from the QQ mail screen without finishing it, so going back returns
 * to the QQ mail screen.
 */
package com.eltevio.xiaonei.ocmain;

import android.content.Intent;
import android.view.View;

class QQMailModifyClickListener implements View.OnClickListener {
    final QQMailActivity activity;

    QQMailModifyClickListener(QQMailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, ModifierQQMailActivity.class);
        activity.startActivity(intent);
    }
}
