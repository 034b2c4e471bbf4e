/*
 * Shows the user's sent private messages, one page at a time. onCreate reads the token and user
 * id, builds the list views and calls loadList, which posts the page size and page number to the
 * list endpoint. The reply goes to listener objects given this activity, and updateList hands
 * feedbacks to the adapter. loadList reads pageNumber on every call, so raising it and calling
 * loadList again asks for the next page.
 */
package com.rennolio.itaxer.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Response;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.rennolio.itaxer.EtaxApplication;
import com.rennolio.itaxer.R;
import com.rennolio.itaxer.adapter.FeedbackAdapter;
import com.rennolio.itaxer.bean.FeedbackBean;
import com.rennolio.itaxer.network.RequestBuilder;
import com.rennolio.itaxer.network.RequestSender;
import com.rennolio.itaxer.network.UrlBuilder;
import com.rennolio.itaxer.util.DialogUtils;
import com.rennolio.itaxer.util.NetworkUtil;
import com.rennolio.itaxer.util.PrefsHelper;
import com.rennolio.itaxer.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 我的私信
 * 
 */
public class UcenterMyFeedbackListActivity extends BaseActivity implements OnClickListener {

	private ImageButton backButton;
	private TextView titleView;
	public ListView listView;
	FeedbackAdapter adapter;
	PullToRefreshListView refreshList;

	ProgressDialog progressDialog;
	private EtaxApplication app;
	private String accessToken;
	private String userId;
	private PrefsHelper prefs;
	/**
	 * Sent as "20"; with pageNumber at 1, the first request asks for the first 20 items.
	 */
	private int pageSize = 20;
	int pageNumber = 1;
	/**
	 * Used here only to decide whether updateList shows the empty-list toast.
	 */
	boolean canRequest = true;

	/**
	 * The adapter is built with this same list instance, so updateList passes it an object it
	 * already holds.
	 */
	List<FeedbackBean> feedbacks = new ArrayList<FeedbackBean>();
	Handler handler = new UcenterMyFeedbackListHandler(this);

	private void initViews() {
		backButton = (ImageButton) findViewById(R.id.back);
		titleView = (TextView) findViewById(R.id.title);
		adapter = new FeedbackAdapter(this, feedbacks);

		refreshList = (PullToRefreshListView) findViewById(R.id.feedback_list);
		// DISABLED mode turns off pull gestures, although a refresh listener is still attached
		// below.
		refreshList.setMode(PullToRefreshBase.Mode.DISABLED);
		listView = refreshList.getRefreshableView();
		// Lets a long press on a row open a context menu.
		registerForContextMenu(listView);

		refreshList.setOnRefreshListener(new UcenterMyFeedbackListRefreshListener(this));
		titleView.setText("我的私信");
		backButton.setOnClickListener(this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new UcenterMyFeedbackListItemClickListener(this));

	}

	final void loadList() {
		// When offline, no request is sent and a toast appears instead.
		if (NetworkUtil.isNetworkAvailable(getApplicationContext())) {
			Map<String, String> map = new HashMap<String, String>();
			map.put("access_token", accessToken);
			map.put("user_id", userId);
			map.put("pagesize", String.valueOf(pageSize));
			map.put("pagenumber", String.valueOf(pageNumber));
			RequestSender.send(RequestBuilder.build(UrlBuilder.build(app.getDomain(), "/v2/Tax/opinion_list"), createSuccessListener(),
					createErrorListener(), map));
		} else {
			ToastUtil.show(this, "请检查网络", R.drawable.kind, 0);
		}
	}

	private Response.Listener<JSONObject> createSuccessListener() {
		return new UcenterMyFeedbackListSuccessListener(this);
	}

	private Response.ErrorListener createErrorListener() {
		return new UcenterMyFeedbackListErrorListener(this);
	}

	final void updateList() {
		// An empty list leaves the adapter untouched, and "没有可请求的数据" is shown only while
		// canRequest is true.
		if (feedbacks.size() > 0) {
			adapter.setFeedbackList(feedbacks);
		} else {
			if (canRequest) {
				ToastUtil.show(this, "没有可请求的数据", R.drawable.laugh, 0);
			}
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.back) {
			this.finish();
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feedback_list);
		app = (EtaxApplication) getApplication();
		prefs = PrefsHelper.getInstance(getApplicationContext());
		accessToken = prefs.getString("userToken");
		userId = prefs.getString("userServerId");
		initViews();
		// The dialog appears only when online, which matches loadList's own check, so an offline
		// start shows just the toast.
		if (NetworkUtil.isNetworkAvailable(getApplicationContext())) {
			progressDialog = DialogUtils.showLoadingDialog(this);
		}
		loadList();
	}

}
