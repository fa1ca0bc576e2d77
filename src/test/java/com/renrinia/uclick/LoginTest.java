/*
 * Drives the login screen under Robolectric against the server object the base class holds. Each
 * test types into the phone and code fields, clicks the SMS or login button, then checks the
 * toast, the next started activity and what SharedPreferenUtil stored. Waits go through idleUntil,
 * whose boolean result the asserts check. The last test registers a ReLogins collector on the
 * default EventBus to catch the re-login event that an unknown token leads to.
 */
package com.renrinia.uclick;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.renrinia.uclick.activity.oldclass.AdvertisementActivity;
import com.renrinia.uclick.activity.oldclass.BottomNavigationActivity;
import com.renrinia.uclick.activity.oldclass.LoginActivity;
import com.renrinia.uclick.activity.oldclass.LoginNameActivity;
import com.renrinia.uclick.activity.oldclass.RE_LOGIN_EVENT;
import com.renrinia.uclick.application.UClickConstant;
import com.renrinia.uclick.okhttp.OkHttpUtils;
import com.renrinia.uclick.util.SharedPreferenUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;
import okhttp3.Dispatcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The SMS code and login jobs through LoginPresenter and LoginInteractor, and the 503 path. */
public class LoginTest extends AppTestBase {

    /** The login screen as the advert opens it, privacy already accepted. */
    private LoginActivity loginScreen() {
        // Setting the privacy status to 1 before the activity starts lets the login screen open
        // directly, with no privacy step in front of it.
        SharedPreferenUtil.putInt(UClickConstant.PRIVACY_STATUS, 1);
        return (LoginActivity) start(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
    }

    private static void type(LoginActivity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void smsCodeThenLoginOfANewMobileAsksForAName() throws Exception {
        String mobile = "13910000001";
        LoginActivity login = loginScreen();
        type(login, R.id.ed_login_phone, mobile);
        TextView smsButton = login.findViewById(R.id.bt_login_yan);
        smsButton.performClick();
        // The toast comes first, then the button text turns into the countdown's first value; each
        // is awaited in turn because the request completes asynchronously.
        assertTrue(idleUntil(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(idleUntil(() -> "60秒".equals(smsButton.getText().toString())));
        // The code is read back from the server for this mobile, so the test never depends on
        // which digits it holds.
        String code = server.lastSmsCode(mobile);
        assertNotNull(code);

        type(login, R.id.ed_login_number, code);
        login.findViewById(R.id.bt_login).performClick();
        // A mobile with no profile yet leads to LoginNameActivity rather than the bottom bar, with
        // the mobile and a non-empty password already stored.
        assertEquals(LoginNameActivity.class, nextActivity().getClass());
        assertEquals(mobile, SharedPreferenUtil.getString("MOBILE", ""));
        assertTrue(SharedPreferenUtil.getString("UClick_Ali_password", "").length() > 0);
        // the stored token is the server's session of this mobile
        assertTrue(post("/user/queryMyInfo", "{}").contains("\"respCode\":\"success\""));
    }

    @Test
    public void wrongCodeFailsWithTheServersMessageThenTheRightOneOpensTheBottomBar() throws Exception {
        String mobile = "13910000002";
        loginAs(mobile); // a known mobile with a complete profile, then logged out
        // Blanking the token and password leaves the mobile known to the server while the app
        // counts as logged out.
        SharedPreferenUtil.putString("qulk_token", "");
        SharedPreferenUtil.putString("UClick_Ali_password", "");
        // Asking for a code through the route directly gives the server a current code for this
        // mobile without using the screen's SMS button.
        post("/user/sendSMS", "{\"mobile\":\"" + mobile + "\"}");
        LoginActivity login = loginScreen();
        type(login, R.id.ed_login_phone, mobile);
        // "000000" is taken as a wrong code: the toast must carry the server's message, the token
        // must stay empty and no activity may start.
        type(login, R.id.ed_login_number, "000000");
        login.findViewById(R.id.bt_login).performClick();
        assertTrue(idleUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("", SharedPreferenUtil.getString("qulk_token", ""));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());

        // The right code is then typed into the same screen, so a failed attempt must not block a
        // later one.
        type(login, R.id.ed_login_number, server.lastSmsCode(mobile));
        login.findViewById(R.id.bt_login).performClick();
        assertEquals(BottomNavigationActivity.class, nextActivity().getClass());
    }

    @Test
    public void anEmptyMobileNeverSendsARequest() {
        LoginActivity login = loginScreen();
        // Calls still running from the screen's start are awaited first, so the zero count checked
        // after the clicks covers only those clicks.
        Dispatcher calls = OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
        idleUntil(() -> calls.runningCallsCount() + calls.queuedCallsCount() == 0);
        EditText phone = login.findViewById(R.id.ed_login_phone);
        login.findViewById(R.id.bt_login_yan).performClick();
        assertEquals("手机号不能为空", String.valueOf(phone.getError()));
        type(login, R.id.ed_login_number, "123456");
        // Clearing the error makes the next assertion prove that the login button sets it again by
        // itself.
        phone.setError(null);
        login.findViewById(R.id.bt_login).performClick();
        assertEquals("手机号不能为空", String.valueOf(phone.getError()));
        assertEquals(0, calls.runningCallsCount() + calls.queuedCallsCount());

        // the code button still works once a mobile is typed
        type(login, R.id.ed_login_phone, "13910000003");
        login.findViewById(R.id.bt_login_yan).performClick();
        assertTrue(idleUntil(() -> server.lastSmsCode("13910000003") != null));
    }

    @Test
    public void anExpiredSessionPostsReLoginAndTheAdvertOpensLogin() throws Exception {
        loginAs("13910000004");
        // The stored token is replaced by one the server does not know, so the first request that
        // needs a session takes the 503 path.
        SharedPreferenUtil.putString("qulk_token", "expired");
        ReLogins events = new ReLogins();
        EventBus.getDefault().register(events);
        // try/finally keeps the collector off the shared default EventBus even when an assertion
        // fails.
        try {
            start(new Intent(RuntimeEnvironment.getApplication(), AdvertisementActivity.class));
            // The advert first opens the bottom bar; the refused request then posts RE_LOGIN_EVENT
            // with message "503", which opens the login screen and clears the token.
            assertEquals(BottomNavigationActivity.class, nextActivity().getClass());
            assertEquals(LoginActivity.class, nextActivity().getClass());
            assertEquals("503", events.got.get(0).eventMsg);
            assertEquals("", SharedPreferenUtil.getString("qulk_token", ""));
        } finally {
            EventBus.getDefault().unregister(events);
        }
    }

    /**
     * The de.greenrobot EventBus finds handlers by reflection as public methods named onEvent, so
     * that name and the public modifiers are what make got fill up.
     */
    public static class ReLogins {
        final List<RE_LOGIN_EVENT> got = new ArrayList<>();

        public void onEvent(RE_LOGIN_EVENT e) {
            got.add(e);
        }
    }
}
