/*
 * Lists conversations that have unread replies. onCreate reads the token and user id, builds the
 * views, shows a loading dialog and posts both values to the unread-list endpoint. The reply goes
 * to listener objects given this activity, and initAdapter then binds sessions to the list and
 * attaches an item click listener.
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
import com.rennolio.itaxer.EtaxApplication;
import com.rennolio.itaxer.R;
import com.rennolio.itaxer.adapter.UnreadSessionAdapter;
import com.rennolio.itaxer.bean.UnreadSessionBean;
import com.rennolio.itaxer.network.RequestBuilder;
import com.rennolio.itaxer.network.RequestSender;
import com.rennolio.itaxer.network.UrlBuilder;
import com.rennolio.itaxer.util.DialogUtils;
import com.rennolio.itaxer.util.PrefsHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 未读取消息 列表展示页
 */
public class UnreadChatMsgListActivity extends BaseActivity implements OnClickListener {

	private ListView listView;
	private UnreadSessionAdapter adapter;
	private ImageButton backButton;
	private TextView titleView;
	ProgressDialog progressDialog;
	private PrefsHelper prefs;
	private EtaxApplication app;
	private String accessToken;
	private String userServerId;
	/**
	 * Not assigned in this class; it must be filled before initAdapter passes it to the adapter.
	 */
	List<UnreadSessionBean> sessions;

	Handler handler = new UnreadChatMsgListHandler(this);

	private void initViews() {
		backButton = (ImageButton) findViewById(R.id.back);
		listView = (ListView) findViewById(R.id.lv_message_session_list);
		titleView = (TextView) findViewById(R.id.title);
		titleView.setText("未读回复");
		backButton.setOnClickListener(this);
	}

	/**
	 * Builds a new adapter on every call instead of updating the old one.
	 */
	final void initAdapter() {
		adapter = new UnreadSessionAdapter(this, sessions);
		listView.setAdapter(adapter);
		/* listView的监听 */
		listView.setOnItemClickListener(new UnreadChatMsgListItemClickListener(this));
	}

	/**
	 * 加载 未读取消息列表
	 */
	private void loadUnreadList() {

		// Needs accessToken, userServerId and app, which onCreate sets before calling this.
		Map<String, String> map = new HashMap<String, String>();
		map.put("access_token", accessToken);
		map.put("user_id", userServerId);
		RequestSender.send(RequestBuilder.build(UrlBuilder.build(app.getDomain(), "/v2/Tax/get_unread_list"), createSuccessListener(),
				createErrorListener(), map));

	}

	private Response.Listener<JSONObject> createSuccessListener() {
		return new UnreadChatMsgListSuccessListener(this);

	}

	private Response.ErrorListener createErrorListener() {
		return new UnreadChatMsgListErrorListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.back) {
			this.finish();
			// Called right after finish so that this slide animation replaces the default exit.
			overridePendingTransition(R.anim.push_left_in, R.anim.push_right_in);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_message_list_unread);
		prefs = PrefsHelper.getInstance(getApplicationContext());
		accessToken = prefs.getString("userToken");
		userServerId = prefs.getString("userServerId");
		app = (EtaxApplication) getApplication();
		initViews();
		// Opened before the request and not dismissed in this class.
		progressDialog = DialogUtils.showLoadingDialog(this);
		loadUnreadList();
	}
}
