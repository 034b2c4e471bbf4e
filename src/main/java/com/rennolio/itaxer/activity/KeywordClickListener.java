/*
 * Click handler for the laws search screen whose behaviour is chosen by mode. With mode 1 it
 * checks the search box and starts a keyword search. With any other mode it copies the clicked
 * keyword's text into the search box, hides the keyword panel and puts the cursor at the end of
 * that text.
 */
package com.rennolio.itaxer.activity;

import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.rennolio.itaxer.R;
import com.rennolio.itaxer.util.ToastUtil;

class KeywordClickListener implements View.OnClickListener{
	
	private TextView keywordView;
	private int mode;
	final LawsAndRegulationsSearchActivity activity;
	
	public KeywordClickListener(LawsAndRegulationsSearchActivity activity, TextView keywordView, int mode){
		this.activity = activity;
		this.keywordView = keywordView;
		this.mode = mode;
	}

	@Override
	public void onClick(View view) {
		if(mode == 1){
			// Whitespace-only input counts as empty, so a toast is shown and no request is sent.
			if(TextUtils.isEmpty(activity.searchInput.getText().toString().trim())){
				ToastUtil.show(activity, "请填写搜索内容", R.drawable.load_error, 0);
				return;
			}
			
			// searchType 0 makes LawsAndRegulationsSearchListener replace the whole result list
			// when the response arrives.
			activity.searchType = 0;
			activity.requestSearch();
			
		}else{
			activity.hotWordsLayout.setVisibility(View.GONE);
			// Setting this text fires SearchTextWatcher, which also sees non-empty text and keeps
			// the panel hidden.
			activity.searchInput.setText(keywordView.getText().toString().trim());
			CharSequence text = activity.searchInput.getText();
            if (text instanceof Spannable) {
                Spannable spanText = (Spannable) text;
                Selection.setSelection(spanText, text.length());
            }
		}
	}
	
}
