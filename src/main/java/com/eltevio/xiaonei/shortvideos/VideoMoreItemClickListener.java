/*
 * Dispatches taps in the detail screen's more menu. The tapped name is compared in order with the
 * entries of items and the first match picks the action, so items must hold every index a branch
 * reaches, and a repeated name only reaches the earlier branch. Actions cover editing, deleting
 * and refreshing the post, toggling its flags, manage popups, other screens and push, template,
 * essence and top requests.
 */
package com.eltevio.xiaonei.shortvideos;

import android.content.Intent;

import com.eltevio.dgc.activity.PayHistoryActivity;
import com.eltevio.dgc.activity.VisitorInfoListActivity;
import com.eltevio.dgc.helper.PostFlagHelper;
import com.eltevio.dgc.adapter.SharePlatformAdapter;
import com.eltevio.dgc.util.config.AppConfig;
import com.eltevio.xiaonei.widget.content.PostManagePopup;

class VideoMoreItemClickListener implements SharePlatformAdapter.ShareItemCallback {
    final ShortVideoDetailActivity activity;
    final String[] items;

    VideoMoreItemClickListener(ShortVideoDetailActivity activity, String[] items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void onItemClick(String name, int position) {
        // The menu is closed before any action; the null check lets this run when moreMenu is
        // null.
        if ((activity.moreMenu != null) && (activity.moreMenu.isShowing()))
            activity.moreMenu.dismiss();
        // A name matching no entry does nothing beyond closing the menu; the entry's index, not
        // the tapped position, selects the action.
        if (name.equals(items[0])) {
            activity.editPost();
        } else if (name.equals(items[1])) {
            activity.showDeleteDialog();
        } else if (name.equals(items[2])) {
            activity.refreshPost();
        } else if (name.equals(items[3])) {
            Intent intentAt = new Intent();
            intentAt.setClass(this.activity, VisitorInfoListActivity.class);
            intentAt.putExtra("from", "lbbs_post");
            intentAt.putExtra("kind_id", this.activity.postDetails.getPost_id());
            this.activity.startActivity(intentAt);
        } else if (name.equals(this.items[4])) {
            // top is the inverse of topFlag: flag 0 requests top 1, and any non-zero flag requests
            // 0.
            int top = 0;
            String postId = this.activity.postDetails.getPost_id();
            if (this.activity.topFlag == 0) {
                top = 1;
            }
            this.activity.setTop(postId, top);
        } else if (name.equals(this.items[5])) {
            // Unlike the bit flags below, this passes isTopToPlace unchanged, with bit 1, instead
            // of inverting it.
            PostFlagHelper.setFlag(this.activity.context, this.activity.postDetails.getPost_id(), this.activity.isTopToPlace, 1);
        } else if (name.equals(this.items[6])) {
            this.activity.toggleRecommend(this.activity.isRecommended);
        } else if (name.equals(this.items[7])) {
            // The flag bit is toggled: with getFlag() 6, bit 2 is set, so set ends false and the
            // flag is cleared; with 4, bit 2 is clear and set ends true.
            boolean set = (this.activity.postDetails.getFlag() & 2) > 0;
            String postId = this.activity.postDetails.getPost_id();
            if (!set) {
                set = true;
            } else {
                set = false;
            }
            PostFlagHelper.setFlag(this.activity.context, postId, set, 2);
        } else if (name.equals(this.items[8])) {
            boolean set = (this.activity.postDetails.getFlag() & 4) > 0;
            String postId = this.activity.postDetails.getPost_id();
            if (!set) {
                set = true;
            } else {
                set = false;
            }
            PostFlagHelper.setFlag(this.activity.context, postId, set, 4);
        } else if (name.equals(this.items[9])) {
            // The slide flag is inverted before checkPreview, so a slide post asks for false.
            this.activity.checkPreview(!this.activity.postDetails.isSlide_post());
        } else if (name.equals(this.items[10])) {
            // Same inversion for bit 64: a flag of 64 gives set false.
            boolean set = (this.activity.postDetails.getFlag() & 64) > 0;
            String postId = this.activity.postDetails.getPost_id();
            if (!set) {
                set = true;
            } else {
                set = false;
            }
            PostFlagHelper.setFlag(this.activity.context, postId, set, 64);
        } else if (name.equals(this.items[11])) {
            // Popup mode 1 gets a finish listener that refreshes the post and the kind info; mode
            // 2 below gets only the kind id and no refresh, both anchored on replyText.
            PostManagePopup popup = new PostManagePopup(this.activity, 1, this.activity.postDetails.getPost_id());
            popup.setOnFinishListener(new VideoMoreDialogCallback(this));
            popup.setKindInfo(this.activity.postDetails.getK_status(), AppConfig.getInstance().getAppKind(), this.activity.postDetails.getKind_id());
            popup.show(this.activity.replyText);
        } else if (name.equals(this.items[12])) {
            PostManagePopup popup = new PostManagePopup(this.activity, 2, this.activity.postDetails.getPost_id());
            popup.setKindId(this.activity.postDetails.getKind_id());
            popup.show(this.activity.replyText);
        } else if (name.equals(this.items[13])) {
            this.activity.showTemplateDialog();
        } else if (name.equals(this.items[14])) {
            Intent intentAt = new Intent(this.activity, PayHistoryActivity.class);
            intentAt.putExtra("postId", this.activity.postDetails.getPost_id());
            this.activity.startActivity(intentAt);
        } else if (name.equals(this.items[15])) {
            this.activity.requestPushCount();
        } else if (name.equals(this.items[16])) {
            this.activity.setPostEssence(this.activity.postDetails.getPost_id());
        } else if (name.equals(this.items[17])) {
            this.activity.setPostTop(this.activity.postDetails.getPost_id());
        }
    }
}
