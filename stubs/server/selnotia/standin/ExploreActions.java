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
        // Goods and services ("explore_goods": gs_id, the seller's phone_uid, app_kind, type 1 good / 2 service,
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
            int id = 9001;
            for (JsonElement other : goods) {
                id = Math.max(id, other.getAsJsonObject().get("gs_id").getAsInt() + 1);
            }
            good.addProperty("gs_id", String.valueOf(id));
            good.addProperty("post_id", "gs" + id);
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
        server.on("lbbs/explore/query_goods", params -> {
            JsonObject good = good(server, "gs_id", params.get("gs_id"));
            if (good == null) {
                return StandInServer.fail("商品不存在");
            }
            JsonObject data = good.deepCopy();
            data.addProperty("is_collect", contains(good, "collect_uids", params.getOrDefault("phone_uid", "")));
            payments(server, data);
            JsonObject result = StandInServer.ok();
            result.add("data", data);
            return result;
        });
        // Reviews of a good ("explore_comments": gs_id, phone_uid, user_name, comment_desc, goods_rate of 5),
        // paged begin/plen, with their count and average grade.
        server.on("oc/get_comments", params -> {
            JsonArray page = new JsonArray();
            int count = 0;
            double grades = 0;
            int begin = Integer.parseInt(params.getOrDefault("begin", "0"));
            int end = begin + Integer.parseInt(params.getOrDefault("plen", "15"));
            for (JsonElement element : list(server, "explore_comments")) {
                JsonObject comment = element.getAsJsonObject();
                if (str(comment, "gs_id").equals(params.get("gs_id"))) {
                    if (count >= begin && count < end) {
                        page.add(comment);
                    }
                    count++;
                    grades += comment.get("goods_rate").getAsDouble();
                }
            }
            JsonObject result = StandInServer.ok();
            result.addProperty("num", String.valueOf(count));
            result.addProperty("goods_rate", count == 0 ? 5 : grades / count);
            result.add("comments", page);
            return result;
        });
        // A good's post: collected by a user (act_kind 1), its share address, set on top or hidden.
        server.on("lbbs/bbs_act_add", params -> mark(server, params, "collect_uids", params.get("uid"), true));
        server.on("lbbs/bbs_act_del", params -> mark(server, params, "collect_uids", params.get("uid"), false));
        server.on("lbbs/set_post_top", params -> mark(server, params, "flags", "top", true));
        server.on("lbbs/set_post_hidden", params -> mark(server, params, "flags", "hidden", true));
        server.on("post_wap/share_post", params -> {
            if (good(server, "post_id", params.get("post_id")) == null) {
                return null;
            }
            JsonObject result = StandInServer.ok();
            result.addProperty("url", "http://share.community.example/goods?post_id=" + params.get("post_id"));
            return result;
        });
        // Its seller, or the community's creator, deletes a good.
        server.on("lbbs/explore/del_goods", params -> {
            JsonObject good = good(server, "gs_id", params.get("gs_id"));
            if (good == null) {
                return StandInServer.fail("商品不存在");
            }
            JsonObject community = null;
            for (JsonElement element : list(server, "communities")) {
                if (str(element.getAsJsonObject(), "app_kind").equals(str(good, "app_kind"))) {
                    community = element.getAsJsonObject();
                }
            }
            if (!str(good, "phone_uid").equals(params.get("phone_uid"))
                    && (community == null || !str(community, "creator").equals(params.get("oc_id")))) {
                return StandInServer.fail("没有权限");
            }
            list(server, "explore_goods").remove(good);
            return StandInServer.ok();
        });
        // A member's profile asked by the community uid (u<app_id>_<oc_id>) that goods and reviews carry;
        // last online at their last sign-in.
        server.on("sns/get_user_info_xq", params -> {
            JsonObject user = member(server, params.get("to_uid"));
            if (user == null) {
                return null;
            }
            JsonObject result = StandInServer.ok();
            result.add("name", user.get("user_name"));
            result.add("tx_id", user.get("img_id"));
            result.add("last_time", user.get("last_time"));
            result.addProperty("is_follow", follow(server, params.get("oc_id"), str(user, "oc_id")) != null);
            return result;
        });
        // A follow of a user named by a community uid or an oc_id, kept by oc_ids.
        server.on("user_follow/add_follow", params -> {
            JsonObject user = server.findUser("oc_id", ocId(server, params.get("followed_uid")));
            if (user == null) {
                return StandInServer.fail("用户不存在");
            }
            if (follow(server, params.get("oc_id"), str(user, "oc_id")) == null) {
                JsonObject follow = new JsonObject();
                follow.addProperty("oc_id", params.get("oc_id"));
                follow.add("followed_uid", user.get("oc_id"));
                list(server, "follows").add(follow);
                server.push.followed(params.get("oc_id"), params.get("followed_uid"), str(user, "oc_id"));
            }
            JsonObject result = StandInServer.ok();
            result.addProperty("msg", "关注成功");
            return result;
        });
        // A member's page: name, picture, fans, their last sign-in and how many goods, dynamics and reviews of their goods.
        server.on("oc/query_person_by_id", params -> {
            JsonObject user = member(server, params.get("phone_uid"));
            if (user == null) {
                return StandInServer.fail("用户不存在");
            }
            JsonObject person = person(server, user, params.get("phone_uid"));
            person.add("online_time_i", user.get("last_time"));
            JsonObject result = StandInServer.ok();
            result.add("person", person);
            return result;
        });
        server.on("lbbs/explore/query_goods_by_uid", params -> goods(goodsOf(server, params.get("phone_uid"), ""), params));
        server.on("lbbs/explore/search_goods_title", params -> goods(goodsOf(server, null, params.getOrDefault("title", "")), params));
        server.on("oc/get_comments_by_uid", params -> {
            JsonArray all = reviewsOf(server, params.get("phone_uid"));
            JsonObject result = page(all, params, "begin", "plen");
            if (result.has("list")) {
                result.add("comments", result.remove("list"));
            }
            return result;
        });
        // A member's posts in the community (store "community_posts", by uid), newest first.
        server.on("user_post/get_list_by_kstatus", params -> {
            JsonArray posts = postsOf(server, params.get("post_uid"));
            return posts.size() == 0 ? StandInServer.fail("暂无数据") : page(posts, params, "begin", "plen");
        });
        // Members whose card (name or introduction of their abilities) holds the keyword, as the talent rows read them.
        server.on("oc/search_abilty_person", params -> {
            JsonObject community = ManageActions.community(server, params.get("app_kind"));
            JsonArray persons = new JsonArray();
            if (community != null) {
                for (Map.Entry<String, JsonElement> member : community.getAsJsonObject("members").entrySet()) {
                    JsonObject user = server.findUser("oc_id", member.getKey());
                    JsonObject person = user == null ? null : person(server, user, member.getValue().getAsString());
                    if (person != null && (str(person, "person_name") + "\n" + str(person, "person_desc")).contains(params.getOrDefault("title", ""))) {
                        persons.add(person);
                    }
                }
            }
            JsonObject result = page(persons, params, "begin", "plen");
            if (result.has("list")) {
                result.add("persons", result.remove("list"));
            }
            return result;
        });
        // The explore feed, its hall and the coin tasks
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
                    all.add(counted(post));
                }
            }
            return page(all, params, "begin", "plen");
        });
        // The posts, in the community that the asking user entered last, of the users that they follow.
        server.on("user_follow/get_follow_post_list", params -> {
            JsonObject user = server.findUser("oc_id", params.get("oc_id"));
            JsonArray all = new JsonArray();
            for (JsonElement post : list(server, "community_posts")) {
                if (user != null && str(post.getAsJsonObject(), "app_kind").equals(str(user, "entered_app_kind"))
                        && follow(server, params.get("oc_id"), str(post.getAsJsonObject(), "uid")) != null) {
                    all.add(counted(post));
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
        // A community's talents: its members' cards.
        server.on("oc/query_abilty_person", params -> {
            JsonObject community = ManageActions.community(server, params.get("app_kind"));
            if (community == null) {
                return StandInServer.fail("社群不存在");
            }
            JsonArray persons = new JsonArray();
            for (Map.Entry<String, JsonElement> member : community.getAsJsonObject("members").entrySet()) {
                persons.add(person(server, server.findUser("oc_id", member.getKey()), member.getValue().getAsString()));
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
        // A community's account, which every community has: its income, the sum of its paid membership orders, is
        // its total; the dividends of each order (store "bonus_orders": each with its hero_info of members' shares and
        // the owner's admin_money), divided at payment, are counted; its balance is the income not yet divided.
        server.on("bonus/Balance", params -> {
            JsonObject community = ManageActions.community(server, params.get("app_kind"));
            if (community == null) {
                return StandInServer.fail("社群不存在");
            }
            java.math.BigDecimal income = java.math.BigDecimal.ZERO;
            for (JsonElement element : list(server, "pay_orders")) {
                JsonObject order = element.getAsJsonObject();
                if (str(order, "app_kind").equals(str(community, "app_kind")) && "paid".equals(str(order, "status"))) {
                    income = income.add(order.get("pay_money").getAsBigDecimal());
                }
            }
            java.math.BigDecimal hero = java.math.BigDecimal.ZERO;
            java.math.BigDecimal admin = java.math.BigDecimal.ZERO;
            int shares = 0;
            for (JsonElement element : bonusOrders(server, str(community, "app_kind"))) {
                admin = admin.add(element.getAsJsonObject().get("admin_money").getAsBigDecimal());
                for (JsonElement share : element.getAsJsonObject().getAsJsonArray("hero_info")) {
                    hero = hero.add(share.getAsJsonObject().get("hero_money").getAsBigDecimal());
                    shares++;
                }
            }
            JsonObject result = StandInServer.ok();
            result.addProperty("sum_money", plain(income));
            result.addProperty("balance", plain(income.subtract(hero).subtract(admin)));
            result.addProperty("hero_money", plain(hero));
            result.addProperty("admin_money", plain(admin));
            result.addProperty("share_people_num", String.valueOf(shares));
            return result;
        });
        // The shares of the dividends: the owner's and the members'.
        server.on("bonus/Ratio", params -> {
            JsonObject community = ManageActions.community(server, params.get("app_kind"));
            if (community == null) {
                return StandInServer.fail("社群不存在");
            }
            JsonObject ratio = ratio(server, str(community, "app_kind"));
            JsonObject result = StandInServer.ok();
            result.add("admin_rate", ratio.get("admin_rate"));
            result.add("hero_rate", ratio.get("hero_rate"));
            return result;
        });
        // The owner sets the members' share of the community (app_kind), confirmed by the code sent to the owner's phone.
        server.on("bonus/updateBonusTb", params -> {
            JsonObject community = ManageActions.community(server, params.get("app_kind"));
            if (community == null) {
                return StandInServer.fail("社群不存在");
            }
            if (!str(community, "creator").equals(ocId(server, params.get("uid")))) {
                return StandInServer.fail("只有群老大才能设置分红比例");
            }
            JsonObject owner = server.findUser("oc_id", str(community, "creator"));
            JsonObject sms = server.store.getAsJsonObject("sms_codes").getAsJsonObject(str(owner, "phone"));
            if (sms == null || !str(sms, "code").equals(params.get("code"))) {
                return StandInServer.fail("验证码错误");
            }
            sms.remove("code");
            JsonObject ratio = ratio(server, str(community, "app_kind"));
            ratio.addProperty("admin_rate", Float.parseFloat(params.get("admin_rate")));
            ratio.addProperty("hero_rate", Float.parseFloat(params.get("hero_rate")));
            JsonObject result = StandInServer.ok();
            result.addProperty("msg", "设置成功");
            return result;
        });
        server.on("bonus/BonusOrder", params -> {
            JsonArray orders = new JsonArray();
            JsonObject community = ManageActions.community(server, params.get("app_kind"));
            for (JsonElement element : community == null ? new JsonArray() : bonusOrders(server, str(community, "app_kind"))) {
                JsonObject order = element.getAsJsonObject().deepCopy();
                for (JsonElement share : order.getAsJsonArray("hero_info")) {
                    JsonObject user = server.findUser("oc_id", ocId(server, str(share.getAsJsonObject(), "hero_uid")));
                    share.getAsJsonObject().add("name", user == null ? null : user.get("user_name"));
                    share.getAsJsonObject().add("tx_id", user == null ? null : user.get("img_id"));
                }
                orders.add(order);
            }
            JsonObject result = StandInServer.ok();
            result.add("bonusOrder", orders);
            return result;
        });
        // The community's income: its paid membership orders, newest first.
        server.on("bonus/BonusOrderTb", params -> {
            JsonArray income = new JsonArray();
            for (JsonElement element : list(server, "pay_orders")) {
                JsonObject order = element.getAsJsonObject();
                if (str(order, "app_kind").equals(params.get("app_kind")) && "paid".equals(str(order, "status"))) {
                    JsonObject row = new JsonObject();
                    row.add("money", order.get("pay_money"));
                    row.addProperty("type", 9);
                    row.addProperty("remark", "购买会员");
                    row.add("create_time", order.get("create_time"));
                    row.add("create_time_i", order.get("create_time"));
                    income.add(row);
                }
            }
            JsonObject result = page(income, params, "begin", "plen");
            result.add("order_tb", result.has("list") ? result.remove("list") : new JsonArray());
            result.addProperty("not_have", result.getAsJsonArray("order_tb").size() == 0);
            return result;
        });
    }

    private static JsonArray bonusOrders(StandInServer server, String appKind) {
        if (!server.store.has("bonus_orders")) {
            server.store.add("bonus_orders", new JsonObject());
        }
        JsonObject all = server.store.getAsJsonObject("bonus_orders");
        if (!all.has(appKind)) {
            all.add(appKind, new JsonArray());
        }
        return all.getAsJsonArray(appKind);
    }

    /** The community's shares (store "bonus_ratios"); until its owner sets them, the owner's share is all. */
    private static JsonObject ratio(StandInServer server, String appKind) {
        if (!server.store.has("bonus_ratios")) {
            server.store.add("bonus_ratios", new JsonObject());
        }
        JsonObject all = server.store.getAsJsonObject("bonus_ratios");
        if (!all.has(appKind)) {
            JsonObject ratio = new JsonObject();
            ratio.addProperty("admin_rate", 1.0f);
            ratio.addProperty("hero_rate", 0.0f);
            all.add(appKind, ratio);
        }
        return all.getAsJsonObject(appKind);
    }

    /**
     * The dividends of a community's paid order, by the community's shares: the owner's admin_money, and the
     * members' share split evenly among its members other than the owner (hero_uid their uid).
     */
    static void divide(StandInServer server, JsonObject community, JsonObject order) {
        JsonObject ratio = ratio(server, str(community, "app_kind"));
        java.math.BigDecimal money = order.get("pay_money").getAsBigDecimal();
        java.util.List<String> members = new java.util.ArrayList<>();
        for (Map.Entry<String, JsonElement> member : community.getAsJsonObject("members").entrySet()) {
            if (!member.getKey().equals(str(community, "creator"))) {
                members.add(member.getValue().getAsString());
            }
        }
        java.math.BigDecimal heroRate = ratio.get("hero_rate").getAsBigDecimal();
        JsonArray shares = new JsonArray();
        java.math.BigDecimal heroes = java.math.BigDecimal.ZERO;
        for (String uid : heroRate.signum() > 0 ? members : new java.util.ArrayList<String>()) {
            java.math.BigDecimal rate = heroRate.divide(new java.math.BigDecimal(members.size()), 4, java.math.RoundingMode.DOWN);
            java.math.BigDecimal share = money.multiply(rate).setScale(2, java.math.RoundingMode.DOWN);
            JsonObject hero = new JsonObject();
            hero.addProperty("hero_uid", uid);
            hero.addProperty("hero_money", plain(share));
            hero.addProperty("hero_rate", plain(rate));
            shares.add(hero);
            heroes = heroes.add(share);
        }
        JsonObject bonus = new JsonObject();
        bonus.addProperty("create_time_i", order.get("create_time").getAsLong() * 1000);
        bonus.addProperty("sum_hero_money", plain(heroes));
        bonus.addProperty("admin_money", plain(money.multiply(ratio.get("admin_rate").getAsBigDecimal()).setScale(2, java.math.RoundingMode.DOWN)));
        bonus.add("hero_info", shares);
        bonusOrders(server, str(community, "app_kind")).add(bonus);
    }

    private static String plain(java.math.BigDecimal money) {
        return money.stripTrailingZeros().toPlainString();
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

    /** The user of a community uid (u<app_id>_<oc_id>), or null for another form. */
    static JsonObject member(StandInServer server, String uid) {
        java.util.regex.Matcher match = java.util.regex.Pattern.compile("u\\d+_(\\d+)").matcher(uid == null ? "" : uid);
        return match.matches() ? server.findUser("oc_id", match.group(1)) : null;
    }

    /** The oc_id of a user named by a community uid (u<app_id>_<oc_id>) or by the oc_id itself. */
    static String ocId(StandInServer server, String uid) {
        JsonObject user = member(server, uid);
        return user == null ? String.valueOf(uid) : str(user, "oc_id");
    }

    /** The follow of one user by another (store "follows", by oc_ids), each named by a community uid or an oc_id. */
    static JsonObject follow(StandInServer server, String ocId, String followed) {
        for (JsonElement follow : list(server, "follows")) {
            if (str(follow.getAsJsonObject(), "oc_id").equals(ocId(server, ocId))
                    && str(follow.getAsJsonObject(), "followed_uid").equals(ocId(server, followed))) {
                return follow.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * Goods that are not hidden, of the seller (any when null) whose title holds the word, oldest first and those on
     * top last, as the pages read them from the end; each with its seller's fans and the income of the seller's goods.
     */
    static JsonArray goodsOf(StandInServer server, String seller, String word) {
        JsonArray found = new JsonArray();
        JsonArray top = new JsonArray();
        for (JsonElement element : list(server, "explore_goods")) {
            JsonObject good = element.getAsJsonObject().deepCopy();
            if ((seller == null || str(good, "phone_uid").equals(seller)) && str(good, "title").contains(word) && !contains(good, "flags", "hidden")) {
                JsonObject user = member(server, str(good, "phone_uid"));
                good.add("user_name", user == null ? null : user.get("user_name"));
                good.add("user_img", user == null ? null : user.get("img_id"));
                good.addProperty("fans_num", String.valueOf(user == null ? 0 : fans(server, str(user, "oc_id"))));
                payments(server, good);
                (contains(good, "flags", "top") ? top : found).add(good);
            }
        }
        found.addAll(top);
        for (JsonElement good : found) {
            java.math.BigDecimal income = java.math.BigDecimal.ZERO;
            for (JsonElement other : seller != null && word.isEmpty() ? found : goodsOf(server, str(good.getAsJsonObject(), "phone_uid"), "")) {
                income = income.add(other.getAsJsonObject().get("pay_money").getAsBigDecimal());
            }
            good.getAsJsonObject().addProperty("surplus_money", income.toPlainString());
        }
        return found;
    }

    /** How many users follow the user (store "follows", by oc_ids). */
    static int fans(StandInServer server, String ocId) {
        int fans = 0;
        for (JsonElement follow : list(server, "follows")) {
            fans += str(follow.getAsJsonObject(), "followed_uid").equals(ocId) ? 1 : 0;
        }
        return fans;
    }

    /** A good's payers and the money that they paid, from the paid orders for its post. */
    static void payments(StandInServer server, JsonObject good) {
        java.util.Set<String> payers = new java.util.HashSet<>();
        java.math.BigDecimal money = java.math.BigDecimal.ZERO;
        for (JsonElement element : list(server, "pay_orders")) {
            JsonObject order = element.getAsJsonObject();
            if (str(order, "post_id").equals(str(good, "post_id")) && "paid".equals(str(order, "status"))) {
                payers.add(str(order, "oc_id"));
                money = money.add(new java.math.BigDecimal(str(order, "pay_money")));
            }
        }
        good.addProperty("pay_num", String.valueOf(payers.size()));
        good.addProperty("pay_money", money.toPlainString());
    }

    /**
     * A member's card as the profile and the talent rows read it: name, picture, description, fans,
     * the income that their goods' paid orders brought, and how many goods, posts and reviews of their goods.
     */
    static JsonObject person(StandInServer server, JsonObject user, String phoneUid) {
        int fans = fans(server, str(user, "oc_id"));
        JsonObject person = new JsonObject();
        person.add("person_id", user.get("oc_id"));
        person.addProperty("phone_uid", phoneUid);
        person.add("person_name", user.get("user_name"));
        person.add("person_img", user.get("img_id"));
        person.addProperty("person_desc", str(user, "desc"));
        person.addProperty("person_fans", String.valueOf(fans));
        JsonArray goods = goodsOf(server, phoneUid, "");
        person.addProperty("surplus_money", goods.isEmpty() ? "0" : str(goods.get(0).getAsJsonObject(), "surplus_money"));
        person.addProperty("goods_num", String.valueOf(goods.size()));
        person.addProperty("dymic_num", String.valueOf(postsOf(server, phoneUid).size()));
        person.addProperty("goods_evaluate", String.valueOf(reviewsOf(server, phoneUid).size()));
        return person;
    }

    /** A page of goods as the list screens read them: count and list. */
    static JsonObject goods(JsonArray all, Map<String, String> params) {
        JsonObject result = page(all, params, "begin", "plen");
        result.addProperty("count", result.has("list") ? result.getAsJsonArray("list").size() : 0);
        return result;
    }

    static JsonArray reviewsOf(StandInServer server, String seller) {
        JsonArray found = new JsonArray();
        for (JsonElement comment : list(server, "explore_comments")) {
            JsonObject good = good(server, "gs_id", str(comment.getAsJsonObject(), "gs_id"));
            if (good != null && str(good, "phone_uid").equals(seller)) {
                found.add(comment);
            }
        }
        return found;
    }

    static JsonArray postsOf(StandInServer server, String uid) {
        JsonArray found = new JsonArray();
        for (JsonElement post : list(server, "community_posts")) {
            if (str(post.getAsJsonObject(), "uid").equals(uid)) {
                found.add(counted(post));
            }
        }
        return found;
    }

    /** A copy of a community post with its praises and views as the rows read them: who praised it, who read it. */
    static JsonObject counted(JsonElement post) {
        JsonObject copy = post.getAsJsonObject().deepCopy();
        copy.addProperty("praise_num", String.valueOf(copy.has("support_uids") ? copy.getAsJsonArray("support_uids").size() : 0));
        copy.addProperty("read_num", String.valueOf(copy.has("visitors") ? copy.getAsJsonArray("visitors").size() : 0));
        return copy;
    }

    static JsonObject good(StandInServer server, String field, String value) {
        for (JsonElement element : list(server, "explore_goods")) {
            if (str(element.getAsJsonObject(), field).equals(value)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    static boolean contains(JsonObject good, String key, String value) {
        return good.has(key) && good.getAsJsonArray(key).contains(new com.google.gson.JsonPrimitive(value));
    }

    /** Adds the value to (or takes it from) a list of the good whose post_id is asked; null for other posts. */
    static JsonObject mark(StandInServer server, java.util.Map<String, String> params, String key, String value, boolean on) {
        JsonObject good = good(server, "post_id", params.get("post_id"));
        if (good == null) {
            return null;
        }
        if (!good.has(key)) {
            good.add(key, new JsonArray());
        }
        good.getAsJsonArray(key).remove(new com.google.gson.JsonPrimitive(value));
        if (on) {
            good.getAsJsonArray(key).add(value);
        }
        return StandInServer.ok();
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
