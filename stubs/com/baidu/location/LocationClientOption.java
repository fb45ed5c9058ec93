package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK: location request options. b(boolean) use GPS,
 * a(String) coordinate type, a(int) report interval in ms, a(boolean) with address.
 */
public class LocationClientOption {

    boolean openGps;
    String coorType = "gcj02";
    int scanSpan;
    boolean needAddress;

    /** Whether GPS is used. */
    public void b(boolean openGps) {
        this.openGps = openGps;
    }

    /** Coordinate type, e.g. "bd09ll". */
    public void a(String coorType) {
        this.coorType = coorType;
    }

    /** Report interval in ms; below 1000 means one report per start. */
    public void a(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    /** Whether reports carry the address (city, district, street). */
    public void a(boolean needAddress) {
        this.needAddress = needAddress;
    }
}
