package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import javax.imageio.ImageIO;

/**
 * Stand-in for the app's backend (hosts api.example and app-server.example): one loopback HTTP
 * server, state in memory ({@link Db}), seed data from stubs/server/seed.json. Every route takes
 * the form field param = {"header":{...},"body":{...}} and answers {"head":{...},"body":...}.
 */
public class StubServer {
    public interface Route { Object run(Req q) throws Exception; }

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    public final Db db;
    final Map<String, Route> routes = new HashMap<>();
    private HttpServer http;

    public StubServer() {
        this(System.getProperty("uclick.seed", "stubs/server/seed.json"));
    }

    public StubServer(String seedPath) {
        db = new Db(Paths.get(seedPath));
        EntryRoutes.add(this);
        ShopRoutes.add(this);
        OrderRoutes.add(this);
        AccountRoutes.add(this);
        WalletRoutes.add(this);
        ExpRoutes.add(this);
        WeiboRoutes.add(this);
        HomeRoutes.add(this);
    }

    public void on(String path, Route r) { routes.put(path, r); }

    /** Binds to loopback; port 0 picks a free port. Returns the bound port. */
    public int start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
        return http.getAddress().getPort();
    }

    public void stop() {
        if (http != null) http.stop(0);
        http = null;
    }

    /** The code the stand-in SMS gateway last sent to this mobile (null once used or never sent). */
    public String lastSmsCode(String mobile) {
        synchronized (db) { return db.sms.get(mobile); }
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        try {
            if (path.startsWith("/images/")) {
                image(ex, path.substring(path.lastIndexOf('/') + 1));
                return;
            }
            String update = db.o("upgrade").get("url").getAsString();
            if (update.endsWith(path)) {
                // the update package the seed offers; the stand-in has no build of the app to hand out
                send(ex, 200, "application/vnd.android.package-archive",
                        ("uclick " + db.o("upgrade").get("version").getAsString()).getBytes(StandardCharsets.UTF_8));
                return;
            }
            Route r = routes.get(path);
            if (r == null) {
                send(ex, 404, "text/plain", ("no route " + path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            JsonObject out = new JsonObject(), head = new JsonObject();
            out.add("head", head);
            head.addProperty("faceCode", "");
            try {
                Req q = parse(ex);
                Object body;
                synchronized (db) { body = r.run(q); }
                head.addProperty("respCode", "success");
                head.addProperty("errorCode", "");
                head.addProperty("errorMsg", "");
                out.add("body", GSON.toJsonTree(body == null ? new JsonObject() : body));
            } catch (Req.Fail f) {
                head.addProperty("respCode", "fail");
                head.addProperty("errorCode", f.code);
                head.addProperty("errorMsg", f.getMessage());
            }
            send(ex, 200, "application/json;charset=UTF-8", GSON.toJson(out).getBytes(StandardCharsets.UTF_8));
        } catch (IOException gone) {
            // the client closed the connection, e.g. an image load that was given up
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private Req parse(HttpExchange ex) throws IOException {
        byte[] raw = readAll(ex.getRequestBody());
        String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        String param = null;
        byte[] file = null;
        if (ct.startsWith("multipart/")) {
            byte[] sep = ("--" + ct.substring(ct.indexOf("boundary=") + 9).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
            int at = indexOf(raw, sep, 0);
            while (at >= 0) {
                int start = at + sep.length + 2, next = indexOf(raw, sep, start);
                if (next < 0) break;
                int hEnd = indexOf(raw, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                String h = new String(raw, start, hEnd - start, StandardCharsets.UTF_8);
                byte[] part = java.util.Arrays.copyOfRange(raw, hEnd + 4, next - 2);
                if (h.contains("name=\"param\"")) param = new String(part, StandardCharsets.UTF_8);
                if (h.contains("name=\"imageFile\"")) file = part;
                at = next;
            }
        } else {
            for (String kv : new String(raw, StandardCharsets.UTF_8).split("&")) {
                int eq = kv.indexOf('=');
                if (eq > 0 && kv.substring(0, eq).equals("param")) param = URLDecoder.decode(kv.substring(eq + 1), "UTF-8");
            }
        }
        JsonObject p = param == null || param.isEmpty() ? new JsonObject() : JsonParser.parseString(param).getAsJsonObject();
        String host = ex.getRequestHeaders().getFirst("Host");
        return new Req(db, ex.getRequestURI().getPath(), obj(p, "header"), obj(p, "body"), host == null ? "127.0.0.1" : host, file);
    }

    private static JsonObject obj(JsonObject p, String k) {
        return p.has(k) && p.get(k).isJsonObject() ? p.getAsJsonObject(k) : new JsonObject();
    }

    /** Stored upload bytes, or a small solid PNG whose colour follows the id (seed images). */
    private void image(HttpExchange ex, String id) throws IOException {
        byte[] b;
        synchronized (db) { b = db.images.get(id); }
        if (b == null) {
            BufferedImage img = new BufferedImage(32, 32, BufferedImage.TYPE_INT_RGB);
            Color c = new Color(0x404040 | (id.hashCode() & 0xBFBFBF));
            for (int x = 0; x < 32; x++) for (int y = 0; y < 32; y++) img.setRGB(x, y, c.getRGB());
            ByteArrayOutputStream bo = new ByteArrayOutputStream();
            ImageIO.write(img, "png", bo);
            send(ex, 200, "image/png", bo.toByteArray());
        } else {
            send(ex, 200, "image/jpeg", b);
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] b) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, b.length);
        try (OutputStream o = ex.getResponseBody()) { o.write(b); }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) bo.write(buf, 0, n);
        return bo.toByteArray();
    }

    private static int indexOf(byte[] a, byte[] s, int from) {
        outer:
        for (int i = from; i <= a.length - s.length; i++) {
            for (int j = 0; j < s.length; j++) if (a[i + j] != s[j]) continue outer;
            return i;
        }
        return -1;
    }

    public static void main(String[] args) throws IOException {
        StubServer s = new StubServer();
        System.out.println("stub server on port " + s.start(args.length > 0 ? Integer.parseInt(args[0]) : 8090));
    }
}
