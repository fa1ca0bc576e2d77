/*
 * Stand-in for the Baidu location SDK (com.baidu.location), which no registry here serves.
 * start() posts to the main thread a fix made from the newest last known location of any of
 * Android's LocationManager providers: TypeGpsLocation from the gps provider, TypeNetWorkLocation
 * from another, TypeCriteriaException when there is none (or no permission). Every registered
 * listener gets it until it is unregistered, and again every scanSpan ms (if 1000 or more) until
 * stop(), also when a listener stops the client.
 */
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class LocationClient {

    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final Runnable locate = new Runnable() {
        @Override
        public void run() {
            BDLocation fix = lastKnown();
            for (BDLocationListener l : new ArrayList<>(listeners)) l.onReceiveLocation(fix);
            if (started && option.scanSpan >= 1000) main.postDelayed(this, option.scanSpan);
        }
    };

    public LocationClient(Context context) {
        this.context = context;
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        started = true;
        main.removeCallbacks(locate);
        main.post(locate);
    }

    public void stop() {
        started = false;
        main.removeCallbacks(locate);
    }

    private BDLocation lastKnown() {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        try {
            for (String provider : lm.getAllProviders()) {
                Location l = lm.getLastKnownLocation(provider);
                if (l != null && (best == null || l.getTime() > best.getTime())) best = l;
            }
        } catch (SecurityException e) {
            best = null;
        }
        BDLocation fix = new BDLocation();
        fix.time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
                .format(best == null ? new Date() : new Date(best.getTime()));
        if (best == null) {
            fix.locType = BDLocation.TypeCriteriaException;
            return fix;
        }
        fix.locType = LocationManager.GPS_PROVIDER.equals(best.getProvider())
                ? BDLocation.TypeGpsLocation : BDLocation.TypeNetWorkLocation;
        fix.latitude = best.getLatitude();
        fix.longitude = best.getLongitude();
        fix.altitude = best.getAltitude();
        fix.radius = best.getAccuracy();
        fix.speed = best.getSpeed() * 3.6f;
        fix.direction = best.getBearing();
        fix.satelliteNumber = best.getExtras() == null ? 0 : best.getExtras().getInt("satellites");
        return fix;
    }
}
