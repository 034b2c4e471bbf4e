/*
 * Shows the taxpayers bound to the account and routes the user onward. initViews reads the "flag"
 * extra and the stored credentials; for flag "0" it replaces the container's views with the result
 * item layout. Each onResume with a network connection shows a loading dialog and starts
 * BoundResultLoadThread on a new thread. successListener and errorListener give callbacks bound to
 * this activity. The navigation methods finish UserCenterBoundTaxerActivity through its static
 * instance, then either open BoundTaxerActivity with tag "3" or return to MainActivity's tab 4.
 */
package com.rennolio.itaxer.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.rennolio.itaxer.EtaxApplication;
import com.rennolio.itaxer.R;
import com.rennolio.itaxer.adapter.BoundTaxerAdapter;
import com.rennolio.itaxer.adapter.TaxPersonAdapter;
import com.rennolio.itaxer.bean.TaxPersonBean;
import com.rennolio.itaxer.util.DialogUtils;
import com.rennolio.itaxer.util.MyListView;
import com.rennolio.itaxer.util.NetworkUtil;
import com.rennolio.itaxer.util.PrefsHelper;
import com.rennolio.itaxer.util.ToastUtil;

import java.util.List;

import org.json.JSONObject;

public class UserCenterBoundTaxerResultActivity extends BaseActivity {
	private TextView titleView;
	MyListView listView1;
	MyListView listView2;
	String serverId;
	String token;
	public LinearLayout container;
	public TaxPersonAdapter taxPersonAdapter;
	public BoundTaxerAdapter boundTaxerAdapter;
	String flag = null;
	PrefsHelper preferences;
	/**
	 * Null until set from outside this class. back treats an empty list, not a null one, as having
	 * no bound taxpayer.
	 */
	public List<TaxPersonBean> taxPersons = null;
	public List<TaxPersonBean> secondTaxPersons = null;
	int offset = 0;
	int limit = 0;
	ProgressDialog progressDialog;
	EtaxApplication app;
	public static UserCenterBoundTaxerResultActivity instance = null;
	TextView hintView;
	String pendingText1, pendingText2, pendingText3, pendingText4;
	public void initViews() {
		app = (EtaxApplication) getApplication();
		Intent intent = getIntent();
		flag = intent.getStringExtra("flag");
		preferences = PrefsHelper.getInstance(getApplicationContext());
		serverId = preferences.getString("userServerId");
		token = preferences.getString("userToken");
		instance = this;
		container = (LinearLayout) findViewById(R.id.add_taxer_input);
		titleView = (TextView) findViewById(R.id.titleView);
		titleView.setText(getString(R.string.add_taxer));
		// flag must be present, since equals is called on it. Only "0" swaps in the result item
		// layout; other values keep the container content the layout already has.
		if (flag.equals("0")) {
			container.removeAllViews();
			View view = getLayoutInflater().inflate(
					R.layout.boundtaxer_result_item, null);
			container.addView(view);
		}
		listView1 = (MyListView) findViewById(R.id.bound_result_list1);
		hintView = (TextView) findViewById(R.id.hintView);
		hintView.setVisibility(View.INVISIBLE);

		listView2 = (MyListView) findViewById(R.id.swmf_list);

	}

	/**
	 * Drops whatever the container shows and puts the add-taxer button layout in its place.
	 */
	public void showEmptyLayout() {
		container.removeAllViews();
		View view2 = getLayoutInflater().inflate(R.layout.add_taxer_button,
				null);
		container.addView(view2);
	}

	final ErrorListener errorListener() {
		return new BoundResultErrorListener(this);
	}

	@Override
	public void back(View view) {
		if (UserCenterBoundTaxerActivity.instance != null) {
			UserCenterBoundTaxerActivity.instance.finish();
		}
		// Only an empty loaded list clears the "ifBinding" preference; a null list, with nothing
		// loaded yet, leaves the preference as it was.
		if (taxPersons != null && taxPersons.size() == 0) {
			preferences.put("ifBinding", false);
		}
		finishWithAnimation();
	}

	/**
	 * Keeps this screen on the back stack, unlike goBinding, which finishes it after starting
	 * BoundTaxerActivity.
	 */
	public void bindingTaxPerson(View view) {
		if (UserCenterBoundTaxerActivity.instance != null) {
			UserCenterBoundTaxerActivity.instance.finish();
		}
		Intent intent = new Intent(getApplicationContext(),
				BoundTaxerActivity.class);
		intent.putExtra("tag", "3");
		startActivity(intent);
		overridePendingTransition(R.anim.enter_right, R.anim.exit_left);
	}

	public void goBinding(View view) {
		if (UserCenterBoundTaxerActivity.instance != null) {
			UserCenterBoundTaxerActivity.instance.finish();
		}
		Intent intent = new Intent(getApplicationContext(),
				BoundTaxerActivity.class);
		intent.putExtra("tag", "3");
		startActivity(intent);
		finishWithAnimation();
		overridePendingTransition(R.anim.enter_right, R.anim.exit_left);
	}

	public void inputHomePage(View view) {
		if (UserCenterLoginActivity.instance != null) {
			UserCenterLoginActivity.instance.finish();
		}
		if (UserCenterRegisterActivity.instance != null) {
			UserCenterRegisterActivity.instance.finish();
		}
		if (UserCenterRegisterFinishActivity.instance != null) {
			UserCenterRegisterFinishActivity.instance.finish();
		}
		if (UserCenterBoundTaxerActivity.instance != null) {
			UserCenterBoundTaxerActivity.instance.finish();
		}

		if (UserCenterPersonMessageActivity.instance != null) {
			UserCenterPersonMessageActivity.instance.finish();
		}
		// Result code 6 and tab 4 match the path that back in UserCenterBoundTaxerActivity takes
		// when its tag is not "1".
		UserCenterBoundTaxerResultActivity.this.setResult(6);
		MainActivity.instance.tabHost.setCurrentTab(4);
		finish();
		overridePendingTransition(R.anim.enter_left, R.anim.exit_right);
	}

	final Listener<JSONObject> successListener() {
		return new BoundResultSuccessListener(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register_tax_result);
		initViews();
	}

	@Override
	protected void onResume() {
		// Runs on every resume, not only the first, so coming back from BoundTaxerActivity reloads
		// the list.
		if (NetworkUtil.isNetworkAvailable(getApplicationContext())) {
			progressDialog = DialogUtils
					.showLoadingDialog(UserCenterBoundTaxerResultActivity.this);
			new Thread(new BoundResultLoadThread(this, 1)).start();
		} else {
			ToastUtil.show(this, "请检查网络",
					R.drawable.ic_action_warning, 0);
		}
		super.onResume();
	}
}
