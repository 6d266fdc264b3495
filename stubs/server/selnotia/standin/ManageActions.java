package selnotia.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The stand-in server's answers on creating and managing a community, its labels, recruitment and real-name checks.
 * Labels are the store's "tags"; a user's are "user_tags" (ProfileActions), a community's are
 * "shequn_tags" (app_kind, tag_id, tag_type).
 */
class ManageActions {

    static void register(StandInServer server) {
        // Hot labels of a type (1 interest, 2 skill, 3 community), most chosen first, paged begin/plen.
        server.on("oc/get_hot_tags", params -> {
            String type = params.get("type");
            List<JsonObject> tags = new ArrayList<>();
            for (JsonElement tag : list(server, "tags")) {
                tags.add(tag.getAsJsonObject().deepCopy());
            }
            for (JsonObject tag : tags) {
                int count = 0;
                for (String key : new String[]{"user_tags", "shequn_tags"}) {
                    for (JsonElement chosen : list(server, key)) {
                        JsonObject own = chosen.getAsJsonObject();
                        if (string(own, "tag_id").equals(string(tag, "tag_id")) && ("3".equals(type) || string(own, "tag_type").equals(type))) {
                            count++;
                        }
                    }
                }
                tag.addProperty("count", count);
            }
            tags.sort((a, b) -> b.get("count").getAsInt() - a.get("count").getAsInt());
            int begin = Integer.parseInt(params.getOrDefault("begin", "0"));
            int end = Math.min(tags.size(), begin + Integer.parseInt(params.getOrDefault("plen", "8")));
            JsonArray page = new JsonArray();
            for (int i = begin; i < end; i++) {
                page.add(tags.get(i));
            }
            JsonObject result = StandInServer.ok();
            result.add("list", page);
            return result;
        });
        // A community's labels of a type; the community is named by app_kind, app_id or a member's uid.
        server.on("oc/get_shequn_tags", params -> {
            JsonObject community = community(server, params.get("target_app_kind"));
            if (community == null) {
                return StandInServer.fail("社群不存在");
            }
            JsonArray own = new JsonArray();
            for (JsonElement element : list(server, "shequn_tags")) {
                JsonObject chosen = element.getAsJsonObject();
                if (string(chosen, "app_kind").equals(string(community, "app_kind")) && string(chosen, "tag_type").equals(params.get("tag_type"))) {
                    JsonObject tag = find(list(server, "tags"), string(chosen, "tag_id"));
                    if (tag != null) {
                        own.add(tag.deepCopy());
                    }
                }
            }
            JsonObject result = own.size() == 0 ? StandInServer.fail("没有数据") : StandInServer.ok();
            result.add("list", own);
            return result;
        });
        // Adds (act 1) or removes (act 0) a label of the community; only its creator may.
        server.on("oc/set_shequn_tag", params -> {
            JsonObject community = community(server, params.get("target_app_kind"));
            if (community == null) {
                return StandInServer.fail("社群不存在");
            }
            if (!string(community, "creator").equals(params.getOrDefault("oc_id", ""))) {
                return StandInServer.fail("只有群老大才能进行该操作！");
            }
            if (find(list(server, "tags"), params.get("tag_id")) == null) {
                return StandInServer.fail("标签不存在");
            }
            JsonArray chosen = list(server, "shequn_tags");
            for (int i = chosen.size() - 1; i >= 0; i--) {
                JsonObject own = chosen.get(i).getAsJsonObject();
                if (string(own, "app_kind").equals(string(community, "app_kind")) && string(own, "tag_id").equals(params.get("tag_id"))
                        && string(own, "tag_type").equals(params.get("tag_type"))) {
                    chosen.remove(i);
                }
            }
            if ("1".equals(params.get("act"))) {
                JsonObject own = new JsonObject();
                own.add("app_kind", community.get("app_kind"));
                own.addProperty("tag_id", params.get("tag_id"));
                own.addProperty("tag_type", params.get("tag_type"));
                chosen.add(own);
            }
            return StandInServer.ok();
        });
        // Joins the user to each community of the comma-separated list that is open to all.
        server.on("oc/enter_shequn_multi", params -> {
            String ocId = params.getOrDefault("oc_id", "");
            JsonObject user = server.findUser("oc_id", ocId);
            if (user == null) {
                return StandInServer.fail("请先登录");
            }
            for (String appKind : params.getOrDefault("app_kind_list", "").split(",")) {
                JsonObject community = community(server, appKind.trim());
                if (community == null) {
                    return StandInServer.fail("社群不存在");
                }
                JsonObject members = community.getAsJsonObject("members");
                if (!members.has(ocId)) {
                    members.addProperty(ocId, "u" + string(community, "app_id") + "_" + ocId);
                    community.addProperty("user_num", members.size());
                }
            }
            return StandInServer.ok();
        });
        // Recruitment cards of the communities, newest first, paged begin/plen.
        server.on("oc/get_recruit_list", params -> {
            JsonArray all = list(server, "recruitments");
            int begin = Integer.parseInt(params.getOrDefault("begin", "0"));
            int end = Math.min(all.size(), begin + Integer.parseInt(params.getOrDefault("plen", "15")));
            JsonArray page = new JsonArray();
            for (int i = begin; i < end; i++) {
                page.add(all.get(i).deepCopy());
            }
            JsonObject result = page.size() == 0 ? StandInServer.fail("没有数据") : StandInServer.ok();
            result.add("list", page);
            return result;
        });
    }

    static JsonObject community(StandInServer server, String name) {
        for (JsonElement element : server.store.getAsJsonArray("communities")) {
            JsonObject community = element.getAsJsonObject();
            if (string(community, "app_kind").equals(name) || string(community, "app_id").equals(name)) {
                return community;
            }
            for (Map.Entry<String, JsonElement> member : community.getAsJsonObject("members").entrySet()) {
                if (member.getValue().getAsString().equals(name)) {
                    return community;
                }
            }
        }
        return null;
    }

    private static JsonObject find(JsonArray tags, String tagId) {
        for (JsonElement tag : tags) {
            if (string(tag.getAsJsonObject(), "tag_id").equals(tagId)) {
                return tag.getAsJsonObject();
            }
        }
        return null;
    }

    private static String string(JsonObject object, String field) {
        return object.has(field) && !object.get(field).isJsonNull() ? object.get(field).getAsString() : "";
    }

    private static JsonArray list(StandInServer server, String key) {
        if (!server.store.has(key)) {
            server.store.add(key, new JsonArray());
        }
        return server.store.getAsJsonArray(key);
    }
}
