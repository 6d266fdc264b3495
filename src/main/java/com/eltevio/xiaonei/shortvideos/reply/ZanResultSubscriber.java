/*
 * Applies the server's answer to a praise toggle for one reply row. On success it reads the prior
 * state the way toggleZan did, flips it, adjusts the count by one, records the reply in zanInfos
 * and repaints the row's icon and count. A refusal or a request error only shows a toast and
 * leaves all state as it was.
 */
package com.eltevio.xiaonei.shortvideos.reply;

import android.widget.Toast;

import com.eltevio.api.ApiException;
import com.eltevio.api.ApiSubscriber;
import com.eltevio.dgc.entity.api.ResultApi;
import com.eltevio.dgc.util.ResourceUtils;

import selnotia.lbbs.LbbsPostReplyInfo;
import selnotia.zhuanlingqian.R;

class ZanResultSubscriber extends ApiSubscriber {
    final ReplyListAdapter adapter;
    final LbbsPostReplyInfo reply;
    final ReplyListAdapter.ReplyViewHolder holder;

    ZanResultSubscriber(ReplyListAdapter adapter, LbbsPostReplyInfo reply, ReplyListAdapter.ReplyViewHolder holder) {
        this.adapter = adapter;
        this.reply = reply;
        this.holder = holder;
    }

    @Override
    public void onNext(Object result) {
        handleZanResult((ResultApi) result);
    }

    @Override
    protected void onError(ApiException e) {
        Toast.makeText(adapter.context, e.getErrorMessage(), Toast.LENGTH_SHORT).show();

    }

    @Override
    public void onCompleted() {

    }


    public void handleZanResult(ResultApi resultApi) {
        if (resultApi.isRet()) {
            boolean oldFlag;
            // The prior state must be read in the same order toggleZan used, zanInfos first, or
            // the flip would disagree with the request that was sent.
            if (adapter.zanInfos.get(reply.replyId) != null) {
                oldFlag = adapter.zanInfos.get(reply.replyId).isZan;
            } else {
                oldFlag = reply.isZan;
            }

            if (!oldFlag) {
                Toast.makeText(adapter.context, adapter.context.getString(R.string.oc_zan), Toast.LENGTH_SHORT).show();
                reply.isZan = true;
                // For example, 4 praises become 5. Storing the reply in zanInfos makes later binds
                // of this row show the new state.
                ++reply.zanCount;
                adapter.zanInfos.put(reply.replyId, reply);
                holder.zanIcon.setBackgroundResource(R.drawable.oc_posts_zan2_ico);
                holder.zanIcon.setBackgroundDrawable(ResourceUtils.getDrawable("oc_posts_zan2_ico"));
                holder.zanText.setText("" + reply.zanCount);
            } else {
                Toast.makeText(adapter.context, adapter.context.getString(R.string.oc_posts_details_zan_cancel_toast), Toast.LENGTH_SHORT).show();
                reply.isZan = false;
                // For example, 5 praises become 4, and the stored entry now records the cancelled
                // state.
                --reply.zanCount;
                adapter.zanInfos.put(reply.replyId, reply);

                holder.zanIcon.setBackgroundResource(R.drawable.post_details_z1);
                holder.zanText.setText("" + reply.zanCount);

            }
        } else {
            Toast.makeText(adapter.context, "" + resultApi.getMsg(), Toast.LENGTH_SHORT).show();
        }

    }


}
