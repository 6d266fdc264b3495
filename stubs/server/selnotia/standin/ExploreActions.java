package selnotia.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Map;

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
        // h9feed: the explore feed, its hall and the coin tasks
        // The community's banner pictures (store "explore_banners").
        server.on("app/app_main_img_post", params -> {
            JsonArray list = new JsonArray();
            for (JsonElement banner : list(server, "explore_banners")) {
                if (banner.getAsJsonObject().get("app_kind").getAsString().equals(params.get("s_ibg_kind"))) {
                    list.add(banner);
                }
            }
            JsonObject result = list.size() == 0 ? StandInServer.fail("暂无广告") : StandInServer.ok();
            result.addProperty("not_have", list.size() == 0);
            result.add("list", list);
            return result;
        });
        // All topics of a community (store "community_posts"), newest first, paged begin/plen.
        server.on("lbbs/new_posts_action2", params -> {
            JsonArray all = new JsonArray();
            for (JsonElement post : list(server, "community_posts")) {
                if (post.getAsJsonObject().get("app_kind").getAsString().equals(params.get("app_kind"))) {
                    all.add(post);
                }
            }
            return page(all, params, "begin", "plen");
        });
        // The posts, in every community, of the users that the asking user follows.
        server.on("user_follow/get_follow_post_list", params -> {
            JsonArray all = new JsonArray();
            for (JsonElement post : list(server, "community_posts")) {
                JsonObject community = ManageActions.community(server, post.getAsJsonObject().get("uid").getAsString());
                for (JsonElement follow : list(server, "follows")) {
                    JsonObject f = follow.getAsJsonObject();
                    if (community != null && f.get("uid").getAsString().equals(params.get("oc_id"))
                            && post.getAsJsonObject().get("uid").equals(community.getAsJsonObject("members").get(f.get("followed_uid").getAsString()))) {
                        all.add(post);
                    }
                }
            }
            return page(all, params, "begin", "plen");
        });
        // Posting needs what the user's publish limit names (store "dynamic_limits"), if any.
        server.on("lbbs/add_post_check", params -> {
            JsonElement code = server.store.getAsJsonObject("dynamic_limits").get(params.get("uid"));
            if (code == null) {
                return StandInServer.ok();
            }
            JsonObject result = StandInServer.fail(code.getAsString().equals("need_vip") ? "开通会员或认证后才能发布" : "不能发布帖子");
            result.add("code", code);
            return result;
        });
        // The red-envelope questions (store "qa_list"), newest first, each with its pictures and
        // files (none when it has none).
        server.on("qa/get_qa_list", params -> {
            JsonArray questions = new JsonArray();
            for (JsonElement element : list(server, "qa_list")) {
                JsonObject question = element.getAsJsonObject().deepCopy();
                for (String field : new String[]{"img_list", "file_list"}) {
                    if (!question.has(field)) {
                        question.add(field, new JsonArray());
                    }
                }
                for (String field : new String[]{"img_wh", "file_info"}) {
                    if (!question.has(field)) {
                        question.add(field, new JsonObject());
                    }
                }
                questions.add(question);
            }
            return page(questions, params, "begin", "plen");
        });
        // A community's talents: its members, with their dynamics counted.
        server.on("oc/query_abilty_person", params -> {
            JsonObject community = ManageActions.community(server, params.get("app_kind"));
            if (community == null) {
                return StandInServer.fail("社群不存在");
            }
            JsonArray persons = new JsonArray();
            for (Map.Entry<String, JsonElement> member : community.getAsJsonObject("members").entrySet()) {
                JsonObject user = server.findUser("oc_id", member.getKey());
                int dynamics = 0;
                for (JsonElement dynamic : list(server, "dynamics")) {
                    dynamics += dynamic.getAsJsonObject().get("uid").equals(member.getValue()) ? 1 : 0;
                }
                JsonObject person = new JsonObject();
                person.addProperty("person_id", member.getKey());
                person.add("person_name", user.get("user_name"));
                person.add("person_img", user.get("img_id"));
                person.add("phone_uid", member.getValue());
                person.addProperty("dymic_num", String.valueOf(dynamics));
                persons.add(person);
            }
            int begin = Integer.parseInt(params.getOrDefault("begin", "0"));
            if (begin >= persons.size()) {
                return StandInServer.fail("暂无数据");
            }
            JsonObject result = StandInServer.ok();
            result.add("persons", page(persons, params, "begin", "plen").get("list"));
            return result;
        });
        // The coin tasks (store "coin_tasks"), each finished when the user's done list holds its type.
        server.on("cwc/get_reward_config", params -> {
            JsonElement done = server.store.getAsJsonObject("coin_tasks_done").get(params.getOrDefault("oc_id", ""));
            JsonArray list = new JsonArray();
            for (JsonElement task : list(server, "coin_tasks")) {
                JsonObject copy = task.getAsJsonObject().deepCopy();
                copy.addProperty("is_finish", done != null && done.getAsJsonArray().contains(copy.get("type")));
                list.add(copy);
            }
            JsonObject result = StandInServer.ok();
            result.add("list", list);
            return result;
        });
        // An owner of a community sets the tasks' multiples.
        server.on("cwc/modify_reward_config", params -> {
            boolean owner = false;
            for (JsonElement community : server.store.getAsJsonArray("communities")) {
                owner |= community.getAsJsonObject().get("creator").getAsString().equals(params.get("oc_id"));
            }
            if (!owner) {
                return StandInServer.fail("只有群老大才能设置任务。");
            }
            for (JsonElement changed : JsonParser.parseString(params.get("list")).getAsJsonArray()) {
                for (JsonElement task : list(server, "coin_tasks")) {
                    if (task.getAsJsonObject().get("type").equals(changed.getAsJsonObject().get("type"))) {
                        task.getAsJsonObject().add("multiple", changed.getAsJsonObject().get("multiple"));
                    }
                }
            }
            return StandInServer.ok();
        });
        // A community's dividends and balance (store "shequn_balances").
        server.on("bonus/Balance", params -> {
            JsonElement balance = server.store.getAsJsonObject("shequn_balances").get(params.get("app_kind"));
            if (balance == null) {
                return StandInServer.fail("社群不存在");
            }
            JsonObject result = StandInServer.ok();
            for (Map.Entry<String, JsonElement> field : balance.getAsJsonObject().entrySet()) {
                result.add(field.getKey(), field.getValue());
            }
            return result;
        });
    }

    /** One page of the records, the newest (last stored) first, from the offset parameter. */
    private static JsonObject page(JsonArray all, Map<String, String> params, String offset, String length) {
        int begin = Integer.parseInt(params.getOrDefault(offset, "0"));
        int end = Math.min(all.size(), begin + Integer.parseInt(params.getOrDefault(length, "15")));
        JsonArray list = new JsonArray();
        for (int i = begin; i < end; i++) {
            list.add(all.get(all.size() - 1 - i));
        }
        if (list.size() == 0) {
            return StandInServer.fail("暂无数据");
        }
        JsonObject result = StandInServer.ok();
        result.add("list", list);
        return result;
    }
    // end h9feed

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
