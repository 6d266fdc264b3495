package selnotia.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * The stand-in server's answers on posts, replies, short videos, audio (FM) and community dynamics.
 * A post of the store keeps its replies; a reply keeps its sub-replies and who praised it. The
 * reader is the community user of the request (uid), else the signed-in OC account (oc_id). An
 * audio post keeps who praised and who collected it; a members' audio post is shown to members only.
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
        server.on("lbbs/post_info2", params -> {
            JsonObject post = audioPost(server, params.get("post_id"));
            if (post == null) {
                return StandInServer.fail("帖子不存在");
            }
            if (post.get("vip").getAsBoolean() && !vip(server, params)) {
                JsonObject result = StandInServer.fail("该帖子为会员帖子");
                result.addProperty("need_vip", true);
                return result;
            }
            JsonObject result = StandInServer.ok();
            for (Map.Entry<String, JsonElement> field : post.entrySet()) {
                result.add(field.getKey(), field.getValue());
            }
            result.addProperty("praise_num", post.getAsJsonArray("zan_uids").size());
            result.addProperty("praise", has(post, "zan_uids", params.get("uid")));
            result.addProperty("collect", has(post, "collect_uids", params.get("uid")));
            return result;
        });
        server.on("lbbs/get_user_acts", params -> {
            JsonObject post = audioPost(server, params.get("post_id"));
            if (post == null) {
                return StandInServer.fail("帖子不存在");
            }
            JsonObject result = StandInServer.ok();
            result.addProperty("support", has(post, "zan_uids", params.get("uid")));
            result.addProperty("collect", has(post, "collect_uids", params.get("uid")));
            return result;
        });
        server.on("lbbs/bbs_act_add", params -> mark(server, params.get("post_id"), "collect_uids", params.get("uid"), true));
        server.on("lbbs/bbs_act_del", params -> mark(server, params.get("post_id"), "collect_uids", params.get("uid"), false));
        server.on("lbbs/del_post", params -> {
            JsonObject post = audioPost(server, params.get("post_id"));
            if (post == null) {
                return StandInServer.fail("帖子不存在");
            }
            if (!post.get("uid").getAsString().equals(params.get("uid"))) {
                return StandInServer.fail("没有权限");
            }
            server.store.getAsJsonArray("fm_posts").remove(post);
            return StandInServer.ok();
        });
        server.on("post_wap/share_post", params -> {
            if (audioPost(server, params.get("post_id")) == null) {
                return StandInServer.fail("帖子不存在");
            }
            JsonObject result = StandInServer.ok();
            result.addProperty("url", "http://share.community.example/post?post_id=" + params.get("post_id"));
            return result;
        });
    }

    /** An audio (FM) post of the store. */
    private static JsonObject audioPost(StandInServer server, String postId) {
        return find(server.store.getAsJsonArray("fm_posts"), "post_id", postId);
    }

    /** Whether the signed-in OC account is a member whose membership has not ended. */
    private static boolean vip(StandInServer server, Map<String, String> params) {
        JsonObject member = find(server.store.getAsJsonArray("vip_members"), "oc_id", String.valueOf(params.get("oc_id")));
        return member != null && member.get("end_time").getAsLong() > System.currentTimeMillis() / 1000L;
    }

    private static boolean has(JsonObject post, String list, String uid) {
        for (JsonElement element : post.getAsJsonArray(list)) {
            if (element.getAsString().equals(uid)) {
                return true;
            }
        }
        return false;
    }

    /** Adds the user to (or takes the user off) one of an audio post's lists: who praised or collected it. */
    private static JsonObject mark(StandInServer server, String postId, String list, String uid, boolean add) {
        JsonObject post = audioPost(server, postId);
        if (post == null) {
            return StandInServer.fail("帖子不存在");
        }
        JsonArray uids = post.getAsJsonArray(list);
        if (has(post, list, uid) == add) {
            return StandInServer.fail(add ? "已经操作过了" : "还没有操作过");
        }
        if (add) {
            uids.add(uid);
        } else {
            uids.remove(new com.google.gson.JsonPrimitive(uid));
        }
        return StandInServer.ok();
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
        if ("1".equals(params.get("praise_kind"))) {
            return mark(server, params.get("support_id"), "zan_uids", params.get("praise_uid"), add);
        }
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
