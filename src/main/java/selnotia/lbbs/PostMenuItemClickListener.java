/*
 * Sends a tap in the post's manage menu to the matching action on LbbsPostViewActivity. The tapped
 * key is matched against the option labels by index, so the order of the options array decides
 * which label triggers which action. Each action reads the current post from the activity's
 * postInfo. It then calls an activity method, starts another screen, toggles a flag bit through
 * PostFlagHelper or opens a PostManagePopup.
 */
package selnotia.lbbs;

import android.content.Intent;

import com.eltevio.dgc.activity.PayHistoryActivity;
import com.eltevio.dgc.activity.VisitorInfoListActivity;
import com.eltevio.dgc.adapter.SharePlatformAdapter.ShareItemCallback;
import com.eltevio.dgc.helper.PostFlagHelper;
import com.eltevio.dgc.util.UserHelper.AppConfig;
import com.eltevio.xiaonei.widget.content.PostManagePopup;

import selnotia.zhuanlingqian.R;

class PostMenuItemClickListener implements ShareItemCallback {
    /**
     * Menu labels in action order; a key that matches none of them reads indexes 0 to 18, so the
     * array needs at least 19 entries.
     */
    final String[] options;
    final LbbsPostViewActivity activity;

    PostMenuItemClickListener(LbbsPostViewActivity activity,
                              String[] options) {
        this.activity = activity;
        this.options = options;
    }

    @Override
    public void onItemClick(String key, int position) {
        // The menu popup is closed first, so each action begins with it gone.
        if (activity.menuPopup != null && activity.menuPopup.isShowing())
            activity.menuPopup.dismiss();

        // Labels are compared with equals, so text must match exactly; if two labels are equal,
        // the lower index wins.
        if (key.equals(options[0])) {
            activity.showShareMenu();
        } else if (key.equals(options[1])) {
            activity.refreshPost();
        } else if (key.equals(options[2]))
        {
            activity.reloadPost();
        } else if (key.equals(options[3]))
        {
            Intent intent = new Intent();
            intent.setClass(activity, VisitorInfoListActivity.class);
            intent.putExtra("from", "lbbs_post");
            intent.putExtra("kind_id", activity.postInfo.getPost_id());
            activity.startActivity(intent);

        } else if (key.equals(options[4])) {
            // Flips the reply order: 0 becomes 1, and any other value becomes 0.
            activity.setReplyOrder(activity.postInfo.getPost_id(), (activity.replyOrder == 0) ? 1 : 0);
        } else if (key.equals(options[5])) {
            // Bit 1 is set from the activity's recommendFlag, not from the post's own flag.
            PostFlagHelper.setFlag(activity.context, activity.postInfo.getPost_id(), activity.recommendFlag, 1);
        } else if (key.equals(options[6])) {
            activity.updatePostStatus(activity.postStatus);
        } else if (key.equals(options[7])) {
            // Inverts bit 2 of the post flag: with flag 6, 6 & 2 is 2, so flagSort is false and
            // the bit is cleared.
            boolean flagSort = !((activity.postInfo.getFlag() & 2) > 0);
            PostFlagHelper.setFlag(activity.context, activity.postInfo.getPost_id(), flagSort, 2);
        } else if (key.equals(options[8])) {
            // The same inversion for bit 4: with flag 6, 6 & 4 is 4, so flagTop is false.
            boolean flagTop = !((activity.postInfo.getFlag() & 4) > 0);
            PostFlagHelper.setFlag(activity.context, activity.postInfo.getPost_id(), flagTop, 4);
        } else if (key.equals(options[9])) {
            activity.setSlidePost(!activity.postInfo.isSlide_post());
        } else if (key.equals(options[10])) {
            // The same inversion for bit 0x40.
            PostFlagHelper.setFlag(activity.context, activity.postInfo.getPost_id(), !((activity.postInfo.getFlag() & 0x40) > 0), 0x40);
        } else if (key.equals(options[11])) {
            // A mode 1 popup; when it finishes, PostMenuCallback reloads the post.
            PostManagePopup forbiddenPostDialog = new PostManagePopup(activity, 1, activity.postInfo.getPost_id());
            forbiddenPostDialog.setOnFinishListener(new PostMenuCallback(this));
            forbiddenPostDialog.setKindInfo(activity.postInfo.getK_status(), AppConfig.getInstance().getAppKindId(), activity.postInfo.getKind_id());
            forbiddenPostDialog.show(activity.findViewById(R.id.root_view));
        } else if (key.equals(options[12])) {
            // A mode 2 popup, given the kind id; it has no finish listener, so the post is not
            // reloaded afterwards.
            PostManagePopup addIntegralDialog = new PostManagePopup(activity, 2, activity.postInfo.getPost_id());
            addIntegralDialog.setKindId(activity.postInfo.getKind_id());
            addIntegralDialog.show(activity.findViewById(R.id.root_view));


        } else if (key.equals(options[13]))
        {
            activity.sortLivePost();

        } else if (key.equals(options[14])) {
            Intent tobepaidIntent = new Intent(activity, PayHistoryActivity.class);
            tobepaidIntent.putExtra("postId", activity.postInfo.getPost_id());
            activity.startActivity(tobepaidIntent);
        } else if (key.equals(options[15])) {
            activity.editPost();
        } else if (key.equals(options[16]))
        {
            activity.signIn(activity.postInfo.getPost_id());
        } else if (key.equals(options[17])) {
            activity.openPostManage(activity.postInfo.getPost_id());
        } else if (key.equals(options[18])) {
            activity.deletePost();
        }
    }
}
