// Stand-in for the AMap search SDK's geocoder.GeocodeResult (com.amap.api.services.geocoder): the addresses found for a query.
package com.amap.api.services.geocoder;

import java.util.List;

public class b {

    private final List<GeocodeAddress> addresses;

    b(List<GeocodeAddress> addresses) {
        this.addresses = addresses;
    }

    /** getGeocodeAddressList */
    public List<GeocodeAddress> a() {
        return addresses;
    }
}
