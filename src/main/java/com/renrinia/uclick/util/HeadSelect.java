package com.renrinia.uclick.util;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.renrinia.uclick.application.UClickApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Avatar picking. Results come back to the activity: 1001 gallery pick (data URI), 1002 camera
 * shot (written to external /aqlktemp2.jpg), 1003 square crop (bitmap in extra "data").
 */
public class HeadSelect {

    public static void getPicFromPhoto(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        activity.startActivityForResult(intent, 1001);
    }

    public static void getPicFromCamera(Activity activity) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File file = new File(Environment.getExternalStorageDirectory(), "aqlktemp2.jpg");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        activity.startActivityForResult(intent, 1002);
    }

    /** Crops uri to a 150x150 square returned as a bitmap. */
    public static void photoClip(Activity activity, Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 150);
        intent.putExtra("outputY", 150);
        intent.putExtra("return-data", true);
        activity.startActivityForResult(intent, 1003);
    }

    /** Writes bitmap as a JPEG to head.jpg in the app cache, for upload. */
    public static File saveFile(Bitmap bitmap) throws IOException {
        File file = new File(UClickApplication.getContext().getCacheDir(), "head.jpg");
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        out.close();
        return file;
    }
}
