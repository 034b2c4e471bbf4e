package com.rennolio.itaxer.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.rennolio.itaxer.EtaxApplication;
import com.rennolio.itaxer.R;
import com.rennolio.itaxer.bean.HelperBean;
import com.rennolio.itaxer.util.DialogUtils;
import com.rennolio.itaxer.util.EventLogger;
import com.rennolio.itaxer.util.MyListView;
import com.rennolio.itaxer.util.NetworkUtil;
import com.rennolio.itaxer.util.PrefsHelper;
import com.rennolio.itaxer.util.ToastUtil;

import java.util.List;

import org.json.JSONObject;

/**
 * Shows the helper categories and, when the Intent reports unread messages, a banner that opens
 * them.
 */
public class HelperActivity extends BaseActivity {
	List<HelperBean> helperList;
	MyListView listView;
	ProgressDialog loadingDialog;
	TextView emptyView;
	EtaxApplication app;
	String cityId;
	private PrefsHelper preferences;
	private TextView titleView;
	/**
	 * Set to the most recently created instance in initData. Nothing in this class resets it.
	 */
	public static HelperActivity instance = null;
	public RelativeLayout unreadLayout;
	private TextView unreadText;
	private int unreadCount;
	String helperTime;

	final Response.Listener<JSONObject> createResponseListener() {
		return new HelperCategoryResponseListener(this);
	}

	final Response.ErrorListener createErrorListener() {
		return new HelperCategoryErrorListener(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_helper);
		initData();
	}

	/**
	 * 匹配界面控件
	 */
	public void initData() {
		instance = this;
		app = (EtaxApplication) getApplication();
		preferences = PrefsHelper.getInstance(getApplicationContext());
		Intent intent = getIntent();
		// Defaults to 0 when the extra is absent, which leaves the unread banner hidden.
		unreadCount = intent.getIntExtra("unreadHelperCount", 0);
		helperTime = intent.getStringExtra("helperTime");
		titleView = (TextView) findViewById(R.id.text_title);
		emptyView = (TextView) findViewById(R.id.text_empty);
		unreadText = (TextView) findViewById(R.id.text_unread);
		titleView.setText(getString(R.string.activity_title_zhushou));
		unreadLayout = (RelativeLayout) findViewById(R.id.layout_unread);
		if (unreadCount > 0) {
			unreadLayout.setVisibility(View.VISIBLE);
			unreadText.setText("您有" + unreadCount + "条未读消息，点击查看");
			unreadLayout.setOnClickListener(new UnreadMessageClickListener(this));
		}
		cityId = preferences.getString("city_id");
		// Without a network only a toast is shown, with no dialog and no load. The event below is
		// logged either way.
		if (NetworkUtil.isNetworkAvailable(getApplicationContext())) {
			loadingDialog = DialogUtils.showLoadingDialog(this);
			new Thread(new HelperCategoryThread(this)).start();
		} else {
			ToastUtil.show(this, "请检查网络", R.drawable.toast_alert, Toast.LENGTH_SHORT);
		}
		EventLogger logger = new EventLogger(getApplicationContext(), app);
		logger.logEvent("zhushou");
	}

	@Override
	public void back(View v) {
		finishWithAnimation();
	}

}
