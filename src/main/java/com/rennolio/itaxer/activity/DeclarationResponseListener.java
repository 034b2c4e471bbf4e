/*
 * One listener handles replies to all three declaration requests, dispatching on code 0 and the
 * activity's pageIndex. Index 1 fills the status tiles from taxpayer_type, declare_type and
 * declare_result; index 0 stores the first bound taxpayer and then loads declarations; index 2
 * saves the verification code and starts a one-second countdown on the code button. Any other
 * outcome shows the server message and re-enables the button.
 */
package com.rennolio.itaxer.activity;

import android.view.View;

import com.android.volley.Response;
import com.rennolio.itaxer.R;
import com.rennolio.itaxer.util.DialogUtils;
import com.rennolio.itaxer.util.ToastUtil;

import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONObject;

// Volley callback for all declaration requests
class DeclarationResponseListener implements Response.Listener<JSONObject> {

    /**
     * Values from the last verification reply; they are saved to prefs as well.
     */
    private String mobile;
    private String verificationCode;
    final CopyOfDeclarationActivity activity;


    DeclarationResponseListener(CopyOfDeclarationActivity owner) {
        activity = owner;
    }


    @Override
    public void onResponse(JSONObject response) {
        handleDeclarationResponse(response);
    }


    public void handleDeclarationResponse(JSONObject jsonObject) {
        // Closed first so it goes away whichever branch runs.
        DialogUtils.dismissDialog(activity.progressDialog);

        // A missing code counts as -1, which ends in the error branch.
        if (jsonObject.optInt("code", -1) == 0
                && activity.pageIndex == 1) {
            String taxerType = jsonObject.optString("taxpayer_type");
            String declareType = jsonObject.optString("declare_type");
            String declareTime = jsonObject
                    .optString("declare_batch");

            // declare_result drives the third tile below; an absent value reads as the empty
            // string and matches no case.
            activity.identifierKey = jsonObject.optString("declare_result");

            // Any declare_type other than "0", including a missing one, shows the quarterly label.
            if (declareType.equals("0")) {
                activity.textOne.setText("月申报");
                activity.iconOne.setImageResource(R.drawable.dc_yue);
            } else {
                activity.textOne.setText("季申报");
                activity.iconOne.setImageResource(R.drawable.dc_ji);
            }

            // taxpayer_type values outside 1 to 3 leave the second tile as it was.
            if (taxerType.equals("1")) {
                activity.textTwo.setText("一般纳税人");
                activity.iconTwo
                        .setImageResource(R.drawable.dc_simple);
            } else if (taxerType.equals("2")) {
                activity.textTwo.setText("双定户");
                activity.iconTwo
                        .setImageResource(R.drawable.dc_sdh);
            } else if (taxerType.equals("3")) {
                activity.textTwo.setText("非双定户");
                activity.iconTwo
                        .setImageResource(R.drawable.dc_fsdh);
            }

            // taxNumber is taken from the reply's message field.
            activity.taxNumber = jsonObject.optString("message");
            activity.companyNameView.setText(activity
                    .buildTitleSpan(declareTime));

            if (activity.identifierKey.equals("0")) {
                activity.textThree.setText("小规模纳税人");
                activity.iconThree.setImageResource(R.drawable.dc_commit);
            } else if (activity.identifierKey.equals("1")) {
                activity.textThree.setText("小规模纳税人");
                activity.iconSix.setVisibility(View.INVISIBLE);
                activity.iconThree.setImageResource(R.drawable.dc_ing);
            } else if (activity.identifierKey.equals("2")) {
                activity.textThree.setText("小规模纳税人");
                activity.iconSix.setVisibility(View.INVISIBLE);
                activity.iconThree.setImageResource(R.drawable.dc_success);
            } else if (activity.identifierKey.equals("3")) {
                activity.textThree.setText("申报失败");
                activity.iconFive.setVisibility(View.VISIBLE);
                activity.iconThree.setImageResource(R.drawable.dc_detail);
            } else if (activity.identifierKey.equals("4")) {
                // Example: result 4 with type 3 hides the third text and icon and shows the fourth
                // pair instead.
                if (taxerType.equals("2")) { // 双定户
                    activity.textThree.setText("双定户申报");
                    activity.iconThree.setImageResource(R.drawable.dc_noopen);
                } else if (taxerType.equals("1")) {
                    activity.textThree.setText("一般纳税人申报");
                    activity.iconThree.setImageResource(R.drawable.dc_noopen);
                } else {
                    activity.textFour.setVisibility(View.VISIBLE);
                    activity.iconThree.setVisibility(View.INVISIBLE);
                    activity.iconFour.setVisibility(View.VISIBLE);
                    activity.textThree.setVisibility(View.INVISIBLE);
                }
            }
        } else if (jsonObject.optInt("code", -1) == 0
                && activity.pageIndex == 0) {
            JSONArray taxerArray = jsonObject.optJSONArray("items");

            // No bound taxpayer: return without touching prefs or the UI.
            if (taxerArray == null || taxerArray.length() == 0) {
                return;
            }

            activity.prefs.put("ifBinding", true);

            // Only the first bound taxpayer is used.
            JSONObject taxerObject = taxerArray.optJSONObject(0);
            activity.companyName = taxerObject.optString("company_name");

            activity.nameView.setText(activity.companyName);
            activity.prefs.put("company_name",
                    activity.companyName);

            activity.identifier = taxerObject.optString("identifier");
            activity.prefs.put("identifier",
                    activity.identifier);

            // Runs only after identifier and company name are stored in fields and prefs.
            activity.loadDeclarations();
        } else if (jsonObject.optInt("code", -1) == 0
                && activity.pageIndex == 2) {
            verificationCode = jsonObject.optString("verification_code");
            mobile = jsonObject.optString("mobile");

            // 保存验证码
            activity.prefs.put("verification_code", verificationCode);
            activity.prefs.put("register_phone", mobile);
            // The button stays disabled during the countdown until it is re-enabled when the count
            // ends.
            activity.titleView.setBackgroundResource(R.drawable.get_checkcode_select);
            activity.titleView.setEnabled(false);
            
            // A new Timer is made for each verification reply; the task fires at once and then
            // every 1000 ms, so the first tick shows 100.
            activity.refreshTimer = new Timer();
			CountdownTask task = new CountdownTask(this);
			activity.refreshTimer.schedule(task, 0, 1000);

        }else {
            // Shows the server's message with an error icon; re-enabling the button lets the user
            // retry.
            ToastUtil.show(activity, jsonObject.optString("message"), R.drawable.error,
                    0);
            activity.titleView.setEnabled(true);
        }
    }

}
