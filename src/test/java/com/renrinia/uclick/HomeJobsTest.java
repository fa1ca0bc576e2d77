/*
 * Robolectric tests that drive the home tab of BottomNavigationActivity and the screens it opens
 * against a StubServer, then check what is shown, which intent was started and what the stub
 * stored for users, cart and orders. Helpers force a 1080x1920 layout and walk only shown views,
 * so lookups by text see what a user would see, polling until the text appears. Each test logs in
 * first, and sets any location fix and permissions before the home starts. Started intents form a
 * queue that nextIntent consumes one at a time, so a start nobody reads is returned by the next
 * read.
 */
package com.renrinia.uclick;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.TextView;
import android.widget.TimePicker;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jude.rollviewpager.RollPagerView;
import com.renrinia.uclick.activity.Justin.ProductDetailActivity;
import com.renrinia.uclick.activity.oldclass.BottomNavigationActivity;
import com.renrinia.uclick.activity.oldclass.CommomThemeActivity;
import com.renrinia.uclick.activity.oldclass.CommonCartgoActivity;
import com.renrinia.uclick.activity.oldclass.SeekBearActivity;
import com.renrinia.uclick.activity.oldclass.SeekHistoryActivity;
import com.renrinia.uclick.domain.HotSearchVO;
import com.renrinia.uclick.fragment.EXP.City2HomeFragment;
import com.renrinia.uclick.util.SharedPreferenUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Home tab, browsing, search and shop switching. */
public class HomeJobsTest extends AppTestBase {

    /**
     * Scans every stored user and returns the first whose mobile matches, or null when none does.
     */
    static JsonObject user(StubServer s, String mobile) {
        for (JsonObject u : s.db.users.values()) if (mobile.equals(u.get("mobile").getAsString())) return u;
        return null;
    }

    // ---- helpers: read and tap what a screen shows ----

    static void walk(View v, List<View> out) {
        // isShown also requires every ancestor to be visible, so a hidden container drops its
        // whole subtree.
        if (!v.isShown()) return;
        out.add(v);
        // Pre-order and depth-first: a parent comes before its children, in child order, so
        // screen() text follows layout order.
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) walk(((ViewGroup) v).getChildAt(i), out);
    }

    /** The screen's view (an activity's or dialog's window, or a view in one), laid out on a 1080x1920 screen. */
    static View root(Object o) {
        // Activities and dialogs give their decor view; anything else is cast to View, so another
        // type fails with ClassCastException.
        View v = o instanceof Activity ? ((Activity) o).getWindow().getDecorView() : o instanceof Dialog ? ((Dialog) o).getWindow().getDecorView() : (View) o;
        View d = v.getRootView();
        // Measuring the window root rather than v makes RecyclerViews and pagers create their
        // children, which do not exist before a layout pass.
        d.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        d.layout(0, 0, 1080, 1920);
        return v;
    }

    /** The intent of the next activity the app starts (not created). */
    static Intent nextIntent() {
        // A one-element array lets the lambda hand the found intent back, since a lambda cannot
        // assign a local.
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so each call consumes one start.
        idleUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        // The latest toast goes in the message because the app reports failed requests by toast.
        assertNotNull("no activity started; last toast: " + ShadowToast.getTextOfLatestToast(), next[0]);
        return next[0];
    }

    static List<TextView> texts(Object screen) {
        List<View> all = new ArrayList<>();
        walk(root(screen), all);
        List<TextView> l = new ArrayList<>();
        // EditText and Button extend TextView, so inputs and buttons are included.
        for (View v : all) if (v instanceof TextView) l.add((TextView) v);
        return l;
    }

    static String screen(Object s) {
        StringBuilder b = new StringBuilder();
        // Each text is followed by '|', e.g. "冰美式|5人添加到心愿|¥18.00|添加|", which the startsWith checks
        // rely on.
        for (TextView t : texts(s)) b.append(t.getText()).append('|');
        return b.toString();
    }

    /** The shown TextView whose text is s, waited for. */
    static TextView text(Object screen, String s) {
        TextView[] hit = new TextView[1];
        idleUntil(() -> {
            // The tree is walked again on every poll because lists are rebuilt when data arrives;
            // only a whole-text match counts, and the first in walk order wins.
            for (TextView t : texts(screen)) if (t.getText().toString().equals(s)) return (hit[0] = t) != null;
            return false;
        });
        // On timeout the failure shows every shown text of the screen.
        assertNotNull("no \"" + s + "\" in " + screen(screen), hit[0]);
        return hit[0];
    }

    /** Clicks v or its nearest ancestor that listens. */
    static void tap(View v) {
        while (!v.hasOnClickListeners() && !v.isClickable()) v = (View) v.getParent();
        // The view that handles the click may be a row around the text, which is why the loop
        // climbs first.
        v.performClick();
        // The condition holds at once, so the call is made for its idling step, letting work
        // posted by the click run before the next check.
        idleUntil(() -> true);
    }

    /** Within the list row that shows text s, the view with id. */
    static View inRow(Object screen, String s, int id) {
        // Climbing stops at the first ancestor that contains id, normally the row holding s, so
        // the id found belongs to that row and not to an earlier one.
        View v = text(screen, s);
        while (v.findViewById(id) == null) v = (View) v.getParent();
        return v.findViewById(id);
    }

    static void enter(EditText e, String s) {
        // The EditText's context must be an Activity; focus is set so the key event reaches it as
        // on a device.
        shadowOf((Activity) e.getContext()).setCurrentFocus(e);
        e.setText(s);
        // Only the down event of Enter is sent; the search screens react to it.
        e.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        idleUntil(() -> true);
    }

    /** The dialog on screen that holds a view with this id. */
    static Dialog dialog(int id) {
        // Also requiring the id skips an older dialog still marked latest or one whose content is
        // not yet inflated.
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(id) != null);
        return ShadowDialog.getLatestDialog();
    }

    JsonObject body(String route, String json) throws Exception {
        // The reply's envelope is dropped; only its "body" object is returned.
        return JsonParser.parseString(post(route, json)).getAsJsonObject().getAsJsonObject("body");
    }

    static void setLocation(double lat, double lng) {
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location l = new Location(LocationManager.NETWORK_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lng);
        // A current time stamp makes the fix look fresh.
        l.setTime(System.currentTimeMillis());
        shadowOf(lm).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, l);
    }

    /**
     * Coarse and fine together, granted up front by tests that do not go through the request.
     */
    static final String[] LOCATION = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};

    static Activity bottom() {
        return start(new Intent(RuntimeEnvironment.getApplication(), BottomNavigationActivity.class));
    }

    Activity home(String mobile) throws Exception {
        loginAs(mobile);
        Activity a = bottom();
        // The "人气甜品" section appears only once the home's data has loaded.
        text(a, "人气甜品");
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities(); // the location permission request
        return a;
    }

    @Test
    public void homeOfTheNearestShopFromTheLocationFix() throws Exception {
        // Login and the fix come before the activity starts, so the first start already finds a
        // known location.
        loginAs("13970000001");
        setLocation(39.9834, 116.316);
        Activity a = bottom();
        // First start: Android asks for location with the code the activity handles, then the fix is stored.
        grantRequested(a);
        // The fix is stored as a string preference, so "39.9834" is compared as text.
        idleUntil(() -> SharedPreferenUtil.getString("latitude", null) != null);
        assertEquals("39.9834", SharedPreferenUtil.getString("latitude", null));
        // Next start: the home of the nearest shop, its tabs and sections.
        Activity b = bottom();
        text(b, "北京|中关村店");
        text(b, "欢迎光临中关村店，今天也要甜甜的");
        String s = screen(b);
        assertTrue(s, s.contains("精选|每日推荐|") && s.contains("DIY工坊") && s.contains("人气甜品") && s.contains("达人体验"));
        // The banner's image is tapped, not its title, and opens product g2.
        tap(inRow(b, "当季新品", R.id.item_banner_image));
        Intent detail = nextIntent();
        assertEquals(ProductDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("g2", detail.getStringExtra("detailId"));
    }

    /** Grants what an activity last asked for, as the permission dialog would, and reports it back. */
    static void grantRequested(Activity a) {
        ShadowActivity.PermissionsRequest r = shadowOf(a).getLastRequestedPermission();
        assertNotNull("no permission request", r);
        // Granting at the application level makes later permission checks pass too.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(r.requestedPermissions);
        int[] ok = new int[r.requestedPermissions.length];
        // One PERMISSION_GRANTED per requested permission, in the same order, as the system dialog
        // would report.
        Arrays.fill(ok, PackageManager.PERMISSION_GRANTED);
        // The request code is passed back unchanged so the activity's own handler accepts the
        // result.
        a.onRequestPermissionsResult(r.requestCode, r.requestedPermissions, ok);
    }

    @Test
    public void homeWithTheServerDownLeavesNoSpinner() throws Exception {
        loginAs("13970000015");
        // Stopping the stub before the activity starts makes the very first home request fail.
        server.stop();
        Activity a = bottom();
        City2HomeFragment home = (City2HomeFragment) ((FragmentActivity) a).getSupportFragmentManager().findFragmentById(R.id.layout_contexts);
        // Both are waited for together, as the toast and the hidden spinner may come in either
        // order.
        idleUntil(() -> "网络连接失败".equals(ShadowToast.getTextOfLatestToast()) && !home.isProgressShowing());
        assertEquals("网络连接失败", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isProgressShowing());
    }

    @Test
    public void hotWordOpensSearchWithHistoryAndResults() throws Exception {
        Activity a = home("13970000002");
        // A hot word on the home opens the search screen with that word filled in.
        tap(text(a, "芒果千层"));
        Intent open = nextIntent();
        // Built through a controller kept by the test, so it can later be paused, stopped and
        // destroyed in order.
        ActivityController<SeekHistoryActivity> history = Robolectric.buildActivity(SeekHistoryActivity.class, open).setup();
        Activity seek = history.get();
        assertFalse(inRow(seek, "热搜", R.id.tv_cancel).isShown());
        text(seek, "提拉米苏");
        EditText in = (EditText) seek.findViewById(R.id.ed_inputText);
        assertEquals("芒果千层", in.getText().toString());
        // An empty word is refused with a toast and starts nothing.
        enter(in, "");
        assertEquals("请输入搜索关键字", ShadowToast.getTextOfLatestToast());
        enter(in, "可颂");
        // A non-empty word opens SeekBearActivity.
        Activity bear = nextActivity();
        assertEquals(SeekBearActivity.class, bear.getClass());
        text(bear, "搜索结果");
        text(bear, "周末烘焙课：可颂");
        tap(inRow(bear, "黄油可颂", R.id.iv_imageview));
        assertEquals("g6", nextIntent().getStringExtra("detailId"));
        // A word nothing matches: recommendations instead.
        EditText in2 = (EditText) bear.findViewById(R.id.ed_inputText);
        enter(in2, "榴莲");
        text(bear, "未有符合的搜索结果，为你推荐");
        // The history is kept for the next search screen.
        tap(seek.findViewById(R.id.tv_cancel));
        assertTrue(seek.isFinishing());
        history.pause().stop().destroy();
        // Starting again from the same intent shows "可颂" under history, so history outlives the
        // destroyed screen.
        Activity again = start(open);
        text(again, "历史记录");
        text(again, "可颂");
    }

    @Test
    public void pickAShopOnTheMapDialogSwitchesTheHome() throws Exception {
        // A Shanghai fix with both permissions already granted, so the shop list is ordered from
        // there.
        setLocation(31.2304, 121.4737);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(LOCATION);
        Activity a = home("13970000003");
        tap(a.findViewById(R.id.title_text_left));
        Dialog map = dialog(R.id.recyclerView_select);
        // Shops nearest the fix first.
        text(map, "静安店");
        // Child 0 is the first row laid out, the shop nearest the fix, shown with its address and
        // a distance such as "2.4km".
        View first = ((ViewGroup) map.findViewById(R.id.recyclerView_select)).getChildAt(0);
        assertTrue(screen(map), screen(first).startsWith("静安店|上海市静安区南京西路1601号|2.4km|"));
        tap(first);
        text(a, "上海|静安店");
        text(a, "欢迎光临静安店，今天也要甜甜的");
        // After the pick the stored latitude is "31.2304", the value of the fix.
        assertEquals("31.2304", SharedPreferenUtil.getString("latitude", null));
        // The tabs belong to the new shop: a cake theme opens for it.
        tap(child(a, R.id.recyclerView_theme, 0));
        Activity cake = nextActivity();
        assertEquals("m4", cake.getIntent().getStringExtra("merchantId"));
    }

    @Test
    public void goodsByCategory() throws Exception {
        Activity a = home("13970000004");
        text(a, "甜品饮品");
        text(a, "烘焙");
        View grid = a.findViewById(R.id.Xr_content);
        text(grid, "草莓慕斯");
        // Tapping a category tab reloads the same grid with that category's goods.
        tap(text(a, "咖啡饮品"));
        text(grid, "鲜榨橙汁");
        String s = screen(grid);
        // The first card shows name, wish count, price and add button in this order.
        assertTrue(s, s.startsWith("冰美式|5人添加到心愿|¥18.00|添加|"));
        tap(inRow(grid, "冰美式", R.id.item_goods_image));
        assertEquals("g4", nextIntent().getStringExtra("detailId"));
    }

    @Test
    public void quickAddFromTheHomeListStoresACartLine() throws Exception {
        Activity a = home("13970000005");
        // The add button in the "提拉米苏" row opens the spec dialog instead of adding at once.
        tap(inRow(a, "提拉米苏", R.id.add_g));
        Dialog spec = dialog(R.id.btn_spec_confirm);
        text(spec, "提拉米苏");
        tap(text(spec, "8寸"));
        // One tap on the plus raises the amount from 1 to 2.
        tap(spec.findViewById(R.id.tv_spec_add));
        tap(spec.findViewById(R.id.btn_spec_confirm));
        idleUntil(() -> "添加购物车成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("添加购物车成功", ShadowToast.getTextOfLatestToast());
        // The red dot on the cart tab shows once a line is stored.
        assertEquals(View.VISIBLE, a.findViewById(R.id.nav_hreat).findViewById(R.id.iv_container_red).getVisibility());
        JsonObject line = body("/query/shopCart", "{\"customerType\":\"GIVE_MYSELF\"}").getAsJsonArray("goodsTradeInfos").get(0).getAsJsonObject();
        assertEquals("提拉米苏 8寸", line.get("goodsDetailName").getAsString());
        assertEquals(2, line.get("amount").getAsInt());
        // 96.00 for two means each 8寸 cake costs 48.00.
        assertEquals(96.0, line.get("totalPrice").getAsDouble(), 0.001);
        assertEquals("m1", line.get("merchantId").getAsString());
    }

    /** Picks a date and time on the open TimePickerView dialog and confirms. */
    static void pickTime(Calendar c) {
        // The latest dialog is taken as it is, so this must follow the tap that opens the picker.
        Dialog d = ShadowDialog.getLatestDialog();
        List<View> all = new ArrayList<>();
        walk(root(d), all);
        for (View v : all) {
            // Calendar.MONTH and DatePicker both count months from 0, so the value passes through
            // unchanged.
            if (v instanceof DatePicker) ((DatePicker) v).updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
            if (v instanceof TimePicker) {
                ((TimePicker) v).setHour(c.get(Calendar.HOUR_OF_DAY));
                ((TimePicker) v).setMinute(c.get(Calendar.MINUTE));
            }
        }
        // The chosen time takes effect only when "确定" is tapped.
        tap(text(d, "确定"));
    }

    static View child(Activity a, int listId, int i) {
        RecyclerView rv = (RecyclerView) a.findViewById(listId);
        // root() runs inside the poll so each check lays the list out again; a RecyclerView only
        // adds children during layout.
        idleUntil(() -> { root(a); return rv.getChildCount() > i; });
        // getChildAt counts laid-out children, so index i is the i-th row on screen.
        return rv.getChildAt(i);
    }

    @Test
    public void cakeThemesOpenTheirCakes() throws Exception {
        Activity a = home("13970000006");
        // The second theme row opens theme ct2 of merchant m1.
        tap(child(a, R.id.recyclerView_theme, 1));
        Activity cakes = nextActivity();
        assertEquals("m1", cakes.getIntent().getStringExtra("merchantId"));
        assertEquals("ct2", cakes.getIntent().getStringExtra("themeId"));
        text(cakes, "白色情书");
        text(cakes, "8寸");
    }

    @Test
    public void cakeChooseTimeMessageAndOrder() throws Exception {
        Activity a = home("13970000007");
        // The "定制蛋糕" entry stores "CAKE" as current_type before the themes screen opens.
        tap(inRow(a, "定制蛋糕", R.id.item_goods_image));
        Activity themes = nextActivity();
        assertEquals("CAKE", SharedPreferenUtil.getString("current_type", null));
        tap(child(themes, R.id.recyclerView_theme, 0));
        Activity select = nextActivity();
        text(select, "星空");
        // The add button switches the first cake to its 8寸 size.
        tap(select.findViewById(R.id.btn_cake_add));
        text(select, "8寸");
        // The second cake: its name, its sizes and its own pictures.
        ViewPager pager = ((RollPagerView) select.findViewById(R.id.roll_view_pager)).getViewPager();
        // Moving the pager to item 1 shows the second cake with its own name and sizes.
        pager.setCurrentItem(1);
        text(select, "草莓乐园");
        text(select, "6寸");
        root(select);
        // Tapping the last pager child opens the picture viewer, whose DATA list must hold the
        // second cake's pictures.
        tap(pager.getChildAt(pager.getChildCount() - 1));
        Intent gallery = nextIntent();
        assertEquals(Arrays.asList("cake-2", "cake-2"), gallery.getSerializableExtra("DATA"));
        tap(select.findViewById(R.id.btn_cake_buy));
        Activity order = nextActivity();
        text(order, "草莓乐园 6寸");
        // A time before the reserve time (24 h ahead) is refused.
        Calendar c = Calendar.getInstance();
        // Two hours ahead is before the 24 h reserve time, so the pick is refused with a toast and
        // the date stays empty.
        c.add(Calendar.HOUR_OF_DAY, 2);
        tap(order.findViewById(R.id.tv_cake_date));
        pickTime(c);
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("最早取单时间:"));
        assertEquals("", ((TextView) order.findViewById(R.id.tv_cake_date)).getText().toString());
        // c keeps its earlier change, so now it is two days and two hours ahead, which is
        // accepted.
        c.add(Calendar.DAY_OF_MONTH, 2);
        tap(order.findViewById(R.id.tv_cake_date));
        pickTime(c);
        // The same pattern as the screen's date field, so the shown text and the stored takeTime
        // can be compared.
        String when = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(c.getTime());
        text(order, when);
        ((EditText) order.findViewById(R.id.edv_cake_msg)).setText("生日快乐");
        tap(order.findViewById(R.id.btn_cake_buy));
        Intent pay = nextIntent();
        assertEquals("CAKE", pay.getStringExtra("goodsClass"));
        JsonObject o = server.db.orders.get(pay.getStringExtra("orderId"));
        assertEquals("草莓乐园 6寸 2-4人", o.getAsJsonArray("lines").get(0).getAsJsonObject().get("goodsDetailName").getAsString());
        assertEquals(when, o.get("takeTime").getAsString());
        assertEquals("生日快乐", o.get("message").getAsString());
        // The order for the 6寸 cake is payable at 198.00.
        assertEquals(198.0, o.get("payable").getAsDouble(), 0.001);
    }

    @Test
    public void experiencesTabShowsTheFirstTypeOfItsDimension() throws Exception {
        Activity a = home("13970000008");
        // The server's answer for dimension d4 gives the expected class names, in order.
        JsonObject type = body("/query/classByDimension", "{\"merchantId\":\"m1\",\"dimensionId\":\"d4\"}").getAsJsonArray("goodsTypes").get(0).getAsJsonObject();
        StringBuilder names = new StringBuilder();
        for (JsonElement c : type.getAsJsonArray("generalInfos")) names.append(c.getAsJsonObject().get("className").getAsString()).append('|');
        // The experiences page holds the type's own tab strip, one tab per class.
        TabLayout[] strip = new TabLayout[1];
        idleUntil(() -> {
            List<View> all = new ArrayList<>();
            walk(root(a), all);
            // Searching under the shown R.id.layout_contexts container finds the experiences
            // page's own tab strip, not another view with R.id.tabs.
            for (View v : all) if (v.getId() == R.id.layout_contexts) strip[0] = (TabLayout) v.findViewById(R.id.tabs);
            return strip[0] != null && strip[0].getTabCount() > 0;
        });
        TabLayout tabs = strip[0];
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < tabs.getTabCount(); i++) shown.append(tabs.getTabAt(i).getText()).append('|');
        assertEquals(names.toString(), shown.toString());
    }

    static String tabs(Activity a) {
        // Takes the first R.id.tabs found in the activity.
        TabLayout t = (TabLayout) a.findViewById(R.id.tabs);
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < t.getTabCount(); i++) b.append(t.getTabAt(i).getText()).append('|');
        return b.toString();
    }

    /** RecommendActivity as the home's goods section opens it ("查看全部"). */
    Activity allGoods(String mobile) throws Exception {
        Activity a = home(mobile);
        tap(text(a, "查看全部"));
        Intent i = nextIntent();
        // The section passes type d2 and the current shop's name as extras.
        assertEquals("d2", i.getStringExtra("GOODS_TYPE"));
        assertEquals("国贸店", i.getStringExtra("GOODS_ShOP_NAME"));
        // The intent is started on its own, so the test gets the activity and not only its intent.
        Activity r = start(i);
        idleUntil(() -> tabs(r).equals("店长推荐|甜品饮品|烘焙|"));
        assertEquals("店长推荐|甜品饮品|烘焙|", tabs(r));
        return r;
    }

    @Test
    public void allGoodsOfOneTypeWithSearchAndShopPicker() throws Exception {
        setLocation(39.9834, 116.316);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(LOCATION);
        Activity r = allGoods("13970000009");
        // Even with a fix set, the shop in the title comes from the intent extra.
        text(r, "国贸店 ▼");
        text(r, "DIY工坊");
        // The search title opens the search screen with the hot words.
        tap(text(r, "搜索"));
        Intent seek = nextIntent();
        // The search title passes the hot words as a HotSearchVO under the key
        // "SeekHistoryActivity".
        assertEquals("芒果千层", ((HotSearchVO) seek.getSerializableExtra("SeekHistoryActivity")).searchDefault);
        // The shop picker opens here too and switches the shop of these tabs.
        tap(r.findViewById(R.id.title_text_left));
        Dialog map = dialog(R.id.recyclerView_select);
        text(map, "中关村店");
        // Row 0 is the shop nearest the Beijing fix, and picking it renames the title.
        tap(((ViewGroup) map.findViewById(R.id.recyclerView_select)).getChildAt(0));
        text(r, "中关村店 ▼");
        tap(r.findViewById(R.id.go_back));
        assertTrue(r.isFinishing());
    }

    @Test
    public void recommendTabTaps() throws Exception {
        Activity r = allGoods("13970000010");
        tap(inRow(r, "提拉米苏", R.id.item_goods_image));
        assertEquals("g1", nextIntent().getStringExtra("detailId"));
        // A DIY entry opens the themes screen for m1 and stores "CAKE" as the current type.
        tap(inRow(r, "定制蛋糕", R.id.item_diy_image));
        Intent theme = nextIntent();
        assertEquals("m1", theme.getStringExtra("merchantId"));
        assertEquals("CAKE", SharedPreferenUtil.getString("current_type", null));
        tap(inRow(r, "DIY酸奶", R.id.iv_home_heart));
        idleUntil(() -> "已经为您添加到心愿".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("已经为您添加到心愿", ShadowToast.getTextOfLatestToast());
        // The heart stores the DIY item's id y1 in the user's wishes on the stub.
        assertEquals("[\"y1\"]", user(server, "13970000010").getAsJsonArray("wishes").toString());
        // The list is reloaded, so the next tap takes the wish back.
        assertTrue(idleUntil(() -> "1".equals(((TextView) inRow(r, "DIY酸奶", R.id.item_diy_count)).getText().toString())));
        // The reloaded heart now knows the item is a wish, so a second tap removes it.
        tap(inRow(r, "DIY酸奶", R.id.iv_home_heart));
        idleUntil(() -> "已经为您从心愿中取消".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("[]", user(server, "13970000010").getAsJsonArray("wishes").toString());
        tap(text(r, "查看全部"));
        // "查看全部" here switches the pager to page 1 instead of starting a screen.
        assertEquals(1, ((ViewPager) r.findViewById(R.id.vp_view)).getCurrentItem());
    }

    @Test
    public void classListWithLoadMoreAndRefresh() throws Exception {
        Activity r = allGoods("13970000011");
        ((TabLayout) r.findViewById(R.id.tabs)).getTabAt(2).select();
        // Tab 2 is "烘焙", and its "饼干" class fills a list whose first page holds 15 items.
        tap(text(r, "饼干"));
        // The image's grandparent is taken to be the list: image, row, list.
        RecyclerView list = (RecyclerView) inRow(r, "黄油曲奇", R.id.iv_imageview).getParent().getParent();
        assertEquals(15, list.getAdapter().getItemCount());
        // Scrolling far past the end asks for the next page, which adds one item, 16 in all.
        list.scrollBy(0, 100000);
        idleUntil(() -> list.getAdapter().getItemCount() == 16);
        root(r);
        // A new layout pass first, so the scroll reaches the newly added item "花生酥".
        list.scrollBy(0, 100000);
        text(list, "花生酥");
        assertEquals(16, list.getAdapter().getItemCount());
        list.scrollToPosition(0);
        root(r);
        // Pull down from the top.
        long t = SystemClock.uptimeMillis();
        // A down at y=10 and an up at y=400 with no moves in between, at the top of the list, acts
        // as a pull-down that reloads only the first page.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 400, 0));
        idleUntil(() -> list.getAdapter().getItemCount() == 15);
        assertEquals(15, list.getAdapter().getItemCount());
        tap(inRow(list, "黄油曲奇", R.id.iv_imageview));
        assertEquals("b1", nextIntent().getStringExtra("detailId"));
    }

    @Test
    public void commonThemeSpecToCartAndBuy() throws Exception {
        loginAs("13970000012");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommomThemeActivity.class);
        intent.putExtra("merchantId", "m1");
        Activity themes = start(intent);
        // The fourth row of the common themes screen is theme g4.
        tap(child(themes, R.id.recyclerView_themes, 3));
        Activity select = nextActivity();
        assertEquals("g4", select.getIntent().getStringExtra("themeId"));
        text(select, "冰美式(中杯)");
        text(select, "¥18");
        // The add button switches the drink from 中杯 at ¥18 to 大杯 at ¥22.
        tap(select.findViewById(R.id.btn_add));
        text(select, "冰美式(大杯)");
        text(select, "¥22");
        tap(select.findViewById(R.id.btn_addtocart));
        assertEquals(CommonCartgoActivity.class.getName(), nextIntent().getComponent().getClassName());
        // The first cart line belongs to this user, logged in fresh for this test.
        JsonObject line = server.db.cart.get(0);
        assertEquals("冰美式 大杯", line.get("goodsDetailName").getAsString());
        assertEquals(1, line.get("amount").getAsInt());
        assertEquals(22.0, line.get("price").getAsDouble(), 0.001);
        // Buy now places an order for the same size without going through the cart.
        tap(select.findViewById(R.id.btn_nowtobuy));
        JsonObject o = server.db.orders.get(nextIntent().getStringExtra("orderId"));
        assertEquals("冰美式 大杯", o.getAsJsonArray("lines").get(0).getAsJsonObject().get("goodsDetailName").getAsString());
        assertEquals(22.0, o.get("payable").getAsDouble(), 0.001);
    }

    @Test
    public void flowerChooseCardTimeAndOrder() throws Exception {
        Activity a = home("13970000013");
        ((RecyclerView) a.findViewById(R.id.home_welcome_content)).scrollToPosition(2);
        tap(inRow(a, "鲜花", R.id.item_goods_image));
        Activity themes = nextActivity();
        assertEquals("FLOWER", SharedPreferenUtil.getString("current_type", null));
        tap(child(themes, R.id.recyclerView_theme, 0));
        Activity select = nextActivity();
        text(select, "红玫瑰 11 支");
        Gallery flow = (Gallery) select.findViewById(R.id.fcf_head);
        // Selecting the second bunch changes the shown name to "粉玫瑰 19 支".
        flow.setSelection(1);
        text(select, "粉玫瑰 19 支");
        // The pictures of the chosen bunch, the same on every look.
        root(select);
        // Clicked twice, the pictures must be the same each time.
        for (int i = 0; i < 2; i++) {
            flow.performItemClick(flow.getSelectedView(), 1, 1);
            assertEquals(Arrays.asList("flower-2", "flower-2"), nextIntent().getSerializableExtra("DATA"));
        }
        tap(select.findViewById(R.id.btn_flower_buy));
        Activity order = nextActivity();
        text(order, "粉玫瑰 19 支");
        text(order, "11枝");
        tap(order.findViewById(R.id.btn_flower_card));
        Intent cardIntent = nextIntent();
        Activity card = start(cardIntent);
        ((EditText) card.findViewById(R.id.edv_flower_recv)).setText("小美");
        ((EditText) card.findViewById(R.id.edv_flower_msg)).setText("一直开心");
        tap(card.findViewById(R.id.btn_flower_confirm));
        // With no sender name the card is refused with a toast and stays open.
        assertEquals("请填写送礼人姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) card.findViewById(R.id.edv_flower_send)).setText("阿明");
        tap(card.findViewById(R.id.btn_flower_confirm));
        assertTrue(card.isFinishing());
        // The card's result is handed to the order screen by hand, as the two were started apart.
        shadowOf(order).receiveResult(cardIntent, shadowOf(card).getResultCode(), shadowOf(card).getResultIntent());
        // A selected card button marks that a card was filled in.
        assertTrue(order.findViewById(R.id.btn_flower_card).isSelected());
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, 1);
        // One day and one hour ahead is accepted for flowers.
        c.add(Calendar.HOUR_OF_DAY, 1);
        tap(order.findViewById(R.id.tv_flower_date));
        pickTime(c);
        String when = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(c.getTime());
        text(order, when);
        tap(order.findViewById(R.id.btn_flower_buy));
        Intent pay = nextIntent();
        assertEquals("FLOWER", pay.getStringExtra("goodsClass"));
        JsonObject o = server.db.orders.get(pay.getStringExtra("orderId"));
        assertEquals(when, o.get("takeTime").getAsString());
        assertEquals("小美", o.get("friendName").getAsString());
        assertEquals("一直开心", o.get("flowerMessage").getAsString());
        assertEquals("阿明", o.get("userName").getAsString());
        // The order stores the card's names and message, with 299.00 payable.
        assertEquals(299.0, o.get("payable").getAsDouble(), 0.001);
    }

    @Test
    public void diyYogurtMaterialsToCartOrBuy() throws Exception {
        Activity a = home("13970000014");
        tap(inRow(a, "DIY酸奶", R.id.item_goods_image));
        Activity types = nextActivity();
        text(types, "选一款底料，加你喜欢的配料");
        // Choosing the base yogurt opens the making screen for type y1.
        tap(inRow(types, "经典原味酸奶", R.id.iv_yoghourt));
        Activity make = nextActivity();
        assertEquals("y1", make.getIntent().getStringExtra("DIYoghourtActicity_typeId"));
        text(make, "草莓");
        tap(make.findViewById(R.id.bt_next));
        // Leaving the fruit step with no fruit is refused with a toast and the hint stays on the
        // fruit step.
        assertEquals("水果请至少选择1份,谢谢", ShadowToast.getTextOfLatestToast());
        assertEquals("选择你喜欢的水果,最多3种", ((TextView) make.findViewById(R.id.tv_makefood_hint)).getText().toString());
        tap(inRow(make, "草莓", R.id.bt_it_add));
        tap(inRow(make, "草莓", R.id.bt_it_add));
        // Two strawberries bring the price to ¥21.
        text(make, "¥21");
        tap(make.findViewById(R.id.bt_next));
        tap(inRow(make, "燕麦脆", R.id.bt_it_add));
        tap(make.findViewById(R.id.bt_next));
        // Two more taps pass the last steps and show the result panel.
        tap(make.findViewById(R.id.bt_next));
        assertEquals(View.VISIBLE, make.findViewById(R.id.ll_makef_result).getVisibility());
        tap(make.findViewById(R.id.tv_makef_gwc));
        assertEquals(CommonCartgoActivity.class.getName(), nextIntent().getComponent().getClassName());
        JsonObject line = server.db.cart.get(0);
        assertEquals("经典原味酸奶", line.get("diyName").getAsString());
        assertEquals(21.0, line.get("price").getAsDouble(), 0.001);
        // Materials are stored per step: fruit in the first array, toppings in the second.
        assertEquals("[[{\"materialName\":\"草莓\",\"amount\":2}],[{\"materialName\":\"燕麦脆\",\"amount\":1}]]", line.get("transTradeMaterialInfos").toString());
        tap(make.findViewById(R.id.tv_makef_gm));
        JsonObject o = server.db.orders.get(nextIntent().getStringExtra("orderId"));
        // Buying from the same panel places an order of class "YOGURT" at the same 21.00.
        assertEquals("YOGURT", o.get("goodsClass").getAsString());
        assertEquals(21.0, o.get("payable").getAsDouble(), 0.001);
    }
}
