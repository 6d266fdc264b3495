/*
 * Receives a post's details from the API and binds them into FmDetailActivity. It stores the post,
 * sets the title, counts and collect and like icons, and starts the music service if needed, then
 * calls onDetailsLoaded. The 500×500 cover URL goes to BlurCoverRunnable on a new thread, which
 * later posts the images back through SetCoverBitmapRunnable. Errors appear as a toast, and
 * completion does nothing.
 */
package com.eltevio.xiaonei.fm;

import android.content.Intent;

import com.eltevio.api.ApiException;
import com.eltevio.api.ApiSubscriber;
import com.eltevio.dgc.ImageUrlBuilder;
import com.eltevio.dgc.MainApplication;
import com.eltevio.dgc.channel.fm.MusicService;
import com.eltevio.dgc.entity.Constants;
import com.eltevio.dgc.entity.api.PostsDetailsApi;
import com.eltevio.dgc.util.config.AppConfig;

import selnotia.zhuanlingqian.R;

class PostDetailSubscriber extends ApiSubscriber {
    final FmDetailActivity activity;

    PostDetailSubscriber(FmDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(Object object) {
        // The stream is expected to emit PostsDetailsApi. A null item, such as the one
        // VipSongFilter returns for blocked VIP posts, casts without error and is then skipped by
        // bindPostDetails.
        bindPostDetails((PostsDetailsApi) object);
    }

    @Override
    protected void onError(ApiException ex) {
        activity.showToast(ex.getErrorMessage());
    }

    @Override
    public void onCompleted() {

    }

    public void bindPostDetails(PostsDetailsApi postDetails) {
        if (null != postDetails) {
            // This is stored first because the click listeners and UserActionSubscriber read
            // activity.postDetails.
            activity.postDetails = postDetails;
            activity.nameText.setText(postDetails.getSubject());
            String url = ImageUrlBuilder.build(MainApplication.getAppContext(),
                    R.string.comm_cut_img_url, postDetails.getImg_id(),
                    500, 500, false, AppConfig.getInstance().getAppKind(), AppConfig.getInstance().getUid(), AppConfig.getInstance().getSessionId(),
                    AppConfig.getInstance().getDeviceId(), AppConfig.getInstance().getAccountId(), AppConfig.getInstance().getKindId(), AppConfig.getInstance().getChannelId(),
                    AppConfig.getInstance().getLongitude(), AppConfig.getInstance().getLatitude(), AppConfig.getInstance().getCity(),
                    AppConfig.getInstance().getProvince(), Constants.XQ_INNER_VER, "YOUR_APP_ID");
            // Each call starts a new thread, so the cover and background views update later and
            // separately from the rest of this method.
            new Thread(new BlurCoverRunnable(this, url)).start();
            if (postDetails.isCollect()) {
                activity.collectButton.setImageResource(R.drawable.fm_collect_select);
            } else {
                activity.collectButton.setImageResource(R.drawable.fm_collect_normal);
            }

            if (postDetails.isPraise()) {
                activity.likeButton.setImageResource(R.drawable.fm_like_select_new);
            } else {
                activity.likeButton.setImageResource(R.drawable.fm_like_normal_new);
            }
            if (!activity.isServiceRunning(MusicService.class)) {
                Intent intent = new Intent(activity.getContext(), MusicService.class);
                activity.startService(intent);
            }
            // Appending "" turns the counts into text; passing a bare int to setText would be read
            // as a resource id.
            activity.likeCountText.setText(postDetails.getPraise_num() + "");
            activity.topicCountText.setText(postDetails.getReply_num() + "");
            // This call comes last, so every view above has already been updated when the activity
            // is notified.
            activity.onDetailsLoaded(postDetails);
        }
    }
}
