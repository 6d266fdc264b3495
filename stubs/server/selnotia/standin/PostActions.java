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
        // Audio (FM) posts first: their handlers pass any other post on.
        server.on("lbbs/post_info2", params -> {
            JsonObject post = audioPost(server, params.get("post_id"));
            if (post == null) {
                return null;
            }
            if (post.get("vip").getAsBoolean() && !vip(server, post, params)) {
                JsonObject result = StandInServer.fail("该帖子为会员帖子");
                result.addProperty("need_vip", true);
                return result;
            }
            // the reader has listened to it
            if (!post.has("listen_uids")) {
                post.add("listen_uids", new JsonArray());
            }
            if (params.get("uid") != null && !has(post, "listen_uids", params.get("uid"))) {
                post.getAsJsonArray("listen_uids").add(params.get("uid"));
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
                return null;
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
                return null;
            }
            if (!post.get("uid").getAsString().equals(params.get("uid"))) {
                return StandInServer.fail("没有权限");
            }
            server.store.getAsJsonArray("fm_posts").remove(post);
            return StandInServer.ok();
        });
        server.on("post_wap/share_post", params -> {
            if (audioPost(server, params.get("post_id")) == null) {
                return null;
            }
            JsonObject result = StandInServer.ok();
            result.addProperty("url", "http://share.community.example/post?post_id=" + params.get("post_id"));
            return result;
        });
        dynamics(server);
        dynamicDetail(server);
        uploads(server);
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
            return earn(server, params, "reply", result);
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
        registerVideos(server);
        square(server);
        // Community posts ("posts", "lbbs_posts", "community_posts") last: the audio and video handlers pass them on.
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
            result.addProperty("is_follow", ExploreActions.follow(server, params.get("oc_id"), post.get("uid").getAsString()) != null);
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
        // Sharing a post earns experience and points (store "earn_rules"); the post counts its shares.
        server.on("c/share_post", params -> {
            JsonObject post = find(posts(server), "post_id", params.get("post_id"));
            if (post == null) {
                return StandInServer.fail("帖子不存在");
            }
            post.addProperty("share_count", post.has("share_count") ? post.get("share_count").getAsInt() + 1 : 1);
            return earn(server, params, "share", StandInServer.ok());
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
        // Moving a post: the other channels of its status ("kinds"), then its kind_id changed.
        server.on("pindao/get_kind_by_kstatus", params -> {
            JsonArray kinds = new JsonArray();
            for (JsonElement element : server.store.getAsJsonArray("kinds")) {
                JsonObject kind = element.getAsJsonObject();
                if (kind.get("k_status").getAsString().equals(params.get("k_status"))
                        && !kind.get("kind_id").getAsString().equals(params.get("kind_id"))) {
                    kinds.add(kind);
                }
            }
            JsonObject result = StandInServer.ok();
            result.add("list", kinds);
            return result;
        });
        server.on("lbbs/post_move", params -> {
            for (String key : new String[]{"lbbs_posts", "fm_posts", "short_videos"}) {
                JsonObject post = find(server.store.getAsJsonArray(key), "post_id", params.get("post_id"));
                if (post != null && post.get("kind_id").getAsString().equals(params.get("old_kind_id"))) {
                    post.addProperty("kind_id", params.get("new_kind_id"));
                    return StandInServer.ok();
                }
            }
            return StandInServer.fail("帖子不存在");
        });
    }

    /**
     * Short videos (store "short_videos"): details with the reader's praise and collect, the
     * play address of a video file ("video_files"), collect, delete, flags and the admin actions.
     * A post with need_vip is only shown to a member of its community whose term has not ended.
     */
    private static void registerVideos(StandInServer server) {
        server.on("lbbs/post_info2", params -> {
            JsonObject post = video(server, params.get("post_id"));
            if (post == null) {
                return null;
            }
            if (post.has("need_vip") && post.get("need_vip").getAsBoolean()) {
                if (!vip(server, post, params)) {
                    JsonObject result = StandInServer.fail("该内容仅VIP会员可见");
                    result.addProperty("need_vip", true);
                    return result;
                }
            }
            JsonObject result = post.deepCopy();
            result.addProperty("ret", true);
            result.addProperty("praise", has(post, "praise_uids", params.get("uid")));
            result.addProperty("collect", has(post, "collect_uids", params.get("uid")));
            result.addProperty("praise_num", post.getAsJsonArray("praise_uids").size());
            return result;
        });
        server.on("lbbs/get_user_acts", params -> {
            JsonObject post = video(server, params.get("post_id"));
            if (post == null) {
                return null;
            }
            JsonObject result = StandInServer.ok();
            result.addProperty("support", has(post, "praise_uids", params.get("uid")));
            result.addProperty("collect", has(post, "collect_uids", params.get("uid")));
            return result;
        });
        // Publishing a short video (k_status 32768): its uploaded clip (xid) becomes a playable file.
        server.on("lbbs/new_post_plus", params -> {
            if (!"32768".equals(params.get("k_status"))) {
                return null;
            }
            JsonObject clip = find(server.store.getAsJsonArray("uploaded_files"), "id", params.getOrDefault("xid", ""));
            if (clip == null) {
                return StandInServer.fail("视频不存在");
            }
            JsonArray videos = server.store.getAsJsonArray("short_videos");
            JsonObject video = new JsonObject();
            video.addProperty("post_id", "v" + (6001 + videos.size()));
            video.addProperty("uid", params.get("uid"));
            video.addProperty("user_name", userName(server, params));
            video.addProperty("app_kind", PayActions.askedCommunity(server, params.get("uid"), params));
            for (String field : new String[]{"subject", "content", "kind_id", "xid"}) {
                video.addProperty(field, params.getOrDefault(field, ""));
            }
            video.addProperty("kind", "短视频");
            video.addProperty("reply_num", 0);
            video.addProperty("read_num", "0");
            video.addProperty("create_time", System.currentTimeMillis() / 1000);
            video.addProperty("cover_img_id", "img_" + video.get("post_id").getAsString());
            video.add("praise_uids", new JsonArray());
            video.add("collect_uids", new JsonArray());
            videos.add(video);
            JsonObject file = new JsonObject();
            file.add("file_id", clip.get("id"));
            file.addProperty("download_url", "http://file.community.example/video/" + clip.get("id").getAsString() + ".mp4");
            file.add("video_size", clip.get("file_size"));
            server.store.getAsJsonArray("video_files").add(file);
            JsonObject result = StandInServer.ok();
            result.add("post_id", video.get("post_id"));
            return result;
        });
        server.on("comm/get_file_info", params -> {
            JsonObject key = StandInServer.key(params);
            JsonObject file = key == null ? null : find(server.store.getAsJsonArray("video_files"), "file_id", key.get("file_id").getAsString());
            if (file == null) {
                return StandInServer.fail("文件不存在");
            }
            JsonObject result = file.deepCopy();
            result.addProperty("ret", true);
            return result;
        });
        server.on("lbbs/bbs_act_add", params -> {
            JsonObject post = video(server, params.get("post_id"));
            if (post == null) {
                return null;
            }
            if ("2".equals(params.get("act_kind"))) {
                JsonArray reports = post.has("reports") ? post.getAsJsonArray("reports") : new JsonArray();
                reports.add(params.get("reason"));
                post.add("reports", reports);
                return StandInServer.ok();
            }
            return mark(post, "collect_uids", params.get("uid"), true, "已经收藏过了", "");
        });
        server.on("lbbs/bbs_act_del", params -> {
            JsonObject post = video(server, params.get("post_id"));
            return post == null ? StandInServer.fail("帖子不存在") : mark(post, "collect_uids", params.get("uid"), false, "", "还没有收藏");
        });
        server.on("lbbs/del_post", params -> {
            JsonObject post = video(server, params.get("post_id"));
            if (post == null) {
                return null;
            }
            if (!post.get("uid").getAsString().equals(params.get("uid"))) {
                return StandInServer.fail("没有权限");
            }
            server.store.getAsJsonArray("short_videos").remove(post);
            return StandInServer.ok();
        });
        server.on("post_wap/share_post", params -> {
            JsonObject post = video(server, params.get("post_id"));
            if (post == null) {
                return null;
            }
            JsonObject result = StandInServer.ok();
            result.addProperty("url", "http://wap.community.example/post/" + post.get("post_id").getAsString());
            return result;
        });
        server.on("lbbs/bbs_post_set_flag", params -> flag(server, params, true));
        server.on("lbbs/bbs_post_clear_flag", params -> flag(server, params, false));
        server.on("lbbs/edit_post_plus", params -> {
            JsonObject post = video(server, params.get("post_id"));
            if (post == null) {
                return null;
            }
            post.addProperty("subject", params.get("subject"));
            post.addProperty("content", params.get("content"));
            return StandInServer.ok();
        });
        for (String[] action : new String[][]{{"lbbs/top_post_sort", "top_flag"}, {"lbbs/top_post_recommend_and_set", "recommend"},
                {"lbbs/top_post_cancel", "recommend"}, {"lbbs/hot_cancel", "recommend"}, {"lbbs/set_post_top", "site_top"},
                {"lbbs/set_post_essence", "site_essence"}, {"lbbs/bbs_kind_post_set_temp", "template"}}) {
            server.on(action[0], params -> {
                JsonObject post = video(server, params.containsKey("post_id") ? params.get("post_id") : params.get("hot_id"));
                if (post == null) {
                    return StandInServer.fail("帖子不存在");
                }
                boolean on = !action[0].endsWith("cancel");
                post.addProperty(action[1], action[1].equals("top_flag") ? params.get("top_flag") : String.valueOf(on));
                return StandInServer.ok();
            });
        }
    }

    /**
     * The square of the asked community's posts of some kinds: n_value lists kind flags, each answered from the
     * store that "square_kinds" names for it, else from the discover posts of that kind, paged by begin/plen;
     * "simple" carries the content (audio tag); each row carries its channel's name and its files' number, size and type.
     */
    private static void square(StandInServer server) {
        server.on("lbbs/bbs_kind_square", params -> {
            String appKind = PayActions.askedCommunity(server, params.get("app_kind"), params);
            JsonArray all = new JsonArray();
            for (String kind : params.getOrDefault("n_value", "").split(",")) {
                JsonElement store = server.store.getAsJsonObject("square_kinds").get(kind);
                for (JsonElement post : server.store.getAsJsonArray(store != null ? store.getAsString() : "discover_posts")) {
                    if ((store != null || kind.equals(ExploreActions.str(post.getAsJsonObject(), "k_status")))
                            && appKind.equals(ExploreActions.str(post.getAsJsonObject(), "app_kind"))) {
                        all.add(post);
                    }
                }
            }
            int begin = Integer.parseInt(params.getOrDefault("begin", "0"));
            int plen = Integer.parseInt(params.getOrDefault("plen", "15"));
            JsonArray page = new JsonArray();
            for (int i = begin; i < Math.min(all.size(), begin + plen); i++) {
                JsonObject post = all.get(i).getAsJsonObject().deepCopy();
                post.add("simple", post.get("content"));
                // as the rows read them: its author's certification, its channel's name, its praises and its length
                JsonObject author = ExploreActions.member(server, post.get("uid").getAsString());
                post.addProperty("auth_status", author != null && author.has("auth_status") ? author.get("auth_status").getAsString() : "0");
                post.add("auth_name", author == null ? null : author.get("auth_name"));
                String kindId = ExploreActions.str(post, "kind_id");
                JsonObject kind = find(server.store.getAsJsonArray("kinds"), "kind_id", kindId);
                for (JsonElement shop : server.store.getAsJsonArray("discover_shops")) {
                    // a shop's own channel (check_post_count), named by its title
                    JsonObject channel = find(shop.getAsJsonObject().getAsJsonArray("channels"), "kind_id", kindId);
                    kind = kind == null && channel != null ? channel : kind;
                }
                post.add("bbs_kind", kind == null ? new com.google.gson.JsonPrimitive("") : kind.has("kind_name") ? kind.get("kind_name") : kind.get("title"));
                // its files: how many, their size together and the first one's type (its name's extension)
                JsonArray files = post.has("files") ? post.getAsJsonArray("files") : new JsonArray();
                long size = 0;
                for (JsonElement file : files) {
                    size += file.getAsJsonObject().has("file_size") ? file.getAsJsonObject().get("file_size").getAsLong() : 0;
                }
                post.addProperty("file_num", files.size());
                post.addProperty("filesize", size);
                post.addProperty("file_type", files.size() == 0 ? "" : ExploreActions.str(files.get(0).getAsJsonObject(), "file_name").replaceFirst(".*\\.", ""));
                JsonElement praises = post.has("zan_uids") ? post.get("zan_uids") : post.get("praise_uids");
                post.addProperty("praise_num", String.valueOf(praises == null ? 0 : praises.getAsJsonArray().size()));
                post.add("x_len", post.get("xlen"));
                // an audio post's listens: who has listened to it
                if (!post.has("read_num")) {
                    post.addProperty("read_num", String.valueOf(post.has("listen_uids") ? post.getAsJsonArray("listen_uids").size() : 0));
                }
                // a listed post carries its VIP mark as a number
                if (post.has("vip") && post.get("vip").getAsJsonPrimitive().isBoolean()) {
                    post.addProperty("vip", post.get("vip").getAsBoolean() ? 1 : 0);
                }
                page.add(post);
            }
            JsonObject result = StandInServer.ok();
            result.add("list", page);
            return result;
        });
    }

    private static JsonObject video(StandInServer server, String postId) {
        return server.store.has("short_videos") ? find(server.store.getAsJsonArray("short_videos"), "post_id", postId) : null;
    }

    private static boolean has(JsonObject post, String field, String uid) {
        for (JsonElement element : post.getAsJsonArray(field)) {
            if (element.getAsString().equals(uid)) {
                return true;
            }
        }
        return false;
    }

    /** Adds uid to (or takes it from) a post's list of users, refusing a repeat. */
    private static JsonObject mark(JsonObject post, String field, String uid, boolean add, String already, String absent) {
        JsonArray list = post.getAsJsonArray(field);
        if (has(post, field, uid) == add) {
            return StandInServer.fail(add ? already : absent);
        }
        if (add) {
            list.add(uid);
        } else {
            list.remove(new com.google.gson.JsonPrimitive(uid));
        }
        return StandInServer.ok();
    }

    private static JsonObject flag(StandInServer server, Map<String, String> params, boolean set) {
        JsonObject post = video(server, params.get("post_id"));
        if (post == null) {
            post = find(posts(server), "post_id", params.get("post_id"));
        }
        if (post == null) {
            return StandInServer.fail("帖子不存在");
        }
        int bit = Integer.parseInt(params.get("flag"));
        int flag = post.has("flag") ? post.get("flag").getAsInt() : 0;
        post.addProperty("flag", set ? flag | bit : flag & ~bit);
        return StandInServer.ok();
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

    /** Praise (or its cancel) of a post (an audio, a video, a community post) or a reply by the user who asks. */
    private static JsonObject praise(StandInServer server, Map<String, String> params, boolean add) {
        if ("1".equals(params.get("praise_kind"))) {
            JsonObject audio = mark(server, params.get("support_id"), "zan_uids", params.get("praise_uid"), add);
            if (audio != null) {
                return audio;
            }
        }
        JsonObject video = find(server.store.getAsJsonArray("short_videos"), "post_id", params.get("support_id"));
        if (video != null) {
            return mark(video, "praise_uids", params.get("praise_uid"), add, "已经点过赞了", "还没有点赞");
        }
        JsonObject post = find(posts(server), "post_id", params.get("support_id"));
        if (post != null) {
            return mark(post, "support_uids", params.get("praise_uid"), add, "已经点过赞了", "还没有点赞");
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
        for (JsonElement post : posts(server)) {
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

    /** Community dynamics (store "dynamics", newest last; each its publishing uid's community's) and who may not publish ("dynamic_limits": uid to code). */
    private static void dynamics(StandInServer server) {
        server.on("dynamic/get_dynamic_lists", params -> {
            // the asked community's: those of the uids of its members
            String appKind = PayActions.askedCommunity(server, params.get("app_kind"), params);
            JsonArray all = new JsonArray();
            for (JsonElement dynamic : server.store.getAsJsonArray("dynamics")) {
                JsonObject community = ManageActions.community(server, dynamic.getAsJsonObject().get("uid").getAsString());
                if (community != null && appKind.equals(community.get("app_kind").getAsString())) {
                    all.add(dynamic);
                }
            }
            int begin = Integer.parseInt(params.getOrDefault("begin", "0"));
            int len = Integer.parseInt(params.getOrDefault("len", "15"));
            JsonArray page = new JsonArray();
            for (int i = begin; i < Math.min(all.size(), begin + len); i++) {
                // a row's counts as the list's rows read them: praises, replies, and readers of its detail
                JsonObject dynamic = all.get(all.size() - 1 - i).getAsJsonObject().deepCopy();
                String id = dynamic.get("dynamic_id").getAsString();
                dynamic.addProperty("praise_num", String.valueOf(dynamicList(server, "dynamic_praises", id).size()));
                dynamic.addProperty("reply_num", dynamicList(server, "dynamic_replies", id).size());
                dynamic.addProperty("read_num", String.valueOf(dynamic.has("read_uids") ? dynamic.getAsJsonArray("read_uids").size() : 0));
                dynamic.add("content_text", dynamic.get("content"));
                page.add(dynamic);
            }
            if (page.size() == 0) {
                return StandInServer.fail("没有更多动态");
            }
            JsonObject result = StandInServer.ok();
            result.addProperty("size", page.size());
            result.add("list", page);
            return result;
        });
        // Publishing needs the user's signature first (else its download address), then no limit.
        server.on("dynamic/add_dynamic_check", params -> {
            if (PayActions.find(PayActions.list(server, "discover_signs"), "oc_id", params.get("oc_id")) == null) {
                JsonObject result = StandInServer.fail("请先下载签名");
                result.addProperty("url", "http://app.community.example/sign");
                return result;
            }
            JsonElement code = server.store.getAsJsonObject("dynamic_limits").get(params.get("uid"));
            if (code == null) {
                return StandInServer.ok();
            }
            JsonObject result = StandInServer.fail(code.getAsString().equals("no_verified") ? "请先认证" : "不能发布动态");
            result.add("code", code);
            return result;
        });
        server.on("dynamic/add_dynamic", params -> {
            JsonElement code = server.store.getAsJsonObject("dynamic_limits").get(params.get("uid"));
            if (code != null && code.getAsString().equals("need_vip")) {
                JsonObject result = StandInServer.fail("开通会员后才能发布动态");
                result.addProperty("need_vip", true);
                return result;
            }
            JsonArray all = server.store.getAsJsonArray("dynamics");
            JsonObject dynamic = new JsonObject();
            dynamic.addProperty("dynamic_id", 7001 + all.size());
            dynamic.addProperty("uid", params.get("uid"));
            dynamic.addProperty("user_name", userName(server, params));
            dynamic.addProperty("content", params.getOrDefault("text", ""));
            dynamic.addProperty("create_time_i", System.currentTimeMillis() / 1000);
            JsonArray imgs = new JsonArray();
            for (String id : params.getOrDefault("img_ids", "").split(",")) {
                if (!id.isEmpty()) {
                    imgs.add(id);
                }
            }
            dynamic.add("img_list", imgs);
            // each picture's size, "w"/"h" + its name to its width/height, as the app sends them
            dynamic.add("img_wh", com.google.gson.JsonParser.parseString(params.getOrDefault("img_wh", "{}")));
            all.add(dynamic);
            JsonObject result = StandInServer.ok();
            result.add("dynamic_id", dynamic.get("dynamic_id"));
            return result;
        });
    }

    /**
     * One dynamic's detail, praises and replies: who praised a dynamic ("dynamic_praises": id to
     * uids) and its replies ("dynamic_replies": id to replies, each with the uids that praised it).
     */
    private static void dynamicDetail(StandInServer server) {
        server.on("dynamic/get_dynamic", params -> {
            JsonObject dynamic = find(server.store.getAsJsonArray("dynamics"), "dynamic_id", params.get("dynamic_id"));
            if (dynamic == null) {
                return StandInServer.fail("动态不存在");
            }
            // the reader joins its readers
            if (!dynamic.has("read_uids")) {
                dynamic.add("read_uids", new JsonArray());
            }
            if (params.get("uid") != null && !contains(dynamic.getAsJsonArray("read_uids"), params.get("uid"))) {
                dynamic.getAsJsonArray("read_uids").add(params.get("uid"));
            }
            JsonObject result = StandInServer.ok();
            for (Map.Entry<String, JsonElement> field : dynamic.entrySet()) {
                result.add(field.getKey(), field.getValue());
            }
            JsonArray praises = dynamicList(server, "dynamic_praises", params.get("dynamic_id"));
            result.addProperty("praise_num", String.valueOf(praises.size()));
            result.addProperty("isPraise", contains(praises, params.get("uid")));
            result.addProperty("reply_num", dynamicList(server, "dynamic_replies", params.get("dynamic_id")).size());
            result.addProperty("read_num", dynamic.getAsJsonArray("read_uids").size());
            return result;
        });
        server.on("dynamic/dynamic_praise", params -> {
            String replyId = params.getOrDefault("reply_id", "");
            JsonArray uids;
            if (replyId.isEmpty()) {
                uids = dynamicList(server, "dynamic_praises", params.get("dynamic_id"));
            } else {
                JsonObject reply = find(dynamicList(server, "dynamic_replies", params.get("dynamic_id")), "reply_id", replyId);
                if (reply == null) {
                    return StandInServer.fail("回复不存在");
                }
                uids = reply.getAsJsonArray("zan_uids");
            }
            boolean add = "1".equals(params.get("op"));
            if (add == contains(uids, params.get("uid"))) {
                return StandInServer.fail(add ? "已经赞过了" : "还没有赞过");
            }
            if (add) {
                uids.add(params.get("uid"));
            } else {
                uids.remove(new com.google.gson.JsonPrimitive(params.get("uid")));
            }
            return StandInServer.ok();
        });
        server.on("dynamic/get_dynamic_replys", params -> {
            JsonArray all = dynamicList(server, "dynamic_replies", params.get("dynamic_id"));
            int begin = Integer.parseInt(params.getOrDefault("begin", "0"));
            int len = Integer.parseInt(params.getOrDefault("len", "15"));
            JsonArray page = new JsonArray();
            for (int i = begin; i < Math.min(all.size(), begin + len); i++) {
                JsonObject reply = all.get(i).getAsJsonObject().deepCopy();
                reply.addProperty("praise_num", String.valueOf(reply.getAsJsonArray("zan_uids").size()));
                reply.addProperty("isPraise", contains(reply.getAsJsonArray("zan_uids"), params.get("uid")));
                page.add(reply);
            }
            if (page.size() == 0) {
                return StandInServer.fail("没有更多回复");
            }
            JsonObject result = StandInServer.ok();
            result.addProperty("size", page.size());
            result.add("reply_list", page);
            return result;
        });
        server.on("dynamic/add_dynamic_reply", params -> {
            if (find(server.store.getAsJsonArray("dynamics"), "dynamic_id", params.get("dynamic_id")) == null) {
                return StandInServer.fail("动态不存在");
            }
            JsonArray all = dynamicList(server, "dynamic_replies", params.get("dynamic_id"));
            JsonObject reply = new JsonObject();
            reply.addProperty("reply_id", params.get("dynamic_id") + "_r" + (all.size() + 1));
            reply.addProperty("uid", params.get("uid"));
            reply.addProperty("user_name", userName(server, params));
            reply.addProperty("content", params.get("content"));
            reply.addProperty("create_time", System.currentTimeMillis() / 1000L);
            reply.add("zan_uids", new JsonArray());
            all.add(reply);
            return StandInServer.ok();
        });
        server.on("dynamic/del_reply", params -> {
            JsonArray all = dynamicList(server, "dynamic_replies", params.get("dynamic_id"));
            JsonObject reply = find(all, "reply_id", params.get("reply_id"));
            if (reply == null) {
                return StandInServer.fail("回复不存在");
            }
            if (!reply.get("uid").getAsString().equals(params.get("uid"))) {
                return StandInServer.fail("没有权限");
            }
            all.remove(reply);
            return StandInServer.ok();
        });
        server.on("dynamic/del_dynamic", params -> {
            JsonArray all = server.store.getAsJsonArray("dynamics");
            JsonObject dynamic = find(all, "dynamic_id", params.get("dynamic_id"));
            if (dynamic == null) {
                return StandInServer.fail("动态不存在");
            }
            if (!dynamic.get("uid").getAsString().equals(params.get("uid"))) {
                return StandInServer.fail("没有权限");
            }
            all.remove(dynamic);
            return StandInServer.ok();
        });
    }

    private static JsonArray dynamicList(StandInServer server, String key, String dynamicId) {
        JsonObject lists = server.store.getAsJsonObject(key);
        if (!lists.has(dynamicId)) {
            lists.add(dynamicId, new JsonArray());
        }
        return lists.getAsJsonArray(dynamicId);
    }

    /** Chunked uploads: chunks by the file's MD5 ("upload_chunks"), merged into "uploaded_files". */
    private static void uploads(StandInServer server) {
        server.on("upload_service/upload/slice_upload_files.jsp", params -> {
            if (params.get("file") == null || params.get("guid") == null) {
                return StandInServer.fail("缺少分片");
            }
            JsonObject chunks = server.store.getAsJsonObject("upload_chunks");
            if (!chunks.has(params.get("guid"))) {
                chunks.add(params.get("guid"), new JsonObject());
            }
            chunks.getAsJsonObject(params.get("guid")).addProperty(params.get("chunk_num"), params.get("file"));
            JsonObject result = StandInServer.ok();
            result.addProperty("file_md5", params.get("guid"));
            return result;
        });
        server.on("upload/files_merge", params -> {
            JsonObject chunks = server.store.getAsJsonObject("upload_chunks").getAsJsonObject(params.get("guid"));
            StringBuilder data = new StringBuilder();
            for (int i = 0; chunks != null && chunks.has(String.valueOf(i)); i++) {
                data.append(chunks.get(String.valueOf(i)).getAsString());
            }
            byte[] bytes = data.toString().getBytes(java.nio.charset.StandardCharsets.ISO_8859_1);
            if (chunks == null || bytes.length != Long.parseLong(params.get("file_size")) || !md5(bytes).equals(params.get("file_md5"))) {
                return StandInServer.fail("文件校验失败");
            }
            server.store.getAsJsonObject("upload_chunks").remove(params.get("guid"));
            // the merged bytes are the picture that the file's name (its MD5, as a dynamic names it) shows
            if (!server.store.has("pictures")) {
                server.store.add("pictures", new JsonObject());
            }
            server.store.getAsJsonObject("pictures").addProperty(params.get("file_md5"), java.util.Base64.getEncoder().encodeToString(bytes));
            JsonArray files = server.store.getAsJsonArray("uploaded_files");
            JsonObject file = new JsonObject();
            file.addProperty("id", "up_" + (files.size() + 1));
            file.addProperty("file_name", params.get("file_name"));
            file.addProperty("file_md5", params.get("file_md5"));
            file.addProperty("file_size", bytes.length);
            files.add(file);
            JsonObject result = StandInServer.ok();
            for (Map.Entry<String, JsonElement> field : file.entrySet()) {
                result.add(field.getKey(), field.getValue());
            }
            return result;
        });
    }

    private static String md5(byte[] bytes) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : java.security.MessageDigest.getInstance("MD5").digest(bytes)) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The sound of the audio post whose xid is the given id: a WAV file of silence (8 kHz, 8 bit,
     * mono) as long as the post's xlen in seconds; no post, no bytes.
     */
    static byte[] audio(StandInServer server, String id) {
        JsonObject post = find(server.store.getAsJsonArray("fm_posts"), "xid", String.valueOf(id));
        if (post == null) {
            return new byte[0];
        }
        int rate = 8000;
        int size = rate * post.get("xlen").getAsInt();
        java.nio.ByteBuffer wav = java.nio.ByteBuffer.allocate(44 + size).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        wav.put("RIFF".getBytes()).putInt(36 + size).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(rate).putInt(rate).putShort((short) 1).putShort((short) 8).put("data".getBytes()).putInt(size);
        while (wav.hasRemaining()) {
            wav.put((byte) 128);
        }
        return wav.array();
    }

    /**
     * What an act (reply, share) earns by the store's "earn_rules": its experience and points go to
     * the signed-in user's totals and into the answer.
     */
    private static JsonObject earn(StandInServer server, Map<String, String> params, String act, JsonObject result) {
        JsonObject rule = server.store.getAsJsonObject("earn_rules").getAsJsonObject(act);
        JsonObject user = server.findUser("oc_id", String.valueOf(params.get("oc_id")));
        int exp = user == null ? 0 : rule.get("exp").getAsInt();
        int point = user == null ? 0 : rule.get("point").getAsInt();
        if (user != null) {
            user.addProperty("exp", (user.has("exp") ? user.get("exp").getAsInt() : 0) + exp);
            user.addProperty("points", (user.has("points") ? user.get("points").getAsInt() : 0) + point);
        }
        result.addProperty("exp", exp);
        result.addProperty("point", point);
        return result;
    }

    /** An audio (FM) post of the store. */
    private static JsonObject audioPost(StandInServer server, String postId) {
        return find(server.store.getAsJsonArray("fm_posts"), "post_id", postId);
    }

    /** Whether the signed-in OC account is a member of the post's community (by its author's uid) whose membership has not ended. */
    private static boolean vip(StandInServer server, JsonObject post, Map<String, String> params) {
        JsonObject community = ManageActions.community(server, post.get("uid").getAsString());
        return community != null && PayActions.member(community, String.valueOf(params.get("oc_id")));
    }

    /** Adds the user to (or takes the user off) one of an audio post's lists: who praised or collected it. */
    private static JsonObject mark(StandInServer server, String postId, String list, String uid, boolean add) {
        JsonObject post = audioPost(server, postId);
        if (post == null) {
            return null;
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

    /**
     * The posts of the stores, the community's topics ("community_posts") too (the same objects, so changes stay in
     * the store), each with the lists of its replies, praises, collects and visitors.
     */
    private static JsonArray posts(StandInServer server) {
        JsonArray all = new JsonArray();
        all.addAll(server.store.getAsJsonArray("posts"));
        all.addAll(server.store.getAsJsonArray("lbbs_posts"));
        all.addAll(ExploreActions.list(server, "community_posts"));
        for (JsonElement post : all) {
            for (String field : new String[]{"replies", "support_uids", "collect_uids", "visitors"}) {
                if (!post.getAsJsonObject().has(field)) {
                    post.getAsJsonObject().add(field, new JsonArray());
                }
            }
        }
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
}
