/*
 * List adapter that shows a post's sub-replies, each as the author's name in colour followed by
 * the reply text and its time. Tapping the name opens the author's profile. Replies marked
 * manageable also show a delete link, which asks for confirmation and, on approval, hands off to
 * DeleteReplyConfirmListener. The delete listeners reach back into this adapter's context and
 * replies list, which DeleteReplySubscriber edits after a successful delete.
 */
package selnotia.lbbs;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eltevio.dgc.personal.PersonalActivity;
import com.eltevio.dgc.widget.common.CommonDialog;

import selnotia.data.LocalStore;
import selnotia.util.LogUtil;
import selnotia.util.TimeUtils;
import selnotia.zhuanlingqian.R;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PostSubReplyAdapter extends BaseAdapter {

    public String LOG_TAG = "BbsKindAdapter-TAG";
    Context context = null;
    /**
     * Stored as given; getCount reads it without a null check, so it must be non-null before the
     * list is drawn unless addReply has created it.
     */
    List<PostSubReplyInfo> replies;
    private LayoutInflater inflater;
    /**
     * Read once from LocalStore under the key ibg_udid.
     */
    String udid = null;
    LocalStore prefs = null;

    public PostSubReplyAdapter(Context _context, List<PostSubReplyInfo> _replies) {

        context = _context;

        prefs = new LocalStore(_context);

        udid = prefs.getString("ibg_udid");

        replies = _replies;
        inflater = LayoutInflater.from(_context);
    }

    /**
     * Null replies are ignored, and a missing list is created. Nothing is redrawn here, so callers
     * must call notifyDataSetChanged themselves.
     */
    public void addReply(PostSubReplyInfo reply) {
        if (reply != null) {
            if (replies == null) {
                replies = new ArrayList<>();
            }
            replies.add(reply);
        }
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
        // The position doubles as the id, so ids shift when replies are inserted or removed.
        return position;
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {
        final PostSubReplyInfo reply = replies.get(pos);

        final SubReplyViewHolder viewHolder;
        // A row is inflated once and its child views cached in a holder kept as the tag, then
        // reused when the list recycles the row.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.lbbs_post_sub_reply, null);

            viewHolder = new SubReplyViewHolder();
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.name);
            viewHolder.timeView = (TextView) convertView.findViewById(R.id.time);
            viewHolder.contentView = (TextView) convertView.findViewById(R.id.content);
            viewHolder.deleteView = (TextView) convertView.findViewById(R.id.del_text);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (SubReplyViewHolder) convertView.getTag();
        }

        // The name and content are HTML-escaped before Html.fromHtml, so markup typed by users
        // shows as text; String.valueOf turns a null into "null".
        String str = "<font color='#3567B0' style='font-size: 22;'>" + TextUtils.htmlEncode(String.valueOf(reply.userName)) + "：</font>" + TextUtils.htmlEncode(String.valueOf(reply.content));
        // replyTime is in seconds, hence the multiplication into milliseconds.
        String time = "    <font color='#A5A8AD' style='font-size: 8;'>" + TimeUtils.formatTime(reply.replyTime * 1000L) + "</font>";
        str += time;
        // The greedy ".*" stretches to the last "：</font>" in the string; name and content are
        // HTML-escaped, so only the name's closing tag can match.
        Pattern p = Pattern.compile("<font color='#3567B0' style='font-size: 22;'>.*：</font>");
        Matcher m = p.matcher(str);
        String subStr = "";
        SpannableString colorStr = new SpannableString(Html.fromHtml(str));
        PostSubReplySpan span = new PostSubReplySpan(reply);
        // The clickable span covers the user name shown before the colon
        while (m.find()) {
            // If several matches are found the last one wins; with no match subStr stays empty and
            // the span covers nothing.
            subStr = m.group();
            subStr = subStr.replace("<font color='#3567B0' style='font-size: 22;'>", "");
            subStr = subStr.replace("</font>", "");
        }
        // The span length is taken from the decoded name plus colon as displayed, starting at 0:
        // the name "Amy" gives "Amy：", length 4.
        colorStr.setSpan(span, 0, Html.fromHtml(subStr).length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        viewHolder.contentView.setText(colorStr);
        // Without LinkMovementMethod the ClickableSpan would not receive taps.
        viewHolder.contentView.setMovementMethod(LinkMovementMethod.getInstance());


        // Diagnostic logging only; the row is not changed.
        if (("" + reply.content).equals(viewHolder.contentView.getText().toString())) {
            LogUtil.log(LOG_TAG, "not have img!" + reply.userName);
        }

        ReplyAuthorClickListener authorListener = new ReplyAuthorClickListener(reply);
        viewHolder.nameView.setOnClickListener(authorListener);

        // Visibility is set in both branches because a recycled row may still show the link from
        // an earlier reply.
        if (reply != null && reply.isManage) {
            viewHolder.deleteView.setVisibility(View.VISIBLE);
            // A fresh listener for each bind ties the link to this row's current reply.
            viewHolder.deleteView.setOnClickListener(new ReplyDeleteClickListener(reply));
        } else {
            viewHolder.deleteView.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Clickable span over the name part that opens the author's profile; the underline is removed
     * so it looks like the coloured name.
     */
    private class PostSubReplySpan extends ClickableSpan {
        PostSubReplyInfo reply = null;

        public PostSubReplySpan(PostSubReplyInfo _reply) {
            reply = _reply;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(View widget) {
            Intent intent = new Intent();
            intent.putExtra("user_id", reply.userId);
            intent.setClass(context, PersonalActivity.class);
            context.startActivity(intent);
        }

    }

    /**
     * Opens the profile just as the span does, but is attached to the separate name view.
     */
    class ReplyAuthorClickListener implements View.OnClickListener {
        PostSubReplyInfo reply = null;

        public ReplyAuthorClickListener(PostSubReplyInfo _reply) {
            reply = _reply;
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent();
            intent.putExtra("user_id", reply.userId);
            intent.setClass(context, PersonalActivity.class);
            context.startActivity(intent);
        }
    }

    /**
     * Shows the delete confirmation for one reply; the dialog's button listeners and
     * DeleteReplySubscriber read its adapter and reply fields.
     */
    public class ReplyDeleteClickListener implements View.OnClickListener {
        final PostSubReplyAdapter adapter = PostSubReplyAdapter.this;
        PostSubReplyInfo reply = null;

        public ReplyDeleteClickListener(PostSubReplyInfo _reply) {
            reply = _reply;
        }

        @Override
        public void onClick(View v) {
            // isManage is checked again here, so a listener attached to a reply that cannot be
            // managed does nothing.
            if (reply != null && reply.isManage) {
                // The dialog is shown through the support fragment manager, so the context must be
                // a FragmentActivity or the cast throws.
                new CommonDialog.Builder(context).setTitle("提示")
                        .setMessage(v.getResources().getString(R.string.oc_replay_delete_ensure))
                        .setNegativeButton(context.getString(R.string.oc_cancel), new CancelDeleteListener(this))
                        .setPositiveButton(context.getString(R.string.oc_forget_ensure), new DeleteReplyConfirmListener(this)).create()
                        .show(((FragmentActivity) context).getSupportFragmentManager());
            }
        }
    }

    private class SubReplyViewHolder {
        TextView nameView;
        TextView timeView;
        TextView contentView;
        TextView deleteView;
    }
}
