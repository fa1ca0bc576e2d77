/*
 * Drives the app through a whole photo post under Robolectric and then reads the post back from
 * the server. Two 40×30 PNGs are written to the Pictures folder and a user logs in. The test moves
 * through the bottom navigation, the image size screen, the photo picker, the label screen with
 * its search screen, and the compose screen. Each screen is obtained with next in the order it is
 * expected. Results between screens are delivered by hand with receiveResult. Finally the post's
 * text, images, size, label and the served image bytes are compared with what the app sent.
 */
package com.renrinia.uclick;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.renrinia.uclick.activity.myweibo.WbCompileActivity;
import com.renrinia.uclick.activity.myweibo.WbImageSizeActivity;
import com.renrinia.uclick.activity.myweibo.WbLabelAddActivity;
import com.renrinia.uclick.activity.myweibo.WbSeekHistoryActivity;
import com.renrinia.uclick.activity.oldclass.BottomNavigationActivity;
import com.renrinia.uclick.domain.myweibo.WbCompileBean;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import me.iwf.photopicker.PhotoPickerActivity;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static com.renrinia.uclick.WeiboJobsTest.dialog;
import static com.renrinia.uclick.WeiboJobsTest.drain;
import static com.renrinia.uclick.WeiboJobsTest.enter;
import static com.renrinia.uclick.WeiboJobsTest.next;
import static com.renrinia.uclick.WeiboJobsTest.root;
import static com.renrinia.uclick.WeiboJobsTest.tap;
import static com.renrinia.uclick.WeiboJobsTest.text;
import static com.renrinia.uclick.WeiboJobsTest.type;
import static com.renrinia.uclick.WeiboJobsTest.walk;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Publish a post with photos, crop, labels and text. */
public class WeiboPublishJobsTest extends AppTestBase {

    /**
     * Runs before each test, so every test begins from a freshly started app.
     */
    @Before
    public void startOfApp() throws Exception {
        WeiboJobsTest.appStart();
    }

    /**
     * Parses the reply of post and returns its body member; a reply that is not a JSON object
     * throws, and a missing body gives null.
     */
    JsonObject body(String route, String json) throws Exception {
        return JsonParser.parseString(post(route, json)).getAsJsonObject().getAsJsonObject("body");
    }

    @Test
    public void publishTwoCroppedPhotosWithALabelAndText() throws Exception {
        // Two photos in the device's gallery.
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        // The pictures only need to exist and decode; their content is never checked.
        for (String n : new String[]{"a.png", "b.png"}) ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", new File(pictures, n));
        loginAs("13913000121");
        Activity bar = start(new Intent(RuntimeEnvironment.getApplication(), BottomNavigationActivity.class));
        drain();
        tap(bar, R.id.nav_weibo);
        text(bar, "热门推荐");
        tap(bar, R.id.fabu);
        tap(dialog().findViewById(R.id.tv_wb_send_photo));
        // The size screen is taken before the picker; the picker's result is delivered to this
        // screen below.
        WbImageSizeActivity size = next(WbImageSizeActivity.class);

        // The picker lists the gallery; both photos are ticked and returned.
        Activity picker = next(PhotoPickerActivity.class);
        List<View> views = new ArrayList<>();
        walk(root(picker), views);
        ListView photos = null;
        // The last ListView in the tree is kept; if there is none, photos stays null and the next
        // line throws.
        for (View v : views) if (v instanceof ListView) photos = (ListView) v;
        // getChildAt only sees rows already laid out, so both photos must be visible; positions 0
        // and 1 tick the first two.
        for (int i = 0; i < 2; i++) photos.performItemClick(photos.getChildAt(i), i, i);
        tap(text(picker, "确定"));
        // Robolectric does not return results between activities on its own; this passes the
        // picker's result code and intent to the size screen, matched by the intent that started
        // the picker.
        shadowOf(size).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        idleUntil(() -> true);
        root(size);

        // 1:1 crops, then labels: after a swipe to the second photo, 提拉米苏 goes on that one.
        tap(size, R.id.size2);
        root(size);
        tap(size, R.id.title_iv_right);
        WbLabelAddActivity labels = next(WbLabelAddActivity.class);
        ((ViewPager) labels.findViewById(R.id.Iv_Pager)).setCurrentItem(1);
        tap(labels, R.id.tv_send);
        WbSeekHistoryActivity search = next(WbSeekHistoryActivity.class);
        enter((EditText) search.findViewById(R.id.ed_inputText), "提拉");
        tap(text(search, "提拉米苏"));
        // Picking a suggestion ends the search screen; its result is then delivered to the label
        // screen, as for the picker.
        assertTrue(search.isFinishing());
        shadowOf(labels).receiveResult(search.getIntent(), shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        text(labels, "提拉米苏");
        tap(labels, R.id.title_iv_right);

        // Text, then 发布: the photos are uploaded, the post sent and the three screens closed.
        WbCompileActivity compile = next(WbCompileActivity.class);
        EditText words = (EditText) compile.findViewById(R.id.tv_Compile);
        type(words, "两款新品 #周末甜品日# ");
        words.setSelection(words.length());
        for (int i = 0; i < 2; i++) words.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        // Two presses take the 13 characters down to 6, so at least one press removes more than
        // one character; the topic #周末甜品日# goes as a whole.
        assertEquals("两款新品  ", words.getText().toString());
        // The content is retyped with the topic first, the form the server must store.
        type(words, "#周末甜品日# 两款新品");
        tap(compile, R.id.title_iv_right);
        // Publishing must end the compose, label and size screens together.
        assertTrue(idleUntil(() -> compile.isFinishing() && labels.isFinishing() && size.isFinishing()));

        // The first imagesInfos entry of the user's images is taken as the new post's id.
        String id = body("/social/query/userData", "{\"separate\":\"images\"}").getAsJsonArray("imagesInfos").get(0).getAsJsonObject().get("communityId").getAsString();
        JsonObject post = body("/social/queryWbDetail", "{\"wbId\":\"" + id + "\"}");
        assertEquals("#周末甜品日# 两款新品", post.get("content").getAsString());
        assertEquals("wt1", post.get("indexTextId").getAsString());
        JsonArray images = post.getAsJsonArray("images");
        assertEquals(2, images.size());
        // The 1:1 choice made with size2 is expected back as imageSize 2.
        assertEquals("2", images.get(0).getAsJsonObject().get("imageSize").getAsString());
        assertEquals(0, images.get(0).getAsJsonObject().getAsJsonArray("labelInfos").size());
        assertEquals("l1", images.get(1).getAsJsonObject().getAsJsonArray("labelInfos").get(0).getAsJsonObject().get("labelId").getAsString());
        // The server serves back the crop the app saved and uploaded; the avatar is left alone.
        WbCompileBean sent = compile.getIntent().getParcelableExtra("WbCompileActivity_data");
        // try-with-resources closes the response after its body is read.
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(images.get(1).getAsJsonObject().get("weedfis").getAsString()).build()).execute()) {
            assertArrayEquals(Files.readAllBytes(new File(sent.labelMoveBean.get(1).imageUrl).toPath()), r.body().bytes());
        }
        assertFalse(body("/user/queryMyInfo", "{}").has("fileName"));
    }
}
