// Stand-in for the app's server (backend): small helpers to read requests and build answers as
// Gson trees, so the stand-in stays independent of the app's model classes.
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

final class Json {

    private Json() {
    }

    /** The request body as an object; an empty or non-object body gives an empty object. */
    static JsonObject parseObject(String text) {
        if (text == null || text.trim().isEmpty()) {
            return new JsonObject();
        }
        try {
            JsonElement e = new JsonParser().parse(text);
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    static boolean has(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull();
    }

    static String str(JsonObject o, String key) {
        if (!has(o, key)) {
            return null;
        }
        JsonElement e = o.get(key);
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static String str(JsonObject o, String key, String def) {
        String s = str(o, key);
        return s == null ? def : s;
    }

    /** An integer from a number or a numeric string; null when missing or not a number. */
    static Integer optInt(JsonObject o, String key) {
        String s = str(o, key);
        if (s == null || s.trim().isEmpty()) {
            return null;
        }
        try {
            return (int) Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static int intOf(JsonObject o, String key, int def) {
        Integer v = optInt(o, key);
        return v == null ? def : v;
    }

    static double dbl(JsonObject o, String key, double def) {
        String s = str(o, key);
        if (s == null || s.trim().isEmpty()) {
            return def;
        }
        try {
            return Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    static long lng(JsonObject o, String key, long def) {
        String s = str(o, key);
        if (s == null || s.trim().isEmpty()) {
            return def;
        }
        try {
            return (long) Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    static boolean bool(JsonObject o, String key) {
        return has(o, key) && o.get(key).isJsonPrimitive() && "true".equals(o.get(key).getAsString());
    }

    static JsonObject obj(JsonObject o, String key) {
        return has(o, key) && o.get(key).isJsonObject() ? o.getAsJsonObject(key) : new JsonObject();
    }

    static JsonArray arr(JsonObject o, String key) {
        if (has(o, key) && o.get(key).isJsonArray()) {
            return o.getAsJsonArray(key);
        }
        JsonArray a = new JsonArray();
        if (o != null) {
            o.add(key, a);
        }
        return a;
    }

    /** The objects of an array, as a list. */
    static List<JsonObject> list(JsonArray a) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : a) {
            if (e.isJsonObject()) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    static JsonObject findBy(JsonArray a, String key, Object value) {
        if (value == null) {
            return null;
        }
        for (JsonObject o : list(a)) {
            String s = str(o, key);
            if (s != null && sameValue(s, String.valueOf(value))) {
                return o;
            }
        }
        return null;
    }

    /** Equal as text, or as numbers when both are numbers (so 5 matches 5.0). */
    static boolean sameValue(String a, String b) {
        if (a.equals(b)) {
            return true;
        }
        try {
            return Double.parseDouble(a) == Double.parseDouble(b);
        } catch (NumberFormatException e) {
            return false;
        }
    }

    static boolean eq(JsonObject o, String key, Object value) {
        String s = str(o, key);
        return s != null && value != null && sameValue(s, String.valueOf(value));
    }

    /** A number written without ".0" when it is whole. */
    static JsonPrimitive num(double v) {
        if (v == Math.rint(v) && !Double.isInfinite(v) && Math.abs(v) < 1e15) {
            return new JsonPrimitive((long) v);
        }
        return new JsonPrimitive(v);
    }

    static void put(JsonObject o, String key, Object value) {
        if (value == null) {
            o.add(key, JsonNull.INSTANCE);
        } else if (value instanceof JsonElement) {
            o.add(key, (JsonElement) value);
        } else if (value instanceof Number) {
            o.add(key, num(((Number) value).doubleValue()));
        } else if (value instanceof Boolean) {
            o.addProperty(key, (Boolean) value);
        } else {
            o.addProperty(key, String.valueOf(value));
        }
    }

    /** An object from alternating keys and values. */
    static JsonObject of(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            put(o, (String) kv[i], kv[i + 1]);
        }
        return o;
    }

    /** The answer {"code":code,"message":message}. */
    static JsonObject answer(String code, String message) {
        return of("code", code, "message", message);
    }

    static JsonObject ok() {
        return answer("0", "成功");
    }

    static JsonObject ok(Object result) {
        JsonObject o = ok();
        put(o, "result", result);
        return o;
    }

    static JsonObject fail(String code, String message) {
        return answer(code, message);
    }

    static int nextId(JsonArray a, String key) {
        int max = 0;
        for (JsonObject o : list(a)) {
            max = Math.max(max, intOf(o, key, 0));
        }
        return max + 1;
    }

    /** One page (1-based) of the items; a page past the end is empty. */
    static <T> List<T> page(List<T> items, int page, int pageSize) {
        if (pageSize <= 0) {
            return items;
        }
        int from = Math.max(0, (Math.max(page, 1) - 1) * pageSize);
        if (from >= items.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(items.subList(from, Math.min(items.size(), from + pageSize)));
    }

    static JsonArray toArray(List<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        for (JsonElement e : items) {
            a.add(e);
        }
        return a;
    }

    static String dateTime(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    static String minute(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(millis));
    }

    static String day(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(millis));
    }

    static boolean isToday(long millis) {
        if (millis <= 0) {
            return false;
        }
        Calendar a = Calendar.getInstance();
        Calendar b = Calendar.getInstance();
        b.setTimeInMillis(millis);
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR)
                && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }

    static boolean contains(String text, String part) {
        return text != null && part != null && text.contains(part);
    }
}
