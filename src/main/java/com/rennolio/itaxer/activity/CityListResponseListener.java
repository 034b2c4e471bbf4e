/*
 * Turns the city list reply into activity.cityList and reports the outcome to uiHandler, what 1 on
 * success and 0 otherwise. The list holds the server's items plus the default city tagged "#" and,
 * when present, the located city tagged "@", sorted with the activity's comparator so the tagged
 * entries lead. A message is posted on every path, so the handler always hears back and can close
 * its dialog.
 */
package com.rennolio.itaxer.activity;

import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.volley.Response;
import com.rennolio.itaxer.R;
import com.rennolio.itaxer.AppException;
import com.rennolio.itaxer.bean.CityBean;
import com.rennolio.itaxer.bean.parser.CityParser;
import com.rennolio.itaxer.util.DialogUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

// 城市类别请求回调Listener
class CityListResponseListener implements Response.Listener<JSONObject> {

    final CityListActivity activity;


    CityListResponseListener(CityListActivity owner) {
        activity = owner;
    }


    @Override
    public void onResponse(JSONObject response) {
        handleCityListResponse(response);
    }


    public void handleCityListResponse(JSONObject jsonObject) {
        Message msg = new Message();

        // A missing code counts as -1, which falls to the last branch.
        if (jsonObject.optInt("code", -1) == 0) {
                CityParser parser = new CityParser();

                activity.selectedCity = new CityBean();

                CityBean currentCity = new CityBean();
                List<CityBean> list = new ArrayList<CityBean>();

                try {
                    // The parsed default city replaces the empty placeholder set above; if parsing
                    // throws, the placeholder stays.
                    activity.selectedCity = parser
                            .builder(jsonObject.optJSONObject("default"));
                    activity.selectedCity.setDefaultCity(true);
                    activity.selectedCity.setFirstLetter("#");

                    list = parser.listBuilder(jsonObject
                            .optJSONArray("items"));
                    currentCity = parser.builder(jsonObject
                            .optJSONObject("current"));

                    // A current city without an id means no located city, so it is left out of the
                    // list.
                    if (!TextUtils.isEmpty(currentCity.getCityId())) {
                        currentCity.setCurrentCity(true);
                        currentCity.setFirstLetter("@");
                        list.add(currentCity); // 定位城市
                    }

                    // Example: items B and A with a current and a default city sort to default
                    // "#", current "@", A, B, since "@" sorts before letters.
                    list.add(activity.selectedCity);
                    Collections.sort(list, activity.cityComparator);
                    activity.cityList = list;

                    msg.what = 1;
                } catch (AppException e) {
                    e.printStackTrace();
                    // A parse failure reports 0 and leaves cityList unchanged.
                    msg.what = 0;
                }
            
        } else if (jsonObject.optInt("code", -1) == 10000) {
            msg.what = 0;
            DialogUtils.showToast(activity
                            .getApplicationContext(),
                            activity.getString(R.string.token_expired),
                            Toast.LENGTH_SHORT);
        } else {
            msg.what = 0;
        }

        activity.uiHandler.sendMessage(msg);
    }

}
