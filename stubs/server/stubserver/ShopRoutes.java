package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubserver.Db.*;

/** Part of the stand-in backend (see StubServer). Browse details, cart, orders, gift tickets, delivery and payment. */
final class ShopRoutes {

    static JsonObject spec(JsonObject g, String specId) {
        for (JsonObject sp : list(g.getAsJsonArray("specs"))) if (s(sp, "specId").equals(specId)) return sp;
        throw Req.fail("规格不存在");
    }

    static int amount(Req q, String k) {
        int n = q.i(k, (int) q.d(k, 0));
        if (n < 1) throw Req.fail("数量不正确");
        return n;
    }

    static JsonObject cartOut(Db db, Req q, JsonObject u, String type) {
        JsonArray diy = new JsonArray(), goods = new JsonArray();
        for (JsonObject c : db.cart) {
            if (!s(c, "userId").equals(s(u, "userId")) || !s(c, "customerType").equals(type)) continue;
            JsonObject o = pick(c, "shopCartId tradeId=shopCartId merchantId goodsClassType goodsDetailName diyName transTradeMaterialInfos amount price");
            o.addProperty("totalPrice", d(c, "price") * c.get("amount").getAsInt());
            o.addProperty("businessAddress", s(db.find("merchants", "id", s(c, "merchantId")), "location"));
            o.addProperty("isSelect", 0);
            (c.has("diyName") ? diy : goods).add(o);
        }
        return obj("tradeInfos", diy, "goodsTradeInfos", goods);
    }

    static JsonObject line(JsonObject u, Db db, String id) {
        for (JsonObject c : db.cart) if (s(c, "shopCartId").equals(id) && s(c, "userId").equals(s(u, "userId"))) return c;
        throw Req.fail("购物车中没有这件商品");
    }

    static JsonObject order(Db db, JsonObject u, String id) {
        JsonObject o = db.orders.get(id);
        if (o == null || !s(o, "userId").equals(s(u, "userId"))) throw Req.fail("订单不存在");
        return o;
    }

    static JsonObject unpaid(Db db, JsonObject u, String id) {
        JsonObject o = order(db, u, id);
        if (!"ORDER_STATUS_WAIT_PAY".equals(s(o, "status"))) throw Req.fail("订单已支付");
        return o;
    }

    static JsonObject newOrder(Db db, JsonObject u, String goodsClass, String merchantId, JsonArray lines, double payable) {
        db.need("merchants", "id", merchantId);
        String id = db.next("o");
        JsonObject o = obj("orderId", id, "orderNumber", new SimpleDateFormat("yyyyMMdd").format(new Date()) + id.substring(1),
                "userId", s(u, "userId"), "goodsClass", goodsClass, "merchantId", merchantId, "customerType", "GIVE_MYSELF",
                "lines", lines, "payable", Math.round(payable * 100) / 100.0, "sendPrice", 0, "customType", "SITE_FABRICATION",
                "status", "ORDER_STATUS_WAIT_PAY", "created", System.currentTimeMillis());
        db.orders.put(id, o);
        return o;
    }

    static double rate(JsonObject u) {
        return EntryRoutes.vip(u) ? d(u.getAsJsonObject("vip"), "discount") / 10 : 1;
    }

    /** What the user pays: goods at the VIP rate, less the gift ticket, plus delivery. */
    static double actual(JsonObject o, JsonObject u) {
        double g = o.has("gift") ? d(o.getAsJsonObject("gift"), "giftValue") : 0;
        return Math.round((Math.max(0, d(o, "payable") * rate(u) - g) + d(o, "sendPrice")) * 100) / 100.0;
    }

    static JsonObject ticket(JsonObject u, String id) {
        for (JsonObject t : list(u.getAsJsonArray("tickets"))) if (s(t, "giftTicketId").equals(id)) return t;
        return null;
    }

    static boolean usable(JsonObject t, JsonObject o) {
        return "A_ACTIVATED".equals(s(t, "status")) && t.get("until").getAsLong() > System.currentTimeMillis()
                && d(t, "minAmount") <= d(o, "payable") && (s(t, "goodsClass") == null || s(t, "goodsClass").equals(s(o, "goodsClass")));
    }

    static JsonObject giftOut(JsonObject o) {
        return o.has("gift") ? pick(o.getAsJsonObject("gift"), "giftName giftTicketId giftValue") : null;
    }

    /** Applies the gift ticket the payment names ("" or absent keeps the order's own). */
    static void useGift(Req q, JsonObject u, JsonObject o) {
        String id = q.s("giftTicketId");
        if (id == null || id.isEmpty() || (o.has("gift") && id.equals(s(o.getAsJsonObject("gift"), "giftTicketId")))) return;
        JsonObject t = ticket(u, id);
        if (t == null || !usable(t, o)) throw Req.fail("优惠券不可用");
        o.add("gift", t.deepCopy());
    }

    static void markPaid(JsonObject u, JsonObject o, String channel, double paid) {
        o.addProperty("status", "ORDER_STATUS_PAY_OK");
        o.addProperty("payChannel", channel);
        o.addProperty("paidAmount", paid);
        o.addProperty("paidTime", System.currentTimeMillis());
        if (o.has("gift")) {
            JsonObject t = ticket(u, s(o.getAsJsonObject("gift"), "giftTicketId"));
            if (t != null) t.addProperty("status", "USED");
        }
    }

    /** Takes money from the wallet and records it in the user's statement (an OUT fund record). */
    static void debit(Db db, JsonObject u, double amt, String what) {
        if (d(u, "balance") + 1e-9 < amt) throw Req.fail("余额不足，请先充值");
        u.addProperty("balance", Math.round((d(u, "balance") - amt) * 100) / 100.0);
        if (!u.has("funds")) u.add("funds", new JsonArray());
        u.getAsJsonArray("funds").add(obj("id", db.next("f"), "fundType", "OUT", "channel", "FUND_ACCOUNT", "fundStatus", "SUCCESS",
                "amount", amt, "comment", what, "created", System.currentTimeMillis()));
    }

    static JsonObject address(JsonObject u, String id) {
        for (String k : new String[]{"addresses", "blueAddresses"})
            if (u.has(k)) for (JsonObject a : list(u.getAsJsonArray(k))) if (id.equals(s(a, "id"))) return a;
        throw Req.fail("地址不存在");
    }

    /** Sets the order's delivery to address a. */
    static JsonObject deliver(JsonObject o, JsonObject a, String type, double price) {
        o.addProperty("sendType", type);
        o.addProperty("sendPrice", price);
        o.addProperty("address", (s(a, "addr") + " " + (a.has("addrDetail") ? s(a, "addrDetail") : "")).trim());
        o.addProperty("sendName", s(a, "name"));
        o.addProperty("sendPhoneNumber", s(a, "mobile"));
        return obj();
    }

    /** One cake/flower/goods line of an order. */
    static JsonObject oline(String name, String img, int amount, double price) {
        return obj("goodsDetailName", name, "img", img, "amount", amount, "price", price, "totalPrice", Math.round(price * amount * 100) / 100.0);
    }

    static void add(StubServer s) {
        Db db = s.db;

        s.on("/query/queryDetailById", q -> {
            JsonObject g = db.need("goods", "id", q.need("detailId")), u = q.userOrNull();
            JsonArray specs = new JsonArray(), rel = new JsonArray();
            int i = 0;
            for (JsonObject sp : list(g.getAsJsonArray("specs"))) {
                JsonObject o = pick(sp, "specId specName specDescribe price specComment");
                o.addProperty("sequence", i++);
                specs.add(o);
            }
            for (JsonObject x : list(db.a("goods")))
                if (s(x, "classId").equals(s(g, "classId")) && x != g) rel.add(db.item(x, u));
            return obj("fileService", q.files(), "videoFileService", q.files(), "title", s(g, "name"), "subTitle", s(g, "alias"),
                    "showType", g.has("videoId") ? "VIDEO" : "IMAGE", "videoId", s(g, "videoId"), "imageType", "GOODS",
                    "isMyWish", String.valueOf(has(u, "wishes", s(g, "id"))), "items", g.get("items"), "weedfis", g.get("imgs"),
                    "specInfos", specs, "details", rel, "shareUrl", s(db.o("share"), "inviteUrl"));
        });

        s.on("/search/searchName", q -> {
            String w = q.dec("searchName");
            w = w == null ? "" : w.trim();
            JsonObject u = q.userOrNull();
            List<JsonObject> hit = new ArrayList<>(), all = new ArrayList<>();
            for (String k : new String[]{"goods", "experiences"})
                for (JsonObject x : list(db.a(k))) {
                    JsonObject o = db.item(x, u);
                    if (k.equals("experiences") && !"SALEEXPERIENCE".equals(s(x, "saleType"))) continue;
                    all.add(o);
                    if (!w.isEmpty() && (String.valueOf(s(x, "name")).contains(w) || String.valueOf(s(x, "alias")).contains(w))) hit.add(o);
                }
            for (JsonObject t : list(db.o("diyTypes").getAsJsonArray("infos")))
                if (!w.isEmpty() && s(t, "name").contains(w))
                    hit.add(obj("classDetailId", s(t, "typeId"), "classDetailName", s(t, "name"), "classDetailPrice", s(t, "price"),
                            "weedfis", s(t, "weedfis"), "goodsSaleType", "DIY", "wishAmount", 0));
            String how = hit.isEmpty() ? "RECOMMEND" : "SEARCH";
            List<JsonObject> page = q.page(hit.isEmpty() ? all : hit, 20);
            for (JsonObject o : page) o.addProperty("searchOrRecommend", how);
            return obj("searchOrRecommend", how, "fileService", q.files(), "details", arr(page));
        });

        // ---- cart ----
        s.on("/create/generalShopCart", q -> {
            JsonObject u = q.user(), g = db.need("goods", "id", q.need("detailId")), sp = spec(g, q.need("detailSpecId"));
            String type = q.s("customerType", "GIVE_MYSELF"), m = db.need("merchants", "id", q.need("merchantId")).get("id").getAsString();
            int n = amount(q, "amount");
            for (JsonObject c : db.cart)
                if (s(c, "userId").equals(s(u, "userId")) && s(c, "customerType").equals(type) && s(c, "merchantId").equals(m)
                        && s(g, "id").equals(s(c, "detailId")) && s(sp, "specId").equals(s(c, "specId"))) {
                    c.addProperty("amount", c.get("amount").getAsInt() + n);
                    return obj();
                }
            db.cart.add(obj("shopCartId", db.next("c"), "userId", s(u, "userId"), "customerType", type, "merchantId", m,
                    "detailId", s(g, "id"), "specId", s(sp, "specId"), "goodsClassType", "GENERAL", "img", s(g, "img"),
                    "goodsDetailName", s(g, "name") + " " + s(sp, "specName"), "amount", n, "price", d(sp, "price")));
            return obj();
        });

        s.on("/query/shopCart", q -> cartOut(db, q, q.user(), q.s("customerType", "GIVE_MYSELF")));

        s.on("/query/updateGoodShoppingCart", q -> {
            JsonObject u = q.user(), c = line(u, db, q.need("shopCartId"));
            c.addProperty("amount", amount(q, "amount"));
            return cartOut(db, q, u, s(c, "customerType"));
        });

        s.on("/delete/shotCart", q -> {
            db.cart.remove(line(q.user(), db, q.need("shopCartId")));
            return obj();
        });

        s.on("/create/orderTrade", q -> {
            JsonObject u = q.user();
            JsonArray infos = q.body.has("shopCartInfos") ? q.body.getAsJsonArray("shopCartInfos") : new JsonArray();
            if (infos.size() == 0) throw Req.fail("您还没有选中任何商品");
            List<JsonObject> ls = new ArrayList<>();
            JsonArray lines = new JsonArray();
            double total = 0;
            boolean allDiy = true;
            for (JsonObject i : list(infos)) {
                JsonObject c = line(u, db, s(i, "shopCartId"));
                if (!ls.isEmpty() && !s(c, "merchantId").equals(s(ls.get(0), "merchantId"))) throw Req.fail("在不同分店定制的商品,需分开结算");
                ls.add(c);
                allDiy &= c.has("diyName");
                JsonObject l = oline(c.has("diyName") ? s(c, "diyName") : s(c, "goodsDetailName"), s(c, "img"), c.get("amount").getAsInt(), d(c, "price"));
                lines.add(l);
                total += d(l, "totalPrice");
            }
            JsonObject o = newOrder(db, u, allDiy ? "YOGURT" : "GENERAL", s(ls.get(0), "merchantId"), lines, total);
            o.addProperty("customerType", q.s("customerType", "GIVE_MYSELF"));
            for (String k : new String[]{"address", "sendName", "sendPhoneNumber", "sendComment"}) if (!q.s(k, "").isEmpty()) o.addProperty(k, q.dec(k));
            db.cart.removeAll(ls);
            return obj("orderId", s(o, "orderId"));
        });

        s.on("/bills/purchaseImmediate-v30", q -> {
            JsonObject u = q.user(), g = db.need("goods", "id", q.need("goodsDetailId")), sp = spec(g, q.need("specId"));
            int n = amount(q, "amount");
            JsonObject o = newOrder(db, u, "GENERAL", q.need("merchantId"), arr(java.util.Collections.singletonList(
                    oline(s(g, "name") + " " + s(sp, "specName"), s(g, "img"), n, d(sp, "price")))), d(sp, "price") * n);
            o.addProperty("customerType", q.s("customerType", "GIVE_MYSELF"));
            for (String k : new String[]{"address", "sendName", "sendPhoneNumber", "sendComment"}) if (q.s(k) != null) o.addProperty(k, q.dec(k));
            return obj("orderId", s(o, "orderId"));
        });

        // ---- the order page ----
        s.on("/query/queryOrderById-v30", q -> {
            JsonObject u = q.user(), o = order(db, u, q.need("orderId")), m = db.need("merchants", "id", s(o, "merchantId"));
            JsonArray lines = new JsonArray();
            for (JsonObject l : list(o.getAsJsonArray("lines"))) {
                JsonObject x = pick(l, "goodsDetailName amount totalPrice price");
                x.addProperty("businessAddress", s(m, "location"));
                x.addProperty("contactNumber", s(m, "contactNumber"));
                lines.add(x);
            }
            return obj("orderId", s(o, "orderId"), "orderNumber", s(o, "orderNumber"), "payableAmount", money(d(o, "payable")),
                    "actualAmount", money(actual(o, u)), "customerType", s(o, "customerType"), "address", s(o, "address"),
                    "sendName", s(o, "sendName"), "sendPhoneNumber", s(o, "sendPhoneNumber"), "sendComment", s(o, "sendComment"),
                    "sendPrice", money(d(o, "sendPrice")), "isAbleFlashSend", String.valueOf(!"false".equals(s(m, "flashSend"))),
                    "giftTicket", giftOut(o), "tradeInfos", lines, "merchantName", s(m, "shortName"), "merchantAddress", s(m, "location"),
                    "sendType", s(o, "sendType"), "customType", s(o, "customType"), "bluePrice", s(m, "bluePrice"),
                    "blueStatus", m.has("bluePrice"), "cutCardUser", EntryRoutes.vip(u), "status", s(o, "status"));
        });

        StubServer.Route payInfo = q -> {
            JsonObject u = q.user(), o = order(db, u, q.need("orderId")), m = db.need("merchants", "id", s(o, "merchantId"));
            JsonObject l = o.getAsJsonArray("lines").get(0).getAsJsonObject();
            return obj("orderId", s(o, "orderId"), "orderNumber", s(o, "orderNumber"), "fileService", q.files(), "goodsWeedfsId", s(l, "img"),
                    "goodsName", s(l, "goodsDetailName"), "payableAmount", money(d(o, "payable")), "actualAmount", money(actual(o, u)),
                    "contactNumber", s(m, "contactNumber"), "businessAddress", s(m, "location"), "shortName", s(m, "shortName"),
                    "merchantId", s(m, "id"), "takeTime", s(o, "takeTime"), "giftTicket", giftOut(o), "userName", s(u, "nickName"),
                    "userMobile", s(u, "mobile"), "status", s(o, "status"), "startTime", s(o, "startTime"), "endTime", s(o, "endTime"),
                    "users", o.has("users") ? o.get("users") : new JsonArray());
        };
        s.on("/payment/queryOrder4Payment", payInfo);
        s.on("/payment/queryOrder4Recommend", payInfo);

        StubServer.Route choose = q -> {
            JsonObject u = q.user(), o = order(db, u, q.need("orderId"));
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject t : list(u.getAsJsonArray("tickets"))) if (usable(t, o)) l.add(EntryRoutes.ticketOut(t));
            return obj("giftTickets", arr(q.page(l, 15)));
        };
        s.on("/ticket/chooseGiftTicket", choose);
        s.on("/ticket/chooseGiftTicket-V12", choose);

        s.on("/ticket/calculateGiftTicket", q -> {
            JsonObject u = q.user(), o = unpaid(db, u, q.need("orderId"));
            o.remove("gift");
            useGift(q, u, o);
            return obj("payableAmount", money(d(o, "payable")), "actualAmount", money(actual(o, u)));
        });

        s.on("/calcaulate/sendPrice", q -> {
            JsonObject u = q.user(), o = unpaid(db, u, q.need("orderId")), a = address(u, q.need("addrId"));
            JsonObject m = db.need("merchants", "id", s(o, "merchantId")), dl = db.o("delivery");
            double km = dist(d(a, "latitude"), d(a, "longitude"), d(m, "latitude"), d(m, "longitude")) / 1000;
            if (d(a, "latitude") != 0 && km > d(dl, "maxKm")) throw Req.fail("超出配送范围");
            return deliver(o, a, "FLASHSEND", Math.round((d(dl, "base") + d(dl, "perKm") * Math.ceil(km)) * 100) / 100.0);
        });

        s.on("/send/chooseBlueSend", q -> {
            JsonObject u = q.user(), o = unpaid(db, u, q.need("orderId")), a = address(u, q.need("addrId"));
            JsonObject m = db.need("merchants", "id", s(o, "merchantId"));
            if (!EntryRoutes.vip(u) || !m.has("bluePrice")) throw Req.fail("小蓝专送仅限会员");
            return deliver(o, a, "BLUESEND", d(m, "bluePrice"));
        });

        s.on("/send/cancelSend", q -> {
            JsonObject o = unpaid(db, q.user(), q.need("orderId"));
            for (String k : new String[]{"sendType", "address", "sendName", "sendPhoneNumber"}) o.remove(k);
            o.addProperty("sendPrice", 0);
            return obj();
        });

        s.on("/create/orderQuackpick", q -> {
            JsonObject o = unpaid(db, q.user(), q.need("orderId"));
            o.addProperty("customType", "QUICK_PICK".equals(q.s("quackPick")) ? "QUICK_PICK" : "SITE_FABRICATION");
            return obj("customType", s(o, "customType"));
        });

        // ---- payment ----
        s.on("/account/accountPayment", q -> {
            JsonObject u = q.user(), o = unpaid(db, u, q.need("orderId"));
            useGift(q, u, o);
            if (q.s("comment") != null) o.addProperty("sendComment", q.dec("comment"));
            double amt = actual(o, u);
            debit(db, u, amt, "订单支付 " + s(o, "orderNumber"));
            markPaid(u, o, "FUND_ACCOUNT", amt);
            return obj("orderId", s(o, "orderId"), "balance", money(d(u, "balance")));
        });

        StubServer.Route other = q -> {
            JsonObject u = q.user(), o = unpaid(db, u, q.need("orderId"));
            useGift(q, u, o);
            double amt = actual(o, u);
            String ch = q.s("payChannel", q.s("channel", ""));
            if (amt <= 0) {
                markPaid(u, o, ch, 0);
                return obj("isNeedPay", "false", "orderId", s(o, "orderId"));
            }
            // Outside payment stand-in: a pending payment the app hands to the WeChat/Alipay SDK stand-ins.
            String pay = "stub-" + db.next("p");
            o.addProperty("pendingPayment", pay);
            JsonObject wx = obj("isNeedPay", "true", "appId", "stub-app", "partnerId", "stub-partner", "prepayId", pay,
                    "exPackage", "Sign=WXPay", "nonceStr", pay, "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "sign", pay);
            // An Alipay app order string also carries the app id, method, charset and a sign over
            // its fields, but this one holds only the order number, the amount and the pending id.
            String ali = "out_trade_no=" + s(o, "orderNumber") + "&total_amount=" + money(amt) + "&stub=" + pay;
            JsonObject r = wx.deepCopy();
            r.add("wechatPayInfo", wx);
            r.addProperty("alipayPayInfo", ali);
            r.addProperty("orderString", ali);
            r.addProperty("payInfo", ali);
            return r;
        };
        s.on("/payment/createPayment-V12", other);
        s.on("/weChat/createPayment", other);
        s.on("/alipay/createPayment", other);

        s.on("/bills/PaymentResult", q -> {
            JsonObject u = q.user(), o = order(db, u, q.need("orderId")), sh = db.o("share");
            int bought = 0;
            for (JsonObject x : db.orders.values()) if (s(x, "userId").equals(s(u, "userId")) && "ORDER_STATUS_PAY_OK".equals(s(x, "status"))) bought++;
            int every = sh.has("giftEvery") ? sh.get("giftEvery").getAsInt() : 5;
            // A quick-pick order is fetched by a pickup word; any other by the QR code of its id.
            String word = "QUICK_PICK".equals(s(o, "customType")) && o.get("sendType") == null ? s(o, "orderNumber").substring(s(o, "orderNumber").length() - 4) : "";
            return obj("orderNumber", s(o, "orderNumber"), "orderWord", word,
                    "paymentResult", "ORDER_STATUS_PAY_OK".equals(s(o, "status")) ? "1" : "0", "nickName", s(u, "nickName"),
                    "buyCount", String.valueOf(Math.max(1, bought % every == 0 ? every : bought % every)), "sendGiftAmount", String.valueOf(every),
                    "customerType", s(o, "customerType"), "friendName", s(o, "friendName"), "wishes", s(o, "wishes"),
                    "sendFriendUrl", s(sh, "inviteUrl") + "?order=" + s(o, "orderId"), "inviteUrl", s(sh, "inviteUrl"),
                    "shareTitle", s(sh, "shareTitle"), "shareText", s(sh, "shareDetail"), "shareType", "ORDER",
                    "fileServer", q.files(), "shareWeedfis", s(sh, "image"), "shareImageUrl", q.files() + "/800x800s/" + s(sh, "image"),
                    "redBagSign", s(o, "orderId"), "redBagTitle", s(sh, "shareTitle"), "redBagText", s(sh, "shareDetail"), "redBagUrl", s(sh, "inviteUrl"));
        });

        s.on("/user/sendFriendInfo", q -> {
            JsonObject o = order(db, q.user(), q.need("orderId"));
            if (o.has("friendName")) throw Req.fail("该订单已赠送");
            o.addProperty("friendName", q.dec("friendName"));
            o.addProperty("wishes", q.dec("wishes"));
            o.addProperty("senderName", q.dec("nickName"));
            return obj();
        });

        s.on("/query/queryShareApp", q -> pick(db.o("share"), "shareDetail shareTitle title inviteUrl inviteHtml5 giftAward"));

        // ---- cake, flower ----
        s.on("/query/cakeDetail", q -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject c : list(db.a("cakes"))) if (s(c, "themeId").equals(q.need("cakeThemeId"))) l.add(HomeRoutes.reserve(c));
            return obj("fileService", q.files(), "cakeDetailInfos", arr(q.page(l, 15)));
        });

        s.on("/query/flowerDetail", q -> {
            JsonObject th = db.need("flowerThemes", "id", q.need("flowerThemeId"));
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject c : list(db.a("flowers")))
                if (s(c, "themeId").equals(s(th, "id"))) {
                    JsonObject f = HomeRoutes.reserve(c);
                    f.add("flowerTheme", th);
                    l.add(f);
                }
            return obj("fileService", q.files(), "flowerDetailInfos", arr(q.page(l, 15)));
        });

        s.on("/cake/createOrder", q -> {
            JsonObject u = q.user(), c = db.need("cakes", "id", q.need("cakeDetailId")), size = null;
            for (JsonObject z : list(c.getAsJsonArray("cakeSizes"))) if (s(z, "id").equals(q.s("cakeSizeId"))) size = z;
            if (size == null) throw Req.fail("请选择蛋糕尺寸");
            JsonObject o = newOrder(db, u, "CAKE", q.need("merchantId"), arr(java.util.Collections.singletonList(
                    oline(s(c, "cakeName") + " " + s(size, "description"), s(c, "cakeWeedfsId"), 1, d(size, "price")))), d(size, "price"));
            o.addProperty("takeTime", q.need("takeTime"));
            if (q.s("cakeMessage") != null) o.addProperty("message", q.dec("cakeMessage"));
            return obj("orderId", s(o, "orderId"));
        });

        s.on("/flower/createOrder", q -> {
            JsonObject u = q.user(), f = db.need("flowers", "id", q.need("flowerDetailId"));
            JsonObject o = newOrder(db, u, "FLOWER", q.need("merchantId"), arr(java.util.Collections.singletonList(
                    oline(s(f, "flowerName"), s(f, "flowerWeedfsId"), 1, d(f, "price")))), d(f, "price"));
            o.addProperty("takeTime", q.need("takeTime"));
            for (String k : new String[]{"friendName", "flowerMessage", "userName"}) if (q.s(k) != null) o.addProperty(k, q.dec(k));
            return obj("orderId", s(o, "orderId"));
        });

        // ---- DIY yogurt ----
        StubServer.Route materials = q -> {
            String type = q.s("typeId", "");
            JsonObject t = type.isEmpty() ? db.o("diyTypes").getAsJsonArray("infos").get(0).getAsJsonObject() : null;
            for (JsonObject x : list(db.o("diyTypes").getAsJsonArray("infos"))) if (s(x, "typeId").equals(type)) t = x;
            if (t == null) throw Req.fail("DIY类型不存在");
            JsonArray cls = new JsonArray();
            for (JsonObject c : list(db.a("materialClasses")))
                if (c.getAsJsonArray("types").contains(t.get("typeId"))) {
                    JsonObject o = c.deepCopy();
                    o.remove("types");
                    for (JsonElement mi : o.getAsJsonArray("materialInfos")) mi.getAsJsonObject().addProperty("fileServer", q.files());
                    cls.add(o);
                }
            return obj("basePrice", (int) d(t, "price"), "typeId", s(t, "typeId"), "materialClassInfos", cls);
        };
        s.on("/material/materialClassQuery", materials);
        s.on("/material/queryMaterialByType", materials);

        // One handler: /create/diyShopCart fills the cart, /bills/purchaseImmediate makes an order.
        StubServer.Route diy = q -> {
            JsonObject u = q.user(), ti = q.body.getAsJsonObject("tradeInfo");
            if (ti == null || !ti.has("tradeMaterialInfos") || ti.getAsJsonArray("tradeMaterialInfos").size() == 0) throw Req.fail("请选择配料");
            double price = 0;
            Map<String, JsonArray> byCat = new LinkedHashMap<>();
            for (JsonObject tm : list(ti.getAsJsonArray("tradeMaterialInfos"))) {
                JsonObject mat = null, mc = null;
                for (JsonObject c : list(db.a("materialClasses")))
                    for (JsonObject mi : list(c.getAsJsonArray("materialInfos"))) if (s(mi, "id").equals(s(tm, "materialId"))) { mat = mi; mc = c; }
                if (mat == null) throw Req.fail("配料不存在");
                int n = Math.max(1, (int) d(tm, "amount"));
                if ("DEFINE_PRICE".equals(s(mc, "classifiType"))) price += d(mat, "price") * n; // other classes come free
                String cat = s(tm, "classificationId") == null ? "" : s(tm, "classificationId");
                byCat.computeIfAbsent(cat, k -> new JsonArray()).add(obj("materialName", s(mat, "name"), "amount", n));
            }
            // A saved work bought again (MyProductionActivity) has no diyTypeId: its type is the one whose base makes up its price.
            JsonObject t = null;
            for (JsonObject x : list(db.o("diyTypes").getAsJsonArray("infos")))
                if (q.s("diyTypeId", "").isEmpty() ? money((int) d(x, "price") + price).equals(money(d(ti, "price"))) : s(x, "typeId").equals(q.s("diyTypeId"))) t = x;
            if (t == null) throw Req.fail("DIY类型不存在");
            price += (int) d(t, "price");
            JsonArray mats = new JsonArray();
            for (JsonArray g : byCat.values()) mats.add(g);
            String m = String.valueOf(s(ti, "merchantId"));
            int n = Math.max(1, (int) d(ti, "amount"));
            if (q.path.equals("/create/diyShopCart")) {
                db.need("merchants", "id", m);
                db.cart.add(obj("shopCartId", db.next("c"), "userId", s(u, "userId"), "customerType", "GIVE_MYSELF", "merchantId", m,
                        "goodsClassType", "YOGURT", "diyName", s(t, "name"), "img", s(t, "weedfis"), "transTradeMaterialInfos", mats,
                        "amount", n, "price", price));
                return "ok";
            }
            JsonObject l = oline(s(t, "name"), s(t, "weedfis"), n, price);
            l.add("materials", mats);
            JsonObject o = newOrder(db, u, "YOGURT", m, arr(java.util.Collections.singletonList(l)), price * n);
            if (s(ti, "customerType") != null) o.addProperty("customerType", s(ti, "customerType"));
            return obj("orderId", s(o, "orderId"), "orderNumber", s(o, "orderNumber"), "payableAmount", money(price * n));
        };
        s.on("/create/diyShopCart", diy);
        s.on("/bills/purchaseImmediate", diy);

        // ---- scan to pay (bills made at the shop's till, seed "scanBills") ----
        s.on("/query/getScanPrice", q -> {
            JsonObject u = q.user(), b = db.need("scanBills", "orderId", q.need("orderId"));
            return obj("price", money(d(b, "amount") * rate(u)));
        });

        s.on("/payment/scanQRCodePayment", q -> {
            JsonObject u = q.user(), b = db.need("scanBills", "orderId", q.need("orderId"));
            if (db.orders.containsKey(s(b, "orderId"))) throw Req.fail("该账单已支付");
            double amt = Math.round(d(b, "amount") * rate(u) * 100) / 100.0;
            if (!"FUND_ACCOUNT".equals(q.s("channel"))) {
                String pay = "stub-" + db.next("p");
                // As in the order payment route, the WeChat-style fields are fixed words and the
                // sign is the pending id, with no signature over the fields. Unlike the order
                // route, nothing about the pending payment is saved here, so the bill stays unpaid
                // until it is paid again from the wallet.
                return obj("isNeedPay", "true", "appId", "stub-app", "partnerId", "stub-partner", "prepayId", pay, "exPackage", "Sign=WXPay",
                        "nonceStr", pay, "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "sign", pay, "payInfo", "stub=" + pay);
            }
            debit(db, u, amt, "扫码支付 " + s(b, "orderId"));
            // The paid bill becomes an order under the bill's id, which the success screen asks for.
            JsonObject o = newOrder(db, u, "SCAN", s(b, "merchantId"), arr(java.util.Collections.singletonList(
                    oline("扫码支付 " + s(b, "orderId"), null, 1, d(b, "amount")))), d(b, "amount"));
            db.orders.remove(s(o, "orderId"));
            o.addProperty("orderId", s(b, "orderId"));
            db.orders.put(s(b, "orderId"), o);
            markPaid(u, o, "FUND_ACCOUNT", amt);
            return obj("orderId", s(b, "orderId"), "paidAmount", money(amt));
        });
    }
}
