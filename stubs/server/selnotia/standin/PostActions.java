package selnotia.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * The stand-in server's answers on posts, replies, short videos, audio (FM) and community dynamics.
 * A post of the store ("posts", and the community posts of "lbbs_posts") keeps its replies; a reply
 * keeps its sub-replies and who praised it. The reader is the community user of the request (uid),
 * else the signed-in OC account (oc_id).
 */
class PostActions {

    static void register(StandInServer server) {
        server.on("lbbs/post_last_replys", params -> replies(server, params, true));
        server.on("lbbs/post_replys", params -> replies(server, params, false));
        server.on("lbbs/new_reply_plus", params -> {
            JsonObject post = find(posts(server), "post_id", params.get("post_id"));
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
            for (JsonElement post : posts(server)) {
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
        // A post with its first page of replies (oldest first) and the reader's follow of its
        // author; the reader joins its visitors.
        server.on("lbbs/post_info2", params -> {
            JsonObject post = find(posts(server), "post_id", params.get("post_id"));
            if (post == null) {
                return StandInServer.fail("帖子不存在");
            }
            JsonObject page = replies(server, params, false);
            JsonObject result = StandInServer.ok();
            for (Map.Entry<String, JsonElement> field : post.entrySet()) {
                if (!field.getValue().isJsonArray()) {
                    result.add(field.getKey(), field.getValue());
                }
            }
            result.add("list", page.get("t"));
            result.addProperty("not_have", page.getAsJsonArray("t").size() < Integer.parseInt(params.getOrDefault("len", "10")));
            result.addProperty("is_follow", following(server, params.get("oc_id"), post.get("uid").getAsString()));
            JsonObject reader = server.findUser("oc_id", String.valueOf(params.get("oc_id")));
            if (reader != null && !has(post.getAsJsonArray("visitors"), "uid", params.get("uid"))) {
                JsonObject visitor = new JsonObject();
                visitor.addProperty("uid", params.get("uid"));
                visitor.add("user_name", reader.get("user_name"));
                post.getAsJsonArray("visitors").add(visitor);
            }
            return result;
        });
        server.on("lbbs/get_user_acts", params -> {
            JsonObject post = find(posts(server), "post_id", params.get("post_id"));
            if (post == null) {
                return StandInServer.fail("帖子不存在");
            }
            JsonObject result = StandInServer.ok();
            result.addProperty("support", contains(post.getAsJsonArray("support_uids"), params.get("uid")));
            result.addProperty("collect", contains(post.getAsJsonArray("collect_uids"), params.get("uid")));
            return result;
        });
        server.on("lbbs/post_visitors", params -> list(server, params, "visitors"));
        server.on("lbbs/post_pay_list", params -> list(server, params, "payments"));
        // Only its author deletes a post.
        server.on("lbbs/del_post", params -> {
            for (String key : new String[]{"posts", "lbbs_posts"}) {
                JsonArray list = server.store.getAsJsonArray(key);
                JsonObject post = list == null ? null : find(list, "post_id", params.get("post_id"));
                if (post != null) {
                    if (!post.get("uid").getAsString().equals(params.get("uid"))) {
                        return StandInServer.fail("没有权限");
                    }
                    list.remove(post);
                    return StandInServer.ok();
                }
            }
            return StandInServer.fail("帖子不存在");
        });
        server.on("lbbs/edit_post_plus", params -> {
            JsonObject post = find(posts(server), "post_id", params.get("post_id"));
            if (post == null || !post.get("uid").getAsString().equals(params.get("uid"))) {
                return StandInServer.fail(post == null ? "帖子不存在" : "没有权限");
            }
            post.addProperty("content", params.get("content"));
            return StandInServer.ok();
        });
        server.on("lbbs/bbs_post_set_flag", params -> flag(server, params, true));
        server.on("lbbs/bbs_post_clear_flag", params -> flag(server, params, false));
        // Sharing a post earns experience and points; the post counts its shares.
        server.on("c/share_post", params -> {
            JsonObject post = find(posts(server), "post_id", params.get("post_id"));
            if (post == null) {
                return StandInServer.fail("帖子不存在");
            }
            post.addProperty("share_count", post.has("share_count") ? post.get("share_count").getAsInt() + 1 : 1);
            JsonObject result = StandInServer.ok();
            result.addProperty("exp", 2);
            result.addProperty("point", 1);
            return result;
        });
        // A community's push quota for the month (store "post_pushes") and the pushes made.
        server.on("im_push/app_push_count", params -> {
            JsonObject pushes = server.store.getAsJsonObject("post_pushes").getAsJsonObject(params.get("app_kind"));
            if (pushes == null) {
                return StandInServer.fail("社群不存在");
            }
            JsonObject result = StandInServer.ok();
            result.add("month_count", pushes.get("month_count"));
            result.addProperty("push_count", pushes.getAsJsonArray("pushed").size());
            return result;
        });
        server.on("im_push/post_im_push", params -> {
            JsonObject pushes = server.store.getAsJsonObject("post_pushes").getAsJsonObject(params.get("app_kind"));
            if (pushes == null) {
                return StandInServer.fail("社群不存在");
            }
            if (pushes.getAsJsonArray("pushed").size() >= pushes.get("month_count").getAsInt()) {
                return StandInServer.fail("本月推送次数已用完");
            }
            pushes.getAsJsonArray("pushed").add(params.get("post_id"));
            return StandInServer.ok();
        });
        // Where a stored video is fetched from (store "post_files"); data is {"file_id": n}.
        server.on("upload/get_signa", params -> {
            String fileId = com.google.gson.JsonParser.parseString(params.getOrDefault("data", "{}")).getAsJsonObject().get("file_id").getAsString();
            JsonObject file = find(server.store.getAsJsonArray("post_files"), "file_id", fileId);
            if (file == null) {
                return StandInServer.fail("文件不存在");
            }
            JsonObject result = StandInServer.ok();
            result.add("download_url", file.get("download_url"));
            result.add("video_size", file.get("video_size"));
            return result;
        });
    }

    /** A page of a post's replies, newest or oldest first, with the reader's praise on each. */
    private static JsonObject replies(StandInServer server, Map<String, String> params, boolean newest) {
        JsonObject post = find(posts(server), "post_id", params.get("post_id"));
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
        for (JsonElement post : posts(server)) {
            JsonObject reply = find(post.getAsJsonObject().getAsJsonArray("replies"), "reply_id", replyId);
            if (reply != null) {
                return reply;
            }
        }
        return null;
    }

    /** The posts of both stores (the same objects, so changes stay in the store). */
    private static JsonArray posts(StandInServer server) {
        JsonArray all = new JsonArray();
        all.addAll(server.store.getAsJsonArray("posts"));
        all.addAll(server.store.getAsJsonArray("lbbs_posts"));
        return all;
    }

    /** One of a post's lists (visitors, payments) as "list". */
    private static JsonObject list(StandInServer server, Map<String, String> params, String field) {
        JsonObject post = find(posts(server), "post_id", params.get("post_id"));
        if (post == null) {
            return StandInServer.fail("帖子不存在");
        }
        JsonObject result = StandInServer.ok();
        result.add("list", post.has(field) ? post.get(field) : new JsonArray());
        return result;
    }

    /** Sets or clears a flag bit of a post. */
    private static JsonObject flag(StandInServer server, Map<String, String> params, boolean set) {
        JsonObject post = find(posts(server), "post_id", params.get("post_id"));
        if (post == null) {
            return StandInServer.fail("帖子不存在");
        }
        int bit = Integer.parseInt(params.get("flag"));
        int flag = post.has("flag") ? post.get("flag").getAsInt() : 0;
        post.addProperty("flag", set ? flag | bit : flag & ~bit);
        return StandInServer.ok();
    }

    /** Whether the OC user follows the given user (store "follows"). */
    private static boolean following(StandInServer server, String ocId, String uid) {
        for (JsonElement element : server.store.getAsJsonArray("follows")) {
            JsonObject follow = element.getAsJsonObject();
            if (String.valueOf(ocId).equals(str(follow, "oc_id")) && uid.equals(str(follow, "followed_uid"))) {
                return true;
            }
        }
        return false;
    }

    private static String str(JsonObject object, String field) {
        return object.has(field) ? object.get(field).getAsString() : "";
    }

    private static boolean contains(JsonArray list, String value) {
        for (JsonElement element : list) {
            if (element.getAsString().equals(value)) {
                return true;
            }
        }
        return false;
    }

    private static boolean has(JsonArray list, String field, String value) {
        return find(list, field, value) != null;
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
