/*
 * Dispatches a tap in the FM detail screen's more menu to the matching post action. The tapped
 * label is compared with the items array passed in, so the order of that array decides which
 * action each label triggers; the position argument is not used. Most branches delegate to
 * FmDetailActivity or PostSettingHelper, two start other screens and two open PostManagePopup.
 */
package com.eltevio.xiaonei.fm;

import android.content.Intent;

import com.eltevio.dgc.activity.PayHistoryActivity;
import com.eltevio.dgc.activity.VisitorInfoListActivity;
import com.eltevio.dgc.common.PostSettingHelper;
import com.eltevio.dgc.adapter.SharePlatformAdapter;
import com.eltevio.dgc.util.UserHelper;
import com.eltevio.xiaonei.widget.content.PostManagePopup;

class MenuItemClickListener implements SharePlatformAdapter.ShareItemCallback {
    final FmDetailActivity activity;
    /**
     * Menu labels indexed 0 to 17; they must line up with the labels the menu shows.
     */
    private final String[] items;

    MenuItemClickListener(FmDetailActivity activity, String[] items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void onItemClick(String item, int position) {
        // Closes the menu first if it is still open, so any tap dismisses it, even one that
        // matches no label.
        if (activity.morePopup != null && activity.morePopup.isShowing())
            activity.morePopup.dismiss();
        // Labels are tested in order and the first equal one wins, so a duplicate label always
        // reaches the lower index. A label that matches none does nothing. items must have as many
        // entries as the index reached, or the lookup throws ArrayIndexOutOfBoundsException.
        if (item.equals(this.items[0])) {
            activity.editPost();
        } else if (item.equals(this.items[1])) {
            activity.showDeleteDialog();
        } else if (item.equals(this.items[2])) {
            activity.refreshPost();
        } else if (item.equals(this.items[3])) {
            Intent intent = new Intent();
            intent.setClass(activity, VisitorInfoListActivity.class);
            intent.putExtra("from", "lbbs_post");
            intent.putExtra("kind_id", activity.postDetails.getPost_id());
            activity.startActivity(intent);
        } else if (item.equals(this.items[4])) {
            // Toggles the top flag: 0 becomes 1, and any other value, such as 1 or 2, becomes 0.
            activity.setPostTopFlag(activity.postDetails.getPost_id(), activity.topFlag == 0 ? 1 : 0);
        } else if (item.equals(this.items[5])) {
            // Unlike the bit toggles below, this passes isTopEnabled as it stands with bit 1,
            // instead of inverting the current flags.
            PostSettingHelper.setPostFlag(activity.activityContext, activity.postDetails.getPost_id(), activity.isTopEnabled, 1);
        } else if (item.equals(this.items[6])) {
            activity.setPostRecommend(activity.isRecommended);
        } else if (item.equals(this.items[7])) {
            // Reads bit value 2 of the post flags and asks for the opposite: a flag of 6 has that
            // bit set, so false is sent.
            boolean on = (activity.postDetails.getFlag() & 2) > 0;
            PostSettingHelper.setPostFlag(activity.activityContext, activity.postDetails.getPost_id(), !on, 2);
        } else if (item.equals(this.items[8])) {
            boolean on = (activity.postDetails.getFlag() & 4) > 0;
            PostSettingHelper.setPostFlag(activity.activityContext, activity.postDetails.getPost_id(), !on, 4);
        } else if (item.equals(this.items[9])) {
            activity.setPostShowRank(!activity.postDetails.isSlide_post());
        } else if (item.equals(this.items[10])) {
            // Same toggle for bit 0x40, passed as 64: a flag of 0x41 gives on as true and sends
            // false.
            boolean on = (activity.postDetails.getFlag() & 0x40) > 0;
            PostSettingHelper.setPostFlag(activity.activityContext, activity.postDetails.getPost_id(), !on, 64);
        } else if (item.equals(this.items[11])) {
            PostManagePopup dialog = new PostManagePopup(activity, 1, activity.postDetails.getPost_id());
            // Only this popup gets a finish listener, which reloads the post when the popup
            // finishes.
            dialog.setOnFinishListener(new ContentDialogCallback(this));
            dialog.setKindInfo(activity.postDetails.getK_status(), UserHelper.AppConfig.getInstance().getAppKind(), activity.postDetails.getKind_id());
            dialog.show(activity.nameText);
        } else if (item.equals(this.items[12])) {
            PostManagePopup dialog = new PostManagePopup(activity, 2, activity.postDetails.getPost_id());
            dialog.setKindId(activity.postDetails.getKind_id());
            dialog.show(activity.nameText);
        } else if (item.equals(this.items[13])) {
            activity.showSetTemplateDialog();
        } else if (item.equals(this.items[14])) {
            Intent intent = new Intent(activity, PayHistoryActivity.class);
            intent.putExtra("postId", activity.postDetails.getPost_id());
            activity.startActivity(intent);
        } else if (item.equals(this.items[15])) {
            activity.loadPostsList();
        }else if (item.equals(this.items[16])) {
            activity.setPostBottomItem(activity.postDetails.getPost_id());
        }else if (item.equals(this.items[17])) {
            activity.setPostBottomTwo(activity.postDetails.getPost_id());
        }
    }

}
