/*
 * Backs a swipeable list of conversations, one row per ChatMessage in an in-memory list that
 * setMessages replaces and addMessages extends. Each bind shows the content as a preview (image
 * and voice tags become labels), an unread badge counted by the contact DAO, and a formatted time.
 * Each bind also starts a lookup whose TokenMessageSubscriber fills in the name and avatar.
 * Tapping a row is handled by MessageItemClickListener. The delete button removes the conversation
 * from the DAO and from the list, then posts a "delete" OCMessageEvent.
 */
package com.eltevio.xiaonei.ocmessage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.eltevio.api.ApiClient;
import com.eltevio.api.RxSchedulers;
import com.eltevio.dgc.activity.message.swipe.SwipeAdapter;
import com.eltevio.dgc.activity.message.swipe.SwipeLayout;
import com.eltevio.dgc.entity.event.OCMessageEvent;
import com.eltevio.dgc.util.UserHelper;
import com.eltevio.xiaonei.occoin.db.DatabaseManager;
import com.eltevio.xiaonei.ocmessage.model.ChatMessage;
import com.waychel.tools.log.Logger;

import selnotia.util.TimeUtils;
import selnotia.zhuanlingqian.R;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

public class MessageFriendAdapter extends SwipeAdapter {
    private String keyword = "";
    Context context;
    private List<ChatMessage> messages;
    public MessageFriendAdapter(Context context) {
        this.context = context;
        this.messages = new ArrayList();
    }

    /**
     * Null or empty input adds nothing, but the list is still redrawn.
     */
    public void addMessages(List<ChatMessage> messages) {
        if (messages != null && messages.size() > 0) {
            this.messages.addAll(messages);
        }
        notifyDataSetChanged();
    }

    /**
     * Clears first, so passing null or an empty list leaves the adapter empty.
     */
    public void setMessages(List<ChatMessage> messages) {
        this.messages.clear();
        if (messages != null && messages.size() > 0) {
            this.messages.addAll(messages);
        }
        notifyDataSetChanged();
    }
    @Override
    public int getSwipeId(int position) {
        // Every row uses the same swipe view id, whatever its position.
        return R.id.swipe;
    }
    @Override
    public int getCount() {
        return this.messages.size();
    }

    @Override
    public Object getItem(int position) {
        return this.messages.get(position);
    }
    @Override
    public long getItemId(int position) {
        return (long) position;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        Logger.info("list==" + this.messages.size());
        // New rows are registered with the item manager through initView; recycled rows go to
        // updateConvertView with their new position before the holder is reused.
        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.friend_item_swipe, parent, false);
            holder = new ViewHolder();
            holder.icon = (ImageView) convertView.findViewById(R.id.imageView_item);
            holder.name = (TextView) convertView.findViewById(R.id.name_item);
            holder.id = (TextView) convertView.findViewById(R.id.id_item);
            holder.msgNew = (TextView) convertView.findViewById(R.id.msg_new);
            holder.time = (TextView) convertView.findViewById(R.id.time_tv);
            holder.deleteLayout = (LinearLayout) convertView.findViewById(R.id.delete_ll);
            holder.swipeLayout = (SwipeLayout) convertView.findViewById(getSwipeId(position));
            itemManager.initView(convertView, position);
            convertView.setTag(holder);
        } else {
            itemManager.updateConvertView(convertView, position);
            holder = (ViewHolder) convertView.getTag();
        }
        ChatMessage message = this.messages.get(position);
        // A request to resolve token B to a user is made each time the row is bound. The reply
        // fills in the name and avatar on this holder unless a later bind has asked again.
        ApiClient.getCoinService().fetchTokenMessage(UserHelper.AppConfig.getInstance().getServerUrl() + "/notice/get_uid_by_token?token=" + message.getTokenB()).compose(RxSchedulers.applySchedulers()).subscribe(new TokenMessageSubscriber(this, message, holder));
        holder.id.setText(message.getContent());
        int unReadCount = DatabaseManager.getInstance(this.context).getContactDao().getUnreadCount(message.getTokenA(), message.getTokenB());
        // The badge is hidden at zero, and any count above 99 shows "99+": 150 shows "99+", while
        // 42 shows "42". The text is set even when the badge is hidden.
        if (unReadCount == 0) {
            holder.msgNew.setVisibility(View.GONE);
        } else {
            holder.msgNew.setVisibility(View.VISIBLE);
        }
        if (unReadCount > 99) {
            holder.msgNew.setText("99+");
        } else {
            holder.msgNew.setText(unReadCount + "");
        }
        // The preview starts as the raw content. If it holds an image tag like "[img:...]", it
        // shows "[图片]" (image); otherwise a voice tag of two digit runs like "[yy:12:3]" shows
        // "[语音]" (voice). When both kinds of tag appear, the image check wins.
        Pattern images = Pattern.compile("\\[(img:)([^\\[\\]]*)\\]");
        Matcher imagematcher = images.matcher(message.getContent());
        Pattern pp = Pattern.compile("\\[(yy:)([0-9]+)(:)([0-9]+)\\]");
        Matcher matcher = pp.matcher(message.getContent());
        if (imagematcher.find()) {
            holder.id.setText("[图片]");
        } else if (matcher.find()) {
            holder.id.setText("[语音]");
        }
        holder.time.setText(TimeUtils.format(message.getTime()));
        // The delete listener keeps the position from this bind, and the row listener keeps this
        // message and holder.
        holder.deleteLayout.setOnClickListener(new DeleteClickListener(position));
        convertView.setOnClickListener(new MessageItemClickListener(this, message, holder));
        return convertView;
    }

    public class DeleteClickListener implements View.OnClickListener {
        int position;
        public DeleteClickListener(int position) {
            this.position = position;
        }
        @Override
        public void onClick(View v) {
            // The message is read by position and deleted from the DAO before it is removed from
            // the list, since the position indexes into the list; notifyDataSetChanged then
            // rebinds the shifted rows.
            itemManager.closeItem(this.position);
            ChatMessage message = messages.get(this.position);
            DatabaseManager.getInstance(context).getContactDao().delete(message.getTokenA(), message.getTokenB());
            messages.remove(this.position);
            notifyDataSetChanged();
            Toast.makeText(context, "删除成功！", Toast.LENGTH_SHORT).show();
            // Tells EventBus subscribers that a conversation was deleted.
            EventBus.getDefault().post(new OCMessageEvent("delete"));
        }
    }

    public class ViewHolder {
        ImageView icon;
        TextView id;
        TextView msgNew;
        TextView name;
        SwipeLayout swipeLayout;
        TextView time;
        LinearLayout deleteLayout;
    }
    /**
     * Only closes every open swipe item, skipping entries of -1; it removes no messages.
     */
    public void deleteSelected() {
        for (Integer intValue : getOpenItems()) {
            int id = intValue;
            if (id != -1) {
                itemManager.closeItem(id);
            }
        }
    }
    /**
     * True when the set of open items holds no -1 entry.
     */
    public boolean isAllChecked() {
        return !getOpenItems().contains(-1);
    }
}
