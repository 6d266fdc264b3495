package selnotia.standin;

import com.google.gson.JsonObject;

import java.util.UUID;

/**
 * The stand-in server's answers on accounts: calling codes and signing in.
 */
class AccountActions {

    static void register(StandInServer server) {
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
            return StandInServer.profile(user);
        });
    }
}
