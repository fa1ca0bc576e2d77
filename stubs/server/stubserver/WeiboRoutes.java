package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static stubserver.Db.*;

/**
 * Part of the stand-in backend (see StubServer).
 * Social feed: posts with their uploaded images and labels, topics, comments and
 * replies, follows of users and labels, messages (1 likes, 2 comments, 3 follows) and the community
 * list. The seed's social users (wbUsers) are real accounts, created through the login route.
 */
final class WeiboRoutes {
    final Db db;
    /** Newest first. */
    final List<JsonObject> posts = new ArrayList<>(), comments = new ArrayList<>(), follows = new ArrayList<>(),
            likes = new ArrayList<>(), msgs = new ArrayList<>();
    /** Seed user key to user id; user id to its seed entry; image id to the avatar before its upload. */
    final Map<String, String> ids = new HashMap<>(), avatarBefore = new HashMap<>();
    final Map<String, JsonObject> seedUser = new HashMap<>();

    static void add(StubServer s) {
        try {
            new WeiboRoutes(s);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String time(long ms) { return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(ms)); }

    static long ms(JsonObject o) { return o.get("created").getAsLong(); }

    String me(Req q) { return s(q.user(), "userId"); }

    String nick(String id) { return s(db.users.get(id), "nickName"); }

    String face(String id) { return s(db.users.get(id), "fileName"); }

    static String img(Req q, String id) { return q.files() + "/800x800s/" + id; }

    JsonObject post(String id) {
        for (JsonObject p : posts) if (s(p, "communityId").equals(id)) return p;
        throw Req.fail("内容不存在或已删除");
    }

    int likesOf(String id) {
        int n = 0;
        for (JsonObject l : likes) if (s(l, "wbId").equals(id)) n++;
        return n;
    }

    boolean liked(String who, String id) {
        for (JsonObject l : likes) if (s(l, "wbId").equals(id) && s(l, "userId").equals(who)) return true;
        return false;
    }

    List<JsonObject> commentsOf(String wbId) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject c : comments) if (s(c, "wbId").equals(wbId)) l.add(c);
        return l;
    }

    boolean follows(String who, String id) {
        for (JsonObject f : follows) if (s(f, "userId").equals(who) && s(f, "followId").equals(id)) return true;
        return false;
    }

    /** Follows matching the user (or null) and the followed id (or null), of one type. */
    List<JsonObject> followsOf(String who, String id, String type) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject f : follows)
            if ((who == null || s(f, "userId").equals(who)) && (id == null || s(f, "followId").equals(id)) && s(f, "followType").equals(type)) l.add(f);
        return l;
    }

    static String flag(boolean b) { return b ? "1" : "0"; }

    boolean hasLabel(JsonObject p, String labelId) {
        for (JsonObject i : list(p.getAsJsonArray("images")))
            for (JsonObject l : list(i.getAsJsonArray("labelInfos"))) if (s(l, "labelId").equals(labelId)) return true;
        return false;
    }

    /** Newest first, or by likes and comments for "hot". */
    List<JsonObject> sorted(List<JsonObject> l, String separate) {
        List<JsonObject> o = new ArrayList<>(l);
        Comparator<JsonObject> newest = (a, b) -> Long.compare(ms(b), ms(a));
        o.sort("hot".equals(separate) ? Comparator.<JsonObject>comparingInt(p -> -(likesOf(s(p, "communityId")) + commentsOf(s(p, "communityId")).size())).thenComparing(newest) : newest);
        return o;
    }

    JsonArray images(Req q, JsonObject p) {
        JsonArray a = new JsonArray();
        for (JsonObject i : list(p.getAsJsonArray("images"))) {
            JsonArray labels = new JsonArray();
            for (JsonObject l : list(i.getAsJsonArray("labelInfos"))) {
                JsonObject o = l.deepCopy();
                o.addProperty("lableName", s(db.find("wbLabels", "labelId", s(l, "labelId")), "name"));
                labels.add(o);
            }
            a.add(obj("communityId", s(p, "communityId"), "imageId", s(i, "weedfis"), "weedfis", img(q, s(i, "weedfis")), "showType", "IMAGE",
                    "imageSize", s(i, "imageSize"), "labelInfos", labels));
        }
        return a;
    }

    /** A post as the feed, topic, label and recommendation lists read it. */
    JsonObject card(Req q, JsonObject p, String me) {
        String id = s(p, "communityId"), uid = s(p, "userId");
        return obj("communityId", id, "userId", uid, "nickName", nick(uid), "name", nick(uid), "userWeedfis", face(uid), "content", s(p, "content"),
                "indexTextId", s(p, "indexTextId"), "shareHtml", "https://mobile.shop.example/wb/" + id, "commentAmount", String.valueOf(commentsOf(id).size()),
                "collectionAmount", String.valueOf(likesOf(id)), "isFavor", flag(liked(me, id)), "images", images(q, p));
    }

    JsonArray cards(Req q, List<JsonObject> l, String me) {
        JsonArray a = new JsonArray();
        for (JsonObject p : l) a.add(card(q, p, me));
        return a;
    }

    JsonArray commentList(String wbId) {
        JsonArray a = new JsonArray();
        for (JsonObject c : commentsOf(wbId)) {
            JsonArray rs = new JsonArray();
            for (JsonObject r : list(c.getAsJsonArray("replies"))) {
                String from = s(r, "replyedId"), to = s(r, "beReplyedId");
                rs.add(obj("id", s(r, "id"), "replyedId", from, "beReplyedId", to, "replyComment", s(r, "content"), "created", time(ms(r)),
                        "replyedNickName", nick(from), "replyedImage", face(from), "beReplyedNickName", nick(to), "beRepleyImage", face(to)));
            }
            String uid = s(c, "userId");
            a.add(obj("id", s(c, "id"), "nickName", nick(uid), "content", s(c, "content"), "userId", uid, "wbId", wbId, "image", face(uid),
                    "created", time(ms(c)), "replyRecord", rs));
        }
        return a;
    }

    /** Records a message for the user to, unless it is the sender's own doing. */
    void msg(String type, String from, String to, String key, Object... more) {
        if (from.equals(to)) return;
        JsonObject m = obj(more);
        m.addProperty("type", type);
        m.addProperty("from", from);
        m.addProperty("to", to);
        m.addProperty("key", key);
        m.addProperty("created", System.currentTimeMillis());
        msgs.add(0, m);
    }

    void follow(String who, String id, String type, boolean on) {
        follows.removeIf(f -> s(f, "userId").equals(who) && s(f, "followId").equals(id));
        if (!on) return;
        follows.add(0, obj("userId", who, "followId", id, "followType", type, "created", System.currentTimeMillis()));
        if ("USER".equals(type)) msg("3", who, id, who);
    }

    JsonObject comment(String who, JsonObject p, String text) {
        JsonObject c = obj("id", db.next("c"), "wbId", s(p, "communityId"), "userId", who, "content", text, "created", System.currentTimeMillis(),
                "replies", new JsonArray());
        comments.add(0, c);
        msg("2", who, s(p, "userId"), s(p, "communityId"), "firstId", s(c, "id"), "replyType", "0", "wbId", s(p, "communityId"), "content", text);
        return c;
    }

    WeiboRoutes(StubServer s) throws Exception {
        db = s.db;
        long now = System.currentTimeMillis();
        for (JsonObject w : list(db.a("wbUsers"))) {
            String m = s(w, "mobile");
            db.sms.put(m, "seed");
            s.routes.get("/user/login").run(new Req(db, "", new JsonObject(), obj("mobile", m, "verifyCode", "seed"), "", null));
            for (JsonObject u : db.users.values())
                if (m.equals(s(u, "mobile"))) {
                    u.addProperty("nickName", s(w, "nickName"));
                    u.addProperty("fileName", s(w, "avatar"));
                    u.addProperty("infoComplete", "true");
                    ids.put(s(w, "key"), s(u, "userId"));
                    seedUser.put(s(u, "userId"), w);
                }
        }
        for (JsonObject p : list(db.a("wbPosts"))) {
            JsonArray images = new JsonArray();
            for (JsonObject i : list(p.getAsJsonArray("images"))) {
                JsonArray labels = new JsonArray();
                for (JsonObject l : list(i.getAsJsonArray("labels"))) labels.add(obj("labelId", s(l, "id"), "lat", d(l, "lat"), "lng", d(l, "lng")));
                images.add(obj("weedfis", s(i, "img"), "imageSize", s(i, "size"), "labelInfos", labels));
            }
            posts.add(obj("communityId", s(p, "id"), "userId", ids.get(s(p, "user")), "indexTextId", s(p, "topic"), "content", s(p, "content"),
                    "created", now - (long) (d(p, "days") * EntryRoutes.DAY), "images", images));
        }
        posts.sort((a, b) -> Long.compare(ms(b), ms(a)));
        for (JsonObject f : list(db.a("wbFollows")))
            follow(ids.get(s(f, "user")), ids.getOrDefault(s(f, "id"), s(f, "id")), s(f, "type"), true);
        for (JsonObject l : list(db.a("wbLikes"))) {
            JsonObject p = post(s(l, "post"));
            likes.add(obj("userId", ids.get(s(l, "user")), "wbId", s(p, "communityId")));
            msg("1", ids.get(s(l, "user")), s(p, "userId"), s(p, "communityId"));
        }
        for (JsonObject c : list(db.a("wbComments"))) comment(ids.get(s(c, "user")), post(s(c, "post")), s(c, "text"));

        // The app's only upload also sets the avatar; an image that goes into a post gives it back.
        StubServer.Route upload = s.routes.get("/user/myImageUpload");
        s.on("/user/myImageUpload", q -> {
            String before = s(q.userOrNull(), "fileName");
            JsonObject r = (JsonObject) upload.run(q);
            avatarBefore.put(s(r, "weedfis"), before);
            return r;
        });

        s.on("/social/query/homeCommunity", q -> {
            String me = me(q);
            JsonArray infos = new JsonArray();
            if (q.i("pageNum", 1) == 1) {
                JsonArray topics = new JsonArray(), users = new JsonArray();
                for (JsonObject t : list(db.a("wbTopics"))) topics.add(obj("indexTextId", s(t, "id"), "name", s(t, "name"), "weedfis", s(t, "img")));
                for (JsonObject u : db.users.values()) {
                    String id = s(u, "userId");
                    if (!id.equals(me) && !follows(me, id)) users.add(obj("userId", id, "name", s(u, "nickName"), "weedfis", s(u, "fileName")));
                }
                infos.add(obj("type", "INDEXTEXT", "sequence", "1", "generalInfos", topics));
                infos.add(obj("type", "USER", "sequence", "2", "generalInfos", users));
            }
            infos.add(obj("type", "COMMUNITY", "sequence", "3", "generalInfos", cards(q, q.page(posts, 10), me)));
            return obj("fileService", q.files(), "userId", me, "infos", infos);
        });

        s.on("/social/query/followCommunity", q -> {
            String me = me(q);
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject p : posts) if (s(p, "userId").equals(me) || follows(me, s(p, "userId"))) l.add(p);
            return obj("fileService", q.files(), "generalInfos", cards(q, q.page(l, 10), me));
        });

        s.on("/social/queryWbDetail", q -> {
            String me = me(q);
            JsonObject p = post(q.need("wbId")), o = card(q, p, me);
            String id = s(p, "communityId"), uid = s(p, "userId");
            List<JsonObject> others = new ArrayList<>();
            for (JsonObject x : posts) if (x != p && others.size() < 4) others.add(x);
            o.addProperty("created", time(ms(p)));
            o.addProperty("favorAmount", String.valueOf(likesOf(id)));
            o.addProperty("colletionAmount", likesOf(id));
            o.addProperty("isMyself", flag(uid.equals(me)));
            o.addProperty("isFollow", flag(follows(me, uid)));
            o.addProperty("followRecord", followsOf(null, uid, "USER").size());
            o.add("wbCommentList", commentList(id));
            o.add("recommendWbs", cards(q, others, me));
            return o;
        });

        s.on("/social/createWbComment", q -> {
            String me = me(q), text = q.dec("comment");
            if (text == null || text.trim().isEmpty()) throw Req.fail("请输入评论内容");
            JsonObject p = post(q.need("wbId"));
            if (!"1".equals(q.s("commentType"))) {
                comment(me, p, text);
                return obj("wbCommentList", commentList(s(p, "communityId")));
            }
            // A reply names the comment it answers, or (a reply to a reply) one of its replies.
            String cid = q.need("commentId");
            for (JsonObject c : commentsOf(s(p, "communityId"))) {
                boolean hit = s(c, "id").equals(cid);
                for (JsonObject r : list(c.getAsJsonArray("replies"))) hit |= s(r, "id").equals(cid);
                if (!hit) continue;
                String to = q.s("beReplyedId", s(c, "userId"));
                JsonObject r = obj("id", db.next("r"), "replyedId", me, "beReplyedId", to, "content", text, "created", System.currentTimeMillis());
                c.getAsJsonArray("replies").add(r);
                msg("2", me, to, s(p, "communityId"), "firstId", s(c, "id"), "secondId", s(r, "id"), "replyType", "1", "wbId", s(p, "communityId"), "content", text);
                return obj("wbCommentList", commentList(s(p, "communityId")));
            }
            throw Req.fail("评论不存在或已删除");
        });

        s.on("/social/deleteWbComment", q -> {
            String me = me(q), id = "1".equals(q.s("deleteType")) ? q.need("replyMessageId") : q.need("commentId");
            for (JsonObject c : comments) {
                JsonObject hit = s(c, "id").equals(id) ? c : null;
                for (JsonObject r : list(c.getAsJsonArray("replies"))) if (s(r, "id").equals(id)) hit = r;
                if (hit == null) continue;
                if (!me.equals(s(hit, hit == c ? "userId" : "replyedId"))) throw Req.fail("只能删除自己的评论");
                if (hit == c) comments.remove(c);
                else c.getAsJsonArray("replies").remove(hit);
                return obj("wbCommentList", commentList(s(c, "wbId")));
            }
            throw Req.fail("评论不存在或已删除");
        });

        s.on("/social/followBehavior", q -> {
            String me = me(q), id = q.need("followId"), type = q.s("followType", "USER");
            if (id.equals(me)) throw Req.fail("不能关注自己");
            if ("USER".equals(type) ? !db.users.containsKey(id) : db.find("wbLabels", "labelId", id) == null) throw Req.fail("关注对象不存在");
            boolean on = !"NOTFOLLOW".equals(q.s("followStatus"));
            follow(me, id, type, on);
            return on ? "关注成功" : "已取消关注";
        });

        s.on("/social/delete/community", q -> {
            JsonObject p = post(q.need("id"));
            if (!s(p, "userId").equals(me(q))) throw Req.fail("只能删除自己的内容");
            posts.remove(p);
            comments.removeIf(c -> s(c, "wbId").equals(s(p, "communityId")));
            likes.removeIf(l -> s(l, "wbId").equals(s(p, "communityId")));
            return "删除成功";
        });

        s.on("/social/query/userData", q -> {
            String me = me(q), id = q.s("id", me);
            JsonObject u = db.users.get(id);
            if (u == null) throw Req.fail("用户不存在");
            JsonObject o = obj("name", s(u, "nickName"), "shareHtml", "https://mobile.shop.example/wb/user/" + id, "fileService", q.files(),
                    "weedfis", s(u, "fileName"), "followAmount", String.valueOf(followsOf(id, null, "USER").size()),
                    "fansAmount", String.valueOf(followsOf(null, id, "USER").size()), "labelAmount", String.valueOf(followsOf(id, null, "LABEL").size()),
                    "isFollow", flag(follows(me, id)), "type", "USER");
            JsonArray a = new JsonArray();
            if ("recommends".equals(q.s("separate"))) {
                JsonObject w = seedUser.get(id);
                List<JsonElement> ex = new ArrayList<>();
                for (JsonElement e : w != null && w.has("recommends") ? w.getAsJsonArray("recommends") : new JsonArray()) ex.add(e);
                for (JsonElement e : q.page(ex, 10)) {
                    JsonObject x = db.need("experiences", "id", e.getAsString());
                    a.add(obj("recommendId", s(x, "id"), "title", s(x, "name"), "weedfis", s(x, "img"), "commentNumber", s(x, "commentAmount"), "name", s(u, "nickName")));
                }
                o.add("recommendInfos", a);
            } else {
                List<JsonObject> mine = new ArrayList<>();
                for (JsonObject p : posts) if (s(p, "userId").equals(id)) mine.add(p);
                for (JsonObject p : q.page(mine, 10)) {
                    String pid = s(p, "communityId"), first = s(list(p.getAsJsonArray("images")).get(0), "weedfis");
                    a.add(obj("communityId", pid, "imageId", first, "weedfis", first, "showType", "1", "content", s(p, "content"),
                            "colletionAmount", String.valueOf(likesOf(pid)), "favorAmount", String.valueOf(likesOf(pid))));
                }
                o.add("imagesInfos", a);
            }
            return o;
        });

        s.on("/social/query/labelData", q -> {
            String me = me(q);
            JsonObject l = db.need("wbLabels", "labelId", q.need("id"));
            List<JsonObject> with = new ArrayList<>();
            for (JsonObject p : posts) if (hasLabel(p, s(l, "labelId"))) with.add(p);
            return obj("labelId", s(l, "labelId"), "name", s(l, "name"), "weedfis", img(q, s(l, "img")), "fileService", q.files(), "type", "LABEL",
                    "shareHtml", "https://mobile.shop.example/wb/label/" + s(l, "labelId"), "imageAmount", String.valueOf(with.size()),
                    "followAmount", String.valueOf(followsOf(null, s(l, "labelId"), "LABEL").size()), "isFollow", flag(follows(me, s(l, "labelId"))),
                    "createdCommunitys", cards(q, q.page(sorted(with, q.s("separate")), 10), me));
        });

        s.on("/social/query/baseIndexTextData", q -> {
            JsonObject t = db.need("wbTopics", "id", q.need("id"));
            List<JsonObject> in = new ArrayList<>();
            for (JsonObject p : posts) if (s(t, "id").equals(s(p, "indexTextId"))) in.add(p);
            return obj("indexText", s(t, "text"), "fileService", q.files(), "indexTextWeedfisId", s(t, "img"),
                    "createdCommunitys", cards(q, q.page(sorted(in, q.s("separate")), 10), me(q)));
        });

        s.on("/social/queryUserOrLabelData", q -> {
            String text = q.dec("searchContent") == null ? "" : q.dec("searchContent").trim();
            List<JsonObject> l = new ArrayList<>();
            if ("1".equals(q.s("type"))) {
                for (JsonObject u : db.users.values())
                    if (s(u, "nickName").contains(text)) l.add(obj("userId", s(u, "userId"), "name", s(u, "nickName"), "weedfis", q.files() + "/200x200s/" + s(u, "fileName")));
            } else {
                for (JsonObject b : list(db.a("wbLabels")))
                    if (s(b, "name").contains(text)) l.add(obj("labelId", s(b, "labelId"), "name", s(b, "name"), "weedfis", img(q, s(b, "img"))));
            }
            return obj("seachData", arr(q.page(l, 20)));
        });

        s.on("/social/queryFollowed", q -> {
            String id = q.s("UserId", me(q)), type = q.s("followType", "MYFOLLOW");
            boolean fans = type.endsWith("FANS");
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject f : followsOf(fans ? null : id, fans ? id : null, type.contains("LABEL") ? "LABEL" : "USER")) {
                String other = s(f, fans ? "userId" : "followId");
                JsonObject b = "MYLABEL".equals(type) ? db.find("wbLabels", "labelId", other) : null;
                l.add(obj("followId", other, "followTime", time(ms(f)), "followType", b == null ? "USER" : "LABEL",
                        "followName", b == null ? nick(other) : s(b, "name"), "followWeedfs", b == null ? face(other) : s(b, "img")));
            }
            return obj("fileService", q.files(), "infos", arr(q.page(l, 20)));
        });

        s.on("/social/creatContent", q -> {
            JsonObject u = q.user();
            JsonElement list = q.body.get("weedsList");
            if (list == null || !list.isJsonArray() || list.getAsJsonArray().size() == 0) throw Req.fail("请选择图片");
            String content = q.dec("content") == null ? "" : q.dec("content"), topic = q.s("indexTextId", "");
            for (JsonObject t : list(db.a("wbTopics"))) if (topic.isEmpty() && content.contains("#" + s(t, "name") + "#")) topic = s(t, "id");
            JsonArray images = new JsonArray();
            List<String> used = new ArrayList<>();
            for (JsonObject w : list(list.getAsJsonArray())) {
                if (!db.images.containsKey(s(w, "weedfisId"))) throw Req.fail("图片未上传");
                JsonArray labels = new JsonArray();
                for (JsonObject l : list(w.has("labelInfos") ? w.getAsJsonArray("labelInfos") : new JsonArray()))
                    labels.add(obj("labelId", s(l, "labelId"), "lat", d(l, "lat"), "lng", d(l, "lng")));
                images.add(obj("weedfis", s(w, "weedfisId"), "imageSize", s(w, "imageSize") == null ? "0" : s(w, "imageSize"), "labelInfos", labels));
                used.add(s(w, "weedfisId"));
            }
            String avatar = s(u, "fileName");
            while (used.contains(avatar) && avatarBefore.containsKey(avatar)) avatar = avatarBefore.get(avatar);
            if (avatar == null) u.remove("fileName");
            else u.addProperty("fileName", avatar);
            posts.add(0, obj("communityId", db.next("p"), "userId", s(u, "userId"), "indexTextId", topic, "content", content,
                    "created", System.currentTimeMillis(), "images", images));
            return "发布成功";
        });

        StubServer.Route behaviour = q -> {
            String me = me(q), type = q.s("behaviorType") == null ? "2" : q.s("behaviorType");
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject m : msgs) {
                if (!s(m, "to").equals(me) || !s(m, "type").equals(type)) continue;
                m.addProperty("read", true);
                String from = s(m, "from"), wb = s(m, "wbId") == null ? s(m, "key") : s(m, "wbId");
                JsonObject p = null;
                for (JsonObject x : posts) if (s(x, "communityId").equals(wb)) p = x;
                String cover = p == null ? null : img(q, s(list(p.getAsJsonArray("images")).get(0), "weedfis"));
                l.add("2".equals(type) ? obj("firstId", s(m, "firstId"), "secondId", s(m, "secondId"), "replyedId", from, "beReplyedId", me,
                        "replyType", s(m, "replyType"), "wbId", wb, "replyContent", s(m, "content"), "wbImage", cover, "created", time(ms(m)),
                        "replyedNickName", nick(from), "replyedImage", q.files() + "/200x200s/" + face(from), "beReplyedNickName", nick(me), "key", wb)
                        : obj("nickName", nick(from), "created", time(ms(m)), "userWeedfis", face(from), "userId", from, "key", s(m, "key"),
                        "weedfis", "1".equals(type) ? cover : null, "isFollow", follows(me, from) ? 1 : 0, "isFavor", "1".equals(type) ? 1 : 0));
            }
            return obj(q.path.endsWith("ReplyMessage") ? "replyMessage" : "myMessageDetail", arr(q.page(l, 20)));
        };
        s.on("/social/queryBehaviorMessage", behaviour);
        s.on("/social/queryWbReplyMessage", behaviour);

        s.on("/social/queryMyMessage", q -> {
            String me = me(q);
            JsonArray a = new JsonArray();
            for (String type : new String[]{"1", "2", "3"}) {
                boolean unread = false;
                for (JsonObject m : msgs) unread |= s(m, "to").equals(me) && s(m, "type").equals(type) && !m.has("read");
                a.add(obj("sequence", type, "status", flag(unread)));
            }
            return obj("messageStaus", a);
        });

        s.on("/query/communityPlatformAll", q -> obj("fileService", q.files(), "communityPlatformInfos", arr(q.page(list(db.a("communityPlatforms")), 15))));
    }
}
