/*
 * Robolectric tests that drive experience booking through the app's screens: picking participants,
 * paying a released-experience order, booking a sale experience through its date, participant,
 * check and pay screens, and cancelling a paid order for a refund. Each test mixes taps on running
 * activities with direct requests to the test server, both to set up orders and to read back
 * server state such as places left, order users and wallet balance. Navigation is followed by
 * taking each started intent from the queue with next(...) and starting it, so the screens chain
 * as they would for a user. View lookup, tapping and intent capture come from the static helpers
 * of ExpJobsTest.
 */
package com.renrinia.uclick;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.renrinia.uclick.activity.EXP.ExpOrderSusActivity;
import com.renrinia.uclick.activity.EXP.ExpPostActivity;
import com.renrinia.uclick.activity.EXP.ExpRefundActivity;
import com.renrinia.uclick.activity.EXP.ExpTiyanDateActivity;
import com.renrinia.uclick.activity.EXP.ExpTiyanDetailActivity;
import com.renrinia.uclick.activity.EXP.ExpTiyanPersonActivity;
import com.renrinia.uclick.activity.EXP.ExpUnFinishActivity;
import com.renrinia.uclick.activity.Justin.CheckTiyanActivity;
import com.renrinia.uclick.activity.Justin.ModifyPersonActivity;
import com.renrinia.uclick.activity.Justin.TiyanDateActivity;
import com.renrinia.uclick.activity.Justin.TiyanPersonActivity;
import com.renrinia.uclick.activity.oldclass.DiscountSelectActivity;
import com.renrinia.uclick.activity.oldclass.GetHelpActivity;
import com.renrinia.uclick.activity.oldclass.LookAllTimeActivity;
import com.renrinia.uclick.activity.oldclass.OrderSusActivity;
import com.renrinia.uclick.activity.oldclass.PostOrderActivity;
import com.renrinia.uclick.domain.AddPersonBean;
import com.renrinia.uclick.domain.ExpTyDetailBean;
import com.renrinia.uclick.domain.NewTiyanDetailBean;
import com.renrinia.uclick.util.PersistentUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import static com.renrinia.uclick.ExpJobsTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Experiences: booking, paying, the unfinished order and its refund. */
public class ExpBookingJobsTest extends AppTestBase {

    /**
     * Creates an order on the server and returns its id; takeTime is day(days), so the session
     * date is relative to today and the test does not depend on the calendar.
     */
    String book(String id, String timeId, int days, int persons) throws Exception {
        StringBuilder users = new StringBuilder();
        // Builds one user object per person, named P0, P1 and so on, with a comma before all but
        // the first; for example persons=2 gives two objects. The index is appended to a ten-digit
        // prefix, so indices 0 to 9 give eleven-digit mobiles.
        for (int i = 0; i < persons; i++) users.append(i > 0 ? "," : "").append("{\"name\":\"P").append(i).append("\",\"mobile\":\"1380000000").append(i).append("\"}");
        return body(post("/create/createRecommendOrderV45", "{\"recommendId\":\"" + id + "\",\"takeTime\":\"" + day(days)
                + "\",\"timeId\":\"" + timeId + "\",\"users\":[" + users + "]}")).get("orderId").getAsString();
    }

    JsonObject detail(String id) throws Exception {
        return body(post("/query/queryWebRecommendById", "{\"recommendId\":\"" + id + "\"}"));
    }

    /**
     * Places left in the first session only. Worked numbers from the tests on x2: 12 places, 11
     * after one booking, 10 after two, and back to 12 after a refund.
     */
    int left(String id) throws Exception {
        return detail(id).getAsJsonArray("activeTimes").get(0).getAsJsonObject().get("surplusAmount").getAsInt();
    }

    /**
     * Wallet amount as the server reports it; the cancel test reads 64 after paying 136 and 200
     * after the refund.
     */
    double balance() throws Exception {
        return body(post("/user/queryMyInfo", "{}")).get("myWallet").getAsDouble();
    }

    /** Fills the participant screen and confirms; answers the result it gives back (null if it refused). */
    static Intent person(String name, String mobile, Intent in) {
        // The participant screen is started by itself, not by the screen that asked for it, so its
        // result must be passed back by hand (see add).
        Activity m = start(in);
        ((EditText) m.findViewById(R.id.edit_name)).setText(name);
        ((EditText) m.findViewById(R.id.edit_mobile)).setText(mobile);
        m.findViewById(R.id.btn_order_confirm).performClick();
        // A screen that refused the input (for example a short mobile) stays open and only shows a
        // toast, so not finishing is the refusal signal.
        if (!m.isFinishing()) return null;
        Intent data = shadowOf(m).getResultIntent();
        // The result code is kept inside the returned intent so callers can hand both to
        // receiveResult; code 0 is the fallback when no code was stored.
        data.putExtra("code", shadowOf(m).getResultCode());
        return data;
    }

    /** Taps "+" on a participant screen and adds one person through ModifyPersonActivity. */
    static void add(Activity p, String name, String mobile) {
        tapId(root(p), R.id.btn_person_add);
        Intent asked = next(ModifyPersonActivity.class);
        Intent data = person(name, mobile, asked);
        // The same intent that was asked for is passed back as the request, so the participant
        // screen matches the reply to its own request.
        shadowOf(p).receiveResult(asked, data.getIntExtra("code", 0), data);
    }

    /**
     * The most recent toast only, so it must be read right after the action that is expected to
     * raise it.
     */
    static String toast() { return ShadowToast.getTextOfLatestToast(); }

    // ---- book a released experience ----

    @Test
    public void bookReleasedExperienceOnlyTickedParticipants() throws Exception {
        // Each test logs in with its own number, so orders and balances from other tests don't mix
        // in.
        loginAs("13912000005");
        Activity d = start(intent(ExpTiyanDetailActivity.class, "detailId", "x2"));
        assertTrue(idleUntil(() -> text(d, "手冲咖啡品鉴会") != null));
        // Opens the session list from the detail screen; its intent is then started to reach the
        // buy button.
        d.findViewById(R.id.look_timeAll).performClick();
        Activity times = start(next(LookAllTimeActivity.class));
        assertNotNull(text(times, "¥68.00 每人"));
        assertNotNull(text(times, day(5)));
        tapId(root(times), R.id.buy);
        Activity p = start(next(ExpTiyanPersonActivity.class));
        add(p, "王一", "13800000011");
        add(p, "王二", "13800000012");
        // The price line is the unit price times the ticked count; it waits because each added
        // participant arrives through a result.
        assertTrue(idleUntil(() -> text(p, "￥68.00 * 2位参加者") != null));
        // A short mobile is refused on the participant screen.
        assertNull(person("王三", "1380000", intent(ModifyPersonActivity.class)));
        assertEquals("请输入正确手机号", toast());
        // Untick 王二: only 王一 is booked.
        tapId((View) text(p, "王二").getParent(), R.id.tiyan_xuanze);
        assertNotNull(text(p, "￥68.00 * 1位参加者"));
        // Only ticked participants go into the order, which the server query below confirms by
        // name and count.
        p.findViewById(R.id.tv_person_next).performClick();
        Intent pay = next(ExpPostActivity.class);
        assertEquals("WEBRECOMMEND", pay.getStringExtra("goodsClass"));
        JsonObject order = body(post("/payment/queryOrder4Recommend", "{\"goodsClass\":\"WEBRECOMMEND\",\"orderId\":\"" + pay.getStringExtra("orderId") + "\"}"));
        assertEquals(1, order.getAsJsonArray("users").size());
        assertEquals("王一", order.getAsJsonArray("users").get(0).getAsJsonObject().get("name").getAsString());
        // One booked place out of 12.
        assertEquals(11, left("x2"));
        // Nobody ticked: no order.
        tapId((View) text(p, "王一").getParent(), R.id.tiyan_xuanze);
        p.findViewById(R.id.tv_person_next).performClick();
        assertEquals("至少添加一名参加者", toast());
        // started() lets pending work run and must find that no payment screen was opened.
        assertNull(started());
    }

    @Test
    public void participantsCappedByPlacesAndEditAfterDelete() throws Exception {
        loginAs("13912000015");
        // Four places of that session are booked on the server before the screen opens, so only
        // two remain for the screen.
        book("x3", "xs4", 7, 4);
        // The bean is built from the same JSON the detail screen gets, so the person screen
        // receives what it would in the app.
        ExpTyDetailBean bean = new Gson().fromJson(detail("x3"), ExpTyDetailBean.class);
        Intent in = new Intent(RuntimeEnvironment.getApplication(), ExpTiyanPersonActivity.class);
        in.putExtra("timesBean", bean.getActiveTimes().get(0));
        in.putExtra("date", bean);
        Activity p = start(in);
        add(p, "甲", "13800000021");
        add(p, "乙", "13800000022");
        // Two places were left: a third participant is refused.
        tapId(root(p), R.id.btn_person_add);
        assertEquals("没有名额了，如果您想添加更多参加者，请选择其他日期", toast());
        assertNull(started());
        // Delete 甲, then edit 乙: the edit replaces 乙.
        ((View) text(p, "甲").getParent().getParent()).performLongClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(idleUntil(() -> text(p, "甲") == null));
        tapId(root(p), R.id.tv_person_edit);
        Intent asked = next(ModifyPersonActivity.class);
        Intent data = person("乙乙", "13800000023", asked);
        // The edit result comes back through the same receiveResult path as an add.
        shadowOf(p).receiveResult(asked, data.getIntExtra("code", 0), data);
        assertTrue(idleUntil(() -> text(p, "乙乙") != null));
        assertNull(text(p, "乙"));
        p.findViewById(R.id.tv_person_next).performClick();
        next(ExpPostActivity.class);
        // After the delete, one participant is booked, leaving one of the two places.
        assertEquals(1, left("x3"));
    }

    // ---- ExpTiyanDateActivity, which Android starts with the detail bean ----

    @Test
    public void expDateScreenOpensThePersonScreenForTheSession() throws Exception {
        loginAs("13912000016");
        // The date screen is started directly with the bean under "date", as the detail screen
        // would pass it.
        ExpTyDetailBean bean = new Gson().fromJson(detail("x2"), ExpTyDetailBean.class);
        Intent in = new Intent(RuntimeEnvironment.getApplication(), ExpTiyanDateActivity.class);
        in.putExtra("date", bean);
        Activity a = start(in);
        pickDay(a, day(5));
        // Picking a day shows a popup listing that day's session; the helper polls because the
        // popup appears after the tap is handled.
        assertTrue(idleUntil(() -> popup() != null && text(popup().getContentView(), "19:00 - 21:00") != null));
        assertNotNull(text(popup().getContentView(), "￥68.00每人"));
        tapId(popup().getContentView(), R.id.btn_date_select);
        Intent p = next(ExpTiyanPersonActivity.class);
        // The chosen session travels as a serialised bean under "timesBean"; its id identifies the
        // session booked.
        assertEquals("xs3", ((ExpTyDetailBean.ActiveTimesBean) p.getSerializableExtra("timesBean")).getTimeId());
    }

    // ---- pay a released-experience order ----

    @Test
    public void payAlipayUnpaidThenCoveringTicket() throws Exception {
        loginAs("13912000006");
        // One-person order for session xs3 five days ahead, priced 68.
        String id = book("x2", "xs3", 5, 1);
        // Redeems a gift ticket on the server to get a real ticket id that the payment screen can
        // then send.
        String ticket = body(post("/ticket/exchangeGiftTicket", "{\"code\":\"EXP100\"}")).get("giftTicketId").getAsString();
        Activity a = start(intent(ExpPostActivity.class, "orderId", id, "goodsClass", "WEBRECOMMEND"));
        assertTrue(idleUntil(() -> text(a, "手冲咖啡品鉴会") != null));
        assertNotNull(text(a, day(5) + " 19:00-21:00"));
        // P0 is the participant name made by book.
        assertNotNull(text(a, "P0"));
        assertNotNull(text(a, "¥68.00"));
        assertNotNull(text(a, "北京市海淀区中关村大街27号"));
        a.findViewById(R.id.btn_phone).performClick();
        // The phone button starts an intent with a tel: URI; only its data string is checked.
        assertEquals("tel:010-62620002", next().getDataString());
        // Alipay answers unpaid: the order stays unpaid and the screen stays.
        a.findViewById(R.id.btn_order_confirm).performClick();
        assertTrue(idleUntil(() -> "支付失败".equals(toast())));
        // No success page may open after a failed payment.
        assertNull(started());
        // A ticket that covers the price: nothing to pay, the paid page follows.
        a.findViewById(R.id.tv_use_gift).performClick();
        Intent asked = next(DiscountSelectActivity.class);
        // Stands for the discount screen's reply: result code 1001 with the ticket's name, id and
        // value. A value of 100 against a 68 price leaves 0.00 to pay.
        Intent chosen = new Intent().putExtra("giftName", "体验100元券").putExtra("giftTicketId", ticket).putExtra("giftValue", "100");
        shadowOf(a).receiveResult(asked, 1001, chosen);
        assertTrue(idleUntil(() -> text(a, "¥0.00") != null));
        // With nothing to pay, confirming skips the payment provider and opens the success page
        // directly.
        a.findViewById(R.id.btn_order_confirm).performClick();
        Activity sus = start(next(ExpOrderSusActivity.class));
        assertNotNull(text(sus, "手冲咖啡品鉴会"));
        assertNotNull(text(sus, "¥0.00"));
        // The server now holds the order as paid.
        assertEquals("ORDER_STATUS_PAY_OK", body(post("/payment/queryOrder4Recommend", "{\"goodsClass\":\"WEBRECOMMEND\",\"orderId\":\"" + id + "\"}"))
                .get("status").getAsString());
    }

    // ---- book a sale experience ----

    @Test
    public void bookSaleExperienceForTheLastDayPicked() throws Exception {
        loginAs("13912000008");
        // A ticked participant saved under the list key the person screen reads, standing for an
        // earlier visit's list.
        ArrayList<AddPersonBean> saved = new ArrayList<>();
        AddPersonBean me = new AddPersonBean();
        me.name = "李四";
        me.mobile = "13800000031";
        me.isJoin = true;
        saved.add(me);
        PersistentUtil.saveObject(RuntimeEnvironment.getApplication(), saved, "ExpPersonActivity_List");
        NewTiyanDetailBean bean = new Gson().fromJson(body(post("/query/queryRecommendSaleById", "{\"recommendId\":\"x1\"}")), NewTiyanDetailBean.class);
        Intent in = new Intent(RuntimeEnvironment.getApplication(), TiyanDateActivity.class);
        in.putExtra("date", bean);
        Activity a = start(in);
        pickDay(a, day(3));
        // The first day picked shows its own session in the popup; the test then picks another
        // day.
        assertTrue(idleUntil(() -> popup() != null && text(popup().getContentView(), "只剩8个名额") != null));
        pickDay(a, day(10));
        // Picking a second day replaces the popup's session; confirming must carry the last day
        // picked.
        assertTrue(idleUntil(() -> text(popup().getContentView(), day(10)) != null));
        tapId(popup().getContentView(), R.id.btn_order_confirm);
        Intent pi = next(TiyanPersonActivity.class);
        // The chosen day is sent to the person screen as "selectDate".
        assertEquals(day(10), pi.getStringExtra("selectDate"));
        // The participants saved on an earlier visit are there.
        Activity p = start(pi);
        assertTrue(idleUntil(() -> text(p, "李四") != null));
        assertNotNull(text(p, "￥128 * 1位参加者"));
        p.findViewById(R.id.tv_person_next).performClick();
        Activity check = start(next(CheckTiyanActivity.class));
        assertNotNull(text(check, "￥128 * 1个参加者"));
        check.findViewById(R.id.btn_order_confirm).performClick();
        Intent pay = next(PostOrderActivity.class);
        // Sale orders are paid as goodsClass RECOMMEND, released ones as WEBRECOMMEND.
        assertEquals("RECOMMEND", pay.getStringExtra("goodsClass"));
        Activity post = start(pay);
        assertTrue(idleUntil(() -> text(post, "周末烘焙课：可颂") != null));
        post.findViewById(R.id.btn_order_confirm).performClick();
        next(OrderSusActivity.class);
        // 72 matches a wallet of 200 less the 128 price.
        assertEquals(72.0, balance(), 0.001);
        JsonObject sale = body(post("/query/queryRecommendSaleById", "{\"recommendId\":\"x1\"}"));
        // The first session (day 3) keeps its 8 places while the second loses one, so the order
        // went to the day picked last.
        assertEquals(8, sale.getAsJsonArray("activeTimes").get(0).getAsJsonObject().get("surplusAmount").getAsInt());
        assertEquals(7, sale.getAsJsonArray("activeTimes").get(1).getAsJsonObject().get("surplusAmount").getAsInt());
    }

    // ---- the unfinished order, cancel and refund ----

    @Test
    public void unfinishedOrderCancelRefundsBalanceAndPlaces() throws Exception {
        loginAs("13912000009");
        // Two people in session xs3, so 2 × 68 = 136 is owed.
        String id = book("x2", "xs3", 5, 2);
        // Pays from the wallet on the server with no gift ticket: 200 − 136 leaves 64.
        post("/account/accountPayment", "{\"orderId\":\"" + id + "\",\"payableAmount\":\"136.00\",\"actualAmount\":\"136.00\",\"giftTicketId\":\"\",\"giftValue\":\"\",\"comment\":\"\"}");
        assertEquals(64.0, balance(), 0.001);
        assertEquals(10, left("x2"));
        // Back before the detail arrives: the reply finds the screen closed and is dropped.
        ActivityController<ExpUnFinishActivity> gone = Robolectric.buildActivity(ExpUnFinishActivity.class, intent(ExpUnFinishActivity.class, "orderId", id)).create();
        gone.get().onBackPressed();
        gone.destroy();
        // Waits until the screen's progress state clears once the late reply is handled, after the
        // screen has been destroyed.
        assertTrue(idleUntil(() -> !gone.get().isProgressShowing()));
        Activity u = start(intent(ExpUnFinishActivity.class, "orderId", id));
        assertTrue(idleUntil(() -> text(u, "手冲咖啡品鉴会") != null));
        assertNotNull(text(u, day(5) + " 19:00 - 21:00"));
        assertNotNull(text(u, "咖啡师小林"));
        assertNotNull(text(u, "18岁以上"));
        View map = u.findViewById(R.id.tymapview);
        // The map view reacts to touch events rather than a click listener, so a down and an up 50
        // ms apart at the same point stand for a tap.
        long t = SystemClock.uptimeMillis();
        map.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        // The map tap asks for an app-store page; only its data string is checked.
        assertEquals("market://details?id=com.baidu.BaiduMap", shadowOf(u).getNextStartedActivity().getDataString());
        u.findViewById(R.id.exp_go_help).performClick();
        next(GetHelpActivity.class);
        u.findViewById(R.id.exp_go_cancel).performClick();
        // The refund request is kept so the refund screen's result can be handed back to this
        // screen.
        Intent asked = next(ExpRefundActivity.class);
        Activity r = start(asked);
        assertNotNull(text(r, "￥136.00"));
        r.findViewById(R.id.btn_refund).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(idleUntil(r::isFinishing));
        // The unfinished screen receives the refund screen's code and closes itself on it.
        shadowOf(u).receiveResult(asked, shadowOf(r).getResultCode(), null);
        assertTrue(u.isFinishing());
        // The refund returns the 136 to the wallet and both places to the session.
        assertEquals(200.0, balance(), 0.001);
        assertEquals(12, left("x2"));
        // The order no longer appears among undelivered orders.
        assertEquals(0, body(post("/query/queryOrder4WebRecommend", "{\"orderStatus\":\"undelever\",\"pageNum\":\"1\",\"pageLimit\":\"20\"}"))
                .getAsJsonArray("orders").size());
        // A second cancel is refused.
        assertFalse(post("/order/returnOrder", "{\"orderId\":\"" + id + "\"}").contains("\"success\""));
    }
}
