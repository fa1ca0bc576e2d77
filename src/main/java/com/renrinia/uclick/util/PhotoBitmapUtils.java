package com.renrinia.uclick.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;

import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Bitmap helpers for the weibo compose screens.
 */
public class PhotoBitmapUtils {

    /** Saves bitmap as a JPEG in a new file of the app cache and returns its path, or null. */
    public static String savePhotoToSD(Bitmap bitmap, Context context) {
        try {
            File file = File.createTempFile("wb_", ".jpg", context.getCacheDir());
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Decodes the photo at path, halved while its shorter side stays at least the screen width,
     * and turned upright by its EXIF orientation.
     */
    public static Bitmap amendRotatePhoto(String path, Context context) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int screen = context.getResources().getDisplayMetrics().widthPixels;
        options.inSampleSize = 1;
        while (Math.min(options.outWidth, options.outHeight) / (options.inSampleSize * 2) >= screen) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        return bitmap == null ? null : TransformationUtils.orientImage(path, bitmap);
    }

    /** A frame of the local video at path, or null. */
    public static Bitmap getLocalVideoThumbnail(String path) {
        return ThumbnailUtils.createVideoThumbnail(path, MediaStore.Images.Thumbnails.MINI_KIND);
    }
}
