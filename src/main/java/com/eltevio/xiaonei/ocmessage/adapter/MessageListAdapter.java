/*
 * Shows chat messages as a list whose rows all share one layout, picked by viewType. The layouts
 * cover normal messages with a link and sender, task rewards, new fans and system notices, and any
 * other type is shown as a system notice. getView inflates the layout for the current viewType
 * once per row, keeps its child views in a ViewHolder, then fills the holder from the ChatMessage,
 * parsing its extra field as JSON. Normal and fans rows also start a personal info request on each
 * bind, and the subscriber for that request writes the sender's details back into the holder. The
 * context field is package-visible because the listeners and subscribers in this package start
 * activities and toasts with it.
 */
package com.eltevio.xiaonei.ocmessage.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltevio.api.ApiClient;
import com.eltevio.api.RxSchedulers;
import com.eltevio.dgc.util.config.AppConfig;
import com.eltevio.dgc.widget.ShapeImageView;
import com.eltevio.xiaonei.ocmessage.model.ChatMessage;

import selnotia.util.TimeUtils;
import selnotia.widget.CommTextView;
import selnotia.zhuanlingqian.R;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageListAdapter extends BaseAdapter {
    Context context;
    /**
     * The caller's list is stored by reference, so changes the caller makes show up after
     * notifyDataSetChanged.
     */
    private ArrayList<ChatMessage> items;
    /**
     * One type applies to every row. It defaults to 0, which falls to the system layout.
     */
    private int viewType;

    public MessageListAdapter(Context context, ArrayList<ChatMessage> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Set this before the list draws rows. The type decides which layout a new row inflates, and a
     * recycled row keeps the holder built for the type it was inflated with.
     */
    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public int getCount() {
        // A null list reports zero rows, so the list view asks for none.
        return this.items != null ? this.items.size() : 0;
    }

    public Object getItem(int position) {
        return this.items.get(position);
    }

    public long getItemId(int position) {
        // The position serves as the id, so a row's id changes when items before it are added or
        // removed.
        return (long) position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        JSONObject msgObj;
        ViewHolder holder;
        // Only a new row inflates a layout; a recycled convertView reuses the holder stored in its
        // tag.
        if (convertView == null) {
            holder = new ViewHolder();
            // Each case fills just the holder fields of its own layout, and the rest of the holder
            // stays null.
            switch (this.viewType) {
                case 1:
                    convertView = View.inflate(this.context, R.layout.oc_message_normal, null);
                    holder.normalTime = (TextView) convertView.findViewById(R.id.tv_oc_message_normal_time);
                    holder.normalName = (TextView) convertView.findViewById(R.id.tv_oc_message_normal_name);
                    holder.normalMsg = (CommTextView) convertView.findViewById(R.id.tv_oc_message_normal_msg);
                    holder.normalCheck = (TextView) convertView.findViewById(R.id.tv_oc_message_normal_check);
                    holder.normalMsgLayout = (LinearLayout) convertView.findViewById(R.id.ll_oc_message_normal_msg);
                    holder.normalIcon = (ShapeImageView) convertView.findViewById(R.id.siv_occ_message_normal_icon);
                    break;
                case 4:
                    convertView = View.inflate(this.context, R.layout.oc_message_orders, null);
                    holder.ordersTime = (TextView) convertView.findViewById(R.id.tv_occ_message_orders_time);
                    holder.ordersName = (TextView) convertView.findViewById(R.id.tv_occ_message_orders_name);
                    holder.ordersMsg = (TextView) convertView.findViewById(R.id.tv_occ_message_orders_msg);
                    holder.ordersCheck = (TextView) convertView.findViewById(R.id.tv_occ_message_orders_check);
                    holder.ordersHandler = (TextView) convertView.findViewById(R.id.tv_occ_message_orders_handler);
                    holder.ordersIcon = (ShapeImageView) convertView.findViewById(R.id.siv_occ_message_orders_icon);
                    break;
                case 5:
                    convertView = View.inflate(this.context, R.layout.oc_message_tasks, null);
                    holder.tasksTime = (TextView) convertView.findViewById(R.id.tv_occ_message_tasks_time);
                    holder.tasksName = (TextView) convertView.findViewById(R.id.tv_occ_message_tasks_name);
                    holder.tasksCount = (TextView) convertView.findViewById(R.id.tv_occ_message_tasks_count);
                    holder.tasksCheck = (TextView) convertView.findViewById(R.id.tv_occ_message_tasks_check);
                    break;
                case 6:
                    convertView = View.inflate(this.context, R.layout.oc_message_fans, null);
                    holder.fansIcon = (ShapeImageView) convertView.findViewById(R.id.siv_occ_message_fans_icon);
                    holder.fansName = (TextView) convertView.findViewById(R.id.tv_occ_message_fans_name);
                    holder.fansMsg = (TextView) convertView.findViewById(R.id.tv_occ_message_fans_msg);
                    holder.fansTime = (TextView) convertView.findViewById(R.id.tv_occ_message_fans_time);
                    break;
                case 7:
                    convertView = View.inflate(this.context, R.layout.oc_message_system, null);
                    holder.systemTime = (TextView) convertView.findViewById(R.id.tv_oc_message_system_time);
                    holder.systemMsg = (TextView) convertView.findViewById(R.id.tv_oc_message_system_msg);
                    break;
                // Any type not listed, including the default 0, inflates the system layout, the
                // same as type 7.
                default:
                    convertView = View.inflate(this.context, R.layout.oc_message_system, null);
                    holder.systemTime = (TextView) convertView.findViewById(R.id.tv_oc_message_system_time);
                    holder.systemMsg = (TextView) convertView.findViewById(R.id.tv_oc_message_system_msg);
                    break;
            }
            // The holder rides on the view's tag so that the else branch can fetch it when the row
            // is recycled.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The message is read by position, so position must lie within the list.
        ChatMessage msg = this.items.get(position);
        switch (this.viewType) {
            case 1:
                holder.normalTime.setText(TimeUtils.formatTime(msg.getTime()));
                // Underlines the "check" label.
                holder.normalCheck.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                holder.normalCheck.getPaint().setAntiAlias(true);
                holder.normalMsg.setText(msg.getContent());
                try {
                    // For a normal message the extra JSON must carry "uid" and "link", for example
                    // {"uid":"7","link":"post:15"}.
                    msgObj = new JSONObject(msg.getExtra());
                    String uid = msgObj.getString("uid");
                    // The link is split on ':' into a type and an id, so "post:15" becomes
                    // ["post","15"], which ItemLinkClickListener reads.
                    final String[] links = msgObj.getString("link").split(":");
                    holder.normalMsgLayout.setOnClickListener(new ItemLinkClickListener(this, links));
                    // Loads the sender's avatar and nick into this holder; a reply to an earlier
                    // bind of a recycled row is dropped.
                    ApiClient.getApiService().getPersonalInfo(AppConfig.getInstance().getUid(), uid, AppConfig.getInstance().getLongitude(), AppConfig.getInstance().getLatitude(), AppConfig.getInstance().getAddress()).compose(RxSchedulers.applySchedulers()).subscribe(new PersonalInfoSubscriber(this, holder));
                    return convertView;
                } catch (JSONException e) {
                    // A missing key or malformed extra skips the click target and the profile
                    // request. The time and content set above stay in place.
                    e.printStackTrace();
                    return convertView;
                }
            case 4:
                break;
            case 5:
                holder.tasksTime.setText(TimeUtils.formatTime(msg.getTime()));
                try {
                    // Task extras must carry "title" and "money"; a money of "5" makes the count
                    // read +5创世币.
                    msgObj = new JSONObject(msg.getExtra());
                    String title = msgObj.getString("title");
                    String money = msgObj.getString("money");
                    holder.tasksName.setText(title);
                    holder.tasksCount.setText("+" + money + "创世币");
                } catch (JSONException e2) {
                    // On bad JSON the name and count keep whatever the view showed before, while
                    // the time is already updated.
                    e2.printStackTrace();
                }
                // A new listener is made on every bind; it opens the points detail screen.
                holder.tasksCheck.setOnClickListener(new PointsDetailClickListener(this));
                return convertView;
            case 6:
                try {
                    msgObj = new JSONObject(msg.getExtra());
                    // Fans extras carry "follow_uid" for the profile request and "link" for the
                    // row's click listener.
                    String fUid = msgObj.getString("follow_uid");
                    final String[] linksF = msgObj.getString("link").split(":");
                    // The whole row is the click target here, unlike normal rows, where only the
                    // message layout is.
                    convertView.setOnClickListener(new PersonalClickListener(this, linksF));
                    // The reply goes to FansInfoSubscriber together with this adapter and the
                    // row's holder.
                    ApiClient.getApiService().getPersonalInfo(AppConfig.getInstance().getUid(), fUid, AppConfig.getInstance().getLongitude(), AppConfig.getInstance().getLatitude(), AppConfig.getInstance().getAddress()).compose(RxSchedulers.applySchedulers()).subscribe(new FansInfoSubscriber(this, holder));
                } catch (JSONException e22) {
                    e22.printStackTrace();
                }
                // Content and time come straight from the message, so they are set even when the
                // JSON fails.
                holder.fansMsg.setText(msg.getContent());
                holder.fansTime.setText(TimeUtils.formatTime(msg.getTime()));
                return convertView;
            case 7:
                holder.systemMsg.setText(msg.getContent());
                holder.systemTime.setText(TimeUtils.formatTime(msg.getTime()));
                return convertView;
            default:
                holder.systemMsg.setText(msg.getContent());
                holder.systemTime.setText(TimeUtils.formatTime(msg.getTime()));
                return convertView;
        }
        // Reached only by type 4, whose row is returned as it was inflated.
        return convertView;
    }

    /**
     * One holder exists per inflated row and is stored in the row's tag. PersonalInfoSubscriber
     * also uses the tag of normalName to mark the latest request for the row.
     */
    static class ViewHolder {
        ShapeImageView fansIcon;
        TextView fansName;
        TextView fansMsg;
        TextView fansTime;
        TextView ordersTime;
        TextView ordersName;
        TextView ordersMsg;
        TextView ordersCheck;
        TextView ordersHandler;
        ShapeImageView ordersIcon;
        TextView tasksTime;
        TextView tasksName;
        TextView tasksCount;
        TextView tasksCheck;
        CommTextView normalMsg;
        TextView normalTime;
        TextView normalName;
        TextView normalCheck;
        LinearLayout normalMsgLayout;
        ShapeImageView normalIcon;
        TextView systemTime;
        TextView systemMsg;
    }
}
