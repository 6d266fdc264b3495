/*
 * Reacts to the outcome of a connect attempt: success is only logged, while failure waits three
 * seconds and asks the connector to connect again, which re-checks channel state and network
 * before starting another ConnectTask.
 */
package com.eltevio.netty;

import android.os.SystemClock;

import com.eltevio.netty.service.NotificationService;
import com.waychel.tools.log.Logger;

import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelFutureListener;
import io.netty.util.concurrent.Future;

class ReconnectListener implements ChannelFutureListener {

    final NettyConnector client;
    final NotificationService service;

    ReconnectListener(final NettyConnector client, final NotificationService service) {
        this.client = client;
        this.service = service;
    }

    @Override
    public void operationComplete(ChannelFuture future) throws Exception {
        handleConnectResult((ChannelFuture) future);
    }

    public void handleConnectResult(ChannelFuture future) throws Exception {
        if (future.isSuccess()) {
            Logger.info("启动链接服务器成功");
        } else {
            Logger.info("启动链接服务器失败,3秒后重连");
            // Blocks the thread that completes the future for 3000 ms.
            SystemClock.sleep(3000);
            client.connect(service);
        }
    }
}
