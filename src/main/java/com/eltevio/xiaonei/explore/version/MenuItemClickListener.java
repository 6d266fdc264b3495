package com.eltevio.xiaonei.explore.version;

import com.eltevio.dgc.adapter.SharePlatformAdapter;

/**
 * The menu rows of the more menu, told apart by their labels in oc_posts_details_more: top,
 * hide, delete, refresh and make a picture to share.
 */
class MenuItemClickListener implements SharePlatformAdapter.ShareItemCallback {
    final ExploreCommodityDetailsActivity activity;
    private final String[] items;

    MenuItemClickListener(ExploreCommodityDetailsActivity activity, String[] items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void onItemClick(String item, int position) {
        // Closed first, so the dialog is gone whichever row was picked.
        if (activity.moreDialog != null && activity.moreDialog.isShowing()) {
            activity.moreDialog.dismiss();
        }
        // Rows are matched by label against fixed indexes in items: 16 top, 17 hide, 1 delete, 2
        // refresh, 18 picture. Reordering the array breaks this mapping, and a label that matches
        // none does nothing.
        if (item.equals(items[16])) {
            activity.setCommodityTop(activity.commodityDetails.getPost_id());
        } else if (item.equals(items[17])) {
            activity.setCommodityHidden(activity.commodityDetails.getPost_id());
        } else if (item.equals(items[1])) {
            activity.showDeleteDialog();
        } else if (item.equals(items[2])) {
            activity.reloadCommodity();
        } else if (item.equals(items[18])) {
            activity.prepareShareImage();
        }
    }
}
