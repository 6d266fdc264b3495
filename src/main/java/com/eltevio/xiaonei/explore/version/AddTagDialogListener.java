package com.eltevio.xiaonei.explore.version;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.eltevio.api.ApiClient;
import com.eltevio.api.RxSchedulers;
import com.eltevio.dgc.widget.CustomDialog;

import selnotia.zhuanlingqian.R;

/**
 * The add-tag dialog: a blank name is refused; else the tag is added (LabelEntitySubscriber then
 * sets it on the community) and the dialog closes. Cancel only closes it.
 */
class AddTagDialogListener implements CustomDialog.DialogViewCallback {
    final ExploreOperationTagActivity activity;

    AddTagDialogListener(ExploreOperationTagActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onViewCreated(View view, final CustomDialog dialog) {
        final EditText nameInput = (EditText) view.findViewById(R.id.et_explore_add_tag_name);
        view.findViewById(R.id.tv_explore_add_tag_cancel).setOnClickListener(v -> dialog.dismiss());
        view.findViewById(R.id.tv_explore_add_tag_submit).setOnClickListener(v -> {
            String name = nameInput.getText().toString().trim();
            if (TextUtils.isEmpty(name)) {
                activity.showToast("请输入业务标签！");
                return;
            }
            ApiClient.getApiService().addTag(name).compose(RxSchedulers.applySchedulers()).subscribe(new LabelEntitySubscriber(activity));
            dialog.dismiss();
        });
    }
}
