// Stand-in for the AMap search SDK's geocoder.RegeocodeResult (com.amap.api.services.geocoder): never produced here.
package com.amap.api.services.geocoder;

public class RegeocodeResult {
}
