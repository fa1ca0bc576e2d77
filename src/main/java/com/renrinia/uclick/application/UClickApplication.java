/*
 * Application class that sets up process-wide state at start: static handles to itself, the app
 * context and a main-thread Handler, plus Glide's network loader. It also keeps the current shop
 * and location values, which are set through static accessors. Baidu map SDK set-up waits until
 * privacy consent is recorded. A list of screens can be collected and later finished together.
 */
package com.renrinia.uclick.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.SDKInitializer;
import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.renrinia.uclick.BuildConfig;
import com.renrinia.uclick.okhttp.OkHttpUtils;
import com.renrinia.uclick.util.SharedPreferenUtil;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds the app context, the main-thread Handler and the current shop. Glide loads images through
 * the shared OkHttp client. SDK set-up (initApp) runs only once privacy consent was given.
 */
public class UClickApplication extends Application {
    private static UClickApplication application;
    private static Context context;
    private static Handler appHandler;
    /**
     * Starts as an empty string, so getCurrentMerchant returns "" until a shop is set.
     */
    private static String currentMerchant = "";
    private static double latitude;
    private static double longitude;
    private final List<Activity> finishList = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
        context = getApplicationContext();
        // Bound to the main looper, so Runnables posted from any thread run on the UI thread.
        appHandler = new Handler(Looper.getMainLooper());
        // Registering OkHttpUrlLoader makes Glide fetch every GlideUrl through the shared OkHttp
        // client, so image requests use the same client set-up as the app's other calls.
        Glide.get(this).register(GlideUrl.class, InputStream.class,
                new OkHttpUrlLoader.Factory(OkHttpUtils.getInstance().getOkHttpClient()));
        // Only a stored PRIVACY_STATUS above 0 counts as consent; the default -1 when nothing is
        // stored, or 0, skips the SDK set-up here, and initApp is public so it can run later.
        if (SharedPreferenUtil.getInt(UClickConstant.PRIVACY_STATUS, -1) > 0) {
            initApp();
        }
    }

    public void initApp() {
        SDKInitializer.initialize(this);
    }

    public static UClickApplication getApplication() {
        return application;
    }

    public static Context getContext() {
        return context;
    }

    public static Handler getAppHandler() {
        return appHandler;
    }

    public static String getCurrentMerchant() {
        return currentMerchant;
    }

    public static void setCurrentMerchant(String merchant) {
        currentMerchant = merchant;
    }

    public static void setLatitude(double lat) {
        latitude = lat;
    }

    public static void setLongitude(double lng) {
        longitude = lng;
    }

    public static String getAppVersion() {
        return BuildConfig.VERSION_NAME;
    }

    /** Remembers a screen that closeActivity() finishes later. */
    public void addFinish(Activity activity) {
        finishList.add(activity);
    }

    /**
     * Finishes every collected screen in the order they were added, then empties the list so a
     * later call does not finish them again.
     */
    public void closeActivity() {
        for (Activity activity : finishList) {
            activity.finish();
        }
        finishList.clear();
    }
}
