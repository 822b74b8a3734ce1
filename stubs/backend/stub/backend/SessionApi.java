// Stand-in for the app's server (backend): login, captcha, account checks, SMS codes, password
// reset, app version, phone binding, account change, logout, and the endpoints no screen reads.
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Base64;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

final class SessionApi {

    private final Backend b;
    /** Phones whose SMS code resetpassword1 accepted, until resetpassword2 uses it. */
    private final Set<String> resetAllowed = new HashSet<>();

    SessionApi(Backend backend) {
        this.b = backend;
    }

    void register() {
        b.route("sellerLogin", this::login);
        b.route("imgverificationcode", r -> captcha());
        b.route("seller/isaccountexists", this::accountExists);
        b.route("sendSMS", this::sendSms);
        b.route("resetpassword1", this::checkResetCode);
        b.route("resetpassword2", this::resetPassword);
        b.route("auv", this::version);
        b.route("verifyCode", this::verifyCode);
        b.route("updateSellerPhone", this::updatePhone);
        b.route("resetAccount", this::resetAccount);
    }

    private JsonArray sellers() {
        return Json.arr(b.data, "sellers");
    }

    /** The seller whose phone or user name is the account. */
    private JsonObject sellerByAccount(String account) {
        JsonObject s = Json.findBy(sellers(), "phone", account);
        return s != null ? s : Json.findBy(sellers(), "user_name", account);
    }

    /** The user of a seller as the login answers it (no password). */
    JsonObject user(JsonObject seller) {
        JsonObject u = seller.deepCopy();
        u.remove("user_pwd");
        JsonObject shop = Json.findBy(Json.arr(b.data, "shops"), "id", Json.str(seller, "shop_id"));
        if (shop != null) {
            Json.put(u, "shop_name", Json.str(shop, "shop_name"));
        }
        return u;
    }

    private JsonElement login(Backend.Request r) {
        JsonObject body = r.body;
        if (body.has("vKey") || body.has("mcode")) {
            String key = Json.str(body, "vKey", "");
            String expected = b.captchas.remove(key);
            String given = Json.str(body, "mcode", "");
            if (expected == null || !expected.equalsIgnoreCase(given.trim())) {
                return Json.fail("3", "验证码错误");
            }
        }
        String userName = Json.str(body, "user_name", "");
        JsonObject seller = Json.findBy(sellers(), "user_name", userName);
        if (seller == null || !Json.str(seller, "zzh", "").equals(Json.str(body, "zzh", ""))
                || !Json.str(seller, "bmh", "").equals(Json.str(body, "bmh", ""))) {
            return Json.fail("1", "组织代码、部门编号或账号错误");
        }
        if (!Json.str(seller, "user_pwd", "").equals(Json.str(body, "user_pwd", ""))) {
            return Json.fail("2", "账号或密码错误");
        }
        int sellerId = Json.intOf(seller, "id", 0);
        boolean firstLogin = true;
        for (JsonObject p : Json.list(Json.arr(b.data, "points"))) {
            if (Json.eq(p, "seller_id", sellerId) && Json.eq(p, "type_index", 4)) {
                firstLogin = false;
            }
        }
        if (firstLogin) {
            ActivityApi.addPoints(b.data, sellerId, 4, "首次登录", 10, "首次登录奖励", null);
        }
        JsonObject answer = Json.answer("0", "登录成功");
        answer.add("result", user(seller));
        return answer;
    }

    private JsonElement captcha() {
        StringBuilder digits = new StringBuilder();
        for (int i = 0; i < 4; i++) {
            digits.append(b.random.nextInt(10));
        }
        String vkey = UUID.randomUUID().toString().replace("-", "");
        b.captchas.put(vkey, digits.toString());
        System.out.println("[backend] captcha " + vkey + " = " + digits);
        String image = Base64.getEncoder().encodeToString(Images.captcha(digits.toString(), b.random));
        return Json.ok(Json.of("imageStr", image, "vkey", vkey));
    }

    /** Code "1" when a seller has the account (phone or user name), "0" when none has. */
    private JsonElement accountExists(Backend.Request r) {
        String account = Json.str(r.body, "account", "");
        if (sellerByAccount(account) != null) {
            return Json.answer("1", "账号已存在");
        }
        return Json.answer("0", "账号不存在");
    }

    private JsonElement sendSms(Backend.Request r) {
        String phone = Json.str(r.body, "phone", "");
        if (!phone.matches("1\\d{10}")) {
            return Json.answer("1", "手机号码格式错误");
        }
        String code = String.format("%06d", b.random.nextInt(1000000));
        b.smsCodes.put(phone, code);
        System.out.println("[backend] SMS to " + phone + ": " + code);
        return Json.answer("0", "发送成功");
    }

    /** Uses up the SMS code of the phone when it matches. */
    private boolean takeCode(String phone, String code) {
        String expected = b.smsCodes.get(phone);
        if (expected != null && code != null && expected.equals(code.trim())) {
            b.smsCodes.remove(phone);
            return true;
        }
        return false;
    }

    private JsonElement checkResetCode(Backend.Request r) {
        String phone = Json.str(r.body, "phone", "");
        JsonObject seller = Json.findBy(sellers(), "phone", phone);
        if (seller == null) {
            return Json.answer("1", "该帐号未注册");
        }
        if (!takeCode(phone, Json.str(r.body, "mcode"))) {
            return Json.answer("2", "验证码错误");
        }
        resetAllowed.add(phone);
        JsonObject answer = Json.answer("0", "验证成功");
        answer.add("result", user(seller));
        return answer;
    }

    private JsonElement resetPassword(Backend.Request r) {
        String account = Json.str(r.body, "account", "");
        String password = Json.str(r.body, "password", "");
        JsonObject seller = sellerByAccount(account);
        String phone = seller == null ? null : Json.str(seller, "phone");
        if (seller == null || !resetAllowed.contains(phone)) {
            JsonObject answer = Json.answer("1", "请先验证手机号");
            answer.addProperty("result", false);
            return answer;
        }
        if (password.length() < 6) {
            JsonObject answer = Json.answer("2", "密码至少6位");
            answer.addProperty("result", false);
            return answer;
        }
        resetAllowed.remove(phone);
        Json.put(seller, "user_pwd", password);
        JsonObject answer = Json.answer("0", "成功");
        answer.addProperty("result", true);
        return answer;
    }

    private JsonElement version(Backend.Request r) {
        JsonObject version = Json.obj(b.data, "version");
        if (!Json.eq(version, "appID", Json.str(r.body, "appID"))) {
            return Json.of("success", false, "message", "no such app");
        }
        return Json.of(
                "success", true,
                "versoinName", Json.optInt(version, "versoinName"),
                "appMarketUrl", b.abs("/apk/powerdekor.apk"),
                "updateLog", Json.str(version, "updateLog", ""),
                "forceUpdate", Json.bool(version, "forceUpdate"));
    }

    private JsonElement verifyCode(Backend.Request r) {
        if (takeCode(Json.str(r.body, "phone", ""), Json.str(r.body, "vcode"))) {
            return Json.answer("0", "验证成功");
        }
        return Json.answer("1", "验证码错误");
    }

    private JsonElement updatePhone(Backend.Request r) {
        JsonObject seller = Json.findBy(sellers(), "id", Json.str(r.body, "sellerId"));
        String phone = Json.str(r.body, "phone", "");
        if (seller == null) {
            return Json.answer("1", "账号不存在");
        }
        JsonObject other = Json.findBy(sellers(), "phone", phone);
        if (other != null && other != seller) {
            return Json.answer("2", "手机号已被使用");
        }
        if (!takeCode(phone, Json.str(r.body, "vcode"))) {
            return Json.answer("3", "验证码错误");
        }
        Json.put(seller, "phone", phone);
        return Json.answer("0", "修改成功");
    }

    private JsonElement resetAccount(Backend.Request r) {
        JsonObject seller = Json.findBy(sellers(), "id", Json.str(r.body, "id"));
        String account = Json.str(r.body, "account", "").trim();
        if (seller == null || account.isEmpty()) {
            return Json.answer("1", "账号不存在");
        }
        JsonObject other = Json.findBy(sellers(), "user_name", account);
        if (other != null && other != seller) {
            return Json.answer("2", "账号已存在");
        }
        Json.put(seller, "user_name", account);
        return Json.answer("0", "成功");
    }
}
