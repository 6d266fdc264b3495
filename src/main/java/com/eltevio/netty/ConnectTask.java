/*
 * Runs one blocking connection attempt for the shared NettyConnector as an Rx action. It rebuilds
 * the bootstrap and starts the connect under the connector's lock, then waits for the connect and
 * then for the channel to close, and finally shuts down the worker group that this attempt
 * created.
 */
package com.eltevio.netty;

import com.eltevio.netty.service.NotificationService;
import com.waychel.tools.log.Logger;

class ConnectTask implements rx.functions.Action0 {

    final NettyConnector client;
    final NotificationService service;

    ConnectTask(final NettyConnector client, final NotificationService service) {
        this.client = client;
        this.service = service;
    }

    @Override
    public void call() {
        // This attempt's own group and connection: a second attempt started meanwhile sets the
        // client's fields anew.
        io.netty.channel.EventLoopGroup workerGroup = null;
        try {
            io.netty.channel.ChannelFuture channelFuture;
            // Locking on the client keeps initBootstrap and the connect call from interleaving
            // with another attempt or with connect(), which is synchronized on the same object.
            synchronized (client) {
                client.initBootstrap(service);
                workerGroup = client.workerGroup;
                Logger.info("================" + client.getHost() + "==" + client.getPort());
                channelFuture = client.channelFuture = client.bootstrap.connect(client.getHost(), client.getPort());
            }
            channelFuture.addListener(client.reconnectListener);
            // A failed connect makes sync throw, which goes to the catch and then to the group
            // shutdown.
            channelFuture.sync();
            channelFuture.channel().closeFuture().sync();
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            try {
                if (workerGroup != null) workerGroup.shutdownGracefully().sync();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
