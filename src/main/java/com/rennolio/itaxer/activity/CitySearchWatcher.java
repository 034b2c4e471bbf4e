/*
 * Passes the full search text to CityListActivity.filterCities on every change, including
 * deletions down to an empty string. The before and after callbacks do nothing.
 */
package com.rennolio.itaxer.activity;

import android.text.Editable;
import android.text.TextWatcher;

// 城市搜索框内容变化时过滤城市列表
class CitySearchWatcher implements TextWatcher {

    final CityListActivity activity;


    CitySearchWatcher(CityListActivity owner) {
        activity = owner;
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }


    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        activity.filterCities(s.toString());
    }


    @Override
    public void afterTextChanged(Editable s) {
    }

}
