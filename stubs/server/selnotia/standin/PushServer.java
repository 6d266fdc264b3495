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
 * are sent) and the notices of their communities ("notices"). A follow, a paid order and a reward
 * task's claim, hand-in and review are told to whom they concern as a message of a function account
 * (fans, orders, tasks), which the community's message tab lists under the account's name.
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

    /**
     * Tells the followed user who follows them, in the community whose uid the follow named, else in the one that the
     * follower entered last.
     */
    void followed(String follower, String followedUid, String followed) {
        JsonObject community = community(null, followedUid);
        String appKind = community != null ? community.get("app_kind").getAsString() : entered(follower);
        community = community(appKind, null);
        String uid = community != null && community.getAsJsonObject("members").has(follower)
                ? community.getAsJsonObject("members").get(follower).getAsString() : follower;
        JsonObject extra = new JsonObject();
        extra.addProperty("follow_uid", uid);
        extra.addProperty("link", "user:" + uid);
        message(followed, appKind, 6, name(follower) + "关注了你", extra);
    }

    /** Tells the payer of a paid order, and the owner of the community whose membership it bought, what was paid. */
    void paid(JsonObject order) {
        String payer = order.get("oc_id").getAsString();
        JsonObject community = order.has("app_kind") ? community(order.get("app_kind").getAsString(), null) : null;
        JsonObject extra = new JsonObject();
        extra.add("order_sn", order.get("order_sn"));
        extra.add("pay_money", order.get("pay_money"));
        message(payer, community == null ? entered(payer) : community.get("app_kind").getAsString(), 4,
                "订单" + order.get("order_sn").getAsString() + "已支付" + order.get("pay_money").getAsString() + "元", extra);
        if (community != null) {
            message(community.get("creator").getAsString(), community.get("app_kind").getAsString(), 4, name(payer) + "开通了"
                    + community.get("app_name").getAsString() + "的会员，支付" + order.get("pay_money").getAsString() + "元", extra);
        }
    }

    /**
     * Tells a reward task's owner of a claim (status 0) or a hand-in (1), and the worker of a review (3 rejected, 4
     * accepted), in the community that the one who acted entered last.
     */
    void task(JsonObject task, JsonObject claim) {
        int status = claim.get("status").getAsInt();
        String worker = claim.get("sub_uid").getAsString();
        String owner = task.get("phone_uid").getAsString();
        String actor = status < 2 ? worker : owner;
        JsonObject extra = new JsonObject();
        extra.add("title", task.get("task_title"));
        extra.add("money", task.get("task_price"));
        String[] did = {"领取了任务", "提交了任务", "", "未通过你提交的任务", "通过了你提交的任务"};
        message(status < 2 ? owner : worker, entered(actor), 5, name(actor) + did[status] + "「" + task.get("task_title").getAsString() + "」", extra);
    }

    /**
     * Keeps for the user a message of the function account ("message_tokens") whose conversation has the view type, in
     * the community app_kind when they are its member, else in the one that they entered last, and pushes it; nothing
     * when they are a member of neither.
     */
    private void message(String ocId, String appKind, int viewType, String content, JsonObject extra) {
        JsonObject community = community(appKind, null);
        if (community == null || !community.getAsJsonObject("members").has(ocId)) {
            community = community(entered(ocId), null);
        }
        JsonObject account = null;
        for (JsonElement token : server.store.getAsJsonArray("message_tokens")) {
            JsonObject entry = token.getAsJsonObject();
            account = entry.has("view_type") && entry.get("view_type").getAsInt() == viewType ? entry : account;
        }
        if (community == null || account == null || !community.getAsJsonObject("members").has(ocId)) {
            return;
        }
        String uid = community.getAsJsonObject("members").get(ocId).getAsString();
        JsonObject message = new JsonObject();
        message.addProperty("type", "message");
        message.addProperty("to_oc_id", ocId);
        message.addProperty("to_uid", uid);
        message.add("app_kind", community.get("app_kind"));
        message.addProperty("token_a", MessageActions.token(server, uid, ocId));
        message.add("token_b", account.get("token"));
        message.add("name", account.get("user_name"));
        message.addProperty("content", content);
        message.addProperty("msg_type", 1);
        message.addProperty("msg_id", server.store.getAsJsonArray("messages").size() + 1);
        message.addProperty("time", System.currentTimeMillis());
        message.addProperty("view_type", viewType);
        message.addProperty("extra", extra.toString());
        server.store.getAsJsonArray("messages").add(message);
        push(ocId);
    }

    /** The community of the app_kind, or else the one that has a member of the uid; null for none. */
    private JsonObject community(String appKind, String uid) {
        for (JsonElement element : server.store.getAsJsonArray("communities")) {
            JsonObject community = element.getAsJsonObject();
            if (community.get("app_kind").getAsString().equals(appKind)
                    || uid != null && community.getAsJsonObject("members").entrySet().stream().anyMatch(member -> member.getValue().getAsString().equals(uid))) {
                return community;
            }
        }
        return null;
    }

    /** The app_kind of the community that the user entered last, or null. */
    private String entered(String ocId) {
        JsonObject user = server.findUser("oc_id", ocId);
        return user != null && user.has("entered_app_kind") ? user.get("entered_app_kind").getAsString() : null;
    }

    private String name(String ocId) {
        return server.findUser("oc_id", ocId).get("user_name").getAsString();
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
