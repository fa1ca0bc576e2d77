package com.renrinia.uclick.util;

import android.content.Context;
import android.content.Intent;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Text helpers for request bodies, and a share through the system chooser.
 */
public class TextUtil {

    /** UTF-8 URL encoding, as the server expects for free text. null stays null. */
    public static String toURLEncoded(String text) {
        if (text == null) {
            return null;
        }
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return text;
        }
    }

    /** Shares title and url as text. image is not sent. */
    public static void sha(Context context, String image, String url, String title) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, title + " " + url);
        context.startActivity(Intent.createChooser(intent, "分享"));
    }
}
