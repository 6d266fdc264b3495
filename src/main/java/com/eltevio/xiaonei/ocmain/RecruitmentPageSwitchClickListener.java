/*
 * In preview mode the button cycles the background style through 1 to 10 and applies it; otherwise
 * it opens the popup menu.
 */
package com.eltevio.xiaonei.ocmain;

import android.view.View;

class RecruitmentPageSwitchClickListener implements View.OnClickListener {
    final RecruitmentActivity activity;

    RecruitmentPageSwitchClickListener(RecruitmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        if (activity.fromCreateAssociation || activity.fromInfoActivity) {
            //更改背景图
            activity.backgroundStyle++;
            // The style wraps after 10: style 10 becomes 11 and is reset to 1, so the range stays
            // 1 to 10.
            if (activity.backgroundStyle > 10) {
                activity.backgroundStyle = 1;
            }
            activity.setBackgroundStyle(activity.backgroundStyle);

        } else {
            activity.showPopupMenu();
        }
    }
}
