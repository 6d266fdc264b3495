package selnotia.standin;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.security.SecureRandom;
import java.util.Map;
import java.util.UUID;

/**
 * The stand-in server's answers on accounts: calling codes, SMS codes, signing in, registering
 * and resetting a password. The SMS codes it "sends" are kept per phone in the store's
 * "sms_codes" (phone → token, code), where a test reads the code that a person would receive.
 * A sign-in is kept as the user's last_time (seconds), when they were last online.
 */
class AccountActions {
    private static final SecureRandom RANDOM = new SecureRandom();

    static void register(StandInServer server) {
        server.store.add("sms_codes", new JsonObject());
        server.on("sms/nation_code_list", params -> {
            JsonObject result = StandInServer.ok();
            result.add("list", server.store.getAsJsonArray("nation_codes").deepCopy());
            return result;
        });
        server.on("oc/login_oc", params -> {
            JsonObject form = StandInServer.key(params);
            JsonObject user = server.findUser("phone", form.get("phone").getAsString());
            if (user == null) {
                return StandInServer.fail("该手机号码尚未注册");
            }
            if (!user.get("pwd").getAsString().equals(form.get("pwd").getAsString())) {
                return StandInServer.fail("密码错误");
            }
            user.addProperty("oc_s_id", UUID.randomUUID().toString());
            user.addProperty("last_time", System.currentTimeMillis() / 1000);
            return StandInServer.profile(user);
        });
        server.on("sms/create_sms_token", params -> {
            String phone = data(params).get("phone").getAsString();
            JsonObject sms = new JsonObject();
            sms.addProperty("token", UUID.randomUUID().toString());
            server.store.getAsJsonObject("sms_codes").add(phone, sms);
            JsonObject result = StandInServer.ok();
            result.add("token", sms.get("token"));
            return result;
        });
        server.on("sms/send_sms_code", params -> {
            JsonObject form = data(params);
            JsonObject sms = server.store.getAsJsonObject("sms_codes").getAsJsonObject(form.get("phone").getAsString());
            if (sms == null || !sms.get("token").equals(form.get("token"))) {
                return StandInServer.fail("验证码请求无效，请重试");
            }
            // The code is six zero-padded digits, so a draw of 42 gives 000042. Nothing is sent; a
            // test reads the code from sms_codes.
            sms.addProperty("code", String.format("%06d", RANDOM.nextInt(1_000_000)));
            JsonObject result = StandInServer.ok();
            result.addProperty("msg", "验证码已发送");
            return result;
        });
        server.on("oc/regist_oc", params -> {
            JsonObject form = StandInServer.key(params);
            String phone = form.get("phone").getAsString();
            if (!takeCode(server, phone, form)) {
                return StandInServer.fail("验证码错误");
            }
            if (server.findUser("phone", phone) != null) {
                return StandInServer.fail("该手机号码已注册");
            }
            JsonObject user = new JsonObject();
            // Ids count up from 10001 by the size of the users list, so with three users the new
            // one gets 10004.
            user.addProperty("oc_id", String.valueOf(10001 + server.store.getAsJsonArray("users").size()));
            user.addProperty("phone", phone);
            user.add("nation_code", form.get("nation_code"));
            user.add("pwd", form.get("pwd"));
            user.addProperty("user_name", phone);
            user.addProperty("oc_s_id", UUID.randomUUID().toString());
            user.addProperty("last_time", System.currentTimeMillis() / 1000);
            server.store.getAsJsonArray("users").add(user);
            return StandInServer.profile(user);
        });
        // A community user's phone verified by its SMS code: publishing no longer waits for it.
        server.on("c/user_phone_verified", params -> {
            JsonObject form = StandInServer.key(params);
            if (!takeCode(server, form.get("phone").getAsString(), form)) {
                return StandInServer.fail("验证码错误");
            }
            JsonObject limits = server.store.getAsJsonObject("dynamic_limits");
            if (limits.has(params.get("uid")) && limits.get(params.get("uid")).getAsString().equals("need_phone_verified")) {
                limits.remove(params.get("uid"));
            }
            JsonObject result = StandInServer.ok();
            result.addProperty("msg", "手机号认证成功");
            return result;
        });
        server.on("oc/reback_passwd", params -> {
            JsonObject form = StandInServer.key(params);
            JsonObject user = server.findUser("phone", form.get("phone").getAsString());
            if (user == null) {
                return StandInServer.fail("该手机号码尚未注册");
            }
            if (!takeCode(server, form.get("phone").getAsString(), form)) {
                return StandInServer.fail("验证码错误");
            }
            user.add("pwd", form.get("new_pwd"));
            return StandInServer.ok();
        });
    }

    /** The form that the SMS requests send as one JSON "data" field. */
    private static JsonObject data(Map<String, String> params) {
        return JsonParser.parseString(params.getOrDefault("data", "{}")).getAsJsonObject();
    }

    /** Whether the form's "sms_code" is the one sent to the phone; a code serves once. */
    private static boolean takeCode(StandInServer server, String phone, JsonObject form) {
        JsonObject sms = server.store.getAsJsonObject("sms_codes").getAsJsonObject(phone);
        if (sms == null || !sms.has("code") || !sms.get("code").equals(form.get("sms_code"))) {
            return false;
        }
        sms.remove("code");
        return true;
    }
}
