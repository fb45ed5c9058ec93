package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK: location request options. b(boolean) use GPS,
 * a(String) coordinate type, a(int) report interval in ms, a(boolean) with address. This device
 * has no GPS and reports its set place once per start as given, so only a(boolean) changes
 * what it reports.
 */
public class LocationClientOption {

    boolean needAddress;

    /** Whether GPS is used: this device has none. */
    public void b(boolean openGps) {
    }

    /** Coordinate type, e.g. "bd09ll": the set coordinates are reported as given. */
    public void a(String coorType) {
    }

    /** Report interval in ms: the set place does not move, so it is reported once per start. */
    public void a(int scanSpan) {
    }

    /** Whether reports carry the address (city, district, street). */
    public void a(boolean needAddress) {
        this.needAddress = needAddress;
    }
}
