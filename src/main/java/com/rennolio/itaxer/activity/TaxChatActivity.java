/*
 * Lists the tax accounts the user follows and lets them unfollow one or open it. onCreate reads
 * the stored token and server user id, builds the views and adapter, shows a loading dialog and
 * calls loadAddedAccounts, and onRestart calls it again whenever the activity comes back, such as
 * after the add screen. Every request sends access_token and user_id through RequestSender, and
 * each response goes to a separate listener object given this activity. A "delete" item action
 * asks for confirmation before anything is sent, while a "click" opens TaxChatArticleListActivity
 * for that account.
 */
package com.rennolio.itaxer.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Response;
import com.handmark.pulltorefresh.library.SwipeListView;
import com.rennolio.itaxer.EtaxApplication;
import com.rennolio.itaxer.ItemActionListener;
import com.rennolio.itaxer.ItemClickListener;
import com.rennolio.itaxer.R;
import com.rennolio.itaxer.adapter.TaxchatContactAdapter;
import com.rennolio.itaxer.bean.TaxchatAccountBean;
import com.rennolio.itaxer.network.RequestBuilder;
import com.rennolio.itaxer.network.RequestSender;
import com.rennolio.itaxer.network.UrlBuilder;
import com.rennolio.itaxer.util.DialogUtils;
import com.rennolio.itaxer.util.EventLogger;
import com.rennolio.itaxer.util.PrefsHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class TaxChatActivity extends BaseActivity implements View.OnClickListener,
		ItemClickListener, ItemActionListener {

	private SwipeListView listView;
	private ImageButton backButton;
	private ImageView addButton;
	private TextView titleView, emptyView;

	ProgressDialog loadingDialog;

	int selectedPosition;

	/** 待取消关注的行，取消成功后按它删除 */
	int reserved;

	/**
	 * Passed to the adapter and again to setItems in refreshAccountList, so rows and actions index
	 * into this list.
	 */
	List<TaxchatAccountBean> accountList = new ArrayList<TaxchatAccountBean>();

	TaxchatContactAdapter accountAdapter;

	private String userToken, userId;
	private PrefsHelper prefs;
	private EtaxApplication app;

	/**
	 * Created at field setup with this activity, before onCreate runs.
	 */
	Handler handler = new TaxChatHandler(this);

	/** 初始化控件 */
	private void initViews() {
		backButton = (ImageButton) findViewById(R.id.backImgBtn);
		addButton = (ImageView) findViewById(R.id.btnAdd);
		addButton.setBackgroundResource(R.drawable.selector_btn_add_more);
		addButton.setVisibility(View.VISIBLE);
		listView = (SwipeListView) findViewById(R.id.invoice_list);

		titleView = (TextView) findViewById(R.id.headerTitleTextView);
		emptyView = (TextView) findViewById(R.id.empty_view);

		addButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		titleView.setText(R.string.panel_taxchat);

		accountAdapter = new TaxchatContactAdapter(getApplicationContext(), accountList, this);
		listView.setAdapter(accountAdapter);
	}

	/** 取消关注 */
	final void cancelAccount(String taxchatId) {
		// Same auth parameters as loadAddedAccounts plus the id of the account to unfollow.
		Map<String, String> params = new HashMap<String, String>();
		params.put("access_token", userToken);
		params.put("user_id", userId);
		params.put("taxchat_id", taxchatId);
		String url = UrlBuilder.build(app.getDomain(),
				"/v2/Tax/cancel_taxchat_account");
		RequestSender.send(RequestBuilder.build(url,
				cancelSuccessListener(), errorListener(), params));
	}

	/** 刷新账号列表控件内容 */
	final void refreshAccountList() {
		// Null and empty are handled alike; null is swapped for a fresh empty list so the adapter
		// never gets null.
		if (accountList == null || accountList.size() == 0) {
			accountAdapter.setItems(accountList == null ? new ArrayList<TaxchatAccountBean>()
					: accountList);
			emptyView.setVisibility(View.VISIBLE);
			// The message shows only while there is nothing to list, and the else branch hides it
			// once items arrive.
			emptyView.setText("\u60a8\u8fd8\u6ca1\u6709\u5173\u6ce8\u7684\u7a0e\u4fe1\u53f7");
		} else {
			emptyView.setVisibility(View.GONE);
			accountAdapter.setItems(accountList);
		}
	}

	/**
	 * 账号列表
	 * */
	private Response.Listener<JSONObject> addedSuccessListener() {
		return new TaxChatAccountsListener(this);
	}

	/**
	 * 取消关注成功
	 * */
	private Response.Listener<JSONObject> cancelSuccessListener() {
		return new TaxChatDeleteListener(this);
	}

	/**
	 * 接口返回错误
	 * */
	private Response.ErrorListener errorListener() {
		return new TaxChatErrorListener(this);
	}

	/**
	 * 获取关注列表
	 */
	public void loadAddedAccounts() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("access_token", userToken);
		params.put("user_id", userId);
		String url = UrlBuilder
				.build(app.getDomain(), "/v2/Tax/taxchat_account_added");
		RequestSender.send(RequestBuilder.build(url,
				addedSuccessListener(), errorListener(), params));

	}

	@Override
	public void onItemClick(View view, int position) {
	}

	@Override
	public void onItemAction(View view, String action, int index, int value) {

		// The confirm button's listener receives the row index; nothing is sent until it is
		// pressed.
		if ("delete".equals(action)) {// 取消关注
			new AlertDialog.Builder(TaxChatActivity.this).setTitle("\u53d6\u6d88\u5173\u6ce8")
					.setMessage("\u786e\u8ba4\u8981\u53d6\u6d88\u5173\u6ce8\u5417\uff1f")
					.setPositiveButton("\u786e\u5b9a", new TaxChatAccountClickListener(this, index))
					.setNegativeButton("\u53d6\u6d88", new TaxChatNoopClickListener(this))
					.show();
		} else if ("click".equals(action)) {// 点击条目，进入文章列表

			Intent intent = new Intent(TaxChatActivity.this,
					TaxChatArticleListActivity.class);

			// The index must still point into accountList at the time of the click.
			intent.putExtra("taxchat_id", accountList.get(index).getId());
			intent.putExtra("taxchat_name", accountList.get(index).getName());
			intent.putExtra("icon_url", accountList.get(index).getIcon());
			startActivity(intent);
			overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
		}
	}

	@Override
	public void onClick(View v) {
		// After the add screen closes, onRestart reloads the followed list.
		if (v.getId() == R.id.btnAdd) {// 切换到添加界面
			Intent nxtIntent = new Intent(TaxChatActivity.this, TaxchatAccountListActivity.class);
			startActivity(nxtIntent);
		} else if (v.getId() == R.id.backImgBtn) {// 返回
			this.finishWithAnimation();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_taxchat);

		this.prefs = PrefsHelper.getInstance(getApplicationContext());
		this.userToken = prefs.getString("userToken");
		this.userId = prefs.getString("userServerId");

		this.app = (EtaxApplication) getApplication();

		initViews();

		// The loading dialog is shown before the first request goes out.
		loadingDialog = DialogUtils.showLoadingDialog(TaxChatActivity.this);
		loadAddedAccounts();

		// 记录事件日志
		new EventLogger(getApplicationContext(), app).logEvent("fapiaochaxun");
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Reloads on every restart so follow changes made elsewhere appear.
		loadAddedAccounts();
	}
}
