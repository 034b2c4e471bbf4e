/*
 * Lists the taxchat accounts the user follows and lets the user stop following one. They are
 * loaded from the server with the user token and server id kept in preferences. onCreateView sets
 * preferences and the application before initViews and loadAccounts run, and refreshView pushes
 * taxchatAccounts into the adapter. onItemClick asks for confirmation before a cancellation, while
 * cancelAccount and cancelAccountById each send the cancel request. The add button opens
 * TaxchatAccountListActivity.
 */
package com.rennolio.itaxer.ui;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.rennolio.itaxer.EtaxApplication;
import com.rennolio.itaxer.ItemActionListener;
import com.rennolio.itaxer.ItemClickListener;
import com.rennolio.itaxer.R;
import com.rennolio.itaxer.adapter.TaxchatContactAdapter;
import com.rennolio.itaxer.activity.TaxchatAccountListActivity;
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

public class TaxchatFragment extends Fragment implements View.OnClickListener,
		ItemClickListener, ItemActionListener {

	private ImageButton backButton;
	private TextView titleText;
	private ImageView addButton;

	private View rootView;
	private SwipeMenuListView menuListView;

	private EtaxApplication app;

	PrefsHelper preferences;

	private String accessToken;
	private String userId;

	TextView emptyText;

	public int position;
	/**
	 * Row picked in the latest onItemClick. The same value is also handed straight to the confirm
	 * listener.
	 */
	int cancelPosition;

	/**
	 * Shared by reference with the adapter built in initViews. refreshView hands it over again
	 * after it changes.
	 */
	List<TaxchatAccountBean> taxchatAccounts = new ArrayList<TaxchatAccountBean>();
	TaxchatContactAdapter adapter;

	ProgressDialog progressDialog;

	/**
	 * Static reference to the fragment whose views were built most recently. Nothing here clears
	 * it.
	 */
	public static TaxchatFragment instance = null;

	Handler handler = new TaxchatHandler(this);

	final void refreshView() {
		// The adapter is given the items in both cases, so an empty list clears its previous
		// items while the empty text is shown.
		if (taxchatAccounts == null || taxchatAccounts.size() == 0) {
			adapter.setItems(taxchatAccounts == null ? new ArrayList<TaxchatAccountBean>()
					: taxchatAccounts);
			emptyText.setVisibility(View.VISIBLE);
			emptyText.setText("您还没有关注的税信号");
		} else {
			emptyText.setVisibility(View.GONE);
			adapter.setItems(taxchatAccounts);
			// The row click listener is installed only once there is at least one account.
			menuListView.setOnItemClickListener(new AccountItemClickListener(
					this));
		}
	}

	/**
	 * The back button is hidden, and clicking it does nothing. The adapter is built over
	 * taxchatAccounts before the swipe list is attached. Swipe menu creation and its clicks go to
	 * helper objects built with this fragment.
	 */
	private void initViews(View rootView) {
		instance = this;
		backButton = (ImageButton) rootView.findViewById(R.id.backButton);
		addButton = (ImageView) rootView.findViewById(R.id.optionButton);
		addButton.setBackgroundResource(R.drawable.add_button_selector);
		addButton.setVisibility(View.VISIBLE);
		titleText = (TextView) rootView.findViewById(R.id.titleText);
		emptyText = (TextView) rootView.findViewById(R.id.emptyText);
		backButton.setVisibility(View.INVISIBLE);
		addButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		titleText.setText(R.string.taxchat);
		adapter = new TaxchatContactAdapter(getActivity()
				.getApplicationContext(), taxchatAccounts, this);
		menuListView = (SwipeMenuListView) rootView
				.findViewById(R.id.accountListView);
		menuListView.setAdapter(adapter);
		// 创建滑动菜单
		TaxchatMenuCreator creator = new TaxchatMenuCreator(this);
		menuListView.setMenuCreator(creator);
		// 监听滑动菜单事件
		menuListView.setOnMenuItemClickListener(new MenuItemClickListener(this));
	}

	/**
	 * Converts dp to pixels with the screen density and truncates. 90 dp at density 2.0 gives 180
	 * px, and 45 dp at density 1.5 gives 67, since 67.5 is truncated.
	 */
	final int dipToPx(int dp) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
				getResources().getDisplayMetrics());
	}

	/**
	 * position indexes taxchatAccounts, not the adapter. It must be in range for that list, or get
	 * throws IndexOutOfBoundsException. The request sends the token, user id and account id to the
	 * cancel endpoint on the application's domain.
	 */
	void cancelAccount(int position) {
		Map<String, String> values = new HashMap<String, String>();
		values.put("access_token", accessToken);
		values.put("user_id", userId);
		values.put("taxchat_id", taxchatAccounts.get(position).getId());
		RequestSender.send(RequestBuilder.build(
				UrlBuilder.build(app.getDomain(),
						"/v2/Tax/cancel_taxchat_account"),
				createCancelSuccessListener(), createCancelErrorListener(),
				values));
	}

	/**
	 * Same request as cancelAccount, for a caller that already holds the account id.
	 */
	void cancelAccountById(String id) {
		Map<String, String> values = new HashMap<String, String>();
		values.put("access_token", accessToken);
		values.put("user_id", userId);
		values.put("taxchat_id", id);
		RequestSender.send(RequestBuilder.build(
				UrlBuilder.build(app.getDomain(),
						"/v2/Tax/cancel_taxchat_account"),
				createCancelSuccessListener(), createCancelErrorListener(),
				values));
	}

	private Listener<JSONObject> createAccountListListener() {
		return new AccountListSuccessListener(this);
	}

	private Listener<JSONObject> createCancelSuccessListener() {
		return new CancelSuccessListener(this);
	}

	private ErrorListener createCancelErrorListener() {
		return new CancelErrorListener(this);
	}

	/**
	 * Re-reads the token and user id on each call, and keeps the loading dialog in progressDialog.
	 * Failures go to CancelErrorListener, the same error listener the cancel requests use.
	 * preferences and app must already be set.
	 */
	public void loadAccounts() {
		accessToken = preferences.getString("userToken");
		userId = preferences.getString("userServerId");

		progressDialog = DialogUtils.showLoadingDialog(getActivity());

		Map<String, String> values = new HashMap<String, String>();
		values.put("access_token", accessToken);
		values.put("user_id", userId);
		RequestSender.send(RequestBuilder.build(UrlBuilder.build(app.getDomain(),
				"/v2/Tax/taxchat_account_added"), createAccountListListener(),
				createCancelErrorListener(), values));
	}

	@Override
	public void onItemClick(View view, int position) {
		cancelPosition = position;

		// Nothing is removed here. CancelConfirmListener receives the position, and the negative
		// button goes to DialogDismissListener.
		new AlertDialog.Builder(getActivity()).setTitle("取消关注")
				.setMessage("确认要取消关注吗？")
				.setPositiveButton("确定", new CancelConfirmListener(this, position))
				.setNegativeButton("取消", new DialogDismissListener(this))
				.show();
	}

	/**
	 * Same navigation as the add button in onClick.
	 */
	public void openAccountList() {
		Intent intent = new Intent(getActivity(), TaxchatAccountListActivity.class);
		startActivity(intent);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.optionButton:
			Intent intent = new Intent(getActivity(),
					TaxchatAccountListActivity.class);
			startActivity(intent);
			break;
		case R.id.backButton:
			break;
		default:
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The layout is inflated with attachToRoot set to false, so the inflated view is returned.
		// preferences and app must be set before initViews and loadAccounts run.
		rootView = inflater.inflate(R.layout.taxchat_fragment, container, false);
		preferences = PrefsHelper.getInstance(getActivity()
				.getApplicationContext());
		accessToken = preferences.getString("userToken");
		userId = preferences.getString("userServerId");
		app = (EtaxApplication) getActivity().getApplication();
		// Records an event named shuixin through EventLogger each time the view is created.
		new EventLogger(getActivity().getApplicationContext(), app).logEvent("shuixin");
		initViews(rootView);
		loadAccounts();
		return rootView;
	}

	@Override
	public void onItemAction(View view, String action, int position, int state) {
		if ("click".equals(action)) {

		}

	}

}
