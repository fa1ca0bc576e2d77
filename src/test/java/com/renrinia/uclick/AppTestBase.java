package com.renrinia.uclick;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.renrinia.uclick.application.UClickConstant;
import com.renrinia.uclick.util.SharedPreferenUtil;
import com.renrinia.uclick.util.ToastUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import de.greenrobot.event.EventBus;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import stubserver.StubServer;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs each test against its own replacement server (stubs/server) on a free loopback port; the
 * app reaches it through the uclick.server setting.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        server = new StubServer();
        System.setProperty("uclick.server", "http://127.0.0.1:" + server.start(0));
    }

    /** Screens of earlier tests stay subscribed to the static bus; each test starts with a new one. */
    @After
    public void stopServer() throws Exception {
        server.stop();
        Field f = EventBus.class.getDeclaredField("defaultInstance");
        f.setAccessible(true);
        f.set(null, null);
        f = ToastUtil.class.getDeclaredField("singletonToast");
        f.setAccessible(true);
        f.set(null, null);
    }

    /** Posts to a route of the server as the app does (form field param) and answers the reply text. */
    public String post(String route, String body) throws IOException {
        String token = SharedPreferenUtil.getString("qulk_token", "");
        String param = "{\"header\":{\"token\":\"" + token + "\"},\"body\":" + body + "}";
        Request request = new Request.Builder().url(System.getProperty("uclick.server") + route)
                .post(new FormBody.Builder().add("param", param).build()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return response.body().string();
        }
    }

    /** Logs the mobile in through the server's SMS and login routes, with a complete profile, as the app stores it. */
    public void loginAs(String mobile) throws IOException {
        post("/user/sendSMS", "{\"mobile\":\"" + mobile + "\"}");
        JsonObject login = JsonParser.parseString(post("/user/login", "{\"mobile\":\"" + mobile
                + "\",\"verifyCode\":\"" + server.lastSmsCode(mobile) + "\"}")).getAsJsonObject().getAsJsonObject("body");
        SharedPreferenUtil.putInt(UClickConstant.PRIVACY_STATUS, 1);
        SharedPreferenUtil.putString("qulk_token", login.get("token").getAsString());
        SharedPreferenUtil.putString("UClick_Ali_password", login.get("talkPass").getAsString());
        post("/user/InfoComplete", "{\"nickName\":\"tester\",\"gender\":\"MEN\",\"birthday\":\"2000-01-01\"}");
    }

    /** Runs the main looper, its clock too, until the condition holds (replies come on other threads). */
    public static boolean idleUntil(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
            if (done.getAsBoolean()) return true;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return false;
            }
        }
        return false;
    }

    /** Waits for the next activity the app starts and creates it as Android would; null if none. */
    public static Activity nextActivity() {
        final ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        final Intent[] next = new Intent[1];
        idleUntil(() -> (next[0] = app.getNextStartedActivity()) != null);
        if (next[0] == null) return null;
        return start(next[0]);
    }

    @SuppressWarnings("unchecked")
    public static Activity start(Intent intent) {
        try {
            Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(c, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
