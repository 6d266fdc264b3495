package com.eltevio.xiaonei.widget.content;

import android.app.AlertDialog;
import android.content.Context;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.eltevio.api.ApiClient;
import com.eltevio.api.ApiException;
import com.eltevio.api.ApiSubscriber;
import com.eltevio.api.RxSchedulers;
import com.eltevio.dgc.entity.BaseApi;
import com.eltevio.dgc.util.UserHelper.AppConfig;

import java.util.LinkedHashMap;
import java.util.Map;

import selnotia.zhuanlingqian.R;

/**
 * A manager's action on a post with one input: mode 1 forbids the post (with a reason), mode 2
 * gives its author points.
 */
public class PostManageDialog {
    private final Context context;
    private final int mode;
    private final String postId;
    private Callback callback;
    private int kStatus;
    private String appKindId;
    private String kindId;

    public PostManageDialog(Context context, int mode, String postId) {
        this.context = context;
        this.mode = mode;
        this.postId = postId;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void setPostData(int kStatus, String appKindId, String kindId) {
        this.kStatus = kStatus;
        this.appKindId = appKindId;
        this.kindId = kindId;
    }

    public void setKindId(String kindId) {
        this.kindId = kindId;
    }

    public void show(View anchor) {
        EditText input = new EditText(context);
        input.setHint(mode == 1 ? R.string.lbbs_forbid_reason : R.string.lbbs_add_points_hint);
        if (mode == 2) {
            input.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
        new AlertDialog.Builder(context).setTitle(mode == 1 ? R.string.lbbs_forbid_post : R.string.lbbs_add_points)
                .setView(input)
                .setNegativeButton(R.string.oc_cancel, null)
                .setPositiveButton(R.string.oc_forget_ensure, (dialog, which) -> submit(input.getText().toString().trim()))
                .show();
    }

    private void submit(String value) {
        String uid = AppConfig.getInstance().getUid();
        if (mode == 1) {
            ApiClient.getPostService().addPostAct(postId, uid, appKindId, kStatus, value, 3)
                    .compose(RxSchedulers.applySchedulers()).subscribe(new ResultSubscriber<>());
        } else {
            if (value.isEmpty()) {
                Toast.makeText(context, R.string.lbbs_add_points_hint, Toast.LENGTH_SHORT).show();
                return;
            }
            Map<String, Object> option = new LinkedHashMap<>();
            option.put("uid", uid);
            option.put("post_id", postId);
            option.put("kind_id", kindId);
            option.put("point", value);
            ApiClient.getPayService().integralReward(option)
                    .compose(RxSchedulers.applySchedulers()).subscribe(new ResultSubscriber<>());
        }
    }

    private class ResultSubscriber<T extends BaseApi> extends ApiSubscriber<T> {
        @Override
        public void onNext(T result) {
            Toast.makeText(context, result.isRet() ? context.getString(R.string.xn_successful_operation) : "" + result.getMsg(), Toast.LENGTH_SHORT).show();
            if (result.isRet() && callback != null) {
                callback.onSuccess();
            }
        }

        @Override
        protected void onError(ApiException e) {
            Toast.makeText(context, "" + e.getErrorMsg(), Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCompleted() {
        }
    }

    public interface Callback {
        void onSuccess();
    }
}
