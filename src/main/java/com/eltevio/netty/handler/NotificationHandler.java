/*
 * Links one Netty connection to a NotificationService. Activation stores the channel context in
 * the service, which connect() checks to see whether a link is live; each inbound message is cast
 * to a packet group and passed to the service; writer-idle and all-idle events trigger a
 * heartbeat; deactivation schedules a ReconnectTask after five seconds. An exception closes the
 * channel, which in turn leads to channelInactive.
 */
package com.eltevio.netty.handler;

import com.eltevio.netty.bean.OCInformationPacket;
import com.eltevio.netty.service.NotificationService;
import com.waychel.tools.log.Logger;

import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.handler.timeout.IdleState;
import io.netty.handler.timeout.IdleStateEvent;

import java.util.concurrent.TimeUnit;

/**
 * Netty 核心类， 进行接收数据的操作
 */
public class NotificationHandler extends SimpleChannelInboundHandler {

    NotificationService service;

    @Override
    protected void channelRead0(ChannelHandlerContext ctx, Object msg) throws Exception {
        // Messages must already be decoded into OCInformationPacket.Group by an earlier pipeline
        // stage; any other type throws ClassCastException here, which Netty routes to
        // exceptionCaught.
        OCInformationPacket.Group group = (OCInformationPacket.Group) msg;
        handlePacket(ctx, group);
    }

    public NotificationHandler(final NotificationService service) {
        super();
        this.service = service;
    }

    @Override
    public void channelWritabilityChanged(ChannelHandlerContext ctx) throws Exception {
        super.channelWritabilityChanged(ctx);
    }

    @Override
    public void channelActive(ChannelHandlerContext ctx) throws Exception {
        super.channelActive(ctx);
        service.channelContext = ctx;
    }

    @Override
    public void channelInactive(ChannelHandlerContext ctx) throws Exception {
        super.channelInactive(ctx);
        Logger.warn("--------------------------------------- channelInactive");
        // The timer completes on Rx's io scheduler after 5 seconds and only then runs
        // ReconnectTask, so the event loop is not blocked while waiting.
        rx.Completable.timer(5, TimeUnit.SECONDS, rx.schedulers.Schedulers.io()).subscribe(new ReconnectTask(this));
    }

    @Override
    public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) throws Exception {
        super.exceptionCaught(ctx, cause);
        cause.printStackTrace();
        ctx.close();
    }

    @Override
    public void userEventTriggered(ChannelHandlerContext channelHandlerContext, Object object) throws Exception {
        if (IdleStateEvent.class.isAssignableFrom(object.getClass())) {
            final IdleStateEvent e = (IdleStateEvent) object;
            Logger.debug("----------------------------------------------- userEventTriggered: " + e.state());
            // Reader idle is ignored, so a silent server does not close the link from this
            // handler.
            if (e.state() == IdleState.READER_IDLE) {

            } else if (e.state() == IdleState.WRITER_IDLE) {
                service.sendHeartbeat();
            } else if (e.state() == IdleState.ALL_IDLE) {
                service.sendHeartbeat();
            }
        } else
            super.userEventTriggered(channelHandlerContext, object);
    }

    protected void handlePacket(ChannelHandlerContext ctx, OCInformationPacket.Group group) throws Exception{
        service.onPacketReceived(ctx, group);
    }
}
