/*
 * Turns a payment_done_list reply into DeclareQueryBean entries for the log fragment and then
 * signals its handler. Page 1 replaces the list and later pages append to it, so pageNumber must
 * already hold the page that was requested. firstTen is shared with PendingResponseListener.
 */
package com.rennolio.itaxer.fragment;

import android.os.Message;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.rennolio.itaxer.bean.DeclareQueryBean;
import com.rennolio.itaxer.util.DialogUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class LogResponseListener implements com.android.volley.Response.Listener<JSONObject> {

	final PaymentFragmentLog fragment;

	/**
	 * A single Message is created per listener, and LogThread asks for a new listener for each
	 * request.
	 */
	Message message;

	LogResponseListener( PaymentFragmentLog fragment ) {
		this.fragment = fragment;
		message = new Message();
	}

	public void handleResponse( JSONObject response ) {
        DialogUtils.dismissDialog(fragment.loadingDialog);
		// A reply with no "code" gives -1 here, not 0, so the list is left alone but the handler
		// still gets what 1.
		int errorCode = response.optInt( "code", -1 );
		if( errorCode == 0 ) {
			// Page 1 clears the list, whether from a pull from the start or the first load. Higher
			// pages keep the earlier rows and append to them.
			if( fragment.pageNumber == 1 ) {
				fragment.declareList.clear();
			}
			List<DeclareQueryBean> itemList = new ArrayList<DeclareQueryBean>();
			JSONArray items = response.optJSONArray("items");
			if( items != null && items.length() > 0 ) {
				for( int i = 0; i < items.length(); i++ ) {
					DeclareQueryBean bean = new DeclareQueryBean();
					JSONObject item = items.optJSONObject(i);
					bean.setId( item.optString( "jkid" ) );
					bean.setTaxernumber( item.optString("nsrsbh"));
					bean.setDeclareItemName( item.optString( "sz" ) );
					// Each date field is cut to its first 10 characters; shorter values are kept
					// as they are.
					bean.setTaxable_date_begin( firstTen( item.optString("ssqr") ) );
					bean.setTaxable_date_end( firstTen( item.optString("sszr" ) ) );
					bean.setReturnmessage(item.optString("jkmc"));
					bean.setYbtse(item.optString("ybse"));
					bean.setReturnmessagedetail(item.optString("jkjg"));
					bean.setState(item.optString("jkzt"));
					bean.setDeclareDate( firstTen( item.optString("jkrq") ) );
					bean.setDatetype(item.optString("dqwq"));
					itemList.add( bean );
				}
				fragment.declareList.addAll(itemList);
			}
			// Ten or more entries, one full page of pageSize 10, turn on pulling from the end as
			// well, which is how further pages are reached. Nothing here sets the mode back.
			if( fragment.declareList.size() > 9 ) {
				fragment.refreshLayout.setMode(PullToRefreshBase.Mode.BOTH);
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

	/**
	 * For example, a "yyyy-MM-dd HH:mm:ss" value gives "yyyy-MM-dd". An empty string from a
	 * missing key is returned unchanged.
	 */
	static String firstTen( String value ) {
		return value.length() > 10 ? value.substring( 0, 10 ) : value;
	}
}
