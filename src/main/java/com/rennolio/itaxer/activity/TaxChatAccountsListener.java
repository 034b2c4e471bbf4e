/*
 * Rebuilds TaxChatActivity's account list from a reply's "items" array using TaxchatAccountParser.
 * It then posts what=1 to the activity's handler on success. It posts 0 when the code is non-zero
 * or parsing throws AppException.
 */
package com.rennolio.itaxer.activity;

import android.os.Message;
import android.widget.Toast;

import com.android.volley.Response.Listener;
import com.rennolio.itaxer.AppException;
import com.rennolio.itaxer.R;
import com.rennolio.itaxer.bean.parser.TaxchatAccountParser;
import com.rennolio.itaxer.util.DialogUtils;

import org.json.JSONArray;
import org.json.JSONObject;

class TaxChatAccountsListener implements Listener<JSONObject> {

	final TaxChatActivity activity;
	
	TaxChatAccountsListener(TaxChatActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onResponse(JSONObject json) {	
		parseAccounts(json);
	}

	public void parseAccounts(JSONObject json) {
		Message msg = new Message();
        if (json.optInt("code", -1) == 0) {
            // The old list is emptied before parsing, so a failed parse leaves it empty rather
            // than stale.
            activity.accountList.clear();
            TaxchatAccountParser parser = new TaxchatAccountParser();
            try {
                JSONArray jsonArray = json.optJSONArray("items");
                // The field is given the parser's new list rather than filled, so anything still
                // holding the old list object sees it cleared.
                activity.accountList = parser.listBuilder(jsonArray);
                msg.what = 1;
            } catch (AppException exception) {
            	exception.printStackTrace();
                msg.what = 0;
            }
        }  else if (json.optInt("code", -1) == 10000) {
        	msg.what = 0;
        	// Code 10000 is the only failure that also shows the network-error toast.
        	DialogUtils.showToast(activity.getApplicationContext(), activity.getString(R.string.network_error), Toast.LENGTH_SHORT);
        } else {
        	msg.what = 0;
        }
        activity.handler.sendMessage(msg);
	}
}
