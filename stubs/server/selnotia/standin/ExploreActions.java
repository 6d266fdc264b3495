package selnotia.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The stand-in server's answers on the explore-style community app: topics, dynamics, commodities, talents.
 */
class ExploreActions {

    static void register(StandInServer server) {
        // h10: goods and services ("explore_goods": gs_id, the seller's phone_uid, app_kind, type 1 good / 2 service,
        // title, price, num, content, tag "a;b;", img_ids, img, create_time in seconds).
        server.on("lbbs/explore/publish_goods", params -> {
            if (params.getOrDefault("phone_uid", "").isEmpty()) {
                return StandInServer.fail("请先登录");
            }
            if (params.getOrDefault("title", "").trim().isEmpty() || params.getOrDefault("tag", "").isEmpty()) {
                return StandInServer.fail("请填写完整的产品信息");
            }
            JsonArray goods = list(server, "explore_goods");
            JsonObject good = new JsonObject();
            good.addProperty("gs_id", String.valueOf(9001 + goods.size()));
            good.addProperty("post_id", "gs" + (9001 + goods.size()));
            for (String field : new String[]{"phone_uid", "app_kind", "title", "price", "num", "content", "tag", "img_ids", "img", "vedio", "vedio_len"}) {
                good.addProperty(field, params.getOrDefault(field, ""));
            }
            good.addProperty("type", Integer.parseInt(params.getOrDefault("type", "1")));
            good.addProperty("create_time", System.currentTimeMillis() / 1000);
            goods.add(good);
            JsonObject result = StandInServer.ok();
            result.addProperty("msg", "发布成功");
            return result;
        });
    }

    static JsonArray list(StandInServer server, String key) {
        if (!server.store.has(key)) {
            server.store.add(key, new JsonArray());
        }
        return server.store.getAsJsonArray(key);
    }

    static String str(JsonObject object, String field) {
        JsonElement value = object.get(field);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }
}
