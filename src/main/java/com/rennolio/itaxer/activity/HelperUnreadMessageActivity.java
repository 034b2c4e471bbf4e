package com.rennolio.itaxer.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.rennolio.itaxer.EtaxApplication;
import com.rennolio.itaxer.R;
import com.rennolio.itaxer.adapter.TaxArticleAdapter;
import com.rennolio.itaxer.bean.HelperBean;
import com.rennolio.itaxer.util.DialogUtils;
import com.rennolio.itaxer.util.NetworkUtil;
import com.rennolio.itaxer.util.PrefsHelper;
import com.rennolio.itaxer.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Pageable list of unread helper messages for the saved city.
 */
public class HelperUnreadMessageActivity extends BaseActivity {
	PullToRefreshListView refreshView;
	public ListView listView;
	ProgressDialog loadingDialog;
	EtaxApplication app;
	private TextView titleView;
	int offset = 0;
	List<HelperBean> messageList;
	TaxArticleAdapter messageAdapter;
	int pageNumber = 1;// 默认为第1页
	PrefsHelper preferences;
	String cityId = null;
	String helperTime;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tax_category_content);
		initView();
	}

	public void initView() {
		app = (EtaxApplication) getApplication();
		preferences = PrefsHelper.getInstance(getApplicationContext());
		cityId = preferences.getString("city_id");
		// May be null when the starting Intent lacks "helperTime".
		helperTime = getIntent().getStringExtra("helperTime");
		titleView = (TextView) findViewById(R.id.text_title);
		titleView.setText("未读信息");
		messageList = new ArrayList<HelperBean>();
		refreshView = (PullToRefreshListView) findViewById(R.id.refresh_list_tax_category);
		// Both pull directions are enabled, down to refresh and up for further pages.
		refreshView.setMode(Mode.BOTH);
		listView = refreshView.getRefreshableView();
		registerForContextMenu(listView);
		refreshView.setOnRefreshListener(new UnreadRefreshListener(this));
		// Without a network only a toast is shown and messageList stays empty.
		if (NetworkUtil.isNetworkAvailable(getApplicationContext())) {
			loadingDialog = DialogUtils.showLoadingDialog(this);
			new Thread(new UnreadLoader(this, 1)).start();
		} else {
			ToastUtil.show(this, "请检查网络", R.drawable.toast_alert, Toast.LENGTH_SHORT);
		}
	}

	final Response.Listener<JSONObject> createResponseListener() {
		return new UnreadListResponseListener(this);
	}

	final Response.ErrorListener createErrorListener() {
		return new UnreadErrorListener(this);
	}

	@Override
	public void back(View v) {
		finishWithAnimation();
	}

}
