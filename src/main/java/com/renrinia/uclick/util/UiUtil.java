package com.renrinia.uclick.util;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.renrinia.uclick.R;

/**
 * Small view helpers: unit conversion, image loading, soft keyboard, coloured text.
 */
public class UiUtil {

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int px2dip(Context context, float px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Loads url into imageView with the common placeholder. */
    public static void glideSetImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).placeholder(R.drawable.waiting).into(imageView);
    }

    /** Zero-pads a month or day to two digits: "3" becomes "03". */
    public static String CompleateData(String data) {
        return data.length() < 2 ? "0" + data : data;
    }

    /** Makes the tab indicator as wide as the tab text instead of the whole tab. */
    public static void reflex(TabLayout tabLayout) {
        tabLayout.setTabIndicatorFullWidth(false);
    }

    public static void showSoftInput(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void hideSoftInput(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /** Returns text with the characters from start (inclusive) to end (exclusive) in color. */
    public static CharSequence setTextColor(String text, int color, int start, int end) {
        SpannableString span = new SpannableString(text);
        span.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }
}
