/*
 * Passes the whole current text of the tax office search box to TaxChoiceActivity.filterTaxes on
 * every change. Only onTextChanged acts; the other two callbacks are empty.
 */
package com.rennolio.itaxer.activity;

import android.text.Editable;
import android.text.TextWatcher;

// 税局搜索框内容变化时过滤税局
class ChoiceSearchWatcher implements TextWatcher {

    final TaxChoiceActivity activity;


    ChoiceSearchWatcher(TaxChoiceActivity owner) {
        activity = owner;
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }


    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        activity.filterTaxes(s.toString());
    }


    @Override
    public void afterTextChanged(Editable s) {
    }

}
