package selnotia.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import io.netty.bootstrap.ServerBootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioServerSocketChannel;
import io.netty.handler.codec.LineBasedFrameDecoder;
import io.netty.handler.codec.string.StringDecoder;
import io.netty.handler.codec.string.StringEncoder;

/**
 * Stand-in for the app's push server, which can't be had: a TCP server on 127.0.0.1 that takes the
 * connection the app's NettyConnector opens and speaks its wire format, one JSON packet
 * (OCInformationPacket.Group) a line. A connection names its user by its first heartbeat
 * ({"type":"heartbeat","oc_id":...}); the server then pushes to it what the stand-in server stores
 * for that user and hasn't pushed yet: the messages sent to them ("messages", also pushed as they
 * are sent) and the notices of their communities ("notices").
 */
class PushServer {
    private final StandInServer server;
    private final Map<String, Channel> users = new ConcurrentHashMap<>();
    /** The connections that have named their user: a later heartbeat of an older one takes nothing back. */
    private final Set<Channel> named = ConcurrentHashMap.newKeySet();
    private Channel channel;

    PushServer(StandInServer server) {
        this.server = server;
    }

    /** Starts on a free port of 127.0.0.1 and returns the port. */
    int start() throws InterruptedException {
        channel = new ServerBootstrap().group(new NioEventLoopGroup(1)).channel(NioServerSocketChannel.class)
                .childHandler(new ChannelInitializer<SocketChannel>() {
                    @Override
                    protected void initChannel(SocketChannel connection) {
                        connection.pipeline().addLast(new LineBasedFrameDecoder(64 * 1024), new StringDecoder(StandardCharsets.UTF_8),
                                new StringEncoder(StandardCharsets.UTF_8), new SimpleChannelInboundHandler<String>() {
                                    @Override
                                    protected void channelRead0(ChannelHandlerContext ctx, String line) {
                                        JsonObject packet = JsonParser.parseString(line).getAsJsonObject();
                                        if ("heartbeat".equals(packet.get("type").getAsString()) && packet.has("oc_id") && named.add(ctx.channel())) {
                                            users.put(packet.get("oc_id").getAsString(), ctx.channel());
                                            push(packet.get("oc_id").getAsString());
                                        }
                                    }
                                });
                    }
                }).bind("127.0.0.1", 0).sync().channel();
        return ((InetSocketAddress) channel.localAddress()).getPort();
    }

    /**
     * Takes no more connections. The ones taken stay open and quiet, as the app reconnects at once
     * to whatever its setting names when its connection closes.
     */
    void stop() {
        channel.close();
    }

    /** Sends the user, when connected, each stored message and community notice not yet sent them. */
    synchronized void push(String ocId) {
        Channel user = users.get(ocId);
        if (user == null || !user.isActive()) {
            return;
        }
        for (JsonElement element : server.store.getAsJsonArray("messages")) {
            JsonObject message = element.getAsJsonObject();
            if (message.get("to_oc_id").getAsString().equals(ocId) && !message.has("pushed")) {
                message.addProperty("pushed", true);
                user.writeAndFlush(message + "\n");
            }
        }
        for (JsonElement element : server.store.getAsJsonArray("communities")) {
            JsonObject community = element.getAsJsonObject();
            if (!community.getAsJsonObject("members").has(ocId)) {
                continue;
            }
            for (JsonElement notice : server.store.getAsJsonArray("notices")) {
                JsonObject entry = notice.getAsJsonObject();
                if (!entry.get("app_kind").equals(community.get("app_kind"))) {
                    continue;
                }
                if (!entry.has("pushed_to")) {
                    entry.add("pushed_to", new JsonArray());
                }
                if (!entry.getAsJsonArray("pushed_to").contains(new JsonPrimitive(ocId))) {
                    entry.getAsJsonArray("pushed_to").add(ocId);
                    JsonObject packet = new JsonObject();
                    packet.addProperty("type", "notice");
                    packet.add("app_kind", entry.get("app_kind"));
                    packet.add("title", entry.get("title"));
                    user.writeAndFlush(packet + "\n");
                }
            }
        }
    }
}
