/*
 * Registers handlers for labels, community creation and settings, joining, recruitment cards,
 * invite codes, membership terms and real-name records, all reading and changing JSON in
 * server.store. The community helper resolves a name as an app_kind, an app_id or any member's
 * uid, so most endpoints accept any of the three. Writes to a community's settings, labels, class,
 * terms or recruitment card check that its creator equals the request's oc_id. Missing store
 * arrays are created on first use by list, except "communities", which is read directly. qrCode
 * renders a ZXing PNG for a known community key or invite code, and souldownload/scan maps such a
 * text back to its community.
 */
package selnotia.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The stand-in server's answers on creating and managing a community, its labels, recruitment and real-name checks,
 * its page before joining (hot posts in "community_posts", membership terms in "vip_configs"), invite codes
 * ("invite_codes", made on first asking) and real-name records ("real_names").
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
        // Recruitment cards of the communities, newest first, paged begin/plen; the user has read those shown.
        server.on("oc/get_recruit_list", params -> {
            JsonArray all = list(server, "recruitments");
            int begin = Integer.parseInt(params.getOrDefault("begin", "0"));
            int end = Math.min(all.size(), begin + Integer.parseInt(params.getOrDefault("plen", "15")));
            JsonArray page = new JsonArray();
            for (int i = begin; i < end; i++) {
                JsonObject card = all.get(i).getAsJsonObject();
                if (!card.has("read_by")) {
                    card.add("read_by", new JsonArray());
                }
                String reader = params.get("oc_id");
                if (reader != null && !card.getAsJsonArray("read_by").contains(new com.google.gson.JsonPrimitive(reader))) {
                    card.getAsJsonArray("read_by").add(reader);
                }
                JsonObject row = card.deepCopy();
                row.remove("read_by");
                page.add(row);
            }
            JsonObject result = page.size() == 0 ? StandInServer.fail("没有数据") : StandInServer.ok();
            result.add("list", page);
            return result;
        });
        // A community's card before joining it: owner, numbers, kind and membership terms.
        server.on("oc/viewShequnInfo", params -> {
            JsonObject community = community(server, params.get("app_kind"));
            if (community == null) {
                return StandInServer.fail("社群不存在");
            }
            JsonObject result = StandInServer.ok();
            result.add("app_kind", community.get("app_kind"));
            result.add("app_name", community.get("app_name"));
            result.add("app_desc", community.get("desc"));
            result.add("app_logo", community.get("app_logo"));
            result.addProperty("app_user_num", string(community, "user_num"));
            int vips = 0;
            for (JsonElement member : community.getAsJsonArray("vip")) {
                vips += PayActions.member(community, member.getAsJsonObject().get("oc_id").getAsString()) ? 1 : 0;
            }
            result.addProperty("vip_count", String.valueOf(vips));
            result.addProperty("content_count", String.valueOf(posts(server, community).size()));
            result.addProperty("totalCount", string(community, "total_money"));
            result.addProperty("shequn_type", community.get("shequn_type").getAsInt());
            // in microseconds: its readers divide it by 1000 before formatting the milliseconds
            result.addProperty("regist_time", Long.parseLong(string(community, "create_time_i")) * 1000000);
            JsonObject boss = server.findUser("oc_id", string(community, "creator"));
            result.addProperty("boss_name", boss == null ? "" : string(boss, "user_name"));
            JsonObject vip = vipConfig(server, string(community, "app_kind"));
            if (vip != null) {
                result.add("vipmoney", vip.get("money"));
                result.addProperty("viptime", string(vip, "vip_times"));
            }
            return result;
        });
        // A community's hot posts (store "community_posts") with their praises and views, paged index/size.
        server.on("lbbs/get_new_hots3", params -> {
            JsonObject community = community(server, params.get("app_kind"));
            if (community == null) {
                return StandInServer.fail("社群不存在");
            }
            List<JsonObject> all = posts(server, community);
            int begin = Integer.parseInt(params.getOrDefault("index", "0"));
            int end = Math.min(all.size(), begin + Integer.parseInt(params.getOrDefault("size", "10")));
            JsonArray page = new JsonArray();
            for (int i = begin; i < end; i++) {
                page.add(ExploreActions.counted(all.get(i)));
            }
            JsonObject result = StandInServer.ok();
            result.add("list", page);
            return result;
        });
        // Who invites the user to a community: the user when a member, else its owner.
        server.on("c/app_user_manage", params -> {
            JsonObject community = community(server, params.get("app_kind"));
            if (community == null) {
                return StandInServer.fail("社群不存在");
            }
            JsonObject members = community.getAsJsonObject("members");
            String ocId = members.has(params.getOrDefault("oc_id", "")) ? params.get("oc_id") : string(community, "creator");
            JsonObject result = StandInServer.ok();
            result.add("uid", members.get(ocId));
            result.addProperty("user_name", string(server.findUser("oc_id", ocId), "user_name"));
            return result;
        });
        // A member's invite code in a community (store "invite_codes"), made on first asking.
        server.on("souldownload/get_invite_pw", params -> {
            JsonObject community = community(server, params.get("uid"));
            if (community == null || !string(community, "app_kind").equals(string(community(server, params.get("app_kind")), "app_kind"))) {
                return StandInServer.fail("不是该社群的成员");
            }
            JsonObject code = null;
            for (JsonElement element : list(server, "invite_codes")) {
                if (string(element.getAsJsonObject(), "uid").equals(params.get("uid"))) {
                    code = element.getAsJsonObject();
                }
            }
            if (code == null) {
                code = new JsonObject();
                code.addProperty("uid", params.get("uid"));
                code.addProperty("invite_pw", String.format("%06d", new java.util.Random().nextInt(1_000_000)));
                list(server, "invite_codes").add(code);
            }
            JsonObject result = StandInServer.ok();
            result.add("invite_pw", code.get("invite_pw"));
            result.addProperty("qrcode_url", "http://img.community.example/qrcode/" + code.get("invite_pw").getAsString() + ".png");
            return result;
        });
        // A scanned code: a text holding a member's invite code, or one that ends in a community's
        // app_kind (its page's QR code), stands for that community.
        server.on("souldownload/scan", params -> {
            for (JsonElement element : list(server, "invite_codes")) {
                JsonObject code = element.getAsJsonObject();
                JsonObject community = community(server, string(code, "uid"));
                if (community != null && params.getOrDefault("url", "").contains(string(code, "invite_pw"))) {
                    JsonObject result = scanned(community);
                    result.add("invite_pw", code.get("invite_pw"));
                    return result;
                }
            }
            JsonObject community = community(server, params.getOrDefault("url", "").replaceFirst(".*/", ""));
            return community == null ? StandInServer.fail("无法识别该二维码") : scanned(community);
        });
        // A community's membership terms (store "vip_configs").
        server.on("app/vip_getconfig", params -> {
            JsonObject vip = vipConfig(server, string(community(server, params.get("app_kind")), "app_kind"));
            if (vip == null) {
                return StandInServer.fail("该社群没有会员");
            }
            JsonObject result = StandInServer.ok();
            result.add("info", vip.deepCopy());
            return result;
        });
        // Sets them (price, period code, discount); only the community's creator may.
        server.on("app/vip_setconfig", params -> {
            JsonObject community = community(server, params.get("app_kind"));
            if (community == null) {
                return StandInServer.fail("社群不存在");
            }
            if (!string(community, "creator").equals(params.getOrDefault("oc_id", ""))) {
                return StandInServer.fail("只有群老大才能进行该操作！");
            }
            JsonObject vip = vipConfig(server, string(community, "app_kind"));
            if (vip == null) {
                vip = new JsonObject();
                vip.add("app_kind", community.get("app_kind"));
                list(server, "vip_configs").add(vip);
            }
            vip.addProperty("money", params.get("money"));
            vip.addProperty("vip_times", Integer.parseInt(params.get("vip_times")));
            vip.addProperty("vip_discount", Double.parseDouble(params.get("vip_discount")));
            JsonObject result = StandInServer.ok();
            result.addProperty("msg", "设置成功");
            return result;
        });
        // Saves the community's logo, name and description; only its creator may.
        server.on("app/save_app_info", params -> {
            JsonObject community = community(server, params.get("app_kind"));
            if (community == null) {
                return StandInServer.fail("社群不存在");
            }
            if (!string(community, "creator").equals(params.getOrDefault("oc_id", ""))) {
                return StandInServer.fail("只有群老大才能进行该操作！");
            }
            community.addProperty("app_logo", params.getOrDefault("logo", string(community, "app_logo")));
            community.addProperty("app_name", params.getOrDefault("app_name", string(community, "app_name")));
            community.addProperty("desc", params.getOrDefault("app_desc", ""));
            JsonObject result = StandInServer.ok();
            result.addProperty("msg", "保存成功");
            return result;
        });
        // Publishes the community's recruitment card (its owner only); answers how many it has.
        server.on("oc/shequn_recruit", params -> {
            JsonObject community = community(server, params.get("target_app_kind"));
            if (community == null) {
                return StandInServer.fail("社群不存在");
            }
            if (!string(community, "creator").equals(params.getOrDefault("oc_id", ""))) {
                return StandInServer.fail("只有群老大才能进行该操作！");
            }
            JsonObject card = new JsonObject();
            for (String field : new String[]{"app_kind", "app_name", "app_logo", "user_num"}) {
                card.add(field, community.get(field));
            }
            card.add("app_desc", community.get("desc"));
            card.addProperty("shequn_type", community.get("shequn_type").getAsInt());
            card.addProperty("bg_img_id", Integer.parseInt(params.getOrDefault("bg_img_id", "1")));
            card.addProperty("create_time_i", System.currentTimeMillis() / 1000);
            card.addProperty("status", 0);
            JsonArray cards = list(server, "recruitments");
            JsonArray newest = new JsonArray();
            newest.add(card);
            newest.addAll(cards);
            server.store.add("recruitments", newest);
            int size = 0;
            for (JsonElement element : newest) {
                size += string(element.getAsJsonObject(), "app_kind").equals(string(community, "app_kind")) ? 1 : 0;
            }
            JsonObject result = StandInServer.ok();
            result.addProperty("size", String.valueOf(size));
            return result;
        });
        // A user's profile in a community: by member uid, or a community's owner by its key.
        // A user by a community member's uid (phone_uid), else the signed-in user; with the membership's end.
        server.on("c/get_user_info", params -> {
            String name = params.getOrDefault("phone_uid", "");
            JsonObject community = community(server, name);
            String ocId = params.get("oc_id");
            if (community != null) {
                ocId = string(community, "creator");
                for (Map.Entry<String, JsonElement> member : community.getAsJsonObject("members").entrySet()) {
                    if (member.getValue().getAsString().equals(name)) {
                        ocId = member.getKey();
                    }
                }
            }
            JsonObject user = server.findUser("oc_id", String.valueOf(ocId));
            if (user == null) {
                return StandInServer.fail("用户不存在");
            }
            JsonObject result = StandInServer.profile(user);
            result.add("name", user.get("user_name"));
            result.addProperty("is_boss", community != null && ocId.equals(string(community, "creator")));
            // "1" for a certified user; else the state of the user's application (app/user_auth_apply), "-1" for none
            JsonObject apply = PayActions.find(list(server, "auth_applies"), "oc_id", string(user, "oc_id"));
            result.addProperty("auth_status", user.has("auth_status") ? string(user, "auth_status") : apply != null ? string(apply, "auth_status") : "-1");
            result.addProperty("pm", role(community, ocId));
            // the end of the membership of the uid's community (its "vip"), else of the platform membership (member/*)
            JsonObject member = community == null ? null : PayActions.find(community.getAsJsonArray("vip"), "oc_id", ocId);
            result.addProperty("end_time", member != null ? member.get("end_time").getAsLong() : community == null && user.has("vip_end_time") ? user.get("vip_end_time").getAsLong() : 0);
            // "1" for a member of the community the uid is in
            result.addProperty("vip", community != null && PayActions.member(community, ocId) ? "1" : "0");
            // whom the user follows and who follows the user (store "follows", by oc_ids)
            int follows = 0;
            for (JsonElement follow : list(server, "follows")) {
                follows += string(follow.getAsJsonObject(), "oc_id").equals(ocId) ? 1 : 0;
            }
            result.addProperty("follow_cnt", String.valueOf(follows));
            result.addProperty("followed_cnt", String.valueOf(ExploreActions.fans(server, ocId)));
            return result;
        });
        // A community's home page, for its key or a member's uid.
        server.on("app/app_shequn_page", params -> {
            JsonObject community = community(server, params.get("app_kind"));
            if (community == null) {
                return StandInServer.fail("社群不存在");
            }
            JsonObject result = StandInServer.ok();
            result.add("app_name", community.get("app_name"));
            result.add("app_logo", community.get("app_logo"));
            result.add("app_desc", community.get("desc"));
            result.add("shequn_type", community.get("shequn_type"));
            result.add("shequn_id", community.get("app_id"));
            result.addProperty("user_cnt", string(community, "user_num"));
            result.addProperty("kind_cnt", String.valueOf(posts(server, community).size()));
            result.addProperty("qrcode_url", "http://img.community.example/qrcode/" + string(community, "app_kind") + ".png");
            return result;
        });
        // The signed-in user's real-name check (store "real_names").
        server.on("oc/get_real", params -> {
            JsonObject record = realName(server, params.getOrDefault("oc_id", ""));
            if (record == null) {
                return StandInServer.fail("信息不存在");
            }
            JsonObject result = StandInServer.ok();
            for (Map.Entry<String, JsonElement> field : record.entrySet()) {
                result.add(field.getKey(), field.getValue());
            }
            return result;
        });
        // Submits it, with the code sent to the user's phone; it waits for review (status 1).
        server.on("oc/save_real", params -> {
            JsonObject user = server.findUser("oc_id", params.getOrDefault("oc_id", ""));
            if (user == null) {
                return StandInServer.fail("请先登录");
            }
            JsonObject sms = server.store.has("sms_codes") ? server.store.getAsJsonObject("sms_codes").getAsJsonObject(string(user, "phone")) : null;
            if (sms == null || !string(sms, "code").equals(params.get("code"))) {
                return StandInServer.fail("验证码错误");
            }
            sms.remove("code");
            JsonObject record = realName(server, string(user, "oc_id"));
            if (record == null) {
                record = new JsonObject();
                record.add("oc_id", user.get("oc_id"));
                list(server, "real_names").add(record);
            }
            for (String field : new String[]{"real_name", "user_id", "user_photo"}) {
                record.addProperty(field, params.get(field));
            }
            record.addProperty("user_status", 1);
            record.addProperty("reason", "");
            JsonObject result = StandInServer.ok();
            result.addProperty("msg", "提交成功，请等待审核");
            return result;
        });
        registerCreate(server);
    }

    /** Creating a community, its class (store "shequn_classes") and its members' list. */
    private static void registerCreate(StandInServer server) {
        // A new community of the signed-in user, who is its creator, first member and signed in to it.
        server.on("oc/create_shequn", params -> {
            JsonObject user = server.findUser("oc_id", params.getOrDefault("oc_id", ""));
            String name = params.getOrDefault("ch_name", "").trim();
            if (user == null) {
                return StandInServer.fail("请先登录");
            }
            if (name.isEmpty() || params.getOrDefault("logo", "").isEmpty()) {
                return StandInServer.fail("请填写社群名称和头像");
            }
            int appId = 0;
            for (JsonElement element : server.store.getAsJsonArray("communities")) {
                appId = Math.max(appId, Integer.parseInt(string(element.getAsJsonObject(), "app_id")));
                if (string(element.getAsJsonObject(), "app_name").equals(name)) {
                    return StandInServer.fail("社群名称已存在");
                }
            }
            appId++;
            String ocId = string(user, "oc_id");
            String uid = "u" + appId + "_" + ocId;
            String sessionId = java.util.UUID.randomUUID().toString();
            long now = System.currentTimeMillis() / 1000;
            JsonObject community = new JsonObject();
            community.addProperty("app_kind", "zlq_" + appId);
            community.addProperty("app_id", String.valueOf(appId));
            community.addProperty("app_name", name);
            community.addProperty("app_logo", params.get("logo"));
            community.addProperty("desc", params.getOrDefault("desc", ""));
            community.addProperty("shequn_type", params.getOrDefault("shequn_type", "2"));
            community.addProperty("creator", ocId);
            community.add("members", new JsonObject());
            community.getAsJsonObject("members").addProperty(ocId, uid);
            community.add("vip", new JsonArray());
            community.addProperty("user_num", 1);
            community.addProperty("total_money", "0");
            community.addProperty("create_time_i", String.valueOf(now));
            community.addProperty("update_time_i", String.valueOf(now));
            community.add("sessions", new JsonObject());
            community.getAsJsonObject("sessions").addProperty(uid, sessionId);
            server.store.getAsJsonArray("communities").add(community);
            // a paying community keeps its membership terms
            if ("6".equals(string(community, "shequn_type"))) {
                JsonObject vip = new JsonObject();
                vip.add("app_kind", community.get("app_kind"));
                vip.addProperty("money", params.getOrDefault("money", "0"));
                vip.addProperty("vip_times", Integer.parseInt(params.getOrDefault("vip_times", "2")));
                vip.addProperty("vip_discount", 1.0);
                list(server, "vip_configs").add(vip);
            }
            JsonObject result = StandInServer.ok();
            result.addProperty("msg", "创建成功");
            result.add("app_kind", community.get("app_kind"));
            result.addProperty("uid", uid);
            result.addProperty("s_id", sessionId);
            result.add("shequn_type", community.get("shequn_type"));
            return result;
        });
        // The community classes, with the class of the community named (by app_kind or a member's uid), if any.
        server.on("oc/get_shequn_class", params -> {
            JsonObject community = community(server, params.getOrDefault("target_app_kind", ""));
            JsonObject own = community == null ? null : PayActions.find(list(server, "shequn_classes"), "class_id", string(community, "class_id"));
            JsonObject result = StandInServer.ok();
            result.addProperty("shequn_class", own == null ? "" : string(own, "class_name"));
            result.add("list", list(server, "shequn_classes").deepCopy());
            return result;
        });
        // Sets the community's class; only its creator may.
        server.on("oc/set_shequn_class", params -> {
            JsonObject community = community(server, params.getOrDefault("target_app_kind", ""));
            if (community == null) {
                return StandInServer.fail("社群不存在");
            }
            if (!string(community, "creator").equals(params.getOrDefault("oc_id", ""))) {
                return StandInServer.fail("只有群老大才能进行该操作！");
            }
            if (PayActions.find(list(server, "shequn_classes"), "class_id", params.get("class_id")) == null) {
                return StandInServer.fail("请选择社群类别");
            }
            community.addProperty("class_id", params.get("class_id"));
            JsonObject result = StandInServer.ok();
            result.addProperty("msg", "设置成功");
            return result;
        });
        // A community's members, a page at a time, with its certified members and its owner.
        server.on("app/app_shequn_list2", params -> {
            JsonObject community = community(server, params.getOrDefault("app_kind", ""));
            if (community == null) {
                return StandInServer.fail("社群不存在");
            }
            JsonArray users = new JsonArray();
            JsonArray certified = new JsonArray();
            JsonArray owners = new JsonArray();
            for (Map.Entry<String, JsonElement> member : community.getAsJsonObject("members").entrySet()) {
                JsonObject user = server.findUser("oc_id", member.getKey());
                if (user == null) {
                    continue;
                }
                JsonObject row = new JsonObject();
                row.add("tx_id", user.get("img_id"));
                row.addProperty("user_name", string(user, "user_name"));
                row.addProperty("phone", string(user, "phone"));
                row.add("phone_uid", member.getValue());
                row.addProperty("desc", string(user, "desc"));
                row.addProperty("gender", "2".equals(string(user, "sex")) ? "female" : "male");
                row.addProperty("auth_status", "1".equals(string(user, "auth_status")) ? 1 : 0);
                row.addProperty("auth_name", string(user, "auth_name"));
                row.addProperty("is_boss", member.getKey().equals(string(community, "creator")));
                row.addProperty("loc_addr", "");
                row.addProperty("online_time", 0);
                row.addProperty("pm", role(community, member.getKey()));
                row.addProperty("use_exp", user.has("exp") ? string(user, "exp") : "0");
                row.addProperty("user_level", server.level(user));
                row.addProperty("vip", PayActions.member(community, member.getKey()) ? 1 : 0);
                users.add(row);
                (row.get("is_boss").getAsBoolean() ? owners : row.get("auth_status").getAsInt() == 1 ? certified : new JsonArray()).add(row);
            }
            int begin = Integer.parseInt(params.getOrDefault("begin", "0"));
            JsonArray page = new JsonArray();
            for (int i = begin; i < Math.min(users.size(), begin + Integer.parseInt(params.getOrDefault("plen", "15"))); i++) {
                page.add(users.get(i));
            }
            JsonObject result = StandInServer.ok();
            result.addProperty("user_cnt", users.size());
            result.add("user_list", page);
            result.add("auth_list", certified);
            result.add("manage_list", owners);
            return result;
        });
    }

    private static List<JsonObject> posts(StandInServer server, JsonObject community) {
        List<JsonObject> own = new ArrayList<>();
        for (JsonElement post : list(server, "community_posts")) {
            if (string(post.getAsJsonObject(), "app_kind").equals(string(community, "app_kind"))) {
                own.add(post.getAsJsonObject());
            }
        }
        return own;
    }

    /**
     * The user's role in the community, as the app reads "pm": "0" its owner, "-1" another member
     * ("-2", a manager, is named by app/app_set_manager, which nothing in the app calls).
     */
    private static String role(JsonObject community, String ocId) {
        return community != null && string(community, "creator").equals(ocId) ? "0" : "-1";
    }

    private static JsonObject vipConfig(StandInServer server, String appKind) {
        for (JsonElement vip : list(server, "vip_configs")) {
            if (string(vip.getAsJsonObject(), "app_kind").equals(appKind)) {
                return vip.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject realName(StandInServer server, String ocId) {
        for (JsonElement record : list(server, "real_names")) {
            if (string(record.getAsJsonObject(), "oc_id").equals(ocId)) {
                return record.getAsJsonObject();
            }
        }
        return null;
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
        return object != null && object.has(field) && !object.get(field).isJsonNull() ? object.get(field).getAsString() : "";
    }

    private static JsonObject scanned(JsonObject community) {
        JsonObject result = StandInServer.ok();
        result.addProperty("ret_kind", "app");
        for (String field : new String[]{"app_kind", "app_name", "app_logo", "user_num", "shequn_type"}) {
            result.addProperty(field, string(community, field));
        }
        result.add("app_desc", community.get("desc"));
        return result;
    }

    /**
     * The QR picture qrcode/<key>.png of a member's invite code or of a community (its app_kind): a
     * PNG of the QR code, made with ZXing, of an address ending in the key, which souldownload/scan
     * reads back as the community; null for a key that names neither.
     */
    static byte[] qrCode(StandInServer server, String key) {
        boolean known = community(server, key) != null;
        for (JsonElement element : list(server, "invite_codes")) {
            known |= string(element.getAsJsonObject(), "invite_pw").equals(key);
        }
        if (!known) {
            return null;
        }
        try {
            com.google.zxing.common.BitMatrix code = new com.google.zxing.qrcode.QRCodeWriter().encode(
                    "http://cs.qr.example/" + key, com.google.zxing.BarcodeFormat.QR_CODE, 300, 300);
            java.awt.image.BufferedImage picture = new java.awt.image.BufferedImage(300, 300, java.awt.image.BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < 300; x++) {
                for (int y = 0; y < 300; y++) {
                    picture.setRGB(x, y, code.get(x, y) ? 0 : 0xFFFFFF);
                }
            }
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            javax.imageio.ImageIO.write(picture, "png", out);
            return out.toByteArray();
        } catch (com.google.zxing.WriterException | java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static JsonArray list(StandInServer server, String key) {
        if (!server.store.has(key)) {
            server.store.add(key, new JsonArray());
        }
        return server.store.getAsJsonArray(key);
    }
}
