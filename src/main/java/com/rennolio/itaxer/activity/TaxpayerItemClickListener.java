/*
 * Handles a tap on a bound taxpayer. It marks that row checked and returns its identifier and
 * company name with result code 100. It also logs a ZhugeSDK event with the time, the count of
 * bound taxpayers and the user id, then finishes.
 */
package com.rennolio.itaxer.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.rennolio.itaxer.util.DateFormats;
import com.zhuge.analysis.stat.ZhugeSDK;

import org.json.JSONException;
import org.json.JSONObject;

class TaxpayerItemClickListener implements AdapterView.OnItemClickListener {
    final ChangeTaxpayerActivity activity;

    TaxpayerItemClickListener(ChangeTaxpayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity, DeclarationActivity.class);
        intent.putExtra("identifier", activity.taxPersons.get(position).getIdentity());
        intent.putExtra("company_name", activity.taxPersons.get(position).getCompanyName());
        // Only the tapped row is set here; the other rows keep whatever checked flag they already
        // had.
        activity.taxPersons.get(position).setChecked(true);

        JSONObject json = new JSONObject();
        try {
            json.put("操作时间", DateFormats.currentDateTime());
            json.put("绑定的纳税人数量", activity.taxPersons.size());
            json.put("用户id", activity.serverId);
        } catch (JSONException e) {
            // A JSON failure only drops fields from the event; the result is still set and the
            // activity still finishes.
            e.printStackTrace();
        }
        ZhugeSDK.getInstance().onEvent(activity.getApplicationContext(), "点击切换纳税人按钮", json);
        activity.taxPersonAdapter.notifyDataSetChanged();
        activity.setResult(100, intent);
        activity.finishWithAnimation();
    }
}
