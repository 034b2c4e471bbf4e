/*
 * Rebuilds the activity's taxPersons list from the bound-taxpayer reply and refreshes its adapter.
 * For each item, the bind_id, company_name, identifier and name values pass through the activity's
 * personName, companyName, personCode and personType fields into a new TaxPersonBean. The row
 * whose identifier equals the activity's identifier starts checked.
 */
package com.rennolio.itaxer.activity;

import com.android.volley.Response;
import com.rennolio.itaxer.R;
import com.rennolio.itaxer.bean.TaxPersonBean;
import com.rennolio.itaxer.util.DialogUtils;
import com.rennolio.itaxer.util.ToastUtil;

import org.json.JSONArray;
import org.json.JSONObject;

class TaxpayerListResponseListener implements Response.Listener {
    final ChangeTaxpayerActivity activity;

    TaxpayerListResponseListener(ChangeTaxpayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        JSONObject obj = (JSONObject) response;
        DialogUtils.dismissDialog(activity.loadingDialog);
        if (obj.optInt("code", -1) == 0) {
            JSONArray array = obj.optJSONArray("items");
            // A null or empty items array leaves both the list and the ifBinding flag untouched,
            // so whatever was shown before stays.
            if (array != null && array.length() != 0) {
                activity.prefs.put("ifBinding", true);
                activity.taxPersons.clear();
                for (int i = 0; i < array.length(); i++) {
                    JSONObject object = (JSONObject) array.opt(i);
                    activity.personName = object.optString("bind_id");
                    activity.companyName = object.optString("company_name");
                    activity.personCode = object.optString("identifier");
                    activity.personType = object.optString("name");
                    TaxPersonBean bean = new TaxPersonBean();
                    bean.setChecked(false);
                    if (activity.personCode.equals(activity.identifier)) {
                        bean.setChecked(true);
                    }
                    bean.setBindId(activity.personName);
                    bean.setCompanyName(activity.companyName);
                    bean.setIdentity(activity.personCode);
                    // optString turns a JSON null into the text "null", so that text is mapped to
                    // an empty real name.
                    bean.setRealName(activity.personType.equals("null") ? "" : activity.personType);
                    bean.setUserServerId(activity.serverId);
                    activity.taxPersons.add(bean);
                }
                activity.taxPersonAdapter.notifyDataSetChanged();
            }

        } else if (obj.optInt("code", -1) == 1304) {
            // Code 1304 shows the server's own message, while every other failure shows a fixed
            // text.
            ToastUtil.show(activity, obj.optString("message"),
                    R.drawable.error, 0);
        } else {
            ToastUtil.show(activity, "获取纳税人信息失败",
                    R.drawable.error, 0);
        }
    }
}
