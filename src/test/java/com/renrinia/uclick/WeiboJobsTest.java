/*
 * Drives the app's social-feed screens under Robolectric and checks what they show against what
 * the test server stores. Most tests first seed data straight through the server with body(),
 * publish() and follow(). They then open a screen from feed(), detail() or my(), act on it with
 * tap(), type() and enter(), and read it back with text(), shows() and screen(). Each screen-level
 * helper reads the view tree only after root() has measured and laid it out. next() needs drain()
 * to have emptied the queue of started activities first, so it sees only the screen the last tap
 * opened. appStart() runs before each test and resets the width constant and the default EventBus.
 */
package com.renrinia.uclick;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.renrinia.uclick.activity.myweibo.BloggerListActivity;
import com.renrinia.uclick.activity.myweibo.BloggerMessageActivity;
import com.renrinia.uclick.activity.myweibo.IndexTextDataActivity;
import com.renrinia.uclick.activity.myweibo.SeekBloggerActivity;
import com.renrinia.uclick.activity.myweibo.WBDianZanActivity;
import com.renrinia.uclick.activity.myweibo.WBGuanZhuActivity;
import com.renrinia.uclick.activity.myweibo.WBPingLunActivity;
import com.renrinia.uclick.activity.myweibo.WbCommentActivity;
import com.renrinia.uclick.activity.myweibo.WbDetailsActivity;
import com.renrinia.uclick.activity.myweibo.WbImageSizeActivity;
import com.renrinia.uclick.activity.myweibo.WbLookCommentActivity;
import com.renrinia.uclick.activity.myweibo.WbMessageActivity;
import com.renrinia.uclick.activity.myweibo.WbQueryFollowedActivity;
import com.renrinia.uclick.activity.myweibo.WbSeek2Activity;
import com.renrinia.uclick.activity.oldclass.BottomNavigationActivity;
import com.renrinia.uclick.activity.oldclass.CustomWebViewActivity;
import com.renrinia.uclick.application.UClickConstant;
import com.renrinia.uclick.util.SharedPreferenUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Social feed: feed, posts, comments, follows, search, messages (publishing in WeiboPublishJobsTest). */
public class WeiboJobsTest extends AppTestBase {

    @Before
    public void startOfApp() throws Exception {
        // Runs through the static helper so every test starts with a fresh default EventBus and a
        // set screen width.
        appStart();
    }

    static void appStart() throws Exception {
        // The screen width as FlickerActivity stores it at the start; the EventBus of an earlier
        // test goes, with the screens still registered on it.
        UClickConstant.WIDTH_PIXELS = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().widthPixels;
        // Setting the static defaultInstance to null makes EventBus.getDefault() build a new bus
        // on its next call.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    // ---- reading and tapping screens ----

    static void walk(View v, List<View> out) {
        // Views that are not shown, together with their whole subtrees, are skipped, so hidden
        // pages and GONE rows never reach texts() or screen().
        if (!v.isShown()) return;
        out.add(v);
        // Children are visited depth-first in child order, so texts() keeps the on-screen order of
        // each list. The page() and before() checks depend on that order.
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) walk(((ViewGroup) v).getChildAt(i), out);
    }

    /** Lays the screen out at the display's width and a height that holds every row. */
    static View root(Object o) {
        // A height of 20000 pixels lets a RecyclerView bind every row at once, so texts further
        // down a list can be read without scrolling.
        return root(o, 20000);
    }

    static View root(Object o, int height) {
        // Accepts an Activity, a Dialog or a plain View. Anything else fails with a
        // ClassCastException.
        View d = o instanceof Activity ? ((Activity) o).getWindow().getDecorView() : o instanceof Dialog ? ((Dialog) o).getWindow().getDecorView() : (View) o;
        DisplayMetrics m = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics();
        // Measuring and laying out by hand with EXACTLY specs fixes the window size, so isShown()
        // and the list row counts do not depend on any default window size.
        d.measure(View.MeasureSpec.makeMeasureSpec(m.widthPixels, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        d.layout(0, 0, m.widthPixels, height);
        return d;
    }

    /**
     * Every call lays the screen out again before walking it, so a text that has just been bound
     * is found on the next check.
     */
    static List<TextView> texts(Object screen) {
        List<View> all = new ArrayList<>();
        walk(root(screen), all);
        List<TextView> l = new ArrayList<>();
        for (View v : all) if (v instanceof TextView) l.add((TextView) v);
        return l;
    }

    static String screen(Object s) {
        StringBuilder b = new StringBuilder();
        // Each text is followed by '|'. For example, texts "A" and "B" give "A|B|", which lets
        // callers match a whole text as "|B|".
        for (TextView t : texts(s)) b.append(t.getText()).append('|');
        return b.toString();
    }

    /** The shown TextView reading s, waited for. */
    static TextView text(Object screen, String s) {
        // A one-element array carries the match out of the lambda, because a lambda can only read
        // effectively final locals.
        TextView[] hit = new TextView[1];
        idleUntil(() -> {
            // The assignment inside the return stores the first exact match and yields true, which
            // ends the wait.
            for (TextView t : texts(screen)) if (t.getText().toString().equals(s)) return (hit[0] = t) != null;
            return false;
        });
        // The failure message includes the whole screen text, so a missing label shows what was
        // there instead.
        assertNotNull("no \"" + s + "\" in " + screen(screen), hit[0]);
        return hit[0];
    }

    static boolean shows(Object screen, String s) {
        // Matches only a whole text. The first text has no '|' before it, so it is checked with
        // startsWith. For example, "喜欢2" matches "x|喜欢2|" but not "x|喜欢21|".
        return idleUntil(() -> screen(screen).contains("|" + s + "|") || screen(screen).startsWith(s + "|"));
    }

    /** Clicks v or its nearest ancestor that listens. */
    static void tap(View v) {
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        // The loop above climbs parents until one has a click listener, so tapping a TextView
        // inside a row clicks the row. A view with no listening ancestor ends in a
        // ClassCastException when the root's parent is not a View.
        v.performClick();
        // idleUntil with an always-true condition is the step this class runs after each action
        // and before it reads the screen.
        idleUntil(() -> true);
    }

    /** The view with id nearest to v: in the smallest enclosing group, the least deep. */
    static View near(View v, int id) {
        // Each pass moves one ancestor up and searches its subtree level by level. The first level
        // that contains the id wins, so the nearest row's button is found before the same id in a
        // sibling row.
        for (; ; v = (View) v.getParent()) {
            for (List<View> level = java.util.Collections.singletonList(v); !level.isEmpty(); ) {
                List<View> below = new ArrayList<>();
                for (View x : level) {
                    // The starting view itself is checked first, so near(v, v.getId()) answers v.
                    if (x.getId() == id) return x;
                    if (x instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) x).getChildCount(); i++) below.add(((ViewGroup) x).getChildAt(i));
                }
                level = below;
            }
        }
    }

    static void tap(Activity a, int id) {
        // The layout pass comes before findViewById and the click, because the click helper
        // depends on the views being attached and sized.
        root(a);
        tap(a.findViewById(id));
    }

    static void type(EditText e, String s) {
        // The root is laid out first, because requestFocus fails on a view that has not been laid
        // out, and the assertion below would then trip.
        root(e.getRootView());
        assertTrue(e.requestFocus());
        // The activity's shadow is told which view has focus, since a screen that reads the
        // focused field would otherwise see none.
        shadowOf((Activity) e.getContext()).setCurrentFocus(e);
        e.setText(s);
    }

    static void enter(EditText e, String s) {
        type(e, s);
        // Only ACTION_DOWN of Enter is sent. An editor action listener or key listener on the
        // field reacts to that event.
        e.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        idleUntil(() -> true);
    }

    /** Scrolls a list, laid out short, to its end (where the app loads the next page). */
    static void scrollToEnd(RecyclerView rv) {
        // A height of 300 pixels makes the list shorter than its rows, so a large scrollBy really
        // reaches the last item and triggers the load of the next page.
        root(rv, 300);
        rv.scrollBy(0, 100000);
        idleUntil(() -> true);
    }

    @SuppressWarnings("unchecked")
    static <T extends Activity> T next(Class<T> c) {
        // nextActivity() is expected to answer the next activity that was started. The class check
        // then fails fast when a tap opened the wrong screen.
        Activity a = nextActivity();
        assertNotNull("no " + c.getSimpleName() + " started", a);
        assertEquals(c, a.getClass());
        return (T) a;
    }

    /**
     * Pops every pending started-activity intent, so that a later next() sees only screens opened
     * after this point, not those started while the bottom bar was being set up.
     */
    static void drain() {
        idleUntil(() -> true);
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
    }

    static Dialog dialog() {
        // Waits until the latest dialog both exists and is showing. A dismissed earlier dialog
        // does not count.
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    // ---- the server, as the app calls it ----

    JsonElement body(String route, String json) throws IOException {
        // Parses the raw reply from post(). Any respCode other than "success" fails the test, and
        // the whole reply is used as the message.
        JsonObject o = JsonParser.parseString(post(route, json)).getAsJsonObject();
        assertEquals(o.toString(), "success", o.getAsJsonObject("head").get("respCode").getAsString());
        return o.get("body");
    }

    String myId() throws IOException {
        // Answers the signed-in user's id as the server reports it, read from the userId field.
        return body("/user/queryMyInfo", "{}").getAsJsonObject().get("userId").getAsString();
    }

    /** Uploads an image as the app does and publishes a post with it as the signed-in user; answers the post id. */
    String publish(String content, String labelId) throws IOException {
        // The token is read from the same preference key the app uses. An empty default sends an
        // empty token.
        String param = "{\"header\":{\"token\":\"" + SharedPreferenUtil.getString("qulk_token", "") + "\"},\"body\":{}}";
        RequestBody form = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("param", param)
                .addFormDataPart("imageFile", "a.jpg", RequestBody.create(MediaType.parse("image/jpeg"), new byte[]{1, 2, 3})).build();
        String id;
        // The upload URL comes from the uclick.server system property, and the id of the stored
        // image is read from body.weedfis.
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(System.getProperty("uclick.server") + "/user/myImageUpload").post(form).build()).execute()) {
            id = JsonParser.parseString(r.body().string()).getAsJsonObject().getAsJsonObject("body").get("weedfis").getAsString();
        }
        // content and labelId go into the JSON unescaped, so they must not contain quotes or
        // backslashes. A non-null labelId adds one label at the middle of the image, lat and lng
        // 0.5.
        body("/social/creatContent", "{\"content\":\"" + content + "\",\"weedsList\":[{\"weedfisId\":\"" + id + "\",\"imageSize\":\"2\",\"sequence\":\"0\""
                + (labelId == null ? "" : ",\"labelInfos\":[{\"labelId\":\"" + labelId + "\",\"lat\":\"0.5\",\"lng\":\"0.5\"}]") + "}]}");
        // The post id is read from the first imagesInfos entry of the user's own image data.
        // Callers use it as the id of the post just created.
        return body("/social/query/userData", "{\"separate\":\"images\"}").getAsJsonObject().getAsJsonArray("imagesInfos").get(0).getAsJsonObject().get("communityId").getAsString();
    }

    void follow(String id, String type) throws IOException {
        // followType is "USER" or "LABEL" as the tests use it, and followStatus is always FOLLOW.
        body("/social/followBehavior", "{\"followId\":\"" + id + "\",\"followType\":\"" + type + "\",\"followStatus\":\"FOLLOW\"}");
    }

    JsonArray comments(String wbId) throws IOException {
        // Answers the post's wbCommentList in server order. The tests use index 0 for the newest
        // comment.
        return body("/social/queryWbDetail", "{\"wbId\":\"" + wbId + "\"}").getAsJsonObject().getAsJsonArray("wbCommentList");
    }

    // ---- the screens the jobs start on ----

    /** Logs in, starts the bottom bar and opens its 微博 tab (the recommended feed). */
    Activity feed(String mobile) throws IOException {
        loginAs(mobile);
        Activity bar = start(new Intent(RuntimeEnvironment.getApplication(), BottomNavigationActivity.class));
        // The bottom bar may start other activities while it opens. drain() clears them so the
        // tests' later next() calls see only their own screens.
        drain();
        tap(bar, R.id.nav_weibo);
        // Waiting for the header text ensures the recommended page has loaded before the caller
        // reads it.
        text(bar, "热门推荐");
        return bar;
    }

    /** From the feed, the newest post whose author reads name in the 热门推荐 grid. */
    WbDetailsActivity detail(Activity feed, String name) {
        // The grid is found as the nearest rc_body_body to the header, not by a global lookup, so
        // a list with the same id on another page is not picked.
        RecyclerView grid = (RecyclerView) near(text(feed, "热门推荐"), R.id.rc_body_body);
        for (TextView t : texts(grid))
            if (t.getText().toString().equals(name)) {
                tap(near(t, R.id.body));
                break;
            }
        WbDetailsActivity d = next(WbDetailsActivity.class);
        // Waits for the author's name so the post screen has loaded before the caller reads it.
        text(d, name);
        return d;
    }

    /** Logs in, starts the bottom bar and opens 我的. */
    Activity my(String mobile) throws IOException {
        loginAs(mobile);
        Activity bar = start(new Intent(RuntimeEnvironment.getApplication(), BottomNavigationActivity.class));
        drain();
        tap(bar, R.id.nav_my);
        // Waits until the message header exists and the social user id has been stored, since
        // messages() and the message counts depend on both.
        idleUntil(() -> root(bar).findViewById(R.id.title_message) != null && !UClickConstant.SHEQU_USERID.isEmpty());
        return bar;
    }

    @Test
    public void recommendedFeedShowsTopicsPeopleAndPosts() throws Exception {
        Activity feed = feed("13913000101");
        // Waits for the suggested-people header before taking a snapshot of the screen text.
        assertTrue(shows(feed, "感兴趣的人"));
        String s = screen(feed);
        assertTrue(s, s.contains("咖啡师小林") && s.contains("花艺师阿青") && s.contains("甜品控小林"));
        // Opening the feed stores the signed-in user's social id in UClickConstant.SHEQU_USERID.
        assertEquals(myId(), UClickConstant.SHEQU_USERID);
        // The topic banner is the first child of cycleView, a ViewPager with one page per topic.
        ViewPager topics = (ViewPager) ((ViewGroup) feed.findViewById(R.id.cycleView)).getChildAt(0);
        assertEquals(2, topics.getAdapter().getCount());
    }

    @Test
    public void followingASuggestedUserStoresItAndDropsTheCard() throws Exception {
        Activity feed = feed("13913000102");
        RecyclerView people = (RecyclerView) feed.findViewById(R.id.rc_title_body);
        // The follow button is found next to the suggested user's name, so the tap hits that
        // card's button.
        tap(near(text(people, "咖啡师小林"), R.id.tv_guanz));
        // The card is gone once the suggested list's text no longer contains the name.
        assertTrue(idleUntil(() -> !screen(feed.findViewById(R.id.rc_title_body)).contains("咖啡师小林")));
        JsonArray mine = body("/social/queryFollowed", "{\"followType\":\"MYFOLLOW\"}").getAsJsonObject().getAsJsonArray("infos");
        // The new follow must be the first entry of the user's follow list on the server.
        assertEquals("咖啡师小林", mine.get(0).getAsJsonObject().get("followName").getAsString());
    }

    @Test
    public void followedPostsLoadMoreAndDeleteOnlyOwn() throws Exception {
        loginAs("13913000103");
        // Twenty-one posts are made so the followed list needs three pages of ten. The first post
        // is the oldest and shows only after the second load.
        String first = publish("我的第一条", null);
        for (int i = 0; i < 20; i++) publish("新帖" + i, null);
        // type "1" asks for a user search, and the first hit's userId is followed. The search text
        // is percent-encoded in the JSON.
        String s2 = body("/social/queryUserOrLabelData", "{\"type\":\"1\",\"searchContent\":\"%E5%92%96%E5%95%A1%E5%B8%88\"}")
                .getAsJsonObject().getAsJsonArray("seachData").get(0).getAsJsonObject().get("userId").getAsString();
        follow(s2, "USER");
        Activity feed = feed("13913000103");
        ((ViewPager) feed.findViewById(R.id.vp_wiboContext)).setCurrentItem(1);
        // The followed page is page 1 of vp_wiboContext. Its newest post is the last one
        // published.
        text(feed, "新帖19");
        RecyclerView list = (RecyclerView) feed.findViewById(R.id.att_Content);
        // The first page holds ten rows, and each scroll to the end loads ten more: 10, then 20,
        // then the 21st.
        assertEquals(10, list.getAdapter().getItemCount());
        scrollToEnd(list);
        assertTrue(idleUntil(() -> list.getAdapter().getItemCount() == 20));
        scrollToEnd(list);
        text(feed, "我的第一条");
        TextView other = text(feed, "#咖啡时间# 今天的耶加雪菲很花香");
        tap(near(other, R.id.shar));
        // On another user's post, the share dialog keeps its delete entry GONE.
        assertEquals(View.GONE, dialog().findViewById(R.id.tv_wb_delete).getVisibility());
        dialog().dismiss();
        // The same dialog on one's own post has a working delete entry.
        tap(near(text(feed, "我的第一条"), R.id.shar));
        tap(dialog().findViewById(R.id.tv_wb_delete));
        assertTrue(idleUntil(() -> !screen(feed).contains("我的第一条")));
        JsonObject r = JsonParser.parseString(post("/social/queryWbDetail", "{\"wbId\":\"" + first + "\"}")).getAsJsonObject();
        // Once the post is deleted, the server answers "fail" for its detail.
        assertEquals("fail", r.getAsJsonObject("head").get("respCode").getAsString());
    }

    @Test
    public void postShowsImagesLabelChipsCommentsAndTopic() throws Exception {
        WbDetailsActivity d = detail(feed("13913000104"), "甜品控小林");
        String s = screen(d);
        // Counts and texts are matched with their trailing '|' so that, for example, "喜欢2" does
        // not also match "喜欢20".
        assertTrue(s, s.contains("喜欢2|") && s.contains("评论1|") && s.contains("2人已关注|") && s.contains("看起来好好吃|") && s.contains("#周末甜品日# |"));
        ViewPager pager = (ViewPager) d.findViewById(R.id.view_pager_top);
        // The post has two images, so the top pager has two pages, and the video player stays
        // hidden.
        assertEquals(2, pager.getAdapter().getCount());
        assertFalse(d.findViewById(R.id.videoplayer).isShown());
        // The chip sits at x = 0.3 of the width and y = 0.6 of the 3:4 image's height.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) text(d, "提拉米苏").getLayoutParams();
        int w = UClickConstant.WIDTH_PIXELS;
        // The chip margins are the label position times the image size. For a width of 1080,
        // leftMargin is (int) (1080 * 0.3f) = 324.
        assertEquals((int) (w * 0.3f), lp.leftMargin);
        // The height is w / 3 * 4 in integer division, then times 0.6. For 1080 that is 360 * 4 =
        // 1440, and 1440 * 0.6 = 864.
        assertEquals((int) (w / 3 * 4 * 0.6f), lp.topMargin);
        tap(text(d, "#周末甜品日# "));
        // Tapping the topic tag opens the topic page, with the topic's id in the
        // BloggerMessageActivity_id extra.
        assertEquals("wt1", next(IndexTextDataActivity.class).getIntent().getStringExtra("BloggerMessageActivity_id"));
    }

    @Test
    public void commentOnAPost() throws Exception {
        WbDetailsActivity d = detail(feed("13913000105"), "花艺师阿青");
        // send_pl opens the comment input, circleEt takes the text and sendIv sends it. The same
        // three steps are used for every comment and reply below.
        tap(d, R.id.send_pl);
        type((EditText) d.findViewById(R.id.circleEt), "花真好看");
        tap(d, R.id.sendIv);
        text(d.findViewById(R.id.plContext), "花真好看");
        // The post id comes from the WbDetailsActivity extra, and a new comment is expected at
        // index 0.
        JsonObject c = comments(d.getIntent().getStringExtra("WbDetailsActivity")).get(0).getAsJsonObject();
        assertEquals("花真好看", c.get("content").getAsString());
        assertEquals(myId(), c.get("userId").getAsString());
    }

    @Test
    public void emptyCommentIsNotSent() throws Exception {
        WbDetailsActivity d = detail(feed("13913000106"), "花艺师阿青");
        tap(d, R.id.send_pl);
        type((EditText) d.findViewById(R.id.circleEt), "");
        tap(d, R.id.sendIv);
        // Waits for the progress indicator to go away so that any request the send started has
        // finished before the server is read.
        idleUntil(() -> !d.isProgressShowing());
        // The post had no comments before, so a count of 0 shows that no empty comment reached the
        // server.
        assertEquals(0, comments(d.getIntent().getStringExtra("WbDetailsActivity")).size());
    }

    @Test
    public void replyToACommentAndToAReply() throws Exception {
        loginAs("13913000107");
        // Gives the replying user a nickname, so the reply shows under a name and its author can
        // be told apart.
        body("/user/InfoComplete", "{\"nickName\":\"%E9%98%BF%E7%89%9B\"}");
        String c = comments("p1").get(0).getAsJsonObject().get("id").getAsString();
        // commentId together with commentType "1" makes this a reply to the first comment on post
        // p1. commentType "0" is a plain comment.
        body("/social/createWbComment", "{\"commentId\":\"" + c + "\",\"comment\":\"%E5%90%8C%E6%84%9F\",\"commentType\":\"1\",\"wbId\":\"p1\"}");
        String aNiu = myId();
        WbDetailsActivity d = detail(feed("13913000108"), "甜品控小林");
        // 回复 on 咖啡师小林's comment
        tap(near(text(d, "看起来好好吃"), R.id.tv_hfOrSc));
        type((EditText) d.findViewById(R.id.circleEt), "我也想吃");
        tap(d, R.id.sendIv);
        text(d.findViewById(R.id.plContext), "我也想吃");
        // 回复 on 阿牛's reply (its id names the reply, not the comment)
        tap(near(text(d, "同感"), R.id.tv_hfOrSc));
        type((EditText) d.findViewById(R.id.circleEt), "一起去");
        tap(d, R.id.sendIv);
        text(d.findViewById(R.id.plContext), "一起去");
        JsonArray replies = comments("p1").get(0).getAsJsonObject().getAsJsonArray("replyRecord");
        // The three replies are the one made through the server and the two made on screen, in
        // that order.
        assertEquals(3, replies.size());
        assertEquals("咖啡师小林", replies.get(1).getAsJsonObject().get("beReplyedNickName").getAsString());
        // The second on-screen reply targets the earlier reply's author, so its beReplyedId is
        // that user's id.
        assertEquals(aNiu, replies.get(2).getAsJsonObject().get("beReplyedId").getAsString());
    }

    @Test
    public void deleteMyCommentAndMyReply() throws Exception {
        loginAs("13913000109");
        String c = comments("p1").get(0).getAsJsonObject().get("id").getAsString();
        // One top-level comment and one reply to the existing first comment, both from the
        // signed-in user, so both show a delete action.
        body("/social/createWbComment", "{\"comment\":\"%E6%88%91%E7%9A%84%E8%AF%84%E8%AE%BA\",\"commentType\":\"0\",\"wbId\":\"p1\"}");
        body("/social/createWbComment", "{\"commentId\":\"" + c + "\",\"comment\":\"%E6%88%91%E7%9A%84%E5%9B%9E%E5%A4%8D\",\"commentType\":\"1\",\"wbId\":\"p1\"}");
        WbDetailsActivity d = detail(feed("13913000109"), "甜品控小林");
        // On another user's comment, the same button reads 回复 and works as reply.
        assertEquals("回复", ((TextView) near(text(d, "看起来好好吃"), R.id.tv_hfOrSc)).getText().toString());
        tap(near(text(d, "我的回复"), R.id.tv_hfOrSc));
        assertTrue(idleUntil(() -> !screen(d).contains("我的回复")));
        TextView del = (TextView) near(text(d, "我的评论"), R.id.tv_hfOrSc);
        assertEquals("删除", del.getText().toString());
        tap(del);
        // Deleting the user's comment takes its row off the screen.
        assertTrue(idleUntil(() -> !screen(d).contains("我的评论")));
        JsonArray left = comments("p1");
        // Only the comment that was there before is left, and it has no replies.
        assertEquals(1, left.size());
        assertEquals(0, left.get(0).getAsJsonObject().getAsJsonArray("replyRecord").size());
    }

    @Test
    public void onlyOwnCommentsCanBeDeleted() throws Exception {
        loginAs("13913000110");
        String c = comments("p1").get(0).getAsJsonObject().get("id").getAsString();
        // deleteType "0" deletes a comment. The server refuses another user's comment with the
        // errorMsg checked below, and the comment stays.
        JsonObject r = JsonParser.parseString(post("/social/deleteWbComment", "{\"replyMessageId\":\"" + c + "\",\"deleteType\":\"0\",\"commentId\":\"" + c + "\"}")).getAsJsonObject();
        assertEquals("只能删除自己的评论", r.getAsJsonObject("head").get("errorMsg").getAsString());
        assertEquals(1, comments("p1").size());
    }

    /** The texts of the list in page i of a screen's pager, in order. */
    static List<String> page(android.support.v4.app.FragmentActivity a, int i, int listId) {
        List<String> l = new ArrayList<>();
        for (TextView t : texts(list(a, i, listId))) l.add(t.getText().toString());
        return l;
    }

    /** The list in page i of a screen's pager. */
    static RecyclerView list(android.support.v4.app.FragmentActivity a, int i, int listId) {
        // Collects, in the fragment manager's order, each fragment whose view holds the list id.
        // Index i picks the list of the i-th such fragment and throws when fewer exist.
        List<View> lists = new ArrayList<>();
        for (android.support.v4.app.Fragment f : a.getSupportFragmentManager().getFragments())
            if (f.getView() != null && f.getView().findViewById(listId) != null) lists.add(f.getView().findViewById(listId));
        return (RecyclerView) lists.get(i);
    }

    /** Both texts are in the list, a first. */
    static boolean before(List<String> l, String a, String b) {
        // Both texts must be present. With ["x", "a", "b"], before(l, "a", "b") is true and
        // before(l, "b", "a") is false. indexOf uses the first occurrence.
        return l.contains(a) && l.contains(b) && l.indexOf(a) < l.indexOf(b);
    }

    @Test
    public void userProfileWithPhotosExperiencesAndFollow() throws Exception {
        Activity feed = feed("13913000111");
        // Tapping the suggested user's avatar opens that user's profile.
        tap(near(text(feed.findViewById(R.id.rc_title_body), "咖啡师小林"), R.id.xx_head));
        SeekBloggerActivity p = next(SeekBloggerActivity.class);
        text(p, "相册");
        TextView follow = (TextView) p.findViewById(R.id.guanzhu);
        assertEquals("关注", follow.getText().toString());
        // zuinew holds the profile's count, 1 for this user.
        assertEquals("1", ((TextView) p.findViewById(R.id.zuinew)).getText().toString());
        assertTrue(idleUntil(() -> page(p, 0, R.id.Rc_ReContent).contains("咖啡师小林")));
        // Page 0 lists the user's posts and page 1 the experiences.
        assertTrue(idleUntil(() -> page(p, 1, R.id.Rc_ReContent).contains("手冲咖啡品鉴会")));
        tap(follow);
        assertTrue(idleUntil(() -> "已关注".equals(follow.getText().toString())));
        String id = p.getIntent().getStringExtra("SeekBloggerActivity_id");
        // After the follow, the server reports isFollow "1" for the profile id from the intent.
        assertEquals("1", body("/social/query/userData", "{\"id\":\"" + id + "\"}").getAsJsonObject().get("isFollow").getAsString());
    }

    @Test
    public void labelProfileWithNewestAndHottestAndFollow() throws Exception {
        Activity feed = feed("13913000112");
        // Ten posts tagged with label l1 are added to the label's one earlier post, so the label
        // has 11 posts.
        for (int i = 0; i < 10; i++) publish("我的提拉米苏" + i, "l1");
        WbDetailsActivity d = detail(feed, "甜品控小林");
        tap(text(d, "提拉米苏"));
        SeekBloggerActivity label = next(SeekBloggerActivity.class);
        text(label, "最热");
        // The count counts all 11 posts, while the newest page loads only 10, none of them the
        // older post.
        assertEquals("11", ((TextView) label.findViewById(R.id.zuinew)).getText().toString());
        assertTrue(idleUntil(() -> list(label, 0, R.id.Rc_ReContent).getAdapter().getItemCount() == 10));
        assertFalse(page(label, 0, R.id.Rc_ReContent).contains("甜品控小林"));
        scrollToEnd(list(label, 0, R.id.Rc_ReContent));
        // Scrolling loads the eleventh, the earlier post, below the new ones on the newest tab.
        assertTrue(idleUntil(() -> before(page(label, 0, R.id.Rc_ReContent), "tester", "甜品控小林")));
        // On the hottest tab the earlier post comes first.
        assertTrue(idleUntil(() -> before(page(label, 1, R.id.Rc_ReContent), "甜品控小林", "tester")));
        TextView follow = (TextView) label.findViewById(R.id.guanzhu);
        assertEquals("关注", follow.getText().toString());
        tap(follow);
        assertTrue(idleUntil(() -> "已关注".equals(follow.getText().toString())));
        // Following the label sets isFollow on the label data.
        assertEquals("1", body("/social/query/labelData", "{\"id\":\"l1\"}").getAsJsonObject().get("isFollow").getAsString());
    }

    @Test
    public void allCommentsShowsEveryCommentAndMyRepliesCanBeDeleted() throws Exception {
        loginAs("13913000113");
        String c = comments("p1").get(0).getAsJsonObject().get("id").getAsString();
        for (String s : new String[]{"%E4%B8%80", "%E4%BA%8C", "%E4%B8%89"})
            body("/social/createWbComment", "{\"comment\":\"" + s + "\",\"commentType\":\"0\",\"wbId\":\"p1\"}");
        body("/social/createWbComment", "{\"commentId\":\"" + c + "\",\"comment\":\"%E6%88%91%E7%9A%84%E5%9B%9E%E5%A4%8D\",\"commentType\":\"1\",\"wbId\":\"p1\"}");
        WbDetailsActivity d = detail(feed("13913000113"), "甜品控小林");
        // Waits for one of the new comments on the post screen before opening the full list.
        text(d, "三");
        tap(d, R.id.look_all);
        WbLookCommentActivity all = next(WbLookCommentActivity.class);
        String s = screen(all);
        // The full list shows all three new comments and the earlier one.
        assertTrue(s, s.contains("|一|") && s.contains("|二|") && s.contains("|三|") && s.contains("|看起来好好吃|"));
        TextView del = (TextView) near(text(all, "我的回复"), R.id.tv_hfOrSc);
        assertEquals("删除", del.getText().toString());
        tap(del);
        assertTrue(idleUntil(() -> !screen(all).contains("我的回复")));
        // The earlier comment is now at index 3, behind the three newer ones, and its replies are
        // empty after the delete.
        assertEquals(0, comments("p1").get(3).getAsJsonObject().getAsJsonArray("replyRecord").size());
        tap(all, R.id.send_pl);
        type((EditText) all.findViewById(R.id.circleEt), "四");
        tap(all, R.id.sendIv);
        text(all.findViewById(R.id.Rv_all_comment), "四");
        // Five comments: the earlier one, three new ones and the one sent from this screen.
        assertEquals(5, comments("p1").size());
    }

    @Test
    public void likeFollowShareAndDeleteFromThePostScreen() throws Exception {
        loginAs("13913000114");
        String mine = publish("要删掉的", null);
        Activity feed = feed("13913000114");
        WbDetailsActivity other = detail(feed, "花艺师阿青");
        text(other, "喜欢1");
        tap(other, R.id.Rl_Dz);
        // The like count rises from 1 to 2 after Rl_Dz is tapped.
        text(other, "喜欢2");
        tap(other, R.id.guanzhu);
        text(other, "已关注");
        // The follow is checked by polling the server, because it may be stored after the button
        // text changes. An IOException counts as not yet.
        assertTrue(idleUntil(() -> {
            try {
                return body("/social/queryFollowed", "{\"followType\":\"MYFOLLOW\"}").toString().contains("花艺师阿青");
            } catch (IOException e) {
                return false;
            }
        }));
        tap(other, R.id.sha);
        assertEquals(View.GONE, dialog().findViewById(R.id.tv_wb_delete).getVisibility());
        dialog().dismiss();
        // The user's own post is found by the test user's display name in the grid.
        WbDetailsActivity own = detail(feed, "tester");
        tap(own, R.id.sha);
        tap(dialog().findViewById(R.id.tv_wb_delete));
        // Deleting from the post screen finishes the activity and shows a success toast.
        assertTrue(idleUntil(own::isFinishing));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        JsonObject r = JsonParser.parseString(post("/social/queryWbDetail", "{\"wbId\":\"" + mine + "\"}")).getAsJsonObject();
        assertEquals("fail", r.getAsJsonObject("head").get("respCode").getAsString());
    }

    @Test
    public void topicPageListsNewestAndHottestAndPublishesUnderTheTopic() throws Exception {
        Activity feed = feed("13913000115");
        ViewPager topics = (ViewPager) ((ViewGroup) feed.findViewById(R.id.cycleView)).getChildAt(0);
        // Tapping the first banner page opens that topic's page.
        tap(topics.getChildAt(0));
        IndexTextDataActivity t = next(IndexTextDataActivity.class);
        text(t, "周末甜品日：晒出你的周末甜品");
        // Page 0, the newest tab, and page 1, the hottest tab, list the same two posts in opposite
        // orders.
        assertTrue(idleUntil(() -> before(page(t, 0, R.id.Rc_ReContent), "花艺师阿青", "甜品控小林")));
        assertTrue(idleUntil(() -> before(page(t, 1, R.id.Rc_ReContent), "甜品控小林", "花艺师阿青")));
        tap(t, R.id.fabu);
        // Publishing from a topic page passes the topic's name and id on to the image-size screen.
        tap(dialog().findViewById(R.id.tv_wb_send_photo));
        WbImageSizeActivity size = next(WbImageSizeActivity.class);
        assertEquals("周末甜品日", size.getIntent().getStringExtra("mLabelName"));
        assertEquals("wt1", size.getIntent().getStringExtra("mLabelId"));
    }

    @Test
    public void fanAndLabelListsFromMyProfileLoadPageTwo() throws Exception {
        loginAs("13913000116");
        String me = myId();
        for (int i = 0; i < 21; i++) {
            // Each i gives another account, from number 0000 to 0020, and each of the 21 follows
            // the profile user.
            loginAs(String.format("1391301%04d", i));
            follow(me, "USER");
        }
        loginAs("13913000116");
        follow("l2", "LABEL");
        Activity list = start(new Intent(RuntimeEnvironment.getApplication(), BloggerListActivity.class));
        root(list);
        // The first blogger row opens BloggerMessageActivity, whose fan count reads 21.
        tap(near(((RecyclerView) list.findViewById(R.id.rv_blogger)).getChildAt(0), R.id.item_click));
        BloggerMessageActivity mine = next(BloggerMessageActivity.class);
        text(mine, "21");
        tap(mine, R.id.LL_fs);
        WbQueryFollowedActivity fans = next(WbQueryFollowedActivity.class);
        text(fans, "我的粉丝");
        RecyclerView rows = (RecyclerView) fans.findViewById(R.id.Rv_content);
        // The adapter may not be set yet, so it is checked for null. The first page has 20 rows
        // and the scroll loads the 21st.
        assertTrue(idleUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 20));
        scrollToEnd(rows);
        assertTrue(idleUntil(() -> rows.getAdapter().getItemCount() == 21));
        // The labels list opens from the same profile screen. next() takes the activity started
        // after the fans list.
        tap(mine, R.id.LL_bq);
        WbQueryFollowedActivity labels = next(WbQueryFollowedActivity.class);
        tap(text(labels, "芒果千层"));
        SeekBloggerActivity l = next(SeekBloggerActivity.class);
        // The SeekBloggerActivity_type extra is false for a label and true for a user, as
        // newFollowers shows.
        assertFalse(l.getIntent().getBooleanExtra("SeekBloggerActivity_type", false));
        assertEquals("l2", l.getIntent().getStringExtra("SeekBloggerActivity_id"));
    }

    @Test
    public void searchUsersAndLabels() throws Exception {
        Activity feed = feed("13913000117");
        tap(feed, R.id.iv_title_ss);
        WbSeek2Activity s = next(WbSeek2Activity.class);
        synchronized (server.db) { // the server answers only after the switch to the 标签 tab
            enter((EditText) s.findViewById(R.id.ed_inputText), "小林");
            ((ViewPager) s.findViewById(R.id.vp_wiboContext)).setCurrentItem(1);
        }
        // The user search results are on page 0 and must hold both matching users.
        assertTrue(idleUntil(() -> page(s, 0, R.id.seekContent).contains("甜品控小林") && page(s, 0, R.id.seekContent).contains("咖啡师小林")));
        enter((EditText) s.findViewById(R.id.ed_inputText), "提拉");
        // The label search on page 1 must answer exactly one label.
        assertTrue(idleUntil(() -> page(s, 1, R.id.seekContent).equals(java.util.Collections.singletonList("提拉米苏"))));
        // The tap looks only inside the label page's view, so a user row with the same text cannot
        // be hit.
        tap(text(s.getSupportFragmentManager().getFragments().get(1).getView(), "提拉米苏"));
        SeekBloggerActivity l = next(SeekBloggerActivity.class);
        assertEquals("l1", l.getIntent().getStringExtra("SeekBloggerActivity_id"));
        text(l, "提拉米苏");
    }

    /** User 119 follows user 118 and comments on 118's post. */
    String followAndComment() throws IOException {
        loginAs("13913000118");
        // The first user's id and post are taken before switching accounts, since myId() answers
        // for whoever is signed in.
        String me = myId(), post = publish("求评论", null);
        loginAs("13913000119");
        follow(me, "USER");
        // The comment is sent percent-encoded. The test user's display name appears as its author.
        body("/social/createWbComment", "{\"comment\":\"%E5%A5%BD%E7%9C%8B\",\"commentType\":\"0\",\"wbId\":\"" + post + "\"}");
        return post;
    }

    WbMessageActivity messages(Activity my) {
        // The message header must be visible before its right-hand icon is tapped.
        assertTrue(idleUntil(() -> root(my).findViewById(R.id.title_message).getVisibility() == View.VISIBLE));
        tap(my, R.id.title_iv_right);
        return next(WbMessageActivity.class);
    }

    @Test
    public void messageCentreShowsRedDotsForNewCommentsAndFollowers() throws Exception {
        followAndComment();
        WbMessageActivity m = messages(my("13913000118"));
        // No likes are new for this account, so the likes dot stays GONE while the comment and
        // follower dots show.
        assertEquals(View.GONE, m.findViewById(R.id.hz_red).getVisibility());
        assertEquals(View.VISIBLE, m.findViewById(R.id.pl_red).getVisibility());
        assertEquals(View.VISIBLE, m.findViewById(R.id.gz_red).getVisibility());
    }

    @Test
    public void likesReceived() throws Exception {
        WbMessageActivity m = messages(my("19913000001"));
        tap(m, R.id.RL_HZ);
        WBDianZanActivity likes = next(WBDianZanActivity.class);
        // A seeded account with two likes. Tapping one opens post p1.
        text(likes, "花艺师阿青 赞了你的内容");
        tap(text(likes, "咖啡师小林 赞了你的内容"));
        assertEquals("p1", next(WbDetailsActivity.class).getIntent().getStringExtra("WbDetailsActivity"));
        // Opening the likes list marks them read, so the first message status on the server is
        // "0".
        assertEquals("0", body("/social/queryMyMessage", "{}").getAsJsonObject().getAsJsonArray("messageStaus").get(0).getAsJsonObject().get("status").getAsString());
    }

    @Test
    public void commentsReceived() throws Exception {
        String post = followAndComment();
        WbMessageActivity m = messages(my("13913000118"));
        tap(m, R.id.RL_Pl);
        WBPingLunActivity received = next(WBPingLunActivity.class);
        // The row joins the commenter's name and the comment text. Tapping it opens the commented
        // post.
        tap(text(received, "tester 评论了你：好看"));
        assertEquals(post, next(WbDetailsActivity.class).getIntent().getStringExtra("WbDetailsActivity"));
    }

    @Test
    public void newFollowers() throws Exception {
        followAndComment();
        // The last login in followAndComment is the follower, so myId() here answers the fan's id.
        String fan = myId();
        WbMessageActivity m = messages(my("13913000118"));
        tap(m, R.id.RL_GZ);
        WBGuanZhuActivity followers = next(WBGuanZhuActivity.class);
        tap(text(followers, "tester关注了你"));
        SeekBloggerActivity p = next(SeekBloggerActivity.class);
        // The follow row opens a user profile, with type true and the fan's id as extras.
        assertTrue(p.getIntent().getBooleanExtra("SeekBloggerActivity_type", false));
        assertEquals(fan, p.getIntent().getStringExtra("SeekBloggerActivity_id"));
    }

    @Test
    public void communityListOpensAnEntry() throws Exception {
        Activity feed = feed("13913000120");
        ((ViewPager) feed.findViewById(R.id.vp_wiboContext)).setCurrentItem(2);
        // Page 2 of the feed pager is the community list, and each entry opens a web page with its
        // URL and title as extras.
        tap(text(feed, "咖啡爱好者"));
        CustomWebViewActivity web = next(CustomWebViewActivity.class);
        assertEquals("https://mobile.shop.example/community/coffee", web.getIntent().getStringExtra("pass_url"));
        assertEquals("咖啡爱好者", web.getIntent().getStringExtra("SHA_TITLE"));
    }

    @Test
    public void commentPlaceholderStartsWhenAndroidStartsIt() {
        // Starting the comment screen directly must still show its 全部评论 title.
        text(start(new Intent(RuntimeEnvironment.getApplication(), WbCommentActivity.class)), "全部评论");
    }
}
