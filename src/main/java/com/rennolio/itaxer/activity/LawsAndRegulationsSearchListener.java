/*
 * Turns a laws search response into screen state, branching on the activity's searchType. Type -1
 * builds clickable history keyword chips, 0 replaces the results with a new adapter, 1 clears and
 * refills the existing list, and 2 appends to it. Any other case shows the server's message. The
 * progress dialog is closed first and the list's refresh state is ended last, except in the -1
 * branch, which returns before that call.
 */
package com.rennolio.itaxer.activity;

import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.rennolio.itaxer.R;
import com.rennolio.itaxer.adapter.LawsAdapter;
import com.rennolio.itaxer.bean.LawsAndRegulationsBean;
import com.rennolio.itaxer.network.UrlBuilder;
import com.rennolio.itaxer.util.DialogUtils;
import com.rennolio.itaxer.util.ToastUtil;

import org.json.JSONArray;
import org.json.JSONObject;

class LawsAndRegulationsSearchListener implements Response.Listener{
	
	final LawsAndRegulationsSearchActivity activity;
	
	LawsAndRegulationsSearchListener(LawsAndRegulationsSearchActivity activity){
		this.activity = activity;
	}
	
	public void onResult(JSONObject result) {
		
		DialogUtils.dismissDialog(activity.progressDialog);
		// optInt defaults to -1, so a response with no code field is treated as a failure and
		// reaches the final else branch.
		if(result.optInt("code", -1) == 0 && activity.searchType == -1){
			
			JSONArray arr = result.optJSONArray("items");
			
			// An empty or missing items array stops here, adding no chips and skipping
			// onRefreshComplete.
			if(arr == null || arr.length() == 0){
				ToastUtil.show(activity, "没有可请求的数据", R.drawable.load_failed, 0);
				return;
			}
			
			for(int i = 0;i < arr.length(); i++){
				String word = ((JSONObject)arr.opt(i)).optString("keyword");
				// Each keyword is also kept in historyWords so that SearchTextWatcher can rebuild
				// these chips when the search box is cleared.
				activity.historyWords.add(word);
				TextView v = new TextView(activity.getApplicationContext());
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				params.setMargins(10, 4, 4, 4);
				v.setLayoutParams(params);
				v.setGravity(Gravity.CENTER);
				v.setPadding(10, 2, 10, 2);
				v.setTextSize(13);
				v.setTextColor(activity.getResources().getColor(R.color.color_words));
				v.setBackgroundResource(R.drawable.history_word_border);
				v.setText(word);
				activity.hotWordsLayout.addView(v);
				// Mode 0 makes a tap copy this chip's text into the search box rather than run a
				// search.
				v.setOnClickListener(new KeywordClickListener(activity, v, 0));
				
			}
			return;
			
		}else if(result.optInt("code", -1) == 0 && activity.searchType == 0){
			// Old results are cleared and the adapter notified before parsing, so an empty
			// response leaves an empty list on screen.
			activity.beans.clear();
			if(activity.adapter != null){
				activity.adapter.notifyDataSetChanged();
			}
			JSONArray arr = result.optJSONArray("items");
			
			if(arr == null || arr.length() == 0){
				ToastUtil.show(activity, "没有可请求的数据", R.drawable.load_failed, 0);
			}else{
				// Pulling in both directions is turned on only after a search returns rows;
				// SearchTextWatcher sets it back to DISABLED when the box is emptied.
				activity.pullToRefreshList.setMode(PullToRefreshBase.Mode.BOTH);
				for(int i = 0;i < arr.length(); i++){
					LawsAndRegulationsBean bean = new LawsAndRegulationsBean();
					JSONObject obj = (JSONObject) arr.opt(i);
					bean.setCategory_id(obj.optString("category_id"));
					bean.setArticle_id(obj.optString("article_id"));
					bean.setLawsTitle(obj.optString("title"));
					bean.setLawsCode(obj.optString("laws_num"));
					// The item's url field is joined onto a fixed base address through UrlBuilder
					// to give the address opened from the details screen.
					bean.setUrl(UrlBuilder.build("http://portal.example", obj.optString("url")));
					bean.setLawsDate(obj.optString("input_time"));
					activity.beans.add(bean);
				}
				// The new adapter and click listener share the same beans list, which the type 1
				// and 2 branches later change and notify through this adapter.
				activity.adapter = new LawsAdapter(activity.getApplicationContext(),activity.beans);
				activity.resultList.setAdapter(activity.adapter);
				activity.resultList.setOnItemClickListener(new SearchResultClickListener(activity, activity.beans));
			}
			
		}
		else if(result.optInt("code", -1) == 0 && activity.searchType == 1){
			
			JSONArray arr = result.optJSONArray("items");
			
			// For a refresh the list is cleared even when the response is empty, and the adapter
			// is notified in both cases.
			activity.beans.clear();
			
			if(arr != null && arr.length() != 0){
				for(int i = 0;i < arr.length(); i++){
					LawsAndRegulationsBean bean = new LawsAndRegulationsBean();
					JSONObject obj = (JSONObject) arr.opt(i);
					bean.setCategory_id(obj.optString("category_id"));
					bean.setArticle_id(obj.optString("article_id"));
					bean.setLawsTitle(obj.optString("title"));
					bean.setLawsCode(obj.optString("laws_num"));
					bean.setUrl(UrlBuilder.build("http://portal.example", obj.optString("url")));
					bean.setLawsDate(obj.optString("input_time"));
					activity.beans.add(bean);
				}
				activity.adapter.notifyDataSetChanged();
			}else if(activity.adapter != null){
				activity.adapter.notifyDataSetChanged();
			}
		}else if(result.optInt("code", -1) == 0 && activity.searchType == 2){
			// Type 2 appends without clearing, so rows build up across pages; an empty response
			// changes nothing.
			JSONArray arr = result.optJSONArray("items");
			
			if(arr != null && arr.length() != 0){
				for(int i = 0;i < arr.length(); i++){
					LawsAndRegulationsBean bean = new LawsAndRegulationsBean();
					JSONObject obj = (JSONObject) arr.opt(i);
					bean.setCategory_id(obj.optString("category_id"));
					bean.setArticle_id(obj.optString("article_id"));
					bean.setLawsTitle(obj.optString("title"));
					bean.setLawsCode(obj.optString("laws_num"));
					bean.setUrl(UrlBuilder.build("http://portal.example", obj.optString("url")));
					bean.setLawsDate(obj.optString("input_time"));
					activity.beans.add(bean);
				}
				activity.adapter.notifyDataSetChanged();
			}
		}
		else{
			// Reached for a non-zero or missing code, and also for a zero code whose searchType is
			// not -1, 0, 1 or 2.
			ToastUtil.show(activity, result.optString("message"), R.drawable.load_error, 0);
		}
		activity.pullToRefreshList.onRefreshComplete();
	}
	
	@Override
	public void onResponse(Object response) {
		// Volley passes an untyped object here; it is cast to JSONObject, so any other type throws
		// ClassCastException.
		onResult((JSONObject)response);
	}
	
}
