/*
 * Shows the tax bureaus of the user's saved city and lets the user narrow them by name. onCreate
 * reads the token, user id and city from PrefsHelper and shows a loading dialog. It then posts a
 * list request whose reply goes to ChoiceListListener and whose failure goes to
 * ChoiceErrorListener. showTaxList renders every bean in filteredTaxes into listLayout.
 * filterTaxes searches that same list, copies the hits into allTaxes and shows them in
 * searchLayout through showSearchResults. Each row's click listener receives its index, and
 * openChat starts ChatOnlineActivity for a chosen bureau.
 */
package com.rennolio.itaxer.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.rennolio.itaxer.EtaxApplication;
import com.rennolio.itaxer.R;
import com.rennolio.itaxer.bean.TaxBean;
import com.rennolio.itaxer.network.RequestBuilder;
import com.rennolio.itaxer.network.RequestSender;
import com.rennolio.itaxer.network.UrlBuilder;
import com.rennolio.itaxer.ui.SearchEditText;
import com.rennolio.itaxer.util.DialogUtils;
import com.rennolio.itaxer.util.PrefsHelper;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

// 获取税局列表
public class TaxChoiceActivity extends BaseActivity implements View.OnClickListener {
	
	ProgressDialog progressDialog;
	Handler handler = new TaxChoiceHandler(this);
	
	/**
	 * Holds the current search matches: filterTaxes clears it and refills it from filteredTaxes,
	 * and showSearchResults renders it.
	 */
	List<TaxBean> allTaxes;
	/**
	 * The list that showTaxList renders in full and that filterTaxes searches; row indexes built
	 * by showTaxList refer to it.
	 */
	List<TaxBean> filteredTaxes;
	
	private TextView titleView;
	private ImageButton backButton;
	
	private LinearLayout searchContainer;
	private LinearLayout listContainer;
	
	private LinearLayout searchLayout;
	private LinearLayout listLayout;
	
	private SearchEditText searchEditText;
	/**
	 * Field initializers run before onCreate, so this watcher already exists when initViews
	 * registers it.
	 */
	private TextWatcher searchWatcher = new ChoiceSearchWatcher(this);
	
	private PrefsHelper prefs;
	private String cityId;
	private String cityName;
	private String accessToken;
	private String userId;
	
	private EtaxApplication app;
	
	private void initViews(){
		backButton = (ImageButton) findViewById(R.id.title_button_back);
		searchContainer = (LinearLayout) findViewById(R.id.tax_choice_container);
		listContainer = (LinearLayout) findViewById(R.id.tax_all_container);
		searchLayout = (LinearLayout) findViewById(R.id.tax_choice_rst_layout);
		listLayout = (LinearLayout) findViewById(R.id.tax_choice_all_layout);
		titleView = (TextView) findViewById(R.id.title_text);
		searchEditText = (SearchEditText) findViewById(R.id.search_edit);
		
		searchEditText.addTextChangedListener(searchWatcher);
		// Both lists stay hidden until data arrives; showTaxList or showSearchResults makes one of
		// them visible.
		searchLayout.setVisibility(View.GONE);
		listLayout.setVisibility(View.GONE);
		titleView.setText("税局列表");
		backButton.setOnClickListener(this);
	}
	
	// 在已获取的列表里过滤税局
	final void filterTaxes(String keyword){
		// Until the full list has loaded there is nothing to search, so the keystroke is ignored
		// and the screen stays as it is.
		if(filteredTaxes == null ||  filteredTaxes.size() <= 0 ){
			return;
		}
		
		// Clearing the box goes back to the full list; allTaxes keeps its old matches but stays
		// hidden.
		if(TextUtils.isEmpty(keyword)){
			listLayout.setVisibility(View.VISIBLE);
			searchLayout.setVisibility(View.GONE);
			return;
		}
		
		// Each call rebuilds the matches from the full list instead of narrowing the previous
		// result, so deleting characters widens the result again.
		allTaxes.clear();
		TaxBean bean;
		for(Iterator<TaxBean> iterator = filteredTaxes.iterator();iterator.hasNext();){
			bean = iterator.next();
			// Case-sensitive substring test: keyword "ab" matches a name "xaby" but not "xAby".
			if(bean.getName().indexOf(keyword.toString())!=-1){
				allTaxes.add(bean);
			}
		}
		showSearchResults();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tax_choice);
		
		// Session and city values must be read before loadTaxList, which sends them as request
		// parameters.
		prefs = PrefsHelper.getInstance(getApplicationContext());
		accessToken = prefs.getString("userToken");
		userId = prefs.getString("userServerId");
		cityId = prefs.getString("city_id");
		cityName = prefs.getString("city_name");
		
		app = (EtaxApplication) getApplication();
		
		initViews();
		
		// Shown before the request is sent so it covers the network wait.
		progressDialog = DialogUtils.showLoadingDialog(this);
		
		loadTaxList();
	}
	
	// 显示所有税局列表
	final void showTaxList(){
		// With no data, the full-list layout is hidden and no rows are built.
		if(filteredTaxes == null || filteredTaxes.size() <=0 ){
			listLayout.setVisibility(View.GONE);
			return;
		}
		
		listLayout.setVisibility(View.VISIBLE);
		LinearLayout layout;
		TextView nameTextView;
		ImageView onlineView;
		ImageView backgroundView;
		ImageView lineView;
		// Rows are appended to listContainer; this method does not remove existing views first.
		for(int i=0;i<filteredTaxes.size();i++){
			layout = (LinearLayout) getLayoutInflater().inflate(R.layout.tax_list_item, null);
			lineView = (ImageView) layout.findViewById(R.id.tax_list_item_line);
			nameTextView = (TextView) layout.findViewById(R.id.tax_list_item_name);
			nameTextView.setText(filteredTaxes.get(i).getName());
			onlineView = (ImageView) layout.findViewById(R.id.tax_list_item_online);
			backgroundView = (ImageView) layout.findViewById(R.id.tax_list_item_background);
			// Online bureaus get the no-pressed indicator on a black background, and offline ones
			// get the pressed indicator on gray.
			if(filteredTaxes.get(i).isOnline()){
				onlineView.setBackgroundResource(R.drawable.color_no_pressed_background);
				backgroundView.setBackgroundResource(R.drawable.color_background_black);
			}
			else{
				onlineView.setBackgroundResource(R.drawable.color_pressed_background);
				backgroundView.setBackgroundResource(R.drawable.color_background_gray);
			}
			// The last row's divider is made invisible but still takes its space, so the list ends
			// without a trailing line.
			if(i==filteredTaxes.size()-1){
				lineView.setVisibility(View.INVISIBLE);
			}
			listContainer.addView(layout);
			// The index i given to the listener indexes filteredTaxes.
			layout.setOnClickListener(new ChoiceItemClickListener(this,i));
		}
	}
	
	private Listener<JSONObject> createListListener() {

		return new ChoiceListListener(this);
	}

	private ErrorListener createErrorListener() {

		return new ChoiceErrorListener(this);
	}
	
	private void showSearchResults(){
		// Zero matches hides both layouts, so neither the full list nor any results show until the
		// keyword changes.
		if(allTaxes == null || allTaxes.size()<=0){
			listLayout.setVisibility(View.GONE);
			searchLayout.setVisibility(View.GONE);
			return;
		}
		
		searchLayout.setVisibility(View.VISIBLE);
		listLayout.setVisibility(View.GONE);
		// Old result rows are removed so that each search shows only the current matches.
		searchContainer.removeAllViews();
		LinearLayout layout;
		TextView nameTextView;
		ImageView onlineView;
		ImageView lineView;
		ImageView backgroundView;
		for(int i=0;i<allTaxes.size();i++){
			layout = (LinearLayout) getLayoutInflater().inflate(R.layout.tax_list_item, null);
			lineView = (ImageView) layout.findViewById(R.id.tax_list_item_line);
			nameTextView = (TextView) layout.findViewById(R.id.tax_list_item_name);
			nameTextView.setText(allTaxes.get(i).getName());
			onlineView = (ImageView) layout.findViewById(R.id.tax_list_item_online);
			backgroundView = (ImageView) layout.findViewById(R.id.tax_list_item_background);
			if(allTaxes.get(i).isOnline()){
				onlineView.setBackgroundResource(R.drawable.color_no_pressed_background);
				backgroundView.setBackgroundResource(R.drawable.color_background_black);
			}
			else{
				onlineView.setBackgroundResource(R.drawable.color_pressed_background);
				backgroundView.setBackgroundResource(R.drawable.color_background_gray);
			}
			if(i==allTaxes.size()-1){
				lineView.setVisibility(View.INVISIBLE);
			}
			searchContainer.addView(layout);
			// Here i indexes allTaxes, the match list, not the full list.
			layout.setOnClickListener(new FilteredItemClickListener(this,i));
		}
	}
	
	// 与选中税局的税务官在线对话
	final void openChat(TaxBean tax){
		// The chat screen receives the bureau's id and name under the keys tax_id and tax_name.
		Intent intent = new Intent(this, ChatOnlineActivity.class);
		intent.putExtra("tax_id", tax.getId());
		intent.putExtra("tax_name", tax.getName());
		startActivity(intent);
	}
	
	// 获取所有税局列表
	public void loadTaxList(){

		Map<String, String> params = new HashMap<String, String>();
		params.put("access_token", accessToken);
		params.put("user_id", userId);
		params.put("city_id", cityId);
		params.put("city_name", cityName);

		// The endpoint path is joined to the application's configured domain before the request is
		// built.
		String fullUrl = UrlBuilder.build(app.getDomain(), "/v2/Tax/get_tax_list");
		Request<JSONObject> request = RequestBuilder.build(fullUrl,
				createListListener(), createErrorListener(), params);
		RequestSender.send(request);

	}

	@Override
	public void onClick(View v) {
		// The title back button is the only view registered with this listener.
		if(v.getId() == R.id.title_button_back){
			finishWithAnimation();
		}
	}

}
