package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Part of the stand-in backend (see StubServer). The stand-in's state: the seed (read only) and everything the routes store, plus JSON helpers. */
public class Db {
    public final JsonObject seed;
    final Map<String, String> sms = new HashMap<>(), tokens = new HashMap<>();
    public final Map<String, JsonObject> users = new LinkedHashMap<>(), orders = new LinkedHashMap<>();
    final Map<String, byte[]> images = new HashMap<>();
    public final List<JsonObject> cart = new ArrayList<>(), feedback = new ArrayList<>();
    final Set<String> usedCodes = new HashSet<>();
    /** Experience sign-ups: {orderId, recommendId, timeId, userId, persons}; a cancelled order's is removed. */
    public final List<JsonObject> signUps = new ArrayList<>();
    private int seq = 1000;

    Db(Path seedFile) {
        try {
            seed = JsonParser.parseString(new String(Files.readAllBytes(seedFile), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    String next(String prefix) { return prefix + (++seq); }

    JsonArray a(String k) { return seed.has(k) ? seed.getAsJsonArray(k) : new JsonArray(); }

    JsonObject o(String k) { return seed.has(k) ? seed.getAsJsonObject(k) : new JsonObject(); }

    static List<JsonObject> list(JsonArray arr) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : arr) l.add(e.getAsJsonObject());
        return l;
    }

    /** The seed entry of list k whose field f equals v, or null. */
    JsonObject find(String k, String f, String v) {
        for (JsonObject o : list(a(k))) if (String.valueOf(v).equals(s(o, f))) return o;
        return null;
    }

    JsonObject need(String k, String f, String v) {
        JsonObject o = find(k, f, v);
        if (o == null) throw Req.fail("未找到 " + v);
        return o;
    }

    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static double d(JsonObject o, String k) {
        String v = s(o, k);
        return v == null || v.isEmpty() ? 0 : Double.parseDouble(v);
    }

    static String money(double v) { return String.format(java.util.Locale.ROOT, "%.2f", v); }

    /** Builds an object from key, value pairs (null values left out). */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            if (v != null) o.add((String) kv[i], v instanceof JsonElement ? (JsonElement) v : StubServer.GSON.toJsonTree(v));
        }
        return o;
    }

    /** Copies fields named in spec ("a b=c": a from a, b from c) out of src. */
    static JsonObject pick(JsonObject src, String spec) {
        JsonObject o = new JsonObject();
        for (String f : spec.split(" ")) {
            int eq = f.indexOf('=');
            String to = eq < 0 ? f : f.substring(0, eq), from = eq < 0 ? f : f.substring(eq + 1);
            if (src.has(from)) o.add(to, src.get(from).deepCopy());
        }
        return o;
    }

    static JsonArray arr(List<? extends JsonElement> l) {
        JsonArray a = new JsonArray();
        for (JsonElement e : l) a.add(e);
        return a;
    }

    static boolean has(JsonObject user, String listKey, String id) {
        return user != null && user.getAsJsonArray(listKey).contains(new com.google.gson.JsonPrimitive(id));
    }

    // ---- shops ----

    /** Metres between two points. */
    static double dist(double lat1, double lng1, double lat2, double lng2) {
        double r = Math.PI / 180, a = Math.sin((lat2 - lat1) * r / 2), b = Math.sin((lng2 - lng1) * r / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(a * a + Math.cos(lat1 * r) * Math.cos(lat2 * r) * b * b));
    }

    /** The merchants as the app's merchant beans, nearest first. */
    List<JsonObject> merchants(Req q) {
        double lat = q.d("latitude", 39.916), lng = q.d("longitude", 116.481);
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject m : list(a("merchants"))) l.add(merchant(m, q, dist(lat, lng, d(m, "latitude"), d(m, "longitude"))));
        l.sort((x, y) -> Integer.compare(x.get("distance").getAsInt(), y.get("distance").getAsInt()));
        return l;
    }

    static JsonObject merchant(JsonObject m, Req q, double metres) {
        JsonObject o = pick(m, "id shortName location hours contactNumber fileName latitude longitude belongcity");
        o.addProperty("fileServer", q.files());
        o.addProperty("distance", (int) metres);
        o.addProperty("distString", metres < 1000 ? (int) metres + "m" : String.format(java.util.Locale.ROOT, "%.1fkm", metres / 1000));
        return o;
    }

    JsonObject merchantById(String id, Req q) {
        for (JsonObject m : merchants(q)) if (s(m, "id").equals(id)) return m;
        return merchants(q).get(0);
    }

    // ---- goods and other listed items ----

    /** A goods, experience or banner as the app's list beans read it (union of their names). */
    JsonObject item(JsonObject it, JsonObject user) {
        String id = s(it, "id");
        JsonObject o = pick(it, "classDetailId=id classDetailName=name classDetailAlias=alias price classDetailPrice=price "
                + "weedfis=img homeWeedfis=img goodsSaleType=saleType recommendUrl=url url isClick stock limit saleStatus "
                + "relateTitle score commentAmount userData dimensionId goodsTypeId imageType");
        if (!o.has("goodsSaleType")) o.addProperty("goodsSaleType", "GOODS");
        o.addProperty("wishAmount", wishes(it));
        o.addProperty("isWish", String.valueOf(has(user, "wishes", id)));
        return o;
    }

    /** Seed wish count plus the users who wish for it now. */
    int wishes(JsonObject it) {
        int n = it.has("wishes") ? it.get("wishes").getAsInt() : 0;
        for (JsonObject u : users.values()) if (has(u, "wishes", s(it, "id"))) n++;
        return n;
    }

    /** A goods or experience entry by id. */
    JsonObject anyItem(String id) {
        for (String k : new String[]{"goods", "experiences"}) {
            JsonObject o = find(k, "id", id);
            if (o != null) return o;
        }
        return null;
    }
}
