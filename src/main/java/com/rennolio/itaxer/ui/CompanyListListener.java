/*
 * On code 0, rebuilds fragment.companyList from the "items" array and opens the company popup; any
 * other code shows the server message as an error toast. onResponse only delegates to
 * handleResponse.
 */
package com.rennolio.itaxer.ui;

import com.android.volley.Response;
import com.rennolio.itaxer.R;
import com.rennolio.itaxer.bean.TaxPersonBean;
import com.rennolio.itaxer.util.ToastUtil;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 大企业列表回调：列出可选择的企业
 * @see HomeFragment
 */
class CompanyListListener implements Response.Listener<JSONObject> {

    final HomeFragment fragment;

    CompanyListListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    public void handleResponse(JSONObject json) {
        if (json.optInt("code", -1) == 0) {
            // The list is cleared before it is filled, so repeated taps do not duplicate
            // companies; with code 0 and no "items" the popup opens empty.
            fragment.companyList.clear();
            JSONArray arr = json.optJSONArray("items");
            if (arr != null) {
                for (int i = 0; i < arr.length(); i++) {
                    JSONObject item = arr.optJSONObject(i);
                    TaxPersonBean bean = new TaxPersonBean();
                    bean.setTaxstation_id(item.optString("taxstation_id"));
                    bean.setTaxstation_code(item.optString("taxstation_code"));
                    bean.setTaxstation_name(item.optString("taxstation_name"));
                    // The taxpayer code is stored as the bean's identity and the taxpayer name as
                    // its company name; the popup lists those names in array order.
                    bean.setIdentity(item.optString("taxpayer_code"));
                    bean.setCompanyName(item.optString("taxpayer_name"));
                    fragment.companyList.add(bean);
                }
            }
            // The popup opens only after the whole list is filled, because showCompanyPopup builds
            // its rows from companyList.
            fragment.showCompanyPopup();
        } else {
            // The last argument, 0, is the toast duration, equal to Toast.LENGTH_SHORT.
            ToastUtil.show(fragment.getActivity(), json.optString("message"),
                    R.drawable.tips_error, 0);
        }
    }

    @Override
    public void onResponse(JSONObject response) {
        handleResponse(response);
    }
}
