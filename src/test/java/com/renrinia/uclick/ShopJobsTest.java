/*
 * Exercises the shop flows end to end through Robolectric against the test server: product detail
 * and its spec pop-up, both cart tabs, the pay screens, the success screens, scanning and a few
 * side pages. Tests click views, move between screens with next() and startedForResult(), which
 * drain the started-activity lists of the shadow application and of an activity, and then check
 * the server's own records through call() with the logged-in token. Helpers that read views lay
 * them out first with screen(), because texts() keeps only shown views and row() finds only
 * attached rows. Each test logs in with its own number; the wallet figures below start from
 * 200.00, the balance the refused-payment test finds unchanged.
 */
package com.renrinia.uclick;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.renrinia.uclick.activity.Infomation.BlueAddressActivity;
import com.renrinia.uclick.activity.Justin.ProductDetailActivity;
import com.renrinia.uclick.activity.customtab.MyAddressActivity;
import com.renrinia.uclick.activity.oldclass.AddAddressActivity;
import com.renrinia.uclick.activity.oldclass.BottomNavigationActivity;
import com.renrinia.uclick.activity.oldclass.ClickpayActivity;
import com.renrinia.uclick.activity.oldclass.CodeDetailActivity;
import com.renrinia.uclick.activity.oldclass.CommonCartgoActivity;
import com.renrinia.uclick.activity.oldclass.CommonOrderSusActivity;
import com.renrinia.uclick.activity.oldclass.CommonPostOrderActivity;
import com.renrinia.uclick.activity.oldclass.CommonSendFriendActivity;
import com.renrinia.uclick.activity.oldclass.DiscountSelectActivity;
import com.renrinia.uclick.activity.oldclass.FriendActivity;
import com.renrinia.uclick.activity.oldclass.OrderSusActivity;
import com.renrinia.uclick.activity.oldclass.PostOrderActivity;
import com.renrinia.uclick.activity.oldclass.RecommendActivity;
import com.renrinia.uclick.activity.oldclass.ScanActivity;
import com.renrinia.uclick.activity.oldclass.SelectShopActivity;
import com.renrinia.uclick.application.UClickApplication;
import com.renrinia.uclick.application.UClickConstant;
import com.renrinia.uclick.fragment.oldclass.MyCartgoExpressFragment;
import com.renrinia.uclick.fragment.oldclass.MyCartgoSelfFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Product detail, cart, checkout, payment and order success. */
@Config(qualifiers = "w411dp-h891dp") // a phone's screen: the detail page's video view fits without scrolling
public class ShopJobsTest extends AppTestBase {

    /**
     * Runs before each test; both values are static state, so they are set here rather than left
     * to whatever an earlier test made of them.
     */
    @Before
    public void shop() {
        // What the home screen sets once it has found the nearest shop.
        UClickApplication.setCurrentMerchant("m1");
        // aVipMemberPaysTheMemberPriceWithBlueDelivery sets this to true, so it is reset before
        // every test.
        UClickConstant.IS_VIP = false;
    }

    // ---- helpers ----

    static void texts(View v, List<String> out) {
        // Collects, depth first and in child order, the text of each TextView that isShown, which
        // needs it and all its ancestors visible and attached; Buttons count too, being TextViews.
        if (v instanceof TextView && v.isShown()) out.add(((TextView) v).getText().toString());
        // Every child is visited, hidden ones included, since the isShown check already drops
        // anything under a hidden group.
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
    }

    /** Lays the view out at w x h and answers its visible texts. */
    static String screen(View d, int w, int h) {
        // EXACTLY specs force the view to w by h pixels; without measure and layout a fresh view
        // tree has no size and a RecyclerView adds no rows.
        d.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        d.layout(0, 0, w, h);
        List<String> l = new ArrayList<>();
        texts(d, l);
        // Texts are joined with "|" so callers can search the whole screen with contains.
        return String.join("|", l);
    }

    static String screen(Activity a) {
        // A 1080x1920 window, phone-sized, used for every whole-screen read.
        return screen(a.getWindow().getDecorView(), 1080, 1920);
    }

    static boolean shows(Activity a, String s) {
        // Returns what idleUntil returns, so callers wrap it in assertTrue.
        return idleUntil(() -> screen(a).contains(s));
    }

    /** Runs the looper for a second of real time, for replies that should change nothing. */
    static void settle() {
        // A wall-clock deadline, not looper time: idleUntil keeps idling until a second has really
        // passed, giving late replies the chance to change the screen before the test checks that
        // nothing changed.
        long end = System.currentTimeMillis() + 1000;
        idleUntil(() -> System.currentTimeMillis() > end);
    }

    static String toast() {
        // String.valueOf turns a missing toast into the text "null", so equals comparisons on it
        // never throw.
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    static Intent intent(Class<?> c, String... kv) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), c);
        Bundle b = new Bundle();
        // kv alternates keys and values, each put as a string extra; e.g.
        // intent(CommonPostOrderActivity.class, "orderId", id) adds one extra orderId, while an
        // odd count throws at kv[k + 1].
        for (int k = 0; k < kv.length; k += 2) b.putString(kv[k], kv[k + 1]);
        return i.putExtras(b);
    }

    /** The reply body of a route called with the logged-in user's token. */
    JsonObject call(String route, String body) throws Exception {
        JsonObject r = JsonParser.parseString(post(route, body)).getAsJsonObject();
        // A reply without a body yields its head instead, so callers read their fields from
        // whichever object came back.
        return r.has("body") ? r.getAsJsonObject("body") : r.getAsJsonObject("head");
    }

    JsonObject order(String id) throws Exception {
        // The order id is spliced into the JSON text as it is, without escaping.
        return call("/query/queryOrderById-v30", "{\"orderId\":\"" + id + "\"}");
    }

    String wallet() throws Exception {
        // The balance in the server's two-decimal form, e.g. "200.00" before any payment.
        return call("/user/queryMyInfo", "{}").get("myWallet").getAsString();
    }

    void addToCart(String type, String merchant, String goods, String spec, int n) throws Exception {
        // Puts n of one spec into the server-side cart of one customer type and shop; the reply is
        // not read.
        post("/create/generalShopCart", "{\"customerType\":\"" + type + "\",\"merchantId\":\"" + merchant + "\",\"detailId\":\"" + goods
                + "\",\"detailSpecId\":\"" + spec + "\",\"amount\":\"" + n + "\"}");
    }

    /** The row of a list whose texts contain s. */
    static View row(RecyclerView rv, String s) {
        // Only rows currently attached to the RecyclerView are searched, so callers lay the screen
        // out first; the first row whose joined texts contain s is returned.
        for (int i = 0; i < rv.getChildCount(); i++) {
            List<String> l = new ArrayList<>();
            texts(rv.getChildAt(i), l);
            if (String.join("|", l).contains(s)) return rv.getChildAt(i);
        }
        // A missing row fails the test at once instead of returning null.
        throw new AssertionError("no row " + s);
    }

    /** The activity a screen started for a result (also taken off the plain started list). */
    static ShadowActivity.IntentForResult startedForResult(Activity a) {
        // A one-element array lets the lambda store the entry it polls for.
        ShadowActivity.IntentForResult[] f = new ShadowActivity.IntentForResult[1];
        // Waits for a for-result start that names a component, consuming any implicit ones, such
        // as a permission request, on the way.
        idleUntil(() -> (f[0] = shadowOf(a).getNextStartedActivityForResult()) != null && f[0].intent.getComponent() != null);
        // The same start is also recorded on the application's plain list; this drains that list
        // up to and including the intent that filterEquals the found one, so a later next() does
        // not open the screen a second time. The loop body is empty on purpose.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null && !i.filterEquals(f[0].intent); ) {
        }
        return f[0];
    }

    /** A device whose user has already allowed location (no permission screens in between). */
    static void allowLocation() {
        // Location and network permissions are granted through the shadow application, so nothing
        // asks for them at run time.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_COARSE_LOCATION,
                android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.INTERNET, android.Manifest.permission.ACCESS_NETWORK_STATE);
    }

    /** The next screen of the app that is started (Android's permission screen is none), created as Android would. */
    static Activity next() {
        Intent[] n = new Intent[1];
        // Intents with no component are pulled off and passed over while waiting; the first one
        // naming an app class is created through start().
        idleUntil(() -> (n[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null && n[0].getComponent() != null);
        // null only when the list ran dry before any screen was started.
        return n[0] == null ? null : start(n[0]);
    }

    static void noScreenStarted() {
        // Drains every started intent and fails on the first one that names a screen, so implicit
        // intents pass but any app screen does not.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) assertEquals(null, i.getComponent());
    }

    /** The bottom bar as the start screen opens it. */
    static BottomNavigationActivity home() {
        // Location is granted first so the bottom bar opens without a permission request in
        // between.
        allowLocation();
        return (BottomNavigationActivity) start(new Intent(RuntimeEnvironment.getApplication(), BottomNavigationActivity.class));
    }

    static void clickDialog(int which) {
        // The latest dialog may be a framework or a support AlertDialog; both take the same
        // DialogInterface button constants, and any other dialog type fails with a
        // ClassCastException.
        Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        (d instanceof android.app.AlertDialog ? ((android.app.AlertDialog) d).getButton(which)
                : ((android.support.v7.app.AlertDialog) d).getButton(which)).performClick();
    }

    /** An order of n of one goods spec at shop m1, made as the detail page's buy-now makes it. */
    String buy(String goods, String spec, int n) throws Exception {
        // Only the orderId of the reply body is kept; GIVE_MYSELF is the same customerType the
        // tests use for the self cart.
        return call("/bills/purchaseImmediate-v30", "{\"customerType\":\"GIVE_MYSELF\",\"merchantId\":\"m1\",\"goodsDetailId\":\"" + goods
                + "\",\"specId\":\"" + spec + "\",\"amount\":\"" + n + "\"}").get("orderId").getAsString();
    }

    /** The text of the QR code that v shows, once laid out on a screen; fails when the view cuts the code. */
    static String qr(android.widget.ImageView v) throws Exception {
        // Lays out the whole window first so the ImageView has a size and a settled image matrix.
        screen(v.getRootView(), 1080, 1920);
        android.graphics.RectF shown = new android.graphics.RectF(v.getDrawable().getBounds());
        // The drawable's bounds are mapped through the image matrix into view coordinates; if any
        // part lies outside 0..width by 0..height the code is cropped on screen and the assertion
        // fails naming the rectangle.
        v.getImageMatrix().mapRect(shown);
        assertTrue("code cut to " + shown, new android.graphics.RectF(0, 0, v.getWidth(), v.getHeight()).contains(shown));
        // Decodes the bitmap itself, not the screen, so view scaling does not affect the result; a
        // drawable that is not a BitmapDrawable fails with a ClassCastException.
        android.graphics.Bitmap b = ((android.graphics.drawable.BitmapDrawable) v.getDrawable()).getBitmap();
        int w = b.getWidth(), h = b.getHeight();
        int[] px = new int[w * h];
        b.getPixels(px, 0, w, 0, 0, w, h);
        java.util.Map<com.google.zxing.DecodeHintType, Object> hints = new java.util.EnumMap<>(com.google.zxing.DecodeHintType.class);
        // TRY_HARDER makes ZXing search the image more thoroughly at the cost of time.
        hints.put(com.google.zxing.DecodeHintType.TRY_HARDER, Boolean.TRUE);
        return new com.google.zxing.qrcode.QRCodeReader().decode(new com.google.zxing.BinaryBitmap(new com.google.zxing.common.HybridBinarizer(
                new com.google.zxing.RGBLuminanceSource(w, h, px))), hints).getText();
    }

    /** A paid order of one tiramisu, paid from the balance as the pay screen pays it. */
    String paidOrder() throws Exception {
        String id = buy("g1", "s11", 1);
        // Pays from the balance with an empty giftTicketId, so no ticket is applied.
        post("/account/accountPayment", "{\"orderId\":\"" + id + "\",\"giftTicketId\":\"\"}");
        return id;
    }

    /** The camera stand-in sees a QR code of text (property uclick.scan.image names the picture). */
    static void cameraSees(String text) throws Exception {
        java.io.File f = java.io.File.createTempFile("scan", ".png");
        // The temporary picture is removed when the JVM exits.
        f.deleteOnExit();
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(f)) {
            // Encodes text as a 300x300 QR picture, written as PNG at full quality.
            com.uuzuche.lib_zxing.activity.CodeUtils.createImage(text, 300, 300, null).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        // The property stays set until the caller clears it; both scan tests do so in a finally
        // block so no later test sees the picture.
        System.setProperty("uclick.scan.image", f.getPath());
    }

    /** Answers a screen's scan request as the scanner does, then pays the bill it opens from the balance. */
    void scanAndPay(Activity a, String amount) {
        // Robolectric does not carry results between activities on its own, so the scan screen is
        // created here and its result code and intent are handed back to a by hand.
        ShadowActivity.IntentForResult f = startedForResult(a);
        Activity scan = start(f.intent);
        assertTrue(scan instanceof ScanActivity);
        shadowOf(a).receiveResult(f.intent, shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent());
        Activity pay = next();
        assertTrue(pay instanceof ClickpayActivity);
        // The amount comes from the scanned text, e.g. "CLICKPAY,B0001,58.00" must show
        // 应付金额:58.00元.
        assertEquals("应付金额:" + amount + "元", text(pay, R.id.tv_money));
        pay.findViewById(R.id.btn_order_confirm).performClick();
        Activity sus = next();
        assertTrue(sus instanceof CommonOrderSusActivity);
        // The success screen has loaded its order once the order-number label appears.
        assertTrue(shows(sus, "订单编号: "));
    }

    /** Confirms the pay screen's order and agrees to the shop in the dialog. */
    static void confirm(Activity pay) {
        pay.findViewById(R.id.btn_order_confirm).performClick();
        clickDialog(DialogInterface.BUTTON_POSITIVE);
    }

    /** The detail screen's spec pop-up, shown once the page is scrolled past 100 px. */
    static View specPopup(Activity a) {
        com.renrinia.uclick.activity.view.ListenScrollview sv = a.findViewById(R.id.is_scrollview);
        // A 480x260 window is shorter than the page, so the scroll view can scroll; scrolling to
        // 400 passes the 100 px point.
        screen(a.getWindow().getDecorView(), 480, 260);
        sv.scrollTo(0, 400);
        // The pop-up is shown through the looper, so the test waits for it.
        idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        View v = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The pop-up's content is laid out 480x1200, tall enough for its lists to attach their
        // rows.
        screen(v, 480, 1200);
        return v;
    }

    /** The view of the first fragment of class c, searched through the child fragments too. */
    static View page(android.support.v4.app.FragmentManager fm, Class<?> c) {
        // Depth first over the manager's fragments; the first match's view is returned, which is
        // null if that fragment has no view yet.
        for (android.support.v4.app.Fragment f : fm.getFragments()) {
            if (c.isInstance(f)) return f.getView();
            // getChildFragmentManager is only asked of fragments that have a host.
            View v = f.getHost() == null ? null : page(f.getChildFragmentManager(), c);
            if (v != null) return v;
        }
        return null;
    }

    static String text(View parent, int id) {
        // A view that is missing or not a TextView makes this throw rather than return.
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    JsonArray cart(String type) throws Exception {
        // The lines of one cart type as the server lists them.
        return call("/query/shopCart", "{\"customerType\":\"" + type + "\"}").getAsJsonArray("goodsTradeInfos");
    }

    // ---- jobs ----

    @Test
    public void productDetailShowsTheGoodsAndTogglesTheWish() throws Exception {
        loginAs("13981000001");
        Activity a = start(intent(ProductDetailActivity.class, "detailId", "g1"));
        assertTrue(shows(a, "提拉米苏"));
        assertEquals("提拉米苏", text(a, R.id.tv_title));
        assertEquals("意式经典 马斯卡彭", text(a, R.id.tv_subtitle));
        assertTrue(screen(a).contains("咖啡酒香，微苦回甘"));
        // The pager's adapter loops, so getRealCount gives the real number of pictures, two for
        // g1.
        assertEquals(2, ((com.jude.rollviewpager.adapter.LoopPagerAdapter) ((com.jude.rollviewpager.RollPagerView)
                a.findViewById(R.id.roll_view_pager)).getViewPager().getAdapter()).getRealCount());
        View wish = a.findViewById(R.id.iv_wish);
        // The wish flag starts unset; the wait after the click allows for the server call.
        assertFalse(wish.isSelected());
        wish.performClick();
        assertTrue(idleUntil(wish::isSelected));
        assertEquals("已经为您添加到心愿", toast());
        // The server's record must agree that g1 is now wished for.
        assertEquals("true", call("/query/queryDetailById", "{\"detailId\":\"g1\"}").get("isMyWish").getAsString());
        // The strip of other goods of the class opens their detail.
        row(a.findViewById(R.id.rv_wish), "芒果千层").performClick();
        // next() creates the detail screen that the row's click started.
        Activity b = next();
        assertTrue(b instanceof ProductDetailActivity);
        assertTrue(shows(b, "芒果千层"));
    }

    /**
     * A goods with a video shows it playing and hides the picture pager.
     */
    @Test
    public void aGoodsWithAVideoPlaysItInPlaceOfThePictures() throws Exception {
        loginAs("13981000021");
        Activity a = start(intent(ProductDetailActivity.class, "detailId", "g7"));
        assertTrue(shows(a, "全麦吐司"));
        android.widget.VideoView v = a.findViewById(R.id.vv_videoview);
        // The video path must end with the video route for g7.
        assertTrue(shadowOf(v).getVideoPath().endsWith("/images/video-g7"));
        assertEquals(org.robolectric.shadows.ShadowVideoView.START, shadowOf(v).getCurrentVideoState());
        assertEquals(View.GONE, a.findViewById(R.id.roll_view_pager).getVisibility());
    }

    @Test
    public void specAndCountGoIntoTheCart() throws Exception {
        loginAs("13981000002");
        Activity a = start(intent(ProductDetailActivity.class, "detailId", "g1"));
        assertTrue(shows(a, "提拉米苏"));
        View p = specPopup(a);
        // tv_change opens the spec list, which is laid out again before its rows are searched.
        p.findViewById(R.id.tv_change).performClick();
        screen(p, 480, 1200);
        row(p.findViewById(R.id.rv_style), "8寸").findViewById(R.id.bt_select).performClick();
        p.findViewById(R.id.tv_change2).performClick();
        // bt_add raises the count from one to two.
        p.findViewById(R.id.bt_add).performClick();
        // Two of the 8寸 spec show 96.0, i.e. 48.0 each.
        assertEquals(" ￥96.0", ((TextView) p.findViewById(R.id.tv_price)).getText().toString());
        p.findViewById(R.id.bt_addcartgo).performClick();
        // Adding to the cart opens the cart screen.
        Activity cart = next();
        assertEquals("加入购物车成功", toast());
        assertTrue(cart instanceof CommonCartgoActivity);
        assertTrue(shows(cart, "提拉米苏 8寸"));
        assertTrue(screen(cart).contains("￥96.00"));
        // The server's cart line must hold the same two pieces and the same 96.0 total.
        JsonObject line = call("/query/shopCart", "{\"customerType\":\"GIVE_MYSELF\"}").getAsJsonArray("goodsTradeInfos").get(0).getAsJsonObject();
        assertEquals(2, line.get("amount").getAsInt());
        assertEquals(96.0, line.get("totalPrice").getAsDouble(), 0.001);
    }

    @Test
    public void buyNowMakesAnOrderToPay() throws Exception {
        loginAs("13981000003");
        Activity a = start(intent(ProductDetailActivity.class, "detailId", "g4"));
        assertTrue(shows(a, "冰美式"));
        // Buy-now in the pop-up creates the order on the server and opens the pay screen with the
        // orderId extra.
        specPopup(a).findViewById(R.id.bt_buynow).performClick();
        Activity pay = next();
        assertTrue(pay instanceof CommonPostOrderActivity);
        assertTrue(shows(pay, "总额:  ¥18.00"));
        assertTrue(screen(pay).contains("冰美式 中杯"));
        String id = pay.getIntent().getStringExtra("orderId");
        // One cup of g4 costs 18.00, and the new order waits for payment.
        assertEquals("18.00", order(id).get("payableAmount").getAsString());
        assertEquals("ORDER_STATUS_WAIT_PAY", order(id).get("status").getAsString());
    }

    @Test
    public void cartTabListsSelectsChangesAndDeletes() throws Exception {
        loginAs("13981000004");
        addToCart("GIVE_MYSELF", "m1", "g1", "s11", 1);
        addToCart("GIVE_MYSELF", "m1", "g4", "s41", 2);
        BottomNavigationActivity home = home();
        // nav_hreat switches the bottom bar to the cart tab.
        home.findViewById(R.id.nav_hreat).performClick();
        assertTrue(shows(home, "冰美式 中杯"));
        View self = page(home.getSupportFragmentManager(), MyCartgoSelfFragment.class);
        RecyclerView rv = self.findViewById(R.id.rc_my_cartgo);
        // One tiramisu at 32.00 plus two americanos at 18.00 each: 32 + 36 = 68.00.
        assertTrue(idleUntil(() -> "￥68.00".equals(text(self, R.id.tv_total_money))));
        row(rv, "冰美式").findViewById(R.id.bt_select).performClick();
        // Deselecting the americanos leaves 32.00 and clears select-all.
        assertEquals("￥32.00", text(self, R.id.tv_total_money));
        assertFalse(self.findViewById(R.id.tv_selectall).isSelected());
        row(rv, "提拉米苏").findViewById(R.id.bt_select).performClick();
        // With both lines deselected the total is zero.
        assertEquals("￥0.00", text(self, R.id.tv_total_money));
        // Raising the tiramisu to two reloads the cart with every line selected again: 64 + 36 =
        // 100.00, and the server holds amount 2.
        row(rv, "提拉米苏").findViewById(R.id.bt_add).performClick();
        // The whole cart comes back, every line selected again.
        assertTrue(idleUntil(() -> "￥100.00".equals(text(self, R.id.tv_total_money))));
        assertTrue(self.findViewById(R.id.tv_selectall).isSelected());
        assertEquals(2, cart("GIVE_MYSELF").get(0).getAsJsonObject().get("amount").getAsInt());
        // Laid out again because the reload replaced the rows.
        screen(home);
        row(rv, "冰美式").findViewById(R.id.bt_minus).performClick();
        // One americano less: 64 + 18 = 82.00.
        assertTrue(idleUntil(() -> "￥82.00".equals(text(self, R.id.tv_total_money))));
        screen(home);
        row(rv, "冰美式").findViewById(R.id.bt_minus).performClick();
        // At an amount of one, minus asks in a dialog to remove the line; confirming leaves 64.00
        // and a single line.
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        assertTrue(idleUntil(() -> "￥64.00".equals(text(self, R.id.tv_total_money))));
        assertEquals(1, cart("GIVE_MYSELF").size());
        // The continue button goes back to the bottom bar.
        self.findViewById(R.id.btn_continue).performClick();
        assertTrue(next() instanceof BottomNavigationActivity);
    }

    @Test
    public void cartCheckoutOrdersTheSelectedLinesOfOneShop() throws Exception {
        loginAs("13981000005");
        addToCart("GIVE_MYSELF", "m1", "g1", "s11", 2);
        addToCart("GIVE_MYSELF", "m2", "g6", "s61", 1);
        CommonCartgoActivity c = (CommonCartgoActivity) start(intent(CommonCartgoActivity.class));
        assertTrue(shows(c, "黄油可颂 单个"));
        View self = page(c.getSupportFragmentManager(), MyCartgoSelfFragment.class);
        // Both lines are selected and belong to two shops, m1 and m2, so checkout is refused with
        // a toast, no screen opens and the cart keeps both lines.
        self.findViewById(R.id.btn_nowtobuy).performClick();
        settle();
        assertEquals("在不同分店定制的商品,需分开结算", toast());
        noScreenStarted();
        assertEquals(2, cart("GIVE_MYSELF").size());
        // With the m2 line deselected, checkout orders the two tiramisu at 64.00 and removes only
        // the ordered line.
        row(self.findViewById(R.id.rc_my_cartgo), "黄油可颂").findViewById(R.id.bt_select).performClick();
        self.findViewById(R.id.btn_nowtobuy).performClick();
        Activity pay = next();
        assertTrue(pay instanceof CommonPostOrderActivity);
        assertTrue(shows(pay, "总额:  ¥64.00"));
        assertEquals("64.00", order(pay.getIntent().getStringExtra("orderId")).get("payableAmount").getAsString());
        JsonArray left = cart("GIVE_MYSELF");
        assertEquals(1, left.size());
        assertEquals("m2", left.get(0).getAsJsonObject().get("merchantId").getAsString());
    }

    @Test
    public void checkoutOfACartThatDidNotLoadTellsSoOnce() throws Exception {
        loginAs("13981000006");
        // The server is stopped before the cart opens, so its load fails with the network toast.
        server.stop();
        CommonCartgoActivity c = (CommonCartgoActivity) start(intent(CommonCartgoActivity.class));
        idleUntil(() -> "网络连接失败".equals(toast()));
        settle();
        // The toast count is taken after settling, so late toasts of the failed load are already
        // counted.
        int toasts = ShadowToast.shownToastCount();
        page(c.getSupportFragmentManager(), MyCartgoSelfFragment.class).findViewById(R.id.btn_nowtobuy).performClick();
        settle();
        assertEquals("购物车里还没有商品", toast());
        // Exactly one more toast, the empty-cart message, and no repeat of the network error.
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
    }

    @Test
    public void expressCartChecksOutToARecipient() throws Exception {
        loginAs("13981000007");
        addToCart("GIVE_EXPRESS", "m1", "g6", "s62", 1);
        addToCart("GIVE_EXPRESS", "m1", "g7", "s71", 2);
        CommonCartgoActivity c = (CommonCartgoActivity) start(intent(CommonCartgoActivity.class));
        c.findViewById(R.id.rl_send_express).performClick();
        // The express tab is the pager's second page, index 1.
        assertEquals(1, ((android.support.v4.view.ViewPager) c.findViewById(R.id.vp_my_cartgo)).getCurrentItem());
        assertTrue(c.findViewById(R.id.tv_send_express).isSelected());
        View ex = page(c.getSupportFragmentManager(), MyCartgoExpressFragment.class);
        // The two express lines total 76.00; toggling select-all drops the total to zero and
        // brings it back.
        assertTrue(idleUntil(() -> "￥76.00".equals(text(ex, R.id.tv_total_money))));
        ex.findViewById(R.id.tv_selectall).performClick();
        assertEquals("￥0.00", text(ex, R.id.tv_total_money));
        ex.findViewById(R.id.tv_selectall).performClick();
        assertEquals("￥76.00", text(ex, R.id.tv_total_money));
        screen(c);
        row(ex.findViewById(R.id.rc_my_cartgo), "全麦吐司").findViewById(R.id.bt_minus).performClick();
        // One 全麦吐司 less lowers the total by 16.00 to 60.00.
        assertTrue(idleUntil(() -> "￥60.00".equals(text(ex, R.id.tv_total_money))));
        ex.findViewById(R.id.btn_nowtobuy).performClick();
        // Express checkout first asks for a recipient on the add-address screen, started for a
        // result.
        ShadowActivity.IntentForResult f = startedForResult(c);
        assertEquals(AddAddressActivity.class.getName(), f.intent.getComponent().getClassName());
        Activity addr = start(f.intent);
        ((TextView) addr.findViewById(R.id.ev_send_name)).setText("王芳");
        ((TextView) addr.findViewById(R.id.ev_send_phone)).setText("13900001111");
        ((TextView) addr.findViewById(R.id.ev_send_address)).setText("北京市东城区东长安街1号");
        addr.findViewById(R.id.btn_confirm).performClick();
        // The address screen answers with code 1001, which is passed back to the cart by hand.
        assertEquals(1001, shadowOf(addr).getResultCode());
        shadowOf(c).receiveResult(f.intent, 1001, shadowOf(addr).getResultIntent());
        Activity pay = next();
        assertTrue(pay instanceof CommonPostOrderActivity);
        assertTrue(shows(pay, "地址: 北京市东城区东长安街1号\n姓名: 王芳(13900001111)"));
        JsonObject o = order(pay.getIntent().getStringExtra("orderId"));
        assertEquals("GIVE_EXPRESS", o.get("customerType").getAsString());
        assertEquals("王芳", o.get("sendName").getAsString());
        assertEquals("北京市东城区东长安街1号", o.get("address").getAsString());
        assertEquals("60.00", o.get("payableAmount").getAsString());
        // Every ordered line has left the express cart.
        assertEquals(0, cart("GIVE_EXPRESS").size());
    }

    @Test
    public void payAGeneralOrderChoosingDeliveryThenPickupFromTheBalance() throws Exception {
        loginAs("13981000008");
        // A delivery address is saved beforehand so the address screen has one to offer.
        post("/add/sendFlashAddress", "{\"name\":\"李雷\",\"mobile\":\"13900002222\",\"addr\":\"北京市朝阳区光华路1号\",\"addrDetail\":\"2层\",\"latitude\":39.913,\"longitude\":116.462}");
        String id = buy("g1", "s11", 2);
        Activity pay = start(intent(CommonPostOrderActivity.class, "orderId", id));
        assertTrue(shows(pay, "总额:  ¥64.00"));
        // Pickup at the shop is the starting choice.
        assertTrue(pay.findViewById(R.id.tv_choose_getself).isSelected());
        pay.findViewById(R.id.tv_select_fly).performClick();
        assertTrue(idleUntil(pay.findViewById(R.id.tv_select_fly)::isSelected));
        // The tv_select_fly choice is stored on the order as customType QUICK_PICK.
        assertEquals("QUICK_PICK", order(id).get("customType").getAsString());
        // Flash delivery to an address chosen on the address screen.
        pay.findViewById(R.id.tv_choose_ss).performClick();
        ShadowActivity.IntentForResult f = startedForResult(pay);
        assertEquals(MyAddressActivity.class.getName(), f.intent.getComponent().getClassName());
        // The address screen is opened in choosing mode and answers with code 1003 and the chosen
        // address id.
        assertTrue(f.intent.getBooleanExtra("isNeedChoose", false));
        String addr = call("/query/sendFlashAddress", "{}").getAsJsonArray("sendFlashAddress").get(0).getAsJsonObject().get("id").getAsString();
        shadowOf(pay).receiveResult(f.intent, 1003, new Intent().putExtra("addressId", addr));
        assertTrue(shows(pay, "北京市朝阳区光华路1号 2层"));
        assertTrue(pay.findViewById(R.id.tv_choose_ss).isSelected());
        // Delivery adds 8.00, so 64 + 8 = 72.00 to pay, and the order gets sendType FLASHSEND.
        assertEquals("￥8.00", text(pay, R.id.tv_choose_money));
        assertEquals("¥72.00", text(pay, R.id.tv_need_pay));
        assertEquals("FLASHSEND", order(id).get("sendType").getAsString());
        // Back to picking it up at the shop.
        pay.findViewById(R.id.tv_choose_getself).performClick();
        // Switching back to pickup drops the fee and removes sendType from the order.
        assertTrue(idleUntil(() -> "¥64.00".equals(text(pay, R.id.tv_need_pay))));
        assertFalse(order(id).has("sendType"));
        confirm(pay);
        Activity sus = next();
        assertTrue(sus instanceof CommonOrderSusActivity);
        assertTrue(pay.isFinishing());
        assertEquals("ORDER_STATUS_PAY_OK", order(id).get("status").getAsString());
        // Paid from the balance: 200.00 - 64.00 = 136.00.
        assertEquals("136.00", wallet());
        // A quick-pick order is fetched with its pickup word.
        String number = order(id).get("orderNumber").getAsString();
        // The last four characters of the order number must be on the success screen.
        assertTrue(shows(sus, number.substring(number.length() - 4)));
    }

    @Test
    public void aVipMemberPaysTheMemberPriceWithBlueDelivery() throws Exception {
        loginAs("13981000009");
        // A member card is redeemed on the server and the member flag set for the app.
        post("/cutCard/exchangeCutCard", "{\"code\":\"VIP88A001\"}");
        UClickConstant.IS_VIP = true;
        post("/add/addUserBlueAddr", "{\"blueAddrId\":\"b1\",\"name\":\"韩梅\",\"mobile\":\"13900003333\",\"addr\":\"国贸大厦A座\",\"addrDetail\":\"1201\"}");
        String id = buy("g1", "s11", 2);
        Activity pay = start(intent(CommonPostOrderActivity.class, "orderId", id));
        assertTrue(shows(pay, "总额:  ¥64.00"));
        // The member price 56.32 is 0.88 of the 64.00 total.
        assertEquals("56.32", text(pay, R.id.tv_order_money));
        pay.findViewById(R.id.tv_blue).performClick();
        ShadowActivity.IntentForResult f = startedForResult(pay);
        assertEquals(BlueAddressActivity.class.getName(), f.intent.getComponent().getClassName());
        String addr = call("/query/queryAddrByBluesend", "{\"orderId\":\"" + id + "\"}").getAsJsonArray("sendFlashAddress").get(0).getAsJsonObject().get("id").getAsString();
        // The address screen answers with code 1004 and an address id the server lists for this
        // order.
        shadowOf(pay).receiveResult(f.intent, 1004, new Intent().putExtra("addressId", addr));
        assertTrue(shows(pay, "韩梅 13900003333"));
        assertTrue(pay.findViewById(R.id.tv_blue).isSelected());
        // Delivery adds 3.00 to the member price: 56.32 + 3.00 = 59.32.
        assertEquals("¥59.32", text(pay, R.id.tv_need_pay));
        confirm(pay);
        assertTrue(next() instanceof CommonOrderSusActivity);
        assertEquals("BLUESEND", order(id).get("sendType").getAsString());
        // 200.00 - 59.32 = 140.68 left after paying.
        assertEquals("140.68", wallet());
    }

    @Test
    public void aRedeemedGiftTicketLowersTheAmountPaid() throws Exception {
        loginAs("13981000010");
        // One ticket is redeemed beforehand so the ticket list already shows it.
        post("/ticket/exchangeGiftTicket", "{\"code\":\"ACT5\"}");
        String id = buy("g1", "s11", 1);
        Activity pay = start(intent(CommonPostOrderActivity.class, "orderId", id));
        assertTrue(shows(pay, "总额:  ¥32.00"));
        pay.findViewById(R.id.tv_use_gift).performClick();
        ShadowActivity.IntentForResult f = startedForResult(pay);
        Activity gifts = start(f.intent);
        assertTrue(gifts instanceof DiscountSelectActivity);
        assertTrue(shows(gifts, "活动5元券"));
        ((TextView) gifts.findViewById(R.id.ed_duihuanma)).setText("WELCOME10");
        // A second code redeemed on the list screen itself.
        gifts.findViewById(R.id.bt_duihuan).performClick();
        assertTrue(shows(gifts, "新人10元券"));
        // The list is reloaded, not appended to.
        assertEquals(2, ((RecyclerView) gifts.findViewById(R.id.rv_discount)).getAdapter().getItemCount());
        row(gifts.findViewById(R.id.rv_discount), "新人10元券").performClick();
        // Choosing a ticket closes the list with code 1001.
        assertEquals(1001, shadowOf(gifts).getResultCode());
        shadowOf(pay).receiveResult(f.intent, 1001, shadowOf(gifts).getResultIntent());
        // 32.00 - 10.00 = 22.00 to pay.
        assertTrue(idleUntil(() -> "¥22.00".equals(text(pay, R.id.tv_need_pay))));
        assertEquals("新人10元券", text(pay, R.id.tv_giftname));
        pay.findViewById(R.id.tv_select_fly).performClick();
        idleUntil(pay.findViewById(R.id.tv_select_fly)::isSelected);
        confirm(pay);
        assertTrue(next() instanceof CommonOrderSusActivity);
        // 200.00 - 22.00 = 178.00, and the server marks the ticket USED.
        assertEquals("178.00", wallet());
        assertTrue(call("/ticket/queryGiftTickets-v46", "{\"type\":\"GENERAL\"}").toString().contains("\"status\":\"USED\""));
    }

    @Test
    public void payACakeOrderAndSeeTheOldSuccessScreen() throws Exception {
        loginAs("13981000011");
        // A cake order at 168 is created on the server; the cake pay screen is opened with
        // goodsClass CAKE.
        String id = call("/cake/createOrder", "{\"merchantId\":\"m1\",\"price\":\"168\",\"cakeDetailId\":\"k1\",\"cakeSizeId\":\"ks1\",\"takeTime\":\"2030-01-02 12:00\"}").get("orderId").getAsString();
        Activity pay = start(intent(PostOrderActivity.class, "orderId", id, "goodsClass", "CAKE"));
        assertTrue(shows(pay, "星空 6寸 2-4人"));
        assertEquals("¥168.00", text(pay, R.id.tv_price));
        assertEquals("2030-01-02 12:00", text(pay, R.id.tv_order_time));
        // This pay screen pays at once, with no shop dialog.
        pay.findViewById(R.id.btn_order_confirm).performClick();
        Activity sus = next();
        assertTrue(sus instanceof OrderSusActivity);
        assertTrue(pay.isFinishing());
        // 200.00 - 168.00 = 32.00.
        assertEquals("32.00", wallet());
        assertEquals("ORDER_STATUS_PAY_OK", order(id).get("status").getAsString());
        assertTrue(shows(sus, order(id).get("orderNumber").getAsString()));
        assertTrue(screen(sus).contains("国贸店"));
        assertTrue(screen(sus).contains("13981000011"));
        // The success screen's QR code must decode to the order id.
        assertEquals(id, qr(sus.findViewById(R.id.iv_top_image)));
        sus.findViewById(R.id.btn_order_confirm).performClick();
        Intent back = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BottomNavigationActivity.class.getName(), back.getComponent().getClassName());
        // Confirming returns to the bottom bar with FLAG_ACTIVITY_CLEAR_TOP set.
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void successScreenShowsTheOrderQrCode() throws Exception {
        loginAs("13981000012");
        String id = paidOrder();
        Activity sus = start(intent(CommonOrderSusActivity.class, "orderId", id));
        assertTrue(shows(sus, "订单编号: " + order(id).get("orderNumber").getAsString()));
        assertEquals(id, qr(sus.findViewById(R.id.iv_sendself_code)));
        assertEquals("1/5", text(sus, R.id.tv_wallet_sncount));
        assertTrue(sus.findViewById(R.id.Rl_wallet_count).isShown());
        // Tapping the code opens a larger view of the same code.
        sus.findViewById(R.id.iv_sendself_code).performClick();
        Activity code = next();
        assertTrue(code instanceof CodeDetailActivity);
        assertEquals(id, qr(code.findViewById(R.id.iv_code_detail)));
        // The title's back arrow returns to the bottom bar.
        sus.findViewById(R.id.title_iv_left).performClick();
        assertTrue(next() instanceof BottomNavigationActivity);
    }

    @Test
    public void sendAPaidOrderToAFriend() throws Exception {
        loginAs("13981000013");
        String id = paidOrder();
        Activity sus = start(intent(CommonOrderSusActivity.class, "orderId", id));
        assertTrue(shows(sus, "订单编号: "));
        assertTrue(sus.findViewById(R.id.btn_order_send).isShown());
        sus.findViewById(R.id.btn_order_send).performClick();
        Activity send = next();
        assertTrue(send instanceof CommonSendFriendActivity);
        assertEquals("1/5", text(send, R.id.tv_wallet_sncount));
        ((TextView) send.findViewById(R.id.edv_send)).setText("小明");
        ((TextView) send.findViewById(R.id.edv_rec)).setText("小红");
        ((TextView) send.findViewById(R.id.edv_comment)).setText("生日快乐");
        send.findViewById(R.id.btn_send).performClick();
        // Sending finishes the screen once the server accepts it.
        assertTrue(idleUntil(send::isFinishing));
        assertEquals("赠送成功", toast());
        // The order's payment result must carry the friend's name and the wishes.
        JsonObject r = call("/bills/PaymentResult", "{\"orderId\":\"" + id + "\"}");
        assertEquals("小红", r.get("friendName").getAsString());
        assertEquals("生日快乐", r.get("wishes").getAsString());
    }

    @Test
    public void scanToPayFromTheHomeScreen() throws Exception {
        loginAs("13981000014");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        // The QR names bill B0001 and 58.00; the title's right button on the home screen starts
        // the scan.
        cameraSees("CLICKPAY,B0001,58.00");
        try {
            Activity home = home();
            home.findViewById(R.id.title_iv_right).performClick();
            scanAndPay(home, "58.00");
        } finally {
            System.clearProperty("uclick.scan.image");
        }
        // 200.00 - 58.00 = 142.00, and the scanned bill is paid.
        assertEquals("142.00", wallet());
        assertEquals("ORDER_STATUS_PAY_OK", order("B0001").get("status").getAsString());
    }

    @Test
    public void scanOnTheGoodsScreenStartsOnceTheCameraIsAllowed() throws Exception {
        loginAs("13981000015");
        cameraSees("CLICKPAY,B0002,126.50");
        try {
            allowLocation();
            Intent i = new Intent(RuntimeEnvironment.getApplication(), RecommendActivity.class).putExtra("GOODS_TYPE", "t2").putExtra("GOODS_ShOP_NAME", "国贸店");
            Activity a = start(i);
            idleUntil(() -> a.findViewById(R.id.title_iv_right) != null);
            a.findViewById(R.id.title_iv_right).performClick();
            // Without camera permission the first click only asks for it, with request code 100.
            assertEquals(100, shadowOf(a).getLastRequestedPermission().requestCode);
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
            // The grant is delivered by hand, after which the scan starts.
            a.onRequestPermissionsResult(100, new String[]{android.Manifest.permission.CAMERA}, new int[]{android.content.pm.PackageManager.PERMISSION_GRANTED});
            scanAndPay(a, "126.50");
        } finally {
            System.clearProperty("uclick.scan.image");
        }
        // 200.00 - 126.50 = 73.50.
        assertEquals("73.50", wallet());
    }

    @Test
    public void invitePageLoadsTheInviteLink() throws Exception {
        loginAs("13981000016");
        Activity a = start(new Intent(RuntimeEnvironment.getApplication(), FriendActivity.class).putExtra("SHA_TITLE", "分享有礼"));
        assertEquals("分享有礼", text(a, R.id.title_text_center));
        android.webkit.WebView web = a.findViewById(R.id.webview_customer);
        // The page's WebView load happens through the looper, so the test waits for it.
        assertTrue(idleUntil(() -> "https://mobile.shop.example/invite.html".equals(shadowOf(web).getLastLoadedUrl())));
    }

    @Test
    public void aSavedWorkGetsTheShopChosenForIt() throws Exception {
        loginAs("13981000017");
        // Opened for a saved work; choosing a shop answers with code 1112 and its merchantId, then
        // closes.
        Activity a = start(new Intent(RuntimeEnvironment.getApplication(), SelectShopActivity.class).putExtra("is_frome_production", true));
        assertTrue(shows(a, "中关村店"));
        row(a.findViewById(R.id.recyclerView_select), "中关村店").performClick();
        assertEquals(1112, shadowOf(a).getResultCode());
        assertEquals("m2", shadowOf(a).getResultIntent().getStringExtra("merchantId"));
        assertTrue(a.isFinishing());
    }

    // ---- rules ----

    @Test
    public void aShortBalanceIsRefused() throws Exception {
        loginAs("13981000018");
        // Five at 240.00 exceed the 200.00 balance.
        String id = buy("g1", "s12", 5);
        Activity pay = start(intent(CommonPostOrderActivity.class, "orderId", id));
        assertTrue(shows(pay, "总额:  ¥240.00"));
        pay.findViewById(R.id.tv_select_fly).performClick();
        idleUntil(pay.findViewById(R.id.tv_select_fly)::isSelected);
        confirm(pay);
        assertTrue(idleUntil(() -> "余额不足，请先充值".equals(toast())));
        settle();
        noScreenStarted();
        // The refusal leaves the balance and the order status unchanged.
        assertEquals("200.00", wallet());
        assertEquals("ORDER_STATUS_WAIT_PAY", order(id).get("status").getAsString());
    }

    @Test
    public void unpaidAlipayOrWechatStaysOnThePayScreen() throws Exception {
        loginAs("13981000019");
        String id = buy("g4", "s41", 1);
        Activity pay = start(intent(CommonPostOrderActivity.class, "orderId", id));
        assertTrue(shows(pay, "总额:  ¥18.00"));
        pay.findViewById(R.id.tv_select_fly).performClick();
        idleUntil(pay.findViewById(R.id.tv_select_fly)::isSelected);
        pay.findViewById(R.id.tv_ali_pay).performClick();
        // Alipay ends in a failure toast; WeChat starts no screen.
        confirm(pay);
        assertTrue(idleUntil(() -> "支付失败".equals(toast())));
        pay.findViewById(R.id.tv_wx_pay).performClick();
        confirm(pay);
        settle();
        noScreenStarted();
        // The pay screen stays open and the order stays unpaid.
        assertFalse(pay.isFinishing());
        assertEquals("ORDER_STATUS_WAIT_PAY", order(id).get("status").getAsString());
        assertEquals("200.00", wallet());
    }

    @Test
    public void onlyNoTicketDropsTheChosenTicket() throws Exception {
        loginAs("13981000020");
        post("/ticket/exchangeGiftTicket", "{\"code\":\"CAKE20\"}");
        String ticket = call("/ticket/queryGiftTickets-v46", "{\"type\":\"GENERAL\"}").getAsJsonArray("giftTickets").get(0).getAsJsonObject().get("giftTicketId").getAsString();
        String cake = call("/cake/createOrder", "{\"merchantId\":\"m1\",\"price\":\"168\",\"cakeDetailId\":\"k1\",\"cakeSizeId\":\"ks1\",\"takeTime\":\"2030-01-02 12:00\"}").get("orderId").getAsString();
        // The ticket is applied to the cake order on the server: 168 - 20 = 148.00.
        post("/ticket/calculateGiftTicket", "{\"orderId\":\"" + cake + "\",\"giftTicketId\":\"" + ticket + "\"}");
        // Leaving the ticket list by back keeps the ticket.
        Activity pay = start(intent(PostOrderActivity.class, "orderId", cake, "goodsClass", "CAKE"));
        assertTrue(shows(pay, "¥148.00"));
        pay.findViewById(R.id.tv_use_gift).performClick();
        // Cancelling the ticket list keeps the applied ticket: still 148.00.
        shadowOf(pay).receiveResult(startedForResult(pay).intent, Activity.RESULT_CANCELED, null);
        settle();
        assertEquals("148.00", call("/payment/queryOrder4Payment", "{\"orderId\":\"" + cake + "\"}").get("actualAmount").getAsString());
        // "不使用券" on the general pay screen drops it on the server too.
        String id = buy("g1", "s11", 1);
        // A second ticket is redeemed for the general order.
        post("/ticket/exchangeGiftTicket", "{\"code\":\"WELCOME10\"}");
        Activity pay2 = start(intent(CommonPostOrderActivity.class, "orderId", id));
        assertTrue(shows(pay2, "总额:  ¥32.00"));
        pay2.findViewById(R.id.tv_use_gift).performClick();
        ShadowActivity.IntentForResult f = startedForResult(pay2);
        Activity gifts = start(f.intent);
        assertTrue(shows(gifts, "新人10元券"));
        row(gifts.findViewById(R.id.rv_discount), "新人10元券").performClick();
        shadowOf(pay2).receiveResult(f.intent, 1001, shadowOf(gifts).getResultIntent());
        assertTrue(idleUntil(() -> "¥22.00".equals(text(pay2, R.id.tv_need_pay))));
        pay2.findViewById(R.id.tv_use_gift).performClick();
        f = startedForResult(pay2);
        gifts = start(f.intent);
        // The title's right button, 不使用券, closes the list with code 1002, dropping the ticket:
        // back to 32.00.
        gifts.findViewById(R.id.title_iv_right).performClick();
        assertEquals(1002, shadowOf(gifts).getResultCode());
        shadowOf(pay2).receiveResult(f.intent, 1002, shadowOf(gifts).getResultIntent());
        assertTrue(idleUntil(() -> "¥32.00".equals(text(pay2, R.id.tv_need_pay))));
        pay2.findViewById(R.id.tv_select_fly).performClick();
        idleUntil(pay2.findViewById(R.id.tv_select_fly)::isSelected);
        confirm(pay2);
        assertTrue(next() instanceof CommonOrderSusActivity);
        // 200.00 - 32.00 = 168.00: only the general order was paid, with no ticket.
        assertEquals("168.00", wallet());
    }
}
