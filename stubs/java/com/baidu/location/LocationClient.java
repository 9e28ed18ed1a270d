/*
 * Stand-in for the Baidu location SDK's LocationClient (no registry serves the SDK; the device has
 * no positioning here). The position comes from system properties: womenhouse.lat, womenhouse.lng
 * (default 34.27 / 108.93), womenhouse.province, womenhouse.city, womenhouse.district and
 * womenhouse.addr. A latitude or longitude that is not a number gives a failed fix. Fixes reach the
 * listeners on the main thread, again every scan span until stop().
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private final Runnable fix = new Runnable() {
        @Override
        public void run() {
            if (option.scanSpan >= 1000) {
                handler.postDelayed(this, option.scanSpan);
            }
            BDLocation location = current();
            for (BDLocationListener listener : new ArrayList<>(listeners)) {
                listener.onReceiveLocation(location);
            }
        }
    };

    public LocationClient(Context context) {
    }

    /** The position the device reports now, read from the womenhouse.* system properties. */
    public static BDLocation current() {
        String province = System.getProperty("womenhouse.province", "陕西省");
        String city = System.getProperty("womenhouse.city", "西安市");
        String district = System.getProperty("womenhouse.district", "");
        try {
            return new BDLocation(Double.parseDouble(System.getProperty("womenhouse.lat", "34.27")),
                    Double.parseDouble(System.getProperty("womenhouse.lng", "108.93")),
                    System.getProperty("womenhouse.addr", province + city + district), province, city, district);
        } catch (NumberFormatException e) {
            return new BDLocation(Double.MIN_VALUE, Double.MIN_VALUE, null, null, null, null);
        }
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
        handler.removeCallbacks(fix);
        handler.post(fix);
    }

    public void stop() {
        handler.removeCallbacks(fix);
    }
}
