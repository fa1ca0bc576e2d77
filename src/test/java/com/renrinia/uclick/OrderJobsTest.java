/*
 * Exercises the order screens under Robolectric end to end. Each test first makes orders through
 * the app's HTTP routes with post, via body and the buy, cake, book, pay and finish helpers, then
 * starts a screen and reads what its lists show. List rows exist only after layout, so the view
 * helpers lay out the window at 1080 by 1920 and poll with idleUntil until the wanted row, count
 * or text appears. next() takes started intents from Robolectric's queue one at a time, and
 * toast() waits on ShadowToast. Rows show order numbers rather than ids, which is why number()
 * turns an id into the text searched for.
 */
package com.renrinia.uclick;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.renrinia.uclick.activity.EXP.ExpFinishActivity;
import com.renrinia.uclick.activity.EXP.ExpOrderActivity;
import com.renrinia.uclick.activity.EXP.ExpPostActivity;
import com.renrinia.uclick.activity.EXP.OrderCommentActivity;
import com.renrinia.uclick.activity.EXP.OrderCommentedActivity;
import com.renrinia.uclick.activity.customtab.FlashSendStatusActivity;
import com.renrinia.uclick.activity.customtab.MyOrderActivity;
import com.renrinia.uclick.activity.customtab.StatisticActivity;
import com.renrinia.uclick.activity.oldclass.BottomNavigationActivity;
import com.renrinia.uclick.activity.oldclass.CommentListActivity;
import com.renrinia.uclick.activity.oldclass.CommonOrderSusActivity;
import com.renrinia.uclick.activity.oldclass.CommonPostOrderActivity;
import com.renrinia.uclick.activity.oldclass.FillCommentActivity;
import com.renrinia.uclick.activity.oldclass.MyNewOrderActivity;
import com.renrinia.uclick.activity.oldclass.OrderSusActivity;
import com.renrinia.uclick.activity.oldclass.PostOrderActivity;
import com.renrinia.uclick.activity.oldclass.UClickBaseActivity;
import com.renrinia.uclick.fragment.oldclass.DoneOrderFragment;
import com.renrinia.uclick.fragment.oldclass.UnderOrderFragment;
import com.renrinia.uclick.util.SharedPreferenUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My orders, the old order list, courier status, the region-manager page, experience orders and comments. */
public class OrderJobsTest extends AppTestBase {

    // ---- reading and tapping screens ----

    static View laid(View v) {
        // RecyclerView and ListView attach their rows only during a layout pass, so every lookup
        // first measures the view exactly at 1080 by 1920 and lays it out at the origin.
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 1920);
        return v;
    }

    /**
     * Laying out the decor view lays out the whole window, so lists nested in fragments get their
     * rows before findViewById looks inside them.
     */
    static View root(Activity a) { return laid(a.getWindow().getDecorView()); }

    /** The rows a list shows now. */
    static List<View> rows(RecyclerView rv) {
        // Only attached children are returned, that is the rows that fit into the 1920-pixel
        // height, not every item of the adapter; a row further down needs a scroll first.
        laid(rv);
        List<View> l = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) l.add(rv.getChildAt(i));
        return l;
    }

    static String text(View v, int id) { return ((TextView) v.findViewById(id)).getText().toString(); }

    /** The texts of view id in the rows shown, once the list holds n rows. */
    static List<String> column(RecyclerView rv, int id, int n) {
        // Waits until the adapter reports exactly n items; if that never happens, the assert below
        // fails with the texts that were shown as its message.
        idleUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == n);
        List<String> l = new ArrayList<>();
        // The texts come from laid-out rows, so with more than a screenful of items the returned
        // list can be shorter than n.
        for (View r : rows(rv)) l.add(text(r, id));
        assertEquals(l.toString(), n, rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount());
        return l;
    }

    /** The row whose view id shows a text containing s. */
    static View row(RecyclerView rv, int id, String s) {
        View[] hit = new View[1];
        idleUntil(() -> {
            // r is never null here, so the assignment both records the hit and makes the lambda
            // return true; the list is laid out again on every poll, so rows that arrive late are
            // still found.
            for (View r : rows(rv)) if (text(r, id).contains(s)) return (hit[0] = r) != null;
            return false;
        });
        assertNotNull("no row with " + s, hit[0]);
        return hit[0];
    }

    static void tap(View v) {
        // idleUntil is called with a condition that already holds, so the click's queued work gets
        // a turn without waiting for any particular state.
        v.performClick();
        idleUntil(() -> true);
    }

    /** The list of the order tab of that status. */
    static RecyclerView tab(FragmentActivity a, String status) {
        RecyclerView[] rv = new RecyclerView[1];
        idleUntil(() -> {
            root(a);
            // Fragments are matched by their "orderType" argument, so status must be one of those
            // strings, such as WAIT, PAID, DONE or "ORDER_STATUS_TOTAL"; a fragment with no view
            // yet is skipped and the poll tries again after the next layout.
            for (Fragment f : a.getSupportFragmentManager().getFragments())
                if (f.getView() != null && status.equals(f.getArguments().getString("orderType")))
                    rv[0] = f.getView().findViewById(R.id.XRc_content);
            return rv[0] != null;
        });
        return rv[0];
    }

    /** A downward drag from the top of the list, as pull-to-refresh. */
    static void pull(View v) {
        // All three events share one down time; the touch goes down at y 50, moves to 400 and
        // lifts at 800, a downward drag that starts near the top of the list.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 50, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_MOVE, 100, 400, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, 100, 800, 0));
    }

    /** Taps the row of the my page whose title is s. */
    static void myRow(Activity shell, String s) {
        ListView[] lv = new ListView[1];
        View[] hit = new View[1];
        idleUntil(() -> {
            // The my page list is looked up anew on every poll because it may not exist until the
            // my tab has been shown and laid out.
            lv[0] = (ListView) root(shell).findViewById(R.id.lv_my);
            if (lv[0] != null) for (int i = 0; i < lv[0].getChildCount(); i++) {
                TextView t = lv[0].getChildAt(i).findViewById(R.id.tv_my_title);
                if (t != null && t.getText().toString().equals(s)) hit[0] = lv[0].getChildAt(i);
            }
            return hit[0] != null;
        });
        assertNotNull("no row " + s, hit[0]);
        // performItemClick with the row's adapter position reaches the ListView's item click
        // listener, which a plain click on the row view would not.
        lv[0].performItemClick(hit[0], lv[0].getPositionForView(hit[0]), 0);
    }

    /** The shell after login, on its my page. */
    static Activity myPage() {
        // The shell starts on its default tab; tapping nav_my switches to the my page that myRow
        // searches.
        Activity shell = start(new Intent(RuntimeEnvironment.getApplication(), BottomNavigationActivity.class));
        tap(shell.findViewById(R.id.nav_my));
        return shell;
    }

    static Intent next() {
        Intent[] i = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so each call yields the next
        // started activity once; the assignment inside the condition keeps the value for the
        // assert.
        idleUntil(() -> (i[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertNotNull("no activity started", i[0]);
        return i[0];
    }

    static void confirm() {
        idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // Clicks the positive button of the latest dialog, which in these tests is the
        // confirmation raised by a delete long click.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    // ---- making orders through the app's routes ----

    JsonObject body(String route, String json) throws Exception {
        // Replies carry a head with respCode and a body; any respCode other than success fails the
        // test with the whole reply as the message.
        JsonObject r = JsonParser.parseString(post(route, json)).getAsJsonObject();
        assertEquals(r.toString(), "success", r.getAsJsonObject("head").get("respCode").getAsString());
        // pay and finish ignore the result, so a body that is not an object yields null instead of
        // failing.
        return r.get("body").isJsonObject() ? r.getAsJsonObject("body") : null;
    }

    String buy(String goods, String spec) throws Exception {
        // Buys one unit of a goods detail and spec from merchant m1 for the buyer themselves and
        // returns the new order id that pay, finish and number take.
        return body("/bills/purchaseImmediate-v30", "{\"goodsDetailId\":\"" + goods + "\",\"specId\":\"" + spec
                + "\",\"amount\":\"1\",\"merchantId\":\"m1\",\"customerType\":\"GIVE_MYSELF\"}").get("orderId").getAsString();
    }

    String cake() throws Exception {
        // The fixed pickup time set here is what the paid cake row later shows after its label.
        return body("/cake/createOrder", "{\"cakeDetailId\":\"k1\",\"cakeSizeId\":\"ks1\",\"merchantId\":\"m1\",\"takeTime\":\"2030-01-01 10:00\"}")
                .get("orderId").getAsString();
    }

    String pay(String orderId) throws Exception {
        // Pays from the account with an empty gift ticket id and returns the same id, so calls
        // chain as pay(buy(...)).
        body("/account/accountPayment", "{\"orderId\":\"" + orderId + "\",\"giftTicketId\":\"\"}");
        return orderId;
    }

    void finish(String orderId) throws Exception {
        // Finishing as the merchant moves a paid order into the state the DONE tab lists.
        body("/merchant/finishOrder", "{\"orderId\":\"" + orderId + "\"}");
    }

    String number(String orderId) throws Exception {
        // Lists show the order number, not the id, so every search by row text goes through this
        // lookup.
        return body("/payment/queryOrder4Payment", "{\"orderId\":\"" + orderId + "\"}").get("orderNumber").getAsString();
    }

    String allOrders() throws Exception {
        // Used after a delete: the deleted order id must no longer appear anywhere on the first
        // page of ten.
        return body("/bills/queryAllOrder", "{\"pageNum\":\"1\",\"pageLimit\":\"10\"}").toString();
    }

    /**
     * The orderType values that tab() matches against each fragment's arguments.
     */
    static final String WAIT = "ORDER_STATUS_WAIT_PAY", PAID = "ORDER_STATUS_PAY_OK", DONE = "ORDER_STATUS_DELIVER_OK";

    @Test
    public void myOrdersByStatusWithRefreshAndLoadMore() throws Exception {
        loginAs("13990900001");
        // One order per state: unpaid is only bought and paid is bought and paid; done below is
        // also finished, and its id becomes a number only after pay and finish have used it.
        String unpaid = number(buy("g1", "s11")), paid = number(pay(buy("g2", "s21")));
        String done = buy("g4", "s41");
        pay(done);
        finish(done);
        done = number(done);
        myRow(myPage(), "我的订单");
        Intent i = next();
        assertEquals(MyOrderActivity.class.getName(), i.getComponent().getClassName());
        FragmentActivity a = (FragmentActivity) start(i);
        // The total tab lists all three newest first, so the finished order, made last, is row 0;
        // the other two are checked by membership only.
        List<String> all = column(tab(a, "ORDER_STATUS_TOTAL"), R.id.order_number, 3);
        assertEquals("订单编号：" + done, all.get(0));
        assertTrue(all.toString(), all.contains("订单编号：" + unpaid) && all.contains("订单编号：" + paid));
        assertEquals("[订单编号：" + unpaid + "]", column(tab(a, WAIT), R.id.order_number, 1).toString());
        // row() waits until the paid order shows, then column() confirms it is the only row of the
        // PAID tab.
        View paidRow = row(tab(a, PAID), R.id.order_number, paid);
        assertEquals("[订单编号：" + paid + "]", column(tab(a, PAID), R.id.order_number, 1).toString());
        assertEquals("¥28.00", text(paidRow, R.id.p_amount));
        // Only the prefix is compared, since the minutes of the remaining time depend on how long
        // the test has run.
        assertTrue(text(paidRow, R.id.order_sx), text(paidRow, R.id.order_sx).startsWith("剩余：6天23小时"));
        assertEquals("国贸店 北京市朝阳区建国门外大街1号", text(paidRow, R.id.order_dz));
        // Goods lines are children of ll_ordergoods_name; child 0 is the single line of this
        // one-goods order.
        assertEquals("冰美式 中杯 × 1", ((TextView) ((ViewGroup) row(tab(a, DONE), R.id.order_number, done)
                .findViewById(R.id.ll_ordergoods_name)).getChildAt(0)).getText().toString());
        assertEquals("去评价", text(row(tab(a, DONE), R.id.order_number, done), R.id.comment));
        // Ten more unpaid orders: a pull shows the first page of ten, the end of the list the eleventh.
        for (int n = 0; n < 10; n++) buy("g6", "s61");
        // There are now 11 unpaid orders: the pull reloads page one, giving 10 rows, and scrolling
        // to the end loads page two, giving 11.
        RecyclerView waiting = tab(a, WAIT);
        pull(waiting);
        column(waiting, R.id.order_number, 10);
        waiting.scrollBy(0, 100000);
        column(waiting, R.id.order_number, 11);
        // The first unpaid order is the oldest, so it is item 10, the eleventh; scrollToPosition
        // brings it into the laid-out rows where row() can find it.
        waiting.scrollToPosition(10);
        assertEquals("订单编号：" + unpaid, text(row(waiting, R.id.order_number, unpaid), R.id.order_number));
    }

    static FragmentActivity myOrders() {
        return (FragmentActivity) start(new Intent(RuntimeEnvironment.getApplication(), MyOrderActivity.class));
    }

    @Test
    public void deletingTheLastUnpaidOrderEmptiesItsTab() throws Exception {
        loginAs("13990900002");
        String id = buy("g1", "s11"), n = number(id);
        RecyclerView waiting = tab(myOrders(), WAIT);
        // The delete handler sits on the row's long_delete view, so the long click goes there
        // rather than to the row itself.
        row(waiting, R.id.order_number, n).findViewById(R.id.long_delete).performLongClick();
        confirm();
        // Deleting the only unpaid order leaves the tab with zero items, and allOrders checks that
        // the server dropped it too.
        column(waiting, R.id.order_number, 0);
        assertFalse(allOrders().contains(id));
    }

    @Test
    public void detailOpensTheSuccessScreenOfTheOrdersKind() throws Exception {
        loginAs("13990900003");
        // A general goods order and a cake order, both paid, share the PAID tab but open different
        // success screens.
        String general = pay(buy("g2", "s21")), cake = pay(cake());
        RecyclerView paid = tab(myOrders(), PAID);
        tap(row(paid, R.id.order_number, number(general)).findViewById(R.id.show_xq));
        Intent i = next();
        assertEquals(CommonOrderSusActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(general, i.getStringExtra("orderId"));
        // The general order's detail opens CommonOrderSusActivity with orderInfo true, while the
        // cake below opens OrderSusActivity with goodsClass CAKE.
        assertTrue(i.getBooleanExtra("orderInfo", false));
        View cakeRow = row(paid, R.id.order_number, number(cake));
        // A cake row shows its pickup time in order_sx, where a general paid row shows the time
        // remaining.
        assertEquals("取货时间：2030-01-01 10:00", text(cakeRow, R.id.order_sx));
        tap(cakeRow.findViewById(R.id.show_xq));
        i = next();
        assertEquals(OrderSusActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(cake, i.getStringExtra("orderId"));
        assertEquals("CAKE", i.getStringExtra("goodsClass"));
    }

    @Test
    public void payNowOpensThePayScreenOfTheOrdersKind() throws Exception {
        loginAs("13990900004");
        // Three unpaid orders of different kinds, general goods, cake and an experience booking,
        // each sent to its own pay screen.
        String general = buy("g2", "s21"), cake = cake(), exp = book("x2", "xs3");
        RecyclerView waiting = tab(myOrders(), WAIT);
        View generalRow = row(waiting, R.id.order_number, number(general));
        assertEquals("立即支付", text(generalRow, R.id.go_again));
        // Unpaid rows offer the pay action in go_again and hide the detail button.
        assertEquals(View.GONE, generalRow.findViewById(R.id.show_xq).getVisibility());
        tap(generalRow.findViewById(R.id.go_again));
        Intent i = next();
        assertEquals(CommonPostOrderActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(general, i.getStringExtra("orderId"));
        tap(row(waiting, R.id.order_number, number(cake)).findViewById(R.id.go_again));
        i = next();
        assertEquals(PostOrderActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(cake, i.getStringExtra("orderId"));
        assertEquals("CAKE", i.getStringExtra("goodsClass"));
        tap(row(waiting, R.id.order_number, number(exp)).findViewById(R.id.go_again));
        i = next();
        // An experience order goes to ExpPostActivity with goodsClass WEBRECOMMEND.
        assertEquals(ExpPostActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(exp, i.getStringExtra("orderId"));
        assertEquals("WEBRECOMMEND", i.getStringExtra("goodsClass"));
    }

    @Test
    public void oldOrderListPaysShowsAndDeletes() throws Exception {
        loginAs("13990900006");
        String unpaid = buy("g1", "s11"), paid = pay(buy("g2", "s21"));
        // MyNewOrderActivity is an older single list of all orders, with its own row layout and
        // view ids.
        Activity a = start(new Intent(RuntimeEnvironment.getApplication(), MyNewOrderActivity.class));
        RecyclerView rv = a.findViewById(R.id.rc_myneworder);
        column(rv, R.id.tv_ordergoods_number, 2);
        View u = row(rv, R.id.tv_ordergoods_number, number(unpaid)), p = row(rv, R.id.tv_ordergoods_number, number(paid));
        assertEquals("状态:待付款", text(u, R.id.tv_ordergoods_state));
        assertEquals("还需支付: 32.0元", text(u, R.id.tv_ordergoods_paymoney));
        assertEquals("到店自取", text(u, R.id.tv_ordergoods_fangs));
        assertEquals("状态:已付款", text(p, R.id.tv_ordergoods_state));
        assertEquals("二维码取单", text(p, R.id.bt_ordergoods_paymoney));
        // The same bt_ordergoods_paymoney button leads to paying for an unpaid order and to the
        // success screen for a paid one.
        tap(u.findViewById(R.id.bt_ordergoods_paymoney));
        Intent i = next();
        assertEquals(CommonPostOrderActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(unpaid, i.getStringExtra("orderId"));
        tap(p.findViewById(R.id.bt_ordergoods_paymoney));
        i = next();
        assertEquals(CommonOrderSusActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(paid, i.getStringExtra("orderId"));
        // Deleting reloads the list without the order.
        row(rv, R.id.tv_ordergoods_number, number(unpaid)).performLongClick();
        confirm();
        // Here the long click goes to the row itself; the old list writes a half-width colon and a
        // space after the order number label.
        assertEquals("[订单编号: " + number(paid) + "]", column(rv, R.id.tv_ordergoods_number, 1).toString());
        assertFalse(allOrders().contains(unpaid));
    }

    @Test
    public void courierStatusOfAFlashSendOrder() throws Exception {
        loginAs("13990900007");
        // Saves a delivery address whose text fields are sent URL-encoded and whose coordinates
        // are numbers.
        body("/add/sendFlashAddress", "{\"name\":\"%E5%BC%A0%E4%B8%89\",\"mobile\":\"13990900007\",\"addr\":\"%E5%9B%BD%E8%B4%B8\","
                + "\"addrDetail\":\"1\",\"gender\":\"MEN\",\"latitude\":39.909,\"longitude\":116.46}");
        // The id of the first saved address is read back because sendPrice needs it.
        String addr = body("/query/sendFlashAddress", "{\"pageNum\":\"1\"}").getAsJsonArray("sendFlashAddress").get(0)
                .getAsJsonObject().get("id").getAsString();
        String id = buy("g2", "s21");
        // Pricing delivery to that address before paying makes the paid row show the city delivery
        // mode and offer the delivery status button.
        body("/calcaulate/sendPrice", "{\"orderId\":\"" + id + "\",\"addrId\":\"" + addr + "\"}");
        pay(id);
        Activity a = start(new Intent(RuntimeEnvironment.getApplication(), MyNewOrderActivity.class));
        View r = row(a.findViewById(R.id.rc_myneworder), R.id.tv_ordergoods_number, number(id));
        assertEquals("同城配送", text(r, R.id.tv_ordergoods_fangs));
        assertEquals("配送状态", text(r, R.id.bt_ordergoods_paymoney));
        tap(r.findViewById(R.id.bt_ordergoods_paymoney));
        Intent i = next();
        assertEquals(FlashSendStatusActivity.class.getName(), i.getComponent().getClassName());
        Activity status = start(i);
        // root() lays out the window again on every poll until the status text arrives; the
        // asserts that follow read the decor view without a new layout.
        idleUntil(() -> text(root(status), R.id.tv_status_status).contains("已接单"));
        assertEquals("配送状态: 配送员已接单，正在取货", text(status.getWindow().getDecorView(), R.id.tv_status_status));
        // The courier's name may take either of two forms, so a regex allows both; the phone is
        // checked by prefix only.
        assertTrue(text(status.getWindow().getDecorView(), R.id.tv_status_name).matches("配送员姓名: [王李]师傅"));
        assertTrue(text(status.getWindow().getDecorView(), R.id.tv_status_mobile).startsWith("配送员电话: 139000"));
    }

    @Test
    public void regionManagerDataPageForAVip() throws Exception {
        loginAs("13990900008");
        // The page URL checked below carries the stored MOBILE, so it is set to this account's
        // mobile.
        SharedPreferenUtil.putString("MOBILE", "13990900008");
        // Redeems a card code for this account, per the test's name making it a VIP, before the my
        // page is searched for the region manager row.
        body("/cutCard/exchangeCutCard", "{\"code\":\"VIP88A001\"}");
        myRow(myPage(), "区域经理今日实时数据");
        Intent i = next();
        assertEquals(StatisticActivity.class.getName(), i.getComponent().getClassName());
        Activity a = start(i);
        // The web view must load the data page with the stored mobile and the current token
        // appended as query parameters.
        assertEquals("https://data.example/makeup/mobileData/index.html?mobile=13990900008&token="
                + SharedPreferenUtil.getString("qulk_token", ""), shadowOf((android.webkit.WebView) a.findViewById(R.id.webview_customer)).getLastLoadedUrl());
    }

    // ---- experience orders and order comments ----

    String book(String exp, String session) throws Exception {
        // Books one session of an experience for a single attendee whose name is sent URL-encoded,
        // and returns the new order id.
        return body("/create/createRecommendOrderV45", "{\"recommendId\":\"" + exp + "\",\"timeId\":\"" + session
                + "\",\"users\":[{\"name\":\"%E5%BC%A0%E4%B8%89\",\"mobile\":\"13990909999\",\"comment\":\"\"}]}").get("orderId").getAsString();
    }

    /** A finished experience order of x3 (下午茶插花). */
    String heldExperience() throws Exception {
        // Booking, paying and finishing puts the experience among the held ones that
        // DoneOrderFragment lists.
        String id = pay(book("x3", "xs4"));
        finish(id);
        return id;
    }

    static RecyclerView expTab(FragmentActivity a, Class<?> c) {
        RecyclerView[] rv = new RecyclerView[1];
        idleUntil(() -> {
            root(a);
            for (Fragment f : a.getSupportFragmentManager().getFragments())
                if (c.isInstance(f) && f.getView() != null) rv[0] = f.getView().findViewById(R.id.xr_UnderOrder);
            return rv[0] != null;
        });
        return rv[0];
    }

    static Intent expOrders() { return new Intent(RuntimeEnvironment.getApplication(), ExpOrderActivity.class); }

    /** The latest toast, once it reads s. */
    static String toast(String s) {
        // Returns the toast text once it equals s; when the wait times out, the caller's assert
        // fails showing the last toast instead.
        idleUntil(() -> s.equals(ShadowToast.getTextOfLatestToast()));
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void experienceOrdersOpenAndFinished() throws Exception {
        loginAs("13990900009");
        // A paid open booking, a held experience and a third, unpaid booking that the open tab
        // must leave out, since it expects one row only.
        String open = pay(book("x2", "xs3")), done = heldExperience();
        book("x2", "xs3");
        myRow(myPage(), "我的体验订单");
        Intent i = next();
        assertEquals(ExpOrderActivity.class.getName(), i.getComponent().getClassName());
        FragmentActivity a = (FragmentActivity) start(i);
        RecyclerView under = expTab(a, UnderOrderFragment.class), fin = expTab(a, DoneOrderFragment.class);
        assertEquals("[手冲咖啡品鉴会]", column(under, R.id.tv_shequ_title, 1).toString());
        String day = body("/query/queryRecommendOrderByIdV45", "{\"orderId\":\"" + open + "\"}").get("activeTime").getAsString();
        // The time line joins the active day from the order query with the session's hours.
        assertEquals(day + ":19:00-21:00", text(rows(under).get(0), R.id.tv_time));
        // Open orders hide the bt_login button, while held ones label it for commenting.
        assertEquals(View.GONE, rows(under).get(0).findViewById(R.id.bt_login).getVisibility());
        assertEquals("[下午茶插花]", column(fin, R.id.tv_shequ_title, 1).toString());
        assertEquals("评论", text(rows(fin).get(0), R.id.bt_login));
        // Tapping rl_onclick opens the held order's details, where the cancel button is hidden.
        tap(rows(fin).get(0).findViewById(R.id.rl_onclick));
        i = next();
        assertEquals(ExpFinishActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(done, i.getStringExtra("orderId"));
        assertEquals(View.GONE, start(i).findViewById(R.id.exp_go_cancel).getVisibility());
    }

    @Test
    public void heldExperiencesLoadMoreAgainAfterAFailedPage() throws Exception {
        loginAs("13990900014");
        heldExperience();
        heldExperience();
        RecyclerView fin = expTab((FragmentActivity) start(expOrders()), DoneOrderFragment.class);
        column(fin, R.id.tv_shequ_title, 2);
        // A list one row high, so that its end asks for the next page; without the server each ask fails.
        fin.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        fin.layout(0, 0, 1080, 100);
        // Stopping the server makes every further page request fail with the network toast.
        server.stop();
        for (int n = 0; n < 2; n++) {
            // Resetting ShadowToast each round makes toast() wait for a new toast, so the second
            // round proves that a failed page does not stop later requests.
            ShadowToast.reset();
            // Scrolling to the top and then back to the end is what asks for the next page in each
            // round.
            fin.scrollBy(0, -100000);
            fin.scrollBy(0, 100000);
            assertEquals("网络状况欠佳, 请检查网络", toast("网络状况欠佳, 请检查网络"));
        }
    }

    @Test
    public void commentOnAHeldExperienceViewAndDeleteIt() throws Exception {
        loginAs("13990900010");
        String id = heldExperience();
        // A controller keeps hold of the list activity so it can be paused while the comment
        // screen is shown and resumed afterwards, as leaving and returning would.
        ActivityController<ExpOrderActivity> c = Robolectric.buildActivity(ExpOrderActivity.class, expOrders()).setup();
        RecyclerView fin = expTab(c.get(), DoneOrderFragment.class);
        column(fin, R.id.tv_shequ_title, 1);
        tap(rows(fin).get(0).findViewById(R.id.bt_login));
        Intent i = next();
        assertEquals(FillCommentActivity.class.getName(), i.getComponent().getClassName());
        c.pause();
        Activity fill = start(i);
        ((EditText) fill.findViewById(R.id.fill_text)).setText("老师很耐心 100%推荐");
        // Going by the expected scores below, star23 sets item 2 to 3 and star34 sets item 3 to 4,
        // while item 1 keeps 5.
        tap(fill.findViewById(R.id.star23));
        tap(fill.findViewById(R.id.star34));
        tap(fill.findViewById(R.id.bt_login));
        idleUntil(fill::isFinishing);
        assertEquals("评论成功", toast("评论成功"));
        JsonObject info = body("/query/queryCommentByOrderId", "{\"orderId\":\"" + id + "\"}").getAsJsonObject("commentInfo");
        // Gson parses the expected text leniently, accepting single quotes and unquoted keys, and
        // JsonElement equality compares content, not text.
        assertEquals(JsonParser.parseString("[{sequence:'1',score:'5'},{sequence:'2',score:'3'},{sequence:'3',score:'4'}]"), info.get("scores"));
        assertEquals("老师很耐心 100%推荐", info.getAsJsonArray("commetInf").get(0).getAsJsonObject().get("comment").getAsString());
        // Back on the list: page 1 again, the same one row, now to be viewed.
        c.resume();
        // Resuming reloads page one; the button's label changes to view mode once the reload sees
        // that a comment exists.
        idleUntil(() -> text(rows(fin).get(0), R.id.bt_login).equals("查看"));
        assertEquals("[下午茶插花]", column(fin, R.id.tv_shequ_title, 1).toString());
        assertEquals("查看", text(rows(fin).get(0), R.id.bt_login));
        tap(rows(fin).get(0).findViewById(R.id.bt_login));
        Activity view = start(next());
        // The view mode fills fill_text from the server, so the test waits for it before reading
        // the text and the delete label.
        idleUntil(() -> text(root(view), R.id.fill_text).length() > 0);
        assertEquals("老师很耐心 100%推荐", text(view.getWindow().getDecorView(), R.id.fill_text));
        assertEquals("删除", text(view.getWindow().getDecorView(), R.id.bt_login));
        tap(view.findViewById(R.id.bt_login));
        idleUntil(view::isFinishing);
        assertEquals("删除成功", toast("删除成功"));
        // post is read as plain text rather than through body, since this answer is the no-comment
        // message and not a success.
        assertTrue(post("/query/queryCommentByOrderId", "{\"orderId\":\"" + id + "\"}").contains("该订单还没有评价"));
    }

    @Test
    public void refusedCommentOrDeleteIsReportedAndTheScreenStays() throws Exception {
        loginAs("13990900011");
        String id = heldExperience();
        // The comment is made through the route directly, so the screen opened next still reflects
        // the state from before it.
        body("/create/createCommentScore", "{\"orderId\":\"" + id + "\",\"comment\":\"ok\",\"scores\":[]}");
        // A list shown before the comment was made still offers 评论.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), FillCommentActivity.class);
        // The order id goes in the FillCommentActivity extra; FillCommentActivity1 picks the mode,
        // "0" to write here and "1" to view below.
        i.putExtra("FillCommentActivity", id);
        i.putExtra("FillCommentActivity1", "0");
        Activity fill = start(i);
        ((EditText) fill.findViewById(R.id.fill_text)).setText("again");
        tap(fill.findViewById(R.id.bt_login));
        assertEquals("您已评价过该订单", toast("您已评价过该订单"));
        assertFalse(fill.isFinishing());
        // And one shown before the comment was deleted still offers 查看.
        i.putExtra("FillCommentActivity1", "1");
        Activity view = start(i);
        // The comment is deleted after the view screen has opened, so its delete button is pressed
        // on a comment already gone.
        post("/delete/deleteCommentByOrderId", "{\"orderId\":\"" + id + "\"}");
        tap(view.findViewById(R.id.bt_login));
        assertEquals("该订单还没有评价", toast("该订单还没有评价"));
        assertFalse(view.isFinishing());
        // The order comment screen whose tag list is refused (session gone) does not keep spinning.
        SharedPreferenUtil.putString("qulk_token", "gone");
        UClickBaseActivity c = (UClickBaseActivity) start(new Intent(RuntimeEnvironment.getApplication(), OrderCommentActivity.class)
                .putExtra("OrderCommentActivity_orderId", id));
        idleUntil(() -> !c.isProgressShowing());
        assertFalse(c.isProgressShowing());
    }

    @Test
    public void commentsOfAnExperienceWithTheirScore() throws Exception {
        loginAs("13990900012");
        String id = heldExperience();
        body("/create/createCommentScore", "{\"orderId\":\"" + id + "\",\"comment\":\"%E5%BE%88%E5%A5%BD+100%25%E6%8E%A8%E8%8D%90\","
                + "\"scores\":[{\"sequence\":\"1\",\"score\":\"5\"},{\"sequence\":\"2\",\"score\":\"3\"},{\"sequence\":\"3\",\"score\":\"4\"}]}");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), CommentListActivity.class);
        i.putExtra("CommentListActivity", "x3");
        Activity a = start(i);
        RecyclerView rv = a.findViewById(R.id.xRecycy_comment_list);
        column(rv, R.id.comment_name, 1);
        assertEquals("tester", text(rows(rv).get(0), R.id.comment_name));
        assertEquals("很好 100%推荐", text(rows(rv).get(0), R.id.comment_test));
        // One comment scored 5, 3 and 4 averages (5 + 3 + 4) / 3 = 4.0, shown with one decimal.
        assertEquals("1", text(root(a), R.id.pinlun_count));
        assertEquals("4.0", text(a.getWindow().getDecorView(), R.id.tv_comment_number));
        ViewGroup stars = a.findViewById(R.id.ll_stratdat);
        StringBuilder b = new StringBuilder();
        // Each star is mapped from the drawable resource it was created from: starall to '*',
        // starban to '/', anything else to '-'; the 4.0 score gives four full stars and one empty.
        for (int n = 0; n < stars.getChildCount(); n++) {
            int res = shadowOf(((ImageView) stars.getChildAt(n)).getDrawable()).getCreatedFromResId();
            b.append(res == R.drawable.starall ? '*' : res == R.drawable.starban ? '/' : '-');
        }
        assertEquals("****-", b.toString());
    }

    @Test
    public void commentOnAFinishedOrderThenSeeIt() throws Exception {
        loginAs("13990900013");
        String id = buy("g4", "s41");
        pay(id);
        finish(id);
        FragmentActivity orders = myOrders();
        View r = row(tab(orders, DONE), R.id.order_number, number(id));
        assertEquals("去评价", text(r, R.id.comment));
        tap(r.findViewById(R.id.comment));
        Intent i = next();
        assertEquals(OrderCommentActivity.class.getName(), i.getComponent().getClassName());
        UClickBaseActivity a = (UClickBaseActivity) start(i);
        // The tag lists and star images are ready only once the progress indicator has gone.
        idleUntil(() -> !a.isProgressShowing());
        // The current drawable's constant state stands for the picture shown; tapping iv_ok must
        // change it.
        Object unpicked = shown(a.findViewById(R.id.iv_ok));
        tap(a.findViewById(R.id.iv_ok));
        assertNotSame(unpicked, shown(a.findViewById(R.id.iv_ok)));
        tap(label(a, "环境干净"));
        tap(a.findViewById(R.id.start4));
        // After tapping start4, star 5 must show a different picture from star 4, that is star 4
        // chosen and star 5 not.
        assertNotSame(shown(a.findViewById(R.id.start5)), shown(a.findViewById(R.id.start4)));
        tap(label(a, "好吃"));
        tap(label(a, "包装好"));
        ((EditText) a.findViewById(R.id.tv_Compile)).setText("味道不错 & 实惠");
        tap(a.findViewById(R.id.go_commenced));
        idleUntil(a::isFinishing);
        assertEquals("提交成功", toast("提交成功"));
        // The stored comment maps the iv_ok choice to GOOD and four stars to FOUR, with the one
        // merchant tag and the two goods tags in their own lists.
        assertEquals("{\"comment\":\"味道不错 & 实惠\",\"serverComment\":\"GOOD\",\"starComment\":\"FOUR\",\"detailMerchantServiceDtoList\":[\"环境干净\"],"
                + "\"detailServiceDtoList\":[\"好吃\",\"包装好\"]}", body("/query/queryOrderCommetByOrder", "{\"orderId\":\"" + id + "\"}").toString());
        // The finished list, reloaded on return, now leads to the comment.
        RecyclerView done = tab(orders, DONE);
        // Pulling reloads the list, after which the finished row's button leads to the saved
        // comment instead of the comment form.
        pull(done);
        idleUntil(() -> text(rows(done).get(0), R.id.comment).equals("我的评价"));
        tap(rows(done).get(0).findViewById(R.id.comment));
        i = next();
        assertEquals(OrderCommentedActivity.class.getName(), i.getComponent().getClassName());
        Activity seen = start(i);
        idleUntil(() -> text(root(seen), R.id.tv_Compile).length() > 0);
        assertEquals("味道不错 & 实惠", text(seen.getWindow().getDecorView(), R.id.tv_Compile));
        // The read-only screen restores the choices: star 4 selected, star 5 not, and both chosen
        // tags shown as labels.
        assertTrue(seen.findViewById(R.id.start4).isSelected());
        assertFalse(seen.findViewById(R.id.start5).isSelected());
        assertNotSame(shown(seen.findViewById(R.id.start5)), shown(seen.findViewById(R.id.start4)));
        assertNotNull(label(seen, "环境干净"));
        assertNotNull(label(seen, "包装好"));
    }

    /** What an image choice shows in its present state; fails when it shows no image. */
    static Object shown(View v) {
        assertNotNull("no image", ((ImageView) v).getDrawable());
        // getCurrent gives the drawable shown right now; two results that are not the same object
        // mean two different pictures.
        return ((ImageView) v).getDrawable().getCurrent().getConstantState();
    }

    /** A shown tag label with text s. */
    static View label(Activity a, String s) {
        View[] hit = new View[1];
        idleUntil(() -> {
            // Both tag lists are searched because callers do not say which one holds the tag; when
            // several labels match, the last one wins.
            for (RecyclerView rv : new RecyclerView[]{a.findViewById(R.id.rv_shopService), a.findViewById(R.id.rv_commodity)})
                for (View r : rows(rv)) if (text(r, R.id.label_name).equals(s)) hit[0] = r.findViewById(R.id.label_name);
            return hit[0] != null;
        });
        assertNotNull("no tag " + s, hit[0]);
        return hit[0];
    }
}
