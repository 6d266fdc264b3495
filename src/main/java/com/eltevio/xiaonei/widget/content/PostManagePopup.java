/*
 * Lets a manager move a post to another channel or report it, depending on the mode passed in: 1
 * moves, any other value reports. To move, call setKindInfo before show; its status, app kind and
 * current kind id feed both the channel query and the move request. The popup appears at once and
 * fills its list when the server answers, and tapping a channel sends the move and closes the
 * popup. To report, no popup appears; a dialog asks for the reason. Both requests show a toast
 * with the outcome and call the finish listener only on success.
 */
package com.eltevio.xiaonei.widget.content;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.eltevio.api.ApiClient;
import com.eltevio.api.ApiException;
import com.eltevio.api.ApiSubscriber;
import com.eltevio.api.RxSchedulers;
import com.eltevio.dgc.entity.api.MoveChannelApi;
import com.eltevio.dgc.entity.api.ResultApi;
import com.eltevio.dgc.util.UserHelper;

import java.util.ArrayList;
import java.util.List;

import selnotia.zhuanlingqian.R;

/**
 * A post's manage popup, the more-menu's items 11 and 12. Mode 1 moves the post to another
 * channel of the same status (the channels are loaded when it opens); mode 2 reports the post
 * with the reason the user writes.
 */
public class PostManagePopup extends PopupWindow {
    private final Context context;
    private final int mode;
    private final String postId;
    private final ListView listView;
    /**
     * names and kindIds are filled together from one answer, so a list position indexes both.
     */
    private final List<String> names = new ArrayList<String>();
    private final List<String> kindIds = new ArrayList<String>();
    private int kStatus;
    private String appKind;
    private String kindId;
    private OnFinishListener onFinishListener;

    public interface OnFinishListener {
        void onFinish();
    }

    public PostManagePopup(Context context, int mode, String postId) {
        super(context);
        this.context = context;
        this.mode = mode;
        this.postId = postId;
        listView = new ListView(context);
        listView.setBackgroundColor(0xFFFFFFFF);
        setContentView(listView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        listView.setOnItemClickListener((parent, view, position, id) -> choose(position));
    }

    public void setOnFinishListener(OnFinishListener listener) {
        onFinishListener = listener;
    }

    public void setKindInfo(int kStatus, String appKind, String kindId) {
        this.kStatus = kStatus;
        this.appKind = appKind;
        this.kindId = kindId;
    }

    /**
     * Changes only the current kind, keeping the status and app kind from setKindInfo.
     */
    public void setKindId(String kindId) {
        this.kindId = kindId;
    }

    public void show(View anchor) {
        // Cleared on every show, so a reopened popup does not repeat the channels of an earlier
        // load.
        names.clear();
        kindIds.clear();
        if (mode == 1) {
            ApiClient.getPostService().getKindsByStatus(kStatus, appKind, kindId).compose(RxSchedulers.<MoveChannelApi>applySchedulers())
                    .subscribe(new Result<MoveChannelApi>() {
                        @Override
                        public void onNext(MoveChannelApi api) {
                            // A refusal shows the server's message and sets no adapter.
                            if (!api.isRet()) {
                                toast(api.getMsg());
                                return;
                            }
                            for (MoveChannelApi.Kind kind : api.list) {
                                names.add(kind.kind_name);
                                kindIds.add(kind.kind_id);
                            }
                            listView.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, names));
                        }
                    });
            // Shown before the answer arrives, so the list starts empty and rows appear once the
            // adapter is set.
            showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
        } else {
            EditText input = new EditText(context);
            // Any mode other than 1 takes this branch, and the popup itself is never shown.
            new AlertDialog.Builder(context).setTitle(R.string.xn_report_post)
                    .setView(input)
                    .setNegativeButton(R.string.cancel, null)
                    .setPositiveButton(R.string.oc_me_logout_dialog_sure, (dialog, which) -> report(input.getText().toString().trim()))
                    .show();
        }
    }

    private void choose(int position) {
        // Moves the post from the current kindId and appKind to the chosen channel. The popup
        // closes at once without waiting, and the answer is still reported through send.
        send(ApiClient.getPostService().movePost(postId, kindId, appKind, kindIds.get(position)));
        dismiss();
    }

    private void report(String reason) {
        String uid = UserHelper.AppConfig.getInstance().getUid();
        // Sends the reason as typed after trimming, even when it is empty, together with the
        // current user's uid.
        send(ApiClient.getPostService().addPostAct(postId, uid, "", 0, reason, 2));
    }

    private void send(rx.Observable<ResultApi> request) {
        request.compose(RxSchedulers.<ResultApi>applySchedulers()).subscribe(new Result<ResultApi>() {
            @Override
            public void onNext(ResultApi result) {
                // Success shows a fixed confirmation text; a refusal shows the server's message.
                toast(result.isRet() ? "操作成功" : result.getMsg());
                if (result.isRet() && onFinishListener != null) {
                    onFinishListener.onFinish();
                }
            }
        });
    }

    private void toast(String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Shared subscriber for both requests: errors show the message from the ApiException, and
     * onCompleted does nothing because onNext handles each answer.
     */
    private abstract class Result<T> extends ApiSubscriber<T> {
        @Override
        protected void onError(ApiException e) {
            toast(e.getErrorMsg());
        }

        @Override
        public void onCompleted() {
        }
    }
}
