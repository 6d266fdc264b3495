/*
 * Handles a page of replies for ShortVideoReplyActivity. On success the typed result is
 * re-serialised with Gson into a JSONObject, parsed by LbbsPostReplyInfo.parseList against the
 * activity's postDetails, and appended. The reply info view is updated, the empty tip hidden and
 * loaded set. On failure or error, loadingPage is cleared so another page can be requested.
 */
package com.eltevio.xiaonei.shortvideos;

import android.view.View;

import com.google.gson.Gson;
import com.eltevio.api.ApiException;
import com.eltevio.api.ApiSubscriber;
import com.eltevio.dgc.entity.ReplyList;
import com.eltevio.dgc.entity.content.CommonResult;

import selnotia.lbbs.LbbsPostReplyInfo;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class NewestRepliesObserver extends ApiSubscriber {

    final ShortVideoReplyActivity activity;

    NewestRepliesObserver(ShortVideoReplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(Object o) {
        handleReplyList((CommonResult<List<ReplyList>>) o);
    }

    @Override
    protected void onError(ApiException e) {
        activity.loadingPage = false;
        activity.showToast(e.getErrorMessage());
    }

    @Override
    public void onCompleted() {
    }

    public void handleReplyList(CommonResult<List<ReplyList>> listCommonResult) {
        if (listCommonResult.isRet()) {
            // The result goes through Gson and then JSONObject because parseList reads a
            // JSONObject. If JSONException is thrown, the stack trace is printed and jsonObject
            // stays null when it is passed on.
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(new Gson().toJson(listCommonResult));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            List<LbbsPostReplyInfo> newData = LbbsPostReplyInfo.parseList(activity.postDetails, jsonObject);
            activity.appendReplies(newData);
            // The count passed is the size of this page's list from getT, not the total number of
            // replies held. getT must not be null on success.
            activity.showReplyInfo(listCommonResult.isRet(), listCommonResult.getT().size(), false);
            activity.emptyTipTV.setVisibility(View.GONE);
            activity.loaded = true;
        } else {
            // The empty tip appears only when nothing has been loaded yet. A failure after earlier
            // pages leaves the existing list visible.
            activity.loadingPage = false;
            if (activity.replies == null || activity.replies.size() == 0) {
                activity.emptyTipTV.setVisibility(View.VISIBLE);
            }
        }
    }

}
