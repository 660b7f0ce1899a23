/*
 * Stand-in for the Baidu location SDK's LocationClient. There is no positioning: each start()
 * reports one fixed location to every registered listener, posted to the main looper. The location
 * comes from the Java system property "lunch.location", read at each start(), in the form
 * "lat,lng,province,city,district,address"; without it the default is a point in Nanjing's
 * Yuhuatai district. A property that does not parse (too few parts, or a bad number) is reported
 * as a null location, the SDK's "no result". stop() drops a report that has not been delivered yet.
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    static final String PROPERTY = "lunch.location";
    static final String DEFAULT_LOCATION = "31.99,118.78,江苏省,南京市,雨花台区,江苏省南京市雨花台区软件大道";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void start() {
        final BDLocation location = parse(System.getProperty(PROPERTY, DEFAULT_LOCATION));
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
                    listener.onReceiveLocation(location);
                }
            }
        });
    }

    public void stop() {
        handler.removeCallbacksAndMessages(null);
    }

    private static BDLocation parse(String setting) {
        String[] parts = setting.split(",", 6);
        if (parts.length < 6) {
            return null;
        }
        BDLocation location = new BDLocation();
        try {
            location.setLatitude(Double.parseDouble(parts[0].trim()));
            location.setLongitude(Double.parseDouble(parts[1].trim()));
        } catch (NumberFormatException e) {
            return null;
        }
        location.setProvince(parts[2]);
        location.setCity(parts[3]);
        location.setDistrict(parts[4]);
        location.setAddrStr(parts[5]);
        return location;
    }
}
