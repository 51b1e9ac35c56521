// Stand-in for the AMap search SDK's geocoder.GeocodeQuery (com.amap.api.services.geocoder): a place name and the city to look in.
package com.amap.api.services.geocoder;

public class GeocodeQuery {

    final String locationName;
    final String city;

    public GeocodeQuery(String locationName, String city) {
        this.locationName = locationName;
        this.city = city;
    }
}
