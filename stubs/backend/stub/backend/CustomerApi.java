// Stand-in for the app's server (backend): the seller's customers, their communication records,
// the activities they joined, the shop's till bills ("订单号" waiting to be entered) and the orders,
// and today's counters of the work-plan tab.
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class CustomerApi {

    private final Backend b;

    CustomerApi(Backend backend) {
        this.b = backend;
    }

    void register() {
        b.route("selectSellerCustomer", this::customers);
        b.route("selectSellerCustomerDetail", this::customerDetail);
        b.route("related/addCustomerReport", this::report);
        b.route("related/customer/selectCommunicate", this::lastCommunication);
        b.route("related/customer/addCommunicate", this::addCommunication);
        b.route("selectCustomerActivity", this::customerActivities);
        b.route("selectHelperActivityDetails", this::customerActivityDetail);
        b.route("selectStatistics", this::today);

        b.route("createOrder", this::findBill);
        b.route("checkOrder", this::checkOrder);
        b.route("addOrder", this::addOrder);
        b.route("updateOrder", this::updateOrder);
        b.route("closeOrder", this::closeOrder);
        b.route("refreshOrder", this::refreshOrder);
        b.route("selectOrderDetail", this::orderDetail);
        b.route("selectSellerOrderPage", this::orders);
    }

    private JsonArray customersArr() {
        return Json.arr(b.data, "customers");
    }

    private JsonArray ordersArr() {
        return Json.arr(b.data, "orders");
    }

    private JsonObject customer(Object id) {
        return Json.findBy(customersArr(), "id", id);
    }

    private JsonObject activity(Object id) {
        return Json.findBy(Json.arr(b.data, "activities"), "id", id);
    }

    private JsonObject seller(Object id) {
        return Json.findBy(Json.arr(b.data, "sellers"), "id", id);
    }

    private List<JsonObject> ordersOf(Object customerId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : Json.list(ordersArr())) {
            if (Json.eq(o, "customerId", customerId)) {
                out.add(o);
            }
        }
        return out;
    }

    private List<JsonObject> signupsOf(Object customerId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject s : Json.list(Json.arr(b.data, "signups"))) {
            if (Json.eq(s, "customer_id", customerId)) {
                out.add(s);
            }
        }
        return out;
    }

    /** Communication records of the customer, newest first. */
    private List<JsonObject> communications(Object customerId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : Json.list(Json.arr(b.data, "communications"))) {
            if (Json.eq(c, "customer_id", customerId)) {
                out.add(c);
            }
        }
        Collections.sort(out, (x, y) -> {
            int byTime = Long.compare(Json.lng(y, "communicate_time_start", 0), Json.lng(x, "communicate_time_start", 0));
            return byTime != 0 ? byTime : Integer.compare(Json.intOf(y, "id", 0), Json.intOf(x, "id", 0));
        });
        return out;
    }

    /** Paged when "ispage" says so, or, without it, when a page size is sent. */
    private static boolean paged(JsonObject body) {
        return body.has("ispage") ? Json.bool(body, "ispage") : body.has("pageSize");
    }

    private static double orderTotal(List<JsonObject> orders) {
        double total = 0;
        for (JsonObject o : orders) {
            if (Json.intOf(o, "orderState", 1) != 4) {
                total += Json.dbl(o, "orderPrice", 0);
            }
        }
        return total;
    }

    // ---------------------------------------------------------------- customers

    private JsonElement customers(Backend.Request r) {
        JsonObject param = Json.obj(r.body, "param");
        String sellerId = Json.str(param, "sellerId");
        String search = Json.str(param, "search", "").trim();
        Integer property = Json.optInt(param, "property");
        String status = Json.str(param, "customerStatus", "");
        List<JsonObject> rows = new ArrayList<>();
        List<JsonObject> all = Json.list(customersArr());
        Collections.reverse(all);
        for (JsonObject c : all) {
            if (sellerId != null && !Json.eq(c, "seller_id", sellerId)) {
                continue;
            }
            if (!search.isEmpty() && !Json.contains(Json.str(c, "name"), search) && !Json.contains(Json.str(c, "phone"), search)) {
                continue;
            }
            if (property != null && property != 0 && !Json.eq(c, "property", property)) {
                continue;
            }
            List<JsonObject> orders = ordersOf(c.get("id").getAsString());
            boolean joined = !signupsOf(c.get("id").getAsString()).isEmpty();
            if ("订单客户".equals(status) && orders.isEmpty()
                    || "活动客户".equals(status) && !joined
                    || "新客户".equals(status) && (joined || !orders.isEmpty())) {
                continue;
            }
            rows.add(Json.of("customerId", c.get("id"), "customerName", Json.str(c, "name"),
                    "custonerPhone", Json.str(c, "phone"), "customerPhone", Json.str(c, "phone"),
                    "orderPrice", orderTotal(orders), "property", c.get("property")));
        }
        List<JsonObject> shown = paged(r.body) ? Json.page(rows, Json.intOf(r.body, "page", 1), Json.intOf(r.body, "pageSize", 10)) : rows;
        return Json.ok(Json.of("data", Json.toArray(shown), "total", rows.size()));
    }

    private JsonElement customerDetail(Backend.Request r) {
        JsonObject c = customer(Json.str(r.body, "customerId"));
        if (c == null) {
            return Json.fail("1", "客户不存在");
        }
        String id = c.get("id").getAsString();
        List<JsonObject> comms = communications(id);
        JsonObject info = Json.of("customerId", c.get("id"), "customerName", Json.str(c, "name"),
                "customerPhone", Json.str(c, "phone"), "consignee_address", Json.str(c, "address"),
                "property", Json.intOf(c, "property", 2),
                "communicationStatus", comms.isEmpty() ? null : Json.optInt(comms.get(0), "state"));

        JsonArray activities = new JsonArray();
        for (JsonObject s : signupsOf(id)) {
            JsonObject a = activity(Json.str(s, "activity_id"));
            if (a != null) {
                activities.add(Json.of("activityId", a.get("id"), "activityName", Json.str(a, "name"),
                        "activity_code", Json.str(a, "activity_code"),
                        "generalize_start", Json.str(a, "start_time"), "generalize_end", Json.str(a, "end_time"),
                        "imgurl", b.abs(Json.str(a, "imgurl"))));
            }
        }
        JsonArray orders = new JsonArray();
        for (JsonObject o : ordersOf(id)) {
            orders.add(Json.of("orderId", o.get("orderId"), "order_code", Json.str(o, "orderCode"),
                    "orderState", Json.intOf(o, "orderState", 1), "customerName", Json.str(c, "name"),
                    "customerPhone", Json.str(c, "phone"), "product_model", productModel(o),
                    "order_price", Json.dbl(o, "orderPrice", 0), "createTime", Json.str(o, "createTime"),
                    "activityId", Json.optInt(o, "activityId")));
        }
        JsonArray communication = new JsonArray();
        for (JsonObject m : comms) {
            communication.add(Json.of("id", m.get("id"),
                    "communicate_time", Json.minute(Json.lng(m, "communicate_time_start", 0)),
                    "communicate_content", Json.str(m, "communicate_content"), "state", Json.intOf(m, "state", 1)));
        }
        JsonArray evaluations = new JsonArray();
        for (JsonObject e : Json.list(Json.arr(b.data, "evaluations"))) {
            if (Json.eq(e, "customer_id", id)) {
                evaluations.add(Json.of("content", Json.str(e, "content"), "create_time", Json.str(e, "create_time")));
            }
        }
        return Json.ok(Json.of("customerInfo", info, "customerActivity", activities, "customerOrder", orders,
                "customerCommunication", communication, "customerEvaluate", evaluations));
    }

    private JsonElement report(Backend.Request r) {
        Integer sellerId = Json.optInt(r.body, "usermanager_id");
        String name = Json.str(r.body, "customer_name", "").trim();
        String phone = Json.str(r.body, "phone", "").trim();
        JsonObject s = seller(sellerId);
        if (s == null || name.isEmpty() || !phone.matches("1\\d{10}")) {
            return Json.fail("1", "报备信息有误");
        }
        if (Json.findBy(customersArr(), "phone", phone) != null) {
            return Json.fail("2", "该客户已被报备");
        }
        customersArr().add(Json.of("id", Json.nextId(customersArr(), "id"), "seller_id", sellerId,
                "shop_id", s.get("shop_id"), "name", name, "phone", phone, "address", "", "property", 2,
                "create_time", System.currentTimeMillis()));
        ActivityApi.addPoints(b.data, sellerId, 3, "客户", 2, "报备客户 " + name, null);
        return Json.answer("0", "报备成功");
    }

    private JsonElement lastCommunication(Backend.Request r) {
        List<JsonObject> comms = communications(Json.str(r.body, "customer_id"));
        if (comms.isEmpty()) {
            return Json.fail("2", "暂无沟通记录");
        }
        JsonObject m = comms.get(0);
        return Json.ok(Json.of("communicate_time_start", Json.lng(m, "communicate_time_start", 0),
                "erection_space", Json.dbl(m, "erection_space", 0), "floor_space", Json.dbl(m, "floor_space", 0),
                "installation_time_start", Json.lng(m, "installation_time_start", 0),
                "installation_time_end", Json.lng(m, "installation_time_end", 0),
                "install_style", Json.str(m, "install_style", ""), "age", Json.str(m, "age", ""),
                "gender", Json.intOf(m, "gender", 1), "state", Json.optInt(m, "state")));
    }

    private JsonElement addCommunication(Backend.Request r) {
        JsonObject c = customer(Json.str(r.body, "customer_id"));
        if (c == null) {
            return Json.fail("1", "客户不存在");
        }
        JsonObject basic = Json.obj(r.body, "customerUserManagerBasic");
        JsonArray all = Json.arr(b.data, "communications");
        JsonObject m = Json.of("id", Json.nextId(all, "id"), "customer_id", c.get("id"),
                "userManager_id", Json.optInt(r.body, "userManager_id"),
                "communicate_time_start", Json.lng(r.body, "communicate_time_start", System.currentTimeMillis()),
                "installation_time_start", Json.lng(r.body, "installation_time_start", 0),
                "installation_time_end", Json.lng(r.body, "installation_time_end", 0),
                "gender", Json.optInt(r.body, "gender"), "age", Json.str(r.body, "age"),
                "erection_space", Json.dbl(r.body, "erection_space", 0),
                "floor_space", Json.dbl(r.body, "floor_space", 0),
                "install_style", Json.str(r.body, "install_style"),
                "state", Json.optInt(basic, "state"), "communicate_content", Json.str(basic, "communicate_content"),
                "create_time", System.currentTimeMillis());
        all.add(m);
        Integer sellerId = Json.optInt(r.body, "userManager_id");
        if (sellerId != null && seller(sellerId) != null) {
            ActivityApi.addPoints(b.data, sellerId, 5, "沟通", 1, "沟通记录 " + Json.str(c, "name"), null);
        }
        return Json.answer("0", "提交成功");
    }

    private JsonElement customerActivities(Backend.Request r) {
        String customerId = Json.str(r.body, "customerId");
        String shopId = Json.str(r.body, "shopId");
        JsonArray rows = new JsonArray();
        for (JsonObject s : signupsOf(customerId)) {
            JsonObject a = activity(Json.str(s, "activity_id"));
            if (a == null || Json.bool(a, "past") || (shopId != null && !Json.eq(a, "shop_id", shopId))) {
                continue;
            }
            rows.add(Json.of("activity_id", a.get("id"), "activityName", Json.str(a, "name"),
                    "activity_code", Json.str(a, "activity_code"), "imgurl", b.abs(Json.str(a, "imgurl"))));
        }
        if (customer(customerId) == null || rows.size() == 0) {
            return Json.fail("2", "抱歉，没有参加任何活动");
        }
        return Json.ok(rows);
    }

    private JsonElement customerActivityDetail(Backend.Request r) {
        String activityId = Json.str(r.body, "id");
        String customerId = Json.str(r.body, "customer_id");
        JsonObject a = activity(activityId);
        JsonObject s = ActivityApi.signupOf(b.data, activityId, customerId);
        if (a == null || s == null) {
            return Json.fail("1", "无活动信息");
        }
        JsonArray orders = new JsonArray();
        double realPay = 0;
        for (JsonObject o : ordersOf(customerId)) {
            if (!Json.eq(o, "activityId", activityId)) {
                continue;
            }
            if (Json.intOf(o, "orderState", 1) != 4) {
                realPay += Json.dbl(o, "realPayPrice", 0);
            }
            orders.add(Json.of("id", o.get("orderId"), "order_code", Json.str(o, "orderCode"),
                    "order_price", Json.dbl(o, "orderPrice", 0), "consignee_name", Json.str(o, "consignee"),
                    "consignee_phone", Json.str(o, "consigneePhone"), "create_time", Json.str(o, "createTime"),
                    "order_state", Json.intOf(o, "orderState", 1)));
        }
        JsonArray items = new JsonArray();
        for (JsonObject c : Json.list(Json.arr(b.data, "coupons"))) {
            if (Json.eq(c, "activity_id", activityId) && Json.eq(c, "customer_id", customerId)) {
                JsonObject item = c.deepCopy();
                item.remove("update_time");
                items.add(item);
            }
        }
        return Json.ok(Json.of("activity_id", a.get("id"), "name", Json.str(a, "name"),
                "activity_code", Json.str(a, "activity_code"), "blockurl", b.abs(Json.str(a, "blockurl")),
                "sign_state", Json.intOf(s, "sign_state", 0), "sign_gift", Json.str(s, "sign_gift"),
                "card", Json.intOf(s, "card", 0), "deposit_price", Json.dbl(s, "deposit_price", 0),
                "real_pay_price", realPay, "order", orders, "item", items));
    }

    private JsonElement today(Backend.Request r) {
        String sellerId = Json.str(r.body, "sellerId");
        int orders = 0;
        for (JsonObject o : Json.list(ordersArr())) {
            if ((Json.eq(o, "typistId", sellerId) || Json.eq(o, "sellerId", sellerId))
                    && Json.isToday(Json.lng(o, "created_at", 0))) {
                orders++;
            }
        }
        int customers = 0;
        List<String> mine = new ArrayList<>();
        for (JsonObject c : Json.list(customersArr())) {
            if (Json.eq(c, "seller_id", sellerId)) {
                mine.add(c.get("id").getAsString());
                if (Json.isToday(Json.lng(c, "create_time", 0))) {
                    customers++;
                }
            }
        }
        int shares = 0;
        for (JsonObject p : Json.list(Json.arr(b.data, "points"))) {
            if (Json.eq(p, "seller_id", sellerId) && Json.eq(p, "type_index", 1)
                    && Json.isToday(Json.lng(p, "create_time", 0))) {
                shares++;
            }
        }
        int cards = 0;
        for (JsonObject s : Json.list(Json.arr(b.data, "signups"))) {
            if (mine.contains(Json.str(s, "customer_id")) && Json.intOf(s, "card", 0) == 1
                    && Json.isToday(Json.lng(s, "card_time", 0))) {
                cards++;
            }
        }
        return Json.ok(Json.of("orderNum", orders, "customerNum", customers, "shareNum", shares, "buyCardNum", cards));
    }

    // ---------------------------------------------------------------- bills and orders

    private JsonObject bill(String orderCode) {
        return Json.findBy(Json.arr(b.data, "bills"), "orderBillNo", orderCode);
    }

    private static String productModel(JsonObject order) {
        List<JsonObject> products = Json.list(Json.arr(order, "productInfoList"));
        return products.isEmpty() ? null : Json.str(products.get(0), "productModel");
    }

    /** createOrder: the till bill of the number, or the first one of the phone not yet entered. */
    private JsonElement findBill(Backend.Request r) {
        String code = Json.str(r.body, "orderCode", "").trim();
        String phone = Json.str(r.body, "customerPhone", "").trim();
        JsonObject found = null;
        if (!code.isEmpty()) {
            found = bill(code);
            if (found == null) {
                return Json.fail("2", "订单号不存在");
            }
        } else {
            for (JsonObject bill : Json.list(Json.arr(b.data, "bills"))) {
                if (Json.eq(bill, "custMob", phone)
                        && Json.findBy(ordersArr(), "orderCode", Json.str(bill, "orderBillNo")) == null) {
                    found = bill;
                    break;
                }
            }
            if (found == null) {
                return Json.fail("2", "暂无该客户的订单");
            }
        }
        return Json.ok(Json.of("orderBillNo", Json.str(found, "orderBillNo"), "custName", Json.str(found, "custName"),
                "custMob", Json.str(found, "custMob")));
    }

    /** The order detail as OrderDetial reads it, from an order or a bill. */
    private JsonObject detail(JsonObject source, String orderCode, Object activityId, Object customerId) {
        JsonObject d = source.deepCopy();
        d.remove("orderBillNo");
        d.remove("custName");
        d.remove("custMob");
        d.remove("created_at");
        Json.put(d, "orderCode", orderCode);
        JsonObject a = activity(activityId);
        if (a != null) {
            Json.put(d, "activityId", a.get("id"));
            Json.put(d, "activityCode", Json.str(a, "activity_code"));
            Json.put(d, "activityName", Json.str(a, "name"));
        }
        JsonObject c = customer(customerId);
        if (c != null) {
            Json.put(d, "customerId", c.get("id"));
            Json.put(d, "customerName", Json.str(c, "name"));
            Json.put(d, "customerPhone", Json.str(c, "phone"));
        } else if (source.has("custName")) {
            Json.put(d, "customerName", Json.str(source, "custName"));
            Json.put(d, "customerPhone", Json.str(source, "custMob"));
        }
        JsonObject s = seller(Json.str(source, "sellerId"));
        if (s != null) {
            Json.put(d, "sellerName", Json.str(s, "name"));
            Json.put(d, "sellerPhone", Json.str(s, "phone"));
        }
        JsonArray products = new JsonArray();
        for (JsonObject p : Json.list(Json.arr(d, "productInfoList"))) {
            JsonObject copy = p.deepCopy();
            Json.put(copy, "imageUrl", b.abs(Json.str(p, "imageUrl")));
            products.add(copy);
        }
        d.add("productInfoList", products);
        JsonArray activityDetail = new JsonArray();
        for (JsonObject n : Json.list(Json.arr(d, "num"))) {
            if (!Json.has(n, "name")) {
                JsonObject item = Json.findBy(Json.arr(b.data, "items"), "itemId", Json.str(n, "itemId"));
                Json.put(n, "name", item == null ? null : Json.str(item, "name"));
            }
            activityDetail.add(Json.of("name", Json.str(n, "name"), "num", Json.str(n, "num")));
        }
        d.add("activityDetail", activityDetail);
        Json.arr(d, "orderGiving");
        if (!d.has("isUseActivityCard")) {
            Json.put(d, "isUseActivityCard", "");
        }
        return d;
    }

    private JsonElement checkOrder(Backend.Request r) {
        String code = Json.str(r.body, "orderCode", "").trim();
        if (Json.findBy(ordersArr(), "orderCode", code) != null) {
            return Json.fail("2", "订单编号已存在");
        }
        JsonObject bill = bill(code);
        if (bill == null) {
            return Json.answer("0", "订单号无法匹配");
        }
        return Json.ok(detail(bill, code, Json.str(r.body, "activityId"), Json.str(r.body, "customerId")));
    }

    private JsonElement addOrder(Backend.Request r) {
        String code = Json.str(r.body, "orderCode", "").trim();
        if (code.isEmpty()) {
            return Json.fail("1", "订单编号为空");
        }
        if (Json.findBy(ordersArr(), "orderCode", code) != null) {
            return Json.fail("2", "订单编号已存在");
        }
        JsonObject order = r.body.deepCopy();
        long now = System.currentTimeMillis();
        Json.put(order, "orderId", Json.nextId(ordersArr(), "orderId"));
        Json.put(order, "orderCode", code);
        Json.put(order, "orderState", 1);
        Json.put(order, "created_at", now);
        if (!Json.has(order, "createTime") || Json.str(order, "createTime").isEmpty()) {
            Json.put(order, "createTime", Json.dateTime(now));
        }
        JsonObject bill = bill(code);
        if (bill != null) {
            for (String key : new String[]{"explain", "prizes", "sellerId"}) {
                if (!Json.has(order, key) && Json.has(bill, key)) {
                    order.add(key, bill.get(key));
                }
            }
        }
        ordersArr().add(order);
        Integer typist = Json.optInt(order, "typistId");
        if (typist == null) {
            typist = Json.optInt(order, "sellerId");
        }
        if (typist != null && seller(typist) != null) {
            ActivityApi.addPoints(b.data, typist, 2, "订单", 5, "录入订单 " + code, Json.optInt(order, "activityId"));
        }
        return Json.answer("0", "提交成功");
    }

    private JsonElement updateOrder(Backend.Request r) {
        JsonObject order = Json.findBy(ordersArr(), "orderId", Json.str(r.body, "orderId"));
        if (order == null) {
            return Json.fail("1", "订单不存在");
        }
        for (String key : r.body.keySet()) {
            if (!"orderId".equals(key) && !r.body.get(key).isJsonNull()) {
                order.add(key, r.body.get(key).deepCopy());
            }
        }
        return Json.answer("0", "修改成功");
    }

    private JsonElement closeOrder(Backend.Request r) {
        JsonObject order = Json.findBy(ordersArr(), "orderId", Json.str(r.body, "orderId"));
        if (order == null) {
            return Json.fail("1", "订单不存在");
        }
        Json.put(order, "orderState", 4);
        Json.put(order, "closeCause", Json.str(r.body, "closeCause"));
        return Json.answer("0", "关闭订单成功");
    }

    /** Takes the till bill's goods and amounts into the order again. */
    private JsonElement refreshOrder(Backend.Request r) {
        JsonObject order = Json.findBy(ordersArr(), "orderId", Json.str(r.body, "orderId"));
        if (order == null) {
            return Json.fail("1", "订单不存在");
        }
        JsonObject bill = bill(Json.str(order, "orderCode"));
        if (bill != null) {
            for (String key : new String[]{"productInfoList", "num", "orderGiving", "orderPrice", "depositPrice",
                    "realPayPrice", "payStatus", "prize", "prizes", "consignee", "consigneePhone", "consigneeAddress"}) {
                if (bill.has(key)) {
                    order.add(key, bill.get(key).deepCopy());
                }
            }
        }
        return Json.answer("0", "同步成功");
    }

    private JsonElement orderDetail(Backend.Request r) {
        JsonObject order = Json.findBy(ordersArr(), "orderId", Json.str(r.body, "orderId"));
        if (order == null) {
            return Json.fail("1", "订单不存在");
        }
        return Json.ok(detail(order, Json.str(order, "orderCode"), Json.str(order, "activityId"),
                Json.str(order, "customerId")));
    }

    private JsonElement orders(Backend.Request r) {
        JsonObject param = Json.obj(r.body, "param");
        String sellerId = Json.str(param, "sellerId");
        Integer state = Json.optInt(param, "orderState");
        String search = Json.str(param, "search", "").trim();
        List<JsonObject> rows = new ArrayList<>();
        List<JsonObject> all = Json.list(ordersArr());
        Collections.reverse(all);
        for (JsonObject o : all) {
            if (sellerId != null && !Json.eq(o, "sellerId", sellerId) && !Json.eq(o, "typistId", sellerId)) {
                continue;
            }
            if (state != null && state != 0 && !Json.eq(o, "orderState", state)) {
                continue;
            }
            JsonObject c = customer(Json.str(o, "customerId"));
            String name = c == null ? null : Json.str(c, "name");
            String phone = c == null ? null : Json.str(c, "phone");
            if (!search.isEmpty() && !Json.contains(Json.str(o, "orderCode"), search)
                    && !Json.contains(name, search) && !Json.contains(phone, search)) {
                continue;
            }
            JsonObject a = activity(Json.str(o, "activityId"));
            rows.add(Json.of("orderId", o.get("orderId"), "orderCode", Json.str(o, "orderCode"),
                    "activityId", Json.optInt(o, "activityId"),
                    "activityCode", a == null ? null : Json.str(a, "activity_code"),
                    "customerId", Json.optInt(o, "customerId"), "orderState", Json.intOf(o, "orderState", 1),
                    "createTime", Json.str(o, "createTime"), "customerName", name, "customerPhone", phone,
                    "productModel", productModel(o), "orderPrice", Json.dbl(o, "orderPrice", 0)));
        }
        List<JsonObject> shown = paged(r.body) ? Json.page(rows, Json.intOf(r.body, "page", 1), Json.intOf(r.body, "pageSize", 10)) : rows;
        return Json.ok(Json.of("data", Json.toArray(shown), "total", rows.size()));
    }
}
