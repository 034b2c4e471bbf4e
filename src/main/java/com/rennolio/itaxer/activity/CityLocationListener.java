/*
 * Handles a location fix: for an accepted location type it saves city, street and coordinates to
 * prefs, then continues loading either way, with provinces when no domain is stored yet and the
 * city list otherwise.
 */
package com.rennolio.itaxer.activity;

import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

// Location listener
public class CityLocationListener implements BDLocationListener {

    final CityListActivity activity;


    public CityLocationListener(CityListActivity owner) {
        activity = owner;
    }


    @Override
    public void onReceiveLocation(BDLocation location) {
        if (location == null) {
            return;
        }

        int code = location.getLocType();

        // Only these location types count as usable; for other results the earlier stored values
        // and cityName are kept.
        if (code == 161
                || code == 61
                || code == 65) {
            activity.cityName = location.getCity();

            activity.prefs.put("address", location.getStreet());
            activity.prefs.put("location_cityname", activity.cityName);
            activity.prefs.put("latitude", String.valueOf(location
                    .getLatitude()));
            activity.prefs.put("longitude", String.valueOf(location
                    .getLongitude()));
        }

        // Without a stored domain the city list cannot be requested yet, so the flow goes through
        // loadProvinces first.
        if (TextUtils.isEmpty(activity.prefs.getString("domain"))) {
            activity.loadProvinces();
        } else {
            activity.requestCityList();
        }
    }

}
