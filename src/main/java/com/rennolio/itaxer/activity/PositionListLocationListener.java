/*
 * Takes location fixes from the Baidu location client for the position list screen and stores them
 * in the activity. Only GPS, network and cached fixes are accepted; a null or any other fix type
 * leaves myLocation and requestParams unchanged. An accepted fix overwrites the address, city,
 * latitude and longitude entries, so each field holds the latest fix.
 */
package com.rennolio.itaxer.activity;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.model.LatLng;

public class PositionListLocationListener implements BDLocationListener {

    final PositionListActivity activity;
    public PositionListLocationListener(PositionListActivity activity) {
        this.activity=activity;
    }
    @Override
    public void onReceiveLocation(BDLocation location) {
        if (location != null
                && (location.getLocType() == BDLocation.TypeGpsLocation
                || location.getLocType() == BDLocation.TypeNetWorkLocation || location
                .getLocType() == BDLocation.TypeCacheLocation)) {
            // myLocation and requestParams are updated together, so both describe the same fix.
            activity.myLocation = new LatLng(location.getLatitude(),
                    location.getLongitude());
            activity.requestParams.put("address", location.getStreet());
            activity.requestParams.put("location_cityname", location.getCity());
            activity.requestParams.put("latitude", String.valueOf(location.getLatitude()));
            activity.requestParams.put("longitude", String.valueOf(location.getLongitude()));
        }
    }
}
