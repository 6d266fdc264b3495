package com.eltevio.netty.handler;

import com.eltevio.netty.bean.OCInformationPacket;
import com.eltevio.netty.service.NotificationService;
import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;
import java.util.List;

import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.socket.SocketChannel;
import io.netty.handler.codec.LineBasedFrameDecoder;
import io.netty.handler.codec.MessageToMessageDecoder;
import io.netty.handler.codec.MessageToMessageEncoder;
import io.netty.handler.codec.string.StringDecoder;
import io.netty.handler.codec.string.StringEncoder;
import io.netty.handler.timeout.IdleStateHandler;

/**
 * The pipeline of the push connection: one JSON Group per line each way, an idle timer that makes
 * NotificationHandler send heartbeats, NotificationHandler itself, and a first heartbeat on connect.
 */
public class InformationHandler extends ChannelInitializer<SocketChannel> {
    private final NotificationService service;

    public InformationHandler(NotificationService service) {
        this.service = service;
    }

    @Override
    protected void initChannel(SocketChannel channel) {
        // One Gson per channel, shared by its decoder and encoder.
        final Gson gson = new Gson();
        // Writer idle time is 30 seconds and the other two timers are off (0). After 30 seconds
        // with nothing written, an IdleStateEvent reaches NotificationHandler. Inbound order is
        // frame, then String, then Group. Outbound, the Group encoder runs before StringEncoder
        // because outbound handlers run from the tail.
        channel.pipeline()
                .addLast(new IdleStateHandler(0, 30, 0))
                .addLast(new LineBasedFrameDecoder(64 * 1024))
                .addLast(new StringDecoder(StandardCharsets.UTF_8))
                .addLast(new StringEncoder(StandardCharsets.UTF_8))
                .addLast(new MessageToMessageDecoder<String>() {
                    @Override
                    protected void decode(ChannelHandlerContext ctx, String line, List<Object> out) {
                        // A line that is not valid JSON makes Gson throw; Netty reports it as a
                        // DecoderException through exceptionCaught.
                        out.add(gson.fromJson(line, OCInformationPacket.Group.class));
                    }
                })
                .addLast(new MessageToMessageEncoder<OCInformationPacket.Group>() {
                    @Override
                    protected void encode(ChannelHandlerContext ctx, OCInformationPacket.Group group, List<Object> out) {
                        // The newline ends the frame for line-based reading on the other side.
                        // Gson's compact output escapes newlines inside strings, so one Group is
                        // always one line.
                        out.add(gson.toJson(group) + "\n");
                    }
                })
                .addLast(new NotificationHandler(service))
                .addLast(new ChannelInboundHandlerAdapter() {
                    // The first heartbeat, once the channel is active, tells the server whose connection it is.
                    @Override
                    public void channelActive(ChannelHandlerContext ctx) throws Exception {
                        // The event goes on first, so the handlers before this one see the channel
                        // active before the heartbeat task is queued.
                        super.channelActive(ctx);
                        // NotificationHandler keeps the channel's context once this event has passed.
                        ctx.channel().eventLoop().execute(service::sendHeartbeat);
                    }
                });
    }
}
