package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import static stubserver.Db.*;

/** Part of the stand-in backend (see StubServer). Home and browsing routes: common themes and their specs. */
final class HomeRoutes {

    /** A cake or flower as the app reads it: seed reserveTime (hours ahead) becomes the earliest take time. */
    static JsonObject reserve(JsonObject item) {
        JsonObject o = item.deepCopy();
        long at = System.currentTimeMillis() + (long) (d(item, "reserveTime") * 3600000L);
        o.addProperty("reserveTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(at)));
        return o;
    }

    static void add(StubServer s) {
        Db db = s.db;

        // Goods of a class as themes; an empty classId (nothing stores one) lists every goods.
        s.on("/query/classDetail", q -> {
            String cls = q.s("classId", "");
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject g : list(db.a("goods")))
                if (cls.isEmpty() || cls.equals(s(g, "classId"))) l.add(pick(g, "id detailName=name detailWeedfsid=img"));
            return obj("fileService", q.files(), "details", arr(q.page(l, 15)));
        });

        s.on("/query/queryDetailSpec", q -> {
            JsonObject g = db.need("goods", "id", q.need("detailId"));
            JsonArray specs = new JsonArray();
            int i = 0;
            for (JsonObject sp : list(g.getAsJsonArray("specs"))) {
                JsonObject o = pick(sp, "specId specName specDescribe price specComment");
                o.addProperty("sequence", i++);
                specs.add(o);
            }
            return obj("fileService", q.files(), "weedfis", g.get("imgs"), "specInfos", specs);
        });
    }
}
