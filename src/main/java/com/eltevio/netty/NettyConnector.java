/*
 * Holds the single process-wide Netty client setup and starts connections to the notification
 * server. connect() skips work when the service's channel is already active or the network is
 * down; otherwise it hands a ConnectTask to Rx's io scheduler. That task calls initBootstrap,
 * which replaces the worker group, bootstrap and reconnect listener on every attempt, and reads
 * host and port from app config with fixed fallbacks.
 */
package com.eltevio.netty;

import com.eltevio.dgc.util.NetworkUtils;
import com.eltevio.dgc.util.UserHelper;
import com.eltevio.netty.handler.InformationHandler;
import com.eltevio.netty.service.NotificationService;
import com.waychel.tools.log.Logger;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelFutureListener;
import io.netty.channel.ChannelOption;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.nio.NioSocketChannel;

public class NettyConnector {

    Bootstrap bootstrap;
    EventLoopGroup workerGroup;
    ChannelFutureListener reconnectListener;

    private static final NettyConnector instance = new NettyConnector();

    private NettyConnector() {

    }

    public static NettyConnector getInstance() {
        return instance;
    }

    /**
     * Future of the latest connect attempt, written by ConnectTask under this object's lock; each
     * attempt overwrites the one before.
     */
    ChannelFuture channelFuture = null;

    /**
     * Creates a fresh NioEventLoopGroup on each call; the group from an earlier call is shut down
     * by the ConnectTask that captured it, not here.
     */
    final void initBootstrap(final NotificationService service) {
        workerGroup = new NioEventLoopGroup();
        bootstrap = new Bootstrap();
        bootstrap.group(workerGroup).channel(NioSocketChannel.class);
        bootstrap.option(ChannelOption.TCP_NODELAY, true);
        bootstrap.option(ChannelOption.SO_KEEPALIVE, true);
        bootstrap.handler(new InformationHandler(service));
        //重连监听，如果被断开则重连
        reconnectListener = new ReconnectListener(this, service);
    }

    public synchronized void connect(final NotificationService service) {
        Logger.info("netty====================连接");
        if (service.channelContext != null && service.channelContext.channel() != null
                && service.channelContext.channel().isActive()) {
            Logger.info("netty已经连接上了，不需要链接");
            return;
        }

        if (!NetworkUtils.isNetworkAvailable()) {
            Logger.info("网络状态不可用，不启动netty");
            return;
        }

        rx.Completable.fromAction(new ConnectTask(this, service)).subscribeOn(rx.schedulers.Schedulers.io()).subscribe();
    }

    final String getHost() {
        String ip = UserHelper.AppConfig.getInstance().getNettyHost();
        return ip != null ? ip : "203.0.113.10";
    }

    final int getPort() {
        int port = UserHelper.AppConfig.getInstance().getNettyPort();
        return port > 0 ? port : 7397;
    }

}
