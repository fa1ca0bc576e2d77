/*
 * Drives the personal-information screen through Robolectric against the test server, using the
 * static click, type, child, back, text and toast helpers of AddressJobsTest together with the
 * inherited loginAs, post, start and idleUntil. Each test logs in with its own phone number and
 * works the screen as a user would. It then reads the server's account record through info() to
 * check what was stored, not only what is shown. The three tests reach the screen three ways: from
 * the 我的 tab, started directly with the account record as its DATA extra, and from the blogger
 * page with no record passed at all.
 */
package com.renrinia.uclick;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.PopupWindow;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.renrinia.uclick.activity.Infomation.ModifyNameActivity;
import com.renrinia.uclick.activity.Infomation.PersonInfoActivity;
import com.renrinia.uclick.activity.myweibo.BloggerMessageActivity;
import com.renrinia.uclick.domain.AccountInfo;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static com.renrinia.uclick.AddressJobsTest.back;
import static com.renrinia.uclick.AddressJobsTest.child;
import static com.renrinia.uclick.AddressJobsTest.click;
import static com.renrinia.uclick.AddressJobsTest.myPage;
import static com.renrinia.uclick.AddressJobsTest.text;
import static com.renrinia.uclick.AddressJobsTest.toast;
import static com.renrinia.uclick.AddressJobsTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ProfileJobsTest extends AppTestBase {

    /**
     * Posts an empty JSON object to the account-info route and keeps only the reply's "body"
     * object; if a reply had no body this returns null and the caller's get(...) would throw.
     */
    JsonObject info() throws IOException {
        return JsonParser.parseString(post("/user/queryMyInfo", "{}")).getAsJsonObject().getAsJsonObject("body");
    }

    /**
     * The popup most recently shown anywhere in the application, as the shadow application records
     * it; the gender choice and the avatar choice each open one, and the test clicks an item of
     * its content view.
     */
    static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    // 我的 → profile; nickname, birthday and gender are stored; hardware back brings the new name to 我的.
    @Test
    public void profileFromMyPage() throws Exception {
        loginAs("13710000011");
        Activity home = myPage("tester");
        click(home, R.id.Rl_head);
        Activity p = child(home);
        assertEquals(PersonInfoActivity.class, p.getClass());
        // The account's starting values, joined with spaces so one assertion covers name, gender
        // and birthday together.
        assertEquals("tester 男 2000-01-01", text(p, R.id.tv_name) + " " + text(p, R.id.tv_sex) + " " + text(p, R.id.tv_birthday));

        click(p, R.id.view_change_name);
        Activity n = child(p);
        assertEquals(ModifyNameActivity.class, n.getClass());
        // An empty nickname is refused with a toast and the rename screen stays open, so the same
        // activity n is typed into again.
        type(n, R.id.et_name, "");
        click(n, R.id.title_iv_right);
        assertEquals("请输入您想修改的昵称", toast());
        type(n, R.id.et_name, "小明");
        click(n, R.id.title_iv_right);
        // Returning to the profile must carry the new nickname back to it.
        back(p, n);
        assertEquals("小明", text(p, R.id.tv_name));

        click(p, R.id.view_change_birthday);
        DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so month 2 here is March and the screen must show
        // 1990-03-05.
        d.updateDate(1990, 2, 5);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The new date appears only after the save goes through, so the looper is run until the
        // text changes.
        assertTrue(idleUntil(() -> "1990-03-05".equals(text(p, R.id.tv_birthday))));

        click(p, R.id.view_change_sex);
        // In the gender popup the item with id tv_head_photo is the one that leads to 女.
        popup().getContentView().findViewById(R.id.tv_head_photo).performClick();
        assertTrue(idleUntil(() -> "女".equals(text(p, R.id.tv_sex))));
        // Reads the stored record back so all three edits are checked on the server.
        JsonObject i = info();
        assertEquals("小明 1990-03-05 女", i.get("myName").getAsString() + " " + i.get("birthday").getAsString() + " " + i.get("gender").getAsString());

        // The hardware back key, not the title arrow, must bring the new name back to 我的.
        p.onBackPressed();
        back(home, p);
        assertEquals("小明", text(home, R.id.tv_my_name));
    }

    // The avatar: the camera's picture, cropped by the system, is uploaded and served back.
    @Test
    public void avatarFromTheCameraIsUploaded() throws Exception {
        loginAs("13710000012");
        // The screen takes the account record as its DATA extra; building it from the server's own
        // reply keeps its fields in line with the stored account.
        AccountInfo data = new Gson().fromJson(info(), AccountInfo.class);
        Activity p = start(new Intent(RuntimeEnvironment.getApplication(), PersonInfoActivity.class).putExtra("DATA", data));
        // Camera permission is granted up front so choosing to shoot goes straight to the capture
        // intent with no permission request in between.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        click(p, R.id.view_change_head);
        popup().getContentView().findViewById(R.id.tv_head_shoot).performClick();
        Intent camera = shadowOf(p).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // Plays the camera's part: a 300x200 red picture is written as JPEG to the path the
        // capture intent named in EXTRA_OUTPUT, and RESULT_OK comes back with no data, as a camera
        // that writes to EXTRA_OUTPUT replies.
        Bitmap shot = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        shot.eraseColor(Color.RED);
        File out = new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        try (FileOutputStream o = new FileOutputStream(out)) {
            shot.compress(Bitmap.CompressFormat.JPEG, 90, o);
        }
        shadowOf(p).receiveResult(camera, Activity.RESULT_OK, null);
        Intent crop = shadowOf(p).getNextStartedActivityForResult().intent;
        // The crop request must point at the very file the camera wrote.
        assertEquals("com.android.camera.action.CROP " + Uri.fromFile(out), crop.getAction() + " " + crop.getData());
        // The cropped picture comes back as a 150x150 bitmap in the "data" extra.
        shadowOf(p).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", Bitmap.createScaledBitmap(shot, 150, 150, false)));
        assertTrue(idleUntil(() -> "修改头像成功".equals(toast())));

        JsonObject i = info();
        // The stored picture is served from the file server under a 200x200s path followed by the
        // stored file name.
        String url = i.get("fileServer").getAsString() + "/200x200s/" + i.get("fileName").getAsString();
        // Fetching it shows the picture reached the server: a JPEG content type and a non-empty
        // body.
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            assertEquals("image/jpeg", r.header("Content-Type"));
            assertTrue(r.body().bytes().length > 0);
        }
        // The title's left arrow closes the screen and must hand back the updated record, whose
        // fileName has to equal the server's.
        click(p, R.id.title_iv_left);
        AccountInfo back = (AccountInfo) shadowOf(p).getResultIntent().getSerializableExtra("DATA");
        assertEquals(i.get("fileName").getAsString(), back.fileName);
    }

    // The settings button of the blogger page opens the profile without data; it is loaded.
    @Test
    public void profileFromTheBloggerPage() throws Exception {
        loginAs("13710000013");
        // Started with only the blogger's id and name and no DATA extra; the title's right button
        // then opens the profile.
        Activity b = start(new Intent(RuntimeEnvironment.getApplication(), BloggerMessageActivity.class)
                .putExtra("BloggerMessageActivity_id", "u1").putExtra("BloggerMessageActivity_name", "tester"));
        click(b, R.id.title_iv_right);
        Activity p = child(b);
        // With no record passed in, the profile loads its data itself, so the name appears only
        // after the looper has run.
        assertTrue(idleUntil(() -> "tester".equals(text(p, R.id.tv_name))));
        assertEquals("男 2000-01-01", text(p, R.id.tv_sex) + " " + text(p, R.id.tv_birthday));
    }
}
