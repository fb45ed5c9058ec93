package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK (device stand-in): one location report. Member names are
 * the ones the app calls: h() latitude, g() longitude, j() radius in metres, p() description,
 * q() city, r() district, s() street.
 */
public class BDLocation {

    private final double latitude;
    private final double longitude;
    private final String city;
    private final String district;
    private final String street;

    BDLocation(double latitude, double longitude, String city, String district, String street) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.city = city;
        this.district = district;
        this.street = street;
    }

    /** Latitude. */
    public double h() {
        return latitude;
    }

    /** Longitude. */
    public double g() {
        return longitude;
    }

    /** Accuracy radius in metres: 0, the set place is exact. */
    public float j() {
        return 0f;
    }

    /** Description of the place: city, district and street joined. */
    public String p() {
        StringBuilder sb = new StringBuilder();
        for (String part : new String[]{city, district, street}) {
            if (part != null) {
                sb.append(part);
            }
        }
        return sb.toString();
    }

    /** City. */
    public String q() {
        return city;
    }

    /** District. */
    public String r() {
        return district;
    }

    /** Street. */
    public String s() {
        return street;
    }
}
