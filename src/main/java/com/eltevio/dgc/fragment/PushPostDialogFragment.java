package com.eltevio.dgc.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.widget.Toast;

import com.eltevio.api.ApiClient;
import com.eltevio.api.ApiException;
import com.eltevio.api.ApiSubscriber;
import com.eltevio.api.RxSchedulers;
import com.eltevio.dgc.entity.api.ResultApi;
import com.eltevio.dgc.util.UserHelper;

/**
 * Pushes a post to the community's members, showing this month's pushes and what is left.
 */
public class PushPostDialogFragment extends DialogFragment {

    public static PushPostDialogFragment newInstance(String postId, int monthCount, int pushCount, String subject, String content) {
        PushPostDialogFragment fragment = new PushPostDialogFragment();
        Bundle args = new Bundle();
        args.putString("post_id", postId);
        args.putInt("month_count", monthCount);
        args.putInt("push_count", pushCount);
        args.putString("subject", subject);
        args.putString("content", content);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Bundle args = getArguments();
        final android.content.Context context = getActivity().getApplicationContext();
        return new AlertDialog.Builder(getActivity())
                .setTitle("推送帖子")
                .setMessage("本月已推送" + args.getInt("month_count") + "次，还可推送" + args.getInt("push_count") + "次\n" + args.getString("subject", ""))
                .setNegativeButton("取消", null)
                .setPositiveButton("推送", (dialog, which) -> {
                    UserHelper.AppConfig config = UserHelper.AppConfig.getInstance();
                    ApiClient.getApi().postImPush(args.getString("post_id"), args.getString("subject"), args.getString("content"),
                            config.getAppKind(), config.getUid(), "")
                            .compose(RxSchedulers.applySchedulers())
                            .subscribe(new ApiSubscriber<ResultApi>() {
                                @Override
                                public void onNext(ResultApi result) {
                                    Toast.makeText(context, result.isRet() ? "推送成功" : result.getMsg(), Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                protected void onError(ApiException e) {
                                    Toast.makeText(context, e.getErrorMsg(), Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void onCompleted() {
                                }
                            });
                })
                .create();
    }
}
