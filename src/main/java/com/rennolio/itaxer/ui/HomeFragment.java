/*
 * Home screen fragment. onCreateView binds the views, routes every entry to onClick and calls
 * refresh. Once a domain is set and the network is up, refresh requests the helper list, the
 * latest notice and unread counts, plus the pending declaration count for a signed-in user.
 * Responses are handled by listener classes that receive this fragment, which is why fields such
 * as helperList, companyList and the popups are package-visible. onClick opens a screen or a popup
 * for each entry and requires sign-in, and in two cases taxpayer binding, where needed.
 */
package com.rennolio.itaxer.ui;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.volley.Response;
import com.rennolio.itaxer.EtaxApplication;
import com.rennolio.itaxer.R;
import com.rennolio.itaxer.activity.CityListActivity;
import com.rennolio.itaxer.activity.DeclarationActivity;
import com.rennolio.itaxer.activity.DeclareActivity;
import com.rennolio.itaxer.activity.GuideTaxActivity;
import com.rennolio.itaxer.activity.HelperActivity;
import com.rennolio.itaxer.activity.InvoiceValidateActivity;
import com.rennolio.itaxer.activity.LawsAndRegulationsActivity;
import com.rennolio.itaxer.activity.OrderTaxActivity;
import com.rennolio.itaxer.activity.SaasArticlesActivity;
import com.rennolio.itaxer.activity.ZfActivity;
import com.rennolio.itaxer.bean.HelperBean;
import com.rennolio.itaxer.bean.TaxPersonBean;
import com.rennolio.itaxer.network.RequestBuilder;
import com.rennolio.itaxer.network.RequestSender;
import com.rennolio.itaxer.network.UrlBuilder;
import com.rennolio.itaxer.util.NetworkUtil;
import com.rennolio.itaxer.util.PrefsHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 首页：城市、通知、小助手文章轮播和各项办税服务入口
 */
public class HomeFragment extends Fragment implements View.OnClickListener {

	/**
	 * 城市改变时的回调
	 */
	public interface CityChangeCallback {
		/**
		 * The implementation created in onCreateView simply calls refresh.
		 */
		void onCityChanged();
	}

	/**
	 * Holds the fragment whose view was created most recently; nothing here clears it.
	 */
	public static HomeFragment instance = null;
	/**
	 * Assigned in onCreateView to a callback that calls refresh, so callers can reload the home
	 * page after a city change.
	 */
	public static CityChangeCallback cityChangeCallback;

	/**
	 * Source of the server domain; an empty domain stops refresh before any request is sent.
	 */
	EtaxApplication app;
	/**
	 * Preferences wrapper holding the login flags, token, user id, city and helperTime read by
	 * this screen.
	 */
	PrefsHelper prefs;
	private View rootView;

	// 税信未读数
	public int unreadCount;
	// 未读咨询回复数
	public int unreadTotal;
	// 小助手未读数
	public int badgeCount;
	// 待处理申报缴款数
	int noticeCount;

	/**
	 * Badge for unread helper articles, hidden when the helper entry is opened.
	 */
	TextView badgeView;
	TextView noticeBadge;
	TextView titleView;
	private TextView cityView;
	ImageView messageIcon;
	LinearLayout dotContainer;
	View bannerLayout;
	View bannerContainer;
	ViewPager bannerPager;
	/**
	 * One dot per banner article; HelperPageChangeListener focuses the dot at position modulo the
	 * article count.
	 */
	ImageView[] dotViews;
	/**
	 * Reusable banner image views; the pager adapter picks one by position modulo their count.
	 */
	View[] thumbViews;

	/**
	 * Each popup field keeps the last window shown, so it can be dismissed later or replaced.
	 */
	PopupWindow messagePopup;
	PopupWindow loginPopup;
	PopupWindow boundTaxerPopup;
	private PopupWindow companyPopup;

	// 最新通知
	String messageDate;
	String messageTitle;
	String messageContent;

	// 上次的小助手文章，内容相同时不刷新轮播
	JSONObject cachedJson;
	/**
	 * Starts empty, so isEmpty checks work before the first helper response arrives.
	 */
	List<HelperBean> helperList = new ArrayList<HelperBean>();
	HelperBean currentHelper;
	int[] emptyBackgroundIds = { R.drawable.default_background_image };

	/**
	 * Filled by CompanyListListener before showCompanyPopup reads it; each list index matches a
	 * popup row.
	 */
	List<TaxPersonBean> companyList = new ArrayList<TaxPersonBean>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.home_layout, container, false);
		// instance and cityChangeCallback are set before refresh runs, so they are usable as soon
		// as the view exists.
		instance = this;
		cityChangeCallback = new CityChangeCallback() {
			@Override
			public void onCityChanged() {
				refresh();
			}
		};
		// getActivity is non-null here because onCreateView runs while the fragment is attached.
		app = (EtaxApplication) getActivity().getApplication();
		prefs = PrefsHelper.getInstance(getActivity());
		cityView = (TextView) rootView.findViewById(R.id.home_city);
		messageIcon = (ImageView) rootView.findViewById(R.id.home_message_icon);
		bannerContainer = rootView.findViewById(R.id.home_banner_container);
		bannerPager = (ViewPager) rootView.findViewById(R.id.home_banner_pager);
		bannerLayout = rootView.findViewById(R.id.home_banner_layout);
		dotContainer = (LinearLayout) rootView.findViewById(R.id.home_dot_container);
		titleView = (TextView) rootView.findViewById(R.id.hint_text);
		badgeView = (TextView) rootView.findViewById(R.id.home_helper_badge);
		noticeBadge = (TextView) rootView.findViewById(R.id.home_declare_badge);
		cityView.setOnClickListener(this);
		messageIcon.setOnClickListener(this);
		// Every entry is handled by onClick's switch; an id left out of this array would never
		// receive clicks.
		int[] entries = { R.id.home_helper, R.id.home_declare, R.id.home_order,
				R.id.home_invoice, R.id.home_guide, R.id.home_laws,
				R.id.home_articles, R.id.home_company, R.id.home_zf, R.id.home_sbcx };
		for (int id : entries) {
			rootView.findViewById(id).setOnClickListener(this);
		}
		// refresh needs cityView, app and prefs, so it runs only after they are set.
		refresh();
		return rootView;
	}

	/**
	 * Signed in means the if_Login flag plus a non-empty token and server id; if any one is
	 * missing, the user counts as signed out.
	 */
	private boolean isLoggedIn() {
		return prefs.getBoolean("if_Login", false)
				&& !TextUtils.isEmpty(prefs.getString("userToken"))
				&& !TextUtils.isEmpty(prefs.getString("userServerId"));
	}

	private Map<String, String> userParams() {
		Map<String, String> params = new HashMap<String, String>();
		// An empty-string default is passed for a missing token or id.
		params.put("access_token", prefs.getString("userToken", ""));
		params.put("user_id", prefs.getString("userServerId", ""));
		return params;
	}

	/**
	 * Every home request shares HomeErrorListener; only the success listener and the params
	 * differ.
	 */
	private void send(String path, Response.Listener<JSONObject> listener,
			Map<String, String> params) {
		RequestSender.send(RequestBuilder.build(
				UrlBuilder.build(app.getDomain(), path), listener,
				new HomeErrorListener(this), params));
	}

	/**
	 * 刷新首页：城市名、小助手文章、通知和未读数；还没有选城市(没有域名)时只显示城市
	 */
	public void refresh() {
		cityView.setText(prefs.getString("city_name", ""));
		// Without a domain there is no server to ask, for example before a city is chosen, so only
		// the city name is shown.
		if (TextUtils.isEmpty(app.getDomain())
				|| !NetworkUtil.isNetworkAvailable(getActivity())) {
			return;
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("city_id", prefs.getString("city_id", ""));
		send("/v2/Tax/get_taxhelper_list", new HelperListResponseListener(this), params);
		send("/v2/Tax/get_notice", new MessageResponseListener(this), params);
		// A copy, so adding helper_time does not change the params map already handed to the two
		// earlier requests.
		Map<String, String> unreadParams = new HashMap<String, String>(params);
		// helperTime is the epoch-seconds value that onClick stores when the helper entry is
		// opened; it is empty before the first visit.
		unreadParams.put("helper_time", prefs.getString("helperTime", ""));
		send("/v2/Tax/get_taxhelper_unread_count", new UnreadCountResponseListener(this), unreadParams);
		// The pending-declaration count is requested only for a signed-in user, with the stored
		// identifier added to the token and id.
		if (isLoggedIn()) {
			Map<String, String> declareParams = userParams();
			declareParams.put("identifier", prefs.getString("identifier", ""));
			send("/v2/Tax/declare_pending_count", new CountResponseListener(this), declareParams);
		}
	}

	/**
	 * 税信未读数
	 */
	public void reloadChats() {
		// Unlike refreshUnread, this request has no login check and sends empty token and id when
		// the user is signed out.
		send("/v2/Tax/taxchat_unread_count", new UnreadResponseListener(this), userParams());
	}

	/**
	 * 咨询未读回复数，得到后刷新主界面的小红点
	 */
	public void refreshUnread() {
		if (isLoggedIn()) {
			send("/v2/Tax/consult_unread_count", new UnreadRefreshListener(this), userParams());
		}
	}

	private PopupWindow showPopup(View content) {
		PopupWindow popup = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT, true);
		// 0x80000000 is black at half alpha, which dims the screen behind the popup.
		popup.setBackgroundDrawable(new ColorDrawable(0x80000000));
		popup.showAtLocation(rootView, Gravity.CENTER, 0, 0);
		return popup;
	}

	/**
	 * 显示最新通知
	 */
	public void showMessagePopup() {
		// Any previous notice popup is dismissed first, so two never stack.
		if (messagePopup != null) {
			messagePopup.dismiss();
		}
		View view = LayoutInflater.from(getActivity()).inflate(R.layout.pop_layout_message, null);
		((TextView) view.findViewById(R.id.pop_message_title)).setText(messageTitle);
		((TextView) view.findViewById(R.id.pop_message_date)).setText(messageDate);
		((TextView) view.findViewById(R.id.pop_message_content)).setText(messageContent);
		view.findViewById(R.id.pop_message_ok).setOnClickListener(new ReadMessageClickListener(this));
		messagePopup = showPopup(view);
	}

	private View infoPopupView(String message) {
		View view = LayoutInflater.from(getActivity()).inflate(R.layout.pop_layout_info, null);
		((TextView) view.findViewById(R.id.pop_info_text)).setText(message);
		return view;
	}

	private void showLoginPopup() {
		View view = infoPopupView("您还没有登录e税客，请先登录");
		view.findViewById(R.id.btn_confirm).setOnClickListener(new LoginClickListener(this));
		view.findViewById(R.id.btn_cancel).setOnClickListener(new LoginClickListener(this));
		// loginPopup keeps the window so it can be dismissed later.
		loginPopup = showPopup(view);
	}

	private void showBoundTaxerPopup() {
		View view = infoPopupView("您还没有绑定纳税人，请先绑定");
		view.findViewById(R.id.btn_confirm).setOnClickListener(new BoundTaxerClickListener(this));
		view.findViewById(R.id.btn_cancel).setOnClickListener(new BoundTaxerClickListener(this));
		boundTaxerPopup = showPopup(view);
	}

	/**
	 * 显示绑定的企业，选择后进入大企业服务
	 */
	void showCompanyPopup() {
		if (companyPopup != null) {
			companyPopup.dismiss();
		}
		View view = LayoutInflater.from(getActivity()).inflate(R.layout.pop_layout_bc_choose, null);
		ListView listView = (ListView) view.findViewById(R.id.pop_company_list);
		// Names are added in companyList order, so a row position also indexes companyList for
		// CompanyItemClickListener.
		List<String> names = new ArrayList<String>();
		for (TaxPersonBean company : companyList) {
			names.add(company.getCompanyName());
		}
		listView.setAdapter(new ArrayAdapter<String>(getActivity(),
				android.R.layout.simple_list_item_1, names));
		listView.setOnItemClickListener(new CompanyItemClickListener(this));
		companyPopup = showPopup(view);
	}

	private void open(Class<?> activityClass) {
		startActivity(new Intent(getActivity(), activityClass));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.home_city:
			open(CityListActivity.class);
			break;
		case R.id.home_message_icon:
			// The notice icon does nothing until a notice title has arrived.
			if (!TextUtils.isEmpty(messageTitle)) {
				showMessagePopup();
			}
			break;
		case R.id.home_helper:
			// The helper screen shows the articles added since the last visit.
			Intent helperIntent = new Intent(getActivity(), HelperActivity.class);
			// The badge count and the previous helperTime are put in the intent before helperTime
			// is overwritten, so the helper screen gets the old cut-off.
			helperIntent.putExtra("unreadHelperCount", badgeCount);
			helperIntent.putExtra("helperTime", prefs.getString("helperTime", ""));
			startActivity(helperIntent);
			// Stored in seconds, e.g. 12345678 ms becomes "12345".
			prefs.put("helperTime", String.valueOf(System.currentTimeMillis() / 1000));
			badgeCount = 0;
			badgeView.setVisibility(View.GONE);
			break;
		case R.id.home_declare:
			// Declaration needs sign-in first and then a bound taxpayer; when both are missing,
			// the login popup is shown.
			if (!isLoggedIn()) {
				showLoginPopup();
			} else if (!prefs.getBoolean("ifBinding", false)) {
				showBoundTaxerPopup();
			} else {
				Intent declareIntent = new Intent(getActivity(), DeclarationActivity.class);
				// noticeCount from the pending-declaration response is passed along as
				// dcinfoCount.
				declareIntent.putExtra("dcinfoCount", noticeCount);
				startActivity(declareIntent);
			}
			break;
		case R.id.home_order:
			if (isLoggedIn()) {
				open(OrderTaxActivity.class);
			} else {
				showLoginPopup();
			}
			break;
		case R.id.home_invoice:
			open(InvoiceValidateActivity.class);
			break;
		case R.id.home_guide:
			open(GuideTaxActivity.class);
			break;
		case R.id.home_laws:
			open(LawsAndRegulationsActivity.class);
			break;
		case R.id.home_articles:
			open(SaasArticlesActivity.class);
			break;
		case R.id.home_zf:
			open(ZfActivity.class);
			break;
		case R.id.home_sbcx:
			if (isLoggedIn()) {
				open(DeclareActivity.class);
			} else {
				showLoginPopup();
			}
			break;
		case R.id.home_company:
			if (!isLoggedIn()) {
				showLoginPopup();
			} else if (!prefs.getBoolean("ifBinding", false)) {
				showBoundTaxerPopup();
			} else {
				// The company popup appears only after CompanyListListener receives code 0 for
				// this request.
				send("/v2/Tax/dqy/get_dqy_list", new CompanyListListener(this), userParams());
			}
			break;
		default:
			break;
		}
	}
}
