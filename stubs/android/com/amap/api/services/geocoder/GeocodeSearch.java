// Stand-in for the AMap search SDK's geocoder.GeocodeSearch (com.amap.api.services.geocoder): place name to coordinates through android.location.Geocoder.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

public class GeocodeSearch {

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    private final Context context;
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    /** Answers 1000 with the addresses found, 1900 when the lookup fails. */
    public void getFromLocationNameAsyn(final GeocodeQuery query) {
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<GeocodeAddress> found = new ArrayList<>();
                int code = 1000;
                try {
                    // The query's city is ignored here, while the real search looks only within
                    // that city.
                    List<Address> addresses = new Geocoder(context).getFromLocationName(query.locationName, 5);
                    if (addresses != null) {
                        for (Address a : addresses) {
                            found.add(new GeocodeAddress(a.getAddressLine(0),
                                    new LatLonPoint(a.getLatitude(), a.getLongitude())));
                        }
                    }
                } catch (Exception e) {
                    code = 1900;
                }
                final int rCode = code;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) listener.onGeocodeSearched(new GeocodeResult(found), rCode);
                    }
                });
            }
        }).start();
    }
}
