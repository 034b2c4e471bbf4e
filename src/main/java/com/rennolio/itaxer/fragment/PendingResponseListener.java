/*
 * Turns a payment_pending_list reply into DeclareQueryBean entries for PaymentFragment and posts
 * what 1 so PaymentHandler redraws. The whole list is replaced on every successful reply, because
 * there is no paging.
 */
package com.rennolio.itaxer.fragment;

import android.os.Message;

import com.android.volley.Response;
import com.rennolio.itaxer.bean.DeclareQueryBean;
import com.rennolio.itaxer.util.DialogUtils;

import org.json.JSONArray;
import org.json.JSONObject;

class PendingResponseListener implements Response.Listener<JSONObject> {

	final PaymentFragment fragment;

	Message message;

	PendingResponseListener( PaymentFragment fragment ) {
		this.fragment = fragment;
		message = new Message();
	}

	public void handleResponse( JSONObject response ) {
        DialogUtils.dismissDialog(fragment.loadingDialog);
		// A reply missing "code" gives -1, which keeps the old list and skyStatus while still
		// triggering a redraw.
		int errorCode = response.optInt( "code", -1 );
		if( errorCode == 0 ) {
			fragment.declareList.clear();
            // skyStatus is set before the rows, so updateView sees both together.
            fragment.skyStatus = response.optString("sky_status");
			JSONArray items = response.optJSONArray("items");
			if( items != null && items.length() > 0 ) {
				for( int i = 0; i < items.length(); i++ ) {
					DeclareQueryBean bean = new DeclareQueryBean();
					JSONObject item = items.optJSONObject(i);
					bean.setId( item.optString( "jkid" ) );
					bean.setDeclareItemName( item.optString( "szmc" ) );
					// Each date string is cut to its yyyy-MM-dd prefix; shorter values are kept as
					// they are.
					bean.setTaxable_date_begin( LogResponseListener.firstTen( item.optString( "skssqq" ) ) );
					bean.setTaxable_date_end( LogResponseListener.firstTen( item.optString( "skssqz" ) ) );
					bean.setYbtse( item.optString("ybtse") );
					bean.setYzpzzldm( item.optString("yzpzzldm") );
					bean.setSz(item.optString("sz"));
					bean.setType(item.optString("type"));
					// Unlike the date range, the declaration date is stored as received, without
					// firstTen.
					bean.setDeclareDate( item.optString( "sbrq" ));
					fragment.declareList.add( bean );
				}
			}
			message.what = 1;
		}
		else {
            message.what = 1;
		}

		fragment.handler.sendMessage( message );
	}

	@Override
	public void onResponse( JSONObject response ) {
		handleResponse( response );
	}
}
