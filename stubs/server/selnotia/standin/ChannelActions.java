package selnotia.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * The stand-in server's answers on publishing in a channel: a new post goes to the community
 * posts ("lbbs_posts", with its channel's kind_id) and is listed among the discover posts of its
 * kind ("discover_posts", by k_status).
 */
class ChannelActions {

    static void register(StandInServer server) {
        server.on("lbbs/new_post_plus", params -> {
            String uid = params.getOrDefault("uid", "");
            String subject = params.getOrDefault("subject", "").trim();
            if (uid.isEmpty()) {
                return StandInServer.fail("请先登录");
            }
            if (subject.isEmpty() || params.getOrDefault("content", "").trim().isEmpty()) {
                return StandInServer.fail("标题和内容不能为空");
            }
            JsonArray posts = server.store.getAsJsonArray("lbbs_posts");
            JsonObject user = server.findUser("oc_id", String.valueOf(params.get("oc_id")));
            JsonObject post = new JsonObject();
            post.addProperty("post_id", "np" + (posts.size() + 1));
            post.addProperty("uid", uid);
            post.addProperty("user_name", user == null ? "" : user.get("user_name").getAsString());
            post.addProperty("subject", subject);
            post.addProperty("content", params.get("content"));
            post.addProperty("kind_id", params.getOrDefault("kind_id", ""));
            post.addProperty("k_status", params.getOrDefault("k_status", "0"));
            post.addProperty("pay_value", params.getOrDefault("pay_value", "0"));
            post.addProperty("post_num", params.getOrDefault("post_num", "0"));
            post.addProperty("xid", 0);
            post.addProperty("flag", 0);
            post.add("files", params.containsKey("files_info")
                    ? JsonParser.parseString(params.get("files_info")).getAsJsonObject().get("list") : new JsonArray());
            for (String list : new String[]{"replies", "support_uids", "collect_uids", "visitors", "payments"}) {
                post.add(list, new JsonArray());
            }
            posts.add(post);
            JsonObject listed = new JsonObject();
            for (String field : new String[]{"post_id", "uid", "user_name", "subject", "k_status"}) {
                listed.add(field, post.get(field));
            }
            listed.addProperty("vip", Integer.parseInt(params.getOrDefault("post_vip", "0")));
            server.store.getAsJsonArray("discover_posts").add(listed);
            JsonObject result = StandInServer.ok();
            result.add("post_id", post.get("post_id"));
            return result;
        });
    }
}
