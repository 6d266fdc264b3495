/*
 * Shows a dialog built from the arguments packed by newInstance, then pushes the post through
 * postImPush when the user confirms. The remaining quota is worked out once from the arguments
 * when the view is made. A refused or failed push leaves the dialog open with a toast, and only an
 * accepted push closes it.
 */
package com.eltevio.dgc.fragment;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.eltevio.api.ApiClient;
import com.eltevio.api.ApiException;
import com.eltevio.api.ApiSubscriber;
import com.eltevio.api.RxSchedulers;
import com.eltevio.dgc.entity.api.ResultApi;
import com.eltevio.dgc.util.UserHelper.AppConfig;

import selnotia.zhuanlingqian.R;

/**
 * Pushing a post to all the community's members: the month's quota and what was used, the post's
 * title and text, and the push button.
 */
public class PushPostDialogFragment extends DialogFragment {

    /**
     * Use this factory rather than the constructor: onCreateView reads all five values back from
     * the arguments bundle by these keys.
     */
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        View view = inflater.inflate(R.layout.dialog_push_post, container, false);
        // Remaining pushes this month; for example month_count 10 and push_count 7 give 3, while
        // 10 and 10 give 0. It is not recomputed after a push.
        int left = args.getInt("month_count") - args.getInt("push_count");
        ((TextView) view.findViewById(R.id.tv_push_count)).setText(getString(R.string.push_post_count, args.getInt("month_count"), args.getInt("push_count")));
        ((TextView) view.findViewById(R.id.tv_push_subject)).setText(args.getString("subject"));
        ((TextView) view.findViewById(R.id.tv_push_content)).setText(args.getString("content"));
        view.findViewById(R.id.tv_push_cancel).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.tv_push_sure).setOnClickListener(v -> {
            // Zero or a negative remainder stops here with a toast, so no request is sent once the
            // quota is used up.
            if (left <= 0) {
                Toast.makeText(getActivity(), R.string.push_post_none_left, Toast.LENGTH_SHORT).show();
                return;
            }
            ApiClient.getApiService().postImPush(args.getString("post_id"), args.getString("subject"), args.getString("content"),
                    AppConfig.getInstance().getAppKind(), AppConfig.getInstance().getUid(), "")
                    .compose(RxSchedulers.applySchedulers())
                    .subscribe(new ApiSubscriber<ResultApi>() {
                        @Override
                        public void onNext(ResultApi result) {
                            // On success the toast shows the stock success text; otherwise it
                            // shows the server's message.
                            Toast.makeText(view.getContext(), result.isRet() ? view.getContext().getString(R.string.push_post_success) : "" + result.getMsg(), Toast.LENGTH_SHORT).show();
                            if (result.isRet()) {
                                dismiss();
                            }
                        }

                        @Override
                        protected void onError(ApiException e) {
                            Toast.makeText(view.getContext(), "" + e.getErrorMsg(), Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onCompleted() {
                        }
                    });
        });
        return view;
    }
}
