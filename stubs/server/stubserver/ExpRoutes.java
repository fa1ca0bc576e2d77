package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static stubserver.Db.*;

/**
 * Part of the stand-in backend (see StubServer).
 * Experiences: lists, details, publishers, booking with places per session, the
 * experience order page, cancel and refund, sign-ups for the publisher and the wish list. Seed
 * "experiences" have sessions {id, dayOffset, startTime, endTime, maxPersons}; a session's date
 * is today plus dayOffset. Bookings are kept in {@link Db#signUps}.
 */
final class ExpRoutes {

    static String dec(String v) {
        try {
            return v == null ? null : URLDecoder.decode(v, "UTF-8");
        } catch (Exception e) {
            return v;
        }
    }

    static List<JsonObject> sessions(JsonObject x) {
        return x.has("sessions") ? list(x.getAsJsonArray("sessions")) : new ArrayList<>();
    }

    static String day(JsonObject ses) {
        return EntryRoutes.date(System.currentTimeMillis() + ses.get("dayOffset").getAsLong() * EntryRoutes.DAY);
    }

    /** Places of a session not taken by a booking. */
    static int left(Db db, JsonObject x, JsonObject ses) {
        int n = ses.get("maxPersons").getAsInt();
        for (JsonObject b : db.signUps)
            if (s(b, "recommendId").equals(s(x, "id")) && s(b, "timeId").equals(s(ses, "id"))) n -= b.get("persons").getAsInt();
        return n;
    }

    static JsonObject session(JsonObject x, String timeId, String date) {
        for (JsonObject ses : sessions(x)) if (s(ses, "id").equals(timeId) || timeId == null && day(ses).equals(date)) return ses;
        return null;
    }

    static JsonObject pub(Db db, JsonObject x) { return db.find("publishers", "id", s(x, "webUserId")); }

    static JsonObject place(Db db, JsonObject x) {
        JsonObject m = db.need("merchants", "id", s(x, "merchantId"));
        return obj("shortName", s(m, "shortName"), "address", s(m, "location"), "latitude", d(m, "latitude"), "longitude", d(m, "longitude"));
    }

    /** An experience as the list beans read it (TiyanBean, RecommendTableBean, ExpIssueVO, TiYanHomeVo). */
    static JsonObject card(Db db, JsonObject x) {
        JsonObject o = pick(x, "recommendId=id weedfs=img homeWeedfis=img amount=price price name classDetailName=name title "
                + "saleType recommendUrl=url score commentAmount userData relateTitle");
        o.addProperty("wishAmount", String.valueOf(db.wishes(x)));
        return o;
    }

    static List<JsonObject> ofClass(Db db, String cls) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject x : list(db.a("experiences"))) if (cls.equals(s(x, "classId"))) l.add(card(db, x));
        return l;
    }

    /** Common detail fields of both experience kinds. */
    static JsonObject detail(Db db, Req q, JsonObject x) {
        int most = 0;
        for (JsonObject ses : sessions(x)) most = Math.max(most, ses.get("maxPersons").getAsInt());
        JsonArray others = new JsonArray();
        for (JsonObject y : list(db.a("experiences")))
            if (y != x && s(y, "saleType").equals(s(x, "saleType")))
                others.add(pick(y, "recommendId=id classDetailName=name price weedfis=img"));
        return obj("fileService", q.files(), "videoFileService", q.files(), "showType", x.has("videoId") ? "VIDEO" : "IMAGE",
                "videoId", x.has("videoId") ? s(x, "videoId") : "0", "title", s(x, "name"), "subTitle", s(x, "title"),
                "serverAmount", String.valueOf(most), "serverRequir", s(x, "serverRequir"), "serverReturn", s(x, "serverReturn"),
                "serverTime", s(x, "serverTime"), "serverProvide", s(x, "serverProvide"), "serverExperience", s(x, "serverExperience"),
                "otherPicType", "RECOMMEND", "isWish", String.valueOf(has(q.userOrNull(), "wishes", s(x, "id"))),
                "reommendId", s(x, "id"), "recommendDetailId", s(x, "id"), "weedfis", x.has("imgs") ? x.get("imgs") : arr(Collections.singletonList(x.get("img"))),
                "merchantInfo", place(db, x), "items", x.get("items"), "othrerRecommend", others, "relateTitle", x.get("relateTitle"));
    }

    /** Books a session of experience x for the URL-encoded users of the request: a new unpaid order that takes places. */
    static JsonObject book(Db db, Req q, String goodsClass, JsonObject x, JsonObject ses) {
        JsonObject u = q.user();
        if (ses == null) throw Req.fail("该日期没有可预约的场次");
        JsonArray users = new JsonArray();
        for (JsonObject p : list(q.body.has("users") ? q.body.getAsJsonArray("users") : new JsonArray()))
            users.add(obj("name", dec(s(p, "name")), "mobile", dec(s(p, "mobile")), "comment", dec(s(p, "comment"))));
        int n = users.size(), left = left(db, x, ses);
        if (n == 0) throw Req.fail("至少添加一名参加者");
        if (n > left) throw Req.fail("名额不足，只剩" + left + "个名额");
        double price = d(x, "price");
        JsonObject o = ShopRoutes.newOrder(db, u, goodsClass, s(x, "merchantId"),
                arr(Collections.singletonList(ShopRoutes.oline(s(x, "name"), s(x, "img"), n, price))), price * n);
        o.addProperty("recommendId", s(x, "id"));
        o.addProperty("timeId", s(ses, "id"));
        o.addProperty("takeTime", day(ses));
        o.addProperty("startTime", s(ses, "startTime"));
        o.addProperty("endTime", s(ses, "endTime"));
        o.add("users", users);
        db.signUps.add(obj("orderId", s(o, "orderId"), "recommendId", s(x, "id"), "timeId", s(ses, "id"), "userId", s(u, "userId"), "persons", n));
        return obj("orderId", s(o, "orderId"));
    }

    /** The signed-in user's release x, or a refusal. */
    static JsonObject mine(Db db, Req q, JsonObject x) {
        JsonObject p = pub(db, x);
        if (p == null || !s(p, "mobile").equals(s(q.user(), "mobile"))) throw Req.fail("这不是您发布的体验");
        return x;
    }

    static void add(StubServer s) {
        Db db = s.db;

        s.on("/query/queryByRecommendTypeV50", q -> {
            String cls = q.need("classId");
            JsonObject home = db.o("expHome").has(cls) ? db.o("expHome").getAsJsonObject(cls) : new JsonObject();
            JsonArray banners = new JsonArray(), groups = new JsonArray();
            for (JsonObject b : list(home.has("banners") ? home.getAsJsonArray("banners") : new JsonArray()))
                banners.add(pick(b, "url isClick classDetailId=id homeWeedfis=img goodsSaleType=saleType classDetailName=name classDetailAlias=alias"));
            // "See all" of group n switches to tab n, so the groups are the type's other classes in tab order.
            for (JsonObject t : list(db.a("goodsTypes"))) {
                List<JsonObject> cs = list(t.getAsJsonArray("classes"));
                if (home.size() > 0 && !cs.isEmpty() && cls.equals(s(cs.get(0), "classId")))
                    for (int i = 1; i < cs.size(); i++)
                        groups.add(obj("name", s(cs.get(i), "className"), "sequence", i, "recommends", arr(ofClass(db, s(cs.get(i), "classId")))));
            }
            return obj("fileService", q.files(), "recommends", arr(q.page(ofClass(db, cls), 15)), "bannerTitle", s(home, "bannerTitle"),
                    "bannerSubTitle", s(home, "bannerSubTitle"), "sowingMapInfoList", banners, "homeRecommends", groups);
        });

        s.on("/query/queryWebRecommendById", q -> {
            JsonObject x = db.need("experiences", "id", q.need("recommendId")), p = pub(db, x), o = detail(db, q, x);
            JsonArray times = new JsonArray();
            for (JsonObject ses : sessions(x)) {
                String day = day(ses);
                times.add(obj("year", day.substring(0, 4), "month", day.substring(5, 7), "activeTime", day, "startTime", s(ses, "startTime"),
                        "endTime", s(ses, "endTime"), "timeId", s(ses, "id"), "recommendAmount", s(x, "price"), "surplusAmount", left(db, x, ses)));
            }
            o.add("activeTimes", times);
            o.addProperty("recommendAmount", s(x, "price"));
            if (p != null) {
                o.addProperty("webUserId", s(p, "id"));
                o.addProperty("editName", s(p, "name"));
                o.addProperty("introduce", s(p, "intro"));
                o.addProperty("editWeedfis", s(p, "img"));
            }
            JsonObject c = OrderRoutes.expComments(db, q, s(x, "id"));
            for (String k : new String[]{"commentCount", "commentNumber", "commetInf"}) o.add(k, c.get(k));
            return o;
        });

        s.on("/query/queryRecommendSaleById", q -> {
            JsonObject x = db.need("experiences", "id", q.need("recommendId")), o = detail(db, q, x);
            JsonArray times = new JsonArray();
            for (JsonObject ses : sessions(x)) times.add(obj("activeTime", day(ses), "surplusAmount", left(db, x, ses)));
            o.add("activeTimes", times);
            o.addProperty("recommendAmount", (int) d(x, "price"));
            return o;
        });

        s.on("/user/queryReleaseUser", q -> {
            JsonObject p = db.need("publishers", "id", q.need("webUserId"));
            JsonArray l = new JsonArray();
            for (JsonObject x : list(db.a("experiences")))
                if (s(p, "id").equals(s(x, "webUserId"))) l.add(pick(x, "recommendId=id weedfs=img title=name"));
            return obj("fileServer", q.files(), "imageUrl", s(p, "img"), "name", s(p, "name"), "intruduce", s(p, "intro"),
                    "reson", s(p, "reason"), "checkInfo", s(p, "checkInfo"), "registerTime", s(p, "registerTime"), "recommends", l);
        });

        // ---- booking, the order page, cancel ----
        s.on("/create/createRecommendOrderV45", q -> {
            JsonObject x = db.need("experiences", "id", q.need("recommendId"));
            return book(db, q, "WEBRECOMMEND", x, session(x, q.need("timeId"), null));
        });

        s.on("/create/createRecommendOrder", q -> {
            JsonObject x = db.need("experiences", "id", q.need("recommendId"));
            return book(db, q, "RECOMMEND", x, session(x, null, q.need("takeTime")));
        });

        s.on("/query/queryRecommendOrderByIdV45", q -> {
            JsonObject u = q.user(), o = ShopRoutes.order(db, u, q.need("orderId"));
            JsonObject x = db.need("experiences", "id", s(o, "recommendId")), p = pub(db, x);
            JsonObject m = db.need("merchants", "id", s(x, "merchantId"));
            boolean paid = o.has("paidTime");
            return obj("fileService", q.files(), "coverWeeds", s(x, "img"), "title", s(x, "name"), "activeTime", s(o, "takeTime"),
                    "startTime", s(o, "startTime"), "endTime", s(o, "endTime"), "editName", p == null ? s(m, "shortName") : s(p, "name"),
                    "introduce", p == null ? s(x, "userData") : s(p, "intro"), "editWeedfis", p == null ? s(m, "fileName") : s(p, "img"),
                    "serverRequir", s(x, "serverRequir"), "serverReturn", s(x, "serverReturn"), "merchantInfo", place(db, x), "items", x.get("items"),
                    "actualAmount", money(paid ? d(o, "paidAmount") : ShopRoutes.actual(o, u)), "status", s(o, "status"));
        });

        s.on("/order/returnOrder", q -> {
            JsonObject u = q.user(), o = ShopRoutes.order(db, u, q.need("orderId"));
            String st = s(o, "status");
            if (!OrderRoutes.EXP.contains(s(o, "goodsClass")) || !"ORDER_STATUS_WAIT_PAY".equals(st) && !OrderRoutes.PAY_OK.equals(st))
                throw Req.fail("该订单无法取消");
            double amt = d(o, "paidAmount");
            if (amt > 0) {
                u.addProperty("balance", Math.round((d(u, "balance") + amt) * 100) / 100.0);
                if (!u.has("funds")) u.add("funds", new JsonArray());
                u.getAsJsonArray("funds").add(obj("id", db.next("f"), "fundType", "BACK", "channel", "FUND_ACCOUNT", "fundStatus", "SUCCESS",
                        "amount", amt, "comment", "体验退款 " + s(o, "orderNumber"), "created", System.currentTimeMillis()));
            }
            o.addProperty("status", OrderRoutes.PAY_OK.equals(st) ? "ORDER_STATUS_REFUND" : "ORDER_STATUS_CANCEL");
            db.signUps.removeIf(b -> s(b, "orderId").equals(s(o, "orderId")));
            return obj();
        });

        // ---- the publisher's sign-ups ----
        s.on("/user/queryMyRelease", q -> {
            String mobile = s(q.user(), "mobile");
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject x : list(db.a("experiences"))) {
                JsonObject p = pub(db, x);
                if (p != null && mobile.equals(s(p, "mobile"))) l.add(pick(x, "recommendId=id name=userData weedfs=img title=name"));
            }
            return obj("fileService", q.files(), "infos", arr(q.page(l, 20)));
        });

        s.on("/user/queryMyRecieveRelease", q -> {
            JsonObject x = mine(db, q, db.need("experiences", "id", q.need("recommendId")));
            JsonArray l = new JsonArray();
            for (JsonObject ses : sessions(x))
                l.add(obj("activeTime", day(ses), "timeId", s(ses, "id"), "startTime", s(ses, "startTime"), "endTime", s(ses, "endTime"),
                        "recieveAmount", ses.get("maxPersons").getAsInt() - left(db, x, ses)));
            return obj("timeInfo", l);
        });

        s.on("/query/recommendTimeBuyer", q -> {
            String t = q.need("timeId");
            JsonArray l = new JsonArray();
            List<String> seen = new ArrayList<>();
            for (JsonObject b : db.signUps)
                if (t.equals(s(b, "timeId")) && !seen.contains(s(b, "userId"))) {
                    mine(db, q, db.need("experiences", "id", s(b, "recommendId")));
                    seen.add(s(b, "userId"));
                    JsonObject u = db.users.get(s(b, "userId"));
                    l.add(obj("nickName", s(u, "nickName"), "weedfis", s(u, "fileName")));
                }
            return obj("fileServer", q.files(), "talkUserInfos", l);
        });

        // ---- wish list: combos (home DIY entries), goods, experiences ----
        s.on("/user/myWishs-v40", q -> {
            JsonObject u = q.user();
            List<JsonObject> combos = new ArrayList<>(), goods = new ArrayList<>(), exps = new ArrayList<>();
            for (JsonObject sec : list(db.a("home")))
                for (JsonObject d : list(sec.has("diy") ? sec.getAsJsonArray("diy") : new JsonArray()))
                    if (has(u, "wishes", s(d, "classId")) || has(u, "wishes", s(d, "id"))) {
                        JsonObject o = pick(d, "id classId diyFlag goodsName=goodsClass weedfis=img");
                        o.addProperty("wishAmount", db.wishes(d));
                        o.add("customerTypes", arr(Collections.singletonList(new com.google.gson.JsonPrimitive("GIVE_MYSELF"))));
                        combos.add(o);
                    }
            for (JsonObject g : list(db.a("goods")))
                if (has(u, "wishes", s(g, "id"))) {
                    JsonObject o = pick(g, "id goodsName=name goodsNameAlias=alias weedfis=img classDetailId=id");
                    o.addProperty("wishAmount", db.wishes(g));
                    o.addProperty("price", (int) d(g, "price"));
                    goods.add(o);
                }
            for (JsonObject x : list(db.a("experiences")))
                if (has(u, "wishes", s(x, "id"))) {
                    JsonObject o = pick(x, "id goodsName=name url recommendDetailId=id recommendId=id weedfis=img type=saleType");
                    o.addProperty("wishAmount", db.wishes(x));
                    exps.add(o);
                }
            return obj("fileService", q.files(), "classWishInfos", arr(q.page(combos, 15)), "classDetailWishInfos", arr(q.page(goods, 15)),
                    "recommendDetailWishInfos", arr(q.page(exps, 15)));
        });
    }
}
