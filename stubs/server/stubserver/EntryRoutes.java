/*
 * Registers the start, login, home, member card, ticket and help routes on StubServer, building
 * answers from the seed through Db and keeping users, tokens, codes and images in Db's maps. A
 * login succeeds only after /user/sendSMS has stored a code for the same mobile.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;
import java.util.UUID;

import static stubserver.Db.*;

/** Part of the stand-in backend (see StubServer). Start, login, shell, home, tabs, my page, tickets, help. */
final class EntryRoutes {
    static final long DAY = 86400000L;
    static final Random RND = new Random();

    static String date(long ms) { return new SimpleDateFormat("yyyy-MM-dd").format(new Date(ms)); }

    /** Negative when version a is older than b. */
    static int cmpVersion(String a, String b) {
        // Compares the digit runs in order, a missing run counting as 0: "1.10" against "1.9"
        // gives 10 > 9, positive, and "2.0" against "2" gives 0.
        String[] x = String.valueOf(a).split("\\D+"), y = String.valueOf(b).split("\\D+");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length && !x[i].isEmpty() ? Integer.parseInt(x[i]) : 0, r = i < y.length && !y[i].isEmpty() ? Integer.parseInt(y[i]) : 0;
            if (p != r) return Integer.compare(p, r);
        }
        return 0;
    }

    static boolean vip(JsonObject u) { return u != null && u.has("vip") && u.getAsJsonObject("vip").get("until").getAsLong() > System.currentTimeMillis(); }

    /** Home sections from seed "home": ids expanded into items, DIY entries as diyGoodsInfos. */
    static List<JsonObject> sections(Db db, JsonObject user) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject sec : list(db.a("home"))) {
            JsonObject o = pick(sec, "goodsType goodsTypeId goodsTypeSub goodsSaleType dimensionId imageType sequence");
            JsonArray items = new JsonArray();
            for (JsonElement e : sec.has("items") ? sec.getAsJsonArray("items") : new JsonArray())
                items.add(db.item(e.isJsonObject() ? e.getAsJsonObject() : db.anyItem(e.getAsString()), user));
            o.add("generalInfos", items);
            JsonArray diy = new JsonArray();
            for (JsonObject d : list(sec.has("diy") ? sec.getAsJsonArray("diy") : new JsonArray())) {
                JsonObject x = pick(d, "diyFlag goodsClass classId imageType homeWeedfis=img weedfis=img");
                // The app wishes for a DIY entry by its classId.
                x.addProperty("wishAmount", String.valueOf(db.wishes(pick(d, "wishes id=classId"))));
                x.addProperty("isWish", String.valueOf(has(user, "wishes", s(d, "classId"))));
                diy.add(x);
            }
            o.add("diyGoodsInfos", diy);
            out.add(o);
        }
        return out;
    }

    static JsonObject vipCard(Req q, JsonObject u) {
        JsonObject v = u.has("vip") ? u.getAsJsonObject("vip") : new JsonObject();
        long until = v.has("until") ? v.get("until").getAsLong() : 0;
        // exceedDay rounds the time left up to whole days, so 1.5 days left gives 2, and an
        // expired or absent card gives 0.
        return obj("isvip", vip(u), "discount", s(v, "discount"), "price", s(v, "price"), "comment", s(v, "comment"),
                "imgUrl", v.has("img") ? q.files() + "/800x800s/" + s(v, "img") : null, "exceedTime", until > 0 ? date(until) : null,
                "exceedDay", (int) Math.max(0, (until - System.currentTimeMillis() + DAY - 1) / DAY), "sayHello", s(q.db.o("vipScreen"), "sayHello"));
    }

    static JsonObject ticketOut(JsonObject t) {
        JsonObject o = t.deepCopy();
        long until = o.get("until").getAsLong();
        o.remove("until");
        o.addProperty("exceedTime", date(until));
        if ("A_ACTIVATED".equals(s(o, "status")) && until < System.currentTimeMillis()) o.addProperty("status", "EXPIRED");
        return o;
    }

    static void add(StubServer s) {
        Db db = s.db;

        s.on("/user/queryUpgrade", q -> {
            JsonObject u = db.o("upgrade");
            String v = q.head.has("version") ? q.head.get("version").getAsString() : "0";
            boolean up = cmpVersion(v, s(u, "version")) < 0;
            return obj("upgrade", String.valueOf(up), "forceUpgrade", String.valueOf(up && cmpVersion(v, s(u, "minVersion")) < 0),
                    "upgradeMessage", s(u, "upgradeMessage"), "url", s(u, "url"));
        });

        s.on("/image/imageQueryByType", q -> {
            JsonObject ad = db.find("adverts", "imageType", q.need("imageType"));
            if (ad == null) throw Req.fail("暂无广告");
            JsonObject o = pick(ad, "isClick towdCode url title weedfis");
            o.addProperty("fileService", q.files());
            return o;
        });

        s.on("/user/sendSMS", q -> {
            String m = q.need("mobile");
            if (!m.matches("1\\d{10}")) throw Req.fail("手机号格式不正确");
            String code = String.valueOf(100000 + RND.nextInt(900000));
            db.sms.put(m, code);
            // The code goes to the server console only; no message is sent, and it stays valid
            // until a login uses it or a new code for the same mobile replaces it.
            System.out.println("[SMS] to " + m + ": verification code " + code);
            return obj("mobile", m);
        });

        s.on("/user/login", q -> {
            String m = q.need("mobile"), code = db.sms.get(m);
            if (code == null || !code.equals(q.s("verifyCode"))) throw Req.fail("验证码错误");
            db.sms.remove(m);
            JsonObject u = null;
            for (JsonObject x : db.users.values()) if (m.equals(s(x, "mobile"))) u = x;
            // A mobile seen for the first time gets a new user, named from its last four digits,
            // with the seed's new-user balance.
            if (u == null) {
                u = obj("userId", db.next("u"), "mobile", m, "nickName", "用户" + m.substring(7), "gender", "UNKNOW",
                        "infoComplete", "false", "balance", d(db.o("newUser"), "balance"), "talkPass", UUID.randomUUID().toString().substring(0, 8),
                        "wishes", new JsonArray(), "tickets", new JsonArray(), "addresses", new JsonArray());
                db.users.put(s(u, "userId"), u);
                WalletRoutes.opening(db, u);
            }
            String token = UUID.randomUUID().toString().replace("-", "");
            db.tokens.put(token, s(u, "userId"));
            return obj("token", token, "talkId", s(u, "userId"), "talkPass", s(u, "talkPass"), "infoComplete", s(u, "infoComplete"));
        });

        s.on("/user/InfoComplete", q -> {
            JsonObject u = q.user();
            u.addProperty("nickName", q.dec("nickName") == null ? s(u, "nickName") : q.dec("nickName"));
            u.addProperty("gender", q.s("gender", s(u, "gender")));
            u.addProperty("birthday", q.s("birthday", s(u, "birthday")));
            u.addProperty("infoComplete", "true");
            return obj();
        });

        s.on("/user/myImageUpload", q -> {
            if (q.file == null || q.file.length == 0) throw Req.fail("请选择图片");
            String id = db.next("img");
            db.images.put(id, q.file);
            JsonObject u = q.userOrNull();
            if (u != null) u.addProperty("fileName", id);
            return obj("weedfis", id);
        });

        StubServer.Route screen = q -> {
            JsonObject u = q.user(), vs = db.o("vipScreen");
            JsonObject o = vipCard(q, u);
            int n = vs.has("baseUsers") ? vs.get("baseUsers").getAsInt() : 0;
            for (JsonObject x : db.users.values()) if (vip(x)) n++;
            o.addProperty("cutCardUserAmount", String.valueOf(n));
            o.addProperty("link", s(vs, "link"));
            JsonObject dto = pick(vs, "id title content type goodsDetailId openDay");
            dto.addProperty("image", q.files() + "/800x800s/" + s(vs, "image"));
            dto.addProperty("enabled", true);
            o.add("openScreenDto", dto);
            return o;
        };
        s.on("/CutCard/queryStartCutCardRecord-v53", screen);
        s.on("/CutCard/queryStartCutCardRecord", screen);

        s.on("/cutCard/exchangeCutCard", q -> {
            JsonObject u = q.user(), card = db.find("vipCards", "code", q.need("code").trim());
            // A card code is spent once for all users, while an exchange code at
            // /ticket/exchangeGiftTicket is spent once per user, as the userId in its usedCodes
            // key shows.
            if (card == null || db.usedCodes.contains("vip:" + s(card, "code"))) throw Req.fail("卡号无效或已被使用");
            db.usedCodes.add("vip:" + s(card, "code"));
            // Days are added to the later of now and the current expiry, so a 30-day card on a
            // membership with 10 days left gives 40 days.
            long from = Math.max(System.currentTimeMillis(), vip(u) ? u.getAsJsonObject("vip").get("until").getAsLong() : 0);
            JsonObject v = pick(card, "discount price comment img");
            v.addProperty("until", from + card.get("days").getAsInt() * DAY);
            u.add("vip", v);
            return "兑换成功";
        });

        s.on("/CutCard/queryCutCardRecord", q -> {
            JsonObject u = q.user();
            if (!vip(u)) throw Req.fail("您还不是会员");
            return vipCard(q, u);
        });

        s.on("/query/startPage", q -> {
            List<JsonObject> ms = db.merchants(q);
            JsonObject m = ms.get(0);
            List<JsonObject> cities = new ArrayList<>();
            for (JsonObject c : list(db.a("cities"))) {
                JsonObject ci = pick(c, "belongcity name latitude longitude");
                ci.addProperty("distance", (int) dist(q.d("latitude", 39.916), q.d("longitude", 116.481), d(c, "latitude"), d(c, "longitude")));
                JsonArray all = new JsonArray();
                for (JsonObject x : ms) if (s(x, "belongcity").equals(s(c, "belongcity"))) all.add(x);
                ci.add("allMerchantInfos", all);
                cities.add(ci);
            }
            cities.sort((x, y) -> x.get("distance").getAsInt() - y.get("distance").getAsInt());
            JsonObject city = cities.get(0);
            for (JsonObject c : cities) if (s(c, "belongcity").equals(s(m, "belongcity"))) city = c;
            return obj("fileService", q.files(), "title", s(db.seed, "welcome").replace("{shop}", s(m, "shortName")),
                    "belongCityInfo", pick(city, "belongcity name latitude longitude distance"), "merchantInfo", m,
                    "dimensionInfoNews", db.a("dimensions"), "cityInfos", arr(cities));
        });

        s.on("/query/startData", q -> obj("fileService", q.files(), "merchantInfo", db.merchants(q).get(0),
                "homePageInfos", arr(sections(db, q.userOrNull()))));

        s.on("/query/merchantHomePage", q -> {
            JsonObject m = db.merchantById(q.s("merchantId", ""), q);
            JsonObject o = obj("fileService", q.files(), "merchantInfo", m, "title", s(db.seed, "welcome").replace("{shop}", s(m, "shortName")),
                    "dimensionInfos", db.a("dimensions"));
            JsonArray secs = new JsonArray();
            for (JsonObject sec : sections(db, q.userOrNull())) {
                if ("DIY".equals(s(sec, "goodsSaleType"))) {
                    o.addProperty("diyName", s(sec, "goodsType"));
                    o.add("diyGoodsInfos", sec.get("diyGoodsInfos"));
                } else secs.add(sec);
            }
            o.add("homePageInfos", secs);
            return o;
        });

        s.on("/search/queryHotSearch", q -> db.o("hotSearch"));

        s.on("/merchant/queryMerchantInfo", q -> obj("merchants", arr(db.merchants(q))));

        s.on("/query/queryDiyTypes", q -> {
            JsonObject o = db.o("diyTypes").deepCopy();
            o.addProperty("fileService", q.files());
            return o;
        });

        s.on("/query/classByDimension", q -> {
            String dim = q.need("dimensionId");
            JsonObject m = db.merchantById(q.s("merchantId", ""), q);
            JsonArray types = new JsonArray();
            for (JsonObject t : list(db.a("goodsTypes")))
                if (dim.equals(s(t, "dimensionId"))) {
                    JsonObject o = pick(t, "goodsType goodsTypeId homeType sequence generalInfos=classes");
                    types.add(o);
                }
            if (types.size() == 0) throw Req.fail("该栏目暂无分类");
            return obj("shortName", s(m, "shortName"), "merchantId", s(m, "id"), "type", dim, "goodsTypes", types);
        });

        s.on("/query/classDetail-v40", q -> {
            String cls = q.need("classId");
            JsonObject u = q.userOrNull();
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject g : list(db.a("goods"))) if (cls.equals(s(g, "classId"))) l.add(db.item(g, u));
            return obj("fileService", q.files(), "details", arr(q.page(l, 20)));
        });

        for (String kind : new String[]{"cake", "flower"}) {
            s.on("/query/" + kind + "Theme", q -> obj("fileService", q.files(), kind + "ThemeInfos", arr(q.page(list(db.a(kind + "Themes")), 15))));
        }

        s.on("/query/goodSpec", q -> {
            JsonObject g = db.need("goods", "id", q.need("detailId"));
            JsonArray specs = new JsonArray();
            int i = 0;
            for (JsonObject sp : list(g.getAsJsonArray("specs"))) {
                JsonObject o = pick(sp, "specId specName specDescribe price specComment");
                o.addProperty("sequence", String.valueOf(i++));
                specs.add(o);
            }
            return obj("name", s(g, "name"), "subName", s(g, "alias"), "fileService", q.files(), "specInfos", specs, "weedfis", g.get("imgs"));
        });

        s.on("/user/queryMyInfo", q -> {
            JsonObject u = q.user(), inv = db.o("share");
            return obj("userId", s(u, "userId"), "myName", s(u, "nickName"), "isVip", String.valueOf(vip(u)),
                    "gender", "MEN".equals(s(u, "gender")) ? "男" : "WOMEN".equals(s(u, "gender")) ? "女" : "",
                    "birthday", s(u, "birthday"), "myWallet", money(d(u, "balance")), "myTradeAmount", money(d(u, "balance")),
                    "myGiftAmount", String.valueOf(u.getAsJsonArray("tickets").size()), "accountRemark", "true".equals(s(u, "infoComplete")) ? "0" : "1",
                    "fileServer", q.files(), "fileName", s(u, "fileName"), "activeContent", s(inv, "activeContent"), "inviteGift", s(inv, "inviteGift"),
                    "inviteUrl", s(inv, "inviteUrl"), "inviteHtml5", s(inv, "inviteHtml5"), "shareTitle", s(inv, "shareTitle"));
        });

        s.on("/ticket/queryGiftTickets-v46", q -> {
            JsonObject u = q.user();
            String type = q.s("type", "GENERAL");
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject t : list(u.getAsJsonArray("tickets"))) if (type.equals(s(t, "giftType"))) l.add(ticketOut(t));
            JsonObject o = pick(db.o("ticketPage"), "shareType activeText");
            o.add("giftTickets", arr(q.page(l, 15)));
            return o;
        });

        s.on("/ticket/exchangeGiftTicket", q -> {
            JsonObject u = q.user(), c = db.find("coupons", "code", q.need("code").trim());
            if (c == null || db.usedCodes.contains("coupon:" + s(c, "code") + ":" + s(u, "userId"))) throw Req.fail("兑换码无效或已兑换");
            db.usedCodes.add("coupon:" + s(c, "code") + ":" + s(u, "userId"));
            JsonObject t = pick(c, "giftName giftValue giftType comment color isViewGoods goodsClass minAmount");
            t.addProperty("giftTicketId", db.next("t"));
            t.addProperty("status", "A_ACTIVATED");
            t.addProperty("until", System.currentTimeMillis() + c.get("days").getAsInt() * DAY);
            u.getAsJsonArray("tickets").add(t);
            return ticketOut(t);
        });

        s.on("/query/queryHelpInf", q -> db.o("help"));

        s.on("/merchant/feedback", q -> {
            JsonObject u = q.user();
            String c = q.dec("comment");
            if (c == null || c.trim().isEmpty()) throw Req.fail("请填写反馈内容");
            db.feedback.add(obj("userId", s(u, "userId"), "comment", c, "contactDetail", q.s("contactDetail"), "time", System.currentTimeMillis()));
            System.out.println("[feedback] " + s(u, "userId") + ": " + c);
            return obj();
        });

        s.on("/query/queryRecommend", q -> {
            String type = q.s("goodsTypeId", "");
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject x : list(db.a("experiences")))
                if (type.isEmpty() || type.equals(s(x, "goodsTypeId")))
                    l.add(pick(x, "recommendId=id name title weedfs=img saleType recommendUrl=url amount=price"));
            return obj("fileService", q.files(), "recommends", arr(q.page(l, 20)));
        });

        s.on("/customer/updateMyWish", q -> {
            JsonObject u = q.user();
            String id = q.s("classDetailId", q.s("recommendDetailId", q.s("classId")));
            if (id == null) throw Req.fail("缺少参数 classDetailId");
            JsonArray w = u.getAsJsonArray("wishes");
            com.google.gson.JsonPrimitive p = new com.google.gson.JsonPrimitive(id);
            w.remove(p);
            boolean on = "true".equals(q.s("isWish"));
            if (on) w.add(p);
            return obj("status", on ? "wish" : "unwish");
        });
    }
}
