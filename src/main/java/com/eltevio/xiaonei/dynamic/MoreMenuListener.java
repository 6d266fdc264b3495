/*
 * Dispatches a tap in the detail screen's more-actions grid by comparing the tapped item's name
 * with the menu labels supplied at construction.
 */
package com.eltevio.xiaonei.dynamic;

import com.eltevio.dgc.adapter.ShareGridAdapter;

class MoreMenuListener implements ShareGridAdapter.ShareItemCallback {
    final DynamicDetailInfoActivity activity;
    /**
     * The label order must match the branches in onItemClick: 0 recommend, 1 top, 2 delete, 3
     * refresh, 4 compose share image.
     */
    final String[] menuItems;

    MoreMenuListener(DynamicDetailInfoActivity activity, String[] menuItems) {
        this.activity = activity;
        this.menuItems = menuItems;
    }

    @Override
    public void onItemClick(String name, int position) {
        if (activity.moreDialog != null && activity.moreDialog.isShowing()) {
            activity.moreDialog.dismiss();
        }
        // Names are compared in index order; a name matching none of the labels only dismisses the
        // dialog.
        if (name.equals(menuItems[0])) {
            activity.toggleRecommend(activity.dynamicDetail.is_hot);
        } else if (name.equals(menuItems[1])) {
            activity.toggleTop();
        } else if (name.equals(menuItems[2])) {
            activity.showDeleteDialog();
        } else if (name.equals(menuItems[3])) {
            activity.onRefresh();
        } else if (name.equals(menuItems[4])) {
            activity.composeShareImage();
        }
    }
}
