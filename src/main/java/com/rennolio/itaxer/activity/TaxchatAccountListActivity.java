/*
 * Lists taxchat accounts the user can follow, with a name filter and a follow action on each row.
 * onCreate uses a latitude and longitude saved in PrefsHelper to set myLatLng and load the list at
 * once. Without them, it starts a LocationClient whose listener is AccountLocationListener. The
 * list and follow requests go through RequestBuilder and RequestSender, with replies handled by
 * AccountListListener, FollowResultListener and AccountListErrorListener. onItemAction maps a
 * tapped row back to its index in allAccounts before sending the follow.
 */
package com.rennolio.itaxer.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.LocationClientOption.LocationMode;
import com.baidu.mapapi.model.LatLng;
import com.rennolio.itaxer.EtaxApplication;
import com.rennolio.itaxer.ItemActionListener;
import com.rennolio.itaxer.R;
import com.rennolio.itaxer.adapter.TaxchatAccountAdapter;
import com.rennolio.itaxer.bean.TaxchatAccountBean;
import com.rennolio.itaxer.network.RequestBuilder;
import com.rennolio.itaxer.network.RequestSender;
import com.rennolio.itaxer.network.UrlBuilder;
import com.rennolio.itaxer.ui.SearchEditText;
import com.rennolio.itaxer.util.DialogUtils;
import com.rennolio.itaxer.util.PrefsHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class TaxchatAccountListActivity extends BaseActivity implements View.OnClickListener,ItemActionListener{

	private ImageButton backButton;
	private SearchEditText searchEditText;

	ProgressDialog progressDialog;

	private TextView titleView;
	private ListView listView;

	private String accessToken;
	private String userId;
	PrefsHelper prefs;

	private EtaxApplication app;

	private LocationClient locationClient;

	public LatLng myLatLng;

	/**
	 * Index of the tapped account in allAccounts, set by onItemAction.
	 */
	int selectedPosition;
	
	TaxchatAccountAdapter adapter;
	
	List<TaxchatAccountBean> allAccounts;
	/**
	 * Null or empty means no filter is active; onItemAction uses this to decide whether row
	 * positions need translating.
	 */
	List<TaxchatAccountBean> filteredAccounts;

	/**
	 * Position of the tapped row as displayed, which under a filter can differ from
	 * selectedPosition.
	 */
	int clickedPosition;

	public AccountLocationListener locationListener = new AccountLocationListener(this);

	Handler handler = new AccountListHandler(this);

	/**
	 * Static reference to the most recently created instance, set in initViews.
	 */
	public static TaxchatAccountListActivity instance = null;

	private void initViews(){
		instance = this;
		listView = (ListView) findViewById(R.id.taxchat_account_list);

		backButton = (ImageButton) findViewById(R.id.title_button_back);
		searchEditText = (SearchEditText) findViewById(R.id.taxchat_search_edit);
		titleView = (TextView) findViewById(R.id.title_text);
		titleView.setText("+关注");
		backButton.setOnClickListener(this);
		searchEditText.addTextChangedListener(searchWatcher);
	}

	/**
	 * Declared below initViews, but field initializers run before onCreate, so the watcher exists
	 * when it is registered.
	 */
	private TextWatcher searchWatcher = new AccountSearchWatcher(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_taxchat_account_list);

		prefs = PrefsHelper.getInstance(getApplicationContext());
		accessToken = prefs.getString("userToken");
		userId = prefs.getString("userServerId");

		app = (EtaxApplication) getApplication();

		progressDialog = DialogUtils.showLoadingDialog(this);

		initViews();

		String latitude = prefs.getString("latitude");
		String longitude = prefs.getString("longitude");
		// Both saved coordinates must be present; otherwise a location fix is requested and
		// onCreate sends no list request.
		if(!TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longitude)){
			myLatLng = new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude));
			loadAccountList();
		}
		else{
			locationClient = new LocationClient(getApplicationContext()); // 声明locationClient类
			locationClient.registerLocationListener(locationListener);
			LocationClientOption option = new LocationClientOption();
			option.setLocationMode(LocationMode.Hight_Accuracy);// 设置定位模式
			option.setOpenGps(true); // 打开gps
			option.setCoorType("bd09ll"); // 设置坐标类型
			option.setTimeOut(5000);
			option.setIsNeedAddress(true);
			locationClient.setLocOption(option);
			locationClient.start();
		}
	}

	// 设置适配器
	final void setupAdapter(){
		// 处理列表信息
		adapter = new TaxchatAccountAdapter(getApplicationContext(), allAccounts,this);

		// The adapter starts with the unfiltered allAccounts and reports row actions back to
		// onItemAction.
		listView.setAdapter(adapter);
	}

	// 关注
	private void addFollow(String accountId){
		Map<String,String> params = new HashMap<String ,String>();
		params.put("access_token", accessToken);
		params.put("user_id", userId);
		// taxchat_id carries the id the adapter passed to onItemAction.
		params.put("taxchat_id",accountId);

		String fullUrl = UrlBuilder.build(app.getDomain(), "/v2/Tax/add_taxchat_account");
		Request<JSONObject> request = RequestBuilder.build(fullUrl, createFollowListener(), createErrorListener(), params);
		RequestSender.send(request);
	}

	// 获取账号列表
	final void loadAccountList(){
		Map<String,String> params = new HashMap<String ,String>();
		params.put("access_token", accessToken);
		// Only the session values are sent; the request carries no location.
		params.put("user_id",userId);

		String fullUrl = UrlBuilder.build(app.getDomain(), "/v2/Tax/taxchat_account_list");
		Request<JSONObject> request = RequestBuilder.build(fullUrl, createListListener(), createErrorListener(), params);
		RequestSender.send(request);
	}

	final void filterAccounts(String filterStr){
		if(allAccounts == null){
			return;
		}

		// A fresh list is made on each call, so matches never carry over between keystrokes.
		filteredAccounts = new ArrayList<TaxchatAccountBean>();
		if(!TextUtils.isEmpty(filterStr)){
			filteredAccounts.clear();
			for(TaxchatAccountBean account: allAccounts){
				// Case-sensitive substring match on the account name.
				if(account.getName().indexOf(filterStr.toString())!=-1){
					filteredAccounts.add(account);
				}
			}

			// Under a filter with no matches, the adapter is given an empty list.
			adapter.setItems(filteredAccounts);
		}
		else{
			// An empty filter leaves filteredAccounts empty, so it reads as no filter, and the
			// full list is shown again.
			filteredAccounts.clear();
			adapter.setItems(allAccounts);
		}
	}

	private Listener<JSONObject> createListListener() {

		return new AccountListListener(this);
	}

	private ErrorListener createErrorListener() {

		return new AccountListErrorListener(this);
	}

	private Listener<JSONObject> createFollowListener() {

		return new FollowResultListener(this);
	}

	@Override
	public void onItemAction(View itemView, String id, int itemPos, int actionId) {
		progressDialog = DialogUtils.showLoadingDialog(this, "正在添加关注");
		// Without a filter, row positions are the same as indexes in allAccounts.
		if(filteredAccounts == null || filteredAccounts.size()==0){
			selectedPosition = itemPos;
		}
		else{
			// Under a filter, the row is mapped back by name and the first match wins; for
			// example, with allAccounts [A, B, C, D] filtered to [B, D], tapping position 1 gives
			// D, so selectedPosition is 3 and clickedPosition is 1.
			String accountName = filteredAccounts.get(itemPos).getName();
			for(int i=0;i<allAccounts.size();i++){
				if(allAccounts.get(i).getName().equals(accountName)){
					selectedPosition = i;
					break;
				}
			}
		}
		clickedPosition = itemPos;
		// The id from the adapter, not the row position, identifies the account to the server.
		addFollow(id);
	}

	@Override
	public void onClick(View v) {
		if(v.getId() == R.id.title_button_back){
			finishWithAnimation();
		}
	}

}
