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
                    JsonObject user = server.findUser("oc_id", token.get("oc_id").getAsString());
                    JsonObject result = StandInServer.ok();
                    result.add("uid", user.get("oc_id"));
                    result.add("user_name", user.get("user_name"));
                    result.add("tx_id", user.get("img_id"));
                    return result;
                }
            }
            return StandInServer.fail("用户不存在");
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
        // The discover page's functions: each one's type, whether it is on and who may post in it.
        server.on("app/get_discovery", params -> {
            JsonArray list = new JsonArray();
            for (JsonElement element : server.store.getAsJsonArray("discover_functions")) {
                JsonObject function = element.getAsJsonObject().deepCopy();
                function.remove("permission");
                list.add(function);
            }
            JsonObject result = StandInServer.ok();
            result.add("list", list);
            return result;
        });
        server.on("app/set_discovery", params -> {
            JsonObject function = discoverFunction(server, params.get("type"));
            if (function == null) {
                return StandInServer.fail("功能不存在");
            }
            function.addProperty("status", Integer.parseInt(params.get("status")));
            return StandInServer.ok();
        });
        server.on("app/get_publish_permissions", params -> {
            JsonObject function = discoverFunction(server, params.get("type"));
            if (function == null) {
                return StandInServer.fail("功能不存在");
            }
            JsonObject result = StandInServer.ok();
            result.add("status", function.get("permission"));
            return result;
        });
        server.on("app/set_publish_permissions", params -> {
            JsonObject function = discoverFunction(server, params.get("type"));
            int status = Integer.parseInt(params.getOrDefault("status", "0"));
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

    private static JsonObject discoverFunction(StandInServer server, String type) {
        for (JsonElement element : server.store.getAsJsonArray("discover_functions")) {
            if (element.getAsJsonObject().get("type").getAsString().equals(type)) {
                return element.getAsJsonObject();
            }
        }
        return null;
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
