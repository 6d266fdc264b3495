/*
 * Backs a swipe-to-delete list of chat conversations, with one ChatMessage per row. getView fills
 * each row from the message content, an unread count read from the message DAO and a formatted
 * time. It then starts a network lookup whose UserTokenSubscriber later writes the sender's name
 * and avatar into the same view holder. Views are recycled through a holder kept in the view's
 * tag, and the inherited itemManager is told about every new or reused view so swipe state follows
 * the position. Deleting a row removes its stored messages, drops it from items, refreshes the
 * list and posts an OCMessageEvent.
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
import com.eltevio.dgc.util.config.AppConfig;
import com.eltevio.xiaonei.occoin.db.DatabaseManager;
import com.eltevio.xiaonei.ocmessage.model.ChatMessage;
import com.waychel.tools.log.Logger;

import selnotia.util.TimeUtils;
import selnotia.zhuanlingqian.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ConversationAdapter extends SwipeAdapter {
	Context context;
	/**
	 * Owned by the adapter and never replaced: appendItems and replaceItems copy the given
	 * elements in rather than keep the caller's list.
	 */
	private List<ChatMessage> items;

	public ConversationAdapter(Context context) {
		this.context = context;
		this.items = new ArrayList<ChatMessage>();
	}

	/**
	 * A null or empty list adds nothing, but the list is still refreshed.
	 */
	public void appendItems(List<ChatMessage> list) {
		if (list != null && list.size() > 0) {
			items.addAll(list);
		}
		this.notifyDataSetChanged();
	}

	/**
	 * Clears first, so passing null or an empty list leaves the view empty.
	 */
	public void replaceItems(List<ChatMessage> list) {
		this.items.clear();
		if (list != null && list.size() > 0) {
			items.addAll(list);
		}
		this.notifyDataSetChanged();
	}

	@Override
	public int getSwipeId(int position) {
		// Every row uses the same swipe view id, whatever the position.
		return R.id.swipe;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so a row's id changes when a row above it is removed.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ConversationViewHolder holder;
		Logger.debug("list==" + items.size());
		// A newly inflated view is registered through itemManager.initView, and a recycled one
		// through updateConvertView, so its open or closed swipe state matches the position it now
		// shows.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.friend_item_swipe, parent, false);
			holder = new ConversationViewHolder();
			holder.avatar = (ImageView) convertView.findViewById(R.id.imageView_item);
			holder.name = (TextView) convertView.findViewById(R.id.name_item);
			holder.id = (TextView) convertView.findViewById(R.id.id_item);
			holder.unreadCount = (TextView) convertView.findViewById(R.id.msg_new);
			holder.time = (TextView) convertView.findViewById(R.id.time_tv);
			holder.deleteContainer = (LinearLayout) convertView.findViewById(R.id.delete_ll);
			holder.swipeLayout = (SwipeLayout) convertView.findViewById(getSwipeId(position));
			itemManager.initView(convertView, position);
			convertView.setTag(holder);
		} else {
			itemManager.updateConvertView(convertView, position);
			holder = (ConversationViewHolder) convertView.getTag();
		}

		final ChatMessage msg = items.get(position);

		// Looks up the sender's name and avatar for the message token
		ApiClient.getCoinService()
				.fetchTokenMessage(AppConfig.getInstance().getServerUrl() + "/notice/get_uid_by_token?token=" + msg.getToken()).compose(RxSchedulers.applySchedulers())
				.subscribe(new UserTokenSubscriber(this, msg, holder));

		// The raw content is set first; the colon check below may overwrite it.
		holder.id.setText(msg.getContent());
		// Read synchronously from the database on every bind. A count of 0 hides the badge, and
		// counts above 99 are capped in the text, so 150 shows "99+".
		int count = DatabaseManager.getInstance(context).getMessageDao().getUnreadCount(msg.getOwnerId(), msg.getToken());
		if (count == 0) {
			holder.unreadCount.setVisibility(View.GONE);
		} else {
			holder.unreadCount.setVisibility(View.VISIBLE);
		}
		if (count > 99) {
			holder.unreadCount.setText("99+");
		} else {
			holder.unreadCount.setText(count + "");
		}

		// Content is classified by how many colon-separated pieces it has. "hi [img:abc]" splits
		// into two pieces, so each [img:...] tag is rewritten and the row shows "hi [图片]". Three
		// pieces show "[语音]", and any other count keeps the raw text.
		String result[] = msg.getContent().split(":");
		if (result.length == 2) {
			holder.id.setText(msg.getContent().replaceAll("\\[(img:)([^\\[\\]]*)\\]", "[图片]"));
		} else if (result.length == 3) {
			holder.id.setText("[语音]");
		}

		holder.time.setText(TimeUtils.formatTime(msg.getTime()));
		// The listener keeps the position from this bind.
		holder.deleteContainer.setOnClickListener(new ConversationDeleteListener(position));
		// 设置 item 布局的点击事件
		convertView.setOnClickListener(new FriendMsgClickListener(this, msg, holder));
		return convertView;
	}

	/**
	 * Per-row view references, created once per inflated view and stored in its tag;
	 * UserTokenSubscriber also writes the name and avatar through it.
	 */
	public class ConversationViewHolder {
		ImageView avatar;
		TextView name;
		TextView id;
		TextView unreadCount;
		TextView time;
		LinearLayout deleteContainer;
		SwipeLayout swipeLayout;
	}

	/**
	 * Deletes the conversation at the position captured when the row was bound.
	 */
	public class ConversationDeleteListener implements View.OnClickListener {
		int position;

		public ConversationDeleteListener(int position) {
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			// 执行 swipelayout 关闭动作
			itemManager.closeItem(position);

			// 删除对应的 item 的数据源
			ChatMessage msg = items.get(position);
			// Stored messages for this owner and token are removed from the database first, then
			// the row leaves items and the list is redrawn.
			DatabaseManager.getInstance(context).getMessageDao().deleteMessages(msg.getOwnerId(), msg.getToken());
			items.remove(position);
			notifyDataSetChanged();

			Toast.makeText(context, "删除成功！", Toast.LENGTH_SHORT).show();
			// Posted on the default EventBus, so any OCMessageEvent subscriber sees the "delete"
			// action.
			EventBus.getDefault().post(new OCMessageEvent("delete"));
		}
	}

	/**
	 * Closes every open swipe item and skips the -1 entries that getOpenItems may hold; no data is
	 * removed.
	 */
	public void deleteSelected() {
		for (int id : getOpenItems()) {
			if (id != -1) {
				itemManager.closeItem(id);
			}
		}
	}

	/**
	 * True exactly when getOpenItems contains no -1 entry.
	 */
	public boolean isAllChecked() {
		return !getOpenItems().contains(-1);
	}

	private String keyword = "";

}
