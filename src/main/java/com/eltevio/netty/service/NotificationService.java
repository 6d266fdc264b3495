package com.eltevio.netty.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.eltevio.dgc.entity.api.ShequnNoticeJniApi;
import com.eltevio.dgc.entity.event.OCMessageEvent;
import com.eltevio.dgc.util.config.AppConfig;
import com.eltevio.netty.NettyConnector;
import com.eltevio.netty.bean.OCInformationPacket;
import com.eltevio.xiaonei.occoin.db.DatabaseManager;
import com.eltevio.xiaonei.ocmessage.model.ChatMessage;

import org.greenrobot.eventbus.EventBus;

import io.netty.channel.ChannelHandlerContext;

/**
 * Keeps the push connection (NettyConnector) open while the user is signed in. Each message it
 * receives is stored in the local message store and the message lists are told to refresh; a
 * community notice goes to the message centres.
 */
public class NotificationService extends Service {
    /** The context of the open channel; set by NotificationHandler when the channel becomes active. */
    public ChannelHandlerContext channelContext;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Every start command connects again. START_STICKY has the system restart a killed
        // service, which calls this method and reconnects.
        NettyConnector.getInstance().connect(this);
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started, never bound.
        return null;
    }

    /** Tells the server that the connection is alive and whose it is. */
    public void sendHeartbeat() {
        // Before the channel has become active there is no context, and the heartbeat is dropped.
        if (channelContext != null) {
            channelContext.writeAndFlush(new OCInformationPacket.Group("heartbeat", AppConfig.getInstance().getOcId()));
        }
    }

    /**
     * Only "notice" and "message" are handled; every other type is ignored. ctx is not used.
     */
    public void onPacketReceived(ChannelHandlerContext ctx, OCInformationPacket.Group group) {
        if ("notice".equals(group.getType())) {
            // A notice is only posted and is not stored.
            EventBus.getDefault().post(new ShequnNoticeJniApi(group.getApp_kind(), group.getTitle()));
            return;
        }
        if (!"message".equals(group.getType())) {
            return;
        }
        // The message lists find the conversations by the user's token in the community.
        DatabaseManager.getInstance(this).getTxDao().insertToken(group.getToken_a(), 2, group.getTo_uid(), group.getApp_kind());
        ChatMessage message = new ChatMessage();
        message.setTokenA(group.getToken_a());
        message.setTokenB(group.getToken_b());
        message.setUid(group.getUid());
        message.setFriendUid(group.getUid());
        message.setName(group.getName());
        message.setContent(group.getContent());
        message.setMsgType(group.getMsg_type());
        message.setMsgId(group.getMsg_id());
        message.setTime(group.getTime());
        message.setType(group.getView_type());
        message.setExtra(group.getExtra());
        message.setReadState(0);
        // The message is stored under token_a, the same key the token above was inserted with.
        DatabaseManager.getInstance(this).getContactDao().insertMessage(group.getToken_a(), message);
        // Posted after the insert, so a list that refreshes reads the new message.
        EventBus.getDefault().post(new OCMessageEvent("refresh"));
    }
}
