/*
 * Asks the Baidu location SDK for a single position and hands it to the rest of the app.
 * MapLocationUtil() builds a fresh client, registers a listener on it, sets the options and starts
 * it. The listener is the only holder of that client. On its first callback it either publishes
 * the fix or drops it, and then stops the client, so there is no retry.
 */
package com.renrinia.uclick.util;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.renrinia.uclick.application.UClickApplication;
import com.renrinia.uclick.evebusinfo.LocationEvent;

import de.greenrobot.event.EventBus;

/**
 * One location fix in the background. A fix is stored under the prefs keys "latitude" and
 * "longtude" (sic) and in UClickApplication, then LocationEvent is posted.
 */
public class MapLocationUtil {

    /**
     * Each call makes its own client, so two calls run two separate requests and may post two
     * events.
     */
    public static void MapLocationUtil() {
        final LocationClient client = new LocationClient(UClickApplication.getContext());
        client.registerLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                int type = location.getLocType();
                // Only GPS, network and offline results count as a fix; any other type code is
                // dropped without storing anything or posting LocationEvent.
                if (type == BDLocation.TypeGpsLocation || type == BDLocation.TypeNetWorkLocation
                        || type == BDLocation.TypeOffLineLocation) {
                    // Stored as decimal strings through concatenation, for example 39.91 becomes
                    // "39.91", so readers must parse them back.
                    SharedPreferenUtil.putString("latitude", location.getLatitude() + "");
                    SharedPreferenUtil.putString("longtude", location.getLongitude() + "");
                    UClickApplication.setLatitude(location.getLatitude());
                    UClickApplication.setLongitude(location.getLongitude());
                    EventBus.getDefault().post(new LocationEvent());
                }
                // Runs after every callback, good fix or not, so one call yields at most one
                // LocationEvent.
                client.stop();
            }

            @Override
            public void onConnectHotSpotMessage(String s, int i) {
            }
        });
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        // The stored latitude and longitude are therefore in Baidu's bd09ll system.
        option.setCoorType("bd09ll");
        client.setLocOption(option);
        // Returns before any fix arrives; the listener reports later.
        client.start();
    }
}
