package selnotia.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * The stand-in server's answers on posts, replies, short videos, audio (FM) and community dynamics.
 * A post of the store keeps its replies; a reply keeps its sub-replies and who praised it. The
 * reader is the community user of the request (uid), else the signed-in OC account (oc_id).
 */
class PostActions {

    static void register(StandInServer server) {
        server.on("lbbs/post_last_replys", params -> replies(server, params, true));
        server.on("lbbs/post_replys", params -> replies(server, params, false));
        server.on("lbbs/new_reply_plus", params -> {
            JsonObject post = find(server.store.getAsJsonArray("posts"), "post_id", params.get("post_id"));
            if (post == null) {
                return StandInServer.fail("帖子不存在");
            }
            JsonArray list = post.getAsJsonArray("replies");
            JsonObject reply = new JsonObject();
            reply.addProperty("reply_id", post.get("post_id").getAsString() + "_r" + (list.size() + 1));
            reply.addProperty("uid", params.get("uid"));
            reply.addProperty("user_name", userName(server, params));
            reply.addProperty("content", params.get("content"));
            reply.addProperty("type", params.get("xid"));
            reply.addProperty("audio_len", Long.parseLong(params.getOrDefault("xlen", "0")));
            reply.addProperty("create_time", System.currentTimeMillis() / 1000L);
            reply.addProperty("floor", list.size() + 1);
            reply.add("zan_uids", new JsonArray());
            reply.add("sub_replys", new JsonArray());
            list.add(reply);
            JsonObject result = StandInServer.ok();
            result.add("reply_id", reply.get("reply_id"));
            result.add("floor", reply.get("floor"));
            result.addProperty("exp", 2);
            result.addProperty("point", 1);
            return result;
        });
        server.on("lbbs/post_sub_reply", params -> {
            JsonObject reply = reply(server, params.get("reply_id"));
            if (reply == null) {
                return StandInServer.fail("回复不存在");
            }
            JsonArray subs = reply.getAsJsonArray("sub_replys");
            JsonObject sub = new JsonObject();
            sub.addProperty("sub_id", reply.get("reply_id").getAsString() + "_s" + (subs.size() + 1));
            sub.addProperty("uid", params.get("uid"));
            sub.addProperty("user_name", userName(server, params));
            sub.addProperty("content", params.get("content"));
            sub.addProperty("reply_time", System.currentTimeMillis() / 1000L);
            subs.add(sub);
            JsonObject result = StandInServer.ok();
            result.add("sub_id", sub.get("sub_id"));
            return result;
        });
        server.on("lbbs/bbs_praise_add", params -> praise(server, params, true));
        server.on("lbbs/bbs_praise_del", params -> praise(server, params, false));
        server.on("lbbs/del_reply", params -> {
            for (JsonElement post : server.store.getAsJsonArray("posts")) {
                JsonArray list = post.getAsJsonObject().getAsJsonArray("replies");
                JsonObject reply = find(list, "reply_id", params.get("reply_id"));
                if (reply != null) {
                    if (!reply.get("uid").getAsString().equals(params.get("uid"))) {
                        return StandInServer.fail("没有权限");
                    }
                    list.remove(reply);
                    return StandInServer.ok();
                }
            }
            return StandInServer.fail("回复不存在");
        });
        server.on("lbbs/del_sub_reply", params -> {
            JsonObject reply = reply(server, params.get("reply_id"));
            JsonObject sub = reply == null ? null : find(reply.getAsJsonArray("sub_replys"), "sub_id", params.get("sub_id"));
            if (sub == null) {
                return StandInServer.fail("回复不存在");
            }
            reply.getAsJsonArray("sub_replys").remove(sub);
            return StandInServer.ok();
        });
    }

    /** A page of a post's replies, newest or oldest first, with the reader's praise on each. */
    private static JsonObject replies(StandInServer server, Map<String, String> params, boolean newest) {
        JsonObject post = find(server.store.getAsJsonArray("posts"), "post_id", params.get("post_id"));
        if (post == null) {
            return StandInServer.fail("帖子不存在");
        }
        JsonArray list = post.getAsJsonArray("replies");
        int begin = Integer.parseInt(params.getOrDefault("begin", "0"));
        int len = Integer.parseInt(params.getOrDefault("len", "10"));
        JsonArray page = new JsonArray();
        for (int i = begin; i < Math.min(list.size(), begin + len); i++) {
            JsonObject reply = list.get(newest ? list.size() - 1 - i : i).getAsJsonObject().deepCopy();
            JsonArray zan = reply.getAsJsonArray("zan_uids");
            reply.addProperty("zan_count", zan.size());
            boolean mine = false;
            for (JsonElement uid : zan) {
                mine |= reader(params, uid.getAsString());
            }
            reply.addProperty("is_zan", mine);
            page.add(reply);
        }
        JsonObject result = StandInServer.ok();
        result.add("t", page);
        return result;
    }

    /** Praise (or its cancel) of a reply by the user who asks. */
    private static JsonObject praise(StandInServer server, Map<String, String> params, boolean add) {
        JsonObject reply = reply(server, params.get("support_id"));
        if (reply == null) {
            return StandInServer.fail("回复不存在");
        }
        JsonArray zan = reply.getAsJsonArray("zan_uids");
        String uid = params.get("praise_uid");
        for (JsonElement element : zan) {
            if (element.getAsString().equals(uid)) {
                if (add) {
                    return StandInServer.fail("已经点过赞了");
                }
                zan.remove(element);
                return StandInServer.ok();
            }
        }
        if (!add) {
            return StandInServer.fail("还没有点赞");
        }
        zan.add(uid);
        return StandInServer.ok();
    }

    private static boolean reader(Map<String, String> params, String uid) {
        String ocId = String.valueOf(params.get("oc_id"));
        return uid.equals(params.get("uid")) || uid.equals(ocId) || uid.endsWith("_" + ocId);
    }

    private static String userName(StandInServer server, Map<String, String> params) {
        JsonObject user = server.findUser("oc_id", String.valueOf(params.get("oc_id")));
        return user == null ? "" : user.get("user_name").getAsString();
    }

    private static JsonObject reply(StandInServer server, String replyId) {
        for (JsonElement post : server.store.getAsJsonArray("posts")) {
            JsonObject reply = find(post.getAsJsonObject().getAsJsonArray("replies"), "reply_id", replyId);
            if (reply != null) {
                return reply;
            }
        }
        return null;
    }

    private static JsonObject find(JsonArray list, String field, String value) {
        for (JsonElement element : list) {
            JsonElement own = element.getAsJsonObject().get(field);
            if (own != null && own.getAsString().equals(value)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }
}
