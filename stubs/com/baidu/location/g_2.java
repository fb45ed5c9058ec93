package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the Baidu location SDK (device stand-in): the location client. This device has
 * no positioning of its own: it reports the place the Java system property "welmerix.location"
 * gives, as "city,district[,street[,latitude,longitude]]" (e.g. "广州市,天河区,天河路,23.13,113.32"),
 * once on the main thread after c() start (coordinates not given are Double.MIN_VALUE, the
 * SDK's "unknown"); without the setting it reports nothing. Member
 * names are the ones the app calls: b(c_2) register listener, a(LocationClientOption),
 * c() start, b() started, d() stop.
 */
public class g_2 {

    /** Setting with the place this device reports. */
    public static final String LOCATION_PROPERTY = "welmerix.location";

    private final List<c_2> listeners = new CopyOnWriteArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    public g_2(Context context) {
        // the context is not used: nothing is read from the device
    }

    /** Registers a listener for reports. */
    public void b(c_2 listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /** Sets the options used by the next start. */
    public void a(LocationClientOption option) {
        if (option != null) {
            this.option = option;
        }
    }

    /** Starts: reports the set place, if any, to the listeners on the main thread. */
    public void c() {
        if (started) {
            return;
        }
        started = true;
        final BDLocation location = readSetting(option.needAddress);
        if (location == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!started) {
                    return;
                }
                for (c_2 listener : listeners) {
                    listener.a(location);
                }
            }
        });
    }

    /** Whether the client is started. */
    public boolean b() {
        return started;
    }

    /** Stops: no further reports. */
    public void d() {
        started = false;
    }

    private static BDLocation readSetting(boolean withAddress) {
        String value = System.getProperty(LOCATION_PROPERTY);
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        String[] parts = value.split(",", -1);
        String city = part(parts, 0);
        String district = part(parts, 1);
        String street = part(parts, 2);
        double latitude = number(part(parts, 3));
        double longitude = number(part(parts, 4));
        if (!withAddress) {
            city = null;
            district = null;
            street = null;
        }
        return new BDLocation(latitude, longitude, city, district, street);
    }

    private static String part(String[] parts, int index) {
        if (index >= parts.length) {
            return null;
        }
        String text = parts[index].trim();
        return text.isEmpty() ? null : text;
    }

    private static double number(String text) {
        if (text == null) {
            return Double.MIN_VALUE;
        }
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return Double.MIN_VALUE;
        }
    }
}
