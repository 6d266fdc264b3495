package selnotia.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Map;

/**
 * The stand-in server's answers on payments, VIP, discover entries and the other single screens.
 * Orders are kept under "pay_orders"; an Alipay or WeChat order stays unpaid (no payment can be
 * made here), only a wallet payment with the right pay password and enough balance pays one.
 */
class PayActions {
    private static final int MAX_PWD_TRIES = 5;

    static void register(StandInServer server) {
        // A membership is priced from the stored plan ("vip_plan": money a month) and the months bought.
        server.on("member/buy_member", params -> {
            JsonObject result = StandInServer.ok();
            result.addProperty("money", new java.math.BigDecimal(memberPrice(server, params)));
            result.addProperty("vip_num", params.get("vip_num"));
            return result;
        });
        server.on("member/create_pay_order", params -> {
            JsonObject order = newOrder(server, params, "vip", memberPrice(server, params));
            order.addProperty("months", Integer.parseInt(params.get("vip_num")));
            JsonObject result = StandInServer.ok();
            if ("2".equals(params.get("pay_type"))) {
                result.addProperty("pay_str", "out_trade_no=" + order.get("order_sn").getAsString() + "&total_amount=" + order.get("pay_money").getAsString());
            } else {
                result.addProperty("appid", "wx_standin");
                result.addProperty("prepayid", "prepay_" + order.get("order_sn").getAsString());
            }
            return result;
        });
        server.on("member/arrival_pay", params -> {
            JsonObject order = newOrder(server, params, "vip", memberPrice(server, params));
            order.addProperty("months", Integer.parseInt(params.get("vip_num")));
            JsonObject result = StandInServer.ok();
            result.addProperty("qrcode", "arrival:" + order.get("order_sn").getAsString());
            return result;
        });
        // An order is priced from the store: a reward task (trade type 15) at its price times its
        // count, a community's membership (trade type 4) by the community's terms ("vip_configs");
        // other kinds carry the amount that the user chose (a gift, a red packet).
        server.on("pay/unifiedorder", params -> {
            JsonObject form = JsonParser.parseString(params.getOrDefault("sign", "{}")).getAsJsonObject();
            String money = form.has("pay_money") && !form.get("pay_money").isJsonNull() ? form.get("pay_money").getAsString() : null;
            JsonObject task = form.has("task_id") ? find(list(server, "reward_tasks"), "task_id", form.get("task_id").getAsString()) : null;
            JsonObject terms = find(list(server, "vip_configs"), "app_kind", params.get("app_kind"));
            String tradeType = params.get("trade_type");
            if ("15".equals(tradeType)) {
                money = task == null ? null : new java.math.BigDecimal(task.get("task_price").getAsString())
                        .multiply(new java.math.BigDecimal(task.get("task_num").getAsInt())).toPlainString();
            } else if ("4".equals(tradeType)) {
                money = terms == null ? null : terms.get("money").getAsString();
            }
            if (money == null) {
                return code(1, "订单信息不存在");
            }
            JsonObject order = newOrder(server, params, tradeType, money);
            if (task != null) {
                order.add("task_id", task.get("task_id"));
            }
            if (form.has("post_id") && !form.get("post_id").isJsonNull()) {
                order.add("post_id", form.get("post_id"));
            }
            if ("4".equals(tradeType)) {
                order.addProperty("app_kind", params.get("app_kind"));
            }
            JsonObject result = code(0, "成功");
            for (String field : new String[]{"order_sn", "pay_money", "trade_type"}) {
                result.add(field, order.get(field));
            }
            return result;
        });
        server.on("pay/thirdparty", params -> {
            JsonObject order = find(list(server, "pay_orders"), "order_sn", params.get("pay_order_sn"));
            if (order == null) {
                return code(1, "订单不存在");
            }
            JsonObject result = code(0, "成功");
            result.addProperty("order_sn", order.get("order_sn").getAsString());
            result.addProperty("pay_money", order.get("pay_money").getAsString());
            if ("alipay".equals(params.get("thirdparty_channel"))) {
                result.addProperty("sign", "out_trade_no=" + order.get("order_sn").getAsString() + "&total_amount=" + order.get("pay_money").getAsString());
            } else {
                result.addProperty("mweb_url", "http://pay.example/wx?order_sn=" + order.get("order_sn").getAsString());
                result.addProperty("app_id", "wx_standin");
                result.addProperty("prepay_id", "prepay_" + order.get("order_sn").getAsString());
            }
            return result;
        });
        server.on("c/verification_pwd", params -> {
            JsonObject wallet = find(list(server, "wallets"), "oc_id", params.get("oc_id"));
            if (wallet == null || !wallet.has("pay_pwd")) {
                return code(1, "未设置支付密码");
            }
            int fails = wallet.get("fail_count").getAsInt();
            if (fails >= MAX_PWD_TRIES) {
                return withExtra(code(6, "账户已锁定"), "300");
            }
            if (wallet.get("pay_pwd").getAsString().equals(params.get("pwd"))) {
                wallet.addProperty("fail_count", 0);
                return code(0, "成功");
            }
            wallet.addProperty("fail_count", ++fails);
            return fails >= MAX_PWD_TRIES ? withExtra(code(6, "账户已锁定"), "300")
                    : withExtra(code(5, "密码错误"), String.valueOf(MAX_PWD_TRIES - fails));
        });
        server.on("pay/balancepay", params -> {
            JsonObject form = JsonParser.parseString(params.getOrDefault("sign", "{}")).getAsJsonObject();
            JsonObject wallet = find(list(server, "wallets"), "oc_id", params.get("oc_id"));
            JsonObject order = find(list(server, "pay_orders"), "order_sn", params.get("order_sn"));
            if (wallet == null || order == null || !"unpaid".equals(order.get("status").getAsString())) {
                return code(1, "订单不存在");
            }
            if (!md5(wallet.get("pay_pwd").getAsString()).equals(form.get("pwd").getAsString())) {
                return code(5, "支付密码错误");
            }
            double money = order.get("pay_money").getAsDouble();
            double balance = wallet.get("balance").getAsDouble();
            if (balance < money) {
                return code(2, "余额不足");
            }
            wallet.addProperty("balance", balance - money);
            order.addProperty("status", "paid");
            paid(server, order);
            server.push.paid(order);
            JsonObject result = code(0, "支付成功");
            result.add("order_sn", order.get("order_sn"));
            return result;
        });
        server.on("c/reset_pay_pwd", params -> {
            JsonObject wallet = find(list(server, "wallets"), "oc_id", params.get("oc_id"));
            if (wallet == null) {
                wallet = new JsonObject();
                wallet.addProperty("oc_id", params.get("oc_id"));
                wallet.addProperty("balance", 0);
                list(server, "wallets").add(wallet);
            }
            wallet.addProperty("pay_pwd", params.get("pay_pwd"));
            wallet.addProperty("fail_count", 0);
            return StandInServer.ok();
        });
        registerDiscover(server);
    }

    /** Discover categories and the members' area: their posts, the publish checks, the user's status. */
    private static void registerDiscover(StandInServer server) {
        server.on("lbbs/vip_area_posts", params -> {
            JsonArray page = discoverPage(server, params.get("k_status"), 1, askedCommunity(server, params.get("uid"), params), params);
            JsonObject result = StandInServer.ok();
            result.add("list", page);
            result.addProperty("not_have", page.size() == 0);
            if (page.size() == 0) {
                result.addProperty("ret", false);
                result.addProperty("msg", "暂无数据");
            }
            return result;
        });
        server.on("lbbs/navigation_list", params -> {
            // a shop publishes in its channel of the category that it looks at (check_post_count)
            JsonObject viewer = find(list(server, "discover_shops"), "oc_id", params.get("oc_id"));
            if (viewer != null) {
                viewer.addProperty("category", params.getOrDefault("n_value", ""));
            }
            JsonObject result = StandInServer.ok();
            JsonObject entry = find(list(server, "discover_entries"), "n_value", params.get("n_value"));
            JsonArray entries = new JsonArray();
            if (entry != null) {
                entries.add(entry);
            }
            result.add("list", entries);
            String appKind = askedCommunity(server, params.get("app_kind"), params);
            result.add("new_list", discoverPage(server, params.get("n_value"), Integer.parseInt(params.get("vip")), appKind, params));
            JsonObject pages = new JsonObject();
            pages.addProperty("total_count", discoverPosts(server, params.get("n_value"), Integer.parseInt(params.get("vip")), appKind).size());
            result.add("pages", pages);
            return result;
        });
        // A shop may post its month_count of posts a month in its channel of the first kind of the category it looks at that it holds (else its first).
        server.on("lbbs/check_post_count", params -> {
            JsonObject shop = find(list(server, "discover_shops"), "oc_id", params.get("oc_id"));
            JsonArray channels = shop == null ? new JsonArray() : shop.getAsJsonArray("channels");
            java.util.List<String> category = java.util.Arrays.asList(shop != null && shop.has("category") ? shop.get("category").getAsString().split(",") : new String[0]);
            JsonObject channel = channels.isEmpty() ? null : channels.get(0).getAsJsonObject();
            for (int i = category.size() - 1; i >= 0; i--) {
                JsonObject held = find(channels, "k_status", category.get(i));
                channel = held != null ? held : channel;
            }
            int made = 0;
            java.time.YearMonth month = java.time.YearMonth.now(java.time.ZoneOffset.UTC);
            JsonArray posts = list(server, "lbbs_posts").deepCopy();
            posts.addAll(list(server, "fm_posts"));
            for (JsonElement element : posts) {
                JsonObject post = element.getAsJsonObject();
                made += shop != null && ExploreActions.ocId(server, post.get("uid").getAsString()).equals(params.get("oc_id"))
                        && post.get("kind_id").getAsString().equals(channel.get("kind_id").getAsString())
                        && post.has("create_time") && java.time.YearMonth.from(java.time.Instant.ofEpochSecond(post.get("create_time").getAsLong())
                        .atZone(java.time.ZoneOffset.UTC)).equals(month) ? 1 : 0;
            }
            if (shop == null || made >= shop.get("month_count").getAsInt()) {
                return StandInServer.fail("本月发布数量已用完");
            }
            JsonObject result = StandInServer.ok();
            result.add("channel", channel);
            return result;
        });
        // The state of the community that the signed-in user runs.
        server.on("app/check_status", params -> {
            for (JsonElement community : list(server, "communities")) {
                if (community.getAsJsonObject().get("creator").getAsString().equals(params.get("oc_id"))) {
                    JsonObject result = StandInServer.ok();
                    result.addProperty("msg", community.getAsJsonObject().get("app_name").getAsString() + "：社群状态正常");
                    return result;
                }
            }
            return StandInServer.fail("你还没有创建社群");
        });
        // The user's membership of the community (app, else the community of the member uid).
        server.on("comm/user_status_all", params -> {
            JsonObject community = ManageActions.community(server, params.getOrDefault("app", ""));
            community = community != null ? community : ManageActions.community(server, params.get("uid"));
            boolean vip = community != null && member(community, params.get("oc_id"));
            JsonObject result = StandInServer.ok();
            result.addProperty("vip_status", vip ? 1 : 0);
            if (!vip) {
                result.addProperty("msg", "您还不是会员，开通会员后可发布");
            }
            return result;
        });
    }

    /**
     * The community (app_kind) that a request asks for: by its app_kind, app_id, a member's uid or a member's
     * session id, else the community that the signed-in user entered last.
     */
    static String askedCommunity(StandInServer server, String name, Map<String, String> params) {
        JsonObject community = ManageActions.community(server, name);
        for (JsonElement element : list(server, "communities")) {
            for (Map.Entry<String, JsonElement> session : element.getAsJsonObject().getAsJsonObject("sessions").entrySet()) {
                community = community == null && session.getValue().getAsString().equals(name) ? element.getAsJsonObject() : community;
            }
        }
        JsonObject user = server.findUser("oc_id", String.valueOf(params.get("oc_id")));
        return community != null ? community.get("app_kind").getAsString() : user == null ? "" : ExploreActions.str(user, "entered_app_kind");
    }

    /** The community's discover posts of the given kinds ("" or none: all) and members-only flag; the FM posts from their own store. */
    private static JsonArray discoverPosts(StandInServer server, String kinds, int vip, String appKind) {
        java.util.List<String> wanted = kinds == null || kinds.isEmpty() ? null : java.util.Arrays.asList(kinds.split(","));
        JsonArray all = list(server, "discover_posts").deepCopy();
        for (JsonElement fm : list(server, "fm_posts")) {
            JsonObject item = new JsonObject();
            for (String field : new String[]{"post_id", "uid", "user_name", "subject", "k_status", "app_kind"}) {
                item.add(field, fm.getAsJsonObject().get(field));
            }
            item.addProperty("vip", fm.getAsJsonObject().get("vip").getAsBoolean() ? 1 : 0);
            all.add(item);
        }
        JsonArray posts = new JsonArray();
        for (JsonElement post : all) {
            JsonObject item = post.getAsJsonObject();
            if (item.get("vip").getAsInt() == vip && (wanted == null || wanted.contains(item.get("k_status").getAsString()))
                    && ExploreActions.str(item, "app_kind").equals(appKind)) {
                posts.add(item);
            }
        }
        return posts;
    }

    private static JsonArray discoverPage(StandInServer server, String kinds, int vip, String appKind, Map<String, String> params) {
        JsonArray all = discoverPosts(server, kinds, vip, appKind);
        int begin = Integer.parseInt(params.get("begin"));
        JsonArray page = new JsonArray();
        for (int i = begin; i < Math.min(all.size(), begin + Integer.parseInt(params.get("plen"))); i++) {
            page.add(all.get(i));
        }
        return page;
    }

    /** The stored plan's monthly price times the months asked for (vip_num). */
    private static String memberPrice(StandInServer server, Map<String, String> params) {
        return server.store.getAsJsonObject("vip_plan").get("money").getAsBigDecimal()
                .multiply(new java.math.BigDecimal(params.get("vip_num"))).toPlainString();
    }

    /**
     * What a paid order gives: a reward task goes out to be claimed; a platform membership (member/*)
     * makes the user a member for its months (the user's "vip_end_time"); a community's membership
     * makes the user a member of that community alone (its "vip": oc_id and end_time) for the period
     * of the community's terms (vip_times: 0 for good, 1 a year, 2 a month, 3 a week, 4 a day, 5 an hour),
     * and its money is the community's income, divided by the community's shares.
     */
    private static void paid(StandInServer server, JsonObject order) {
        String ocId = order.get("oc_id").getAsString();
        if (order.has("task_id")) {
            find(list(server, "reward_tasks"), "task_id", order.get("task_id").getAsString()).addProperty("paid", true);
        } else if (order.has("months")) {
            JsonObject user = server.findUser("oc_id", ocId);
            user.addProperty("vip_end_time", extend(user.has("vip_end_time") ? user.get("vip_end_time").getAsLong() : 0,
                    order.get("months").getAsInt(), java.time.temporal.ChronoUnit.MONTHS));
        } else if (order.has("app_kind")) {
            String appKind = order.get("app_kind").getAsString();
            JsonObject community = find(list(server, "communities"), "app_kind", appKind);
            ExploreActions.divide(server, community, order);
            JsonArray vip = community.getAsJsonArray("vip");
            JsonObject member = find(vip, "oc_id", ocId);
            if (member == null) {
                member = new JsonObject();
                member.addProperty("oc_id", ocId);
                member.addProperty("end_time", 0);
                vip.add(member);
            }
            int period = find(list(server, "vip_configs"), "app_kind", appKind).get("vip_times").getAsInt();
            java.time.temporal.ChronoUnit[] units = {java.time.temporal.ChronoUnit.CENTURIES, java.time.temporal.ChronoUnit.YEARS,
                    java.time.temporal.ChronoUnit.MONTHS, java.time.temporal.ChronoUnit.WEEKS, java.time.temporal.ChronoUnit.DAYS,
                    java.time.temporal.ChronoUnit.HOURS};
            member.addProperty("end_time", extend(member.get("end_time").getAsLong(), 1, units[period]));
        }
    }

    /** The end (in seconds) of a membership bought for the given time, after the end of one still running. */
    private static long extend(long end, int amount, java.time.temporal.ChronoUnit unit) {
        long from = Math.max(System.currentTimeMillis() / 1000, end);
        return java.time.Instant.ofEpochSecond(from).atZone(java.time.ZoneOffset.UTC).plus(amount, unit).toEpochSecond();
    }

    /** Whether the user (oc_id) is a member of the community whose membership has not ended. */
    static boolean member(JsonObject community, String ocId) {
        JsonObject member = find(community.getAsJsonArray("vip"), "oc_id", String.valueOf(ocId));
        return member != null && member.get("end_time").getAsLong() > System.currentTimeMillis() / 1000;
    }

    private static JsonObject newOrder(StandInServer server, Map<String, String> params, String type, String money) {
        JsonArray orders = list(server, "pay_orders");
        JsonObject order = new JsonObject();
        order.addProperty("order_sn", "SN" + (1000 + orders.size()));
        order.addProperty("oc_id", params.get("oc_id"));
        order.addProperty("trade_type", type);
        order.addProperty("pay_money", money);
        order.addProperty("status", "unpaid");
        order.addProperty("create_time", System.currentTimeMillis() / 1000);
        orders.add(order);
        return order;
    }

    private static JsonObject code(int retCode, String msg) {
        JsonObject result = retCode == 0 ? StandInServer.ok() : StandInServer.fail(msg);
        result.addProperty("ret_code", retCode);
        result.addProperty("ret_msg", msg);
        return result;
    }

    private static JsonObject withExtra(JsonObject result, String extra) {
        result.addProperty("extra", extra);
        return result;
    }

    static JsonArray list(StandInServer server, String key) {
        if (!server.store.has(key)) {
            server.store.add(key, new JsonArray());
        }
        return server.store.getAsJsonArray(key);
    }

    static JsonObject find(JsonArray items, String field, String value) {
        for (JsonElement item : items) {
            JsonElement own = item.getAsJsonObject().get(field);
            if (own != null && own.getAsString().equals(value)) {
                return item.getAsJsonObject();
            }
        }
        return null;
    }

    static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
