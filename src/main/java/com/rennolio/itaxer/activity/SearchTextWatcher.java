/*
 * Keeps the laws search screen in step with the search box. When the trimmed text becomes empty,
 * it turns off pulling, clears the results and rebuilds the keyword chip panel from historyWords.
 * Any non-empty text hides that panel. Only afterTextChanged does any work.
 */
package com.rennolio.itaxer.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.rennolio.itaxer.R;

class SearchTextWatcher implements TextWatcher{

	final LawsAndRegulationsSearchActivity activity;
	
	SearchTextWatcher(LawsAndRegulationsSearchActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void afterTextChanged(Editable editable) {
		// Whitespace-only text counts as empty, the same test KeywordClickListener makes before
		// searching.
		if(TextUtils.isEmpty(activity.searchInput.getText().toString().trim())){
			activity.pullToRefreshList.setMode(PullToRefreshBase.Mode.DISABLED);
			// Results are cleared and the adapter notified only if one exists, since no search may
			// have run yet.
			activity.beans.clear();
			if(activity.adapter != null){
				activity.adapter.notifyDataSetChanged();
			}
			activity.hotWordsLayout.setVisibility(View.VISIBLE);
			// Existing chips are removed first, so clearing the box several times does not
			// duplicate them.
			activity.hotWordsLayout.removeAllViews();
			for(int i = 0;i < activity.historyWords.size(); i++){
				TextView v = new TextView(activity.getApplicationContext());
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				params.setMargins(4, 4, 4, 4);
				v.setLayoutParams(params);
				v.setGravity(Gravity.CENTER);
				v.setPadding(10, 2, 10, 2);
				v.setTextSize(13);
				v.setTextColor(activity.getResources().getColor(R.color.color_words));
				v.setBackgroundResource(R.drawable.history_word_border);
				v.setText(activity.historyWords.get(i));
				activity.hotWordsLayout.addView(v);
				// Mode 0 makes a tap put the chip's text into the box; that change calls this
				// watcher again, which then hides the panel.
				v.setOnClickListener(new KeywordClickListener(activity, v, 0));
			}
		}else{
			activity.hotWordsLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence text, int start, int count,
			int after) {
		
	}

	@Override
	public void onTextChanged(CharSequence text, int start, int before, int count) {
		
	}

}
