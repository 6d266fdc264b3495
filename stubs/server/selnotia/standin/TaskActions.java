package selnotia.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.function.Predicate;

/**
 * The stand-in server's answers on paid reward tasks: publishing, claiming, submitting work and
 * reviewing it. The user is the one whose oc_id the request carries; a task's phone_uid and a
 * claim's sub_uid are such oc_ids. Times are in seconds.
 */
class TaskActions {

    static void register(StandInServer server) {
        server.on("lbbs/explore/query_task_info", params -> {
            JsonObject task = find(server, "reward_tasks", "task_id", params.get("task_id"));
            if (task == null) {
                return StandInServer.fail("任务不存在");
            }
            JsonObject result = withOwner(server, task);
            JsonArray files = new JsonArray();
            for (String id : str(task, "file_ids").split(",")) {
                JsonObject file = find(server, "reward_files", "file_id", id);
                if (file != null) {
                    files.add(file);
                }
            }
            result.add("file_list", files);
            String me = params.get("oc_id");
            JsonObject claim = claim(server, str(task, "task_id"), me);
            // an unpaid task can't be claimed: the button is off, as for a task that is all claimed
            int forward = me.equals(str(task, "phone_uid")) ? 4 : claim != null ? 3 : paid(task) && claims(server, task, s -> true).size() < task.get("task_num").getAsInt() ? 1 : 2;
            result.addProperty("forward", forward);
            result.addProperty("forward_left", "赏金" + str(task, "task_price") + "元/份");
            result.addProperty("forward_right", paid(task) ? new String[]{"", "立即领取", "已领完", "去交任务", "审核任务"}[forward] : forward == 4 ? "审核任务" : "待支付");
            return result;
        });
        server.on("lbbs/explore/sub_task_rec_bench", params -> {
            JsonObject task = find(server, "reward_tasks", "task_id", params.get("task_id"));
            String me = params.get("oc_id");
            if (task == null || me.equals(str(task, "phone_uid")) || !paid(task)) {
                return StandInServer.fail("不能领取该任务");
            }
            if (claim(server, str(task, "task_id"), me) != null) {
                return StandInServer.fail("你已领取过该任务");
            }
            JsonObject claim = new JsonObject();
            claim.addProperty("sub_id", "sub_" + (list(server, "reward_subs").size() + 1));
            claim.addProperty("task_id", str(task, "task_id"));
            claim.addProperty("sub_uid", me);
            claim.addProperty("status", 0);
            claim.addProperty("create_time", System.currentTimeMillis() / 1000);
            list(server, "reward_subs").add(claim);
            server.push.task(task, claim);
            JsonObject result = StandInServer.ok();
            result.addProperty("msg", "领取成功");
            return result;
        });
        server.on("lbbs/explore/sub_task_bench", params -> {
            JsonObject task = find(server, "reward_tasks", "task_id", params.get("task_id"));
            String me = params.get("oc_id");
            String worker = params.containsKey("sub_uid") ? params.get("sub_uid") : me;
            JsonObject claim = task == null ? null : claim(server, str(task, "task_id"), worker);
            if (claim == null || !(worker.equals(me) || me.equals(str(task, "phone_uid")))) {
                return StandInServer.fail("没有该任务的记录");
            }
            JsonObject result = StandInServer.ok();
            for (String field : new String[]{"task_id", "task_title", "end_time"}) {
                result.add(field, task.get(field));
            }
            for (String field : new String[]{"sub_id", "create_time", "status"}) {
                result.add(field, claim.get(field));
            }
            result.addProperty("sub_money", str(task, "task_price"));
            result.addProperty("parent_uid", str(task, "phone_uid"));
            JsonArray subTasks = new JsonArray();
            if (claim.get("status").getAsInt() != 0) {
                JsonObject sub = claim.deepCopy();
                JsonObject subUser = server.findUser("oc_id", worker);
                JsonObject owner = server.findUser("oc_id", str(task, "phone_uid"));
                sub.addProperty("sub_user_name", str(subUser, "user_name"));
                sub.addProperty("sub_user_img", str(subUser, "img_id"));
                sub.addProperty("p_user_name", str(owner, "user_name"));
                sub.addProperty("p_user_img", str(owner, "img_id"));
                sub.addProperty("sub_user_level", server.level(subUser));
                sub.addProperty("p_user_level", server.level(owner));
                JsonArray files = new JsonArray();
                for (String id : str(claim, "sub_file_ids").split(",")) {
                    JsonObject file = find(server, "reward_files", "file_id", id);
                    if (file != null) {
                        files.add(file);
                    }
                }
                sub.add("file_list", files);
                subTasks.add(sub);
            }
            result.add("sub_tasks", subTasks);
            return result;
        });
        server.on("lbbs/explore/submit_sub_task", params -> {
            JsonObject claim = find(server, "reward_subs", "sub_id", params.get("sub_id"));
            if (claim == null || !params.get("oc_id").equals(str(claim, "sub_uid"))) {
                return StandInServer.fail("没有该任务的记录");
            }
            // work is handed in once a claim is taken, and again after it is rejected; not while waiting or accepted
            if (claim.get("status").getAsInt() == 1 || claim.get("status").getAsInt() == 4) {
                return StandInServer.fail("该任务已提交");
            }
            claim.addProperty("status", 1);
            claim.addProperty("sub_task_title", params.getOrDefault("sub_task_title", ""));
            claim.addProperty("sub_file_ids", params.getOrDefault("sub_file_ids", ""));
            claim.addProperty("update_time", System.currentTimeMillis() / 1000);
            server.push.task(find(server, "reward_tasks", "task_id", str(claim, "task_id")), claim);
            JsonObject result = StandInServer.ok();
            result.addProperty("msg", "提交成功");
            return result;
        });
        server.on("lbbs/explore/verify_sub_task", params -> {
            JsonObject claim = find(server, "reward_subs", "sub_id", params.get("sub_id"));
            JsonObject task = claim == null ? null : find(server, "reward_tasks", "task_id", str(claim, "task_id"));
            if (task == null || !params.get("oc_id").equals(str(task, "phone_uid"))) {
                return StandInServer.fail("只有任务发布者才能审核");
            }
            // only handed-in work (status 1) is reviewed, and once
            if (claim.get("status").getAsInt() != 1) {
                return StandInServer.fail("该任务不在待审核状态");
            }
            // an accepted piece of work is paid the task's price, into the worker's wallet, out of what the
            // task's paid order holds beyond the work already accepted; nobody paid for an unpaid task
            boolean accept = "true".equals(params.get("status"));
            java.math.BigDecimal price = new java.math.BigDecimal(str(task, "task_price"));
            java.math.BigDecimal held = price.multiply(java.math.BigDecimal.valueOf(claims(server, task, c -> c.get("status").getAsInt() == 4).size())).negate();
            for (JsonElement order : list(server, "pay_orders")) {
                if (str(order.getAsJsonObject(), "task_id").equals(str(task, "task_id")) && "paid".equals(str(order.getAsJsonObject(), "status"))) {
                    held = held.add(order.getAsJsonObject().get("pay_money").getAsBigDecimal());
                }
            }
            if (accept && held.compareTo(price) < 0) {
                return StandInServer.fail("任务赏金未支付，无法通过审核");
            }
            if (accept) {
                JsonObject wallet = find(server, "wallets", "oc_id", str(claim, "sub_uid"));
                if (wallet == null) {
                    wallet = new JsonObject();
                    wallet.add("oc_id", claim.get("sub_uid"));
                    wallet.addProperty("balance", 0);
                    list(server, "wallets").add(wallet);
                }
                wallet.addProperty("balance", new java.math.BigDecimal(wallet.get("balance").getAsString()).add(price).doubleValue());
            }
            claim.addProperty("status", "true".equals(params.get("status")) ? 4 : 3);
            claim.addProperty("reply_comment", params.getOrDefault("reply_comment", ""));
            claim.addProperty("reply_time", System.currentTimeMillis() / 1000);
            server.push.task(task, claim);
            JsonObject result = StandInServer.ok();
            result.addProperty("msg", "审核成功");
            return result;
        });
        server.on("lbbs/explore/query_my_sub_tasks", params -> {
            int status = Integer.parseInt(params.getOrDefault("status", "-1"));
            JsonArray rows = new JsonArray();
            for (JsonElement element : list(server, "reward_subs")) {
                JsonObject claim = element.getAsJsonObject();
                if (str(claim, "sub_uid").equals(params.get("oc_id")) && (status == -1 || claim.get("status").getAsInt() == status)) {
                    JsonObject row = claim.deepCopy();
                    JsonObject task = find(server, "reward_tasks", "task_id", str(claim, "task_id"));
                    for (String field : new String[]{"task_title", "img_ids", "end_time"}) {
                        row.add(field, task.get(field));
                    }
                    row.addProperty("sub_money", str(task, "task_price"));
                    rows.add(row);
                }
            }
            return page(params, "sub_tasks", rows);
        });
        server.on("lbbs/explore/query_my_tasks", params -> {
            JsonArray rows = new JsonArray();
            for (JsonElement element : list(server, "reward_tasks")) {
                if (str(element.getAsJsonObject(), "phone_uid").equals(params.get("oc_id"))) {
                    rows.add(withOwner(server, element.getAsJsonObject()));
                }
            }
            return page(params, "task_lists", rows);
        });
        server.on("lbbs/explore/sub_task_check_bench", params -> {
            JsonObject task = find(server, "reward_tasks", "task_id", params.get("task_id"));
            if (task == null || !params.get("oc_id").equals(str(task, "phone_uid"))) {
                return StandInServer.fail("只有任务发布者才能审核");
            }
            int status = Integer.parseInt(params.getOrDefault("status", "-1"));
            JsonArray rows = new JsonArray();
            for (JsonElement claim : claims(server, task, c -> status == -1 || c.get("status").getAsInt() == status)) {
                JsonObject row = claim.getAsJsonObject().deepCopy();
                JsonObject user = server.findUser("oc_id", str(row, "sub_uid"));
                row.addProperty("user_name", str(user, "user_name"));
                row.addProperty("user_img", str(user, "img_id"));
                row.addProperty("user_level", server.level(user));
                row.addProperty("sub_money", str(task, "task_price"));
                row.add("end_time", task.get("end_time"));
                rows.add(row);
            }
            return page(params, "sub_tasks", rows);
        });
        server.on("lbbs/explore/publish_task_post", params -> {
            JsonObject task = new JsonObject();
            task.addProperty("task_id", "task_" + (list(server, "reward_tasks").size() + 1));
            task.addProperty("phone_uid", params.get("oc_id"));
            for (String field : new String[]{"task_title", "img_ids", "file_ids", "task_tags", "task_price"}) {
                task.addProperty(field, params.getOrDefault(field, ""));
            }
            task.addProperty("task_num", Integer.parseInt(params.get("task_num")));
            task.addProperty("end_time", Long.parseLong(params.get("end_time")) / 1000);
            task.addProperty("create_time", System.currentTimeMillis() / 1000);
            task.addProperty("paid", false);
            list(server, "reward_tasks").add(task);
            JsonObject result = StandInServer.ok();
            result.add("task_id", task.get("task_id"));
            return result;
        });
        server.on("upload/file_upload", params -> {
            JsonObject file = new JsonObject();
            file.addProperty("file_id", "file_" + (list(server, "reward_files").size() + 1));
            file.addProperty("file_name", params.get("file_name"));
            file.addProperty("file_md5", params.get("file_md5"));
            list(server, "reward_files").add(file);
            JsonObject result = StandInServer.ok();
            result.add("id", file.get("file_id"));
            return result;
        });
        server.on("upload/file_download", params -> {
            JsonObject file = find(server, "reward_files", "file_id", params.get("file_id"));
            return file == null ? StandInServer.fail("文件不存在") : file;
        });
        server.on("sns/get_user_info_xq", params -> {
            JsonObject user = server.findUser("oc_id", params.get("to_uid"));
            if (user == null) {
                return StandInServer.fail("用户不存在");
            }
            JsonObject result = StandInServer.ok();
            result.add("name", user.get("user_name"));
            result.addProperty("is_follow", ExploreActions.follow(server, params.get("oc_id"), params.get("to_uid")) != null);
            return result;
        });
    }

    /** The task with its owner's name, picture and level. */
    private static JsonObject withOwner(StandInServer server, JsonObject task) {
        JsonObject result = StandInServer.ok();
        for (Map.Entry<String, JsonElement> field : task.entrySet()) {
            result.add(field.getKey(), field.getValue());
        }
        JsonObject owner = server.findUser("oc_id", str(task, "phone_uid"));
        result.addProperty("user_name", str(owner, "user_name"));
        result.addProperty("user_img", str(owner, "img_id"));
        result.addProperty("user_level", server.level(owner));
        int taken = claims(server, task, c -> true).size();
        int accepted = claims(server, task, c -> c.get("status").getAsInt() == 4).size();
        int num = task.get("task_num").getAsInt();
        // 0 recruiting, 1 all claimed and being done, 2 ended (deadline passed or all accepted), 3 not paid yet
        boolean ended = task.get("end_time").getAsLong() < System.currentTimeMillis() / 1000 || accepted >= num;
        result.addProperty("task_status", !paid(task) ? 3 : ended ? 2 : taken >= num ? 1 : 0);
        result.addProperty("rec_num", taken);
        result.addProperty("acc_num", accepted);
        return result;
    }

    /** Whether the task's order has been paid (PayActions marks it). */
    private static boolean paid(JsonObject task) {
        return task.has("paid") && task.get("paid").getAsBoolean();
    }

    private static JsonArray claims(StandInServer server, JsonObject task, Predicate<JsonObject> which) {
        JsonArray found = new JsonArray();
        for (JsonElement element : list(server, "reward_subs")) {
            JsonObject claim = element.getAsJsonObject();
            if (str(claim, "task_id").equals(str(task, "task_id")) && which.test(claim)) {
                found.add(claim);
            }
        }
        return found;
    }

    private static JsonObject claim(StandInServer server, String taskId, String worker) {
        for (JsonElement element : list(server, "reward_subs")) {
            JsonObject claim = element.getAsJsonObject();
            if (str(claim, "task_id").equals(taskId) && str(claim, "sub_uid").equals(worker)) {
                return claim;
            }
        }
        return null;
    }

    private static JsonObject page(Map<String, String> params, String key, JsonArray rows) {
        int begin = Integer.parseInt(params.getOrDefault("begin", "0"));
        int plen = Integer.parseInt(params.getOrDefault("plen", "15"));
        JsonArray slice = new JsonArray();
        for (int i = begin; i < Math.min(rows.size(), begin + plen); i++) {
            slice.add(rows.get(i));
        }
        JsonObject result = StandInServer.ok();
        result.add(key, slice);
        return result;
    }

    private static JsonObject find(StandInServer server, String list, String field, String value) {
        for (JsonElement element : list(server, list)) {
            if (str(element.getAsJsonObject(), field).equals(value)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonArray list(StandInServer server, String key) {
        if (!server.store.has(key)) {
            server.store.add(key, new JsonArray());
        }
        return server.store.getAsJsonArray(key);
    }

    private static String str(JsonObject object, String field) {
        return object == null || !object.has(field) ? "" : object.get(field).getAsString();
    }
}
