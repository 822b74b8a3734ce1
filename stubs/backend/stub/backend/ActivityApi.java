// Stand-in for the app's server (backend): the shop's activities, their statistics and sign-ups,
// a customer's progress in an activity (sign-in, deposit card, coupons), QR pictures, the node's
// share picture, the seller's tasks, and points.
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class ActivityApi {

    private final Backend b;

    ActivityApi(Backend backend) {
        this.b = backend;
    }

    void register() {
        b.route("selectHelperActivityPage", this::currentActivities);
        b.route("selectActivityPage", this::currentActivities);
        b.route("selectHelperHistoryActivityPage", this::pastActivities);
        b.route("selectNode3Image", this::nodeImage);
        b.route("selectActivityInfo", this::activityInfo);
        b.route("selectHelperActivityAll", this::activityDetail);
        b.route("selectSignGo", this::signUpList);
        b.route("makeQRCode", this::qrCode);
        b.route("selectHelperActivityUser", this::progress);
        b.route("uptdateSign", this::signIn);
        b.route("uptdateCard", this::buyCard);
        b.route("uptdateHelperActivityOrder", this::useCoupon);
        b.route("selectUerManagerTask", this::tasks);
        b.route("selectPresentUerManagerTask", this::tasks);

        b.route("addIntegral", this::addIntegral);
        b.route("selectUserManagerIntegralManagement", this::pointRecords);
        b.routeId("selectUserManagerIntegral", this::totalPoints);
        b.routeId("selectUserManagerIsSing", this::maySignIn);
        b.routeId("addUserManagerIsSing", this::signInPoints);
    }

    // ---------------------------------------------------------------- shared with other parts

    static JsonObject signupOf(JsonObject data, Object activityId, Object customerId) {
        for (JsonObject s : Json.list(Json.arr(data, "signups"))) {
            if (Json.eq(s, "activity_id", activityId) && Json.eq(s, "customer_id", customerId)) {
                return s;
            }
        }
        return null;
    }

    static void addPoints(JsonObject data, int sellerId, int type, String typeName, int point, String title,
                          Integer activityId) {
        JsonArray points = Json.arr(data, "points");
        points.add(Json.of("id", Json.nextId(points, "id"), "seller_id", sellerId, "type_index", type,
                "type_name", typeName, "point", point, "title", title, "activity_id", activityId,
                "create_time", System.currentTimeMillis()));
    }

    private JsonObject activity(Object id) {
        return Json.findBy(Json.arr(b.data, "activities"), "id", id);
    }

    private JsonObject customer(Object id) {
        return Json.findBy(Json.arr(b.data, "customers"), "id", id);
    }

    private List<JsonObject> signups(Object activityId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject s : Json.list(Json.arr(b.data, "signups"))) {
            if (Json.eq(s, "activity_id", activityId)) {
                out.add(s);
            }
        }
        return out;
    }

    private JsonObject coupon(JsonObject c) {
        JsonObject o = new JsonObject();
        for (String key : new String[]{"id", "activity_id", "customer_id", "code", "item_id", "use_money",
                "buy_money", "status", "gift", "grade", "giftId", "order_id"}) {
            if (c.has(key)) {
                o.add(key, c.get(key));
            }
        }
        return o;
    }

    // ---------------------------------------------------------------- lists

    private JsonElement currentActivities(Backend.Request r) {
        JsonObject param = Json.obj(r.body, "param");
        String shopId = Json.str(param, "user_id", Json.str(param, "shop_id"));
        String code = Json.str(param, "activity_code", "").trim();
        List<JsonElement> rows = new ArrayList<>();
        for (JsonObject a : Json.list(Json.arr(b.data, "activities"))) {
            if (Json.bool(a, "past") || (shopId != null && !Json.eq(a, "shop_id", shopId))) {
                continue;
            }
            if (!code.isEmpty() && !Json.str(a, "activity_code", "").toUpperCase().contains(code.toUpperCase())) {
                continue;
            }
            rows.add(Json.of("id", a.get("id"), "activity_code", Json.str(a, "activity_code"),
                    "name", Json.str(a, "name"), "imgurl", b.abs(Json.str(a, "imgurl")),
                    "start_time", Json.str(a, "start_time"), "end_time", Json.str(a, "end_time"),
                    "stage", Json.str(a, "stage"), "look", a.get("look"), "shop_id", a.get("shop_id")));
        }
        int page = Json.intOf(r.body, "page", 1);
        int pageSize = Json.intOf(r.body, "pageSize", 10);
        return Json.ok(Json.of("data", Json.toArray(Json.page(rows, page, pageSize)), "total", rows.size(),
                "page", page, "pageSize", pageSize));
    }

    private JsonElement pastActivities(Backend.Request r) {
        String shopId = Json.str(Json.obj(r.body, "param"), "shop_id");
        List<JsonElement> rows = new ArrayList<>();
        for (JsonObject a : Json.list(Json.arr(b.data, "activities"))) {
            if (!Json.bool(a, "past") || (shopId != null && !Json.eq(a, "shop_id", shopId))) {
                continue;
            }
            rows.add(Json.of("aid", a.get("id"), "activity_id", a.get("id"),
                    "activity_code", Json.str(a, "activity_code"), "name", Json.str(a, "name"),
                    "imgurl", b.abs(Json.str(a, "imgurl")), "start_time", Json.str(a, "start_time"),
                    "end_time", Json.str(a, "end_time"), "create_time", Json.str(a, "create_time")));
        }
        JsonObject answer = Json.ok();
        answer.add("data", Json.toArray(Json.page(rows, Json.intOf(r.body, "page", 1), Json.intOf(r.body, "pageSize", 10))));
        Json.put(answer, "total", rows.size());
        return answer;
    }

    private JsonElement nodeImage(Backend.Request r) {
        JsonObject node = Json.findBy(Json.arr(b.data, "nodes"), "id", Json.str(r.body, "node3"));
        if (node == null) {
            return Json.fail("1", "无此节点");
        }
        return Json.ok(b.abs(Json.str(node, "image")));
    }

    // ---------------------------------------------------------------- one activity

    private JsonElement activityInfo(Backend.Request r) {
        Integer activityId = Json.optInt(r.body, "activity_id");
        if (activity(activityId) == null) {
            return Json.fail("1", "暂无活动数据");
        }
        int invite = 0;
        int sign = 0;
        int card = 0;
        double deposit = 0;
        for (JsonObject s : signups(activityId)) {
            invite++;
            if (Json.intOf(s, "sign_state", 0) == 1) {
                sign++;
            }
            if (Json.intOf(s, "card", 0) == 1) {
                card++;
                deposit += Json.dbl(s, "deposit_price", 0);
            }
        }
        int shares = 0;
        for (JsonObject p : Json.list(Json.arr(b.data, "points"))) {
            if (Json.eq(p, "type_index", 1) && Json.eq(p, "activity_id", activityId)) {
                shares++;
            }
        }
        int orders = 0;
        for (JsonObject o : Json.list(Json.arr(b.data, "orders"))) {
            if (Json.eq(o, "activityId", activityId)) {
                orders++;
            }
        }
        return Json.ok(Json.of("activity_id", activityId, "shareNum", shares, "inviteNum", invite,
                "signNum", sign, "cardNum", card, "deposit_price", deposit, "orderNum", orders));
    }

    private JsonElement activityDetail(Backend.Request r) {
        JsonObject a = activity(Json.str(r.body, "id"));
        if (a == null) {
            return Json.fail("1", "活动不存在");
        }
        Json.put(a, "look", Json.intOf(a, "look", 0) + 1);
        JsonArray rules = new JsonArray();
        for (JsonElement rule : Json.arr(a, "rules")) {
            rules.add(Json.of("view_msg", rule.getAsString()));
        }
        JsonArray pictures = new JsonArray();
        for (JsonObject s : signups(a.get("id").getAsString())) {
            JsonObject c = customer(Json.str(s, "customer_id"));
            pictures.add(Json.of("customer_id", s.get("customer_id"),
                    "customer_name", c == null ? null : Json.str(c, "name"),
                    "head_url", b.abs("/img/avatar/" + Json.str(s, "customer_id") + ".png")));
        }
        return Json.ok(Json.of("id", a.get("id"), "activity_code", Json.str(a, "activity_code"),
                "name", Json.str(a, "name"), "imgurl", b.abs(Json.str(a, "imgurl")),
                "blockurl", b.abs(Json.str(a, "blockurl")), "start_time", Json.str(a, "start_time"),
                "end_time", Json.str(a, "end_time"), "stage", Json.str(a, "stage"), "look", a.get("look"),
                "details", Json.str(a, "details"), "itmes", rules, "pictures", pictures));
    }

    private JsonElement signUpList(Backend.Request r) {
        JsonArray rows = new JsonArray();
        for (JsonObject s : signups(Json.str(r.body, "activity_id"))) {
            JsonObject c = customer(Json.str(s, "customer_id"));
            rows.add(Json.of("customer_id", s.get("customer_id"),
                    "customer_name", c == null ? null : Json.str(c, "name"),
                    "phone", c == null ? null : Json.str(c, "phone"),
                    "head_url", b.abs("/img/avatar/" + Json.str(s, "customer_id") + ".png"),
                    "sign_state", s.get("sign_state")));
        }
        return Json.ok(rows);
    }

    /**
     * The QR picture holds the mini-program page of the thing shared, as ShareUtils names it:
     * "pages/activity/activity_details/activity_details?type=T&value=V", with "&user_id=U" for
     * the {id, user_id, type} form.
     */
    private JsonElement qrCode(Backend.Request r) {
        String type = Json.str(r.body, "type");
        String value = Json.has(r.body, "value") ? Json.str(r.body, "value") : Json.str(r.body, "id");
        if (type == null || value == null) {
            return Json.fail("1", "参数错误");
        }
        String text = "pages/activity/activity_details/activity_details?type=" + type + "&value=" + value;
        if (Json.has(r.body, "user_id")) {
            text += "&user_id=" + Json.str(r.body, "user_id");
        }
        return Json.ok(b.makeQr(text));
    }

    // ---------------------------------------------------------------- a customer's progress

    private JsonElement progress(Backend.Request r) {
        Integer customerId = Json.optInt(r.body, "customer_id");
        Integer activityId = Json.optInt(r.body, "activity_id");
        JsonObject a = activity(activityId);
        JsonObject c = customer(customerId);
        JsonObject s = signupOf(b.data, activityId, customerId);
        if (a == null || c == null || s == null) {
            return Json.fail("1", "无消费者信息");
        }
        JsonArray items = new JsonArray();
        for (JsonObject coupon : Json.list(Json.arr(b.data, "coupons"))) {
            if (Json.eq(coupon, "activity_id", activityId) && Json.eq(coupon, "customer_id", customerId)) {
                items.add(coupon(coupon));
            }
        }
        return Json.ok(Json.of("customer_id", customerId, "customer_name", Json.str(c, "name"),
                "phone", Json.str(c, "phone"), "activity_id", activityId, "name", Json.str(a, "name"),
                "activity_code", Json.str(a, "activity_code"), "blockurl", b.abs(Json.str(a, "blockurl")),
                "sign_state", Json.intOf(s, "sign_state", 0), "sign_gift", Json.str(s, "sign_gift"),
                "card", Json.intOf(s, "card", 0), "deposit_price", Json.dbl(a, "deposit_price", 0),
                "real_pay_price", Json.dbl(s, "real_pay_price", 0),
                "sigogift", Json.arr(a, "sigogift").deepCopy(), "egggift", Json.arr(a, "egggift").deepCopy(),
                "ticketgift", Json.arr(a, "ticketgift").deepCopy(), "itmes", items));
    }

    private JsonElement signIn(Backend.Request r) {
        JsonObject s = signupOf(b.data, Json.optInt(r.body, "activity_id"), Json.optInt(r.body, "customer_id"));
        if (s == null) {
            return Json.fail("1", "无消费者信息");
        }
        Json.put(s, "sign_state", Json.intOf(r.body, "sign_state", 1));
        Json.put(s, "sign_gift", Json.str(r.body, "sign_gift"));
        Json.put(s, "sign_time", System.currentTimeMillis());
        return Json.answer("0", "签到成功");
    }

    private JsonElement buyCard(Backend.Request r) {
        Integer activityId = Json.optInt(r.body, "activity_id");
        JsonObject s = signupOf(b.data, activityId, Json.optInt(r.body, "customer_id"));
        if (s == null) {
            return Json.fail("1", "无消费者信息");
        }
        Json.put(s, "card", Json.intOf(r.body, "card", 1));
        Json.put(s, "card_time", System.currentTimeMillis());
        Json.put(s, "deposit_price", Json.dbl(activity(activityId), "deposit_price", 0));
        return Json.answer("0", "购买成功");
    }

    /** Status 3 uses a coupon, status 1 writes it off with the gift chosen. */
    private JsonElement useCoupon(Backend.Request r) {
        JsonObject c = Json.findBy(Json.arr(b.data, "coupons"), "id", Json.str(r.body, "id"));
        if (c == null || (Json.has(r.body, "activityId") && !Json.eq(c, "activity_id", Json.str(r.body, "activityId")))) {
            return Json.fail("1", "兑换码不存在");
        }
        if (Json.intOf(c, "status", 0) == 1) {
            return Json.fail("2", "已核销");
        }
        Json.put(c, "status", Json.intOf(r.body, "status", 1));
        if (Json.has(r.body, "gift")) {
            Json.put(c, "gift", Json.str(r.body, "gift"));
        }
        if (Json.has(r.body, "giftId")) {
            Json.put(c, "giftId", Json.optInt(r.body, "giftId"));
        }
        Json.put(c, "update_time", System.currentTimeMillis());
        return Json.answer("0", "核销成功");
    }

    // ---------------------------------------------------------------- tasks

    /** State 2 lists the tasks of current activities, state 1 those of past ones. */
    private JsonElement tasks(Backend.Request r) {
        JsonObject param = Json.obj(r.body, "param");
        Integer state = Json.optInt(param, "state");
        String userId = Json.str(param, "user_manager_id");
        List<JsonElement> rows = new ArrayList<>();
        for (JsonObject t : Json.list(Json.arr(b.data, "tasks"))) {
            JsonObject a = activity(Json.str(t, "activity_id"));
            if (a == null || (userId != null && !Json.eq(t, "user_manager_id", userId))) {
                continue;
            }
            if (state != null && (state == 2) == Json.bool(a, "past")) {
                continue;
            }
            int invited = 0;
            int signed = 0;
            for (JsonObject s : signups(a.get("id").getAsString())) {
                invited++;
                if (Json.intOf(s, "sign_state", 0) == 1) {
                    signed++;
                }
            }
            int target = Math.max(1, Json.intOf(t, "activity_num", 1));
            int inviteTarget = Math.max(1, Json.intOf(t, "invite_activity_num", 1));
            rows.add(Json.of("id", t.get("id"), "activity_id", a.get("id"), "activity_name", Json.str(a, "name"),
                    "activity_num", target, "invite_activity_num", inviteTarget,
                    "sign_rate", signed * 100 / target, "invite_sign_rate", invited * 100 / inviteTarget));
        }
        return Json.ok(Json.of("data", Json.toArray(Json.page(rows, Json.intOf(r.body, "page", 1),
                Json.intOf(r.body, "pageSize", 10))), "total", rows.size()));
    }

    // ---------------------------------------------------------------- points

    private JsonElement addIntegral(Backend.Request r) {
        Integer sellerId = Json.optInt(r.body, "seller_id");
        if (sellerId == null || Json.findBy(Json.arr(b.data, "sellers"), "id", sellerId) == null) {
            return Json.fail("1", "用户不存在");
        }
        addPoints(b.data, sellerId, Json.intOf(r.body, "type_index", 1), Json.str(r.body, "type_name", "分享"),
                Json.intOf(r.body, "point", 1), Json.str(r.body, "title", ""), Json.optInt(r.body, "activity_id"));
        return Json.answer("0", "成功");
    }

    private int total(String sellerId) {
        int total = 0;
        for (JsonObject p : Json.list(Json.arr(b.data, "points"))) {
            if (Json.eq(p, "seller_id", sellerId)) {
                total += Json.intOf(p, "point", 0);
            }
        }
        return total;
    }

    private boolean signedToday(String sellerId) {
        for (JsonObject p : Json.list(Json.arr(b.data, "points"))) {
            if (Json.eq(p, "seller_id", sellerId) && Json.eq(p, "type_index", 6)
                    && Json.isToday(Json.lng(p, "create_time", 0))) {
                return true;
            }
        }
        return false;
    }

    private JsonElement totalPoints(Backend.Request r) {
        return Json.ok(total(r.id));
    }

    /** True while the user may still sign in today. */
    private JsonElement maySignIn(Backend.Request r) {
        return Json.ok(!signedToday(r.id));
    }

    private JsonElement signInPoints(Backend.Request r) {
        if (Json.findBy(Json.arr(b.data, "sellers"), "id", r.id) == null) {
            return Json.fail("1", "用户不存在");
        }
        if (signedToday(r.id)) {
            return Json.fail("2", "今日已签到");
        }
        int point = Json.intOf(b.data, "signPoint", 5);
        addPoints(b.data, Integer.parseInt(r.id), 6, "签到", point, "每日签到", null);
        JsonObject answer = Json.answer("0", "签到成功");
        answer.addProperty("result", String.valueOf(point));
        return answer;
    }

    private JsonElement pointRecords(Backend.Request r) {
        JsonObject param = Json.obj(r.body, "param");
        String sellerId = Json.str(param, "userManagerId");
        Integer type = Json.optInt(param, "integralType");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject p : Json.list(Json.arr(b.data, "points"))) {
            if (Json.eq(p, "seller_id", sellerId) && (type == null || Json.eq(p, "type_index", type))) {
                rows.add(Json.of("id", p.get("id"), "type_index", p.get("type_index"),
                        "type_name", Json.str(p, "type_name"), "title", Json.str(p, "title"),
                        "point", p.get("point"), "create_time", Json.lng(p, "create_time", 0)));
            }
        }
        Collections.sort(rows, (x, y) -> Long.compare(Json.lng(y, "create_time", 0), Json.lng(x, "create_time", 0)));
        return Json.ok(Json.of("data", Json.toArray(Json.page(rows, Json.intOf(r.body, "page", 1),
                Json.intOf(r.body, "pageSize", 10))), "total", rows.size()));
    }
}
