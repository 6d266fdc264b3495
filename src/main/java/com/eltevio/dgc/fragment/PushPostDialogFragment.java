package com.eltevio.dgc.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.widget.Toast;

import com.eltevio.api.ApiClient;
import com.eltevio.api.RxSchedulers;
import com.eltevio.dgc.util.UserHelper.AppConfig;

import selnotia.zhuanlingqian.R;

/**
 * Pushes a post to the community's members: shows the pushes used this month of the quota, and
 * sends the post's subject and text on confirm.
 */
public class PushPostDialogFragment extends DialogFragment {

    public static PushPostDialogFragment newInstance(String postId, int monthCount, int pushCount, String subject, String content) {
        Bundle args = new Bundle();
        args.putString("post_id", postId);
        args.putInt("month_count", monthCount);
        args.putInt("push_count", pushCount);
        args.putString("subject", subject);
        args.putString("content", content);
        PushPostDialogFragment fragment = new PushPostDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        return new AlertDialog.Builder(getActivity())
                .setMessage(getString(R.string.xn_push_count, args.getInt("push_count"), args.getInt("month_count")))
                .setPositiveButton(R.string.xn_push, (dialog, which) -> push(args))
                .setNegativeButton(R.string.cancel, null)
                .create();
    }

    private void push(Bundle args) {
        android.content.Context context = getActivity().getApplicationContext();
        ApiClient.getService().postImPush(args.getString("post_id"), args.getString("subject"), args.getString("content"),
                AppConfig.getInstance().getAppKind(), AppConfig.getInstance().getUserId(), "")
                .compose(RxSchedulers.applySchedulers())
                .subscribe(api -> Toast.makeText(context, api.getMsg(), Toast.LENGTH_SHORT).show(),
                        e -> Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show());
    }
}
