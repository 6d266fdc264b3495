/*
 * Registers handlers on the server by endpoint name; each takes the request's parameter map and
 * answers with a JsonObject built from the JSON arrays in server.store. The private list helper
 * creates a missing array on first use, so reads of an empty store give empty results rather than
 * errors. Most list endpoints filter a store array by oc_id, uid or app_kind and pass the matches
 * to page, which slices them by an offset and length parameter (length 15 by default) and answers
 * a failure when the slice is empty. Only domain (set, del) and qa/add_qa change the store.
 */
package selnotia.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * The stand-in server's answers for an entered community's home and the "me" page: the wallet,
 * orders, collections and follows of the user (by the oc_id that each request carries), the
 * community's channels, and its questions (store "qa_list").
 */
class HomeActions {

    static void register(StandInServer server) {
        server.on("user/account_list", params -> {
            JsonObject wallet = find(list(server, "wallets"), "oc_id", params.getOrDefault("oc_id", ""));
            JsonObject result = StandInServer.ok();
            result.addProperty("balance", String.format("%.2f", wallet == null ? 0 : wallet.get("balance").getAsDouble()));
            return result;
        });
        server.on("trade/buyers_order_list", params -> {
            JsonArray mine = new JsonArray();
            for (JsonElement order : list(server, "pay_orders")) {
                if (string(order.getAsJsonObject(), "oc_id").equals(params.getOrDefault("oc_id", ""))) {
                    mine.add(order);
                }
            }
            return page(mine, params, "begin", "plen");
        });
        // The posts that the user (uid) collected.
        server.on("lbbs/bbs_acts", params -> {
            JsonArray collected = new JsonArray();
            for (String key : new String[]{"posts", "lbbs_posts"}) {
                for (JsonElement post : list(server, key)) {
                    JsonElement uids = post.getAsJsonObject().get("collect_uids");
                    if (uids != null && uids.getAsJsonArray().toString().contains("\"" + params.get("uid") + "\"")) {
                        collected.add(post);
                    }
                }
            }
            return page(collected, params, "index", "size");
        });
        // Whom a user follows (follow_uid: a community uid or an oc_id).
        server.on("user_follow/get_follow_list", params -> {
            JsonArray people = new JsonArray();
            for (JsonElement element : list(server, "follows")) {
                JsonObject follow = element.getAsJsonObject();
                if (string(follow, "oc_id").equals(ExploreActions.ocId(server, params.get("follow_uid")))) {
                    JsonObject user = server.findUser("oc_id", string(follow, "followed_uid"));
                    JsonObject item = new JsonObject();
                    item.add("uid", user.get("oc_id"));
                    item.add("user_name", user.get("user_name"));
                    item.add("tx_id", user.get("img_id"));
                    people.add(item);
                }
            }
            return page(people, params, "begin", "plen");
        });
        // The community's channels: the discover categories with their kinds.
        server.on("app/get_app_navigation", params -> {
            JsonArray channels = new JsonArray();
            for (JsonElement element : list(server, "discover_entries")) {
                JsonObject channel = new JsonObject();
                channel.add("n_name", element.getAsJsonObject().get("name"));
                channel.add("n_value", element.getAsJsonObject().get("n_value"));
                channel.add("type", element.getAsJsonObject().get("type"));
                channel.add("vip", element.getAsJsonObject().get("vip"));
                channels.add(channel);
            }
            JsonObject result = StandInServer.ok();
            result.add("list", channels);
            return result;
        });
        // The community's goods posts (store "commodity_posts").
        server.on("lbbs/commodity_list", params -> {
            JsonArray goods = new JsonArray();
            for (JsonElement post : list(server, "commodity_posts")) {
                if (string(post.getAsJsonObject(), "app_kind").equals(params.get("app_kind"))) {
                    goods.add(post);
                }
            }
            return page(goods, params, "begin", "plen");
        });
        // The domain bound to a community: get, set or del it (store "domains").
        server.on("domain", params -> {
            if (!server.store.has("domains")) {
                server.store.add("domains", new JsonObject());
            }
            JsonObject domains = server.store.getAsJsonObject("domains");
            String appKind = params.getOrDefault("app_kind", "");
            String type = params.getOrDefault("type", "get");
            if ("set".equals(type)) {
                domains.addProperty(appKind, params.get("domainname_url"));
            } else if ("del".equals(type)) {
                domains.remove(appKind);
            }
            JsonObject result = StandInServer.ok();
            result.addProperty("msg", "get".equals(type) ? "成功" : "set".equals(type) ? "绑定成功" : "已解除绑定");
            result.addProperty("domainname_url", domains.has(appKind) ? domains.get(appKind).getAsString() : "");
            return result;
        });
        // The coins that the user earned by the coin tasks done (stores "coin_tasks_done", "coin_tasks").
        server.on("user/currency_detailed_list", params -> {
            JsonArray details = new JsonArray();
            JsonElement done = server.store.has("coin_tasks_done") ? server.store.getAsJsonObject("coin_tasks_done").get(params.getOrDefault("oc_id", "")) : null;
            for (JsonElement type : done == null ? new JsonArray() : done.getAsJsonArray()) {
                JsonObject task = find(list(server, "coin_tasks"), "type", type.getAsString());
                JsonObject detail = new JsonObject();
                detail.addProperty("title", task == null ? "" : task.get("title").getAsString());
                detail.addProperty("money", task == null ? "0" : task.get("money").getAsString());
                details.add(detail);
            }
            return page(details, params, "index", "size");
        });
        server.on("qa/get_qa_detail", params -> {
            JsonObject question = find(list(server, "qa_list"), "qa_id", params.get("qa_id"));
            return question == null ? StandInServer.fail("问题不存在") : question.deepCopy();
        });
        // A question by the signed-in user, newest last.
        server.on("qa/add_qa", params -> {
            JsonObject user = server.findUser("oc_id", params.getOrDefault("oc_id", ""));
            if (user == null) {
                return StandInServer.fail("请先登录");
            }
            JsonObject question = new JsonObject();
            question.addProperty("qa_id", "qa" + (list(server, "qa_list").size() + 1));
            question.add("uid", user.get("oc_id"));
            question.add("user_name", user.get("user_name"));
            question.addProperty("content", params.get("content"));
            question.addProperty("answer_num", 0);
            list(server, "qa_list").add(question);
            JsonObject result = question.deepCopy();
            result.addProperty("ret", true);
            result.addProperty("msg", "提问成功");
            return result;
        });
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

    /** A page of the records in their stored order, from the offset parameter. */
    private static JsonObject page(JsonArray all, Map<String, String> params, String offset, String length) {
        int begin = Integer.parseInt(params.getOrDefault(offset, "0"));
        int end = Math.min(all.size(), begin + Integer.parseInt(params.getOrDefault(length, "15")));
        JsonArray page = new JsonArray();
        for (int i = begin; i < end; i++) {
            page.add(all.get(i));
        }
        if (page.size() == 0) {
            return StandInServer.fail("没有数据");
        }
        JsonObject result = StandInServer.ok();
        result.add("list", page);
        return result;
    }
}
