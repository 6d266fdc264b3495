/*
 * Fills RewardTasksDetailsActivity from the task details reply. It shows the publisher's avatar,
 * name, badge and level, the task text, quantity, unit price and deadline, a picture grid and the
 * attached files. The forward value then styles the action views and sets the activity's counter,
 * which DetailsActionClickListener reads to choose what the action button does. Last, unless the
 * task belongs to the current user, the publisher id is passed to requestTaskAction. A failed
 * reply only shows its message.
 */
package com.eltevio.xiaonei.reward.task;

import android.view.View;

import com.eltevio.api.ApiException;
import com.eltevio.api.ApiSubscriber;
import com.eltevio.dgc.ImageUrlBuilder;
import com.eltevio.dgc.MainApplication;
import com.eltevio.dgc.entity.Constants;
import com.eltevio.dgc.entity.api.RewardTaskDetailsApi;
import com.eltevio.dgc.util.ImageLoader;
import com.eltevio.dgc.util.UserHelper.AppConfig;
import com.eltevio.xiaonei.reward.task.adapter.PictureAdapter;

import selnotia.zhuanlingqian.R;

import java.util.ArrayList;
import java.util.Date;

class TaskDetailsSubscriber extends ApiSubscriber {
    final RewardTasksDetailsActivity activity;

    TaskDetailsSubscriber(RewardTasksDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(Object result) {
        showTaskDetails((RewardTaskDetailsApi) result);
    }

    @Override
    protected void onError(ApiException e) {
        // On an error the loading dialog is hidden and the error message shown; nothing on screen
        // is filled.
        activity.progressDialog.hideLoading();
        activity.showToast(e.getErrorMessage());
    }

    @Override
    public void onCompleted() {

    }

    public void showTaskDetails(RewardTaskDetailsApi result) {
        // A failed reply only shows its message as a toast, and the loading dialog is not hidden
        // on this path.
        if (!result.isRet()) {
            activity.showToast(result.msg);
        } else {
            // The avatar URL is built from the comm_cut_img_url template with the publisher's
            // image and the app, device, session and location values from AppConfig.
            String url = ImageUrlBuilder.build(MainApplication.c(), R.string.comm_cut_img_url,
                    result.getUser_img(),
                    AppConfig.getInstance().getAppKind(),
                    AppConfig.getInstance().getAppVersion(),
                    AppConfig.getInstance().getUdid(),
                    AppConfig.getInstance().getSessionId(),
                    AppConfig.getInstance().getUid(),
                    AppConfig.getInstance().getDeviceModel(),
                    AppConfig.getInstance().getOsVersion(),
                    AppConfig.getInstance().getChannel(),
                    AppConfig.getInstance().getLatitude(),
                    AppConfig.getInstance().getLongitude(),
                    AppConfig.getInstance().getCityCode(),
                    Constants.XQ_INNER_VER,
                    "example_app"
            );
            ImageLoader.loadImage(activity.getContext(), url, activity.iconView);
            activity.nameView.setText(result.getUser_name());
            // A non-empty auth name shows the badge with that name; null or "" hides both the
            // badge and the name view.
            if (result.getAuth_name() != null && !"".equals(result.getAuth_name())) {
                activity.avatarNameView.setText(result.getAuth_name());
                activity.avatarView.setVisibility(View.VISIBLE);
            } else {
                activity.avatarView.setVisibility(View.GONE);
                activity.avatarNameView.setVisibility(View.GONE);
            }
            activity.contentView.setText(result.getTask_title());
            activity.numView.setText("任务总量：" + result.getTask_num() + "份");
            activity.priceView.setText("任务单价：" + result.getTask_price() + "元/份");
            // end_time is scaled from seconds to the milliseconds Date expects, and 1000L keeps
            // the product in long arithmetic, so 1700000000 becomes 1700000000000 without int
            // overflow.
            Date date = new Date(result.getEnd_time() * 1000L);
            activity.timeView.setText("截止时间：" + activity.dateFormat.format(date));
            activity.flagLayout.setLevelView(result.getUser_level());
            if (result.getImg_ids() != null && !"".equals(result.getImg_ids())) {
                ArrayList<String> imgIds = new ArrayList<>();
                // img_ids is comma-separated and empty pieces are skipped, so "a,,b" yields [a,
                // b].
                String[] tempIds = result.getImg_ids().split(",");
                for (String tempId : tempIds) {
                    if (!"".equals(tempId)) {
                        imgIds.add(tempId);
                    }
                }
                activity.picsGrid.setVisibility(View.VISIBLE);
                // The same imgIds list backs both the adapter and the click listener, so a grid
                // position indexes the right id.
                activity.fileAdapter = new PictureAdapter(activity.getContext(), imgIds);
                activity.fileAdapter.setListener(new DetailsImageClickListener(this, imgIds));
                activity.picsGrid.setAdapter(activity.fileAdapter);
            } else {
                activity.picsGrid.setVisibility(View.GONE);
            }
            // A null file list leaves earlier file views in place; a non-null one replaces them,
            // and an empty one just clears them.
            if (result.getFile_list() != null) {
                activity.filesLayout.removeAllViews();
                if (result.getFile_list().size() > 0) {
                    for (RewardTaskDetailsApi.RewardTaskDetailsFile file : result.getFile_list()) {
                        activity.addFileView(activity.getContext(), activity.filesLayout, file);
                    }
                }
            }
            activity.numMoreView.setText(result.getForward_right());
            activity.priceMoreView.setText(result.getForward_left());
            // Forward 1 enables the action button with counter 2 (handleTask), 2 greys it out and
            // disables it without touching counter, and 3 enables it with counter 3 (work screen).
            // Forward 4 hides the follow view and sets counter 1 (check screen), and any other
            // value changes neither view.
            switch (result.getForward()) {
                case 1:
                    activity.attentionView.setVisibility(View.VISIBLE);
                    activity.priceMoreView.setBackgroundResource(R.color.red_E83535);
                    activity.numMoreView.setBackgroundResource(R.color.color_FF6600);
                    activity.numMoreView.setTextColor(activity.getResources().getColor(R.color.white));
                    activity.numMoreView.setEnabled(true);
                    activity.counter = 2;
                    break;
                case 2:
                    activity.attentionView.setVisibility(View.VISIBLE);
                    activity.priceMoreView.setBackgroundResource(R.color.red_E83535);
                    activity.numMoreView.setEnabled(false);
                    activity.numMoreView.setBackgroundResource(R.color.xn_divider_gray);
                    activity.numMoreView.setTextColor(activity.getResources().getColor(R.color.normal_gray_666666));
                    break;
                case 3:
                    activity.attentionView.setVisibility(View.VISIBLE);
                    activity.priceMoreView.setBackgroundResource(R.color.red_E83535);
                    activity.numMoreView.setBackgroundResource(R.color.green_19CA14);
                    activity.numMoreView.setTextColor(activity.getResources().getColor(R.color.white));
                    activity.numMoreView.setEnabled(true);
                    activity.counter = 3;
                    break;
                case 4:
                    // Within the switch, only this case hides the loading dialog.
                    activity.progressDialog.hideLoading();
                    activity.attentionView.setVisibility(View.GONE);
                    activity.numMoreView.setBackgroundResource(R.color.color_FF6600);
                    activity.numMoreView.setTextColor(activity.getResources().getColor(R.color.white));
                    activity.numMoreView.setEnabled(true);
                    activity.priceMoreView.setBackgroundResource(R.color.green_19CA14);
                    activity.counter = 1;
                    break;
            }
            // The own task needs no follow button; otherwise the follow state is loaded.
            if (AppConfig.getInstance().getUid().equals(result.getPhone_uid())) {
                // No follow request is made on this path, so the loading dialog is hidden here.
                activity.progressDialog.hideLoading();
                activity.attentionView.setVisibility(View.GONE);
            } else {
                activity.requestTaskAction(result.getPhone_uid());
            }
        }
    }
}
