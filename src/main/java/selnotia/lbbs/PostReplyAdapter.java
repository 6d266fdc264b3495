/*
 * Lists the replies of a post as rows showing author, time, floor, like count and content, each
 * with a nested list of its sub-replies. getView gives every reply an empty sub-reply list if it
 * has none and caches a PostSubReplyAdapter on the reply itself. addSubReply appends to that list
 * and clears the cached adapter, so the next bind builds a fresh one. A long press runs
 * PostReplyCheckTask for the current user, and only a true answer leads to confirmDelete; a
 * successful server call there removes the reply from the shared list and refreshes the rows.
 */
package selnotia.lbbs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltevio.api.ApiClient;
import com.eltevio.api.ApiException;
import com.eltevio.api.ApiSubscriber;
import com.eltevio.api.RxSchedulers;
import com.eltevio.dgc.entity.api.ResultApi;
import com.eltevio.dgc.util.UserHelper.AppConfig;
import com.eltevio.dgc.widget.common.CommonDialog;

import java.util.ArrayList;
import java.util.List;

import selnotia.util.TimeUtils;
import selnotia.zhuanlingqian.R;

/**
 * The replies (floors) of a post with their sub-replies; a long press on a reply that the user
 * may manage offers to delete it.
 */
public class PostReplyAdapter extends BaseAdapter {
    /**
     * The hosting screen, used for dialogs, toasts and string resources.
     */
    final LbbsPostViewActivity activity;
    /**
     * Held by reference, not copied, so sub-replies added here and deleted replies removed here
     * are seen by whoever passed the list in.
     */
    final List<LbbsPostReplyInfo> replies;

    PostReplyAdapter(LbbsPostViewActivity activity, List<LbbsPostReplyInfo> replies) {
        this.activity = activity;
        this.replies = replies;
    }

    @Override
    public int getCount() {
        return replies.size();
    }

    @Override
    public Object getItem(int position) {
        return replies.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when a reply above is removed.
        return position;
    }

    /** Adds the sub-reply under its reply and returns that reply's index (0 when none matches). */
    public int addSubReply(PostSubReplyInfo subReply) {
        // Stops at the first reply whose replyId equals the sub-reply's.
        for (int i = 0; i < replies.size(); i++) {
            LbbsPostReplyInfo reply = replies.get(i);
            if (reply.replyId.equals(subReply.replyId)) {
                if (reply.subReplies == null) {
                    reply.subReplies = new ArrayList<>();
                }
                reply.subReplies.add(subReply);
                // Dropping the cached adapter makes the next getView build a new
                // PostSubReplyAdapter over the grown list.
                reply.subReplyAdapter = null;
                notifyDataSetChanged();
                return i;
            }
        }
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Context context = parent.getContext();
        ReplyHolder holder;
        // A new row inflates the layout once and stores its views in a ReplyHolder tag. Recycled
        // rows reuse that holder, so the content TextView is added to dynamic_view only on
        // inflation.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.lbbs_post_reply_item, parent, false);
            holder = new ReplyHolder();
            holder.nameText = (TextView) convertView.findViewById(R.id.reply_name_tv);
            holder.timeText = (TextView) convertView.findViewById(R.id.time);
            holder.layerText = (TextView) convertView.findViewById(R.id.layer);
            holder.zanText = (TextView) convertView.findViewById(R.id.reply_zan_text);
            holder.subList = (InnerListView) convertView.findViewById(R.id.list);
            holder.contentText = new TextView(context);
            holder.contentText.setId(R.id.tv_rendered_content);
            ((LinearLayout) convertView.findViewById(R.id.dynamic_view)).addView(holder.contentText);
            convertView.setTag(holder);
        } else {
            holder = (ReplyHolder) convertView.getTag();
        }
        LbbsPostReplyInfo reply = replies.get(position);
        // Guarantees a non-null list for the adapter and for the isEmpty check below.
        if (reply.subReplies == null) {
            reply.subReplies = new ArrayList<>();
        }
        holder.nameText.setText(reply.userName);
        // createTime is multiplied by 1000 into milliseconds, so 1600000000 becomes 1600000000000;
        // the 1000L makes the multiplication long.
        holder.timeText.setText(TimeUtils.formatTime(reply.createTime * 1000L));
        holder.layerText.setText(reply.floor + context.getString(R.string.oc_posts_details_layer));
        // Concatenation turns the count into a String; passing an int to setText would be read as
        // a resource id.
        holder.zanText.setText("" + reply.zanCount);
        holder.contentText.setText(reply.content);
        if (reply.subReplyAdapter == null) {
            reply.subReplyAdapter = new PostSubReplyAdapter(context, reply.subReplies);
        }
        holder.subList.setAdapter(reply.subReplyAdapter);
        holder.subList.setVisibility(reply.subReplies.isEmpty() ? View.GONE : View.VISIBLE);
        // Set on every bind so the listener refers to the reply now shown in this recycled row;
        // returning true consumes the long press.
        convertView.setOnLongClickListener(v -> {
            new PostReplyCheckTask(holder, reply.replyId, reply, AppConfig.getInstance().getUid(), canManage -> {
                if (canManage) {
                    confirmDelete(reply);
                }
            }).run();
            return true;
        });
        return convertView;
    }

    private void confirmDelete(LbbsPostReplyInfo reply) {
        new CommonDialog.Builder(activity).setTitle("提示")
                .setMessage(activity.getString(R.string.oc_replay_delete_ensure))
                .setNegativeButton(activity.getString(R.string.oc_cancel), null)
                .setPositiveButton(activity.getString(R.string.oc_forget_ensure), v -> ApiClient.getPostService()
                        .deleteReply(reply.replyId, AppConfig.getInstance().getUid())
                        .compose(RxSchedulers.applySchedulers())
                        .subscribe(new ApiSubscriber<ResultApi>() {
                            @Override
                            public void onNext(ResultApi result) {
                                // On a true result the same reply object is removed from the list
                                // and the rows are redrawn; otherwise the server's message is
                                // appended to the failure toast.
                                if (result.isRet()) {
                                    replies.remove(reply);
                                    notifyDataSetChanged();
                                    activity.showToast(activity.getString(R.string.oc_posts_details_delete_success));
                                } else {
                                    activity.showToast(activity.getString(R.string.oc_posts_details_delete_fail) + result.getMsg());
                                }
                            }

                            @Override
                            protected void onError(ApiException e) {
                                activity.showToast(e.getErrorMsg());
                            }

                            @Override
                            public void onCompleted() {
                            }
                        }))
                .create().show(activity.getSupportFragmentManager());
    }

    class ReplyHolder {
        TextView nameText;
        TextView timeText;
        TextView layerText;
        TextView zanText;
        TextView contentText;
        InnerListView subList;
    }
}
