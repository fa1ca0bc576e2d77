/*
 * Robolectric tests for browsing experiences, both detail screens, the publisher pages, sign-ups
 * and the wish list, plus the static helpers that ExpBookingJobsTest imports. The helpers walk a
 * screen's view tree to collect shown views of a type, find text views by exact text and tap them
 * or their nearest clickable ancestor, polling through idleUntil so asynchronous replies can land
 * first. Activities the app asks for are not created: next() takes each request from the
 * application's started-activity queue so a test can check its class and extras and then start it.
 * Server state is set up and read back with post and body.
 */
package com.renrinia.uclick;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.renrinia.uclick.activity.EXP.ExpApplyDateActivity;
import com.renrinia.uclick.activity.EXP.ExpAuthorActivity;
import com.renrinia.uclick.activity.EXP.ExpTiyanDetailActivity;
import com.renrinia.uclick.activity.Justin.NewTiyanActivity;
import com.renrinia.uclick.activity.Justin.TiyanDateActivity;
import com.renrinia.uclick.activity.Justin.WishActivity;
import com.renrinia.uclick.activity.oldclass.ApplyRequestActivity;
import com.renrinia.uclick.activity.oldclass.CustomWebViewActivity;
import com.renrinia.uclick.activity.oldclass.LookAllMapActivity;
import com.renrinia.uclick.activity.oldclass.LookAllTimeActivity;
import com.renrinia.uclick.activity.oldclass.RecommendActivity;
import com.renrinia.uclick.activity.oldclass.TiYanActivity;
import com.renrinia.uclick.domain.NewTiyanDetailBean;
import com.renrinia.uclick.fragment.EXP.ExpIssueFragment;
import com.renrinia.uclick.fragment.EXP.WishMDFragement;
import com.renrinia.uclick.fragment.EXP.WishSPFragement;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Experiences: browsing, the two detail screens, publishers, sign-ups and the wish list. */
public class ExpJobsTest extends AppTestBase {

    // ---- helpers (also used by ExpBookingJobsTest) ----

    static <T extends View> List<T> all(View root, Class<T> type) {
        // Depth-first and in child order, so the first match found is the topmost in layout order.
        // Hidden views are left out, and because isShown checks every ancestor, so is everything
        // under a hidden group.
        List<T> l = new ArrayList<>();
        if (type.isInstance(root) && root.isShown()) l.add(type.cast(root));
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) l.addAll(all(((ViewGroup) root).getChildAt(i), type));
        return l;
    }

    static TextView text(View root, String s) {
        // Exact match on the whole text, first in tree order; null at once when absent, with no
        // waiting.
        for (TextView t : all(root, TextView.class)) if (t.getText().toString().equals(s)) return t;
        return null;
    }

    static View root(Activity a) { return a.getWindow().getDecorView(); }

    static TextView text(Activity a, String s) { return text(root(a), s); }

    /** Waits until a view under root shows text s, then taps it or the nearest parent that takes taps. */
    static void tap(View root, String s) {
        assertTrue("no " + s, idleUntil(() -> text(root, s) != null));
        // Searched again after the wait, since the earlier lookup ran inside the lambda.
        View v = text(root, s);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        // Clicks the nearest ancestor that has a listener, for rows whose text views take no taps
        // themselves.
        v.performClick();
    }

    static void tap(Activity a, String s) { tap(root(a), s); }

    /** Taps the picture that takes taps in the row showing text s. */
    static void tapPicture(Activity a, String s) {
        assertTrue("no " + s, idleUntil(() -> text(a, s) != null));
        // Starts at the text's parent and widens one level at a time, searching each ancestor for
        // a clickable image; the first one found is tapped.
        for (View v = (View) text(a, s).getParent(); ; v = (View) v.getParent())
            for (android.widget.ImageView i : all(v, android.widget.ImageView.class))
                if (i.hasOnClickListeners()) {
                    i.performClick();
                    return;
                }
    }

    /** Waits for a shown view with this id under root that takes taps, and taps it. */
    static void tapId(View root, int id) {
        // A one-element array, because the lambda cannot assign a local variable.
        final View[] v = new View[1];
        assertTrue("no view " + id, idleUntil(() -> {
            // Assigning and testing in one step returns true as soon as a shown, clickable view
            // with the id is found.
            for (View x : all(root, View.class)) if (x.getId() == id && x.hasOnClickListeners()) return (v[0] = x) != null;
            return false;
        }));
        v[0].performClick();
    }

    /** Selects the tab titled s of any tab bar of the screen. */
    static void tab(Activity a, String s) {
        // Polls because tab bars are often filled after a server reply.
        assertTrue("no tab " + s, idleUntil(() -> {
            for (TabLayout l : all(root(a), TabLayout.class))
                for (int i = 0; i < l.getTabCount(); i++)
                    if (s.equals(String.valueOf(l.getTabAt(i).getText()))) {
                        l.getTabAt(i).select();
                        return true;
                    }
            return false;
        }));
    }

    static List<String> tabs(Activity a) {
        List<String> l = new ArrayList<>();
        // Titles in order across all tab bars; tests compare the list's toString, such as three
        // titles in brackets.
        for (TabLayout t : all(root(a), TabLayout.class)) for (int i = 0; i < t.getTabCount(); i++) l.add(String.valueOf(t.getTabAt(i).getText()));
        return l;
    }

    static JsonObject body(String reply) {
        // Replies are envelopes whose payload sits under "body".
        return JsonParser.parseString(reply).getAsJsonObject().getAsJsonObject("body");
    }

    /** The next activity the app asks for (not created); null if none. */
    static Intent next() {
        final Intent[] i = new Intent[1];
        // Each call removes the intent it returns from the queue, so consecutive calls see
        // consecutive requests; if the wait runs out, null is returned.
        idleUntil(() -> (i[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return i[0];
    }

    /** Lets pending work run a moment, then answers the activity started meanwhile, if any. */
    static Intent started() {
        // Runs the main looper in 50 ms steps for 400 ms of wall time, so late work can start an
        // activity. Tests use a null result to show that nothing was started.
        long end = System.currentTimeMillis() + 400;
        while (System.currentTimeMillis() < end) shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static Intent next(Class<?> c) {
        Intent i = next();
        // Fails with the expected class in the message when nothing was started, then checks the
        // component class by full name.
        assertNotNull("nothing started, expected " + c.getSimpleName(), i);
        assertEquals(c.getName(), i.getComponent().getClassName());
        return i;
    }

    static Intent intent(Class<?> c, String... kv) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), c);
        // kv holds key, value pairs in order, so its length must be even; with an odd length the
        // last key's missing value throws.
        for (int k = 0; k < kv.length; k += 2) i.putExtra(kv[k], kv[k + 1]);
        return i;
    }

    /**
     * The latest popup shown anywhere in the application, which on the tested screens is the
     * session or price popup.
     */
    static PopupWindow popup() { return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow(); }

    /** A session day, as the server dates it: today plus offset days. */
    static String day(int offset) {
        // Today plus offset whole days in milliseconds, formatted in the default time zone; for
        // example offset 5 adds 432,000,000 ms.
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + offset * 86400000L));
    }

    /** Taps the enabled calendar cell of the day in either calendar of the screen. */
    static void pickDay(Activity a, String day) throws Exception {
        CalendarDay want = CalendarDay.from(new SimpleDateFormat("yyyy-MM-dd").parse(day));
        assertTrue("no day " + day, idleUntil(() -> {
            // the user swipes to the day's month first
            for (MaterialCalendarView c : all(root(a), MaterialCalendarView.class)) c.setCurrentDate(want);
            for (CheckedTextView v : all(root(a), CheckedTextView.class))
                try {
                    // Only day cells have a getDate method, reached by reflection; other checked
                    // text views throw and are skipped.
                    Method m = v.getClass().getDeclaredMethod("getDate");
                    m.setAccessible(true);
                    // Disabled days are passed over; the click's result ends the wait.
                    if (v.isEnabled() && want.equals(m.invoke(v))) return v.performClick();
                } catch (ReflectiveOperationException e) {
                    // not a day cell
                }
            return false;
        }));
    }

    /** Scrolls a detail screen down until its price bar shows, and taps the bar's button. */
    static void priceBar(Activity a, String price) {
        assertTrue(idleUntil(() -> all(root(a), ScrollView.class).size() > 0));
        ScrollView sv = all(root(a), ScrollView.class).get(0);
        // Scrolling down is what brings up the price bar popup, so the popup is awaited after the
        // scroll.
        sv.scrollTo(0, 200);
        assertTrue(idleUntil(() -> popup() != null));
        assertNotNull(text(popup().getContentView(), price));
        tapId(popup().getContentView(), R.id.btn_order_confirm);
    }

    JsonObject wishes() throws Exception {
        // First page of up to 15 wishes.
        return body(post("/user/myWishs-v40", "{\"pageNum\":\"1\",\"pageLimit\":\"15\"}"));
    }

    // ---- browse sale experiences ----

    @Test
    public void saleExperiencesListAndOpen() throws Exception {
        // From the home (as HomeJobsTest reaches it), the banner "全部体验" opens the sale list of d4.
        loginAs("13912000001");
        Activity home = HomeJobsTest.bottom();
        HomeJobsTest.text(home, "人气甜品");
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities(); // the location permission request
        HomeJobsTest.tap(HomeJobsTest.inRow(home, "全部体验", R.id.item_banner_image));
        // The banner asks for the list with goods type d4.
        Intent open = next(RecommendActivity.class);
        assertEquals("d4", open.getStringExtra("GOODS_TYPE"));
        // The banner preselects the sale type's tab; its list loads only once shown.
        Activity a = start(open);
        assertTrue(idleUntil(() -> text(a, "和孩子一起装饰一只6寸蛋糕") != null));
        // A sale item opens the sale detail screen with its id.
        tap(a, "周末烘焙课：可颂");
        assertEquals("x1", next(NewTiyanActivity.class).getStringExtra("detailId"));
        // This entry opens a web page instead, its address passed as "pass_url".
        tap(a, "烘焙工坊开放日");
        assertEquals("https://mobile.shop.example/exp/x5", next(CustomWebViewActivity.class).getStringExtra("pass_url"));
    }

    // ---- an experience section: home page, banners, groups, issue list ----

    @Test
    public void sectionHomeBannersAndIssueList() throws Exception {
        loginAs("13912000002");
        // Opens the experience section for type d4; its tabs come from the server, hence the wait
        // for three.
        Activity a = start(intent(TiYanActivity.class, "WEBRECOMMEND_TYPE", "d4"));
        assertTrue(idleUntil(() -> tabs(a).size() == 3));
        assertEquals("[达人精选, 品鉴会, 周末好去处]", tabs(a).toString());
        assertTrue(idleUntil(() -> text(a, "和有趣的人一起玩") != null && text(a, "¥68.00") != null));
        // A banner tap opens its experience once, though a second home page (周末好去处) is alive.
        tapPicture(a, "周末夜晚");
        assertEquals("x2", next(ExpTiyanDetailActivity.class).getStringExtra("detailId"));
        // Nothing else may be started, although a second home page with the banner is alive.
        assertNull(started());
        // "See all" of the first group switches to its tab, the issue list.
        tapId(root(a), R.id.release_all);
        // The issue list lives in a fragment, found through nested fragment managers, and its row
        // is tapped there.
        tap(fragment((FragmentActivity) a, ExpIssueFragment.class).getView(), "咖啡师小林");
        assertEquals("x2", next(ExpTiyanDetailActivity.class).getStringExtra("detailId"));
    }

    // ---- a released experience ----

    @Test
    public void releasedExperienceDetailAndWish() throws Exception {
        loginAs("13912000003");
        // Books and rates x2 first, so the detail screen has one comment and its score to show.
        String order = body(post("/create/createRecommendOrderV45", "{\"recommendId\":\"x2\",\"takeTime\":\"" + day(5)
                + "\",\"timeId\":\"xs3\",\"users\":[{\"name\":\"A\",\"mobile\":\"13800000001\"}]}")).get("orderId").getAsString();
        post("/create/createCommentScore", "{\"orderId\":\"" + order + "\",\"comment\":\"%E5%BE%88%E5%A5%BD%E5%96%9D\",\"scores\":[{\"score\":\"4\"}]}");
        Activity a;
        // Holding the server's lock blocks its replies, so these taps land before any data
        // arrives. The later checks show they had no effect: the wish is still unselected and each
        // next(...) below takes the intent of a later tap.
        synchronized (server.db) { // the server answers only after these taps
            a = start(intent(ExpTiyanDetailActivity.class, "detailId", "x2"));
            a.findViewById(R.id.iv_wish).performClick();
            a.findViewById(R.id.contact_headimage).performClick();
        }
        assertTrue(idleUntil(() -> text(a, "手冲咖啡品鉴会") != null));
        assertTrue(idleUntil(() -> text(a, "很好喝") != null));
        // One comment was posted, so the count reads 1.
        assertEquals("1", ((TextView) a.findViewById(R.id.pinlun_count)).getText().toString());
        assertNotNull(text(a, "三款单品豆盲品"));
        assertNotNull(text(a, "来认识一下咖啡师小林"));
        assertNotNull(text(a, "北京市海淀区中关村大街27号"));
        assertNotNull(text(a, day(5) + "  19:00-21:00"));
        assertNotNull(text(a, "团体人数最多12人"));
        View wish = a.findViewById(R.id.iv_wish);
        assertFalse(wish.isSelected());
        wish.performClick();
        // The wish shows as selected only after the server reply, which the wish list then
        // confirms.
        assertTrue(idleUntil(wish::isSelected));
        assertEquals("x2", wishes().getAsJsonArray("recommendDetailWishInfos").get(0).getAsJsonObject().get("recommendId").getAsString());
        a.findViewById(R.id.contact_headimage).performClick();
        Intent author = next(ExpAuthorActivity.class);
        assertEquals("w1", author.getStringExtra("webUserId"));
        a.findViewById(R.id.look_timeAll).performClick();
        assertNotNull(next(LookAllTimeActivity.class).getSerializableExtra("LookAllTimeActivity"));
        a.findViewById(R.id.look_wzAll).performClick();
        assertNotNull(text(start(next(LookAllMapActivity.class)), "北京市海淀区中关村大街27号"));
        // The price bar's button leads to the session list as well.
        priceBar(a, "￥68.00 / 每位");
        next(LookAllTimeActivity.class);

        // An experience without items still shows its wish state.
        post("/customer/updateMyWish", "{\"isWish\":\"true\",\"recommendDetailId\":\"x3\"}");
        Activity b = start(intent(ExpTiyanDetailActivity.class, "detailId", "x3"));
        assertTrue(idleUntil(() -> text(b, "下午茶插花") != null));
        assertTrue(b.findViewById(R.id.iv_wish).isSelected());
    }

    // ---- the publisher ----

    @Test
    public void publisherPage() throws Exception {
        loginAs("13912000004");
        // The publisher page gets both the publisher id and the experience id.
        Intent in = intent(ExpAuthorActivity.class, "webUserId", "w1", "recommendId", "x2");
        Activity a = start(in);
        assertTrue(idleUntil(() -> text(a, "关于【咖啡师小林】") != null));
        assertNotNull(text(a, "已实名认证"));
        assertNotNull(text(a, "2017-05-01"));
        tap(a, "手冲咖啡品鉴会");
        assertEquals("x2", next(ExpTiyanDetailActivity.class).getStringExtra("detailId"));
    }

    // ---- a sale experience ----

    @Test
    public void saleExperienceDetailCalendarsAndWish() throws Exception {
        loginAs("13912000007");
        Activity a = start(intent(NewTiyanActivity.class, "detailId", "x1"));
        // contentEquals compares the title as a CharSequence, whatever kind of text the view
        // holds.
        assertTrue(idleUntil(() -> "周末烘焙课：可颂".contentEquals(((TextView) a.findViewById(R.id.tv_title)).getText())));
        assertEquals("主厨带你做出层次分明的可颂", ((TextView) a.findViewById(R.id.tv_subtitle)).getText().toString());
        assertNotNull(text(a, "北京市朝阳区建国门外大街1号"));
        assertNotNull(text(a, "团体人数最多8人"));
        View wish = a.findViewById(R.id.iv_wish);
        wish.performClick();
        assertTrue(idleUntil(wish::isSelected));
        // Wishes on sale experiences are stored with type SALEEXPERIENCE.
        assertEquals("SALEEXPERIENCE", wishes().getAsJsonArray("recommendDetailWishInfos").get(0).getAsJsonObject().get("type").getAsString());
        priceBar(a, "￥128 / 每位");
        // The sale detail passes its whole bean to the date screen; both sessions are in it, the
        // first on day 3.
        NewTiyanDetailBean bean = (NewTiyanDetailBean) next(TiyanDateActivity.class).getSerializableExtra("date");
        assertEquals(2, bean.getActiveTimes().size());
        assertEquals(day(3), bean.getActiveTimes().get(0).getActiveTime());
    }

    // ---- the publisher sees sign-ups ----

    @Test
    public void publisherSeesSignUps() throws Exception {
        loginAs("13912000011");
        // Sets a nickname, which the publisher later sees in the sign-up list.
        post("/user/InfoComplete", "{\"nickName\":\"booker\",\"gender\":\"MEN\",\"birthday\":\"2000-01-01\"}");
        post("/create/createRecommendOrderV45", "{\"recommendId\":\"x2\",\"takeTime\":\"" + day(5) + "\",\"timeId\":\"xs3\",\"users\":["
                + "{\"name\":\"A\",\"mobile\":\"13800000001\"},{\"name\":\"B\",\"mobile\":\"13800000002\"}]}");
        // Switches to the publisher's account to view sign-ups for the booking just made.
        loginAs("13900000009");
        Activity a = start(intent(ApplyRequestActivity.class));
        tap(a, "手冲咖啡品鉴会");
        Intent dates = next(ExpApplyDateActivity.class);
        assertEquals("x2", dates.getStringExtra("recommendId"));
        Activity d = start(dates);
        pickDay(d, day(5));
        // The day's popup counts both people of the two-person booking.
        assertTrue(idleUntil(() -> popup() != null && text(popup().getContentView(), "已有2人报名") != null));
        assertNotNull(text(popup().getContentView(), "19:00 - 21:00"));
        tap(popup().getContentView(), "详情");
        // The class of the names screen is not checked; only the nickname it shows is.
        Activity names = start(next());
        assertTrue(idleUntil(() -> text(names, "booker") != null));
    }

    // ---- the wish list ----

    @Test
    public void wishListTabsOpenAndRemove() throws Exception {
        loginAs("13912000014");
        // One wish of each kind: a class, a class detail and two experiences.
        post("/customer/updateMyWish", "{\"isWish\":\"true\",\"classId\":\"y1\"}");
        post("/customer/updateMyWish", "{\"isWish\":\"true\",\"classDetailId\":\"g1\"}");
        post("/customer/updateMyWish", "{\"isWish\":\"true\",\"recommendDetailId\":\"x1\"}");
        post("/customer/updateMyWish", "{\"isWish\":\"true\",\"recommendDetailId\":\"x2\"}");
        FragmentActivity a = (FragmentActivity) start(intent(WishActivity.class));
        assertTrue(idleUntil(() -> tabs(a).size() == 3));
        assertEquals("[综合, 商品, 门店]", tabs(a).toString());
        tab(a, "门店");
        // The view is kept so the test can check below that this same view is shown again.
        View md = fragment(a, WishMDFragement.class).getView();
        tap(md, "手冲咖啡品鉴会");
        assertEquals("x2", next(ExpTiyanDetailActivity.class).getStringExtra("detailId"));
        tap(md, "周末烘焙课：可颂");
        assertEquals("x1", next(NewTiyanActivity.class).getStringExtra("detailId"));
        // Removing the only goods wish drops the 商品 tab; the 门店 tab then shows its own page.
        tab(a, "商品");
        // The heart removes the only goods wish, which must drop the goods tab.
        tapId(fragment(a, WishSPFragement.class).getView(), R.id.iv_home_hreat);
        assertTrue(idleUntil(() -> tabs(a).size() == 2));
        assertEquals("[综合, 门店]", tabs(a).toString());
        tab(a, "门店");
        // The earlier view must be attached again and still list its experience.
        assertTrue(idleUntil(() -> md.isAttachedToWindow() && text(md, "手冲咖啡品鉴会") != null));
        // No goods-tab fragment may remain in the manager.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) assertFalse(f instanceof WishSPFragement);
        assertEquals(0, wishes().getAsJsonArray("classDetailWishInfos").size());
    }

    static Fragment fragment(FragmentActivity a, Class<?> c) {
        Fragment f = fragment(a.getSupportFragmentManager().getFragments(), c);
        // Turns a missing fragment into a test failure that names it.
        if (f == null) throw new AssertionError("no " + c.getSimpleName());
        return f;
    }

    static Fragment fragment(List<Fragment> l, Class<?> c) {
        for (Fragment f : l) {
            // Depth-first through each fragment's child fragments; the first match in list order
            // is returned, or null if none.
            Fragment in = c.isInstance(f) ? f : fragment(f.getChildFragmentManager().getFragments(), c);
            if (in != null) return in;
        }
        return null;
    }
}
