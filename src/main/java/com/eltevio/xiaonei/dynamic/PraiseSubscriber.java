/*
 * Applies a successful praise toggle on the detail screen to local state without reloading. For
 * targetType 1 the dynamic's flag, counter and icon flip and the PraiseCount row is redrawn.
 * Otherwise the reply held in praisedReply flips its flag and counter, and only its row is redrawn
 * if it is still in the list. Failures show the server message.
 */
package com.eltevio.xiaonei.dynamic;

import com.eltevio.api.ApiException;
import com.eltevio.api.ApiSubscriber;
import com.eltevio.dgc.entity.api.ResultApi;

import selnotia.zhuanlingqian.R;

class PraiseSubscriber extends ApiSubscriber {
    final DynamicDetailInfoActivity activity;

    PraiseSubscriber(DynamicDetailInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(Object result) {
        handleResult((ResultApi) result);
    }

    @Override
    protected void onError(ApiException e) {

    }

    @Override
    public void onCompleted() {

    }

    public void handleResult(ResultApi resultApi) {
        if (resultApi.isRet()) {
            activity.praised = !activity.praised;
            // Type 1 praises the dynamic itself, otherwise a reply
            if (activity.targetType == 1) {
                // Counts are stored as decimal strings, so they are parsed, stepped and written
                // back; for example, 4 becomes 5 after a praise and 3 after an un-praise.
                int praiseCount = Integer.parseInt(activity.praiseCount.praiseNum);
                if (activity.praised) {
                    activity.praiseCount.praiseNum = "" + (++praiseCount);
                } else {
                    activity.praiseCount.praiseNum = "" + (--praiseCount);
                }
                activity.praiseIcon.setImageResource(activity.praised ? R.drawable.had_praise : R.drawable.normal_praise);
                // Position 1 holds the PraiseCount row, because DetailSubscriber adds the detail
                // and then that row at the head of the list.
                activity.multiTypeAdapter.notifyItemChanged(1);
            } else {
                activity.praisedReply.isPraise = !activity.praisedReply.isPraise;
                int praiseCount = Integer.parseInt(activity.praisedReply.praise_num);
                if (activity.praisedReply.isPraise) {
                    activity.praisedReply.praise_num = "" + (++praiseCount);
                } else {
                    activity.praisedReply.praise_num = "" + (--praiseCount);
                }
                int index = activity.itemList.indexOf(activity.praisedReply);
                if (index != -1) {
                    activity.multiTypeAdapter.notifyItemChanged(index);
                } else {
                    // The reply is no longer in the list, so the whole list is redrawn instead.
                    activity.multiTypeAdapter.notifyDataSetChanged();
                }
            }
        } else {
            activity.showToast(resultApi.msg);
        }
    }
}
