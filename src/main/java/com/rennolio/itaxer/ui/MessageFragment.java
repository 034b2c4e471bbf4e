/*
 * Shows a message area inside a fragment and starts a background message load when the stored
 * login state allows it. onCreateView inflates the layout and assigns rootView before calling
 * setupViews, which looks up every view through rootView, so that order is required. setupViews
 * also publishes the fragment through the static instance field and reads the user token and
 * server id from PrefsHelper. The two listener factories wrap this fragment for Volley success and
 * error callbacks. showEmptyState rebuilds the container contents and rewires the retry controls.
 */
package com.rennolio.itaxer.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.rennolio.itaxer.EtaxApplication;
import com.rennolio.itaxer.R;
import com.rennolio.itaxer.adapter.MessageAdapter;
import com.rennolio.itaxer.bean.MessageBean;
import com.rennolio.itaxer.util.MyListView;
import com.rennolio.itaxer.util.NetworkUtil;
import com.rennolio.itaxer.util.PrefsHelper;

import java.util.List;

import org.json.JSONObject;

public class MessageFragment extends Fragment {
	/**
	 * Stays null until setupViews runs, then holds the fragment whose view was created most
	 * recently.
	 */
	public static MessageFragment instance = null;
	EtaxApplication app;
	String userToken, userServerId;
	private View rootView;
	public MessageAdapter messageAdapter;
	List<MessageBean> messages;
	MyListView messageList;
	TextView emptyText;
	ImageView refreshIcon;
	RelativeLayout retryLayout;
	LinearLayout messageContainer;
	public int unreadCount;
	private PrefsHelper prefs;

	/**
	 * Each call returns a new listener bound to this fragment, so the callback can reach the
	 * fragment's fields and views.
	 */
	final Response.Listener<JSONObject> getMessagesListener() {
		return new MessagesSuccessListener(this);
	}

	final Response.ErrorListener getMessagesErrorListener() {
		return new MessagesErrorListener(this);
	}

	/**
	 * Removes every child of messageContainer before adding a freshly inflated layout, then points
	 * retryLayout and refreshIcon at views inside that new layout so retry clicks still reach
	 * RetryClickListener.
	 */
	public void showEmptyState() {
		messageContainer.removeAllViews();
		LayoutInflater inflater = LayoutInflater.from(getActivity());
		View v = inflater.inflate(R.layout.no_message_layout, null);
		retryLayout = (RelativeLayout) v
				.findViewById(R.id.retry);
		retryLayout.setOnClickListener(new RetryClickListener(this));
		messageContainer.addView(v);
		refreshIcon = (ImageView) v.findViewById(R.id.refresh_button);
		refreshIcon.setOnClickListener(new RetryClickListener(this));
	}

	/**
	 * The view parameter is not used; lookups go through rootView, which must already be assigned.
	 */
	public void setupViews(View view) {
		app = (EtaxApplication) getActivity().getApplication();
		instance = this;
		messageContainer = (LinearLayout) rootView
				.findViewById(R.id.message_container);
		refreshIcon = (ImageView) rootView.findViewById(R.id.refresh_button);
		retryLayout = (RelativeLayout) rootView
				.findViewById(R.id.retry);
		emptyText = (TextView) rootView.findViewById(R.id.no_message_text);
		retryLayout.setOnClickListener(new RetryClickListener(this));
		refreshIcon.setOnClickListener(new RetryClickListener(this));
		prefs = PrefsHelper.getInstance(getActivity());
		userToken = prefs.getString("userToken");
		userServerId=prefs.getString("userServerId");
		// A load thread starts only when the token and server id are non-empty, the "if_Login"
		// flag is true (false when absent), the network is available and the domain check passes.
		if (!TextUtils.isEmpty(userToken) && !TextUtils.isEmpty(userServerId)
				&& prefs.getBoolean("if_Login", false)&&NetworkUtil.isNetworkAvailable(getActivity())&&!(app.getDomain()==""))			
			new Thread(new MessagesLoadTask(this)).start();
	}

	/**
	 * Re-reads the credentials but checks only network availability, not login state or domain,
	 * before starting another load thread.
	 */
	public void reloadMessages() {
		prefs = PrefsHelper.getInstance(getActivity());
		userToken = prefs.getString("userToken");
		userServerId=prefs.getString("userServerId");
		if(NetworkUtil.isNetworkAvailable(getActivity()))
		{
		new Thread(new MessagesLoadTask(this)).start();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.no_message_layout, container, false);
		setupViews(rootView);
		return rootView;
	}

}
