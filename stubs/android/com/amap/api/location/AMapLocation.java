// Stand-in for the AMap location SDK's AMapLocation (com.amap.api.location): a fix with its city and province, or an error code.
package com.amap.api.location;

import android.location.Location;
import android.location.LocationManager;

public class AMapLocation extends Location {

    private int errorCode;
    private String errorInfo = "success";
    private String city;
    private String province;
    private String adCode;

    AMapLocation(Location location, String province, String city, String adCode) {
        super(location);
        this.province = province;
        this.city = city;
        this.adCode = adCode;
    }

    AMapLocation(int errorCode, String errorInfo) {
        super("lbs");
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    /**
     * Only 1 for a GPS fix and 6 otherwise; the real SDK also reports other types, such as Wi-Fi
     * and cached fixes.
     */
    public int getLocationType() {
        return LocationManager.GPS_PROVIDER.equals(getProvider()) ? 1 : 6; // 1 GPS, 6 cell
    }

    public String getCity() {
        return city;
    }

    public String getProvince() {
        return province;
    }

    public String getAdCode() {
        return adCode;
    }
}
