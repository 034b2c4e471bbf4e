/*
 * Applies a tapped city: saves its id and name to prefs, reports the change to the server for
 * logged-in users, hands the name back when the caller wants a result, fires the home screen's
 * static callback and closes the list with the in/out animation.
 */
package com.rennolio.itaxer.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.rennolio.itaxer.R;
import com.rennolio.itaxer.bean.CityBean;
import com.rennolio.itaxer.ui.HomeFragment;
import com.rennolio.itaxer.ui.PositionFragment;

// Click listener for city list items
class CityItemClickListener implements AdapterView.OnItemClickListener {

    final CityListActivity activity;


    CityItemClickListener(CityListActivity owner) {
        activity = owner;
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view,
            int position, long id) {
        String key = ((CityBean) activity.cityAdapter.getItem(position))
                .getCityId();
        String key_name = ((CityBean) activity.cityAdapter
                .getItem(position)).getCityName();

        // The id is stored and the server informed only when it differs from the saved city_id, so
        // picking the current city again sends no request.
        if (!key.equals(activity.prefs.getString("city_id"))) {
            activity.prefs.put("city_id", key);

            if (activity.prefs.getBoolean("if_Login",
                    false)) {
                // Only for loggedin user
                activity.changeCity();
            }
        }

        // The name is saved on every tap, together with the located city name held in
        // activity.cityName.
        activity.prefs.put("city_name", key_name);
        activity.prefs.put("location_cityname", activity.cityName);

        // needReturn marks a caller waiting for a result; the chosen name travels back in the
        // result intent's "city_name" extra.
        if (activity.needReturn) {
            Intent intent = new Intent(activity,
                    PositionFragment.class);
            intent.putExtra("city_name", key_name);
            activity.setResult(Activity.RESULT_OK, intent);
        }

        // The callback is a static field that may be unset, hence the null check.
        if (HomeFragment.cityChangeCallback != null) {
            HomeFragment.cityChangeCallback.onCityChanged();
        }

        activity.finish();
        activity.overridePendingTransition(R.anim.in, R.anim.out);
    }

}
