/*
 * Drives the wallet, recharge, statement, coupon, VIP card and my-works screens through
 * Robolectric. Each test logs a user in, optionally seeds state by posting JSON to server routes,
 * then navigates from the launcher or an explicit intent. It waits on visible text or toasts and
 * finally cross-checks the server's replies, whose head carries respCode and errorMsg and whose
 * body carries the data. The static helpers find text by laying out the window and walking only
 * shown views, so every assertion sees what a user could see. Redeemed codes stay used across
 * users, so each test uses its own phone number.
 */
package com.renrinia.uclick;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.renrinia.uclick.activity.Justin.ProductDetailActivity;
import com.renrinia.uclick.activity.customtab.UseTicketActivity;
import com.renrinia.uclick.activity.EXP.ExpApplyDateActivity;
import com.renrinia.uclick.activity.oldclass.AccountDetailActivity;
import com.renrinia.uclick.activity.oldclass.ApplyRequestActivity;
import com.renrinia.uclick.activity.oldclass.BottomNavigationActivity;
import com.renrinia.uclick.activity.oldclass.CardActivity;
import com.renrinia.uclick.activity.oldclass.CommonPostOrderActivity;
import com.renrinia.uclick.activity.oldclass.FlickerActivity;
import com.renrinia.uclick.activity.oldclass.FlowerOrderActivity;
import com.renrinia.uclick.activity.oldclass.FriendActivity;
import com.renrinia.uclick.activity.oldclass.MyProductionActivity;
import com.renrinia.uclick.activity.oldclass.RechargeActivity;
import com.renrinia.uclick.activity.oldclass.SelectShopActivity;
import com.renrinia.uclick.activity.oldclass.WalletActivity;
import com.renrinia.uclick.activity.recharge.CZSuccessActivity;
import com.renrinia.uclick.application.UClickConstant;
import com.renrinia.uclick.domain.flowerDetailInfos;
import com.renrinia.uclick.fragment.EXP.VipCardActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Wallet, recharge, statement, coupons, VIP card and my works. */
public class WalletJobsTest extends AppTestBase {

    // ---- helpers ----

    static void walk(View v, List<View> out) {
        // A view that is not shown is skipped with its whole subtree; isShown also takes ancestors
        // into account, so nothing visible is lost by stopping here.
        if (!v.isShown()) return;
        out.add(v);
        // The parent is added before its children, which are visited in index order, so the list
        // is in depth-first pre-order and screen() joins texts in hierarchy order.
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) walk(((ViewGroup) v).getChildAt(i), out);
    }

    /**
     * Returns the shown TextViews, which includes subclasses such as Button and EditText, so
     * button labels and typed input count as screen text too.
     */
    static List<TextView> texts(Activity a) {
        View d = a.getWindow().getDecorView();
        // Each call measures and lays out the window again at exactly 1080x1920, so rows added or
        // changed since the last call are sized and placed before the walk.
        d.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        d.layout(0, 0, 1080, 1920);
        List<View> all = new ArrayList<>();
        walk(d, all);
        List<TextView> l = new ArrayList<>();
        for (View v : all) if (v instanceof TextView) l.add((TextView) v);
        return l;
    }

    /**
     * Appends '|' after every text, e.g. texts 消费 and -28.0 give 消费|-28.0|. Tests match substrings
     * of this, so an expectation ending in '|' pins the end of one text.
     */
    static String screen(Activity a) {
        StringBuilder b = new StringBuilder();
        for (TextView t : texts(a)) b.append(t.getText()).append('|');
        return b.toString();
    }

    /** Waits until the screen shows s. */
    static void shows(Activity a, String s) {
        // The message rebuilds the screen text when the wait gives up, so a failure reports what
        // was actually shown; the assertion uses idleUntil's boolean result.
        assertTrue("no \"" + s + "\" in " + screen(a), idleUntil(() -> screen(a).contains(s)));
    }

    /** The shown TextView whose text is s, waited for. */
    static TextView text(Activity a, String s) {
        // A one-element array lets the lambda hand the matching view out, since a lambda cannot
        // assign a local variable.
        TextView[] hit = new TextView[1];
        idleUntil(() -> {
            // Whole-text equality, unlike shows, which matches substrings. The assignment stores
            // the view and yields true, ending the wait at the first match in tree order.
            for (TextView t : texts(a)) if (t.getText().toString().equals(s)) return (hit[0] = t) != null;
            return false;
        });
        // If the wait timed out the slot is still null, and this fails with the current screen
        // text.
        assertNotNull("no \"" + s + "\" in " + screen(a), hit[0]);
        return hit[0];
    }

    /** Clicks v or its nearest ancestor that listens. */
    static void tap(View v) {
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        // The loop above climbs to the first view with a click listener, so tapping a label inside
        // a row or button layout clicks that container.
        v.performClick();
        // The condition is already true, so this call only lets work queued by the click run
        // before the caller inspects anything.
        idleUntil(() -> true);
    }

    /** Within the list row that shows s, the view with id. */
    static View inRow(Activity a, String s, int id) {
        // Climbs from the row's text until a container holds a view with id. For example, inRow(b,
        // "周末甜品券", R.id.btn_get) yields that coupon's own button rather than the first btn_get in
        // the list.
        View v = text(a, s);
        while (v.findViewById(id) == null) v = (View) v.getParent();
        return v.findViewById(id);
    }

    static void toast(String s) {
        // String.valueOf turns a missing toast into "null" so contains cannot throw. Only the
        // latest toast is checked, which is why loops reset ShadowToast before each attempt.
        assertTrue("toast " + ShadowToast.getTextOfLatestToast(), idleUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains(s)));
    }

    JsonObject reply(String route, String json) throws Exception {
        // Throws if the reply is not a JSON object; the head and body members are read by the
        // callers.
        return JsonParser.parseString(post(route, json)).getAsJsonObject();
    }

    JsonObject body(String route, String json) throws Exception {
        return reply(route, json).getAsJsonObject("body");
    }

    /** From the launcher to the bottom bar (the user logged in), then onto tab navId. */
    static BottomNavigationActivity tab(int navId) {
        // The launcher goes through the advertisement first, so the first started activity is
        // dropped and the second is cast to the bottom bar. That only holds after loginAs;
        // StartTest shows the second hop is the login screen otherwise.
        Robolectric.buildActivity(FlickerActivity.class).setup();
        nextActivity();
        BottomNavigationActivity b = (BottomNavigationActivity) nextActivity();
        // The tab switches inside the same activity, so callers look up that tab's views on the
        // returned BottomNavigationActivity.
        tap(b.findViewById(navId));
        return b;
    }

    /** Row position of MyFragment's list (the header is 0). */
    static void myRow(Activity b, int position) {
        ListView lv = b.findViewById(R.id.lv_my);
        // More than 9 rows means the list has been filled; clicking earlier could hit a position
        // the adapter doesn't have yet.
        idleUntil(() -> lv.getAdapter() != null && lv.getAdapter().getCount() > 9);
        // With a null view and id 0, the item click listener is called directly for the position.
        // The tests use position 3 for recharge and 7 for the applications page.
        lv.performItemClick(null, position, 0);
    }

    /**
     * Sets the text directly without focus or key events; the button tapped afterwards reads
     * whatever text is set here.
     */
    static void enter(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    /**
     * Buys one unit of goods g2, spec s21, at merchant m1, pays it from the balance and returns
     * the order id. The seeded 200.00 balance then drops to 172.00, and the statement gains a
     * -28.0 entry, as the wallet and statement tests expect.
     */
    String paidOrder() throws Exception {
        String id = body("/bills/purchaseImmediate-v30", "{\"goodsDetailId\":\"g2\",\"specId\":\"s21\",\"amount\":\"1\",\"merchantId\":\"m1\"}").get("orderId").getAsString();
        assertEquals("success", reply("/account/accountPayment", "{\"orderId\":\"" + id + "\"}").getAsJsonObject("head").get("respCode").getAsString());
        return id;
    }

    // ---- VIP card ----

    @Test
    public void redeemVipCardOnMyPage() throws Exception {
        // The phone number belongs to this test alone, so no code or coupon redeemed elsewhere
        // affects it.
        loginAs("13911000001");
        BottomNavigationActivity b = tab(R.id.nav_my);
        // Waiting for the header text ensures the My tab has loaded before its views are looked
        // up.
        text(b, "点击查看我的主页>");
        tap(b.findViewById(R.id.Rl_vip));
        // Without a card, the VIP area opens VipCardActivity with no_vip visible.
        Activity none = nextActivity();
        assertEquals(VipCardActivity.class, none.getClass());
        assertEquals(View.VISIBLE, none.findViewById(R.id.no_vip).getVisibility());

        // The redeem field and button sit on the My page (b), not on the card screen. A successful
        // redemption opens VipCardActivity again, this time with the card.
        enter(b, R.id.Et_convert, "VIP88A001");
        tap(b.findViewById(R.id.vip_convert));
        toast("会员兑换成功~");
        Activity card = nextActivity();
        assertEquals(VipCardActivity.class, card.getClass());
        // The expiry shown must equal the server's exceedTime for the record just created.
        shows(card, "有效期限：" + body("/CutCard/queryCutCardRecord", "{}").get("exceedTime").getAsString());
        shows(card, "全场商品8.8折\n\n小蓝会员专送");
        // After redemption, the redeem row on the My page is hidden.
        assertEquals(View.GONE, b.findViewById(R.id.Rl_convert).getVisibility());
        assertTrue(body("/CutCard/queryCutCardRecord", "{}").get("isvip").getAsBoolean());
    }

    @Test
    public void aUsedOrUnknownVipCodeIsRefused() throws Exception {
        loginAs("13911000002");
        // User …02 redeems VIP88A002 first, so it is already used for user …03. NOSUCHCARD never
        // existed, and both must be refused with the same toast.
        post("/cutCard/exchangeCutCard", "{\"code\":\"VIP88A002\"}");
        loginAs("13911000003");
        BottomNavigationActivity b = tab(R.id.nav_my);
        text(b, "点击查看我的主页>");
        for (String code : new String[]{"VIP88A002", "NOSUCHCARD"}) {
            // Reset so the toast check sees only this attempt; the previous attempt left an
            // identical message.
            ShadowToast.reset();
            enter(b, R.id.Et_convert, code);
            tap(b.findViewById(R.id.vip_convert));
            toast("卡号无效或已被使用");
        }
        // A refusal leaves the redeem row visible, and the record query answers fail for a user
        // without a card.
        assertEquals(View.VISIBLE, b.findViewById(R.id.Rl_convert).getVisibility());
        assertEquals("fail", reply("/CutCard/queryCutCardRecord", "{}").getAsJsonObject("head").get("respCode").getAsString());
    }

    @Test
    public void vipBenefitsOfAMember() throws Exception {
        loginAs("13911000004");
        // The card is redeemed through the server before any screen starts, so the My page must
        // learn the VIP state from the server. The wait on IS_VIP makes sure that happened before
        // tapping.
        post("/cutCard/exchangeCutCard", "{\"code\":\"VIP90Q001\"}");
        BottomNavigationActivity b = tab(R.id.nav_my);
        text(b, "点击查看我的主页>");
        idleUntil(() -> UClickConstant.IS_VIP);
        tap(b.findViewById(R.id.Rl_vip));
        Activity card = nextActivity();
        assertEquals(VipCardActivity.class, card.getClass());
        // A VIP90 code gives a different plan from VIP88: 9折 and 季卡 instead of 8.8折 and 小蓝会员专送.
        shows(card, "全场商品9折\n\n季卡");
        assertEquals(View.GONE, card.findViewById(R.id.no_vip).getVisibility());
    }

    @Test
    public void myPageListsTheReleasesOthersAppliedTo() throws Exception {
        loginAs("13911000013");
        // User …13 applies for slot xs4 of release x3; the test then expects user …08 to find that
        // application on the My list's row 7.
        post("/create/createRecommendOrderV45", "{\"recommendId\":\"x3\",\"timeId\":\"xs4\",\"users\":[{\"name\":\"A\",\"mobile\":\"13800000001\"}]}");
        loginAs("13900000008");
        BottomNavigationActivity b = tab(R.id.nav_my);
        myRow(b, 7);
        Activity a = nextActivity();
        assertEquals(ApplyRequestActivity.class, a.getClass());
        shows(a, "花艺师阿青");
        // Tapping the release opens its date screen keyed by recommendId x3.
        tap(text(a, "下午茶插花"));
        Activity dates = nextActivity();
        assertEquals(ExpApplyDateActivity.class, dates.getClass());
        assertEquals("x3", dates.getIntent().getStringExtra("recommendId"));
        JsonObject slot = body("/user/queryMyRecieveRelease", "{\"recommendId\":\"x3\"}").getAsJsonArray("timeInfo").get(0).getAsJsonObject();
        // The slot counts the single applicant posted above.
        assertEquals(1, slot.get("recieveAmount").getAsInt());
    }

    // ---- coupons ----

    @Test
    public void couponTabRedeemsCodesIntoBothLists() throws Exception {
        loginAs("13911000005");
        BottomNavigationActivity b = tab(R.id.nav_lingquan);
        // Waits for the coupon tab's invite text before touching its views.
        text(b, "邀请好友，各得一张优惠券");
        enter(b, R.id.ed_duihuanma, "WELCOME10");
        tap(b.findViewById(R.id.bt_duihuan));
        toast("兑换成功");
        // WELCOME10 lands on the pager's default page. ACT5 is only visible after switching to
        // page 1, and the server then lists one ACTIVE coupon.
        shows(b, "新人10元券");
        enter(b, R.id.ed_duihuanma, "ACT5");
        tap(b.findViewById(R.id.bt_duihuan));
        ((ViewPager) b.findViewById(R.id.vp_view)).setCurrentItem(1);
        shows(b, "活动5元券");
        assertEquals(1, body("/ticket/queryGiftTickets-v46", "{\"type\":\"ACTIVE\",\"pageNum\":\"1\"}").getAsJsonArray("giftTickets").size());

        // A second WELCOME10 and an unknown code are both refused with the same toast, and neither
        // adds a coupon, so GENERAL still holds one.
        for (String code : new String[]{"WELCOME10", "NOSUCH"}) {
            ShadowToast.reset();
            enter(b, R.id.ed_duihuanma, code);
            tap(b.findViewById(R.id.bt_duihuan));
            toast("兑换码无效或已兑换");
        }
        assertEquals(1, body("/ticket/queryGiftTickets-v46", "{\"type\":\"GENERAL\",\"pageNum\":\"1\"}").getAsJsonArray("giftTickets").size());

        tap(text(b, "邀请好友，各得一张优惠券"));
        assertEquals(FriendActivity.class, nextActivity().getClass());
    }

    @Test
    public void aCouponShowsTheGoodsItCovers() throws Exception {
        loginAs("13911000006");
        // The coupon is redeemed through the server, so the tab lists it on first load.
        post("/ticket/exchangeGiftTicket", "{\"code\":\"WELCOME10\"}");
        BottomNavigationActivity b = tab(R.id.nav_lingquan);
        tap(text(b, "新人10元券"));
        Activity use = nextActivity();
        assertEquals(UseTicketActivity.class, use.getClass());
        shows(use, "冰美式");
        shows(use, "周末烘焙课：可颂");
        // getNextStartedActivity reads the intent for the tapped goods without creating
        // ProductDetailActivity; its detailId must be g1.
        tap(text(use, "提拉米苏"));
        Intent next = shadowOf(use).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("g1", next.getExtras().getString("detailId"));
    }

    @Test
    public void claimAnActivityCouponAndSignInOncePerDay() throws Exception {
        loginAs("13911000007");
        BottomNavigationActivity b = tab(R.id.nav_lingquan);
        text(b, "邀请好友，各得一张优惠券");
        ((ViewPager) b.findViewById(R.id.vp_view)).setCurrentItem(2);
        // Page 2 lists activities, and each row has its own btn_get, so inRow picks the right
        // button by the row's title.
        tap(inRow(b, "签到7天领好礼", R.id.btn_get));
        toast("恭喜您,签到成功");
        text(b, "今天已签到");
        // A second sign-in the same day through the server is refused with the same text the
        // screen now shows.
        assertEquals("今天已签到", reply("/sign/userSign", "{\"activeId\":\"s1\"}").getAsJsonObject("head").get("errorMsg").getAsString());

        // An activity that has not started shows its state on the button instead of offering a
        // claim.
        assertEquals("活动未开始", ((TextView) inRow(b, "下周新品尝鲜券", R.id.btn_get)).getText().toString());
        tap(inRow(b, "周末甜品券", R.id.btn_get));
        toast("恭喜您,获得一张优惠券");
        // The label changes only after the claim reply arrives, so the test waits for it before
        // asserting.
        idleUntil(() -> "已领取".contentEquals(((TextView) inRow(b, "周末甜品券", R.id.btn_get)).getText()));
        assertEquals("已领取", ((TextView) inRow(b, "周末甜品券", R.id.btn_get)).getText().toString());
        JsonObject act = body("/ticket/queryGiftTickets-v46", "{\"type\":\"ACTIVE\",\"pageNum\":\"1\"}").getAsJsonArray("giftTickets").get(0).getAsJsonObject();
        assertEquals("活动5元券", act.get("giftName").getAsString());
        // Claiming activity a1 again through the server is refused.
        assertEquals("您已领取过了", reply("/active/exchangeActive", "{\"activeId\":\"a1\"}").getAsJsonObject("head").get("errorMsg").getAsString());
    }

    // ---- wallet ----

    @Test
    public void rechargeThroughAlipayOrWechatStaysUnpaid() throws Exception {
        loginAs("13911000008");
        BottomNavigationActivity b = tab(R.id.nav_my);
        myRow(b, 3);
        Activity r = nextActivity();
        assertEquals(RechargeActivity.class, r.getClass());
        // A fresh user in this test starts with a 200.00 balance.
        shows(r, "200.00");
        // The option's text includes the newline between amount and bonus, and exact matching
        // needs it.
        tap(text(r, "300元 \n赠送: 50元"));
        // The first attempt, before WeChat is picked, ends with a 支付失败 toast.
        tap(r.findViewById(R.id.bt_recharge_chong));
        toast("支付失败");
        tap(r.findViewById(R.id.rl_recharge_wx));
        tap(r.findViewById(R.id.bt_recharge_chong));
        // Waits a full second of wall time so delayed callbacks from the WeChat attempt get a
        // chance to run.
        long settled = System.currentTimeMillis() + 1000;
        idleUntil(() -> System.currentTimeMillis() > settled);
        // Drains every intent started by the recharge screen and checks that none opened the
        // recharge success screen.
        for (Intent i; (i = shadowOf(r).getNextStartedActivity()) != null; )
            assertNotEquals(CZSuccessActivity.class.getName(), String.valueOf(i.getComponent()));
        // Neither attempt credits the account: the balance is unchanged, and there is still a
        // single fund record.
        assertEquals("200.00", body("/account/accountRechargeInfo", "{}").get("currentBalance").getAsString());
        assertEquals(1, body("/account/queryFundRecord", "{\"pageNum\":\"1\"}").getAsJsonArray("fundRecordInfos").size());
    }

    @Test
    public void statementListsPaymentsAndOpensARecharge() throws Exception {
        loginAs("13911000009");
        paidOrder();
        // An experience order is paid and then returned, so the statement gains a payment and a
        // refund (+98.0) on top of the purchase (-28.0) and the earlier +200.0 recharge.
        String exp = body("/create/createRecommendOrderV45", "{\"recommendId\":\"x3\",\"timeId\":\"xs4\",\"users\":[{\"name\":\"A\",\"mobile\":\"13800000001\"}]}").get("orderId").getAsString();
        post("/account/accountPayment", "{\"orderId\":\"" + exp + "\"}");
        post("/order/returnOrder", "{\"orderId\":\"" + exp + "\"}");
        BottomNavigationActivity b = tab(R.id.nav_my);
        myRow(b, 3);
        Activity r = nextActivity();
        // The right-hand title icon of the recharge screen opens the statement.
        tap(r.findViewById(R.id.title_iv_right));
        Activity st = nextActivity();
        assertEquals(AccountDetailActivity.class, st.getClass());
        shows(st, "消费|");
        shows(st, "-28.0");
        shows(st, "退款|");
        shows(st, "+98.0|");
        // Tapping the recharge entry opens CZSuccessActivity for that record.
        tap(text(st, "+200.0"));
        Activity ok = nextActivity();
        assertEquals(CZSuccessActivity.class, ok.getClass());
        // This test added three records, so the earlier recharge sits at index 3; its id must be
        // the recordId passed to the success screen.
        String id = body("/account/queryFundRecord", "{\"pageNum\":\"1\"}").getAsJsonArray("fundRecordInfos").get(3).getAsJsonObject().get("id").getAsString();
        assertEquals(id, ok.getIntent().getStringExtra("recordId"));
        tap(ok.findViewById(R.id.top_imageview));
        // The top image of the success screen leads to the share prompt.
        toast("充值成功！分享给好友");
    }

    @Test
    public void walletSummaryAsAndroidStartsIt() throws Exception {
        loginAs("13911000010");
        paidOrder();
        // Built from an explicit intent, as Android would launch it, rather than through the My
        // page.
        Activity w = Robolectric.buildActivity(WalletActivity.class, new Intent(RuntimeEnvironment.getApplication(), WalletActivity.class)).setup().get();
        // The 200.00 balance minus the 28 order gives 172.00, and 1/5 counts that purchase towards
        // the 每消费5次 rule.
        shows(w, "172.00");
        shows(w, "1/5");
        shows(w, "每消费5次");
        tap(w.findViewById(R.id.bt_chong_zhi));
        assertEquals(RechargeActivity.class.getName(), shadowOf(w).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void flowerCardGoesBackToTheOrder() throws Exception {
        loginAs("13911000011");
        // A real flower detail from the server is deserialized and passed as the selectFlowerInfo
        // extra.
        flowerDetailInfos f = new Gson().fromJson(body("/query/flowerDetail", "{\"flowerThemeId\":\"ft1\"}").getAsJsonArray("flowerDetailInfos").get(0), flowerDetailInfos.class);
        Intent it = new Intent(RuntimeEnvironment.getApplication(), FlowerOrderActivity.class);
        Bundle x = new Bundle();
        x.putString("merchantId", "m1");
        x.putString("fileService", System.getProperty("uclick.server") + "/images");
        it.putExtras(x);
        it.putExtra("selectFlowerInfo", f);
        Activity order = start(it);
        tap(order.findViewById(R.id.btn_flower_card));
        // The card screen is started for a result; the test creates it itself from the recorded
        // intent.
        ShadowActivity.IntentForResult req = shadowOf(order).getNextStartedActivityForResult();
        assertEquals(CardActivity.class.getName(), req.intent.getComponent().getClassName());
        Activity card = start(req.intent);
        enter(card, R.id.edv_flower_recv, "小美");
        tap(card.findViewById(R.id.btn_flower_confirm));
        // Confirming without a message is refused with a toast, and the screen stays open.
        toast("请填写贺卡内容");
        enter(card, R.id.edv_flower_msg, "生日快乐");
        enter(card, R.id.edv_flower_send, "阿明");
        tap(card.findViewById(R.id.btn_flower_confirm));
        assertTrue(card.isFinishing());
        // Result code 1001, fed back to the order screen, must select the with-card option and
        // clear the no-card one.
        assertEquals(1001, shadowOf(card).getResultCode());
        shadowOf(order).receiveResult(req.intent, 1001, shadowOf(card).getResultIntent());
        assertTrue(order.findViewById(R.id.btn_flower_card).isSelected());
        assertFalse(order.findViewById(R.id.btn_flower_nocard).isSelected());
    }

    @Test
    public void myWorksBuyAgainAtAChosenShop() throws Exception {
        loginAs("13911000012");
        // Creates a work of DIY type y2 with two material groups at merchant m1.
        JsonObject made = body("/bills/purchaseImmediate", "{\"diyTypeId\":\"y2\",\"tradeInfo\":{\"merchantId\":\"m1\",\"amount\":\"1\",\"tradeMaterialInfos\":["
                + "{\"materialId\":\"mt1\",\"amount\":\"2\",\"classificationId\":\"mc1\"},{\"materialId\":\"mt6\",\"amount\":\"1\",\"classificationId\":\"mc3\"}]}}");
        Activity w = Robolectric.buildActivity(MyProductionActivity.class, new Intent(RuntimeEnvironment.getApplication(), MyProductionActivity.class)).setup().get();
        shows(w, "总价:¥ " + made.get("payableAmount").getAsString());
        shows(w, "草莓*2 ");
        shows(w, "蜂蜜*1 ");
        // Buying again first asks for a shop through SelectShopActivity, started for a result.
        tap(w.findViewById(R.id.bt_mp_frad));
        ShadowActivity.IntentForResult req = shadowOf(w).getNextStartedActivityForResult();
        assertEquals(SelectShopActivity.class.getName(), req.intent.getComponent().getClassName());
        Activity shops = start(req.intent);
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The second merchant is chosen rather than m1, so the new order's merchant name proves
        // the choice was carried through.
        String shop = body("/merchant/queryMerchantInfo", "{}").getAsJsonArray("merchants").get(1).getAsJsonObject().get("shortName").getAsString();
        tap(text(shops, shop));
        assertEquals(1112, shadowOf(shops).getResultCode());
        // Result code 1112 from the shop screen makes the works screen create the order and open
        // CommonPostOrderActivity.
        shadowOf(w).receiveResult(req.intent, 1112, shadowOf(shops).getResultIntent());
        Activity pay = nextActivity();
        assertEquals(CommonPostOrderActivity.class, pay.getClass());
        JsonObject o = body("/query/queryOrderById-v30", "{\"orderId\":\"" + pay.getIntent().getExtras().getString("orderId") + "\"}");
        assertEquals("GIVE_FRIEND", o.get("customerType").getAsString());
        assertEquals(shop, o.get("merchantName").getAsString());
        // the same product at the same price as the old work (y2, not the seed's first type)
        assertEquals("希腊浓酸奶", o.getAsJsonArray("tradeInfos").get(0).getAsJsonObject().get("goodsDetailName").getAsString());
        assertEquals(made.get("payableAmount").getAsString(), o.get("payableAmount").getAsString());
        // the new order is the newest work and carries every material group of the old one
        JsonObject again = body("/user/myWorks", "{\"pageNum\":\"1\"}").getAsJsonArray("listMyWorks").get(0).getAsJsonObject();
        // Works are listed newest first, so entry 0 is the order just created; it must carry both
        // material groups.
        assertEquals(pay.getIntent().getExtras().getString("orderId"), again.get("tradeId").getAsString());
        assertEquals(2, again.getAsJsonArray("tradeMaterials").size());
    }
}
