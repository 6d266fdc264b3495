package com.eltevio.xiaonei.ocmessage.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltevio.api.ApiClient;
import com.eltevio.api.RxSchedulers;
import com.eltevio.dgc.util.ImageLoader;
import com.eltevio.dgc.util.UserHelper;
import com.eltevio.dgc.widget.custom.LoadingDialog;
import com.eltevio.xiaonei.ocmessage.model.ChatMessage;
import com.google.gson.Gson;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import selnotia.zhuanlingqian.R;

/**
 * The messages of one conversation: sender, avatar (opens the sender's page) and text. A long press goes to the listener; a
 * community notice (msg type 8) is read inside its community: enter it, sign in there, open the post; a red packet
 * opens TearRedPacketActivity.
 */
public class ChatMessageAdapter extends BaseAdapter {
    final Activity activity;
    final Context context;
    OnItemLongClickListener listener;
    private final List<ChatMessage> messages;

    public interface OnItemLongClickListener {
        void onItemLongClick(ChatMessage message);
    }

    /**
     * The activity also serves as the context for inflating rows, loading images and starting
     * screens.
     */
    public ChatMessageAdapter(Activity activity, List<ChatMessage> messages) {
        this.activity = activity;
        this.context = activity;
        this.messages = messages;
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Object getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only a null convertView is inflated. No holder is kept, so the child views are looked up
        // on every bind.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.chat_message_item, null);
        }
        final ChatMessage message = messages.get(position);
        ImageView avatar = (ImageView) convertView.findViewById(R.id.iv_chat_message_icon);
        ImageLoader.loadAvatar(context, context.getString(R.string.comm_cut_img_url, message.getTxId()), avatar);
        avatar.setOnClickListener(new PersonalOpenClickListener(this, message));
        ((TextView) convertView.findViewById(R.id.tv_chat_message_name)).setText(message.getName());
        TextView content = (TextView) convertView.findViewById(R.id.tv_chat_message_content);
        content.setText(message.getMsgType() == 8 ? message.getNoticeTitle() : message.getContent());
        // Null clears a notice or red-packet handler left on a recycled row by an earlier message.
        content.setOnClickListener(message.getMsgType() == 8 ? new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openNotice(message);
            }
        } : null);
        // A red packet opens: one the other side sent was received by the user, one the user sent by the other side.
        if (message.getMoney() != null) {
            // This check runs after the notice one, so a message with money gets the red-packet
            // handler even when its type is 8.
            content.setOnClickListener(UserHelper.AppConfig.getInstance().getUid().equals(message.getUid())
                    ? new RedPacketFriendClickListener(this, message) : new RedPacketOwnClickListener(this, message));
        }
        // The long press is on the whole row, so it stays active while the avatar and content take
        // taps.
        convertView.setOnLongClickListener(new MessageLongClickListener(this, message));
        return convertView;
    }

    /** Enters the notice's community; EnterAssociationSubscriber then asks requestStatus for the post. */
    private void openNotice(ChatMessage message) {
        LoadingDialog loadingDialog = new LoadingDialog(context);
        loadingDialog.showLoading(context.getString(R.string.oc_loading));
        ApiClient.getApiService().enterShequn(message.getAppTag(), null, null)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new EnterAssociationSubscriber(this, loadingDialog, message.getPostId()));
    }

    /** Signs in to the community just entered, then LoginAutoSubscriber opens the post (group). */
    void requestStatus(String appKind, String group) {
        Map<String, String> form = new LinkedHashMap<>();
        form.put("app_kind", appKind);
        form.put("uid", UserHelper.AppConfig.getInstance().getUid());
        LoadingDialog loadingDialog = new LoadingDialog(context);
        loadingDialog.showLoading(context.getString(R.string.oc_loading));
        ApiClient.getApiService().loginAppComm(new Gson().toJson(form))
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new LoginAutoSubscriber(this, loadingDialog, group));
    }
}
