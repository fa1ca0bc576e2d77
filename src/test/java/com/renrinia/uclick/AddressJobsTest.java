/*
 * Robolectric tests for the address, place-picking, gift-recipient, merchant-map, city and
 * participant screens, driven through their views. Data is seeded by posting JSON to server
 * routes. The tests then start screens, type and click through the static helpers, and check both
 * the visible rows and what the server returns. Results between screens are passed by hand: child
 * starts the activity a parent asked for, and back feeds the finished child's code and intent into
 * that parent. Waiting goes through idleUntil with a condition, and its boolean result is asserted
 * where a timeout must fail the test.
 */
package com.renrinia.uclick;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.renrinia.uclick.activity.Infomation.BlueAddressActivity;
import com.renrinia.uclick.activity.Justin.ModifyPersonActivity;
import com.renrinia.uclick.activity.customtab.AddNewAddressActivity;
import com.renrinia.uclick.activity.customtab.AmendAddressActivity;
import com.renrinia.uclick.activity.customtab.BlueAddressListActivity;
import com.renrinia.uclick.activity.customtab.ChooseAddressActivity;
import com.renrinia.uclick.activity.customtab.MyAddressActivity;
import com.renrinia.uclick.activity.oldclass.AddAddressActivity;
import com.renrinia.uclick.activity.oldclass.BottomNavigationActivity;
import com.renrinia.uclick.activity.oldclass.LookAllMapActivity;
import com.renrinia.uclick.activity.oldclass.SelectCityActivity;
import com.renrinia.uclick.activity.oldclass.UClickBaseActivity;
import com.renrinia.uclick.domain.AddPersonBean;
import com.renrinia.uclick.domain.CommonDetailBeans;
import com.renrinia.uclick.domain.ExpTyDetailBean;
import com.renrinia.uclick.domain.RecommendVO;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AddressJobsTest extends AppTestBase {

    JsonObject body(String route, String json) throws IOException {
        // Takes the response of post as a JSON object and returns its "body" member; a non-object
        // response makes Gson throw.
        return JsonParser.parseString(post(route, json)).getAsJsonObject().getAsJsonObject("body");
    }

    JsonArray addresses() throws IOException {
        // Reads only the first page, at most 15 entries.
        return body("/query/sendFlashAddress", "{\"pageNum\":\"1\",\"pageLimit\":\"15\"}").getAsJsonArray("sendFlashAddress");
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    /** The texts of view id in the list's laid-out rows. */
    static List<String> rows(RecyclerView rv, int id) {
        List<String> l = new ArrayList<>();
        // Reads only the child views currently laid out, not adapter items scrolled off screen.
        for (int i = 0; i < rv.getChildCount(); i++) l.add(((TextView) rv.getChildAt(i).findViewById(id)).getText().toString());
        return l;
    }

    static RecyclerView list(Activity a, int id, int n) {
        RecyclerView rv = (RecyclerView) a.findViewById(id);
        // Waits until the adapter holds n items, at least one row is laid out when n > 0, and no
        // layout is pending, so rows reads fresh views; the message shows the expected count on
        // failure.
        assertTrue("rows: " + n, idleUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == n
                && (n == 0 || rv.getChildCount() > 0) && !rv.isLayoutRequested()));
        return rv;
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Creates the activity the parent started for a result. */
    static Activity child(Activity parent) {
        // peek does not consume the queued start, so the get below still finds it.
        idleUntil(() -> shadowOf(parent).peekNextStartedActivityForResult() != null);
        return start(shadowOf(parent).getNextStartedActivityForResult().intent);
    }

    /** Hands the finished child's result to the parent as Android would. */
    static void back(Activity parent, Activity child) {
        assertTrue(idleUntil(child::isFinishing));
        ShadowActivity c = shadowOf(child);
        // Passing the child's own intent lets the shadow match it to the parent's pending request
        // code.
        shadowOf(parent).receiveResult(child.getIntent(), c.getResultCode(), c.getResultIntent());
    }

    static void answer(AlertDialog d, int which) {
        // which is one of the DialogInterface.BUTTON_* constants.
        d.getButton(which).performClick();
        idleUntil(() -> true);
    }

    /** Waits until the screen's request (shown by its progress dialog) has been answered. */
    static void settled(Activity a) {
        // The cast fails for a screen that is not a UClickBaseActivity.
        assertTrue(idleUntil(() -> !((UClickBaseActivity) a).isProgressShowing()));
    }

    static AlertDialog dialog() {
        // The most recent dialog shown anywhere, not tied to one activity.
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    String addAddress(String name, String mobile, String addr) throws IOException {
        // Every address added here has detail "1号", gender MEN and the fixed point 39.91, 116.46.
        post("/add/sendFlashAddress", "{\"name\":\"" + name + "\",\"mobile\":\"" + mobile + "\",\"addr\":\"" + addr
                + "\",\"addrDetail\":\"1号\",\"gender\":\"MEN\",\"latitude\":39.91,\"longitude\":116.46}");
        JsonArray a = addresses();
        // Returns the id of the last entry on the first page.
        return a.get(a.size() - 1).getAsJsonObject().get("id").getAsString();
    }

    String order() throws IOException {
        // Orders one unit of spec s11 of goods g1 from merchant m1.
        return body("/bills/purchaseImmediate-v30", "{\"goodsDetailId\":\"g1\",\"specId\":\"s11\",\"amount\":\"1\",\"merchantId\":\"m1\"}")
                .get("orderId").getAsString();
    }

    /** Creates the activity as start() does, keeping its controller for later pause/resume. */
    @SuppressWarnings("unchecked")
    static ActivityController<Activity> screen(Intent i) throws ClassNotFoundException {
        // setup() takes the activity through create, start and resume; the returned controller
        // lets a test pause and resume it again to trigger a reload.
        return Robolectric.buildActivity((Class<Activity>) Class.forName(i.getComponent().getClassName()), i).setup();
    }

    /** The app's bottom bar with the 我的 tab shown and the profile loaded. */
    static Activity myPage(String name) {
        Activity home = start(new Intent(RuntimeEnvironment.getApplication(), BottomNavigationActivity.class));
        click(home, R.id.nav_my);
        // Waits until the profile name equals the given name, which shows the profile request has
        // been answered.
        assertTrue(idleUntil(() -> home.findViewById(R.id.tv_my_name) != null && name.equals(text(home, R.id.tv_my_name))));
        return home;
    }

    static Intent myAddresses(boolean choose) {
        Bundle b = new Bundle();
        // With true the list shows a select button on each row and returns the picked address.
        b.putBoolean("isNeedChoose", choose);
        return new Intent(RuntimeEnvironment.getApplication(), MyAddressActivity.class).putExtras(b);
    }

    // The list from 我的 (no select button), long-press delete only when confirmed, choose for an order.
    @Test
    public void myAddressesListDeleteAndChoose() throws Exception {
        // Each test that logs in uses its own number, so the address lists of other tests do not
        // mix in.
        loginAs("13710000001");
        addAddress("张三", "13700000001", "国贸商城");
        String keep = addAddress("李四", "13700000002", "三里屯太古里");
        ListView my = (ListView) myPage("tester").findViewById(R.id.lv_my);
        // The sixth row of the 我的 list opens the address list.
        my.performItemClick(null, 5, 0);
        Activity a = nextActivity();
        RecyclerView rv = list(a, R.id.rv_myaddress, 2);
        // Each row shows name and mobile separated by a space, in the order they were added.
        assertEquals("[张三 13700000001, 李四 13700000002]", rows(rv, R.id.tv_name).toString());
        assertEquals("三里屯太古里 1号", rows(rv, R.id.tv_address).get(1));
        // INVISIBLE rather than GONE: the button keeps its space but is not shown outside choose
        // mode.
        assertEquals(View.INVISIBLE, rv.getChildAt(0).findViewById(R.id.bt_select).getVisibility());

        rv.getChildAt(0).performLongClick();
        answer(dialog(), DialogInterface.BUTTON_NEGATIVE);
        // Declining the confirmation leaves both addresses on the server.
        assertEquals(2, addresses().size());
        rv.getChildAt(0).performLongClick();
        answer(dialog(), DialogInterface.BUTTON_POSITIVE);
        // Confirming deletes on the server and the list shrinks to one row.
        list(a, R.id.rv_myaddress, 1);
        assertEquals("[李四 13700000002]", rows(rv, R.id.tv_name).toString());
        assertEquals(1, addresses().size());

        Activity choose = start(myAddresses(true));
        RecyclerView crv = list(choose, R.id.rv_myaddress, 1);
        crv.getChildAt(0).findViewById(R.id.bt_select).performClick();
        // Checked at once, with no waiting: selecting finishes the screen within the click.
        assertTrue(choose.isFinishing());
        assertEquals(1003, shadowOf(choose).getResultCode());
        // The result carries the id of the remaining address under "addressId".
        assertEquals(keep, shadowOf(choose).getResultIntent().getStringExtra("addressId"));
    }

    /** Runs ChooseAddressActivity as the caller started it: searches the keyword and taps the first row. */
    static void pickPlace(Activity caller, String keyword) {
        Activity c = child(caller);
        type(c, R.id.ed_searchbar, keyword);
        click(c, R.id.bt_searchbtn);
        RecyclerView rv = (RecyclerView) c.findViewById(R.id.rv_addresslist);
        // Waits until the first row contains the keyword, so rows present before the search are
        // not tapped.
        assertTrue(idleUntil(() -> rv.getChildCount() > 0 && rows(rv, R.id.tv_address).get(0).contains(keyword)));
        rv.getChildAt(0).performClick();
        back(caller, c);
    }

    // Add from 新增 (checks first), then edit through 修改.
    @Test
    public void addAndEditAddress() throws Exception {
        loginAs("13710000002");
        // Kept as a controller so the list can be paused and resumed to reload.
        ActivityController<Activity> lc = screen(myAddresses(false));
        Activity list = lc.get();
        click(list, R.id.title_iv_right);
        Activity add = nextActivity();
        assertEquals(AddNewAddressActivity.class, add.getClass());
        click(add, R.id.title_iv_right);
        // With an empty form the name is checked first.
        assertEquals("请输入您的名字", toast());
        type(add, R.id.et_addrname, "王五");
        type(add, R.id.et_addrphone, "13700000003");
        click(add, R.id.title_iv_right);
        // With name and phone filled, the missing address is reported next.
        assertEquals("请选择您的地址", toast());
        click(add, R.id.et_addr_big);
        pickPlace(add, "国贸");
        assertEquals("国贸商城", text(add, R.id.et_addr_big));
        type(add, R.id.et_addr_small, "B座1201");
        // Selecting 女 stores gender WOMEN.
        click(add, R.id.tv_female);
        click(add, R.id.title_iv_right);
        assertTrue(idleUntil(add::isFinishing));
        JsonObject a = addresses().get(0).getAsJsonObject();
        // Latitude 39.9146 and longitude 116.4673 come from the picked place, not from the fixed
        // values addAddress uses.
        assertEquals("王五|13700000003|国贸商城|B座1201|WOMEN|39.9146|116.4673", a.get("name").getAsString() + "|" + a.get("mobile").getAsString()
                + "|" + a.get("addr").getAsString() + "|" + a.get("addrDetail").getAsString() + "|" + a.get("gender").getAsString()
                + "|" + a.get("latitude").getAsDouble() + "|" + a.get("longitude").getAsDouble());

        lc.pause().resume();
        RecyclerView rv = list(list, R.id.rv_myaddress, 1);
        rv.getChildAt(0).findViewById(R.id.bt_modify).performClick();
        Activity edit = nextActivity();
        assertEquals("王五", text(edit, R.id.et_addrname));
        assertTrue(edit.findViewById(R.id.tv_female).isSelected());
        type(edit, R.id.et_addrphone, "1370000");
        click(edit, R.id.title_iv_right);
        // Waits for the toast: a 7-digit phone is refused and the screen stays open.
        assertTrue(idleUntil(() -> "手机号格式不正确".equals(toast())));
        assertTrue(!edit.isFinishing());
        type(edit, R.id.et_addrphone, "13700000004");
        click(edit, R.id.title_iv_right);
        assertTrue(idleUntil(edit::isFinishing));
        JsonArray all = addresses();
        assertEquals(1, all.size());
        // The id is unchanged and there is still one address, so editing updates in place.
        assertEquals(a.get("id"), all.get(0).getAsJsonObject().get("id"));
        assertEquals("13700000004|B座1201|39.9146", all.get(0).getAsJsonObject().get("mobile").getAsString() + "|"
                + all.get(0).getAsJsonObject().get("addrDetail").getAsString() + "|" + all.get(0).getAsJsonObject().get("latitude").getAsDouble());
    }

    // The device location gives the nearby places; a search in 北京 replaces them; a tap returns the place.
    @Test
    public void choosePlaceNearTheDeviceOrBySearch() {
        // Location permissions plus a last known GPS fix at 39.9380, 116.4610 give the picker a
        // device position.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(39.9380);
        here.setLongitude(116.4610);
        here.setTime(System.currentTimeMillis());
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        Activity c = start(new Intent(RuntimeEnvironment.getApplication(), ChooseAddressActivity.class));
        // Five nearby places are listed before any search.
        RecyclerView rv = list(c, R.id.rv_addresslist, 5);
        assertEquals("三里屯太古里", rows(rv, R.id.tv_address).get(0));
        assertEquals("北京市朝阳区三里屯路19号", rows(rv, R.id.tv_address_detail).get(0));

        type(c, R.id.ed_searchbar, "大学");
        click(c, R.id.bt_searchbtn);
        // The search for 大学 replaces the five rows with one.
        list(c, R.id.rv_addresslist, 1);
        rv.getChildAt(0).performClick();
        assertTrue(c.isFinishing());
        // A tap finishes with code 1000 and the place under the extra "PoiInfo".
        assertEquals(1000, shadowOf(c).getResultCode());
        PoiInfo p = shadowOf(c).getResultIntent().getParcelableExtra("PoiInfo");
        assertEquals("北京大学 39.999", p.name + " " + p.location.latitude);
    }

    // A blue address for the order's shop: 新增 → the shop's buildings → form → list → choose; then edit.
    @Test
    public void blueAddressAddChooseAndEdit() throws Exception {
        loginAs("13710000003");
        addAddress("张三", "13700000001", "国贸商城");
        String orderId = order();
        // The order id travels in "BlueAddressActivity_id".
        ActivityController<Activity> bc = screen(new Intent(RuntimeEnvironment.getApplication(), BlueAddressActivity.class).putExtra("BlueAddressActivity_id", orderId));
        Activity blue = bc.get();
        click(blue, R.id.title_iv_right);
        Activity buildings = nextActivity();
        assertEquals(BlueAddressListActivity.class, buildings.getClass());
        // Three buildings are offered for the ordered shop.
        RecyclerView brv = list(buildings, R.id.Rc_content, 3);
        assertEquals("[国贸大厦A座, 国贸写字楼2座, 招商局大厦]", rows(brv, R.id.name).toString());
        // Tapping the second building closes the building list and opens the form prefilled with
        // that building's name.
        brv.getChildAt(1).findViewById(R.id.view_change_name).performClick();
        assertTrue(buildings.isFinishing());
        Activity form = nextActivity();
        assertEquals(AmendAddressActivity.class, form.getClass());
        assertEquals("国贸写字楼2座", text(form, R.id.et_addr_big));
        type(form, R.id.et_addrname, "赵六");
        type(form, R.id.et_addrphone, "13700000005");
        type(form, R.id.et_addr_small, "18层");
        click(form, R.id.title_iv_right);
        assertTrue(idleUntil(form::isFinishing));

        // Pause and resume make the blue list reload after the form closes.
        bc.pause().resume();
        RecyclerView rv = list(blue, R.id.rv_myaddress, 1);
        assertEquals("[国贸写字楼2座 18层]", rows(rv, R.id.tv_address).toString());
        JsonObject stored = body("/query/queryAddrByBluesend", "{\"orderId\":\"" + orderId + "\"}").getAsJsonArray("sendFlashAddress").get(0).getAsJsonObject();
        // The server stored building b2 and its latitude 39.9094, not the personal address's
        // point.
        assertEquals("b2 39.9094", stored.get("bluesendAddrId").getAsString() + " " + stored.get("latitude").getAsDouble());

        rv.getChildAt(0).findViewById(R.id.bt_modify).performClick();
        Activity edit = nextActivity();
        assertEquals("赵六", text(edit, R.id.et_addrname));
        type(edit, R.id.et_addr_small, "20层");
        click(edit, R.id.title_iv_right);
        assertTrue(idleUntil(edit::isFinishing));
        bc.pause().resume();
        list(blue, R.id.rv_myaddress, 1);
        // Waits on the row text because the row count stays at one after the edit.
        assertTrue(idleUntil(() -> rows(rv, R.id.tv_address).toString().equals("[国贸写字楼2座 20层]")));

        rv.getChildAt(0).findViewById(R.id.bt_select).performClick();
        // Selecting asks for confirmation before finishing.
        answer(dialog(), DialogInterface.BUTTON_POSITIVE);
        // Code 1004 with the blue address's id; the single personal address is untouched.
        assertEquals(1004, shadowOf(blue).getResultCode());
        assertEquals(stored.get("id").getAsString(), shadowOf(blue).getResultIntent().getStringExtra("addressId"));
        assertEquals(1, addresses().size());
    }

    // Scrolling to the end of the blue list neither appends the personal list nor makes later reloads append.
    @Test
    public void blueListStaysBlueAfterScrollingAndReload() throws Exception {
        loginAs("13710000004");
        // Sixteen personal addresses, so the personal list has more than one 15-row page to
        // append.
        for (int i = 0; i < 16; i++) addAddress("自己" + i, "13700000001", "国贸商城");
        String orderId = order();
        for (int i = 0; i < 5; i++)
            post("/add/addUserBlueAddr", "{\"blueAddrId\":\"b1\",\"name\":\"蓝" + i + "\",\"mobile\":\"13700000006\",\"addr\":\"国贸大厦A座\",\"addrDetail\":\"" + i + "层\"}");
        ActivityController<Activity> bc = screen(new Intent(RuntimeEnvironment.getApplication(), BlueAddressActivity.class).putExtra("BlueAddressActivity_id", orderId));
        Activity blue = bc.get();
        RecyclerView rv = list(blue, R.id.rv_myaddress, 5);
        // Scrolls far past the end to reach the bottom of the list.
        rv.scrollBy(0, 10000);
        settled(blue);
        bc.pause().resume();
        settled(blue);
        list(blue, R.id.rv_myaddress, 5);
        // Every row still belongs to the blue list.
        for (String r : rows(rv, R.id.tv_name)) assertTrue(r, r.startsWith("蓝"));
    }

    // The gift recipient form shows the goods, offers recent recipients and returns the filled fields.
    @Test
    public void giftRecipientFromRecentRecipients() throws Exception {
        loginAs("13710000005");
        // The recipient fields of this GIVE_FRIEND order are sent percent-encoded; the order
        // leaves them as a recent recipient.
        post("/bills/purchaseImmediate-v30", "{\"goodsDetailId\":\"g1\",\"specId\":\"s11\",\"amount\":\"1\",\"merchantId\":\"m1\",\"customerType\":\"GIVE_FRIEND\","
                + "\"sendName\":\"%E5%B0%8F%E7%BA%A2\",\"sendPhoneNumber\":\"13700000007\",\"address\":\"%E6%9C%9B%E4%BA%AC%E8%A1%97%E9%81%931%E5%8F%B7\"}");
        JsonObject spec = body("/query/goodSpec", "{\"detailId\":\"g1\"}").getAsJsonArray("specInfos").get(0).getAsJsonObject();
        Bundle b = new Bundle();
        b.putString("ThemeName", "提拉米苏");
        b.putSerializable("selectBean", new Gson().fromJson(spec, CommonDetailBeans.SpecInfosBean.class));
        Activity a = start(new Intent(RuntimeEnvironment.getApplication(), AddAddressActivity.class).putExtras(b));
        // The total is the spec price as an integer, for one item.
        assertEquals("共1件  总额: ￥" + spec.get("price").getAsInt(), text(a, R.id.tv_total_allexpress));
        click(a, R.id.btn_confirm);
        // Confirming with an empty form is refused with a toast.
        assertEquals("请填写收货人姓名", toast());
        RecyclerView rv = list(a, R.id.recyclerView_address, 1);
        // Tapping the single recent recipient fills name, phone and address.
        rv.getChildAt(0).performClick();
        assertEquals("小红|13700000007|望京街道1号", text(a, R.id.ev_send_name) + "|" + text(a, R.id.ev_send_phone) + "|" + text(a, R.id.ev_send_address));
        click(a, R.id.btn_confirm);
        assertEquals(1001, shadowOf(a).getResultCode());
        Intent r = shadowOf(a).getResultIntent();
        // NAME is returned percent-encoded as stored, while ThemeName comes back as it was passed
        // in.
        assertEquals("%E5%B0%8F%E7%BA%A2 提拉米苏", r.getStringExtra("NAME") + " " + r.getStringExtra("ThemeName"));
    }

    // The merchant map shows the address; a tap without the Baidu Map app opens its market page.
    @Test
    public void merchantMapOpensNavigationOrMarket() {
        // The first seeded merchant supplies the address and coordinates for the detail bean.
        JsonObject m = server.db.seed.getAsJsonArray("merchants").get(0).getAsJsonObject();
        JsonObject detail = new JsonObject();
        JsonObject mi = new JsonObject();
        mi.addProperty("address", m.get("location").getAsString());
        mi.add("latitude", m.get("latitude"));
        mi.add("longitude", m.get("longitude"));
        detail.add("merchantInfo", mi);
        Activity a = start(new Intent(RuntimeEnvironment.getApplication(), LookAllMapActivity.class)
                .putExtra("LookAllMapActivity", new Gson().fromJson(detail, ExpTyDetailBean.class)));
        assertEquals("北京市朝阳区建国门外大街1号", text(a, R.id.tv_ty_address));
        View map = a.findViewById(R.id.tymapview);
        long t = SystemClock.uptimeMillis();
        map.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // A down and an up at the same point 50 ms apart make one tap on the map view.
        map.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        assertEquals("您还没有安装百度地图客户端", toast());
        // Without Baidu Map installed, a toast appears and the market page for com.baidu.BaiduMap
        // is opened.
        assertEquals("market://details?id=com.baidu.BaiduMap", shadowOf(a).getNextStartedActivity().getDataString());
    }

    // The city picker, started as Android would with the start page's cities, returns the tapped row.
    @Test
    public void cityPickerReturnsTheTappedRow() throws Exception {
        // The start page answered for 39.9, 116.4 supplies the cities passed to the picker.
        RecommendVO vo = new Gson().fromJson(body("/query/startPage", "{\"latitude\":\"39.9\",\"longitude\":\"116.4\"}"), RecommendVO.class);
        Activity a = start(new Intent(RuntimeEnvironment.getApplication(), SelectCityActivity.class).putExtra("SelectCityActivity", vo));
        assertEquals("北京", text(a, R.id.city_name));
        RecyclerView rv = list(a, R.id.city_list, 2);
        assertEquals("[北京, 上海]", rows(rv, R.id.city_name).toString());
        // Taps the second city, 上海.
        rv.getChildAt(1).findViewById(R.id.RL_city).performClick();
        assertEquals(1000, shadowOf(a).getResultCode());
        // The result carries code 1000 and the city id under "mCityId".
        assertEquals(1, shadowOf(a).getResultIntent().getIntExtra("mCityId", -1));
    }

    // A participant is refused without a name or with a short phone; add answers 1001, edit 1002.
    @Test
    public void participantAddAndEdit() {
        Activity add = start(new Intent(RuntimeEnvironment.getApplication(), ModifyPersonActivity.class));
        // Without a "modifyperson" extra the screen is in add mode, shown by the button label.
        assertEquals("添加参加者", text(add, R.id.btn_order_confirm));
        click(add, R.id.btn_order_confirm);
        assertEquals("请输入姓名", toast());
        type(add, R.id.edit_name, "小李");
        type(add, R.id.edit_mobile, "1370000");
        click(add, R.id.btn_order_confirm);
        // A 7-digit phone is refused even with a name present.
        assertEquals("请输入正确手机号", toast());
        type(add, R.id.edit_mobile, "13700000008");
        click(add, R.id.btn_order_confirm);
        assertEquals(1001, shadowOf(add).getResultCode());
        AddPersonBean p = (AddPersonBean) shadowOf(add).getResultIntent().getSerializableExtra("modifyperson");
        // A new participant comes back marked as joining.
        assertEquals("小李 13700000008 true", p.name + " " + p.mobile + " " + p.isJoin);

        // index is set to 2 to check that editing returns it unchanged.
        p.index = 2;
        Bundle b = new Bundle();
        b.putSerializable("modifyperson", p);
        Activity edit = start(new Intent(RuntimeEnvironment.getApplication(), ModifyPersonActivity.class).putExtras(b));
        assertEquals("小李", text(edit, R.id.edit_name));
        assertEquals("修改参加者", text(edit, R.id.btn_order_confirm));
        type(edit, R.id.edit_comment, "素食");
        click(edit, R.id.btn_order_confirm);
        assertEquals(1002, shadowOf(edit).getResultCode());
        AddPersonBean e = (AddPersonBean) shadowOf(edit).getResultIntent().getSerializableExtra("modifyperson");
        // The edit returns code 1002 with the new comment and the same index.
        assertEquals("素食 2", e.comment + " " + e.index);
    }
}
