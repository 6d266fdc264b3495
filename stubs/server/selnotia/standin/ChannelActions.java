package selnotia.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * The stand-in server's answers on publishing in a channel: a new post goes to the community
 * posts ("lbbs_posts", with its channel's kind_id, its files and its pictures' sizes) and is itself listed among
 * the discover posts of its kind ("discover_posts", by k_status), and a post of a kind with a store of its own ("square_kinds": FM) goes there
 * alone; a community's discover links ("app_links"); a channel's waterfall lists its posts with their first
 * picture ([img:id] or [file:id:size] in the text), newest first. Also the searches of communities, posts and users by name, and the replies
 * to a dynamic's reply (its "sub_replys" in "dynamic_replies"), asked before the dynamic's own
 * reply actions, which answer a reply without a reply_id. Publishing answers the posts that no
 * other area (short videos) takes.
 */
class ChannelActions {

    /** Asked before the dynamics' own reply actions: a reply to a reply goes to its thread. */
    static void registerFirst(StandInServer server) {
        server.on("dynamic/add_dynamic_reply", params -> {
            JsonObject reply = dynamicReply(server, params.get("dynamic_id"), params.get("reply_id"));
            if (reply == null) {
                return null;
            }
            JsonArray subs = reply.getAsJsonArray("sub_replys");
            JsonObject user = server.findUser("oc_id", String.valueOf(params.get("oc_id")));
            JsonObject sub = new JsonObject();
            sub.addProperty("reply_id", reply.get("reply_id").getAsString() + "_s" + (subs.size() + 1));
            sub.addProperty("uid", params.get("uid"));
            sub.addProperty("user_name", user == null ? "" : user.get("user_name").getAsString());
            sub.addProperty("content", params.get("content"));
            sub.addProperty("create_time", System.currentTimeMillis() / 1000L);
            subs.add(sub);
            reply.addProperty("sub_reply_num", String.valueOf(subs.size()));
            return StandInServer.ok();
        });
    }

    static void register(StandInServer server) {
        server.on("lbbs/post_search2", params -> found(server, "lbbs_posts", "subject", params.get("title"),
                new String[]{"post_id", "uid", "user_name", "subject"}));
        server.on("sns/search_users", params -> found(server, "users", "user_name", params.get("key"),
                new String[]{"oc_id", "user_name"}));
        server.on("app/app_link_list", params -> {
            JsonArray links = new JsonArray();
            for (com.google.gson.JsonElement link : server.store.getAsJsonArray("app_links")) {
                if (link.getAsJsonObject().get("app_kind").getAsString().equals(params.get("app_kind"))) {
                    links.add(link);
                }
            }
            JsonObject result = links.size() == 0 ? StandInServer.fail("暂无发现") : StandInServer.ok();
            result.addProperty("not_have", links.size() == 0);
            result.add("list", links);
            return result;
        });
        server.on("lbbs/img_bbs_posts", params -> {
            JsonArray posts = server.store.getAsJsonArray("lbbs_posts");
            JsonArray channel = new JsonArray();
            for (int i = posts.size() - 1; i >= 0; i--) {
                JsonObject post = posts.get(i).getAsJsonObject();
                if (post.get("kind_id").getAsString().equals(params.get("id"))) {
                    JsonObject item = new JsonObject();
                    for (String field : new String[]{"post_id", "uid", "user_name", "subject"}) {
                        item.add(field, post.get(field));
                    }
                    java.util.regex.Matcher picture = java.util.regex.Pattern.compile("\\[(img|file):([^\\]:]+)").matcher(post.get("content").getAsString());
                    if (picture.find()) {
                        item.addProperty("img_id", picture.group(2));
                    }
                    channel.add(item);
                }
            }
            int begin = Integer.parseInt(params.getOrDefault("begin", "0"));
            JsonArray page = new JsonArray();
            for (int i = begin; i < Math.min(channel.size(), begin + Integer.parseInt(params.getOrDefault("plen", "10"))); i++) {
                page.add(channel.get(i));
            }
            if (page.size() == 0) {
                JsonObject result = StandInServer.fail("没有更多了");
                result.addProperty("not_have", true);
                return result;
            }
            JsonObject result = StandInServer.ok();
            result.add("list", page);
            return result;
        });
        server.on("dynamic/get_dynamic_sub_replys", params -> {
            JsonObject reply = null;
            for (java.util.Map.Entry<String, com.google.gson.JsonElement> dynamic : server.store.getAsJsonObject("dynamic_replies").entrySet()) {
                reply = reply != null ? reply : dynamicReply(server, dynamic.getKey(), params.get("reply_id"));
            }
            if (reply == null) {
                return StandInServer.fail("回复不存在");
            }
            JsonArray subs = reply.getAsJsonArray("sub_replys");
            int begin = Integer.parseInt(params.getOrDefault("begin", "0"));
            JsonArray page = new JsonArray();
            for (int i = begin; i < Math.min(subs.size(), begin + Integer.parseInt(params.getOrDefault("len", "15"))); i++) {
                page.add(subs.get("2".equals(params.get("sort_action")) ? subs.size() - 1 - i : i));
            }
            JsonObject result = StandInServer.ok();
            result.add("list", page);
            return result;
        });
        server.on("app/app_search", params -> {
            JsonArray found = new JsonArray();
            for (com.google.gson.JsonElement element : server.store.getAsJsonArray("communities")) {
                JsonObject community = element.getAsJsonObject();
                if (community.get("app_name").getAsString().contains(params.getOrDefault("title", "").trim())) {
                    JsonObject app = new JsonObject();
                    for (String field : new String[]{"app_kind", "app_name", "app_logo", "shequn_type", "user_num"}) {
                        app.add(field, community.get(field));
                    }
                    app.add("app_desc", community.get("desc"));
                    // its channels: the categories that the community's channel list (app/get_app_navigation) holds
                    app.addProperty("kind_num", String.valueOf(server.store.getAsJsonArray("discover_entries").size()));
                    found.add(app);
                }
            }
            JsonObject result = found.size() == 0 ? StandInServer.fail("没有找到相关社群") : StandInServer.ok();
            result.add("list", found);
            return result;
        });
        server.on("lbbs/new_post_plus", params -> {
            if ("32768".equals(params.get("k_status"))) {
                return null;
            }
            String uid = params.getOrDefault("uid", "");
            String subject = params.getOrDefault("subject", "").trim();
            if (uid.isEmpty()) {
                return StandInServer.fail("请先登录");
            }
            if (subject.isEmpty() || params.getOrDefault("content", "").trim().isEmpty()) {
                return StandInServer.fail("标题和内容不能为空");
            }
            // a kind with its own store ("square_kinds", e.g. FM: "fm_posts") keeps its posts there alone
            com.google.gson.JsonElement own = server.store.getAsJsonObject("square_kinds").get(params.getOrDefault("k_status", "0"));
            JsonArray posts = server.store.getAsJsonArray(own == null ? "lbbs_posts" : own.getAsString());
            JsonObject user = server.findUser("oc_id", String.valueOf(params.get("oc_id")));
            JsonObject post = new JsonObject();
            post.addProperty("post_id", (own == null ? "np" : own.getAsString().replace("_posts", "")) + (posts.size() + 1));
            post.addProperty("uid", uid);
            post.addProperty("user_name", user == null ? "" : user.get("user_name").getAsString());
            post.addProperty("subject", subject);
            post.addProperty("content", params.get("content"));
            // sent without a channel (the explore feed's publish dialog): the poster's shop channel of its kind, if any
            JsonObject shop = PayActions.find(PayActions.list(server, "discover_shops"), "oc_id", String.valueOf(params.get("oc_id")));
            JsonObject channel = shop == null ? null : PayActions.find(shop.getAsJsonArray("channels"), "k_status", params.getOrDefault("k_status", "0"));
            String kindId = params.getOrDefault("kind_id", "");
            post.addProperty("kind_id", kindId.isEmpty() && channel != null ? channel.get("kind_id").getAsString() : kindId);
            post.addProperty("k_status", params.getOrDefault("k_status", "0"));
            post.addProperty("app_kind", PayActions.askedCommunity(server, uid, params));
            post.addProperty("pay_value", params.getOrDefault("pay_value", "0"));
            post.addProperty("post_num", params.getOrDefault("post_num", "0"));
            post.addProperty("xid", 0);
            post.addProperty("flag", 0);
            post.addProperty("create_time", System.currentTimeMillis() / 1000);
            // its files (files_info: their ids), each with the uploaded file's name and size
            JsonArray files = params.containsKey("files_info")
                    ? JsonParser.parseString(params.get("files_info")).getAsJsonObject().getAsJsonArray("list") : new JsonArray();
            for (com.google.gson.JsonElement file : files) {
                JsonObject uploaded = PayActions.find(PayActions.list(server, "uploaded_files"), "id", ExploreActions.str(file.getAsJsonObject(), "file_id"));
                for (String field : new String[]{"file_name", "file_size"}) {
                    file.getAsJsonObject().add(field, uploaded == null ? null : uploaded.get(field));
                }
            }
            post.add("files", files);
            // its pictures (img_ids) and their sizes, "w"/"h" + the picture's id, read from the uploaded pictures
            JsonArray pictures = new JsonArray();
            JsonObject sizes = new JsonObject();
            for (String id : params.getOrDefault("img_ids", "").split(",")) {
                if (id.isEmpty()) {
                    continue;
                }
                pictures.add(id);
                com.google.gson.JsonElement bytes = server.store.has("pictures") ? server.store.getAsJsonObject("pictures").get(id) : null;
                java.awt.image.BufferedImage picture = null;
                try {
                    picture = bytes == null ? null : javax.imageio.ImageIO.read(new java.io.ByteArrayInputStream(java.util.Base64.getDecoder().decode(bytes.getAsString())));
                } catch (java.io.IOException e) {
                    // not a picture that can be read: no size
                }
                if (picture != null) {
                    sizes.addProperty("w" + id, String.valueOf(picture.getWidth()));
                    sizes.addProperty("h" + id, String.valueOf(picture.getHeight()));
                }
            }
            post.add("img_list", pictures);
            post.add("img_wh", sizes);
            for (String list : new String[]{"replies", "support_uids", "collect_uids", "visitors", "payments"}) {
                post.add(list, new JsonArray());
            }
            posts.add(post);
            int vip = Integer.parseInt(params.getOrDefault("post_vip", "0"));
            if (own == null) {
                // listed is the published post itself, with its members-only mark
                post.addProperty("vip", vip);
                server.store.getAsJsonArray("discover_posts").add(post);
            } else {
                // as the kind's store keeps its posts: who praised it, and its members-only mark
                post.add("zan_uids", new JsonArray());
                post.addProperty("vip", vip != 0);
                post.addProperty("xlen", Long.parseLong(params.getOrDefault("xlen", "0")));
            }
            JsonObject result = StandInServer.ok();
            result.add("post_id", post.get("post_id"));
            return result;
        });
    }

    /** The given fields of the records of a store list whose field holds the word. */
    private static JsonObject found(StandInServer server, String key, String field, String word, String[] fields) {
        JsonArray found = new JsonArray();
        for (com.google.gson.JsonElement element : server.store.getAsJsonArray(key)) {
            JsonObject record = element.getAsJsonObject();
            if (record.get(field).getAsString().contains(String.valueOf(word).trim())) {
                JsonObject item = new JsonObject();
                for (String name : fields) {
                    item.add(name, record.get(name));
                }
                found.add(item);
            }
        }
        JsonObject result = found.size() == 0 ? StandInServer.fail("没有找到相关内容") : StandInServer.ok();
        result.add("list", found);
        return result;
    }

    /** A reply of the given dynamic, given its list of replies to it; null for none or no such reply. */
    private static JsonObject dynamicReply(StandInServer server, String dynamicId, String replyId) {
        JsonArray replies = server.store.getAsJsonObject("dynamic_replies").getAsJsonArray(String.valueOf(dynamicId));
        for (int i = 0; replies != null && replyId != null && i < replies.size(); i++) {
            JsonObject reply = replies.get(i).getAsJsonObject();
            if (reply.get("reply_id").getAsString().equals(replyId)) {
                if (!reply.has("sub_replys")) {
                    reply.add("sub_replys", new JsonArray());
                }
                return reply;
            }
        }
        return null;
    }
}
