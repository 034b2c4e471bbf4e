/*
 * Fills the tax office detail screen from the server reply and draws a flow chart from its items.
 * The progress dialog closes first on every reply; a code other than 0 shows the server's message
 * instead. Each item adds one count to flowNums and one day label to flowDays, and the largest
 * count sets the chart's scale.
 */
package com.rennolio.itaxer.activity;

import android.widget.Toast;

import com.android.volley.Response;
import com.rennolio.itaxer.R;
import com.rennolio.itaxer.util.ChartView;
import com.rennolio.itaxer.util.DialogUtils;
import com.rennolio.itaxer.util.ToastUtil;

import java.text.DecimalFormat;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 
 * @project itaxer 监听器类(处理网络请求成功)
 */
class PositionDetailResponseListener implements Response.Listener<JSONObject> {

	final PositionDetailActivity activity;

	PositionDetailResponseListener(PositionDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(JSONObject response) {
		DialogUtils.dismissDialog(activity.progressDialog);
		// A missing code reads as -1 and goes to the message branch.
		if (response.optInt("code", -1) == 0) {
			activity.taxNameView.setText(response.optString("dt_name"));
			activity.listNumView.setText(response.optString("list_num"));
			activity.doneNumView.setText(response.optString("done_num"));
			activity.avgTimeView.setText(response.optString("avg_time"));
			activity.winNumView.setText(response.optString("win_num"));
			activity.workTimeView.setText(response.optString("work_time"));
			activity.phoneView.setText(response.optString("phone"));
			activity.addressView.setText(response.optString("address"));
			// The address and location views both show the same address field.
			activity.locationView.setText(response.optString("address"));
			DecimalFormat format = new DecimalFormat("0.0");
			// Distance comes from the item passed to the screen, not from the reply; pattern 0.0
			// keeps one decimal, e.g. 3.456 shows as "3.5km".
			activity.distanceView.setText(format.format(activity.taxItem.getDistance()) + "km");
			JSONArray items = response.optJSONArray("items");
			if (items != null && items.length() > 0) {
				for (int i = 0; i < items.length(); i++) {
					JSONObject object = items.optJSONObject(i);
					// flow_num is read as a string and parsed, so a non-numeric value throws
					// NumberFormatException; values are appended to the activity's lists without
					// clearing them first.
					activity.flowNums.add(Integer.parseInt(object.optString("flow_num")));
					activity.flowDays.add(object.optString("flow_day"));
				}
				// The sorted copy only supplies the chart's maximum. An empty items array draws
				// no chart.
				Object[] flows = activity.flowNums.toArray();
				Arrays.sort(flows);
				// The last element of the ascending copy is the maximum, e.g. counts 4, 9, 2 sort
				// to 2, 4, 9 and give 9.
				Integer maxDegree = Integer.valueOf(String.valueOf(flows[flows.length - 1]));
				ChartView view = new ChartView(activity, activity.flowNums, activity.flowDays, maxDegree);
				activity.chartContainer.addView(view);
			}
		} else {
			ToastUtil.show(activity, response.optString("message"), R.drawable.error_toast_icon, Toast.LENGTH_SHORT);
		}
	}
}
