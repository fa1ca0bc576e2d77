package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/** Part of the stand-in backend (see StubServer). One request: the param header and body, the caller's host and an uploaded file. */
public class Req {
    /** A refusal: answered as respCode "fail" with this code and message. */
    public static class Fail extends RuntimeException {
        final String code;
        Fail(String code, String msg) { super(msg); this.code = code; }
    }

    final Db db;
    public final JsonObject head, body;
    public final String path, host;
    public final byte[] file;

    Req(Db db, String path, JsonObject head, JsonObject body, String host, byte[] file) {
        this.db = db; this.path = path; this.head = head; this.body = body; this.host = host; this.file = file;
    }

    public static Fail fail(String msg) { return new Fail("fail", msg); }

    public String s(String k) {
        JsonElement e = body.get(k);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    public String s(String k, String def) {
        String v = s(k);
        return v == null || v.isEmpty() ? def : v;
    }

    /** A required field. */
    public String need(String k) {
        String v = s(k);
        if (v == null || v.isEmpty()) throw fail("缺少参数 " + k);
        return v;
    }

    /** A field the app URL-encoded (TextUtil.toURLEncoded). */
    public String dec(String k) {
        String v = s(k);
        try {
            return v == null ? null : URLDecoder.decode(v, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return v;
        }
    }

    public int i(String k, int def) {
        try { return Integer.parseInt(s(k)); } catch (RuntimeException e) { return def; }
    }

    public double d(String k, double def) {
        try { return Double.parseDouble(s(k)); } catch (RuntimeException e) { return def; }
    }

    public String token() {
        String t = s("token");
        if ((t == null || t.isEmpty()) && head.has("token") && !head.get("token").isJsonNull()) t = head.get("token").getAsString();
        return t;
    }

    /** The signed-in user, or null. */
    public JsonObject userOrNull() {
        String t = token();
        String id = t == null ? null : db.tokens.get(t);
        return id == null ? null : db.users.get(id);
    }

    /** The signed-in user; without a valid token the route answers 503. */
    public JsonObject user() {
        JsonObject u = userOrNull();
        if (u == null) throw new Fail("503", "登录已失效，请重新登录");
        return u;
    }

    /** Base of image URLs: fileService + "/WxHs/" + id is served by this server. */
    public String files() { return "http://" + host + "/images"; }

    /** Items of page pageNum (from 1) of pageLimit (default def). */
    public <T> java.util.List<T> page(java.util.List<T> all, int def) {
        int n = Math.max(1, i("pageNum", 1)), lim = Math.max(1, i("pageLimit", def));
        int from = Math.min(all.size(), (n - 1) * lim);
        return all.subList(from, Math.min(all.size(), from + lim));
    }
}
