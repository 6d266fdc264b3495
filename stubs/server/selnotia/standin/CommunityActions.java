/*
 * Registers community handlers that read and change the store's communities, whose members object
 * maps each oc_id to that member's uid in the community. A member is added by c/regist_auto_new,
 * or by oc/enter_shequn when the request carries invite_pw. Only after that do oc/shequn_list and
 * the session in oc/enter_shequn see the user.
 */
package selnotia.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Map;
import java.util.UUID;

/**
 * The stand-in server's answers on communities: the main screen's tabs. The user is the signed-in
 * OC account that each request names (oc_id).
 */
class CommunityActions {

    static void register(StandInServer server) {
        server.on("oc/shequn_list", params -> {
            String ocId = params.get("oc_id");
            if (server.findUser("oc_id", String.valueOf(ocId)) == null) {
                return StandInServer.fail("请先登录");
            }
            JsonArray created = new JsonArray();
            JsonArray joined = new JsonArray();
            for (JsonElement element : server.store.getAsJsonArray("communities")) {
                JsonObject community = element.getAsJsonObject();
                if (community.getAsJsonObject("members").has(ocId)) {
                    (ocId.equals(community.get("creator").getAsString()) ? created : joined).add(entry(community, ocId));
                }
            }
            if (created.size() == 0 && joined.size() == 0) {
                return StandInServer.fail("没有数据");
            }
            JsonObject result = StandInServer.ok();
            result.add("create_list", created);
            result.addProperty("create_num", String.valueOf(created.size()));
            result.add("join_list", joined);
            result.addProperty("join_num", String.valueOf(joined.size()));
            // recruitment cards that the user hasn't had in a recruitment list yet (ManageActions marks them)
            int unread = 0;
            for (JsonElement card : server.store.getAsJsonArray("recruitments")) {
                JsonArray readBy = card.getAsJsonObject().getAsJsonArray("read_by");
                // A card counts as unread unless its read_by array holds this oc_id, so three
                // cards with one read give recrult_unread 2.
                unread += readBy != null && readBy.contains(new JsonPrimitive(ocId)) ? 0 : 1;
            }
            result.addProperty("recrult_unread", unread);
            return result;
        });
        server.on("app/app_info", params -> {
            JsonObject result = StandInServer.ok();
            for (Map.Entry<String, JsonElement> field : server.store.getAsJsonObject("app_info").entrySet()) {
                result.add(field.getKey(), field.getValue());
            }
            return result;
        });
        server.on("oc/Banner", params -> {
            JsonObject result = StandInServer.ok();
            result.add("banner", server.store.getAsJsonArray("banners").deepCopy());
            return result;
        });
        server.on("oc/NewsFlash", params -> {
            JsonObject result = StandInServer.ok();
            result.add("newsFlash", server.store.getAsJsonArray("fast_news").deepCopy());
            return result;
        });
        server.on("oc/get_recommend_shequn", params -> {
            String ocId = String.valueOf(params.get("oc_id"));
            int begin = Integer.parseInt(params.get("begin"));
            int end = begin + Integer.parseInt(params.get("plen"));
            JsonArray list = new JsonArray();
            int index = 0;
            for (JsonElement element : server.store.getAsJsonArray("communities")) {
                JsonObject community = element.getAsJsonObject();
                if (community.getAsJsonObject("members").has(ocId)) {
                    continue;
                }
                // index counts only the communities the user is not in, so begin and plen page
                // over that filtered list; begin 10 with plen 10 gives its 11th to 20th entries.
                if (index >= begin && index < end) {
                    JsonObject item = new JsonObject();
                    item.add("app_kind", community.get("app_kind"));
                    item.add("app_name", community.get("app_name"));
                    item.add("app_logo", community.get("app_logo"));
                    item.add("app_desc", community.get("desc"));
                    item.addProperty("shequn_type", community.get("shequn_type").getAsInt());
                    item.add("user_num", community.get("user_num"));
                    item.add("total_money", community.get("total_money"));
                    list.add(item);
                }
                index++;
            }
            if (list.size() == 0) {
                return StandInServer.fail("没有数据");
            }
            JsonObject result = StandInServer.ok();
            result.add("list", list);
            return result;
        });
        // Registers the signed-in account in the community of the "key" form (app_kind): it becomes a member.
        server.on("c/regist_auto_new", params -> {
            String ocId = String.valueOf(params.get("oc_id"));
            JsonObject user = server.findUser("oc_id", ocId);
            JsonObject community = findCommunity(server, StandInServer.key(params).has("app_kind") ? StandInServer.key(params).get("app_kind").getAsString() : "");
            if (user == null || community == null) {
                return StandInServer.fail(user == null ? "请先登录" : "社群不存在");
            }
            JsonObject members = community.getAsJsonObject("members");
            if (!members.has(ocId)) {
                // A member's uid is u, then the app_id, an underscore and the oc_id, so app_id 7
                // with oc_id 10001 gives u7_10001.
                members.addProperty(ocId, "u" + community.get("app_id").getAsString() + "_" + ocId);
                community.addProperty("user_num", members.size());
            }
            JsonObject result = StandInServer.ok();
            result.add("name", user.get("user_name"));
            result.add("phone", user.get("phone"));
            result.add("img_id", user.get("img_id"));
            result.addProperty("is_boss", ocId.equals(community.get("creator").getAsString()));
            return result;
        });
        server.on("oc/enter_shequn", params -> {
            String ocId = String.valueOf(params.get("oc_id"));
            JsonObject community = findCommunity(server, params.get("app_kind"));
            if (community == null) {
                return StandInServer.fail("社群不存在");
            }
            JsonObject members = community.getAsJsonObject("members");
            // a join (it carries invite_pw) makes the user a member: a community of type 4 takes
            // only a member's invite code, the others anyone
            if (!members.has(ocId) && params.containsKey("invite_pw")) {
                if ("4".equals(community.get("shequn_type").getAsString()) && !invited(server, community, params.get("invite_pw"))) {
                    return StandInServer.fail("邀请码不正确");
                }
                members.addProperty(ocId, "u" + community.get("app_id").getAsString() + "_" + ocId);
                community.addProperty("user_num", community.get("user_num").getAsInt() + 1);
            }
            if (!members.has(ocId)) {
                return StandInServer.fail("你还不是该社群的成员");
            }
            // a paid community asks its members for the membership, not its owner
            if ("6".equals(community.get("shequn_type").getAsString()) && !PayActions.member(community, ocId)
                    && !ocId.equals(community.get("creator").getAsString())) {
                JsonObject refused = StandInServer.fail("请先开通会员");
                refused.add("app_kind", community.get("app_kind"));
                refused.add("shequn_type", community.get("shequn_type"));
                refused.addProperty("needVip", true);
                return refused;
            }
            String sessionId = UUID.randomUUID().toString();
            // Each entry replaces the member's earlier session id, so only the latest s_id is kept
            // per uid.
            community.getAsJsonObject("sessions").addProperty(members.get(ocId).getAsString(), sessionId);
            // the community that the user is in now, whose followed users' posts the 关注 list shows
            JsonObject user = server.findUser("oc_id", ocId);
            if (user != null) {
                user.add("entered_app_kind", community.get("app_kind"));
            }
            JsonObject result = StandInServer.ok();
            for (String field : new String[]{"app_kind", "app_id", "app_name", "app_logo", "desc", "shequn_type"}) {
                result.add(field, community.get(field));
            }
            result.add("uid", members.get(ocId));
            result.addProperty("s_id", sessionId);
            return result;
        });
    }

    /** Whether the code is the invite code of one of the community's members (store "invite_codes"). */
    private static boolean invited(StandInServer server, JsonObject community, String code) {
        for (JsonElement element : server.store.getAsJsonArray("invite_codes") == null ? new JsonArray() : server.store.getAsJsonArray("invite_codes")) {
            JsonObject invite = element.getAsJsonObject();
            for (Map.Entry<String, JsonElement> member : community.getAsJsonObject("members").entrySet()) {
                // A code counts only when its invite belongs to a current member of this
                // community; an invite from another community's member does not match.
                if (member.getValue().getAsString().equals(invite.get("uid").getAsString()) && invite.get("invite_pw").getAsString().equals(code)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static JsonObject findCommunity(StandInServer server, String appKind) {
        for (JsonElement element : server.store.getAsJsonArray("communities")) {
            if (element.getAsJsonObject().get("app_kind").getAsString().equals(appKind)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** A community as the user's list shows it, with the user's uid in it. */
    private static JsonObject entry(JsonObject community, String ocId) {
        JsonObject entry = new JsonObject();
        for (String field : new String[]{"app_id", "app_kind", "app_name", "app_logo", "desc", "shequn_type", "create_time_i", "update_time_i"}) {
            entry.add(field, community.get(field));
        }
        entry.add("oc_id", community.get("creator"));
        entry.add("uid", community.getAsJsonObject("members").get(ocId));
        entry.addProperty("user_role", ocId.equals(community.get("creator").getAsString()) ? 1 : 0);
        return entry;
    }
}
