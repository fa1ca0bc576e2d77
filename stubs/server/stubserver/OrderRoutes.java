package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import static stubserver.Db.*;

/** Part of the stand-in backend (see StubServer). My orders, courier state, experience orders and comments. */
final class OrderRoutes {
    static final String PAY_OK = "ORDER_STATUS_PAY_OK", DONE = "ORDER_STATUS_DELIVER_OK";
    static final List<String> EXP = Arrays.asList("RECOMMEND", "WEBRECOMMEND");

    static String time(long ms) { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(ms)); }

    static long ms(JsonObject o, String k) { return o.has(k) ? o.get(k).getAsLong() : 0; }

    /** The user's orders that are not deleted, newest first. */
    static List<JsonObject> mine(Db db, JsonObject u) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject o : db.orders.values())
            if (s(u, "userId").equals(s(o, "userId")) && !o.has("deleted")) l.add(0, o);
        return l;
    }

    /** Status filter of the order tabs; the in-progress tab also holds orders being made or scanned. */
    static boolean status(JsonObject o, String want) {
        String st = s(o, "status");
        return want.equals(st) || PAY_OK.equals(want) && ("ORDER_STATUS_PREPARE".equals(st) || "ORDER_STATUS_SCAN".equals(st));
    }

    static JsonArray items(JsonObject o) {
        JsonArray items = new JsonArray();
        for (JsonObject l : list(o.getAsJsonArray("lines")))
            items.add(obj("itemName", s(l, "goodsDetailName"), "amount", s(l, "amount"), "price", s(l, "price")));
        return items;
    }

    /** An order as OrderListVo.OrderInfosBean and MyOrdersBean.OrderInfosBean read it. */
    static JsonObject row(Db db, JsonObject o) {
        JsonObject m = db.find("merchants", "id", s(o, "merchantId"));
        long paid = ms(o, "paidTime");
        String st = s(o, "status");
        return obj("id", s(o, "orderId"), "orderNumber", s(o, "orderNumber"), "status", st, "goodsClass", s(o, "goodsClass"),
                "statusName", "ORDER_STATUS_WAIT_PAY".equals(st) ? "待付款" : PAY_OK.equals(st) ? "已付款" : DONE.equals(st) ? "已完成" : st,
                "sendStatus", s(o, "sendType"), "payableAmount", money(d(o, "payable")), "payAmont", paid > 0 ? money(d(o, "paidAmount")) : null,
                "created", time(ms(o, "created")), "payTime", paid > 0 ? time(paid) : null,
                "expiredTime", paid > 0 ? String.valueOf(paid + 7 * EntryRoutes.DAY - System.currentTimeMillis()) : "",
                "taketime", s(o, "takeTime"), "shortName", s(m, "shortName"), "location", s(m, "location"), "items", items(o),
                "isComment", o.has("comment") ? "1" : "0");
    }

    static JsonObject comment(JsonObject o) {
        if (!o.has("comment")) throw Req.fail("该订单还没有评价");
        return o.getAsJsonObject("comment");
    }

    /** Mean of an experience comment's scores, or its star level for an order comment. */
    static double score(JsonObject c) {
        if (!c.has("scores")) return Arrays.asList("ONE", "TWO", "THREE", "FOUR", "FIVE").indexOf(s(c, "starComment")) + 1;
        double t = 0;
        for (JsonObject sc : list(c.getAsJsonArray("scores"))) t += d(sc, "score");
        return t / Math.max(1, c.getAsJsonArray("scores").size());
    }

    /** A comment as the comment beans read it; the experience lists URL-decode the text, the order screen shows it as is. */
    static JsonObject commentOut(Db db, JsonObject c, boolean encoded) throws Exception {
        JsonObject u = db.users.get(s(c, "userId"));
        return obj("id", s(c, "id"), "userId", s(c, "userId"), "userName", s(u, "nickName"), "userImage", s(u, "fileName"), "goodCount", "0",
                "comment", encoded ? java.net.URLEncoder.encode(s(c, "comment"), "UTF-8") : s(c, "comment"), "commentTime", time(ms(c, "created")));
    }

    /** The comments of one experience (CommentListVo; also fits ExpTyDetailBean's comment fields). */
    static JsonObject expComments(Db db, Req q, String recommendId) throws Exception {
        List<JsonObject> l = new ArrayList<>();
        double t = 0;
        for (JsonObject o : db.orders.values())
            if (String.valueOf(recommendId).equals(s(o, "recommendId")) && o.has("comment")) {
                l.add(0, commentOut(db, o.getAsJsonObject("comment"), true));
                t += score(o.getAsJsonObject("comment"));
            }
        return obj("fileService", q.files(), "commentCount", String.valueOf(l.size()),
                "commentNumber", String.format(java.util.Locale.ROOT, "%.1f", l.isEmpty() ? 0 : t / l.size()), "commetInf", arr(l));
    }

    /** A new comment on an order of the user; one per order. */
    static JsonObject newComment(Db db, Req q) {
        JsonObject u = q.user(), o = ShopRoutes.order(db, u, q.need("orderId"));
        if (o.has("comment")) throw Req.fail("您已评价过该订单");
        JsonObject c = obj("id", db.next("cm"), "userId", s(u, "userId"), "comment", q.dec("comment"), "created", System.currentTimeMillis());
        o.add("comment", c);
        return c;
    }

    /** "a,b," as the app joins ticked tags (URL-encoded), back into a list. */
    static JsonArray tags(Req q, String k) {
        JsonArray a = new JsonArray();
        if (q.s(k) != null) for (String t : q.dec(k).split(",")) if (!t.isEmpty()) a.add(t);
        return a;
    }

    static void add(StubServer s) {
        Db db = s.db;

        s.on("/bills/queryAllOrder", q -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject o : q.page(mine(db, q.user()), 10)) l.add(row(db, o));
            return obj("orderInfos", arr(l));
        });

        s.on("/bills/queryOrders-v51", q -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject o : mine(db, q.user())) if (status(o, q.need("status"))) l.add(o);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : q.page(l, 10)) out.add(row(db, o));
            return obj("orderInfos", arr(out));
        });

        s.on("/bills/queryOrders-v30", q -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject o : q.page(mine(db, q.user()), 15)) {
                JsonObject r = row(db, o);
                String send = s(o, "sendType");
                r.addProperty("customerType", "FLASHSEND".equals(send) ? "同城配送" : "BLUESEND".equals(send) ? "小蓝专送" : "到店自取");
                r.addProperty("payableAmount", d(o, "payable"));
                l.add(r);
            }
            return obj("orderInfos", arr(l));
        });

        s.on("/bills/deleteOrder", q -> {
            ShopRoutes.order(db, q.user(), q.need("orderId")).addProperty("deleted", true);
            return obj();
        });

        s.on("/query/flashSendStatus", q -> {
            JsonObject o = ShopRoutes.order(db, q.user(), q.need("orderId"));
            if (!"FLASHSEND".equals(s(o, "sendType"))) throw Req.fail("该订单不是同城配送");
            JsonArray cs = db.a("couriers");
            JsonObject c = cs.get(Math.abs(s(o, "orderId").hashCode()) % cs.size()).getAsJsonObject(), txt = db.o("flashStatusText");
            return obj("courierName", s(c, "name"), "courier", s(c, "mobile"),
                    "flashOrderStatusTxt", txt.has(s(o, "status")) ? s(txt, s(o, "status")) : s(txt, "other"));
        });

        // The shop's till: the order was picked up, delivered, or the experience took place.
        s.on("/merchant/finishOrder", q -> {
            JsonObject o = db.orders.get(q.need("orderId"));
            if (o == null || !status(o, PAY_OK)) throw Req.fail("订单未支付");
            o.addProperty("status", DONE);
            o.addProperty("finishedTime", System.currentTimeMillis());
            return obj();
        });

        // ---- experience orders and their comments ----
        s.on("/query/queryOrder4WebRecommend", q -> {
            String want = "delever".equals(q.s("orderStatus")) ? DONE : PAY_OK;
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject o : mine(db, q.user()))
                if (EXP.contains(s(o, "goodsClass")) && status(o, want)) {
                    JsonObject x = db.find("experiences", "id", s(o, "recommendId"));
                    l.add(obj("orderId", s(o, "orderId"), "title", s(x, "name"), "weedfis", s(x, "img"), "amount", o.getAsJsonArray("users").size(),
                            "activeTime", s(o, "takeTime"), "startTime", s(o, "startTime"), "endTime", s(o, "endTime"), "isComment", o.has("comment") ? "1" : "0"));
                }
            return obj("fileServe", q.files(), "orders", arr(q.page(l, 20)));
        });

        s.on("/create/createCommentScore", q -> {
            JsonObject c = newComment(db, q);
            c.add("scores", q.body.has("scores") ? q.body.get("scores").deepCopy() : new JsonArray());
            return "评论成功";
        });

        s.on("/query/queryCommentByOrderId", q -> {
            JsonObject o = ShopRoutes.order(db, q.user(), q.need("orderId")), c = comment(o);
            return obj("commentInfo", obj("id", s(c, "id"), "orderId", s(o, "orderId"), "recommendId", s(o, "recommendId"),
                    "created", time(ms(c, "created")), "scores", c.has("scores") ? c.get("scores") : new JsonArray(),
                    "commetInf", arr(java.util.Collections.singletonList(commentOut(db, c, false)))));
        });

        s.on("/delete/deleteCommentByOrderId", q -> {
            JsonObject o = ShopRoutes.order(db, q.user(), q.need("orderId"));
            comment(o);
            o.remove("comment");
            return "删除成功";
        });

        s.on("/query/queryCommetByRecommendId", q -> {
            JsonObject r = expComments(db, q, q.need("recommendId"));
            int n = Math.max(1, q.i("currentPage", 1)), lim = Math.max(1, q.i("pageSize", 10));
            List<JsonElement> l = new ArrayList<>();
            r.getAsJsonArray("commetInf").forEach(l::add);
            r.add("commetInf", arr(l.subList(Math.min(l.size(), (n - 1) * lim), Math.min(l.size(), n * lim))));
            return r;
        });

        // ---- order comments ----
        s.on("/query/queryOrderCommet", q -> {
            q.user();
            return db.o("commentTags");
        });

        s.on("/add/addOrderCommet", q -> {
            if (q.s("serverComment") == null || q.s("starComment") == null) throw Req.fail("请选择评价");
            JsonObject c = newComment(db, q);
            c.addProperty("serverComment", q.s("serverComment"));
            c.addProperty("starComment", q.s("starComment"));
            c.add("serverTags", tags(q, "serverCommentDetail"));
            c.add("starTags", tags(q, "starCommentDetail"));
            return "提交成功";
        });

        s.on("/query/queryOrderCommetByOrder", q -> {
            JsonObject c = comment(ShopRoutes.order(db, q.user(), q.need("orderId")));
            return obj("comment", s(c, "comment"), "serverComment", s(c, "serverComment"), "starComment", s(c, "starComment"),
                    "detailMerchantServiceDtoList", c.has("serverTags") ? c.get("serverTags") : new JsonArray(),
                    "detailServiceDtoList", c.has("starTags") ? c.get("starTags") : new JsonArray());
        });
    }
}
