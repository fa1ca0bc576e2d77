package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import static stubserver.Db.*;

/**
 * Part of the stand-in backend (see StubServer).
 * Wallet, recharge and statement; coupon goods, coupon activities and daily sign-in; DIY works.
 * A statement entry in user "funds" is {id, fundType IN|OUT|BACK, channel, fundStatus
 * SUCCESS|WAIT_PAY, amount (positive), comment, created (ms)}, as AccountDetailInfo names them.
 */
final class WalletRoutes {

    /** The app reads activity times as yyyy-MM-dd HH:mm:ss in GMT+08. */
    static String time(long ms, String pattern) {
        SimpleDateFormat f = new SimpleDateFormat(pattern);
        f.setTimeZone(TimeZone.getTimeZone("GMT+08"));
        return f.format(new Date(ms));
    }

    static JsonArray list(JsonObject u, String k) {
        if (!u.has(k)) u.add(k, new JsonArray());
        return u.getAsJsonArray(k);
    }

    static boolean in(JsonObject u, String k, String v) { return list(u, k).contains(new JsonPrimitive(v)); }

    static JsonObject fund(JsonObject u, String id) {
        for (JsonObject f : Db.list(list(u, "funds"))) if (id.equals(s(f, "id"))) return f;
        throw Req.fail("记录不存在");
    }

    /** Gives the user a coupon of seed "coupons" (code), as a redeemed code does. */
    static void grant(Db db, JsonObject u, String code) {
        JsonObject c = db.need("coupons", "code", code);
        JsonObject t = pick(c, "giftName giftValue giftType comment color isViewGoods goodsClass minAmount");
        t.addProperty("giftTicketId", db.next("t"));
        t.addProperty("status", "A_ACTIVATED");
        t.addProperty("until", System.currentTimeMillis() + c.get("days").getAsInt() * EntryRoutes.DAY);
        list(u, "tickets").add(t);
    }

    /** A new user's starting balance, as the first statement entry. */
    static void opening(Db db, JsonObject u) {
        list(u, "funds").add(obj("id", db.next("f"), "fundType", "IN", "channel", "GIFT", "fundStatus", "SUCCESS",
                "amount", d(u, "balance"), "comment", "新人礼金", "created", System.currentTimeMillis()));
    }

    static long at(JsonObject a, String k) {
        return System.currentTimeMillis() + (long) (d(a, k) * EntryRoutes.DAY);
    }

    /** Places left of an activity: its amount less the users who took one. */
    static int left(Db db, JsonObject a) {
        int n = a.get("amount").getAsInt();
        for (JsonObject u : db.users.values()) if (in(u, "actives", s(a, "activeId"))) n--;
        return Math.max(0, n);
    }

    static String today() { return time(System.currentTimeMillis(), "yyyy-MM-dd"); }

    static void add(StubServer s) {
        Db db = s.db;

        // ---- wallet and recharge ----
        s.on("/account/accountInfo", q -> {
            JsonObject u = q.user(), sh = db.o("share");
            int every = sh.has("giftEvery") ? sh.get("giftEvery").getAsInt() : 5, bought = 0;
            for (JsonObject o : db.orders.values())
                if (s(o, "userId").equals(s(u, "userId")) && !s(o, "status").matches(".*(WAIT_PAY|CANCEL|REFUND)")) bought++;
            return obj("currentBalance", money(d(u, "balance")), "totalBuyAmount", String.valueOf(bought % every), "sendGiftAmount", String.valueOf(every));
        });

        s.on("/account/accountRechargeInfo", q -> {
            JsonObject u = q.user(), p = db.o("rechargePage");
            JsonArray tiers = new JsonArray();
            for (JsonObject r : Db.list(db.a("recharge")))
                tiers.add(obj("id", s(r, "id"), "rechargeAmount", r.get("amount").getAsInt(), "rechargePresent", r.get("give").getAsInt(), "rechargeType", "ALL"));
            return obj("mobile", s(u, "mobile"), "currentBalance", money(d(u, "balance")), "rechargeDeal", s(p, "deal"),
                    "weedfs", s(p, "banner"), "rechargeStandardInfos", tiers);
        });

        // The record waits for the billing service (Alipay/WeChat stand-ins), which never confirms it: no credit.
        s.on("/account/submitRechargeInfo", q -> {
            JsonObject u = q.user(), r = db.need("recharge", "id", q.need("rechargeStandardId"));
            String ch = q.need("channel");
            if (!ch.equals("ALI_PAY") && !ch.equals("WECHAT_PAY")) throw Req.fail("不支持的支付方式");
            JsonObject f = obj("id", db.next("f"), "fundType", "IN", "channel", ch, "fundStatus", "WAIT_PAY",
                    "amount", d(r, "amount") + d(r, "give"), "comment", "充值 " + s(r, "amount") + "元", "created", System.currentTimeMillis());
            list(u, "funds").add(f);
            String pay = "stub-" + s(f, "id");
            // Unlike a real WeChat Pay app order, whose prepayId comes from WeChat and whose sign
            // is computed over these fields with the merchant key, every identifier and the sign
            // here are the fixed text "stub-" plus the record id, so the WeChat SDK cannot
            // complete a payment with them.
            JsonObject wx = obj("isNeedPay", "true", "appId", "stub-app", "partnerId", "stub-partner", "prepayId", pay,
                    "exPackage", "Sign=WXPay", "nonceStr", pay, "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "sign", pay);
            // A real Alipay app order string carries app_id, method, biz_content (where
            // out_trade_no and total_amount go) and a sign; this one has only out_trade_no,
            // total_amount and a stub field, so the Alipay SDK cannot use it either.
            return obj("isNeedPay", "true", "fundRecordId", s(f, "id"), "wechatPayInfo", wx,
                    "alipayPayInfo", "out_trade_no=" + s(f, "id") + "&total_amount=" + money(d(r, "amount")) + "&stub=" + pay);
        });

        // Settled entries only, newest first.
        s.on("/account/queryFundRecord", q -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject f : Db.list(list(q.user(), "funds"))) {
                if ("WAIT_PAY".equals(s(f, "fundStatus"))) continue;
                JsonObject o = pick(f, "id fundType channel fundStatus amount");
                o.addProperty("created", time(f.get("created").getAsLong(), "yyyy-MM-dd HH:mm:ss"));
                l.add(0, o);
            }
            return obj("fundRecordInfos", arr(q.page(l, 15)));
        });

        s.on("/fund/queryFundRecord", q -> {
            JsonObject f = fund(q.user(), q.need("recordId")), sh = db.o("share");
            if (!"IN".equals(s(f, "fundType")) || "WAIT_PAY".equals(s(f, "fundStatus"))) throw Req.fail("充值尚未到账");
            return obj("weedfisId", s(db.o("rechargePage"), "banner"), "shareTitle", s(sh, "shareTitle"),
                    "shareDetail", s(sh, "shareDetail"), "shareUrl", s(sh, "inviteUrl"));
        });

        s.on("/fund/checkActiveRecharge", q -> {
            fund(q.user(), q.need("recordId"));
            return obj("text", s(db.o("rechargePage"), "shareText"));
        });

        // ---- coupons ----
        s.on("/user/queryGiftGoods", q -> {
            JsonObject u = q.user(), t = ShopRoutes.ticket(u, q.need("ticketId"));
            if (t == null) throw Req.fail("优惠券不存在");
            JsonObject c = db.find("coupons", "giftName", s(t, "giftName")), cg = db.o("couponGoods");
            List<JsonObject> l = new ArrayList<>();
            if (c != null && cg.has(s(c, "code"))) {
                for (com.google.gson.JsonElement id : cg.getAsJsonArray(s(c, "code"))) l.add(db.item(db.anyItem(id.getAsString()), u));
            } else {
                for (JsonObject g : Db.list(db.a("goods"))) l.add(db.item(g, u));
            }
            return obj("fileService", q.files(), "details", arr(l));
        });

        s.on("/query/clickActive", q -> {
            JsonObject u = q.user(), sg = db.o("signActive");
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject a : Db.list(db.a("actives"))) {
                long from = at(a, "startDays");
                String type = "SECKILL".equals(s(a, "kind")) ? "SECKILL" : from > System.currentTimeMillis() ? "READYACTIVE" : "RECEIVEACTIVE";
                l.add(obj("activeId", s(a, "activeId"), "activeName", s(a, "activeName"), "activeDescribe", s(a, "activeDescribe"),
                        "weedfis", s(a, "weedfis"), "startTime", time(from, "yyyy-MM-dd HH:mm:ss"), "endTime", time(at(a, "endDays"), "yyyy-MM-dd HH:mm:ss"),
                        "activeType", type, "isRecieve", String.valueOf(in(u, "actives", s(a, "activeId"))), "surplusAmount", left(db, a)));
            }
            JsonObject sign = obj("activeId", s(sg, "activeId"), "activeName", s(sg, "activeName") == null ? "" : s(sg, "activeName"),
                    "activeDescribe", s(sg, "activeDescribe"), "weedfis", s(sg, "weedfis"), "endTime", time(at(sg, "endDays"), "yyyy-MM-dd HH:mm:ss"),
                    "isRecieved", String.valueOf(in(u, "actives", s(sg, "activeId"))), "isSign", String.valueOf(in(u, "signs", today())),
                    "signCount", list(u, "signs").size(), "needSign", sg.has("needSign") ? sg.get("needSign").getAsInt() : 0);
            return obj("fileService", q.files(), "signInfo", sign, "actives", arr(q.page(l, 15)));
        });

        s.on("/active/exchangeActive", q -> {
            JsonObject u = q.user(), a = db.need("actives", "activeId", q.need("activeId"));
            if (at(a, "startDays") > System.currentTimeMillis()) throw Req.fail("活动未开始");
            if (at(a, "endDays") < System.currentTimeMillis()) throw Req.fail("活动已结束");
            if (in(u, "actives", s(a, "activeId"))) throw Req.fail("您已领取过了");
            if (left(db, a) == 0) throw Req.fail("已抢完");
            list(u, "actives").add(s(a, "activeId"));
            grant(db, u, s(a, "coupon"));
            return obj();
        });

        s.on("/sign/userSign", q -> {
            JsonObject u = q.user(), sg = db.o("signActive");
            if (!q.need("activeId").equals(s(sg, "activeId"))) throw Req.fail("活动不存在");
            if (in(u, "actives", s(sg, "activeId"))) throw Req.fail("活动已参加");
            if (in(u, "signs", today())) throw Req.fail("今天已签到");
            list(u, "signs").add(today());
            if (list(u, "signs").size() >= sg.get("needSign").getAsInt()) {
                list(u, "actives").add(s(sg, "activeId"));
                grant(db, u, s(sg, "coupon"));
            }
            return obj();
        });

        // ---- DIY works: the user's DIY yogurt orders, materials as ordered ----
        s.on("/user/myWorks", q -> {
            JsonObject u = q.user();
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject o : db.orders.values()) {
                if (!s(o, "userId").equals(s(u, "userId")) || !"YOGURT".equals(s(o, "goodsClass"))) continue;
                for (JsonObject line : Db.list(o.getAsJsonArray("lines"))) {
                    if (!line.has("materials")) continue;
                    JsonArray groups = new JsonArray();
                    for (com.google.gson.JsonElement g : line.getAsJsonArray("materials")) {
                        JsonArray out = new JsonArray();
                        for (JsonObject m : Db.list(g.getAsJsonArray())) out.add(material(db, m));
                        groups.add(out);
                    }
                    l.add(0, obj("tradeId", s(o, "orderId"), "price", money(d(line, "price")), "fileServer", q.files(), "tradeMaterials", groups));
                }
            }
            return obj("listMyWorks", arr(q.page(l, 15)));
        });
    }

    /** A stored material line {materialName, amount} with its seed ids, class and prices. */
    static JsonObject material(Db db, JsonObject m) {
        for (JsonObject c : Db.list(db.a("materialClasses")))
            for (JsonObject mi : Db.list(c.getAsJsonArray("materialInfos")))
                if (s(mi, "name").equals(s(m, "materialName"))) {
                    int n = m.get("amount").getAsInt();
                    return obj("materialName", s(mi, "name"), "amount", String.valueOf(n), "price", money(d(mi, "price")),
                            "totalPrice", money(d(mi, "price") * n), "materialId", s(mi, "id"), "classificationId", s(c, "id"),
                            "categoryName", s(c, "categoryName"));
                }
        return m;
    }
}
