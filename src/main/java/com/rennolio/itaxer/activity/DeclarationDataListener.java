/*
 * Applies successful Volley replies of the declaration home's data requests to the activity's
 * shared fields and views, choosing the branch by request type. Every reply first ends the
 * pull-to-refresh, and a failed code closes the loading dialog and toasts the server message. Type
 * 0 stores the first bound taxpayer's company name and identifier, in fields and in prefs, then
 * calls refreshData; type 1 rebuilds declareList for the adapter; type 3 fills the status header
 * and the declaration period. Other types stop after the code check.
 */
package com.rennolio.itaxer.activity;

import android.text.TextUtils;

import com.android.volley.Response;
import com.rennolio.itaxer.R;
import com.rennolio.itaxer.bean.DeclareQueryBean;
import com.rennolio.itaxer.util.DialogUtils;
import com.rennolio.itaxer.util.ToastUtil;

import org.json.JSONArray;
import org.json.JSONObject;

// Volley callback for the data requests of DeclarationLoadTask, read by the task type (a sent
// verification code, type 4, needs nothing more than the success check)
class DeclarationDataListener implements Response.Listener<JSONObject> {

    final DeclarationActivity activity;

    final int type;


    DeclarationDataListener(DeclarationActivity owner, int type) {
        activity = owner;
        this.type = type;
    }


    @Override
    public void onResponse(JSONObject response) {
        activity.pullToRefreshList.onRefreshComplete();

        // optInt falls back to -1, so a reply without code counts as a failure; the field is
        // nulled so later null checks, such as the one before showing a new loading dialog, see no
        // open dialog.
        if (response.optInt("code", -1) != 0) {
            DialogUtils.dismissDialog(activity.loadingDialog);
            activity.loadingDialog = null;
            ToastUtil.show(activity, response.optString("message"), R.drawable.toast_icon_error, 0);
            return;
        }

        if (type == 0) {
            JSONArray taxerArray = response.optJSONArray("items");
            // Without a bound taxpayer there is nothing to load.
            if (taxerArray == null || taxerArray.length() == 0) {
                DialogUtils.dismissDialog(activity.loadingDialog);
                activity.loadingDialog = null;
                return;
            }
            // Only the first bound taxpayer is used; any further items are ignored.
            JSONObject taxerObject = taxerArray.optJSONObject(0);
            activity.companyName = taxerObject.optString("company_name");
            activity.identifier = taxerObject.optString("identifier");
            // identifier is set before refreshData because the next requests send it as
            // taxernumber or taxpayer_code.
            activity.prefs.put("company_name", activity.companyName);
            activity.prefs.put("identifier", activity.identifier);
            activity.tvCompanyName.setText(activity.companyName);
            activity.refreshData();
        } else if (type == 1) {
            // Cleared first so a refresh replaces the rows; a reply without declare_status leaves
            // the list empty, and the adapter still redraws.
            activity.declareList.clear();
            JSONArray declareArray = response.optJSONArray("declare_status");
            if (declareArray != null) {
                for (int i = 0; i < declareArray.length(); i++) {
                    JSONObject declareObj = declareArray.optJSONObject(i);
                    DeclareQueryBean bean = new DeclareQueryBean();
                    bean.setDeclareItemName(declareObj.optString("item_name"));
                    bean.setDeclareDate(declareObj.optString("declare_date"));
                    bean.setTaxernumber(declareObj.optString("taxernumber"));
                    bean.setTaxable_date_begin(declareObj.optString("taxable_date_begin"));
                    bean.setTaxable_date_end(declareObj.optString("taxable_date_end"));
                    bean.setYbtse(declareObj.optString("ybtse"));
                    activity.declareList.add(bean);
                }
            }
            activity.adapter.notifyDataSetChanged();
        } else if (type == 3) {
            // Type 3 is the success branch that closes the loading dialog; the type 0 and type 1
            // branches leave it as it is.
            DialogUtils.dismissDialog(activity.loadingDialog);
            activity.loadingDialog = null;
            activity.status = response.optString("declare_result");
            activity.statusCode = response.optString("status_code");
            activity.statusText = response.optString("status_text");
            activity.notice = response.optString("message");
            activity.declareTypeCode = response.optString("declare_type");
            activity.declareBatch = response.optString("declare_batch");
            activity.declareStartDate = response.optString("declare_sbqq");
            activity.declareEndDate = response.optString("declare_sbqz");

            activity.tvSbqq.setText(activity.declareStartDate);
            activity.tvSbqz.setText(activity.declareEndDate);
            activity.tvHeaderStatus.setText(activity.statusText);
            // With no declare_batch the label keeps its earlier text.
            if (!TextUtils.isEmpty(activity.declareBatch)) {
                activity.tvSbqLabel.setText(activity.buildSizedText(activity.declareBatch));
            }
        }
    }

}
