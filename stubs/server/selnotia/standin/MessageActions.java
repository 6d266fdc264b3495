package selnotia.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

/**
 * The stand-in server's answers on messages, conversations, notices and the push connection's data.
 */
class MessageActions {

    static void register(StandInServer server) {
        server.store.add("messages", new JsonArray());
        // The community notices of the communities the user is in; reading them marks them read.
        server.on("im/get_announce_list", params -> {
            String ocId = String.valueOf(params.get("oc_id"));
            JsonArray list = new JsonArray();
            int unread = 0;
            for (JsonElement element : server.store.getAsJsonArray("notices")) {
                JsonObject notice = element.getAsJsonObject();
                JsonObject community = community(server, notice.get("app_kind").getAsString());
                if (community == null || !community.getAsJsonObject("members").has(ocId)) {
                    continue;
                }
                JsonArray readBy = notice.getAsJsonArray("read_by");
                if (!readBy.contains(new JsonPrimitive(ocId))) {
                    unread++;
                    readBy.add(ocId);
                }
                list.add(entry(notice));
            }
            if (list.size() == 0) {
                return StandInServer.fail("没有数据");
            }
            JsonObject result = StandInServer.ok();
            result.addProperty("unread_num", unread);
            result.add("list", list);
            return result;
        });
        // The official notices of the platform.
        server.on("im/get_oc_announce_list", params -> {
            JsonArray list = new JsonArray();
            for (JsonElement element : server.store.getAsJsonArray("oc_notices")) {
                list.add(entry(element.getAsJsonObject()));
            }
            if (list.size() == 0) {
                return StandInServer.fail("没有数据");
            }
            JsonObject result = StandInServer.ok();
            result.add("list", list);
            return result;
        });
        // Who follows the user (followed_uid: a community uid or an oc_id, else the signed-in user), a page at a time.
        server.on("user_follow/get_followed_list", params -> {
            String followed = ExploreActions.ocId(server, params.getOrDefault("followed_uid", ""));
            if (followed.isEmpty()) {
                followed = String.valueOf(params.get("oc_id"));
            }
            int begin = Integer.parseInt(params.getOrDefault("begin", "0"));
            int plen = Integer.parseInt(params.getOrDefault("plen", "15"));
            JsonArray list = new JsonArray();
            int index = 0;
            for (JsonElement element : server.store.getAsJsonArray("follows")) {
                JsonObject follow = element.getAsJsonObject();
                if (follow.get("followed_uid").getAsString().equals(followed) && index++ >= begin && list.size() < plen) {
                    JsonObject fan = server.findUser("oc_id", follow.get("oc_id").getAsString());
                    JsonObject item = new JsonObject();
                    item.add("uid", fan.get("oc_id"));
                    item.add("user_name", fan.get("user_name"));
                    item.add("tx_id", fan.get("img_id"));
                    list.add(item);
                }
            }
            if (list.size() == 0) {
                return StandInServer.fail("没有数据");
            }
            JsonObject result = StandInServer.ok();
            result.addProperty("size", list.size());
            result.add("list", list);
            return result;
        });
        // The user behind a message token (a request by path, without an action parameter).
        server.on("notice/get_uid_by_token", params -> {
            for (JsonElement element : server.store.getAsJsonArray("message_tokens")) {
                JsonObject token = element.getAsJsonObject();
                if (token.get("token").getAsString().equals(params.get("token"))) {
                    // a function account's token (fans, orders, tasks) names the account itself
                    JsonObject user = token.has("oc_id") ? server.findUser("oc_id", token.get("oc_id").getAsString()) : token;
                    JsonObject result = StandInServer.ok();
                    result.add("uid", token.has("uid") ? token.get("uid") : user.get("oc_id"));
                    result.add("user_name", user.get("user_name"));
                    result.add("tx_id", user.get("img_id"));
                    return result;
                }
            }
            return StandInServer.fail("用户不存在");
        });
        // A message to a person (to_uid: a member's uid in a community or a user's oc_id) from the sender's uid: kept
        // for the receiver under the two sides' message tokens, with the receiver's community, and pushed to them.
        server.on("sns/send_msg", params -> {
            String toOcId = ocIdOf(server, params.get("to_uid"));
            JsonObject sender = server.findUser("oc_id", String.valueOf(params.get("oc_id")));
            if (toOcId == null || sender == null) {
                return StandInServer.fail("用户不存在");
            }
            JsonObject message = new JsonObject();
            message.addProperty("type", "message");
            message.addProperty("to_oc_id", toOcId);
            message.addProperty("to_uid", params.get("to_uid"));
            if (communityOf(server, params.get("to_uid")) != null) {
                message.add("app_kind", communityOf(server, params.get("to_uid")).get("app_kind"));
            }
            message.addProperty("token_a", token(server, params.get("to_uid"), toOcId));
            message.addProperty("token_b", token(server, params.get("uid"), params.get("oc_id")));
            message.addProperty("uid", params.get("uid"));
            message.add("name", sender.get("user_name"));
            message.addProperty("content", params.get("msg"));
            message.addProperty("msg_type", 1);
            message.addProperty("msg_id", server.store.getAsJsonArray("messages").size() + 1);
            message.addProperty("time", System.currentTimeMillis());
            message.addProperty("view_type", 2);
            server.store.getAsJsonArray("messages").add(message);
            server.push.push(toOcId);
            return StandInServer.ok();
        });

        // Signs a member in to a community: the "key" form names the community (app_kind) and the member (uid).
        server.on("c/login_app_comm2", params -> {
            JsonObject form = StandInServer.key(params);
            JsonObject community = community(server, form.has("app_kind") ? form.get("app_kind").getAsString() : "");
            String ocId = null;
            if (community != null && form.has("uid")) {
                for (java.util.Map.Entry<String, JsonElement> member : community.getAsJsonObject("members").entrySet()) {
                    ocId = member.getValue().getAsString().equals(form.get("uid").getAsString()) ? member.getKey() : ocId;
                }
            }
            if (ocId == null) {
                return StandInServer.fail("你还不是该社群的成员");
            }
            JsonObject user = server.findUser("oc_id", ocId);
            JsonObject result = StandInServer.ok();
            result.add("name", user.get("user_name"));
            result.add("phone", user.get("phone"));
            result.add("img_id", user.get("img_id"));
            result.addProperty("is_boss", ocId.equals(community.get("creator").getAsString()));
            result.addProperty("vip", PayActions.member(community, ocId) ? "1" : "0");
            return result;
        });
        // The discover page's functions of the community that the user entered last: each one's type, whether it is on
        // and who may post in it.
        server.on("app/get_discovery", params -> {
            JsonArray functions = functions(server, params.get("oc_id"));
            if (functions == null) {
                return StandInServer.fail("请先进入社群");
            }
            JsonArray list = new JsonArray();
            for (JsonElement element : functions) {
                JsonObject function = element.getAsJsonObject().deepCopy();
                function.remove("permission");
                list.add(function);
            }
            JsonObject result = StandInServer.ok();
            result.add("list", list);
            return result;
        });
        // Only the community's owner switches its functions and sets who may post in them.
        server.on("app/set_discovery", params -> {
            JsonObject function = discoverFunction(server, params.get("oc_id"), params.get("type"));
            if (function == null || notOwner(server, params.get("oc_id")) != null) {
                return function == null ? StandInServer.fail("功能不存在") : notOwner(server, params.get("oc_id"));
            }
            function.addProperty("status", Integer.parseInt(params.get("status")));
            return StandInServer.ok();
        });
        server.on("app/get_publish_permissions", params -> {
            JsonObject function = discoverFunction(server, params.get("oc_id"), params.get("type"));
            if (function == null) {
                return StandInServer.fail("功能不存在");
            }
            JsonObject result = StandInServer.ok();
            result.add("status", function.get("permission"));
            return result;
        });
        server.on("app/set_publish_permissions", params -> {
            JsonObject function = discoverFunction(server, params.get("oc_id"), params.get("type"));
            int status = Integer.parseInt(params.getOrDefault("status", "0"));
            if (function != null && notOwner(server, params.get("oc_id")) != null) {
                return notOwner(server, params.get("oc_id"));
            }
            if (function == null || status < 1 || status > 3) {
                return StandInServer.fail(function == null ? "功能不存在" : "请选择发布权限");
            }
            function.addProperty("permission", status);
            return StandInServer.ok();
        });
        // A report on a community, kept with who sent it.
        server.on("shequn_report/report", params -> {
            if (community(server, params.get("app_kind")) == null) {
                return StandInServer.fail("社群不存在");
            }
            JsonObject report = new JsonObject();
            for (String field : new String[]{"oc_id", "app_kind", "report_type", "report_content", "img_ids"}) {
                report.addProperty(field, params.getOrDefault(field, ""));
            }
            server.store.getAsJsonArray("community_reports").add(report);
            JsonObject result = StandInServer.ok();
            result.addProperty("msg", "举报成功");
            return result;
        });
    }

    /**
     * The discover functions of the community that the user entered last (store "community_functions", by app_kind), or
     * null; a community starts with those of "discover_functions".
     */
    private static JsonArray functions(StandInServer server, String ocId) {
        JsonObject user = server.findUser("oc_id", String.valueOf(ocId));
        JsonElement appKind = user == null ? null : user.get("entered_app_kind");
        if (appKind == null) {
            return null;
        }
        JsonObject kept = server.store.getAsJsonObject("community_functions");
        if (!kept.has(appKind.getAsString())) {
            kept.add(appKind.getAsString(), server.store.getAsJsonArray("discover_functions").deepCopy());
        }
        return kept.getAsJsonArray(appKind.getAsString());
    }

    private static JsonObject discoverFunction(StandInServer server, String ocId, String type) {
        JsonArray functions = functions(server, ocId);
        for (JsonElement element : functions == null ? new JsonArray() : functions) {
            if (element.getAsJsonObject().get("type").getAsString().equals(type)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** The refusal for a user who is not the owner of the community that they entered last, else null. */
    private static JsonObject notOwner(StandInServer server, String ocId) {
        JsonObject community = community(server, server.findUser("oc_id", ocId).get("entered_app_kind").getAsString());
        return community.get("creator").getAsString().equals(ocId) ? null : StandInServer.fail("只有群老大才能进行该操作！");
    }

    /** The community whose member the uid is, or null. */
    private static JsonObject communityOf(StandInServer server, String uid) {
        for (JsonElement element : server.store.getAsJsonArray("communities")) {
            if (element.getAsJsonObject().getAsJsonObject("members").entrySet().stream().anyMatch(member -> member.getValue().getAsString().equals(uid))) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** The user behind a uid: a community member's uid, or a user's own oc_id; null for no one. */
    private static String ocIdOf(StandInServer server, String uid) {
        JsonObject community = communityOf(server, uid);
        if (community != null) {
            return community.getAsJsonObject("members").entrySet().stream().filter(member -> member.getValue().getAsString().equals(uid)).findFirst().get().getKey();
        }
        return server.findUser("oc_id", String.valueOf(uid)) == null ? null : uid;
    }

    /** The message token of the uid (one per uid), kept with its user so that the token's owner can be looked up. */
    static String token(StandInServer server, String uid, String ocId) {
        String token = "imid_" + uid;
        for (JsonElement element : server.store.getAsJsonArray("message_tokens")) {
            if (element.getAsJsonObject().get("token").getAsString().equals(token)) {
                return token;
            }
        }
        JsonObject entry = new JsonObject();
        entry.addProperty("token", token);
        entry.addProperty("oc_id", ocId);
        entry.addProperty("uid", uid);
        server.store.getAsJsonArray("message_tokens").add(entry);
        return token;
    }

    private static JsonObject community(StandInServer server, String appKind) {
        for (JsonElement element : server.store.getAsJsonArray("communities")) {
            if (element.getAsJsonObject().get("app_kind").getAsString().equals(appKind)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject entry(JsonObject notice) {
        JsonObject entry = new JsonObject();
        for (String field : new String[]{"post_id", "title", "content", "img_id", "create_time_i"}) {
            entry.add(field, notice.get(field));
        }
        return entry;
    }
}
