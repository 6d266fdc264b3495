/*
 * Handles the publish tap on the post form. It checks that a value was chosen and that every photo
 * with a path has an uploaded URL, then turns the photos into image tags. It passes those tags,
 * with the typed text, to the activity's publishTrade.
 */
package com.eltevio.dgc.fragment;

import android.text.TextUtils;
import android.view.View;

import com.eltevio.dgc.activity.TradePostActivity;
import com.eltevio.dgc.util.format.ImageTagUtil;

import selnotia.zhuanlingqian.R;

/**
 * 发布按钮
 */
class PublishClickListener implements View.OnClickListener {
    final TradePostNextFragment fragment;
    final String countHint;

    /**
     * priceStr is the unit text that fills the toast shown when no value has been selected.
     */
    PublishClickListener(TradePostNextFragment fragment, String priceStr) {
        this.fragment = fragment;
        this.countHint = priceStr;
    }

    @Override
    public void onClick(View v) {
        Object selectedValue = fragment.radioButtonLayout.getSelectedValue();
        if (selectedValue == null) {
            fragment.showToast(String.format(fragment.getString(R.string.oc_post_need_count_toast_tv), countHint));
        } else {
            // Checked only when the uploaded-URL count differs from the photo count. Photos with
            // an empty path are never uploaded, so they are subtracted. Example: 3 photos, one
            // with an empty path, and 2 uploaded URLs give 3 - 1 == 2, so publishing goes on.
            if (fragment.photos != null && fragment.photos.size() > 0 && fragment.photos.size() != fragment.photoAdapter.uploadedUrls.size()) {
                //再一次判断图片是否上传成功
                int vainCount = 0;
                for (int i = 0; i < fragment.photos.size(); i++) {
                    String preUrl = fragment.photos.get(i).getPath();
                    if (TextUtils.isEmpty(preUrl)) {
                        vainCount++;
                    }
                }
                //图片未上传
                if (fragment.photos.size() - vainCount != fragment.photoAdapter.uploadedUrls.size()) {
                    fragment.showToast(fragment.getString(R.string.oc_post_check_picture_error_toast));
                    return;
                }
            }
            if (fragment.getActivity() instanceof TradePostActivity) {
                StringBuilder contentMsg = new StringBuilder();
                for (int i = 0; i < fragment.photos.size(); i++) {
                    // uploadedUrls is looked up by local path. A photo with no uploaded URL falls
                    // back to its url, and it is left out if that is empty too.
                    String contentUrl = fragment.photoAdapter.uploadedUrls.get(fragment.photos.get(i).getPath());
                    if (contentUrl != null) {
                        contentMsg.append(ImageTagUtil.toImageTag(contentUrl));
                    } else {
                        String filePath = fragment.photos.get(i).getUrl();
                        if (!TextUtils.isEmpty(filePath)) {
                            contentMsg.append(ImageTagUtil.toImageTag(filePath));
                        }
                    }
                }
                ((TradePostActivity) v.getContext()).publishTrade(selectedValue, fragment.contentEdit.getText().toString() + contentMsg.toString(), "" + contentMsg.toString(), fragment.countChoiceView.getResult());
            }
        }
    }
}
