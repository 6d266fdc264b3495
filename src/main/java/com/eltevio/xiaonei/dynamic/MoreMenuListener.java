package com.eltevio.xiaonei.dynamic;

import com.eltevio.dgc.adapter.ShareGridAdapter;

/**
 * Dispatches menu taps by label text, so menuItems must hold at least five labels in this order.
 */
class MoreMenuListener implements ShareGridAdapter.ShareItemCallback {
    final DynamicDetailInfoActivity activity;
    final String[] menuItems;

    MoreMenuListener(DynamicDetailInfoActivity activity, String[] menuItems) {
        this.activity = activity;
        this.menuItems = menuItems;
    }

    @Override
    public void onItemClick(String s1, int position) {
        if (activity.moreDialog != null && activity.moreDialog.isShowing()) {
            activity.moreDialog.dismiss();
        }
        if (s1.equals(menuItems[0])) {
            // Passes the current hot flag, so dynamicDetail must already be loaded.
            activity.toggleRecommend(activity.dynamicDetail.is_hot);
        } else if (s1.equals(menuItems[1])) {
            activity.toggleTop();
        } else if (s1.equals(menuItems[2])) {
            activity.showDeleteDialog();
        } else if (s1.equals(menuItems[3])) {
            activity.onRefresh();
        } else if (s1.equals(menuItems[4])) {
            activity.composeShareImage();
        }
    }
}
