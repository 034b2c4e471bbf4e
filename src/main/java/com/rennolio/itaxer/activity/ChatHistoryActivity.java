/*
 * Shows the messages of one consultation session, a page at a time. onCreate reads the token and
 * user id from PrefsHelper and the session id from the launching intent. It then builds the pull
 * list, shows a loading dialog and requests page pageIndex through loadHistory, whose answer goes
 * to the response and error listener classes. showHistory appends the page held in chatList to the
 * list the adapter already shows. The shared fields are package-private, so classes of the same
 * package can reach them.
 */
package com.rennolio.itaxer.activity;

import android.app.ProgressDialog;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.rennolio.itaxer.EtaxApplication;
import com.rennolio.itaxer.R;
import com.rennolio.itaxer.adapter.ChatAdapter;
import com.rennolio.itaxer.bean.ChatMsg;
import com.rennolio.itaxer.network.RequestBuilder;
import com.rennolio.itaxer.network.RequestSender;
import com.rennolio.itaxer.network.UrlBuilder;
import com.rennolio.itaxer.util.DialogUtils;
import com.rennolio.itaxer.util.PrefsHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 咨询记录：一次在线咨询的全部消息，上拉加载下一页
 */
public class ChatHistoryActivity extends BaseActivity implements View.OnClickListener {

	private EtaxApplication app;
	PrefsHelper userSession;
	/**
	 * Set once in onCreate; if the intent has no session_id extra, sessionId is null and is still
	 * put into the request parameters.
	 */
	private String userToken, userId, sessionId;

	private ImageButton backButton;
	private TextView titleView;
	PullToRefreshListView refreshListView;
	ListView listView;
	ChatAdapter adapter;
	/** 已显示的消息 */
	List<ChatMsg> messageList = new ArrayList<ChatMsg>();
	/** 最近加载的一页 */
	List<ChatMsg> chatList;
	MediaPlayer player;
	ProgressDialog loadingDialog;
	/**
	 * A 1-based page number sent as pagenumber; together with pageSize it picks the rows, e.g.
	 * page 2 of size 20 covers rows 21 to 40.
	 */
	int pageIndex = 1;
	private int pageSize = 20;

	Handler handler = new ChatHistoryHandler(this);

	private void initViews() {
		backButton = (ImageButton) findViewById(R.id.back);
		titleView = (TextView) findViewById(R.id.title);
		refreshListView = (PullToRefreshListView) findViewById(R.id.chat_history_list);
		titleView.setText("咨询记录");
		// Only a pull past the last row starts a refresh, so the list only grows at its end.
		refreshListView.setMode(Mode.PULL_FROM_END);
		refreshListView.setOnRefreshListener(new ChatHistoryRefreshListener(this));
		listView = refreshListView.getRefreshableView();
		// The adapter keeps this same messageList object, which is why showHistory adds to it in
		// place; assigning a new list to the field would leave the adapter showing the old one.
		adapter = new ChatAdapter(this, messageList, new VoicePlayListener(this));
		listView.setAdapter(adapter);
		backButton.setOnClickListener(this);
	}

	/**
	 * 加载第pageIndex页
	 */
	final void loadHistory() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("access_token", userToken);
		params.put("user_id", userId);
		params.put("session_id", sessionId);
		params.put("pagesize", String.valueOf(pageSize));
		params.put("pagenumber", String.valueOf(pageIndex));
		RequestSender.send(RequestBuilder.build(UrlBuilder.build(app.getDomain(), "/v2/Tax/get_chat_history"),
				new ChatHistoryResponseListener(this), new ChatHistoryErrorListener(this), params));
	}

	/**
	 * 把新加载的一页接在后面
	 */
	final void showHistory() {
		// chatList must be set before this runs; loading the same page twice appends its messages
		// twice, as nothing here checks for repeats.
		messageList.addAll(chatList);
		adapter.notifyDataSetChanged();
		// Ends the pull indicator, without which the list would stay in its refreshing state.
		refreshListView.onRefreshComplete();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.back) {
			finishWithAnimation();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initViews looks up its views, and the ids read next must
		// be set before loadHistory sends them.
		setContentView(R.layout.chat_history_detail);
		app = (EtaxApplication) getApplication();
		userSession = PrefsHelper.getInstance(getApplicationContext());
		userToken = userSession.getString("userToken");
		userId = userSession.getString("userServerId");
		sessionId = getIntent().getStringExtra("session_id");
		initViews();
		loadingDialog = DialogUtils.showLoadingDialog(this);
		loadHistory();
	}

	@Override
	protected void onDestroy() {
		if (player != null) {
			player.release();
		}
		super.onDestroy();
	}
}
