// Stand-in for the app's server (backend): news with comments, the shop's article promotions,
// the brand page link, products, cards and the shops that take them, and help questions.
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Registers with the Backend, by path ending or by the segment before an id, handlers that read
 * the news, shop activities, products, cards, shops and help entries of its in-memory data and
 * wrap them as answers, each call running under the Backend's lock. Picture fields are turned into
 * addresses on the Backend's own server through abs, and the brand page link points at the
 * Backend's /page/brand, which lists its query back as a page. News, comments and shop activities
 * are paged with page 1 and size 10 by default, while products and cards are paged only when the
 * body carries pageSize.
 */
final class ContentApi {

    private final Backend b;

    ContentApi(Backend backend) {
        this.b = backend;
    }

    void register() {
        b.route("querynews", this::news);
        b.route("queryarticledetails", this::article);
        b.route("queryapparticleevaluation", this::comments);
        b.route("articlePromotionUsers/selectAppArticlePromotions", this::shopActivities);
        b.routeId("selectArticlePromotion", this::shopActivity);
        b.route("jumpconnnection", this::brandPage);
        b.route("queryshopallproducts", this::products);
        b.route("queryFirstPageCouponsList", this::cards);
        b.route("queryOneFirstPageCoupons", this::card);
        b.route("queryOneFirstPageCouponsShops", this::cardShops);
        b.route("queryquestionsintypes", this::help);
    }

    private static int page(Backend.Request r) {
        return Json.intOf(r.body, "page", 1);
    }

    private static int pageSize(Backend.Request r) {
        return Json.intOf(r.body, "pageSize", 10);
    }

    // ---------------------------------------------------------------- news

    private JsonElement news(Backend.Request r) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject n : Json.list(Json.arr(b.data, "news"))) {
            rows.add(Json.of("id", n.get("id"), "title", Json.str(n, "title"),
                    "article_createTime1", Json.str(n, "article_createTime1"), "seen_time", n.get("seen_time"),
                    "image", b.abs(Json.str(n, "image"))));
        }
        return Json.ok(Json.of("data", Json.toArray(Json.page(rows, page(r), pageSize(r))), "total", rows.size(),
                "page", page(r), "pageSize", pageSize(r)));
    }

    private JsonElement article(Backend.Request r) {
        JsonObject n = Json.findBy(Json.arr(b.data, "news"), "id", Json.str(r.body, "id"));
        if (n == null) {
            return Json.fail("1", "文章不存在");
        }
        Json.put(n, "seen_time", Json.intOf(n, "seen_time", 0) + 1);
        return Json.ok(Json.of("id", n.get("id"), "title", Json.str(n, "title"), "author", Json.str(n, "author"),
                "article_createTime1", Json.str(n, "article_createTime1"), "seen_time", n.get("seen_time"),
                "image", b.abs(Json.str(n, "image")), "details", Json.str(n, "details")));
    }

    private JsonElement comments(Backend.Request r) {
        JsonObject n = Json.findBy(Json.arr(b.data, "news"), "id", Json.str(Json.obj(r.body, "param"), "article_id"));
        if (n == null) {
            return Json.fail("1", "文章不存在");
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : Json.list(Json.arr(n, "comments"))) {
            JsonObject row = c.deepCopy();
            Json.arr(row, "replies");
            rows.add(row);
        }
        return Json.ok(Json.of("data", Json.toArray(Json.page(rows, page(r), pageSize(r))), "total", rows.size()));
    }

    // ---------------------------------------------------------------- shop activities and brand

    private JsonElement shopActivities(Backend.Request r) {
        String shopId = Json.str(Json.obj(r.body, "param"), "shop_id");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject a : Json.list(Json.arr(b.data, "shopActivities"))) {
            if (shopId == null || Json.eq(a, "shop_id", shopId)) {
                rows.add(Json.of("id", a.get("id"), "title", Json.str(a, "title"), "image", b.abs(Json.str(a, "image")),
                        "start_time", Json.str(a, "start_time"), "end_time", Json.str(a, "end_time")));
            }
        }
        return Json.ok(Json.of("data", Json.toArray(Json.page(rows, page(r), pageSize(r))), "total", rows.size()));
    }

    private JsonElement shopActivity(Backend.Request r) {
        JsonObject a = Json.findBy(Json.arr(b.data, "shopActivities"), "id", r.id);
        if (a == null) {
            return Json.fail("1", "活动不存在");
        }
        JsonObject result = a.deepCopy();
        Json.put(result, "image", b.abs(Json.str(a, "image")));
        return Json.ok(result);
    }

    /** The brand page's address; this answer's code is a number. */
    private JsonElement brandPage(Backend.Request r) {
        JsonObject user = Json.obj(r.body, "user_data");
        String link = b.url() + "/page/brand?type=" + enc(Json.str(r.body, "type", "")) + "&b=" + enc(Json.str(user, "b", ""))
                + "&cus=" + enc(Json.str(user, "cus", "")) + "&region_code=" + enc(Json.str(user, "region_code", ""))
                + "&lbs=" + enc(Json.str(user, "lbs", ""));
        return Json.of("code", 0, "message", "成功", "result", link);
    }

    private static String enc(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---------------------------------------------------------------- products

    private JsonElement products(Backend.Request r) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject p : Json.list(Json.arr(b.data, "products"))) {
            JsonObject row = p.deepCopy();
            Json.put(row, "image_url", b.abs(Json.str(p, "image_url")));
            rows.add(row);
        }
        List<JsonObject> shown = r.body.has("pageSize") ? Json.page(rows, page(r), pageSize(r)) : rows;
        return Json.ok(Json.of("data", Json.toArray(shown), "total", rows.size()));
    }

    // ---------------------------------------------------------------- cards

    private JsonObject cardRow(JsonObject c) {
        JsonObject row = c.deepCopy();
        row.remove("shop_ids");
        Json.put(row, "card_id", c.get("id"));
        Json.put(row, "surplus_count", Json.intOf(c, "total_count", 0) - Json.intOf(c, "sale_count", 0));
        return row;
    }

    private JsonElement cards(Backend.Request r) {
        Integer type = Json.optInt(r.body, "type");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : Json.list(Json.arr(b.data, "cards"))) {
            if (type == null || type == 0 || Json.eq(c, "type", type)) {
                rows.add(cardRow(c));
            }
        }
        List<JsonObject> shown = r.body.has("pageSize") ? Json.page(rows, page(r), pageSize(r)) : rows;
        return Json.ok(Json.of("data", Json.toArray(shown), "total", rows.size()));
    }

    private JsonElement card(Backend.Request r) {
        JsonObject c = Json.findBy(Json.arr(b.data, "cards"), "id", Json.str(r.body, "id"));
        if (c == null) {
            return Json.fail("1", "卡券不存在");
        }
        return Json.ok(cardRow(c));
    }

    private JsonElement cardShops(Backend.Request r) {
        JsonObject c = Json.findBy(Json.arr(b.data, "cards"), "id", Json.str(r.body, "id"));
        if (c == null) {
            return Json.fail("1", "卡券不存在");
        }
        JsonArray rows = new JsonArray();
        for (JsonElement id : Json.arr(c, "shop_ids")) {
            JsonObject shop = Json.findBy(Json.arr(b.data, "shops"), "id", id.getAsString());
            if (shop != null) {
                rows.add(Json.of("id", shop.get("id"), "shop_name", Json.str(shop, "shop_name"),
                        "address", Json.str(shop, "address"), "phone", Json.str(shop, "phone")));
            }
        }
        return Json.ok(rows);
    }

    // ---------------------------------------------------------------- help

    private JsonElement help(Backend.Request r) {
        return Json.ok(Json.arr(b.data, "help").deepCopy());
    }
}
