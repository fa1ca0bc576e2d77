/*
 * Registers the address and profile routes: each handler reads fields through its Req, edits the
 * JsonObject that q.user() gives, and answers with an empty object or the listed addresses,
 * turning bad input into Req.fail with a Chinese message.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import static stubserver.Db.*;

/** Part of the stand-in backend (see StubServer). Delivery and blue-delivery addresses, recent recipients, the profile. */
final class AccountRoutes {

    static JsonArray list(JsonObject u, String k) {
        if (!u.has(k)) u.add(k, new JsonArray());
        return u.getAsJsonArray(k);
    }

    /** Adds the address the request describes to list k, or updates the one whose id it names. */
    static JsonObject save(Db db, Req q, JsonArray l) {
        String name = q.dec("name"), mobile = q.s("mobile"), addr = q.dec("addr");
        if (name == null || name.trim().isEmpty()) throw Req.fail("请输入您的名字");
        if (mobile == null || !mobile.trim().matches("1\\d{10}")) throw Req.fail("手机号格式不正确");
        if (addr == null || addr.isEmpty()) throw Req.fail("请选择您的地址");
        String id = q.s("id");
        JsonObject a = null;
        if (id != null && !id.isEmpty()) {
            for (JsonObject x : Db.list(l)) if (id.equals(s(x, "id"))) a = x;
            if (a == null) throw Req.fail("地址不存在");
        } else {
            a = obj("id", db.next("a"));
            l.add(a);
        }
        a.addProperty("name", name.trim());
        a.addProperty("mobile", mobile.trim());
        a.addProperty("gender", "WOMEN".equals(q.s("gender")) ? "WOMEN" : "MEN");
        a.addProperty("addr", addr);
        a.addProperty("addrDetail", q.dec("addrDetail") == null ? "" : q.dec("addrDetail"));
        a.addProperty("latitude", q.d("latitude", 0));
        a.addProperty("longitude", q.d("longitude", 0));
        return a;
    }

    static JsonObject order(Db db, JsonObject u, Req q) {
        return ShopRoutes.order(db, u, q.need("orderId"));
    }

    static void add(StubServer s) {
        Db db = s.db;

        s.on("/query/sendFlashAddress", q -> obj("sendFlashAddress", arr(q.page(Db.list(list(q.user(), "addresses")), 15))));

        s.on("/add/sendFlashAddress", q -> {
            save(db, q, list(q.user(), "addresses"));
            return obj();
        });

        s.on("/delete/sendFlashAddress", q -> {
            JsonObject u = q.user();
            String id = q.need("id");
            for (String k : new String[]{"addresses", "blueAddresses"})
                for (JsonObject a : Db.list(list(u, k)))
                    if (id.equals(s(a, "id"))) {
                        list(u, k).remove(a);
                        return obj();
                    }
            throw Req.fail("地址不存在");
        });

        s.on("/query/queryAddrByBluesend", q -> {
            JsonObject u = q.user(), o = order(db, u, q);
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject a : Db.list(list(u, "blueAddresses"))) if (s(o, "merchantId").equals(s(a, "merchantId"))) l.add(a);
            return obj("sendFlashAddress", arr(l));
        });

        s.on("/query/queryBlueMerchantAddrByOrder", q -> {
            JsonObject o = order(db, q.user(), q);
            JsonArray l = new JsonArray();
            for (JsonObject b : Db.list(db.a("blueBuildings")))
                if (s(o, "merchantId").equals(s(b, "merchantId"))) l.add(pick(b, "addrId address city"));
            if (l.size() == 0) throw Req.fail("该门店暂无小蓝专送楼宇");
            return obj("addrs", l);
        });

        // The building is the place: its coordinates are stored whatever the form sends.
        s.on("/add/addUserBlueAddr", q -> {
            JsonObject b = db.need("blueBuildings", "addrId", q.need("blueAddrId"));
            JsonObject a = save(db, q, list(q.user(), "blueAddresses"));
            a.addProperty("bluesendAddrId", s(b, "addrId"));
            a.addProperty("merchantId", s(b, "merchantId"));
            a.addProperty("latitude", d(b, "latitude"));
            a.addProperty("longitude", d(b, "longitude"));
            return obj();
        });

        // Recent recipients: the distinct ones of the user's orders, newest first.
        s.on("/query/usualAddress", q -> {
            JsonObject u = q.user();
            List<JsonObject> os = new ArrayList<>(db.orders.values());
            java.util.Collections.reverse(os);
            Set<String> seen = new LinkedHashSet<>();
            JsonArray l = new JsonArray();
            for (JsonObject o : os) {
                if (!s(o, "userId").equals(s(u, "userId")) || s(o, "sendName") == null || s(o, "address") == null) continue;
                JsonObject r = pick(o, "sendName sendPhoneNumber address");
                // The picked fields rendered as a string are the key, so repeats of one name,
                // phone and address collapse into one entry; once ten are kept, further distinct
                // ones are skipped.
                if (seen.add(r.toString()) && l.size() < 10) l.add(r);
            }
            return obj("addressInfos", l);
        });

        s.on("/user/nickNameUpdate", q -> {
            String n = q.dec("nickName");
            if (n == null || n.trim().isEmpty()) throw Req.fail("请输入您想修改的昵称");
            q.user().addProperty("nickName", n);
            return obj();
        });

        // The app sends a gender change to this route as well (InfoInteractor.requestModifyGender).
        s.on("/user/birthChange", q -> {
            JsonObject u = q.user();
            String b = q.s("birthday"), g = q.s("gender");
            if (b != null) {
                if (!b.matches("\\d{4}-\\d{2}-\\d{2}")) throw Req.fail("生日格式不正确");
                u.addProperty("birthday", b);
            }
            if (g != null) {
                if (!g.equals("MEN") && !g.equals("WOMEN")) throw Req.fail("性别不正确");
                u.addProperty("gender", g);
            }
            if (b == null && g == null) throw Req.fail("缺少参数 birthday");
            return obj();
        });
    }
}
