package selnotia.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.UUID;

/**
 * The stand-in server's answers on the user's own profile and settings. The user is the one
 * whose oc_id the request carries.
 */
class ProfileActions {

    static void register(StandInServer server) {
        server.on("oc/get_oc_user_info", params -> withUser(server, params, user -> {
            JsonObject result = StandInServer.profile(user);
            if (!user.has("gender")) {
                // the seed's sex code: 1 male, 2 female
                result.addProperty("gender", "2".equals(string(user, "sex")) ? "female" : "male");
            }
            return result;
        }));
        // An uploaded picture: its bytes are kept by its new id (store "pictures"), which its image address serves.
        server.on("comm/comm_up_img", params -> withUser(server, params, user -> {
            if (params.getOrDefault("file", "").isEmpty()) {
                return StandInServer.fail("请选择图片");
            }
            String imgId = "img_" + UUID.randomUUID();
            if (!server.store.has("pictures")) {
                server.store.add("pictures", new JsonObject());
            }
            server.store.getAsJsonObject("pictures").addProperty(imgId, java.util.Base64.getEncoder()
                    .encodeToString(params.get("file").getBytes(java.nio.charset.StandardCharsets.ISO_8859_1)));
            JsonObject result = StandInServer.ok();
            result.addProperty("img_id", imgId);
            return result;
        }));
        // An application to be certified, waiting for review (auth_status 0).
        server.on("app/user_auth_apply", params -> withUser(server, params, user -> {
            JsonObject apply = new JsonObject();
            apply.addProperty("oc_id", string(user, "oc_id"));
            apply.addProperty("auth_status", "0");
            for (String field : new String[]{"uid", "real_name", "phone", "id_number", "industry", "organization", "job",
                    "auth_name", "auth_img_id", "identity_img_id"}) {
                apply.addProperty(field, params.get(field));
            }
            list(server, "auth_applies").add(apply);
            return StandInServer.ok();
        }));
        server.on("oc/modify_oc_user", params -> withUser(server, params, user -> {
            for (String field : new String[]{"qq", "img_id", "user_name", "gender"}) {
                if (params.containsKey(field)) {
                    user.addProperty(field, params.get(field));
                }
            }
            if (params.containsKey("qq")) {
                user.addProperty("email", params.get("qq") + "@qq.com");
            }
            return StandInServer.ok();
        }));
        server.on("oc/modify_passwd", params -> withUser(server, params, user -> {
            JsonObject form = StandInServer.key(params);
            if (!string(user, "pwd").equals(string(form, "pwd"))) {
                return StandInServer.fail("原密码错误");
            }
            user.addProperty("pwd", string(form, "new_pwd"));
            return StandInServer.ok();
        }));
        server.on("oc/add_tag", params -> {
            JsonObject tag = find(list(server, "tags"), "tag_name", params.get("tag_name"));
            if (tag == null) {
                tag = new JsonObject();
                tag.addProperty("tag_id", String.valueOf(list(server, "tags").size() + 1));
                tag.addProperty("tag_name", params.get("tag_name"));
                list(server, "tags").add(tag);
            }
            JsonObject result = StandInServer.ok();
            result.add("tag_id", tag.get("tag_id"));
            return result;
        });
        server.on("oc/set_user_tag", params -> withUser(server, params, user -> {
            if (find(list(server, "tags"), "tag_id", params.get("tag_id")) == null) {
                return StandInServer.fail("标签不存在");
            }
            JsonArray userTags = list(server, "user_tags");
            for (int i = userTags.size() - 1; i >= 0; i--) {
                JsonObject own = userTags.get(i).getAsJsonObject();
                if (string(own, "oc_id").equals(string(user, "oc_id")) && string(own, "tag_id").equals(params.get("tag_id"))
                        && string(own, "tag_type").equals(params.get("tag_type"))) {
                    userTags.remove(i);
                }
            }
            if ("1".equals(params.get("act"))) {
                JsonObject own = new JsonObject();
                own.addProperty("oc_id", string(user, "oc_id"));
                own.addProperty("tag_id", params.get("tag_id"));
                own.addProperty("tag_type", params.get("tag_type"));
                userTags.add(own);
            }
            return StandInServer.ok();
        }));
        server.on("oc/get_user_tags", params -> withUser(server, params, user -> {
            JsonObject result = StandInServer.ok();
            result.add("hobby_tags", new JsonArray());
            result.add("skill_tags", new JsonArray());
            for (JsonElement element : list(server, "user_tags")) {
                JsonObject own = element.getAsJsonObject();
                if (string(own, "oc_id").equals(string(user, "oc_id"))) {
                    result.getAsJsonArray("1".equals(string(own, "tag_type")) ? "hobby_tags" : "skill_tags")
                            .add(find(list(server, "tags"), "tag_id", string(own, "tag_id")));
                }
            }
            return result;
        }));
        server.on("oc/get_alipay", params -> withUser(server, params, user -> {
            JsonObject account = find(list(server, "alipay_accounts"), "oc_id", string(user, "oc_id"));
            if (account == null) {
                return StandInServer.fail("信息不存在");
            }
            JsonObject result = StandInServer.ok();
            account.entrySet().forEach(field -> result.add(field.getKey(), field.getValue()));
            return result;
        }));
        server.on("oc/save_alipay", params -> withUser(server, params, user -> {
            if (!string(user, "pwd").equals(params.get("passwd"))) {
                return StandInServer.fail("密码错误");
            }
            JsonObject account = find(list(server, "alipay_accounts"), "oc_id", string(user, "oc_id"));
            if (account == null) {
                account = new JsonObject();
                account.addProperty("oc_id", string(user, "oc_id"));
                list(server, "alipay_accounts").add(account);
            }
            account.addProperty("alipay_account", params.get("alipay_account"));
            account.addProperty("alipay_name", params.get("alipay_name"));
            account.addProperty("alipay_status", 1);
            account.addProperty("reason", "");
            JsonObject result = StandInServer.ok();
            result.addProperty("msg", "提交成功，等待审核");
            return result;
        }));
    }

    private static JsonObject withUser(StandInServer server, Map<String, String> params,
                                       java.util.function.Function<JsonObject, JsonObject> action) {
        JsonObject user = server.findUser("oc_id", params.getOrDefault("oc_id", ""));
        return user == null ? StandInServer.fail("请先登录") : action.apply(user);
    }

    private static JsonArray list(StandInServer server, String key) {
        if (!server.store.has(key)) {
            server.store.add(key, new JsonArray());
        }
        return server.store.getAsJsonArray(key);
    }

    private static JsonObject find(JsonArray list, String field, String value) {
        for (JsonElement element : list) {
            if (string(element.getAsJsonObject(), field).equals(value)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private static String string(JsonObject object, String field) {
        JsonElement value = object.get(field);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }
}
