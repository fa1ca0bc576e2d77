/*
 * Drives the app's entry screens under Robolectric against the stub server that AppTestBase starts
 * for each test: update check, advert, privacy consent, first profile, bottom bar, scanning, the
 * my page, help, settings and logout. A test usually signs in through the server with loginAs or
 * newUser, changes server.db.seed where it needs other data, builds an activity, clicks its views
 * and then checks the intents it started, its toasts and dialogs, or what the server stored.
 * UClickConstant.IS_VIP and VIP_NUMBER are static and the scan picture is a system property, so
 * both are reset around each test. nextStarted returns the next intent without creating its
 * activity, while nextActivity also creates it.
 */
package com.renrinia.uclick;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.renrinia.uclick.activity.EXP.ExpOrderActivity;
import com.renrinia.uclick.activity.Infomation.PersonInfoActivity;
import com.renrinia.uclick.activity.Justin.ProductDetailActivity;
import com.renrinia.uclick.activity.Justin.WishActivity;
import com.renrinia.uclick.activity.customtab.MyAddressActivity;
import com.renrinia.uclick.activity.customtab.MyOrderActivity;
import com.renrinia.uclick.activity.customtab.StatisticActivity;
import com.renrinia.uclick.activity.oldclass.AdvertisementActivity;
import com.renrinia.uclick.activity.oldclass.ApplyRequestActivity;
import com.renrinia.uclick.activity.oldclass.BottomNavigationActivity;
import com.renrinia.uclick.activity.oldclass.CustomWebViewActivity;
import com.renrinia.uclick.activity.oldclass.FlickerActivity;
import com.renrinia.uclick.activity.oldclass.FriendActivity;
import com.renrinia.uclick.activity.oldclass.GetHelpActivity;
import com.renrinia.uclick.activity.oldclass.LoginActivity;
import com.renrinia.uclick.activity.oldclass.LoginBirthdayActivity;
import com.renrinia.uclick.activity.oldclass.LoginNameActivity;
import com.renrinia.uclick.activity.oldclass.NoShaWebViewActivity;
import com.renrinia.uclick.activity.oldclass.RechargeActivity;
import com.renrinia.uclick.activity.oldclass.RegActivity;
import com.renrinia.uclick.activity.oldclass.ScanActivity;
import com.renrinia.uclick.activity.oldclass.SettingActivity;
import com.renrinia.uclick.activity.oldclass.SuggestActivity;
import com.renrinia.uclick.application.UClickConstant;
import com.renrinia.uclick.domain.AccountInfo;
import com.renrinia.uclick.fragment.EXP.City2HomeFragment;
import com.renrinia.uclick.fragment.EXP.MyFragment;
import com.renrinia.uclick.fragment.EXP.VipCardActivity;
import com.renrinia.uclick.fragment.oldclass.CartGoFragment;
import com.renrinia.uclick.fragment.oldclass.LiJuanFragment;
import com.renrinia.uclick.util.SharedPreferenUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;

import javax.imageio.ImageIO;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Start, login, shell, my page, help, settings and logout. */
public class EntryJobsTest extends AppTestBase {
    /**
     * The test application, used as the Context for explicit intents and, through its shadow, to
     * read, peek at and clear the queue of activities the app has asked to start.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * IS_VIP and VIP_NUMBER are static fields that a VIP redemption in one test would leave set,
     * so every test starts as a non-VIP with no card discount.
     */
    @Before
    public void freshSession() {
        UClickConstant.IS_VIP = false;
        UClickConstant.VIP_NUMBER = null;
    }

    /**
     * scan() points the scan screen at a temporary picture through a system property, which
     * outlives the test, so it is cleared and later tests cannot read a stale path.
     */
    @After
    public void noScan() {
        System.clearProperty("uclick.scan.image");
    }

    // ---- helpers ----

    private String seed(String object, String field) {
        // Reads one string from the stub server's seed data, so assertions compare against
        // whatever the server serves instead of repeating its literals; a missing object or field
        // throws.
        return server.db.seed.getAsJsonObject(object).get(field).getAsString();
    }

    private JsonObject myInfo() throws Exception {
        // Posts an empty body with the stored token and returns the reply's body object; tests use
        // it to check what a screen actually sent to the server.
        return JsonParser.parseString(post("/user/queryMyInfo", "{}")).getAsJsonObject().getAsJsonObject("body");
    }

    /** A mobile logged in for the first time, stored as LoginActivity stores it; profile not complete. */
    private void newUser(String mobile) throws Exception {
        // Same SMS and login steps as loginAs, but without the InfoComplete call, so the profile
        // stays incomplete for the name, birthday and register screens to fill in.
        post("/user/sendSMS", "{\"mobile\":\"" + mobile + "\"}");
        JsonObject login = JsonParser.parseString(post("/user/login", "{\"mobile\":\"" + mobile + "\",\"verifyCode\":\""
                + server.lastSmsCode(mobile) + "\"}")).getAsJsonObject().getAsJsonObject("body");
        // Status 1 is what accepting the privacy dialog stores, as
        // privacyConsentIsAskedUntilAccepted shows, so screens opened afterwards do not stop on
        // that dialog.
        SharedPreferenUtil.putInt(UClickConstant.PRIVACY_STATUS, 1);
        SharedPreferenUtil.putString("qulk_token", login.get("token").getAsString());
        SharedPreferenUtil.putString("UClick_Ali_password", login.get("talkPass").getAsString());
    }

    private Intent intent(Class<?> c) {
        return new Intent(app, c);
    }

    /** The next activity the app asks for, not created. */
    private Intent nextStarted() {
        // One-element array because the lambda may only capture effectively final locals; it
        // writes each polled intent here. getNextStartedActivity removes the intent it returns, so
        // every call consumes one start, and the assertion fails the test instead of returning
        // null.
        final Intent[] next = new Intent[1];
        idleUntil(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertNotNull("no activity started", next[0]);
        return next[0];
    }

    private void assertStarted(Class<?> c, Intent i) {
        // An implicit intent has no component, so its toString stands in for the class name; the
        // comparison then fails with a message showing what was started instead of throwing.
        assertEquals(c.getName(), i.getComponent() == null ? i.toString() : i.getComponent().getClassName());
    }

    private static boolean toast(String text) {
        // Toasts often follow a server reply on another thread, so this polls until the latest
        // toast text equals the given text, and answers false after idleUntil's 15 second limit.
        return idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Expects the latest dialog to be a DatePickerDialog. Months are zero-based: pickDate(1996, 2,
     * 7) makes the field read 1996-03-07, as aNewUserGivesANameAndBirthday asserts.
     */
    private static void pickDate(int y, int m, int d) {
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(y, m, d);
        press(picker, DialogInterface.BUTTON_POSITIVE);
    }

    /** Dialog buttons answer through the main looper. */
    private static void press(AlertDialog dialog, int button) {
        // The click only posts the dialog's listener call to the main looper; idling runs it, so
        // its effects are visible before the next assertion.
        dialog.getButton(button).performClick();
        shadowOf(getMainLooper()).idle();
    }

    /** A picture of a QR code holding text, or a blank picture when text is null. */
    private static File picture(String text) throws Exception {
        BufferedImage img = new BufferedImage(240, 240, BufferedImage.TYPE_INT_RGB);
        // A 240 by 240 module matrix matching the image size, so each pixel maps to one cell; null
        // text leaves no matrix at all.
        BitMatrix m = text == null ? null : new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        // Black where the matrix is set, white elsewhere; with no matrix every pixel is white, so
        // the scanner finds no code and the scan test expects its failure toast.
        for (int x = 0; x < 240; x++) for (int y = 0; y < 240; y++) img.setRGB(x, y, m != null && m.get(x, y) ? 0 : 0xFFFFFF);
        // Temporary file removed when the JVM exits; only its path is passed on, through the
        // uclick.scan.image property.
        File f = File.createTempFile("scan", ".png");
        f.deleteOnExit();
        ImageIO.write(img, "png", f);
        return f;
    }

    /** The bottom bar as the advert or login opens it; its location permission request (the host's dialog) is dropped. */
    private BottomNavigationActivity bottom() {
        BottomNavigationActivity bar = (BottomNavigationActivity) start(intent(BottomNavigationActivity.class));
        // Drops every start queued so far, including any made while the bar was created, so later
        // nextStarted calls see only starts caused by the test's own clicks.
        shadowOf(app).clearNextStartedActivities();
        return bar;
    }

    private FlickerActivity flickerWithUpdate(String minVersion) {
        // The served upgrade is version 6.1.0; with minVersion 5.0.0 the tests expect an optional
        // offer, and with 6.0.1 a forced one that cannot be cancelled.
        server.db.seed.getAsJsonObject("upgrade").addProperty("version", "6.1.0");
        server.db.seed.getAsJsonObject("upgrade").addProperty("minVersion", minVersion);
        // Remembered so the wait below detects a new dialog and not one left by an earlier step;
        // the storage test calls this helper twice.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        FlickerActivity f = Robolectric.buildActivity(FlickerActivity.class).setup().get();
        // The update check answers on another thread, so the offer only appears after the looper
        // has run for a while.
        assertTrue(idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != before));
        return f;
    }

    // ---- update check ----

    @Test
    public void anOptionalUpdateIsOfferedAndCancelGoesOn() {
        flickerWithUpdate("5.0.0");
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(seed("upgrade", "upgradeMessage"), shadowOf(offer).getMessage().toString());
        // Cancelling an optional offer lets startup continue to the advert screen.
        press(offer, DialogInterface.BUTTON_NEGATIVE);
        assertEquals(AdvertisementActivity.class, nextActivity().getClass());
    }

    @Test
    public void aForcedUpdateHasNoWayAround() {
        FlickerActivity flicker = flickerWithUpdate("6.0.1");
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        // A forced offer hides its cancel button and cannot be dismissed with back or outside
        // touches, so the user's only way is to update.
        assertEquals(View.GONE, offer.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        assertFalse(shadowOf(offer).isCancelable());
        press(offer, DialogInterface.BUTTON_POSITIVE);
        shadowOf(app).clearNextStartedActivities();
        // Simulates the user denying the storage permission that the update button asked for.
        flicker.onRequestPermissionsResult(118, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});
        // Two seconds of looper clock give any delayed start time to happen; none may, because a
        // forced update that cannot download must not let the user past.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(shadowOf(app).peekNextStartedActivity());
    }

    @Test
    public void anOptionalUpdateGoesOnWhenStorageIsDeniedOrIsDownloadedAndInstalled() {
        FlickerActivity flicker = flickerWithUpdate("5.0.0");
        press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        String[] asked = shadowOf(flicker).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, asked[0]);
        // For an optional update a denial is not fatal: startup continues to the advert screen.
        flicker.onRequestPermissionsResult(118, asked, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(AdvertisementActivity.class, nextActivity().getClass());

        // With storage granted up front no permission dialog appears, and the update button goes
        // straight to the download and install.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        flickerWithUpdate("5.0.0");
        press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        Intent install = nextStarted();
        // The install is a view intent carrying the APK MIME type.
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    // ---- advert ----

    @Test
    public void theAdvertCountsDownAndSkipGoesOnAtOnce() {
        Activity ad = start(intent(AdvertisementActivity.class));
        TextView skip = ad.findViewById(R.id.tv_avoid);
        // Each idleUntil round advances the looper clock by 50 ms, so the countdown label steps
        // from 4 to 3 as simulated time passes.
        assertTrue(idleUntil(() -> "跳过4".equals(skip.getText().toString())));
        assertTrue(idleUntil(() -> "跳过3".equals(skip.getText().toString())));
        // Skipping starts the login screen at once.
        skip.performClick();
        assertStarted(LoginActivity.class, shadowOf(app).getNextStartedActivity());
        // Five more seconds of clock would let the countdown run out; no second start must follow,
        // so skipping has stopped the timer.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void tappingTheAdvertOpensItsPageWhichGoesOnToLogin() {
        Activity ad = start(intent(AdvertisementActivity.class));
        View image = ad.findViewById(R.id.iv_adv_imageview);
        // The click is repeated on every poll until a start appears, so the test does not depend
        // on when the advert data arrives from the server.
        assertTrue(idleUntil(() -> {
            image.performClick();
            return shadowOf(app).peekNextStartedActivity() != null;
        }));
        Intent page = shadowOf(app).getNextStartedActivity();
        // The page must carry the URL and title of the first seeded advert.
        JsonObject advert = server.db.seed.getAsJsonArray("adverts").get(0).getAsJsonObject();
        assertStarted(NoShaWebViewActivity.class, page);
        assertEquals(advert.get("url").getAsString(), page.getStringExtra("pass_url"));
        assertEquals(advert.get("title").getAsString(), page.getStringExtra("SHA_TITLE"));
        // Finishing the advert page leads on to login, just as the countdown or skip would.
        start(page).finish();
        assertEquals(LoginActivity.class, nextActivity().getClass());
    }

    // ---- privacy ----

    @Test
    public void privacyConsentIsAskedUntilAccepted() {
        // Preferences hold no consent yet, so the login screen opens with the privacy dialog
        // showing.
        start(intent(LoginActivity.class));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        TextView tips = ShadowDialog.getLatestDialog().findViewById(R.id.tv_privacy_tips);
        Spanned spanned = (Spanned) tips.getText();
        assertTrue(spanned.toString().contains("《Sampleapp隐私政策》"));
        // Calls the first clickable span in the tips text directly, as a tap on the policy link
        // would, which opens the policy page.
        spanned.getSpans(0, spanned.length(), ClickableSpan.class)[0].onClick(tips);
        Intent policy = nextStarted();
        assertStarted(CustomWebViewActivity.class, policy);
        assertTrue(policy.getStringExtra("pass_url").endsWith("/privacyPolicy"));

        // Accepting closes the dialog and stores consent as 1.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_enter).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(1, SharedPreferenUtil.getInt(UClickConstant.PRIVACY_STATUS, -1));
        start(intent(LoginActivity.class));
        // No new dialog appears on a second login screen, so the latest dialog is still the closed
        // one.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    // ---- profile ----

    @Test
    public void aNewUserGivesANameAndBirthday() throws Exception {
        newUser("13920000006");
        Activity name = start(intent(LoginNameActivity.class));
        // An empty nickname is refused with a toast and the screen stays.
        name.findViewById(R.id.bt_login).performClick();
        assertEquals("请输入您的昵称", ShadowToast.getTextOfLatestToast());
        ((EditText) name.findViewById(R.id.ed_login_phone)).setText("小满");
        name.findViewById(R.id.bt_login).performClick();
        // A valid nickname finishes this screen and leads on to the birthday step.
        assertTrue(name.isFinishing());
        Activity birthday = nextActivity();
        assertEquals(LoginBirthdayActivity.class, birthday.getClass());
        birthday.findViewById(R.id.bt_login).performClick();
        assertEquals("请输入生日", ShadowToast.getTextOfLatestToast());
        // Tapping the birthday field opens a date picker instead of a keyboard.
        birthday.findViewById(R.id.ed_login_phone).performClick();
        pickDate(1996, 2, 7);
        assertEquals("1996-03-07", text(birthday, R.id.ed_login_phone));
        birthday.findViewById(R.id.bt_login).performClick();
        // Finishing the profile opens the bottom bar, and the server now holds the name and
        // birthday the screens sent.
        assertStarted(BottomNavigationActivity.class, nextStarted());
        JsonObject me = myInfo();
        assertEquals("小满", me.get("myName").getAsString());
        assertEquals("1996-03-07", me.get("birthday").getAsString());
        assertEquals("0", me.get("accountRemark").getAsString());
    }

    @Test
    public void registerWithAvatarSexAndBirthday() throws Exception {
        newUser("13920000007");
        // The nickname assigned at login, recorded so the check below proves registering kept it.
        String nickName = myInfo().get("myName").getAsString();
        // Granted beforehand so choosing the gallery does not stop on a permission request.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        RegActivity reg = (RegActivity) start(intent(RegActivity.class));
        reg.findViewById(R.id.iv_reg_head).performClick();
        // The second item of the avatar chooser leads to the gallery pick.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Intent gallery = nextStarted();
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        // A picked image URI is fed back as the gallery's result, which makes the screen ask for a
        // crop next.
        shadowOf(reg).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        Intent crop = nextStarted();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // The crop result carries a 150 by 150 bitmap in its data extra; the screen uploads it and
        // toasts success.
        shadowOf(reg).receiveResult(crop, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(150, 150, Bitmap.Config.ARGB_8888)));
        assertTrue(toast("修改头像成功"));

        reg.findViewById(R.id.btn_female).performClick();
        reg.findViewById(R.id.btn_reg_daybox).performClick();
        // Month 11 is December, so the server must store 2001-12-24.
        pickDate(2001, 11, 24);
        reg.findViewById(R.id.btn_reg_fin).performClick();
        assertStarted(BottomNavigationActivity.class, nextStarted());
        JsonObject me = myInfo();
        assertEquals("女", me.get("gender").getAsString());
        assertEquals("2001-12-24", me.get("birthday").getAsString());
        assertEquals(nickName, me.get("myName").getAsString());
        assertNotNull(me.get("fileName"));
    }

    // ---- bottom bar ----

    @Test
    public void theBottomBarSwitchesTabsAndShowsTheCardToANonVip() throws Exception {
        loginAs("13920000008");
        BottomNavigationActivity bar = bottom();
        View card = bar.findViewById(R.id.rl_home_snSelect);
        // The card appears after the VIP screen reply arrives; for a non-VIP it shows the seeded
        // base user count.
        assertTrue(idleUntil(() -> card.getVisibility() == View.VISIBLE));
        assertEquals(server.db.seed.getAsJsonObject("vipScreen").get("baseUsers").getAsString(), text(bar, R.id.vipCount));
        // Tabs and the fragments they must show, paired by index; idling after each click runs the
        // fragment transaction before the check.
        int[] tabs = {R.id.nav_hreat, R.id.nav_lingquan, R.id.nav_my, R.id.nav_home};
        Class<?>[] shown = {CartGoFragment.class, LiJuanFragment.class, MyFragment.class, City2HomeFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            bar.findViewById(tabs[i]).performClick();
            shadowOf(getMainLooper()).idle();
            assertEquals(shown[i], bar.getSupportFragmentManager().findFragmentById(R.id.layout_contexts).getClass());
        }
        // For a non-VIP the card's button opens the seeded link as a web page titled with the
        // greeting.
        bar.findViewById(R.id.pop_gd).performClick();
        Intent page = nextStarted();
        assertStarted(CustomWebViewActivity.class, page);
        assertEquals(seed("vipScreen", "link"), page.getStringExtra("pass_url"));
        assertEquals(seed("vipScreen", "sayHello"), page.getStringExtra("SHA_TITLE"));
    }

    @Test
    public void aVipSeesTheirCardAndItsGoods() throws Exception {
        loginAs("13920000018");
        // The card is redeemed on the server before the bar opens, so the bar's first query
        // already reports a VIP.
        post("/cutCard/exchangeCutCard", "{\"code\":\"VIP88A001\"}");
        BottomNavigationActivity bar = bottom();
        assertTrue(idleUntil(() -> bar.findViewById(R.id.rl_home_snSelect).getVisibility() == View.VISIBLE));
        // The app sets the static flag from that reply; freshSession cleared it before the test.
        assertTrue(UClickConstant.IS_VIP);
        assertEquals(seed("vipScreen", "sayHello"), text(bar, R.id.vipTvHello));
        assertEquals(seed("vipScreen", "content"), text(bar, R.id.vipTvContent));
        // The text comes from the card VIP88A001 redeemed above: its discount and its 30 remaining
        // days.
        assertEquals("您的8.8折卡还有30天，用它！", text(bar, R.id.vipTvExceedDay));
        // For a VIP the same button opens the seeded goods detail instead of the web page.
        bar.findViewById(R.id.pop_gd).performClick();
        Intent goods = nextStarted();
        assertStarted(ProductDetailActivity.class, goods);
        assertEquals(seed("vipScreen", "goodsDetailId"), goods.getStringExtra("detailId"));
    }

    @Test
    public void aNewBottomBarFinishesTheOneBefore() throws Exception {
        loginAs("13920000028");
        Activity first = bottom();
        Activity second = bottom();
        // Opening a second bottom bar finishes the first, so only one stays alive.
        assertTrue(first.isFinishing());
        assertFalse(second.isFinishing());
    }

    // ---- scan ----

    /** Taps the home scan icon and answers the scan screen's request with what it read from the picture. */
    private void scan(BottomNavigationActivity bar, String code) throws Exception {
        // The scan screen reads this picture instead of using the camera.
        System.setProperty("uclick.scan.image", picture(code).getPath());
        Fragment home = bar.getSupportFragmentManager().findFragmentById(R.id.layout_contexts);
        home.getView().findViewById(R.id.title_iv_right).performClick();
        Intent request = nextStarted();
        assertStarted(ScanActivity.class, request);
        Activity scanner = start(request);
        // The scanner decodes at once and finishes with its result.
        assertTrue(scanner.isFinishing());
        // The two activities are built separately, so the scanner's result code and intent are
        // handed back to the bar by hand, as Android would deliver them.
        shadowOf(bar).receiveResult(request, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
    }

    @Test
    public void aScannedCodeOpensTheGoodsOrRedeemsAVipCard() throws Exception {
        loginAs("13920000009");
        // A 0.75 card added to the seed, so scanning its code can redeem it.
        JsonObject card = new JsonObject();
        card.addProperty("code", "VIPSCAN075");
        card.addProperty("discount", "0.75");
        card.addProperty("days", 30);
        card.addProperty("comment", "全场七五折@扫码卡");
        card.addProperty("img", "vip-card");
        server.db.seed.getAsJsonArray("vipCards").add(card);
        // Camera access granted so the scan screen does not stop on a permission request.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        BottomNavigationActivity bar = bottom();
        shadowOf(getMainLooper()).idle();

        scan(bar, null);
        assertEquals("解析二维码失败", ShadowToast.getTextOfLatestToast());

        // Text without the expected VIPCARD code, or a VIPCARD prefix with no code after it,
        // starts nothing.
        scan(bar, "CLICKPAY,o1");
        assertNull(shadowOf(app).peekNextStartedActivity());
        scan(bar, "VIPCARD");
        assertNull(shadowOf(app).peekNextStartedActivity());

        // A goods URL opens the product detail with the detailId taken from its query.
        scan(bar, "http://mobile.shop.example/goods/detail?detailId=g1");
        Intent goods = nextStarted();
        assertStarted(ProductDetailActivity.class, goods);
        assertEquals("g1", goods.getStringExtra("detailId"));

        // A VIPCARD code redeems the card: a success toast, isVip true on the server, then the
        // card page.
        scan(bar, "VIPCARD,VIPSCAN075");
        assertTrue(toast("会员兑换成功~"));
        assertEquals("true", myInfo().get("isVip").getAsString());
        Intent vip = nextStarted();
        assertStarted(VipCardActivity.class, vip);
        Activity vipPage = start(vip);
        TextView until = vipPage.findViewById(R.id.vip_time);
        // The card page fetches its data, so the validity label fills in later.
        assertTrue(idleUntil(() -> until.getText().toString().startsWith("有效期限：")));
        // the card's discount reaches VIP_NUMBER, which picks the colour
        assertEquals(Color.parseColor("#FEE5A1"), until.getCurrentTextColor());
    }

    // ---- my page ----

    @Test
    public void myPageShowsTheAccountAndItsRowsOpenTheirScreens() throws Exception {
        loginAs("13920000010");
        BottomNavigationActivity bar = bottom();
        bar.findViewById(R.id.nav_my).performClick();
        // The my tab's views exist only after its fragment is inflated, hence the null check
        // before reading the name.
        assertTrue(idleUntil(() -> bar.findViewById(R.id.tv_my_name) != null && "tester".equals(text(bar, R.id.tv_my_name))));
        // The app keeps the server's user id in a static field once the page has loaded.
        assertEquals(myInfo().get("userId").getAsString(), UClickConstant.SHEQU_USERID);
        ListView rows = bar.findViewById(R.id.lv_my);
        // Ten rows for a non-VIP: positions 1 to 9 open the screens listed below, and position 0
        // is not one of them.
        assertEquals(1 + 9, rows.getCount());
        // Rows 3 and 4 carry the seeded share texts in their state labels.
        View wallet = rows.getAdapter().getView(3, null, rows), share = rows.getAdapter().getView(4, null, rows);
        assertEquals(seed("share", "activeContent"), ((TextView) wallet.findViewById(R.id.tv_my_state)).getText().toString());
        assertEquals(seed("share", "inviteGift"), ((TextView) share.findViewById(R.id.tv_my_state)).getText().toString());

        Class<?>[] screens = {MyOrderActivity.class, ExpOrderActivity.class, RechargeActivity.class, FriendActivity.class,
                MyAddressActivity.class, WishActivity.class, ApplyRequestActivity.class, GetHelpActivity.class, SettingActivity.class};
        // Position p opens screens[p - 1], because the screens start at position 1.
        for (int p = 1; p <= screens.length; p++) {
            rows.performItemClick(null, p, 0);
            assertStarted(screens[p - 1], nextStarted());
        }
        bar.findViewById(R.id.Rl_head).performClick();
        Intent person = nextStarted();
        assertStarted(PersonInfoActivity.class, person);
        // The profile screen receives the account shown on this page as a serialized extra.
        assertEquals("tester", ((AccountInfo) person.getSerializableExtra("DATA")).myName);

        // a VIP card redeemed on this page refreshes it: the region data row appears
        ((EditText) bar.findViewById(R.id.Et_convert)).setText("VIP88A002");
        bar.findViewById(R.id.vip_convert).performClick();
        assertStarted(VipCardActivity.class, nextStarted());
        // After the redemption the list grows from 10 to 11 rows, and the new row at position 10
        // opens the statistics screen.
        assertTrue(idleUntil(() -> rows.getCount() == 1 + 10));
        rows.performItemClick(null, 10, 0);
        assertStarted(StatisticActivity.class, nextStarted());
    }

    // ---- help ----

    @Test
    public void theHelpPageShowsTheServersTextsAndDialsItsPhone() throws Exception {
        loginAs("13920000022");
        Activity help = start(intent(GetHelpActivity.class));
        String phone = seed("help", "urgentPhone");
        // The help texts arrive from the server, so the test waits for the phone label to fill in.
        assertTrue(idleUntil(() -> phone.equals(text(help, R.id.tv_phone_message))));
        assertEquals(seed("help", "cancelReserve"), text(help, R.id.tv_CK_message));
        assertEquals(seed("help", "payWay"), text(help, R.id.tv_PW_message));
        help.findViewById(R.id.tv_phone_message).performClick();
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_VIEW, dial.getAction());
        // Tapping the phone number opens the dialer on a tel: URI of that number.
        assertEquals("tel:" + phone, dial.getDataString());
    }

    // ---- settings and feedback ----

    @Test
    public void settingsShowTheVersionAndFeedbackNeedsBothFields() throws Exception {
        loginAs("13920000023");
        Activity settings = start(intent(SettingActivity.class));
        // The label shows the build's version name.
        assertEquals("版本：" + BuildConfig.VERSION_NAME, text(settings, R.id.tv_versionCode));
        settings.findViewById(R.id.tv_setting_suggest).performClick();
        Activity suggest = nextActivity();
        assertEquals(SuggestActivity.class, suggest.getClass());
        View send = suggest.findViewById(R.id.tv_suggest_send);
        // Sending checks the comment first and the contact second, each with its own toast.
        send.performClick();
        assertEquals("请输入您的建议和意见", ShadowToast.getTextOfLatestToast());
        // The ampersand checks that the comment reaches the server intact through the form
        // encoding.
        String comment = "芒果千层很好吃 & 希望多些口味";
        ((EditText) suggest.findViewById(R.id.et_suggest_textNormal)).setText(comment);
        send.performClick();
        assertEquals("请输入您的联系方式", ShadowToast.getTextOfLatestToast());
        ((EditText) suggest.findViewById(R.id.et_suggest_contact)).setText("13920000023");
        send.performClick();
        assertTrue(toast("您的建议反馈成功"));
        assertTrue(suggest.isFinishing());
        // Exactly one feedback entry is stored, holding the comment and contact as typed.
        assertEquals(1, server.db.feedback.size());
        assertEquals(comment, server.db.feedback.get(0).get("comment").getAsString());
        assertEquals("13920000023", server.db.feedback.get(0).get("contactDetail").getAsString());
    }

    // ---- logout ----

    @Test
    public void logoutGoesBackToLoginAndARestartStaysThere() throws Exception {
        loginAs("13920000024");
        // While logged in, the advert screen goes straight to the bottom bar instead of login.
        start(intent(AdvertisementActivity.class));
        assertStarted(BottomNavigationActivity.class, nextStarted());
        Activity settings = start(intent(SettingActivity.class));
        settings.findViewById(R.id.tv_setting_loginout).performClick();
        // Logging out opens login and empties the stored token.
        assertStarted(LoginActivity.class, nextStarted());
        assertEquals("", SharedPreferenUtil.getString("qulk_token", ""));

        // Restarting through the first screen with no token ends on login again, after the advert.
        Robolectric.buildActivity(FlickerActivity.class).setup();
        assertEquals(AdvertisementActivity.class, nextActivity().getClass());
        assertStarted(LoginActivity.class, nextStarted());
    }
}
