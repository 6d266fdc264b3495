/*
 * Binds a caller-owned list of AssociationMessage to the rows of the message tab, one row per
 * message in list order. Each row shows the community logo through ImageLoader and the community
 * name. It also shows the sender and content joined by a full-width colon, the last time as
 * month-day hour:minute, and an unread badge. Rows are recycled, so every field is set again on
 * each bind.
 */
package com.eltevio.xiaonei.adapter;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.text.format.DateFormat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eltevio.dgc.ImageUrlBuilder;
import com.eltevio.dgc.util.ImageLoader;
import com.eltevio.dgc.widget.ShapeImageView;
import com.eltevio.xiaonei.ocmessage.model.AssociationMessage;

import java.util.ArrayList;

import selnotia.zhuanlingqian.R;

/**
 * The rows of the main screen's message tab: a community's logo and name, the latest message with
 * its sender and time, and the unread count.
 */
public class MessageListAdapter extends BaseAdapter {
    private final Context context;
    private final ArrayList<AssociationMessage> items;
    private final FragmentManager fragmentManager;

    public MessageListAdapter(Context context, ArrayList<AssociationMessage> items, FragmentManager fragmentManager) {
        this.context = context;
        // Held as given; changes to this list show only after the adapter is notified.
        this.items = items;
        this.fragmentManager = fragmentManager;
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
        // The position doubles as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only a missing row is inflated; a recycled row keeps its old contents until each view
        // below is reset.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_association_message, null);
        }
        AssociationMessage message = items.get(position);
        // The logo name becomes a full URL through the comm_cut_img_url string resource.
        ImageLoader.load(context, ImageUrlBuilder.build(context, R.string.comm_cut_img_url, message.getAppLogo()),
                (ShapeImageView) convertView.findViewById(R.id.siv_item_association_message_icon));
        ((TextView) convertView.findViewById(R.id.tv_item_association_message_name)).setText(message.getAppName());
        ((TextView) convertView.findViewById(R.id.tv_item_association_message_content)).setText(message.getFromName() + "：" + message.getContent());
        ((TextView) convertView.findViewById(R.id.tv_item_association_message_time)).setText(DateFormat.format("MM-dd HH:mm", message.getLastTime()));
        TextView unreadView = (TextView) convertView.findViewById(R.id.tv_item_association_message_unread);
        // A zero count hides the badge rather than showing 0.
        unreadView.setVisibility(message.getUnreadCount() == 0 ? View.GONE : View.VISIBLE);
        // The badge text is capped: 150 shows as 99+, and 42 shows as 42.
        unreadView.setText(message.getUnreadCount() > 99 ? "99+" : String.valueOf(message.getUnreadCount()));
        return convertView;
    }
}
